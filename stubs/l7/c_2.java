// Stand-in for l7.c_2, the obfuscated name of com.google.android.play.core.tasks.OnSuccessListener:
// b(result) is onSuccess.
package l7;

public interface c_2<T> {
    void b(T result);
}
