/*
 * Shows a RecyclerView list of expandable rows: each title comes from its ExpandableItem, while
 * the restaurant details inside (food types, price range, wifi, waiter service, kid friendliness)
 * and their font and text color are read from SharedPreferences on every bind. expandedStates
 * holds each position's open flag; onBindViewHolder applies it and attaches the listeners, the
 * arrow and title listeners call toggleRow to animate the panel, and ExpandListener rotates the
 * arrow through createRotationAnimator and writes the new flag back. onCreateViewHolder stores the
 * context that binding needs, so a holder must be created before any bind.
 */
package app.mapui;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.List;

public class RestaurantInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row data in display order; the caller's list is kept as given, not copied, and
     * expandedStates is filled from its size only in the constructor.
     */
    public final List<ExpandableItem> items;
    /**
     * Open flag per adapter position; the constructor seeds every position with false, and get
     * also returns false for a key never stored.
     */
    public final SparseBooleanArray expandedStates = new SparseBooleanArray();
    /**
     * Set in onCreateViewHolder from the parent view; null until the first holder is created.
     */
    public Context context;

    /**
     * Looks up each child view once from recycler_view_list_row; arrow is the RelativeLayout
     * rotated as the expand indicator and expandableLayout is the panel that opens and closes.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView foodTypes;
        public TextView foodTypesLabel;
        public TextView priceRange;
        public TextView freeWifi;
        public TextView waiterService;
        public TextView kidFriendly;
        public RelativeLayout arrow;
        public ExpandableLinearLayout expandableLayout;

        public RowViewHolder(final View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.textView);
            foodTypesLabel = (TextView) view.findViewById(R.id.FoodTypestxt);
            foodTypes = (TextView) view.findViewById(R.id.FoodTypes);
            priceRange = (TextView) view.findViewById(R.id.Pricerange);
            freeWifi = (TextView) view.findViewById(R.id.FreeWifi);
            waiterService = (TextView) view.findViewById(R.id.WaiterService);
            kidFriendly= (TextView) view.findViewById(R.id.KidsFrendly);
            arrow = (RelativeLayout) view.findViewById(R.id.button);
            expandableLayout = (ExpandableLinearLayout) view.findViewById(R.id.expandableLayout);
        }

    }

    /**
     * Marks every item collapsed; append fits here because keys are added in increasing order.
     */
    public RestaurantInfoAdapter(final List<ExpandableItem> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            expandedStates.append(i, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Captures the context that bind uses for preferences, assets and colors.
        context = parent.getContext();
        return new RowViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_view_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final RowViewHolder rowViewHolder = (RowViewHolder) holder;
        final ExpandableItem item = items.get(position);
        // Keeps RecyclerView from reusing this holder for another position, so the listeners and
        // the position they capture stay tied to one row.
        rowViewHolder.setIsRecyclable(false);
        rowViewHolder.title.setText(item.title);

        // Starting values, all replaced by the preference reads below; Currency falls back to "$"
        // when the key is missing.
        String FosdTypes="",PriceRange="",FreeWiFi="",KidFriendly="",WaiterService="",Currency="$";

        // Restaurant details come from the HoursPage preferences file, with an empty string for
        // any missing key.
        SharedPreferences pref =context.getSharedPreferences("HoursPage", Context.MODE_PRIVATE); // 0 - for private mode

        PriceRange=pref.getString("PriceRange", "");
        FreeWiFi=pref.getString("Wifiavailable", "");
        WaiterService=pref.getString("Waiterservice", "");
        KidFriendly=pref.getString("Kidfriendly", "");
        FosdTypes=pref.getString("KEY_APPCUISINTYPE", "");



        // Currency comes from a separate file and decides which price band labels are matched
        // below.
        SharedPreferences pref1 =context.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
        Currency = pref1.getString("Currency", "$");


        // An empty food-type string hides both the value and its label.
        if(!FosdTypes.equalsIgnoreCase(""))
        {
            rowViewHolder.foodTypes.setText(FosdTypes);
        }else
        {
            rowViewHolder.foodTypes.setVisibility(View.GONE);
            rowViewHolder.foodTypesLabel.setVisibility(View.GONE);
        }
        // With currency "$" each of four dollar bands maps to one to four dollar signs, e.g. "(10
        // to 20$)" shows "Price Range:$$"; any other currency maps the Rs bands to the same range
        // written with the rupee sign. A non-empty value that matches no band leaves the layout's
        // own text in place.
        if(!PriceRange.equalsIgnoreCase(""))
        {
            if(Currency.equalsIgnoreCase("$"))
            {
                if(PriceRange.equalsIgnoreCase("(0 to 10$)"))
                {
                    rowViewHolder.priceRange.setText("Price Range:$");
                }else if(PriceRange.equalsIgnoreCase("(10 to 20$)")) {
                    rowViewHolder.priceRange.setText("Price Range:$$");
                }else if(PriceRange.equalsIgnoreCase("(20 to 40$)")) {
                    rowViewHolder.priceRange.setText("Price Range:$$$");
                }else if(PriceRange.equalsIgnoreCase("(40 and more)")) {
                    rowViewHolder.priceRange.setText("Price Range:$$$$");
                }

            }else
            {
                if(PriceRange.equalsIgnoreCase("(0 to 10Rs)"))
                {
                    rowViewHolder.priceRange.setText("Price Range:(0 to 10\u20B9)");
                }else if(PriceRange.equalsIgnoreCase("(10 to 20Rs)")) {
                    rowViewHolder.priceRange.setText("Price Range:(10 to 20\u20B9)");
                }else if(PriceRange.equalsIgnoreCase("(20 to 40Rs)")) {
                    rowViewHolder.priceRange.setText("Price Range:(20 to 40\u20B9)");
                }else if(PriceRange.equalsIgnoreCase("(40Rs and more)")) {
                    rowViewHolder.priceRange.setText("Price Range:(40\u20B9 and more)");
                }

            }

        }else
        {
            // An empty price range hides the line entirely.
            rowViewHolder.priceRange.setVisibility(View.GONE);
        }
        // Only "true", in any case, shows the line; any other value, including the empty default,
        // hides it, so the "No" text is set but stays hidden after this bind.
        if(FreeWiFi != null) {
            if (FreeWiFi.equalsIgnoreCase("true")) {
                rowViewHolder.freeWifi.setVisibility(View.VISIBLE);
                rowViewHolder.freeWifi.setText("Free Wifi: Yes");
            } else {
                rowViewHolder.freeWifi.setVisibility(View.GONE);
                rowViewHolder.freeWifi.setText("Free Wifi: No");

            }
        }else
        {
            rowViewHolder.freeWifi.setVisibility(View.GONE);
        }
        // Same rule as wifi: only "true" makes the line visible.
        if(KidFriendly != null ) {
            if (KidFriendly.equalsIgnoreCase("true")) {
                rowViewHolder.kidFriendly.setVisibility(View.VISIBLE);
                rowViewHolder.kidFriendly.setText("Kid Freindly: Yes");
            } else {
                rowViewHolder.kidFriendly.setVisibility(View.GONE);
                rowViewHolder.kidFriendly.setText("Kid Freindly: No");

            }
        }else
        {
            rowViewHolder.kidFriendly.setVisibility(View.GONE);
        }
        // Same rule again for waiter service.
        if(WaiterService != null ) {
            if (WaiterService.equalsIgnoreCase("true")) {
                rowViewHolder.waiterService.setVisibility(View.VISIBLE);
                rowViewHolder.waiterService.setText("Waiter Service: Yes");
            } else {
                rowViewHolder.waiterService.setVisibility(View.GONE);
                rowViewHolder.waiterService.setText("Waiter Service: No");

            }
        }else
        {
            rowViewHolder.waiterService.setVisibility(View.GONE);
        }
        // Reuses pref for the PageStyles file; an empty font or color keeps the layout's own
        // style.
        pref =context.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String fonts="",colors="";
        fonts=pref.getString("PageStylesBodyFont", "");
        colors=pref.getString("PageStylesBodyTextColor", "");
        // Each recognized font name loads a bundled TTF from assets/fonts and applies it to the
        // six detail views but not the title; an unknown name changes nothing. The asset is loaded
        // again on every bind.
        if(!fonts.equalsIgnoreCase("")){
            Typeface typeFace;
            if(fonts.equalsIgnoreCase("Arial")){
                typeFace= Typeface.createFromAsset(context.getAssets(),"fonts/arial.ttf");
                rowViewHolder.foodTypesLabel.setTypeface(typeFace);
                rowViewHolder.foodTypes.setTypeface(typeFace);
                rowViewHolder.priceRange.setTypeface(typeFace);
                rowViewHolder.freeWifi.setTypeface(typeFace);
                rowViewHolder.waiterService.setTypeface(typeFace);
                rowViewHolder.kidFriendly.setTypeface(typeFace);
            }
            else if(fonts.equalsIgnoreCase("Courier New")){
                typeFace= Typeface.createFromAsset(context.getAssets(),"fonts/courier new.ttf");
                rowViewHolder.foodTypesLabel.setTypeface(typeFace);
                rowViewHolder.foodTypes.setTypeface(typeFace);
                rowViewHolder.priceRange.setTypeface(typeFace);
                rowViewHolder.freeWifi.setTypeface(typeFace);
                rowViewHolder.waiterService.setTypeface(typeFace);
                rowViewHolder.kidFriendly.setTypeface(typeFace);

            }
            else if(fonts.equalsIgnoreCase("Georgia")){
                typeFace= Typeface.createFromAsset(context.getAssets(),"fonts/georgia regular.ttf");
                rowViewHolder.foodTypesLabel.setTypeface(typeFace);
                rowViewHolder.foodTypes.setTypeface(typeFace);
                rowViewHolder.priceRange.setTypeface(typeFace);
                rowViewHolder.freeWifi.setTypeface(typeFace);
                rowViewHolder.waiterService.setTypeface(typeFace);
                rowViewHolder.kidFriendly.setTypeface(typeFace);

            }
            else if(fonts.equalsIgnoreCase("Times New Roman")){
                typeFace= Typeface.createFromAsset(context.getAssets(),"fonts/times new roman regular.ttf");
                rowViewHolder.foodTypesLabel.setTypeface(typeFace);
                rowViewHolder.foodTypes.setTypeface(typeFace);
                rowViewHolder.priceRange.setTypeface(typeFace);
                rowViewHolder.freeWifi.setTypeface(typeFace);
                rowViewHolder.waiterService.setTypeface(typeFace);
                rowViewHolder.kidFriendly.setTypeface(typeFace);

            }
            else if(fonts.equalsIgnoreCase("Trebuchet MS")){
                typeFace= Typeface.createFromAsset(context.getAssets(),"fonts/Trebuchet MS.ttf");
                rowViewHolder.foodTypesLabel.setTypeface(typeFace);
                rowViewHolder.foodTypes.setTypeface(typeFace);
                rowViewHolder.priceRange.setTypeface(typeFace);
                rowViewHolder.freeWifi.setTypeface(typeFace);
                rowViewHolder.waiterService.setTypeface(typeFace);
                rowViewHolder.kidFriendly.setTypeface(typeFace);

            }
            else if(fonts.equalsIgnoreCase("Verdana")){
                typeFace= Typeface.createFromAsset(context.getAssets(),"fonts/verdana regular.ttf");
                rowViewHolder.foodTypesLabel.setTypeface(typeFace);
                rowViewHolder.foodTypes.setTypeface(typeFace);
                rowViewHolder.priceRange.setTypeface(typeFace);
                rowViewHolder.freeWifi.setTypeface(typeFace);
                rowViewHolder.waiterService.setTypeface(typeFace);
                rowViewHolder.kidFriendly.setTypeface(typeFace);

            }else if(fonts.equalsIgnoreCase("Cambria")){
                typeFace= Typeface.createFromAsset(context.getAssets(),"fonts/cambria.ttf");
                rowViewHolder.foodTypesLabel.setTypeface(typeFace);
                rowViewHolder.foodTypes.setTypeface(typeFace);
                rowViewHolder.priceRange.setTypeface(typeFace);
                rowViewHolder.freeWifi.setTypeface(typeFace);
                rowViewHolder.waiterService.setTypeface(typeFace);
                rowViewHolder.kidFriendly.setTypeface(typeFace);
            }
            else if(fonts.equalsIgnoreCase("Franklin Gothic Book")){
                typeFace= Typeface.createFromAsset(context.getAssets(),"fonts/franklin gothic book.ttf");
                rowViewHolder.foodTypesLabel.setTypeface(typeFace);
                rowViewHolder.foodTypes.setTypeface(typeFace);
                rowViewHolder.priceRange.setTypeface(typeFace);
                rowViewHolder.freeWifi.setTypeface(typeFace);
                rowViewHolder.waiterService.setTypeface(typeFace);
                rowViewHolder.kidFriendly.setTypeface(typeFace);
            }

        }
        // The color string must be a form Color.parseColor accepts, such as "#RRGGBB"; otherwise
        // parseColor throws IllegalArgumentException during bind. The string is parsed once per
        // view.
        if(!colors.equalsIgnoreCase("")){
            rowViewHolder.foodTypesLabel.setTextColor(Color.parseColor(colors));
            rowViewHolder.foodTypes.setTextColor(Color.parseColor(colors));
            rowViewHolder.priceRange.setTextColor(Color.parseColor(colors));
            rowViewHolder.freeWifi.setTextColor(Color.parseColor(colors));
            rowViewHolder.waiterService.setTextColor(Color.parseColor(colors));
            rowViewHolder.kidFriendly.setTextColor(Color.parseColor(colors));


        }
        // collapsedColor and expandedColor are resolved as color resource ids: the row body gets
        // the first, the expandable panel the second.
        rowViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, item.collapsedColor));
        rowViewHolder.expandableLayout.setInRecyclerView(true);
        rowViewHolder.expandableLayout.setBackgroundColor(ContextCompat.getColor(context, item.expandedColor));
        // The item's interpolator drives the panel's open and close movement, which toggleRow
        // later reads from the layout.
        rowViewHolder.expandableLayout.setInterpolator(item.interpolator);
        // Restores the stored open state for this position; the listener is attached only
        // afterwards.
        rowViewHolder.expandableLayout.setExpanded(expandedStates.get(position));
        // The listener captures position as it is at bind time and writes the open flag back under
        // that key.
        rowViewHolder.expandableLayout.setListener(new ExpandListener(this, rowViewHolder, position));

        // Sets the arrow angle directly to match the restored state, 180 when open and 0 when
        // closed, so no rotation plays on bind.
        rowViewHolder.arrow.setRotation(expandedStates.get(position) ? 180f : 0f);
        // Arrow and title get separate listener objects, but both call toggleRow on the same
        // panel.
        rowViewHolder.arrow.setOnClickListener(new ArrowClickListener(this, rowViewHolder));
        rowViewHolder.title.setOnClickListener(new TitleClickListener(this, rowViewHolder));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The cast throws if the view is not an ExpandableLinearLayout. Both branches do nothing while
     * isAnimating is true. A duration of zero or less calls move instead of starting an animator.
     */
    public static void toggleRow(final RestaurantInfoAdapter adapter, final ExpandableLayout expandableView) {
        ExpandableLinearLayout expandableLayout = (ExpandableLinearLayout) expandableView;
        long duration = expandableLayout.duration;
        TimeInterpolator interpolator = expandableLayout.interpolator;

        // Any size above closePosition counts as open, so the panel is driven down to
        // closePosition; otherwise it is driven up to layoutSize, the fully open size. Example:
        // closePosition 0 with current size 240 closes to 0, while current size 0 opens to
        // layoutSize.
        int currentSize = expandableLayout.getCurrentPosition();
        if (expandableLayout.closePosition < currentSize) {
            if (!expandableLayout.isAnimating) {
                if (duration <= 0) {
                    expandableLayout.move(expandableLayout.closePosition, duration, interpolator);
                } else {
                    ValueAnimator expandAnimator = null;
                    expandAnimator = expandableLayout.createExpandAnimator(expandableLayout.getCurrentPosition(), expandableLayout.closePosition, duration, interpolator);
                    // Starting the animator moves the panel, and the layout's listener then gets
                    // the open or close callbacks that ExpandListener turns into arrow rotation
                    // and a stored flag.
                    expandAnimator.start();
                }
            }
        } else {
            if (!expandableLayout.isAnimating) {
                if (duration <= 0) {
                    expandableLayout.move(expandableLayout.layoutSize, duration, interpolator);
                } else {
                    ValueAnimator collapseAnimator = null;
                    collapseAnimator = expandableLayout.createExpandAnimator(expandableLayout.getCurrentPosition(), expandableLayout.layoutSize, duration, interpolator);
                    collapseAnimator.start();
                }
            }
        }
    }

    /**
     * Animates the view's rotation property from start to end over 300 ms with the interpolator
     * the library's Utils.createInterpolator builds for code 8; ExpandListener calls it with 0 to
     * 180 when opening and 180 to 0 when closing.
     */
    public ObjectAnimator createRotationAnimator(final View target, final float start, final float end) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", start, end);
        animator.setDuration(300);
        animator.setInterpolator(Utils.createInterpolator(8));
        return animator;
    }

}
