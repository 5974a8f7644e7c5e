/*
 * Handles a click on one entry of the item list held by AddressFormScreen. A static flag makes
 * each click count once; it is cleared at the start and never set back here. Entries that are not
 * items open a subcategory screen. For items, stored preferences choose the path: a false
 * CANMAKEORDERS popup flag ends the click. In an orderable category with no stored order type, an
 * order-type dialog is built, order types are requested by POST, listeners are wired and views are
 * styled from stored page styles. A stored Shipping order type fetches item details, and the rest
 * open the item details directly.
 */
package app.menu2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;
import app.menu.FontLoader;
import app.menu.PlaceAutocompleteAdapter;
import app.menu.ProgressDialogHelper;
import app.menu.ProgressHudFactory2;
import app.menu.ColorStyler;
import app.menu.ViewStyleHelper;
import com.android.volley.Request;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.MenuGridSubcategoryItemActvity;
import model.OrderTypeItem;
import network.JsonRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Holds the screen whose fields this listener reads and writes, and the index of the clicked entry
 * in its items list.
 */
public class MenuItemClickListener2 implements View.OnClickListener {
    public final AddressFormScreen menuController;
    public final int position;

    public MenuItemClickListener2(AddressFormScreen menuController, int position) {
        this.menuController = menuController;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // deliveryEnabled is a static gate cleared before any branch, so later clicks on any entry
        // do nothing while it stays false; every early return below leaves it false.
        if (!AddressFormScreen.deliveryEnabled) return;

        AddressFormScreen.deliveryEnabled = false;

        // EntityType must be present in the entry map, since HashMap.get gives null for a missing
        // key and equalsIgnoreCase on null throws.
        if (menuController.items.get(position).get("EntityType").equalsIgnoreCase("Item")) {
            SharedPreferences locationPref = menuController.activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
            // The stored location id goes into the field named minimumDistance and is later sent
            // as the LocationId of the order types request.
            menuController.minimumDistance = locationPref.getString("locationid", "");

            SharedPreferences userPref = menuController.activity.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            menuController.userId = userPref.getString("UserId", "");

            SharedPreferences orderTypePref = menuController.activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
            // A null default lets TextUtils.isEmpty treat a missing order type the same as an
            // empty one.
            String orderType = orderTypePref.getString("ORDERTYPE", null);

            SharedPreferences checkoutPref = menuController.activity.getSharedPreferences("CANMAKEORDERS", Context.MODE_PRIVATE);
            // SHOWPOPUP defaults to true, so only an explicitly stored false stops the click here,
            // with the gate still closed.
            boolean isNotCheckout = checkoutPref.getBoolean("SHOWPOPUP", true);

            AppSettings.instance();
            if (!isNotCheckout) {
                return;
            }

            // ViewOnly must be present in categoryData or the call throws; an empty value or
            // "true" skips the order-type logic and opens the item details.
            String viewOnly = menuController.categoryData.get("ViewOnly");
            if (!viewOnly.equalsIgnoreCase("") && !viewOnly.equalsIgnoreCase("true")) {
                // With no stored order type, the order-type dialog is built, but only when
                // deliveryOk is true; otherwise nothing is shown and the method returns.
                if (TextUtils.isEmpty(orderType)) {
                    Activity activity = menuController.activity;
                    HashMap<String, String> item = menuController.items.get(position);

                    if (menuController.deliveryOk) {
                        menuController.dialogBuilder = new AlertDialog.Builder(activity);
                        View dialogView = activity.getLayoutInflater().inflate(R.layout.order_type_popup, null);
                        menuController.dialogBuilder.setView(dialogView);

                        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                        // -1 is WindowManager.LayoutParams.MATCH_PARENT, and it is set on the
                        // activity's window rather than the dialog's.
                        params.height = -1;
                        activity.getWindow().setAttributes(params);

                        TextView shiftPickUp = dialogView.findViewById(R.id.shiftPickUp);

                        // The inputs are kept on menuController because the listeners made below
                        // receive menuController, not the views; the door number and landmark
                        // inputs stay local and are passed to listeners directly.
                        menuController.addressInput = dialogView.findViewById(R.id.DZoneLine1);
                        menuController.line2Input = dialogView.findViewById(R.id.DZoneLine2);
                        menuController.cityInput = dialogView.findViewById(R.id.DZoneCity);
                        menuController.stateInput = dialogView.findViewById(R.id.DZoneState);
                        menuController.zipInput = dialogView.findViewById(R.id.DZoneZip);
                        EditText doorNoInput = dialogView.findViewById(R.id.DZoneDoorNo);
                        EditText landmarkInput = dialogView.findViewById(R.id.DZoneLandMark);
                        LinearLayout checkBoxLayout = dialogView.findViewById(R.id.delivery_address_check);
                        LinearLayout shipCheckBoxLayout = dialogView.findViewById(R.id.Shipping_address_check);

                        menuController.notesInput = dialogView.findViewById(R.id.ShippingAddress);
                        menuController.countrySpinner = dialogView.findViewById(R.id.ShippingCountry);
                        menuController.stateSpinner = dialogView.findViewById(R.id.ShippingState);
                        menuController.nameInput = dialogView.findViewById(R.id.ShippingCity);
                        menuController.emailInput = dialogView.findViewById(R.id.ShippingZip);

                        menuController.confirmButton = dialogView.findViewById(R.id.DZoneCheckBtn);
                        TextView dialogTitle = dialogView.findViewById(R.id.textView1);

                        // The view order_type_spinner is kept in the field citySpinner; it is
                        // passed to OrderTypeLoadCallback and given OrderTypeSelectedListener
                        // below.
                        menuController.citySpinner = dialogView.findViewById(R.id.order_type_spinner);
                        String locationId = menuController.minimumDistance;
                        KProgressHUD progress = ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
                        progress.setAnimationSpeed(2);
                        // ProgressDialogHelper.show configures the HUD and returns the list that
                        // is later handed to OrderTypeLoadCallback together with the spinner.
                        ArrayList orderTypeList = ProgressDialogHelper.show(progress, false, 0.5F);
                        OrderTypeItem defaultItem = new OrderTypeItem();
                        defaultItem.name = "-Select Order Type-";
                        defaultItem.id = "00000000-0000-0000-0000-000000000000";
                        // The placeholder is inserted at index 0 before the request is sent, so it
                        // is already first in the list when the callback receives it.
                        orderTypeList.add(0, defaultItem);

                        try {
                            AppSettings.instance();
                            JSONObject body = new JSONObject();
                            body.put("LocationId", locationId);
                            body.put("Action", "GetAllOrderTypes");

                            // The POST sends the JSON body; the callbacks fill the
                            // order type spinner or close the HUD on failure.
                            JsonRequest orderRequest = new JsonRequest(
                                    Request.Method.POST,
                                    "https://www.backend.example/services/RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
                                    body,
                                    new OrderTypeLoadCallback(menuController, progress, activity, orderTypeList, menuController.citySpinner),
                                    new MenuItemAdapter3ErrorListener(menuController, progress)
                            );
                            AppController.getInstance().addToRequestQueue(orderRequest);
                        } catch (Exception ex) {
                            // When building or queuing the request fails, the HUD is closed, yet
                            // the method goes on and still builds and shows the dialog.
                            if (progress.isShowing()) {
                                progress.dismiss();
                            }
                            ex.printStackTrace();
                        }

                        // The delivery and shipping address sections and the confirm button start
                        // hidden; OrderTypeSelectedListener receives both sections, the title and
                        // the clicked item.
                        checkBoxLayout.setVisibility(View.GONE);
                        shipCheckBoxLayout.setVisibility(View.GONE);
                        menuController.confirmButton.setVisibility(View.GONE);

                        // Each listener gets menuController, so the view fields stored above must
                        // be set before these are attached.
                        menuController.citySpinner.setOnItemSelectedListener(
                                new OrderTypeSelectedListener(menuController, checkBoxLayout, shipCheckBoxLayout, dialogTitle, activity, item));
                        menuController.countrySpinner.setOnItemSelectedListener(new CountrySelectionListener(menuController, activity));
                        menuController.stateSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(menuController));

                        PlaceAutocompleteAdapter adapter = new PlaceAutocompleteAdapter(activity, R.layout.autocomplete_list_item);
                        menuController.addressInput.setAdapter(adapter);
                        menuController.addressInput.setOnItemClickListener(new AddressSuggestionClickListener2(menuController));

                        menuController.cancelButton = dialogView.findViewById(R.id.DZonesearchaddress);
                        menuController.rootLayout = dialogView.findViewById(R.id.saved_address_layout);
                        menuController.timeSpinner = dialogView.findViewById(R.id.MySavedAddress);
                        menuController.logoView = dialogView.findViewById(R.id.closealert);

                        RelativeLayout headerLayout = dialogView.findViewById(R.id.relativelayout1);
                        // Each missing style key reads as "", and an empty value skips that piece
                        // of styling.
                        SharedPreferences styles = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
                        String backgroundColor = styles.getString("PageStylesBackgroundColor", "");
                        styles.getString("PageStylesBackgroundImageUrl", "");
                        // The body font name is kept in menuController.dialogTitle and read again
                        // below to choose the typeface of the form fields.
                        menuController.dialogTitle = styles.getString("PageStylesBodyFont", "");
                        String formTextColor = styles.getString("PageStylesBodyTextColor", "");
                        String buttonBackgroundColor = styles.getString("PageStylesButtonColor", "");
                        String selectedButtonColor = styles.getString("PageStylesButtonHighlightColor", "");
                        String buttonShadow = styles.getString("PageStylesButtonOpacity", "");
                        String shadowColor = styles.getString("PageStylesButtonShadowColor", "");
                        String buttonTextColor = styles.getString("PageStylesButtonTextColor", "");
                        String buttonFontFamily = styles.getString("PageStylesButtonTextFont", "");
                        String loginTitle = styles.getString("PageStylesShowTitle", "");
                        String headerColor = styles.getString("PageStylesTextColor", "");
                        String headerBgColor = styles.getString("PageStylesTitleBarColor", "");
                        String headerFontFamily = styles.getString("PageStylesTitleBarFont", "");

                        // PageStylesShowTitle set to "true" shows the title with the title-bar
                        // color, font and text color at header elevation; any other value, or
                        // none, hides it and uses the page background color at zero elevation.
                        if (!loginTitle.equalsIgnoreCase("")) {
                            if (loginTitle.equalsIgnoreCase("true")) {
                                dialogTitle.setVisibility(View.VISIBLE);
                                if (!headerBgColor.equalsIgnoreCase("")) {
                                    ViewStyleHelper.applyStyle(headerBgColor, headerLayout, activity, R.dimen.hearder_elevation);
                                }
                                if (!headerFontFamily.equalsIgnoreCase("")) {
                                    // Known font names map to files under fonts/ in the assets; an
                                    // unknown name passes null to FontLoader.applyFontFromAsset.
                                    FontLoader.applyFontFromAsset(activity,
                                            headerFontFamily.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                            : headerFontFamily.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                            : headerFontFamily.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                            : headerFontFamily.equalsIgnoreCase("Times New Roman")
                                            ? "fonts/times new roman regular.ttf"
                                            : headerFontFamily.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                            : headerFontFamily.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                            : headerFontFamily.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                            : headerFontFamily.equalsIgnoreCase("Franklin Gothic Book")
                                            ? "fonts/franklin gothic book.ttf" : null, dialogTitle);
                                }
                                if (!headerColor.equalsIgnoreCase("")) {
                                    // Stored colors must be in a form Color.parseColor accepts,
                                    // such as "#336699", since any other string makes it throw
                                    // IllegalArgumentException; the close icon gets the same color
                                    // as a MULTIPLY tint.
                                    dialogTitle.setTextColor(Color.parseColor(headerColor));
                                    menuController.logoView.setColorFilter(Color.parseColor(headerColor), PorterDuff.Mode.MULTIPLY);
                                }
                            } else {
                                dialogTitle.setVisibility(View.INVISIBLE);
                                if (!backgroundColor.equalsIgnoreCase("")) {
                                    ViewStyleHelper.applyStyle(backgroundColor, headerLayout, activity, R.dimen.hearder_zero_elevation);
                                }
                            }
                        } else {
                            dialogTitle.setVisibility(View.INVISIBLE);
                            if (!backgroundColor.equalsIgnoreCase("")) {
                                ViewStyleHelper.applyStyle(backgroundColor, headerLayout, activity, R.dimen.hearder_zero_elevation);
                            }
                        }

                        // When MenuColorssettings1 has a nonzero Length and the title is shown,
                        // its section bar text and bar colors replace the page-style header colors
                        // set just above; otherwise the title text and close icon turn black.
                        SharedPreferences themeColors = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                        if (themeColors.getInt("Length", 0) != 0) {
                            if (!loginTitle.equalsIgnoreCase("") && loginTitle.equalsIgnoreCase("true")) {
                                String sectionBarColor = themeColors.getString("SectionBarColor", "");
                                String sectionTextColor = themeColors.getString("SectionBarTextColor", "");
                                if (!sectionTextColor.equalsIgnoreCase("")) {
                                    dialogTitle.setTextColor(Color.parseColor(sectionTextColor));
                                    menuController.logoView.setColorFilter(Color.parseColor(sectionTextColor), PorterDuff.Mode.MULTIPLY);
                                }
                                if (!sectionBarColor.equalsIgnoreCase("")) {
                                    ViewStyleHelper.applyStyle(sectionBarColor, headerLayout, activity, R.dimen.hearder_elevation);
                                }
                            } else {
                                dialogTitle.setTextColor(Color.parseColor("#000000"));
                                menuController.logoView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                            }
                        } else {
                            // With no theme colors, a hidden title gets black text and icon, and a
                            // set title font is applied here whether or not the title is shown.
                            if (loginTitle.equalsIgnoreCase("") || !loginTitle.equalsIgnoreCase("true")) {
                                dialogTitle.setTextColor(Color.parseColor("#000000"));
                                menuController.logoView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                            }
                            if (!headerFontFamily.equalsIgnoreCase("")) {
                                FontLoader.applyFontFromAsset(activity,
                                        headerFontFamily.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                        : headerFontFamily.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                        : headerFontFamily.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                        : headerFontFamily.equalsIgnoreCase("Times New Roman")
                                        ? "fonts/times new roman regular.ttf"
                                        : headerFontFamily.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                        : headerFontFamily.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                        : headerFontFamily.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                        : headerFontFamily.equalsIgnoreCase("Franklin Gothic Book")
                                        ? "fonts/franklin gothic book.ttf" : null, dialogTitle);
                            }
                        }

                        if (!menuController.dialogTitle.equalsIgnoreCase("")) {
                            // An unknown body font name gives a null path, and the fields then
                            // keep their typeface.
                            String fontFamily = menuController.dialogTitle.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                    : menuController.dialogTitle.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                    : menuController.dialogTitle.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                    : menuController.dialogTitle.equalsIgnoreCase("Times New Roman")
                                    ? "fonts/times new roman regular.ttf"
                                    : menuController.dialogTitle.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                    : menuController.dialogTitle.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                    : menuController.dialogTitle.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                    : menuController.dialogTitle.equalsIgnoreCase("Franklin Gothic Book")
                                    ? "fonts/franklin gothic book.ttf" : null;
                            if (fontFamily != null) {
                            // One typeface is loaded from assets and shared by every form input
                            // and the pickup label.
                            Typeface bodyFont = Typeface.createFromAsset(activity.getAssets(), fontFamily);
                            menuController.addressInput.setTypeface(bodyFont);
                            menuController.line2Input.setTypeface(bodyFont);
                            menuController.cityInput.setTypeface(bodyFont);
                            menuController.stateInput.setTypeface(bodyFont);
                            menuController.zipInput.setTypeface(bodyFont);
                            doorNoInput.setTypeface(bodyFont);
                            landmarkInput.setTypeface(bodyFont);
                            menuController.notesInput.setTypeface(bodyFont);
                            menuController.nameInput.setTypeface(bodyFont);
                            menuController.emailInput.setTypeface(bodyFont);
                            shiftPickUp.setTypeface(bodyFont);
                            }
                        }

                        if (!buttonFontFamily.equalsIgnoreCase("")) {
                            // Uses the same name-to-file mapping as the body font, but only the
                            // confirm button receives it.
                            String fontFamily = buttonFontFamily.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                    : buttonFontFamily.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                    : buttonFontFamily.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                    : buttonFontFamily.equalsIgnoreCase("Times New Roman")
                                    ? "fonts/times new roman regular.ttf"
                                    : buttonFontFamily.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                    : buttonFontFamily.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                    : buttonFontFamily.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                    : buttonFontFamily.equalsIgnoreCase("Franklin Gothic Book")
                                    ? "fonts/franklin gothic book.ttf" : null;
                            if (fontFamily != null) {
                            Typeface buttonFont = Typeface.createFromAsset(activity.getAssets(), fontFamily);
                            menuController.confirmButton.setTypeface(buttonFont);
                            }
                        }

                        // Every input gets the same form text color; ColorStyler.setTextColors
                        // takes it once for each of the zip, door number and landmark fields.
                        if (!formTextColor.equalsIgnoreCase("")) {
                            menuController.addressInput.setTextColor(Color.parseColor(formTextColor));
                            menuController.line2Input.setTextColor(Color.parseColor(formTextColor));
                            menuController.cityInput.setTextColor(Color.parseColor(formTextColor));
                            menuController.stateInput.setTextColor(Color.parseColor(formTextColor));
                            ColorStyler.setTextColors(formTextColor, menuController.zipInput, formTextColor, doorNoInput, formTextColor, landmarkInput);
                            menuController.notesInput.setTextColor(Color.parseColor(formTextColor));
                            menuController.nameInput.setTextColor(Color.parseColor(formTextColor));
                            menuController.emailInput.setTextColor(Color.parseColor(formTextColor));
                        }

                        if (!buttonBackgroundColor.equalsIgnoreCase("")) {
                            // The button text color is parsed whenever a background color is set
                            // and a text color is stored.
                            if (!buttonTextColor.equalsIgnoreCase("")) {
                                menuController.confirmButton.setTextColor(Color.parseColor(buttonTextColor));
                            }
                            // The helper gets the stored opacity, background and shadow colors and
                            // the value 8 for the confirm button background.
                            ButtonBackgroundHelper.applyButtonBackground(buttonShadow, activity, buttonBackgroundColor, shadowColor, 8, menuController.confirmButton);
                            if (buttonShadow != null && !buttonShadow.equalsIgnoreCase("")) {
                                // The stored opacity must be numeric, or Float.parseFloat throws
                                // NumberFormatException; "0.8" gives 0.8F, which is passed as both
                                // fade arguments.
                                float shadowVal = Float.parseFloat(buttonShadow);
                                AnimationHelper.fadeButton(shadowVal, shadowVal, true, menuController.confirmButton);
                            }
                        }

                        // The touch listener gets the normal and highlight button colors, shadow
                        // color, opacity and text color read above.
                        menuController.confirmButton.setOnTouchListener(
                                new ButtonTouchFeedbackListener(menuController, activity, buttonBackgroundColor, selectedButtonColor, shadowColor, buttonShadow, buttonTextColor));

                        // Picking a saved address goes to SavedAddressFillListener, which is given
                        // the local door number and landmark inputs because menuController does
                        // not hold them.
                        menuController.timeSpinner.setOnItemSelectedListener(
                                new SavedAddressFillListener(menuController, doorNoInput, landmarkInput));

                        menuController.cancelButton.setOnClickListener(new RetryClickListener(menuController, activity));
                        menuController.confirmButton.setOnClickListener(new AddressSubmitListener(menuController, activity, shipCheckBoxLayout, item, doorNoInput, landmarkInput));

                        // With setCancelable(false), back presses and outside touches do not close
                        // the dialog, so the cancel listener set after show() runs only on an
                        // explicit cancel(); the close icon has its own click listener.
                        menuController.dialog = menuController.dialogBuilder.create();
                        menuController.dialog.setCancelable(false);
                        menuController.dialog.show();
                        menuController.dialog.setOnCancelListener(new DismissOnCancelListener2(menuController));
                        menuController.logoView.setOnClickListener(new DismissDialogClickListener(menuController, activity));
                    }
                    // This return means an item is not opened here when no order type is stored,
                    // whether or not the dialog was shown.
                    return;
                } else {
                    // A stored Shipping order type fetches the item details using
                    // AppSettings.locationId and the current value of the dialog field.
                    if (orderType.equalsIgnoreCase("Shipping")) {
                        AddressFormScreen.fetchMenuItemDetails(menuController, menuController.activity, menuController.items.get(position), menuController.dialog, AppSettings.locationId);
                        return;
                    }
                }
            }
            // Reached when ViewOnly is empty or "true", or when a stored order type other than
            // Shipping exists.
            AddressFormScreen.openItemDetails(menuController, menuController.items.get(position));
        } else {
            // Entries that are not items open the subcategory screen, with the category data and
            // the clicked entry map as extras.
            Intent intent = new Intent(menuController.activity, MenuGridSubcategoryItemActvity.class);
            intent.putExtra("CategoryList", menuController.categoryData);
            intent.putExtra("SubCategoryList", menuController.items.get(position));
            menuController.activity.startActivity(intent);
        }
    }
}
