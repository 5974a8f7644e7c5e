// Stand-in for y5.f_2, the obfuscated name of com.google.android.gms.tasks.OnSuccessListener:
// b(result) is onSuccess(result).
package y5;

public interface f_2<T> extends com.google.android.gms.tasks.OnSuccessListener<T> {
    void b(T result);

    @Override
    default void onSuccess(T result) {
        b(result);
    }
}
