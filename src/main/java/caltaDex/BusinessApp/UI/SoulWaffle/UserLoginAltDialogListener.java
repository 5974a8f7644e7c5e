/*
 * Handles a button on the navigation task's alert. Any press, whatever its which value, launches
 * CustomApp_Home through the user login activity.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.DialogInterface;
import android.content.Intent;

import caltaDex.BusinessApp.activity.CustomApp_Home;

public class UserLoginAltDialogListener implements DialogInterface.OnClickListener {
    public final UserLogin.NavigationTask holder;

    public UserLoginAltDialogListener(UserLogin.NavigationTask r) {
        holder = r;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Intent I = new Intent(holder.userLogin.getApplicationContext(), CustomApp_Home.class);
        holder.userLogin.startActivity(I);
    }
}
