/*
 * Click handler that calls completeUpdate on the home activity's configClient, the same client
 * HomeCallback uses to start update flows.
 */
package app.alert;

import android.view.View;

import caltaDex.BusinessApp.activity.CustomApp_Home;

public class HomeClickListener implements View.OnClickListener {

    public final CustomApp_Home home;

    public HomeClickListener(CustomApp_Home activity) {
        home = activity;
    }

    @Override
    public void onClick(View view) {
        home.configClient.completeUpdate();
    }
}
