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
    /**
     * Every field is a String or an int, which keeps default Java serialization of the class
     * working.
     */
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
    /**
     * This field is the offer row's GetId column; the getId() method returns the id field instead.
     */
    public String getId;
    /**
     * getOffer and buyQuantity read as 0 until set; every String field stays null until written.
     */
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

    /**
     * Returns the choice or item id (id), not the offer's getId field.
     */
    public String getId() {
        return id;
    }

    /**
     * setChoiceId and setChildExist fill id and enabled for an option-choice line.
     */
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

    /**
     * Buy and get item ids come from bogoBuyItemId and bogoGetItemId, not from buyId or bogoId.
     */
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

    // A cross-sell choice shown with an item (cross-sell list): its kind and description.
    public String type;
    public String description;

    public String getDescription() {
        return description;
    }

    /*
     * An offer row read under the offer's own names (item details screen). The row stores them as:
     * GetId = the offer id and the key its links are updated by, GetOffer = the discount value,
     * GetQuantity = the offer type ("Custom $", "Custom %" or a number of free units),
     * BuyQuantity = the count required, bogoId = the reward item, GetItemName = its name,
     * bogoNote = the offer's summary, bogoGetItemPrice = the buy item's price when stored.
     */
    public String getOfferId() {
        return getId;
    }

    public String getItemKey() {
        return getId;
    }

    public int getDiscountValue() {
        return getOffer;
    }

    /**
     * Boxes the int field, so the result is never null and is 0 when unset.
     */
    public Integer getOfferValue() {
        return getOffer;
    }

    public String getOfferType() {
        return getQuantity;
    }

    public String getType() {
        return getQuantity;
    }

    /**
     * Boxes buyQuantity, so the result is 0 rather than null when unset.
     */
    public Integer getRequiredCount() {
        return buyQuantity;
    }

    public int getMinQuantity() {
        return buyQuantity;
    }

    public String getRewardItemId() {
        return bogoId;
    }

    public String getRewardItemName() {
        return getItemName;
    }

    public String getOfferTitle() {
        return bogoNote;
    }

    public String getBuyPrice() {
        return bogoGetItemPrice;
    }

    // The same offer-row values under the names the other layout's item-details screen uses.
    public String getOfferItemId() {
        return bogoBuyItemId;
    }

    public String getSourceItemId() {
        return bogoBuyItemId;
    }

    /**
     * Both return bogoGetItemPrice, the same text as getBuyPrice and getAmount.
     */
    public String getOfferQuantity() {
        return bogoGetItemPrice;
    }

    public String getQuantityLimit() {
        return bogoGetItemPrice;
    }

    public int getDiscountAmount() {
        return getOffer;
    }

    public String getDiscountType() {
        return getQuantity;
    }

    public int getRequiredQuantity() {
        return buyQuantity;
    }

    public int getGroupSize() {
        return buyQuantity;
    }

    public String getCartKey() {
        return getId;
    }

    public String getGetItem() {
        return getItemName;
    }

    public String getBuyItem() {
        return buyItemName;
    }

    /**
     * Returns bogoId, the same value as getRewardItemId.
     */
    public String getOfferTypeCode() {
        return bogoId;
    }
}
