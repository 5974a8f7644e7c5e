package app.menu;

import app.cart.ThemeSettings;
import app.widget.MenuItem2;
import app.widget.OptionItem;
import app.widget.OptionItem2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The cart state under the name most ordering screens use. It is the same process-wide data as
 * {@link CartStore}: the per-entry lists are CartStore's statics (inherited), so a line added here
 * shows in CartStore and the other way round. The setters below that CartStore lacks are the names
 * the checkout and item screens call for the same per-entry lists.
 */
public class MenuDataStore extends CartStore {
    /**
     * All three names hold the one object; the lists are static, so any instance would see the
     * same data anyway.
     */
    public static final MenuDataStore instance = new MenuDataStore();
    public static final MenuDataStore sharedData = instance;
    public static final MenuDataStore items = instance;
    public static final String BLANK = "";

    /** Cart lines are counted by their quantity entries; an empty list means an empty cart. */
    public static final ArrayList<String> orderItems = descriptions;
    /**
     * Both names are the descriptions list itself, not a copy: adding or clearing through one
     * shows through the other and through CartStore.
     */
    public static final ArrayList<String> cartItems = descriptions;

    // The names a screen saves and restores the cart under (its instance state keys in comments):
    // the same lists as CartStore's, as the other screens restore the same keys into them.
    public static final ArrayList<String> startTimes = tags;            // "StartTime"
    public static final ArrayList<String> endTimes = notes;             // "EndTime"
    public static final ArrayList<String> itemPrices = titles;          // "itemprice"
    public static final ArrayList<String> itemNames = prices;           // "itemName"
    public static final ArrayList<String> itemIds = codes;              // "itempid"
    public static final ArrayList<String> itemDescriptions = brands;    // "itemdesc"
    public static final ArrayList<String> imageTexts = sizes;           // "imagetext"
    public static final ArrayList<String> originalPrices = urls;        // "Oprice"
    public static final ArrayList<String> timePeriodIds = remarks;      // "timePeriodId"
    public static final ArrayList<HashMap<String, String>> instructions = rows;  // "instruction"
    /**
     * The raw cast checks nothing at run time; an element of another type fails with
     * ClassCastException only where it is read.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final ArrayList<HashMap<String, String>> itemDetails = (ArrayList) groups;  // "item_details"
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final ArrayList<ArrayList<HashMap<String, String>>> itemChoicesDetails = (ArrayList) itemLists;  // "item_choices_details"
    // The same lists under the names the other layout's item-details screen saves them by.
    public static final ArrayList<String> timePeriodId = timePeriodIds;
    public static final ArrayList<HashMap<String, String>> instruction = instructions;
    public static final ArrayList<HashMap<String, String>> item_details = itemDetails;
    public static final ArrayList<ArrayList<HashMap<String, String>>> item_choices_details = itemChoicesDetails;

    /** The per-quantity of each entry (held in the dates list). */
    public static ArrayList<String> getPerQuantities() {
        // Hands out the live list, so a change by the caller changes the store.
        return dates;
    }

    /** The custom tax of entry index (the addresses list). */
    public void setTaxValueAt(int index, String tax) {
        setAddressAt(index, tax);
    }

    /** The unit name of entry index (the images list). */
    public void setUnitAt(int index, String unit) {
        setImageAt(index, unit);
    }

    /**
     * reset and clearData both only call clearAll and do nothing more.
     */
    public void reset() {
        clearAll();
    }

    public String getPriceAt(int index) {
        return prices.get(index);
    }

    /**
     * A line's order lines (the item's line, then one line per choice) go to the item lists that
     * the checkout, the offer checks and removeEntry read.
     */
    public static void setDisplayLinesAt(int index, List<String> lines) {
        // An ArrayList is passed on as the same object, so later edits by the caller show in the
        // cart; any other List is copied now, and later edits don't show.
        setItemListAt(index, lines instanceof ArrayList ? (ArrayList<String>) lines : new ArrayList<String>(lines));
    }

    public static void setOrderSummaryAt(int index, List<String> lines) {
        // setOrderSummaryAt, setOrderLinesAt and setCartLinesAt are the same call under other
        // names.
        setDisplayLinesAt(index, lines);
    }

    public static void setOrderLinesAt(int index, List<String> lines) {
        setDisplayLinesAt(index, lines);
    }

    public static void setCartLinesAt(int index, List<String> lines) {
        setDisplayLinesAt(index, lines);
    }

    public static void setCartItemsAt(int index, List<CartItem> items) {
        setEntryListAt(index, items);
    }

    public static void setChoiceIdsAt(int index, List<String> ids) {
        setLineAt(index, ids);
    }

    public static void setOptionIdsAt(int index, List<String> ids) {
        setNotesListAt(index, ids);
    }

    /**
     * Unchecked: the raw cast drops the map's list type, and nothing here checks it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setOptionChoiceMapAt(int index, HashMap<String, ? extends List<CartItem>> map) {
        setGroupedItemAt(index, (HashMap) map);
    }

    public static void setSummaryMapAt(int index, HashMap<String, String> map) {
        setDetailRowAt(index, map);
    }

    public static void setItemOptionsMapAt(int index, HashMap<String, ArrayList<CartItem>> map) {
        setItemMapAt(index, map);
    }

    public static void setOptionChoicesMapAt(int index, HashMap<String, ArrayList<StoredValue>> map) {
        setSectionMapAt(index, map);
    }

    public static void setChildChoicesMapAt(int index, HashMap<String, ArrayList<ReportEntry>> map) {
        setOptionMapAt(index, map);
    }

    public static void setChoiceItemsMapAt(int index, HashMap<String, ArrayList<OptionItem2>> map) {
        setExtraMapAt(index, map);
    }

    public static void setChoiceFieldsMapAt(int index, HashMap<String, ArrayList<HashMap<String, String>>> map) {
        setNestedMapAt(index, map);
    }

    public static void setChildChoiceItemsMapAt(int index, HashMap<String, ArrayList<OptionItem>> map) {
        setModifierMapAt(index, map);
    }

    public static void setItemFieldsAt(int index, HashMap<String, String> fields) {
        setSummaryRowAt(index, fields);
    }

    public static void setShippingRowAt(int index, HashMap<String, MenuItem2> row) {
        setPricingMapAt(index, row);
    }

    public void clearData() {
        clearAll();
    }
}
