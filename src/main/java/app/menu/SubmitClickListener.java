/*
 * On click, asks the order form to request location permission for the ordering screen. Any
 * exception from that call is printed and swallowed instead of reaching the click dispatcher.
 */
package app.menu;

import android.view.View;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;

public class SubmitClickListener implements View.OnClickListener {
    public final FoodMenuAdapter orderForm;
    public final FoodOrdering ordering;

    public SubmitClickListener(FoodMenuAdapter orderForm, FoodOrdering ordering) {
        this.orderForm = orderForm;
        this.ordering = ordering;
    }

    @Override
    public void onClick(View v) {
        try {
            orderForm.requestLocationPermission(ordering);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
