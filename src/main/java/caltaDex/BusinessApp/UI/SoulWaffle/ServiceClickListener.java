package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.HashMap;

/**
 * A tap on a service row of {@link CompanyServices}: asks for the provider's name and searches
 * for that provider ({@link CompanyServices.EmployeeSearchTask}), which then loads the provider's
 * schedule for the tapped service.
 */
public class ServiceClickListener implements AdapterView.OnItemClickListener {
    public final CompanyServices activity;
    public final LayoutInflater inflater;

    public ServiceClickListener(CompanyServices activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position outside the services list is ignored.
        if (position < 0 || position >= activity.services.size()) {
            return;
        }
        HashMap<String, String> service = activity.services.get(position);
        final String serviceId = service.get("ServiceId");
        activity.currentView = view;

        final EditText nameInput = new EditText(activity);
        nameInput.setHint("Provider name (first and last)");
        nameInput.setId(R.id.name);
        nameInput.setSingleLine(true);

        // Search gets no listener here. One is set in onShow so that a blank name can keep the
        // dialog open; a builder listener would always dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(service.get("ServiceName"))
                .setView(nameInput)
                .setPositiveButton("Search", null)
                .setNegativeButton("Cancel", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // getButton returns the button only once the dialog is shown, which is why this is
                // done in onShow.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String query = nameInput.getText().toString().trim();
                        // A blank name, after trimming, shows an error and leaves the dialog open.
                        if (query.length() == 0) {
                            nameInput.setError("Enter Provider Name");
                            return;
                        }
                        dialog.dismiss();
                        activity.searchQuery = query;
                        // The progress dialog is created here but not shown; setCancelable lets
                        // the user dismiss it once shown.
                        activity.searchProgress = new ProgressDialog(activity);
                        activity.searchProgress.setMessage("Searching...");
                        activity.searchProgress.setCancelable(true);
                        // EmployeeSearchTask is an inner class of the activity, hence
                        // activity.new. Each Search tap starts a new task.
                        activity.new EmployeeSearchTask(serviceId).execute();
                    }
                });
            }
        });
        dialog.show();
    }
}
