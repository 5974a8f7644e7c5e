package app.home;

import app.menu.CartItem;
import app.menu.MenuDataStore;
import app.menu.OrderItemsAdapter2;
import app.options.OptionData;
import app.options.OptionItem;
import app.options.OptionItem2;
import app.options.OptionRow;
import app.options.OptionsAdapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.fragment.app.o_2;
import caltaDex.BusinessApp.activity.MenuListsOptionsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class ItemOptionsFragment extends o_2 {

    public ListView listView;
    public String bodyTextColor, fontFamily;
    public List<String> selectedOptionIds = new ArrayList<>();
    public List<String> optionNames;

    public HashMap<String, String> itemDetails = new HashMap<>();

    public HashMap<String, ArrayList<OptionItem2>> choicesByKey = new HashMap<>();

    public int viewMode;
    public static OrderItemsAdapter2 optionsAdapter;

    public List<OptionRow> optionRows = new ArrayList<>();

    public ArrayList<OptionItem2> choiceItems = new ArrayList<>();
    public ArrayList<OptionItem2> selectedChoices = new ArrayList<>();

    public ArrayList<OptionItem> selectedOptions = new ArrayList<>();

    public String menuid;
    public OptionsAdapter adapter;

    public ArrayList<HashMap<String, String>> parentList = new ArrayList<>();
    public HashMap<String, ArrayList<HashMap<String, String>>> childList = new HashMap<>();

    public int postToEdit;

    public ArrayList<ArrayList<String>> itemLines = new ArrayList<>();

    public String mode = "No Update Item";
    public String formKey;
    public ArrayList<HashMap<String, String>> selectedItems = new ArrayList<>();

    @Override
    public void N(Activity attachedActivity) {
        super.N(attachedActivity);
        try {
            // The host activity must implement ItemOptionsListener. Otherwise attaching fails with
            // a ClassCastException carrying the activity's name.
            listener = (ItemOptionsListener) attachedActivity;
        } catch (ClassCastException e) {
            throw new ClassCastException(attachedActivity.toString()
                    + " must implement onSomeEventListener");
        }
    }

    public ItemOptionsListener listener;

    /**
     * This is the callback contract the host activity receives through the listener field.
     */
    public interface ItemOptionsListener {
        void onItemChosen(OptionData item);
        void onOptionsReady(ArrayList<OptionItem2> activities, List<String> itemNames,
                            List<OptionRow> optionRows, boolean updateItem);

        void onOptionIdAdded(String optionId);
    }


    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);

        // The arguments bundle may be absent, in which case every field keeps its initial value.
        Bundle bundl = this.q;
        if (bundl != null)

        {
            viewMode = bundl.getInt("someInt", 0);
            String someTitle = bundl.getString("someTitle");
            String someId = bundl.getString("someId");
            menuid = bundl.getString("MenuId");
            formKey = bundl.getString("key_form");
            postToEdit = bundl.getInt("postoedit");
            HashMap<String, ArrayList<HashMap<String, String>>> categoryList =
                    (HashMap<String, ArrayList<HashMap<String, String>>>) bundl.getSerializable("Categorylist");
            parentList = (ArrayList<HashMap<String, String>>) bundl.getSerializable("parentlist_new");
            childList = (HashMap<String, ArrayList<HashMap<String, String>>>) bundl.getSerializable("childlist_new");

            selectedItems = (ArrayList<HashMap<String, String>>) bundl.getSerializable("SelectedItemslist");
            // This empty list is replaced at once by the bundle value, which is null if the key is
            // missing.
            selectedChoices = new ArrayList<>();
            selectedChoices = (ArrayList<OptionItem2>) bundl.getSerializable("SelectedChoiceslist");

        }
        // When the form key is "Order", the fragment edits an existing cart entry, and every
        // MenuDataStore lookup below uses postToEdit as its index. Any other key keeps the "No
        // Update Item" mode.
        if (formKey.equalsIgnoreCase("Order")) {

            mode = "Update Item";
            // The stored order data is copied for the edited position; only some copies are kept
            Collection<?> item = MenuDataStore.entryLists.get(postToEdit);
            new ArrayList<>(item);
            Collection<?> lines = MenuDataStore.lines.get(postToEdit);
            new ArrayList<>(lines);
            optionNames = MenuDataStore.notesLists.get(postToEdit);
            HashMap<String, List<CartItem>> groupedItems = MenuDataStore.groupedItems.get(postToEdit);

            Map<String, String> details = MenuDataStore.detailRows.get(postToEdit);
            // itemDetails becomes a separate map, so edits to it leave the stored row untouched.
            itemDetails = new HashMap<>(details);
            ArrayList<HashMap<String, String>> itemsList = new ArrayList<>();
            itemsList.add(itemDetails);
            new HashMap<>(MenuDataStore.summaryRows.get(postToEdit));
            new HashMap<>(MenuDataStore.mapRows.get(postToEdit));
            new HashMap<>(MenuDataStore.itemMaps.get(postToEdit));
            new HashMap<>(MenuDataStore.pricingMaps.get(postToEdit));
            new HashMap<>(MenuDataStore.sectionMaps.get(postToEdit));
            new HashMap<>(MenuDataStore.optionMaps.get(postToEdit));
            choicesByKey = new HashMap<>(MenuDataStore.extraMaps.get(postToEdit));
            new HashMap<>(MenuDataStore.nestedMaps.get(postToEdit));
            new HashMap<>(MenuDataStore.choiceMaps.get(postToEdit));
            String price0 = itemDetails.get("Price0");
            String thumbnailUrl = itemDetails.get("ThumbnailURL");
            String recipeExist = itemDetails.get("RecipeExist");
            String videoLinkURL = itemDetails.get("VideoLinkURL");
            String categoryStrID = itemDetails.get("CategoryId");
            Object description1 = MenuDataStore.tags;
            String description2 = MenuDataStore.descriptions.get(postToEdit);
            String desc = MenuDataStore.dates.get(postToEdit);
        } else {

            mode = "No Update Item";
        }

        // Mode 0 is Context.MODE_PRIVATE. Of these style values, only the body font and body text
        // color are kept for the adapter.
        SharedPreferences sharedPref56 = l().getSharedPreferences(
                "PageStyles", 0);
        sharedPref56.getString("PageStylesBackgroundColor", "");
        sharedPref56.getString("PageStylesBackgroundImageUrl", "");
        fontFamily = sharedPref56.getString("PageStylesBodyFont", "");
        bodyTextColor = sharedPref56.getString("PageStylesBodyTextColor", "");
        sharedPref56.getString("PageStylesButtonColor", "");
        sharedPref56.getString("PageStylesButtonHighlightColor", "");
        sharedPref56.getString("PageStylesButtonOpacity", "");
        sharedPref56.getString("PageStylesButtonShadowColor", "");
        sharedPref56.getString("PageStylesButtonTextColor", "");
        sharedPref56.getString("PageStylesButtonTextFont", "");
        sharedPref56.getString("PageStylesShowTitle", "");
        sharedPref56.getString("PageStylesTextColor", "");
        sharedPref56.getString("PageStylesTitleBarColor", "");
        sharedPref56.getString("PageStylesTitleBarFont", "");

        final SharedPreferences sharedPref3 = l().getSharedPreferences(
                "RestaurantCurrency", 0);
        // "$" is used whenever no currency has been stored.
        sharedPref3.getString("Currency", "$");
        final SharedPreferences sharedPref1 = l().getSharedPreferences(
                "Homesettings", 0);
        sharedPref1.getString("AppId", "");
        sharedPref1.getString("CompanyId", "");
        final SharedPreferences sharedPref = l().getSharedPreferences(
                "RestaurantName&Icon", 0); // 0 - for private mode
        sharedPref.getString("locationid", "");
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(
                caltaDex.BusinessApp.UI.SoulWaffle.R.layout.itemsfragment1, container,
                false);

        // permitAll lifts StrictMode checks for the calling thread, which is the main thread here,
        // for disk and network access alike. The setting outlives this fragment.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        listView = (ListView) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.OptionsListView);


        // In view mode 1 the list gets a larger top offset and tall dividers. The margin values
        // are raw pixels, not dp.
        if (viewMode == 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 200, 10, 0);
            listView.setLayoutParams(params);
            listView.setDividerHeight(60);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 0);
            listView.setLayoutParams(params);
        }

        try {
            final SharedPreferences sharedPref1 = l().getSharedPreferences(
                    "ItemOptionsListByMenuItemId", 0);
            String jsondataresponse = sharedPref1.getString(
                    "ItemOptionsListByMenuItemIdresponse", "");
            JSONObject json;
            // An empty stored response makes the JSONObject constructor throw JSONException. The
            // catch then leaves the list without an adapter.
            json = new JSONObject(jsondataresponse);
            // The view mode selects the content. Modes below 3 are filled from the stored JSON, 3
            // and 4 build a row with index 0 or 1, and any higher mode builds rows from the
            // bundle's selected items and choices.
            if (viewMode < 3) {
                populateOptions(json, viewMode);
            } else if (viewMode == 3) {
                buildRow(0);
            } else if (viewMode == 4) {
                buildRow(1);
            } else {
                ArrayList<String> lines = new ArrayList<>();
                itemLines = new ArrayList<>();
                for(int k=0; k< selectedItems.size(); k++){
                    // Each line is comma-joined as name, menu id, price, the fixed quantity 1, the
                    // literal "Item" and category id. A comma inside a name would shift the later
                    // fields.
                    lines.add(selectedItems.get(k).get("ItemName") + "," + selectedItems.get(k).get("MenuId")+","+selectedItems.get(k).get("Price0")
                            +"," + 1 + ","+"Item"+","+selectedItems.get(k).get("CategoryId"));
                    // The same lines list is appended on every pass, so each entry of itemLines
                    // refers to one shared list.
                    itemLines.add(lines);
                }

                HashMap<String, String>itemslist1=new HashMap<>();
                ArrayList<HashMap<String,String>> itemslist = new ArrayList<>();
                ArrayList<OptionItem2> choicesList = new ArrayList<>();
                ArrayList<OptionItem2> sizeschoicesList = new ArrayList<>();
                ArrayList<OptionItem2>choicescopyList = new ArrayList<>();

                ArrayList<OptionItem2>choicescopyList1 = new ArrayList<>();
                double tempprice = 0;

                // With four or fewer selected choices, each one is sorted only by parentId and
                // isExtra. Top-level non-extras go to choicescopyList, top-level extras go to
                // choicesList, and the rest go to choicescopyList1.
                if(selectedChoices.size() <= 4){
                    for (int j = 0; j < selectedChoices.size(); j++) {
                        if (selectedChoices.get(j).parentId.equalsIgnoreCase("0") && !(selectedChoices.get(j).isExtra)) {
                            choicescopyList.add(selectedChoices.get(j));
                        } else if (selectedChoices.get(j).parentId.equalsIgnoreCase("0") && selectedChoices.get(j).isExtra) {
                            choicesList.add(selectedChoices.get(j));
                        } else {
                            choicescopyList1.add(selectedChoices.get(j));
                        }
                    }
                }else {
                    // Choices sharing the first choice's group are collected apart
                    for (int i = 0; i < 1; i++) {
                        for (int j = 0; j < selectedChoices.size(); j++) {
                            if (selectedChoices.get(i).groupId.equalsIgnoreCase(selectedChoices.get(j).groupId)) {
                                sizeschoicesList.add(selectedChoices.get(j));
                            } else {
                                if (selectedChoices.get(j).parentId.equalsIgnoreCase("0") && !(selectedChoices.get(j).isExtra)) {
                                    choicescopyList.add(selectedChoices.get(j));
                                } else if (selectedChoices.get(j).parentId.equalsIgnoreCase("0") && selectedChoices.get(j).isExtra) {
                                    choicesList.add(selectedChoices.get(j));
                                } else {
                                    choicescopyList1.add(selectedChoices.get(j));
                                }

                            }
                        }
                    }
                }

               // The first row pairs the first selected item with the first top-level non-extra
               // choice. It is built only when both lists are non-empty.
               if(selectedItems.size() != 0 && choicescopyList.size() != 0) {
                   itemslist1 = new HashMap<>();
                   itemslist1.put("ItemName", selectedItems.get(0).get("ItemName"));
                   itemslist1.put("ItemNamePrice", selectedItems.get(0).get("Price0"));
                   itemslist1.put("ItemParty", choicescopyList.get(0).name);
                   itemslist1.put("ItemPartyPrice", choicescopyList.get(0).price);
                   // Price strings are parsed as doubles, so "5.00" plus "1.50" gives 6.5. A
                   // non-numeric price throws NumberFormatException, and the outer catch then ends
                   // the method before the adapter is set.
                   tempprice = Double.parseDouble(selectedItems.get(0).get("Price0")) + tempprice
                           + Double.parseDouble(choicescopyList.get(0).price);

                   itemslist1.put("ItemPrice", "");
                   itemslist1.put("ItemQuantity", "1");
                   itemslist.add(itemslist1);
               }
               // An extra choice needs at least two entries in choicescopyList1, because index 1
               // is read below whether or not the middle row was added. With fewer entries,
               // IndexOutOfBoundsException reaches the outer catch and no adapter is attached.
               if(choicesList.size()!=0) {
                   itemslist1 = new HashMap<>();
                   itemslist1.put("ItemName", choicesList.get(0).name);
                   itemslist1.put("ItemNamePrice", choicesList.get(0).price);
                   if(choicescopyList1.size()!=0) {
                       itemslist1.put("ItemParty", choicescopyList1.get(0).name);
                       itemslist1.put("ItemPartyPrice", choicescopyList1.get(0).price);
                       // The extra's price is added to the running total only when its middle row
                       // is added.
                       tempprice = Double.parseDouble(choicesList.get(0).price) + tempprice;
                       itemslist1.put("ItemPrice", "");
                       itemslist1.put("ItemQuantity", "1");
                       itemslist.add(itemslist1);
                   }
                   itemslist1 = new HashMap<>();
                   itemslist1.put("ItemName", choicescopyList1.get(1).name);
                   itemslist1.put("ItemNamePrice", choicescopyList1.get(1).price);
                   itemslist1.put("ItemParty", "");
                   itemslist1.put("ItemPartyPrice", choicescopyList1.get(1).price);
                   tempprice = Double.parseDouble(choicescopyList1.get(1).price) + tempprice;
                   // Every choice from the first choice's group adds its price to the total.
                   for (int m = 0; m < sizeschoicesList.size(); m++) {
                       tempprice = tempprice + Double.parseDouble(sizeschoicesList.get(m).price);
                   }
                   // Only this last row carries the summed price; earlier rows leave ItemPrice
                   // empty. For example, item 5.00, party 1.50, extra 2.00, second sub-choice 0.75
                   // and one size 1.00 give "10.25".
                   itemslist1.put("ItemPrice", String.valueOf(tempprice));
                   itemslist1.put("ItemQuantity", "1");
                   itemslist.add(itemslist1);
               }

                // The adapter is also stored in the static field, which the quantity listener
                // below reads. Another instance of this fragment that reaches this branch replaces
                // it.
                final OrderItemsAdapter2 adapter3 = optionsAdapter =
                        new OrderItemsAdapter2(l(), itemslist, fontFamily,
                                bodyTextColor,sizeschoicesList);

                listView.setAdapter(adapter3);
                optionsAdapter.notifyDataSetChanged();

                // A quantity change in the activity applies to every row
                ((MenuListsOptionsActivity) l()).quantityListener = new MenuListsOptionsActivity.QuantityListener() {
                    @Override
                    public void onQuantityChanged(String item) {
                        for (int i=0; i<itemslist.size(); i++) {

                            // The quantity string goes unchanged into every row, so all rows
                            // always show the same quantity.
                            itemslist.get(i).put("ItemQuantity",item);

                        }
                        optionsAdapter.notifyDataSetChanged();
                    }
                };

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

        @Override
        public void U () {
            super.U();
        }
    }
