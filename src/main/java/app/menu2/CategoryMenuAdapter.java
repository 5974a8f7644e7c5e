/*
 * Binds menu categories into a grid of cards, each a name label over a thumbnail. Every bind
 * rereads the "PageStyles" preferences to give the label a font from assets, a text colour, a
 * button background and an opacity. It then reads "MenuColorssettings1" for an optional rounded
 * divider border around the card. The name and thumbnail come from one map per position, and a
 * click on the card goes to an OpenMenuItemListener made for that position.
 */
package app.menu2;

import android.app.Activity;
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
import caltaDex.BusinessApp.activity.MenuGridOrderMenuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import com.bumptech.glide.Glide;

public class CategoryMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One map per category; this adapter reads its "Name" and "ThumbnailURL" keys.
     */
    ArrayList<HashMap<String, String>> items;
    Activity activity;

    public CategoryMenuAdapter(MenuGridOrderMenuActivity activity, ArrayList<HashMap<String, String>> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates new_menu_categories without attaching it, since the RecyclerView adds
        // it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_menu_categories, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CategoryViewHolder vh = (CategoryViewHolder) holder;

        // Styles are read on every bind, so a saved change shows on rows bound after it.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("PageStyles", activity.MODE_PRIVATE);

        String font = sharedPreferences.getString("PageStylesBodyFont", "");
        String btnbgcolor = sharedPreferences.getString("PageStylesButtonColor", "");
        String opacity = sharedPreferences.getString("PageStylesButtonOpacity", "");
        String btnshadowcolor = sharedPreferences.getString("PageStylesButtonShadowColor", "");
        String btntextcolor = sharedPreferences.getString("PageStylesButtonTextColor", "");

        // An empty font preference leaves the layout's own typeface; a name outside the list below
        // leaves it too.
        if(!font.equalsIgnoreCase("")){

            String fontfolder = null;

            // Known font names map to files under the assets "fonts" folder, matched ignoring
            // case; createFromAsset loads the file again on every bind.
            if(font.equalsIgnoreCase("Arial")){

                fontfolder = "fonts/arial.ttf";
            }else if(font.equalsIgnoreCase("Courier New")){

                fontfolder = "fonts/courier new.ttf";
            }else if(font.equalsIgnoreCase("Georgia")){

                fontfolder = "fonts/georgia regular.ttf";
            }else if(font.equalsIgnoreCase("Times New Roman")){

                fontfolder = "fonts/times new roman regular.ttf";
            }else if(font.equalsIgnoreCase("Trebuchet MS")){

                fontfolder = "fonts/Trebuchet MS.ttf";
            }else if(font.equalsIgnoreCase("Verdana")){

                fontfolder = "fonts/verdana regular.ttf";
            }else if(font.equalsIgnoreCase("Cambria")){

                fontfolder = "fonts/cambria.ttf";
            }else if(font.equalsIgnoreCase("Franklin Gothic Book")){

                fontfolder = "fonts/franklin gothic book.ttf";
            }



            if (fontfolder != null) {
                Typeface type = Typeface.createFromAsset(activity.getAssets(), fontfolder);
                vh.name.setTypeface(type);
            }

        }

        // Text colour and opacity are applied only when a button colour is stored, each only
        // when it is set too.
        if(!btnbgcolor.equalsIgnoreCase("")){

            if(!btntextcolor.equalsIgnoreCase("")) vh.name.setTextColor(Color.parseColor(btntextcolor));

            // The result is discarded; a set, non-numeric opacity throws here before the
            // background is set.
            if (opacity != null && !opacity.equalsIgnoreCase("")) {
                Float.parseFloat(opacity);
            }
            // The background comes from the button and shadow colours with a 15 radius, built by
            // AppUtils.
            vh.name.setBackground(AppUtils.buildButtonBackground(activity, btnbgcolor, btnshadowcolor, 15));

            // Equal start and end alpha with fillAfter hold the label at that opacity, e.g. "0.8"
            // leaves it at 80 percent.
            if (opacity != null && !opacity.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(opacity);
                AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                alphaAnimation.setFillAfter(true);
                vh.name.startAnimation(alphaAnimation);
            }
        }

        SharedPreferences sharedPreferences2 = activity.getSharedPreferences("MenuColorssettings1", activity.MODE_PRIVATE);
        int menusize = sharedPreferences2.getInt("Length",0);
        // A border is drawn only when the stored Length is non-zero and a divider colour is set.
        if(menusize!=0) {

            String mn = sharedPreferences2.getString("ItemDivideColor", "");
            if(!mn.equalsIgnoreCase("")){

                // 15 dp in pixels for this screen, e.g. 30 px at a density of 2.
                float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, activity.getResources().getDisplayMetrics());

                // The 2 px padding keeps child views off the 2 px stroke drawn at the card's edge.
                vh.layout.setPadding(2,2,2,2);
                GradientDrawable gd = new GradientDrawable();

                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setCornerRadius(radius);
                gd.setStroke(2, Color.parseColor(mn));

                vh.layout.setBackgroundDrawable(gd);
            }
        }

        if(items!=null) {
            if (items.size() != 0) {

                // A missing or empty name clears whatever text the recycled holder showed before.
                vh.name.setText("");
                if(items.get(position).get("Name")!=null){
                    if(items.get(position).get("Name").length()!=0){

                        vh.name.setText(items.get(position).get("Name"));
                    }
                }

                // The placeholder is set before any load so a recycled card never shows the
                // previous category's image; Glide also falls back to it when a load fails.
                vh.image.setImageResource(R.drawable.noitemimage);

                if(items.get(position).get("ThumbnailURL")!=null){
                    if(items.get(position).get("ThumbnailURL").length()!=0){

                        Glide.with(activity).load(items.get(position).get("ThumbnailURL"))
                                .error(R.drawable.noitemimage).into(vh.image);

                    }
                }
            }

        }

        // A new listener per bind carries the position this card now shows.
        vh.layout.setOnClickListener(new OpenMenuItemListener(this, position));

    }

    @Override
    public int getItemCount() {
        // Counts the category maps; the list must be non-null whenever the view asks for the
        // count.
        return items.size();
    }



    /**
     * Holds the card's layout, image and name views, looked up once when the row layout is
     * inflated.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder{

        ConstraintLayout layout;
        ImageView image;
        TextView name;



        public CategoryViewHolder(View itemView) {
            super(itemView);

            layout = (ConstraintLayout)itemView.findViewById(R.id.category_layout);
            image = (ImageView) itemView.findViewById(R.id.c_image);
            name = (TextView) itemView.findViewById(R.id.category_name);

        }
    }
}
