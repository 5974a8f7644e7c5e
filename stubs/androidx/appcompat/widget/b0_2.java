// Stand-in for androidx.appcompat.widget.b0_2, an R8-outlined helper of the original build:
// a(text) is new StringBuilder(text).
package androidx.appcompat.widget;

public class b0_2 {
    private b0_2() {
    }

    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
