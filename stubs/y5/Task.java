// Stand-in for y5.Task, a name the code gives com.google.android.gms.tasks.Task (play-services-tasks,
// on the class path). It is a real Task with the obfuscated short names (b addOnCompleteListener,
// d addOnFailureListener, f addOnSuccessListener, each with an Activity); y5.i_2 implements them.
package y5;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public abstract class Task<T> extends com.google.android.gms.tasks.Task<T> {
    public abstract Task<T> b(Activity activity, OnCompleteListener<T> listener);

    public abstract Task<T> d(Activity activity, OnFailureListener listener);

    public abstract Task<T> f(Activity activity, OnSuccessListener<? super T> listener);
}
