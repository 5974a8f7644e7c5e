package app.menu;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that measures its height with a very large AT_MOST limit so all rows are laid out.
 */

public class MeasuredExpandableListView extends ExpandableListView {
    public MeasuredExpandableListView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST height lets the list take the height of all its rows, so it can sit
        // inside a scrolling parent without its own scrolling.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(9999999, MeasureSpec.AT_MOST));
    }
}
