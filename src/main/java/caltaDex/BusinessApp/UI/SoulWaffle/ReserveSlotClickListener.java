/*
 * Handles a tap on a slot in the list tied to the activity's first date label, and is the one
 * listener here that refuses past slots. After converting the date and deriving the end time as
 * the other slot listeners do, it compares the slot with the current date and time. A past slot
 * only gets a red message in warningView; any other slot opens the reservation dialog.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReserveSlotClickListener implements AdapterView.OnItemClickListener {

    public final TableDetailsActivity.TimeSlotTask adapter;
    public ReserveSlotClickListener (TableDetailsActivity.TimeSlotTask adapter) {
        this.adapter = adapter;
    }
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
         String  time = ((TextView) view.findViewById(R.id.time))
                .getText().toString();
        TextView tv = (TextView) view.findViewById(R.id.time);
        String tmpDate = adapter.tableDetailsActivity.dateLabel1.getText().toString();
        String pricingPlan =  adapter.tableDetailsActivity.workingDaysView.getText().toString();
        String interval = adapter.tableDetailsActivity.intervalView1.getText().toString();
        String[] tmpDt = tmpDate.split("\\(");

        // The label needs "(" and at least ten characters after it; "Open (ABCDEFGHIJ)" gives
        // "ABCDEFGHIJ".
        tmpDate = tmpDt[1].substring(0,10);
        // providerLabel is parsed below with yyyy-MM-dd, so toIsoDate must yield that form or the
        // tap ends in the catch.
        tmpDate = adapter.tableDetailsActivity.providerLabel = adapter.toIsoDate(tmpDate);

        String  endtime = adapter.computeEndTime(time, interval);

        String currentTime;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = simpleDateFormat.format(calendar.getTime());

        // Both times end up in "kk:mm" text so one pattern parses them for a time-of-day
        // comparison.
        currentTime  = adapter.tableDetailsActivity.toTwentyFourHourTime(time);
        Long timeInMilliSeconds = System.currentTimeMillis();
        String currentTime1 = new SimpleDateFormat("kk:mm").format(timeInMilliSeconds);

        try {
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("kk:mm");
            Date date1 = dateFormat1.parse(currentTime);
            Date date2 = dateFormat1.parse(currentTime1);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date pastDate = dateFormat.parse(adapter.tableDetailsActivity.providerLabel);
            Date currDate = dateFormat.parse(currentDate);

            // Both dates parse to midnight, so only an earlier calendar day counts as past.
            if(pastDate.before(currDate)) {
                adapter.tableDetailsActivity.warningView.setTextColor(Color.parseColor("#ff0000"));
                adapter.tableDetailsActivity.warningView.setText("You cannot Reserve Table At past date");
            } else if (currentDate.equals(adapter.tableDetailsActivity.providerLabel) && date1.before(date2)) {
                adapter.tableDetailsActivity.warningView.setTextColor(Color.parseColor("#ff0000"));
                adapter.tableDetailsActivity.warningView.setText("You cannot Reserve Table At past Time");
            }
            else {
                adapter.tableDetailsActivity.showReserveDialog(adapter.userId, adapter.employeeUserId, time, adapter.companyId, adapter.tableId, adapter.tableName, adapter.companyName, adapter.tableDetailsActivity.providerLabel,
                        pricingPlan, adapter.partySize, adapter.keyAddress, adapter.line1, adapter.line2, adapter.zip, adapter.employeeName, adapter.firstName, adapter.lastName, adapter.logo, adapter.description,
                        endtime, adapter.image, adapter.addressId, adapter.userEmail, adapter.employeeMailId);
            }

        }
        catch (android.net.ParseException e) {
            // A parse failure in either format is only printed; no dialog opens and no warning is
            // set.
            e.printStackTrace();
        } catch (java.text.ParseException e)
        {
            e.printStackTrace();
        }

    }
}
