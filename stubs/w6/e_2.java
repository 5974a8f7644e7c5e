// Stand-in for w6.e_2, an obfuscated Play services/Firebase helper the code constructs with a code
// and whose static e() it calls, using no result. Without Play services it does nothing.
package w6;

public class e_2 {
    public final int code;

    public e_2(int code) {
        this.code = code;
    }

    public static void e() {
    }
}
