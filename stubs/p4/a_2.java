// Stand-in for p4.a_2, the obfuscated name of
// com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable (Google
// sign-in, not available here): an options extension; a() is its type.
package p4;

public class a_2 {
    private final int type;

    public a_2(int type) {
        this.type = type;
    }

    /** getType() */
    public int a() {
        return type;
    }
}
