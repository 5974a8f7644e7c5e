/*
 * Handles the reply to an item-loading call by appending a non-empty item list from the reply body
 * to the details screen's cartItems. The progress HUD is dismissed on success and on failure
 * alike.
 */
package app.menu;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetailsLonestar;

import api.ApiCall;
import api.ApiResponse;
import api.ResponseCallback;
import offers.OfferResponse;

public class ItemsLoadCallback implements ResponseCallback<OfferResponse> {
    public final FoodOrderingCategeryItemDetailsLonestar detailsScreen;

    public ItemsLoadCallback(FoodOrderingCategeryItemDetailsLonestar screen) {
        this.detailsScreen = screen;
    }

    @Override
    public void onResponse(ApiCall<OfferResponse> apiCall, ApiResponse<OfferResponse> apiResponse) {
        // A missing body, a null list or an empty list all leave cartItems untouched.
        if (apiResponse.body != null && apiResponse.body.getItems() != null && apiResponse.body.getItems().size() != 0) {

            detailsScreen.cartItems.addAll(apiResponse.body.getItems());

        }
        AppController.dismissProgressHud();
    }

    /**
     * On failure the HUD is dismissed.
     */
    @Override
    public void onFailure(ApiCall<OfferResponse> apiCall, Throwable th) {
        AppController.dismissProgressHud();
    }
}
