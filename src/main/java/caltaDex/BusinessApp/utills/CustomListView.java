package caltaDex.BusinessApp.utills;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Lists every row at full height, for use inside a scrolling parent.
 */
public class CustomListView extends ListView {

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * (1 << 29) - 1 fits in MeasureSpec's size bits, so the AT_MOST mode bits stay intact.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest possible height so every row is laid out
        int newHeight = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, newHeight);
    }
}
