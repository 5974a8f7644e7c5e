/*
 * Builds and shows, on each click while online and while the owning adapter's popupEnabled flag is
 * set, a non-cancelable order-type dialog. Its views and selections are stored on the owning
 * FoodMenuAdapter so that adapter helpers such as fillOrderTypes, loadSavedAddresses,
 * loadCountries, loadStates, loadShippingPricesByIndex and ChildDeliveryCheckTask can fill and
 * read them. Control runs from the order-type spinner either straight to opening the item or to
 * one of two address forms, then from the form's check button through validation to an adapter
 * helper that continues the order. Listeners share state through the adapter's spareText1–3 fields
 * and OrderSession's static fields, above all savedAddressId, which sets how strictly a delivery
 * address is checked. Styling is applied in a fixed order, so later steps override earlier ones.
 */
package app.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.alerts.ToastHelper;
import app.drawable.AppUtils;
import app.mapui.LoadingDialog;
import validation.FieldValidator;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;

/**
 * OrderTypeClickListener — click listener for a menu item that first asks
 * for the order type. Clicks pop the order-type dialog; Delivery and
 * Shipping reveal an address form that is validated before the item is
 * opened, any other order type stores "PickUp" and opens the item details
 * directly.
 *
 * The style strings only affect fonts, colours, backgrounds and the
 * button alpha of the dialog.
 *
 * Window-level mutation side effect: sets
 * `getWindow().getAttributes().height = -1` on the FoodOrdering
 * activity's window.
 */
public class OrderTypeClickListener implements View.OnClickListener {

    /**
     * Adapter that owns the dialog state; this listener writes the dialog, its fields and spinners
     * into it so that the adapter's helpers and async task can reach them after onClick returns.
     */
    public final FoodMenuAdapter owner;
    /**
     * Host activity, used for inflation, window attributes, assets, resources, preferences and the
     * input-method service; every Color.parseColor and Typeface call below depends on it.
     */
    public final FoodOrdering activity;
    /**
     * Together with childPosition, this identifies the menu item passed to owner.getChild when the
     * item is finally opened, or forwarded to the shipping and delivery helpers.
     */
    public final int groupPosition;
    public final int childPosition;
    /**
     * Compared case-insensitively: "true" shows and styles the title, while any other value
     * (including "") hides the title and uses fallbackHeaderBackground instead.
     */
    public final String showHeader;
    /**
     * Colour string handed to AppUtils.buildSolidBackground for the header when showHeader is
     * "true"; "" leaves the layout's own background.
     */
    public final String headerBackground;
    /**
     * Font name matched case-insensitively against a fixed list of eight asset fonts; a name
     * outside the list changes nothing.
     */
    public final String headerFont;
    /**
     * Applied to both the title text and, with a MULTIPLY colour filter, the close icon; it must
     * be a string that Color.parseColor accepts, or "".
     */
    public final String headerTextColor;
    /**
     * Header background used whenever the title is hidden; it is paired with the zero-elevation
     * dimension so that the header lies flat.
     */
    public final String fallbackHeaderBackground;
    /**
     * Font for every address input and the pick-up label, chosen from the same eight-name list as
     * headerFont.
     */
    public final String fieldFont;
    /**
     * Font for the check button only.
     */
    public final String buttonFont;
    /**
     * Text colour for the ten address inputs; "" keeps the layout's colours.
     */
    public final String fieldTextColor;
    /**
     * Base colour for the check button; when "" the button keeps its layout background and the
     * touch listener does nothing.
     */
    public final String buttonBackground;
    public final String buttonTextColor;
    /**
     * Passed unchanged to AppUtils.buildButtonBackground alongside buttonBackground, with a fixed
     * value of 8 for the last argument.
     */
    public final String buttonStyle;
    /**
     * Parsed with Float.parseFloat and passed as both float arguments to
     * AnimationHelper.fadeButton; null or "" skips that call.
     */
    public final String pressedAlpha;
    /**
     * Second colour for the gradient the check button shows while pressed (ACTION_DOWN).
     */
    public final String pressedBackground;

    /**
     * Stores the item position and the style strings as they are given; the style strings other
     * than pressedAlpha are later read with equalsIgnoreCase, so they must be non-null (use "" for
     * "not set").
     */
    public OrderTypeClickListener(FoodMenuAdapter owner, FoodOrdering activity,
                                  int groupPosition, int childPosition,
                                  String showHeader, String headerBackground,
                                  String headerFont, String headerTextColor,
                                  String fallbackHeaderBackground, String fieldFont,
                                  String buttonFont, String fieldTextColor,
                                  String buttonBackground, String buttonTextColor,
                                  String buttonStyle, String pressedAlpha,
                                  String pressedBackground) {
        this.owner = owner;
        this.activity = activity;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.showHeader = showHeader;
        this.headerBackground = headerBackground;
        this.headerFont = headerFont;
        this.headerTextColor = headerTextColor;
        this.fallbackHeaderBackground = fallbackHeaderBackground;
        this.fieldFont = fieldFont;
        this.buttonFont = buttonFont;
        this.fieldTextColor = fieldTextColor;
        this.buttonBackground = buttonBackground;
        this.buttonTextColor = buttonTextColor;
        this.buttonStyle = buttonStyle;
        this.pressedAlpha = pressedAlpha;
        this.pressedBackground = pressedBackground;
    }

    /**
     * Builds the dialog in a strict order: inflate and bind views onto the owner, attach
     * selection, touch and click listeners, apply styling, then create and show the dialog.
     * owner.orderDialog is assigned only near the end, so the listeners above it read it when they
     * fire rather than when they are attached. With no connection, or with popupEnabled false, the
     * click does nothing.
     */
    @Override
    public void onClick(View v) {

        if (Internet_Service.isConnected) {
            // Closes the adapter's shared loading dialog before this dialog is shown.
            LoadingDialog.dialog.cancel();
            if (owner.popupEnabled) {
                owner.orderDialogBuilder = new AlertDialog.Builder(activity);
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                View alertLayout = layoutInflater.inflate(R.layout.order_type_popup, null);
                owner.orderDialogBuilder.setView(alertLayout);

                // Setting a field on the attributes object changes nothing visible until the
                // object is passed back through setAttributes, so the next call is required for
                // the activity window to become full height.
                activity.getWindow()
                        .getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
                activity.getWindow().setAttributes(
                        activity.getWindow().getAttributes());

                TextView tvPop = alertLayout.findViewById(R.id.shiftPickUp);
                // Binding these views onto the owner, rather than into locals, lets the adapter's
                // static helpers and ChildDeliveryCheckTask read and fill the same instances.
                owner.addressAutoComplete = alertLayout.findViewById(R.id.DZoneLine1);
                owner.addressLine2Field = alertLayout.findViewById(R.id.DZoneLine2);
                owner.cityField = alertLayout.findViewById(R.id.DZoneCity);
                owner.stateField = alertLayout.findViewById(R.id.DZoneState);
                owner.zipField = alertLayout.findViewById(R.id.DZoneZip);
                EditText doorNo = alertLayout.findViewById(R.id.DZoneDoorNo);
                EditText landNo = alertLayout.findViewById(R.id.DZoneLandMark);
                LinearLayout deliveryAddress = alertLayout
                        .findViewById(R.id.delivery_address_check);
                LinearLayout shippingAddress = alertLayout
                        .findViewById(R.id.Shipping_address_check);

                owner.shippingAddressField = alertLayout.findViewById(R.id.ShippingAddress);
                owner.shippingCountrySpinner = (Spinner) alertLayout
                        .findViewById(R.id.ShippingCountry);
                owner.shippingStateSpinner = (Spinner) alertLayout
                        .findViewById(R.id.ShippingState);
                owner.shippingCityField = alertLayout.findViewById(R.id.ShippingCity);
                owner.shippingZipField = alertLayout.findViewById(R.id.ShippingZip);
                owner.deliveryCheckButton = alertLayout.findViewById(R.id.DZoneCheckBtn);
                TextView tvPlaceName = alertLayout.findViewById(R.id.textView1);
                owner.orderTypeSpinner = alertLayout.findViewById(R.id.order_type_spinner);
                // Fills the order-type spinner for owner.locationId; the selection listener
                // attached below reacts to whatever rows this produces.
                owner.fillOrderTypes(owner.locationId, owner.orderTypeSpinner, activity);
                // Both address forms and the check button start hidden, so the dialog first shows
                // only the order-type choice until a Delivery or Shipping row is picked.
                deliveryAddress.setVisibility(View.GONE);
                shippingAddress.setVisibility(View.GONE);
                owner.deliveryCheckButton.setVisibility(View.GONE);

                // Spinner rows are expected to carry two TextViews, customOrderTypename and
                // customOrderTypeId; the listener reads the name into owner.spareText3, which the
                // check button's validation also uses.
                owner.orderTypeSpinner
                        .setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent,
                                                       View view, int position,
                                                       long id) {
                                owner.spareText3 = ((TextView) view
                                        .findViewById(R.id.customOrderTypename))
                                        .getText().toString();
                                String orderTypeId = ((TextView) view
                                        .findViewById(R.id.customOrderTypeId))
                                        .getText().toString();
                                // The placeholder row, or a row with an empty name, is ignored, so
                                // a selection delivered before the user chooses anything neither
                                // closes the dialog nor opens the item.
                                if (TextUtils.isEmpty(owner.spareText3)
                                        || owner.spareText3
                                        .equalsIgnoreCase("-Select Order Type-"))
                                    return;

                                // A row whose id equals this fixed value is routed by its name; a
                                // row with any other id takes the else branch and is handled as
                                // pick-up straight away.
                                if (orderTypeId
                                        .equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                    if (owner.spareText3
                                            .equalsIgnoreCase("Delivery")) {
                                        // Delivery: shows the street-address form and the check
                                        // button, sets the title text, and asks the adapter to
                                        // load saved addresses into savedAddressSpinner.
                                        deliveryAddress.setVisibility(View.VISIBLE);
                                        shippingAddress.setVisibility(View.GONE);
                                        owner.deliveryCheckButton
                                                .setVisibility(View.VISIBLE);
                                        tvPlaceName
                                                .setText("Will they Delivery to me ?");
                                        FoodMenuAdapter.loadSavedAddresses(owner, activity);

                                    } else if (owner.spareText3
                                            .equalsIgnoreCase("Shipping")) {
                                        // Shipping: shows the shipping form and check button, and
                                        // loads the country list; choosing a country then loads
                                        // states through the country listener below.
                                        deliveryAddress.setVisibility(View.GONE);
                                        shippingAddress.setVisibility(View.VISIBLE);
                                        owner.deliveryCheckButton
                                                .setVisibility(View.VISIBLE);
                                        FoodMenuAdapter.loadCountries(owner, owner.locationId,
                                                activity,owner.shippingCountrySpinner);

                                    } else {
                                        // Any other name under the fixed id: resets popupEnabled
                                        // so the next click can build a fresh dialog, closes this
                                        // one, records "PickUp" under key "ORDERTYPE" in the
                                        // "ORDERTYPE" preferences, and opens the item details.
                                        owner.popupEnabled = true;
                                        owner.orderDialog.dismiss();
                                        OrderSession.instance();

                                        Editor editor = owner.orderActivity
                                                .getSharedPreferences("ORDERTYPE",
                                                        Context.MODE_PRIVATE)
                                                .edit();
                                        editor.putString("ORDERTYPE", "PickUp");
                                        editor.apply();

                                        owner.openItemDetails(owner
                                                .getChild(groupPosition,
                                                        childPosition));
                                    }

                                    // The chosen name and id are recorded in OrderSession for each
                                    // of the three cases above, so later steps can read the
                                    // selected order type.
                                    OrderSession.instance();
                                    OrderSession.orderTypeName = owner.spareText3;
                                    OrderSession.orderTypeId = orderTypeId;
                                }else {

                                    // Rows with any other id skip the address forms entirely: same
                                    // close-and-store-"PickUp" path, but the session name and id
                                    // are written before openItemDetails runs.
                                    owner.popupEnabled = true;
                                    owner.orderDialog.dismiss();

                                    Editor editor = owner.orderActivity
                                            .getSharedPreferences("ORDERTYPE",
                                                    Context.MODE_PRIVATE)
                                            .edit();
                                    editor.putString("ORDERTYPE", "PickUp");
                                    editor.apply();
                                    OrderSession.instance();
                                    OrderSession.orderTypeName=owner.spareText3;
                                    OrderSession.orderTypeId=orderTypeId;

                                    owner.openItemDetails(owner
                                            .getChild(groupPosition,
                                                    childPosition));

                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                // owner.countryNames must line up index-for-index with the country spinner's rows,
                // because the position is used directly as the list index.
                owner.shippingCountrySpinner
                        .setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent,
                                                       View view, int position,
                                                       long id) {
                                // Keeps the chosen country in spareText1 for the check button's
                                // "Select Country" test; the placeholder row is stored too but
                                // loads no states.
                                owner.spareText1 = owner.countryNames.get(position);
                                if (!owner.spareText1
                                        .equalsIgnoreCase("Select Country")) {
                                    FoodMenuAdapter.loadStates(owner,
                                            owner.locationId,
                                            owner.orderActivity,
                                            owner.shippingStateSpinner, owner.spareText1);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                owner.shippingStateSpinner
                        .setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent,
                                                       View view, int position,
                                                       long id) {
                                // Stores the chosen state in spareText2, which the check button
                                // compares with "Select State"; owner.stateNames must match the
                                // state spinner's rows by position.
                                owner.spareText2 = owner.stateNames.get(position);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                PlaceAutocompleteAdapter mAutoCompleteAdapter = new PlaceAutocompleteAdapter(owner.orderActivity, R.layout.autocomplete_list_item);
                owner.addressAutoComplete.setAdapter(mAutoCompleteAdapter);

                owner.addressAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long arg) {
                        // Picking a suggestion means the address no longer comes from a saved
                        // entry, so the saved id is cleared and the fields a saved address had
                        // locked become editable again.
                        OrderSession.savedAddressId = null;

                        // City, state and zip are blanked first, so values left from an earlier
                        // pick do not survive when the new suggestion has fewer comma parts.
                        owner.zipField.setText("");
                        owner.cityField.setText("");
                        owner.stateField.setText("");
                        owner.addressAutoComplete.setText("");
                        owner.addressAutoComplete
                                .setFocusableInTouchMode(true);
                        owner.addressLine2Field
                                .setFocusableInTouchMode(true);
                        owner.cityField
                                .setFocusableInTouchMode(true);
                        owner.stateField
                                .setFocusableInTouchMode(true);
                        owner.zipField
                                .setFocusableInTouchMode(true);

                        String address = ((TextView) v).getText().toString();
                        try {
                            String y = address;
                            String arr[] = address.split(",");
                            String data = null, city = null, state = null;

                            owner.addressAutoComplete.setText("");
                            if (arr.length == 1) {
                                owner.addressAutoComplete.setText(address);
                            }
                            if (arr.length == 2) {
                                y = y.substring(0, y.lastIndexOf(","));
                                owner.addressAutoComplete.setText(y);
                            }
                            if (arr.length == 3) {
                                y = y.substring(0, y.lastIndexOf(","));
                                state = y.substring(y.lastIndexOf(",") + 1);

                                y = y.substring(0, y.lastIndexOf(","));
                                city = y.substring(y.lastIndexOf(",") + 1);

                                owner.cityField.setText(city.trim());
                                owner.stateField.setText(state.trim());
                            }
                            if (arr.length > 3) {
                                y = y.substring(0, y.lastIndexOf(","));
                                state = y.substring(y.lastIndexOf(",") + 1);

                                y = y.substring(0, y.lastIndexOf(","));
                                city = y.substring(y.lastIndexOf(",") + 1);

                                y = y.substring(0, y.lastIndexOf(","));
                                data = y;

                                owner.addressAutoComplete.setText(data);
                                owner.cityField.setText(city.trim());
                                owner.stateField.setText(state.trim());
                            }
                        } catch (Exception e) {
                            // A parsing failure only logs the error; the fields keep whatever was
                            // set before it was thrown.
                            e.printStackTrace();
                        }
                    }

                });

                owner.searchAddressButton = (ImageView) alertLayout
                        .findViewById(R.id.DZonesearchaddress);
                owner.savedAddressLayout = (RelativeLayout) alertLayout
                        .findViewById(R.id.saved_address_layout);

                RelativeLayout headerLayout = alertLayout.findViewById(R.id.relativelayout1);

                owner.savedAddressSpinner = (Spinner) alertLayout
                        .findViewById(R.id.MySavedAddress);
                owner.closeAlertButton = alertLayout.findViewById(R.id.closealert);

                // Header styling from the constructor strings: a visible, styled title only when
                // showHeader is "true", otherwise a hidden title on the fallback background.
                if(!showHeader.equalsIgnoreCase("")){
                    if(showHeader.equalsIgnoreCase("true")){
                        tvPlaceName.setVisibility(View.VISIBLE);
                        // The raised elevation goes with the styled header; the fallback branches
                        // below use the zero-elevation dimension.
                        if (!headerBackground.equalsIgnoreCase("")) {
                            android.graphics.drawable.Drawable gradientDrawable = AppUtils.buildSolidBackground(headerBackground);
                            headerLayout.setBackground(gradientDrawable);

                            // ✅ Set the elevation from dimens.xml
                            headerLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
                        }
                        // A font name not in this list leaves fontPath null, and the default
                        // typeface is kept.
                        if ( !headerFont.equalsIgnoreCase("")){
                            String fontPath = null;
                            if(headerFont.equalsIgnoreCase("Arial")){
                                fontPath = "fonts/arial.ttf";
                            } else if(headerFont.equalsIgnoreCase("Courier New")){
                                fontPath = "fonts/courier new.ttf";
                            } else if(headerFont.equalsIgnoreCase("Georgia")){
                                fontPath = "fonts/georgia regular.ttf";
                            }else if(headerFont.equalsIgnoreCase("Times New Roman")){
                                fontPath = "fonts/times new roman regular.ttf";
                            }else if(headerFont.equalsIgnoreCase("Trebuchet MS")){
                                fontPath = "fonts/Trebuchet MS.ttf";
                            }else if(headerFont.equalsIgnoreCase("Verdana")){
                                fontPath = "fonts/verdana regular.ttf";
                            }else if(headerFont.equalsIgnoreCase("Cambria")){
                                fontPath = "fonts/cambria.ttf";
                            }else if(headerFont.equalsIgnoreCase("Franklin Gothic Book")){
                                fontPath = "fonts/franklin gothic book.ttf";
                            }
                            if (fontPath != null) {
                                tvPlaceName.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontPath));
                            }
                        }

                        // Title and close icon share one colour, so the icon stays readable on
                        // whatever header background was applied.
                        if ( !headerTextColor.equalsIgnoreCase("")){
                            tvPlaceName.setTextColor(Color.parseColor(headerTextColor));
                            owner.closeAlertButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                        }
                    }else{
                        // INVISIBLE rather than GONE keeps the title's space in the header layout.
                        tvPlaceName.setVisibility(View.INVISIBLE);
                        if (!fallbackHeaderBackground.equalsIgnoreCase("")) {
                            android.graphics.drawable.Drawable gradientDrawable = AppUtils.buildSolidBackground(fallbackHeaderBackground);

                            headerLayout.setBackground(gradientDrawable);

                            headerLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                        }
                    }
                }else{
                    tvPlaceName.setVisibility(View.INVISIBLE);
                    if (!fallbackHeaderBackground.equalsIgnoreCase("")) {

                        android.graphics.drawable.Drawable gradientDrawable = AppUtils.buildSolidBackground(fallbackHeaderBackground);

                        headerLayout.setBackground(gradientDrawable);


                        headerLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                    }
                }

                // A non-zero "Length" in the "MenuColorssettings1" preferences makes stored menu
                // colours take over. Because this runs after the block above, a stored
                // SectionBarTextColor such as "#333333" replaces a headerTextColor of "#FFFFFF" on
                // the title.
                SharedPreferences editor1 = activity
                        .getSharedPreferences("MenuColorssettings1",
                                Context.MODE_PRIVATE);
                int length1 = editor1.getInt("Length", 0);

                if (length1 != 0) {

                    if(!showHeader.equalsIgnoreCase("")){
                        if(showHeader.equalsIgnoreCase("true")){
                            // Either stored value may be "", and an empty value leaves the colour
                            // set earlier in place.
                            String sectionBarColor = editor1.getString("SectionBarColor",  "");
                            String sectionBarTextColor = editor1.getString("SectionBarTextColor",  "");

                            if ( !sectionBarTextColor.equalsIgnoreCase("")){
                                tvPlaceName.setTextColor(Color.parseColor(sectionBarTextColor));
                                owner.closeAlertButton.setColorFilter(Color.parseColor(sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                            }

                            if (!sectionBarColor.equalsIgnoreCase("")) {
                                android.graphics.drawable.Drawable gradientDrawable = AppUtils.buildSolidBackground(sectionBarColor);


                                headerLayout.setBackground(gradientDrawable);

                                headerLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));

                            }

                        }else{
                            // With stored menu colours and no visible header, the title and close
                            // icon are forced to black whatever headerTextColor said.
                            tvPlaceName.setTextColor(Color.parseColor("#000000"));
                            owner.closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    }else{
                        tvPlaceName.setTextColor(Color.parseColor("#000000"));
                        owner.closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }



                }else{

                    // Without stored menu colours, a hidden header still gets a black title and
                    // icon, and the header font is applied here even when showHeader is not
                    // "true".
                    if(showHeader.equalsIgnoreCase("") || !showHeader.equalsIgnoreCase("true")){
                        tvPlaceName.setTextColor(Color.parseColor("#000000"));
                        owner.closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }
                    if ( !headerFont.equalsIgnoreCase("")){
                        String fontPath = null;
                        if(headerFont.equalsIgnoreCase("Arial")){
                            fontPath = "fonts/arial.ttf";
                        } else if(headerFont.equalsIgnoreCase("Courier New")){
                            fontPath = "fonts/courier new.ttf";
                        } else if(headerFont.equalsIgnoreCase("Georgia")){
                            fontPath = "fonts/georgia regular.ttf";
                        }else if(headerFont.equalsIgnoreCase("Times New Roman")){
                            fontPath = "fonts/times new roman regular.ttf";
                        }else if(headerFont.equalsIgnoreCase("Trebuchet MS")){
                            fontPath = "fonts/Trebuchet MS.ttf";
                        }else if(headerFont.equalsIgnoreCase("Verdana")){
                            fontPath = "fonts/verdana regular.ttf";
                        }else if(headerFont.equalsIgnoreCase("Cambria")){
                            fontPath = "fonts/cambria.ttf";
                        }else if(headerFont.equalsIgnoreCase("Franklin Gothic Book")){
                            fontPath = "fonts/franklin gothic book.ttf";
                        }
                        if (fontPath != null) {
                            tvPlaceName.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontPath));
                        }


                    }
                }

                // One typeface built from fieldFont is shared by the ten address inputs and the
                // pick-up label; an unlisted name leaves them all unchanged.
                if ( !fieldFont.equalsIgnoreCase("")){
                    String fontPath = null;
                    if(fieldFont.equalsIgnoreCase("Arial")){
                        fontPath = "fonts/arial.ttf";
                    } else if(fieldFont.equalsIgnoreCase("Courier New")){
                        fontPath = "fonts/courier new.ttf";
                    } else if(fieldFont.equalsIgnoreCase("Georgia")){
                        fontPath = "fonts/georgia regular.ttf";
                    }else if(fieldFont.equalsIgnoreCase("Times New Roman")){
                        fontPath = "fonts/times new roman regular.ttf";
                    }else if(fieldFont.equalsIgnoreCase("Trebuchet MS")){
                        fontPath = "fonts/Trebuchet MS.ttf";
                    }else if(fieldFont.equalsIgnoreCase("Verdana")){
                        fontPath = "fonts/verdana regular.ttf";
                    }else if(fieldFont.equalsIgnoreCase("Cambria")){
                        fontPath = "fonts/cambria.ttf";
                    }else if(fieldFont.equalsIgnoreCase("Franklin Gothic Book")){
                        fontPath = "fonts/franklin gothic book.ttf";
                    }
                    if (fontPath != null) {
                        Typeface custom_font = Typeface.createFromAsset(activity.getAssets(), fontPath);
                        owner.addressAutoComplete.setTypeface(custom_font);
                        owner.addressLine2Field.setTypeface(custom_font);
                        owner.cityField.setTypeface(custom_font);
                        owner.stateField.setTypeface(custom_font);
                        owner.zipField.setTypeface(custom_font);
                        doorNo.setTypeface(custom_font);
                        landNo.setTypeface(custom_font);
                        owner.shippingAddressField.setTypeface(custom_font);
                        owner.shippingCityField.setTypeface(custom_font);
                        owner.shippingZipField.setTypeface(custom_font);
                        tvPop.setTypeface(custom_font);
                    }

                }
                // Only the check button takes buttonFont; the dialog shows no other button that is
                // styled here.
                if ( !buttonFont.equalsIgnoreCase("")){
                    String fontPath = null;
                    if(buttonFont.equalsIgnoreCase("Arial")){
                        fontPath = "fonts/arial.ttf";
                    } else if(buttonFont.equalsIgnoreCase("Courier New")){
                        fontPath = "fonts/courier new.ttf";
                    } else if(buttonFont.equalsIgnoreCase("Georgia")){
                        fontPath = "fonts/georgia regular.ttf";
                    }else if(buttonFont.equalsIgnoreCase("Times New Roman")){
                        fontPath = "fonts/times new roman regular.ttf";
                    }else if(buttonFont.equalsIgnoreCase("Trebuchet MS")){
                        fontPath = "fonts/Trebuchet MS.ttf";
                    }else if(buttonFont.equalsIgnoreCase("Verdana")){
                        fontPath = "fonts/verdana regular.ttf";
                    }else if(buttonFont.equalsIgnoreCase("Cambria")){
                        fontPath = "fonts/cambria.ttf";
                    }else if(buttonFont.equalsIgnoreCase("Franklin Gothic Book")){
                        fontPath = "fonts/franklin gothic book.ttf";
                    }
                    if (fontPath != null) {
                        Typeface custom_font = Typeface.createFromAsset(activity.getAssets(), fontPath);
                        owner.deliveryCheckButton.setTypeface(custom_font);
                    }

                }

                // Each call parses fieldTextColor again; it must be a valid colour string, since
                // Color.parseColor throws on anything else.
                if ( !fieldTextColor.equalsIgnoreCase("")){
                    owner.addressAutoComplete.setTextColor(Color.parseColor(fieldTextColor));
                    owner.addressLine2Field.setTextColor(Color.parseColor(fieldTextColor));
                    owner.cityField.setTextColor(Color.parseColor(fieldTextColor));
                    owner.stateField.setTextColor(Color.parseColor(fieldTextColor));
                    owner.zipField.setTextColor(Color.parseColor(fieldTextColor));
                    doorNo.setTextColor(Color.parseColor(fieldTextColor));
                    landNo.setTextColor(Color.parseColor(fieldTextColor));
                    owner.shippingAddressField.setTextColor(Color.parseColor(fieldTextColor));
                    owner.shippingCityField.setTextColor(Color.parseColor(fieldTextColor));
                    owner.shippingZipField.setTextColor(Color.parseColor(fieldTextColor));
                }

                // Button text colour, background and alpha are applied only when a base background
                // is configured; buttonTextColor on its own is ignored.
                if (!buttonBackground.equalsIgnoreCase("")) {
                    if (!buttonTextColor.equalsIgnoreCase("")) owner.deliveryCheckButton.setTextColor(Color.parseColor(buttonTextColor));
                    android.graphics.drawable.Drawable gradientDrawable = AppUtils.buildButtonBackground(activity, buttonBackground, buttonStyle,8);
                    owner.deliveryCheckButton.setBackground(gradientDrawable);

                    if (pressedAlpha != null) {
                        if (!pressedAlpha.equalsIgnoreCase("")) {
                            AnimationHelper.fadeButton(Float.parseFloat(pressedAlpha),
                                    Float.parseFloat(pressedAlpha), true, owner.deliveryCheckButton);

                        }
                    }
                }

                // Swaps the check button to a pressed gradient on ACTION_DOWN and restores the
                // normal background, text colour and alpha on ACTION_UP or ACTION_CANCEL.
                // Returning false in every case leaves the event to the view's default handling,
                // so the click listener below still fires.
                owner.deliveryCheckButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override public boolean onTouch(View view, MotionEvent event) {
                        // With no base background there is nothing to restore, so touches pass
                        // through untouched.
                        if (buttonBackground.equalsIgnoreCase("")) return false;
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            owner.deliveryCheckButton.setBackground(AppUtils.buildGradientBackground(activity, buttonBackground, pressedBackground, 8));
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            if (!buttonTextColor.equalsIgnoreCase("")) owner.deliveryCheckButton.setTextColor(Color.parseColor(buttonTextColor));
                            owner.deliveryCheckButton.setBackground(AppUtils.buildButtonBackground(activity, buttonBackground, buttonStyle,8));

                            if (pressedAlpha != null) {
                                if (!pressedAlpha.equalsIgnoreCase("")) {

                                    AnimationHelper.fadeButton(Float.parseFloat(pressedAlpha),
                                            Float.parseFloat(pressedAlpha), true, owner.deliveryCheckButton);
                                }

                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP){
                            if (!buttonTextColor.equalsIgnoreCase("")) owner.deliveryCheckButton.setTextColor(Color.parseColor(buttonTextColor));
                            owner.deliveryCheckButton.setBackground(AppUtils.buildButtonBackground(activity, buttonBackground, buttonStyle,8));
                            if (pressedAlpha != null) {
                                if (!pressedAlpha.equalsIgnoreCase("")) {

                                    AnimationHelper.fadeButton(Float.parseFloat(pressedAlpha),
                                            Float.parseFloat(pressedAlpha), true, owner.deliveryCheckButton);
                                }
                            }
                        }
                        return false;
                    }
                });

                // owner.savedAddressNames must line up with the saved-address spinner's rows. An
                // entry fills the form and locks it; the placeholder row or an entry that cannot
                // be parsed unlocks it and clears the saved id.
                owner.savedAddressSpinner
                        .setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent,
                                                       View view, int position,
                                                       long id) {
                                if (!owner.savedAddressNames.get(position)
                                        .equalsIgnoreCase("-My Saved Address-")) {

                                    // Expected entry form: "label:line1, line2, city, state, zip,
                                    // id". Text after the first colon, up to any second colon, is
                                    // split on ", ". For example "Home:12 Main St, Apt 4,
                                    // Springfield, IL, 62701, 42" fills the five fields and sets
                                    // savedAddressId to "42".
                                    String tempSavedAddress = owner.savedAddressNames
                                            .get(position);
                                    if (tempSavedAddress.contains(":")) {
                                        tempSavedAddress = tempSavedAddress
                                                .split(":")[1];
                                    }
                                    if (tempSavedAddress.contains(",")) {
                                        try {
                                            String[] addressData = tempSavedAddress
                                                    .split(", ");

                                            owner.addressAutoComplete
                                                    .setText(addressData[0]);

                                            if (addressData[1].trim() == null) {
                                                owner.addressLine2Field.setText("");
                                            } else {
                                                owner.addressLine2Field
                                                        .setText(addressData[1]);
                                            }

                                            owner.cityField.setText(addressData[2]);
                                            owner.stateField.setText(addressData[3]);
                                            owner.zipField.setText(addressData[4]);
                                            doorNo.setText("");
                                            landNo.setText("");
                                            // Setting savedAddressId makes the check button skip
                                            // the door-number and landmark checks when the
                                            // currency is not "$".
                                            OrderSession.savedAddressId = addressData[5];

                                            // Saved values are made non-focusable so they cannot
                                            // be edited while the saved id is set; picking an
                                            // autocomplete suggestion or another row makes them
                                            // editable again.
                                            owner.addressAutoComplete
                                                    .setFocusable(false);

                                            owner.addressLine2Field.setFocusable(false);
                                            owner.cityField.setFocusable(false);
                                            owner.stateField.setFocusable(false);
                                            owner.zipField.setFocusable(false);
                                            doorNo.setFocusable(false);
                                            landNo.setFocusable(false);
                                            // Returning here skips the reset below, which would
                                            // otherwise clear the id just stored and unlock the
                                            // fields.
                                            return;

                                        } catch (Exception e) {
                                            // An entry with fewer than six ", "-separated parts
                                            // throws on indexing; fields already filled are
                                            // cleared and control falls through to the reset.
                                            owner.addressAutoComplete.setText("");
                                            owner.addressLine2Field.setText("");
                                            owner.cityField.setText("");
                                            owner.stateField.setText("");
                                            owner.zipField.setText("");
                                            doorNo.setText("");
                                            landNo.setText("");
                                        }
                                    } else {
                                        owner.addressAutoComplete.setText("");
                                        owner.addressLine2Field.setText("");
                                        owner.cityField.setText("");
                                        owner.stateField.setText("");
                                        owner.zipField.setText("");
                                        doorNo.setText("");
                                        landNo.setText("");
                                    }
                                }
                                // Reached for the placeholder row, for entries without a comma and
                                // for entries that fail to parse. setFocusableInTouchMode(true)
                                // also makes each view focusable again, undoing the
                                // setFocusable(false) calls above.
                                OrderSession.savedAddressId = null;

                                owner.addressAutoComplete
                                        .setFocusableInTouchMode(true);
                                owner.addressLine2Field
                                        .setFocusableInTouchMode(true);
                                owner.cityField
                                        .setFocusableInTouchMode(true);
                                owner.stateField
                                        .setFocusableInTouchMode(true);
                                owner.zipField.setFocusableInTouchMode(true);
                                doorNo.setFocusableInTouchMode(true);
                                landNo.setFocusableInTouchMode(true);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                // Starts the owner's location-permission flow; any exception is only logged, so
                // the dialog stays open.
                owner.searchAddressButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            owner.requestLocationPermission(activity);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                });

                // Validates whichever form is visible and hands a complete address to the adapter.
                // The keyboard is hidden first so that error popups and toasts are not covered.
                owner.deliveryCheckButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        InputMethodManager imm =
                                (InputMethodManager)
                                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(owner.deliveryCheckButton.getWindowToken(), 0);

                        // Shipping checks stop at the first failure, in this order: order type,
                        // address, country, state, city, zip presence, then a zip length of
                        // exactly 5. Only then is popupEnabled reset and loadShippingPricesByIndex
                        // called with the dialog and item position.
                        if (shippingAddress.getVisibility() == View.VISIBLE) {
                            if (owner.spareText3
                                    .equalsIgnoreCase("-Select Order Type-")) {
                                ToastHelper.show(activity,
                                        "Select Order Type", fieldFont);
                                return;
                            }
                            if (TextLengthUtil.trimmedLength(owner.shippingAddressField) == 0) {
                                owner.shippingAddressField.setError(Html
                                        .fromHtml("<font color='red'>Enter Address</font>"));
                                return;
                            }
                            if (owner.spareText1
                                    .equalsIgnoreCase("Select Country")) {
                                ToastHelper.show(activity,
                                        "Select Country", fieldFont);
                                return;
                            }
                            if (owner.spareText2.equalsIgnoreCase("Select State")) {
                                ToastHelper.show(activity,
                                        "Select State", fieldFont);
                                return;
                            }
                            if (FieldValidator.length(owner.shippingCityField) == 0) {
                                owner.shippingCityField.setError(Html
                                        .fromHtml("<font color='red'>Enter City</font>"));
                                return;
                            }
                            if (FieldValidator.length(owner.shippingZipField) == 0) {
                                owner.shippingZipField.setError(Html
                                        .fromHtml("<font color='red'>Enter Zip</font>"));
                                return;
                            }
                            // For example, "62701" passes and "627" sets "Enter Valid Zip"; the
                            // shipping branch then returns without falling into the delivery
                            // checks.
                            if (FieldValidator.length(owner.shippingZipField) == 5) {

                                owner.popupEnabled = true;
                                FoodMenuAdapter.loadShippingPricesByIndex(owner, activity, owner.locationId,
                                        owner.spareText1, owner.spareText2,
                                        owner.orderDialog, groupPosition,
                                        childPosition, owner.shippingAddressField.getText()
                                                .toString(),
                                        owner.shippingCityField.getText()
                                                .toString(),
                                        owner.shippingZipField.getText()
                                                .toString());

                            } else {
                                owner.shippingZipField.setError(Html
                                        .fromHtml("<font color='red'>Enter Valid Zip</font>"));
                            }
                            return;
                        }
                        // Delivery checks set an error on every empty field without returning, so
                        // all missing fields are flagged at once; the task starts only if the
                        // combined condition below holds.
                        OrderSession.instance();
                        if (TextLengthKt.textLength(owner.addressAutoComplete) == 0) {
                            owner.addressAutoComplete.setError(Html
                                    .fromHtml("<font color='red'>Enter Line1</font>"));
                        }
                        if (FieldValidator.length(owner.cityField) == 0) {
                            owner.cityField.setError(Html
                                    .fromHtml("<font color='red'>Enter City</font>"));
                        }
                        if (FieldValidator.length(owner.stateField) == 0) {
                            owner.stateField.setError(Html
                                    .fromHtml("<font color='red'>Enter State</font>"));
                        }

                        // The restaurant currency picks the rule set: "$", which is also the
                        // default when nothing is stored, requires a 5-character zip, while any
                        // other currency checks door number and landmark instead.
                        String currencySymbol1 = owner.orderActivity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE)
                                .getString("Currency", "$");

                        if (currencySymbol1.equalsIgnoreCase("$")) {
                            if (FieldValidator.length(owner.zipField) == 0) {
                                owner.zipField.setError(Html
                                        .fromHtml("<font color='red'>Enter Zip</font>"));
                            }

                            if (TextLengthKt.textLength(owner.addressAutoComplete) != 0 &&
                                    FieldValidator.length(owner.cityField) != 0 &&
                                    FieldValidator.length(owner.stateField) != 0) {

                                if (FieldValidator.length(owner.zipField) == 5) {

                                    owner.new ChildDeliveryCheckTask(
                                            owner.addressAutoComplete.getText().toString(),
                                            owner.cityField.getText().toString(),
                                            owner.stateField.getText().toString(),
                                            owner.zipField.getText().toString(),
                                            owner.locationId, groupPosition, childPosition, activity,
                                            doorNo.getText().toString(),
                                            landNo.getText().toString(),
                                            owner.addressLine2Field.getText().toString()
                                    ).execute();
                                } else {
                                    owner.zipField.setError(Html
                                            .fromHtml("<font color='red'>Enter Valid Zip</font>"));
                                }
                            }
                        } else {
                            // Outside the "$" branch the zip field is passed as entered, with no
                            // length test.
                            if(OrderSession.savedAddressId!=null){
                                // a saved address needs no door number or landmark
                                if (TextLengthKt.textLength(owner.addressAutoComplete) != 0 &&
                                        FieldValidator.length(owner.cityField) != 0 &&
                                        FieldValidator.length(owner.stateField) != 0) {
                                    owner.new ChildDeliveryCheckTask(
                                            owner.addressAutoComplete.getText().toString(),
                                            owner.cityField.getText().toString(),
                                            owner.stateField.getText().toString(),
                                            owner.zipField.getText().toString(),
                                            owner.locationId, groupPosition, childPosition, activity,
                                            doorNo.getText().toString(),
                                            landNo.getText().toString(),
                                            owner.addressLine2Field.getText().toString()
                                    ).execute();
                                }
                            } else {
                                // Without a saved address, door number and landmark become
                                // required, and both are flagged before the combined check.
                                if (FieldValidator.length(doorNo) == 0) {
                                    doorNo.setError(Html
                                            .fromHtml("<font color='red'>Enter Door Number</font>"));
                                }
                                if (FieldValidator.length(landNo) == 0) {
                                    landNo.setError(Html
                                            .fromHtml("<font color='red'>Enter Landmark</font>"));
                                }

                                if (TextLengthKt.textLength(owner.addressAutoComplete) != 0 &&
                                        FieldValidator.length(doorNo) != 0 &&
                                        FieldValidator.length(owner.cityField) != 0 &&
                                        FieldValidator.length(owner.stateField) != 0 &&
                                        FieldValidator.length(landNo) != 0) {
                                    owner.new ChildDeliveryCheckTask(
                                            owner.addressAutoComplete.getText().toString(),
                                            owner.cityField.getText().toString(),
                                            owner.stateField.getText().toString(),
                                            owner.zipField.getText().toString(),
                                            owner.locationId, groupPosition, childPosition, activity,
                                            doorNo.getText().toString(),
                                            landNo.getText().toString(),
                                            owner.addressLine2Field.getText().toString()
                                    ).execute();
                                }
                            }
                        }

                    }


                });

                // Created only after all the views are bound and listeners attached; being
                // non-cancelable, it closes only through the dismiss calls in the listeners.
                owner.orderDialog = owner.orderDialogBuilder.create();
                owner.orderDialog.setCancelable(false);
                owner.orderDialog.show();
                owner.orderDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        owner.orderDialog.dismiss();
                    }
                });

                // Closing from the icon hides the keyboard and resets popupEnabled, so the next
                // click on a menu item builds the dialog again.
                owner.closeAlertButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        InputMethodManager imm =
                                (InputMethodManager)
                                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(owner.closeAlertButton.getWindowToken(), 0);
                        owner.popupEnabled = true;
                        owner.orderDialog.dismiss();
                    }
                });
            }
        }
    }
}
