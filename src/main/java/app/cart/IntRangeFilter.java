/*
 * Keeps an EditText's integer within a closed range in two stages. While the user types, filter
 * builds the text the edit would produce and accepts it only if it parses and isInRange allows it.
 * isInRange also lets through some partial numbers that could still grow into a valid value. When
 * focus leaves the field, clampText corrects what got through: an out-of-range value becomes the
 * nearest bound, and text that is not a number is cleared. For both stages to run, the same
 * instance must be set as the field's input filter and as its focus listener.
 */
package app.cart;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

public class IntRangeFilter implements InputFilter, View.OnFocusChangeListener {

    public final int minValue;
    public final int maxValue;

    public IntRangeFilter(int minValue, int maxValue) {
        // Swapping lets callers pass the bounds in either order; e.g. (100, 5) is stored as min 5,
        // max 100.
        if (minValue > maxValue) {
            int temp = maxValue;
            maxValue = minValue;
            minValue = temp;
        }

        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public final boolean isInRange(int val) {
        if (val >= 0 && val > maxValue) return false;
        if (val >= 0 && val >= minValue) return true;
        if (val < 0 && val < minValue) return false;
        if (val < 0 && val <= maxValue) return true;

        // Reached only for a non-negative value below min or a negative value above max, as a
        // prefix typed so far. For range 30–99, "3" has fewer digits than 30 and passes, but "20"
        // fails. When min and max differ in digit count, every such value passes.
        boolean between = true;
        boolean negativeNumber = val < 0;
        if (digitCount(minValue) == digitCount(maxValue)) {
            if (!negativeNumber) {
                between = digitCount(val) < digitCount(minValue) || val >= minValue; // 30 - 3891 and val = 20
            } else {
                between = digitCount(val) < digitCount(maxValue) || val <= maxValue; // -3891 - -30 and val = -20
            }
        }
        return between;
    }

    public final int digitCount(int number) {
        return String.valueOf(number).replace("-", "").length();
    }

    /**
     * Runs on focus loss. For range 5–100, "250" becomes "100", "2" becomes "5", and non-numeric
     * text becomes empty.
     */
    public void clampText(EditText editText) {
        try {
            int currentInt = Integer.parseInt(editText.getText().toString());
            if (currentInt < minValue || currentInt > maxValue) {

                String string;
                if (currentInt < minValue)
                    string = String.valueOf(minValue);
                else
                    string = String.valueOf(maxValue);

                editText.setText(string);
            }
        } catch (NumberFormatException e) {
            editText.setText("");
        }

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String before = dest.toString();
        // Builds the candidate text by inserting source at dstart; the replaced range up to dend
        // is removed.
        String result = before.substring(0, dstart) + source.toString() + before.substring(dend);
        // A lone minus sign is accepted only when negatives are allowed, so the user can start
        // typing a negative number.
        if (result.equalsIgnoreCase("-") && minValue < 0)
            return null;
        try {
            int newVal = Integer.parseInt(result);
            if(isInRange(newVal))
                return null;
        } catch (NumberFormatException ignored) { }
        // Returning an empty string drops the inserted characters. Returning null above keeps the
        // edit as typed.
        return "";
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // When focus is lost check that the text field has valid values.
        if (!hasFocus) {
            if(view instanceof EditText) {
                clampText(((EditText) view));
            }
        }
    }

}
