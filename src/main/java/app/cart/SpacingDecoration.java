/*
 * A RecyclerView decoration that puts a gap above every item except the first. It then paints a
 * colored band of the same height below each visible child. Both the gap size and the band height
 * come from the single spacing value.
 */
package app.cart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int topSpacing;
    public final String colorHex;
    public final int spacing;

    public SpacingDecoration(int spacing, String colorHex) {
        this.spacing = spacing;
        this.colorHex = colorHex;
        this.topSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // The item's position comes from the layout manager, so the decoration cannot work without
        // one.
        if (layoutManager == null)
            throw new RuntimeException("LayoutManager not found");

        int position = layoutManager.getPosition(view);

        // Position 0 gets no top gap, so the list starts flush and gaps appear only between items.
        if (position != 0)
            outRect.top = topSpacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Prepare paint for dividers
        Paint paint = new Paint();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and this
        // runs on every draw pass.
        paint.setColor(Color.parseColor(colorHex));

        // Get left and right positions for dividers
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() + left - parent.getPaddingRight();

        // Draw divider under each item
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = child.getBottom(); // bottom gap
            c.drawRect(left, position, right, position + spacing, paint);
        }
    }
}
