package app.menu2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.menu.AnimationHelper;
import app.menu.AppSettings;
import app.menu.ButtonBackgroundHelper;
import app.menu.ColorStyler;
import app.menu.FontLoader;
import app.menu.PlaceAutocompleteAdapter;
import app.menu.ProgressDialogHelper;
import app.menu.ProgressHudFactory;
import app.menu.ProgressHudFactory2;
import app.menu.ProgressHudHelper;
import app.menu.SharedPrefsSaver;
import app.menu.ViewStyleHelper;
import com.android.volley.Request;
import model.OrderTypeItem;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import network.JsonRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Click on a menu item of AddressFormActivity: the same flow as OrderTypeClickListener2 on
 * AddressForm. With no stored order type it shows the order-type dialog (Delivery and Shipping
 * reveal their address forms, any other type stores "PickUp" and opens the item); a stored
 * "Shipping" checks the item's shipping first; any other stored type opens the item directly.
 *
 * The host's fields, by role: pendingStringt/currencyCode/selectedCustomTime/pendingStringw/
 * pendingStringx are delivery line 1, line 2, city, state, zip; pendingStringy/pendingBooleanString/
 * pendingStringA are the shipping address, city, zip; pendingStringB/C/D/E are the shipping
 * country, shipping state, order type and saved address spinners; pendingStringq/pendingStringr
 * the picked country and state, pendingStringF/pendingStringG their lists; categoryNames and
 * categoryIds the saved-address labels and the saved-address spinner items; pendingStringQ the
 * picked order type name; pendingStrings the location id; isNetworkAvailable the body font;
 * pendingStringN the check button; pendingStringI/pendingStringJ the close and search icons;
 * headerLayout the saved-address area; pendingStringP/pendingStringO the dialog builder and dialog.
 */
public class OrderTypeClickListener implements View.OnClickListener {

    public final AddressFormActivity owner;
    public final HashMap hashMap;

    public OrderTypeClickListener(AddressFormActivity owner, HashMap hashMap) {
        this.owner = owner;
        this.hashMap = hashMap;
    }

    // Only these eight names map to a bundled font file; any other name gives null.
    private static String fontPath(String font) {
        return font.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                : font.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                : font.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                : font.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                : font.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                : font.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                : font.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                : font.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf" : null;
    }

    @Override
    public void onClick(View v) {
        // deliveryConfirmed is a static single-entry guard, cleared before anything else; the
        // dialog's close, the pickup path and a confirmed delivery set it back to true.
        if (!AddressFormActivity.deliveryConfirmed) {
            return;
        }
        AddressFormActivity.deliveryConfirmed = false;
        final AddressFormActivity form = owner;
        final Activity activity = form.isVisible;
        form.pendingStrings = activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE)
                .getString("locationid", "");
        form.userId = activity.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE)
                .getString("UserId", "");
        String storedOrderType = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE)
                .getString("ORDERTYPE", null);
        AppSettings.instance();

        if (!TextUtils.isEmpty(storedOrderType)) {
            if (storedOrderType.equalsIgnoreCase("Shipping")) {
                AddressFormActivity.loadItemDetails(form, activity, hashMap, form.pendingStringO, AppSettings.shippingData);
            } else {
                AddressFormActivity.openItemDetailsActivity(form, hashMap);
            }
            return;
        }
        // When pageIndex is false and no order type is stored, the click only clears the guard.
        if (!form.pageIndex) {
            return;
        }

        form.pendingStringP = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.order_type_popup, null);
        form.pendingStringP.setView(dialogView);

        // As in the sibling, the activity window (not the dialog's) is set to full height.
        WindowManager.LayoutParams windowAttributes = activity.getWindow().getAttributes();
        windowAttributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        activity.getWindow().setAttributes(windowAttributes);

        TextView shiftPickUpText = (TextView) dialogView.findViewById(R.id.shiftPickUp);
        form.pendingStringt = (CustomAutoCompleteTextView) dialogView.findViewById(R.id.DZoneLine1);
        form.currencyCode = (EditText) dialogView.findViewById(R.id.DZoneLine2);
        form.selectedCustomTime = (EditText) dialogView.findViewById(R.id.DZoneCity);
        form.pendingStringw = (EditText) dialogView.findViewById(R.id.DZoneState);
        form.pendingStringx = (EditText) dialogView.findViewById(R.id.DZoneZip);
        final EditText doorNoEditText = (EditText) dialogView.findViewById(R.id.DZoneDoorNo);
        final EditText landMarkEditText = (EditText) dialogView.findViewById(R.id.DZoneLandMark);
        final LinearLayout deliveryLayout = (LinearLayout) dialogView.findViewById(R.id.delivery_address_check);
        final LinearLayout shippingLayout = (LinearLayout) dialogView.findViewById(R.id.Shipping_address_check);
        form.pendingStringy = (EditText) dialogView.findViewById(R.id.ShippingAddress);
        form.pendingStringB = (Spinner) dialogView.findViewById(R.id.ShippingCountry);
        form.pendingStringC = (Spinner) dialogView.findViewById(R.id.ShippingState);
        form.pendingBooleanString = (EditText) dialogView.findViewById(R.id.ShippingCity);
        form.pendingStringA = (EditText) dialogView.findViewById(R.id.ShippingZip);
        form.pendingStringN = (Button) dialogView.findViewById(R.id.DZoneCheckBtn);
        final TextView dialogTitle = (TextView) dialogView.findViewById(R.id.textView1);
        form.pendingStringD = (Spinner) dialogView.findViewById(R.id.order_type_spinner);

        // The HUD is shown before the request goes out; the response and error listeners hide it.
        KProgressHUD progress = ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
        progress.setAnimationSpeed(2);
        // The returned list becomes the spinner's data; index 0 is the placeholder row.
        ArrayList<OrderTypeItem> orderTypeItems = (ArrayList<OrderTypeItem>) ProgressDialogHelper.show(progress, false, 0.5f);
        OrderTypeItem placeholder = new OrderTypeItem();
        placeholder.name = "-Select Order Type-";
        placeholder.id = "00000000-0000-0000-0000-000000000000";
        orderTypeItems.add(0, placeholder);
        try {
            AppSettings.instance();
            String url = "https://backend.example/services/RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY";
            JSONObject payload = new JSONObject();
            payload.put("LocationId", form.pendingStrings);
            payload.put("Action", "GetAllOrderTypes");
            JsonRequest request = new JsonRequest(Request.Method.POST, url, payload,
                    new JsonOrderTypeCallback(form, progress, activity, orderTypeItems, form.pendingStringD),
                    new OrderProgressDismissCallback(form, progress));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            e.printStackTrace();
        }

        // Both address sections and the check button start hidden until an order type is picked.
        deliveryLayout.setVisibility(View.GONE);
        shippingLayout.setVisibility(View.GONE);
        form.pendingStringN.setVisibility(View.GONE);
        form.pendingStringD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onOrderTypeSelected(view, deliveryLayout, shippingLayout, dialogTitle);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        form.pendingStringB.setOnItemSelectedListener(new CountrySelectListener(form, activity));
        form.pendingStringC.setOnItemSelectedListener(new CountrySelectionListener2(form));
        form.pendingStringt.setAdapter(new PlaceAutocompleteAdapter(activity, R.layout.autocomplete_list_item));
        form.pendingStringt.setOnItemClickListener(new DropdownItemClickListener(form));
        form.pendingStringJ = (ImageView) dialogView.findViewById(R.id.DZonesearchaddress);
        form.headerLayout = (RelativeLayout) dialogView.findViewById(R.id.saved_address_layout);
        form.pendingStringE = (Spinner) dialogView.findViewById(R.id.MySavedAddress);
        form.pendingStringI = (ImageView) dialogView.findViewById(R.id.closealert);
        RelativeLayout titleLayout = (RelativeLayout) dialogView.findViewById(R.id.relativelayout1);

        // Page styles
        SharedPreferences pageStyles = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String background = pageStyles.getString("PageStylesBackgroundColor", "");
        form.isNetworkAvailable = pageStyles.getString("PageStylesBodyFont", "");
        String bodyTextColor = pageStyles.getString("PageStylesBodyTextColor", "");
        String buttonColor = pageStyles.getString("PageStylesButtonColor", "");
        String buttonHighlightColor = pageStyles.getString("PageStylesButtonHighlightColor", "");
        String buttonOpacity = pageStyles.getString("PageStylesButtonOpacity", "");
        String buttonShadowColor = pageStyles.getString("PageStylesButtonShadowColor", "");
        String buttonTextColor = pageStyles.getString("PageStylesButtonTextColor", "");
        String buttonTextFont = pageStyles.getString("PageStylesButtonTextFont", "");
        String showTitleBar = pageStyles.getString("PageStylesShowTitle", "");
        String titleTextColor = pageStyles.getString("PageStylesTextColor", "");
        String titleBarColor = pageStyles.getString("PageStylesTitleBarColor", "");
        String titleBarFont = pageStyles.getString("PageStylesTitleBarFont", "");
        if (showTitleBar.equalsIgnoreCase("true")) {
            dialogTitle.setVisibility(View.VISIBLE);
            if (!titleBarColor.equalsIgnoreCase("")) {
                ViewStyleHelper.applyStyle(titleBarColor, titleLayout, activity, R.dimen.hearder_elevation);
            }
            if (!titleBarFont.equalsIgnoreCase("")) {
                FontLoader.applyFontFromAsset(activity, fontPath(titleBarFont), dialogTitle);
            }
            if (!titleTextColor.equalsIgnoreCase("")) {
                dialogTitle.setTextColor(Color.parseColor(titleTextColor));
                form.pendingStringI.setColorFilter(Color.parseColor(titleTextColor), PorterDuff.Mode.MULTIPLY);
            }
        } else {
            // An empty PageStylesShowTitle is treated like any value other than "true".
            dialogTitle.setVisibility(View.INVISIBLE);
            if (!background.equalsIgnoreCase("")) {
                ViewStyleHelper.applyStyle(background, titleLayout, activity, R.dimen.hearder_zero_elevation);
            }
        }

        // Menu colour settings, when stored, override the title colours set above.
        SharedPreferences menuColors = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        if (menuColors.getInt("Length", 0) != 0) {
            if (showTitleBar.equalsIgnoreCase("true")) {
                String sectionBgColor = menuColors.getString("SectionBarColor", "");
                String sectionFontColor = menuColors.getString("SectionBarTextColor", "");
                if (!sectionFontColor.equalsIgnoreCase("")) {
                    dialogTitle.setTextColor(Color.parseColor(sectionFontColor));
                    form.pendingStringI.setColorFilter(Color.parseColor(sectionFontColor), PorterDuff.Mode.MULTIPLY);
                }
                if (!sectionBgColor.equalsIgnoreCase("")) {
                    ViewStyleHelper.applyStyle(sectionBgColor, titleLayout, activity, R.dimen.hearder_elevation);
                }
            } else {
                dialogTitle.setTextColor(Color.parseColor("#000000"));
                form.pendingStringI.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
        } else {
            if (!showTitleBar.equalsIgnoreCase("true")) {
                dialogTitle.setTextColor(Color.parseColor("#000000"));
                form.pendingStringI.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
            if (!titleBarFont.equalsIgnoreCase("")) {
                FontLoader.applyFontFromAsset(activity, fontPath(titleBarFont), dialogTitle);
            }
        }

        if (!form.isNetworkAvailable.equalsIgnoreCase("") && fontPath(form.isNetworkAvailable) != null) {
            Typeface bodyTypeface = Typeface.createFromAsset(activity.getAssets(), fontPath(form.isNetworkAvailable));
            form.pendingStringt.setTypeface(bodyTypeface);
            form.currencyCode.setTypeface(bodyTypeface);
            form.selectedCustomTime.setTypeface(bodyTypeface);
            form.pendingStringw.setTypeface(bodyTypeface);
            form.pendingStringx.setTypeface(bodyTypeface);
            doorNoEditText.setTypeface(bodyTypeface);
            landMarkEditText.setTypeface(bodyTypeface);
            form.pendingStringy.setTypeface(bodyTypeface);
            form.pendingBooleanString.setTypeface(bodyTypeface);
            form.pendingStringA.setTypeface(bodyTypeface);
            shiftPickUpText.setTypeface(bodyTypeface);
        }
        if (!buttonTextFont.equalsIgnoreCase("") && fontPath(buttonTextFont) != null) {
            form.pendingStringN.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontPath(buttonTextFont)));
        }
        if (!bodyTextColor.equalsIgnoreCase("")) {
            form.pendingStringt.setTextColor(Color.parseColor(bodyTextColor));
            form.currencyCode.setTextColor(Color.parseColor(bodyTextColor));
            form.selectedCustomTime.setTextColor(Color.parseColor(bodyTextColor));
            form.pendingStringw.setTextColor(Color.parseColor(bodyTextColor));
            ColorStyler.setTextColors(bodyTextColor, form.pendingStringx,
                    bodyTextColor, doorNoEditText, bodyTextColor, landMarkEditText);
            form.pendingStringy.setTextColor(Color.parseColor(bodyTextColor));
            form.pendingBooleanString.setTextColor(Color.parseColor(bodyTextColor));
            form.pendingStringA.setTextColor(Color.parseColor(bodyTextColor));
        }
        // With a button colour stored, the text colour is parsed when it is stored too.
        if (!buttonColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) form.pendingStringN.setTextColor(Color.parseColor(buttonTextColor));
            ButtonBackgroundHelper.applyButtonBackground(buttonOpacity, activity, buttonColor,
                    buttonShadowColor, 8, form.pendingStringN);
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity),
                        true, form.pendingStringN);
            }
        }
        form.pendingStringN.setOnTouchListener(new ButtonTouchListener8(form, activity, buttonColor,
                buttonHighlightColor, buttonShadowColor, buttonOpacity, buttonTextColor));

        form.pendingStringE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSavedAddressSelected(position, doorNoEditText, landMarkEditText);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        form.pendingStringJ.setOnClickListener(new ActivityClickListener(form, activity));
        form.pendingStringN.setOnClickListener(new AddressSubmitListener3(form, activity, shippingLayout,
                hashMap, doorNoEditText, landMarkEditText));
        // The dialog is not cancelable: back and outside taps do nothing; the close icon is the way out.
        form.pendingStringO = form.pendingStringP.create();
        form.pendingStringO.setCancelable(false);
        form.pendingStringO.show();
        form.pendingStringO.setOnCancelListener(new DialogCancelListener(form));
        form.pendingStringI.setOnClickListener(new HideKeyboardClickListener(form, activity));
    }

    /**
     * An order type was picked in the dialog (OrderTypeSelectedListener3's behaviour): Delivery or
     * Shipping with the all-zero id show their forms; any other choice stores "PickUp" and opens
     * the item.
     */
    private void onOrderTypeSelected(View row, LinearLayout deliveryLayout, LinearLayout shippingLayout, TextView dialogTitle) {
        final AddressFormActivity form = owner;
        final Activity activity = form.isVisible;
        form.pendingStringQ = ((TextView) row.findViewById(R.id.customOrderTypename)).getText().toString();
        String orderTypeId = ((TextView) row.findViewById(R.id.customOrderTypeId)).getText().toString();
        // An empty name or the prompt row does nothing.
        if (TextUtils.isEmpty(form.pendingStringQ) || form.pendingStringQ.equalsIgnoreCase("-Select Order Type-")) {
            return;
        }
        if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")
                && form.pendingStringQ.equalsIgnoreCase("Delivery")) {
            deliveryLayout.setVisibility(View.VISIBLE);
            shippingLayout.setVisibility(View.GONE);
            form.pendingStringN.setVisibility(View.VISIBLE);
            dialogTitle.setText("Will they Delivery to me ?");
            // Saved addresses are loaded only for a signed-in user.
            if (!TextUtils.isEmpty(form.userId)) {
                KProgressHUD hud = ProgressHudFactory2.createProgressHud(activity, KProgressHUD.Style.SPIN_INDETERMINATE);
                hud.setAnimationSpeed(2);
                ProgressHudHelper.configureProgress(hud, false, 0.5f);
                form.headerLayout.setVisibility(View.VISIBLE);
                form.categoryNames.clear();
                form.categoryIds.clear();
                // The prompt entry stays first; AddressListCallback inserts the addresses after it.
                form.categoryIds.add("-My Saved Address-");
                try {
                    AppSettings.instance();
                    JSONObject params = new JSONObject();
                    params.put("UserId", form.userId);
                    JsonRequest request = new JsonRequest(Request.Method.POST,
                            "https://api.backend.example/Services/UserService.svc/json/GetUserAllAddressesByUserId?APIKEY=YOUR_API_KEY",
                            params, new AddressListCallback(form, hud, activity), new HideProgressCallback(form, hud));
                    AppController.getInstance().addToRequestQueue(request);
                } catch (Exception e) {
                    if (hud.isShowing()) {
                        hud.dismiss();
                    }
                    e.printStackTrace();
                }
            } else {
                form.headerLayout.setVisibility(View.GONE);
                AppSettings.savedAddress = null;
            }
        } else if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")
                && form.pendingStringQ.equalsIgnoreCase("Shipping")) {
            deliveryLayout.setVisibility(View.GONE);
            shippingLayout.setVisibility(View.VISIBLE);
            form.pendingStringN.setVisibility(View.VISIBLE);
            // The country list starts with the "Select Country" prompt and is filled in place.
            form.pendingStringF = new ArrayList<>();
            KProgressHUD hud = ProgressHudFactory.createHud(form.pendingStringF, "Select Country", activity, KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            ProgressHudHelper.configureProgress(hud, false, 0.5f);
            try {
                AppSettings.instance();
                String url = "https://api.backend.example/Services/ShippingService.svc/json/GetShippingAddress?APIKEY=YOUR_API_KEY&LocationId="
                        + form.pendingStrings + "&Country=&Action=Country";
                JsonRequest request = new JsonRequest(Request.Method.GET, url, null,
                        new ShippingResponseListener(form, hud, activity, form.pendingStringB),
                        new ErrorDismissListener2(form, hud));
                AppController.getInstance().addToRequestQueue(request);
            } catch (Exception e) {
                if (hud.isShowing()) {
                    hud.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            // Pickup, or any order type with its own id: the guard is reset, "PickUp" stored and
            // the item opened.
            form.pageIndex = true;
            AddressFormActivity.deliveryConfirmed = true;
            form.pendingStringO.dismiss();
            AppSettings.instance();
            SharedPrefsSaver.savePreference(activity, "ORDERTYPE", Context.MODE_PRIVATE, "ORDERTYPE", "PickUp");
            AppSettings.orderType = form.pendingStringQ;
            AppSettings.orderTypeId = orderTypeId;
            AddressFormActivity.openItemDetailsActivity(form, hashMap);
            return;
        }
        // Set for Delivery and Shipping right away, before any response comes back.
        AppSettings.orderType = form.pendingStringQ;
        AppSettings.orderTypeId = orderTypeId;
    }

    /**
     * A saved address was picked (SavedAddressSelectionListener2's behaviour): the label
     * "Type: line1, line2, city, state, zip, addressId" fills and locks the delivery fields; the
     * prompt, a malformed label or one without commas unlocks them with no saved address id.
     */
    private void onSavedAddressSelected(int position, EditText doorNoEditText, EditText landMarkEditText) {
        AddressFormActivity form = owner;
        String label = form.categoryIds.get(position);
        if (!label.equalsIgnoreCase("-My Saved Address-")) {
            if (label.contains(":")) {
                label = label.split(":")[1];
            }
            if (label.contains(",")) {
                try {
                    String[] parts = label.split(", ");
                    form.pendingStringt.setText(parts[0]);
                    form.currencyCode.setText(parts[1]);
                    form.selectedCustomTime.setText(parts[2]);
                    form.pendingStringw.setText(parts[3]);
                    form.pendingStringx.setText(parts[4]);
                    // Saved addresses carry no door number or landmark.
                    doorNoEditText.setText("");
                    landMarkEditText.setText("");
                    // A set id makes the non-"$" submit path skip the door number and landmark checks.
                    AppSettings.selectedAddressId = parts[5];
                    form.pendingStringt.setFocusable(false);
                    form.currencyCode.setFocusable(false);
                    form.selectedCustomTime.setFocusable(false);
                    form.pendingStringw.setFocusable(false);
                    form.pendingStringx.setFocusable(false);
                    doorNoEditText.setFocusable(false);
                    landMarkEditText.setFocusable(false);
                    return;
                } catch (Exception e) {
                    clearDeliveryFields(doorNoEditText, landMarkEditText);
                }
            } else {
                clearDeliveryFields(doorNoEditText, landMarkEditText);
            }
        }
        AppSettings.selectedAddressId = null;
        form.pendingStringt.setFocusableInTouchMode(true);
        form.currencyCode.setFocusableInTouchMode(true);
        form.selectedCustomTime.setFocusableInTouchMode(true);
        form.pendingStringw.setFocusableInTouchMode(true);
        form.pendingStringx.setFocusableInTouchMode(true);
        doorNoEditText.setFocusableInTouchMode(true);
        landMarkEditText.setFocusableInTouchMode(true);
    }

    private void clearDeliveryFields(EditText doorNoEditText, EditText landMarkEditText) {
        owner.pendingStringt.setText("");
        owner.currencyCode.setText("");
        owner.selectedCustomTime.setText("");
        owner.pendingStringw.setText("");
        owner.pendingStringx.setText("");
        doorNoEditText.setText("");
        landMarkEditText.setText("");
    }
}
