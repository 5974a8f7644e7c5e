/*
 * Shows a no-connection dialog that cannot be cancelled as soon as the activity is created. Each
 * Retry press checks ConnectivityManager's active network and, when it is connected, starts
 * CustomApp_Home. The dialogShowing flag, carried from one press to the next, decides whether a
 * press dismisses the dialog first.
 */
package caltaDex.BusinessApp.utills;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import caltaDex.BusinessApp.activity.CustomApp_Home;

import base.BaseActivity;

public class ShowAlertDialog extends BaseActivity {
    public AlertDialog alertDialog;
    /**
     * Set to true only after a Retry press found a connection, so the dismiss at the top of the
     * click handler runs on the press after that one, never on the first press.
     */
    public Boolean dialogShowing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("No Internet Connection. Make Sure Wi-Fi or cellular data is turned on, then try again.");
        // The listener that does nothing only makes the builder create a positive button;
        // getButton returns that button only after show(), which is why the real handler is
        // attached after the dialog is shown.
        alertDialogBuilder.setPositiveButton("Retry",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });

        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        // Replace the default handler so the dialog stays open while retrying
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(dialogShowing){
                    alertDialog.dismiss();
                }

                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // A null active network counts as no connection, and the && stops before
                // isConnected is called on it.
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

                if(isConnected) {
                    dialogShowing = true;
                    Intent intent = new Intent(getApplicationContext(), CustomApp_Home.class);
                    startActivity(intent);
                }else {
                    dialogShowing = false;
                }
            }
        });
    }
}
