/*
 * Builds the rows of one item-options list from a list of option maps and puts them into a
 * ListView. Each option gets a header row with an HTML label, then one multiline text row, one
 * dropdown row holding all of its choices, or one checkbox or radio row per choice. Every row
 * pairs an OptionData with a RowRenderer whose render method inflates the view, styles it and
 * attaches listeners each time it is drawn. Those listeners keep the shared selectedOptions list
 * in step with the controls and clear dependent subOptions entries when a parent choice is
 * dropped. They also report changes through ItemOptionsListener. In "Update Item" mode, entries
 * saved in savedOptions are copied into selectedOptions while building, so the controls drawn
 * later come up checked, typed or selected.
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

import app.alerts.ToastHelper;
import app.menu.OrderItemsAdapter2;
import app.options.ChoiceAdapter;
import app.options.DropdownAdapter;
import app.options.OptionData;
import app.widget.OptionItem;
import app.widget.OptionItem2;
import app.widget.OptionRow;
import app.options.OptionsAdapter;
import app.options.RowRenderer;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * Builds the rows of the item options list and wires up their checkbox,
 * dropdown, radio, multiline text and quantity controls.
 */
public class ItemOptionsFragment extends Fragment {
    public static OrderItemsAdapter2 orderItemsAdapter;
    /**
     * Caller-supplied label color, used when it is non-null and non-empty and no saved
     * OptionTextColor preference overrides it; otherwise labels fall back to "#000000". The value
     * ends up in Color.parseColor inside every renderer, so it must be a form that method accepts,
     * such as "#RRGGBB". A bad value throws IllegalArgumentException when a row is drawn, not
     * while it is built.
     */
    public String bodyTextColor;

    /**
     * One map per option, read by keys such as "Active", "MultipleSelections", "MinSize",
     * "MaxSize", "FreeOptions", "OptionId" and "Id". buildRow calls string methods on
     * MultipleSelections and Active without a null check, so an option map missing either key
     * throws, and the outer catch in buildRow ends the build.
     */
    public ArrayList<HashMap<String, String>> optionList;
    /**
     * Choice lists keyed by an option's OptionId; each choice map supplies "Active", "ChoiceId",
     * "OptionName", "OptionId" and "OptionPrice". buildRow uses the size of this whole map, which
     * is the number of options present and not the number of choices of one option, as the
     * non-zero gate for non-text rows and as the count stored in the header data.
     */
    public HashMap<String, ArrayList<HashMap<String, String>>> choicesByOption;
    /**
     * Rows handed to OptionsAdapter in display order: a header, then that option's body rows.
     * buildRow replaces this list on every call, and the listeners pass the current list to
     * onOptionsReady.
     */
    public List<OptionRow> optionRows;

    /**
     * Shared record of what the user has picked, one OptionItem2 per chosen choice or per typed
     * text. Entries are matched by optionId and choiceId with equalsIgnoreCase, and the kind of
     * control is told apart by which view field is set: checkBox, radioButton, spinner or
     * editText. buildRow only appends to it, so entries persist across calls.
     */
    public ArrayList<OptionItem2> selectedOptions;
    /**
     * Dependent choice entries. When a checkbox is unchecked or a radio choice is replaced, each
     * entry here whose parentChoiceId equals the dropped choiceId has its control reset and is
     * removed.
     */
    public ArrayList<OptionItem> subOptions;
    /**
     * Entries from an earlier edit, read only in "Update Item" mode. Text options are looked up by
     * the option's "Id" value and other choices by their "ChoiceId"; only element 0 of each list
     * is used, and a missing key simply skips the restore.
     */
    public HashMap<String, ArrayList<OptionItem2>> savedOptions;
    /**
     * Ids of options collected by the gate in buildRow: each active non-text option, except
     * checkbox options whose MinSize is "0" or empty. buildRow appends without clearing, so
     * repeated calls can add the same id again.
     */
    public List<String> optionIds;
    /**
     * Receiver of every callback made below; calls are made without a null check, so it must be
     * set before buildRow adds an option id or the user changes a selection.
     */
    public ItemOptionsListener listener;
    /**
     * Compared with "Update Item", ignoring case, to decide whether saved entries are copied in;
     * any other value builds fresh rows. It is dereferenced for text and choice options, so it
     * must not be null when those are built.
     */
    public String mode;
    /**
     * Created at the end of buildRow. Checkbox and radio click listeners call notifyDataSetChanged
     * on it, and the list click listener reads its items, so they depend on a finished build.
     */
    public OptionsAdapter optionsAdapter;
    /**
     * Font name matched, ignoring case, against eight names to pick a file under "fonts/"; an
     * empty or unknown name keeps the default typeface. It is also handed to ToastHelper for
     * messages. A null value makes the first equalsIgnoreCase throw, and the catch ends the build
     * before any row exists.
     */
    public String fontFamily;
    /**
     * First part of every option id string built below, in the form
     * "menuItemId,optionId,choiceId"; for example "12,7,31".
     */
    public String menuItemId;
    /**
     * List the finished OptionsAdapter is set on; it also receives the item click listener that
     * toggles rows.
     */
    public ListView listView;

    /**
     * Callbacks the fragment makes while rows are built and while the user changes selections; the
     * lists it passes are the fragment's own live lists.
     */
    public interface ItemOptionsListener {
        /**
         * Called with the row's OptionData after a checkbox choice has been unchecked and its
         * entries removed, just before the adapter is told the data changed.
         */
        void onItemChosen(OptionData itemData);

        /**
         * Called once for each id right after it is appended to optionIds, in the same order.
         */
        void onOptionIdAdded(String optionId);

        /**
         * Receives selectedOptions, optionIds and optionRows themselves; fromListView is true from
         * every call made by checkbox rows and false from every call made by radio rows.
         */
        void onOptionsReady(ArrayList<OptionItem2> selectedOptions,
                            List<String> optionIds,
                            List<OptionRow> optionRows,
                            boolean fromListView);
    }

    /**
     * Rebuilds optionRows for the option at selectedPosition. The loop starts at that index and
     * stops once past it, so at most one option is processed; a position at or beyond the list end
     * yields no rows, but the adapter is still replaced. All work runs inside a try: an exception
     * is printed and swallowed, and if it happens before the adapter is set, the list keeps its
     * old adapter and the progress HUD is not dismissed.
     */
    public void buildRow(int selectedPosition) {
        try {
            // A fresh list on each call; rows from a previous build are dropped, while
            // selectedOptions and optionIds keep their contents.
            this.optionRows = new ArrayList<>();
            // Built once from l() and captured by every renderer below, so each render inflates
            // with it.
            final LayoutInflater inflater = LayoutInflater.from(l());
            // With no options, an empty adapter is set and the HUD dismissed; styling, row
            // building and the item click listener are all skipped in this case.
            if (this.optionList.size() == 0) {
                this.optionsAdapter = new OptionsAdapter(this.optionRows);
                this.listView.setAdapter(this.optionsAdapter);
                AppController.dismissProgressHud();
            } else {
                // Label color starts at "#000000" and is overridden by bodyTextColor when that is
                // non-null and non-empty; the preference block below may override it again.
                String colorBody = "#000000";
                if (!(this.bodyTextColor == null || this.bodyTextColor.equalsIgnoreCase(""))) {
                    colorBody = this.bodyTextColor;
                }
                // A null typeface leaves each TextView with its default font when setTypeface is
                // called in the renderers.
                Typeface typeface = null;
                if (!this.fontFamily.equalsIgnoreCase("")) {
                    // Maps a font name to an asset path; for example "georgia" matches "Georgia"
                    // and yields "fonts/georgia regular.ttf". A name outside the eight listed
                    // leaves the path empty, so no asset is loaded.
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
                        // Typeface.createFromAsset throws when the asset cannot be found, which
                        // ends the build through the catch, so every listed path must exist under
                        // assets.
                        typeface = Typeface.createFromAsset(l().getAssets(), fontFamilyFile);
                    }
                }
                // Scale applied to checkbox and radio buttons in choice rows, chosen from the
                // configured text size below.
                float scale_size = 1.0f;
                // Converts the text_size dimension from pixels back to dp and truncates. For
                // example 48 px at density 2.0 gives 24, so the scale becomes 1.2; 56 px at 2.0
                // gives 28 and a scale of 1.5; 16 or any other value keeps 1.0. A fractional
                // result such as 23.9 truncates to 23 and keeps 1.0.
                int textSizeDP = (int) (C().getDimension(R.dimen.text_size) / C().getDisplayMetrics().density);
                if (textSizeDP != 16) {
                    if (textSizeDP == 24) {
                        scale_size = 1.2f;
                    } else if (textSizeDP == 28) {
                        scale_size = 1.5f;
                    }
                }
                // Mode 0 is Context.MODE_PRIVATE. A non-zero "Length" entry marks saved colors:
                // then OptionBGColor and OptionTextColor are used when non-empty. For example
                // OptionTextColor "#333333" overrides bodyTextColor, while an empty OptionBGColor
                // falls back to "#f2f2f2".
                SharedPreferences prfs = l().getSharedPreferences("MenuColorssettings1", 0);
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
                    } else if (this.bodyTextColor != null && !this.bodyTextColor.equalsIgnoreCase("")) {
                        colorBody = this.bodyTextColor;
                    }
                } else {
                    // Without saved colors, the background is always "#f2f2f2" and text keeps
                    // bodyTextColor or "#000000".
                    colorBackground = "#f2f2f2";
                    if (this.bodyTextColor != null && !this.bodyTextColor.equalsIgnoreCase("")) {
                        colorBody = this.bodyTextColor;
                    }
                }
                // Runs at most one pass, for selectedPosition only; a negative index makes
                // optionList.get throw, and the catch ends the build.
                int i_position = selectedPosition;
                while (i_position <= selectedPosition && i_position < this.optionList.size()) {
                    // Each key is read from the same option map; a missing key gives null, and
                    // only some of these values are dereferenced later.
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
                    // The gate counts entries in the whole choicesByOption map, so any non-empty
                    // map lets a non-text option through, whether or not its own OptionId has a
                    // list.
                    int size;
                    if (this.choicesByOption.size() != 0) {
                        size = this.choicesByOption.size();
                    } else {
                        size = 0;
                    }
                    // Collects option ids for active non-text options. A checkbox option is added
                    // only when MinSize is neither "0" nor empty: MinSize "2" adds it, "0" does
                    // not. Dropdown and radio options are always added here. A checkbox option
                    // with a null MinSize throws.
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
                    // A text option needs only Active "true"; any other option also needs a
                    // non-empty choicesByOption. An inactive option gets no rows at all.
                    if (MultipleSelections.equalsIgnoreCase("Multiline Textbox") && Active.equalsIgnoreCase("true")
                            || size != 0 && Active.equalsIgnoreCase("true")) {
                        // Header data: title, option settings, loaded typeface, resolved colors
                        // and the choicesByOption size, all read back by the header renderer.
                        OptionData data = new OptionData(OptionName, Chargable, ChoicesQuantity, ChoicesSelection, FreeOptions, Id, ItemOptionOrder,
                                strMaxSize, MenuItemId, strMinSize, MultipleSelections, OptionId, OptionName, OptionPrice, OptionQuantity,
                                ParentChoiceId, ParentOptionId, QuantitySelection, Required, SalePrice, typeface, colorBackground, colorBody, size);
                        // Header renderer; it inflates a new view on each call and sets the HTML
                        // label from the row's data, with no listeners.
                        OptionRow o_dt = new OptionRow(data, null, new RowRenderer() {
                            @Override
                            public View render(OptionRow item) {
                                View rowView = inflater.inflate(R.layout.list_item, null);
                                TextView tvrow = (TextView) rowView.findViewById(R.id.textView);
                                // 0 is View.VISIBLE; the title view is shown explicitly whatever
                                // visibility the layout gives it.
                                tvrow.setVisibility(0);
                                OptionData listItem = (OptionData) item.data;
                                String rowTitle = listItem.optionTitle;
                                // Background and label colors come from the row data; the font
                                // tags below embed textColor as-is, so it must be a valid color
                                // string.
                                tvrow.setBackgroundColor(Color.parseColor(listItem.backgroundColor));
                                tvrow.setTypeface(listItem.typeface);
                                String colorRowTitle = listItem.textColor;
                                String txt_minsize;
                                // The label for checkbox options is chosen from quantityFlag,
                                // quantityCount, minSelection and maxSelection. A non-empty
                                // minSelection other than "0" adds a red "(Req)" and a Min line;
                                // otherwise "(Opt)" in #149E49 is shown. A Max line is shown only
                                // when maxSelection is set, not "0", and differs from choiceCount.
                                // With quantityFlag "true" and a quantityCount other than "0" or
                                // empty, a red "Please select N by quantity" line is added.
                                if (listItem.selectionType.equalsIgnoreCase("CheckBoxes")) {
                                    if (listItem.quantityFlag.equalsIgnoreCase("true")) {
                                        if (!listItem.quantityCount.equalsIgnoreCase("0") && !listItem.quantityCount.equalsIgnoreCase("")) {
                                            if (!listItem.minSelection.equalsIgnoreCase("0") && !listItem.minSelection.equalsIgnoreCase("")) {
                                                // Worked case: quantityCount "2", minSelection "1",
                                                // maxSelection "3", choiceCount 5 gives
                                                // "Title(Req)", then "(Max Selection: 3) (Min
                                                // Selection: 1)", then "Please select 2 by
                                                // quantity". With maxSelection "5", equal to
                                                // choiceCount, the Max part is dropped. parseInt
                                                // runs only after the "0" and empty tests fail, so
                                                // any other maxSelection must be numeric.
                                                if (listItem.maxSelection.equalsIgnoreCase("0") || listItem.maxSelection.equalsIgnoreCase("")
                                                        || listItem.choiceCount == Integer.parseInt(listItem.maxSelection)) {
                                                    txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font><br><font color='" + colorRowTitle + "'>(Min Selection: " + listItem.minSelection + ")</font><br><font color='red'>Please select " + listItem.quantityCount + " by quantity</font>";
                                                } else {
                                                    txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font><br><font color='" + colorRowTitle + "'>(Max Selection: " + listItem.maxSelection + ") (Min Selection: " + listItem.minSelection + ")</font><br><font color='red'>Please select " + listItem.quantityCount + " by quantity</font>";
                                                }
                                            } else if (listItem.maxSelection.equalsIgnoreCase("0") || listItem.maxSelection.equalsIgnoreCase("")
                                                    || listItem.choiceCount == Integer.parseInt(listItem.maxSelection)) {
                                                txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='#149E49'>(Opt)</font><br><font color='red'>Please select " + listItem.quantityCount + " by quantity</font>";
                                            } else {
                                                txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='#149E49'>(Opt)</font><br><font color='" + colorRowTitle + "'>(Max Selection: " + listItem.maxSelection + ")</font><br><font color='red'>Please select " + listItem.quantityCount + " by quantity</font>";
                                            }
                                        } else if (listItem.minSelection.equalsIgnoreCase("0") || listItem.minSelection.equalsIgnoreCase("")) {
                                            if (!listItem.maxSelection.equalsIgnoreCase("0") && !listItem.maxSelection.equalsIgnoreCase("")
                                                    && listItem.choiceCount != Integer.parseInt(listItem.maxSelection)) {
                                                txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='#149E49'>(Opt)</font><br><font color='" + colorRowTitle + "'>(Max Selection: " + listItem.maxSelection + ")</font>";
                                            } else {
                                                txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='#149E49'>(Opt)</font>";
                                            }
                                        } else if (listItem.maxSelection.equalsIgnoreCase("0") || listItem.maxSelection.equalsIgnoreCase("")
                                                || listItem.choiceCount == Integer.parseInt(listItem.maxSelection)) {
                                            txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font><br><font color='" + colorRowTitle + "'>(Min Selection: " + listItem.minSelection + ")</font>";
                                        } else {
                                            txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font><br><font color='" + colorRowTitle + "'>(Max Selection: " + listItem.maxSelection + ") (Min Selection: " + listItem.minSelection + ")</font>";
                                        }
                                    } else if (listItem.minSelection.equalsIgnoreCase("0") || listItem.minSelection.equalsIgnoreCase("")) {
                                        if (!listItem.maxSelection.equalsIgnoreCase("0") && !listItem.maxSelection.equalsIgnoreCase("")
                                                && listItem.choiceCount != Integer.parseInt(listItem.maxSelection)) {
                                            txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='#149E49'>(Opt)</font><br><font color='" + colorRowTitle + "'>(Max Selection: " + listItem.maxSelection + ")</font>";
                                        } else {
                                            txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='#149E49'>(Opt)</font>";
                                        }
                                    } else if (listItem.maxSelection.equalsIgnoreCase("0") || listItem.maxSelection.equalsIgnoreCase("")
                                            || listItem.choiceCount == Integer.parseInt(listItem.maxSelection)) {
                                        txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font><br><font color='" + colorRowTitle + "'>(Min Selection: " + listItem.minSelection + ")</font>";
                                    } else {
                                        txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font><br><font color='" + colorRowTitle + "'>(Max Selection: " + listItem.maxSelection + ") (Min Selection: " + listItem.minSelection + ")</font>";
                                    }
                                } else if (listItem.selectionType.equalsIgnoreCase("Dropdown")) {
                                    txt_minsize = "<font color='" + colorRowTitle +
                                            "'>" + rowTitle + "</font><font color='red'>(Req)</font>";
                                } else if (listItem.selectionType.equalsIgnoreCase("Multiline Textbox")) {
                                    txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='#149E49'>(Opt)</font>";
                                } else if (listItem.quantityFlag.equalsIgnoreCase("true")) {
                                    if (listItem.quantityCount.equalsIgnoreCase("0") || listItem.quantityCount.equalsIgnoreCase("")) {
                                        txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font>";
                                    } else {
                                        txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font><br><font color='red'>Please select " + listItem.quantityCount + " by quantity</font>";
                                    }
                                } else {
                                    txt_minsize = "<font color='" + colorRowTitle + "'>" + rowTitle + "</font><font color='red'>(Req)</font>";
                                }
                                // Html.fromHtml turns the font tags and br breaks into styled,
                                // multi-line text for the header.
                                tvrow.setText(Html.fromHtml(txt_minsize));
                                return rowView;
                            }
                        });
                        // The header is appended before its body rows, so it sits directly above
                        // them in the list.
                        this.optionRows.add(o_dt);
                        if (MultipleSelections.equalsIgnoreCase("Multiline Textbox")) {
                            // In "Update Item" mode the saved text entry for this option's Id is
                            // copied into selectedOptions field by field, with the last flag set
                            // to false, so the text row can show it when drawn.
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
                            // Text-row data reuses the header's typeface and colors and carries
                            // the scale, plus the option fields that the text watcher copies into
                            // new entries.
                            OptionData multiLineData = new OptionData(OptionName, OptionId, ChoicesQuantity, ChoicesSelection, FreeOptions, strMaxSize, strMinSize,
                                    MultipleSelections, OptionQuantity, QuantitySelection, Id, typeface, scale_size, colorBackground, colorBody, false);
                            // Text renderer. The row data is passed with the header row o_dt as
                            // its second argument.
                            OptionRow o_dt2 = new OptionRow(multiLineData, o_dt, new RowRenderer() {
                                @Override
                                public View render(OptionRow item) {
                                    View rowView = inflater.inflate(R.layout.list_multiline_item, null);
                                    final OptionData listItem = (OptionData) item.data;
                                    // The input box and its parent layout are styled from the row
                                    // data. The cast below requires the layout to give the
                                    // EditText a GradientDrawable background; any other drawable
                                    // throws ClassCastException.
                                    final EditText UserInput = (EditText) rowView.findViewById(R.id.ParentEditText);
                                    LinearLayout linearlayout_parent = (LinearLayout) rowView.findViewById(R.id.Edit_layout);
                                    UserInput.setTypeface(listItem.typeface);
                                    UserInput.setTextColor(Color.parseColor(listItem.textColor));
                                    linearlayout_parent.setBackgroundColor(Color.parseColor(listItem.backgroundColor));
                                    GradientDrawable oddbtn = (GradientDrawable) UserInput.getBackground();
                                    float value_stroke = ItemOptionsFragment.this.C().getDimension(R.dimen.stroke_value);
                                    oddbtn.setStroke((int) value_stroke, Color.parseColor(listItem.textColor));
                                    oddbtn.setColor(Color.parseColor(listItem.backgroundColor));
                                    // While the box has focus, the parent is asked not to
                                    // intercept touches so the box can scroll its own text inside
                                    // the list; the event is still passed on. For ACTION_SCROLL
                                    // the parent is allowed to intercept again and the event is
                                    // consumed. Without focus, touches take the normal path.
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
                                    UserInput.addTextChangedListener(new TextWatcher() {
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                        }

                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        }

                                        // Keeps selectedOptions in step with the typed text after
                                        // every change. Setting the selection moves the cursor to
                                        // the end of the text.
                                        public void afterTextChanged(Editable s) {
                                            if (!UserInput.getText().toString().equalsIgnoreCase("")) {
                                                UserInput.setSelection(UserInput.getText().length());
                                                boolean isMultiLineExisted_always = false;
                                                // An existing entry for this option is one with type
                                                // "Multiline Textbox", the same optionId and a
                                                // non-null editText; its choiceName becomes the
                                                // trimmed text and its final string is rebuilt.
                                                for (int k = 0; k < ItemOptionsFragment.this.selectedOptions.size(); k++) {
                                                    if (ItemOptionsFragment.this.selectedOptions.get(k).multipleSelections.equalsIgnoreCase("Multiline Textbox")
                                                            && ItemOptionsFragment.this.selectedOptions.get(k).optionId.equalsIgnoreCase(listItem.optionId)
                                                            && ItemOptionsFragment.this.selectedOptions.get(k).editText != null) {
                                                        ItemOptionsFragment.this.selectedOptions.get(k).choiceName = UserInput.getText().toString().trim();
                                                        ItemOptionsFragment.this.selectedOptions.get(k).setFinalString(UserInput.getText().toString() + "," + ItemOptionsFragment.this.selectedOptions.get(k).choiceId + ",0.00");
                                                        isMultiLineExisted_always = true;
                                                    }
                                                }
                                                // When no entry matched, a new one is added with
                                                // price "0.00" and this EditText as its editText, so
                                                // later edits find it through the loop above. For
                                                // example, text "No onions" with choiceId "17" gives
                                                // the final string "No onions,17,0.00" and, with
                                                // menuItemId "12" and optionId "7", the id
                                                // "12,7,17".
                                                if (!isMultiLineExisted_always) {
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
                                                            listItem.multipleSelections,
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
                                                // Clearing the box removes every matching entry;
                                                // decrementing j after a removal re-checks the
                                                // element that shifted into that index.
                                                for (int j = 0; j < ItemOptionsFragment.this.selectedOptions.size(); j++) {
                                                    if (ItemOptionsFragment.this.selectedOptions.get(j).multipleSelections.equalsIgnoreCase("Multiline Textbox")
                                                            && ItemOptionsFragment.this.selectedOptions.get(j).optionId.equalsIgnoreCase(listItem.optionId)
                                                            && ItemOptionsFragment.this.selectedOptions.get(j).editText != null) {
                                                        ItemOptionsFragment.this.selectedOptions.remove(j);
                                                        j--;
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    // Puts saved text into the newly inflated box and points the
                                    // entry at the new view. The watcher is attached first, so
                                    // this setText runs afterTextChanged, which rewrites the same
                                    // entry with the same text.
                                    for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                        if (ItemOptionsFragment.this.selectedOptions.get(i).multipleSelections.equalsIgnoreCase("Multiline Textbox")
                                                && ItemOptionsFragment.this.selectedOptions.get(i).optionId.equalsIgnoreCase(listItem.optionId)
                                                && ItemOptionsFragment.this.selectedOptions.get(i).editText != null
                                                && !ItemOptionsFragment.this.selectedOptions.get(i).choiceName.equalsIgnoreCase("")) {
                                            UserInput.setText(ItemOptionsFragment.this.selectedOptions.get(i).choiceName);
                                            ItemOptionsFragment.this.selectedOptions.get(i).editText = UserInput;
                                        }
                                    }
                                    return rowView;
                                }
                            });
                            // The text row follows its header; text options get no choice rows.
                            this.optionRows.add(o_dt2);
                        } else {
                            // Non-text options get choice rows only when the choicesByOption gate
                            // is non-zero.
                            int i_count = size;
                            if (i_count != 0) {
                                ArrayList<OptionItem2> arrList_radion_dropdown = new ArrayList<>();
                                ArrayList<String> spinnerArray = new ArrayList<>();
                                // With ChoicesQuantity "true", quantity values "1" to
                                // ChoicesSelection are listed; for example "3" gives "1", "2",
                                // "3". ChoicesSelection must then parse as an integer, and a value
                                // of 0 or less gives an empty list.
                                if (!TextUtils.isEmpty(ChoicesQuantity) && ChoicesQuantity.equalsIgnoreCase("true")) {
                                    int choiceLimit = Integer.parseInt(ChoicesSelection);
                                    for (int i = 1; i <= choiceLimit; i++) {
                                        spinnerArray.add(String.valueOf(i));
                                    }
                                }
                                // The list for this option; if choicesByOption has no entry for
                                // OptionId, it is null and the size call throws, ending the build
                                // through the catch.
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
                                    // Heading tags per choice: with FreeOptions "0" no tag is set.
                                    // Otherwise the first choice priced exactly "0.0" gets "Free
                                    // Options", the first other choice gets "Pricing", and later
                                    // ones get "Gone", which the checkbox renderer hides. Prices
                                    // 0.0, 0.0, 1.50, 2.00 give "Free Options", "Gone", "Pricing",
                                    // "Gone". A price written "0.00" counts as priced here.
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
                                    // In "Update Item" mode a saved entry for this ChoiceId is
                                    // rebuilt field by field, so the new entry carries its
                                    // controls, strings and quantities.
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
                                            // ChoicesSelection, FreeOptions, MinSize, MaxSize and
                                            // QuantitySelection fall back to the current option's
                                            // values when the saved copy holds an empty string; a
                                            // null saved value would throw here.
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
                                    // Dropdown choices are collected into one list instead of one
                                    // row each. The Spinner inflated here is not shown on screen;
                                    // it is stored on each entry so that entries picked from a
                                    // dropdown can be recognised by a non-null spinner.
                                    if (MultipleSelections.equalsIgnoreCase("Dropdown")) {
                                        Spinner spinner = (Spinner) inflater.inflate(R.layout.state_info_dropdown, null).findViewById(R.id.spinner2);
                                        // A list with more than one choice starts with a "Select
                                        // One" placeholder, which the selection listener never
                                        // adds to selectedOptions. A list with a single choice has
                                        // no placeholder.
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
                                        // Same formats as elsewhere: price "2.50", ChoiceId "31"
                                        // and name "Large" give "Large,31,2.50", and the id is
                                        // "menuItemId,ChoiceOptionId,ChoiceId".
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
                                        arrList_radion_dropdown.add(selectd_option);
                                        // a dropdown gets one row, added after its last choice
                                        dropdone = i_position_childs == arrList_childData.size() - 1;
                                    } else {
                                        // Checkbox and radio options build one row per choice, so
                                        // every pass reaches the row code below.
                                        dropdone = true;
                                    }
                                    if (dropdone) {
                                        // Choice-row data carries the choice fields, its heading
                                        // tag, the dropdown list, the quantity values, the
                                        // starting quantity "1", the typeface, the scale and the
                                        // colors. For a dropdown option it is built on the last
                                        // pass, so the choice fields come from the last choice
                                        // while the list holds them all.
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
                                        // Choice renderer; it draws a checkbox, dropdown or radio
                                        // row depending on multipleSelections. Each draw inflates
                                        // a new view and attaches new listeners over the same
                                        // shared lists.
                                        OptionRow o_dataDropdown_2 = new OptionRow(o_dataDropdown, o_dt, new RowRenderer() {
                                            @Override
                                            public View render(OptionRow item) {
                                                View rowView_dropdown;
                                                final OptionData listItem = (OptionData) item.data;
                                                // Both state entries map to the same text color, so
                                                // the button tint is that color in either listed
                                                // state.
                                                ColorStateList colorStates = new ColorStateList(new int[][]{new int[]{-16842910}, new int[]{16842910}}, new int[]{Color.parseColor(listItem.textColor), Color.parseColor(listItem.textColor)});

                                                // Checkbox row: name, price, optional heading,
                                                // optional quantity stepper and optional
                                                // choice-quantity spinner.
                                                if (listItem.multipleSelections.equalsIgnoreCase("CheckBoxes")) {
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
                                                    // Tints the box with the text color and scales it by
                                                    // 1.0, 1.2 or 1.5, as chosen in buildRow.
                                                    Checkbox_item2.setButtonTintList(colorStates);
                                                    Checkbox_item2.setScaleX(listItem.scale);
                                                    Checkbox_item2.setScaleY(listItem.scale);
                                                    String rowTitle = listItem.choiceName;
                                                    final String sale = listItem.price;
                                                    rowTextView2.setText(rowTitle);
                                                    // Prices "0", "0.0" and "0.00" are hidden with
                                                    // View.INVISIBLE, so the space is kept; other prices
                                                    // are formatted to two decimals, for example "2.5"
                                                    // shows "$2.50". A non-numeric price throws
                                                    // NumberFormatException from Double.valueOf.
                                                    if (sale.equalsIgnoreCase("0") || sale.equalsIgnoreCase("0.0") || sale.equalsIgnoreCase("0.00")) {
                                                        txt_sale.setText("$" + String.format("%.02f", Double.valueOf(sale)));
                                                        txt_sale.setVisibility(View.INVISIBLE);
                                                    } else {
                                                        txt_sale.setVisibility(0);
                                                        StringBuilder stringBuilder10 = new StringBuilder();
                                                        stringBuilder10.append("$");
                                                        stringBuilder10.append(String.format("%.02f", Double.valueOf(sale)));
                                                        txt_sale.setText(stringBuilder10.toString());
                                                    }
                                                    // The red heading appears only above the choice
                                                    // tagged "Free Options" or "Pricing" and only when
                                                    // freeOptions is set and not "0"; every other row
                                                    // hides it with View.GONE.
                                                    if (!TextUtils.isEmpty(listItem.freeOptions) && !listItem.freeOptions.equalsIgnoreCase("0")) {
                                                        if (listItem.priceLabel.equalsIgnoreCase("Free Options")) {
                                                            txt_freeoption.setVisibility(0);
                                                            txt_freeoption.setText(Html.fromHtml("<font color='red'>Select below Choices with no cost(you have " + listItem.freeOptions + " free options)</font>"));
                                                        } else if (listItem.priceLabel.equalsIgnoreCase("Pricing")) {
                                                            txt_freeoption.setVisibility(0);
                                                            txt_freeoption.setText(Html.fromHtml("<font color='red'>Select below Choices for additional pricing</font>"));
                                                        } else {
                                                            txt_freeoption.setVisibility(8);
                                                        }
                                                    } else {
                                                        txt_freeoption.setVisibility(8);
                                                    }
                                                    // The quantity stepper is shown only when
                                                    // optionQuantity is "true" and quantitySelection is
                                                    // neither empty nor "0"; its background must be a
                                                    // GradientDrawable for the cast.
                                                    if (TextUtils.isEmpty(listItem.optionQuantity) || !listItem.optionQuantity.equalsIgnoreCase("true") || listItem.quantitySelection.equalsIgnoreCase("") || listItem.quantitySelection.equalsIgnoreCase("0")) {
                                                        linearlayout_para_quantity.setVisibility(8);
                                                    } else {
                                                        linearlayout_para_quantity.setVisibility(0);
                                                        GradientDrawable oddbtn2 = (GradientDrawable) linearlayout_para_quantity.getBackground();
                                                        oddbtn2.setStroke((int) ItemOptionsFragment.this.C().getDimension(R.dimen.stroke_value), Color.parseColor(listItem.textColor));
                                                        oddbtn2.setColor(Color.parseColor(listItem.backgroundColor));
                                                    }
                                                    // The choice-quantity spinner is shown only when
                                                    // choicesQuantity is "true"; it is colored from the
                                                    // row data and lists the quantity values made in
                                                    // buildRow.
                                                    if (TextUtils.isEmpty(listItem.choicesQuantity) || !listItem.choicesQuantity.equalsIgnoreCase("true")) {
                                                        parent_spinner.setVisibility(8);
                                                    } else {
                                                        parent_spinner.setVisibility(0);
                                                        GradientDrawable oddbtn3 = (GradientDrawable) parent_spinner.getBackground();
                                                        oddbtn3.setStroke((int) ItemOptionsFragment.this.C().getDimension(R.dimen.stroke_value), Color.parseColor(listItem.textColor));
                                                        oddbtn3.setColor(Color.parseColor(listItem.backgroundColor));
                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setColor(Color.parseColor(listItem.backgroundColor));
                                                        spinner_choiceqty.setPopupBackgroundDrawable(gd);
                                                        // Assumes the spinner background is a LayerDrawable
                                                        // with a VectorDrawable layer under R.id.dropimg;
                                                        // other drawables make the casts throw.
                                                        VectorDrawable vectorDrawable = (VectorDrawable) ((LayerDrawable) spinner_choiceqty.getBackground()).findDrawableByLayerId(R.id.dropimg);
                                                        vectorDrawable.setColorFilter(Color.parseColor(listItem.textColor), PorterDuff.Mode.MULTIPLY);
                                                        spinner_choiceqty.setAdapter(new ChoiceAdapter(ItemOptionsFragment.this.l(),
                                                                listItem.quantityValues, listItem.typeface, listItem.textColor, listItem.backgroundColor));
                                                        Spinner spinner_choiceqty22 = spinner_choiceqty;
                                                        // A new pick stores the value on the row data and on
                                                        // any entry for this option and choice whose
                                                        // checkbox is checked, so an unchecked choice keeps
                                                        // its earlier value until it is checked.
                                                        spinner_choiceqty22.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                                                listItem.choiceQuantity = spinner_choiceqty.getSelectedItem().toString();
                                                                for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(i).optionId.equalsIgnoreCase(listItem.optionId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).choiceId.equalsIgnoreCase(listItem.choiceId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).checkBox != null
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).checkBox.isChecked()) {
                                                                        ItemOptionsFragment.this.selectedOptions.get(i).choiceQuantity = spinner_choiceqty.getSelectedItem().toString();
                                                                    }
                                                                }
                                                            }

                                                            public void onNothingSelected(AdapterView<?> adapterView) {
                                                            }
                                                        });
                                                    }
                                                    // Tapping the choice name clicks the checkbox, so
                                                    // both paths run the same click listener.
                                                    rowTextView2.setOnClickListener(new View.OnClickListener() {

                                                        public void onClick(View v) {
                                                            Checkbox_item2.performClick();
                                                        }
                                                    });
                                                    // Restores a checked entry for this choice. The new
                                                    // checkbox is checked and becomes the entry's
                                                    // checkBox, so later updates reach the visible view,
                                                    // and the entry's quantity is shown in the stepper.
                                                    for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                        if (ItemOptionsFragment.this.selectedOptions.get(i).optionId.equalsIgnoreCase(listItem.optionId)
                                                                && ItemOptionsFragment.this.selectedOptions.get(i).choiceId.equalsIgnoreCase(listItem.choiceId)
                                                                && ItemOptionsFragment.this.selectedOptions.get(i).checkBox != null
                                                                && ItemOptionsFragment.this.selectedOptions.get(i).checkBox.isChecked()) {
                                                            Checkbox_item2.setChecked(true);
                                                            ItemOptionsFragment.this.selectedOptions.get(i).checkBox = Checkbox_item2;
                                                            tv_count.setText(ItemOptionsFragment.this.selectedOptions.get(i).quantity);
                                                            ItemOptionsFragment.this.selectedOptions.get(i).quantity = tv_count.getText().toString();
                                                            if (!(TextUtils.isEmpty(ItemOptionsFragment.this.selectedOptions.get(i).choicesQuantity)
                                                                    || !ItemOptionsFragment.this.selectedOptions.get(i).choicesQuantity.equalsIgnoreCase("true"))) {
                                                                // The spinner position is the stored quantity minus
                                                                // one: choiceQuantity "2" selects index 1, the value
                                                                // "2". The value read back is stored again, so a
                                                                // non-numeric or out-of-range quantity throws here.
                                                                spinner_choiceqty.setSelection(Integer.parseInt(ItemOptionsFragment.this.selectedOptions.get(i).choiceQuantity) - 1);
                                                                ItemOptionsFragment.this.selectedOptions.get(i).choiceQuantity = spinner_choiceqty.getSelectedItem().toString();
                                                            }
                                                            // The listener hears of each restored checkbox
                                                            // choice, so it may be called several times for one
                                                            // option and again on every redraw.
                                                            ItemOptionsFragment.this.listener.onOptionsReady(ItemOptionsFragment.this.selectedOptions, ItemOptionsFragment.this.optionIds, ItemOptionsFragment.this.optionRows, true);
                                                        }
                                                    }
                                                    // The row data takes the stepper value shown after
                                                    // any restore, so a new selection starts from that
                                                    // quantity.
                                                    listItem.quantity = tv_count.getText().toString();
                                                    // Raises the quantity by one until it equals
                                                    // quantitySelection, compared as strings. For
                                                    // example with quantitySelection "3", "2" becomes
                                                    // "3" and the next press shows "Maximum quantity is
                                                    // 3". Only checked entries for this choice are
                                                    // updated.
                                                    plus_btn.setOnClickListener(new View.OnClickListener() {

                                                        public void onClick(View v) {
                                                            String quantity = tv_count.getText().toString();
                                                            if (quantity.equalsIgnoreCase(listItem.quantitySelection)) {
                                                                StringBuilder stringBuilder = new StringBuilder();
                                                                stringBuilder.append("Maximum quantity is ");
                                                                stringBuilder.append(listItem.quantitySelection);
                                                                ToastHelper.show(ItemOptionsFragment.this.l(), stringBuilder.toString(), ItemOptionsFragment.this.fontFamily);
                                                            } else {
                                                                int FinalCount = Integer.parseInt(quantity) + 1;
                                                                tv_count.setText(String.valueOf(FinalCount));
                                                                listItem.quantity = tv_count.getText().toString();
                                                                for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(i).optionId.equalsIgnoreCase(listItem.optionId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).choiceId.equalsIgnoreCase(listItem.choiceId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).checkBox != null
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).checkBox.isChecked()) {
                                                                        ItemOptionsFragment.this.selectedOptions.get(i).quantity = tv_count.getText().toString();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    });
                                                    // Lowers the quantity by one but never below 1; at
                                                    // "1" the press does nothing. Only checked entries
                                                    // for this choice take the new value.
                                                    minus_btn.setOnClickListener(new View.OnClickListener() {

                                                        public void onClick(View v) {
                                                            String quantity = tv_count.getText().toString();
                                                            if (Integer.parseInt(quantity) != 1) {
                                                                int FinalCount = Integer.parseInt(quantity) - 1;
                                                                tv_count.setText(String.valueOf(FinalCount));
                                                                listItem.quantity = tv_count.getText().toString();
                                                                for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(i).optionId.equalsIgnoreCase(listItem.optionId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).choiceId.equalsIgnoreCase(listItem.choiceId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).checkBox != null
                                                                            && ItemOptionsFragment.this.selectedOptions.get(i).checkBox.isChecked()) {
                                                                        ItemOptionsFragment.this.selectedOptions.get(i).quantity = tv_count.getText().toString();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    });
                                                    // Handles a checkbox tap after Android has toggled
                                                    // it, so isChecked already shows the new state.
                                                    Checkbox_item2.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(View v) {
                                                            CheckBox cb_click = (CheckBox) v;
                                                            if (cb_click.isChecked()) {
                                                                int i = 0;
                                                                // i counts this option's entries that have a
                                                                // checkBox, meaning the choices already picked for
                                                                // it before this one.
                                                                for (int j = 0; j < ItemOptionsFragment.this.selectedOptions.size(); j++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(j).optionId.equalsIgnoreCase(listItem.optionId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(j).checkBox != null) {
                                                                        i++;
                                                                    }
                                                                }
                                                                boolean canAdd;
                                                                // A free choice, one with a price of exactly "0.0"
                                                                // on an option with a free count, must also stay
                                                                // under that count; freeCount counts picked entries
                                                                // with price "0.0".
                                                                if (!listItem.freeOptions.equalsIgnoreCase("0") && !listItem.freeOptions.equalsIgnoreCase("")
                                                                        && sale.equalsIgnoreCase("0.0")) {
                                                                    // free choices are limited by the free option count as well
                                                                    int freeCount = 0;
                                                                    for (int j = 0; j < ItemOptionsFragment.this.selectedOptions.size(); j++) {
                                                                        if (ItemOptionsFragment.this.selectedOptions.get(j).optionId.equalsIgnoreCase(listItem.optionId)
                                                                                && ItemOptionsFragment.this.selectedOptions.get(j).checkBox != null
                                                                                && ItemOptionsFragment.this.selectedOptions.get(j).price.equalsIgnoreCase("0.0")) {
                                                                            freeCount++;
                                                                        }
                                                                    }
                                                                    // Worked case: freeOptions "2", maxSize "4", two
                                                                    // free choices and two picks in all gives freeCount
                                                                    // 2, which is not under 2, so the box is unchecked;
                                                                    // since 2 is under 4 the "This Option allows Only 2
                                                                    // choices" message is shown. maxSize "0" allows any
                                                                    // number. maxSize is parsed before the "0" test, so
                                                                    // it must be numeric.
                                                                    canAdd = freeCount < Integer.parseInt(listItem.freeOptions)
                                                                            && i < Integer.parseInt(listItem.maxSize)
                                                                            || listItem.maxSize.equalsIgnoreCase("0");
                                                                    if (!canAdd) {
                                                                        cb_click.setChecked(false);
                                                                        if (i < Integer.parseInt(listItem.maxSize)) {
                                                                            StringBuilder stringBuilder11 = new StringBuilder();
                                                                            stringBuilder11.append("This Option allows Only ");
                                                                            stringBuilder11.append(listItem.freeOptions);
                                                                            stringBuilder11.append(" choices");
                                                                            ToastHelper.show(ItemOptionsFragment.this.l(), stringBuilder11.toString(), ItemOptionsFragment.this.fontFamily);
                                                                            return;
                                                                        }
                                                                    }
                                                                } else {
                                                                    // Priced choices are limited only by maxSize: with
                                                                    // maxSize "3" and three picks, a fourth is rejected
                                                                    // and the box unchecked; "0" means no limit.
                                                                    canAdd = i < Integer.parseInt(listItem.maxSize)
                                                                            || listItem.maxSize.equalsIgnoreCase("0");
                                                                    if (!canAdd) {
                                                                        cb_click.setChecked(false);
                                                                    }
                                                                }
                                                                // Reached when no other message was shown, for
                                                                // example a free choice with the maximum already
                                                                // reached, or any rejected priced choice.
                                                                if (!canAdd) {
                                                                    StringBuilder stringBuilder12 = new StringBuilder();
                                                                    stringBuilder12.append("This Option allows  between ");
                                                                    stringBuilder12.append(listItem.minSize);
                                                                    stringBuilder12.append(" and ");
                                                                    stringBuilder12.append(listItem.maxSize);
                                                                    stringBuilder12.append(" choices");
                                                                    ToastHelper.show(ItemOptionsFragment.this.l(), stringBuilder12.toString(), ItemOptionsFragment.this.fontFamily);
                                                                    return;
                                                                }
                                                                // The new entry copies every field of the row data,
                                                                // stores this checkbox, and sets its sub-option flag
                                                                // from subOptionCount being above zero.
                                                                String Final_string = listItem.choiceName + "," + listItem.choiceId + "," + listItem.price;
                                                                String option_id = ItemOptionsFragment.this.menuItemId + "," + listItem.optionId + "," + listItem.choiceId;
                                                                OptionItem2 optionItem = new OptionItem2(listItem.optionName,
                                                                        listItem.choicesQuantity,
                                                                        listItem.choicesSelection,
                                                                        listItem.freeOptions,
                                                                        listItem.maxSize,
                                                                        listItem.minSize,
                                                                        listItem.multipleSelections,
                                                                        listItem.optionQuantity,
                                                                        listItem.quantitySelection,
                                                                        listItem.active,
                                                                        listItem.parentChoiceId,
                                                                        listItem.defaultChoice,
                                                                        listItem.parentOptionId,
                                                                        listItem.choiceId,
                                                                        listItem.choiceName,
                                                                        listItem.choiceQuantity,
                                                                        listItem.choiceTag,
                                                                        listItem.optionId,
                                                                        listItem.choiceCode,
                                                                        listItem.price,
                                                                        listItem.quantity,
                                                                        cb_click,
                                                                        Final_string,
                                                                        option_id,
                                                                        listItem.subOptionCount > 0);
                                                                // The entry is added before the listener is called,
                                                                // so onOptionsReady sees the new choice.
                                                                ItemOptionsFragment.this.selectedOptions.add(optionItem);
                                                                ItemOptionsFragment.this.listener.onOptionsReady(ItemOptionsFragment.this.selectedOptions, ItemOptionsFragment.this.optionIds, ItemOptionsFragment.this.optionRows, true);
                                                            } else {
                                                                // Unchecking removes this choice's entries and
                                                                // resets the stepper and the choice quantity to 1;
                                                                // the spinner goes back to index 0 when choice
                                                                // quantities are enabled.
                                                                for (int k = 0; k < ItemOptionsFragment.this.selectedOptions.size(); k++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(k).optionId.equalsIgnoreCase(listItem.optionId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(k).choiceId.equalsIgnoreCase(listItem.choiceId)) {
                                                                        ItemOptionsFragment.this.selectedOptions.get(k).checkBox.setChecked(false);
                                                                        tv_count.setText("1");
                                                                        listItem.choiceQuantity = tv_count.getText().toString();
                                                                        ItemOptionsFragment.this.selectedOptions.get(k).choiceQuantity = tv_count.getText().toString();
                                                                        if (!(TextUtils.isEmpty(ItemOptionsFragment.this.selectedOptions.get(k).choicesQuantity)
                                                                                || !ItemOptionsFragment.this.selectedOptions.get(k).choicesQuantity.equalsIgnoreCase("true"))) {
                                                                            spinner_choiceqty.setSelection(0);
                                                                            ItemOptionsFragment.this.selectedOptions.get(k).choiceQuantity = spinner_choiceqty.getSelectedItem().toString();
                                                                        }
                                                                        // Sub-option entries tied to this choice are
                                                                        // cleared: checkboxes and radio buttons are
                                                                        // unchecked, text is emptied with hasText set false,
                                                                        // and those entries are removed. An entry with only
                                                                        // a spinner is removed without a reset, and one with
                                                                        // no control at all is kept. Decrementing i after
                                                                        // each removal re-checks the shifted element.
                                                                        if (ItemOptionsFragment.this.selectedOptions.get(k).hasSubOptions) {
                                                                            for (int i = 0; i < ItemOptionsFragment.this.subOptions.size(); i++) {
                                                                                if (ItemOptionsFragment.this.subOptions.get(i).parentChoiceId.equalsIgnoreCase(ItemOptionsFragment.this.selectedOptions.get(k).choiceId)) {
                                                                                    if (ItemOptionsFragment.this.subOptions.get(i).checkBox != null) {
                                                                                        ItemOptionsFragment.this.subOptions.get(i).checkBox.setChecked(false);
                                                                                    } else if (ItemOptionsFragment.this.subOptions.get(i).radioButton != null) {
                                                                                        ItemOptionsFragment.this.subOptions.get(i).radioButton.setChecked(false);
                                                                                    } else if (ItemOptionsFragment.this.subOptions.get(i).editText != null) {
                                                                                        ItemOptionsFragment.this.subOptions.get(i).hasText = false;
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
                                                                // After the removal the listener gets this row's
                                                                // data, and the adapter redraws rows so dependent
                                                                // controls show their reset state.
                                                                ItemOptionsFragment.this.listener.onItemChosen(listItem);
                                                                ItemOptionsFragment.this.optionsAdapter.notifyDataSetChanged();
                                                            }
                                                        }
                                                    });
                                                } else if (listItem.multipleSelections.equalsIgnoreCase("Dropdown")) {
                                                    // Dropdown row: one spinner for all of this option's
                                                    // choices, styled from the row data.
                                                    rowView_dropdown = inflater.inflate(R.layout.state_info_dropdown, null);
                                                    Spinner spinner = (Spinner) rowView_dropdown.findViewById(R.id.spinner2);
                                                    LinearLayout spinnerParent = (LinearLayout) rowView_dropdown.findViewById(R.id.SpinnerLayout);
                                                    GradientDrawable gd = new GradientDrawable();
                                                    gd.setColor(Color.parseColor(listItem.backgroundColor));
                                                    spinner.setPopupBackgroundDrawable(gd);
                                                    spinnerParent.setBackgroundColor(Color.parseColor(listItem.backgroundColor));
                                                    // Assumes the spinner background is a LayerDrawable
                                                    // with a GradientDrawable layer under R.id.shape_id
                                                    // and a BitmapDrawable under R.id.bitmapimg; the
                                                    // shape gets a border in the text color and the
                                                    // arrow is tinted.
                                                    LayerDrawable layerDrawable = (LayerDrawable) spinner.getBackground();
                                                    GradientDrawable shape = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.shape_id);
                                                    float value_stroke = ItemOptionsFragment.this.C().getDimension(R.dimen.stroke_value);
                                                    shape.setStroke((int) value_stroke, Color.parseColor(listItem.textColor));
                                                    shape.setColor(Color.parseColor(listItem.backgroundColor));
                                                    BitmapDrawable bitmapDrawable = (BitmapDrawable) layerDrawable.findDrawableByLayerId(R.id.bitmapimg);
                                                    bitmapDrawable.setColorFilter(Color.parseColor(listItem.textColor), PorterDuff.Mode.MULTIPLY);
                                                    spinner.setAdapter(new DropdownAdapter(ItemOptionsFragment.this.l(),
                                                            listItem.dropdownItems, listItem.typeface, listItem.textColor, listItem.backgroundColor));
                                                    // Hides the soft keyboard on touch, for example one
                                                    // left open by a text row. Returning false lets the
                                                    // spinner still open.
                                                    spinner.setOnTouchListener(new View.OnTouchListener() {
                                                        public boolean onTouch(View v, MotionEvent event) {
                                                            ((InputMethodManager) ItemOptionsFragment.this.l()
                                                                    .getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
                                                            return false;
                                                        }
                                                    });
                                                    // Restores a saved pick: for each entry with a
                                                    // spinner, the item with the same optionId and
                                                    // choiceId is selected. With no match, the spinner
                                                    // stays at index 0, which is "Select One" when there
                                                    // is more than one choice.
                                                    for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                        if (ItemOptionsFragment.this.selectedOptions.get(i).spinner != null) {
                                                            for (int j = 0; j < listItem.dropdownItems.size(); j++) {
                                                                if (ItemOptionsFragment.this.selectedOptions.get(i).optionId.equalsIgnoreCase(((OptionItem2) listItem.dropdownItems.get(j)).optionId)
                                                                        && ItemOptionsFragment.this.selectedOptions.get(i).choiceId.equalsIgnoreCase(((OptionItem2) listItem.dropdownItems.get(j)).choiceId)) {
                                                                    spinner.setSelection(j);
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // On each pick, this option's entries that carry a
                                                    // spinner are removed, then the picked item itself,
                                                    // one of the objects in dropdownItems, is added
                                                    // unless it is the placeholder. Choosing "Select
                                                    // One" therefore leaves no entry for the option.
                                                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                            for (int j = 0; j < ItemOptionsFragment.this.selectedOptions.size(); j++) {
                                                                if (ItemOptionsFragment.this.selectedOptions.get(j).optionId.equalsIgnoreCase(listItem.optionId)) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(j).spinner != null) {
                                                                        ItemOptionsFragment.this.selectedOptions.remove(j);
                                                                    }
                                                                }
                                                            }
                                                            if (!((OptionItem2) listItem.dropdownItems.get(i)).choiceName.equalsIgnoreCase("Select One")) {
                                                                ItemOptionsFragment.this.selectedOptions.add((OptionItem2) listItem.dropdownItems.get(i));
                                                            }
                                                        }

                                                        public void onNothingSelected(AdapterView<?> adapterView) {
                                                        }
                                                    });
                                                } else {
                                                    // Radio row: one per choice, with the same price,
                                                    // stepper and choice-quantity controls as the
                                                    // checkbox row.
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
                                                    // Starts from the row data's checked flag; the
                                                    // restore loop below can still check it from a saved
                                                    // entry.
                                                    Radio_item2.setChecked(listItem.checked);
                                                    txt_freeoption2.setText(listItem.choiceName);
                                                    String sale2 = listItem.price;
                                                    // Uses the same zero-price test as the checkbox row;
                                                    // 4 is View.INVISIBLE, so the price slot keeps its
                                                    // space.
                                                    if (sale2.equalsIgnoreCase("0") || sale2.equalsIgnoreCase("0.0") || sale2.equalsIgnoreCase("0.00")) {
                                                        txt_sale2.setText("$" + String.format("%.02f", Double.valueOf(sale2)));
                                                        txt_sale2.setVisibility(4);
                                                    } else {
                                                        txt_sale2.setVisibility(0);
                                                        StringBuilder stringBuilder13 = new StringBuilder();
                                                        stringBuilder13.append("$");
                                                        stringBuilder13.append(String.format("%.02f", Double.valueOf(sale2)));
                                                        txt_sale2.setText(stringBuilder13.toString());
                                                    }
                                                    // The stepper and spinner follow the same visibility
                                                    // rules as the checkbox row, and their backgrounds
                                                    // must be GradientDrawables.
                                                    if (TextUtils.isEmpty(listItem.optionQuantity) || !listItem.optionQuantity.equalsIgnoreCase("true") || listItem.quantitySelection.equalsIgnoreCase("") || listItem.quantitySelection.equalsIgnoreCase("0")) {
                                                        linearlayout_para_quantity2.setVisibility(8);
                                                    } else {
                                                        linearlayout_para_quantity2.setVisibility(0);
                                                        GradientDrawable oddbtn4 = (GradientDrawable) linearlayout_para_quantity2.getBackground();
                                                        oddbtn4.setStroke((int) ItemOptionsFragment.this.C().getDimension(R.dimen.stroke_value), Color.parseColor(listItem.textColor));
                                                        oddbtn4.setColor(Color.parseColor(listItem.backgroundColor));
                                                    }
                                                    if (TextUtils.isEmpty(listItem.choicesQuantity) || !listItem.choicesQuantity.equalsIgnoreCase("true")) {
                                                        parent_spinner2.setVisibility(8);
                                                    } else {
                                                        parent_spinner2.setVisibility(0);
                                                        GradientDrawable oddbtn5 = (GradientDrawable) parent_spinner2.getBackground();
                                                        oddbtn5.setStroke((int) ItemOptionsFragment.this.C().getDimension(R.dimen.stroke_value), Color.parseColor(listItem.textColor));
                                                        oddbtn5.setColor(Color.parseColor(listItem.backgroundColor));
                                                        GradientDrawable gd2 = new GradientDrawable();
                                                        gd2.setColor(Color.parseColor(listItem.backgroundColor));
                                                        spinner_choiceqty2.setPopupBackgroundDrawable(gd2);
                                                        VectorDrawable vectorDrawable2 = (VectorDrawable) ((LayerDrawable) spinner_choiceqty2.getBackground()).findDrawableByLayerId(R.id.dropimg);
                                                        vectorDrawable2.setColorFilter(Color.parseColor(listItem.textColor), PorterDuff.Mode.MULTIPLY);
                                                        spinner_choiceqty2.setAdapter(new ChoiceAdapter(ItemOptionsFragment.this.l(),
                                                                listItem.quantityValues, listItem.typeface, listItem.textColor, listItem.backgroundColor));
                                                        Spinner spinner_choiceqty22 = spinner_choiceqty2;
                                                        // A new pick stores the value on the row data and on
                                                        // the entry for this choice, but only if its stored
                                                        // radio button is checked.
                                                        spinner_choiceqty22.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                                listItem.choiceQuantity = spinner_choiceqty2.getSelectedItem().toString();
                                                                for (int k = 0; k < ItemOptionsFragment.this.selectedOptions.size(); k++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(k).optionId.equalsIgnoreCase(listItem.optionId)
                                                                            && ItemOptionsFragment.this.selectedOptions.get(k).choiceId.equalsIgnoreCase(listItem.choiceId)) {
                                                                        if (ItemOptionsFragment.this.selectedOptions.get(k).radioButton != null && ItemOptionsFragment.this.selectedOptions.get(k).radioButton.isChecked()) {
                                                                            ItemOptionsFragment.this.selectedOptions.get(k).choiceQuantity = spinner_choiceqty2.getSelectedItem().toString();
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            public void onNothingSelected(AdapterView<?> adapterView) {
                                                            }
                                                        });
                                                    }
                                                    // Tapping the choice name clicks the radio button,
                                                    // so both run the same listener.
                                                    txt_freeoption2.setOnClickListener(new View.OnClickListener() {

                                                        public void onClick(View v) {
                                                            Radio_item2.performClick();
                                                        }
                                                    });
                                                    // The row data starts from the stepper value in the
                                                    // layout; the restore loop below can change the
                                                    // stepper.
                                                    listItem.quantity = tv_count2.getText().toString();
                                                    // Same limits as the checkbox stepper: up to
                                                    // quantitySelection, compared as strings, and down
                                                    // to 1. Only the checked radio entry for this choice
                                                    // is updated.
                                                    plus_btn2.setOnClickListener(new View.OnClickListener() {

                                                        public void onClick(View v) {
                                                            String quantity = tv_count2.getText().toString();
                                                            if (quantity.equalsIgnoreCase(listItem.quantitySelection)) {
                                                                StringBuilder stringBuilder = new StringBuilder();
                                                                stringBuilder.append("Maximum quantity is ");
                                                                stringBuilder.append(listItem.quantitySelection);
                                                                ToastHelper.show(ItemOptionsFragment.this.l(), stringBuilder.toString(), ItemOptionsFragment.this.fontFamily);
                                                            } else {
                                                                int FinalCount = Integer.parseInt(quantity) + 1;
                                                                tv_count2.setText(String.valueOf(FinalCount));
                                                                listItem.quantity = tv_count2.getText().toString();
                                                                for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(i).optionId.equalsIgnoreCase(listItem.optionId)) {
                                                                        if (ItemOptionsFragment.this.selectedOptions.get(i).choiceId.equalsIgnoreCase(listItem.choiceId)) {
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
                                                            if (Integer.parseInt(quantity) != 1) {
                                                                int FinalCount = Integer.parseInt(quantity) - 1;
                                                                tv_count2.setText(String.valueOf(FinalCount));
                                                                listItem.quantity = tv_count2.getText().toString();
                                                                for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(i).optionId.equalsIgnoreCase(listItem.optionId)) {
                                                                        if (ItemOptionsFragment.this.selectedOptions.get(i).choiceId.equalsIgnoreCase(listItem.choiceId)) {
                                                                            if (ItemOptionsFragment.this.selectedOptions.get(i).radioButton != null && ItemOptionsFragment.this.selectedOptions.get(i).radioButton.isChecked()) {
                                                                                ItemOptionsFragment.this.selectedOptions.get(i).quantity = tv_count2.getText().toString();
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    });
                                                    // Restores a picked radio choice: the new button is
                                                    // checked and stored on the entry, and its quantity
                                                    // and choice quantity are restored. The choice
                                                    // quantity must be a number from 1 to the list size;
                                                    // the listener is told with fromListView false.
                                                    for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                        if (ItemOptionsFragment.this.selectedOptions.get(i).optionId.equalsIgnoreCase(listItem.optionId)
                                                                && ItemOptionsFragment.this.selectedOptions.get(i).choiceId.equalsIgnoreCase(listItem.choiceId)
                                                                && ItemOptionsFragment.this.selectedOptions.get(i).radioButton != null
                                                                && ItemOptionsFragment.this.selectedOptions.get(i).radioButton.isChecked()) {
                                                            Radio_item2.setChecked(true);
                                                            ItemOptionsFragment.this.selectedOptions.get(i).radioButton = Radio_item2;
                                                            tv_count2.setText(ItemOptionsFragment.this.selectedOptions.get(i).quantity);
                                                            ItemOptionsFragment.this.selectedOptions.get(i).quantity = tv_count2.getText().toString();
                                                            if (!(TextUtils.isEmpty(ItemOptionsFragment.this.selectedOptions.get(i).choicesQuantity)
                                                                    || !ItemOptionsFragment.this.selectedOptions.get(i).choicesQuantity.equalsIgnoreCase("true"))) {
                                                                spinner_choiceqty2.setSelection(Integer.parseInt(ItemOptionsFragment.this.selectedOptions.get(i).choiceQuantity) - 1);
                                                                ItemOptionsFragment.this.selectedOptions.get(i).choiceQuantity = spinner_choiceqty2.getSelectedItem().toString();
                                                            }
                                                            ItemOptionsFragment.this.listener.onOptionsReady(ItemOptionsFragment.this.selectedOptions, ItemOptionsFragment.this.optionIds, ItemOptionsFragment.this.optionRows, false);
                                                        }
                                                    }
                                                    // A tap does nothing further when any entry already
                                                    // has this choiceId, from any option, so tapping the
                                                    // current choice again changes nothing.
                                                    Radio_item2.setOnClickListener(new View.OnClickListener() {

                                                        public void onClick(View v) {
                                                            boolean choicetemExists = false;
                                                            RadioButton rb_click = (RadioButton) v;
                                                            for (int i = 0; i < ItemOptionsFragment.this.selectedOptions.size(); i++) {
                                                                if (ItemOptionsFragment.this.selectedOptions.get(i).choiceId.equalsIgnoreCase(listItem.choiceId)) {
                                                                    choicetemExists = true;
                                                                }
                                                            }
                                                            if (!choicetemExists) {
                                                                // Otherwise this option's earlier radio entries are
                                                                // dropped. Each has its button unchecked, its
                                                                // quantity and choice quantity reset to "1" where
                                                                // those controls are enabled, and its sub-options
                                                                // cleared as in the checkbox path.
                                                                for (int j = 0; j < ItemOptionsFragment.this.selectedOptions.size(); j++) {
                                                                    if (ItemOptionsFragment.this.selectedOptions.get(j).optionId.equalsIgnoreCase(listItem.optionId)) {
                                                                        if (ItemOptionsFragment.this.selectedOptions.get(j).radioButton != null) {
                                                                            ItemOptionsFragment.this.selectedOptions.get(j).radioButton.setChecked(false);
                                                                            if (!(TextUtils.isEmpty(ItemOptionsFragment.this.selectedOptions.get(j).optionQuantity)
                                                                                    || !ItemOptionsFragment.this.selectedOptions.get(j).optionQuantity.equalsIgnoreCase("true")
                                                                                    || ItemOptionsFragment.this.selectedOptions.get(j).quantitySelection.equalsIgnoreCase("")
                                                                                    || ItemOptionsFragment.this.selectedOptions.get(j).quantitySelection.equalsIgnoreCase("0"))) {
                                                                                ItemOptionsFragment.this.selectedOptions.get(j).quantity = "1";
                                                                            }
                                                                            if (!(TextUtils.isEmpty(ItemOptionsFragment.this.selectedOptions.get(j).choicesQuantity)
                                                                                    || !ItemOptionsFragment.this.selectedOptions.get(j).choicesQuantity.equalsIgnoreCase("true"))) {
                                                                                ItemOptionsFragment.this.selectedOptions.get(j).choiceQuantity = "1";
                                                                            }
                                                                            if (ItemOptionsFragment.this.selectedOptions.get(j).hasSubOptions) {
                                                                                for (int i = 0; i < ItemOptionsFragment.this.subOptions.size(); i++) {
                                                                                    if (ItemOptionsFragment.this.subOptions.get(i).parentChoiceId.equalsIgnoreCase(ItemOptionsFragment.this.selectedOptions.get(j).choiceId)) {
                                                                                        if (ItemOptionsFragment.this.subOptions.get(i).checkBox != null) {
                                                                                            ItemOptionsFragment.this.subOptions.get(i).checkBox.setChecked(false);
                                                                                        } else if (ItemOptionsFragment.this.subOptions.get(i).radioButton != null) {
                                                                                            ItemOptionsFragment.this.subOptions.get(i).radioButton.setChecked(false);
                                                                                        } else if (ItemOptionsFragment.this.subOptions.get(i).editText != null) {
                                                                                            ItemOptionsFragment.this.subOptions.get(i).hasText = false;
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
                                                                // The adapter is notified before the new entry is
                                                                // added; the button is then checked directly because
                                                                // the other buttons of the option are separate
                                                                // views, not one group.
                                                                ItemOptionsFragment.this.optionsAdapter.notifyDataSetChanged();
                                                                rb_click.setChecked(true);
                                                                String Final_string = listItem.choiceName + "," + listItem.choiceId + "," + listItem.price;
                                                                String option_id = ItemOptionsFragment.this.menuItemId + "," + listItem.optionId + "," + listItem.choiceId;
                                                                OptionItem2 optionItemRadio = new OptionItem2(listItem.optionName,
                                                                        listItem.choicesQuantity,
                                                                        listItem.choicesSelection,
                                                                        listItem.freeOptions,
                                                                        listItem.maxSize,
                                                                        listItem.minSize,
                                                                        listItem.multipleSelections,
                                                                        listItem.optionQuantity,
                                                                        listItem.quantitySelection,
                                                                        listItem.active,
                                                                        listItem.parentChoiceId,
                                                                        listItem.defaultChoice,
                                                                        listItem.parentOptionId,
                                                                        listItem.choiceId,
                                                                        listItem.choiceName,
                                                                        listItem.choiceQuantity,
                                                                        listItem.choiceTag,
                                                                        listItem.optionId,
                                                                        listItem.choiceCode,
                                                                        listItem.price,
                                                                        listItem.quantity,
                                                                        rb_click,
                                                                        Final_string,
                                                                        option_id,
                                                                        listItem.subOptionCount > 0);
                                                                // The new entry stores this button, so the restore
                                                                // loop and the quantity listeners can find it by
                                                                // radioButton.
                                                                ItemOptionsFragment.this.selectedOptions.add(optionItemRadio);
                                                                ItemOptionsFragment.this.listener.onOptionsReady(ItemOptionsFragment.this.selectedOptions, ItemOptionsFragment.this.optionIds, ItemOptionsFragment.this.optionRows, false);
                                                            }
                                                        }
                                                    });
                                                }
                                                return rowView_dropdown;
                                            }
                                        });
                                        // For checkbox and radio options a row is added on every
                                        // pass, and for a dropdown only once, after its last
                                        // choice.
                                        this.optionRows.add(o_dataDropdown_2);
                                    }
                                }
                            }
                        }
                    }
                    // Moves past selectedPosition, which ends the loop after a single option.
                    i_position++;
                }
                // The HUD is dismissed before the adapter is built and set.
                AppController.dismissProgressHud();
                this.optionsAdapter = new OptionsAdapter(this.optionRows);
                this.listView.setAdapter(this.optionsAdapter);
                // Tapping a list row toggles its OptionRow and asks the adapter's Refresher to
                // refresh the list; the position must index optionsAdapter.items.
                this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ItemOptionsFragment.this.optionsAdapter.items.get(position).toggle();
                        OptionsAdapter adapter = ItemOptionsFragment.this.optionsAdapter;
                        adapter.new Refresher().refresh();
                    }
                });
            }

        } catch (Exception e) {
            // Any failure in building or styling lands here: the trace is printed and buildRow
            // returns normally, so callers get no sign that rows are missing.
            e.printStackTrace();
        }

    }

    /**
     * Calls the superclass O with the same context and adds nothing of its own.
     */
    @Override
    public void O(Context context) {
        super.O(context);
    }

}
