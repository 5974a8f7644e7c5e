/*
 * Handles list item clicks by doing nothing, so tapping a row in a list that uses it triggers no
 * action.
 */
package caltaDex.BusinessApp.activity;

import android.view.View;
import android.widget.AdapterView;

public class NoOpItemClickListener implements AdapterView.OnItemClickListener{

    public NoOpItemClickListener(ContactsListActivityEmail.ContactsLoadTask task) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

    }
}
