package shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import elevation.OverflowInfo;

/**
 * A background that fills its bounds with a colour and draws a shadow below it, lighter the higher
 * its parents sit (state.offset) and scaled by state.opacity.
 */
public class ShadowDrawable extends Drawable {

    /** What the drawable draws; refresh() redraws after a change. */
    public static class ShadowState {
        public float opacity = 1f;
        public float offset;
        public float elevation;
        public int color = 0xFFFFFFFF;
        public OverflowInfo overflow;
    }

    public final ShadowState state = new ShadowState();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void refresh() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The shadow drops by elevation plus the parents' offset: 4 plus 2 draws it 6 pixels below
        // the fill.
        float height = state.elevation + state.offset;
        // A zero or negative height draws no shadow.
        if (height > 0) {
            paint.setColor(0x33000000);
            // setAlpha after setColor replaces the colour's own alpha: opacity 0.5 gives round(51
            // * 0.5) = 26.
            paint.setAlpha(Math.round(0x33 * state.opacity));
            canvas.drawRect(getBounds().left, getBounds().top + height, getBounds().right, getBounds().bottom + height, paint);
        }
        // The shadow is drawn first so that the fill covers its upper part.
        paint.setColor(state.color);
        // Any alpha in state.color is replaced here, so only opacity sets the fill's transparency.
        paint.setAlpha(Math.round(255 * state.opacity));
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored as a fraction: 255 gives 1.0 and 128 gives about 0.5.
        state.opacity = alpha / 255f;
        refresh();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        refresh();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
