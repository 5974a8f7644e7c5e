/*
 * Builds the list rows for one menu-item option out of a JSON response and keeps the shared
 * selection state in step with what the user taps or types. populateOptions reads the option at
 * the given index and works out its typeface, text scale and colours from fontFamily, the
 * text_size dimension and saved preferences. It then adds a header row, followed by one multiline
 * text row, one dropdown row, or one row per checkbox or radio choice. Each row carries an
 * anonymous RowRenderer whose views later read and write choiceItems, selectedOptionIds and
 * addList, and report changes through ItemOptionsListener. The host must set the listener, list
 * view, font, colour, mode, lists and map before calling populateOptions, and they must stay set
 * while the rows are drawn.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.alerts.ToastHelper;

import options.ChoiceAdapter;
import options.DropdownAdapter;
import options.OptionData;
import app.widget.OptionItem;
import app.widget.OptionItem2;
import app.widget.OptionRow;
import options.OptionsAdapter;
import options.RowRenderer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Fragment that turns a menu item's option list from JSON into the rows shown on screen,
// and that attaches their click and text handlers.
public class ItemOptionsFragment extends Fragment {
    /**
     * Receives each option id that is marked as needing a selection, and the updated selection
     * lists after checkbox and radio changes. It is called without a null check, both while
     * parsing and from the row click handlers.
     */
    public ItemOptionsListener listener;
    /**
     * Replaced on every populateOptions call. The click handlers call notifyDataSetChanged on this
     * field, and the list click handler reads its rows, so they act on whichever adapter is
     * current when they run rather than the one that existed when they were created.
     */
    public OptionsAdapter adapter;
    /**
     * Must already be attached to a layout before populateOptions runs. A new adapter is set on it
     * on every path: the empty-array return, the normal end and the catch.
     */
    public ListView listView;
    /**
     * First part of every selection key. A key is this prefix, the option id and the choice id
     * joined by commas; for example prefix "A", option "5" and choice "9" give "A,5,9".
     */
    public String itemKeyPrefix;
    /**
     * Must be non-null, because populateOptions calls equalsIgnoreCase on it before any other
     * check. It chooses the bundled typeface, and it is also passed to ToastHelper with every
     * limit message.
     */
    public String fontFamily;
    /**
     * Fallback text colour, used when no option text colour is saved. It must be non-null for the
     * colour choice, which calls equalsIgnoreCase on it. An empty value means black, and any other
     * value must be a string that Color.parseColor accepts.
     */
    public String bodyTextColor;
    /**
     * Ids of options that need a selection. populateOptions only appends to it and never clears
     * it, so the caller decides when it is reset between items.
     */
    public List<String> selectedOptionIds;
    /**
     * Earlier selections used in Update Item mode. Multiline options are looked up by the option's
     * Id and regular choices by their ChoiceId. Only element 0 of each stored list is ever read.
     */
    public HashMap<String, ArrayList<OptionItem2>> choiceItemsHashMap;
    /**
     * Rows given to OptionsAdapter, in display order: the header first, then the text box,
     * dropdown or choice rows. It is replaced with a new list at the start of each call and again
     * on failure.
     */
    public List<OptionRow> listItems;
    /**
     * Live selection list shared with the host through onOptionsReady. Entries are matched by
     * option id and choice id. The widget field that is set on an entry (checkBox, radioButton,
     * spinner or editText) shows which kind of row produced it, and the handlers filter on that
     * field.
     */
    public ArrayList<OptionItem2> choiceItems;
    /**
     * Sub-option selections. Each entry's parentChoiceId ties it to a choice in choiceItems, and
     * the entry is unticked or emptied and then removed when that parent choice is deselected.
     */
    public ArrayList<OptionItem> addList;
    /**
     * Compared with "Update Item" to decide whether earlier selections from choiceItemsHashMap are
     * copied back into choiceItems. It must be non-null whenever an option row is built.
     */
    public String mode;

    // Callbacks through which the host follows the options chosen in this fragment.
    public interface ItemOptionsListener {
        /**
         * Called from the restore pass of a redrawn choice row and after each accepted checkbox or
         * radio click. The last argument is true when the call comes from a checkbox row and false
         * when it comes from a radio row.
         */
        void onOptionsReady(ArrayList<OptionItem2> choiceItems,
                            List<String> selectedOptionIds,
                            List<OptionRow> listItems,
                            boolean shouldClearExtras);

        /**
         * Called once for each option id appended to selectedOptionIds while the option is parsed,
         * right after the append.
         */
        void onOptionIdAdded(String optionId);
        /**
         * Called after a checkbox choice has been unticked and its entries removed from
         * choiceItems, with the data object of that choice's row.
         */
        void onItemChosen(OptionData dataList);
    }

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
            // Assigned before the JSON is read, so the empty-array branch below can give this same
            // empty list to its adapter and no row from an earlier call survives.
            listItems = new ArrayList<>();
            // Captured by every renderer below. They inflate their rows later, whenever the
            // adapter asks for views, using this inflater bound to the activity at this moment.
            final LayoutInflater inflater = LayoutInflater.from(getActivity());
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
                // Each supported family name maps to a .ttf file under the assets fonts folder.
                // The comparison ignores case, so "arial" and "ARIAL" both pick the Arial file.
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
                    // Loads the font from the app's assets. If the named file is not there,
                    // createFromAsset throws, which ends in the catch at the end of the method and
                    // leaves an empty list.
                    tf = Typeface.createFromAsset(getActivity().getAssets(), fontname);
                }
            }else{
                tf=null;
            }
            // The text_size dimension is converted from pixels back to dp by dividing by the
            // screen density, then truncated to an int. For example, 48 px at density 3.0 gives
            // 16, which maps to scale 1.0. A value of 24 dp gives 1.2, 28 dp gives 1.5, and any
            // other size falls back to 1.0.
            int size = (int) (getResources().getDimension(R.dimen.text_size) / getResources().getDisplayMetrics().density);
            // Stored in the multiline and choice row data. The renderers apply it to the checkbox
            // and radio button scale; the header rows do not use it.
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

            // Background and text colours for every row of this option. Both are later passed to
            // Color.parseColor, so each must be a colour string it accepts, such as "#f2f2f2".
            String BGColor="";
            String TextColor="";

            // Colours saved in this preferences file override the defaults. A Length of 0 means
            // nothing was saved, and then the fixed light grey background and the body text colour
            // are used instead.
            SharedPreferences sharedPref =getActivity().getSharedPreferences("MenuColorssettings1",Context.MODE_PRIVATE);
            // Length is used only as a flag for whether any colours were saved; its actual value
            // does nothing beyond the zero check.
            int length = sharedPref.getInt("Length", 0);

            if(length!=0){

                String BGcolor = sharedPref.getString("OptionBGColor", "");
                String TextColor1 = sharedPref.getString("OptionTextColor", "");

                // An empty saved background falls back to the same light grey used when nothing is
                // saved at all.
                if(!BGcolor.equalsIgnoreCase("")){
                    BGColor=BGcolor;
                }else{
                    BGColor="#f2f2f2";
                }

                // The text colour comes from the first of these that is set: the saved option text
                // colour, then bodyTextColor, then black.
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

                // A start position at or past the end of the array builds nothing. The loop exits,
                // and the adapter is set with the empty list, just as for an empty array.
                if (k >= jsonArray.length()) {
                    break;
                }
                final int p = k;

                // getJSONObject throws if the entry is not a JSON object, and that lands in the
                // catch at the end of the method.
                JSONObject object = jsonArray.getJSONObject(p);
                final HashMap<String, String> objectHashMap = new HashMap<>();
                // Every field below follows the same pattern: a key that is absent, JSON null or
                // an empty string keeps the default, and otherwise its string form is taken. The
                // numeric limits FreeOptions, MaxSize and MinSize default to "0", so the later
                // checks against "0" treat them as unset.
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
                // FreeOptions "0" means the option has no free choices. That turns off both the
                // price sort and the Free Options and Pricing section titles further down.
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

                // Only the number of choices is needed here; the choices themselves are read again
                // below when their rows are built. A missing or null Choices key leaves the count
                // at 0.
                int choiceCount = 0;
                if (object.has("Choices") && !object.isNull("Choices")) {
                    JSONArray choices = object.getJSONArray("Choices");
                    choiceCount = choices.length();
                }

                // An active option with choices, other than a multiline box, is recorded as
                // needing a selection. Every such non-checkbox option counts, while a checkbox
                // option counts only when its MinSize is set and not "0". For example, an active
                // radio option with two choices is added, but a checkbox option with MinSize "0"
                // is not.
                if(!MultipleSelections.equalsIgnoreCase("Multiline Textbox") && choiceCount!=0 && Active.equalsIgnoreCase("true")){
                    if (MultipleSelections.equalsIgnoreCase("CheckBoxes")) {
                        if (!MinSize.equalsIgnoreCase("0") && !MinSize.equalsIgnoreCase("")) {
                            // Each id added to the list is also reported to the listener straight
                            // away, so the host sees the same ids in the same order.
                            selectedOptionIds.add(OptionId);
                            listener.onOptionIdAdded(OptionId);
                        }
                    } else {
                        selectedOptionIds.add(OptionId);
                        listener.onOptionIdAdded(OptionId);
                    }
                }

                // Rows are built only for active options that are either multiline boxes or have
                // at least one choice. && binds tighter than ||, so each side needs Active to be
                // "true". An inactive option adds no row, and the adapter ends up empty.
                if ((MultipleSelections.equalsIgnoreCase("Multiline Textbox") && Active.equalsIgnoreCase("true") || choiceCount!=0 && Active.equalsIgnoreCase("true"))) {
                    // Carries the option's limits, flags, typeface and colours into the header
                    // renderer, which reads them back from the row data each time it builds the
                    // title view.
                    OptionData theme_item = new OptionData(OptionName, Chargable, ChoicesQuantity, ChoicesSelection, FreeOptions,
                            Id, ItemOptionOrder, MaxSize, MenuItemId, MinSize, MultipleSelections, OptionId,
                            OptionName, OptionPrice, OptionQuantity, ParentChoiceId, ParentOptionId, QuantitySelection,
                            Required, SalePrice, tf, BGColor, TextColor, choiceCount);
                    // Builds the header row each time the adapter asks for it. The title is HTML
                    // whose content depends on the selection type, MinSize, MaxSize and the
                    // quantity settings.
                    RowRenderer renderer = new RowRenderer() {
                        @Override
                        public View createView(OptionRow b) {
                            // The header layout is inflated with no parent on every call, so each
                            // call returns a new view rather than reusing an earlier one.
                            View rowView = inflater.inflate(R.layout.list_item, null);
                            final TextView Title = (TextView) rowView.findViewById(R.id.textView);
                            // The title is hidden when the start position is 0 or 1, and shown for
                            // any later index.
                            if (Startposition == 0 || Startposition == 1) {
                                Title.setVisibility(View.GONE);
                            }else{
                                Title.setVisibility(View.VISIBLE);
                            }
                            // The renderer reads everything from the row data rather than from the
                            // surrounding locals. Its OptionName, BGColor and FontColor locals
                            // shadow the outer variables with the same names.
                            OptionData dataList = (OptionData) b.data;
                            String OptionName = dataList.headerName;
                            String BGColor = dataList.bgColor;
                            Typeface FontFamily = dataList.typeface;
                            String FontColor = dataList.textColor;

                            // Each colour string goes through Color.parseColor, which throws
                            // IllegalArgumentException on a value it cannot read. This runs inside
                            // the renderer, outside the catch in populateOptions.
                            Title.setBackgroundColor(Color.parseColor(BGColor));
                            Title.setTypeface(FontFamily);
                            String finalFontColor = FontColor;
                            String text="";
                            // For checkboxes, the label has up to three lines. The first is the
                            // name, followed by (Req) when MinSize is set and not "0", or (Opt)
                            // otherwise. The second is a Min or Max selection line. The third is a
                            // red "by quantity" hint, shown when ChoicesQuantity is "true" and
                            // ChoicesSelection is set and not "0".
                            if (dataList.headerSelectionType.equalsIgnoreCase("CheckBoxes")) {
                                if (dataList.headerChoicesQuantity.equalsIgnoreCase("true")) {
                                    if (!dataList.headerChoicesSelection.equalsIgnoreCase("0") && !dataList.headerChoicesSelection.equalsIgnoreCase("")) {
                                        if (!dataList.headerMinSize.equalsIgnoreCase("0") && !dataList.headerMinSize.equalsIgnoreCase("")) {
                                            // The Max part is left out when MaxSize is "0", empty
                                            // or equal to the number of choices; for example,
                                            // MaxSize "3" with three choices shows only the Min
                                            // line. Because of short-circuit evaluation, parseInt
                                            // runs only when MaxSize is neither "0" nor empty.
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
                                    // Without choice quantities, the checkbox branches test for an
                                    // unset MinSize first, but they produce the same Req/Opt marks
                                    // and Min/Max lines as the branches above.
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
                                // Dropdowns are always marked (Req) and multiline boxes always
                                // (Opt). Every other type, such as radio buttons, is marked (Req),
                                // with the quantity hint added when ChoicesQuantity is "true" and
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
                            // Html.fromHtml turns the font tags into coloured text spans and the
                            // br tags into line breaks. Each branch above assigns the text, so the
                            // title is never left empty by the selection logic.
                            Title.setText(Html.fromHtml(text));
                            return rowView;
                        }


                    };

                    // The header row is created with no linked row. The rows built below receive
                    // it as their second argument.
                    OptionRow item = new OptionRow(theme_item, null, renderer);
                    listItems.add(item);

                    // A multiline option gets a second row holding an editable text box. Every
                    // other kind of option gets rows built from its Choices array.
                    if (MultipleSelections.equalsIgnoreCase("Multiline Textbox")) {
                        // In Update Item mode, an earlier multiline entry is looked up by the
                        // option's Id rather than its OptionId. It is copied field by field into a
                        // new OptionItem2, with the final flag set to false, and added to
                        // choiceItems so the text box below can show it again.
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

                        // Data for the text box row. The optionId and choiceId read back from it
                        // in afterTextChanged go into the new entry's display value and selection
                        // key.
                        OptionData multiline_item = new OptionData(OptionName, OptionId, ChoicesQuantity, ChoicesSelection, FreeOptions,
                                MaxSize, MinSize, MultipleSelections, OptionQuantity, QuantitySelection, Id, tf, textScale, BGColor, TextColor, false);

                        RowRenderer multilineRenderer = new RowRenderer() {
                            @Override
                            public View createView(final OptionRow b) {
                                // The row view is inflated again on every call, so the listeners
                                // below are attached afresh each time and each refers to its own
                                // EditText.
                                View rowView = inflater.inflate(R.layout.list_multiline_item, null);
                                final OptionData dataList = (OptionData) b.data;
                                final EditText ParentEditText = (EditText) rowView.findViewById(R.id.ParentEditText);
                                LinearLayout Edit_layout = (LinearLayout) rowView.findViewById(R.id.Edit_layout);

                                ParentEditText.setTypeface(dataList.typeface);
                                ParentEditText.setTextColor(Color.parseColor(dataList.textColor));
                                Edit_layout.setBackgroundColor(Color.parseColor(dataList.bgColor));

                                // The EditText's background must be a GradientDrawable, or the
                                // cast throws. Its border gets a width of stroke_value pixels,
                                // truncated to an int, in the text colour, and it is filled with
                                // the row background.
                                GradientDrawable drawable = (GradientDrawable) ParentEditText.getBackground();
                                int strokecolor = (int) getResources().getDimension(R.dimen.stroke_value);
                                drawable.setStroke(strokecolor, Color.parseColor(dataList.textColor));
                                drawable.setColor(Color.parseColor(dataList.bgColor));

                                // Lets the text box scroll inside the list while it has focus.
                                ParentEditText.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (ParentEditText.hasFocus()) {
                                            v.getParent().requestDisallowInterceptTouchEvent(true);
                                            // Only an ACTION_SCROLL event, such as one from a
                                            // mouse wheel, hands interception back to the parent
                                            // and is consumed. Every other event is left for the
                                            // EditText to handle while the list is kept from
                                            // intercepting it.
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

                                        if (text.equalsIgnoreCase("")) {
                                            for (int k = 0; k < choiceItems.size(); k++) {
                                                if (choiceItems.get(k).multipleSelections.equalsIgnoreCase("Multiline Textbox") && choiceItems.get(k).optionId.equalsIgnoreCase(dataList.optionId)) {
                                                    if (choiceItems.get(k).editText != null) {
                                                        choiceItems.remove(k);
                                                        // Stepping k back after a removal keeps the loop
                                                        // from skipping the entry that slid into position k.
                                                        k = k - 1;
                                                    }
                                                }
                                            }
                                        } else {
                                            // Moves the cursor to the end of the text after each
                                            // edit that leaves the box non-empty.
                                            ParentEditText.setSelection(ParentEditText.getText().length());
                                            Boolean existortNot = false;
                                            for (int k = 0; k < choiceItems.size(); k++) {
                                                // An entry belongs to this box when it is a
                                                // Multiline Textbox entry with the same option id.
                                                // Its choice name becomes the trimmed text, while
                                                // the display value keeps the untrimmed text.
                                                if (choiceItems.get(k).multipleSelections.equalsIgnoreCase("Multiline Textbox") && choiceItems.get(k).optionId.equalsIgnoreCase(dataList.optionId)) {
                                                    if (choiceItems.get(k).editText != null) {
                                                        existortNot = true;
                                                        choiceItems.get(k).choiceName = ParentEditText.getText().toString().trim();
                                                        // The display value is the text, the choice id and a
                                                        // fixed price of 0.00, joined by commas. For
                                                        // example, "no onions" with choice id 12 gives "no
                                                        // onions,12,0.00".
                                                        choiceItems.get(k).setDisplayValue(text + "," + dataList.choiceId + "," + "0.00");
                                                    }
                                                }
                                            }
                                            // With no live entry for this option, the typed text
                                            // becomes a new entry, so the first non-empty edit
                                            // always leaves exactly one entry behind.
                                            if (existortNot == false) {
                                                String direct = text;
                                                direct += "," + dataList.choiceId;
                                                direct += "," + "0.00";
                                                // The key is itemKeyPrefix, the option id and the
                                                // choice id joined by commas, the same form used by
                                                // the checkbox, radio and dropdown entries.
                                                String chkey = itemKeyPrefix;
                                                chkey += "," + dataList.optionId;
                                                chkey += "," + dataList.choiceId;
                                                // The new entry sets choice and option quantity to
                                                // "false", min and max to "0" and the price to
                                                // "0.00". It keeps this EditText, so later edits
                                                // find the entry through its non-null editText.
                                                OptionItem2 optionItem = new OptionItem2(dataList.optionName, dataList.optionId, "false", dataList.choicesSelection, dataList.freeOptions, "0", "0", dataList.multipleSelections, "false", dataList.quantitySelection,
                                                        ParentEditText.getText().toString().trim(), "0.00", dataList.choiceId,
                                                        ParentEditText, direct, chkey, false);
                                                choiceItems.add(optionItem);
                                            }
                                        }
                                    }
                                });

                                // Restores text into the new row from the entry for this option
                                // and rebinds the entry to this EditText. setText runs after the
                                // watcher has been added, so it triggers afterTextChanged, which
                                // finds the same entry and rewrites its name and display value.
                                for (int l = 0; l < choiceItems.size(); l++) {
                                    if (choiceItems.get(l).multipleSelections.equalsIgnoreCase("Multiline Textbox") && choiceItems.get(l).optionId.equalsIgnoreCase(dataList.optionId)) {
                                        if (choiceItems.get(l).editText != null) {
                                            if (!choiceItems.get(l).choiceName.equalsIgnoreCase("")) {
                                                ParentEditText.setText(choiceItems.get(l).choiceName);
                                                choiceItems.get(l).editText = ParentEditText;
                                            }
                                        }
                                    }
                                }
                                return rowView;
                            }
                        };

                        // The text box row goes straight after the header row in listItems and is
                        // given the header row as its link.
                        OptionRow item2 = new OptionRow(multiline_item, item, multilineRenderer);
                        listItems.add(item2);
                    } else if (object.has("Choices")) {
                        final JSONArray jsonArray1 = object.getJSONArray("Choices");
                        if (jsonArray1.length() != 0) {
                            // Collects the dropdown's entries, starting with a "Select One"
                            // placeholder when there are two or more choices. The finished list is
                            // handed to the single dropdown row.
                            final ArrayList<OptionItem2> list2 = new ArrayList<>();
                            // Quantity values from 1 up to ChoicesSelection, used by each row's
                            // choice-quantity spinner. Every choice row of the option shares this
                            // one list.
                            ArrayList<String> numberlist = new ArrayList<String>();

                            ArrayList<JSONObject> getlist = new ArrayList<>();

                            // Choices are copied into a list so they can be sorted. The dropdown
                            // test further down still compares against the array's length, which
                            // equals the list's size.
                            for (int n = 0; n < jsonArray1.length(); n++) {
                                getlist.add(jsonArray1.getJSONObject(n));
                            }


                            Boolean FreePlace = false;
                            Boolean PricingPlace = false;

                            // When the option has free choices, the choices are ordered by
                            // ascending Price, so the free ones come first; the section titles
                            // below depend on that order. A missing or empty price counts as 0. A
                            // price that is not a number makes Double.valueOf throw out of the
                            // sort, into the catch at the end. Collections.sort is stable, so
                            // choices of equal price keep their JSON order.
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



                            // Each choice is read with the same rule as the option fields: absent,
                            // null or empty keys keep their default.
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
                                // Defaults to "1", and a stored "0" is also turned into "1", so a
                                // choice quantity is at least 1 whenever it comes from the JSON.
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

                                // Number of sub-options under this choice, read from the
                                // "chlidOption" key as it is spelled. A count above 0 later
                                // chooses the constructor call whose last flag is true.
                                int i = 0;

                                if (object1.has("chlidOption") && !object1.isNull("chlidOption")) {
                                    JSONArray subArr = object1.getJSONArray("chlidOption");
                                    i = subArr.length();
                                }

                                // The first free and the first priced choice carry the section titles.
                                String free_option = "";
                                if (!FreeOptions.equalsIgnoreCase("0")) {
                                    // A price counts as free only when its string is exactly
                                    // "0.0", so a Price of "0" or "0.00" falls under Pricing. The
                                    // first free choice gets "Free Options", the first priced one
                                    // gets "Pricing", and every later one gets "Gone", which hides
                                    // the title.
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

                                // In Update Item mode, a saved entry for this choice, found by
                                // ChoiceId, is copied into a new OptionItem2 together with its
                                // widgets, display value, key and quantities.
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
                                        // The five limit fields fall back to the values parsed
                                        // from the JSON when the saved value is empty; for
                                        // example, a saved MinSize of "" takes the option's
                                        // MinSize.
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
                                        // The copy joins choiceItems, where the renderers' restore
                                        // loops find it by option id and choice id when its widget
                                        // is set and checked.
                                        choiceItems.add(choiceItem);
                                    }

                                }

                                // Set when this pass of the loop should add a row: on every choice
                                // for checkboxes and radio buttons, and only on the last choice
                                // for a dropdown.
                                Boolean createview=false;

                                // A dropdown gets one row, built after its last choice.
                                if (MultipleSelections.equalsIgnoreCase("Dropdown")) {
                                    // This inflated spinner is not added to any row. It is stored
                                    // in each entry, and a non-null spinner is how the dropdown
                                    // handlers tell dropdown entries apart from others.
                                    View spinnerview = inflater.inflate(R.layout.state_info_dropdown, null);
                                    Spinner spinner = (Spinner) spinnerview.findViewById(R.id.spinner2);

                                    // With two or more choices, the list starts with a
                                    // placeholder, so the dropdown opens with nothing real chosen.
                                    // With a single choice, that choice is the first entry.
                                    if (n == 0) {
                                        if (choiceCount > 1) {
                                            // The placeholder has no ids or price. The dropdown's
                                            // selection handler recognises it by the name "Select
                                            // One" and stores nothing for it.
                                            list2.add(new OptionItem2("", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                                    "Select One", "", "", "", "", "", spinner, "", "", false));
                                        }
                                    }
                                    // The display value is the choice name, choice id and price
                                    // joined by commas, for example "Large,7,1.50". The key uses
                                    // the same itemKeyPrefix,optionId,choiceId form as the other
                                    // rows.
                                    String direct = ChoiceName + "," + cChoiceId + "," + Price;
                                    String chkey = itemKeyPrefix + "," + cOptionId + "," + cChoiceId;
                                    OptionItem2 optionItem1 = new OptionItem2(OptionName, "false", ChoicesSelection, FreeOptions, MaxSize, MinSize,
                                            MultipleSelections, "false", QuantitySelection, cActive, ChildChoiceId, ChildExist, ChildOptionId,
                                            cChoiceId, ChoiceName, ChoiceQuantity, ChoicesOrder, cOptionId, OrderListId, Price, spinner,
                                            direct, chkey, false);

                                    list2.add(optionItem1);

                                    // The dropdown row is built once, after the last choice has
                                    // gone into list2, so that row sees every entry.
                                    if (n == jsonArray1.length() - 1) {
                                        createview = true;
                                    }

                                } else {
                                    createview = true;
                                }

                                if(createview==true) {
                                    // Per-row data for this choice. It also holds the shared list2
                                    // and numberlist, and the renderer writes choiceQuantity and
                                    // selectedQuantity back into this object as the user changes
                                    // quantities.
                                    OptionData choice_item = new OptionData(OptionName, ChoicesQuantity, ChoicesSelection, FreeOptions, MaxSize, MinSize,
                                            MultipleSelections, OptionQuantity, QuantitySelection, cActive, ChildChoiceId, ChildExist, ChildOptionId,
                                            cChoiceId, ChoiceName, ChoiceQuantity, ChoicesOrder, cOptionId, OrderListId, Price, i, free_option,
                                            list2, numberlist, "1", tf, textScale, BGColor, TextColor, false);
                                    RowRenderer choiceRenderer = new RowRenderer() {
                                        @Override
                                        public View createView(OptionRow b) {

                                            // The same data object comes back on every redraw of
                                            // this row, so values written into it survive a
                                            // rebuild of the view.
                                            final OptionData dataList = (OptionData) b.data;

                                            // Tints the check mark or radio button with the text
                                            // colour, whether the control is enabled or disabled.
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

                                            // Three kinds of choice row are built: checkboxes and
                                            // dropdowns by name, and every other selection type as
                                            // a radio button.
                                            if (dataList.multipleSelections.equalsIgnoreCase("CheckBoxes")) {
                                                // The checkbox row inflates its layout on each call
                                                // and binds every widget and listener afresh.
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
                                                linearLayout.setBackgroundColor(Color.parseColor(dataList.bgColor));
                                                checkBox.setButtonTintList(colorStateList);
                                                // Scales the checkbox by the textScale found from
                                                // the text_size dimension, for example 1.2 when that
                                                // dimension is 24 dp.
                                                checkBox.setScaleX(dataList.scale);
                                                checkBox.setScaleY(dataList.scale);

                                                String CheckboxTitle = dataList.choiceName;
                                                final String PriceLabel = dataList.price;
                                                CheckboxText.setText(CheckboxTitle);

                                                // A price of "0", "0.0" or "0.00" is still formatted
                                                // but hidden with INVISIBLE, so the row keeps its
                                                // spacing. Other prices show in dollars with two
                                                // decimals; for example "2.5" becomes "$2.50".
                                                if (PriceLabel.equalsIgnoreCase("0") || PriceLabel.equalsIgnoreCase("0.0") || PriceLabel.equalsIgnoreCase("0.00")) {
                                                    Price.setText("$" + String.format("%.02f", Double.valueOf(PriceLabel)));
                                                    Price.setVisibility(View.INVISIBLE);
                                                } else {
                                                    Price.setVisibility(View.VISIBLE);
                                                    Price.setText("$" + String.format("%.02f", Double.valueOf(PriceLabel)));
                                                }

                                                // The section title shows only when the option has
                                                // free choices, and its text depends on the label
                                                // chosen while parsing. "Free Options" gives the
                                                // free-count note, "Pricing" gives the extra-cost
                                                // note, and anything else hides the title.
                                                if (!TextUtils.isEmpty(dataList.freeOptions) && !dataList.freeOptions.equalsIgnoreCase("0")) {
                                                    String textFree = "";
                                                    if (dataList.freeOptionLabel.equalsIgnoreCase("Free Options")) {
                                                        Title.setVisibility(View.VISIBLE);
                                                        textFree = "<font color='red'>Select below Choices with no cost" + "(you have " + dataList.freeOptions + " free options)</font>";
                                                        Title.setText(Html.fromHtml(textFree));
                                                    } else if (dataList.freeOptionLabel.equalsIgnoreCase("Pricing")) {
                                                        Title.setVisibility(View.VISIBLE);
                                                        textFree = "<font color='red'>Select below Choices for additional pricing</font>";
                                                        Title.setText(Html.fromHtml(textFree));
                                                    } else {
                                                        Title.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    Title.setVisibility(View.GONE);
                                                }



                                                // 8 equals View.GONE, so the per-choice quantity
                                                // stepper stays hidden unless OptionQuantity is
                                                // "true" and QuantitySelection is set and not "0".
                                                int Quantity = 8;
                                                if (!TextUtils.isEmpty(dataList.optionQuantity) && dataList.optionQuantity.equalsIgnoreCase("true")) {
                                                    if (dataList.quantitySelection.equalsIgnoreCase("") || dataList.quantitySelection.equalsIgnoreCase("0")) {
                                                        Quantity = View.GONE;
                                                    } else {
                                                        Quantity = View.VISIBLE;
                                                        // The stepper's background must be a
                                                        // GradientDrawable. It gets a text-colour border of
                                                        // stroke_value pixels and is filled with the row
                                                        // background colour.
                                                        GradientDrawable drawable_quantity_layout = (GradientDrawable) quantity_layout.getBackground();
                                                        int strokecolor_quantity = (int) getResources().getDimension(R.dimen.stroke_value);
                                                        drawable_quantity_layout.setStroke(strokecolor_quantity, Color.parseColor(dataList.textColor));
                                                        drawable_quantity_layout.setColor(Color.parseColor(dataList.bgColor));
                                                    }
                                                }
                                                quantity_layout.setVisibility(Quantity);


                                                // The choice-quantity spinner appears when
                                                // ChoicesQuantity is "true", and its drop-down
                                                // background and arrow are tinted with the row
                                                // colours. The spinner background must be a
                                                // LayerDrawable holding a VectorDrawable with the
                                                // dropimg id, or the casts throw.
                                                if (!TextUtils.isEmpty(dataList.choicesQuantity) && dataList.choicesQuantity.equalsIgnoreCase("true")) {
                                                    Spinner_ChoiceQty_layout.setVisibility(View.VISIBLE);

                                                    GradientDrawable drawable_Spinner_ChoiceQty_layout = (GradientDrawable) Spinner_ChoiceQty_layout.getBackground();
                                                    int strokecolor_quantity = (int) getResources().getDimension(R.dimen.stroke_value);
                                                    drawable_Spinner_ChoiceQty_layout.setStroke(strokecolor_quantity, Color.parseColor(dataList.textColor));
                                                    drawable_Spinner_ChoiceQty_layout.setColor(Color.parseColor(dataList.bgColor));

                                                    GradientDrawable popupDrawable = new GradientDrawable();
                                                    popupDrawable.setColor(Color.parseColor(dataList.bgColor));

                                                    SpinnerChoiceQty.setPopupBackgroundDrawable(popupDrawable);

                                                    LayerDrawable lDrawable = (LayerDrawable) SpinnerChoiceQty.getBackground();
                                                    VectorDrawable drawable = (VectorDrawable) lDrawable.findDrawableByLayerId(R.id.dropimg);
                                                    drawable.setColorFilter(Color.parseColor(dataList.textColor), PorterDuff.Mode.MULTIPLY);

                                                    // Fills the spinner from numberlist, so positions 0
                                                    // to n-1 hold the strings "1" to "n".
                                                    ChoiceAdapter choiceSpinnerAdapter = new ChoiceAdapter(getActivity(), dataList.quantityValues, dataList.typeface,dataList.textColor,dataList.bgColor);
                                                    SpinnerChoiceQty.setAdapter(choiceSpinnerAdapter);

                                                    // Copied into a final local so the anonymous
                                                    // listener below can refer to this row's spinner.
                                                    final Spinner finalSpinnerChoiceQty = SpinnerChoiceQty;
                                                    SpinnerChoiceQty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                            dataList.choiceQuantity = finalSpinnerChoiceQty.getSelectedItem().toString();
                                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                                if (choiceItems.get(i).optionId.equalsIgnoreCase(dataList.optionId) && choiceItems.get(i).choiceId.equalsIgnoreCase(dataList.choiceId)) {
                                                                    // Only a checked entry takes the new quantity. An
                                                                    // unticked choice keeps the value on the row data,
                                                                    // and it is copied from there into the entry when
                                                                    // the box is ticked.
                                                                    if (choiceItems.get(i).checkBox != null && choiceItems.get(i).checkBox.isChecked()) {
                                                                        choiceItems.get(i).choiceQuantity = finalSpinnerChoiceQty.getSelectedItem().toString();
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

                                                // Tapping the label acts as a tap on the checkbox,
                                                // so it runs the same limit checks.
                                                CheckboxText.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        finalCheckBox.performClick();
                                                    }
                                                });

                                                // Restores the state of a choice that is already selected.
                                                for (int m = 0; m < choiceItems.size(); m++) {
                                                    if (choiceItems.get(m).optionId.equalsIgnoreCase(dataList.optionId) && choiceItems.get(m).choiceId.equalsIgnoreCase(dataList.choiceId)) {
                                                        if (choiceItems.get(m).checkBox != null && choiceItems.get(m).checkBox.isChecked()) {
                                                            checkBox.setChecked(true);

                                                            // The single-element list only names the entry:
                                                            // dataList1 is the same object that sits in
                                                            // choiceItems, so setting its checkBox rebinds the
                                                            // stored entry to this row's new widget.
                                                            ArrayList<OptionItem2> checkArrayList = new ArrayList<>();
                                                            checkArrayList.add(choiceItems.get(m));
                                                            final OptionItem2 dataList1 = checkArrayList.get(0);

                                                            dataList1.checkBox = checkBox;

                                                            // Restores the stepper count from the entry and then
                                                            // writes the shown text back into the entry.
                                                            option_quantity_value.setText(choiceItems.get(m).quantityValue);
                                                            choiceItems.get(m).quantityValue = option_quantity_value.getText().toString();

                                                            if (!TextUtils.isEmpty(choiceItems.get(m).choicesQuantity) && choiceItems.get(m).choicesQuantity.equalsIgnoreCase("true")) {
                                                                // Spinner positions start at 0 for quantity "1", so
                                                                // a saved quantity of 3 selects position 2.
                                                                int pos = Integer.parseInt(choiceItems.get(m).choiceQuantity) - 1;
                                                                SpinnerChoiceQty.setSelection(pos);
                                                                choiceItems.get(m).choiceQuantity = SpinnerChoiceQty.getSelectedItem().toString();
                                                            }
                                                            // Tells the host about the restored selection every
                                                            // time this row is drawn with a checked entry.
                                                            listener.onOptionsReady(choiceItems, selectedOptionIds, listItems, true);
                                                        }
                                                    }
                                                }

                                                // Records the stepper's current text as the quantity
                                                // a new selection will take, including any count
                                                // restored above.
                                                dataList.selectedQuantity = option_quantity_value.getText().toString();
                                                option_quantity_add.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        String finalQty = option_quantity_value.getText().toString();
                                                        // The plus button stops when the count equals
                                                        // QuantitySelection as a string; for example, at "5"
                                                        // with QuantitySelection "5" it shows a toast
                                                        // instead. Otherwise it adds one and updates both
                                                        // the row data and any checked entry for this
                                                        // choice.
                                                        if (finalQty.equalsIgnoreCase(dataList.quantitySelection)) {
                                                            ToastHelper.show(getActivity(), "Maximum quantity is " + dataList.quantitySelection, fontFamily);
                                                        } else {
                                                            // The count is read back from the TextView on each
                                                            // click, so it must hold a whole number; for example
                                                            // "2" becomes "3".
                                                            option_quantity_value.setText(String.valueOf(Integer.parseInt(finalQty) + 1));
                                                            dataList.selectedQuantity = option_quantity_value.getText().toString();

                                                            for (int k = 0; k < choiceItems.size(); k++) {
                                                                if (choiceItems.get(k).optionId.equalsIgnoreCase(dataList.optionId) && choiceItems.get(k).choiceId.equalsIgnoreCase(dataList.choiceId)) {
                                                                    if (choiceItems.get(k).checkBox != null && choiceItems.get(k).checkBox.isChecked()) {
                                                                        choiceItems.get(k).quantityValue = option_quantity_value.getText().toString();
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
                                                        // The minus button does nothing at 1, so the count
                                                        // never drops below 1.
                                                        if (Integer.parseInt(finalQty) == 1) {
                                                        } else {
                                                            option_quantity_value.setText(String.valueOf(Integer.parseInt(finalQty) - 1));
                                                            dataList.selectedQuantity = option_quantity_value.getText().toString();

                                                            for (int k = 0; k < choiceItems.size(); k++) {
                                                                if (choiceItems.get(k).optionId.equalsIgnoreCase(dataList.optionId) && choiceItems.get(k).choiceId.equalsIgnoreCase(dataList.choiceId)) {
                                                                    if (choiceItems.get(k).checkBox != null && choiceItems.get(k).checkBox.isChecked()) {
                                                                        choiceItems.get(k).quantityValue = option_quantity_value.getText().toString();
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
                                                        // On ticking, this option's entries that have a
                                                        // checkbox are counted before the new one is added,
                                                        // so the count holds the earlier selections only.
                                                        if (checkBox1.isChecked()) {
                                                            // When free choices are set, a free choice (price
                                                            // "0.0") must keep both the free count below
                                                            // FreeOptions and the total below MaxSize; for
                                                            // example, FreeOptions "2" with two free choices
                                                            // already picked rejects a third free one. A priced
                                                            // choice is checked against MaxSize only.
                                                            if (!dataList.freeOptions.equalsIgnoreCase("0") && !dataList.freeOptions.equalsIgnoreCase("")) {
                                                                int noOfChecked = 0;
                                                                for (int l = 0; l < choiceItems.size(); l++) {
                                                                    // Counts entries with any checkbox, ticked or not;
                                                                    // an unticked checkbox choice has already been
                                                                    // removed from the list by the branch further down.
                                                                    if (choiceItems.get(l).optionId.equalsIgnoreCase(dataList.optionId) && choiceItems.get(l).checkBox != null) {
                                                                        noOfChecked++;
                                                                    }
                                                                }

                                                                if (PriceLabel.equalsIgnoreCase("0.0")) {
                                                                    int noOfFree = 0;
                                                                    for (int l = 0; l < choiceItems.size(); l++) {
                                                                        if (choiceItems.get(l).optionId.equalsIgnoreCase(dataList.optionId) && choiceItems.get(l).checkBox != null
                                                                                && choiceItems.get(l).price.equalsIgnoreCase("0.0")) {
                                                                            noOfFree++;
                                                                        }
                                                                    }

                                                                    // The free count is always checked; MaxSize "0"
                                                                    // lifts only the overall limit.
                                                                    if (noOfFree < Integer.parseInt(dataList.freeOptions) && (noOfChecked < Integer.parseInt(dataList.maxSize) || dataList.maxSize.equalsIgnoreCase("0"))) {
                                                                    } else {
                                                                        // A rejected tick is undone before any entry is
                                                                        // added. The toast names the free limit if only that
                                                                        // limit was hit, and the min and max range
                                                                        // otherwise.
                                                                        checkBox1.setChecked(false);
                                                                        if (dataList.maxSize.equalsIgnoreCase("0") || noOfChecked < Integer.parseInt(dataList.maxSize)) {
                                                                            ToastHelper.show(getActivity(), "This Option allows Only " + dataList.freeOptions + " choices", fontFamily);
                                                                        } else {
                                                                            ToastHelper.show(getActivity(), "This Option allows  between " + dataList.minSize + " and " + dataList.maxSize + " choices", fontFamily);
                                                                        }
                                                                        return;
                                                                    }
                                                                } else {
                                                                    // MaxSize "0" means no upper limit. Otherwise, for
                                                                    // example, MaxSize "2" with two earlier picks
                                                                    // rejects the third.
                                                                    if (noOfChecked < Integer.parseInt(dataList.maxSize) || dataList.maxSize.equalsIgnoreCase("0")) {
                                                                    } else {
                                                                        checkBox1.setChecked(false);
                                                                        ToastHelper.show(getActivity(), "This Option allows  between " + dataList.minSize + " and " + dataList.maxSize + " choices", fontFamily);
                                                                        return;
                                                                    }
                                                                }
                                                            } else {
                                                                // Without free choices, only the MaxSize limit
                                                                // applies, using the same counting as above.
                                                                int noOfChecked = 0;
                                                                for (int l = 0; l < choiceItems.size(); l++) {
                                                                    if (choiceItems.get(l).optionId.equalsIgnoreCase(dataList.optionId) && choiceItems.get(l).checkBox != null) {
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

                                                            // The new entry's display value is the name, choice
                                                            // id and price joined by commas, and its key is
                                                            // itemKeyPrefix, option id and choice id.
                                                            String direct = dataList.choiceName;
                                                            direct += "," + dataList.choiceId;
                                                            direct += "," + dataList.price;
                                                            String chkey = itemKeyPrefix;
                                                            chkey += "," + dataList.optionId;

                                                            chkey += "," + dataList.choiceId;
                                                            OptionItem2 optionItem_new;
                                                            // The two constructor calls differ only in the last
                                                            // flag, which is true when the choice has at least
                                                            // one sub-option.
                                                            if (dataList.childOptionCount > 0) {
                                                                optionItem_new = new OptionItem2(dataList.optionName, dataList.choicesQuantity, dataList.choicesSelection, dataList.freeOptions, dataList.maxSize, dataList.minSize, dataList.multipleSelections, dataList.optionQuantity, dataList.quantitySelection, dataList.active, dataList.childChoiceId, dataList.childExist, dataList.childOptionId,
                                                                        dataList.choiceId, dataList.choiceName, dataList.choiceQuantity, dataList.choicesOrder, dataList.optionId, dataList.orderListId, dataList.price, dataList.selectedQuantity, checkBox1, direct, chkey, true);
                                                            } else {
                                                                optionItem_new = new OptionItem2(dataList.optionName, dataList.choicesQuantity, dataList.choicesSelection, dataList.freeOptions, dataList.maxSize, dataList.minSize, dataList.multipleSelections, dataList.optionQuantity, dataList.quantitySelection, dataList.active, dataList.childChoiceId, dataList.childExist, dataList.childOptionId,
                                                                        dataList.choiceId, dataList.choiceName, dataList.choiceQuantity, dataList.choicesOrder, dataList.optionId, dataList.orderListId, dataList.price, dataList.selectedQuantity, checkBox1, direct, chkey, false);
                                                            }
                                                            // The entry keeps checkBox1, so later lookups and
                                                            // the restore pass treat it as a checkbox selection.
                                                            choiceItems.add(optionItem_new);
                                                            listener.onOptionsReady(choiceItems, selectedOptionIds, listItems, true);
                                                        } else {
                                                            // On unticking, every entry for this option and
                                                            // choice is unticked, its quantities are set back to
                                                            // 1, its sub-option entries are cleared, and it is
                                                            // removed from choiceItems.
                                                            for (int l = 0; l < choiceItems.size(); l++) {
                                                                if (choiceItems.get(l).optionId.equalsIgnoreCase(dataList.optionId) && choiceItems.get(l).choiceId.equalsIgnoreCase(dataList.choiceId)) {
                                                                    choiceItems.get(l).checkBox.setChecked(false);
                                                                    // The stepper shows 1 again, and both the row data
                                                                    // and the entry take "1" as their choice quantity.
                                                                    option_quantity_value.setText("1");
                                                                    dataList.choiceQuantity = option_quantity_value.getText().toString();
                                                                    choiceItems.get(l).choiceQuantity = option_quantity_value.getText().toString();

                                                                    if (!TextUtils.isEmpty(choiceItems.get(l).choicesQuantity) && choiceItems.get(l).choicesQuantity.equalsIgnoreCase("true")) {
                                                                        // Position 0 of the quantity spinner is "1", which
                                                                        // matches the reset count.
                                                                        finalSpinnerChoiceQty1.setSelection(0);
                                                                        choiceItems.get(l).choiceQuantity = finalSpinnerChoiceQty1.getSelectedItem().toString();
                                                                    }
                                                                    // Also clears the sub-options picked under this choice.
                                                                    if (choiceItems.get(l).hasChild) {
                                                                        for (int w = 0; w < addList.size(); w++) {
                                                                            if (addList.get(w).parentChoiceId.equalsIgnoreCase(choiceItems.get(l).choiceId)) {
                                                                                if (addList.get(w).checkBox != null) {
                                                                                    addList.get(w).checkBox.setChecked(false);
                                                                                } else if (addList.get(w).radioButton != null) {
                                                                                    addList.get(w).radioButton.setChecked(false);
                                                                                } else if (addList.get(w).editText != null) {
                                                                                    addList.get(w).filled = false;
                                                                                    addList.get(w).editText.setText("");
                                                                                } else if (addList.get(w).spinner != null) {

                                                                                } else {
                                                                                    // An entry with none of the four widgets is skipped
                                                                                    // and left in addList. A spinner entry is removed
                                                                                    // with nothing to reset.
                                                                                    continue;
                                                                                }
                                                                                addList.remove(w);
                                                                                // Stepping w back keeps the loop from skipping the
                                                                                // entry that slid into position w after the removal.
                                                                                w = w - 1;
                                                                            }
                                                                        }
                                                                    }
                                                                    choiceItems.remove(l);
                                                                }
                                                            }
                                                            // The host is told which choice was deselected, and
                                                            // the adapter is notified so the list redraws.
                                                            listener.onItemChosen(dataList);
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                });


                                                return rowView;
                                            } else if (dataList.multipleSelections.equalsIgnoreCase("Dropdown")) {
                                                // Builds the single dropdown row from the entries
                                                // collected in list2. Its spinner is separate from
                                                // the unattached ones stored in those entries.
                                                View spinnerview = inflater.inflate(R.layout.state_info_dropdown, null);
                                                final Spinner spinner = (Spinner) spinnerview.findViewById(R.id.spinner2);
                                                LinearLayout spinnerlayout = (LinearLayout) spinnerview.findViewById(R.id.SpinnerLayout);

                                                GradientDrawable popupDrawable = new GradientDrawable();
                                                popupDrawable.setColor(Color.parseColor(dataList.bgColor));

                                                spinner.setPopupBackgroundDrawable(popupDrawable);

                                                spinnerlayout.setBackgroundColor(Color.parseColor(dataList.bgColor));

                                                // The spinner background must be a LayerDrawable
                                                // with a GradientDrawable under shape_id and a
                                                // BitmapDrawable under bitmapimg; the casts throw
                                                // otherwise.
                                                LayerDrawable lDrawable = (LayerDrawable) spinner.getBackground();

                                                GradientDrawable drawable = (GradientDrawable) lDrawable.findDrawableByLayerId(R.id.shape_id);
                                                int strokecolor = (int) getResources().getDimension(R.dimen.stroke_value);
                                                drawable.setStroke(strokecolor, Color.parseColor(dataList.textColor));
                                                drawable.setColor(Color.parseColor(dataList.bgColor));

                                                BitmapDrawable bitmapDrawable = (BitmapDrawable) lDrawable.findDrawableByLayerId(R.id.bitmapimg);
                                                bitmapDrawable.setColorFilter(Color.parseColor(dataList.textColor), PorterDuff.Mode.MULTIPLY);


                                                // Shows the collected entries, placeholder included,
                                                // with the row's typeface and colours.
                                                DropdownAdapter stateAdapter = new DropdownAdapter(getActivity(), dataList.dropdownItems, dataList.typeface,dataList.textColor,dataList.bgColor);
                                                spinner.setAdapter(stateAdapter);


                                                // Touching the dropdown hides the soft keyboard, for
                                                // example one left open by a multiline text box. It
                                                // returns false so the spinner still opens.
                                                spinner.setOnTouchListener(new View.OnTouchListener() {
                                                    @Override
                                                    public boolean onTouch(View v, MotionEvent event) {
                                                        InputMethodManager inputManager = (InputMethodManager)
                                                                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                                                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                                        return false;
                                                    }
                                                });


                                                // Selects the position of the entry already stored
                                                // for this dropdown. An entry matches when its
                                                // spinner is set and its option and choice ids equal
                                                // those of a list item. The stored entries are the
                                                // list2 objects themselves, so a redraw finds them
                                                // again.
                                                for (int m = 0; m < choiceItems.size(); m++) {
                                                    if (choiceItems.get(m).spinner != null) {
                                                        for (int k = 0; k < dataList.dropdownItems.size(); k++) {
                                                            if (choiceItems.get(m).optionId.equalsIgnoreCase(dataList.dropdownItems.get(k).optionId) && choiceItems.get(m).choiceId.equalsIgnoreCase(dataList.dropdownItems.get(k).choiceId)) {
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
                                                            if (choiceItems.get(z).optionId.equalsIgnoreCase(dataList.optionId) && choiceItems.get(z).spinner != null) {
                                                                choiceItems.remove(z);
                                                            }
                                                        }

                                                        // Choosing the placeholder leaves the option without
                                                        // a stored choice. Any other item is stored as the
                                                        // list2 object itself.
                                                        if (!dataList.dropdownItems.get(i).choiceName.equalsIgnoreCase("Select One")) {
                                                            choiceItems.add(dataList.dropdownItems.get(i));
                                                        }
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                                    }
                                                });

                                                return spinnerview;

                                            } else {
                                                // Every other selection type is shown as a radio
                                                // button row, with the same price, stepper and
                                                // quantity spinner as the checkbox row but no
                                                // section title.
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

                                                // At start position 1 the radio button gets a fixed
                                                // scale of 1.2. At any other position it uses the
                                                // scale derived from the text_size dimension.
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
                                                linearLayout.setBackgroundColor(Color.parseColor(dataList.bgColor));
                                                radiobtn.setButtonTintList(colorStateList);


                                                String RadiobtnTitle = dataList.choiceName;
                                                String PriceLabel = dataList.price;
                                                RadiobtnText.setText(RadiobtnTitle);

                                                if (PriceLabel.equalsIgnoreCase("0") || PriceLabel.equalsIgnoreCase("0.0") || PriceLabel.equalsIgnoreCase("0.00")) {
                                                    Price.setText("$" + String.format("%.02f", Double.valueOf(PriceLabel)));
                                                    Price.setVisibility(View.INVISIBLE);
                                                } else {
                                                    Price.setVisibility(View.VISIBLE);
                                                    Price.setText("$" + String.format("%.02f", Double.valueOf(PriceLabel)));
                                                }

                                                // Same stepper rule as the checkbox rows: hidden
                                                // unless OptionQuantity is "true" and
                                                // QuantitySelection is set and not "0".
                                                int Quantity = 8;
                                                if (!TextUtils.isEmpty(dataList.optionQuantity) && dataList.optionQuantity.equalsIgnoreCase("true")) {
                                                    if (dataList.quantitySelection.equalsIgnoreCase("") || dataList.quantitySelection.equalsIgnoreCase("0")) {
                                                        Quantity = View.GONE;
                                                    } else {
                                                        Quantity = View.VISIBLE;
                                                        GradientDrawable drawable_quantity_layout = (GradientDrawable) quantity_layout.getBackground();
                                                        int strokecolor_quantity = (int) getResources().getDimension(R.dimen.stroke_value);
                                                        drawable_quantity_layout.setStroke(strokecolor_quantity, Color.parseColor(dataList.textColor));
                                                        drawable_quantity_layout.setColor(Color.parseColor(dataList.bgColor));
                                                    }
                                                }
                                                quantity_layout.setVisibility(Quantity);


                                                if (!TextUtils.isEmpty(dataList.choicesQuantity) && dataList.choicesQuantity.equalsIgnoreCase("true")) {
                                                    Spinner_ChoiceQty_layout.setVisibility(View.VISIBLE);

                                                    GradientDrawable drawable_Spinner_ChoiceQty_layout = (GradientDrawable) Spinner_ChoiceQty_layout.getBackground();
                                                    int strokecolor_quantity = (int) getResources().getDimension(R.dimen.stroke_value);
                                                    drawable_Spinner_ChoiceQty_layout.setStroke(strokecolor_quantity, Color.parseColor(dataList.textColor));
                                                    drawable_Spinner_ChoiceQty_layout.setColor(Color.parseColor(dataList.bgColor));

                                                    GradientDrawable popupDrawable = new GradientDrawable();
                                                    popupDrawable.setColor(Color.parseColor(dataList.bgColor));

                                                    SpinnerChoiceQty.setPopupBackgroundDrawable(popupDrawable);

                                                    LayerDrawable lDrawable = (LayerDrawable) SpinnerChoiceQty.getBackground();
                                                    VectorDrawable drawable = (VectorDrawable) lDrawable.findDrawableByLayerId(R.id.dropimg);
                                                    drawable.setColorFilter(Color.parseColor(dataList.textColor), PorterDuff.Mode.MULTIPLY);

                                                    ChoiceAdapter choiceSpinnerAdapter = new ChoiceAdapter(getActivity(), dataList.quantityValues, dataList.typeface,dataList.textColor,dataList.bgColor);
                                                    SpinnerChoiceQty.setAdapter(choiceSpinnerAdapter);

                                                    final Spinner finalSpinnerChoiceQty = SpinnerChoiceQty;
                                                    SpinnerChoiceQty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                            // Same as the checkbox spinner, except that the
                                                            // quantity is copied only into an entry whose radio
                                                            // button is checked.
                                                            dataList.choiceQuantity = finalSpinnerChoiceQty.getSelectedItem().toString();
                                                            for (int i = 0; i < choiceItems.size(); i++) {
                                                                if (choiceItems.get(i).optionId.equalsIgnoreCase(dataList.optionId) && choiceItems.get(i).choiceId.equalsIgnoreCase(dataList.choiceId)) {
                                                                    if (choiceItems.get(i).radioButton != null && choiceItems.get(i).radioButton.isChecked()) {
                                                                        choiceItems.get(i).choiceQuantity = finalSpinnerChoiceQty.getSelectedItem().toString();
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
                                                // Tapping the label acts as a tap on the radio
                                                // button and runs its click handler.
                                                RadiobtnText.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        finalRadiobtn1.performClick();
                                                    }
                                                });


                                                dataList.selectedQuantity = option_quantity_value.getText().toString();
                                                option_quantity_add.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        String finalQty = option_quantity_value.getText().toString();
                                                        // The plus and minus buttons follow the checkbox
                                                        // rows' rules, but update only an entry whose radio
                                                        // button is checked.
                                                        if (finalQty.equalsIgnoreCase(dataList.quantitySelection)) {
                                                            ToastHelper.show(getActivity(), "Maximum quantity is " + dataList.quantitySelection, fontFamily);
                                                        } else {
                                                            option_quantity_value.setText(String.valueOf(Integer.parseInt(finalQty) + 1));
                                                            dataList.selectedQuantity = option_quantity_value.getText().toString();
                                                            for (int k = 0; k < choiceItems.size(); k++) {
                                                                if (choiceItems.get(k).optionId.equalsIgnoreCase(dataList.optionId) && choiceItems.get(k).choiceId.equalsIgnoreCase(dataList.choiceId)) {
                                                                    if (choiceItems.get(k).radioButton != null && choiceItems.get(k).radioButton.isChecked()) {
                                                                        choiceItems.get(k).quantityValue = option_quantity_value.getText().toString();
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
                                                        if (Integer.parseInt(finalQty) == 1) {
                                                        } else {
                                                            option_quantity_value.setText(String.valueOf(Integer.parseInt(finalQty) - 1));
                                                            dataList.selectedQuantity = option_quantity_value.getText().toString();

                                                            for (int k = 0; k < choiceItems.size(); k++) {
                                                                if (choiceItems.get(k).optionId.equalsIgnoreCase(dataList.optionId) && choiceItems.get(k).choiceId.equalsIgnoreCase(dataList.choiceId)) {
                                                                    if (choiceItems.get(k).radioButton != null && choiceItems.get(k).radioButton.isChecked()) {
                                                                        choiceItems.get(k).quantityValue = option_quantity_value.getText().toString();
                                                                    }
                                                                }
                                                            }

                                                        }
                                                    }
                                                });

                                                // Restores the state of a choice that is already selected.
                                                for (int m = 0; m < choiceItems.size(); m++) {
                                                    if (choiceItems.get(m).optionId.equalsIgnoreCase(dataList.optionId) && choiceItems.get(m).choiceId.equalsIgnoreCase(dataList.choiceId)) {
                                                        if (choiceItems.get(m).radioButton != null && choiceItems.get(m).radioButton.isChecked()) {
                                                            radiobtn.setChecked(true);

                                                            // dataList1 is the stored entry itself, so giving it
                                                            // this row's radio button ties the selection to the
                                                            // redrawn widget.
                                                            ArrayList<OptionItem2> radioCheckArrayList = new ArrayList<>();
                                                            radioCheckArrayList.add(choiceItems.get(m));
                                                            final OptionItem2 dataList1 = radioCheckArrayList.get(0);

                                                            dataList1.radioButton = radiobtn;

                                                            option_quantity_value.setText(choiceItems.get(m).quantityValue);
                                                            dataList1.quantityValue = option_quantity_value.getText().toString();

                                                            if (!TextUtils.isEmpty(choiceItems.get(m).choicesQuantity) && choiceItems.get(m).choicesQuantity.equalsIgnoreCase("true")) {
                                                                int pos = Integer.parseInt(choiceItems.get(m).choiceQuantity) - 1;
                                                                SpinnerChoiceQty.setSelection(pos);
                                                                choiceItems.get(m).choiceQuantity = SpinnerChoiceQty.getSelectedItem().toString();
                                                            }
                                                            // Unlike the checkbox rows, the radio rows report
                                                            // with false as the last argument.
                                                            listener.onOptionsReady(choiceItems, selectedOptionIds, listItems, false);
                                                        }
                                                    }
                                                }


                                                radiobtn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        RadioButton radioButton = (RadioButton) v;

                                                        // A click on a choice that is already in choiceItems
                                                        // does nothing. The check matches on choice id
                                                        // alone, across all options.
                                                        Boolean flag = false;
                                                        for (int k = 0; k < choiceItems.size(); k++) {
                                                            if (choiceItems.get(k).choiceId.equalsIgnoreCase(dataList.choiceId)) {
                                                                flag = true;
                                                            }
                                                        }

                                                        if (flag != true) {
                                                            // Unselects the option's other choice together with its sub-options.
                                                            for (int l = 0; l < choiceItems.size(); l++) {
                                                                if (choiceItems.get(l).optionId.equalsIgnoreCase(dataList.optionId) && choiceItems.get(l).radioButton != null) {
                                                                    choiceItems.get(l).radioButton.setChecked(false);
                                                                    // The replaced entry's stepper count returns to "1"
                                                                    // when its stepper was shown, and its choice
                                                                    // quantity returns to "1" when choice quantities
                                                                    // apply.
                                                                    if (!TextUtils.isEmpty(choiceItems.get(l).optionQuantity) && choiceItems.get(l).optionQuantity.equalsIgnoreCase("true")) {
                                                                        if (!choiceItems.get(l).quantitySelection.equalsIgnoreCase("") && !choiceItems.get(l).quantitySelection.equalsIgnoreCase("0")) {
                                                                            choiceItems.get(l).quantityValue = "1";
                                                                        }
                                                                    }
                                                                    if (!TextUtils.isEmpty(choiceItems.get(l).choicesQuantity) && choiceItems.get(l).choicesQuantity.equalsIgnoreCase("true")) {
                                                                        choiceItems.get(l).choiceQuantity = "1";
                                                                    }
                                                                    if (choiceItems.get(l).hasChild) {
                                                                        for (int w = 0; w < addList.size(); w++) {
                                                                            if (addList.get(w).parentChoiceId.equalsIgnoreCase(choiceItems.get(l).choiceId)) {
                                                                                if (addList.get(w).checkBox != null) {
                                                                                    addList.get(w).checkBox.setChecked(false);
                                                                                } else if (addList.get(w).radioButton != null) {
                                                                                    addList.get(w).radioButton.setChecked(false);
                                                                                } else if (addList.get(w).editText != null) {
                                                                                    addList.get(w).filled = false;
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

                                                            // The adapter is notified after the old entries are
                                                            // gone, and the tapped button is set checked before
                                                            // the new entry is built from it.
                                                            adapter.notifyDataSetChanged();
                                                            radioButton.setChecked(true);

                                                            String direct = dataList.choiceName;
                                                            direct += "," + dataList.choiceId;
                                                            direct += "," + dataList.price;
                                                            String chkey = itemKeyPrefix;
                                                            chkey += "," + dataList.optionId;

                                                            chkey += "," + dataList.choiceId;

                                                            OptionItem2 optionItem_new;
                                                            // As in the checkbox rows, the last flag is true
                                                            // when the choice has at least one sub-option.
                                                            if (dataList.childOptionCount > 0) {
                                                                optionItem_new = new OptionItem2(dataList.optionName, dataList.choicesQuantity, dataList.choicesSelection, dataList.freeOptions, dataList.maxSize, dataList.minSize, dataList.multipleSelections, dataList.optionQuantity, dataList.quantitySelection, dataList.active, dataList.childChoiceId, dataList.childExist, dataList.childOptionId,
                                                                        dataList.choiceId, dataList.choiceName, dataList.choiceQuantity, dataList.choicesOrder, dataList.optionId, dataList.orderListId, dataList.price, dataList.selectedQuantity, radioButton, direct, chkey, true);
                                                            } else {
                                                                optionItem_new = new OptionItem2(dataList.optionName, dataList.choicesQuantity, dataList.choicesSelection, dataList.freeOptions, dataList.maxSize, dataList.minSize, dataList.multipleSelections, dataList.optionQuantity, dataList.quantitySelection, dataList.active, dataList.childChoiceId, dataList.childExist, dataList.childOptionId,
                                                                        dataList.choiceId, dataList.choiceName, dataList.choiceQuantity, dataList.choicesOrder, dataList.optionId, dataList.orderListId, dataList.price, dataList.selectedQuantity, radioButton, direct, chkey, false);
                                                            }
                                                            choiceItems.add(optionItem_new);
                                                            // The host receives the updated list with false as
                                                            // the last argument, as in the radio restore pass.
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

            // The progress HUD is dismissed on this path as well as on the empty-array and failure
            // paths.
            AppController.dismissProgressHud();
            // A new adapter replaces the old one on each call, so rows from an earlier option stop
            // being shown.
            adapter = new OptionsAdapter(listItems);
            listView.setAdapter(adapter);

            // A tap on a list row toggles that row and asks the adapter to refresh. The row is
            // taken from adapter.rows at the tapped position, so those positions must line up with
            // the list's rows.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    OptionRow item = adapter.rows.get(position);
                    item.toggle();
                    OptionsAdapter randomAdapter = adapter;
                    // Refresher is an inner class of OptionsAdapter, so it has to be created
                    // through the adapter instance.
                    randomAdapter.new Refresher().refresh();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AppController.dismissProgressHud();
            // The list is replaced before the adapter is set, so rows added before the failure are
            // dropped and the screen shows an empty list.
            listItems = new ArrayList<>();
            adapter = new OptionsAdapter(listItems);
            listView.setAdapter(adapter);
        }
    }
}
