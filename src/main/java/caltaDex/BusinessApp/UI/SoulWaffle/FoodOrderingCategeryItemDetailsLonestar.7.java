/*
 * An Android activity class, of which only a background task is shown, that records a menu item's
 * quantity and price against stored offer records once the task finishes. The task's onPostExecute
 * closes the progress display, then looks for an offer record keyed by the item id, falling back
 * to the category id, and writes links, prices and quantities through BogoOfferDbHelper. Which
 * write runs depends on the quantity read from quantityView against the record's limits. In
 * "Order" mode a second pass does the same for records flagged "true", falling back to a lookup by
 * buy item id. If anything was written, the touched records are activated; otherwise applicable
 * offers from cartItems are shown, or control passes to relay.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import app.menu2.FoodItemAdapter;
import app.menu.CartItem;
import com.kaopiz.kprogresshud.KProgressHUD;
import items.MenuItemEntry;
import items.OptionEntry;
import items.OptionGroupEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.menu.MenuDataStore;
import app.menu.NameValueParser;
import menu.OptionChoice;
import app.menu.SubstringStorer;
import app.menu.TextNumberParser;
import app.menu.TextSuffixSaver;
import app.menu.TextValueParser;
import app.menu.ViewText;
import offers.db.BogoOfferDbHelper;
import app.cart.ThemeSettings;

/**
 * The activity is also the select listener for FoodItemAdapter, so adapter callbacks arrive here;
 * its public fields are the shared state that the inner task reads when it runs.
 */
public class FoodOrderingCategeryItemDetailsLonestar extends Activity implements FoodItemAdapter.ItemSelectListener {

    /**
     * Being static, this one list is shared by every instance of the activity and lives as long as
     * the class does, not as long as any single screen.
     */
    public static ArrayList<ThemeSettings> categoryItems;

    /**
     * Every lookup and every write in the task goes through this helper, so it must be set before
     * the task finishes or the first lookup throws NullPointerException.
     */
    public BogoOfferDbHelper database;
    /**
     * Compared case-insensitively with "Order" to decide whether the second, "true"-flagged pass
     * runs, and handed on unchanged to relay at the end.
     */
    public String orderMode;
    public String itemName;
    /**
     * The first key the task tries for each lookup and write; categoryId is used only when the
     * item key finds no record or has no options.
     */
    public String itemId;
    /**
     * The fallback key: tried when a lookup by itemId returns an empty list, and written to when
     * hasOptionsFor or hasChoicesFor fails for the item but passes for the category.
     */
    public String categoryId;
    public String itemDescription;
    public ArrayList<HashMap<String, String>> optionRows;
    public String itemPrice;
    public String itemImage;
    public String selectedSize;
    public String selectedSizeId;
    public String selectedOptions;
    public String selectedOptionIds;
    public String specialRequest;
    /**
     * The only source of quantity in the task: its text is parsed as a number through
     * TextNumberParser and also cut with substring(1), so it must hold at least one character once
     * the task runs.
     */
    public TextView quantityView;
    public ArrayList<MenuItemEntry> menuItems;
    public ArrayList<OptionGroupEntry> optionGroups;
    public ArrayList<OptionEntry> options;
    public ArrayList<HashMap<String, String>> sizeRows;
    public HashMap<String, List<OptionChoice>> optionChoices;
    public ArrayList<HashMap<String, ArrayList<OptionEntry>>> groupedOptions;
    public HashMap<String, ArrayList<OptionChoice>> optionGroupsMap;

    /**
     * Candidate offers checked when the task wrote nothing; a null list skips the check entirely
     * and goes straight to relay.
     */
    public ArrayList<CartItem> cartItems;
    /**
     * Reused output buffer: it is cleared and refilled with applicable offers on each run, so it
     * must already be non-null and holds only the latest result.
     */
    public ArrayList<CartItem> cartItemsList;

    /**
     * Written as a two-decimal string as the item's price whenever a fresh record is set up, or a
     * first-pass record is linked, instead of a price taken from a stored record.
     */
    public double totalPrice;

    /**
     * Only onPostExecute is overridden here; AsyncTask runs that method on the main thread after
     * the background work, so the view reads and database writes below happen on the UI thread.
     */
    public class OrderSubmitTask extends AsyncTask<Void, Void, Void> {

        /**
         * May be null or already hidden when the task finishes; onPostExecute checks both before
         * dismissing.
         */
        public KProgressHUD progressHud;

        /**
         * Works in three phases that must stay in order: the first pass with the "false" flag, the
         * optional second pass with "true" in Order mode, then activation or offer display based
         * on the flags both passes set.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Both checks guard the dismiss call, so a task started without a HUD, or one whose
            // HUD was already closed, still runs the database work below.
            if (this.progressHud != null && this.progressHud.isShowing()) {
                this.progressHud.dismiss();
            }

            // Look up the stored offer for the item, falling back to its category.
            List<CartItem> findByGetId = FoodOrderingCategeryItemDetailsLonestar.this.database.findByGetId(itemId, "false");
            // The cast means findByGetId must return an ArrayList, or a ClassCastException ends
            // the method before any write; an empty result for the item triggers a second lookup
            // under categoryId with the same "false" flag.
            if (((ArrayList) findByGetId).size() == 0) {
                findByGetId = FoodOrderingCategeryItemDetailsLonestar.this.database.findByGetId(categoryId, "false");
            }
            // databaseAdded records that any write happened; databaseBuyAdded that a first-pass
            // record was linked; databaseBuyUpdated that a second-pass record was changed. The
            // last two decide which records are activated in the closing step.
            boolean databaseAdded = false, databaseBuyUpdated = false, databaseBuyAdded = false;

            // Three cases: a record exists and the quantity is above its limit, a record exists
            // and the quantity is within it, or no record exists, in which case the item is set up
            // alone as in the within-limit case.
            if (findByGetId.size() != 0) {
                // Reads as quantity greater than the record's quantity limit: with a limit of "2",
                // a quantity of 3 enters this branch and 2 goes to the else. parseDouble throws
                // NumberFormatException on a non-numeric limit and NullPointerException on a null
                // one.
                if (!(TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByGetId.get(0).getQuantityLimit()))) {
                    // The item id is tried first; the category branch runs only when the item has
                    // no options for the "false" flag, so at most one of the two keys is written.
                    if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(itemId, "false")) {
                        // Cross-links itemId and the found record's item id in both directions, so
                        // a later lookup from either side reaches the other.
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, findByGetId.get(0).getItemId());
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(itemId, itemId);
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemIdByGetId(itemId, findByGetId.get(0).getItemId());
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyIdByGetId(findByGetId.get(0).getItemId(), itemId);
                        // The "%.02f" format gives two decimals, so 3.5 becomes "3.50"; it uses
                        // the default locale, where the decimal separator may be a comma.
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByGetId.get(0).getItemId(), String.format("%.02f", TextValueParser.parseTValue(findByGetId.get(0))));
                        // The found record takes this activity's totalPrice, not a value derived
                        // from the record itself.
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByGetId.get(0).getItemId(), String.format("%.02f", totalPrice));
                        // Setting databaseBuyAdded makes the closing step activate the found
                        // record and write its total; that step can index the first element
                        // because this flag is set only when the list is non-empty.
                        databaseAdded = true;
                        databaseBuyAdded = true;
                    } else if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(categoryId, "false")) {
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByGetId.get(0).getItemId());
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, itemId);
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByGetId.get(0).getItemId(), String.format("%.02f", TextValueParser.parseTValue(findByGetId.get(0))));
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByGetId.get(0).getItemId(), String.format("%.02f", totalPrice));
                        databaseAdded = true;
                        databaseBuyAdded = true;
                    }
                } else {
                    // Within the limit, the item is linked to itself and priced with totalPrice;
                    // no found-record fields are used, so databaseBuyAdded stays false.
                    if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(itemId, "false")) {
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, itemId);
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(itemId, String.format("%.02f", totalPrice));
                        databaseAdded = true;
                    } else if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(categoryId, "false")) {
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, itemId);
                        FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(itemId, String.format("%.02f", totalPrice));
                        databaseAdded = true;
                    }
                }
            } else {
                // With no stored record at all, the item or its category is pointed at the item
                // itself with totalPrice as its price, the same writes as the within-limit case.
                if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(itemId, "false")) {
                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, itemId);
                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(itemId, String.format("%.02f", totalPrice));
                    databaseAdded = true;
                } else if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(categoryId, "false")) {
                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, itemId);
                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(itemId, String.format("%.02f", totalPrice));
                    databaseAdded = true;
                }
            }

            // Stays null outside Order mode; databaseBuyUpdated then stays false, so the closing
            // step never reads this list.
            List<CartItem> findByBuyId = null;
            // equalsIgnoreCase also matches "order" or "ORDER"; a null orderMode throws
            // NullPointerException here, after the first pass has already written.
            if (FoodOrderingCategeryItemDetailsLonestar.this.orderMode.equalsIgnoreCase("Order")) {

                // Same lookup as the first pass but with the "true" flag, again falling back to
                // the category when the item finds nothing; the cast has the same ArrayList
                // requirement.
                findByBuyId = FoodOrderingCategeryItemDetailsLonestar.this.database.findByGetId(itemId, "true");
                if (((ArrayList) findByBuyId).size() == 0) {
                    findByBuyId = FoodOrderingCategeryItemDetailsLonestar.this.database.findByGetId(categoryId, "true");
                }
                // A record exists under the get id; the else branch instead searches by buy item
                // id before deciding to set up a fresh entry.
                if (findByBuyId.size() != 0) {
                    // This pass compares with the record's offer quantity, not its quantity limit:
                    // with an offer quantity of "2", quantities 1 and 2 enter this branch and 3
                    // goes to the else.
                    if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getOfferQuantity())) {
                        // As in the first pass, the item key is tried before the category key and
                        // only one of them is written; both branches set databaseAdded and
                        // databaseBuyUpdated once they finish.
                        if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(itemId, "true")) {
                            // Case-insensitive, so "a1" and "A1" count as the same item; this
                            // separates the record that belongs to the current item from one that
                            // belongs to another item.
                            if (FoodOrderingCategeryItemDetailsLonestar.this.itemId.equalsIgnoreCase(findByBuyId.get(0).getItemId())) {
                                // The quantity is read again from the view and compared with the
                                // offer quantity a second time, here negated; when not above it,
                                // the offer item is deactivated and the record's item takes over.
                                if (!(TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) > Double.parseDouble(findByBuyId.get(0).getOfferQuantity()))) {
                                    // Deactivates the offer item, moves the get and buy item links
                                    // onto the record's own ids, stores the quantity text against
                                    // the record's item and prices it by NameValueParser.
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, findByBuyId.get(0).getItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(itemId, findByBuyId.get(0).getOfferItemId());
                                    SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                } else {
                                    // Quantity above the offer quantity: the offer item is priced
                                    // by NameValueParser, and its get price takes the view text
                                    // after its first character.
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                    // substring(1) drops the first character, so a view text of
                                    // "x3" stores "3"; an empty text throws
                                    // StringIndexOutOfBoundsException.
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), FoodOrderingCategeryItemDetailsLonestar.this.quantityView.getText().toString().substring(1));
                                    TextSuffixSaver.saveSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                                }
                            } else if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getQuantityLimit())) {
                                // Within the limit only the offer item's quantity text and price
                                // are updated; no links change.
                                SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                            } else {
                                // Above the limit the offer item is deactivated and the current
                                // item is relinked to the record's item in both directions, with
                                // the record's item priced by TextValueParser and its get price
                                // taken from the view text.
                                FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, findByBuyId.get(0).getItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(itemId, itemId);
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemIdByGetId(itemId, findByBuyId.get(0).getItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyIdByGetId(findByBuyId.get(0).getItemId(), findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getItemId(), ViewText.substringOf(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                            }
                            databaseAdded = true;
                            databaseBuyUpdated = true;
                        } else if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(categoryId, "true")) {
                            if (FoodOrderingCategeryItemDetailsLonestar.this.itemId.equalsIgnoreCase(findByBuyId.get(0).getItemId())) {
                                if (!(TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) > Double.parseDouble(findByBuyId.get(0).getOfferQuantity()))) {
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByBuyId.get(0).getItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, findByBuyId.get(0).getOfferItemId());
                                    SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                } else {
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), FoodOrderingCategeryItemDetailsLonestar.this.quantityView.getText().toString().substring(1));
                                    TextSuffixSaver.saveSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                                }
                            } else if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getQuantityLimit())) {
                                SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                            } else {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByBuyId.get(0).getItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, itemId);
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getItemId(), ViewText.substringOf(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                            }
                            databaseAdded = true;
                            databaseBuyUpdated = true;
                        }
                    } else {
                        // Quantity above the offer quantity: the same item and category split as
                        // above, with the two comparisons ordered the other way round.
                        if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(itemId, "true")) {
                            // Negated match: the record belongs to another item, so the quantity
                            // limit decides between a simple update and a full relink.
                            if (!FoodOrderingCategeryItemDetailsLonestar.this.itemId.equalsIgnoreCase(findByBuyId.get(0).getItemId())) {
                                // Within the limit, only the quantity text and a TextValueParser
                                // price are stored on the offer item.
                                if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getQuantityLimit())) {
                                    SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                } else {
                                    // Above the limit: deactivates the offer item and links the
                                    // current item to the record's item both ways; here the
                                    // reverse link points back to itemId, not to the offer item
                                    // id.
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, findByBuyId.get(0).getItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(itemId, itemId);
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemIdByGetId(itemId, findByBuyId.get(0).getItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyIdByGetId(findByBuyId.get(0).getItemId(), FoodOrderingCategeryItemDetailsLonestar.this.itemId);
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getItemId(), ViewText.substringOf(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                                }
                            } else if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) > Double.parseDouble(findByBuyId.get(0).getOfferQuantity())) {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), FoodOrderingCategeryItemDetailsLonestar.this.quantityView.getText().toString().substring(1));
                                TextSuffixSaver.saveSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                            } else {
                                // Same item without exceeding the offer quantity: the offer item
                                // is deactivated and the item's links move onto the record's ids,
                                // with TextValueParser pricing the record's item.
                                FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, findByBuyId.get(0).getItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(itemId, findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getItemId(), ViewText.substringOf(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                            }
                            // Both flags are set whichever inner case ran, so the closing step
                            // activates this record's item.
                            databaseAdded = true;
                            databaseBuyUpdated = true;
                        } else if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(categoryId, "true")) {
                            if (!FoodOrderingCategeryItemDetailsLonestar.this.itemId.equalsIgnoreCase(findByBuyId.get(0).getItemId())) {
                                if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getQuantityLimit())) {
                                    SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                } else {
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByBuyId.get(0).getItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, itemId);
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getItemId(), ViewText.substringOf(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                                }
                            } else if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) > Double.parseDouble(findByBuyId.get(0).getOfferQuantity())) {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), FoodOrderingCategeryItemDetailsLonestar.this.quantityView.getText().toString().substring(1));
                                TextSuffixSaver.saveSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                            } else {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByBuyId.get(0).getItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getItemId(), ViewText.substringOf(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                            }
                            databaseAdded = true;
                            databaseBuyUpdated = true;
                        }
                    }

                } else {
                    // Nothing stored under the get id: look the item up by its buy id instead.
                    findByBuyId = FoodOrderingCategeryItemDetailsLonestar.this.database.findByBuyItemId(itemId, "true");
                    // A non-empty result means the item appears as the buy side of a stored
                    // record; the cast needs an ArrayList, as with the earlier lookups.
                    if (((ArrayList) findByBuyId).size() != 0) {
                        // Quantity, offer quantity and the item's choice check are computed once
                        // and reused for the branch choice; the inner conditions still re-read the
                        // view.
                        double quantity = TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1);
                        double offerQuantity = Double.parseDouble(findByBuyId.get(0).getOfferQuantity());
                        // This pass uses hasChoicesFor rather than hasOptionsFor; the category is
                        // checked lazily only when the item has no choices.
                        boolean itemHasChoices = FoodOrderingCategeryItemDetailsLonestar.this.hasChoicesFor(itemId, "true");
                        // Example: offer quantity "2" with a quantity of 2 enters this branch; 3
                        // goes to the else-if chain below.
                        if (quantity <= offerQuantity) {
                            if (itemHasChoices) {
                                // The record's own item is the current item when the ids match
                                // ignoring case.
                                if (FoodOrderingCategeryItemDetailsLonestar.this.itemId.equalsIgnoreCase(findByBuyId.get(0).getItemId())) {
                                    // Re-reads the quantity and compares it with the offer
                                    // quantity again; when above, only the offer item's price and
                                    // the item's suffix text change.
                                    if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) > Double.parseDouble(findByBuyId.get(0).getOfferQuantity())) {
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), FoodOrderingCategeryItemDetailsLonestar.this.quantityView.getText().toString().substring(1));
                                        TextSuffixSaver.saveSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                                    } else {
                                        // Keys the relinking by the record's source item id
                                        // instead of itemId or categoryId, then links itemId to
                                        // the offer item.
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(findByBuyId.get(0).getSourceItemId(), findByBuyId.get(0).getItemId());
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(findByBuyId.get(0).getSourceItemId(), findByBuyId.get(0).getOfferItemId());
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemIdByGetId(findByBuyId.get(0).getSourceItemId(), findByBuyId.get(0).getItemId());
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyIdByGetId(itemId, findByBuyId.get(0).getOfferItemId());
                                        SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getItemId());
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                    }
                                } else if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getQuantityLimit())) {
                                    SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                } else {
                                    // Above the limit: deactivates the offer item, points the
                                    // current item at the record's item and at itself, and prices
                                    // the record's item.
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, findByBuyId.get(0).getItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(itemId, itemId);
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getItemId(), ViewText.substringOf(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                                }
                                // The flags are set after any of the three inner cases so the
                                // closing step activates the record's item.
                                databaseAdded = true;
                                databaseBuyUpdated = true;
                            } else if (FoodOrderingCategeryItemDetailsLonestar.this.hasChoicesFor(categoryId, "true")) {
                                if (FoodOrderingCategeryItemDetailsLonestar.this.itemId.equalsIgnoreCase(findByBuyId.get(0).getItemId())) {
                                    if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) > Double.parseDouble(findByBuyId.get(0).getOfferQuantity())) {
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), FoodOrderingCategeryItemDetailsLonestar.this.quantityView.getText().toString().substring(1));
                                        TextSuffixSaver.saveSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                                    } else {
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByBuyId.get(0).getItemId());
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, findByBuyId.get(0).getOfferItemId());
                                        SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getItemId());
                                        FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                    }
                                } else if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getQuantityLimit())) {
                                    SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                } else {
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByBuyId.get(0).getItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, itemId);
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getItemId(), ViewText.substringOf(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                                }
                                databaseAdded = true;
                                databaseBuyUpdated = true;
                            }
                        } else if (itemHasChoices) {
                            // Another item's record: compare with the quantity limit, as in the
                            // earlier passes.
                            if (!FoodOrderingCategeryItemDetailsLonestar.this.itemId.equalsIgnoreCase(findByBuyId.get(0).getItemId())) {
                                if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getQuantityLimit())) {
                                    SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                } else {
                                    // Above the limit: deactivate the offer item and relink the
                                    // current item to the record's item and to itself, pricing the
                                    // record's item by TextValueParser.
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, findByBuyId.get(0).getItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(itemId, itemId);
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getItemId(), ViewText.substringOf(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                                }
                            } else if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) > Double.parseDouble(findByBuyId.get(0).getOfferQuantity())) {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), FoodOrderingCategeryItemDetailsLonestar.this.quantityView.getText().toString().substring(1));
                                TextSuffixSaver.saveSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                            } else {
                                // Otherwise the offer item is deactivated and the item's links
                                // move to the record's item and offer item.
                                FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, findByBuyId.get(0).getItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(itemId, findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getItemId(), ViewText.substringOf(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                            }
                            // Both flags mark that the record found by buy id was changed.
                            databaseAdded = true;
                            databaseBuyUpdated = true;
                        } else if (FoodOrderingCategeryItemDetailsLonestar.this.hasChoicesFor(categoryId, "true")) {
                            if (!FoodOrderingCategeryItemDetailsLonestar.this.itemId.equalsIgnoreCase(findByBuyId.get(0).getItemId())) {
                                if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) <= Double.parseDouble(findByBuyId.get(0).getQuantityLimit())) {
                                    SubstringStorer.storeSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                } else {
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByBuyId.get(0).getItemId());
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, itemId);
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                    FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getItemId(), ViewText.substringOf(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                                }
                            } else if (TextNumberParser.parseTextSubstring(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1) > Double.parseDouble(findByBuyId.get(0).getOfferQuantity())) {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getOfferItemId(), String.format("%.02f", NameValueParser.parseNValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getOfferItemId(), FoodOrderingCategeryItemDetailsLonestar.this.quantityView.getText().toString().substring(1));
                                TextSuffixSaver.saveSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                            } else {
                                FoodOrderingCategeryItemDetailsLonestar.this.database.deactivateByGetItemId(findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, findByBuyId.get(0).getItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setBuyItemIdByGetId(categoryId, findByBuyId.get(0).getOfferItemId());
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(findByBuyId.get(0).getItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                                FoodOrderingCategeryItemDetailsLonestar.this.database.setGetItemPrice(findByBuyId.get(0).getItemId(), ViewText.substringOf(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1));
                            }
                            // Same flag pair as the other second-pass branches.
                            databaseAdded = true;
                            databaseBuyUpdated = true;
                        }
                    } else {
                        // No record under either get id or buy id: the item or its category is set
                        // up pointing at the item, priced by totalPrice, just as in the first
                        // pass; databaseBuyUpdated stays false.
                        if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(itemId, "true")) {
                            FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(itemId, itemId);
                            FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(itemId, String.format("%.02f", totalPrice));
                            databaseAdded = true;
                        } else if (FoodOrderingCategeryItemDetailsLonestar.this.hasOptionsFor(categoryId, "true")) {
                            FoodOrderingCategeryItemDetailsLonestar.this.database.setGetIdByGetId(categoryId, itemId);
                            FoodOrderingCategeryItemDetailsLonestar.this.database.setOfferOnItem(itemId, String.format("%.02f", totalPrice));
                            databaseAdded = true;
                        }
                    }
                }
            }

            Object blank = MenuDataStore.BLANK;
            // Closing step: only when some branch wrote does the method activate records;
            // otherwise it falls through to offer display or relay.
            if (databaseAdded) {
                if (databaseBuyAdded) {
                    // Indexing the first element is valid because databaseBuyAdded is only set
                    // inside the branch where findByGetId was non-empty.
                    FoodOrderingCategeryItemDetailsLonestar.this.database.activateByGetItemId(findByGetId.get(0).getItemId());
                    FoodOrderingCategeryItemDetailsLonestar.this.database.setItemTotalPrice(findByGetId.get(0).getItemId(), String.format("%.02f", TextValueParser.parseTValue(findByGetId.get(0))));
                }
                if (databaseBuyUpdated) {
                    // Likewise databaseBuyUpdated is set only where findByBuyId was non-empty, so
                    // its first element exists here.
                    FoodOrderingCategeryItemDetailsLonestar.this.database.activateByGetItemId(findByBuyId.get(0).getItemId());
                    FoodOrderingCategeryItemDetailsLonestar.this.database.setItemTotalPrice(findByBuyId.get(0).getItemId(), String.format("%.02f", TextValueParser.parseTValue(findByBuyId.get(0))));
                } else {
                    // When no second-pass record changed, the current item itself is activated and
                    // its suffix text saved; this runs even when the first-pass record was also
                    // activated.
                    FoodOrderingCategeryItemDetailsLonestar.this.database.activateByGetItemId(itemId);
                    TextSuffixSaver.saveSuffix(FoodOrderingCategeryItemDetailsLonestar.this.quantityView, 1, FoodOrderingCategeryItemDetailsLonestar.this.database, itemId);
                }
            } else if (cartItems != null) {
                // Show the offers that apply to this menu; leave when none does.
                if (cartItems.size() != 0) {
                    // Clearing first keeps offers from an earlier run out of the list; this needs
                    // cartItemsList to be non-null.
                    cartItemsList.clear();
                    boolean isAdded = false;
                    // Every candidate is kept only if isOfferApplicable accepts it; isAdded
                    // records that at least one passed.
                    for (CartItem offer : FoodOrderingCategeryItemDetailsLonestar.this.cartItems) {
                        if (FoodOrderingCategeryItemDetailsLonestar.this.isOfferApplicable(offer)) {
                            cartItemsList.add(offer);
                            isAdded = true;
                        }
                    }
                    // The return skips relay, so showOffers takes over the next step; with no
                    // applicable offer the method relays as in every other path.
                    if (isAdded) {
                        showOffers(cartItemsList);
                        return;
                    }
                }
            }
            // Runs after any database write and whenever no applicable offer was found, handing
            // the activity and its order mode on.
            FoodOrderingCategeryItemDetailsLonestar.relay(FoodOrderingCategeryItemDetailsLonestar.this, FoodOrderingCategeryItemDetailsLonestar.this.orderMode);
        }
    }
}
