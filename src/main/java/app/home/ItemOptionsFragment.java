package app.home;

import app.menu.CartItem;
import app.menu.MenuDataStore;
import app.menu.OrderItemsAdapter2;
import app.options.OptionData;
import app.widget.OptionItem;
import app.widget.OptionItem2;
import app.widget.OptionRow;
import app.widget.OptionsAdapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import caltaDex.BusinessApp.activity.MenuListsOptionsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.alerts.ToastHelper;
import app.widget.ChoiceAdapter;
import app.widget.DropdownAdapter;
import app.widget.RowRenderer;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import java.util.Collections;
import java.util.Comparator;
import app.widget.ChoiceAdapter;
import app.widget.DropdownAdapter;
import app.widget.OptionsAdapter;
import app.widget.RowRenderer;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * All state is held in public fields because the anonymous renderers and click listeners run long
 * after the method that created them has returned, and they read and change these same lists.
 * optionsAdapter and orderItemsAdapter are static, so one value is shared by every instance of the
 * fragment. Each build method has its own set of lists, so selections made through a buildRow list
 * are not visible to rows from populateOptions, and the reverse is also true.
 */
public class ItemOptionsFragment extends Fragment {

    /**
     * Found in onCreateView before any build path runs. Every build path ends by putting a new
     * adapter on it, so populateOptions and buildRow must not be called before onCreateView has
     * set it.
     */
    public ListView listView;
    /**
     * Both values come from the "PageStyles" preferences in onCreate with an empty-string default,
     * so a missing key gives "" rather than null. An empty bodyTextColor makes the builders fall
     * back to black (#000000). An empty fontFamily, or a name outside the eight names the builders
     * match, leaves the typeface null, so widgets keep their default font. fontFamily is also
     * passed to ToastHelper for every limit message.
     */
    public String bodyTextColor, fontFamily;
    /**
     * Option ids that populateOptions marks as needing a choice: active options that are not text
     * boxes and that have at least one choice, except check-box options whose MinSize is "0" or
     * empty. Nothing in this class clears the list, so building the same option again appends its
     * id again. It is passed to onOptionsReady together with choiceItems.
     */
    public List<String> selectedOptionIds = new ArrayList<>();
    /**
     * Set only in the "Order" path of onCreate, from MenuDataStore.notesLists at index postToEdit.
     * In every other case it stays null.
     */
    public List<String> optionNames;

    /**
     * In the "Order" path this holds a copy of MenuDataStore.detailRows at postToEdit; otherwise
     * it stays the empty map it starts as. onCreate reads keys such as Price0, ThumbnailURL,
     * RecipeExist, VideoLinkURL and CategoryId from it.
     */
    public HashMap<String, String> itemDetails = new HashMap<>();

    /**
     * In the "Order" path this is a new HashMap built from MenuDataStore.extraMaps at postToEdit.
     * choiceItemsHashMap is then pointed at the same object, so a change made through either name
     * is seen through both. The copy is shallow: the ArrayList values are the store's own lists.
     * populateOptions looks entries up by an option's Id for text boxes and by ChoiceId for
     * choices, and reads only element 0 of each list.
     */
    public HashMap<String, ArrayList<OptionItem2>> choicesByKey = new HashMap<>();

    /**
     * Read from the "someInt" argument with a default of 0, and used by onCreateView to choose the
     * build path. Values below 3 call populateOptions with the value itself as the option index.
     * The value 3 calls buildRow(0), 4 calls buildRow(1), and any other value shows the order
     * summary. A value of 1 also moves the list down with a 200 px top margin.
     */
    public int viewMode;
    /**
     * Set in the summary path of onCreateView. Because it is static, it outlives this fragment's
     * view and is shared by all instances. The quantity listener installed on the activity
     * refreshes whatever adapter this field holds at the moment it runs.
     */
    public static OrderItemsAdapter2 optionsAdapter;

    /**
     * Rows made by buildRow. buildRow replaces it with a new list at the start of each call, so
     * rows from an earlier option never remain. The same list backs the OptionsAdapter and is
     * handed to the listener in onOptionsReady, so the host sees the live rows, not a copy.
     */
    public List<OptionRow> optionRows = new ArrayList<>();

    /**
     * Selections made through the rows that populateOptions builds. Each entry keeps the widget
     * that created it, and the listeners tell the kinds apart by which field is non-null:
     * checkBox, radioButton, spinner, or editText for a text box. In update mode, restored entries
     * are added here while the rows are built and before any row is drawn, so the renderers can
     * re-check their widgets from them.
     */
    public ArrayList<OptionItem2> choiceItems = new ArrayList<>();
    /**
     * Read from the "SelectedChoiceslist" argument and used only by the summary path of
     * onCreateView, which calls size() on it. It must therefore be present in the arguments
     * whenever that path runs.
     */
    public ArrayList<OptionItem2> selectedChoices = new ArrayList<>();

    /**
     * The buildRow counterpart of choiceItems. Each selection made through rows from buildRow is
     * stored here together with the widget that produced it, and restored entries are added to it
     * in update mode.
     */
    public ArrayList<OptionItem2> selectedOptions = new ArrayList<>();

    /**
     * Set from the "MenuId" argument in the same chained assignment as itemKeyPrefix and
     * menuItemId, so all three hold the same value after onCreate.
     */
    public String menuid;
    /**
     * The OptionsAdapter on listView for the current option. Click handlers call
     * notifyDataSetChanged on it after a selection is removed, so every row redraws and re-reads
     * its checked state from the selection lists. The build methods install it after the rows are
     * made and before any row can be drawn or clicked.
     */
    public OptionsAdapter adapter;

    /**
     * Replaced wholesale by the "parentlist_new" argument. A missing key leaves it null.
     */
    public ArrayList<HashMap<String, String>> parentList = new ArrayList<>();
    /**
     * Replaced wholesale by the "childlist_new" argument. A missing key leaves it null.
     */
    public HashMap<String, ArrayList<HashMap<String, String>>> childList = new HashMap<>();

    /**
     * The index used for every MenuDataStore lookup in the "Order" path. getInt gives 0 when
     * "postoedit" is absent, so the first stored entry is used in that case.
     */
    public int postToEdit;

    /**
     * Filled by the summary path of onCreateView with the comma-joined lines built from
     * selectedItems.
     */
    public ArrayList<ArrayList<String>> itemLines = new ArrayList<>();

    /**
     * Controls whether the builders restore earlier selections: only "Update Item" makes them read
     * choiceItemsHashMap or savedOptions. onCreate sets it from key_form each time the fragment is
     * created.
     */
    public String mode = "No Update Item";
    /**
     * Read from "key_form" and may be null. onCreate compares it from the literal side, so a null
     * value simply selects the non-update path.
     */
    public String formKey;
    /**
     * Read from "SelectedItemslist". The summary path formats one line per element and takes the
     * ItemName and Price0 of element 0 for the first row, so Price0 there must parse as a double.
     */
    public ArrayList<HashMap<String, String>> selectedItems = new ArrayList<>();

    /**
     * Ties the fragment to its host when it is attached. The cast makes a host that does not
     * implement ItemOptionsListener fail at attach time instead of later, when a row is clicked.
     * Every build method and row listener calls listener without a null check, so this method must
     * have run first.
     */
    @Override
    public void onAttach(Activity attachedActivity) {
        super.onAttach(attachedActivity);
        try {
            // The only assignment of listener in this class. After it, the same host object
            // receives every callback from both build paths.
            listener = (ItemOptionsListener) attachedActivity;
        } catch (ClassCastException e) {
            // The rethrown exception keeps the type but replaces the message with one that starts
            // with the host's toString(), so the failure points at the activity that lacks the
            // interface.
            throw new ClassCastException(attachedActivity.toString()
                    + " must implement onSomeEventListener");
        }
    }

    /**
     * Called directly, with no null check, from both build methods and from the row click
     * handlers.
     */
    public ItemOptionsListener listener;

    /**
     * Callbacks the host receives as the user picks options. onOptionIdAdded fires as each option
     * that needs a choice is found, onOptionsReady fires after a choice is added or restored, and
     * onItemChosen fires after a check box is unchecked.
     */
    public interface ItemOptionsListener {
        /**
         * Receives the OptionData of the check-box row whose choice was just removed. It is called
         * after the selection list and any sub-options have been updated, and just before all rows
         * are redrawn.
         */
        void onItemChosen(OptionData item);
        /**
         * Receives the live selection list, the list of option ids needing a choice, and the
         * current rows, not copies, so the host sees later changes too. In the shown calls the
         * last argument is true when a check box, or a restored check box, triggered the call, and
         * false for radio buttons.
         */
        void onOptionsReady(ArrayList<OptionItem2> activities, List<String> itemNames,
                            List<OptionRow> optionRows, boolean updateItem);

        /**
         * Called once for each option id appended to optionIds or selectedOptionIds, right after
         * it is appended. Building the same option again therefore reports the id again.
         */
        void onOptionIdAdded(String optionId);
    }


    /**
     * Reads the arguments, decides the mode, restores saved order data in the "Order" case, and
     * reads the style preferences. It calls getActivity() without a check, so it relies on the
     * fragment being attached, which is true during onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments at all, every argument-backed field keeps its initial value: viewMode
        // 0, formKey null, postToEdit 0 and empty selection lists. onCreateView will then build
        // option 0 with populateOptions.
        Bundle bundl = this.getArguments();
        if (bundl != null)

        {
            // "someInt" becomes viewMode, and onCreateView uses it both for the list margins and
            // to pick the build path.
            viewMode = bundl.getInt("someInt", 0);
            String someTitle = bundl.getString("someTitle");
            String someId = bundl.getString("someId");
            // All three fields get the same menu id. itemKeyPrefix and menuItemId form the first
            // part of the key "menuId,optionId,choiceId" stored with each selection. For example,
            // menu id "12", option "7" and choice "42" give "12,7,42".
            itemKeyPrefix = menuItemId = menuid = bundl.getString("MenuId");
            formKey = bundl.getString("key_form");
            postToEdit = bundl.getInt("postoedit");
            // These casts check only the outer class; element types are not checked until an
            // element is used. A missing key gives null, and a value of another class throws
            // ClassCastException out of onCreate, which does not catch it.
            HashMap<String, ArrayList<HashMap<String, String>>> categoryList =
                    (HashMap<String, ArrayList<HashMap<String, String>>>) bundl.getSerializable("Categorylist");
            parentList = (ArrayList<HashMap<String, String>>) bundl.getSerializable("parentlist_new");
            childList = (HashMap<String, ArrayList<HashMap<String, String>>>) bundl.getSerializable("childlist_new");

            selectedItems = (ArrayList<HashMap<String, String>>) bundl.getSerializable("SelectedItemslist");
            selectedChoices = new ArrayList<>();
            // The empty list created on the line before is replaced by the argument value, which
            // is null when the key is absent.
            selectedChoices = (ArrayList<OptionItem2>) bundl.getSerializable("SelectedChoiceslist");

        }
        // Calling equalsIgnoreCase on the literal keeps a null formKey from throwing. Any letter
        // case of "order" selects the update path.
        if ("Order".equalsIgnoreCase(formKey)) {

            mode = "Update Item";
            // The stored order data is copied for the edited position; only some copies are kept
            Collection<?> item = MenuDataStore.entryLists.get(postToEdit);
            new ArrayList<>(item);
            Collection<?> lines = MenuDataStore.lines.get(postToEdit);
            new ArrayList<>(lines);
            // optionNames is the stored list itself, not a copy, so changes made through it reach
            // MenuDataStore.
            optionNames = MenuDataStore.notesLists.get(postToEdit);
            HashMap<String, List<CartItem>> groupedItems = MenuDataStore.groupedItems.get(postToEdit);

            Map<String, String> details = MenuDataStore.detailRows.get(postToEdit);
            // itemDetails is a new HashMap, so later changes to it leave the stored row untouched.
            itemDetails = new HashMap<>(details);
            ArrayList<HashMap<String, String>> itemsList = new ArrayList<>();
            itemsList.add(itemDetails);
            new HashMap<>(MenuDataStore.summaryRows.get(postToEdit));
            new HashMap<>(MenuDataStore.mapRows.get(postToEdit));
            new HashMap<>(MenuDataStore.itemMaps.get(postToEdit));
            new HashMap<>(MenuDataStore.pricingMaps.get(postToEdit));
            new HashMap<>(MenuDataStore.sectionMaps.get(postToEdit));
            new HashMap<>(MenuDataStore.optionMaps.get(postToEdit));
            // Only the outer map is new; its lists are the store's own. choiceItemsHashMap is set
            // to the same object on the next line, and populateOptions reads it only under "Update
            // Item", which is set together with it here.
            choicesByKey = new HashMap<>(MenuDataStore.extraMaps.get(postToEdit));
            choiceItemsHashMap = choicesByKey;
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

            // In this path choiceItemsHashMap stays null and the builders skip every restore step,
            // so all rows start unselected.
            mode = "No Update Item";
        }

        // Of these style values, only the body font and body text
        // color are kept for the adapter.
        SharedPreferences sharedPref56 = getActivity().getSharedPreferences(
                "PageStyles", Context.MODE_PRIVATE);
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

        final SharedPreferences sharedPref3 = getActivity().getSharedPreferences(
                "RestaurantCurrency", Context.MODE_PRIVATE);
        sharedPref3.getString("Currency", "$");
        final SharedPreferences sharedPref1 = getActivity().getSharedPreferences(
                "Homesettings", Context.MODE_PRIVATE);
        sharedPref1.getString("AppId", "");
        sharedPref1.getString("CompanyId", "");
        final SharedPreferences sharedPref = getActivity().getSharedPreferences(
                "RestaurantName&Icon", Context.MODE_PRIVATE); // 0 - for private mode
        sharedPref.getString("locationid", "");
    }

    /**
     * Inflates the layout, sets up the list according to viewMode, then builds its content from
     * the saved JSON response. Any exception after inflation is printed and the view is still
     * returned, so a failure shows an empty or partly set up list instead of crashing the screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(
                caltaDex.BusinessApp.UI.SoulWaffle.R.layout.itemsfragment1, container,
                false);

        // Replaces the calling thread's StrictMode policy with one that permits all operations.
        // Disk or network work done later on this thread, which is the main thread during
        // onCreateView, is then neither reported nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The layout must contain OptionsListView, because every later path sets an adapter on
        // this view.
        listView = (ListView) view.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.OptionsListView);


        // Mode 1 gives the list a 200 px top margin and 60 px dividers; other modes use a 10 px
        // margin and the default divider. LinearLayout.LayoutParams margins are in pixels, so the
        // gaps look different on screens of different densities.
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
            final SharedPreferences sharedPref1 = getActivity().getSharedPreferences(
                    "ItemOptionsListByMenuItemId", Context.MODE_PRIVATE);
            // The default "" makes new JSONObject throw JSONException, which the catch below
            // prints. With no stored response, nothing is built and listView gets no adapter.
            String jsondataresponse = sharedPref1.getString(
                    "ItemOptionsListByMenuItemIdresponse", "");
            JSONObject json;
            json = new JSONObject(jsondataresponse);
            // Modes 0, 1 and 2 are passed on as the index of the single option to show. A negative
            // value makes populateOptions fail to read the array, and its catch then installs an
            // empty list.
            if (viewMode < 3) {
                populateOptions(json, viewMode);
            } else if (viewMode == 3) {
                // buildRow works from optionList and choicesByOption rather than from the JSON
                // just parsed. The argument is the index of the option in optionList.
                buildRow(0);
            } else if (viewMode == 4) {
                buildRow(1);
            } else {
                // Summary path: turns the selected item and up to three of its choices into rows
                // for OrderItemsAdapter2, with the running total on the last row.
                ArrayList<String> lines = new ArrayList<>();
                itemLines = new ArrayList<>();
                for(int k=0; k< selectedItems.size(); k++){
                    // Each line joins ItemName, MenuId, Price0, a quantity of 1, the word Item and
                    // CategoryId with commas, for example "Tea,12,5.00,1,Item,3". A missing key
                    // shows as the text "null" in the line.
                    lines.add(selectedItems.get(k).get("ItemName") + "," + selectedItems.get(k).get("MenuId")+","+selectedItems.get(k).get("Price0")
                            +"," + 1 + ","+"Item"+","+selectedItems.get(k).get("CategoryId"));
                    itemLines.add(lines);
                }

                // The summary sorts the selected choices into three groups. choicescopyList gets
                // top-level choices (ChildChoiceId "0") with no children, choicesList gets
                // top-level choices that have children, and choicescopyList1 gets the rest, which
                // have a parent choice. sizeschoicesList holds the first choice's whole option
                // group when there are more than four choices.
                HashMap<String, String>itemslist1=new HashMap<>();
                ArrayList<HashMap<String,String>> itemslist = new ArrayList<>();
                ArrayList<OptionItem2> choicesList = new ArrayList<>();
                ArrayList<OptionItem2> sizeschoicesList = new ArrayList<>();
                ArrayList<OptionItem2>choicescopyList = new ArrayList<>();

                ArrayList<OptionItem2>choicescopyList1 = new ArrayList<>();
                // Running total of the summary. It is written out only on the last row, as
                // ItemPrice.
                double tempprice = 0;

                // With four or fewer choices, every choice goes into one of the three groups and
                // sizeschoicesList stays empty. getChildChoiceId() must be non-null for each
                // choice, since equalsIgnoreCase is called on it.
                if(selectedChoices.size() <= 4){
                    for (int j = 0; j < selectedChoices.size(); j++) {
                        if (selectedChoices.get(j).getChildChoiceId().equalsIgnoreCase("0") && !(selectedChoices.get(j).getHasChildren())) {
                            choicescopyList.add(selectedChoices.get(j));
                        } else if (selectedChoices.get(j).getChildChoiceId().equalsIgnoreCase("0") && selectedChoices.get(j).getHasChildren()) {
                            choicesList.add(selectedChoices.get(j));
                        } else {
                            choicescopyList1.add(selectedChoices.get(j));
                        }
                    }
                }else {
                    // Choices sharing the first choice's group are collected apart
                    for (int i = 0; i < 1; i++) {
                        // The outer loop runs once, with i = 0, so each choice is compared with
                        // the first one. For example, with five choices whose option ids are 7, 7,
                        // 9, 9 and 11, the two with id 7 (including the first choice itself) go to
                        // sizeschoicesList, and the other three are grouped as described above.
                        for (int j = 0; j < selectedChoices.size(); j++) {
                            if (selectedChoices.get(i).getOptionId().equalsIgnoreCase(selectedChoices.get(j).getOptionId())) {
                                sizeschoicesList.add(selectedChoices.get(j));
                            } else {
                                if (selectedChoices.get(j).getChildChoiceId().equalsIgnoreCase("0") && !(selectedChoices.get(j).getHasChildren())) {
                                    choicescopyList.add(selectedChoices.get(j));
                                } else if (selectedChoices.get(j).getChildChoiceId().equalsIgnoreCase("0") && selectedChoices.get(j).getHasChildren()) {
                                    choicesList.add(selectedChoices.get(j));
                                } else {
                                    choicescopyList1.add(selectedChoices.get(j));
                                }

                            }
                        }
                    }
                }

               // The first row pairs the item with its first plain choice, and both lists must be
               // non-empty. The total starts as the item price plus the choice price; for example,
               // Price0 "5.00" and a choice price "1.50" give 6.5. Both strings must parse as
               // doubles, or the whole summary is abandoned by the catch below.
               if(selectedItems.size() != 0 && choicescopyList.size() != 0) {
                   itemslist1 = new HashMap<>();
                   itemslist1.put("ItemName", selectedItems.get(0).get("ItemName"));
                   itemslist1.put("ItemNamePrice", selectedItems.get(0).get("Price0"));
                   // ItemParty and ItemPartyPrice carry the paired choice's name and price. The
                   // adapter receives them as separate columns of the same row.
                   itemslist1.put("ItemParty", choicescopyList.get(0).getOptionName());
                   itemslist1.put("ItemPartyPrice", choicescopyList.get(0).price);
                   tempprice = Double.parseDouble(selectedItems.get(0).get("Price0")) + tempprice
                           + Double.parseDouble(choicescopyList.get(0).price);

                   // Only the last row gets a total. This row carries an empty ItemPrice and a
                   // quantity of "1".
                   itemslist1.put("ItemPrice", "");
                   itemslist1.put("ItemQuantity", "1");
                   itemslist.add(itemslist1);
               }
               // The last row of an extra choice reads index 1 of choicescopyList1, so it is built
               // only when that list has at least two entries, whether or not the middle row was
               // added.
               if(choicesList.size()!=0) {
                   // The middle row names the first choice that has children and pairs it with the
                   // first sub-choice. The row is added, and its price added to the total, only
                   // when a sub-choice exists. Continuing the example, a price of "2.00" makes the
                   // total 8.5.
                   itemslist1 = new HashMap<>();
                   itemslist1.put("ItemName", choicesList.get(0).getOptionName());
                   itemslist1.put("ItemNamePrice", choicesList.get(0).price);
                   if(choicescopyList1.size()!=0) {
                       itemslist1.put("ItemParty", choicescopyList1.get(0).getOptionName());
                       itemslist1.put("ItemPartyPrice", choicescopyList1.get(0).price);
                       tempprice = Double.parseDouble(choicesList.get(0).price) + tempprice;
                       itemslist1.put("ItemPrice", "");
                       itemslist1.put("ItemQuantity", "1");
                       itemslist.add(itemslist1);
                   }
                   if(choicescopyList1.size() > 1) {
                   itemslist1 = new HashMap<>();
                   // The last row shows the second sub-choice alone, with an empty ItemParty and
                   // its own price repeated as ItemPartyPrice. That price and every price in
                   // sizeschoicesList are added before the total is written. Continuing the
                   // example, a sub-choice at "0.75" and one size choice at "1.00" give 10.25,
                   // stored as "10.25".
                   itemslist1.put("ItemName", choicescopyList1.get(1).getOptionName());
                   itemslist1.put("ItemNamePrice", choicescopyList1.get(1).price);
                   itemslist1.put("ItemParty", "");
                   itemslist1.put("ItemPartyPrice", choicescopyList1.get(1).price);
                   tempprice = Double.parseDouble(choicescopyList1.get(1).price) + tempprice;
                   // Size choices are added only here, so when choicesList is empty, or holds
                   // fewer than two sub-choices, their prices never reach any row and no row
                   // carries a total.
                   for (int m = 0; m < sizeschoicesList.size(); m++) {
                       tempprice = tempprice + Double.parseDouble(sizeschoicesList.get(m).price);
                   }
                   itemslist1.put("ItemPrice", String.valueOf(tempprice));
                   itemslist1.put("ItemQuantity", "1");
                   itemslist.add(itemslist1);
                   }
               }

                // The adapter is kept both in a local variable and in the static field. It also
                // receives sizeschoicesList, the group kept apart above.
                final OrderItemsAdapter2 adapter3 = optionsAdapter =
                        new OrderItemsAdapter2(getActivity(), itemslist, fontFamily,
                                bodyTextColor,sizeschoicesList);

                listView.setAdapter(adapter3);
                optionsAdapter.notifyDataSetChanged();

                // A quantity change in the activity applies to every row
                ((MenuListsOptionsActivity) getActivity()).quantityListener = new MenuListsOptionsActivity.QuantityListener() {
                    @Override
                    public void onQuantityChanged(String item) {
                        for (int i=0; i<itemslist.size(); i++) {

                            // The new quantity string is stored as given in every row; for
                            // example, "2" makes every ItemQuantity "2". No row price is
                            // recomputed here.
                            itemslist.get(i).put("ItemQuantity",item);

                        }
                        // The refresh goes through the static field, so it reaches whichever
                        // summary adapter was created last.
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
        public void onDestroyView () {
            super.onDestroyView();
        }

    public static OrderItemsAdapter2 orderItemsAdapter;

    /**
     * Option rows read by buildRow, one map per option, with keys such as Active,
     * MultipleSelections, MinSize, MaxSize, OptionId and Id. buildRow calls size() on the list and
     * equalsIgnoreCase on Active, MultipleSelections and MinSize, so the list and those values
     * must be non-null.
     */
    public ArrayList<HashMap<String, String>> optionList;

    /**
     * Maps an option id to its choice rows, which have the keys Active, ChoiceId, OptionName,
     * OptionId and OptionPrice. buildRow uses the number of entries in this map as its size value:
     * any non-zero count lets an option build choice rows, and the list for that option's OptionId
     * must then exist.
     */
    public HashMap<String, ArrayList<HashMap<String, String>>> choicesByOption;

    /**
     * Sub-option selections, each tied to a parent choice by ParentChoiceId. When a row from
     * buildRow removes a parent choice that has children, the matching entries here are cleared
     * and removed, so the list must be non-null at that point.
     */
    public ArrayList<OptionItem> subOptions;

    /**
     * Earlier selections that buildRow restores in update mode, keyed by an option's Id for text
     * boxes and by ChoiceId for choices. Only element 0 of each list is read.
     */
    public HashMap<String, ArrayList<OptionItem2>> savedOptions;

    /**
     * Option ids that buildRow marks as needing a choice. buildRow appends to this list without
     * creating it, so it must be non-null before buildRow runs.
     */
    public List<String> optionIds;

    /**
     * Holds the same menu id as menuid. Rows from buildRow use it as the first part of each
     * selection key.
     */
    public String menuItemId;

    /**
     * Builds the rows for the option at selectedPosition in optionList, reading its choices from
     * choicesByOption, and installs a new OptionsAdapter on listView. It does the same work as
     * populateOptions but from map data instead of JSON, and it stores selections in
     * selectedOptions and optionIds. An empty optionList, or an index past its end, installs an
     * empty adapter. Any exception is only printed.
     */
    public void buildRow(int selectedPosition) {
        try {
            // A fresh list on each call, so the adapter built below never shows rows from an
            // earlier option.
            this.optionRows = new ArrayList<>();
            final LayoutInflater inflater = LayoutInflater.from(getActivity());
            // optionList must be non-null. With no options, an empty adapter is installed, the HUD
            // is dismissed, and all of the building below is skipped.
            if (this.optionList.size() == 0) {
                this.adapter = new OptionsAdapter(this.optionRows);
                this.listView.setAdapter(this.adapter);
                AppController.dismissProgressHud();
            } else {
                // The text color is black unless bodyTextColor is non-empty. The menu color
                // settings below may override it again.
                String colorBody = "#000000";
                if (!(this.bodyTextColor == null || this.bodyTextColor.equalsIgnoreCase(""))) {
                    colorBody = this.bodyTextColor;
                }
                Typeface typeface = null;
                // fontFamily must not be null here. The name is matched, ignoring case, against
                // eight fonts bundled as assets; for example "verdana" loads "fonts/verdana
                // regular.ttf". Any other name leaves typeface null, so the rows use the default
                // font.
                if (!this.fontFamily.equalsIgnoreCase("")) {
                    String fontFamilyFile = "";
                    if (this.fontFamily.equalsIgnoreCase("Arial")) {
                        fontFamilyFile = "fonts/arial.ttf";
                    } else if (this.fontFamily.equalsIgnoreCase("Courier New")) {
                        fontFamilyFile = "fonts/courier new.ttf";
                    } else if (this.fontFamily.equalsIgnoreCase("Georgia")) {
                        fontFamilyFile = "fonts/georgia regular.ttf";
                    } else if (this.fontFamily.equalsIgnoreCase("Times New Roman")) {
                        fontFamilyFile = "fonts/times new roman regular.ttf";
                    } else if (this.fontFamily.equalsIgnoreCase("Trebuchet MS")) {
                        fontFamilyFile = "fonts/Trebuchet MS.ttf";
                    } else if (this.fontFamily.equalsIgnoreCase("Verdana")) {
                        fontFamilyFile = "fonts/verdana regular.ttf";
                    } else if (this.fontFamily.equalsIgnoreCase("Cambria")) {
                        fontFamilyFile = "fonts/cambria.ttf";
                    } else if (this.fontFamily.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontFamilyFile = "fonts/franklin gothic book.ttf";
                    }
                    if (!fontFamilyFile.equals("")) {
                        typeface = Typeface.createFromAsset(getActivity().getAssets(), fontFamilyFile);
                    }
                }
                float scale_size = 1.0f;
                // getDimension returns pixels, so dividing by the density gives the text size in
                // dp, truncated to an int. Only 24 dp and 28 dp change the scale, to 1.2 and 1.5.
                // For example, 48 px at density 2.0 is 24 dp and gives 1.2. The value is handed to
                // each choice row's OptionData.
                int textSizeDP = (int) (getResources().getDimension(R.dimen.text_size) / getResources().getDisplayMetrics().density);
                if (textSizeDP != 16) {
                    if (textSizeDP == 24) {
                        scale_size = 1.2f;
                    } else if (textSizeDP == 28) {
                        scale_size = 1.5f;
                    }
                }
                // A non-zero "Length" in MenuColorssettings1 turns on the menu color settings.
                // OptionBGColor then becomes the row background (otherwise #f2f2f2), and
                // OptionTextColor becomes the text color (otherwise bodyTextColor). With no
                // settings the background is #f2f2f2. bodyTextColor must be non-null on these
                // paths, even though the check above allowed null.
                SharedPreferences prfs = getActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                String colorBackground;
                if (prfs.getInt("Length", 0) != 0) {
                    String OptionBGColor = prfs.getString("OptionBGColor", "");
                    String OptionTextColor = prfs.getString("OptionTextColor", "");
                    if (!OptionBGColor.equalsIgnoreCase("")) {
                        colorBackground = OptionBGColor;
                    } else {
                        colorBackground = "#f2f2f2";
                    }
                    if (!OptionTextColor.equalsIgnoreCase("")) {
                        colorBody = OptionTextColor;
                    } else if (!this.bodyTextColor.equalsIgnoreCase("")) {
                        colorBody = this.bodyTextColor;
                    }
                } else {
                    colorBackground = "#f2f2f2";
                    if (!this.bodyTextColor.equalsIgnoreCase("")) {
                        colorBody = this.bodyTextColor;
                    }
                }
                // The loop runs at most once. It starts at selectedPosition, the first test stops
                // it after one pass, and the second test stops it when the index is past the end
                // of the list. So buildRow(1) builds only the second option, and an index past the
                // end builds nothing.
                int i_position = selectedPosition;
                while (i_position <= selectedPosition && i_position < this.optionList.size()) {
                    // Values absent from the map come back as null. At least Active,
                    // MultipleSelections and strMinSize are compared with equalsIgnoreCase below,
                    // so they must be present. Most of the others only travel into OptionData.
                    String Active = this.optionList.get(i_position).get("Active");
                    String Chargable = this.optionList.get(i_position).get("Chargable");
                    String ChoicesQuantity = this.optionList.get(i_position).get("ChoicesQuantity");
                    String ChoicesSelection = this.optionList.get(i_position).get("ChoicesSelection");
                    String FreeOptions = this.optionList.get(i_position).get("FreeOptions");
                    String Id = this.optionList.get(i_position).get("Id");
                    String ItemOptionOrder = this.optionList.get(i_position).get("ItemOptionOrder");
                    String strMaxSize = this.optionList.get(i_position).get("MaxSize");
                    String MenuItemId = this.optionList.get(i_position).get("MenuItemId");
                    String strMinSize = this.optionList.get(i_position).get("MinSize");
                    String MultipleSelections = this.optionList.get(i_position).get("MultipleSelections");
                    String OptionId = this.optionList.get(i_position).get("OptionId");
                    String OptionName = this.optionList.get(i_position).get("OptionName");
                    String OptionPrice = this.optionList.get(i_position).get("OptionPrice");
                    String OptionQuantity = this.optionList.get(i_position).get("OptionQuantity");
                    String QuantitySelection = this.optionList.get(i_position).get("QuantitySelection");
                    String Required = this.optionList.get(i_position).get("Required");
                    String SalePrice = this.optionList.get(i_position).get("SalePrice");
                    String ParentOptionId = this.optionList.get(i_position).get("ParentOptionId");
                    String ParentChoiceId = this.optionList.get(i_position).get("ParentChoiceId");
                    int size;
                    // size is the number of entries in choicesByOption. It is the same for every
                    // option, so any non-empty map lets each active option build choice rows.
                    if (this.choicesByOption.size() != 0) {
                        size = this.choicesByOption.size();
                    } else {
                        size = 0;
                    }
                    // An active option that is not a text box, and that has choices, is recorded
                    // as needing a choice. Check boxes count only when MinSize is set: for
                    // example, MinSize "2" records the id, while "0" or "" does not. Dropdowns and
                    // radio options are always recorded. Each recorded id is also sent to the
                    // listener straight away.
                    if (!MultipleSelections.equalsIgnoreCase("Multiline Textbox") && size != 0 && Active.equalsIgnoreCase("true")) {
                        if (MultipleSelections.equalsIgnoreCase("CheckBoxes")) {
                            if (!strMinSize.equalsIgnoreCase("0") && !strMinSize.equalsIgnoreCase("")) {
                                this.optionIds.add(OptionId);
                                this.listener.onOptionIdAdded(OptionId);
                            }
                        } else {
                            this.optionIds.add(OptionId);
                            this.listener.onOptionIdAdded(OptionId);
                        }
                    }
                    // && binds tighter than ||, so a row is built for an active text-box option or
                    // for an active option with choices. Inactive options get no rows at all.
                    if (MultipleSelections.equalsIgnoreCase("Multiline Textbox") && Active.equalsIgnoreCase("true")
                            || size != 0 && Active.equalsIgnoreCase("true")) {
                        OptionData data = new OptionData(OptionName, Chargable, ChoicesQuantity, ChoicesSelection, FreeOptions, Id, ItemOptionOrder,
                                strMaxSize, MenuItemId, strMinSize, MultipleSelections, OptionId, OptionName, OptionPrice, OptionQuantity,
                                ParentChoiceId, ParentOptionId, QuantitySelection, Required, SalePrice, typeface, colorBackground, colorBody, size);
                        // The header row has no parent. Its renderer draws the option title with
                        // (Req) or (Opt) and any limit notes. It runs each time the adapter draws
                        // the row, not here, so an exception inside it, such as a bad color
                        // string, is not caught by buildRow's try.
                        OptionRow o_dt = new OptionRow(data, null, new RowRenderer() {
                            @Override
                            public View render(OptionRow item) {
                                View rowView = inflater.inflate(R.layout.list_item, null);
                                TextView tvrow = (TextView) rowView.findViewById(R.id.textView);
                                tvrow.setVisibility(View.VISIBLE);
                                OptionData listItem = (OptionData) item.data;
                                String rowTitle = listItem.headerName;
                                // backgroundColor and textColor must be strings that
                                // Color.parseColor accepts, such as "#f2f2f2"; otherwise drawing
                                // the row throws.
                                tvrow.setBackgroundColor(Color.parseColor(listItem.backgroundColor));
                                tvrow.setTypeface(listItem.typeface);
                                String colorRowTitle = listItem.textColor;
                                String txt_minsize;
                                // Check-box titles show (Req) in red when MinSize is neither "0"
                                // nor "", and (Opt) in green otherwise. The Max Selection note
                                // appears only when MaxSize is set and differs from the number of
                                // choices. The quantity note appears only when ChoicesQuantity is
                                // "true" and ChoicesSelection is neither "0" nor "". For example,
                                // MinSize "1", MaxSize "3" and five choices give "Name(Req)" and
                                // then "(Max Selection: 3) (Min Selection: 1)"; with MaxSize "5"
                                // the Max part is left out. MaxSize must parse as an integer when
                                // it is set.
                                if (listItem.headerSelectionType.equalsIgnoreCase("CheckBoxes")) {
                                    if (listItem.headerChoicesQuantity.equalsIgnoreCase("true")) {
                                        if (!listItem.headerChoicesSelection.equalsIgnoreCase("0") && !listItem.headerChoicesSelection.equalsIgnoreCase("")) {
                                            if (!listItem.headerMinSize.equalsIgnoreCase("0") && !listItem.headerMinSize.equalsIgnoreCase("")) {
                                                if (listItem.headerMaxSize.equalsIgnoreCase("0") || listItem.headerMaxSize.equalsIgnoreCase("")
                                                        || listItem.headerChoiceCount == Integer.parseInt(listItem.headerMaxSize)) {
                                                    txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font><br><font color='" + colorRowTitle + "'>(Min Selection: " + listItem.headerMinSize + ")</font><br><font color='red'>Please select " + listItem.headerChoicesSelection + " by quantity</font>";
                                                } else {
                                                    txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font><br><font color='" + colorRowTitle + "'>(Max Selection: " + listItem.headerMaxSize + ") (Min Selection: " + listItem.headerMinSize + ")</font><br><font color='red'>Please select " + listItem.headerChoicesSelection + " by quantity</font>";
                                                }
                                            } else if (listItem.headerMaxSize.equalsIgnoreCase("0") || listItem.headerMaxSize.equalsIgnoreCase("")
                                                    || listItem.headerChoiceCount == Integer.parseInt(listItem.headerMaxSize)) {
                                                txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='#149E49'>(Opt)</font><br><font color='red'>Please select " + listItem.headerChoicesSelection + " by quantity</font>";
                                            } else {
                                                txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='#149E49'>(Opt)</font><br><font color='" + colorRowTitle + "'>(Max Selection: " + listItem.headerMaxSize + ")</font><br><font color='red'>Please select " + listItem.headerChoicesSelection + " by quantity</font>";
                                            }
                                        } else if (listItem.headerMinSize.equalsIgnoreCase("0") || listItem.headerMinSize.equalsIgnoreCase("")) {
                                            if (!listItem.headerMaxSize.equalsIgnoreCase("0") && !listItem.headerMaxSize.equalsIgnoreCase("")
                                                    && listItem.headerChoiceCount != Integer.parseInt(listItem.headerMaxSize)) {
                                                txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='#149E49'>(Opt)</font><br><font color='" + colorRowTitle + "'>(Max Selection: " + listItem.headerMaxSize + ")</font>";
                                            } else {
                                                txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='#149E49'>(Opt)</font>";
                                            }
                                        } else if (listItem.headerMaxSize.equalsIgnoreCase("0") || listItem.headerMaxSize.equalsIgnoreCase("")
                                                || listItem.headerChoiceCount == Integer.parseInt(listItem.headerMaxSize)) {
                                            txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font><br><font color='" + colorRowTitle + "'>(Min Selection: " + listItem.headerMinSize + ")</font>";
                                        } else {
                                            txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font><br><font color='" + colorRowTitle + "'>(Max Selection: " + listItem.headerMaxSize + ") (Min Selection: " + listItem.headerMinSize + ")</font>";
                                        }
                                    } else if (listItem.headerMinSize.equalsIgnoreCase("0") || listItem.headerMinSize.equalsIgnoreCase("")) {
                                        if (!listItem.headerMaxSize.equalsIgnoreCase("0") && !listItem.headerMaxSize.equalsIgnoreCase("")
                                                && listItem.headerChoiceCount != Integer.parseInt(listItem.headerMaxSize)) {
                                            txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='#149E49'>(Opt)</font><br><font color='" + colorRowTitle + "'>(Max Selection: " + listItem.headerMaxSize + ")</font>";
                                        } else {
                                            txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='#149E49'>(Opt)</font>";
                                        }
                                    } else if (listItem.headerMaxSize.equalsIgnoreCase("0") || listItem.headerMaxSize.equalsIgnoreCase("")
                                            || listItem.headerChoiceCount == Integer.parseInt(listItem.headerMaxSize)) {
                                        txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font><br><font color='" + colorRowTitle + "'>(Min Selection: " + listItem.headerMinSize + ")</font>";
                                    } else {
                                        txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font><br><font color='" + colorRowTitle + "'>(Max Selection: " + listItem.headerMaxSize + ") (Min Selection: " + listItem.headerMinSize + ")</font>";
                                    }
                                } else if (listItem.headerSelectionType.equalsIgnoreCase("Dropdown")) {
                                    txt_minsize = "<font color='" + colorRowTitle +
                                            "'>" + rowTitle + "</font><font color='red'>(Req)</font>";
                                } else if (listItem.headerSelectionType.equalsIgnoreCase("Multiline Textbox")) {
                                    txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='#149E49'>(Opt)</font>";
                                } else if (listItem.headerChoicesQuantity.equalsIgnoreCase("true")) {
                                    if (listItem.headerChoicesSelection.equalsIgnoreCase("0") || listItem.headerChoicesSelection.equalsIgnoreCase("")) {
                                        txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font>";
                                    } else {
                                        txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font><br><font color='red'>Please select " + listItem.headerChoicesSelection + " by quantity</font>";
                                    }
                                } else {
                                    txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font>";
                                }
                                // Html.fromHtml turns the font tags into colored spans, so the
                                // name, the marker and each note keep their own colors.
                                tvrow.setText(Html.fromHtml(txt_minsize));
                                return rowView;
                            }
                        });
                        this.optionRows.add(o_dt);
                        // A text-box option gets one extra child row holding an EditText. In
                        // update mode the saved entry is looked up by the option's Id, not its
                        // OptionId. A new OptionItem2 copying that entry's first element,
                        // including its EditText, is added to selectedOptions so the row can
                        // refill the box when drawn.
                        if (MultipleSelections.equalsIgnoreCase("Multiline Textbox")) {
                            if (this.mode.equalsIgnoreCase("Update Item")) {
                                ArrayList<OptionItem2> ai = this.savedOptions.get(Id);
                                if (ai != null) {
                                    OptionItem2 optionItem = new OptionItem2(ai.get(0).getOptionName(), ai.get(0).getOptionId(), ai.get(0).getChoicesQuantity(),
                                            ai.get(0).getChoicesSelection(), ai.get(0).getFreeOptions(), ai.get(0).getMaxSize(), ai.get(0).getMinSize(),
                                            ai.get(0).getMultipleSelections(), ai.get(0).getOptionQuantity(), ai.get(0).getQuantitySelection(),
                                            ai.get(0).getChoiceName(), ai.get(0).getPrice(), ai.get(0).getChoiceId(), ai.get(0).getEditText(),
                                            ai.get(0).getFinalString(), ai.get(0).getOptionIdString(), false);
                                    this.selectedOptions.add(optionItem);
                                }
                            }
                            OptionData multiLineData = new OptionData(OptionName, OptionId, ChoicesQuantity, ChoicesSelection, FreeOptions, strMaxSize, strMinSize,
                                    MultipleSelections, OptionQuantity, QuantitySelection, Id, typeface, scale_size, colorBackground, colorBody, false);
                            OptionRow o_dt2 = new OptionRow(multiLineData, o_dt, new RowRenderer() {
                                @Override
                                public View render(OptionRow item) {
                                    // The text-box row inflates list_multiline_item, whose
                                    // ParentEditText and Edit_layout must exist.
                                    View rowView = inflater.inflate(R.layout.list_multiline_item, null);
                                    final OptionData listItem = (OptionData) item.data;
                                    final EditText UserInput = (EditText) rowView.findViewById(R.id.ParentEditText);
                                    LinearLayout linearlayout_parent = (LinearLayout) rowView.findViewById(R.id.Edit_layout);
                                    UserInput.setTypeface(listItem.typeface);
                                    UserInput.setTextColor(Color.parseColor(listItem.textColor));
                                    linearlayout_parent.setBackgroundColor(Color.parseColor(listItem.backgroundColor));
                                    // The box background must be a GradientDrawable. This code
                                    // runs when the adapter draws the row, outside buildRow's try,
                                    // so a failed cast or a bad color string here is not caught by
                                    // it. The border width comes from the stroke_value dimension,
                                    // in pixels.
                                    GradientDrawable oddbtn = (GradientDrawable) UserInput.getBackground();
                                    float value_stroke = ItemOptionsFragment.this.getResources().getDimension(R.dimen.stroke_value);
                                    oddbtn.setStroke((int) value_stroke, Color.parseColor(listItem.textColor));
                                    oddbtn.setColor(Color.parseColor(listItem.backgroundColor));
                                    // While the box has focus, the parent list is told not to
                                    // intercept touches, so drags scroll the text instead of the
                                    // list. Returning false lets the EditText still handle the
                                    // event. An ACTION_SCROLL event gives interception back to the
                                    // parent and is consumed.
                                    UserInput.setOnTouchListener(new View.OnTouchListener() {
                                        public boolean onTouch(View view, MotionEvent event) {
                                            if (!UserInput.hasFocus()) {
                                                return false;
                                            }
                                            view.getParent().requestDisallowInterceptTouchEvent(true);
                                            if ((event.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_SCROLL) {
                                                return false;
                                            }
                                            view.getParent().requestDisallowInterceptTouchEvent(false);
                                            return true;
                                        }
                                    });
                                    // Keeps at most one text entry per option in selectedOptions,
                                    // matching on selection type, OptionId and a non-null
                                    // editText. Non-empty text moves the cursor to the end and
                                    // updates or adds the entry; empty text removes it.
                                    UserInput.addTextChangedListener(new TextWatcher() {
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                        }

                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        }

                                        public void afterTextChanged(Editable s) {
                                            if (!UserInput.getText().toString().equalsIgnoreCase("")) {
                                                // setSelection only moves the cursor and does not
                                                // change the text, so it does not fire this watcher
                                                // again.
                                                UserInput.setSelection(UserInput.getText().length());
                                                boolean isMultiLineExisted_always = false;
                                                for (int k = 0; k < ItemOptionsFragment.this.selectedOptions.size(); k++) {
                                                    if (ItemOptionsFragment.this.selectedOptions.get(k).getSelectionType().equalsIgnoreCase("Multiline Textbox")
                                                            && ItemOptionsFragment.this.selectedOptions.get(k).getOptionId().equalsIgnoreCase(listItem.optionId)
                                                            && ItemOptionsFragment.this.selectedOptions.get(k).editText != null) {
                                                        // The name is stored trimmed, while the joined
                                                        // string keeps the text as typed. For example, " no
                                                        // ice" gives the name "no ice" and the string " no
                                                        // ice,42,0.00". A text box never adds to the price.
                                                        ItemOptionsFragment.this.selectedOptions.get(k).setChoiceName(UserInput.getText().toString().trim());
                                                        ItemOptionsFragment.this.selectedOptions.get(k).setFinalString(UserInput.getText().toString() + "," + ItemOptionsFragment.this.selectedOptions.get(k).getChoiceId() + ",0.00");
                                                        isMultiLineExisted_always = true;
                                                    }
                                                }
                                                if (!isMultiLineExisted_always) {
                                                    // A new entry is made only when no existing entry
                                                    // matched. It holds UserInput, so the restore loop
                                                    // and later edits can find it. Its key has the form
                                                    // "menuItemId,optionId,choiceId".
                                                    String FinalString = UserInput.getText().toString() + "," + listItem.choiceId + ",0.00";
                                                    String option_id = ItemOptionsFragment.this.menuItemId + "," + listItem.optionId + "," + listItem.choiceId;
                                                    OptionItem2 optionItem2_multiLine = new OptionItem2(
                                                            listItem.optionName,
                                                            listItem.optionId,
                                                            "false",
                                                            listItem.choicesSelection,
                                                            listItem.freeOptions,
                                                            "0",
                                                            "0",
                                                            listItem.selectionType,
                                                            "false",
                                                            listItem.quantitySelection,
                                                            UserInput.getText().toString().trim(),
                                                            "0.00",
                                                            listItem.choiceId,
                                                            UserInput,
                                                            FinalString,
                                                            option_id,
                                                            false);
                                                    ItemOptionsFragment.this.selectedOptions.add(optionItem2_multiLine);
                                                }
                                            } else {
                                                for (int j = 0; j < ItemOptionsFragment.this.selectedOptions.size(); j++) {
                                                    if (ItemOptionsFragment.this.selectedOptions.get(j).getSelectionType().equalsIgnoreCase("Multiline Textbox")
                                                            && ItemOptionsFragment.this.selectedOptions.get(j).getOptionId().equalsIgnoreCase(listItem.optionId)
                                                            && ItemOptionsFragment.this.selectedOptions.get(j).editText != null) {
                                                        // j is stepped back after each removal, so the entry
                                                        // that shifts into slot j is still checked.
                                                        ItemOptionsFragment.this.selectedOptions.remove(j);
                                                        j--;
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    // Refills the box from a stored entry that has a non-empty
                                    // name. setText fires the watcher added above, which updates
                                    // that same entry in place. The entry is then pointed at this
                                    // new EditText, because the row view is rebuilt on each draw.
                                    for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                        if (ItemOptionsFragment.this.selectedOptions.get(i).getSelectionType().equalsIgnoreCase("Multiline Textbox")
                                                && ItemOptionsFragment.this.selectedOptions.get(i).getOptionId().equalsIgnoreCase(listItem.optionId)
                                                && ItemOptionsFragment.this.selectedOptions.get(i).editText != null
                                                && !ItemOptionsFragment.this.selectedOptions.get(i).getChoiceName().equalsIgnoreCase("")) {
                                            UserInput.setText(ItemOptionsFragment.this.selectedOptions.get(i).getChoiceName());
                                            ItemOptionsFragment.this.selectedOptions.get(i).editText = UserInput;
                                        }
                                    }
                                    return rowView;
                                }
                            });
                            this.optionRows.add(o_dt2);
                        } else {
                            // Choice rows: one row per choice for check boxes and radio buttons,
                            // or a single row after the last choice for a dropdown.
                            int i_count = size;
                            if (i_count != 0) {
                                ArrayList<OptionItem2> arrList_radion_dropdown = new ArrayList<>();
                                ArrayList<String> spinnerArray = new ArrayList<>();
                                // The choice quantity values run from "1" to ChoicesSelection. For
                                // example, "3" gives 1, 2 and 3. ChoicesSelection must parse as an
                                // integer whenever ChoicesQuantity is "true" and it is not empty.
                                if (!TextUtils.isEmpty(ChoicesQuantity) && ChoicesQuantity.equalsIgnoreCase("true") && !TextUtils.isEmpty(ChoicesSelection)) {
                                    int choiceLimit = Integer.parseInt(ChoicesSelection);
                                    for (int i = 1; i <= choiceLimit; i++) {
                                        spinnerArray.add(String.valueOf(i));
                                    }
                                }
                                // The choice list for this option must exist in choicesByOption; a
                                // missing key gives null, and the loop below then throws.
                                ArrayList<HashMap<String, String>> arrList_childData = this.choicesByOption.get(OptionId);
                                // the "Pricing" and "Free Options" headings are shown once each
                                int checkboxCount = 0;
                                int childCount = 0;
                                for (int i_position_childs = 0; i_position_childs < arrList_childData.size(); i_position_childs++) {
                                    String Active2 = arrList_childData.get(i_position_childs).get("Active");
                                    String ChoiceId = arrList_childData.get(i_position_childs).get("ChoiceId");
                                    String ChoiceName = arrList_childData.get(i_position_childs).get("OptionName");
                                    String ChoiceOptionId = arrList_childData.get(i_position_childs).get("OptionId");
                                    String ChoicePrice = arrList_childData.get(i_position_childs).get("OptionPrice");
                                    String priceLabel;
                                    // Section headings when free options exist. The first choice
                                    // priced exactly "0.0" is labelled "Free Options", the first
                                    // other choice "Pricing", and later ones "Gone". buildRow
                                    // keeps the map's order, so prices 1.0, 0.0, 2.0, 0.0 give
                                    // Pricing, Free Options, Gone, Gone. With FreeOptions "0" no
                                    // choice gets a heading.
                                    if (FreeOptions.equalsIgnoreCase("0")) {
                                        priceLabel = "";
                                    } else if (ChoicePrice.equalsIgnoreCase("0.0")) {
                                        if (childCount == 0) {
                                            priceLabel = "Free Options";
                                            childCount = 1;
                                        } else {
                                            priceLabel = "Gone";
                                        }
                                    } else if (checkboxCount == 0) {
                                        priceLabel = "Pricing";
                                        checkboxCount = 1;
                                    } else {
                                        priceLabel = "Gone";
                                    }
                                    // In update mode, a saved entry for this ChoiceId is copied
                                    // into a new OptionItem2 together with its widgets, so the
                                    // drawn row can find it checked. Any empty saved
                                    // ChoicesSelection, FreeOptions, MinSize, MaxSize or
                                    // QuantitySelection is filled from the current option's value.
                                    if (this.mode.equalsIgnoreCase("Update Item")) {
                                        ArrayList<OptionItem2> ai2 = this.savedOptions.get(ChoiceId);
                                        if (ai2 != null) {
                                            OptionItem2 optionItem2 = new OptionItem2();
                                            optionItem2.setEditText(ai2.get(0).getEditText());
                                            optionItem2.setRadioButton(ai2.get(0).getRadioButton());
                                            optionItem2.setFinalString(ai2.get(0).getFinalString());
                                            optionItem2.setOptionIdString(ai2.get(0).getOptionIdString());
                                            optionItem2.setSpinner(ai2.get(0).getSpinner());
                                            optionItem2.setQuantity(ai2.get(0).getQuantity());
                                            optionItem2.setCheckBox(ai2.get(0).getCheckBox());
                                            optionItem2.setParentChoiceId(ai2.get(0).getParentChoiceId());
                                            optionItem2.setActive(ai2.get(0).getActive());
                                            optionItem2.setHasSubOptions(ai2.get(0).hasSubOptions());
                                            optionItem2.setDefaultChoice(ai2.get(0).getDefaultChoice());
                                            optionItem2.setChoiceCode(ai2.get(0).getChoiceCode());
                                            optionItem2.setChoiceId(ai2.get(0).getChoiceId());
                                            optionItem2.setChoiceName(ai2.get(0).getChoiceName());
                                            optionItem2.setChoiceQuantity(ai2.get(0).getChoiceQuantity());
                                            optionItem2.setChoiceTag(ai2.get(0).getChoiceTag());
                                            optionItem2.setOptionId(ai2.get(0).getOptionId());
                                            optionItem2.setParentOptionId(ai2.get(0).getParentOptionId());
                                            optionItem2.setPrice(ai2.get(0).getPrice());
                                            optionItem2.setChoicesQuantity(ai2.get(0).getChoicesQuantity());
                                            optionItem2.setMultipleSelections(ai2.get(0).getMultipleSelections());
                                            optionItem2.setOptionQuantity(ai2.get(0).getOptionQuantity());
                                            optionItem2.setOptionName(ai2.get(0).getOptionName());
                                            if (ai2.get(0).getChoicesSelection().equalsIgnoreCase("")) {
                                                optionItem2.setChoicesSelection(ChoicesSelection);
                                            } else {
                                                optionItem2.setChoicesSelection(ai2.get(0).getChoicesSelection());
                                            }
                                            if (ai2.get(0).getFreeOptions().equalsIgnoreCase("")) {
                                                optionItem2.setFreeOptions(FreeOptions);
                                            } else {
                                                optionItem2.setFreeOptions(ai2.get(0).getFreeOptions());
                                            }
                                            if (ai2.get(0).getMinSize().equalsIgnoreCase("")) {
                                                optionItem2.setMinSize(strMinSize);
                                            } else {
                                                optionItem2.setMinSize(ai2.get(0).getMinSize());
                                            }
                                            if (ai2.get(0).getMaxSize().equalsIgnoreCase("")) {
                                                optionItem2.setMaxSize(strMaxSize);
                                            } else {
                                                optionItem2.setMaxSize(ai2.get(0).getMaxSize());
                                            }
                                            if (ai2.get(0).getQuantitySelection().equalsIgnoreCase("")) {
                                                optionItem2.setQuantitySelection(QuantitySelection);
                                            } else {
                                                optionItem2.setQuantitySelection(ai2.get(0).getQuantitySelection());
                                            }
                                            this.selectedOptions.add(optionItem2);
                                        }
                                    }
                                    boolean dropdone;
                                    if (MultipleSelections.equalsIgnoreCase("Dropdown")) {
                                        // Each dropdown choice gets its own Spinner instance only
                                        // so that its OptionItem2 has a non-null spinner. The
                                        // listeners use a non-null spinner to recognise dropdown
                                        // selections. This spinner is not attached to the row that
                                        // is shown.
                                        Spinner spinner = (Spinner) inflater.inflate(R.layout.state_info_dropdown, null).findViewById(R.id.spinner2);
                                        // A "Select One" placeholder heads the list only when
                                        // there is more than one choice. A single-choice dropdown
                                        // therefore starts on its real choice, and the selection
                                        // handler adds that choice at once.
                                        if (i_position_childs == 0 && arrList_childData.size() > 1) {
                                            OptionItem2 selectd_option = new OptionItem2("", "", "", "",
                                                    "", "", "", "", "",
                                                    "", "",
                                                    "", "", "", "Select One", "",
                                                    "", "",
                                                    "", "", spinner,
                                                    "", "", false);
                                            arrList_radion_dropdown.add(selectd_option);
                                        }
                                        // Final_string joins name, id and price, for example
                                        // "Cheese,15,0.50". option_id joins the menu, option and
                                        // choice ids.
                                        String Final_string = ChoiceName + "," + ChoiceId + "," + ChoicePrice;
                                        String option_id = this.menuItemId + "," + ChoiceOptionId + "," + ChoiceId;
                                        OptionItem2 selectd_option = new OptionItem2(
                                                OptionName,
                                                "false",
                                                ChoicesSelection,
                                                FreeOptions,
                                                strMaxSize,
                                                strMinSize,
                                                MultipleSelections,
                                                "false",
                                                QuantitySelection,
                                                Active2,
                                                ParentChoiceId,
                                                "false",
                                                ParentOptionId,
                                                ChoiceId,
                                                ChoiceName,
                                                "1",
                                                "",
                                                ChoiceOptionId,
                                                "",
                                                ChoicePrice,
                                                spinner,
                                                Final_string,
                                                option_id,
                                                false);
                                        // Every real choice, in map order, is appended after the
                                        // optional placeholder, so list positions match the order
                                        // the spinner will show.
                                        arrList_radion_dropdown.add(selectd_option);
                                        // a dropdown gets one row, added after its last choice
                                        dropdone = i_position_childs == arrList_childData.size() - 1;
                                    } else {
                                        dropdone = true;
                                    }
                                    if (dropdone) {
                                        // For a dropdown this runs once, after the last choice, so
                                        // the per-choice fields come from that last choice while
                                        // arrList_radion_dropdown carries every choice. For other
                                        // types it runs once per choice. 0 is passed where
                                        // populateOptions passes the choice's "chlidOption" count.
                                        OptionData o_dataDropdown = new OptionData(
                                                OptionName,
                                                ChoicesQuantity,
                                                ChoicesSelection,
                                                FreeOptions,
                                                strMaxSize,
                                                strMinSize,
                                                MultipleSelections,
                                                OptionQuantity,
                                                QuantitySelection,
                                                Active2,
                                                ParentChoiceId,
                                                "false",
                                                ParentOptionId,
                                                ChoiceId,
                                                ChoiceName,
                                                "1",
                                                "",
                                                ChoiceOptionId,
                                                "",
                                                ChoicePrice,
                                                0,
                                                priceLabel,
                                                arrList_radion_dropdown,
                                                spinnerArray, "1", typeface,
                                                scale_size, colorBackground, colorBody, false);
                                        // Each choice row is given the header o_dt as its parent
                                        // row.
                                        OptionRow o_dataDropdown_2 = new OptionRow(o_dataDropdown, o_dt, new RowRenderer() {
                                            @Override
                                            public View render(OptionRow item) {
                                                View rowView_dropdown;
                                                final OptionData listItem = (OptionData) item.data;
                                                // Both state entries use the same text color, so the
                                                // button tint is the row's text color in either
                                                // state.
                                                ColorStateList colorStates = new ColorStateList(new int[][]{new int[]{-16842910}, new int[]{16842910}}, new int[]{Color.parseColor(listItem.textColor), Color.parseColor(listItem.textColor)});

                                                // Check-box rows inflate list_checkbox_item, which
                                                // must contain the box, its label, the price, the
                                                // heading, the +/- quantity box and the
                                                // choice-quantity spinner.
                                                if (listItem.selectionType.equalsIgnoreCase("CheckBoxes")) {
                                                    rowView_dropdown = inflater.inflate(R.layout.list_checkbox_item, null);
                                                    final CheckBox Checkbox_item2 = (CheckBox) rowView_dropdown.findViewById(R.id.Checkboxitem2);
                                                    LinearLayout linearlayout_para = (LinearLayout) rowView_dropdown.findViewById(R.id.parentlayout);
                                                    LinearLayout linearlayout_para_quantity = (LinearLayout) rowView_dropdown.findViewById(R.id.option_quantity_layout);
                                                    ImageView minus_btn = (ImageView) rowView_dropdown.findViewById(R.id.option_quantity_sub);
                                                    ImageView plus_btn = (ImageView) rowView_dropdown.findViewById(R.id.option_quantity_add);
                                                    final TextView tv_count = (TextView) rowView_dropdown.findViewById(R.id.option_quantity_value);
                                                    TextView txt_freeoption = (TextView) rowView_dropdown.findViewById(R.id.FreeOptionsTitle);
                                                    TextView rowTextView2 = (TextView) rowView_dropdown.findViewById(R.id.CheckboxText);
                                                    TextView txt_sale = (TextView) rowView_dropdown.findViewById(R.id.Price);
                                                    final Spinner spinner_choiceqty = (Spinner) rowView_dropdown.findViewById(R.id.SpinnerChoiceQty);
                                                    LinearLayout parent_spinner = (LinearLayout) rowView_dropdown.findViewById(R.id.Spinner_ChoiceQty_layout);
                                                    rowTextView2.setTypeface(listItem.typeface);
                                                    tv_count.setTypeface(listItem.typeface);
                                                    txt_freeoption.setTypeface(listItem.typeface);
                                                    txt_sale.setTypeface(listItem.typeface);
                                                    rowTextView2.setTextColor(Color.parseColor(listItem.textColor));
                                                    tv_count.setTextColor(Color.parseColor(listItem.textColor));
                                                    txt_sale.setTextColor(Color.parseColor(listItem.textColor));
                                                    linearlayout_para.setBackgroundColor(Color.parseColor(listItem.backgroundColor));
                                                    Checkbox_item2.setButtonTintList(colorStates);
                                                    Checkbox_item2.setScaleX(listItem.scale);
                                                    Checkbox_item2.setScaleY(listItem.scale);
                                                    String rowTitle = listItem.choiceName;
                                                    final String sale = listItem.price;
                                                    rowTextView2.setText(rowTitle);
                                                    // A zero price written as "0", "0.0" or "0.00" is
                                                    // still formatted but made INVISIBLE, which hides it
                                                    // while keeping its space so the names line up.
                                                    // Other prices show with two decimals; for example,
                                                    // "1.5" becomes "$1.50". A price that is not a
                                                    // number throws here.
                                                    if (sale.equalsIgnoreCase("0") || sale.equalsIgnoreCase("0.0") || sale.equalsIgnoreCase("0.00")) {
                                                        txt_sale.setText("$" + String.format("%.02f", Double.valueOf(sale)));
                                                        txt_sale.setVisibility(View.INVISIBLE);
                                                    } else {
                                                        txt_sale.setVisibility(View.VISIBLE);
                                                        StringBuilder stringBuilder10 = new StringBuilder();
                                                        stringBuilder10.append("$");
                                                        stringBuilder10.append(String.format("%.02f", Double.valueOf(sale)));
                                                        txt_sale.setText(stringBuilder10.toString());
                                                    }
                                                    // The heading above a choice comes from its price
                                                    // label. "Free Options" shows the free-choice
                                                    // message with the FreeOptions count, "Pricing"
                                                    // shows the extra-cost message, and "Gone" or ""
                                                    // hides it.
                                                    if (!TextUtils.isEmpty(listItem.freeOptions) && !listItem.freeOptions.equalsIgnoreCase("0")) {
                                                        if (listItem.freeOptionsTitle.equalsIgnoreCase("Free Options")) {
                                                            txt_freeoption.setVisibility(View.VISIBLE);
                                                            txt_freeoption.setText(Html.fromHtml("<font color='red'>Select below Choices with no cost(you have " + listItem.freeOptions + " free options)</font>"));
                                                        } else if (listItem.freeOptionsTitle.equalsIgnoreCase("Pricing")) {
                                                            txt_freeoption.setVisibility(View.VISIBLE);
                                                            txt_freeoption.setText(Html.fromHtml("<font color='red'>Select below Choices for additional pricing</font>"));
                                                        } else {
                                                            txt_freeoption.setVisibility(View.GONE);
                                                        }
                                                    } else {
                                                        txt_freeoption.setVisibility(View.GONE);
                                                    }
                                                    // The +/- quantity box is shown only when
                                                    // OptionQuantity is "true" and QuantitySelection,
                                                    // its upper limit, is neither empty nor "0".
                                                    if (TextUtils.isEmpty(listItem.optionQuantity) || !listItem.optionQuantity.equalsIgnoreCase("true") || listItem.quantitySelection.equalsIgnoreCase("") || listItem.quantitySelection.equalsIgnoreCase("0")) {
                                                        linearlayout_para_quantity.setVisibility(View.GONE);
                                                    } else {
                                                        linearlayout_para_quantity.setVisibility(View.VISIBLE);
                                                        GradientDrawable oddbtn2 = (GradientDrawable) linearlayout_para_quantity.getBackground();
                                                        oddbtn2.setStroke((int) ItemOptionsFragment.this.getResources().getDimension(R.dimen.stroke_value), Color.parseColor(listItem.textColor));
                                                        oddbtn2.setColor(Color.parseColor(listItem.backgroundColor));
                                                    }
                                                    // The per-choice quantity spinner is shown only when
                                                    // ChoicesQuantity is "true". Its entries are the "1"
                                                    // to N list built from ChoicesSelection, and its
                                                    // background must be a LayerDrawable with a
                                                    // VectorDrawable at dropimg.
                                                    if (TextUtils.isEmpty(listItem.choicesQuantity) || !listItem.choicesQuantity.equalsIgnoreCase("true")) {
                                                        parent_spinner.setVisibility(View.GONE);
                                                    } else {
                                                        parent_spinner.setVisibility(View.VISIBLE);
                                                        GradientDrawable oddbtn3 = (GradientDrawable) parent_spinner.getBackground();
                                                        oddbtn3.setStroke((int) ItemOptionsFragment.this.getResources().getDimension(R.dimen.stroke_value), Color.parseColor(listItem.textColor));
                                                        oddbtn3.setColor(Color.parseColor(listItem.backgroundColor));
                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setColor(Color.parseColor(listItem.backgroundColor));
                                                        spinner_choiceqty.setPopupBackgroundDrawable(gd);
                                                        VectorDrawable vectorDrawable = (VectorDrawable) ((LayerDrawable) spinner_choiceqty.getBackground()).findDrawableByLayerId(R.id.dropimg);
                                                        vectorDrawable.setColorFilter(Color.parseColor(listItem.textColor), PorterDuff.Mode.MULTIPLY);
                                                        spinner_choiceqty.setAdapter(new ChoiceAdapter(ItemOptionsFragment.this.getActivity(),
                                                                listItem.quantityList, listItem.typeface, listItem.textColor, listItem.backgroundColor));
                                                        Spinner spinner_choiceqty22 = spinner_choiceqty;
                                                        spinner_choiceqty22.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                                                // Stores the picked quantity on the row data, which
                                                                // a later check copies into the new entry. It also
                                                                // stores it on the stored entry when this choice is
                                                                // already checked.
                                                                listItem.choiceQuantity = spinner_choiceqty.getSelectedItem().toString();
                                                                for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(i).getOptionId().equalsIgnoreCase(listItem.optionId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).getChoiceId().equalsIgnoreCase(listItem.choiceId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).checkBox != null
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).checkBox.isChecked()) {
                                                                        ItemOptionsFragment.this.selectedOptions.get(i).setChoiceQuantity(spinner_choiceqty.getSelectedItem().toString());
                                                                    }
                                                                }
                                                            }

                                                            public void onNothingSelected(AdapterView<?> adapterView) {
                                                            }
                                                        });
                                                    }
                                                    // Tapping the label runs the check box's own click
                                                    // handler, so the same limits apply.
                                                    rowTextView2.setOnClickListener(new View.OnClickListener() {

                                                        public void onClick(View v) {
                                                            Checkbox_item2.performClick();
                                                        }
                                                    });
                                                    // Re-checks the box when a stored entry for this
                                                    // option and choice holds a checked check box. That
                                                    // entry is then pointed at this new box, because
                                                    // rows are rebuilt on each draw. Its count and
                                                    // spinner position are restored too; a stored choice
                                                    // quantity of "3" selects index 2. The listener is
                                                    // told after each restore.
                                                    for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                        if (ItemOptionsFragment.this.selectedOptions.get(i).getOptionId().equalsIgnoreCase(listItem.optionId)
                                                                && ItemOptionsFragment.this.selectedOptions.get(i).getChoiceId().equalsIgnoreCase(listItem.choiceId)
                                                                && ItemOptionsFragment.this.selectedOptions.get(i).checkBox != null
                                                                && ItemOptionsFragment.this.selectedOptions.get(i).checkBox.isChecked()) {
                                                            Checkbox_item2.setChecked(true);
                                                            ItemOptionsFragment.this.selectedOptions.get(i).checkBox = Checkbox_item2;
                                                            tv_count.setText(ItemOptionsFragment.this.selectedOptions.get(i).quantity);
                                                            ItemOptionsFragment.this.selectedOptions.get(i).quantity = tv_count.getText().toString();
                                                            if (!(TextUtils.isEmpty(ItemOptionsFragment.this.selectedOptions.get(i).getChoicesQuantity())
                                                                    || !ItemOptionsFragment.this.selectedOptions.get(i).getChoicesQuantity().equalsIgnoreCase("true"))) {
                                                                spinner_choiceqty.setSelection(Integer.parseInt(ItemOptionsFragment.this.selectedOptions.get(i).getChoiceQuantity()) - 1);
                                                                ItemOptionsFragment.this.selectedOptions.get(i).setChoiceQuantity(spinner_choiceqty.getSelectedItem().toString());
                                                            }
                                                            ItemOptionsFragment.this.listener.onOptionsReady(ItemOptionsFragment.this.selectedOptions, ItemOptionsFragment.this.optionIds, ItemOptionsFragment.this.optionRows, true);
                                                        }
                                                    }
                                                    // The row data starts from the count text in the
                                                    // layout; the +/- buttons keep the two in step.
                                                    listItem.quantity = tv_count.getText().toString();
                                                    plus_btn.setOnClickListener(new View.OnClickListener() {

                                                        public void onClick(View v) {
                                                            String quantity = tv_count.getText().toString();
                                                            // The limit check compares strings, so the count
                                                            // stops when its text equals QuantitySelection. With
                                                            // "3", the count goes 1, 2, 3 and the next tap shows
                                                            // the toast. The new count is copied to the stored
                                                            // entry only when this choice is checked.
                                                            if (quantity.equalsIgnoreCase(listItem.quantitySelection)) {
                                                                StringBuilder stringBuilder = new StringBuilder();
                                                                stringBuilder.append("Maximum quantity is ");
                                                                stringBuilder.append(listItem.quantitySelection);
                                                                ToastHelper.show(ItemOptionsFragment.this.getActivity(), stringBuilder.toString(), ItemOptionsFragment.this.fontFamily);
                                                            } else {
                                                                int FinalCount = Integer.parseInt(quantity) + 1;
                                                                tv_count.setText(String.valueOf(FinalCount));
                                                                listItem.quantity = tv_count.getText().toString();
                                                                for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(i).getOptionId().equalsIgnoreCase(listItem.optionId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).getChoiceId().equalsIgnoreCase(listItem.choiceId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).checkBox != null
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).checkBox.isChecked()) {
                                                                        ItemOptionsFragment.this.selectedOptions.get(i).quantity = tv_count.getText().toString();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    });
                                                    minus_btn.setOnClickListener(new View.OnClickListener() {

                                                        public void onClick(View v) {
                                                            String quantity = tv_count.getText().toString();
                                                            // The count never drops below 1; a tap at 1 does
                                                            // nothing.
                                                            if (Integer.parseInt(quantity) != 1) {
                                                                int FinalCount = Integer.parseInt(quantity) - 1;
                                                                tv_count.setText(String.valueOf(FinalCount));
                                                                listItem.quantity = tv_count.getText().toString();
                                                                for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(i).getOptionId().equalsIgnoreCase(listItem.optionId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).getChoiceId().equalsIgnoreCase(listItem.choiceId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).checkBox != null
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).checkBox.isChecked()) {
                                                                        ItemOptionsFragment.this.selectedOptions.get(i).quantity = tv_count.getText().toString();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    });
                                                    Checkbox_item2.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(View v) {
                                                            CheckBox cb_click = (CheckBox) v;
                                                            if (cb_click.isChecked()) {
                                                                // i counts this option's stored selections that hold
                                                                // a check box, that is, how many boxes of this
                                                                // option are already checked.
                                                                int i = 0;
                                                                for (int j = 0; j < ItemOptionsFragment.this.selectedOptions.size(); j++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(j).getOptionId().equalsIgnoreCase(listItem.optionId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(j).checkBox != null) {
                                                                        i++;
                                                                    }
                                                                }
                                                                boolean canAdd;
                                                                // A free choice is one whose price is exactly "0.0",
                                                                // and it must also fit under freeOptions. Suppose
                                                                // freeOptions is "2" and maxSize is "3". A third
                                                                // free choice is refused when two free ones are
                                                                // already chosen, even though the total is under 3.
                                                                // A maxSize of "0" lifts only the overall limit; the
                                                                // free count still applies. maxSize is parsed before
                                                                // it is compared with "0", so it must hold an integer.
                                                                if (!listItem.freeOptions.equalsIgnoreCase("0") && !listItem.freeOptions.equalsIgnoreCase("")
                                                                        && sale.equalsIgnoreCase("0.0")) {
                                                                    // free choices are limited by the free option count as well
                                                                    int freeCount = 0;
                                                                    for (int j = 0; j < ItemOptionsFragment.this.selectedOptions.size(); j++) {
                                                                        if (ItemOptionsFragment.this.selectedOptions.get(j).getOptionId().equalsIgnoreCase(listItem.optionId)
                                                                                && ItemOptionsFragment.this.selectedOptions.get(j).checkBox != null
                                                                                && ItemOptionsFragment.this.selectedOptions.get(j).price.equalsIgnoreCase("0.0")) {
                                                                            freeCount++;
                                                                        }
                                                                    }
                                                                    canAdd = freeCount < Integer.parseInt(listItem.freeOptions)
                                                                            && (i < Integer.parseInt(listItem.maxSize)
                                                                            || listItem.maxSize.equalsIgnoreCase("0"));
                                                                    if (!canAdd) {
                                                                        cb_click.setChecked(false);
                                                                        // Tells the two reasons for refusal apart. If the
                                                                        // overall limit still has room, the free count was
                                                                        // the cause, so the free-option message is shown and
                                                                        // the click ends. Otherwise the general
                                                                        // between-min-and-max message below is shown.
                                                                        if (listItem.maxSize.equalsIgnoreCase("0") || i < Integer.parseInt(listItem.maxSize)) {
                                                                            StringBuilder stringBuilder11 = new StringBuilder();
                                                                            stringBuilder11.append("This Option allows Only ");
                                                                            stringBuilder11.append(listItem.freeOptions);
                                                                            stringBuilder11.append(" choices");
                                                                            ToastHelper.show(ItemOptionsFragment.this.getActivity(), stringBuilder11.toString(), ItemOptionsFragment.this.fontFamily);
                                                                            return;
                                                                        }
                                                                    }
                                                                } else {
                                                                    // Priced choices, or any choice when free options
                                                                    // are off, face only the overall limit. For example,
                                                                    // maxSize "2" with two boxes already checked refuses
                                                                    // a third.
                                                                    canAdd = i < Integer.parseInt(listItem.maxSize)
                                                                            || listItem.maxSize.equalsIgnoreCase("0");
                                                                    if (!canAdd) {
                                                                        cb_click.setChecked(false);
                                                                    }
                                                                }
                                                                if (!canAdd) {
                                                                    StringBuilder stringBuilder12 = new StringBuilder();
                                                                    stringBuilder12.append("This Option allows  between ");
                                                                    stringBuilder12.append(listItem.minSize);
                                                                    stringBuilder12.append(" and ");
                                                                    stringBuilder12.append(listItem.maxSize);
                                                                    stringBuilder12.append(" choices");
                                                                    ToastHelper.show(ItemOptionsFragment.this.getActivity(), stringBuilder12.toString(), ItemOptionsFragment.this.fontFamily);
                                                                    return;
                                                                }
                                                                // The new entry keeps cb_click, so later code can
                                                                // test whether it is still checked. It also keeps
                                                                // the keys "name,id,price" and
                                                                // "menuItemId,optionId,choiceId". It is marked as
                                                                // having children when the row data's
                                                                // childOptionCount is above zero.
                                                                String Final_string = listItem.choiceName + "," + listItem.choiceId + "," + listItem.price;
                                                                String option_id = ItemOptionsFragment.this.menuItemId + "," + listItem.optionId + "," + listItem.choiceId;
                                                                OptionItem2 optionItem = new OptionItem2(listItem.optionName,
                                                                        listItem.choicesQuantity,
                                                                        listItem.choicesSelection,
                                                                        listItem.freeOptions,
                                                                        listItem.maxSize,
                                                                        listItem.minSize,
                                                                        listItem.selectionType,
                                                                        listItem.optionQuantity,
                                                                        listItem.quantitySelection,
                                                                        listItem.choiceActive,
                                                                        listItem.childChoiceId,
                                                                        listItem.childExist,
                                                                        listItem.childOptionId,
                                                                        listItem.choiceId,
                                                                        listItem.choiceName,
                                                                        listItem.choiceQuantity,
                                                                        listItem.choicesOrder,
                                                                        listItem.optionId,
                                                                        listItem.orderListId,
                                                                        listItem.price,
                                                                        listItem.quantity,
                                                                        cb_click,
                                                                        Final_string,
                                                                        option_id,
                                                                        listItem.childOptionCount > 0);
                                                                ItemOptionsFragment.this.selectedOptions.add(optionItem);
                                                                // The host receives the live list and true, marking
                                                                // a check-box change.
                                                                ItemOptionsFragment.this.listener.onOptionsReady(ItemOptionsFragment.this.selectedOptions, ItemOptionsFragment.this.optionIds, ItemOptionsFragment.this.optionRows, true);
                                                            } else {
                                                                // Unchecking removes the stored entry for this
                                                                // option and choice. Its box is unchecked, the count
                                                                // text goes back to "1", the choice quantity and
                                                                // spinner are reset to the first entry, and its
                                                                // sub-options are cleared before it is removed.
                                                                for (int k = 0; k < ItemOptionsFragment.this.selectedOptions.size(); k++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(k).getOptionId().equalsIgnoreCase(listItem.optionId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(k).getChoiceId().equalsIgnoreCase(listItem.choiceId)) {
                                                                        ItemOptionsFragment.this.selectedOptions.get(k).checkBox.setChecked(false);
                                                                        tv_count.setText("1");
                                                                        listItem.choiceQuantity = tv_count.getText().toString();
                                                                        ItemOptionsFragment.this.selectedOptions.get(k).setChoiceQuantity(tv_count.getText().toString());
                                                                        if (!(TextUtils.isEmpty(ItemOptionsFragment.this.selectedOptions.get(k).getChoicesQuantity())
                                                                                || !ItemOptionsFragment.this.selectedOptions.get(k).getChoicesQuantity().equalsIgnoreCase("true"))) {
                                                                            spinner_choiceqty.setSelection(0);
                                                                            ItemOptionsFragment.this.selectedOptions.get(k).setChoiceQuantity(spinner_choiceqty.getSelectedItem().toString());
                                                                        }
                                                                        if (ItemOptionsFragment.this.selectedOptions.get(k).getHasChildren()) {
                                                                            // Sub-options under the removed choice are found by
                                                                            // ParentChoiceId. A check box or radio button is
                                                                            // unchecked, a text entry is marked unchecked and
                                                                            // emptied, a spinner entry is simply removed, and an
                                                                            // entry with no widget is skipped and kept. i is
                                                                            // stepped back after each removal so that no entry
                                                                            // is missed.
                                                                            for (int i = 0; i < ItemOptionsFragment.this.subOptions.size(); i++) {
                                                                                if (ItemOptionsFragment.this.subOptions.get(i).getParentChoiceId().equalsIgnoreCase(ItemOptionsFragment.this.selectedOptions.get(k).getChoiceId())) {
                                                                                    if (ItemOptionsFragment.this.subOptions.get(i).checkBox != null) {
                                                                                        ItemOptionsFragment.this.subOptions.get(i).checkBox.setChecked(false);
                                                                                    } else if (ItemOptionsFragment.this.subOptions.get(i).radioButton != null) {
                                                                                        ItemOptionsFragment.this.subOptions.get(i).radioButton.setChecked(false);
                                                                                    } else if (ItemOptionsFragment.this.subOptions.get(i).editText != null) {
                                                                                        ItemOptionsFragment.this.subOptions.get(i).checked = false;
                                                                                        ItemOptionsFragment.this.subOptions.get(i).editText.setText("");
                                                                                    } else if (ItemOptionsFragment.this.subOptions.get(i).spinner == null) {
                                                                                        continue;
                                                                                    }
                                                                                    ItemOptionsFragment.this.subOptions.remove(i);
                                                                                    i--;
                                                                                }
                                                                            }
                                                                        }
                                                                        ItemOptionsFragment.this.selectedOptions.remove(k);
                                                                    }
                                                                }
                                                                // After the removal the host receives the row data,
                                                                // and every row is redrawn so the other rows re-read
                                                                // their state.
                                                                ItemOptionsFragment.this.listener.onItemChosen(listItem);
                                                                ItemOptionsFragment.this.adapter.notifyDataSetChanged();
                                                            }
                                                        }
                                                    });
                                                } else if (listItem.selectionType.equalsIgnoreCase("Dropdown")) {
                                                    // Dropdown rows inflate state_info_dropdown and show
                                                    // one Spinner over all of the option's choices.
                                                    rowView_dropdown = inflater.inflate(R.layout.state_info_dropdown, null);
                                                    Spinner spinner = (Spinner) rowView_dropdown.findViewById(R.id.spinner2);
                                                    LinearLayout spinnerParent = (LinearLayout) rowView_dropdown.findViewById(R.id.SpinnerLayout);
                                                    GradientDrawable gd = new GradientDrawable();
                                                    gd.setColor(Color.parseColor(listItem.backgroundColor));
                                                    spinner.setPopupBackgroundDrawable(gd);
                                                    spinnerParent.setBackgroundColor(Color.parseColor(listItem.backgroundColor));
                                                    // The spinner background must be a LayerDrawable
                                                    // whose shape_id layer is a GradientDrawable and
                                                    // whose bitmapimg layer is a BitmapDrawable. The
                                                    // border and the arrow take the text color.
                                                    LayerDrawable layerDrawable = (LayerDrawable) spinner.getBackground();
                                                    GradientDrawable shape = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.shape_id);
                                                    float value_stroke = ItemOptionsFragment.this.getResources().getDimension(R.dimen.stroke_value);
                                                    shape.setStroke((int) value_stroke, Color.parseColor(listItem.textColor));
                                                    shape.setColor(Color.parseColor(listItem.backgroundColor));
                                                    BitmapDrawable bitmapDrawable = (BitmapDrawable) layerDrawable.findDrawableByLayerId(R.id.bitmapimg);
                                                    bitmapDrawable.setColorFilter(Color.parseColor(listItem.textColor), PorterDuff.Mode.MULTIPLY);
                                                    spinner.setAdapter(new DropdownAdapter(ItemOptionsFragment.this.getActivity(),
                                                            listItem.dropdownChoices, listItem.typeface, listItem.textColor, listItem.backgroundColor));
                                                    // Hides the soft keyboard when the spinner is
                                                    // touched. Returning false lets the spinner still
                                                    // open its list.
                                                    spinner.setOnTouchListener(new View.OnTouchListener() {
                                                        public boolean onTouch(View v, MotionEvent event) {
                                                            ((InputMethodManager) ItemOptionsFragment.this.getActivity()
                                                                    .getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
                                                            return false;
                                                        }
                                                    });
                                                    // Restores the shown choice: a stored dropdown entry
                                                    // with the same option and choice ids selects that
                                                    // position. dropdownChoices includes the "Select
                                                    // One" placeholder at position 0 when present, so
                                                    // these positions match the adapter's.
                                                    for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                        if (ItemOptionsFragment.this.selectedOptions.get(i).spinner != null) {
                                                            for (int j = 0; j < listItem.dropdownChoices.size(); j++) {
                                                                if (ItemOptionsFragment.this.selectedOptions.get(i).getOptionId().equalsIgnoreCase(listItem.dropdownChoices.get(j).getOptionId())
                                                                        && ItemOptionsFragment.this.selectedOptions.get(i).getChoiceId().equalsIgnoreCase(listItem.dropdownChoices.get(j).getChoiceId())) {
                                                                    spinner.setSelection(j);
                                                                }
                                                            }
                                                        }
                                                    }
                                                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        // Drops this option's earlier dropdown entries, then
                                                        // adds the picked OptionItem2 itself, not a copy,
                                                        // unless it is the placeholder. Choosing "Select
                                                        // One" therefore leaves the dropdown with no
                                                        // selection.
                                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                            for (int j = 0; j < ItemOptionsFragment.this.selectedOptions.size(); j++) {
                                                                if (ItemOptionsFragment.this.selectedOptions.get(j).getOptionId().equalsIgnoreCase(listItem.optionId)) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(j).spinner != null) {
                                                                        ItemOptionsFragment.this.selectedOptions.remove(j);
                                                                    }
                                                                }
                                                            }
                                                            if (!listItem.dropdownChoices.get(i).getChoiceName().equalsIgnoreCase("Select One")) {
                                                                ItemOptionsFragment.this.selectedOptions.add(listItem.dropdownChoices.get(i));
                                                            }
                                                        }

                                                        public void onNothingSelected(AdapterView<?> adapterView) {
                                                        }
                                                    });
                                                } else {
                                                    // Radio rows use the same price, quantity and
                                                    // choice-quantity widgets as check boxes, but follow
                                                    // single-choice rules.
                                                    rowView_dropdown = inflater.inflate(R.layout.list_radio_item, null);
                                                    final RadioButton Radio_item2 = (RadioButton) rowView_dropdown.findViewById(R.id.RadioButton2);
                                                    LinearLayout linearlayout_para2 = (LinearLayout) rowView_dropdown.findViewById(R.id.parentlayout2);
                                                    LinearLayout linearlayout_para_quantity2 = (LinearLayout) rowView_dropdown.findViewById(R.id.option_quantity_layout);
                                                    ImageView minus_btn2 = (ImageView) rowView_dropdown.findViewById(R.id.option_quantity_sub);
                                                    ImageView plus_btn2 = (ImageView) rowView_dropdown.findViewById(R.id.option_quantity_add);
                                                    final TextView tv_count2 = (TextView) rowView_dropdown.findViewById(R.id.option_quantity_value);
                                                    TextView txt_freeoption2 = (TextView) rowView_dropdown.findViewById(R.id.RadiobtnText);
                                                    TextView txt_sale2 = (TextView) rowView_dropdown.findViewById(R.id.Price);
                                                    final Spinner spinner_choiceqty2 = (Spinner) rowView_dropdown.findViewById(R.id.SpinnerChoiceQty2);
                                                    LinearLayout parent_spinner2 = (LinearLayout) rowView_dropdown.findViewById(R.id.Spinner_ChoiceQty_layout2);
                                                    txt_freeoption2.setTypeface(listItem.typeface);
                                                    txt_sale2.setTypeface(listItem.typeface);
                                                    tv_count2.setTypeface(listItem.typeface);
                                                    txt_freeoption2.setTextColor(Color.parseColor(listItem.textColor));
                                                    txt_sale2.setTextColor(Color.parseColor(listItem.textColor));
                                                    tv_count2.setTextColor(Color.parseColor(listItem.textColor));
                                                    linearlayout_para2.setBackgroundColor(Color.parseColor(listItem.backgroundColor));
                                                    Radio_item2.setButtonTintList(colorStates);
                                                    Radio_item2.setScaleX(listItem.scale);
                                                    Radio_item2.setScaleY(listItem.scale);
                                                    // The button starts from the row data's selected
                                                    // flag. The restore loop below may then check it
                                                    // from the stored entries.
                                                    Radio_item2.setChecked(listItem.selected);
                                                    txt_freeoption2.setText(listItem.choiceName);
                                                    String sale2 = listItem.price;
                                                    if (sale2.equalsIgnoreCase("0") || sale2.equalsIgnoreCase("0.0") || sale2.equalsIgnoreCase("0.00")) {
                                                        txt_sale2.setText("$" + String.format("%.02f", Double.valueOf(sale2)));
                                                        txt_sale2.setVisibility(View.INVISIBLE);
                                                    } else {
                                                        txt_sale2.setVisibility(View.VISIBLE);
                                                        StringBuilder stringBuilder13 = new StringBuilder();
                                                        stringBuilder13.append("$");
                                                        stringBuilder13.append(String.format("%.02f", Double.valueOf(sale2)));
                                                        txt_sale2.setText(stringBuilder13.toString());
                                                    }
                                                    if (TextUtils.isEmpty(listItem.optionQuantity) || !listItem.optionQuantity.equalsIgnoreCase("true") || listItem.quantitySelection.equalsIgnoreCase("") || listItem.quantitySelection.equalsIgnoreCase("0")) {
                                                        linearlayout_para_quantity2.setVisibility(View.GONE);
                                                    } else {
                                                        linearlayout_para_quantity2.setVisibility(View.VISIBLE);
                                                        GradientDrawable oddbtn4 = (GradientDrawable) linearlayout_para_quantity2.getBackground();
                                                        oddbtn4.setStroke((int) ItemOptionsFragment.this.getResources().getDimension(R.dimen.stroke_value), Color.parseColor(listItem.textColor));
                                                        oddbtn4.setColor(Color.parseColor(listItem.backgroundColor));
                                                    }
                                                    if (TextUtils.isEmpty(listItem.choicesQuantity) || !listItem.choicesQuantity.equalsIgnoreCase("true")) {
                                                        parent_spinner2.setVisibility(View.GONE);
                                                    } else {
                                                        parent_spinner2.setVisibility(View.VISIBLE);
                                                        GradientDrawable oddbtn5 = (GradientDrawable) parent_spinner2.getBackground();
                                                        oddbtn5.setStroke((int) ItemOptionsFragment.this.getResources().getDimension(R.dimen.stroke_value), Color.parseColor(listItem.textColor));
                                                        oddbtn5.setColor(Color.parseColor(listItem.backgroundColor));
                                                        GradientDrawable gd2 = new GradientDrawable();
                                                        gd2.setColor(Color.parseColor(listItem.backgroundColor));
                                                        spinner_choiceqty2.setPopupBackgroundDrawable(gd2);
                                                        VectorDrawable vectorDrawable2 = (VectorDrawable) ((LayerDrawable) spinner_choiceqty2.getBackground()).findDrawableByLayerId(R.id.dropimg);
                                                        vectorDrawable2.setColorFilter(Color.parseColor(listItem.textColor), PorterDuff.Mode.MULTIPLY);
                                                        spinner_choiceqty2.setAdapter(new ChoiceAdapter(ItemOptionsFragment.this.getActivity(),
                                                                listItem.quantityList, listItem.typeface, listItem.textColor, listItem.backgroundColor));
                                                        Spinner spinner_choiceqty22 = spinner_choiceqty2;
                                                        spinner_choiceqty22.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                                // Stores the picked quantity on the row data, and on
                                                                // the stored entry when this choice's radio button
                                                                // is checked.
                                                                listItem.choiceQuantity = spinner_choiceqty2.getSelectedItem().toString();
                                                                for (int k = 0; k < ItemOptionsFragment.this.selectedOptions.size(); k++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(k).getOptionId().equalsIgnoreCase(listItem.optionId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(k).getChoiceId().equalsIgnoreCase(listItem.choiceId)) {
                                                                        if (ItemOptionsFragment.this.selectedOptions.get(k).radioButton != null && ItemOptionsFragment.this.selectedOptions.get(k).radioButton.isChecked()) {
                                                                            ItemOptionsFragment.this.selectedOptions.get(k).setChoiceQuantity(spinner_choiceqty2.getSelectedItem().toString());
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            public void onNothingSelected(AdapterView<?> adapterView) {
                                                            }
                                                        });
                                                    }
                                                    txt_freeoption2.setOnClickListener(new View.OnClickListener() {

                                                        public void onClick(View v) {
                                                            Radio_item2.performClick();
                                                        }
                                                    });
                                                    listItem.quantity = tv_count2.getText().toString();
                                                    plus_btn2.setOnClickListener(new View.OnClickListener() {

                                                        public void onClick(View v) {
                                                            String quantity = tv_count2.getText().toString();
                                                            // Same string-based limit as the check-box stepper.
                                                            // The count is copied only to a stored entry whose
                                                            // radio button is checked.
                                                            if (quantity.equalsIgnoreCase(listItem.quantitySelection)) {
                                                                StringBuilder stringBuilder = new StringBuilder();
                                                                stringBuilder.append("Maximum quantity is ");
                                                                stringBuilder.append(listItem.quantitySelection);
                                                                ToastHelper.show(ItemOptionsFragment.this.getActivity(), stringBuilder.toString(), ItemOptionsFragment.this.fontFamily);
                                                            } else {
                                                                int FinalCount = Integer.parseInt(quantity) + 1;
                                                                tv_count2.setText(String.valueOf(FinalCount));
                                                                listItem.quantity = tv_count2.getText().toString();
                                                                for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(i).getOptionId().equalsIgnoreCase(listItem.optionId)) {
                                                                        if (ItemOptionsFragment.this.selectedOptions.get(i).getChoiceId().equalsIgnoreCase(listItem.choiceId)) {
                                                                            if (ItemOptionsFragment.this.selectedOptions.get(i).radioButton != null && ItemOptionsFragment.this.selectedOptions.get(i).radioButton.isChecked()) {
                                                                                ItemOptionsFragment.this.selectedOptions.get(i).quantity = tv_count2.getText().toString();
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    });
                                                    minus_btn2.setOnClickListener(new View.OnClickListener() {

                                                        public void onClick(View v) {
                                                            String quantity = tv_count2.getText().toString();
                                                            // The count never drops below 1.
                                                            if (Integer.parseInt(quantity) != 1) {
                                                                int FinalCount = Integer.parseInt(quantity) - 1;
                                                                tv_count2.setText(String.valueOf(FinalCount));
                                                                listItem.quantity = tv_count2.getText().toString();
                                                                for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(i).getOptionId().equalsIgnoreCase(listItem.optionId)) {
                                                                        if (ItemOptionsFragment.this.selectedOptions.get(i).getChoiceId().equalsIgnoreCase(listItem.choiceId)) {
                                                                            if (ItemOptionsFragment.this.selectedOptions.get(i).radioButton != null && ItemOptionsFragment.this.selectedOptions.get(i).radioButton.isChecked()) {
                                                                                ItemOptionsFragment.this.selectedOptions.get(i).quantity = tv_count2.getText().toString();
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    });
                                                    // Re-checks this button from a stored entry that
                                                    // holds a checked radio button, and rebinds the
                                                    // entry to this new button. The listener is then
                                                    // told, with false as the radio flag.
                                                    for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                        if (ItemOptionsFragment.this.selectedOptions.get(i).getOptionId().equalsIgnoreCase(listItem.optionId)
                                                                && ItemOptionsFragment.this.selectedOptions.get(i).getChoiceId().equalsIgnoreCase(listItem.choiceId)
                                                                && ItemOptionsFragment.this.selectedOptions.get(i).radioButton != null
                                                                && ItemOptionsFragment.this.selectedOptions.get(i).radioButton.isChecked()) {
                                                            Radio_item2.setChecked(true);
                                                            ItemOptionsFragment.this.selectedOptions.get(i).radioButton = Radio_item2;
                                                            tv_count2.setText(ItemOptionsFragment.this.selectedOptions.get(i).quantity);
                                                            ItemOptionsFragment.this.selectedOptions.get(i).quantity = tv_count2.getText().toString();
                                                            if (!(TextUtils.isEmpty(ItemOptionsFragment.this.selectedOptions.get(i).getChoicesQuantity())
                                                                    || !ItemOptionsFragment.this.selectedOptions.get(i).getChoicesQuantity().equalsIgnoreCase("true"))) {
                                                                spinner_choiceqty2.setSelection(Integer.parseInt(ItemOptionsFragment.this.selectedOptions.get(i).getChoiceQuantity()) - 1);
                                                                ItemOptionsFragment.this.selectedOptions.get(i).setChoiceQuantity(spinner_choiceqty2.getSelectedItem().toString());
                                                            }
                                                            ItemOptionsFragment.this.listener.onOptionsReady(ItemOptionsFragment.this.selectedOptions, ItemOptionsFragment.this.optionIds, ItemOptionsFragment.this.optionRows, false);
                                                        }
                                                    }
                                                    // Applies the single-choice rule for one option. If
                                                    // any stored entry already has this choice id, the
                                                    // click changes nothing. Otherwise stored radio
                                                    // entries of this option are unchecked, their
                                                    // quantities are reset to "1" where used, their
                                                    // sub-options are cleared, and they are removed.
                                                    // Then this choice is checked and stored.
                                                    Radio_item2.setOnClickListener(new View.OnClickListener() {

                                                        public void onClick(View v) {
                                                            boolean choicetemExists = false;
                                                            RadioButton rb_click = (RadioButton) v;
                                                            for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                                // The match is on choice id alone, across all
                                                                // options.
                                                                if (ItemOptionsFragment.this.selectedOptions.get(i).getChoiceId().equalsIgnoreCase(listItem.choiceId)) {
                                                                    choicetemExists = true;
                                                                }
                                                            }
                                                            if (!choicetemExists) {
                                                                for (int j = 0; j < ItemOptionsFragment.this.selectedOptions.size(); j++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(j).getOptionId().equalsIgnoreCase(listItem.optionId)) {
                                                                        if (ItemOptionsFragment.this.selectedOptions.get(j).radioButton != null) {
                                                                            ItemOptionsFragment.this.selectedOptions.get(j).radioButton.setChecked(false);
                                                                            // The +/- count is reset only where the quantity box
                                                                            // is in use, that is, OptionQuantity "true" with a
                                                                            // QuantitySelection other than "" or "0". The choice
                                                                            // quantity is reset only where ChoicesQuantity is
                                                                            // "true".
                                                                            if (!(TextUtils.isEmpty(ItemOptionsFragment.this.selectedOptions.get(j).getOptionQuantity())
                                                                                    || !ItemOptionsFragment.this.selectedOptions.get(j).getOptionQuantity().equalsIgnoreCase("true")
                                                                                    || ItemOptionsFragment.this.selectedOptions.get(j).getQuantitySelection().equalsIgnoreCase("")
                                                                                    || ItemOptionsFragment.this.selectedOptions.get(j).getQuantitySelection().equalsIgnoreCase("0"))) {
                                                                                ItemOptionsFragment.this.selectedOptions.get(j).quantity = "1";
                                                                            }
                                                                            if (!(TextUtils.isEmpty(ItemOptionsFragment.this.selectedOptions.get(j).getChoicesQuantity())
                                                                                    || !ItemOptionsFragment.this.selectedOptions.get(j).getChoicesQuantity().equalsIgnoreCase("true"))) {
                                                                                ItemOptionsFragment.this.selectedOptions.get(j).setChoiceQuantity("1");
                                                                            }
                                                                            if (ItemOptionsFragment.this.selectedOptions.get(j).getHasChildren()) {
                                                                                // Sub-options under the old choice are cleared and
                                                                                // removed in the same way as in the check-box path,
                                                                                // with i stepped back after each removal.
                                                                                for (int i = 0; i < ItemOptionsFragment.this.subOptions.size(); i++) {
                                                                                    if (ItemOptionsFragment.this.subOptions.get(i).getParentChoiceId().equalsIgnoreCase(ItemOptionsFragment.this.selectedOptions.get(j).getChoiceId())) {
                                                                                        if (ItemOptionsFragment.this.subOptions.get(i).checkBox != null) {
                                                                                            ItemOptionsFragment.this.subOptions.get(i).checkBox.setChecked(false);
                                                                                        } else if (ItemOptionsFragment.this.subOptions.get(i).radioButton != null) {
                                                                                            ItemOptionsFragment.this.subOptions.get(i).radioButton.setChecked(false);
                                                                                        } else if (ItemOptionsFragment.this.subOptions.get(i).editText != null) {
                                                                                            ItemOptionsFragment.this.subOptions.get(i).checked = false;
                                                                                            ItemOptionsFragment.this.subOptions.get(i).editText.setText("");
                                                                                        } else if (ItemOptionsFragment.this.subOptions.get(i).spinner == null) {
                                                                                            continue;
                                                                                        }
                                                                                        ItemOptionsFragment.this.subOptions.remove(i);
                                                                                        i--;
                                                                                    }
                                                                                }
                                                                            }
                                                                            ItemOptionsFragment.this.selectedOptions.remove(j);
                                                                        }
                                                                    }
                                                                }
                                                                // Rows are redrawn after the old choice is removed,
                                                                // so its button shows unchecked. Then the clicked
                                                                // button is checked, and a new entry holding it is
                                                                // stored and reported with false.
                                                                ItemOptionsFragment.this.adapter.notifyDataSetChanged();
                                                                rb_click.setChecked(true);
                                                                String Final_string = listItem.choiceName + "," + listItem.choiceId + "," + listItem.price;
                                                                String option_id = ItemOptionsFragment.this.menuItemId + "," + listItem.optionId + "," + listItem.choiceId;
                                                                OptionItem2 optionItemRadio = new OptionItem2(listItem.optionName,
                                                                        listItem.choicesQuantity,
                                                                        listItem.choicesSelection,
                                                                        listItem.freeOptions,
                                                                        listItem.maxSize,
                                                                        listItem.minSize,
                                                                        listItem.selectionType,
                                                                        listItem.optionQuantity,
                                                                        listItem.quantitySelection,
                                                                        listItem.choiceActive,
                                                                        listItem.childChoiceId,
                                                                        listItem.childExist,
                                                                        listItem.childOptionId,
                                                                        listItem.choiceId,
                                                                        listItem.choiceName,
                                                                        listItem.choiceQuantity,
                                                                        listItem.choicesOrder,
                                                                        listItem.optionId,
                                                                        listItem.orderListId,
                                                                        listItem.price,
                                                                        listItem.quantity,
                                                                        rb_click,
                                                                        Final_string,
                                                                        option_id,
                                                                        listItem.childOptionCount > 0);
                                                                ItemOptionsFragment.this.selectedOptions.add(optionItemRadio);
                                                                ItemOptionsFragment.this.listener.onOptionsReady(ItemOptionsFragment.this.selectedOptions, ItemOptionsFragment.this.optionIds, ItemOptionsFragment.this.optionRows, false);
                                                            }
                                                        }
                                                    });
                                                }
                                                return rowView_dropdown;
                                            }
                                        });
                                        this.optionRows.add(o_dataDropdown_2);
                                    }
                                }
                            }
                        }
                    }
                    i_position++;
                }
                // The adapter is installed only after all rows exist. Tapping a row calls toggle()
                // on the node at that position in the adapter's nodes and redraws through the
                // adapter's Refresher.
                AppController.dismissProgressHud();
                this.adapter = new OptionsAdapter(this.optionRows);
                this.listView.setAdapter(this.adapter);
                this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ItemOptionsFragment.this.adapter.nodes.get(position).toggle();
                        OptionsAdapter adapter = ItemOptionsFragment.this.adapter;
                        adapter.new Refresher().refresh();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The Context overload adds nothing of its own. The androidx base method still calls
     * onAttach(Activity) when the host is an activity, and that is where listener is set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Holds the same menu id as menuid. Rows from populateOptions put it first in each selection
     * key, for example "12" in "12,7,42".
     */
    public String itemKeyPrefix;

    /**
     * Set in the "Order" path of onCreate to the same map as choicesByKey, and null otherwise.
     * populateOptions reads it only under "Update Item".
     */
    public HashMap<String, ArrayList<OptionItem2>> choiceItemsHashMap;

    /**
     * Rows made by populateOptions. It is replaced at the start of each call and handed both to
     * the OptionsAdapter and to onOptionsReady.
     */
    public List<OptionRow> listItems;

    /**
     * Sub-option selections that rows from populateOptions clear by ParentChoiceId when a parent
     * choice with children is removed. It must be non-null at that point.
     */
    public ArrayList<OptionItem> addList;

    /**
     * Builds the rows for the single option at index Startposition of
     * "ItemOptionsListByMenuItemId" and installs a fresh OptionsAdapter on listView. An empty
     * array still installs an empty adapter and dismisses the progress HUD, so the list never
     * keeps rows from an earlier call. Any exception, including a JSON key that is absent or a
     * number that will not parse, is caught at the end and printed; in that case an empty adapter
     * is installed and the progress HUD is dismissed.
     */
    public void populateOptions(JSONObject jsonObject, final int Startposition) {
        try {
            // A fresh list on each call. The adapter installed at the end, or in the catch, always
            // wraps this new list.
            listItems = new ArrayList<>();
            final LayoutInflater inflater = LayoutInflater.from(getActivity());
            // A missing "ItemOptionsListByMenuItemId" key throws JSONException, which the catch at
            // the end handles.
            JSONArray jsonArray = jsonObject.getJSONArray("ItemOptionsListByMenuItemId");
            if(jsonArray.length()==0){
                adapter = new OptionsAdapter(listItems);
                listView.setAdapter(adapter);
                AppController.dismissProgressHud();
                return;
            }

            String FontColor="#000000";
            if(bodyTextColor!=null && !bodyTextColor.equalsIgnoreCase("")) {
                FontColor = bodyTextColor;
            }else{
                FontColor="#000000";
            }

            Typeface tf=null;

            // fontFamily must not be null. A name not in this list leaves fontname empty, and
            // tf then stays null so the default typeface is used.
            if (!fontFamily.equalsIgnoreCase("")) {
                String fontname="";
                if (fontFamily.equalsIgnoreCase("Arial")) {
                    fontname ="fonts/arial.ttf";
                } else if (fontFamily.equalsIgnoreCase("Courier New")) {
                    fontname = "fonts/courier new.ttf";
                } else if (fontFamily.equalsIgnoreCase("Georgia")) {
                    fontname = "fonts/georgia regular.ttf";
                } else if (fontFamily.equalsIgnoreCase("Times New Roman")) {
                    fontname = "fonts/times new roman regular.ttf";
                } else if (fontFamily.equalsIgnoreCase("Trebuchet MS")) {
                    fontname = "fonts/Trebuchet MS.ttf";
                } else if (fontFamily.equalsIgnoreCase("Verdana")) {
                    fontname = "fonts/verdana regular.ttf";
                } else if (fontFamily.equalsIgnoreCase("Cambria")) {
                    fontname = "fonts/cambria.ttf";
                } else if (fontFamily.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontname = "fonts/franklin gothic book.ttf";
                }

                if (!fontname.equalsIgnoreCase("")) {
                    tf = Typeface.createFromAsset(getActivity().getAssets(), fontname);
                }
            }else{
                tf=null;
            }
            // Uses the same dp-based scale as buildRow; for example, 84 px at density 3.0 is 28 dp
            // and gives 1.5. The value goes into each choice row's OptionData.
            int size = (int) (getResources().getDimension(R.dimen.text_size) / getResources().getDisplayMetrics().density);
            float textScale=1.0f;
            if(size==16){
                textScale=1.0f;
            }else if(size==24){
                textScale=1.2f;
            }else if(size==28){
                textScale=1.5f;
            }else{
                textScale=1.0f;
            }

            String BGColor="";
            String TextColor="";

            SharedPreferences sharedPref =getActivity().getSharedPreferences("MenuColorssettings1",Context.MODE_PRIVATE);
            int length = sharedPref.getInt("Length", 0);

            // Background: OptionBGColor when the menu color settings exist and it is set,
            // otherwise #f2f2f2. Text: OptionTextColor, otherwise bodyTextColor, otherwise black.
            // bodyTextColor must be non-null here.
            if(length!=0){

                String BGcolor = sharedPref.getString("OptionBGColor", "");
                String TextColor1 = sharedPref.getString("OptionTextColor", "");

                if(!BGcolor.equalsIgnoreCase("")){
                    BGColor=BGcolor;
                }else{
                    BGColor="#f2f2f2";
                }

                if(TextColor1.equalsIgnoreCase("")){
                    if(!bodyTextColor.equalsIgnoreCase("")){
                        TextColor=bodyTextColor;
                    }else{
                        TextColor="#000000";
                    }
                }else{
                    TextColor=TextColor1;
                }
            }else{
                BGColor="#f2f2f2";
                if(!bodyTextColor.equalsIgnoreCase("")){
                    TextColor=bodyTextColor;
                }else{
                    TextColor="#000000";
                }
            }



            final ArrayList<OptionItem> descriptionlist=new ArrayList<>();

            // Only the option at the start position is built.
            for (int k = Startposition; k <= Startposition; k++) {

                // An index past the end of the array ends the loop with no rows, so an empty
                // adapter is installed below.
                if (k >= jsonArray.length()) {
                    break;
                }
                final int p = k;

                JSONObject object = jsonArray.getJSONObject(p);
                final HashMap<String, String> objectHashMap = new HashMap<>();
                // Each field is read only when it is present, not JSON null and not empty, so a
                // null becomes the default instead of the text "null" that getString would return.
                // Defaults are "", except FreeOptions, MaxSize and MinSize, which default to "0".
                // This keeps the later Integer.parseInt calls on MaxSize and FreeOptions from
                // getting an empty string.
                String Active = "";
                if (object.has("Active") && !object.isNull("Active") && !TextUtils.isEmpty(object.getString("Active"))) {
                    Active = object.getString("Active");
                }
                String Chargable = "";
                if (object.has("Chargable") && !object.isNull("Chargable") && !TextUtils.isEmpty(object.getString("Chargable"))) {
                    Chargable = object.getString("Chargable");
                }
                String ChoicesQuantity = "";
                if (object.has("ChoicesQuantity") && !object.isNull("ChoicesQuantity") && !TextUtils.isEmpty(object.getString("ChoicesQuantity"))) {
                    ChoicesQuantity = object.getString("ChoicesQuantity");
                }
                String ChoicesSelection = "";
                if (object.has("ChoicesSelection") && !object.isNull("ChoicesSelection") && !TextUtils.isEmpty(object.getString("ChoicesSelection"))) {
                    ChoicesSelection = object.getString("ChoicesSelection");
                }
                String FreeOptions = "0";
                if (object.has("FreeOptions") && !object.isNull("FreeOptions") && !TextUtils.isEmpty(object.getString("FreeOptions"))) {
                    FreeOptions = object.getString("FreeOptions");
                }
                String Id = "";
                if (object.has("Id") && !object.isNull("Id") && !TextUtils.isEmpty(object.getString("Id"))) {
                    Id = object.getString("Id");
                }
                String ItemOptionOrder = "";
                if (object.has("ItemOptionOrder") && !object.isNull("ItemOptionOrder") && !TextUtils.isEmpty(object.getString("ItemOptionOrder"))) {
                    ItemOptionOrder = object.getString("ItemOptionOrder");
                }
                String MaxSize = "0";
                if (object.has("MaxSize") && !object.isNull("MaxSize") && !TextUtils.isEmpty(object.getString("MaxSize"))) {
                    MaxSize = object.getString("MaxSize");
                }
                String MenuItemId = "";
                if (object.has("MenuItemId") && !object.isNull("MenuItemId") && !TextUtils.isEmpty(object.getString("MenuItemId"))) {
                    MenuItemId = object.getString("MenuItemId");
                }
                String MinSize = "0";
                if (object.has("MinSize") && !object.isNull("MinSize") && !TextUtils.isEmpty(object.getString("MinSize"))) {
                    MinSize = object.getString("MinSize");
                }
                String MultipleSelections = "";
                if (object.has("MultipleSelections") && !object.isNull("MultipleSelections") && !TextUtils.isEmpty(object.getString("MultipleSelections"))) {
                    MultipleSelections = object.getString("MultipleSelections");
                }
                String OptionId = "";
                if (object.has("OptionId") && !object.isNull("OptionId") && !TextUtils.isEmpty(object.getString("OptionId"))) {
                    OptionId = object.getString("OptionId");
                }
                String OptionName = "";
                if (object.has("OptionName") && !object.isNull("OptionName") && !TextUtils.isEmpty(object.getString("OptionName"))) {
                    OptionName = object.getString("OptionName");
                }
                String OptionPrice = "";
                if (object.has("OptionPrice") && !object.isNull("OptionPrice") && !TextUtils.isEmpty(object.getString("OptionPrice"))) {
                    OptionPrice = object.getString("OptionPrice");
                }
                String OptionQuantity = "";
                if (object.has("OptionQuantity") && !object.isNull("OptionQuantity") && !TextUtils.isEmpty(object.getString("OptionQuantity"))) {
                    OptionQuantity = object.getString("OptionQuantity");
                }
                String ParentChoiceId = "";
                if (object.has("ParentChoiceId") && !object.isNull("ParentChoiceId") && !TextUtils.isEmpty(object.getString("ParentChoiceId"))) {
                    ParentChoiceId = object.getString("ParentChoiceId");
                }
                String ParentOptionId = "";
                if (object.has("ParentOptionId") && !object.isNull("ParentOptionId") && !TextUtils.isEmpty(object.getString("ParentOptionId"))) {
                    ParentOptionId = object.getString("ParentOptionId");
                }
                String QuantitySelection = "";
                if (object.has("QuantitySelection") && !object.isNull("QuantitySelection") && !TextUtils.isEmpty(object.getString("QuantitySelection"))) {
                    QuantitySelection = object.getString("QuantitySelection");
                }
                String Required = "";
                if (object.has("Required") && !object.isNull("Required") && !TextUtils.isEmpty(object.getString("Required"))) {
                    Required = object.getString("Required");
                }
                String SalePrice = "";
                if (object.has("SalePrice") && !object.isNull("SalePrice") && !TextUtils.isEmpty(object.getString("SalePrice"))) {
                    SalePrice = object.getString("SalePrice");
                }

                // choiceCount is the length of the Choices array, or 0 when the key is absent or
                // null. It decides both whether the option id is recorded and whether choice rows
                // are built.
                int choiceCount = 0;
                if (object.has("Choices") && !object.isNull("Choices")) {
                    JSONArray choices = object.getJSONArray("Choices");
                    choiceCount = choices.length();
                }

                // Same rule as in buildRow, but the ids go to selectedOptionIds.
                if(!MultipleSelections.equalsIgnoreCase("Multiline Textbox") && choiceCount!=0 && Active.equalsIgnoreCase("true")){
                    if (MultipleSelections.equalsIgnoreCase("CheckBoxes")) {
                        if (!MinSize.equalsIgnoreCase("0") && !MinSize.equalsIgnoreCase("")) {
                            selectedOptionIds.add(OptionId);
                            listener.onOptionIdAdded(OptionId);
                        }
                    } else {
                        selectedOptionIds.add(OptionId);
                        listener.onOptionIdAdded(OptionId);
                    }
                }

                // An option that is inactive, or that is neither a text box nor an option with
                // choices, produces no rows, leaving listItems empty.
                if ((MultipleSelections.equalsIgnoreCase("Multiline Textbox") && Active.equalsIgnoreCase("true") || choiceCount!=0 && Active.equalsIgnoreCase("true"))) {
                    OptionData theme_item = new OptionData(OptionName, Chargable, ChoicesQuantity, ChoicesSelection, FreeOptions,
                            Id, ItemOptionOrder, MaxSize, MenuItemId, MinSize, MultipleSelections, OptionId,
                            OptionName, OptionPrice, OptionQuantity, ParentChoiceId, ParentOptionId, QuantitySelection,
                            Required, SalePrice, tf, BGColor, TextColor, choiceCount);
                    // The renderer runs whenever the adapter draws the row, after populateOptions
                    // has returned. Exceptions inside it, such as a bad color string, are
                    // therefore not caught by this method's try.
                    RowRenderer renderer = new RowRenderer() {
                        @Override
                        public View render(OptionRow b) {
                            View rowView = inflater.inflate(R.layout.list_item, null);
                            final TextView Title = (TextView) rowView.findViewById(R.id.textView);
                            // The title is hidden for options 0 and 1. When called from
                            // onCreateView this means view modes 0 and 1 show only the choices,
                            // and option 2 shows its title.
                            if (Startposition == 0 || Startposition == 1) {
                                Title.setVisibility(View.GONE);
                            }else{
                                Title.setVisibility(View.VISIBLE);
                            }
                            OptionData dataList = (OptionData) b.data;
                            String OptionName = dataList.headerName;
                            String BGColor = dataList.backgroundColor;
                            Typeface FontFamily = dataList.typeface;
                            String FontColor = dataList.textColor;

                            Title.setBackgroundColor(Color.parseColor(BGColor));
                            Title.setTypeface(FontFamily);
                            String finalFontColor = FontColor;
                            String text="";
                            // Same title rules as in buildRow. Another case: ChoicesQuantity
                            // "true", ChoicesSelection "4", MinSize "0" and MaxSize "0" give
                            // "Name(Opt)" followed by the red line "Please select 4 by quantity".
                            if (dataList.headerSelectionType.equalsIgnoreCase("CheckBoxes")) {
                                if (dataList.headerChoicesQuantity.equalsIgnoreCase("true")) {
                                    if (!dataList.headerChoicesSelection.equalsIgnoreCase("0") && !dataList.headerChoicesSelection.equalsIgnoreCase("")) {
                                        if (!dataList.headerMinSize.equalsIgnoreCase("0") && !dataList.headerMinSize.equalsIgnoreCase("")) {
                                            if (dataList.headerMaxSize.equalsIgnoreCase("0") || dataList.headerMaxSize.equalsIgnoreCase("") || dataList.headerChoiceCount == Integer.parseInt(dataList.headerMaxSize)) {
                                                text = "<font color='" + finalFontColor + "'>" + OptionName + "</font><font color='red'>(Req)</font><br>" +
                                                        "<font color='" + finalFontColor + "'>(Min Selection: " + dataList.headerMinSize + ")</font><br>" +
                                                        "<font color='red'>Please select " + dataList.headerChoicesSelection + " by quantity</font>";
                                            } else {
                                                text = "<font color='" + finalFontColor + "'>" + OptionName + "</font><font color='red'>(Req)</font><br>" +
                                                        "<font color='" + finalFontColor + "'>(Max Selection: " + dataList.headerMaxSize + ") (Min Selection: " + dataList.headerMinSize + ")</font><br>" +
                                                        "<font color='red'>Please select " + dataList.headerChoicesSelection + " by quantity</font>";
                                            }
                                        } else {
                                            if (dataList.headerMaxSize.equalsIgnoreCase("0") || dataList.headerMaxSize.equalsIgnoreCase("") || dataList.headerChoiceCount == Integer.parseInt(dataList.headerMaxSize)) {
                                                text = "<font color='" + finalFontColor + "'>" + OptionName + "</font><font color='#149E49'>(Opt)</font><br>" +
                                                        "<font color='red'>Please select " + dataList.headerChoicesSelection + " by quantity</font>";
                                            } else {
                                                text = "<font color='" + finalFontColor + "'>" + OptionName + "</font><font color='#149E49'>(Opt)</font><br>" +
                                                        "<font color='" + finalFontColor + "'>(Max Selection: " + dataList.headerMaxSize + ")</font><br>" +
                                                        "<font color='red'>Please select " + dataList.headerChoicesSelection + " by quantity</font>";
                                            }
                                        }
                                    } else {
                                        if (!dataList.headerMinSize.equalsIgnoreCase("0") && !dataList.headerMinSize.equalsIgnoreCase("")) {
                                            if (dataList.headerMaxSize.equalsIgnoreCase("0") || dataList.headerMaxSize.equalsIgnoreCase("") || dataList.headerChoiceCount == Integer.parseInt(dataList.headerMaxSize)) {
                                                text = "<font color='" + finalFontColor + "'>" + OptionName + "</font><font color='red'>(Req)</font><br>" +
                                                        "<font color='" + finalFontColor + "'>(Min Selection: " + dataList.headerMinSize + ")</font>";
                                            } else {
                                                text = "<font color='" + finalFontColor + "'>" + OptionName + "</font><font color='red'>(Req)</font><br>" +
                                                        "<font color='" + finalFontColor + "'>(Max Selection: " + dataList.headerMaxSize + ") (Min Selection: " + dataList.headerMinSize + ")</font>";
                                            }
                                        } else {
                                            if (dataList.headerMaxSize.equalsIgnoreCase("0") || dataList.headerMaxSize.equalsIgnoreCase("") || dataList.headerChoiceCount == Integer.parseInt(dataList.headerMaxSize)) {
                                                text = "<font color='" + finalFontColor + "'>\">" + OptionName + "</font><font color='#149E49'>(Opt)</font>";
                                            } else {
                                                text = "<font color='" + finalFontColor + "'>" + OptionName + "</font><font color='#149E49'>(Opt)</font><br>" +
                                                        "<font color='" + finalFontColor + "'>(Max Selection: " + dataList.headerMaxSize + ")</font>";
                                            }
                                        }
                                    }
                                } else {
                                    if (dataList.headerMinSize.equalsIgnoreCase("0") || dataList.headerMinSize.equalsIgnoreCase("")) {
                                        if (dataList.headerMaxSize.equalsIgnoreCase("0") || dataList.headerMaxSize.equalsIgnoreCase("") || dataList.headerChoiceCount == Integer.parseInt(dataList.headerMaxSize)) {
                                            text = "<font color='" + finalFontColor + "'>" + OptionName + "</font><font color='#149E49'>(Opt)</font>";
                                        } else {
                                            text = "<font color='" + finalFontColor + "'>" + OptionName + "</font><font color='#149E49'>(Opt)</font><br>" +
                                                    "<font color='" + finalFontColor + "'>(Max Selection: " + dataList.headerMaxSize + ")</font>";
                                        }
                                    } else {
                                        if (dataList.headerMaxSize.equalsIgnoreCase("0") || dataList.headerMaxSize.equalsIgnoreCase("") || dataList.headerChoiceCount == Integer.parseInt(dataList.headerMaxSize)) {
                                            text = "<font color='" + finalFontColor + "'>" + OptionName + "</font><font color='red'>(Req)</font><br>" +
                                                    "<font color='" + finalFontColor + "'>(Min Selection: " + dataList.headerMinSize + ")</font>";
                                        } else {
                                            text = "<font color='" + finalFontColor + "'>" + OptionName + "</font><font color='red'>(Req)</font><br>" +
                                                    "<font color='" + finalFontColor + "'>(Max Selection: " + dataList.headerMaxSize + ") (Min Selection: " + dataList.headerMinSize + ")</font>";
                                        }
                                    }
                                }
                            } else {
                                // Dropdown titles are always (Req) and text-box titles always
                                // (Opt). Other types are (Req), with the quantity note only when
                                // ChoicesSelection is set and not "0".
                                if (dataList.headerSelectionType.equalsIgnoreCase("Dropdown")) {
                                    text = "<font color='" + finalFontColor + "'>" + OptionName + "</font><font color='red'>(Req)</font>";
                                } else if (dataList.headerSelectionType.equalsIgnoreCase("Multiline Textbox")) {
                                    text = "<font color='" + finalFontColor + "'>" + OptionName + "</font><font color='#149E49'>(Opt)</font>";
                                } else {
                                    if (dataList.headerChoicesQuantity.equalsIgnoreCase("true")) {
                                        if (!dataList.headerChoicesSelection.equalsIgnoreCase("0") && !dataList.headerChoicesSelection.equalsIgnoreCase("")) {
                                            text = "<font color='" + finalFontColor + "'>" + OptionName + "</font><font color='red'>(Req)</font><br>" +
                                                    "<font color='red'>Please select " + dataList.headerChoicesSelection + " by quantity</font>";
                                        } else {
                                            text = "<font color='" + finalFontColor + "'>" + OptionName + "</font><font color='red'>(Req)</font>";
                                        }
                                    } else {
                                        text = "<font color='" + finalFontColor + "'>" + OptionName + "</font><font color='red'>(Req)</font>";
                                    }
                                }
                            }
                            Title.setText(Html.fromHtml(text));
                            return rowView;
                        }


                    };

                    // The header row has no parent; every child row below names it as parent.
                    OptionRow item = new OptionRow(theme_item, null, renderer);
                    listItems.add(item);

                    // A text-box option gets one child row with an EditText. In update mode, the
                    // saved entry under the option's Id is copied into choiceItems first, so the
                    // row can refill the box.
                    if (MultipleSelections.equalsIgnoreCase("Multiline Textbox")) {
                        if (mode.equalsIgnoreCase("Update Item")) {
                            ArrayList<OptionItem2> cschoiceItemsArrayList = choiceItemsHashMap.get(Id);
                            if (cschoiceItemsArrayList != null) {
                                OptionItem2 optionItem = new OptionItem2(cschoiceItemsArrayList.get(0).getOptionName(), cschoiceItemsArrayList.get(0).getOptionId(), cschoiceItemsArrayList.get(0).getChoicesQuantity(),
                                        cschoiceItemsArrayList.get(0).getChoicesSelection(), cschoiceItemsArrayList.get(0).getFreeOptions(), cschoiceItemsArrayList.get(0).getMaxSize(), cschoiceItemsArrayList.get(0).getMinSize(),
                                        cschoiceItemsArrayList.get(0).getMultipleSelections(), cschoiceItemsArrayList.get(0).getOptionQuantity(), cschoiceItemsArrayList.get(0).getQuantitySelection(), cschoiceItemsArrayList.get(0).getChoiceName(), cschoiceItemsArrayList.get(0).getPrice(),
                                        cschoiceItemsArrayList.get(0).getChoiceId(), cschoiceItemsArrayList.get(0).getEditText(), cschoiceItemsArrayList.get(0).getDisplayValue(), cschoiceItemsArrayList.get(0).getItemKey(), false);
                                choiceItems.add(optionItem);
                            }
                        }

                        OptionData multiline_item = new OptionData(OptionName, OptionId, ChoicesQuantity, ChoicesSelection, FreeOptions,
                                MaxSize, MinSize, MultipleSelections, OptionQuantity, QuantitySelection, Id, tf, textScale, BGColor, TextColor, false);

                        RowRenderer multilineRenderer = new RowRenderer() {
                            @Override
                            public View render(final OptionRow b) {
                                View rowView = inflater.inflate(R.layout.list_multiline_item, null);
                                final OptionData dataList = (OptionData) b.data;
                                final EditText ParentEditText = (EditText) rowView.findViewById(R.id.ParentEditText);
                                LinearLayout Edit_layout = (LinearLayout) rowView.findViewById(R.id.Edit_layout);

                                ParentEditText.setTypeface(dataList.typeface);
                                ParentEditText.setTextColor(Color.parseColor(dataList.textColor));
                                Edit_layout.setBackgroundColor(Color.parseColor(dataList.backgroundColor));

                                GradientDrawable drawable = (GradientDrawable) ParentEditText.getBackground();
                                // The stroke width comes from the stroke_value dimension, in
                                // pixels, and the border takes the text color. The EditText
                                // background must be a GradientDrawable.
                                int strokecolor = (int) getResources().getDimension(R.dimen.stroke_value);
                                drawable.setStroke(strokecolor, Color.parseColor(dataList.textColor));
                                drawable.setColor(Color.parseColor(dataList.backgroundColor));

                                // Lets the text box scroll inside the list while it has focus.
                                ParentEditText.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (ParentEditText.hasFocus()) {
                                            v.getParent().requestDisallowInterceptTouchEvent(true);
                                            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                                case MotionEvent.ACTION_SCROLL:
                                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                                    return true;
                                            }
                                        }
                                        return false;
                                    }
                                });

                                ParentEditText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {


                                        // Editing keeps at most one entry per multiline option in
                                        // choiceItems. An empty box removes it; non-empty text
                                        // updates its choiceName and display value or adds one. Only entries with a
                                        // non-null editText count, so a restored entry without one
                                        // is neither updated nor removed.
                                        String text = ParentEditText.getText().toString();

                                        // Removal steps k back after each hit, so the entry that
                                        // shifts into slot k is still checked.
                                        if (text.equalsIgnoreCase("")) {
                                            for (int k = 0; k < choiceItems.size(); k++) {
                                                if (choiceItems.get(k).getSelectionType().equalsIgnoreCase("Multiline Textbox") && choiceItems.get(k).getOptionId().equalsIgnoreCase(dataList.optionId)) {
                                                    if (choiceItems.get(k).editText != null) {
                                                        choiceItems.remove(k);
                                                        k = k - 1;
                                                    }
                                                }
                                            }
                                        } else {
                                            ParentEditText.setSelection(ParentEditText.getText().length());
                                            Boolean existortNot = false;
                                            for (int k = 0; k < choiceItems.size(); k++) {
                                                if (choiceItems.get(k).getSelectionType().equalsIgnoreCase("Multiline Textbox") && choiceItems.get(k).getOptionId().equalsIgnoreCase(dataList.optionId)) {
                                                    if (choiceItems.get(k).editText != null) {
                                                        existortNot = true;
                                                        choiceItems.get(k).setChoiceName(ParentEditText.getText().toString().trim());
                                                        choiceItems.get(k).setDisplayValue(text + "," + dataList.choiceId + "," + "0.00");
                                                    }
                                                }
                                            }
                                            if (existortNot == false) {
                                                String direct = text;
                                                direct += "," + dataList.choiceId;
                                                direct += "," + "0.00";
                                                // The key joins itemKeyPrefix, option id and choice
                                                // id, for example "12,7,42". The stored string has
                                                // the form "text,choiceId,0.00", so a text box never
                                                // adds to the price.
                                                String chkey = itemKeyPrefix;
                                                chkey += "," + dataList.optionId;
                                                chkey += "," + dataList.choiceId;
                                                OptionItem2 optionItem = new OptionItem2(dataList.optionName, dataList.optionId, "false", dataList.choicesSelection, dataList.freeOptions, "0", "0", dataList.selectionType, "false", dataList.quantitySelection,
                                                        ParentEditText.getText().toString().trim(), "0.00", dataList.choiceId,
                                                        ParentEditText, direct, chkey, false);
                                                choiceItems.add(optionItem);
                                            }
                                        }
                                    }
                                });

                                // Refills the box from a stored entry with a non-empty name.
                                // setText fires the watcher just added, which updates that entry
                                // in place. The entry is then pointed at this new EditText, since
                                // the row view is rebuilt on each draw.
                                for (int l = 0; l < choiceItems.size(); l++) {
                                    if (choiceItems.get(l).getSelectionType().equalsIgnoreCase("Multiline Textbox") && choiceItems.get(l).getOptionId().equalsIgnoreCase(dataList.optionId)) {
                                        if (choiceItems.get(l).editText != null) {
                                            if (!choiceItems.get(l).getChoiceName().equalsIgnoreCase("")) {
                                                ParentEditText.setText(choiceItems.get(l).getChoiceName());
                                                choiceItems.get(l).editText = ParentEditText;
                                            }
                                        }
                                    }
                                }
                                return rowView;
                            }
                        };

                        OptionRow item2 = new OptionRow(multiline_item, item, multilineRenderer);
                        listItems.add(item2);
                    } else if (object.has("Choices")) {
                        final JSONArray jsonArray1 = object.getJSONArray("Choices");
                        if (jsonArray1.length() != 0) {
                            final ArrayList<OptionItem2> list2 = new ArrayList<>();
                            ArrayList<String> numberlist = new ArrayList<String>();

                            ArrayList<JSONObject> getlist = new ArrayList<>();

                            for (int n = 0; n < jsonArray1.length(); n++) {
                                getlist.add(jsonArray1.getJSONObject(n));
                            }


                            Boolean FreePlace = false;
                            Boolean PricingPlace = false;

                            // With free options, the choices are sorted by price, lowest first; a
                            // missing or empty Price counts as 0.0. For example, prices 2.0, 0.0,
                            // 1.5 become 0.0, 1.5, 2.0, so free choices come first and their
                            // heading comes before the priced one. The sort is stable, so equal
                            // prices keep their JSON order. A Price that is not a number throws
                            // NumberFormatException, which this comparator does not catch.
                            if (!FreeOptions.equalsIgnoreCase("0")) {
                                Collections.sort(getlist, new Comparator<JSONObject>() {
                                    @Override
                                    public int compare(JSONObject o1, JSONObject o2) {
                                        Double lhs = 0.0;
                                        Double rhs = 0.0;
                                        try {
                                            if (o1.has("Price") && !o1.isNull("Price") && !TextUtils.isEmpty(o1.getString("Price"))) {
                                                String Price = o1.getString("Price");
                                                lhs = Double.valueOf(Price);
                                            }
                                            if (o2.has("Price") && !o2.isNull("Price") && !TextUtils.isEmpty(o2.getString("Price"))) {
                                                String Price = o2.getString("Price");
                                                rhs = Double.valueOf(Price);
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        return java.lang.Double.compare(lhs, rhs);
                                    }
                                });
                            }

                            // The quantity spinner offers "1" up to ChoicesSelection; for example,
                            // "3" gives 1, 2, 3. ChoicesSelection must then be a number; an
                            // empty value leaves the spinner without entries.
                            if (!TextUtils.isEmpty(ChoicesQuantity) && ChoicesQuantity.equalsIgnoreCase("true") && !TextUtils.isEmpty(ChoicesSelection)) {
                                int quantitysel = Integer.parseInt(ChoicesSelection);
                                for (int j = 1; j <= quantitysel; j++) {
                                    numberlist.add(String.valueOf(j));
                                }
                            }



                            for (int n = 0; n < getlist.size(); n++) {
                                JSONObject object1 = getlist.get(n);
                                String cActive = "";
                                if (object1.has("Active") && !object1.isNull("Active") && !TextUtils.isEmpty(object1.getString("Active"))) {
                                    cActive = object1.getString("Active");
                                }
                                String ChildChoiceId = "";
                                if (object1.has("ChildChoiceId") && !object1.isNull("ChildChoiceId") && !TextUtils.isEmpty(object1.getString("ChildChoiceId"))) {
                                    ChildChoiceId = object1.getString("ChildChoiceId");
                                }
                                String ChildExist = "";
                                if (object1.has("ChildExist") && !object1.isNull("ChildExist") && !TextUtils.isEmpty(object1.getString("ChildExist"))) {
                                    ChildExist = object1.getString("ChildExist");
                                }
                                String ChildOptionId = "";
                                if (object1.has("ChildOptionId") && !object1.isNull("ChildOptionId") && !TextUtils.isEmpty(object1.getString("ChildOptionId"))) {
                                    ChildOptionId = object1.getString("ChildOptionId");
                                }
                                String cChoiceId = "";
                                if (object1.has("ChoiceId") && !object1.isNull("ChoiceId") && !TextUtils.isEmpty(object1.getString("ChoiceId"))) {
                                    cChoiceId = object1.getString("ChoiceId");
                                }
                                String ChoiceName = "";
                                if (object1.has("ChoiceName") && !object1.isNull("ChoiceName") && !TextUtils.isEmpty(object1.getString("ChoiceName"))) {
                                    ChoiceName = object1.getString("ChoiceName");
                                }
                                // ChoiceQuantity defaults to "1", and a value of "0" is raised to
                                // "1", so restoring a spinner at ChoiceQuantity − 1 never gets −1
                                // from this value.
                                String ChoiceQuantity = "1";
                                if (object1.has("ChoiceQuantity") && !object1.isNull("ChoiceQuantity") && !TextUtils.isEmpty(object1.getString("ChoiceQuantity"))) {
                                    ChoiceQuantity = object1.getString("ChoiceQuantity");
                                    if (ChoiceQuantity.equalsIgnoreCase("0")) {
                                        ChoiceQuantity = "1";
                                    }
                                }
                                String ChoicesOrder = "";
                                if (object1.has("ChoicesOrder") && !object1.isNull("ChoicesOrder") && !TextUtils.isEmpty(object1.getString("ChoicesOrder"))) {
                                    ChoicesOrder = object1.getString("ChoicesOrder");
                                }
                                String cOptionId = "";
                                if (object1.has("OptionId") && !object1.isNull("OptionId") && !TextUtils.isEmpty(object1.getString("OptionId"))) {
                                    cOptionId = object1.getString("OptionId");
                                }
                                String OrderListId = "";
                                if (object1.has("OrderListId") && !object1.isNull("OrderListId") && !TextUtils.isEmpty(object1.getString("OrderListId"))) {
                                    OrderListId = object1.getString("OrderListId");
                                }
                                String Price = "";
                                if (object1.has("Price") && !object1.isNull("Price") && !TextUtils.isEmpty(object1.getString("Price"))) {
                                    Price = object1.getString("Price");
                                }

                                int i = 0;

                                // i is the length of this choice's "chlidOption" array, or 0 when
                                // it is absent. It is passed into the row's OptionData.
                                if (object1.has("chlidOption") && !object1.isNull("chlidOption")) {
                                    JSONArray subArr = object1.getJSONArray("chlidOption");
                                    i = subArr.length();
                                }

                                // The first free and the first priced choice carry the section titles.
                                String free_option = "";
                                // Because the choices are sorted, the first "0.0" choice gets
                                // "Free Options" and the first priced choice gets "Pricing". Later
                                // ones get "Gone", which hides the heading. With sorted prices
                                // 0.0, 0.0, 1.5, 2.0 the labels are Free Options, Gone, Pricing,
                                // Gone. Only the exact text "0.0" counts as free.
                                if (!FreeOptions.equalsIgnoreCase("0")) {
                                    if (Price.equalsIgnoreCase("0.0")) {
                                        if (FreePlace == false) {
                                            FreePlace = true;
                                            free_option = "Free Options";
                                        } else {
                                            free_option = "Gone";
                                        }
                                    } else {
                                        if (PricingPlace == false) {
                                            PricingPlace = true;
                                            free_option = "Pricing";
                                        } else {
                                            free_option = "Gone";
                                        }
                                    }
                                }

                                // In update mode, the saved entry for this ChoiceId is copied,
                                // together with its widgets, into choiceItems. Any empty saved
                                // limit is filled from the option; for example, an empty saved
                                // MaxSize takes the option's MaxSize.
                                if (mode.equalsIgnoreCase("Update Item")) {
                                    ArrayList<OptionItem2> cschoiceItemsArrayList = choiceItemsHashMap.get(cChoiceId);
                                    if (cschoiceItemsArrayList != null) {
                                        OptionItem2 choiceItem = new OptionItem2();
                                        choiceItem.setEditText(cschoiceItemsArrayList.get(0).getEditText());
                                        choiceItem.setSpinner(cschoiceItemsArrayList.get(0).getSpinner());
                                        choiceItem.setDisplayValue(cschoiceItemsArrayList.get(0).getDisplayValue());
                                        choiceItem.setItemKey(cschoiceItemsArrayList.get(0).getItemKey());
                                        choiceItem.setQuantityValue(cschoiceItemsArrayList.get(0).getQuantityValue());
                                        choiceItem.setRadioButton(cschoiceItemsArrayList.get(0).getRadioButton());
                                        choiceItem.setCheckBox(cschoiceItemsArrayList.get(0).getCheckBox());
                                        choiceItem.setHasChildOptions(cschoiceItemsArrayList.get(0).hasChildOptions());
                                        choiceItem.setActive(cschoiceItemsArrayList.get(0).getActive());
                                        choiceItem.setChildChoiceId(cschoiceItemsArrayList.get(0).getChildChoiceId());
                                        choiceItem.setChildExist(cschoiceItemsArrayList.get(0).getChildExist());
                                        choiceItem.setChildOptionId(cschoiceItemsArrayList.get(0).getChildOptionId());
                                        choiceItem.setChoiceId(cschoiceItemsArrayList.get(0).getChoiceId());
                                        choiceItem.setChoiceName(cschoiceItemsArrayList.get(0).getChoiceName());
                                        choiceItem.setChoiceQuantity(cschoiceItemsArrayList.get(0).getChoiceQuantity());
                                        choiceItem.setChoicesOrder(cschoiceItemsArrayList.get(0).getChoicesOrder());
                                        choiceItem.setOptionId(cschoiceItemsArrayList.get(0).getOptionId());
                                        choiceItem.setOrderListId(cschoiceItemsArrayList.get(0).getOrderListId());
                                        choiceItem.setPrice(cschoiceItemsArrayList.get(0).getPrice());
                                        choiceItem.setChoicesQuantity(cschoiceItemsArrayList.get(0).getChoicesQuantity());
                                        choiceItem.setMultipleSelections(cschoiceItemsArrayList.get(0).getMultipleSelections());
                                        choiceItem.setOptionQuantity(cschoiceItemsArrayList.get(0).getOptionQuantity());
                                        choiceItem.setOptionName(cschoiceItemsArrayList.get(0).getOptionName());
                                        if (cschoiceItemsArrayList.get(0).getChoicesSelection().equalsIgnoreCase("")) {
                                            choiceItem.setChoicesSelection(ChoicesSelection);
                                        } else {
                                            choiceItem.setChoicesSelection(cschoiceItemsArrayList.get(0).getChoicesSelection());
                                        }
                                        if (cschoiceItemsArrayList.get(0).getFreeOptions().equalsIgnoreCase("")) {
                                            choiceItem.setFreeOptions(FreeOptions);
                                        } else {
                                            choiceItem.setFreeOptions(cschoiceItemsArrayList.get(0).getFreeOptions());
                                        }
                                        if (cschoiceItemsArrayList.get(0).getMinSize().equalsIgnoreCase("")) {
                                            choiceItem.setMinSize(MinSize);
                                        } else {
                                            choiceItem.setMinSize(cschoiceItemsArrayList.get(0).getMinSize());
                                        }
                                        if (cschoiceItemsArrayList.get(0).getMaxSize().equalsIgnoreCase("")) {
                                            choiceItem.setMaxSize(MaxSize);
                                        } else {
                                            choiceItem.setMaxSize(cschoiceItemsArrayList.get(0).getMaxSize());
                                        }
                                        if (cschoiceItemsArrayList.get(0).getQuantitySelection().equalsIgnoreCase("")) {
                                            choiceItem.setQuantitySelection(QuantitySelection);
                                        } else {
                                            choiceItem.setQuantitySelection(cschoiceItemsArrayList.get(0).getQuantitySelection());
                                        }
                                        choiceItems.add(choiceItem);
                                    }

                                }

                                Boolean createview=false;

                                // A dropdown gets one row, built after its last choice.
                                if (MultipleSelections.equalsIgnoreCase("Dropdown")) {
                                    // The spinner is inflated for each choice only to give its
                                    // OptionItem2 a non-null spinner, which marks it as a dropdown
                                    // selection. It is not the spinner the row shows.
                                    View spinnerview = inflater.inflate(R.layout.state_info_dropdown, null);
                                    Spinner spinner = (Spinner) spinnerview.findViewById(R.id.spinner2);

                                    // The "Select One" placeholder goes first only when the option
                                    // has more than one choice, so a single choice is selected and
                                    // stored as soon as the spinner reports it.
                                    if (n == 0) {
                                        if (choiceCount > 1) {
                                            list2.add(new OptionItem2("", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                                    "Select One", "", "", "", "", "", spinner, "", "", false));
                                        }
                                    }
                                    // direct joins name, id and price, for example
                                    // "Cheese,15,0.50". chkey joins itemKeyPrefix, option id and
                                    // choice id.
                                    String direct = ChoiceName + "," + cChoiceId + "," + Price;
                                    String chkey = itemKeyPrefix + "," + cOptionId + "," + cChoiceId;
                                    OptionItem2 optionItem1 = new OptionItem2(OptionName, "false", ChoicesSelection, FreeOptions, MaxSize, MinSize,
                                            MultipleSelections, "false", QuantitySelection, cActive, ChildChoiceId, ChildExist, ChildOptionId,
                                            cChoiceId, ChoiceName, ChoiceQuantity, ChoicesOrder, cOptionId, OrderListId, Price, spinner,
                                            direct, chkey, false);

                                    list2.add(optionItem1);

                                    // getlist has the same length as jsonArray1, so this is true
                                    // for the last sorted choice, and the dropdown row is built
                                    // exactly once.
                                    if (n == jsonArray1.length() - 1) {
                                        createview = true;
                                    }

                                } else {
                                    createview = true;
                                }

                                if(createview==true) {
                                    // For a dropdown, the row data carries every choice in list2
                                    // but the single-choice fields of the last one. numberlist is
                                    // the same list object for every row of this option.
                                    OptionData choice_item = new OptionData(OptionName, ChoicesQuantity, ChoicesSelection, FreeOptions, MaxSize, MinSize,
                                            MultipleSelections, OptionQuantity, QuantitySelection, cActive, ChildChoiceId, ChildExist, ChildOptionId,
                                            cChoiceId, ChoiceName, ChoiceQuantity, ChoicesOrder, cOptionId, OrderListId, Price, i, free_option,
                                            list2, numberlist, "1", tf, textScale, BGColor, TextColor, false);
                                    RowRenderer choiceRenderer = new RowRenderer() {
                                        @Override
                                        public View render(OptionRow b) {

                                            final OptionData dataList = (OptionData) b.data;

                                            ColorStateList colorStateList = new ColorStateList(
                                                    new int[][]{
                                                            new int[]{-android.R.attr.state_enabled},
                                                            new int[]{android.R.attr.state_enabled}
                                                    },
                                                    new int[]{
                                                            Color.parseColor(dataList.textColor),//disabled
                                                            Color.parseColor(dataList.textColor)//enabled
                                                    }
                                            );

                                            // Check-box rows inflate list_checkbox_item, which
                                            // must contain the box, its label, the price, the
                                            // heading, the +/- quantity box and the
                                            // choice-quantity spinner.
                                            if (dataList.selectionType.equalsIgnoreCase("CheckBoxes")) {
                                                View rowView = inflater.inflate(R.layout.list_checkbox_item, null);

                                                final CheckBox checkBox;
                                                final TextView CheckboxText, Title, Price;
                                                final LinearLayout linearLayout, quantity_layout, Spinner_ChoiceQty_layout;
                                                ImageView option_quantity_sub, option_quantity_add;
                                                final TextView option_quantity_value;
                                                final Spinner SpinnerChoiceQty;

                                                checkBox = (CheckBox) rowView.findViewById(R.id.Checkboxitem2);
                                                linearLayout = (LinearLayout) rowView.findViewById(R.id.parentlayout);
                                                quantity_layout = (LinearLayout) rowView.findViewById(R.id.option_quantity_layout);
                                                option_quantity_sub = (ImageView) rowView.findViewById(R.id.option_quantity_sub);
                                                option_quantity_add = (ImageView) rowView.findViewById(R.id.option_quantity_add);
                                                option_quantity_value = (TextView) rowView.findViewById(R.id.option_quantity_value);

                                                Title = (TextView) rowView.findViewById(R.id.FreeOptionsTitle);
                                                CheckboxText = (TextView) rowView.findViewById(R.id.CheckboxText);
                                                Price = (TextView) rowView.findViewById(R.id.Price);
                                                SpinnerChoiceQty = (Spinner) rowView.findViewById(R.id.SpinnerChoiceQty);
                                                Spinner_ChoiceQty_layout = (LinearLayout) rowView.findViewById(R.id.Spinner_ChoiceQty_layout);

                                                CheckboxText.setTypeface(dataList.typeface);
                                                option_quantity_value.setTypeface(dataList.typeface);
                                                Title.setTypeface(dataList.typeface);
                                                Price.setTypeface(dataList.typeface);

                                                CheckboxText.setTextColor(Color.parseColor(dataList.textColor));
                                                option_quantity_value.setTextColor(Color.parseColor(dataList.textColor));
                                                Price.setTextColor(Color.parseColor(dataList.textColor));
                                                linearLayout.setBackgroundColor(Color.parseColor(dataList.backgroundColor));
                                                checkBox.setButtonTintList(colorStateList);
                                                checkBox.setScaleX(dataList.scale);
                                                checkBox.setScaleY(dataList.scale);

                                                String CheckboxTitle = dataList.choiceName;
                                                final String PriceLabel = dataList.price;
                                                CheckboxText.setText(CheckboxTitle);

                                                // A zero price written as "0", "0.0" or "0.00" is
                                                // formatted but hidden with INVISIBLE, which keeps
                                                // its space. Other prices show with two decimals;
                                                // for example, "2" shows as "$2.00".
                                                if (PriceLabel.equalsIgnoreCase("0") || PriceLabel.equalsIgnoreCase("0.0") || PriceLabel.equalsIgnoreCase("0.00")) {
                                                    Price.setText("$" + String.format("%.02f", Double.valueOf(PriceLabel)));
                                                    Price.setVisibility(View.INVISIBLE);
                                                } else {
                                                    Price.setVisibility(View.VISIBLE);
                                                    Price.setText("$" + String.format("%.02f", Double.valueOf(PriceLabel)));
                                                }

                                                // Headings show only when FreeOptions is set and not
                                                // "0". "Free Options" gives the free-choice message
                                                // with the count, "Pricing" gives the extra-cost
                                                // message, and any other label hides the heading.
                                                if (!TextUtils.isEmpty(dataList.freeOptions) && !dataList.freeOptions.equalsIgnoreCase("0")) {
                                                    String textFree = "";
                                                    if (dataList.freeOptionsTitle.equalsIgnoreCase("Free Options")) {
                                                        Title.setVisibility(View.VISIBLE);
                                                        textFree = "<font color='red'>Select below Choices with no cost" + "(you have " + dataList.freeOptions + " free options)</font>";
                                                        Title.setText(Html.fromHtml(textFree));
                                                    } else if (dataList.freeOptionsTitle.equalsIgnoreCase("Pricing")) {
                                                        Title.setVisibility(View.VISIBLE);
                                                        textFree = "<font color='red'>Select below Choices for additional pricing</font>";
                                                        Title.setText(Html.fromHtml(textFree));
                                                    } else {
                                                        Title.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    Title.setVisibility(View.GONE);
                                                }



                                                // The quantity box is hidden unless OptionQuantity is "true" and
                                                // QuantitySelection is neither empty nor "0".
                                                int Quantity = View.GONE;
                                                if (!TextUtils.isEmpty(dataList.optionQuantity) && dataList.optionQuantity.equalsIgnoreCase("true")) {
                                                    if (dataList.quantitySelection.equalsIgnoreCase("") || dataList.quantitySelection.equalsIgnoreCase("0")) {
                                                        Quantity = View.GONE;
                                                    } else {
                                                        Quantity = View.VISIBLE;
                                                        GradientDrawable drawable_quantity_layout = (GradientDrawable) quantity_layout.getBackground();
                                                        int strokecolor_quantity = (int) getResources().getDimension(R.dimen.stroke_value);
                                                        drawable_quantity_layout.setStroke(strokecolor_quantity, Color.parseColor(dataList.textColor));
                                                        drawable_quantity_layout.setColor(Color.parseColor(dataList.backgroundColor));
                                                    }
                                                }
                                                quantity_layout.setVisibility(Quantity);


                                                // The per-choice quantity spinner shows only when
                                                // ChoicesQuantity is "true", and its entries come
                                                // from numberlist. Its background must be a
                                                // LayerDrawable with a VectorDrawable at dropimg.
                                                if (!TextUtils.isEmpty(dataList.choicesQuantity) && dataList.choicesQuantity.equalsIgnoreCase("true")) {
                                                    Spinner_ChoiceQty_layout.setVisibility(View.VISIBLE);

                                                    GradientDrawable drawable_Spinner_ChoiceQty_layout = (GradientDrawable) Spinner_ChoiceQty_layout.getBackground();
                                                    int strokecolor_quantity = (int) getResources().getDimension(R.dimen.stroke_value);
                                                    drawable_Spinner_ChoiceQty_layout.setStroke(strokecolor_quantity, Color.parseColor(dataList.textColor));
                                                    drawable_Spinner_ChoiceQty_layout.setColor(Color.parseColor(dataList.backgroundColor));

                                                    GradientDrawable popupDrawable = new GradientDrawable();
                                                    popupDrawable.setColor(Color.parseColor(dataList.backgroundColor));

                                                    SpinnerChoiceQty.setPopupBackgroundDrawable(popupDrawable);

                                                    LayerDrawable lDrawable = (LayerDrawable) SpinnerChoiceQty.getBackground();
                                                    VectorDrawable drawable = (VectorDrawable) lDrawable.findDrawableByLayerId(R.id.dropimg);
                                                    drawable.setColorFilter(Color.parseColor(dataList.textColor), PorterDuff.Mode.MULTIPLY);

                                                    ChoiceAdapter choiceSpinnerAdapter = new ChoiceAdapter(getActivity(), dataList.quantityList, dataList.typeface,dataList.textColor,dataList.backgroundColor);
                                                    SpinnerChoiceQty.setAdapter(choiceSpinnerAdapter);

                                                    final Spinner finalSpinnerChoiceQty = SpinnerChoiceQty;
                                                    SpinnerChoiceQty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                            // The picked quantity goes to the row data, which a
                                                            // later check copies into its new entry. It also
                                                            // goes to the stored entry when this choice is
                                                            // already checked.
                                                            dataList.choiceQuantity = finalSpinnerChoiceQty.getSelectedItem().toString();
                                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                                if (choiceItems.get(i).getOptionId().equalsIgnoreCase(dataList.optionId) && choiceItems.get(i).getChoiceId().equalsIgnoreCase(dataList.choiceId)) {
                                                                    if (choiceItems.get(i).checkBox != null && choiceItems.get(i).checkBox.isChecked()) {
                                                                        choiceItems.get(i).setChoiceQuantity(finalSpinnerChoiceQty.getSelectedItem().toString());
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {
                                                        }
                                                    });

                                                } else {
                                                    Spinner_ChoiceQty_layout.setVisibility(View.GONE);
                                                }

                                                final CheckBox finalCheckBox = checkBox;

                                                // Tapping the name runs the check box's click
                                                // handler, so the same limits apply.
                                                CheckboxText.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        finalCheckBox.performClick();
                                                    }
                                                });

                                                // Restores the state of a choice that is already selected.
                                                for (int m = 0; m < choiceItems.size(); m++) {
                                                    if (choiceItems.get(m).getOptionId().equalsIgnoreCase(dataList.optionId) && choiceItems.get(m).getChoiceId().equalsIgnoreCase(dataList.choiceId)) {
                                                        if (choiceItems.get(m).checkBox != null && choiceItems.get(m).checkBox.isChecked()) {
                                                            checkBox.setChecked(true);

                                                            // The one-element list holds the stored object
                                                            // itself, so setting checkBox rebinds the stored
                                                            // entry to the box in this newly drawn row. Later
                                                            // isChecked() tests then read the visible box.
                                                            ArrayList<OptionItem2> checkArrayList = new ArrayList<>();
                                                            checkArrayList.add(choiceItems.get(m));
                                                            final OptionItem2 dataList1 = checkArrayList.get(0);

                                                            dataList1.checkBox = checkBox;

                                                            // The stored count and choice quantity are put back
                                                            // into the new row; a stored choice quantity of "2"
                                                            // selects spinner index 1. The host is told after
                                                            // each restore.
                                                            option_quantity_value.setText(choiceItems.get(m).getQuantityValue());
                                                            choiceItems.get(m).setQuantityValue(option_quantity_value.getText().toString());

                                                            if (!TextUtils.isEmpty(choiceItems.get(m).getChoicesQuantity()) && choiceItems.get(m).getChoicesQuantity().equalsIgnoreCase("true")) {
                                                                int pos = Integer.parseInt(choiceItems.get(m).getChoiceQuantity()) - 1;
                                                                SpinnerChoiceQty.setSelection(pos);
                                                                choiceItems.get(m).setChoiceQuantity(SpinnerChoiceQty.getSelectedItem().toString());
                                                            }
                                                            listener.onOptionsReady(choiceItems, selectedOptionIds, listItems, true);
                                                        }
                                                    }
                                                }

                                                // The row data starts from the count shown in the
                                                // layout.
                                                dataList.quantity = option_quantity_value.getText().toString();
                                                option_quantity_add.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        String finalQty = option_quantity_value.getText().toString();
                                                        // The limit is checked by string equality with
                                                        // QuantitySelection; with "4", the count stops at 4
                                                        // and shows a toast. The count is copied only to a
                                                        // stored entry whose check box is checked.
                                                        if (finalQty.equalsIgnoreCase(dataList.quantitySelection)) {
                                                            ToastHelper.show(getActivity(), "Maximum quantity is " + dataList.quantitySelection, fontFamily);
                                                        } else {
                                                            option_quantity_value.setText(String.valueOf(Integer.parseInt(finalQty) + 1));
                                                            dataList.quantity = option_quantity_value.getText().toString();

                                                            for (int k = 0; k < choiceItems.size(); k++) {
                                                                if (choiceItems.get(k).getOptionId().equalsIgnoreCase(dataList.optionId) && choiceItems.get(k).getChoiceId().equalsIgnoreCase(dataList.choiceId)) {
                                                                    if (choiceItems.get(k).checkBox != null && choiceItems.get(k).checkBox.isChecked()) {
                                                                        choiceItems.get(k).setQuantityValue(option_quantity_value.getText().toString());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                });

                                                option_quantity_sub.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        String finalQty = option_quantity_value.getText().toString();
                                                        // A count of 1 is the floor, and the tap does
                                                        // nothing.
                                                        if (Integer.parseInt(finalQty) == 1) {
                                                        } else {
                                                            option_quantity_value.setText(String.valueOf(Integer.parseInt(finalQty) - 1));
                                                            dataList.quantity = option_quantity_value.getText().toString();

                                                            for (int k = 0; k < choiceItems.size(); k++) {
                                                                if (choiceItems.get(k).getOptionId().equalsIgnoreCase(dataList.optionId) && choiceItems.get(k).getChoiceId().equalsIgnoreCase(dataList.choiceId)) {
                                                                    if (choiceItems.get(k).checkBox != null && choiceItems.get(k).checkBox.isChecked()) {
                                                                        choiceItems.get(k).setQuantityValue(option_quantity_value.getText().toString());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                });


                                                final Spinner finalSpinnerChoiceQty1 = SpinnerChoiceQty;
                                                checkBox.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        CheckBox checkBox1 = (CheckBox) view;
                                                        if (checkBox1.isChecked()) {
                                                            // Free-option rules apply only when FreeOptions is
                                                            // set. noOfChecked counts this option's stored
                                                            // entries that hold a check box.
                                                            if (!dataList.freeOptions.equalsIgnoreCase("0") && !dataList.freeOptions.equalsIgnoreCase("")) {
                                                                int noOfChecked = 0;
                                                                for (int l = 0; l < choiceItems.size(); l++) {
                                                                    if (choiceItems.get(l).getOptionId().equalsIgnoreCase(dataList.optionId) && choiceItems.get(l).checkBox != null) {
                                                                        noOfChecked++;
                                                                    }
                                                                }

                                                                if (PriceLabel.equalsIgnoreCase("0.0")) {
                                                                    int noOfFree = 0;
                                                                    for (int l = 0; l < choiceItems.size(); l++) {
                                                                        if (choiceItems.get(l).getOptionId().equalsIgnoreCase(dataList.optionId) && choiceItems.get(l).checkBox != null
                                                                                && choiceItems.get(l).price.equalsIgnoreCase("0.0")) {
                                                                            noOfFree++;
                                                                        }
                                                                    }

                                                                    // The free count is always checked; MaxSize "0"
                                                                    // lifts only the overall limit.
                                                                    if (noOfFree < Integer.parseInt(dataList.freeOptions) && (noOfChecked < Integer.parseInt(dataList.maxSize) || dataList.maxSize.equalsIgnoreCase("0"))) {
                                                                    } else {
                                                                        checkBox1.setChecked(false);
                                                                        // If the overall limit still had room, the free
                                                                        // count caused the refusal and that message is
                                                                        // shown; otherwise the between-min-and-max message
                                                                        // is shown.
                                                                        if (dataList.maxSize.equalsIgnoreCase("0") || noOfChecked < Integer.parseInt(dataList.maxSize)) {
                                                                            ToastHelper.show(getActivity(), "This Option allows Only " + dataList.freeOptions + " choices", fontFamily);
                                                                        } else {
                                                                            ToastHelper.show(getActivity(), "This Option allows  between " + dataList.minSize + " and " + dataList.maxSize + " choices", fontFamily);
                                                                        }
                                                                        return;
                                                                    }
                                                                } else {
                                                                    // A priced choice faces only MaxSize. For example,
                                                                    // MaxSize "2" with two boxes checked refuses a third
                                                                    // and unchecks it.
                                                                    if (noOfChecked < Integer.parseInt(dataList.maxSize) || dataList.maxSize.equalsIgnoreCase("0")) {
                                                                    } else {
                                                                        checkBox1.setChecked(false);
                                                                        ToastHelper.show(getActivity(), "This Option allows  between " + dataList.minSize + " and " + dataList.maxSize + " choices", fontFamily);
                                                                        return;
                                                                    }
                                                                }
                                                            } else {
                                                                // Without free options, only MaxSize limits the
                                                                // count, and "0" means no limit.
                                                                int noOfChecked = 0;
                                                                for (int l = 0; l < choiceItems.size(); l++) {
                                                                    if (choiceItems.get(l).getOptionId().equalsIgnoreCase(dataList.optionId) && choiceItems.get(l).checkBox != null) {
                                                                        noOfChecked++;
                                                                    }
                                                                }

                                                                if (noOfChecked < Integer.parseInt(dataList.maxSize) || dataList.maxSize.equalsIgnoreCase("0")) {
                                                                } else {
                                                                    checkBox1.setChecked(false);
                                                                    ToastHelper.show(getActivity(), "This Option allows  between " + dataList.minSize + " and " + dataList.maxSize + " choices", fontFamily);
                                                                    return;
                                                                }
                                                            }

                                                            // The entry keeps the box itself plus the keys
                                                            // "name,id,price" and
                                                            // "itemKeyPrefix,optionId,choiceId". The last
                                                            // argument marks it as having sub-options when
                                                            // childOptionCount is above zero, and the uncheck
                                                            // path uses that mark to clear them.
                                                            String direct = dataList.choiceName;
                                                            direct += "," + dataList.choiceId;
                                                            direct += "," + dataList.price;
                                                            String chkey = itemKeyPrefix;
                                                            chkey += "," + dataList.optionId;

                                                            chkey += "," + dataList.choiceId;
                                                            OptionItem2 optionItem_new;
                                                            if (dataList.childOptionCount > 0) {
                                                                optionItem_new = new OptionItem2(dataList.optionName, dataList.choicesQuantity, dataList.choicesSelection, dataList.freeOptions, dataList.maxSize, dataList.minSize, dataList.selectionType, dataList.optionQuantity, dataList.quantitySelection, dataList.choiceActive, dataList.childChoiceId, dataList.childExist, dataList.childOptionId,
                                                                        dataList.choiceId, dataList.choiceName, dataList.choiceQuantity, dataList.choicesOrder, dataList.optionId, dataList.orderListId, dataList.price, dataList.quantity, checkBox1, direct, chkey, true);
                                                            } else {
                                                                optionItem_new = new OptionItem2(dataList.optionName, dataList.choicesQuantity, dataList.choicesSelection, dataList.freeOptions, dataList.maxSize, dataList.minSize, dataList.selectionType, dataList.optionQuantity, dataList.quantitySelection, dataList.choiceActive, dataList.childChoiceId, dataList.childExist, dataList.childOptionId,
                                                                        dataList.choiceId, dataList.choiceName, dataList.choiceQuantity, dataList.choicesOrder, dataList.optionId, dataList.orderListId, dataList.price, dataList.quantity, checkBox1, direct, chkey, false);
                                                            }
                                                            choiceItems.add(optionItem_new);
                                                            listener.onOptionsReady(choiceItems, selectedOptionIds, listItems, true);
                                                        } else {
                                                            // Unchecking removes the stored entry for this
                                                            // option and choice. Before removal, the count is
                                                            // reset to "1", the choice quantity and spinner go
                                                            // back to the first entry, and its sub-options are
                                                            // cleared.
                                                            for (int l = 0; l < choiceItems.size(); l++) {
                                                                if (choiceItems.get(l).getOptionId().equalsIgnoreCase(dataList.optionId) && choiceItems.get(l).getChoiceId().equalsIgnoreCase(dataList.choiceId)) {
                                                                    choiceItems.get(l).checkBox.setChecked(false);
                                                                    option_quantity_value.setText("1");
                                                                    dataList.choiceQuantity = option_quantity_value.getText().toString();
                                                                    choiceItems.get(l).setChoiceQuantity(option_quantity_value.getText().toString());

                                                                    if (!TextUtils.isEmpty(choiceItems.get(l).getChoicesQuantity()) && choiceItems.get(l).getChoicesQuantity().equalsIgnoreCase("true")) {
                                                                        finalSpinnerChoiceQty1.setSelection(0);
                                                                        choiceItems.get(l).setChoiceQuantity(finalSpinnerChoiceQty1.getSelectedItem().toString());
                                                                    }
                                                                    // Also clears the sub-options picked under this choice.
                                                                    if (choiceItems.get(l).getHasChildren()) {
                                                                        // Sub-options under the removed choice are found by
                                                                        // ParentChoiceId in addList. Boxes and radio buttons
                                                                        // are unchecked, a text entry is marked unchecked
                                                                        // and emptied, a spinner entry is removed unchanged,
                                                                        // and an entry with no widget is skipped and kept. w
                                                                        // is stepped back after each removal.
                                                                        for (int w = 0; w < addList.size(); w++) {
                                                                            if (addList.get(w).getParentChoiceId().equalsIgnoreCase(choiceItems.get(l).getChoiceId())) {
                                                                                if (addList.get(w).checkBox != null) {
                                                                                    addList.get(w).checkBox.setChecked(false);
                                                                                } else if (addList.get(w).radioButton != null) {
                                                                                    addList.get(w).radioButton.setChecked(false);
                                                                                } else if (addList.get(w).editText != null) {
                                                                                    addList.get(w).checked = false;
                                                                                    addList.get(w).editText.setText("");
                                                                                } else if (addList.get(w).spinner != null) {

                                                                                } else {
                                                                                    continue;
                                                                                }
                                                                                addList.remove(w);
                                                                                w = w - 1;
                                                                            }
                                                                        }
                                                                    }
                                                                    choiceItems.remove(l);
                                                                }
                                                            }
                                                            // The host is told which row changed, and every row
                                                            // is redrawn so the rows re-read their state from
                                                            // choiceItems.
                                                            listener.onItemChosen(dataList);
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                });


                                                return rowView;
                                            } else if (dataList.selectionType.equalsIgnoreCase("Dropdown")) {
                                                // A dropdown row is one Spinner over all of the
                                                // option's choices.
                                                View spinnerview = inflater.inflate(R.layout.state_info_dropdown, null);
                                                final Spinner spinner = (Spinner) spinnerview.findViewById(R.id.spinner2);
                                                LinearLayout spinnerlayout = (LinearLayout) spinnerview.findViewById(R.id.SpinnerLayout);

                                                GradientDrawable popupDrawable = new GradientDrawable();
                                                popupDrawable.setColor(Color.parseColor(dataList.backgroundColor));

                                                spinner.setPopupBackgroundDrawable(popupDrawable);

                                                spinnerlayout.setBackgroundColor(Color.parseColor(dataList.backgroundColor));

                                                // The spinner background must be a LayerDrawable
                                                // with a GradientDrawable at shape_id and a
                                                // BitmapDrawable at bitmapimg.
                                                LayerDrawable lDrawable = (LayerDrawable) spinner.getBackground();

                                                GradientDrawable drawable = (GradientDrawable) lDrawable.findDrawableByLayerId(R.id.shape_id);
                                                int strokecolor = (int) getResources().getDimension(R.dimen.stroke_value);
                                                drawable.setStroke(strokecolor, Color.parseColor(dataList.textColor));
                                                drawable.setColor(Color.parseColor(dataList.backgroundColor));

                                                BitmapDrawable bitmapDrawable = (BitmapDrawable) lDrawable.findDrawableByLayerId(R.id.bitmapimg);
                                                bitmapDrawable.setColorFilter(Color.parseColor(dataList.textColor), PorterDuff.Mode.MULTIPLY);


                                                DropdownAdapter stateAdapter = new DropdownAdapter(getActivity(), dataList.dropdownChoices, dataList.typeface,dataList.textColor,dataList.backgroundColor);
                                                spinner.setAdapter(stateAdapter);


                                                // Hides the soft keyboard when the spinner is
                                                // touched, for example after typing in a text-box
                                                // row. Returning false lets the spinner still open.
                                                spinner.setOnTouchListener(new View.OnTouchListener() {
                                                    @Override
                                                    public boolean onTouch(View v, MotionEvent event) {
                                                        InputMethodManager inputManager = (InputMethodManager)
                                                                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                                                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                                        return false;
                                                    }
                                                });


                                                // Restores the shown choice from a stored dropdown
                                                // entry with matching ids. The positions include the
                                                // "Select One" placeholder when it is present.
                                                for (int m = 0; m < choiceItems.size(); m++) {
                                                    if (choiceItems.get(m).spinner != null) {
                                                        for (int k = 0; k < dataList.dropdownChoices.size(); k++) {
                                                            if (choiceItems.get(m).getOptionId().equalsIgnoreCase(dataList.dropdownChoices.get(k).getOptionId()) && choiceItems.get(m).getChoiceId().equalsIgnoreCase(dataList.dropdownChoices.get(k).getChoiceId())) {
                                                                spinner.setSelection(k);
                                                            }
                                                        }
                                                    }
                                                }

                                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                        // Drops the earlier choice of this dropdown before adding the new one.
                                                        for (int z = 0; z < choiceItems.size(); z++) {
                                                            if (choiceItems.get(z).getOptionId().equalsIgnoreCase(dataList.optionId) && choiceItems.get(z).spinner != null) {
                                                                choiceItems.remove(z);
                                                            }
                                                        }

                                                        // The picked OptionItem2 itself is stored, not a
                                                        // copy. Picking the placeholder leaves the option
                                                        // with no dropdown entry.
                                                        if (!dataList.dropdownChoices.get(i).getChoiceName().equalsIgnoreCase("Select One")) {
                                                            choiceItems.add(dataList.dropdownChoices.get(i));
                                                        }
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                                    }
                                                });

                                                return spinnerview;

                                            } else {
                                                // Radio rows inflate patties_radio_layout and use
                                                // the same price, quantity and choice-quantity
                                                // widgets as check boxes, with single-choice rules.
                                                View rowView = inflater.inflate(R.layout.patties_radio_layout, null);
                                                final RadioButton radiobtn;
                                                final TextView RadiobtnText, Price;
                                                final LinearLayout linearLayout, quantity_layout, Spinner_ChoiceQty_layout;
                                                ImageView option_quantity_sub, option_quantity_add;
                                                final TextView option_quantity_value;
                                                final Spinner SpinnerChoiceQty;

                                                radiobtn = (RadioButton) rowView.findViewById(R.id.RadioButton2);
                                                linearLayout = (LinearLayout) rowView.findViewById(R.id.parentlayout2);
                                                quantity_layout = (LinearLayout) rowView.findViewById(R.id.option_quantity_layout);
                                                option_quantity_sub = (ImageView) rowView.findViewById(R.id.option_quantity_sub);
                                                option_quantity_add = (ImageView) rowView.findViewById(R.id.option_quantity_add);
                                                option_quantity_value = (TextView) rowView.findViewById(R.id.option_quantity_value);

                                                RadiobtnText = (TextView) rowView.findViewById(R.id.RadiobtnText);
                                                Price = (TextView) rowView.findViewById(R.id.Price);
                                                SpinnerChoiceQty = (Spinner) rowView.findViewById(R.id.SpinnerChoiceQty2);
                                                Spinner_ChoiceQty_layout = (LinearLayout) rowView.findViewById(R.id.Spinner_ChoiceQty_layout2);

                                                // For option 1 the button is scaled by a fixed 1.2,
                                                // whatever the text-size scale; other options use
                                                // dataList.scale.
                                                if (Startposition == 1) {
                                                    RadiobtnText.setTypeface(dataList.typeface);
                                                    Price.setTypeface(dataList.typeface);
                                                    option_quantity_value.setTypeface(dataList.typeface);
                                                    radiobtn.setScaleX(1.2f);
                                                    radiobtn.setScaleY(1.2f);
                                                } else {
                                                    RadiobtnText.setTypeface(dataList.typeface);
                                                    Price.setTypeface(dataList.typeface);
                                                    option_quantity_value.setTypeface(dataList.typeface);
                                                    radiobtn.setScaleX(dataList.scale);
                                                    radiobtn.setScaleY(dataList.scale);
                                                }

                                                RadiobtnText.setTextColor(Color.parseColor(dataList.textColor));
                                                Price.setTextColor(Color.parseColor(dataList.textColor));
                                                option_quantity_value.setTextColor(Color.parseColor(dataList.textColor));
                                                linearLayout.setBackgroundColor(Color.parseColor(dataList.backgroundColor));
                                                radiobtn.setButtonTintList(colorStateList);


                                                String RadiobtnTitle = dataList.choiceName;
                                                String PriceLabel = dataList.price;
                                                RadiobtnText.setText(RadiobtnTitle);

                                                // Same zero-price rule as check-box rows: the amount
                                                // is hidden but keeps its space.
                                                if (PriceLabel.equalsIgnoreCase("0") || PriceLabel.equalsIgnoreCase("0.0") || PriceLabel.equalsIgnoreCase("0.00")) {
                                                    Price.setText("$" + String.format("%.02f", Double.valueOf(PriceLabel)));
                                                    Price.setVisibility(View.INVISIBLE);
                                                } else {
                                                    Price.setVisibility(View.VISIBLE);
                                                    Price.setText("$" + String.format("%.02f", Double.valueOf(PriceLabel)));
                                                }

                                                int Quantity = View.GONE;
                                                if (!TextUtils.isEmpty(dataList.optionQuantity) && dataList.optionQuantity.equalsIgnoreCase("true")) {
                                                    if (dataList.quantitySelection.equalsIgnoreCase("") || dataList.quantitySelection.equalsIgnoreCase("0")) {
                                                        Quantity = View.GONE;
                                                    } else {
                                                        Quantity = View.VISIBLE;
                                                        GradientDrawable drawable_quantity_layout = (GradientDrawable) quantity_layout.getBackground();
                                                        int strokecolor_quantity = (int) getResources().getDimension(R.dimen.stroke_value);
                                                        drawable_quantity_layout.setStroke(strokecolor_quantity, Color.parseColor(dataList.textColor));
                                                        drawable_quantity_layout.setColor(Color.parseColor(dataList.backgroundColor));
                                                    }
                                                }
                                                quantity_layout.setVisibility(Quantity);


                                                // The choice-quantity spinner is shown only when
                                                // ChoicesQuantity is "true". A pick updates the row
                                                // data, and also a stored entry whose radio button
                                                // is checked.
                                                if (!TextUtils.isEmpty(dataList.choicesQuantity) && dataList.choicesQuantity.equalsIgnoreCase("true")) {
                                                    Spinner_ChoiceQty_layout.setVisibility(View.VISIBLE);

                                                    GradientDrawable drawable_Spinner_ChoiceQty_layout = (GradientDrawable) Spinner_ChoiceQty_layout.getBackground();
                                                    int strokecolor_quantity = (int) getResources().getDimension(R.dimen.stroke_value);
                                                    drawable_Spinner_ChoiceQty_layout.setStroke(strokecolor_quantity, Color.parseColor(dataList.textColor));
                                                    drawable_Spinner_ChoiceQty_layout.setColor(Color.parseColor(dataList.backgroundColor));

                                                    GradientDrawable popupDrawable = new GradientDrawable();
                                                    popupDrawable.setColor(Color.parseColor(dataList.backgroundColor));

                                                    SpinnerChoiceQty.setPopupBackgroundDrawable(popupDrawable);

                                                    LayerDrawable lDrawable = (LayerDrawable) SpinnerChoiceQty.getBackground();
                                                    VectorDrawable drawable = (VectorDrawable) lDrawable.findDrawableByLayerId(R.id.dropimg);
                                                    drawable.setColorFilter(Color.parseColor(dataList.textColor), PorterDuff.Mode.MULTIPLY);

                                                    ChoiceAdapter choiceSpinnerAdapter = new ChoiceAdapter(getActivity(), dataList.quantityList, dataList.typeface,dataList.textColor,dataList.backgroundColor);
                                                    SpinnerChoiceQty.setAdapter(choiceSpinnerAdapter);

                                                    final Spinner finalSpinnerChoiceQty = SpinnerChoiceQty;
                                                    SpinnerChoiceQty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                            dataList.choiceQuantity = finalSpinnerChoiceQty.getSelectedItem().toString();
                                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                                if (choiceItems.get(i).getOptionId().equalsIgnoreCase(dataList.optionId) && choiceItems.get(i).getChoiceId().equalsIgnoreCase(dataList.choiceId)) {
                                                                    if (choiceItems.get(i).radioButton != null && choiceItems.get(i).radioButton.isChecked()) {
                                                                        choiceItems.get(i).setChoiceQuantity(finalSpinnerChoiceQty.getSelectedItem().toString());
                                                                    }
                                                                }
                                                            }

                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {

                                                        }
                                                    });
                                                } else {
                                                    Spinner_ChoiceQty_layout.setVisibility(View.GONE);
                                                }

                                                final RadioButton finalRadiobtn1 = radiobtn;
                                                RadiobtnText.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        finalRadiobtn1.performClick();
                                                    }
                                                });


                                                dataList.quantity = option_quantity_value.getText().toString();
                                                option_quantity_add.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        String finalQty = option_quantity_value.getText().toString();
                                                        // Same string-based limit as the check-box stepper.
                                                        // The count is copied only to a stored entry whose
                                                        // radio button is checked.
                                                        if (finalQty.equalsIgnoreCase(dataList.quantitySelection)) {
                                                            ToastHelper.show(getActivity(), "Maximum quantity is " + dataList.quantitySelection, fontFamily);
                                                        } else {
                                                            option_quantity_value.setText(String.valueOf(Integer.parseInt(finalQty) + 1));
                                                            dataList.quantity = option_quantity_value.getText().toString();
                                                            for (int k = 0; k < choiceItems.size(); k++) {
                                                                if (choiceItems.get(k).getOptionId().equalsIgnoreCase(dataList.optionId) && choiceItems.get(k).getChoiceId().equalsIgnoreCase(dataList.choiceId)) {
                                                                    if (choiceItems.get(k).radioButton != null && choiceItems.get(k).radioButton.isChecked()) {
                                                                        choiceItems.get(k).setQuantityValue(option_quantity_value.getText().toString());
                                                                    }
                                                                }
                                                            }

                                                        }
                                                    }
                                                });

                                                option_quantity_sub.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        String finalQty = option_quantity_value.getText().toString();
                                                        // 1 is the floor, and the tap does nothing.
                                                        if (Integer.parseInt(finalQty) == 1) {
                                                        } else {
                                                            option_quantity_value.setText(String.valueOf(Integer.parseInt(finalQty) - 1));
                                                            dataList.quantity = option_quantity_value.getText().toString();

                                                            for (int k = 0; k < choiceItems.size(); k++) {
                                                                if (choiceItems.get(k).getOptionId().equalsIgnoreCase(dataList.optionId) && choiceItems.get(k).getChoiceId().equalsIgnoreCase(dataList.choiceId)) {
                                                                    if (choiceItems.get(k).radioButton != null && choiceItems.get(k).radioButton.isChecked()) {
                                                                        choiceItems.get(k).setQuantityValue(option_quantity_value.getText().toString());
                                                                    }
                                                                }
                                                            }

                                                        }
                                                    }
                                                });

                                                // Restores the state of a choice that is already selected.
                                                for (int m = 0; m < choiceItems.size(); m++) {
                                                    if (choiceItems.get(m).getOptionId().equalsIgnoreCase(dataList.optionId) && choiceItems.get(m).getChoiceId().equalsIgnoreCase(dataList.choiceId)) {
                                                        if (choiceItems.get(m).radioButton != null && choiceItems.get(m).radioButton.isChecked()) {
                                                            radiobtn.setChecked(true);

                                                            ArrayList<OptionItem2> radioCheckArrayList = new ArrayList<>();
                                                            radioCheckArrayList.add(choiceItems.get(m));
                                                            // dataList1 is the stored entry itself, so this
                                                            // rebinds it to the button in the newly drawn row
                                                            // and restores its count and choice quantity. The
                                                            // host is then told, with false as the radio flag.
                                                            final OptionItem2 dataList1 = radioCheckArrayList.get(0);

                                                            dataList1.radioButton = radiobtn;

                                                            option_quantity_value.setText(choiceItems.get(m).getQuantityValue());
                                                            dataList1.setQuantityValue(option_quantity_value.getText().toString());

                                                            if (!TextUtils.isEmpty(choiceItems.get(m).getChoicesQuantity()) && choiceItems.get(m).getChoicesQuantity().equalsIgnoreCase("true")) {
                                                                int pos = Integer.parseInt(choiceItems.get(m).getChoiceQuantity()) - 1;
                                                                SpinnerChoiceQty.setSelection(pos);
                                                                choiceItems.get(m).setChoiceQuantity(SpinnerChoiceQty.getSelectedItem().toString());
                                                            }
                                                            listener.onOptionsReady(choiceItems, selectedOptionIds, listItems, false);
                                                        }
                                                    }
                                                }


                                                radiobtn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        RadioButton radioButton = (RadioButton) v;

                                                        // flag is set when any stored entry has this choice
                                                        // id, whatever its option; such a click changes
                                                        // nothing.
                                                        Boolean flag = false;
                                                        for (int k = 0; k < choiceItems.size(); k++) {
                                                            if (choiceItems.get(k).getChoiceId().equalsIgnoreCase(dataList.choiceId)) {
                                                                flag = true;
                                                            }
                                                        }

                                                        if (flag != true) {
                                                            // Unselects the option's other choice together with its sub-options.
                                                            for (int l = 0; l < choiceItems.size(); l++) {
                                                                if (choiceItems.get(l).getOptionId().equalsIgnoreCase(dataList.optionId) && choiceItems.get(l).radioButton != null) {
                                                                    choiceItems.get(l).radioButton.setChecked(false);
                                                                    // The removed entry's +/- count returns to "1" only
                                                                    // where that box is in use, and its choice quantity
                                                                    // returns to "1" only where ChoicesQuantity is
                                                                    // "true".
                                                                    if (!TextUtils.isEmpty(choiceItems.get(l).getOptionQuantity()) && choiceItems.get(l).getOptionQuantity().equalsIgnoreCase("true")) {
                                                                        if (!choiceItems.get(l).getQuantitySelection().equalsIgnoreCase("") && !choiceItems.get(l).getQuantitySelection().equalsIgnoreCase("0")) {
                                                                            choiceItems.get(l).setQuantityValue("1");
                                                                        }
                                                                    }
                                                                    if (!TextUtils.isEmpty(choiceItems.get(l).getChoicesQuantity()) && choiceItems.get(l).getChoicesQuantity().equalsIgnoreCase("true")) {
                                                                        choiceItems.get(l).setChoiceQuantity("1");
                                                                    }
                                                                    if (choiceItems.get(l).getHasChildren()) {
                                                                        // Sub-options of the removed choice are cleared and
                                                                        // taken out of addList in the same way as in the
                                                                        // check-box path.
                                                                        for (int w = 0; w < addList.size(); w++) {
                                                                            if (addList.get(w).getParentChoiceId().equalsIgnoreCase(choiceItems.get(l).getChoiceId())) {
                                                                                if (addList.get(w).checkBox != null) {
                                                                                    addList.get(w).checkBox.setChecked(false);
                                                                                } else if (addList.get(w).radioButton != null) {
                                                                                    addList.get(w).radioButton.setChecked(false);
                                                                                } else if (addList.get(w).editText != null) {
                                                                                    addList.get(w).checked = false;
                                                                                    addList.get(w).editText.setText("");
                                                                                } else if (addList.get(w).spinner != null) {
                                                                                } else {
                                                                                    continue;
                                                                                }
                                                                                addList.remove(w);
                                                                                w = w - 1;
                                                                            }
                                                                        }
                                                                    }
                                                                    choiceItems.remove(l);
                                                                }
                                                            }

                                                            // Rows are redrawn after the old choice is removed,
                                                            // so its button shows unchecked. Then the clicked
                                                            // button is checked, and a new entry holding it is
                                                            // stored and reported with false.
                                                            adapter.notifyDataSetChanged();
                                                            radioButton.setChecked(true);

                                                            String direct = dataList.choiceName;
                                                            direct += "," + dataList.choiceId;
                                                            direct += "," + dataList.price;
                                                            String chkey = itemKeyPrefix;
                                                            chkey += "," + dataList.optionId;

                                                            chkey += "," + dataList.choiceId;

                                                            OptionItem2 optionItem_new;
                                                            if (dataList.childOptionCount > 0) {
                                                                optionItem_new = new OptionItem2(dataList.optionName, dataList.choicesQuantity, dataList.choicesSelection, dataList.freeOptions, dataList.maxSize, dataList.minSize, dataList.selectionType, dataList.optionQuantity, dataList.quantitySelection, dataList.choiceActive, dataList.childChoiceId, dataList.childExist, dataList.childOptionId,
                                                                        dataList.choiceId, dataList.choiceName, dataList.choiceQuantity, dataList.choicesOrder, dataList.optionId, dataList.orderListId, dataList.price, dataList.quantity, radioButton, direct, chkey, true);
                                                            } else {
                                                                optionItem_new = new OptionItem2(dataList.optionName, dataList.choicesQuantity, dataList.choicesSelection, dataList.freeOptions, dataList.maxSize, dataList.minSize, dataList.selectionType, dataList.optionQuantity, dataList.quantitySelection, dataList.choiceActive, dataList.childChoiceId, dataList.childExist, dataList.childOptionId,
                                                                        dataList.choiceId, dataList.choiceName, dataList.choiceQuantity, dataList.choicesOrder, dataList.optionId, dataList.orderListId, dataList.price, dataList.quantity, radioButton, direct, chkey, false);
                                                            }
                                                            choiceItems.add(optionItem_new);
                                                            listener.onOptionsReady(choiceItems, selectedOptionIds, listItems, false);
                                                        }

                                                    }
                                                });
                                                return rowView;
                                            }

                                        }
                                    };
                                    final OptionRow item2 = new OptionRow(choice_item, item, choiceRenderer);
                                    listItems.add(item2);
                                }
                            }
                        }
                    }
                }
            }

            listItems.size();

            // The HUD is dismissed and the adapter installed only after all rows exist. Tapping a
            // row calls toggle() on the node at that position and redraws through the adapter's
            // Refresher.
            AppController.dismissProgressHud();
            adapter = new OptionsAdapter(listItems);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    OptionRow item = adapter.nodes.get(position);
                    item.toggle();
                    OptionsAdapter randomAdapter = adapter;
                    randomAdapter.new Refresher().refresh();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AppController.dismissProgressHud();
            listItems = new ArrayList<>();
            adapter = new OptionsAdapter(listItems);
            listView.setAdapter(adapter);
        }
    }
}
