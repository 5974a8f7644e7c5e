/*
 * Handles a tap on a slot in the list tied to the activity's third date label, with no past-slot
 * check. It reads the tapped row's time, converts the date inside the label's parentheses with
 * adapter.toIsoDate into the activity's providerLabel, and derives the end time from the third
 * interval view. It then opens the reservation dialog with those values and the adapter's stored
 * booking details.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateSlotClickListener implements AdapterView.OnItemClickListener {

    /**
     * Holds the activity reference, the helper methods and all booking fields forwarded to the
     * dialog.
     */
    public final TableDetailsActivity.TimeSlotTask adapter;

    public DateSlotClickListener(TableDetailsActivity.TimeSlotTask adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
        String time = ((TextView) view.findViewById(R.id.time))
                .getText().toString();
        String tmpDate = adapter.tableDetailsActivity.dateLabel3.getText().toString();
        String  pricingPlan = adapter.tableDetailsActivity.workingDaysView.getText().toString();
        String interval = adapter.tableDetailsActivity.intervalView3.getText().toString();

        String[] tmpDt = tmpDate.split("\\(");

        // Requires "(" in the label with ten or more characters after it; from "Day (ABCDEFGHIJ)"
        // this keeps "ABCDEFGHIJ".
        tmpDate = tmpDt[1].substring(0,10);
        // The converted date lands in providerLabel first, because the dialog call reads it from
        // that field rather than from tmpDate.
        tmpDate = adapter.tableDetailsActivity.providerLabel = adapter.toIsoDate(tmpDate);
        // Pairs the row's start time with the third interval's text to get the slot's end.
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
