// Stand-in for y5.e_2, the obfuscated name of com.google.android.gms.tasks.OnFailureListener:
// d(e) is onFailure(e).
package y5;

public interface e_2 extends com.google.android.gms.tasks.OnFailureListener {
    void d(Exception e);

    @Override
    default void onFailure(Exception e) {
        d(e);
    }
}
