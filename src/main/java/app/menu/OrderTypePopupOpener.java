/*
 * Builds and shows the modal popup where a customer picks an order type before a menu item opens,
 * and wires every control in it. A click first checks connectivity and the controller's
 * popupEnabled flag. It then inflates the layout, stores most of its views in fields of the
 * FoodMenuAdapter controller so the controller's static helpers and tasks receive them later, and
 * applies the style strings given to the constructor. Picking an order type either opens the item
 * at orderPosition at once or reveals a delivery or shipping address form. That form's check
 * button validates the input and hands it to FoodMenuAdapter.loadShippingPrices or a
 * GroupDeliveryCheckTask, with choices shared through the controller, the static fields of
 * OrderSession and the ORDERTYPE preferences.
 */
package app.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import caltaDex.BusinessApp.UI.SoulWaffle.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;

/**
 * Click listener holding one item position plus the style settings for the popup; each click
 * builds a fresh dialog and rebinds the controller's view fields, so nothing from an earlier popup
 * is reused.
 */
public class OrderTypePopupOpener implements View.OnClickListener {
    /**
     * Adapter whose fields hold the popup's views, the current selections and the dialog itself;
     * every listener below reads and writes through it.
     */
    public final FoodMenuAdapter controller;
    /**
     * Activity used to inflate the layout, load font assets, read preferences, hide the keyboard
     * and host the dialog.
     */
    public final FoodOrdering activity;
    /**
     * Index passed to controller.getGroupItem when the chosen order type lets the item open, and
     * handed on to the delivery and shipping checks.
     */
    public final int orderPosition;
    /**
     * Compared case-insensitively with "true": that value shows and styles the header text, while
     * any other value, empty included, hides it and uses the default header background. It is
     * dereferenced on every click, so it must not be null.
     */
    public final String sectionBarEnabled;
    /**
     * Header background colour string, applied only when sectionBarEnabled is "true" and this
     * value is non-empty.
     */
    public final String headerBackground;
    /**
     * Font name for the header text; eight recognised names map to files under fonts/ in the
     * assets, and any other name leaves the typeface unchanged.
     */
    public final String headerFont;
    /**
     * Colour for the header text and the close icon tint; passed to Color.parseColor, which throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public final String headerTextColor;
    /**
     * Header background used when the section bar is off or unset, paired with the zero elevation
     * dimension.
     */
    public final String headerBackgroundDefault;
    /**
     * Font name for the address fields and the pick-up text, mapped like headerFont; dereferenced
     * on every click, so it must not be null.
     */
    public final String fieldFont;
    /**
     * Font name for the check button, mapped like headerFont; dereferenced on every click, so it
     * must not be null.
     */
    public final String buttonFont;
    /**
     * Text colour applied to every address entry field when non-empty; must not be null.
     */
    public final String fieldTextColor;
    /**
     * Start colour of the check button background; when empty none of the button styling at build
     * time runs, though the touch listener still passes it to AppUtils.
     */
    public final String buttonBackground;
    /**
     * Check button text colour, set at build time and again when a touch ends or is cancelled.
     */
    public final String buttonTextColor;
    /**
     * Second colour passed with buttonBackground to AppUtils.buildButtonBackground for the
     * button's resting look.
     */
    public final String buttonBackgroundEnd;
    /**
     * Opacity as a decimal string parsed with Float.parseFloat; the only style string checked for
     * null, and a non-numeric value throws NumberFormatException.
     */
    public final String buttonAlpha;
    /**
     * Colour paired with buttonBackground in the gradient shown while the button is held down.
     */
    public final String buttonPressedBackground;

    /**
     * Stores the controller, host activity, item position and style strings; nothing is read or
     * built until onClick runs.
     */
    public OrderTypePopupOpener(FoodMenuAdapter controller, FoodOrdering activity, int orderPosition, String sectionBarEnabled, String headerBackground, String headerFont, String headerTextColor, String headerBackgroundDefault, String fieldFont, String buttonFont, String fieldTextColor, String buttonBackground, String buttonTextColor, String buttonBackgroundEnd, String buttonAlpha, String buttonPressedBackground) {
        this.controller = controller;
        this.activity = activity;
        this.orderPosition = orderPosition;
        this.sectionBarEnabled = sectionBarEnabled;
        this.headerBackground = headerBackground;
        this.headerFont = headerFont;
        this.headerTextColor = headerTextColor;
        this.headerBackgroundDefault = headerBackgroundDefault;
        this.fieldFont = fieldFont;
        this.buttonFont = buttonFont;
        this.fieldTextColor = fieldTextColor;
        this.buttonBackground = buttonBackground;
        this.buttonTextColor = buttonTextColor;
        this.buttonBackgroundEnd = buttonBackgroundEnd;
        this.buttonAlpha = buttonAlpha;
        this.buttonPressedBackground = buttonPressedBackground;
    }

    /**
     * Does nothing unless Internet_Service.isConnected is set; otherwise it cancels the shared
     * loading dialog and, if controller.popupEnabled is true, builds and shows the order type
     * popup. popupEnabled is not cleared here; several paths below that dismiss the dialog
     * themselves set it back to true.
     */
    @Override
    public void onClick(View v) {
        if (Internet_Service.isConnected) {
            // LoadingDialog.dialog is a static dialog, cancelled whether or not the popup then
            // opens.
            LoadingDialog.dialog.cancel();
            if (controller.popupEnabled) {
                // A new builder on each click, kept on the controller, so the dialog and its views
                // never carry state over from a previous popup.
                controller.orderDialogBuilder = new AlertDialog.Builder(activity);

                // Inflated with a null parent because the view becomes the dialog's content rather
                // than part of the activity layout.
                View loactionViewpoup = activity.getLayoutInflater().inflate(R.layout.order_type_popup, null);
                controller.orderDialogBuilder.setView(loactionViewpoup);
                // Sets the height of the activity's own window, not the dialog's, to MATCH_PARENT
                // before the dialog is shown.
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                activity.getWindow().setAttributes(layoutParams);

                // This view only receives the field font below.
                TextView shaiftPickUpTextView = (TextView) loactionViewpoup.findViewById(R.id.shiftPickUp);
                // These lookups overwrite the controller's view fields, so from this click on they
                // point at this popup's views; helpers such as loadSavedAddresses, loadCountries
                // and loadStates receive the controller carrying them.
                controller.addressAutoComplete = (CustomAutoCompleteTextView) loactionViewpoup.findViewById(R.id.DZoneLine1);
                controller.addressLine2Field = (EditText) loactionViewpoup.findViewById(R.id.DZoneLine2);
                controller.cityField = (EditText) loactionViewpoup.findViewById(R.id.DZoneCity);
                controller.stateField = (EditText) loactionViewpoup.findViewById(R.id.DZoneState);
                controller.zipField = (EditText) loactionViewpoup.findViewById(R.id.DZoneZip);
                // Door number and landmark fields are local to this click; only the listeners
                // below capture them.
                final EditText doorNoEditText = (EditText) loactionViewpoup.findViewById(R.id.DZoneDoorNo);
                final EditText landMarkEditText = (EditText) loactionViewpoup.findViewById(R.id.DZoneLandMark);
                final LinearLayout deliveryAddress = (LinearLayout) loactionViewpoup.findViewById(R.id.delivery_address_check);
                final LinearLayout shippingAddress = (LinearLayout) loactionViewpoup.findViewById(R.id.Shipping_address_check);
                controller.shippingAddressField = (EditText) loactionViewpoup.findViewById(R.id.ShippingAddress);
                controller.shippingCountrySpinner = (Spinner) loactionViewpoup.findViewById(R.id.ShippingCountry);
                controller.shippingStateSpinner = (Spinner) loactionViewpoup.findViewById(R.id.ShippingState);
                controller.shippingCityField = (EditText) loactionViewpoup.findViewById(R.id.ShippingCity);
                controller.shippingZipField =(EditText) loactionViewpoup.findViewById(R.id.ShippingZip) ;
                controller.deliveryCheckButton = (Button) loactionViewpoup.findViewById(R.id.DZoneCheckBtn);

                // The header text is retitled for delivery and styled by the customization block.
                final TextView headerTextView = (TextView) loactionViewpoup.findViewById(R.id.textView1);
                controller.orderTypeSpinner = (Spinner) loactionViewpoup.findViewById(R.id.order_type_spinner);

                // Fills the order type spinner for controller.locationId before its listener is
                // attached.
                controller.fillOrderTypes(controller.locationId, controller.orderTypeSpinner, activity);
                // All address sections start hidden; only an order type choice in the listener
                // below reveals one of them.
                deliveryAddress.setVisibility(View.GONE);
                shippingAddress.setVisibility(View.GONE);
                controller.deliveryCheckButton.setVisibility(View.GONE);
                // Reacts to an order type choice. The name and id come from the chosen row's
                // views, and an empty name or the "-Select Order Type-" placeholder does nothing.
                // When the id matches the constant below, the name picks the path: "Delivery" and
                // "Shipping" reveal their forms and any other name is handled as pick-up. Any
                // other id closes the popup at once and opens the item. controller.orderDialog is
                // read here, so it must be assigned before a selection event arrives.
                controller.orderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        // spareText3 keeps the selected type name; the check button later tests it
                        // against the placeholder.
                        controller.spareText3 = ((TextView) arg1.findViewById(R.id.customOrderTypename)).getText().toString();
                        String orderTypeId = ((TextView) arg1.findViewById(R.id.customOrderTypeId)).getText().toString();
                        if (!TextUtils.isEmpty(controller.spareText3) && !controller.spareText3.equalsIgnoreCase("-Select Order Type-")) {
                            // Only an id equal to this constant string, compared
                            // case-insensitively, lets the name choose a form.
                            if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                if (controller.spareText3.equalsIgnoreCase("Delivery")) {
                                    // Shows the delivery form and check button, retitles the
                                    // header and has FoodMenuAdapter fill the saved address
                                    // spinner.
                                    deliveryAddress.setVisibility(View.VISIBLE);
                                    shippingAddress.setVisibility(View.GONE);
                                    controller.deliveryCheckButton.setVisibility(View.VISIBLE);
                                    headerTextView.setText("Will they Delivery to me ?");
                                    FoodMenuAdapter.loadSavedAddresses(controller, activity);
                                } else if (controller.spareText3.equalsIgnoreCase("Shipping")) {
                                    deliveryAddress.setVisibility(View.GONE);
                                    // Shows the shipping form and check button; loadCountries
                                    // fills the country spinner, whose listener then drives the
                                    // state spinner.
                                    shippingAddress.setVisibility(View.VISIBLE);
                                    controller.deliveryCheckButton.setVisibility(View.VISIBLE);
                                    FoodMenuAdapter.loadCountries(controller, controller.locationId, activity, controller.shippingCountrySpinner);
                                } else {
                                    // Pick-up: the popup closes and popupEnabled is restored so
                                    // the next click can open a new popup.
                                    controller.popupEnabled = true;
                                    controller.orderDialog.dismiss();
                                    OrderSession.instance();
                                    // Writes "PickUp" under the ORDERTYPE key of the ORDERTYPE
                                    // preferences file; apply() writes to disk asynchronously.
                                    SharedPreferences orderTypePickUp = controller.orderActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = orderTypePickUp.edit();
                                    editor.putString("ORDERTYPE", "PickUp");
                                    editor.apply();
                                    // Opens the tapped item; in this branch the session name and
                                    // id below are written only after this call returns.
                                    controller.openItemDetails(controller.getGroupItem(orderPosition));
                                }
                                // Runs for all three named cases; instance() is called but its
                                // result is not used, only the static fields are written.
                                OrderSession.instance();
                                OrderSession.orderTypeName = controller.spareText3;
                                OrderSession.orderTypeId = orderTypeId;
                            } else {
                                // Any id other than the constant skips the forms: the type is
                                // stored as "PickUp", the session name and id are set, and only
                                // then is the item opened.
                                controller.popupEnabled = true;
                                controller.orderDialog.dismiss();
                                SharedPreferences orderTypePickUp = controller.orderActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = orderTypePickUp.edit();
                                edit.putString("ORDERTYPE", "PickUp");
                                edit.apply();
                                OrderSession.instance();
                                OrderSession.orderTypeName = controller.spareText3;
                                OrderSession.orderTypeId = orderTypeId;
                                controller.openItemDetails(controller.getGroupItem(orderPosition));
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });


                // Country choice: the position indexes controller.countryNames, so that list must
                // line up with the spinner's items; each real country reloads the state spinner
                // through loadStates.
                controller.shippingCountrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        controller.spareText1 = controller.countryNames.get(arg2);
                        // The "Select Country" entry is still stored in spareText1 but loads no
                        // states, which lets the check button detect it.
                        if (!controller.spareText1.equalsIgnoreCase("Select Country"))
                            FoodMenuAdapter.loadStates(controller, controller.locationId, activity, controller.shippingStateSpinner, controller.spareText1);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
                controller.shippingStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        // The position indexes controller.stateNames; spareText2 is later tested
                        // against "Select State" and passed to loadShippingPrices.
                        controller.spareText2 = controller.stateNames.get(arg2);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

                PlaceAutocompleteAdapter adapter = new PlaceAutocompleteAdapter(controller.orderActivity, R.layout.autocomplete_list_item);
                controller.addressAutoComplete.setAdapter(adapter);
                controller.addressAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        // A picked suggestion is a new address, so any saved address id is
                        // dropped.
                        OrderSession.savedAddressId = null;
                        controller.zipField.setText("");
                        controller.cityField.setText("");
                        controller.stateField.setText("");
                        controller.addressAutoComplete.setText("");
                        // Undoes the lock set when a saved address was chosen;
                        // setFocusableInTouchMode(true) also makes each view focusable.
                        controller.addressAutoComplete.setFocusableInTouchMode(true);
                        controller.addressLine2Field.setFocusableInTouchMode(true);
                        controller.cityField.setFocusableInTouchMode(true);
                        controller.stateField.setFocusableInTouchMode(true);
                        controller.zipField.setFocusableInTouchMode(true);

                        // The tapped row is cast to TextView; its text is the full suggestion.
                        String address = ((TextView) arg1).getText().toString();
                        String addrLine = address;
                        try {

                            String[] splitvalues = address.split(",");
                            controller.addressAutoComplete.setText("");
                            if (splitvalues.length == 1) {
                                controller.addressAutoComplete.setText(address);
                            }
                            if (splitvalues.length == 2) {
                                addrLine = address.substring(0, address.lastIndexOf(","));
                                controller.addressAutoComplete.setText(addrLine);
                            }
                            // The last part is dropped; the parts before it fill state, city and line 1
                            if (splitvalues.length == 3) {
                                String addressStr = address.substring(0, address.lastIndexOf(","));
                                String zip = addressStr.substring(addressStr.lastIndexOf(",") + 1);

                                String city = addressStr.substring(0, addressStr.lastIndexOf(","));
                                String cityIn = city.substring(city.lastIndexOf(",") + 1);


                                controller.cityField.setText(cityIn.trim());
                                controller.stateField.setText(zip.trim());

                            }
                            if (splitvalues.length > 3) {
                                String addressStr = address.substring(0, address.lastIndexOf(","));
                                String zip = addressStr.substring(addressStr.lastIndexOf(",") + 1);

                                String city = addressStr.substring(0, addressStr.lastIndexOf(","));
                                String cityIn = city.substring(city.lastIndexOf(",") + 1);

                                String addressIn = city.substring(0, city.lastIndexOf(","));

                                controller.addressAutoComplete.setText(addressIn);
                                controller.cityField.setText(cityIn.trim());
                                controller.stateField.setText(zip.trim());

                            }
                        } catch (Exception ex) {
                            // A substring failure is only printed; fields keep whatever was set
                            // before it.
                            ex.printStackTrace();
                        }


                    }

                });

                // More popup views kept on the controller; the close icon is tinted with the
                // header colour below.
                controller.searchAddressButton = (ImageView) loactionViewpoup.findViewById(R.id.DZonesearchaddress);
                controller.savedAddressLayout = (RelativeLayout) loactionViewpoup.findViewById(R.id.saved_address_layout);
                controller.savedAddressSpinner = (Spinner) loactionViewpoup.findViewById(R.id.MySavedAddress);
                final RelativeLayout linearLayout = (RelativeLayout) loactionViewpoup.findViewById(R.id.relativelayout1);
                controller.closeAlertButton = (ImageView) loactionViewpoup.findViewById(R.id.closealert);

                //------------------------------------------------------Customization Settings-----------------------------------------------------//

                if (!sectionBarEnabled.equalsIgnoreCase("")) {
                    // Header from constructor strings: with the section bar on, the text shows
                    // with its background, elevation, font and colour; otherwise the text is
                    // hidden and the default background gets the zero elevation.
                    if (sectionBarEnabled.equalsIgnoreCase("true")) {
                        headerTextView.setVisibility(View.VISIBLE);

                        if (!headerBackground.equalsIgnoreCase("")) {
                            linearLayout.setBackground(AppUtils.buildSolidBackground(headerBackground));
                            linearLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
                        }

                        if (!headerFont.equalsIgnoreCase("")) {
                            // The eight recognised names map to asset paths; the same mapping is
                            // repeated below for the header, the fields and the button.
                            String font_path = null;
                            if (headerFont.equalsIgnoreCase("Arial")) {
                                font_path = "fonts/arial.ttf";
                            } else if (headerFont.equalsIgnoreCase("Courier New")) {
                                font_path = "fonts/courier new.ttf";
                            } else if (headerFont.equalsIgnoreCase("Georgia")) {
                                font_path = "fonts/georgia regular.ttf";
                            } else if (headerFont.equalsIgnoreCase("Times New Roman")) {
                                font_path = "fonts/times new roman regular.ttf";
                            } else if (headerFont.equalsIgnoreCase("Trebuchet MS")) {
                                font_path = "fonts/Trebuchet MS.ttf";
                            } else if (headerFont.equalsIgnoreCase("Verdana")) {
                                font_path = "fonts/verdana regular.ttf";
                            } else if (headerFont.equalsIgnoreCase("Cambria")) {
                                font_path = "fonts/cambria.ttf";
                            } else if (headerFont.equalsIgnoreCase("Franklin Gothic Book")) {
                                font_path = "fonts/franklin gothic book.ttf";
                            }
                            // An unknown font name leaves font_path null and the typeface as laid
                            // out.
                            if (font_path != null) {
                                Typeface tf = Typeface.createFromAsset(activity.getAssets(), font_path);
                                headerTextView.setTypeface(tf);
                            }
                        }
                        // The same colour tints the close icon with PorterDuff MULTIPLY so it
                        // matches the header text.
                        if (!headerTextColor.equalsIgnoreCase("")) {
                            headerTextView.setTextColor(Color.parseColor(headerTextColor));
                            controller.closeAlertButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                        }

                    } else {
                        // INVISIBLE keeps the text's space in the layout but does not draw it.
                        headerTextView.setVisibility(View.INVISIBLE);
                        if (!headerBackgroundDefault.equalsIgnoreCase("")) {
                            linearLayout.setBackground(AppUtils.buildSolidBackground(headerBackgroundDefault));
                            linearLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                        }
                    }
                } else {
                    headerTextView.setVisibility(View.INVISIBLE);
                    if (!headerBackgroundDefault.equalsIgnoreCase("")) {
                        linearLayout.setBackground(AppUtils.buildSolidBackground(headerBackgroundDefault));
                        linearLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                    }
                }

                // Saved menu colours in "MenuColorssettings1" take over when its "Length" entry is
                // non-zero; a missing entry reads as 0.
                SharedPreferences MenuColorssettings = activity.getSharedPreferences(
                        "MenuColorssettings1", Context.MODE_PRIVATE);
                int length = MenuColorssettings.getInt("Length", 0);
                if (length != 0) {
                    if (!sectionBarEnabled.equalsIgnoreCase("")) {
                        if (sectionBarEnabled.equalsIgnoreCase("true")) {
                            // With the section bar on, non-empty saved colours replace the header
                            // text colour, close icon tint and background set above.
                            String sectionBarColor = MenuColorssettings
                                    .getString("SectionBarColor", "");
                            String sectionBarTextColor = MenuColorssettings
                                    .getString("SectionBarTextColor", "");

                            if (!sectionBarTextColor.equalsIgnoreCase("")) {
                                headerTextView.setTextColor(Color
                                        .parseColor(sectionBarTextColor));
                                controller.closeAlertButton.setColorFilter(Color
                                        .parseColor(sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                            }
                            if (!sectionBarColor.equalsIgnoreCase("")) {
                                linearLayout.setBackground(AppUtils.buildSolidBackground(sectionBarColor));
                                linearLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
                            }
                        } else {
                            // Section bar off or unset: header text and close icon are forced to
                            // black over any earlier colour.
                            headerTextView.setTextColor(Color.parseColor("#000000"));
                            controller.closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        headerTextView.setTextColor(Color.parseColor("#000000"));
                        controller.closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    // No saved colours: header text and icon turn black unless the section bar is
                    // "true", and the header font is applied whatever the section bar setting.
                    if (!sectionBarEnabled.equalsIgnoreCase("")) {
                        if (!sectionBarEnabled.equalsIgnoreCase("true")) {
                            headerTextView.setTextColor(Color.parseColor("#000000"));
                            controller.closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        headerTextView.setTextColor(Color.parseColor("#000000"));
                        controller.closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }


                    if (!headerFont.equalsIgnoreCase("")) {
                        String font_path = null;
                        if (headerFont.equalsIgnoreCase("Arial")) {
                            font_path = "fonts/arial.ttf";
                        } else if (headerFont.equalsIgnoreCase("Courier New")) {
                            font_path = "fonts/courier new.ttf";
                        } else if (headerFont.equalsIgnoreCase("Georgia")) {
                            font_path = "fonts/georgia regular.ttf";
                        } else if (headerFont.equalsIgnoreCase("Times New Roman")) {
                            font_path = "fonts/times new roman regular.ttf";
                        } else if (headerFont.equalsIgnoreCase("Trebuchet MS")) {
                            font_path = "fonts/Trebuchet MS.ttf";
                        } else if (headerFont.equalsIgnoreCase("Verdana")) {
                            font_path = "fonts/verdana regular.ttf";
                        } else if (headerFont.equalsIgnoreCase("Cambria")) {
                            font_path = "fonts/cambria.ttf";
                        } else if (headerFont.equalsIgnoreCase("Franklin Gothic Book")) {
                            font_path = "fonts/franklin gothic book.ttf";
                        }
                        if (font_path != null) {
                            Typeface tf = Typeface.createFromAsset(activity.getAssets(), font_path);
                            headerTextView.setTypeface(tf);
                        }
                    }
                }
                // The field font goes to every address entry field and to the pick-up text view.
                if (!fieldFont.equalsIgnoreCase("")) {
                    String fontFields = null;
                    if (fieldFont.equalsIgnoreCase("Arial")) {
                        fontFields = "fonts/arial.ttf";
                    } else if (fieldFont.equalsIgnoreCase("Courier New")) {
                        fontFields = "fonts/courier new.ttf";
                    } else if (fieldFont.equalsIgnoreCase("Georgia")) {
                        fontFields = "fonts/georgia regular.ttf";
                    } else if (fieldFont.equalsIgnoreCase("Times New Roman")) {
                        fontFields = "fonts/times new roman regular.ttf";
                    } else if (fieldFont.equalsIgnoreCase("Trebuchet MS")) {
                        fontFields = "fonts/Trebuchet MS.ttf";
                    } else if (fieldFont.equalsIgnoreCase("Verdana")) {
                        fontFields = "fonts/verdana regular.ttf";
                    } else if (fieldFont.equalsIgnoreCase("Cambria")) {
                        fontFields = "fonts/cambria.ttf";
                    } else if (fieldFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontFields = "fonts/franklin gothic book.ttf";
                    }

                    if (fontFields != null) {
                        Typeface tf = Typeface.createFromAsset(activity.getAssets(), fontFields);
                        controller.addressAutoComplete.setTypeface(tf);
                        controller.addressLine2Field.setTypeface(tf);
                        controller.cityField.setTypeface(tf);
                        controller.stateField.setTypeface(tf);
                        controller.zipField.setTypeface(tf);
                        doorNoEditText.setTypeface(tf);
                        landMarkEditText.setTypeface(tf);
                        controller.shippingAddressField.setTypeface(tf);
                        controller.shippingCityField.setTypeface(tf);
                        controller.shippingZipField.setTypeface(tf);
                        shaiftPickUpTextView.setTypeface(tf);
                    }
                }

                // tp holds the button typeface, or stays null when no known font was given.
                Typeface tp = null;
                if (!buttonFont.equalsIgnoreCase("")) {
                    String buttonFonts = null;
                    if (buttonFont.equalsIgnoreCase("Arial")) {
                        buttonFonts = "fonts/arial.ttf";
                    } else if (buttonFont.equalsIgnoreCase("Courier New")) {
                        buttonFonts = "fonts/courier new.ttf";
                    } else if (buttonFont.equalsIgnoreCase("Georgia")) {
                        buttonFonts = "fonts/georgia regular.ttf";
                    } else if (buttonFont.equalsIgnoreCase("Times New Roman")) {
                        buttonFonts = "fonts/times new roman regular.ttf";
                    } else if (buttonFont.equalsIgnoreCase("Trebuchet MS")) {
                        buttonFonts = "fonts/Trebuchet MS.ttf";
                    } else if (buttonFont.equalsIgnoreCase("Verdana")) {
                        buttonFonts = "fonts/verdana regular.ttf";
                    } else if (buttonFont.equalsIgnoreCase("Cambria")) {
                        buttonFonts = "fonts/cambria.ttf";
                    } else if (buttonFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        buttonFonts = "fonts/franklin gothic book.ttf";
                    }
                    if (buttonFonts != null) {
                        tp = Typeface.createFromAsset(activity.getAssets(), buttonFonts);
                        controller.deliveryCheckButton.setTypeface(tp);
                    }
                }

                // Each field parses fieldTextColor on its own; an unparsable value throws before
                // any field is coloured.
                if (!fieldTextColor.equalsIgnoreCase("")) {
                    controller.addressAutoComplete.setTextColor(Color.parseColor(fieldTextColor));
                    controller.addressLine2Field.setTextColor(Color.parseColor(fieldTextColor));
                    controller.cityField.setTextColor(Color.parseColor(fieldTextColor));
                    controller.stateField.setTextColor(Color.parseColor(fieldTextColor));
                    controller.zipField.setTextColor(Color.parseColor(fieldTextColor));
                    doorNoEditText.setTextColor(Color.parseColor(fieldTextColor));
                    landMarkEditText.setTextColor(Color.parseColor(fieldTextColor));
                    controller.shippingAddressField.setTextColor(Color.parseColor(fieldTextColor));
                    controller.shippingCityField.setTextColor(Color.parseColor(fieldTextColor));
                    controller.shippingZipField.setTextColor(Color.parseColor(fieldTextColor));
                }

                // Button styling runs only with a non-empty start colour; the text colour inside
                // it is optional.
                if (!buttonBackground.equalsIgnoreCase("")) {
                    if (!buttonTextColor.equalsIgnoreCase("")) controller.deliveryCheckButton.setTextColor(Color.parseColor(buttonTextColor));
                    controller.deliveryCheckButton.setBackground(AppUtils.buildButtonBackground(activity, buttonBackground, buttonBackgroundEnd, 8));
                    // AnimationHelper.fadeButton receives the same parsed value as both of its
                    // first two arguments.
                    if (buttonAlpha!=null && !buttonAlpha.equalsIgnoreCase("")) {
                        AnimationHelper.fadeButton(Float.parseFloat(buttonAlpha),Float.parseFloat(buttonAlpha),true, controller.deliveryCheckButton);
                    }
                }

                // Swaps backgrounds by touch phase: down shows the pressed gradient, while up and
                // cancel restore text colour, resting background and alpha. The AlphaAnimation
                // runs from alpha to the same alpha with fill-after, so the button stays at that
                // opacity.
                controller.deliveryCheckButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            controller.deliveryCheckButton.setBackground(AppUtils.buildGradientBackground(activity, buttonBackground, buttonPressedBackground, 8));
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            if (!TextUtils.isEmpty(buttonTextColor)) {
                                controller.deliveryCheckButton.setTextColor(Color.parseColor(buttonTextColor));
                            }
                            controller.deliveryCheckButton.setBackground(AppUtils.buildButtonBackground(activity, buttonBackground, buttonBackgroundEnd, 8));
                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                float alpha = Float.parseFloat(buttonAlpha);
                                AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                                animation.setFillAfter(true);
                                controller.deliveryCheckButton.startAnimation(animation);
                            }

                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (!TextUtils.isEmpty(buttonTextColor)) {
                                controller.deliveryCheckButton.setTextColor(Color.parseColor(buttonTextColor));
                            }
                            controller.deliveryCheckButton.setBackground(AppUtils.buildButtonBackground(activity, buttonBackground, buttonBackgroundEnd, 8));
                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                float alpha = Float.parseFloat(buttonAlpha);
                                AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                                animation.setFillAfter(true);
                                controller.deliveryCheckButton.startAnimation(animation);
                            }
                        }
                        // Returning false leaves the event unconsumed, so the click listener below
                        // still runs.
                        return false;
                    }
                });


                controller.savedAddressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        // The position indexes controller.savedAddressNames, so that list must
                        // line up with the spinner's items.
                        if (!controller.savedAddressNames.get(arg2).equalsIgnoreCase("-My Saved Address-")) {
                            String savedAddress = controller.savedAddressNames.get(arg2);
                            // Only the text between the first and second colon is kept, e.g.
                            // "Home:1 Elm Rd, Apt 2, Dover, DE, 19901, a1" keeps what follows
                            // "Home:".
                            if (savedAddress.contains(":")) {
                                String firstname[] = savedAddress.split(":");
                                savedAddress = firstname[1];
                            }

                            if (savedAddress.contains(",")) {
                                try {


                                    String[] firstname1 = savedAddress.split(", ");
                                    controller.addressAutoComplete.setText(firstname1[0]);
                                    if (firstname1[1].trim() == null) {
                                        controller.addressLine2Field.setText("");
                                    } else {
                                        controller.addressLine2Field.setText(firstname1[1]);
                                    }
                                    controller.cityField.setText(firstname1[2]);
                                    controller.stateField.setText(firstname1[3]);
                                    controller.zipField.setText(firstname1[4]);
                                    doorNoEditText.setText("");
                                    landMarkEditText.setText("");
                                    OrderSession.savedAddressId = firstname1[5];
                                    // A saved address is used as stored, so all entry fields
                                    // become non-focusable until another choice unlocks them.
                                    controller.addressAutoComplete.setFocusable(false);
                                    controller.addressLine2Field.setFocusable(false);
                                    controller.cityField.setFocusable(false);
                                    controller.stateField.setFocusable(false);
                                    controller.zipField.setFocusable(false);
                                    doorNoEditText.setFocusable(false);
                                    landMarkEditText.setFocusable(false);
                                    // Returning skips the reset below, which would otherwise clear
                                    // the saved id just set.
                                    return;
                                } catch (Exception e) {
                                    // A malformed entry clears every field, including those set
                                    // before the failing index; control then falls through to the
                                    // reset below.
                                    controller.addressAutoComplete.setText("");
                                    controller.addressLine2Field.setText("");
                                    controller.cityField.setText("");
                                    controller.stateField.setText("");
                                    controller.zipField.setText("");
                                    doorNoEditText.setText("");
                                    landMarkEditText.setText("");
                                }

                            } else {
                                controller.addressAutoComplete.setText("");
                                controller.addressLine2Field.setText("");
                                controller.cityField.setText("");
                                controller.stateField.setText("");
                                controller.zipField.setText("");
                                doorNoEditText.setText("");
                                landMarkEditText.setText("");
                            }

                        }
                        // Reached for the placeholder and for any entry not applied: the address
                        // no longer counts as saved, and each field can take focus again.
                        OrderSession.savedAddressId = null;
                        controller.addressAutoComplete.setFocusableInTouchMode(true);
                        controller.addressLine2Field.setFocusableInTouchMode(true);
                        controller.cityField.setFocusableInTouchMode(true);
                        controller.stateField.setFocusableInTouchMode(true);
                        controller.zipField.setFocusableInTouchMode(true);
                        doorNoEditText.setFocusableInTouchMode(true);
                        landMarkEditText.setFocusableInTouchMode(true);


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

                // The search icon asks the controller to request location permission; any
                // exception from it is swallowed.
                controller.searchAddressButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {

                            controller.requestLocationPermission(activity);
                        } catch (Exception este) {
                        }
                    }
                });


                // Validates the visible form and starts the matching server check, hiding the soft
                // keyboard first.
                controller.deliveryCheckButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        InputMethodManager imm = (InputMethodManager) activity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(
                                controller.deliveryCheckButton.getWindowToken(), 0);

                        // Shipping form: checks stop at the first failure, in this order: order
                        // type, address, country, state, city, zip present, zip length. Only a zip
                        // whose FieldValidator length is exactly 5 reaches loadShippingPrices; any
                        // other non-zero length shows "Enter Valid Zip".
                        if (shippingAddress.getVisibility() == View.VISIBLE) {
                            if (controller.spareText3.equalsIgnoreCase("-Select Order Type-")) {
                                ToastHelper.show(activity, "Select Order Type", fieldFont);
                            } else if (TextLengthUtil.trimmedLength(controller.shippingAddressField) == 0) {
                                controller.shippingAddressField.setError(Html.fromHtml("<font color='red'>Enter Address</font>"));
                            } else if (controller.spareText1.equalsIgnoreCase("Select Country")) {
                                ToastHelper.show(activity, "Select Country", fieldFont);
                            } else if (controller.spareText2.equalsIgnoreCase("Select State")) {
                                ToastHelper.show(activity, "Select State", fieldFont);
                            } else if (FieldValidator.length(controller.shippingCityField) == 0) {
                                controller.shippingCityField.setError(Html
                                        .fromHtml("<font color='red'>Enter City</font>"));
                            } else if (FieldValidator.length(controller.shippingZipField) == 0) {
                                controller.shippingZipField.setError(Html
                                        .fromHtml("<font color='red'>Enter Zip</font>"));
                            } else if (FieldValidator.length(controller.shippingZipField) == 5) {
                                // popupEnabled is restored before the price lookup, which receives
                                // the dialog itself and orderPosition.
                                controller.popupEnabled = true;
                                FoodMenuAdapter.loadShippingPrices(controller, activity, controller.locationId,
                                        controller.spareText1,
                                        controller.spareText2,
                                        controller.orderDialog,
                                        orderPosition,
                                        controller.shippingAddressField.getText().toString(),
                                        controller.shippingCityField.getText().toString(),
                                        controller.shippingZipField.getText().toString());
                            } else {
                                controller.shippingZipField.setError(Html
                                        .fromHtml("<font color='red'>Enter Valid Zip</font>"));
                            }
                        } else {
                            OrderSession.instance();
                            if (TextLengthKt.textLength(controller.addressAutoComplete) == 0) {
                                controller.addressAutoComplete.setError(Html
                                        .fromHtml("<font color='red'>Enter Line1</font>"));
                            }
                            if (FieldValidator.length(controller.cityField) == 0) {
                                controller.cityField.setError(Html
                                        .fromHtml("<font color='red'>Enter City</font>"));
                            }
                            if (FieldValidator.length(controller.stateField) == 0) {
                                controller.stateField.setError(Html
                                        .fromHtml("<font color='red'>Enter State</font>"));
                            }

                            // A missing "Currency" entry reads as "$", which selects the zip-based
                            // branch.
                            SharedPreferences sharedPreferences = controller.orderActivity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
                            String frequencyPrefs = sharedPreferences.getString("Currency", "$");
                            if (!frequencyPrefs.equalsIgnoreCase("$")) {
                                if (OrderSession.savedAddressId != null) {
                                    // Errors for these fields were already set above, so these
                                    // returns just stop without a request.
                                    if (TextLengthKt.textLength(controller.addressAutoComplete) == 0) {
                                        return;
                                    }
                                    if (FieldValidator.length(controller.cityField) == 0) {
                                        return;
                                    }
                                    if (FieldValidator.length(controller.stateField) == 0) {
                                        return;
                                    }
                                    controller.new GroupDeliveryCheckTask(
                                            controller.addressAutoComplete.getText().toString(),
                                            controller.cityField.getText().toString(),
                                            controller.stateField.getText().toString(),
                                            controller.zipField.getText().toString(),
                                            controller.locationId,
                                            orderPosition,
                                            activity,
                                            doorNoEditText.getText().toString(),
                                            landMarkEditText.getText().toString(),
                                            controller.addressLine2Field.getText().toString()).execute();
                                } else {
                                    // Door number and landmark are flagged together, so one tap
                                    // shows every missing field.
                                    if (FieldValidator.length(doorNoEditText) == 0) {
                                        doorNoEditText.setError(Html
                                                .fromHtml("<font color='red'>Enter Door Number</font>"));
                                    }

                                    if (FieldValidator.length(landMarkEditText) == 0) {
                                        landMarkEditText.setError(Html
                                                .fromHtml("<font color='red'>Enter Landmark</font>"));
                                    }

                                    // All five required fields are tested again here because the
                                    // error calls above do not stop the flow.
                                    if (TextLengthKt.textLength(controller.addressAutoComplete) != 0 &&
                                            FieldValidator.length(doorNoEditText) != 0 &&
                                            FieldValidator.length(controller.cityField) != 0 &&
                                            FieldValidator.length(controller.stateField) != 0 &&
                                            FieldValidator.length(landMarkEditText) != 0) {
                                        controller.new GroupDeliveryCheckTask(
                                                controller.addressAutoComplete.getText().toString(),
                                                controller.cityField.getText().toString(),
                                                controller.stateField.getText().toString(),
                                                controller.zipField.getText().toString(),
                                                controller.locationId,
                                                orderPosition,
                                                activity,
                                                doorNoEditText.getText().toString(),
                                                landMarkEditText.getText().toString(),
                                                controller.addressLine2Field.getText().toString()).execute();
                                    }
                                }
                            } else {
                                if (FieldValidator.length(controller.zipField) == 0) {
                                    controller.zipField.setError(Html
                                            .fromHtml("<font color='red'>Enter Zip</font>"));
                                }
                                if (TextLengthKt.textLength(controller.addressAutoComplete) == 0) {
                                    return;
                                }
                                if (FieldValidator.length(controller.cityField) == 0) {
                                    return;
                                }
                                if (FieldValidator.length(controller.stateField) == 0) {
                                    return;
                                }
                                if (FieldValidator.length(controller.zipField) == 5) {
                                    controller.new GroupDeliveryCheckTask(
                                            controller.addressAutoComplete.getText().toString(),
                                            controller.cityField.getText().toString(),
                                            controller.stateField.getText().toString(),
                                            controller.zipField.getText().toString(),
                                            controller.locationId,
                                            orderPosition,
                                            activity,
                                            doorNoEditText.getText().toString(),
                                            landMarkEditText.getText().toString(),
                                            controller.addressLine2Field.getText().toString()).execute();
                                } else {
                                    controller.zipField.setError(Html
                                            .fromHtml("<font color='red'>Enter Valid Zip</font>"));
                                }
                            }
                        }
                    }
                });


                // The dialog is created after all listeners are attached and stored on the
                // controller, where the order type, price and close handlers look it up.
                controller.orderDialog = controller.orderDialogBuilder.create();
                // Not cancelable, so a back press or outside tap does not close it; only the
                // handlers that call dismiss do.
                controller.orderDialog.setCancelable(false);
                controller.orderDialog.show();
                // Attached after show(); with setCancelable(false) a back press does not reach it,
                // but a cancel() call does.
                controller.orderDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface arg0) {
                        controller.orderDialog.dismiss();
                    }
                });
                // Close icon: hides the keyboard, re-enables the popup for the next click and
                // dismisses without storing any order type.
                controller.closeAlertButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        InputMethodManager imm = (InputMethodManager) activity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(
                                controller.closeAlertButton.getWindowToken(), 0);
                        controller.popupEnabled = true;
                        controller.orderDialog.dismiss();
                    }
                });

            }
        }
    }
}
