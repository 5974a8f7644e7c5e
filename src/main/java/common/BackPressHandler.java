package common;

import app.menu.FoodMenuAdapter2;

/**
 * Runs after MenuActivity's back navigation: clears the menu list caches, as the other menu
 * screens (FoodOrdering, FoodOrderingLonestar) do through FoodMenuAdapter2 at the end of their back press.
 */
public class BackPressHandler {
    public void handle() {
        // The caches are reached through a new adapter, not one the screen holds.
        new FoodMenuAdapter2().clearCaches();
    }
}
