/*
 * Handles a tap on an offer row in the item-details screen. It closes the dialog, writes the
 * chosen offer together with the current quantity, category and cost texts to the cart database,
 * and then loads the menu details for that same offer.
 */
package app.menu;

import android.view.View;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;

import java.util.UUID;

public class ItemOrderClickListener implements View.OnClickListener {
    public final FoodOrderingCategeryItemDetails details;

    public ItemOrderClickListener(FoodOrderingCategeryItemDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's id serves as the index into filteredItems, so rows must be given ids
        // equal to their positions; an id outside the list throws IndexOutOfBoundsException.
        int itemPosition = v.getId();
        details.dialog2.dismiss();
        // Each call passes a fresh random UUID as the first argument, so every tap adds a new
        // offer entry. The cost argument drops the first character of the cost text, e.g. "$4.50"
        // becomes "4.50".
        details.cartDatabase.insertOffer(UUID.randomUUID().toString(), details.filteredItems.get(itemPosition).getOfferId(), details.filteredItems.get(itemPosition).getDiscountValue(),

                details.filteredItems.get(itemPosition).getOfferType(), details.filteredItems.get(itemPosition).getBuyItemId(), details.filteredItems.get(itemPosition).getBuyQuantity(), details.offerView.getText().toString(),

                "false", details.filteredItems.get(itemPosition).getRewardItemId(), details.filteredItems.get(itemPosition).getBuyItemName(), details.filteredItems.get(itemPosition).getRewardItemName(), details.quantityView.getText().toString(),
                details.categoryNameIdView.getText().toString(), ViewText.substringFrom(details.itemCostView, 1));

        details.fetchMenuDetails(details.filteredItems.get(itemPosition));
    }
}
