/*
 * Shows a list of suggested cart items, each with its name, a price prefixed by the currency text,
 * an image loaded through Glide, and an add button styled from saved page styles. The constructors
 * only store the list and the style strings. Each new ItemViewHolder then reloads the body and
 * button style fields from the PageStyles preferences into the adapter's shared fields, replacing
 * what the constructor received. Those shared fields set the holder's fonts and colors when it is
 * created, and the add button's touch listener reads them again on every press and release.
 * Binding fills the text and image for a position and attaches a click listener that carries that
 * position.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.CartItem;
import app.drawable.AppUtils;
import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;
import app.menu.TextFormatter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetailsLonestar;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.SubmitOrder;

import java.util.List;

public class CrossSellAdapter extends RecyclerView.Adapter<CrossSellAdapter.ItemViewHolder> {
    /**
     * Serves as the Glide request owner, and each holder uses it for preferences and font assets.
     */
    public Activity activity;
    /**
     * Read by position during binding and sized by getItemCount, so it must not be null by the
     * time the RecyclerView asks for a count.
     */
    public List<CartItem> items;
    public ItemSelectListener listener;
    /**
     * Text placed in front of the formatted price.
     */
    public String currency;
    /**
     * Shared by every holder. Each holder constructor overwrites these from preferences, and the
     * touch listeners read them when an event arrives, not when the listener is made.
     */
    public String bodyFont, buttonFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor;

    /**
     * The three constructors store the same ten arguments and differ only in the activity type
     * they accept. The style values stored here are replaced from preferences as soon as the first
     * holder is created.
     */
    public CrossSellAdapter(FoodOrderingCategeryItemDetails activity, List<CartItem> items, String currency,
                            String bodyFont, String buttonFont, String buttonColor,
                            String buttonTextColor, String buttonShadowColor,
                            String buttonOpacity, String buttonHighlightColor) {
        this.activity = activity;
        this.items = items;
        this.currency = currency;
        this.bodyFont = bodyFont;
        this.buttonFont = buttonFont;
        this.buttonColor = buttonColor;
        this.buttonTextColor = buttonTextColor;
        this.buttonShadowColor = buttonShadowColor;
        this.buttonOpacity = buttonOpacity;
        this.buttonHighlightColor = buttonHighlightColor;

    }

    /**
     * Same assignments as the constructor above, for a different activity type.
     */
    public CrossSellAdapter(FoodOrderingCategeryItemDetailsLonestar activity, List<CartItem> items, String currency,
                            String bodyFont, String buttonFont, String buttonColor,
                            String buttonTextColor, String buttonShadowColor,
                            String buttonOpacity, String buttonHighlightColor) {
        this.activity = activity;
        this.items = items;
        this.currency = currency;
        this.bodyFont = bodyFont;
        this.buttonFont = buttonFont;
        this.buttonColor = buttonColor;
        this.buttonTextColor = buttonTextColor;
        this.buttonShadowColor = buttonShadowColor;
        this.buttonOpacity = buttonOpacity;
        this.buttonHighlightColor = buttonHighlightColor;

    }

    /**
     * Same assignments again, for the order-submission activity type.
     */
    public CrossSellAdapter(SubmitOrder activity, List<CartItem> items, String currency,
                            String bodyFont, String buttonFont, String buttonColor,
                            String buttonTextColor, String buttonShadowColor,
                            String buttonOpacity, String buttonHighlightColor) {
        this.activity = activity;
        this.items = items;
        this.currency = currency;
        this.bodyFont = bodyFont;
        this.buttonFont = buttonFont;
        this.buttonColor = buttonColor;
        this.buttonTextColor = buttonTextColor;
        this.buttonShadowColor = buttonShadowColor;
        this.buttonOpacity = buttonOpacity;
        this.buttonHighlightColor = buttonHighlightColor;

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to its
        // parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_suggested_cross_sell_items, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).name);
        // Two digits after the decimal point: a price of "4.5" formats as 4.50, and "3.999" rounds
        // to 4.00.
        String format = "%.02f";
        // The price is held as a string. A value that is not a number makes parseDouble throw
        // NumberFormatException, and the bind fails.
        double price = Double.parseDouble(items.get(position).price);
        // The builder starts out holding the currency text, and it is handed over together with
        // the formatted price argument and the target view.
        TextFormatter.appendFormatted(format, new Object[]{price}, new StringBuilder().append(currency), holder.priceView);
        String imageUrl = items.get(position).imageUrl;

        // The placeholder drawable is shown while the image request is still loading.
        RequestBuilder glideRequest = Glide.with(activity).asDrawable().load(imageUrl);
        ((RequestBuilder) glideRequest.placeholder(R.drawable.no_item_image)).into(holder.imageView);

        // A new listener is attached on every bind, so a recycled row always carries the index it
        // was last bound to.
        holder.addButton.setOnClickListener(new ItemClickListener(this,position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Callback signature that hands back the whole list along with a chosen index.
     */
    public interface ItemSelectListener {
        void onItemSelected2(List<CartItem> item, int itempositon);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * idView receives the body typeface, but binding never sets its text.
         */
        public TextView nameView, idView, priceView;
        public ImageView imageView;
        public Button addButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.ItemName);
            idView = itemView.findViewById(R.id.ItemId);
            priceView = itemView.findViewById(R.id.ItemPrice);
            addButton = itemView.findViewById(R.id.addItembtn);
            imageView = itemView.findViewById(R.id.item_image_view);

            // The preferences are read again on every holder creation, so a style saved after the
            // adapter was built applies to rows created later. A missing key comes back as the
            // empty default, which the steps below treat as not set.
            SharedPreferences sharedPreferences = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            bodyFont = sharedPreferences.getString("PageStylesBodyFont", "");
            String bodyTextColor = sharedPreferences.getString("PageStylesBodyTextColor", "");
            buttonColor = sharedPreferences.getString("PageStylesButtonColor", "");
            buttonHighlightColor = sharedPreferences.getString("PageStylesButtonHighlightColor", "");
            buttonOpacity = sharedPreferences.getString("PageStylesButtonOpacity", "");
            buttonShadowColor = sharedPreferences.getString("PageStylesButtonShadowColor", "");
            buttonTextColor = sharedPreferences.getString("PageStylesButtonTextColor", "");
            buttonFont = sharedPreferences.getString("PageStylesButtonTextFont", "");

            // An empty font name keeps the layout's typeface. A name outside the eight listed
            // leaves fontPath null, and the layout's typeface is kept as well.
            if (!bodyFont.equalsIgnoreCase("")) {
                String fontPath = null;
                if (bodyFont.equalsIgnoreCase("Arial")) {
                    fontPath = "fonts/arial.ttf";
                } else if (bodyFont.equalsIgnoreCase("Courier New")) {
                    fontPath = "fonts/courier new.ttf";
                } else if (bodyFont.equalsIgnoreCase("Georgia")) {
                    fontPath = "fonts/georgia regular.ttf";
                } else if (bodyFont.equalsIgnoreCase("Times New Roman")) {
                    fontPath = "fonts/times new roman regular.ttf";
                } else if (bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                } else if (bodyFont.equalsIgnoreCase("Verdana")) {
                    fontPath = "fonts/verdana regular.ttf";
                } else if (bodyFont.equalsIgnoreCase("Cambria")) {
                    fontPath = "fonts/cambria.ttf";
                } else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                }

                if (fontPath != null) {
                // Loaded once per holder, and the same typeface is applied to all three text
                // views.
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);

                nameView.setTypeface(typeface);
                idView.setTypeface(typeface);
                priceView.setTypeface(typeface);
                }
            }
            // The price color is a fixed red. Unlike the name, the saved body text color never
            // overrides it.
            priceView.setTextColor(Color.parseColor("#e51717"));
            if (!bodyTextColor.equalsIgnoreCase("")) {
                // A string that Color.parseColor cannot read makes it throw
                // IllegalArgumentException while the holder is being created.
                nameView.setTextColor(Color.parseColor(bodyTextColor));
            }


            // The button font uses the same eight-name table as the body font. An empty or
            // unlisted name keeps the button's layout typeface.
            if (!buttonFont.equalsIgnoreCase("")) {
                String fontPath = null;
                if (buttonFont.equalsIgnoreCase("Arial")) {
                    fontPath = "fonts/arial.ttf";
                } else if (buttonFont.equalsIgnoreCase("Courier New")) {
                    fontPath = "fonts/courier new.ttf";
                } else if (buttonFont.equalsIgnoreCase("Georgia")) {
                    fontPath = "fonts/georgia regular.ttf";
                } else if (buttonFont.equalsIgnoreCase("Times New Roman")) {
                    fontPath = "fonts/times new roman regular.ttf";
                } else if (buttonFont.equalsIgnoreCase("Trebuchet MS")) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                } else if (buttonFont.equalsIgnoreCase("Verdana")) {
                    fontPath = "fonts/verdana regular.ttf";
                } else if (buttonFont.equalsIgnoreCase("Cambria")) {
                    fontPath = "fonts/cambria.ttf";
                } else if (buttonFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                }

                if (fontPath != null) {
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
                addButton.setTypeface(typeface);
                }


            }
            // Button colors are applied only when a button color is saved; the text color only
            // when it was saved too.
            if (!buttonColor.equalsIgnoreCase("")) {
                if (!buttonTextColor.equalsIgnoreCase("")) addButton.setTextColor(Color.parseColor(buttonTextColor));
                // The same 8 is passed to every background build in this holder, including the
                // pressed gradient and both restore paths.
                ButtonBackgroundHelper.applyButtonBackground(buttonOpacity,activity, buttonColor, buttonShadowColor, 8,addButton);

                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                    // A non-numeric opacity throws NumberFormatException here. The start and end
                    // alpha are the same value, for example 0.6 for both, so no visible transition
                    // is requested.
                    float alpha = Float.parseFloat(buttonOpacity);
                    AnimationHelper.fadeButton(alpha, alpha, true,addButton);
                }

            }

            // Attached even when no button color is saved. Each branch below reads the adapter's
            // current style fields.
            addButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        // Show the highlight background while pressed; a stored opacity must still parse as a float
                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                        // The pressed state swaps in a gradient made from the button and highlight
                        // colors.
                        addButton.setBackground(AppUtils.buildGradientBackground(activity, buttonColor,
                                buttonHighlightColor, 8));

                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // Reset to the original colors

                        if (!buttonTextColor.equalsIgnoreCase("")) addButton.setTextColor(Color.parseColor(buttonTextColor));
                        // Cancel and up both rebuild the normal background because the down branch
                        // replaced it with the gradient.
                        ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, activity, buttonColor,
                                buttonShadowColor, 8,addButton);

                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            float alpha = Float.parseFloat(buttonOpacity);
                            // Equal start and end values plus fillAfter keep the view at that
                            // transparency after the animation ends. With "0.8", the button stays
                            // at 80% opacity.
                            AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                            animation.setFillAfter(true);
                            addButton.startAnimation(animation);
                        }


                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Reset to the original colors

                        if (!buttonTextColor.equalsIgnoreCase("")) addButton.setTextColor(Color.parseColor(buttonTextColor));

                        // Same restore as the cancel branch, so a release ends with the same look
                        // as an aborted press.
                        ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, activity, buttonColor,
                                buttonShadowColor, 8,addButton);

                        if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                            float alpha = Float.parseFloat(buttonOpacity);
                            AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                            animation.setFillAfter(true);
                            addButton.startAnimation(animation);
                        }

                    }
                    // Returning false leaves the event unconsumed, so the button's normal press
                    // handling and its click listener still run.
                    return false;
                }
            });

        }
    }
}
