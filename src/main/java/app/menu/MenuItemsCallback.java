/*
 * Appends offer items from a successful response to the activity's cartItems. The progress HUD is
 * dismissed on every outcome: items present, an empty or null list, or a failed request.
 */
package app.menu;

import api.ApiCall;
import api.ApiResponse;
import api.ResponseCallback;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetailsLonestar;

import offers.OfferResponse;

public class MenuItemsCallback implements ResponseCallback<OfferResponse> {
      public final FoodOrderingCategeryItemDetailsLonestar activity;

      @Override
      public void onResponse(ApiCall<OfferResponse> call, ApiResponse<OfferResponse> response) {
         // A null or empty item list leaves cartItems unchanged.
         if(response.body.getItems() != null && response.body.getItems().size() != 0) {
            AppController.dismissProgressHud();
            this.activity.cartItems.addAll(response.body.getItems());
         } else {
            AppController.dismissProgressHud();
         }

      }

      @Override
      public void onFailure(ApiCall<OfferResponse> call, Throwable t) {
         AppController.dismissProgressHud();
      }

      public MenuItemsCallback(FoodOrderingCategeryItemDetailsLonestar activity) {
         this.activity = activity;
      }
}
