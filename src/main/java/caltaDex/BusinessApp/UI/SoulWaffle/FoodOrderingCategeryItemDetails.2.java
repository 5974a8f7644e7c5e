/*
 * Builds the weight and shipping choices for an item-detail list screen from a JSON response.
 * showShippingInfo reads GetItemShippingInfoList and restuarantMenuList, then adds one header row
 * and one radio-button row per shipping entry to items, all drawn in the same font, zoom and
 * colours. Radio selections live in optionitems as MenuItem2 entries, each holding the RadioButton
 * that shows it. Choosing a row replaces any earlier entry with the same ItemId and calls
 * updateItemPrice. The fields the method reads or adds to (shippingItems, checkeditemid,
 * optionSpinner, arrow, optionsRow, add, fontStyle, adapter) must be set before it runs.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;
import app.menu.AppSettings;
import app.menu.CartStore;
import app.menu.TextFormatter;
import app.menu2.CrossSellAdapter;
import app.widget.MenuItem2;
import app.options.OptionData;
import app.options.OptionGroup;
import app.widget.OptionItem2;
import app.options.OptionListAdapter;
import app.widget.OptionRow;
import app.options.RowRenderer;
import app.text.TextViews;
import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as a CrossSellAdapter.ItemSelectListener; the callback for that is declared elsewhere
 * in the class.
 */
public class FoodOrderingCategeryItemDetails extends ListActivity  implements CrossSellAdapter.ItemSelectListener {

    public String itemName;
    public String itemPrice;
    public String itemDescription;
    public TableRow optionsRow;
    public Button add;
    public String itemImage;
    public String foreColour;
    public String categoryName;
    public TextView detailTextView;
    public String categoryId;
    public String businessId;
    public EditText editreq;
    public String specialMessage;
    public Spinner optionSpinner;
    public View arrow;
    public OptionListAdapter adapter;
    public String backgroundColour;
    public ImageView productimage;
    public String fontSize;
    public String fontWeight;
    public CartStore cartStore;
    public String screenTitle;
    public String fontStyle;
    public String orderNumber;
    public String itemId;
    public final Context context = this;
    /**
     * Rows for the options list: the weights header goes in first, then one row per shipping
     * entry, in response order.
     */
    public List<OptionRow> items = new ArrayList<>();
    /**
     * Current weight selections, one MenuItem2 each, holding the RadioButton last bound to it so
     * it can be unchecked when another row with the same ItemId is chosen.
     */
    public ArrayList<MenuItem2> optionitems = new ArrayList<>();
    public ArrayList<OptionItem2> choiceitems = new ArrayList<>();
    public ArrayList<OptionGroup> optionGroups = new ArrayList<>();
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Saved options of the cart item being edited, keyed by ItemId value; read only when the add
     * button reads "Update Item".
     */
    public HashMap<String, MenuItem2> cartOptionMap = new HashMap<>();
    public double itemTotal;
    /**
     * Gets the ItemId value of every shipping entry appended by showShippingInfo.
     */
    public List<String> checkeditemid;
    public List<String> selectedItems;
    /**
     * Must be non-null before showShippingInfo runs; that method clears it first and then fills it
     * with one entry per shipping record.
     */
    public ArrayList<com.google.android.material.datepicker.c_2> shippingItems;


    /**
     * Fills shippingItems and items from the response and chooses whether the options row is
     * shown. It then runs the dismiss and load sequence, and finally loadTaxCheck.
     */
    public void showShippingInfo(JSONObject jObject) {

        try {
            // Clearing first leaves shippingItems with only this response's entries.
            shippingItems.clear();
            // The spinner and its arrow are hidden on every call, whether or not any weights are
            // shown.
            optionSpinner.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);

            AppSettings.instance();

            // shipping items
            JSONArray jsonArray = jObject.getJSONArray("GetItemShippingInfoList");
            // getJSONArray throws JSONException if either key is missing, which jumps to the catch
            // and skips everything else in the method.
            JSONArray jsonArrStatus = jObject.getJSONArray("restuarantMenuList");

           // Only the first restuarantMenuList element is checked. The rows are hidden only when
           // DisplayWeight is the word "false" in any case; for example "False" hides them, but
           // "0" or "no" still shows them. If the key is missing, null or empty, the default
           // "false" applies.
           String show_weight ="false";
            if(jsonArrStatus.length() != 0 ){
                JSONObject json_data_shipping_list = jsonArrStatus.getJSONObject(0);
                if(json_data_shipping_list.has("DisplayWeight") && !json_data_shipping_list.isNull("DisplayWeight") && !TextUtils.isEmpty(json_data_shipping_list.getString("DisplayWeight"))){
                    show_weight     = json_data_shipping_list.getString("DisplayWeight");
                }
            }


            // Both a non-empty shipping list and a DisplayWeight other than "false" are needed
            // before any rows are built.
            if(jsonArray.length()!= 0 && !show_weight.equalsIgnoreCase("false")) {
                optionsRow.setVisibility(View.VISIBLE);
                final LayoutInflater lf = LayoutInflater.from(this);
                // Black is used when foreColour is null or empty.
                String colorCode = "#000000";
                if (foreColour != null && !foreColour.equalsIgnoreCase("")){
                    colorCode = foreColour ;
                }

                Typeface myfont = null;

                // fontStyle must be non-null here; only foreColour gets a null check. An
                // unrecognised name leaves strFontName as "", and then no custom font is loaded.
                if (!fontStyle.equalsIgnoreCase("")) {

                    String strFontName;
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        strFontName = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        strFontName = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        strFontName = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        strFontName = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        strFontName = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        strFontName = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        strFontName = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        strFontName = "fonts/franklin gothic book.ttf";
                    } else {
                        strFontName = "";
                    }

                    Typeface customFontTemp = strFontName.isEmpty() ? null : Typeface.createFromAsset(getAssets(), strFontName);

                    myfont = customFontTemp;
                }

                // Scales the radio buttons to match the configured text size in dp. For example, a
                // text_size of 48px at density 2.0 gives 24, so the factor is 1.2. The int cast
                // truncates, so 24.9 also counts as 24. Any value other than 24 or 28 keeps 1.0.
                float font_zooming_factor = (float) 1.0;
                int default_text_size = 16;
                int calculate_text_size = (int) (getResources().getDimension(R.dimen.text_size) / getResources().getDisplayMetrics().density);
                if (calculate_text_size != default_text_size) {
                    if (calculate_text_size == 24) {
                        font_zooming_factor = (float) 1.2;
                    } else if (calculate_text_size == 28) {
                        font_zooming_factor = (float) 1.5;
                    } else {
                        font_zooming_factor = (float) 1.0;
                    }
                }

                // A Length of 0 means no menu colour scheme was saved. In that case the header
                // gets a light grey background and the item's fore colour as its text colour.
                SharedPreferences prefs = context.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                int length = prefs.getInt("Length", 0);
                String gheader_bg_color;
                String gheader_title_color;
                if (length == 0) {
                    // A null or empty foreColour falls back to colorCode.
                    if (foreColour == null || foreColour.equalsIgnoreCase("")) {
                        gheader_title_color = colorCode;
                    } else {
                        gheader_title_color = foreColour;
                    }
                    gheader_bg_color = "#f2f2f2";
                } else {
                    // Empty saved colours fall back one by one: the background to light grey, and
                    // the text to foreColour and then to colorCode.
                    String option_bg_color = prefs.getString("OptionBGColor", "");
                    String option_text_color = prefs.getString("OptionTextColor", "");

                    if (option_bg_color.equalsIgnoreCase("")) {
                        gheader_bg_color = "#f2f2f2";
                    } else {
                        gheader_bg_color = option_bg_color;
                    }

                    if (option_text_color.equalsIgnoreCase("")) {
                        if (foreColour == null || foreColour.equalsIgnoreCase("")) {
                            gheader_title_color = colorCode;
                        } else {
                            gheader_title_color = foreColour;
                        }

                    } else {
                        gheader_title_color = option_text_color;
                    }
                }

                // The header row has no parent row. It is titled "Weights", and its renderer adds
                // a red "(Req)" after the title.
                OptionRow page1header = new OptionRow(
                        new OptionData("Weights",
                                myfont, font_zooming_factor, gheader_bg_color, gheader_title_color),
                        null, new RowRenderer() {

                    @Override
                    public View render(final OptionRow row) {

                        View view = lf.inflate(R.layout.list_item, null);
                        TextView headername = (TextView) view.findViewById(R.id.textView);
                        final OptionData optheader = (OptionData) row.data;
                        String option_header_name = optheader.title;
                        // Color.parseColor throws IllegalArgumentException for a colour string it
                        // cannot parse, so every colour used here has to be a valid colour string.
                        headername.setBackgroundColor(Color.parseColor(optheader.backgroundColor));
                        headername.setTypeface(optheader.typeface);
                        headername.setText(Html.fromHtml("<font color='" + optheader.textColor + "'>" + option_header_name + "</font><font color='red'>(Req)</font>"));

                        return view;
                    }
                });

                items.add(page1header);

                // Each entry becomes one shipping record and one radio row under the header.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    final com.google.android.material.datepicker.c_2 details = new com.google.android.material.datepicker.c_2();
                    // The keys are copied as strings into details.a through details.h in this
                    // order: Display, Height, Id, ItemId, Measurement, Price, Weight, Width. A
                    // missing or empty key gives "". The local names do not match the keys:
                    // page2Price holds Id, page2Weight holds ItemId, pageId holds Price, position
                    // holds Weight and maxSeleted holds Width.
                    String page2Label = "";
                    if(json_data.has("Display") && !TextUtils.isEmpty(json_data.getString("Display"))) {
                        page2Label = json_data.getString("Display");
                    }
                    details.a = page2Label ;
                    String page2RDisplay = "";
                    if(json_data.has("Height") && !TextUtils.isEmpty(json_data.getString("Height"))) {
                        page2RDisplay = json_data.getString("Height");
                    }
                    details.b = page2RDisplay ;
                    String page2Price = "";
                    if(json_data.has("Id") && !TextUtils.isEmpty(json_data.getString("Id"))) {
                        page2Price = json_data.getString("Id");
                    }
                    details.c = page2Price ;
                    String page2Weight = "";
                    if(json_data.has("ItemId") && !TextUtils.isEmpty(json_data.getString("ItemId"))) {
                        page2Weight = json_data.getString("ItemId");
                    }
                    details.d = page2Weight ;
                    String page2WWeight = "";
                    if(json_data.has("Measurement") && !TextUtils.isEmpty(json_data.getString("Measurement"))) {
                        page2WWeight = json_data.getString("Measurement");
                    }
                    details.e = page2WWeight ;
                    String pageId = "";
                    if(json_data.has("Price") && !TextUtils.isEmpty(json_data.getString("Price"))) {
                        pageId = json_data.getString("Price");
                    }
                    details.f = pageId ;
                    String position = "";
                    if(json_data.has("Weight") && !TextUtils.isEmpty(json_data.getString("Weight"))) {
                        position = json_data.getString("Weight");
                    }
                    details.g= position ;
                    String maxSeleted = "";
                    if(json_data.has("Width") && !TextUtils.isEmpty(json_data.getString("Width"))) {
                        maxSeleted = json_data.getString("Width");
                    }
                    details.h = maxSeleted ;

                    shippingItems.add(details);

                    // Records this entry's ItemId value.
                    checkeditemid.add(page2Weight);

                    // when editing a cart item, restore the option it was saved with
                    if(add.getText().toString().equalsIgnoreCase("Update Item")) {


                        // A saved option is restored only when its Id equals this entry's Id. The
                        // copy keeps the saved RadioButton, so the renderer checks the new row
                        // only if that button is still checked.
                        if (cartOptionMap.get(page2Weight) != null && cartOptionMap.get(page2Weight).id.equalsIgnoreCase(page2Price)) {

                            MenuItem2 b = new MenuItem2(cartOptionMap.get(page2Weight).display,
                                    cartOptionMap.get(page2Weight).height,
                                    cartOptionMap.get(page2Weight).id,
                                    cartOptionMap.get(page2Weight).itemId,
                                    cartOptionMap.get(page2Weight).measurement,
                                    cartOptionMap.get(page2Weight).price,
                                    cartOptionMap.get(page2Weight).weight,
                                    cartOptionMap.get(page2Weight).width,
                                    cartOptionMap.get(page2Weight).radioButton
                            );
                            this.optionitems.add(b);

                        }
                    }

                    // Each row points back to page1header as its parent and uses the same font,
                    // zoom and colours as the header.
                    OptionRow page2Row = new OptionRow(
                            new OptionData(page2Label, page2RDisplay, page2Price,
                                    page2Weight, page2WWeight, pageId, position, maxSeleted,
                                    myfont, font_zooming_factor, gheader_bg_color, gheader_title_color, false),
                            page1header, new RowRenderer() {

                        @Override
                        public View render(final OptionRow row) {

                            final OptionData optContent = (OptionData) row.data;
                            // Both the enabled and disabled states use the text colour, so the
                            // radio tint does not change when a row is disabled.
                            int[][] states = new int[][]{
                                    new int[]{-android.R.attr.state_enabled}, // disabled
                                    new int[]{android.R.attr.state_enabled}, // enabled
                            };

                            int[] colors = new int[]{
                                    Color.parseColor(optContent.textColor),
                                    Color.parseColor(optContent.textColor)
                            };

                            ColorStateList radiogroupstateList = new ColorStateList(states, colors);
                            View view = lf.inflate(R.layout.list_shipping_radio_item, null);
                            final RadioButton radioButton = (RadioButton) view.findViewById(R.id.RadioButton2);
                            TextView textview_price = (TextView) view.findViewById(R.id.Price);
                            TextView textview = (TextView) view.findViewById(R.id.RadiobtnText);
                            LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.parentlayout3);

                            textview.setTypeface(optContent.typeface);
                            textview_price.setTypeface(optContent.typeface);
                            textview.setTextColor(Color.parseColor(optContent.textColor));
                            textview_price.setTextColor(Color.parseColor(optContent.textColor));

                            layout1.setBackgroundColor(Color.parseColor(optContent.backgroundColor));
                            radioButton.setButtonTintList(radiogroupstateList);
                            // The zoom factor worked out above, 1.0, 1.2 or 1.5, scales only the
                            // radio button; the text keeps its own size.
                            radioButton.setScaleX(optContent.zoomFactor);
                            radioButton.setScaleY(optContent.zoomFactor);
                            // The label is made from optContent.weight, a space, and then
                            // optContent.measurement.
                            String page2Label = optContent.measurement ;
                            String uOM = optContent.weight;

                            TextViews.appendAndShow(new StringBuilder().append(uOM).append(" "), page2Label, textview);
                            // An empty price becomes "0". Only the exact strings "0", "0.0" and
                            // "0.00" count as free, so "0.000" is still shown as a price. Whatever
                            // is shown must parse as a double.
                            String page2Price = optContent.price.isEmpty() ? "0" : optContent.price ;



                            if (!page2Price.equalsIgnoreCase("0") && !page2Price.equalsIgnoreCase("0.0") &&!page2Price.equalsIgnoreCase("0.00") ) {
                                textview_price.setVisibility(View.VISIBLE);

                                StringBuilder builder = new StringBuilder().append("$");
                                TextFormatter.appendFormatted("%.02f", new Object[]{Double.valueOf(page2Price)}, builder, textview_price);
                            } else {
                                // A free price is still formatted, but INVISIBLE keeps its space
                                // in the layout, so labels line up with the priced rows.
                                textview_price.setText(android.support.v4.media.b_2.a("$")
                                        .append(String.format("%.02f", Double.valueOf(page2Price))).toString());
                                textview_price.setVisibility(View.INVISIBLE);
                            }

                            // Tapping the label behaves like tapping the radio button.
                            textview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    radioButton.performClick();

                                }
                            });


                            // Rows are redrawn whenever the adapter refreshes. If a selection with
                            // this Id has a checked button, the new button is checked too and the
                            // selection is moved onto it. That way a later uncheck reaches the
                            // button actually on screen.
                            for (int q = 0; q < optionitems.size(); q++) {
                                if (optionitems.get(q).id.equalsIgnoreCase(optContent.id)) {

                                    if (optionitems.get(q).radioButton != null) {
                                        if (optionitems.get(q).radioButton.isChecked()) {
                                            radioButton.setChecked(true);
                                            optionitems.get(q).radioButton = radioButton;
                                        }
                                    }
                                }
                            }

                            // Choosing a row that is already selected does nothing. Otherwise,
                            // selections with the same ItemId are unchecked and removed, and this
                            // row is added. For example, with two rows sharing ItemId 7 and Ids a
                            // and b, picking a and then b leaves only b in optionitems.
                            radioButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    RadioButton rb = (RadioButton) v;
                                    boolean option_status = false;
                                    for (int i = 0; i < optionitems.size(); i++) {
                                        if (optionitems.get(i).id.equalsIgnoreCase(optContent.id)) {

                                            option_status = true;
                                        }
                                    }

                                    if (!option_status) {
                                        for (int i = 0; i < optionitems.size(); i++) {
                                            if (optionitems.get(i).itemId.equalsIgnoreCase(optContent.itemId)) {
                                                if (optionitems.get(i).radioButton != null) {
                                                    optionitems.get(i).radioButton.setChecked(false);
                                                    optionitems.remove(i);
                                                }
                                            }
                                        }
                                        // The refresh redraws the rows, so each button's checked
                                        // state is set again from optionitems.
                                        adapter.notifyDataSetChanged();
                                        rb.setChecked(true);

                                        MenuItem2 b = new MenuItem2(optContent.display,
                                                optContent.height,
                                                optContent.id,
                                                optContent.itemId,
                                                optContent.measurement,
                                                optContent.price,
                                                optContent.weight,
                                                optContent.width,
                                                rb
                                        );
                                        // The entry stores rb, so the next conflicting selection
                                        // can uncheck it.
                                        optionitems.add(b);
                                        // Runs only after optionitems has actually changed.
                                        updateItemPrice();

                                    }

                                }
                            });


                            return view;
                        }
                    });

                    // Adding the row after the header keeps each entry listed under it.
                    items.add(page2Row);
                }
                // Both branches end with the same steps in the same order: dismiss the progress
                // HUD, then load variations, options and restaurant info.
                AppController.dismissProgressHud();
                loadItemVariations();
                loadItemOptions();
                loadRestaurantInfo();
            }else{
                // With no entries, or with weights turned off, no header or rows are added and the
                // options row is hidden.
                optionsRow.setVisibility(View.GONE);
                AppController.dismissProgressHud();
                loadItemVariations();
                loadItemOptions();
                loadRestaurantInfo();
            }
            // Runs after either branch, but not when a JSONException has already jumped to the
            // catch.
            loadTaxCheck();
        } catch (JSONException je) {
            // When a key or entry is missing or malformed, execution ends up here. The progress
            // HUD is not dismissed and none of the load calls run.
            je.printStackTrace();
        }

    }


}
