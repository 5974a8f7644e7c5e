/*
 * Turns a tap on a time-slot row into a reservation dialog. It reads the slot text from the tapped
 * row and the date, day and interval labels from the activity, converts the date and works out the
 * end time through the holder's helpers, stores the converted date in the activity's
 * providerLabel, and then passes it with the holder's booking details to showReserveDialog.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TableDetailsItemClickListener implements AdapterView.OnItemClickListener {

    public final TableDetailsActivity.TimeSlotTask tableDetailsHolder;

    public TableDetailsItemClickListener(TableDetailsActivity.TimeSlotTask tableDetailsHolder){
        this.tableDetailsHolder=tableDetailsHolder;
    }
    @Override
                public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                    // The slot comes from the tapped row's time view; position and id are not
                    // used.
                    String tempShow = ((TextView) view.findViewById(R.id.time)).getText().toString();

                    String timeSlot = tempShow;
                    String dateLabel = tableDetailsHolder.activity.dateLabel7.getText().toString();
                    String dateLabelOfDay = tableDetailsHolder.activity.workingDaysView.getText().toString();


                    // The date label must contain a "(" followed by at least ten characters, and
                    // those ten characters become the date. Without a "(" the split throws
                    // ArrayIndexOutOfBoundsException, and a shorter tail throws
                    // StringIndexOutOfBoundsException.
                    String dateDbView = dateLabel.split("\\(")[1];
                    String dateDbSubstr = dateDbView.substring(0, 10);

                    String dateDb = tableDetailsHolder.toIsoDate(dateDbSubstr);


                    // The converted date is kept on the activity and read back from there for the
                    // dialog call.
                    tableDetailsHolder.activity.providerLabel=dateDb;



                    String intervalDb = tableDetailsHolder.activity.intervalView7.getText().toString();

                    // The end time is derived from the slot start and the interval text exactly as
                    // intervalView7 shows it.
                    String endTime = tableDetailsHolder.computeEndTime(timeSlot, intervalDb);
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String bookingDate = sdf.format(cal.getTime());
                    // Many arguments share the String type, so this argument order must match
                    // showReserveDialog's parameter list.
                    tableDetailsHolder.activity.showReserveDialog(tableDetailsHolder.userId, tableDetailsHolder.employeeUserId,tempShow,tableDetailsHolder.companyId,tableDetailsHolder.tableId,tableDetailsHolder.tableName,tableDetailsHolder.companyName,tableDetailsHolder.activity.providerLabel,dateLabelOfDay,tableDetailsHolder.keyAddress,tableDetailsHolder.partySize,tableDetailsHolder.line1,tableDetailsHolder.line2,tableDetailsHolder.zip,tableDetailsHolder.employeeName,tableDetailsHolder.firstName,tableDetailsHolder.lastName,tableDetailsHolder.logo,tableDetailsHolder.description,endTime,tableDetailsHolder.image,tableDetailsHolder.addressId,tableDetailsHolder.userEmail,tableDetailsHolder.employeeMailId);
                }



}
