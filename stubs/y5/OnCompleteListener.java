// Stand-in for y5.OnCompleteListener, a name the code gives com.google.android.gms.tasks.OnCompleteListener
// with y5.Task in its signature.
package y5;

public interface OnCompleteListener<T> extends com.google.android.gms.tasks.OnCompleteListener<T> {
    void onComplete(Task<T> task);

    @Override
    default void onComplete(com.google.android.gms.tasks.Task<T> task) {
        onComplete((Task<T>) i_2.wrap(task));
    }
}
