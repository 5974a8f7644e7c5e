/*
 * Reports the outcome of a placed order on the checkout screen, then resets cart and checkout
 * state whatever the outcome. OrderConfirmTask builds a KProgressHUD in onPreExecute and keeps it
 * in progressHud for onPostExecute. onPostExecute fills CheckoutFragment's static views from its
 * static order fields. nameLookupMode chooses between a confirmation layout and a retry message.
 * Both branches then empty MenuDataStore, the cart list, the totals and AppSettings' order fields,
 * and reset preference stores when hostActivity is non-null.
 */
package app.home;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.o_2;
import androidx.fragment.app.r_2;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import format.TextFormatter;
import app.menu.AppSettings;
import app.menu.MenuDataStore;
import strings.HtmlFontBuilder;

public class CheckoutFragment extends o_2 {
    /**
     * These static views and order values are read by OrderConfirmTask; being static, they are
     * shared by every instance and must be assigned before the task's result arrives.
     */
    public static Button actionButton;
    public static TextView confirmationView;
    public static TextView deliveryLabel;
    public static TextView addressView;
    /**
     * Passed through formatDate before it is shown.
     */
    public static String deliveryDate;
    public static String addressLine1;
    public static TextView deliveryFeeView;
    public static TextView deliveryByLabel;
    public static TextView deliveryByView;
    public static TextView noteView;
    public static TextView discountTotalView;
    public static String pickUpTime;
    /**
     * Only the value 1 selects the success layout; any other value, including the default 0, shows
     * the failure text.
     */
    public static int nameLookupMode;
    public static String orderType;
    public static String city;
    public static String city2;
    public static String zip;
    /**
     * Both totals are set back to 0.0 after every order result, successful or not.
     */
    public static double discountAmount;
    public static double grandTotal;
    public Boolean locationEnabled;
    /**
     * A boxed Double that starts at 0.0 and is reset to 0.0 with the static totals.
     */
    public Double defaultAmount = 0.0;

    // Shows the result of the placed order and resets the cart and checkout state.
    public class OrderConfirmTask extends AsyncTask<String, Void, Void> {
        /**
         * Shown after the formatted delivery date in deliveryByView.
         */
        public String deliveryTime;
        /**
         * Stays null unless assigned before onPostExecute, in which case null is what reaches the
         * confirmation text.
         */
        public String generatedId = null;
        /**
         * Set in onPreExecute; onPostExecute uses it without a null check, which holds because
         * AsyncTask runs onPreExecute before onPostExecute.
         */
        public KProgressHUD progressHud;

        @Override
        public void onPostExecute(Void result) {
            // AsyncTask calls this on the main thread, so the views below can be changed directly.
            super.onPostExecute(result);
            this.progressHud.a();
            // Null once the user has left the checkout screen; the preferences are then left as
            // they are.
            r_2 hostActivity = CheckoutFragment.this.l();
            if (CheckoutFragment.nameLookupMode == 1) {
                // Visibility 0 is VISIBLE and 8 is GONE, so the fee line drops out of the layout.
                confirmationView.setVisibility(0);
                discountTotalView.setVisibility(0);
                deliveryByLabel.setVisibility(0);
                deliveryByView.setVisibility(0);
                noteView.setVisibility(0);
                deliveryFeeView.setVisibility(8);
                String str = CheckoutFragment.deliveryDate;
                String formatDate = CheckoutFragment.this.formatDate(str);
                TextFormatter.fill(android.support.v4.media.b_2.a("Order Confirmation ID:"), this.generatedId, confirmationView);
                discountTotalView.setText("Your Order Was Successful!");
                // orderType must be non-null here. Matching ignores case, so "delivery" also
                // matches; any other value skips both branches and leaves deliveryLabel and
                // addressView untouched.
                if (CheckoutFragment.orderType.equalsIgnoreCase("Delivery")) {
                    CheckoutFragment.deliveryByLabel.setText("You should receive your Order by:");
                    TextFormatter.fill(HtmlFontBuilder.concat(formatDate, " "), this.deliveryTime, CheckoutFragment.deliveryByView);
                    noteView.setText("*if anything changes we'll let you know");
                    deliveryLabel.setVisibility(0);
                    addressView.setVisibility(0);
                    deliveryLabel.setText("Your Order will be delivered to:");
                    // With addressLine1 "12 Main St", city "Springfield" and city2 "IL", the
                    // builder holds "12 Main St, Springfield, IL " and zip is passed alongside it.
                    TextFormatter.fill(new StringBuilder().append(CheckoutFragment.addressLine1).append(", ").append(CheckoutFragment.city).append(", ").append(CheckoutFragment.city2).append(" "), CheckoutFragment.zip, addressView);
                } else if (CheckoutFragment.orderType.equalsIgnoreCase("PickUp")) {
                    deliveryByLabel.setText("Your Order should be ready by:");
                    TextFormatter.fill(HtmlFontBuilder.concat(formatDate, " "), this.deliveryTime, CheckoutFragment.deliveryByView);
                    noteView.setText("*if anything changes we'll let you know");
                    deliveryLabel.setVisibility(0);
                    // The restaurant name comes from the "Restaurant" key of the
                    // "RestaurantName&Icon" store, or is null when there is no host.
                    String string = hostActivity == null ? null : hostActivity.getSharedPreferences("RestaurantName&Icon", 0).getString("Restaurant", null);
                    deliveryLabel.setText(android.support.v4.media.b_2.a("Your order will be ready for ").append(CheckoutFragment.pickUpTime).append(" at ").append(string).toString());
                }
                // Checkout state is cleared only after the views above have read the static order
                // fields.
                new MenuDataStore().clearAll();
                CheckoutFragment.discountAmount = 0.0d;
                grandTotal = 0.0d;
                CheckoutFragment.this.defaultAmount = 0.0d;
                FoodOrderingCategeryItemDetails.cartItems.clear();
                // The return value is not kept; the fields below are static and are nulled
                // directly.
                AppSettings.instance();
                AppSettings.selectedCategory = null;
                AppSettings.selectedItem = null;
                AppSettings.itemInstructions = null;
                AppSettings.couponCode = null;
                AppSettings.customerName = null;
                AppSettings.customerPhone = null;
                AppSettings.customerEmail = null;
                AppSettings.customerName = null;
                AppSettings.paymentMethod = null;
                // The preference store is only touched when a host exists.
                if (hostActivity != null) PrefsHelper.clearSharedPreferences(CheckoutFragment.this, "SUBTAXDELIVERY", 0);
                AppSettings.cartItemCount = 0;
                AppSettings.deliveryAddress = null;
                AppSettings.deliveryCity = null;
                AppSettings.deliveryState = null;
                AppSettings.deliveryZip = null;
                AppSettings.deliveryNote = null;
                AppSettings.scheduledDate = null;
                AppSettings.scheduledTime = null;
                AppSettings.tipAmount = null;
                AppSettings.taxAmount = null;
                AppSettings.deliveryFee = null;
                AppSettings.subtotal = null;
                AppSettings.orderTotal = null;
                AppSettings.rewardPoints = null;
                AppSettings.cardToken = null;
                AppSettings.orderComment = null;
            } else {
                // Visibility 4 is INVISIBLE, so these views keep their space in the layout while
                // hidden; the fee line is GONE.
                deliveryFeeView.setVisibility(8);
                confirmationView.setVisibility(0);
                discountTotalView.setVisibility(4);
                deliveryByLabel.setVisibility(4);
                deliveryByView.setVisibility(4);
                noteView.setVisibility(4);
                confirmationView.setText("Order not Successful Please Try Again");
                // Failure resets the same state as success, so a retry starts from an empty cart.
                new MenuDataStore().clearAll();
                CheckoutFragment.discountAmount = 0.0d;
                grandTotal = 0.0d;
                CheckoutFragment.this.defaultAmount = 0.0d;
                FoodOrderingCategeryItemDetails.cartItems.clear();
                FoodOrderingCategeryItemDetails.cartItems.clear();
                AppSettings.instance();
                AppSettings.selectedCategory = null;
                AppSettings.selectedItem = null;
                AppSettings.itemInstructions = null;
                AppSettings.couponCode = null;
                AppSettings.customerName = null;
                AppSettings.customerPhone = null;
                AppSettings.customerEmail = null;
                AppSettings.customerName = null;
                AppSettings.paymentMethod = null;
                AppSettings.cartItemCount = 0;
                AppSettings.deliveryAddress = null;
                AppSettings.deliveryCity = null;
                AppSettings.deliveryState = null;
                AppSettings.deliveryZip = null;
                AppSettings.deliveryNote = null;
                AppSettings.scheduledDate = null;
                AppSettings.scheduledTime = null;
                AppSettings.tipAmount = null;
                AppSettings.taxAmount = null;
                AppSettings.deliveryFee = null;
                AppSettings.subtotal = null;
                AppSettings.orderTotal = null;
                AppSettings.rewardPoints = null;
                AppSettings.cardToken = null;
                AppSettings.orderComment = null;
                if (hostActivity != null) PrefsHelper.clearSharedPreferences(CheckoutFragment.this, "SUBTAXDELIVERY", 0);
            }
            if (hostActivity != null) {
                // The editor's clear() is applied before its puts at commit time regardless of
                // call order, so the store ends holding only ORDERTYPE set to orderType.
                SharedPreferences.Editor edit = hostActivity.getSharedPreferences("ORDERTYPE", 0).edit();
                edit.putString("ORDERTYPE", CheckoutFragment.orderType);
                edit.clear();
                // commit writes synchronously on the main thread, unlike apply.
                edit.commit();
                PrefsHelper.clearSharedPreferences(CheckoutFragment.this, "FIRSTTIME", 0);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The HUD is constructed from the same call that onPostExecute uses for hostActivity.
            r_2 activity = CheckoutFragment.this.l();
            KProgressHUD progressHud2 = new KProgressHUD(activity);
            progressHud2.e(1);
            progressHud2.f = 2;
            progressHud2.c(false);
            progressHud2.d(0.5f);
            // Stored before the HUD is shown so onPostExecute can reach it.
            this.progressHud = progressHud2;
            progressHud2.f();
        }
    }
}
