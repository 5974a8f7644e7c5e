// Stand-in for y5.d_2, the obfuscated name of com.google.android.gms.tasks.OnCompleteListener:
// k(task) is onComplete(task).
package y5;

public interface d_2<T> extends com.google.android.gms.tasks.OnCompleteListener<T> {
    void k(i_2<T> task);

    @Override
    default void onComplete(com.google.android.gms.tasks.Task<T> task) {
        k(i_2.wrap(task));
    }
}
