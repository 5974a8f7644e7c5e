/*
 * Completion listener for a Void task that does nothing with its constructor argument or with the
 * finished task.
 */
package app.menu;

import caltaDex.BusinessApp.UI.SoulWaffle.OrderView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class OrderViewCallback implements OnCompleteListener<Void> {

    public OrderViewCallback(OrderView ordersSummary) {
    }

    @Override
    public void onComplete(Task<Void> task) {

    }
}
