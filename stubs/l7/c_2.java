// Stand-in for l7.c_2, the obfuscated name of com.google.android.play.core.tasks.OnSuccessListener.
package l7;

public interface c_2<T> {
    void onSuccess(T result);
}
