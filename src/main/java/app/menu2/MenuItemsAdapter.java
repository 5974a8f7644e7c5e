/*
 * Binds grid cells for menu items, each showing a name, an optional price with a stored currency
 * symbol, and a Glide image with rounded corners. Every bind reads "PageStyles" for the body font
 * and text colour, then "MenuColorssettings1" for price colour, price font and a divider outline.
 * The second file's settings are applied last, so its price colour and font override the body
 * ones. The constructor keeps the items list that is passed in, and each item is a map read by
 * key.
 */
package app.menu2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ShapeDrawableFactory;
import com.bumptech.glide.request.RequestOptions;
import app.menu.TextFormatter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MenuItemsAdapter extends RecyclerView.Adapter<MenuItemsAdapter.ItemViewHolder> {

    /**
     * Each map is read for its "Name", "ImageUrl" and "Price" keys.
     */
    public ArrayList<HashMap<String, String>> items;
    /**
     * Used for Glide, preferences, font assets and the currency lookup.
     */
    public Context context;

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemsfragment_grid_items, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return items.size();
    }

    public MenuItemsAdapter(Context context, final ArrayList<HashMap<String, String>> items,
                            final HashMap<String, String> object) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
        final HashMap<String, String> map = items.get(position);
        // A missing name gives null text, which shows as an empty label.
        viewHolder.ItemName.setText(map.get("Name"));

        // isEmpty treats null and "" alike, so both load the placeholder, and the image stays
        // visible either way. Corner radii are in pixels: 15 for the placeholder and 14 for real
        // images.
        if (TextUtils.isEmpty(map.get("ImageUrl"))) {
            viewHolder.category_image.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.noitemimage).apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).into(viewHolder.category_image);
        } else {
            viewHolder.category_image.setVisibility(View.VISIBLE);
            Glide.with(context).load(map.get("ImageUrl")).apply(RequestOptions.bitmapTransform(new RoundedCorners(14))).into(viewHolder.category_image);
        }

        if (TextUtils.isEmpty(map.get("Price"))) {
            viewHolder.Price.setVisibility(View.GONE);
        } else {

            // The currency symbol falls back to "$" when none is stored.
            String currencysymbol = context.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE).getString("Currency", "$");
            // A price of exactly "0.00" is hidden, but its text is still set so the cell holds the
            // current item's value; "0" or "0.0" do not match and are shown.
            if (map.get("Price").equalsIgnoreCase("0.00")) {
                viewHolder.Price.setVisibility(View.GONE);
                TextFormatter.setLabeledText(new StringBuilder().append(currencysymbol), map.get("Price"), viewHolder.Price);
            } else {
                viewHolder.Price.setVisibility(View.VISIBLE);
                TextFormatter.setLabeledText(new StringBuilder().append(currencysymbol), map.get("Price"), viewHolder.Price);

            }
        }
        // A new click listener is attached on every bind.
        viewHolder.itemView.setOnClickListener(new EmptyClickListener(this));
        SharedPreferences sharedPreferences = context.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);

        String bodyFont = sharedPreferences.getString("PageStylesBodyFont", "");
        String bodyTextColor = sharedPreferences.getString("PageStylesBodyTextColor", "");


        // Body font names, matched ignoring case, map to bundled assets; an unlisted name sets a
        // null typeface, which is the default one, on both name and price.
        if (!bodyFont.equalsIgnoreCase("")) {
            Typeface typeface = null;
            if (bodyFont.equalsIgnoreCase("Arial")) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/arial.ttf");
            } else if (bodyFont.equalsIgnoreCase("Courier New")) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/courier new.ttf");
            } else if (bodyFont.equalsIgnoreCase("Georgia")) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/georgia regular.ttf");
            } else if (bodyFont.equalsIgnoreCase("Times New Roman")) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/times new roman regular.ttf");
            } else if (bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Trebuchet MS.ttf");
            } else if (bodyFont.equalsIgnoreCase("Verdana")) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/verdana regular.ttf");
            } else if (bodyFont.equalsIgnoreCase("Cambria")) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/cambria.ttf");
            } else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/franklin gothic book.ttf");
            }
            viewHolder.ItemName.setTypeface(typeface);
            viewHolder.Price.setTypeface(typeface);
        }

        // parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // anything else, which nothing here catches.
        if (!bodyTextColor.equalsIgnoreCase("")) {
            viewHolder.ItemName.setTextColor(Color.parseColor(bodyTextColor));
            viewHolder.Price.setTextColor(Color.parseColor(bodyTextColor));
        }

        SharedPreferences sharedPreferences2 = context.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);

        // A stored Length of 0, or no stored value, skips every price and divider setting below.
        int length = sharedPreferences2.getInt("Length", 0);
        if (length != 0) {
            String itemPriceColor = sharedPreferences2.getString("ItemPriceColor", "");
            String itemPriceFont = sharedPreferences2.getString("ItemPriceFont", "");
            String itemDivide = sharedPreferences2.getString("ItemDivideColor", "");

            // Set after the body text colour, so it replaces that colour on the price only.
            if (!itemPriceColor.equalsIgnoreCase("")) {
                viewHolder.Price.setTextColor(Color.parseColor(itemPriceColor));
            }

            // The price font list differs from the body one: it adds Quicksand and lacks Courier
            // New, Verdana and Cambria, which fall through to a null typeface.
            if (!itemPriceFont.equalsIgnoreCase("")) {
                Typeface typeface = null;
                if (itemPriceFont.equalsIgnoreCase("Quicksand")) {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/quicksand.ttf");
                } else if (itemPriceFont.equalsIgnoreCase("Arial")) {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/arial.ttf");
                } else if (itemPriceFont.equalsIgnoreCase("Georgia")) {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/georgia regular.ttf");
                } else if (itemPriceFont.equalsIgnoreCase("Times New Roman")) {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/times new roman regular.ttf");
                } else if (itemPriceFont.equalsIgnoreCase("Trebuchet MS")) {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Trebuchet MS.ttf");
                } else if (itemPriceFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/franklin gothic book.ttf");
                }
                viewHolder.Price.setTypeface(typeface);
            }

            if (!itemDivide.equalsIgnoreCase("")) {
                GradientDrawable gd = ShapeDrawableFactory.createWithShape(GradientDrawable.RECTANGLE);
                int i = 2;
                // Draws a 2 px outline in the divider colour around the whole cell.
                gd.setStroke(i, Color.parseColor(itemDivide));
                viewHolder.main_layout.setBackgroundDrawable(gd);
            }

        }
    }

    /**
     * Holds the four views of one cell, so each bind skips the lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView ItemName, Price;
        public ImageView category_image;
        public RelativeLayout main_layout;

        public ItemViewHolder(View view) {
            super(view);
            ItemName = view.findViewById(R.id.ItemName);
            Price = view.findViewById(R.id.Price);
            category_image = view.findViewById(R.id.category_image);
            main_layout = view.findViewById(R.id.main_layout);
        }
    }


}
