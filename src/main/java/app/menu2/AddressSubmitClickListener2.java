/*
 * Validates the address form when its submit button is pressed and, once the fields pass, starts
 * the delivery or shipping check. Whether addressLayout is visible decides which form is checked.
 * When it is visible, the shipping fields are validated one at a time and a Volley GET for
 * shipping prices is queued, with the entered values handed to ShippingZoneResponseHandler.
 * Otherwise the delivery fields are validated together and an AddressFragment.DeliveryCheckTask is
 * started. Failures appear as red field errors or as toasts titled with screen.alertTitle, and all
 * form state is read from and written to the AddressFragment passed in.
 */
package app.menu2;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.alerts.ToastHelper;
import app.menu.AppSettings;
import app.menu.ProgressHudHelper;
import app.menu.TextLengthKt;
import app.menu.TextLengthUtil;
import com.android.volley.Request;
import network.JsonRequest;
import validation.FieldValidator;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;

import java.util.HashMap;

public class AddressSubmitClickListener2 implements View.OnClickListener {
    public final AddressFragment screen;
    public final FragmentActivity context;
    public final LinearLayout addressLayout;
    public final HashMap params;
    public final EditText doorNumberField;
    public final EditText landmarkField;

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before any validation, using
        // deliveryCheckButton's window token.
        InputMethodManager inputManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(screen.deliveryCheckButton.getWindowToken(),
                0);
        // A visible addressLayout selects the shipping form. This is an else-if chain, so each
        // click reports only the first failing check; e.g. with no order type and an empty
        // address, only the 'Select Order Type' toast appears.
        if (addressLayout.getVisibility() == View.VISIBLE) {
            // If itemTitle still holds the placeholder label, no order type has been chosen; the
            // comparison ignores case.
            if (screen.itemTitle.equalsIgnoreCase("-Select Order Type-")) {
                ToastHelper.show(context,
                        "Select Order Type",
                        screen.alertTitle);
            } else if (TextLengthUtil.trimmedLength(screen.shippingAddressField) == 0) {
                screen.shippingAddressField.setError(Html
                        .fromHtml("<font color='red'>Enter Address</font>"));
            } else if (screen.pendingZoneId
                    .equalsIgnoreCase("Select Country")) {
                // pendingZoneId holds the chosen country, which becomes the Country query value
                // below, and it equals its placeholder label until one is picked.
                ToastHelper.show(context,
                        "Select Country",
                        screen.alertTitle);
            } else if (screen.promotionId
                    .equalsIgnoreCase("Select State")) {
                // promotionId holds the chosen state in the same way and becomes the State query
                // value.
                ToastHelper.show(context,
                        "Select State",
                        screen.alertTitle);
            } else if (FieldValidator.validate(screen.shippingCityField) == 0) {
                screen.shippingCityField.setError(Html
                        .fromHtml("<font color='red'>Enter City</font>"));
            } else if (FieldValidator.validate(screen.shippingZipField) == 0) {
                screen.shippingZipField.setError(Html
                        .fromHtml("<font color='red'>Enter Zip</font>"));
            } else if (FieldValidator.validate(screen.shippingZipField) == 5) {
                // Reached only when validate returns 5 for the zip, because 0 was handled above
                // and any other value falls to the 'Enter Valid Zip' branch; e.g. a result of 4
                // gets that error and nothing is sent. Both flags are set before the request goes
                // out, so they stay true even if it fails.
                screen.showOrderTypeDialog = true;

                screen.deliveryAllowed = true;
                FragmentActivity context1 = this.context;
                // restaurantLocationId becomes the LocationId query value.
                String address = screen.restaurantLocationId;
                String country = screen.pendingZoneId;
                String state = screen.promotionId;
                AlertDialog orderTypeDialog = screen.orderTypeDialog;
                HashMap params = this.params;
                // Field texts are captured now, at click time, so edits made while the request is
                // in flight do not change what the handler receives.
                String address1 = screen.shippingAddressField.getText().toString();
                String city = screen.shippingCityField.getText().toString();
                String zip = screen.shippingZipField.getText().toString();
                // The HUD is created on the activity and passed to both Volley handlers; in this
                // method it is dismissed only if building or queueing the request throws.
                KProgressHUD hud = new KProgressHUD(context1);
                hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                hud.setAnimationSpeed(2);
                ProgressHudHelper.configureProgress(hud, false, 0.5f);
                try {
                    AppSettings.instance();
                    // Country and state are URL encoded, so values with spaces or '&' keep the
                    // query intact.
                    final String URL = "https://api.backend.example/Services/ShippingService.svc/json/ShippingpricesBasedonCity?APIKEY=YOUR_API_KEY&LocationId="
                            + address
                            + "&Country=" + Uri.encode(country) + "&State="
                            + Uri.encode(state);
                    // The GET has no body; the response handler gets the entered
                    // address fields and the order-type dialog to finish the flow.
                    JsonRequest signInRequest = new JsonRequest(Request.Method.GET,
                            URL, null,
                            new ShippingZoneResponseHandler(screen, hud,
                                    address1, country,
                                    state, city,
                                    zip, context1,
                                    params,
                                    orderTypeDialog),
                            new HideProgressErrorListener(screen, hud));
                    // Queueing returns at once, so onClick ends here; the outcome arrives later in
                    // ShippingZoneResponseHandler or HideProgressErrorListener.
                    AppController.getInstance().addToRequestQueue(signInRequest);
                } catch (Exception e) {
                    // Only reached if building or queueing throws; the HUD is closed so it does
                    // not stay on screen, and no request is sent.
                    if (hud.isShowing()) {
                        hud.dismiss();
                    }
                    e.printStackTrace();
                }
            } else {
                screen.shippingZipField.setError(Html
                        .fromHtml("<font color='red'>Enter Valid Zip</font>"));
            }
        } else {
            // This is the delivery form. Unlike the shipping chain, each empty field below gets
            // its own error, so line1, city and state can all be flagged in one click.
            AppSettings.instance();
            if (TextLengthKt.textLength(screen.addressAutoComplete) == 0) {
                screen.addressAutoComplete.setError(Html
                        .fromHtml("<font color='red'>Enter Line1</font>"));
            }
            if (FieldValidator.validate(screen.cityField) == 0) {
                screen.cityField.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
            }
            if (FieldValidator.validate(screen.stateField) == 0) {
                screen.stateField.setError(Html.fromHtml("<font color='red'>Enter State</font>"));
            }
            // The currency stored under RestaurantCurrency decides the rules, and a missing value
            // counts as '$'. Any other currency skips the zip check, while '$' requires a zip
            // whose validate result is 5.
            if (!context.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE).getString("Currency", "$")
                    .equalsIgnoreCase("$")) {
                // With a saved address present, door number and landmark are not required.
                // OrderTypeSelectedListener3 clears AppSettings.savedAddress when the form has no
                // user id.
                if (AppSettings.savedAddress != null) {
                    if (TextLengthKt.textLength(screen.addressAutoComplete) != 0
                            && FieldValidator.validate(screen.cityField) != 0
                            && FieldValidator.validate(screen.stateField) != 0) {
                        // DeliveryCheckTask is an inner class of the fragment, so it is built with
                        // screen.new. The delivery zip is passed as typed, because this path does
                        // not check it.
                        screen.new DeliveryCheckTask(screen.addressAutoComplete.getText()
                                .toString(), screen.cityField
                                .getText().toString(),
                                screen.stateField.getText()
                                        .toString(), screen.deliveryZipField.getText().toString(),
                                screen.restaurantLocationId, params,
                                context, doorNumberField.getText().toString(),
                                landmarkField.getText().toString(),
                                screen.addressLine2Field.getText().toString())
                                .execute();
                    }
                } else {
                    // Without a saved address, door number and landmark become required and are
                    // flagged the same way as the other fields.
                    if (FieldValidator.validate(doorNumberField) == 0) {
                        doorNumberField.setError(Html
                                .fromHtml("<font color='red'>Enter Door Number</font>"));
                    }
                    if (FieldValidator.validate(landmarkField) == 0) {
                        landmarkField.setError(Html
                                .fromHtml("<font color='red'>Enter Landmark</font>"));
                    }
                    // The task starts only when all five required fields pass; the checks are
                    // evaluated again here instead of reusing the results above.
                    if (TextLengthKt.textLength(screen.addressAutoComplete) != 0
                            && FieldValidator.validate(doorNumberField) != 0
                            && FieldValidator.validate(screen.cityField) != 0
                            && FieldValidator.validate(screen.stateField) != 0
                            && FieldValidator.validate(landmarkField) != 0) {
                        screen.new DeliveryCheckTask(screen.addressAutoComplete.getText()
                                .toString(), screen.cityField
                                .getText().toString(),
                                screen.stateField.getText()
                                        .toString(), screen.deliveryZipField.getText().toString(),
                                screen.restaurantLocationId, params,
                                context, doorNumberField.getText().toString(),
                                landmarkField.getText().toString(),
                                screen.addressLine2Field.getText().toString())
                                .execute();
                    }
                }
            } else {
                // An empty zip is flagged even if other fields failed, but the 'Enter Valid Zip'
                // error below can appear only after line1, city and state pass.
                if (FieldValidator.validate(screen.deliveryZipField) == 0) {
                    screen.deliveryZipField.setError(Html
                            .fromHtml("<font color='red'>Enter Zip</font>"));
                }
                if (TextLengthKt.textLength(screen.addressAutoComplete) != 0
                        && FieldValidator.validate(screen.cityField) != 0
                        && FieldValidator.validate(screen.stateField) != 0) {
                    // validate must return exactly 5; e.g. a result of 4 gets 'Enter Valid Zip'
                    // and no task is started.
                    if (FieldValidator.validate(screen.deliveryZipField) == 5) {
                        screen.new DeliveryCheckTask(screen.addressAutoComplete.getText()
                                .toString(), screen.cityField
                                .getText().toString(),
                                screen.stateField.getText()
                                        .toString(), screen.deliveryZipField.getText().toString(),
                                screen.restaurantLocationId, params,
                                context, doorNumberField.getText().toString(),
                                landmarkField.getText().toString(),
                                screen.addressLine2Field.getText().toString())
                                .execute();
                    } else {
                        screen.deliveryZipField.setError(Html
                                .fromHtml("<font color='red'>Enter Valid Zip</font>"));
                    }
                }
            }

        }
    }

    /**
     * References are stored as given, and params is the same map later handed to the response
     * handler or DeliveryCheckTask.
     */
    public AddressSubmitClickListener2(AddressFragment screen, FragmentActivity context, LinearLayout addressLayout, HashMap params, EditText doorNumberField, EditText landmarkField) {
        this.screen = screen;
        this.context = context;
        this.addressLayout = addressLayout;
        this.params = params;
        this.doorNumberField = doorNumberField;
        this.landmarkField = landmarkField;
    }
}
