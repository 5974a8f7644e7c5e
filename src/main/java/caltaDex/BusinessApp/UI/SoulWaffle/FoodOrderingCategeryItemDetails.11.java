/*
 * Updates buy/get offer records in cartDatabase for the item shown on this screen once
 * ProgressTask completes, then either continues the order or offers a choice of cart items. The
 * item is keyed by the text of categoryNameIdView, with categoryId as the fallback key for most
 * lookups, and its price is read from itemCostView after skipping the first character. A first
 * pass handles records flagged "false" and compares the price with the record's get price. A
 * second pass runs only when keyForm is "Order"; it handles records flagged "true", looked up
 * first by get id and then by buy id, and compares the price with the record's buy price. Three
 * booleans carry the outcome to a final step that resets and reprices the affected items and calls
 * invokeProceedWithOrder, or, when nothing matched, filters cartItems through hasEnoughSelections
 * and hands any that pass to showOfferDialog.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu2.FoodItemAdapter;
import android.app.ListActivity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import app.menu.CartItem;
import com.kaopiz.kprogresshud.KProgressHUD;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import manager.CartManager;
import menu.AddressesErrorListener;
import app.menu.CartStore;
import app.menu.NameValueParser;
import app.menu.SubstringStorer;
import menu.TValueParser;
import app.menu.TextNumberParser;
import app.menu.TextSuffixSaver;
import app.menu.ViewText;
import offers.db.BogoOfferDbHelper;
import app.widget.OptionItem;
import app.widget.OptionItem2;

/**
 * A list screen whose public fields hold views, display settings and price state that ProgressTask
 * reads when it completes. The class also serves as a FoodItemAdapter.ItemSelectListener. The
 * fields read by ProgressTask (the two text views, keyForm, categoryId, totalPrice and the cart
 * lists) must be set before the task finishes, because none of them is null-checked there.
 */
public class FoodOrderingCategeryItemDetails extends ListActivity implements FoodItemAdapter.ItemSelectListener {

    /**
     * Shows the item's cost with one leading character before the number. Every price read in
     * ProgressTask skips that character, so text such as "x9.50" is read as 9.50 and stored as
     * "9.50".
     */
    public TextView itemCostView;
    /**
     * Its text is the item id. It is the primary key for every offer lookup and update in
     * ProgressTask, and categoryId is tried only when this key finds nothing.
     */
    public TextView categoryNameIdView;
    public ImageView bannerImage;
    public ListView listView;
    public TextView titleView;

    public String childPriceValue;
    /**
     * Compared with "Order", ignoring case, to decide whether the second pass runs, and passed on
     * to invokeProceedWithOrder. It must be non-null when the task completes, or equalsIgnoreCase
     * throws.
     */
    public String keyForm;
    /**
     * Fallback key for the get-id lookups and for the hasItemMatch and hasItemRecord checks, used
     * when the item id finds nothing. The buy-id lookup has no such fallback.
     */
    public String categoryId;
    public String bgColor;
    public String fontSize;
    public String logoVisible;
    public String titleVisible;
    public String buttonFontPath;
    public String description;
    public String itemDescription;
    // Database helper
    public BogoOfferDbHelper cartDatabase;
    public CartManager cartManager;
    public ArrayList<List<String>> categoryLists;
    public String childDisplay;
    public Typeface boldTypeface;
    public Typeface regularTypeface;
    public ArrayList<OptionItem2> choiceItems = new ArrayList<OptionItem2>();
    public ArrayList<OptionItem> addonOptions = new ArrayList<OptionItem>();

    public ArrayList<HashMap<String, String>> cartRows = new ArrayList<>();
    public HashMap<String, List<AddressesErrorListener>> addonMap = new HashMap<>();
    public double basePrice;
    /**
     * Formatted to two decimals and written as the offer when the item is matched to itself, or as
     * the get item's total when the item is linked as a buy item. For example, 7.5 is written as
     * "7.50".
     */
    public double totalPrice;
    /**
     * Candidates for the offer dialog when no offer matched. If this is null or empty, filtering
     * is skipped and the order proceeds directly.
     */
    public ArrayList<CartItem> cartItems;
    /**
     * Cleared and refilled from cartItems on each no-match completion, so it must be non-null
     * whenever cartItems has entries.
     */
    public ArrayList<CartItem> filteredItems;

    /**
     * Does no work in doInBackground. By AsyncTask rules, onPostExecute then runs on the UI
     * thread, and that method performs all of the offer reconciliation.
     */
    public class ProgressTask extends AsyncTask<Void, Void, Void> {
        /**
         * May be null. On completion it is dismissed only if it is present and still showing, so a
         * task run without a HUD still reconciles offers.
         */
        public KProgressHUD progressHud;

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }

            // Set when an offer was applied from the "true" offer lists
            boolean isGet = false;
            // Set only in the first pass, when the current item is linked as the buy side of a
            // different get item. It tells the final step to reset and reprice the get item of
            // getItems.get(0).
            boolean isFoundForGet = false;
            // Set by each branch that wrote an offer for the current item. If it is still false at
            // the end, the offer-dialog path runs instead of proceeding directly.
            boolean isFoundForBuy = false;

            // First pass: records flagged "false" whose get id equals the item id.
            List<CartItem> getItems = cartDatabase.findByGetId(categoryNameIdView.getText().toString(), "false");
            // Stays null unless keyForm is "Order". Whenever isGet ends up true, it holds at least
            // one record, so get(0) in the final step cannot fail.
            List<CartItem> onlyGetItems = null;
            // Filled only in the second pass, and only when the get-id lookup by both keys
            // returned nothing.
            List<CartItem> buyItems;

            // Retries with categoryId only when the item id finds no record. The result replaces
            // getItems, so every later getItems.get(0) refers to whichever lookup succeeded.
            if (getItems.size() == 0) {
                getItems = cartDatabase.findByGetId(categoryId, "false");
            }

            if (getItems.size() != 0) {
                // Parses the displayed price from the second character on. Only the first record
                // is consulted even if the lookup returns several. A non-numeric get price makes
                // parseDouble throw NumberFormatException.
                double currentPrice = TextNumberParser.parseTextSubstring(itemCostView, 1);
                double getItemPrice = Double.parseDouble(getItems.get(0).getGetPrice());

                // At or below the get price, the item is treated as its own offer; for example, a
                // shown 8.00 against a get price of 10.00. Above it, such as 12.00 against 10.00,
                // the item becomes the buy side and the record's get item receives the offer.
                if (currentPrice <= getItemPrice) {
                    // Tries the item id first and then categoryId. If hasItemMatch is false for
                    // both, nothing is written and no flag changes, even though a record was
                    // found.
                    if (hasItemMatch(categoryNameIdView.getText().toString(), "false")) {
                        // Points the record keyed by the item id at the item itself and stores
                        // totalPrice as the item's offer, for example "12.40".
                        cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), categoryNameIdView.getText().toString());
                        cartDatabase.setOfferOnItem(categoryNameIdView.getText().toString(), String.format("%.02f", totalPrice));
                        isFoundForBuy = true;
                    } else if (hasItemMatch(categoryId, "false")) {
                        // The record is matched under categoryId, but the offer amount is still
                        // written against the item id.
                        cartDatabase.setGetItemIdByGetId(categoryId, categoryNameIdView.getText().toString());
                        cartDatabase.setOfferOnItem(categoryNameIdView.getText().toString(), String.format("%.02f", totalPrice));
                        isFoundForBuy = true;
                    }
                } else {
                    // Links both directions. The current item becomes the buy item of the record's
                    // get item. The get item receives the amount from TValueParser.parseTValue as
                    // its offer and totalPrice as its total.
                    if (hasItemMatch(categoryNameIdView.getText().toString(), "false")) {
                        cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), getItems.get(0).getGetItemId());
                        cartDatabase.setBuyItemIdByGetId(categoryNameIdView.getText().toString(), categoryNameIdView.getText().toString());
                        cartDatabase.setGetIdByGetId(categoryNameIdView.getText().toString(), getItems.get(0).getGetItemId());
                        cartDatabase.setBuyIdByGetId(getItems.get(0).getGetItemId(), categoryNameIdView.getText().toString());
                        cartDatabase.setOfferOnItem(getItems.get(0).getGetItemId(), String.format("%.02f", TValueParser.parseTValue(getItems.get(0))));
                        cartDatabase.setItemTotalPrice(getItems.get(0).getGetItemId(), String.format("%.02f", totalPrice));
                        // Setting both flags makes the final step reset and reprice getItems' get
                        // item in addition to whatever the second pass decides.
                        isFoundForGet = true;
                        isFoundForBuy = true;
                    } else if (hasItemMatch(categoryId, "false")) {
                        cartDatabase.setGetItemIdByGetId(categoryId, getItems.get(0).getGetItemId());
                        cartDatabase.setBuyItemIdByGetId(categoryId, categoryNameIdView.getText().toString());
                        cartDatabase.setOfferOnItem(getItems.get(0).getGetItemId(), String.format("%.02f", TValueParser.parseTValue(getItems.get(0))));
                        cartDatabase.setItemTotalPrice(getItems.get(0).getGetItemId(), String.format("%.02f", totalPrice));
                        isFoundForGet = true;
                        isFoundForBuy = true;
                    }
                }
            } else {
                // No "false" record under either key: the same self-offer writes as the
                // at-or-below-price case, still gated by hasItemMatch.
                if (hasItemMatch(categoryNameIdView.getText().toString(), "false")) {
                    cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), categoryNameIdView.getText().toString());
                    cartDatabase.setOfferOnItem(categoryNameIdView.getText().toString(), String.format("%.02f", totalPrice));
                    isFoundForBuy = true;
                } else if (hasItemMatch(categoryId, "false")) {
                    cartDatabase.setGetItemIdByGetId(categoryId, categoryNameIdView.getText().toString());
                    cartDatabase.setOfferOnItem(categoryNameIdView.getText().toString(), String.format("%.02f", totalPrice));
                    isFoundForBuy = true;
                }
            }

            // The second pass runs only for the "Order" form. Otherwise only the first pass's
            // flags reach the final step, and isGet stays false.
            if (keyForm.equalsIgnoreCase("Order")) {
                // Records flagged "true" looked up by get id, again falling back to categoryId
                // when the item id returns nothing.
                onlyGetItems = cartDatabase.findByGetId(categoryNameIdView.getText().toString(), "true");
                if (onlyGetItems.size() == 0) {
                    onlyGetItems = cartDatabase.findByGetId(categoryId, "true");
                }

                if (onlyGetItems.size() != 0) {
                    double currentPrice = TextNumberParser.parseTextSubstring(itemCostView, 1);
                    // Compared here against the record's buy price, not against its get price as
                    // in the first pass.
                    double onlyGetItemPrice = Double.parseDouble(onlyGetItems.get(0).getBuyPrice());

                    // At or below the buy price. Each branch below first decides by hasItemMatch
                    // on the two keys, then by whether the current item is the record's get item.
                    if (currentPrice <= onlyGetItemPrice) {
                        if (hasItemMatch(categoryNameIdView.getText().toString(), "true")) {
                            // The current item is the record's get item, compared ignoring case.
                            if (categoryNameIdView.getText().toString().equalsIgnoreCase(onlyGetItems.get(0).getGetItemId())) {
                                // Re-parses the displayed price against the buy price. When it is
                                // higher, the buy item gets the NameValueParser.parseNValue amount
                                // as its offer and the displayed cost without its first character
                                // as its total, and the cost is also saved under the item id.
                                if (TextNumberParser.parseTextSubstring(itemCostView, 1) > Double.parseDouble(onlyGetItems.get(0).getBuyPrice())) {
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getBuyItemId(), String.format("%.02f", NameValueParser.parseNValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getBuyItemId(), itemCostView.getText().toString().substring(1));
                                    TextSuffixSaver.save(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                                } else {
                                    // Otherwise the buy item's offer is removed, both ids are
                                    // re-linked under the item id, and then the cost is stored on
                                    // the get item with the NameValueParser amount as its total.
                                    cartDatabase.removeOfferItem(onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyItemIdByGetId(categoryNameIdView.getText().toString(), onlyGetItems.get(0).getBuyItemId());
                                    SubstringStorer.store(itemCostView, 1, cartDatabase, onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", NameValueParser.parseNValue(onlyGetItems.get(0))));
                                }
                            } else {
                                // The current item is not the get item. At or below the get price,
                                // such as 6.00 against 7.00, the displayed cost is stored on the
                                // buy item and its total becomes the TValueParser amount.
                                if (TextNumberParser.parseTextSubstring(itemCostView, 1) <= Double.parseDouble(onlyGetItems.get(0).getGetPrice())) {
                                    SubstringStorer.store(itemCostView, 1, cartDatabase, onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getBuyItemId(), String.format("%.02f", TValueParser.parseTValue(onlyGetItems.get(0))));
                                } else {
                                    // Above the get price, the current item replaces the buy item.
                                    // The old buy item's offer is removed, the pair is linked both
                                    // ways with the current item as buy id, and the get item's
                                    // total becomes the displayed cost.
                                    cartDatabase.removeOfferItem(onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyItemIdByGetId(categoryNameIdView.getText().toString(), categoryNameIdView.getText().toString());
                                    cartDatabase.setGetIdByGetId(categoryNameIdView.getText().toString(), onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyIdByGetId(onlyGetItems.get(0).getGetItemId(), categoryNameIdView.getText().toString());
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", TValueParser.parseTValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getGetItemId(), ViewText.getTextSuffix(itemCostView, 1));
                                }
                            }
                            // isGet makes the final step reprice the get item of
                            // onlyGetItems.get(0) instead of resetting the current item.
                            isFoundForBuy = true;
                            isGet = true;
                        } else if (hasItemMatch(categoryId, "true")) {
                            if (categoryNameIdView.getText().toString().equalsIgnoreCase(onlyGetItems.get(0).getGetItemId())) {
                                if (TextNumberParser.parseTextSubstring(itemCostView, 1) > Double.parseDouble(onlyGetItems.get(0).getBuyPrice())) {
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getBuyItemId(), String.format("%.02f", NameValueParser.parseNValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getBuyItemId(), itemCostView.getText().toString().substring(1));
                                    TextSuffixSaver.save(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                                } else {
                                    cartDatabase.removeOfferItem(onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setGetItemIdByGetId(categoryId, onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyItemIdByGetId(categoryId, onlyGetItems.get(0).getBuyItemId());
                                    SubstringStorer.store(itemCostView, 1, cartDatabase, onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", NameValueParser.parseNValue(onlyGetItems.get(0))));
                                }
                            } else {
                                if (TextNumberParser.parseTextSubstring(itemCostView, 1) <= Double.parseDouble(onlyGetItems.get(0).getGetPrice())) {
                                    SubstringStorer.store(itemCostView, 1, cartDatabase, onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getBuyItemId(), String.format("%.02f", TValueParser.parseTValue(onlyGetItems.get(0))));
                                } else {
                                    cartDatabase.removeOfferItem(onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setGetItemIdByGetId(categoryId, onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyItemIdByGetId(categoryId, categoryNameIdView.getText().toString());
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", TValueParser.parseTValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getGetItemId(), ViewText.getTextSuffix(itemCostView, 1));
                                }
                            }
                            isFoundForBuy = true;
                            isGet = true;
                        }
                    } else {
                        if (hasItemMatch(categoryNameIdView.getText().toString(), "true")) {
                            if (!categoryNameIdView.getText().toString().equalsIgnoreCase(onlyGetItems.get(0).getGetItemId())) {
                                if (TextNumberParser.parseTextSubstring(itemCostView, 1) <= Double.parseDouble(onlyGetItems.get(0).getGetPrice())) {
                                    SubstringStorer.store(itemCostView, 1, cartDatabase, onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getBuyItemId(), String.format("%.02f", TValueParser.parseTValue(onlyGetItems.get(0))));
                                } else {
                                    cartDatabase.removeOfferItem(onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyItemIdByGetId(categoryNameIdView.getText().toString(), categoryNameIdView.getText().toString());
                                    cartDatabase.setGetIdByGetId(categoryNameIdView.getText().toString(), onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyIdByGetId(onlyGetItems.get(0).getGetItemId(), categoryNameIdView.getText().toString());
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", TValueParser.parseTValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getGetItemId(), ViewText.getTextSuffix(itemCostView, 1));
                                }
                            } else {
                                if (TextNumberParser.parseTextSubstring(itemCostView, 1) > Double.parseDouble(onlyGetItems.get(0).getBuyPrice())) {
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getBuyItemId(), String.format("%.02f", NameValueParser.parseNValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getBuyItemId(), itemCostView.getText().toString().substring(1));
                                    TextSuffixSaver.save(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                                } else {
                                    cartDatabase.removeOfferItem(onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyItemIdByGetId(categoryNameIdView.getText().toString(), onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", TValueParser.parseTValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getGetItemId(), ViewText.getTextSuffix(itemCostView, 1));
                                }
                            }
                            isFoundForBuy = true;
                            isGet = true;
                        } else if (hasItemMatch(categoryId, "true")) {
                            if (!categoryNameIdView.getText().toString().equalsIgnoreCase(onlyGetItems.get(0).getGetItemId())) {
                                if (TextNumberParser.parseTextSubstring(itemCostView, 1) <= Double.parseDouble(onlyGetItems.get(0).getGetPrice())) {
                                    SubstringStorer.store(itemCostView, 1, cartDatabase, onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getBuyItemId(), String.format("%.02f", TValueParser.parseTValue(onlyGetItems.get(0))));
                                } else {
                                    cartDatabase.removeOfferItem(onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setGetItemIdByGetId(categoryId, onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyItemIdByGetId(categoryId, categoryNameIdView.getText().toString());
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", TValueParser.parseTValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getGetItemId(), ViewText.getTextSuffix(itemCostView, 1));
                                }
                            } else {
                                if (TextNumberParser.parseTextSubstring(itemCostView, 1) > Double.parseDouble(onlyGetItems.get(0).getBuyPrice())) {
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getBuyItemId(), String.format("%.02f", NameValueParser.parseNValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getBuyItemId(), itemCostView.getText().toString().substring(1));
                                    TextSuffixSaver.save(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                                } else {
                                    cartDatabase.removeOfferItem(onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setGetItemIdByGetId(categoryId, onlyGetItems.get(0).getGetItemId());
                                    cartDatabase.setBuyItemIdByGetId(categoryId, onlyGetItems.get(0).getBuyItemId());
                                    cartDatabase.setOfferOnItem(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", TValueParser.parseTValue(onlyGetItems.get(0))));
                                    cartDatabase.setItemTotalPrice(onlyGetItems.get(0).getGetItemId(), ViewText.getTextSuffix(itemCostView, 1));
                                }
                            }
                            isFoundForBuy = true;
                            isGet = true;
                        }
                    }
                } else {
                    // No "true" record by get id under either key, so this looks up records whose
                    // buy id is the item id. This lookup has no categoryId fallback.
                    buyItems = cartDatabase.findByBuyId(categoryNameIdView.getText().toString(), "true");
                    // Aliased so that the final isGet step reprices the record found here.
                    onlyGetItems = buyItems;
                    if (buyItems.size() != 0) {
                        double currentPrice = TextNumberParser.parseTextSubstring(itemCostView, 1);
                        double buyItemPrice = Double.parseDouble(buyItems.get(0).getBuyPrice());
                        // Computed once for the item id. The categoryId check through
                        // hasItemRecord is made only when this is false.
                        boolean getItemExists = hasItemRecord(categoryNameIdView.getText().toString(), "true");

                        // Same decision tree as the get-id lookup, but gated by hasItemRecord
                        // instead of hasItemMatch.
                        if (currentPrice <= buyItemPrice) {
                            if (getItemExists) {
                                if (categoryNameIdView.getText().toString().equalsIgnoreCase(buyItems.get(0).getGetItemId())) {
                                    if (TextNumberParser.parseTextSubstring(itemCostView, 1) > Double.parseDouble(buyItems.get(0).getBuyPrice())) {
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getBuyItemId(), String.format("%.02f", NameValueParser.parseNValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getBuyItemId(), itemCostView.getText().toString().substring(1));
                                        TextSuffixSaver.save(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                                    } else {
                                        cartDatabase.removeOfferItem(buyItems.get(0).getBuyItemId());
                                        // This re-link uses the record's own item key as the key,
                                        // rather than the item id. setBuyIdByGetId is keyed by the
                                        // item id.
                                        cartDatabase.setGetItemIdByGetId(buyItems.get(0).getItemKey(), buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyItemIdByGetId(buyItems.get(0).getItemKey(), buyItems.get(0).getBuyItemId());
                                        cartDatabase.setGetIdByGetId(buyItems.get(0).getItemKey(), buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyIdByGetId(categoryNameIdView.getText().toString(), buyItems.get(0).getBuyItemId());
                                        SubstringStorer.store(itemCostView, 1, cartDatabase, buyItems.get(0).getGetItemId());
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getGetItemId(), String.format("%.02f", NameValueParser.parseNValue(buyItems.get(0))));
                                    }
                                } else {
                                    // The current item is not the record's get item. At or below
                                    // the get price, the cost goes to the buy item; above it, the
                                    // current item becomes the buy id of the get item.
                                    if (TextNumberParser.parseTextSubstring(itemCostView, 1) <= Double.parseDouble(buyItems.get(0).getGetPrice())) {
                                        SubstringStorer.store(itemCostView, 1, cartDatabase, buyItems.get(0).getBuyItemId());
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getBuyItemId(), String.format("%.02f", TValueParser.parseTValue(buyItems.get(0))));
                                    } else {
                                        cartDatabase.removeOfferItem(buyItems.get(0).getBuyItemId());
                                        cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyItemIdByGetId(categoryNameIdView.getText().toString(), categoryNameIdView.getText().toString());
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getGetItemId(), String.format("%.02f", TValueParser.parseTValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getGetItemId(), ViewText.getTextSuffix(itemCostView, 1));
                                    }
                                }
                                isFoundForBuy = true;
                                isGet = true;
                            } else if (hasItemRecord(categoryId, "true")) {
                                if (categoryNameIdView.getText().toString().equalsIgnoreCase(buyItems.get(0).getGetItemId())) {
                                    if (TextNumberParser.parseTextSubstring(itemCostView, 1) > Double.parseDouble(buyItems.get(0).getBuyPrice())) {
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getBuyItemId(), String.format("%.02f", NameValueParser.parseNValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getBuyItemId(), itemCostView.getText().toString().substring(1));
                                        TextSuffixSaver.save(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                                    } else {
                                        cartDatabase.removeOfferItem(buyItems.get(0).getBuyItemId());
                                        cartDatabase.setGetItemIdByGetId(categoryId, buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyItemIdByGetId(categoryId, buyItems.get(0).getBuyItemId());
                                        SubstringStorer.store(itemCostView, 1, cartDatabase, buyItems.get(0).getGetItemId());
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getGetItemId(), String.format("%.02f", NameValueParser.parseNValue(buyItems.get(0))));
                                    }
                                } else {
                                    if (TextNumberParser.parseTextSubstring(itemCostView, 1) <= Double.parseDouble(buyItems.get(0).getGetPrice())) {
                                        SubstringStorer.store(itemCostView, 1, cartDatabase, buyItems.get(0).getBuyItemId());
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getBuyItemId(), String.format("%.02f", TValueParser.parseTValue(buyItems.get(0))));
                                    } else {
                                        cartDatabase.removeOfferItem(buyItems.get(0).getBuyItemId());
                                        cartDatabase.setGetItemIdByGetId(categoryId, buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyItemIdByGetId(categoryId, categoryNameIdView.getText().toString());
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getGetItemId(), String.format("%.02f", TValueParser.parseTValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getGetItemId(), ViewText.getTextSuffix(itemCostView, 1));
                                    }
                                }
                                isFoundForBuy = true;
                                isGet = true;
                            }
                        } else {
                            if (getItemExists) {
                                if (!categoryNameIdView.getText().toString().equalsIgnoreCase(buyItems.get(0).getGetItemId())) {
                                    if (TextNumberParser.parseTextSubstring(itemCostView, 1) <= Double.parseDouble(buyItems.get(0).getGetPrice())) {
                                        SubstringStorer.store(itemCostView, 1, cartDatabase, buyItems.get(0).getBuyItemId());
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getBuyItemId(), String.format("%.02f", TValueParser.parseTValue(buyItems.get(0))));
                                    } else {
                                        cartDatabase.removeOfferItem(buyItems.get(0).getBuyItemId());
                                        cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyItemIdByGetId(categoryNameIdView.getText().toString(), categoryNameIdView.getText().toString());
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getGetItemId(), String.format("%.02f", TValueParser.parseTValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getGetItemId(), ViewText.getTextSuffix(itemCostView, 1));
                                    }
                                } else {
                                    if (TextNumberParser.parseTextSubstring(itemCostView, 1) > Double.parseDouble(buyItems.get(0).getBuyPrice())) {
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getBuyItemId(), String.format("%.02f", NameValueParser.parseNValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getBuyItemId(), itemCostView.getText().toString().substring(1));
                                        TextSuffixSaver.save(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                                    } else {
                                        cartDatabase.removeOfferItem(buyItems.get(0).getBuyItemId());
                                        cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyItemIdByGetId(categoryNameIdView.getText().toString(), buyItems.get(0).getBuyItemId());
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getGetItemId(), String.format("%.02f", TValueParser.parseTValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getGetItemId(), ViewText.getTextSuffix(itemCostView, 1));
                                    }
                                }
                                isFoundForBuy = true;
                                isGet = true;
                            } else if (hasItemRecord(categoryId, "true")) {
                                if (!categoryNameIdView.getText().toString().equalsIgnoreCase(buyItems.get(0).getGetItemId())) {
                                    if (TextNumberParser.parseTextSubstring(itemCostView, 1) <= Double.parseDouble(buyItems.get(0).getGetPrice())) {
                                        SubstringStorer.store(itemCostView, 1, cartDatabase, buyItems.get(0).getBuyItemId());
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getBuyItemId(), String.format("%.02f", TValueParser.parseTValue(buyItems.get(0))));
                                    } else {
                                        cartDatabase.removeOfferItem(buyItems.get(0).getBuyItemId());
                                        cartDatabase.setGetItemIdByGetId(categoryId, buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyItemIdByGetId(categoryId, categoryNameIdView.getText().toString());
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getGetItemId(), String.format("%.02f", TValueParser.parseTValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getGetItemId(), ViewText.getTextSuffix(itemCostView, 1));
                                    }
                                } else {
                                    if (TextNumberParser.parseTextSubstring(itemCostView, 1) > Double.parseDouble(buyItems.get(0).getBuyPrice())) {
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getBuyItemId(), String.format("%.02f", NameValueParser.parseNValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getBuyItemId(), itemCostView.getText().toString().substring(1));
                                        TextSuffixSaver.save(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                                    } else {
                                        cartDatabase.removeOfferItem(buyItems.get(0).getBuyItemId());
                                        cartDatabase.setGetItemIdByGetId(categoryId, buyItems.get(0).getGetItemId());
                                        cartDatabase.setBuyItemIdByGetId(categoryId, buyItems.get(0).getBuyItemId());
                                        cartDatabase.setOfferOnItem(buyItems.get(0).getGetItemId(), String.format("%.02f", TValueParser.parseTValue(buyItems.get(0))));
                                        cartDatabase.setItemTotalPrice(buyItems.get(0).getGetItemId(), ViewText.getTextSuffix(itemCostView, 1));
                                    }
                                }
                                isFoundForBuy = true;
                                isGet = true;
                            }
                        }
                    } else {
                        // No "true" record by get id or buy id: the code falls back to the
                        // self-offer writes with totalPrice, gated by hasItemMatch, as in the
                        // first pass.
                        if (hasItemMatch(categoryNameIdView.getText().toString(), "true")) {
                            cartDatabase.setGetItemIdByGetId(categoryNameIdView.getText().toString(), categoryNameIdView.getText().toString());
                            cartDatabase.setOfferOnItem(categoryNameIdView.getText().toString(), String.format("%.02f", totalPrice));
                            isFoundForBuy = true;
                        } else if (hasItemMatch(categoryId, "true")) {
                            cartDatabase.setGetItemIdByGetId(categoryId, categoryNameIdView.getText().toString());
                            cartDatabase.setOfferOnItem(categoryNameIdView.getText().toString(), String.format("%.02f", totalPrice));
                            isFoundForBuy = true;
                        }
                    }
                }
            }

            Object cartTags = CartStore.tags;

            // Final step when at least one offer was written: affected items are reset and
            // repriced, then the order proceeds.
            if (isFoundForBuy) {
                // getItems is non-empty here, because isFoundForGet is set only after a non-empty
                // first-pass lookup.
                if (isFoundForGet) {
                    cartDatabase.resetItemOffer(getItems.get(0).getGetItemId());
                    cartDatabase.setOfferPrice(getItems.get(0).getGetItemId(), String.format("%.02f", TValueParser.parseTValue(getItems.get(0))));
                }
                // onlyGetItems is non-empty here; it holds either the get-id result or the aliased
                // buy-id result.
                if (isGet) {
                    cartDatabase.resetItemOffer(onlyGetItems.get(0).getGetItemId());
                    cartDatabase.setOfferPrice(onlyGetItems.get(0).getGetItemId(), String.format("%.02f", TValueParser.parseTValue(onlyGetItems.get(0))));
                } else {
                    // No second-pass link was made, so the current item's offer is reset and its
                    // displayed cost is saved under its own id.
                    cartDatabase.resetItemOffer(categoryNameIdView.getText().toString());
                    TextSuffixSaver.save(itemCostView, 1, cartDatabase, categoryNameIdView.getText().toString());
                }
                // Proceeds with the same keyForm that decided whether the second pass ran.
                invokeProceedWithOrder(FoodOrderingCategeryItemDetails.this, keyForm);
            } else {
                // Nothing matched: the code offers the cart items for which hasEnoughSelections
                // holds, if there are any.
                if (cartItems != null && cartItems.size() != 0) {
                    // Cleared first so that items from an earlier completion do not carry over
                    // into this dialog.
                    filteredItems.clear();
                    boolean hasFiltered = false;

                    for (CartItem cartItem : cartItems) {
                        if (hasEnoughSelections(cartItem)) {
                            filteredItems.add(cartItem);
                            hasFiltered = true;
                        }
                    }

                    // hasFiltered is true exactly when filteredItems is non-empty. With no
                    // candidates, the order proceeds without a dialog.
                    if (hasFiltered) {
                        showOfferDialog(filteredItems);
                    } else {
                        invokeProceedWithOrder(FoodOrderingCategeryItemDetails.this, keyForm);
                    }
                } else {
                    // A null or empty cart skips filtering and proceeds directly.
                    invokeProceedWithOrder(FoodOrderingCategeryItemDetails.this, keyForm);
                }
            }
        }
    }
}
