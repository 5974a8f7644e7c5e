/*
 * Handles a tap on a slot in the list tied to the activity's fifth date label, and makes no
 * past-slot check. It takes the tapped row's time text, turns the date inside the label's
 * parentheses into providerLabel via adapter.toIsoDate, and gets the end time from the fifth
 * interval view. The reservation dialog then opens with those values and the booking details
 * stored on the adapter.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SlotTimeClickListener implements AdapterView.OnItemClickListener {

    /**
     * The adapter supplies the activity, the date and time helpers and every dialog argument not
     * read from views.
     */
    public final TableDetailsActivity.TimeSlotTask adapter;
    public SlotTimeClickListener (TableDetailsActivity.TimeSlotTask adapter) {
        this.adapter = adapter;
    }
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        String time = ((TextView) view.findViewById(R.id.time)).getText().toString();
        String tmpDate = adapter.tableDetailsActivity.dateLabel5.getText().toString();
        String  pricingPlan = adapter.tableDetailsActivity.workingDaysView.getText().toString();
        String interval = adapter.tableDetailsActivity.intervalView5.getText().toString();
        String[] tmpDt = tmpDate.split("\\(");

        // Needs "(" in the label with ten characters or more after it; "Slot (ABCDEFGHIJ)" becomes
        // "ABCDEFGHIJ".
        tmpDate = tmpDt[1].substring(0,10);
        // Storing the date in providerLabel before the dialog call matters, since the call passes
        // that field, not tmpDate.
        tmpDate = adapter.tableDetailsActivity.providerLabel = adapter.toIsoDate(tmpDate);
        // Start time plus the fifth interval's text gives the end time shown in the dialog.
        String  endtime = adapter.computeEndTime(time, interval);

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = simpleDateFormat.format(calendar.getTime());
        adapter.tableDetailsActivity.showReserveDialog(adapter.userId, adapter.employeeUserId, time, adapter.companyId, adapter.tableId,
                adapter.tableName, adapter.companyName, adapter.tableDetailsActivity.providerLabel, pricingPlan, adapter.partySize, adapter.keyAddress,
                adapter.line1, adapter.line2, adapter.zip,  adapter.employeeName, adapter.firstName, adapter.lastName, adapter.logo, adapter.description,
                endtime, adapter.image, adapter.addressId, adapter.userEmail, adapter.employeeMailId);

    }
}
