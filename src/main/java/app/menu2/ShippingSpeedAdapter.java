/*
 * Lists shipping speeds as radio rows, each showing the name and days, a price with two decimals
 * and the speed id. Each bind styles the labels from the "PageStyles" font and text colour and
 * tints the radio button with that colour. Only one row is checked. selectedPosition starts from
 * the items' selected flags during binding, and the radio and the row each get an
 * OrderSubmitClickListener for their position. selectSpeed moves the selection to a view's tag and
 * rebinds every row.
 */
package app.menu2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.TextAppender;
import app.shipping.SpeedItem;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.SubmitOrder;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ShippingSpeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same activity that is passed as activity, kept as its SubmitOrder type.
     */
    SubmitOrder listener;

    ArrayList<SpeedItem> speeds;

    Activity activity;

    String currency;

    /**
     * Index of the checked row; -1 means none has been chosen yet.
     */
    public int selectedPosition = -1;
    /**
     * The row checked before the current one, set from the first flagged row or by selectSpeed.
     */
    int previousPosition = 0;


    public ShippingSpeedAdapter(SubmitOrder activity, ArrayList<SpeedItem> speeds, String currency) {
        this.activity = activity;
        this.listener = activity;
        this.speeds = speeds;
        this.currency = currency;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipping_speeds_items, parent, false);
        return new SpeedViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        SpeedViewHolder vh = (SpeedViewHolder) holder;

        SharedPreferences sharedPreferences = activity.getSharedPreferences("PageStyles", activity.MODE_PRIVATE);

        String font = sharedPreferences.getString("PageStylesBodyFont", "");
        String textcolor = sharedPreferences.getString("PageStylesBodyTextColor", "");

        if (!font.equalsIgnoreCase("")) {

            // Starts empty so an unknown font name yields a null typeface, which setTypeface
            // treats as the default.
            String fontfolder = "";
            if (font.equalsIgnoreCase("Arial")) {

                fontfolder = "fonts/arial.ttf";
            } else if (font.equalsIgnoreCase("Courier New")) {

                fontfolder = "fonts/courier new.ttf";
            } else if (font.equalsIgnoreCase("Georgia")) {

                fontfolder = "fonts/georgia regular.ttf";
            } else if (font.equalsIgnoreCase("Times New Roman")) {

                fontfolder = "fonts/times new roman regular.ttf";
            } else if (font.equalsIgnoreCase("Trebuchet MS")) {

                fontfolder = "fonts/Trebuchet MS.ttf";
            } else if (font.equalsIgnoreCase("Verdana")) {

                fontfolder = "fonts/verdana regular.ttf";
            } else if (font.equalsIgnoreCase("Cambria")) {

                fontfolder = "fonts/cambria.ttf";
            } else if (font.equalsIgnoreCase("Franklin Gothic Book")) {

                fontfolder = "fonts/franklin gothic book.ttf";
            }


            Typeface type = fontfolder.isEmpty() ? null : Typeface.createFromAsset(activity.getAssets(), fontfolder);

            vh.name.setTypeface(type);
            vh.price.setTypeface(type);
            vh.speedId.setTypeface(type);

        }


        if (!textcolor.equalsIgnoreCase("")) {

            vh.name.setTextColor(Color.parseColor(textcolor));
            vh.price.setTextColor(Color.parseColor(textcolor));
            vh.speedId.setTextColor(Color.parseColor(textcolor));

        } else {
            // Black is the fallback only for the radio tint below; the labels keep their layout
            // colour.
            textcolor = "#000000";
        }

        // Both enabled and disabled states map to the same colour, so the radio tint never changes
        // with state.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_enabled} // enabled
        };

        int[] colors = new int[]{
                Color.parseColor(textcolor),
                Color.parseColor(textcolor)
        };

        ColorStateList myList = new ColorStateList(states, colors);
        vh.radioButton.setButtonTintList(myList);

        if (speeds != null) {

            if (speeds.size() != 0) {


                DecimalFormat df = new DecimalFormat("0.00");

                String price = speeds.get(position).price;
                // An empty price shows as zero; a non-numeric one makes parseDouble throw.
                if (TextUtils.isEmpty(price)) {
                    price = "0.00";
                }

                double tprice = Double.parseDouble(price);

                TextAppender.appendAndSet(new StringBuilder().append(speeds.get(position).name).append("("), speeds.get(position).days, "Days)", vh.name);
                // Two decimals, e.g. price "7.5" with currency "$" shows "$7.50".
                vh.price.setText(currency + df.format(tprice));
                vh.speedId.setText(speeds.get(position).id);


                // Binding decides the initial choice. If rows 0 and 2 are both flagged, binding
                // row 0 and then row 2 leaves previousPosition 0 and selectedPosition 2, and after
                // a rebind only row 2 is checked.
                if (speeds.get(position).selected) {

                    if (selectedPosition == -1) {
                        previousPosition = position;
                    }


                    selectedPosition = position;

                }

                vh.radioButton.setChecked(position == selectedPosition);
                // The tags carry the row index that selectSpeed reads back.
                vh.radioButton.setTag(position);
                vh.layout.setTag(position);

            }
        }


        vh.radioButton.setOnClickListener(new OrderSubmitClickListener(this, vh, position));
        vh.layout.setOnClickListener(new OrderSubmitClickListener(this, vh, position));
    }

    /**
     * Clears the old row's flag so that rebinding cannot pick it again, remembers it, then takes
     * the new index from the view's tag. For example, with row 1 selected, a tap tagged 3 gives
     * previousPosition 1 and selectedPosition 3. The view must carry an Integer tag.
     */
    public static void selectSpeed(ShippingSpeedAdapter adapter, View viewv) {

        if(adapter.selectedPosition!=-1){

            adapter.speeds.get(adapter.selectedPosition).selected = false;
            adapter.previousPosition = adapter.selectedPosition;
        }
        adapter.selectedPosition = (int) viewv.getTag();
        // Rebinds all rows so the old radio button unchecks and the new one checks.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null whenever the count is asked for.
        return speeds.size();
    }


    /**
     * Holds the row's layout, radio button and three labels, looked up once per inflated row.
     */
    public class SpeedViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout layout;
        RadioButton radioButton;
        TextView name, price, speedId;

        public SpeedViewHolder(View itemView) {
            super(itemView);

            layout = (ConstraintLayout)itemView.findViewById(R.id.speeds_layout);
            radioButton = (RadioButton)itemView.findViewById(R.id.speedsradiobutton);
            name = (TextView) itemView.findViewById(R.id.speed_name);
            price = (TextView) itemView.findViewById(R.id.speed_price);
            speedId = (TextView) itemView.findViewById(R.id.speed_id);
        }
    }
}
