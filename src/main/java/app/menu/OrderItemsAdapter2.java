/*
 * Renders the rows of an order receipt in a list. Each map in items becomes one row showing the
 * quantity, the name with its price, the chosen option and, on the last row only, a total. Row
 * maps are keyed by ItemName, ItemQuantity, ItemNamePrice, ItemParty, ItemPartyPrice and
 * ItemPrice. The separate partyItems list supplies nested choices printed under the first row. The
 * font and text colour given at construction are applied in getView, which also reads the currency
 * symbol from shared preferences on every row.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.widget.OptionItem2;

public class OrderItemsAdapter2 extends BaseAdapter {

    /**
     * Static, so every instance shares it and the latest constructor call replaces it; getView
     * uses it for assets and preferences.
     */
    public static Activity activity;
    public LayoutInflater inflater = null;
    public ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    /**
     * fontPath is set in getView from fontName. It stays null when the name matches none of the
     * known fonts, and then no typeface is applied.
     */
    public String textColor, fontPath, fontName;
    public Typeface typeface;
    /**
     * Nested choices are shown only under row 0; when this list is empty, each row prints just its
     * own option.
     */
    public ArrayList<OptionItem2> partyItems = new ArrayList<OptionItem2>();

    /**
     * font_name and text_color must not be null, because getView calls equalsIgnoreCase on them;
     * an empty string turns that styling off.
     */
    public OrderItemsAdapter2(FragmentActivity receipt_activity, ArrayList<HashMap<String, String>> order_items, String font_name, String text_color, ArrayList<OptionItem2> nestedItemList) {
        activity = receipt_activity;
        fontName = font_name;
        items = order_items;
        textColor = text_color;
        partyItems = nestedItemList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        View vi = null;
        vi = inflater.inflate(R.layout.order_items_list1, null);
        TextView qty = vi.findViewById(R.id.ItemQuantity); // Item Quantity
        TextView itemName = vi.findViewById(R.id.ItemName); // Item Name
        TextView optionNames = vi.findViewById(R.id.ItemOptions); // Option Names
        TextView total = vi.findViewById(R.id.TotalPrice); // Total Price
        // An empty name skips the font lookup. Matching ignores case, so "arial" selects
        // fonts/arial.ttf.
        if (!fontName.equalsIgnoreCase("")) {
            if (fontName.equalsIgnoreCase("Arial"))
                fontPath = "fonts/arial.ttf";
            else if (fontName.equalsIgnoreCase("Courier New"))
                fontPath = "fonts/courier new.ttf";
            else if (fontName.equalsIgnoreCase("Georgia"))
                fontPath = "fonts/georgia regular.ttf";
            else if (fontName.equalsIgnoreCase("Times New Roman"))
                fontPath = "fonts/times new roman regular.ttf";
            else if (fontName.equalsIgnoreCase("Trebuchet MS"))
                fontPath = "fonts/Trebuchet MS.ttf";
            else if (fontName.equalsIgnoreCase("Verdana"))
                fontPath = "fonts/verdana regular.ttf";
            else if (fontName.equalsIgnoreCase("Cambria"))
                fontPath = "fonts/cambria.ttf";
            else if (fontName.equalsIgnoreCase("Franklin Gothic Book"))
                fontPath = "fonts/franklin gothic book.ttf";

            if (fontPath != null) {
                // The typeface is loaded from the assets folder again for every row; the option
                // line keeps normal weight while the other three are bold.
                typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
                qty.setTypeface(typeface, Typeface.BOLD);
                itemName.setTypeface(typeface, Typeface.BOLD);
                optionNames.setTypeface(typeface);
                total.setTypeface(typeface, Typeface.BOLD);
            }
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The
        // option line is left out here because it always gets the fixed grey set below.
        if (!textColor.equalsIgnoreCase("")) {
            qty.setTextColor(Color.parseColor(textColor));
            itemName.setTextColor(Color.parseColor(textColor));
            total.setTextColor(Color.parseColor(textColor));
        }
        // Falls back to $ when no currency has been stored.
        String strCurrency = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE).getString("Currency", "$");
        optionNames.setTextColor(Color.parseColor("#d8d8d8"));
        HashMap<String, String> tempList = null;
        tempList = items.get(i);
        itemName.setText(tempList.get("ItemName"));
        qty.setText("x" + tempList.get("ItemQuantity"));
        // Prices are formatted to two decimals and compared with 0.00 to decide whether to show
        // them. 3.5 gives "Waffle  $3.50", while 0 or 0.004 both format to 0.00 and show the name
        // alone. Double.parseDouble throws if the value is missing or not a number.
        String strfloatValue = String.format("%.02f", Double.parseDouble(tempList.get("ItemNamePrice")));
        if (strfloatValue.equalsIgnoreCase("0.00"))
            itemName.setText(tempList.get("ItemName"));
        else
            itemName.setText(tempList.get("ItemName") + "  " + strCurrency + strfloatValue);
        // An empty ItemParty hides the option line entirely; a missing key makes get return null,
        // and this call then throws.
        if (tempList.get("ItemParty").equalsIgnoreCase("")) // Option
            optionNames.setVisibility(View.GONE);
        else {
            optionNames.setVisibility(View.VISIBLE);
            // Without nested choices, every row prints its own option and price.
            if (partyItems.size() == 0) {
                strfloatValue = String.format("%.02f", Double.parseDouble(tempList.get("ItemPartyPrice")));
                if (strfloatValue.equalsIgnoreCase("0.00"))
                    optionNames.setText(tempList.get("ItemParty"));
                else
                    optionNames.setText(tempList.get("ItemParty") + "  " + strCurrency + strfloatValue + "\n");
            } else {
                // Only the first row lists the nested choices, headed by the label of the first
                // choice and a colon.
                if (i == 0) {
                    StringBuilder stringBuilder1 = new StringBuilder();
                    stringBuilder1.append(partyItems.get(0).label + ":" + "\n");
                    // The last choice gets no trailing newline. For example, choices A at 0 and B
                    // at 1.5 under the label Size produce "Size:\nA\nB  $1.50".
                    for (int j = 0; j < partyItems.size(); j++) {
                        if (j == (partyItems.size() - 1)) {
                            strfloatValue = String.format("%.02f", Double.parseDouble(partyItems.get(j).price));
                            if (strfloatValue.equalsIgnoreCase("0.00"))
                                stringBuilder1.append(partyItems.get(j).getChoiceName());
                            else
                                stringBuilder1.append(partyItems.get(j).getChoiceName() + "  " + strCurrency + strfloatValue);
                        } else {
                            strfloatValue = String.format("%.02f", Double.parseDouble(partyItems.get(j).price));
                            if (strfloatValue.equalsIgnoreCase("0.00"))
                                stringBuilder1.append(partyItems.get(j).getChoiceName() + "\n");
                            else
                                stringBuilder1.append(partyItems.get(j).getChoiceName() + "  " + strCurrency + strfloatValue + "\n");
                        }
                    }
                    strfloatValue = String.format("%.02f", Double.parseDouble(tempList.get("ItemPartyPrice")));
                    if (strfloatValue.equalsIgnoreCase("0.00"))
                        optionNames.setText(tempList.get("ItemParty") + "\n" + stringBuilder1.toString());
                    else
                        optionNames.setText(tempList.get("ItemParty") + "  " + strCurrency + strfloatValue + "\n" + stringBuilder1.toString());
                } else {
                    strfloatValue = String.format("%.02f", Double.parseDouble(tempList.get("ItemPartyPrice")));
                    if (strfloatValue.equalsIgnoreCase("0.00"))
                        optionNames.setText(tempList.get("ItemParty"));
                    else
                        optionNames.setText(tempList.get("ItemParty") + "  " + strCurrency + strfloatValue);
                }
            }
        }
        // The total appears only on the last row. It is that row's ItemQuantity times its own
        // ItemPrice, not a sum over rows: quantity 2 and price 4.25 give "Total: $8.50".
        if (i == items.size() - 1) {
            total.setVisibility(View.VISIBLE);
            double itemPrice = Double.parseDouble(tempList.get("ItemPrice"));
            total.setText("Total: " + strCurrency
                    + String.format("%.02f", Double.parseDouble(tempList.get("ItemQuantity")) * itemPrice));
        } else
            total.setVisibility(View.GONE);
        return vi;
    }

}
