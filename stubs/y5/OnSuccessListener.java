// Stand-in for y5.OnSuccessListener, a name the code gives com.google.android.gms.tasks.OnSuccessListener;
// b(result) is onSuccess under its obfuscated name (a listener may override either).
package y5;

public interface OnSuccessListener<T> extends com.google.android.gms.tasks.OnSuccessListener<T> {
    /** onSuccess(result) */
    default void b(T result) {
    }

    /**
     * Unlike the real interface, where onSuccess is abstract, this does nothing unless b is
     * overridden.
     */
    @Override
    default void onSuccess(T result) {
        b(result);
    }
}
