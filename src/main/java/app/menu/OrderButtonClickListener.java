package app.menu;

import android.view.View;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;

/**
 * Forwards a button tap to the adapter's requestLocationPermission for the given activity.
 */
public class OrderButtonClickListener implements View.OnClickListener {
    // The adapter that confirms the order and the activity it is confirmed for.
    public final FoodMenuAdapter controller;
    public final FoodOrdering foodOrdering;

    public OrderButtonClickListener(FoodMenuAdapter controller, FoodOrdering activity) {
        this.controller = controller;
        this.foodOrdering = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            controller.requestLocationPermission(foodOrdering);
        } catch (Exception e) {
        }
    }
}
