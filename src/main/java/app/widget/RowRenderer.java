/*
 * Builds the view for one OptionRow; OptionRow.getView calls it.
 */
package app.widget;

import android.view.View;

public interface RowRenderer {
    View render(OptionRow row);
}
