/*
 * Binds a grid of category cells, each showing a name and a Glide-loaded thumbnail. Every cell is
 * styled on each bind from two SharedPreferences files: "PageStyles" for font, button colours and
 * opacity, and "MenuColorssettings1" for a divider outline. A tap on a cell, or a call to
 * onItemSelected, hands the position to a MenuItemClickListener built with this adapter. The
 * constructor keeps the caller's categories list itself, so the caller must keep it non-null and
 * notify the adapter after changing it.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.AppUtils;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.MenuGridOrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import com.bumptech.glide.Glide;

public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.CategoryViewHolder> {
    /**
     * Each map describes one category; only its "Name" and "ThumbnailURL" keys are read here.
     */
    public ArrayList<HashMap<String, String>> categories;
    public Activity activity;

    public CategoryGridAdapter(MenuGridOrderActivity activity, ArrayList<HashMap<String, String>> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return categories.size();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_menu_categories, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, final int position) {

        // Styles are read again from preferences on every bind, so a change saved there shows on
        // cells bound afterwards.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);

        String bodyFont = sharedPreferences.getString("PageStylesBodyFont", "");
        String buttonColor = sharedPreferences.getString("PageStylesButtonColor", "");
        String buttonOpacity = sharedPreferences.getString("PageStylesButtonOpacity", "");
        String buttonShadowColor = sharedPreferences.getString("PageStylesButtonShadowColor", "");
        String buttonTextColor = sharedPreferences.getString("PageStylesButtonTextColor", "");

        // Maps a font name, matched ignoring case, to a bundled asset; an unlisted name leaves
        // typeface null, which sets the default typeface.
        if (!bodyFont.equalsIgnoreCase("")) {
            Typeface typeface = null;
            if (bodyFont.equalsIgnoreCase("Arial")) {
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/arial.ttf");
            } else if (bodyFont.equalsIgnoreCase("Courier New")) {
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/courier new.ttf");
            } else if (bodyFont.equalsIgnoreCase("Georgia")) {
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/georgia regular.ttf");
            } else if (bodyFont.equalsIgnoreCase("Times New Roman")) {
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/times new roman regular.ttf");
            } else if (bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");
            } else if (bodyFont.equalsIgnoreCase("Verdana")) {
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/verdana regular.ttf");
            } else if (bodyFont.equalsIgnoreCase("Cambria")) {
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/cambria.ttf");
            } else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/franklin gothic book.ttf");
            }
            holder.nameView.setTypeface(typeface);
        }

        // The button text colour is parsed only when a button colour and a text colour are set.
        if (!buttonColor.equalsIgnoreCase("")) {

            if (!buttonTextColor.equalsIgnoreCase("")) holder.nameView.setTextColor(Color.parseColor(buttonTextColor));

            // Only when a button colour is stored does the name get a background built from the
            // button and shadow colours.
            holder.nameView.setBackground(AppUtils.buildTopRoundedBackground(activity,
                    buttonColor,
                    buttonShadowColor,
                    15));


            // An AlphaAnimation from alpha to alpha with fill-after holds the name at that alpha,
            // e.g. "0.6" keeps it at 60% opacity; a value that is not a number makes parseFloat
            // throw NumberFormatException.
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(buttonOpacity);
                AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
                alphaUp.setFillAfter(true);
                holder.nameView.startAnimation(alphaUp);
            }

        }


        SharedPreferences sharedPreferences2 = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);

        // A stored Length of 0, or no stored value, skips the divider outline entirely.
        int length = sharedPreferences2.getInt("Length", 0);
        if (length != 0) {
            String itemDivide = sharedPreferences2.getString("ItemDivideColor", "");

            if (!itemDivide.equalsIgnoreCase("")) {
                float roundRadius = 15;
                // Converts 15 dp to pixels for the current screen, e.g. 30 px at density 2.0.
                roundRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, roundRadius, activity.getResources().getDisplayMetrics());
                // The 2 px padding equals the 2 px stroke below, so the cell content is inset by
                // the outline's width.
                holder.container.setPadding(2,2,2,2);
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setCornerRadius(roundRadius);
                // Draws a 2 px outline in the divider colour; parseColor throws
                // IllegalArgumentException on a string it cannot read.
                gd.setStroke(2, Color.parseColor(itemDivide));
                holder.container.setBackgroundDrawable(gd);
            }

        }

        // An empty or missing name or thumbnail clears the recycled cell's earlier text or shows
        // the no-item image.
        if (categories != null && categories.size() != 0) {

            if (categories.get(position).get("Name") != null
                    && categories.get(position).get("Name").length() != 0) {
                holder.nameView.setText(categories.get(position).get("Name"));
            } else {
                holder.nameView.setText("");
            }

            if (categories.get(position).get("ThumbnailURL") != null
                    && categories.get(position).get("ThumbnailURL").length() != 0) {
                // Glide shows noitemimage instead if the URL fails to load.
                Glide.with(activity).load(categories.get(position).get("ThumbnailURL"))
                        .error(R.drawable.noitemimage)
                        .into(holder.imageView);
            } else {
                holder.imageView.setImageResource(R.drawable.noitemimage);
            }
        }

        // A new listener is created on each bind and captures this position until the cell is
        // bound again.
        holder.container.setOnClickListener(new MenuItemClickListener(this, position));
    }

    /** Opens the category at this position as a tap on its cell does (MenuGridOrderActivity calls it with a category handed back). */
    public void onItemSelected(int position) {
        new MenuItemClickListener(this, position).onClick(null);
    }

    /**
     * Holds the three views looked up once per inflated cell, so binds skip findViewById.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView imageView;
        public ConstraintLayout container;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.category_layout);
            imageView = itemView.findViewById(R.id.c_image);
            nameView = itemView.findViewById(R.id.category_name);
        }
    }

}
