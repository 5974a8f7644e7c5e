/*
 * Backs an Android list screen that shows one menu item's details in a food-ordering flow, holding
 * item, user and choice data in public fields. When state is saved, onSaveInstanceState writes
 * those fields, and the lists of a freshly built MenuDataStore, into the bundle under fixed keys.
 * onResume rebuilds that store and shows the summed cart quantity. hasEnoughSelections checks the
 * store's comma-separated item records against an offer item's required count. updatePrice turns
 * an offer item's quantity into the shown quantity, the cost text and totalPrice.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu2.FoodItemAdapter;
import android.app.ListActivity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import app.menu.CartItem;
import app.menu.AppSettings;
import common.ChildChoice;
import common.Choice;
import app.menu.MenuDataStore;
import common.ParentChoice;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import menu.MenuEntry;
import app.widget.OptionItem;
import app.widget.OptionItem2;
import variations.ItemVariation;

/**
 * All screen state lives in public fields, so other code may read or assign them directly; the
 * text views must be bound before onResume or updatePrice runs.
 */
public class FoodOrderingCategeryItemDetails extends ListActivity implements FoodItemAdapter.ItemSelectListener {
  public String viewOnly;
  public TextView itemCostView;
  public TextView quantityView;
  public String userId;
  public String companyName;
  public String firstName;
  public String lastName;
  public String userEmail;
  public String addressId;
  public String employeeUserId;
  /**
   * Written to the saved bundle only when keyForm equals "Order", ignoring case; the same holds
   * for perQuantity.
   */
  public String orderQuantity;
  public String employeeEmailId;
  public String perQuantity;
  public String employeeName;
  public String employeeAddrId;
  public String logo;
  public String popularItem;
  public String spicyItem;
  public String vegetarian;
  public String glutenFreeItem;
  public String rawItem;
  public String timePeriodId;
  public String keyForm;
  public String itemId;
  public String categoryId;
  public String orderType;
  public String categoryName;
  public String currency2;
  public TextView cartSizeView;
  public String startTime;
  public String extraDetail;
  public String errorText;
  public String endTime;
  public EditText instructionsInput;
  public String extraInfo;
  public String appName;
  public TextView itemNameView;
  public ImageView itemImageView;
  public String reorder;
  public String itemDescription;
  /**
   * Replaced with a new MenuDataStore on every save and every resume, so it never holds values
   * between those calls.
   */
  public MenuDataStore cart;
  public String description;
  public String itemPrice;
  public String thumbnailUrl;
  public String recipeExist;
  public String videoLinkUrl;
  /**
   * Two choice models sit side by side: the fields ending in Old and in New are saved under
   * separate bundle keys, and the New keys carry a "_new" suffix.
   */
  public ArrayList<OptionItem> optionItems = new ArrayList<>();
  public ArrayList<HashMap<String, String>> optionRows = new ArrayList<>();
  public ArrayList<HashMap<String, ArrayList<OptionItem2>>> grandparentChoicesNew;
  public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> parentChoicesNew;
  public ArrayList<HashMap<String, ArrayList<OptionItem>>> childChoicesNew;
  public ArrayList<HashMap<String, String>> selectedItems;
  public ArrayList<HashMap<String, ArrayList<Choice>>> grandparentChoicesOld;
  public ArrayList<HashMap<String, ItemVariation>> itemVariationsOld;
  public ArrayList<HashMap<String, ArrayList<ParentChoice>>> parentChoicesOld;
  public ArrayList<HashMap<String, ArrayList<ChildChoice>>> childChoicesOld;
  public ArrayList<HashMap<String, String>> nameGroupsOld;
  public ArrayList<HashMap<String, List<Choice>>> labelGroupsOld;
  public ArrayList<List<Choice>> selectedChoicesOld;
  public ArrayList<List<String>> choiceIdsByMenuOld;
  public ArrayList<List<String>> categoryListsOld;
  public ArrayList<CartItem> cartItems;
  public List<MenuEntry> menuEntries;
  /**
   * Set only by updatePrice, to the offer-adjusted cost of the current item.
   */
  public double totalPrice;

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    this.cart = new MenuDataStore();
    // Clearing first leaves only the keys written here, plus whatever the superclass adds in the
    // final call, so stale entries from an earlier save are dropped.
    outState.clear();
    AppSettings.instance();

    outState.putString("CompanyName", companyName);
    outState.putString("AppName", appName);
    outState.putString("UserId", userId);
    outState.putString("FirstName", firstName);
    outState.putString("LastName", lastName);
    outState.putString("UserEmail", userEmail);
    outState.putString("AddressId", addressId);
    outState.putString("EMPLOYEEUSERID", employeeUserId);
    outState.putString("EMPLOYEEMAILID", employeeEmailId);
    outState.putString("EMPLOYEENAME", employeeName);
    outState.putString("EMPLOYEEADDRID", employeeAddrId);
    outState.putString("Logo", logo);
    outState.putString("Currency", currency2);
    outState.putString("REORDER", reorder);

    outState.putString("Name", categoryName);
    outState.putString("Id", itemId);
    outState.putString("CategoryId", categoryId);
    outState.putString("PopularItem", popularItem);
    outState.putString("SpicyItem", spicyItem);
    outState.putString("Vegetarian", vegetarian);
    outState.putString("GlutenFreeItem", glutenFreeItem);
    outState.putString("RawItem", rawItem);
    outState.putString("Name", itemDescription);
    outState.putString("Description", description);
    outState.putString("Price", itemPrice);
    outState.putString("ThumbnailURL", thumbnailUrl);
    outState.putString("KEY_FORM", keyForm);
    outState.putString("OrderType", orderType);
    outState.putString("RecipeExist", recipeExist);
    outState.putString("VideoLinkURL", videoLinkUrl);
    outState.putString("TimePeriodId", timePeriodId);
    outState.putString("ViewOnly", viewOnly);
    outState.putString("StartTime", startTime);
    outState.putString("EndTime", endTime);
    outState.putString("TIMEVALUE", errorText);
    // The null check keeps equalsIgnoreCase from being called on an unset form; non-order forms
    // save no quantity keys at all.
    if (keyForm != null && (keyForm.equalsIgnoreCase("Order"))) {
      outState.putString("Quantity", orderQuantity);
      outState.putString("PerQuantity", perQuantity);
    }


    outState.putSerializable("timePeriodId", this.cart.remarks);
    outState.putSerializable("instruction", this.cart.rows);
    outState.putSerializable("item_details", this.cart.groups);
    outState.putSerializable("item_choices_details", this.cart.itemLists);

    outState.putSerializable("optionschoicesstring", nameGroupsOld);
    outState.putSerializable("SelectedItemslist", selectedItems);

    outState.putSerializable("selected_grandparentchoices_by_menuid", grandparentChoicesOld);
    outState.putSerializable("selected_itemvariations_by_menuid", itemVariationsOld);
    outState.putSerializable("selected_parentchoices_by_menuid", parentChoicesOld);
    outState.putSerializable("selected_childchoices_by_menuid01", childChoicesOld);
    outState.putSerializable("selected_grandparentchoices_by_menuid_new", grandparentChoicesNew);
    outState.putSerializable("selected_parentchoices_by_menuid_new", parentChoicesNew);
    outState.putSerializable("selected_childchoices_by_menuid01_new", childChoicesNew);
    outState.putSerializable("selected_choices", selectedChoicesOld);

    outState.putSerializable("selected_choiceids", choiceIdsByMenuOld);
    outState.putSerializable("selectedoptionids", categoryListsOld);
    outState.putSerializable("optionschoices", labelGroupsOld);

    outState.putSerializable("StartTimeCart", this.cart.tags);
    outState.putSerializable("EndTimeCart", this.cart.notes);

    outState.putSerializable("itemprice", this.cart.titles);
    outState.putSerializable("itemName", this.cart.prices);
    outState.putSerializable("itempid", this.cart.codes);
    // The store's descriptions list is saved under the "quantity" key, and onResume sums the same
    // list as integer counts.
    outState.putSerializable("quantity", this.cart.descriptions);
    outState.putSerializable("itemdesc", this.cart.brands);
    outState.putSerializable("imagetext", this.cart.sizes);
    outState.putSerializable("Oprice", this.cart.urls);
    outState.putSerializable("timePeriodId", this.cart.remarks);
    outState.putSerializable("instruction", this.cart.rows);
    outState.putSerializable("item_details", this.cart.groups);
    outState.putSerializable("item_choices_details", this.cart.itemLists);
    // The superclass runs after the clear, so the framework's own view state still reaches the
    // bundle.
    super.onSaveInstanceState(outState);
  }


  @Override
  public void onResume() {
    super.onResume();
    this.cart = new MenuDataStore();
    int qty = 0;

    // Each entry is parsed as an integer, so a non-numeric entry throws NumberFormatException. For
    // example, entries "2" and "3" show 5, and an empty list shows 0.
    for (int i = 0; i < cart.descriptions.size(); i++) {
      qty = qty + Integer.parseInt(this.cart.descriptions.get(i));
    }

    cartSizeView.setText(String.valueOf(qty));

  }

  /**
   * Returns false when the store has no item records. Otherwise it returns true only if some
   * record names this item and the quantities of all records, not just the matching ones, reach
   * the required count.
   */
  public boolean hasEnoughSelections(CartItem item) {

    String c_name = item.getName();
    String c_desc = item.getDescription();
    int required_cnt = item.getRequiredCount();
    Object startTimeCart = MenuDataStore.tags;
    String flag1 = "";

    // Read through the class rather than an instance, so the records are whatever the store
    // currently holds statically.
    ArrayList<ArrayList<String>> itemLists = MenuDataStore.itemLists;
    if (itemLists.size() != 0) {
      int cnt1 = 0;
      for (int i = 0; i < itemLists.size(); i++) {
        // Each entry is a comma-separated record: name at 1, quantity at 3, description at 5.
        String choices = itemLists.get(i).get(0);
        // Every record must have at least six comma-separated fields, or reading index 5 throws
        // ArrayIndexOutOfBoundsException.
        String[] item_lists = choices.split(",");
        String t_name = item_lists[1];
        String t_desc = item_lists[5];
        int t_quantity = Integer.parseInt(item_lists[3]);
        // For example, records with quantities 2 and 1 give 3, which passes when the required
        // count is 3 and either record matched by name.
        cnt1 = cnt1 + t_quantity;
        if (c_name.equalsIgnoreCase(t_name)) {
          c_desc.equalsIgnoreCase(t_name);
          flag1 = "true";
        } else if (c_name.equalsIgnoreCase(t_desc)) {
          flag1 = "true";
        }
      }

      if (flag1.contains("true") && (cnt1 >= required_cnt)) {
        String ccount = item.getOfferType();
        if (ccount != null && ccount.contains("Custom")) {
          return true;
        } else {
          return true;
        }

      } else {
        return false;
      }
    }
    return false;
  }

  /**
   * Does nothing when the item has no offer type. Otherwise it divides the item's quantity by its
   * required count to get complete offer units.
   */
  public void updatePrice(CartItem item) {

    if (item.getOfferType() != null) {
      if (item.getOfferType().contains("Custom")) {
        // The division is done on ints before widening, so the remainder is dropped: a quantity of
        // 7 with a required count of 3 gives 2.0.
        double quantity = Integer.parseInt(item.quantity) / item.getRequiredCount().intValue();
        quantityView.setText(String.valueOf((int) quantity));
        Double price = quantity * (Double.parseDouble(itemPrice));
        this.itemCostView.setText(currency2 + String.format("%.02f", price));
        double totalcost = 0;
        // "Custom $" caps the cost at a fixed amount per unit; other custom offers apply a percentage.
        if (item.getOfferType().equalsIgnoreCase("Custom $")) {
          totalcost = Double.parseDouble(itemPrice) * quantity;
          // Keeps the smaller of the list cost and the offer cost. With price 5.00, offer value 4
          // and 2 units, 10.00 is not below 8, so the total becomes 8.
          if (totalcost < (quantity * item.getOfferValue().intValue())) {
            totalcost = quantity * Double.parseDouble(itemPrice);
          } else {
            totalcost = item.getOfferValue().intValue() * quantity;
          }
        } else {
          // For example, price 10.00 with offer value 20 and 2 units gives 10 × 20 × 2 / 100 =
          // 4.0. The cost text set above still shows the undiscounted price.
          totalcost = Double.parseDouble(itemPrice) * item.getOfferValue().intValue() * quantity / 100;
        }
        this.totalPrice = totalcost;
      } else {
        int quantity = Integer.parseInt(item.quantity) / item.getRequiredCount().intValue();
        // Here the offer type itself must be an integer multiplier. Type "2" with quantity 6 and a
        // required count of 3 gives 2 units, then 4 shown. A non-numeric type throws
        // NumberFormatException.
        int cur = Integer.parseInt(item.getOfferType()) * quantity;
        quantityView.setText(String.valueOf(cur));
        Double price = Double.parseDouble(itemPrice) * cur;
        this.itemCostView.setText(currency2 + String.format("%.02f", price));
        this.totalPrice = price;
      }
    }
  }

}
