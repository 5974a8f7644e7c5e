package app.alert;

import caltaDex.BusinessApp.activity.CustomApp_Home;

import tasks.OnCompleteListener;
import tasks.Task;

public class HomeCompletionListener implements OnCompleteListener<Void> {

    public HomeCompletionListener(CustomApp_Home activity) {
        super();
    }

    @Override
    public void onComplete(Task<Void> task){

    }
}
