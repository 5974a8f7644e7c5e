/*
 * Validates the address form when its confirm button is pressed and, if the input passes, starts a
 * shipping-price request or a delivery check. The keyboard is hidden first, and the visibility of
 * the given layout then picks the mode. With the layout visible, the checks run one after another
 * (order type, address, country, state, city, zip) and stop at the first failure. When
 * FieldValidator accepts the zip, a GET request is queued whose reply goes to
 * ShippingZoneIdListener and whose error goes to ProgressCancelErrorListener. With the layout
 * hidden, every failing field is marked at once, and the currency stored under RestaurantCurrency
 * decides which fields must pass before host.DeliveryCheckTask runs.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.alerts.ToastHelper;
import app.menu.AppSettings;
import app.menu.ProgressHudFactory2;
import app.menu.ProgressHudHelper;
import app.menu.TextLengthKt;
import app.menu.TextLengthUtil;

import com.android.volley.Request;
import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;

import network.JsonRequest;

import validation.FieldValidator;

import java.util.HashMap;

public class AddressSubmitListener implements View.OnClickListener {
    public final HashMap map;
    public final Activity activity;
    public final EditText landmarkField;
    public final EditText doorNumberField;
    public final LinearLayout layout;
    public final AddressFormScreen host;

    @Override
    public void onClick(View v) {
        InputMethodManager imm1 = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed on every press, including presses that then fail validation.
        imm1.hideSoftInputFromWindow(host.confirmButton.getWindowToken(), 0);

        // Visible layout means the spinner-based country and state path; hidden means the
        // free-text address path further down.
        if (layout.getVisibility() == View.VISIBLE) {
            // Each check runs only when all earlier ones passed, so one press on this path shows
            // at most one toast or field error.
            if (host.deliveryZoneId.equalsIgnoreCase("-Select Order Type-")) {
                ToastHelper.show(activity,"Select Order Type", host.dialogTitle);
            } else {
                if (TextLengthUtil.trimmedLength(host.notesInput) == 0) {
                    host.notesInput.setError(Html.fromHtml("<font color='red'>Enter Address</font>"));
                } else {
                    if (host.selectedItem.equalsIgnoreCase("Select Country")) {
                        ToastHelper.show(activity,"Select Country", host.dialogTitle);
                    } else {
                        if (host.selectedId.equalsIgnoreCase("Select State")) {
                            ToastHelper.show(activity,"Select State", host.dialogTitle);
                        } else {
                            // host.nameInput carries the city error; a FieldValidator.validate
                            // result of 0 is treated as missing input.
                            if (FieldValidator.validate(host.nameInput) == 0) {
                                host.nameInput.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
                            } else {
                                if (FieldValidator.validate(host.emailInput) == 0) {
                                    host.emailInput.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
                                } else {
                                    // The zip is validated twice: 0 gave Enter Zip above, 5 goes
                                    // on to the request, and any other result falls to Enter Valid
                                    // Zip.
                                    if (FieldValidator.validate(host.emailInput) == 5) {
                                        // Both the instance flag and the static
                                        // AddressFormScreen.deliveryEnabled are set as soon as the
                                        // zip passes, before the request is sent.
                                        host.deliveryOk =true;
                                        AddressFormScreen.deliveryEnabled = true;

                                        // The HUD is passed to both response listeners; in this
                                        // method it is only dismissed if building or queueing the
                                        // request throws.
                                        KProgressHUD progress = ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
                                        progress.setAnimationSpeed(2);
                                        ProgressHudHelper.configureProgress(progress, false, 0.5f);
                                        try {
                                            AppSettings.instance();
                                            // Country and state are encoded before they are added
                                            // to the URL.
                                            String url = "https://services.example/Services/ShippingService.svc/json/ShippingpricesBasedonCity?APIKEY=YOUR_API_KEY&LocationId="
                                                    + host.minimumDistance + "&Country=" + Uri.encode(host.selectedItem) + "&State=" + Uri.encode(host.selectedId);

                                            // The field texts are read into strings now, so later
                                            // edits in the form do not change what the success
                                            // listener receives; map and host.dialog are passed on
                                            // unchanged.
                                            JsonRequest jsonRequest = new JsonRequest
                                                    (Request.Method.GET, url, null, new ShippingZoneIdListener(host, progress, host.notesInput.getText().toString(), host.selectedItem, host.selectedId, host.nameInput.getText().toString(), host.emailInput.getText().toString(), activity, map, host.dialog),
                                                            new ProgressCancelErrorListener(host, progress));

                                            // Access the RequestQueue through your singleton class.
                                            AppController.getInstance().addToRequestQueue(jsonRequest);
                                        } catch(Exception c)

                                        {
                                            // Only exceptions thrown while building or queueing
                                            // the request reach here; network failures go to the
                                            // error listener instead.
                                            if (progress.isShowing())
                                                progress.dismiss();
                                            c.printStackTrace();
                                        }


                                    } else {
                                        host.emailInput.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } else {
            AppSettings.instance();
            if (TextLengthKt.textLength(host.addressInput) == 0) {
                host.addressInput.setError(Html.fromHtml("<font color='red'>Enter Line1</font>"));
            }
            if (FieldValidator.validate(host.cityInput) == 0) {
                host.cityInput.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
            }
            if (FieldValidator.validate(host.stateInput) == 0) {
                host.stateInput.setError(Html.fromHtml("<font color='red'>Enter State</font>"));
            }
            // "$" is both a stored value and the default when nothing is stored; it requires a zip
            // that validates to 5, while any other currency skips the zip check.
            SharedPreferences pref = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
            String currency = pref.getString("Currency", "$");
            if (!currency.equalsIgnoreCase("$")) {

                // AddressSelectionListener sets this value to null when no saved address is in
                // use, so door number and landmark are required only then.
                if (AppSettings.getW() == null) {
                    if (FieldValidator.validate(doorNumberField) == 0) {
                        doorNumberField.setError(Html.fromHtml("<font color='red'>Enter Door Number</font>"));
                    }

                    if (FieldValidator.validate(landmarkField) == 0) {
                        landmarkField.setError(Html.fromHtml("<font color='red'>Enter Landmark</font>"));
                    }
                    // The task starts only when all five fields pass; the checks repeat here
                    // because the ones above only set errors.
                    if (TextLengthKt.textLength(host.addressInput) != 0 && FieldValidator.validate(doorNumberField) != 0 &&
                            FieldValidator.validate(host.cityInput) != 0 &&
                            FieldValidator.validate(host.stateInput) != 0 &&
                            FieldValidator.validate(landmarkField) != 0) {
                        host.new DeliveryCheckTask(host.addressInput.getText().toString(), host.cityInput.getText().toString(),
                                host.stateInput.getText().toString(), host.zipInput.getText().toString(), host.minimumDistance, map, activity, doorNumberField.getText().toString(), landmarkField.getText().toString(), host.line2Input.getText().toString()).execute();
                    }
                } else {
                    if (TextLengthKt.textLength(host.addressInput) != 0 && FieldValidator.validate(host.cityInput) != 0 &&
                            FieldValidator.validate(host.stateInput) != 0) {
                        if (TextLengthKt.textLength(host.addressInput) != 0 && FieldValidator.validate(host.cityInput) != 0 &&
                                FieldValidator.validate(host.stateInput) != 0) {
                            host.new DeliveryCheckTask(host.addressInput.getText().toString(), host.cityInput.getText().toString(),
                                    host.stateInput.getText().toString(), host.zipInput.getText().toString(), host.minimumDistance, map, activity, doorNumberField.getText().toString(), landmarkField.getText().toString(), host.line2Input.getText().toString()).execute();
                        }
                    }
                }
            } else {
                // On the dollar path, an empty zip is flagged together with the other fields, but
                // the task still needs validate to return 5.
                if (FieldValidator.validate(host.zipInput) == 0) {
                    host.zipInput.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
                }

                if (TextLengthKt.textLength(host.addressInput) != 0 && FieldValidator.validate(host.cityInput) != 0 &&
                        FieldValidator.validate(host.stateInput) != 0) {
                    if (FieldValidator.validate(host.zipInput) == 5) {
                        host.new DeliveryCheckTask(host.addressInput.getText().toString(), host.cityInput.getText().toString(),
                                host.stateInput.getText().toString(), host.zipInput.getText().toString(), host.minimumDistance, map, activity, doorNumberField.getText().toString(), landmarkField.getText().toString(), host.line2Input.getText().toString()).execute();

                    } else {
                        // An empty zip also lands here, so its Enter Zip error from above is
                        // replaced with Enter Valid Zip.
                        host.zipInput.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
                    }

                }
            }
        }

    }

    /**
     * hidden is the layout whose visibility picks the validation path; map is passed on untouched
     * to whichever request or task is started.
     */
    public AddressSubmitListener(AddressFormScreen menuItemAdapter3, Activity activity, LinearLayout hidden, HashMap map, EditText doorNumberField, EditText landmarkField) {
        this.host = menuItemAdapter3;
        this.activity = activity;
        this.layout = hidden;
        this.map = map;
        this.doorNumberField = doorNumberField;
        this.landmarkField = landmarkField;
    }
}
