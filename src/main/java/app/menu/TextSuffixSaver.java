package app.menu;

import android.widget.TextView;

import offers.db.BogoOfferDbHelper;

public final class TextSuffixSaver {
    private TextSuffixSaver() {
    }

    /**
     * Stores the text of the view from startIndex on as the item total price.
     */
    public static void saveTextSuffix(TextView textView, int startIndex, BogoOfferDbHelper bogoOfferDb, String offerId) {
        // startIndex must be at most the text length, or substring throws; e.g. "$4.50" with 1
        // stores "4.50".
        bogoOfferDb.setItemTotalPrice(offerId, textView.getText().toString().substring(startIndex));
    }
}
