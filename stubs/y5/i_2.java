// Stand-in for y5.i_2, the obfuscated name of com.google.android.gms.tasks.Task. It wraps a real Task
// (play-services-tasks) and adds the short names the code calls: b addOnCompleteListener,
// d addOnFailureListener, f addOnSuccessListener (each with an Activity).
package y5;

import android.app.Activity;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

/**
 * Unlike a real Task, continueWith, continueWithTask, onSuccessTask and the Activity or Executor
 * forms of addOnCanceledListener are not delegated, so they throw UnsupportedOperationException
 * from the base class.
 */
public class i_2<T> extends Task<T> {
    private final com.google.android.gms.tasks.Task<T> task;

    public i_2(com.google.android.gms.tasks.Task<T> task) {
        this.task = task;
    }

    public static <T> i_2<T> wrap(com.google.android.gms.tasks.Task<T> task) {
        // Reuses an existing wrapper, so wrapping twice never nests.
        return task instanceof i_2 ? (i_2<T>) task : new i_2<>(task);
    }

    /** The wrapped real Task. */
    public com.google.android.gms.tasks.Task<T> real() {
        return task;
    }

    /** addOnCompleteListener(Activity, listener) */
    @Override
    public i_2<T> b(Activity activity, OnCompleteListener<T> listener) {
        task.addOnCompleteListener(activity, listener);
        return this;
    }

    /** addOnFailureListener(Activity, listener) */
    @Override
    public i_2<T> d(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    /** addOnSuccessListener(Activity, listener) */
    @Override
    public i_2<T> f(Activity activity, OnSuccessListener<? super T> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public com.google.android.gms.tasks.Task<T> addOnCompleteListener(OnCompleteListener<T> l) {
        task.addOnCompleteListener(l);
        return this;
    }

    @Override
    public com.google.android.gms.tasks.Task<T> addOnCompleteListener(Activity a, OnCompleteListener<T> l) {
        task.addOnCompleteListener(a, l);
        return this;
    }

    @Override
    public com.google.android.gms.tasks.Task<T> addOnCompleteListener(Executor e, OnCompleteListener<T> l) {
        task.addOnCompleteListener(e, l);
        return this;
    }

    @Override
    public com.google.android.gms.tasks.Task<T> addOnCanceledListener(OnCanceledListener l) {
        task.addOnCanceledListener(l);
        return this;
    }

    @Override
    public com.google.android.gms.tasks.Task<T> addOnFailureListener(OnFailureListener l) {
        task.addOnFailureListener(l);
        return this;
    }

    @Override
    public com.google.android.gms.tasks.Task<T> addOnFailureListener(Activity a, OnFailureListener l) {
        task.addOnFailureListener(a, l);
        return this;
    }

    @Override
    public com.google.android.gms.tasks.Task<T> addOnFailureListener(Executor e, OnFailureListener l) {
        task.addOnFailureListener(e, l);
        return this;
    }

    @Override
    public com.google.android.gms.tasks.Task<T> addOnSuccessListener(OnSuccessListener<? super T> l) {
        task.addOnSuccessListener(l);
        return this;
    }

    @Override
    public com.google.android.gms.tasks.Task<T> addOnSuccessListener(Activity a, OnSuccessListener<? super T> l) {
        task.addOnSuccessListener(a, l);
        return this;
    }

    @Override
    public com.google.android.gms.tasks.Task<T> addOnSuccessListener(Executor e, OnSuccessListener<? super T> l) {
        task.addOnSuccessListener(e, l);
        return this;
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public T getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        return task.getResult(type);
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }
}
