package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A table's week of reservation slots: one date label and one interval label per day
 * (dateLabel1..7 read "Day (MM/dd/yyyy)", intervalView1..7 hold the slot length in minutes), the
 * table's working days and a warning line. The slot listeners (ReserveSlotClickListener and its
 * siblings) read these and call showReserveDialog, which confirms the slot and hands the booking
 * to TableBookAppointment.
 */
public class TableDetailsActivity extends Activity {

    public TextView dateLabel1, dateLabel2, dateLabel3, dateLabel4, dateLabel5, dateLabel6, dateLabel7;
    public TextView intervalView1, intervalView2, intervalView3, intervalView4, intervalView5,
            intervalView6, intervalView7;
    public TextView workingDaysView, warningView;
    /** The chosen slot's date, yyyy-MM-dd. */
    public String providerLabel;

    /** "h:mm a" (or already "HH:mm") to "HH:mm"; the text is returned unchanged when it is neither. */
    public String toTwentyFourHourTime(String time) {
        try {
            // Example: "2:30 PM" becomes "14:30". "14:30" has no AM/PM, so it fails to parse and
            // is returned as given. A null time throws at trim(), which is outside the catch.
            Date d = new SimpleDateFormat("h:mm a", Locale.US).parse(time.trim());
            return new SimpleDateFormat("HH:mm", Locale.US).format(d);
        } catch (ParseException e) {
            // The original text is returned, not the trimmed one.
            return time;
        }
    }

    /** Confirms the slot and opens TableBookAppointment with the booking's details. */
    public void showReserveDialog(final String userId, final String employeeUserId, final String time,
            final String companyId, final String tableId, final String tableName, final String companyName,
            final String date, final String workDays, final String partySize, final String keyAddress,
            final String line1, final String line2, final String zip, final String employeeName,
            final String firstName, final String lastName, final String logo, final String description,
            final String endTime, final String image, final String addressId, final String userEmail,
            final String employeeMailId) {
        new AlertDialog.Builder(this)
                .setMessage("Reserve " + tableName + " on " + date + " at " + time + "?")
                .setPositiveButton("Reserve", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(TableDetailsActivity.this, TableBookAppointment.class);
                        // Every extra this screen was started with is copied first. The explicit
                        // extras below therefore replace any extra with the same key.
                        intent.putExtras(getIntent());
                        intent.putExtra("UserId", userId);
                        intent.putExtra("EMPLOYEEUSERID", employeeUserId);
                        intent.putExtra("EMPLOYEEMAILID", employeeMailId);
                        intent.putExtra("EMPLOYEENAME", employeeName);
                        intent.putExtra("FromHour", time);
                        intent.putExtra("ToHour", endTime);
                        intent.putExtra("Id", companyId);
                        intent.putExtra("TableId", tableId);
                        intent.putExtra("TABLE_NAME", tableName);
                        intent.putExtra("CompanyName", companyName);
                        // BOOKEDDATE carries the date argument exactly as the slot listener passed
                        // it.
                        intent.putExtra("BOOKEDDATE", date);
                        intent.putExtra("WORKDAYS", workDays);
                        // The receiving screen matches these keys exactly, so the spelling of each
                        // key, PARY_SIZE included, must stay as it is.
                        intent.putExtra("PARY_SIZE", partySize);
                        intent.putExtra("KEY_ADDRESS", keyAddress);
                        intent.putExtra("Line1", line1);
                        intent.putExtra("Line2", line2);
                        intent.putExtra("Zip", zip);
                        intent.putExtra("FirstName", firstName);
                        intent.putExtra("LastName", lastName);
                        intent.putExtra("Logo", logo);
                        intent.putExtra("SPECIALITIES", description);
                        intent.putExtra("Image", image);
                        intent.putExtra("AddressId", addressId);
                        intent.putExtra("UserEmail", userEmail);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * The slots of one table: who books (user), which table at which company, and the address and
     * picture shown on the confirmation.
     */
    public class TimeSlotTask {
        public final TableDetailsActivity tableDetailsActivity = TableDetailsActivity.this;
        public final TableDetailsActivity activity = TableDetailsActivity.this;
        public String userId, employeeUserId, companyId, tableId, tableName, companyName, partySize,
                keyAddress, line1, line2, zip, employeeName, firstName, lastName, logo, description,
                image, addressId, userEmail, employeeMailId;

        /** "MM/dd/yyyy" to "yyyy-MM-dd"; the text is returned unchanged when it doesn't parse. */
        public String toIsoDate(String date) {
            try {
                // Example: "03/07/2024" becomes "2024-03-07".
                Date d = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(date);
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
            } catch (ParseException e) {
                return date;
            }
        }

        /** The slot's start time plus interval minutes, in the start time's own format. */
        public String computeEndTime(String time, String interval) {
            // A time ending in am or pm, in any case, is read and written as "h:mm a". Anything
            // else is treated as "HH:mm".
            String pattern = time.trim().matches("(?i).*[ap]m") ? "h:mm a" : "HH:mm";
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            try {
                Calendar cal = Calendar.getInstance();
                cal.setTime(format.parse(time.trim()));
                // Every digit in the interval is kept and joined, so "30 min" gives 30 and "1h30"
                // gives 130. Example: "9:45 AM" plus "30 min" gives "10:15 AM". Only the time is
                // formatted, so "11:45 PM" plus 30 wraps to "12:15 AM". An interval with no
                // digits, or an unparsable time, returns the start time unchanged.
                cal.add(Calendar.MINUTE, Integer.parseInt(interval.replaceAll("[^0-9]", "")));
                return format.format(cal.getTime());
            } catch (ParseException | NumberFormatException e) {
                return time;
            }
        }
    }
}
