package app.home;

import android.content.DialogInterface;
import android.content.Intent;

import caltaDex.BusinessApp.activity.CustomApp_Home;

/**
 * Dialog click listener for handling home navigation.
 * On click, this listener starts the CustomApp_Home activity from the
 * given fragment and closes the dialog.
 */
public class HomeDialogClickListener implements DialogInterface.OnClickListener {

    public final SupportFragment fragment;

    /**
     * Creates a new home dialog click listener.
     *
     * @param fragment the fragment used to navigate to CustomApp_Home
     */
    public HomeDialogClickListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Starts the activity before dismissing the dialog; the fragment must still be attached,
     * because fragment.getActivity() supplies the context.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Launch the home activity and close the dialog
        Intent intent = new Intent(fragment.getActivity(), CustomApp_Home.class);
        fragment.startActivity(intent);
        dialog.dismiss();
    }
}
