/*
 * Validates an address form when its submit control is clicked and starts the lookup that fits the
 * visible layout. When the zip layout is visible, it checks the order type, address, country,
 * state, city and zip in that order and stops at the first failure. If all pass, it sends a GET
 * request whose reply goes to ShippingZoneCallback3 and whose error goes to
 * ProgressDismissCallback2. Otherwise it marks every empty field at once and, depending on the
 * stored currency symbol and AppSettings.zoneInfo, starts the host's DeliveryZoneTask. It reads
 * all form views and selections from the MenuItemAdapter host at click time.
 */
package app.menu2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.alerts.ToastHelper;
import androidx.fragment.app.FragmentActivity;
import com.android.volley.Request;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import app.menu.AppSettings;
import app.menu.ProgressHudHelper;
import app.menu.TextLengthKt;
import app.menu.TextLengthUtil;
import network.JsonRequest;
import validation.FieldValidator;

import java.util.HashMap;

public class AddressSubmitListener2 implements View.OnClickListener {
    public final MenuItemAdapter host;
    public final FragmentActivity context;
    public final LinearLayout zipLayout;
    /**
     * Passed unchanged to the shipping callback or to DeliveryZoneTask; this class never reads it.
     */
    public final HashMap addressMap;
    /**
     * The door-number and landmark fields are required only on the path where the currency is not
     * "$" and AppSettings.zoneInfo is null. On the other paths their text is only passed along.
     */
    public final EditText line1Field;
    public final EditText landmarkField;

    public AddressSubmitListener2(MenuItemAdapter host,
                                  FragmentActivity context,
                                  LinearLayout zipLayout,
                                  HashMap addressMap,
                                  EditText line1Field,
                                  EditText landmarkField) {
        this.host = host;
        this.context = context;
        this.zipLayout = zipLayout;
        this.addressMap = addressMap;
        this.line1Field = line1Field;
        this.landmarkField = landmarkField;
    }

    /**
     * Hides the soft keyboard first, using the window token of the host's checkButton, so error
     * marks and toasts are not covered.
     */
    @Override
    public void onClick(View v) {
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(host.checkButton.getWindowToken(), 0);

        // A visible zip layout selects the shipping-price path; a hidden one selects the
        // delivery-zone path.
        if (zipLayout.getVisibility() == View.VISIBLE) {

            // An if/else chain, so only the first failing check is reported. For example, an empty
            // address and an empty city show only "Enter Address". The "-Select Order Type-",
            // "Select Country" and "Select State" texts act as the unselected values.
            if (host.savedValue.equalsIgnoreCase("-Select Order Type-")) {
                ToastHelper.show(context, "Select Order Type", host.bodyFont);
            } else if (TextLengthUtil.trimmedLength(host.addressInput) == 0) {
                // The error text is HTML so it appears in red on the field.
                host.addressInput.setError(Html
                        .fromHtml("<font color='red'>Enter Address</font>"));
            } else if ((host.pendingSelection)
                    .equalsIgnoreCase("Select Country")) {
                ToastHelper.show(context, "Select Country", host.bodyFont);
            } else if ((host.pendingLabel)
                    .equalsIgnoreCase("Select State")) {
                ToastHelper.show(context, "Select State", host.bodyFont);
            } else if (FieldValidator.fieldLength(host.cityInput) == 0) {
                host.cityInput.setError(Html
                        .fromHtml("<font color='red'>Enter City</font>"));
            } else if (FieldValidator.fieldLength(host.shippingZipInput) == 0) {
                host.shippingZipInput.setError(Html
                        .fromHtml("<font color='red'>Enter Zip</font>"));
            } else if (FieldValidator.fieldLength(host.shippingZipInput) == 5) {

                // Only a zip of exactly five characters reaches this branch. A zip of four or six
                // characters falls to "Enter Valid Zip" in the final else. Both flags are set
                // before the request goes out: one on the host instance, the other static on
                // MenuItemAdapter.
                host.popupEnabled = true;

                MenuItemAdapter.dialogEnabled = true;



                // The host values and field texts are read into locals once, so the callback
                // receives them as they were at click time, even if the form changes before the
                // reply.
                FragmentActivity activity = context;
                String locationId = host.locationId;
                String pendingSelection = host.pendingSelection;
                String pendingLabel = host.pendingLabel;
                AlertDialog dialogBox = host.dialog;
                HashMap addressMap = this.addressMap;
                String address = host.addressInput.getText().toString();
                String city = host.cityInput.getText().toString();
                String zip = host.shippingZipInput.getText().toString();

                // The HUD is created and configured here and passed to both callbacks, which are
                // responsible for dismissing it.
                final KProgressHUD progressHud = new KProgressHUD(activity);
                progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                progressHud.setAnimationSpeed(2);
                ProgressHudHelper.configureProgress(progressHud, false, 0.5f);

                try {

                    AppSettings.instance();
                    // Country and state are encoded before they are appended to the query.
                    String url = "https://shop.example/Services/ShippingService.svc/json/ShippingpricesBasedonCity?APIKEY=YOUR_API_KEY&LocationId="
                            + locationId
                            + "&Country=" + Uri.encode(pendingSelection)
                            + "&State=" + Uri.encode(pendingLabel);

                    // GET with no body. The success callback receives the snapshot taken above
                    // plus the host's dialog. The error callback receives the host and the HUD.
                    JsonRequest jsonObjReq = new JsonRequest(Request.Method.GET,
                            url, null,
                            new ShippingZoneCallback3(host, progressHud, address, pendingSelection, pendingLabel, city, zip, activity, addressMap, dialogBox),
                            new ProgressDismissCallback2(host, progressHud));

                    // Queued on the app-wide Volley queue, so onClick returns before any reply
                    // arrives.
                    AppController.getInstance().addToRequestQueue(jsonObjReq);

                } catch (Exception e) {
                    // If building or queueing the request throws, a visible HUD is closed so the
                    // screen is not left blocked.
                    if (progressHud.isShowing()) {
                        progressHud.dismiss();
                    }
                    e.printStackTrace();
                }
            } else {
                host.shippingZipInput.setError(Html
                        .fromHtml("<font color='red'>Enter Valid Zip</font>"));
            }
        } else {
            AppSettings.instance();
            // Independent ifs, unlike the shipping path, so every empty field among line1, city
            // and state gets an error mark in one click.
            if (TextLengthKt.textLength(host.addressSearch) == 0) {
                host.addressSearch.setError(Html.fromHtml("<font color='red'>Enter Line1</font>"));
            }
            if (FieldValidator.fieldLength(host.cityZoneInput) == 0) {
                host.cityZoneInput.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
            }
            if (FieldValidator.fieldLength(host.stateInput) == 0) {
                host.stateInput.setError(Html.fromHtml("<font color='red'>Enter State</font>"));
            }

            // The currency symbol defaults to "$" when no value is stored. That symbol decides
            // whether a five-character zip is required.
            SharedPreferences settings1 = context.getSharedPreferences("RestaurantCurrency",
                    Context.MODE_PRIVATE);
            String code = settings1.getString("Currency", "$");

            if (code.equalsIgnoreCase("$")) {
                // In the "$" case an empty zip is marked even while other fields are also empty.
                if (FieldValidator.fieldLength(host.zipInput) == 0) {
                    host.zipInput.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
                }
                if (TextLengthKt.textLength(host.addressSearch) != 0 &&
                        FieldValidator.fieldLength(host.cityZoneInput) != 0 &&
                        FieldValidator.fieldLength(host.stateInput) != 0) {
                    // Checked only after line1, city and state are all non-empty. A zip of 5
                    // characters starts the task; any other length, including 0, shows "Enter
                    // Valid Zip".
                    if (FieldValidator.fieldLength(host.zipInput) == 5) {
                        host.new DeliveryZoneTask(host.addressSearch.getText().toString(), host.cityZoneInput.getText().toString(), host.stateInput.getText().toString(), host.zipInput.getText().toString(), host.locationId, addressMap, context, line1Field.getText().toString(), landmarkField.getText().toString(), host.line2Input.getText().toString()).execute();
                    } else {
                        host.zipInput.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
                    }
                }
            } else {
                // Outside "$", a non-null zoneInfo needs only line1, city and state. The zip text
                // is passed as typed, even if empty.
                if (AppSettings.zoneInfo != null) {
                    if (TextLengthKt.textLength(host.addressSearch) != 0 &&
                            FieldValidator.fieldLength(host.cityZoneInput) != 0 &&
                            FieldValidator.fieldLength(host.stateInput) != 0) {
                        host.new DeliveryZoneTask(host.addressSearch.getText().toString(), host.cityZoneInput.getText().toString(), host.stateInput.getText().toString(), host.zipInput.getText().toString(), host.locationId, addressMap, context, line1Field.getText().toString(), landmarkField.getText().toString(), host.line2Input.getText().toString()).execute();
                    }
                } else {
                    // With no zoneInfo, the door number and landmark become required as well, and
                    // each empty one is marked.
                    if (FieldValidator.fieldLength(line1Field) == 0) {
                        line1Field.setError(Html.fromHtml("<font color='red'>Enter Door Number</font>"));
                    }
                    if (FieldValidator.fieldLength(landmarkField) == 0) {
                        landmarkField.setError(Html.fromHtml("<font color='red'>Enter Landmark</font>"));
                    }

                    // Starts the task only when all five required fields are non-empty.
                    if (TextLengthKt.textLength(host.addressSearch) != 0 &&
                            FieldValidator.fieldLength(line1Field) != 0 &&
                            FieldValidator.fieldLength(host.cityZoneInput) != 0 &&
                            FieldValidator.fieldLength(host.stateInput) != 0 &&
                            FieldValidator.fieldLength(landmarkField) != 0) {
                        host.new DeliveryZoneTask(host.addressSearch.getText().toString(), host.cityZoneInput.getText().toString(), host.stateInput.getText().toString(), host.zipInput.getText().toString(), host.locationId, addressMap, context, line1Field.getText().toString(), landmarkField.getText().toString(), host.line2Input.getText().toString()).execute();
                    }
                }
            }
        }
    }
}
