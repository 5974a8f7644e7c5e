// Stand-in for y5.OnFailureListener, a name the code gives com.google.android.gms.tasks.OnFailureListener.
package y5;

public interface OnFailureListener extends com.google.android.gms.tasks.OnFailureListener {
}
