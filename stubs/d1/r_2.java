// Stand-in for d1.r_2, the obfuscated androidx.room.RoomOpenHelper of the original build: the open
// callback that creates the tables through the generated delegate and checks the schema it finds
// against the delegate's (a(db)); a mismatch stops the open, as in the real class.
package d1;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class r_2 extends SupportSQLiteOpenHelper.Callback {
    public final h_2 config;
    public final a_2 delegate;
    public final String identityHash;
    public final String legacyHash;

    public r_2(h_2 config, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.config = config;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        delegate.b(db);
        check(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        check(db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                + " was required but not found.");
    }

    private void check(SupportSQLiteDatabase db) {
        b_2 result = delegate.a(db);
        if (!result.a) {
            throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.b);
        }
    }

    /** RoomOpenHelper.Delegate: the generated schema of one version. */
    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        /** onValidateSchema: compares the tables found with the expected ones. */
        public abstract b_2 a(SupportSQLiteDatabase db);

        /** createAllTables. */
        public void b(SupportSQLiteDatabase db) {
        }
    }

    /** RoomOpenHelper.ValidationResult. */
    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean isValid, String expectedFoundMsg) {
            this.a = isValid;
            this.b = expectedFoundMsg;
        }
    }
}
