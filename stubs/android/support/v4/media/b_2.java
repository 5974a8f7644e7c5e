// Stand-in for android.support.v4.media.b_2, an R8-outlined helper of the original build:
// a(text) is new StringBuilder(text).
package android.support.v4.media;

public class b_2 {
    private b_2() {
    }

    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
