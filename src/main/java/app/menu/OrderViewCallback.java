package app.menu;

import caltaDex.BusinessApp.UI.SoulWaffle.OrderView;
import y5.d_2;
import y5.i_2;

/**
 * Completion callback that ignores its task; the constructor argument is not kept.
 */
public class OrderViewCallback implements d_2<Void> {

    public OrderViewCallback(OrderView ordersSummary) {
    }

    @Override
    public void k(i_2<Void> task) {

    }
}
