/*
 * Handles a tap on a cart item. It closes the screen's dialog, then copies the tapped item's
 * fields and two on-screen texts into an offer record through the screen's database. Last, it
 * reloads the menu details for that item.
 */
package app.menu;

import android.view.View;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetailsLonestar;

import java.util.UUID;

public class CategoryItemClickListener implements View.OnClickListener {

    /**
     * This screen supplies the dialog, cart list, text views, database and item id that each tap
     * reads.
     */
    public final FoodOrderingCategeryItemDetailsLonestar screen;


    public CategoryItemClickListener(FoodOrderingCategeryItemDetailsLonestar foodOrderingCategeryItemDetailsLonestar) {

        screen = foodOrderingCategeryItemDetailsLonestar;
    }

    @Override
    public void onClick(View v) {

        // the clicked view's id is the index of its cart item
        final int position = v.getId();

        // The dialog closes first, so it is already gone if the view id is not a valid index and a
        // later get throws IndexOutOfBoundsException.
        screen.dialog.dismiss();
        // Each tap generates a new random UUID, so no two inserts share this id.
        String companyId = UUID.randomUUID().toString();
        int orderId = screen.cartItemsList.get(position).getDiscountValue();
        String productId = screen.cartItemsList.get(position).getOfferId();
        String productName = screen.cartItemsList.get(position).getRewardItemName();
        int quantity = screen.cartItemsList.get(position).getBuyQuantity();
        String orderDate = screen.offerTextView.getText().toString();
        String status = "false";
        String comments = screen.cartItemsList.get(position).getRewardItemId();
        String unitPrice = screen.cartItemsList.get(position).getBuyItemId();
        String price = screen.cartItemsList.get(position).getBuyItemName();
        String optionValue = screen.cartItemsList.get(position).getOfferType();
        String totalPrice = screen.quantityView2.getText().toString();
        screen.database.insertOffer(companyId, productId,
                orderId, optionValue, unitPrice, quantity, orderDate, status,
                comments, price, productName, totalPrice, screen.itemId, ViewText.substringFrom(screen.quantityView, 1));
        // This runs only after the insert and passes the same cart item.
        screen.loadMenuDetails(screen.cartItemsList.get(position));

    }

}
