// Stand-in for y5.OnSuccessListener, a name the code gives com.google.android.gms.tasks.OnSuccessListener.
package y5;

public interface OnSuccessListener<T> extends com.google.android.gms.tasks.OnSuccessListener<T> {
}
