/*
 * Validates a card-edit form on click and, when every check passes, writes the entries onto the
 * parent's host and calls the parent's updateCard. The checks run as a chain on trimmed lengths,
 * and only the first failure is reported: first name non-empty and at least two characters, last
 * name non-empty, card number non-empty and at least sixteen characters. Expiry is then compared
 * with the current month. The card code and type come from the CardInfo given at construction, not
 * from the form.
 */
package app.menu2;

import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.alerts.ToastHelper;
import common.CardInfo;
import app.menu.TextLengthUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CardValidationListener implements View.OnClickListener {
    public final CardEditClickListener parentFragment;
    public final EditText firstNameField;
    public final EditText lastNameField;
    public final EditText cardNumberField;
    public final Spinner expiryMonthSpinner;
    public final Spinner expiryYearSpinner;
    /**
     * Supplies the card code and card type, which this form does not edit.
     */
    public final CardInfo cardInfo;

    public CardValidationListener(CardEditClickListener parentFragment, EditText first, EditText last, EditText number, Spinner month, Spinner year, CardInfo cardInfo) {
        this.parentFragment = parentFragment;
        this.firstNameField = first;
        this.lastNameField = last;
        this.cardNumberField = number;
        this.expiryMonthSpinner = month;
        this.expiryYearSpinner = year;
        this.cardInfo = cardInfo;
    }

    @Override
    public void onClick(View v) {
        // Trimmed length is used, so " A " counts as 1 character and gets the two-character
        // message.
        if (TextLengthUtil.trimmedLength(firstNameField) == 0) {
            firstNameField.setError(Html
                    .fromHtml("<font color='red'>Please Enter Card Holder First Name</font>"));
        } else if (TextLengthUtil.trimmedLength(firstNameField) < 2) {
            firstNameField.setError(Html
                    .fromHtml("<font color='red'>First Name must be minimum Two Characters</font>"));
        } else if (TextLengthUtil.trimmedLength(lastNameField) == 0) {
            lastNameField.setError(Html
                    .fromHtml("<font color='red'>Please Enter Card Holder Last Name</font>"));
        } else if (TextLengthUtil.trimmedLength(lastNameField) < 1) {
            lastNameField.setError(Html
                    .fromHtml("<font color='red'>First Name must be minimum One Character</font>"));
        } else if (TextLengthUtil.trimmedLength(cardNumberField) == 0) {
            cardNumberField.setError(Html
                    .fromHtml("<font color='red'>Please Enter Card Number</font>"));

        } else if (TextLengthUtil.trimmedLength(cardNumberField) < 16) {

            // Only the length of the card number is checked here; any text of 16 or more trimmed
            // characters passes.
            cardNumberField.setError(Html
                    .fromHtml("<font color='red'>Please Enter valid Card Number</font>"));
        } else {
            Calendar c = Calendar.getInstance();
            // Both sides use the MM/yyyy format, so the comparison is at month precision and the
            // current day is dropped.
            SimpleDateFormat df = new SimpleDateFormat("MM/yyyy");
            String formattedDate = df.format(c.getTime());
            // Built from the spinners' selected items joined with "/". It must parse with the
            // MM/yyyy pattern, or the ParseException below skips the save.
            String EX1 = (expiryMonthSpinner.getSelectedItem()) + "/" + expiryYearSpinner.getSelectedItem();
            try {
                Date date1;
                date1 = df.parse(EX1);
                Date date2;
                date2 = df.parse(formattedDate);
                // An expiry in the current month passes, because the parsed dates are equal, not
                // before.
                if (date1.before(date2)) {
                    ToastHelper.show(parentFragment.host.activity, "Enter valid expiry date", parentFragment.host.selectedCard);
                    return;
                }
                if (!date1.after(date2) && !date1.equals(date2)) {
                    return;
                }
                // The host fields are filled before updateCard runs: first name, last name, card
                // type and the expiry string, in that order.
                parentFragment.host.bodyFont = firstNameField.getText().toString();

                parentFragment.host.bodyTextColor = lastNameField.getText().toString();
                parentFragment.host.buttonColor = cardInfo.cardType;

                parentFragment.host.fontName = EX1;
                // The card code and type come from cardInfo; the names and EX1 come from the form.
                parentFragment.updateCard(cardInfo.cardCode,
                        firstNameField.getText().toString(),
                        lastNameField.getText().toString(),
                        cardInfo.cardType,
                        EX1);

            } catch (ParseException e) {
                // A parse failure is only logged; no host field is changed and updateCard is not
                // called.
                e.printStackTrace();
            }

        }
    }
}
