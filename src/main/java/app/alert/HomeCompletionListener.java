/*
 * Completion listener for a task with a Void result. Its onComplete body is empty, so completion
 * triggers no work here.
 */
package app.alert;

import caltaDex.BusinessApp.activity.CustomApp_Home;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class HomeCompletionListener implements OnCompleteListener<Void> {

    public HomeCompletionListener(CustomApp_Home activity) {
        super();
    }

    @Override
    public void onComplete(Task<Void> task){

    }
}
