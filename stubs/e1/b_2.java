// Stand-in for e1.b_2, the obfuscated androidx.room.migration.Migration of the original build: a
// schema change from one version to another.
package e1;

public abstract class b_2 {
    public final int a;
    public final int b;

    public b_2(int startVersion, int endVersion) {
        this.a = startVersion;
        this.b = endVersion;
    }

    public abstract void a(g1.a_2 db);
}
