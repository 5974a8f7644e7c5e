package app.menu;

import java.io.Serializable;

/**
 * One item or option line as the ordering screens pass it around: a chosen option choice of a cart
 * line (choice id, whether it has child options), a cross-sell item (name, price, image), or a
 * buy-one-get-one offer row read from the Bogo_Offers table.
 */
public class CartItem implements Serializable {
    // item / cross-sell item
    public String id;
    public String itemId;
    public String itemName;
    public String name;
    public String price;
    public String quantity;
    public String imageUrl;
    /** "true" when the choice has child options. */
    public String enabled;
    public String valueText;
    public String amountText;

    // buy-one-get-one offer row
    public String rowId;
    public String getId;
    public int getOffer;
    public String getQuantity;
    public String buyId;
    public int buyQuantity;
    public String bogoId;
    public String buyItemName;
    public String getItemName;
    public String bogoNote;
    public String bogoOfferOnItem;
    public String itemTotalPrice;
    public String buySelectedQuantity;
    public String bogoGetItemId;
    public String bogoBuyItemId;
    public String bogoGetItemPrice;

    public CartItem() {
    }

    public String getId() {
        return id;
    }

    public void setChoiceId(String choiceId) {
        this.id = choiceId;
    }

    public void setChildExist(String childExist) {
        this.enabled = childExist;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getRowId() {
        return rowId;
    }

    public void setGetId(String getId) {
        this.getId = getId;
    }

    public void setGetOffer(int getOffer) {
        this.getOffer = getOffer;
    }

    public void setGetQuantity(String getQuantity) {
        this.getQuantity = getQuantity;
    }

    public String getGetQuantity() {
        return getQuantity;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }

    public void setBuyQuantity(int buyQuantity) {
        this.buyQuantity = buyQuantity;
    }

    public int getBuyQuantity() {
        return buyQuantity;
    }

    public void setBogoId(String bogoId) {
        this.bogoId = bogoId;
    }

    public void setBuyItemName(String buyItemName) {
        this.buyItemName = buyItemName;
    }

    public String getBuyItemName() {
        return buyItemName;
    }

    public void setGetItemName(String getItemName) {
        this.getItemName = getItemName;
    }

    public String getBuyItemId() {
        return bogoBuyItemId;
    }

    public String getGetItemId() {
        return bogoGetItemId;
    }

    public String getGetPrice() {
        return bogoGetItemPrice;
    }

    /** The offer's amount: the price of the item given free. */
    public String getAmount() {
        return bogoGetItemPrice;
    }
}
