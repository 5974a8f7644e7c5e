/*
 * RecyclerView adapter that shows menu items, each a map with Name, Description, ImageUrl and
 * Price keys. Binding fills the texts and loads the image with Glide, then styles the row in
 * layers. Body font and colour come from PageStyles, then price font and colour plus alternating
 * row backgrounds and text colours come from MenuColorssettings1, so later settings override
 * earlier ones. All styles are read from SharedPreferences again on each bind.
 */
package app.menu2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.RequestOptions;
import app.menu.TextFormatter;
import ui.ImageTransform;

public class MenuItemAdapter2 extends RecyclerView.Adapter {

    public Context context;
    /**
     * Row data indexed by adapter position; getItemCount reports its size, so changes to this list
     * need a matching notify call on the adapter.
     */
    public ArrayList<HashMap<String, String>> items;

    /**
     * Looks up the row's views once when the holder is created, so each bind reuses them instead
     * of repeating findViewById.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView descriptionText;
        public TextView priceText;
        public ImageView categoryImage;
        public RelativeLayout mainLayout;

        public MenuItemViewHolder(View itemView) {

            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.ItemName);
            descriptionText = (TextView) itemView.findViewById(R.id.Description);
            priceText = (TextView) itemView.findViewById(R.id.Price);
            categoryImage = (ImageView) itemView.findViewById(R.id.category_image);
            mainLayout = (RelativeLayout) itemView.findViewById(R.id.main_layout);
        }
    }

    public MenuItemAdapter2(Context context, ArrayList<HashMap<String, String>> items, HashMap<String, String> groupData) {
        
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // the parent still lets the row layout's params be applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemsfragment_lists_items, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        MenuItemViewHolder holder = (MenuItemViewHolder) holder1;
        HashMap<String, String> item = items.get(position);

        holder.nameText.setText(item.get("Name"));

        // Each optional field sets visibility in both branches, because a recycled holder may
        // still be hidden from the row it showed before.
        if (TextUtils.isEmpty(item.get("Description"))) {
            holder.descriptionText.setVisibility(View.GONE);
        } else {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(item.get("Description"));
        }

        if (TextUtils.isEmpty(item.get("ImageUrl"))) {
            holder.categoryImage.setVisibility(View.GONE);
        } else {
            holder.categoryImage.setVisibility(View.VISIBLE);
            // Glide loads and decodes the image asynchronously and puts the result into the view
            // when ready, applying the given transform.
            Glide.with(context)
                    .load(item.get("ImageUrl"))
                    .apply(RequestOptions.bitmapTransform(new ImageTransform(context, 15, 0)))
                    .into(holder.categoryImage);
        }

        if (TextUtils.isEmpty(item.get("Price"))) {
            holder.priceText.setVisibility(View.GONE);
        } else {
            SharedPreferences currencyPref = context.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
            // The currency symbol defaults to "$" when none is saved.
            String currency = currencyPref.getString("Currency", "$");
            
            // Only the exact string "0.00" hides the price, so "0" or "0.0" are still shown; the
            // text is set in both branches so the view carries the current value either way.
            if (item.get("Price").equalsIgnoreCase("0.00")) {
                holder.priceText.setVisibility(View.GONE);
                TextFormatter.setLabeledText(new StringBuilder().append(currency), item.get("Price"), holder.priceText);
            } else {
                holder.priceText.setVisibility(View.VISIBLE);
                TextFormatter.setLabeledText(new StringBuilder().append(currency), item.get("Price"), holder.priceText);
            }
        }

        SharedPreferences prefs = context.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String bodyFont = prefs.getString("PageStylesBodyFont", "");
        String bodyTextColor = prefs.getString("PageStylesBodyTextColor", "");

        // A non-empty font name outside this list leaves selectedFontFile null, and the
        // TextViews then keep their current typeface.
        if (!bodyFont.equalsIgnoreCase("")) {
            String selectedFontFile = null;
            if (bodyFont.equalsIgnoreCase("Arial")) {
                selectedFontFile = "fonts/arial.ttf";
            } else if (bodyFont.equalsIgnoreCase("Courier New")) {
                selectedFontFile = "fonts/courier new.ttf";
            } else if (bodyFont.equalsIgnoreCase("Georgia")) {
                selectedFontFile = "fonts/georgia regular.ttf";
            } else if (bodyFont.equalsIgnoreCase("Times New Roman")) {
                selectedFontFile = "fonts/times new roman regular.ttf";
            } else if (bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                selectedFontFile = "fonts/Trebuchet MS.ttf";
            } else if (bodyFont.equalsIgnoreCase("Verdana")) {
                selectedFontFile = "fonts/verdana regular.ttf";
            } else if (bodyFont.equalsIgnoreCase("Cambria")) {
                selectedFontFile = "fonts/cambria.ttf";
            } else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                selectedFontFile = "fonts/franklin gothic book.ttf";
            }

            if (selectedFontFile != null) {
            Typeface fontFromAsset = Typeface.createFromAsset(context.getAssets(), selectedFontFile);
            holder.nameText.setTypeface(fontFromAsset, Typeface.BOLD);
            holder.priceText.setTypeface(fontFromAsset);
            holder.descriptionText.setTypeface(fontFromAsset);
            }
        }

        if (!bodyTextColor.equalsIgnoreCase("")) {
            // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a colour name and
            // throws IllegalArgumentException otherwise. The price colour set here is replaced
            // below when ItemPriceColor is saved, and the name and description colours when row
            // text colours are saved.
            holder.nameText.setTextColor(Color.parseColor(bodyTextColor));
            holder.priceText.setTextColor(Color.parseColor(bodyTextColor));
            holder.descriptionText.setTextColor(Color.parseColor(bodyTextColor));
        }

        SharedPreferences prefs1 = context.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);

        // A saved Length of 0, or none saved, gives the default drawable background and skips all
        // price and row styling below.
        if (prefs1.getInt("Length", 0) == 0) {
            holder.mainLayout.setBackgroundResource(R.drawable.expandable_list_bg);
        } else {
            prefs1.getString("SectionBarColor", "");
            prefs1.getString("SectionBarTextColor", "");
            String oddRowColor = prefs1.getString("OddRowColor", "");
            String oddRowTextColor = prefs1.getString("OddRowTextColor", "");
            String evenRowColor = prefs1.getString("EvenRowColor", "");
            String evenRowTextColor = prefs1.getString("EvenRowTextColor", "");
            prefs1.getString("OptionBGColor", "");
            prefs1.getString("OptionTextColor", "");
            String itemPriceColor = prefs1.getString("ItemPriceColor", "");
            String itemPriceFont = prefs1.getString("ItemPriceFont", "");
            String itemDivideColor = prefs1.getString("ItemDivideColor", "");

            if (!itemPriceColor.equalsIgnoreCase("")) {
                holder.priceText.setTextColor(Color.parseColor(itemPriceColor));
            }

            // The price font list differs from the body one: it adds Quicksand and lacks Courier
            // New, Verdana and Cambria, and any unlisted name leaves the body font on the price.
            if (!itemPriceFont.equalsIgnoreCase("")) {
                String fontFileName = null;
                if (itemPriceFont.equalsIgnoreCase("Quicksand")) {
                    fontFileName = "fonts/quicksand.ttf";
                } else if (itemPriceFont.equalsIgnoreCase("Arial")) {
                    fontFileName = "fonts/arial.ttf";
                } else if (itemPriceFont.equalsIgnoreCase("Georgia")) {
                    fontFileName = "fonts/georgia regular.ttf";
                } else if (itemPriceFont.equalsIgnoreCase("Times New Roman")) {
                    fontFileName = "fonts/times new roman regular.ttf";
                } else if (itemPriceFont.equalsIgnoreCase("Trebuchet MS")) {
                    fontFileName = "fonts/Trebuchet MS.ttf";
                } else if (itemPriceFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontFileName = "fonts/franklin gothic book.ttf";
                }

                if (fontFileName != null) {
                Typeface customFont = Typeface.createFromAsset(context.getAssets(), fontFileName);
                holder.priceText.setTypeface(customFont);
                }
            }

            // GradientDrawable takes the corner radius and stroke width in pixels.
            int radius = 15;
            int strokeWidth = 2;

            // Rows alternate from position 0, so the first, third and fifth rows use the even
            // colours; for example position 3 gives 3 % 2 = 1 and the odd colours.
            if (position % 2 == 0) {
                if (!evenRowColor.equalsIgnoreCase("")) {
                    // Two identical colours make the gradient a solid fill.
                    GradientDrawable gradient = new GradientDrawable(
                            GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(evenRowColor), Color.parseColor(evenRowColor)});
                    gradient.setShape(GradientDrawable.RECTANGLE);
                    gradient.setCornerRadius(radius);

                    int borderColor;
                    if (!itemDivideColor.equalsIgnoreCase("")) {
                        borderColor = Color.parseColor(itemDivideColor);
                    } else {
                        // A light grey border is used when no divider colour is saved.
                        borderColor = Color.parseColor("#d8d8d8");
                    }
                    gradient.setStroke(strokeWidth, borderColor);

                    holder.mainLayout.setBackgroundDrawable(gradient);

                    StateListDrawable stateListDrawable = new StateListDrawable();
                    stateListDrawable.addState(
                            new int[]{android.R.attr.state_pressed},
                            context.getResources().getDrawable(R.drawable.expandable_selector_bg));

                    // StateListDrawable uses the first entry whose states match, and the empty
                    // state set matches every state, so it has to be added after the pressed entry
                    // or the pressed look would never show.
                    stateListDrawable.addState(new int[]{}, gradient);
                    holder.mainLayout.setBackground(stateListDrawable);
                }

                // Row text colours apply to name and description only; the price keeps the colour
                // chosen above.
                if (!evenRowTextColor.equalsIgnoreCase("")) {
                    holder.nameText.setTextColor(Color.parseColor(evenRowTextColor));
                    holder.descriptionText.setTextColor(Color.parseColor(evenRowTextColor));
                }
            } else {
                // Odd rows build the same rounded, bordered, press-aware background from the
                // odd-row colours.
                if (!oddRowColor.equalsIgnoreCase("")) {
                    GradientDrawable gradient = new GradientDrawable(
                            GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(oddRowColor), Color.parseColor(oddRowColor)});
                    gradient.setShape(GradientDrawable.RECTANGLE);
                    gradient.setCornerRadius(radius);

                    int borderColor;
                    if (!itemDivideColor.equalsIgnoreCase("")) {
                        borderColor = Color.parseColor(itemDivideColor);
                    } else {
                        borderColor = Color.parseColor("#d8d8d8");
                    }
                    gradient.setStroke(strokeWidth, borderColor);

                    holder.mainLayout.setBackgroundDrawable(gradient);

                    StateListDrawable stateListDrawable = new StateListDrawable();
                    stateListDrawable.addState(
                            new int[]{android.R.attr.state_pressed},
                            context.getResources().getDrawable(R.drawable.expandable_selector_bg));

                    stateListDrawable.addState(new int[]{}, gradient);
                    holder.mainLayout.setBackground(stateListDrawable);
                }

                if (!oddRowTextColor.equalsIgnoreCase("")) {
                    holder.nameText.setTextColor(Color.parseColor(oddRowTextColor));
                    holder.descriptionText.setTextColor(Color.parseColor(oddRowTextColor));
                }
            }
        }
    }

    @Override
    public int getItemCount() {

        return items.size();
    }
}
