/*
 * Handles a tap on a slot in the list tied to the activity's fourth date label, with no past-slot
 * check. It reads the tapped row's time, converts the date inside the label's parentheses with
 * adapter.toIsoDate and stores it in the activity's providerLabel. It then computes the end time
 * from the fourth interval view and opens the reservation dialog with those values and the
 * adapter's booking details.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeSlotClickListener implements AdapterView.OnItemClickListener {

    /**
     * Carries the activity reference, the helper methods and every booking value handed to the
     * dialog.
     */
    public final TableDetailsActivity.TimeSlotTask adapter;

    public TimeSlotClickListener(TableDetailsActivity.TimeSlotTask adapter) {
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        String time = ((TextView) view.findViewById(R.id.time))
                .getText().toString();
        String tmpDate = adapter.tableDetailsActivity.dateLabel4.getText().toString();
        String  pricingPlan = adapter.tableDetailsActivity.workingDaysView.getText().toString();
        String interval = adapter.tableDetailsActivity.intervalView4.getText().toString();

        String[] tmpDt = tmpDate.split("\\(");

        // The label must contain "(" with at least ten characters after it; "Time (ABCDEFGHIJ)"
        // leaves "ABCDEFGHIJ".
        tmpDate = tmpDt[1].substring(0,10);
        // providerLabel receives the converted date here, and the dialog call reads it from there,
        // so this step comes first.
        tmpDate = adapter.tableDetailsActivity.providerLabel = adapter.toIsoDate(tmpDate);
        // The fourth interval's text sets how far the end time lies past the row's start time.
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
