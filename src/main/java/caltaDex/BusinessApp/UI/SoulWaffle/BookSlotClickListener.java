/*
 * Handles a tap on a time slot in the list tied to the activity's second date label, with no check
 * for past dates or times. It reads the tapped row's time text, converts the date inside the
 * label's parentheses with adapter.toIsoDate, and stores the result in the activity's
 * providerLabel. It then derives the end time from the second interval view and opens the
 * reservation dialog with those values plus the booking details held on the adapter.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BookSlotClickListener implements AdapterView.OnItemClickListener {

    /**
     * Source of both the date and time helpers and every booking value passed to the dialog; the
     * activity is reached only through it.
     */
    public final TableDetailsActivity.TimeSlotTask adapter;

    public BookSlotClickListener(TableDetailsActivity.TimeSlotTask adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String time = ((TextView) view.findViewById(R.id.time))
                .getText().toString();
        TextView tv = (TextView) view.findViewById(R.id.time);

        String tmpDate = adapter.tableDetailsActivity.dateLabel2.getText().toString();
        String pricingPlan = adapter.tableDetailsActivity.workingDaysView.getText().toString();

        String[] tmpDt = tmpDate.split("\\(");

        // The label must hold "(" followed by at least ten characters, or the index or substring
        // throws; "Slots (ABCDEFGHIJ)" splits into "Slots " and "ABCDEFGHIJ)", leaving
        // "ABCDEFGHIJ".
        tmpDate = tmpDt[1].substring(0, 10);
        // The chained assignment puts the converted date into providerLabel, which
        // showReserveDialog reads back below, so it must run before that call.
        tmpDate = adapter.tableDetailsActivity.providerLabel = adapter.toIsoDate(tmpDate);
        String interval = adapter.tableDetailsActivity.intervalView2.getText().toString();
        // Both inputs are display text: the row's start time and the interval view's text.
        String endtime = adapter.computeEndTime(time, interval);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = simpleDateFormat.format(calendar.getTime());

        adapter.tableDetailsActivity.showReserveDialog(adapter.userId, adapter.employeeUserId, time, adapter.companyId, adapter.tableId, adapter.tableName, adapter.companyName, adapter.tableDetailsActivity.providerLabel,
                pricingPlan, adapter.partySize, adapter.keyAddress, adapter.line1, adapter.line2, adapter.zip, adapter.employeeName, adapter.firstName, adapter.lastName, adapter.logo, adapter.description, 
                endtime, adapter.image, adapter.addressId, adapter.userEmail, adapter.employeeMailId);
    }
}
