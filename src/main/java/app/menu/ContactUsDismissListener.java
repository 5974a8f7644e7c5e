package app.menu;

import android.content.DialogInterface;
import android.content.Intent;

import caltaDex.BusinessApp.UI.SoulWaffle.ContactUs;
import caltaDex.BusinessApp.activity.CustomApp_Home;

public class ContactUsDismissListener implements DialogInterface.OnClickListener {

    public final ContactUs contactUs;

    public ContactUsDismissListener(ContactUs contactUs) {
        this.contactUs = contactUs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog first, then starts the home screen from the ContactUs activity.
        dialog.dismiss();
        // The home screen is started on top of ContactUs, which is not finished here.
        Intent intend = new Intent(contactUs, CustomApp_Home.class);
        contactUs.startActivity(intend);
    }
}
