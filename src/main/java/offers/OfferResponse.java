package offers;

import app.menu.CartItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The offer service's answer to an offer check: the offers (buy/get rows) found. */
public class OfferResponse {
    /**
     * Gson fills this from the "OfferList" key, and it stays null when the answer has no such key.
     */
    @SerializedName("OfferList")
    private List<CartItem> offerList;

    public List<CartItem> getOfferList() {
        return offerList;
    }

    public List<CartItem> getItems() {
        return offerList;
    }
}
