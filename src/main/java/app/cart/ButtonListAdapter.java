package app.cart;

import android.app.Activity;
import android.widget.Button;

/**
 * The button list that {@link ButtonTouchListener} styles. It holds only the members the
 * listener reads: the activity, the tab,
 * highlight and shadow colours and the opacity of the "Homesettings" preferences, and each row's
 * button.
 */
public class ButtonListAdapter {
    /** The activity the rows belong to. */
    public static Activity pendingStringy;
    /** Tab colour (the button's fill). */
    public String pendingStringq;
    /** Highlight colour shown while the button is pressed. */
    public String pendingStringw;
    /** Button opacity, as text ("" for none). */
    public String selectedCustomTime;
    /** Shadow colour (the button's stroke). */
    public String currencyCode;

    /** One row: its button. */
    public static class ButtonViewHolder {
        public final Button pendingStringy;

        public ButtonViewHolder(Button button) {
            this.pendingStringy = button;
        }
    }
}
