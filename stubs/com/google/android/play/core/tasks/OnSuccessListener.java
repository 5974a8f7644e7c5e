// Stand-in for com.google.android.play.core.tasks.OnSuccessListener (Play Core tasks).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
