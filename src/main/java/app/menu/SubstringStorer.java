/*
 * Passes the text from index start onward to setOfferOnItem under key; a start past the text's
 * length throws.
 */
package app.menu;

import android.widget.TextView;

import offers.db.BogoOfferDbHelper;

public final class SubstringStorer {
    public static void storeSubstring(TextView view, int start, BogoOfferDbHelper helper, String key) {
        helper.setOfferOnItem(key, view.getText().toString().substring(start));
    }
}
