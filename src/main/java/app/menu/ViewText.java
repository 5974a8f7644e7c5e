/*
 * Returns a TextView's text from beginIndex onward, e.g. index 1 on "$9" gives "9"; an index past
 * the end of the text throws.
 */
package app.menu;

import android.widget.TextView;

public final class ViewText {
    public static String substringFrom(TextView view, int beginIndex) {
        String itemView = view.getText().toString();
        return itemView.substring(beginIndex);
    }
}
