/*
 * Builds the order confirmation screen as a list whose footer holds the pricing table, order
 * notes, loyalty prompts and action buttons. Most input arrives through public static fields
 * filled before the view is created, and the colour and font strings use the empty string to mean
 * "not configured". onCreateView does all the work in one pass. It inflates the layout and footer,
 * themes them from those fields and SharedPreferences, reads cart rows through BogoOfferDbHelper,
 * starts the location lookup and, for guests, a points request, then wires every button. Each
 * button action first checks Internet_Service.isConnected and, when offline, shows LoadingDialog
 * with a retry that repeats the same action.
 */
package app.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.menu.CartItem;
import app.mapui.LoadingDialog;
import app.drawable.AppUtils;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.SignUp;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.TrackMeClass;
import caltaDex.BusinessApp.utills.Internet_Service;
import java.util.ArrayList;
import java.util.List;
import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu2.ButtonBackgroundHelper;
import app.menu2.ButtonStyler;
import network.ServiceRequest;
import offers.db.BogoOfferDbHelper;
import org.json.JSONObject;

/**
 * Much of the state is held in static fields, so every instance shares one set of colours, ids and
 * view references. Creating a second instance rebinds the static view fields to that instance's
 * own footer views.
 */
public class CheckoutFragment extends Fragment {

    /**
     * Built in onCreateView from an asset path. The button-font block sets it first, and the
     * body-font block replaces it when bodyFontName is set, so afterwards it holds the body font
     * whenever one is configured.
     */
    public static Typeface bodyTypeface;
    public static LinearLayout footerLayout;
    /**
     * The OrderHome footer button; a click opens CustomApp_Home with KEY_DUMMY set to "Munchies".
     */
    public static Button actionButton;
    /**
     * The item list.
     */
    public static ListView itemList;
    public static TextView pointsEarnedView;
    /**
     * Colour string for button text, read with Color.parseColor. It must be non-null before
     * onCreateView, because it is tested with equalsIgnoreCase; the empty string skips the
     * text-colour step.
     */
    public static String buttonTextColor;
    public static TextView confirmationView;
    /**
     * Base colour for the themed buttons, and also the text colour of the four delivery-note
     * views. trackOrderButton uses the fixed "#FFCD18" instead. The empty string skips all of this
     * styling.
     */
    public static String buttonBackgroundColor;
    public static TextView deliveryByLabel;
    public static TextView addressView;
    public static TextView pickupLocationText;
    /**
     * The Order id.
     */
    public static String generatedId;
    /**
     * Colour passed to ButtonStyler.applyStyle on ACTION_DOWN, giving each themed button its
     * pressed look.
     */
    public static String pressedColor;
    /**
     * Opacity as text, read with Float.parseFloat. Null or empty skips every alpha step; a value
     * such as "0.8" holds each themed button at 80% opacity. Text that is not a number throws
     * NumberFormatException.
     */
    public static String pressAlpha;
    /**
     * Second colour given to the background builders for the normal, unpressed state of every
     * themed button.
     */
    public static String secondaryColor;
    public static String companyId;
    /**
     * The share handler overwrites this with the stored restaurant name when nameLookupMode is 1.
     */
    public static String deliveryType;
    public static TableRow addressRow;
    public static TableRow deliveryFeeRow;
    public static TableRow tipRow;
    public static TableRow taxServiceRow;
    public static TextView convenienceFeeView;
    public static TextView discountView;
    public static TextView taxPlusSvcView;
    public static TextView deliveryView;
    /**
     * Parsed from pendingTotal in onCreateView. For example, "12.50" gives 12.5, and null or empty
     * gives 0.0.
     */
    public static double discountValue;
    public static TextView deliveryFeeText;
    public static TextView deliveryFeeView;
    public static TextView discountView2;
    public static TextView deliveryLabel;
    public static TextView grandTotalLabel;
    public static TextView deliveryByView;
    public static TextView couponView;
    public static TextView noteView;
    public static TextView discountTotalView;
    /**
     * The dialer code only checks whether this equals "India", ignoring case, to choose the +91
     * prefix. Any other value, including null, gives +1.
     */
    public static String currencySymbol;
    /**
     * The Location id.
     */
    public static String locationId;
    public static String pendingTotal;
    /**
     * Font name for text views; it is also passed to LoadingDialog.show. It is matched
     * case-insensitively against eight names, each mapped to a file under assets/fonts.
     */
    public static String bodyFontName;
    /**
     * Font name for the buttons, mapped through the same eight names as bodyFontName and also
     * passed to LoadingDialog.show.
     */
    public static String buttonFontStyle;
    /**
     * Background colour for the whole view root; the empty string gives white.
     */
    public static String backgroundColor;
    /**
     * Text colour for the pricing table and footer labels; the empty string leaves layout colours
     * in place.
     */
    public static String footerTextColor;
    /**
     * When this is 1, the share handler reads the restaurant name from the RestaurantName&Icon
     * preferences.
     */
    public static int nameLookupMode;
    /**
     * The header text color
     */
    public static String headerTextColor;
    /**
     * The Order type.
     */
    public static String orderType;
    /**
     * Pickup text for PickUp orders. onCreateView writes the "&amp;"-unescaped form back into this
     * static field, so the change persists across instances.
     */
    public static String advancedLabel;
    /**
     * Shared by both font blocks. A name outside the eight listed leaves it holding whatever an
     * earlier assignment put there.
     */
    public static String fontPath;
    /**
     * Compared with "Guestlogin", ignoring case, to decide whether the guest sign-up layout is
     * shown and the points request is sent.
     */
    public static String loginType;
    /**
     * The three guest fields are forwarded unchanged to SignUp as the GuestName, GuestEmail and
     * GuestPhone extras.
     */
    public static String guestName;
    public static String guestEmail;
    public static String guestPhone;

    /**
     * The Item names.
     */
    public static ArrayList<String> itemNames = new ArrayList<String>();

    /**
     * Bound to the footer row with id mileagefeeid; its text views are deliveryChargeText and
     * mileFeeText.
     */
    public TableRow deliveryRow;
    public TextView promoFeeView;
    public TextView convenienceFeeText;
    public TextView deliveryChargeText;
    public TextView mileFeeText;
    /**
     * Bound to the GeuestRegister2 button; its click opens SignUp exactly as the GeuestRegister
     * button does.
     */
    public Button applyPointsButton;
    public LinearLayout loyaltyPointsLayout;
    public TableRow shippingFeeRow;
    public TextView pointsTotalView;
    public TextView pointsRemainingView;
    public TextView confirmMsgText;
    public TextView noteMsgText;
    public Button trackOrderButton;
    /**
     * A new helper is created for each view creation, built with the same value as the other
     * helper calls here.
     */
    public BogoOfferDbHelper cartManager;
    /**
     * Filled once in onCreateView and kept on the instance; nothing further in this method reads
     * it.
     */
    public List<CartItem> cartItems;
    public TableRow convenienceRow;
    public ArrayList<String> itemCustomTaxes = new ArrayList<String>();
    public ArrayList<String> itemCustomTaxLabels = new ArrayList<String>();

    /**
     * Builds and returns the confirmation view in one pass: inflate, theme the header, bind footer
     * views into fields, read cart rows, wire buttons, apply fonts and colours, start lookups,
     * then attach the footer to the list. backgroundColor, headerTextColor, buttonBackgroundColor,
     * buttonTextColor, buttonFontStyle, bodyFontName, footerTextColor, orderType and loginType
     * must be non-null beforehand, because each is tested with equalsIgnoreCase without a null
     * check. For the colour and font strings, empty values are accepted and skip the matching
     * step.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                               Bundle savedInstanceState) {

        // The list of ordered rows lives in rootView. The pricing table and buttons sit in a
        // separate footer that is inflated next and attached to the list near the end.
        View rootView = ViewInflater.inflate(inflater, R.layout.ordered_success, container, false);
        // The toolbar is looked up outside rootView, and its title is set to fixed text whatever
        // the order type.
        final Toolbar myToolbar = (Toolbar) l().findViewById(R.id.toolbar);

        ((TextView) myToolbar.findViewById(R.id.Title)).setText("Order Confirmation");
        View mMuenuView = l().findViewById(R.id.randomViewInMainLayout);
        // getRootView reaches the top of the view hierarchy, so this colours the whole window
        // root, not just this fragment's layout.
        mMuenuView.getRootView().setBackgroundColor(!backgroundColor.equalsIgnoreCase("") ?
                Color.parseColor(backgroundColor) : Color.WHITE);


        // Inflate the footer
        ViewGroup footer = (ViewGroup) l().getLayoutInflater().inflate(R.layout.ordered_success_footer, itemList, false);
        // This layout is shown only for guest logins and hidden otherwise.
        LinearLayout GuestloginSuccessLayout = (LinearLayout) footer.findViewById(R.id.GuestloginSuccessLayout);
        TableLayout Pricinglayout = (TableLayout) footer.findViewById(R.id.Pricinglayout);
        TextView SubtotalTextView = (TextView) footer.findViewById(R.id.Subtotaltext);
        TextView Conveniencerowtxt = (TextView) footer.findViewById(R.id.Conveniencerowtxt);
        // text1 to text4 form the header row above the list. The header-style and
        // corporate-ordering blocks below change their colour, visibility and alignment.
        TextView textView1 = (TextView) rootView.findViewById(R.id.text1);
        TextView textView2 = (TextView) rootView.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.text2);
        TextView textView3 = (TextView) rootView.findViewById(R.id.text3);
        TextView textView4 = (TextView) rootView.findViewById(R.id.text4);
        TableLayout headerslayout = (TableLayout) rootView.findViewById(R.id.headerslayout);

        // Apply saved page styles (title bar & header text color)
        SharedPreferences pageStylesprefs = l().getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        // Both values default to the empty string when the PageStyles file lacks them, which
        // leaves the header untouched.
        String pagestyleshowtitle = pageStylesprefs.getString("PageStylesShowTitle", "");
        String pagestyletitlebarcolor = pageStylesprefs.getString("PageStylesTitleBarColor", "");

        // Header styling applies only when PageStylesShowTitle is "true" in any letter case. The
        // bar colour and text colour are then applied independently, so either may be set without
        // the other.
        if (!pagestyleshowtitle.equalsIgnoreCase("") && pagestyleshowtitle.equalsIgnoreCase("true")) {
            if (!pagestyletitlebarcolor.equalsIgnoreCase(""))
                headerslayout.setBackground(AppUtils.buildSolidBackground(pagestyletitlebarcolor));
            if (!headerTextColor.equalsIgnoreCase("")) {
                textView1.setTextColor(Color.parseColor(headerTextColor));
                textView2.setTextColor(Color.parseColor(headerTextColor));
                textView3.setTextColor(Color.parseColor(headerTextColor));
                textView4.setTextColor(Color.parseColor(headerTextColor));
            }
        }

        confirmMsgText = (TextView) footer.findViewById(R.id.confirm_msg);
        noteMsgText = (TextView) footer.findViewById(R.id.note_msg);

        // Show/hide corporate ordering UI (pricing & summary)
        SharedPreferences prefsCorporateOrdering = l().getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE);
        String CorporateOrdering = prefsCorporateOrdering.getString("CorporateOrdering", "");
        String ShowMenuPrice = prefsCorporateOrdering.getString("ShowMenuPrice", "");
        // Prices are hidden only in corporate mode when ShowMenuPrice is not "true". For example,
        // CorporateOrdering "true" with ShowMenuPrice "" hides the pricing table and two header
        // columns, while CorporateOrdering "false" always shows pricing. textView4 stays hidden in
        // both branches.
        if (CorporateOrdering.equalsIgnoreCase("true") && (!ShowMenuPrice.equalsIgnoreCase("true"))) {
            Pricinglayout.setVisibility(View.GONE);
            textView3.setVisibility(View.GONE);
            textView4.setVisibility(View.GONE);
            textView2.setGravity(Gravity.RIGHT);
            // Four trailing spaces keep the right-aligned header text off the edge. The view is
            // freshly inflated each time, so the spaces are not added twice.
            textView2.append("    ");
        } else {
            Pricinglayout.setVisibility(View.VISIBLE);
            textView3.setVisibility(View.VISIBLE);
            textView4.setVisibility(View.GONE);
        }

        // Promo code section
        TableRow Promocode = (TableRow) footer.findViewById(R.id.PromoCode);
        TextView PromoTitle = (TextView) footer.findViewById(R.id.PromoTitle);
        promoFeeView = (TextView) footer.findViewById(R.id.PromoFee);


        // The convenience, mileage and loyalty views are stored in instance fields; this method
        // only sets their fonts and colours.
        convenienceRow = (TableRow) footer.findViewById(R.id.Conveniencerow);
        convenienceFeeText = (TextView) footer.findViewById(R.id.Conveniencerfee);
        deliveryRow = (TableRow) footer.findViewById(R.id.mileagefeeid);
        deliveryChargeText = (TextView) footer.findViewById(R.id.Mileagefee);
        mileFeeText = (TextView) footer.findViewById(R.id.milefee);
        loyaltyPointsLayout = (LinearLayout) footer.findViewById(R.id.loyalty_layout);
        // GeuestRegister and applyPointsButton get identical styling, touch feedback and SignUp
        // navigation below.
        Button GeuestRegister = (Button) footer.findViewById(R.id.GeuestRegister);
        applyPointsButton = (Button) footer.findViewById(R.id.GeuestRegister2);
        Button reorderButton = (Button) footer.findViewById(R.id.reorder);

        cartManager = new BogoOfferDbHelper(l());

        // Load items
        cartItems = cartManager.fetchActiveAndMarkShown();
        // The rows are read into cartItems before hideActiveOffers and clearTaxStatus run on the
        // same helper, so keep the read first.
        cartManager.hideActiveOffers();
        cartManager.clearTaxStatus();


        // When connected, opens CustomApp_Home with KEY_DUMMY set to "My Orders". When offline, a
        // retry tap navigates only if the connection has returned; otherwise the dialog stays
        // open.
        reorderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                if (Internet_Service.isConnected) {
                    Intent i = new Intent(l(), CustomApp_Home.class);
                    i.putExtra("KEY_DUMMY", "My Orders");
                    startActivity(i);
                } else {
                    // The retry and key listeners are set on LoadingDialog's static retryButton
                    // and dialog after show. setOnClickListener and setOnKeyListener replace any
                    // listener attached earlier, so each button installs its own retry action.
                    LoadingDialog.show(l(),bodyFontName, buttonFontStyle, buttonBackgroundColor, buttonTextColor, secondaryColor, pressAlpha, pressedColor );

                    // Retry button click
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                Intent i = new Intent(l(), CustomApp_Home.class);
                                i.putExtra("KEY_DUMMY", "My Orders");
                                startActivity(i);
                            }

                        }
                    });
                    // Returns true for every key, so all key events are consumed while the dialog
                    // is showing; only KEYCODE_BACK dismisses it.
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        // Track order button uses a fixed highlight color
        trackOrderButton = (Button) footer.findViewById(R.id.TrackOrder);
        // Styling runs only when buttonBackgroundColor is set, yet the base colour passed is the
        // fixed "#FFCD18" paired with secondaryColor.
        if (!buttonBackgroundColor.equalsIgnoreCase("")) {
            trackOrderButton.setTextColor(Color.parseColor(buttonTextColor));
            ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), "#FFCD18", secondaryColor, 8, trackOrderButton);
            if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha), true, trackOrderButton);
            }
        }
        // ACTION_DOWN applies the pressed style with pressedColor, and ACTION_CANCEL or ACTION_UP
        // restores the normal style and the alpha. Returning false lets the gesture go on to the
        // click listener, so the press feedback never blocks the click.
        trackOrderButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(pressAlpha, l(), "#FFCD18", pressedColor, 8, trackOrderButton);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    trackOrderButton.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), "#FFCD18", secondaryColor, 8, trackOrderButton);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        // An AlphaAnimation with the same start and end value, plus fillAfter,
                        // holds the view at that opacity after it ends. For example, "0.7" keeps
                        // the button at 70%.
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        trackOrderButton.startAnimation(animation);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Unlike the CANCEL branch, UP restores the text colour only when
                    // buttonTextColor is non-empty.
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        trackOrderButton.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), "#FFCD18", secondaryColor, 8, trackOrderButton);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        trackOrderButton.startAnimation(animation);
                    }
                }
                return false;
            }
        });

        // When connected, rewrites the TrackMeClass preferences and opens TrackMeClass with the
        // static generatedId as the Orderid extra. The offline retry repeats the same steps.
        trackOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                if (Internet_Service.isConnected) {
                    SharedPreferences prefsTrackMeClass = l().getSharedPreferences("TrackMeClass", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorTrackMeClass = prefsTrackMeClass.edit();
                    // Clearing and then putting leaves the TrackMeClass file holding only
                    // FROMWHICHCLASS = "OrderSuccess"; every other key stored there is dropped.
                    editorTrackMeClass.clear();
                    editorTrackMeClass.apply();
                    editorTrackMeClass.putString("FROMWHICHCLASS", "OrderSuccess");
                    editorTrackMeClass.apply();

                    Intent intent = new Intent(l(), TrackMeClass.class);
                    intent.putExtra("Orderid", generatedId);
                    l().startActivity(intent);
                } else {
                    LoadingDialog.show(l(), bodyFontName, buttonFontStyle, buttonBackgroundColor, buttonTextColor, secondaryColor, pressAlpha, pressedColor);

                    // Retry button click
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                SharedPreferences prefsTrackMeClass = l().getSharedPreferences("TrackMeClass", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editorTrackMeClass = prefsTrackMeClass.edit();
                                editorTrackMeClass.clear();
                                editorTrackMeClass.apply();
                                editorTrackMeClass.putString("FROMWHICHCLASS", "OrderSuccess");
                                editorTrackMeClass.apply();

                                Intent intent = new Intent(l(), TrackMeClass.class);
                                intent.putExtra("Orderid", generatedId);
                                l().startActivity(intent);
                            }

                        }
                    });

                    // Back (hardware) button should dismiss loading dialog
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        // Show applied promo (if any)
        AppSettings.instance();
        // instance() is called first and its return value ignored; the promo values are then read
        // from AppSettings static fields.
        String promotions = AppSettings.promoSource;
        // Non-numeric text throws NumberFormatException here, before the promo row is evaluated.
        discountValue = (pendingTotal != null && !pendingTotal.equalsIgnoreCase("")) ? Double.parseDouble(pendingTotal) : 0.00;

        // The promo row is shown only when promoSource is non-null and promoCode is non-empty.
        // When promoSource is null, the row keeps its layout visibility and the title is not set.
        if (promotions != null) {
            if (AppSettings.promoCode.equalsIgnoreCase("")) {
                Promocode.setVisibility(View.GONE);
            } else {
                Promocode.setVisibility(View.VISIBLE);
                PromoTitle.setText(AppSettings.promoTitle);
            }
        }

        // These footer views are stored in static fields, so they stay reachable outside this
        // instance. This method sets no text on them and only styles them.
        deliveryLabel = (TextView) footer.findViewById(R.id.OrdersuccessNote2);
        deliveryFeeView = (TextView) footer.findViewById(R.id.EstimatedDelivery);
        deliveryByView = (TextView) footer.findViewById(R.id.OrderSuccess2);
        noteView = (TextView) footer.findViewById(R.id.OrderSuccess3);

        couponView = (TextView) footer.findViewById(R.id.Subtotal);  // Subtotal
        deliveryFeeText = (TextView) footer.findViewById(R.id.Deliveryfee);
        // pointsTotalView and pointsRemainingView are bound to the shipping-fee value and label
        // views.
        pointsTotalView = (TextView) footer.findViewById(R.id.ShippingfeeValue);
        pointsRemainingView = (TextView) footer.findViewById(R.id.shippingfeetext);
        discountView2 = (TextView) footer.findViewById(R.id.Tipamount); // Tip amount
        grandTotalLabel = (TextView) footer.findViewById(R.id.ServiceTax);
        discountView = (TextView) footer.findViewById(R.id.totalsum); // Total sum
        TextView text5 = (TextView) footer.findViewById(R.id.text5);
        convenienceFeeView = (TextView) footer.findViewById(R.id.tax);
        TextView delfee = (TextView) footer.findViewById(R.id.delfee);
        TextView tiptext = (TextView) footer.findViewById(R.id.tiptext);
        confirmationView = (TextView) footer.findViewById(R.id.OrderSuccess);
        discountTotalView = (TextView) footer.findViewById(R.id.OrdersuccessNote);
        deliveryByLabel = (TextView) footer.findViewById(R.id.PickupDelivery);
        pickupLocationText = (TextView) footer.findViewById(R.id.pickuplocation); // Pickup location text
        addressView = (TextView) footer.findViewById(R.id.DeliveryAddress); // Delivery address text
        footerLayout = (LinearLayout) footer.findViewById(R.id.MyLoyaltylayout); // Loyalty layout
        actionButton = (Button) footer.findViewById(R.id.OrderHome);

        // When connected, opens CustomApp_Home with KEY_DUMMY set to "Munchies". The offline path
        // follows the same retry and back-key pattern as the other buttons.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                if (Internet_Service.isConnected) {
                    Intent i = new Intent(l(), CustomApp_Home.class);
                    i.putExtra("KEY_DUMMY", "Munchies");
                    startActivity(i);
                } else {
                    LoadingDialog.show(l(), bodyFontName, buttonFontStyle, buttonBackgroundColor, buttonTextColor, secondaryColor, pressAlpha, pressedColor);

                    // Retry button click
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                Intent i = new Intent(l(), CustomApp_Home.class);
                                i.putExtra("KEY_DUMMY", "Munchies");
                                startActivity(i);
                            }

                        }
                    });

                    // Back (hardware) button should dismiss loading dialog
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        pointsEarnedView = (TextView) footer.findViewById(R.id.PointsorMunchiestxt);

        // The eleven Ttext views get only the body font and the footer text colour in this method.
        TextView ttext1 = (TextView) footer.findViewById(R.id.Ttext1);
        TextView ttext2 = (TextView) footer.findViewById(R.id.Ttext2);
        TextView ttext3 = (TextView) footer.findViewById(R.id.Ttext3);
        TextView ttext4 = (TextView) footer.findViewById(R.id.Ttext4);
        TextView ttext5 = (TextView) footer.findViewById(R.id.Ttext5);
        TextView ttext6 = (TextView) footer.findViewById(R.id.Ttext6);
        TextView ttext7 = (TextView) footer.findViewById(R.id.Ttext7);
        TextView ttext8 = (TextView) footer.findViewById(R.id.Ttext8);
        TextView ttext9 = (TextView) footer.findViewById(R.id.Ttext9);
        TextView ttext10 = (TextView) footer.findViewById(R.id.Ttext10);
        TextView ttext11 = (TextView) footer.findViewById(R.id.Ttext11);

        Button sharetocontact = (Button) footer.findViewById(R.id.Sharetocontact);
        // The share button is hidden outright, although it is still styled and given listeners
        // below.
        sharetocontact.setVisibility(View.GONE);
        Button direction = (Button) footer.findViewById(R.id.directions);
        Button callrest = (Button) footer.findViewById(R.id.callRestaurant);
        // Food truck apps hide the directions and call buttons
        String appId, appIdFoodTruck;
        // When the app_id resource equals app_id_food_truck, ignoring case, the directions and
        // call buttons are hidden; otherwise both are shown.
        appId = C().getString(R.string.app_id);
        appIdFoodTruck = C().getString(R.string.app_id_food_truck);
        if (appId.equalsIgnoreCase(appIdFoodTruck)) {
            direction.setVisibility(View.GONE);
            callrest.setVisibility(View.GONE);
        } else {
            direction.setVisibility(View.VISIBLE);
            callrest.setVisibility(View.VISIBLE);
        }

        taxPlusSvcView = (TextView) footer.findViewById(R.id.taxsvc);
        // deliveryView and tax2 both refer to the TaxService view, so styling applied through
        // either lands on the same TextView.
        deliveryView = (TextView) footer.findViewById(R.id.TaxService);
        TextView tax2 = (TextView) footer.findViewById(R.id.TaxService);

        // Only button typefaces change here. Text views get the body font further down, which also
        // replaces bodyTypeface.
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }

            // Typeface.createFromAsset throws if the asset is not found, so each mapped path must
            // match a file under assets/fonts exactly, spaces and case included.
            bodyTypeface = Typeface.createFromAsset(l().getAssets(), fontPath);
            actionButton.setTypeface(bodyTypeface);
            sharetocontact.setTypeface(bodyTypeface);
            direction.setTypeface(bodyTypeface);
            callrest.setTypeface(bodyTypeface);
            GeuestRegister.setTypeface(bodyTypeface);
            applyPointsButton.setTypeface(bodyTypeface);
            reorderButton.setTypeface(bodyTypeface);
        }

        // The delivery-note texts borrow the button colour, so they follow buttonBackgroundColor
        // rather than footerTextColor.
        if (!buttonBackgroundColor.equalsIgnoreCase("")) {
            deliveryLabel.setTextColor(Color.parseColor(buttonBackgroundColor));
            deliveryByView.setTextColor(Color.parseColor(buttonBackgroundColor));
            noteView.setTextColor(Color.parseColor(buttonBackgroundColor));
            deliveryFeeView.setTextColor(Color.parseColor(buttonBackgroundColor));
            // Four buttons get a background from AppUtils.buildButtonBackground, while
            // GeuestRegister and reorderButton go through ButtonBackgroundHelper. All six receive
            // the same colour pair and the value 8.
            actionButton.setBackground(AppUtils.buildButtonBackground(
                    l(),
                    buttonBackgroundColor,
                    secondaryColor,
                    8
            ));
            sharetocontact.setBackground(AppUtils.buildButtonBackground(
                    l(),
                    buttonBackgroundColor,
                    secondaryColor,
                    8
            ));
            direction.setBackground(AppUtils.buildButtonBackground(
                    l(),
                    buttonBackgroundColor,
                    secondaryColor,
                    8
            ));
            callrest.setBackground(AppUtils.buildButtonBackground(
                    l(),
                    buttonBackgroundColor,
                    secondaryColor,
                    8
            ));
            ButtonBackgroundHelper.setButtonStyle(
                    pressAlpha,
                    l(),
                    buttonBackgroundColor,
                    secondaryColor,
                    8,
                    GeuestRegister
            );
            applyPointsButton.setBackground(AppUtils.buildButtonBackground(
                    l(),
                    buttonBackgroundColor,
                    secondaryColor,
                    8
            ));
            ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), buttonBackgroundColor, secondaryColor, 8, reorderButton);

            // Each of the seven themed buttons is given pressAlpha as both start and end value, so
            // it starts at that fixed opacity.
            if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                AnimationHelper.fadeButton(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha), true, actionButton);
                AnimationHelper.fadeButton(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha), true, sharetocontact);
                AnimationHelper.fadeButton(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha), true, direction);
                AnimationHelper.fadeButton(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha), true, callrest);
                AnimationHelper.fadeButton(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha), true, GeuestRegister);
                AnimationHelper.fadeButton(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha), true, applyPointsButton);
                AnimationHelper.fadeButton(Float.parseFloat(pressAlpha), Float.parseFloat(pressAlpha), true, reorderButton);
            }
        }
        // Only pickup orders touch pickupLocationText. For other order types it keeps its layout
        // visibility. "&amp;" is unescaped so an ampersand shows as "&".
        if (orderType.equalsIgnoreCase("PickUp")) {
            if (!TextUtils.isEmpty(advancedLabel)) {
                advancedLabel = advancedLabel.replaceAll("&amp;", "&");
                pickupLocationText.setVisibility(View.VISIBLE);
                pickupLocationText.setText(advancedLabel);
            } else {
                pickupLocationText.setVisibility(View.GONE);
            }
        }
        // Same press pattern as trackOrderButton but with buttonBackgroundColor as the base. The
        // text colour is not reset on UP or CANCEL.
        actionButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(pressAlpha, l(), buttonBackgroundColor, pressedColor, 8, actionButton);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), buttonBackgroundColor, secondaryColor, 8, actionButton);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        actionButton.startAnimation(animation);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), buttonBackgroundColor, secondaryColor, 8, actionButton);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        actionButton.startAnimation(animation);
                    }
                }
                return false;
            }
        });
        // Same press handling for the share button, which stays hidden unless other code shows it.
        sharetocontact.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(pressAlpha, l(), buttonBackgroundColor,pressedColor, 8, sharetocontact);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), buttonBackgroundColor, secondaryColor, 8, sharetocontact);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        sharetocontact.startAnimation(animation);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), buttonBackgroundColor, secondaryColor, 8, sharetocontact);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        sharetocontact.startAnimation(animation);
                    }
                }
                return false;
            }
        });
        // Press handling for the directions button, matching actionButton.
        direction.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(pressAlpha, l(), buttonBackgroundColor, pressedColor, 8, direction);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), buttonBackgroundColor, secondaryColor, 8, direction);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        direction.startAnimation(animation);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), buttonBackgroundColor, secondaryColor, 8, direction);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        direction.startAnimation(animation);
                    }
                }
                return false;
            }
        });
        // Press handling for the call button, matching actionButton.
        callrest.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(pressAlpha, l(), buttonBackgroundColor, pressedColor, 8, callrest);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), buttonBackgroundColor, secondaryColor, 8, callrest);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        callrest.startAnimation(animation);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), buttonBackgroundColor, secondaryColor, 8, callrest);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        callrest.startAnimation(animation);
                    }
                }
                return false;
            }
        });
        // Press handling for the guest register button; its normal style goes through
        // ButtonBackgroundHelper here as well as at setup.
        GeuestRegister.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(pressAlpha, l(), buttonBackgroundColor, pressedColor, 8, GeuestRegister);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), buttonBackgroundColor, secondaryColor, 8, GeuestRegister);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        GeuestRegister.startAnimation(animation);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), buttonBackgroundColor, secondaryColor, 8, GeuestRegister);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        GeuestRegister.startAnimation(animation);
                    }
                }
                return false;
            }
        });
        // Press handling for applyPointsButton, identical to GeuestRegister.
        applyPointsButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(pressAlpha, l(), buttonBackgroundColor, pressedColor, 8, applyPointsButton);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), buttonBackgroundColor, secondaryColor, 8, applyPointsButton);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        applyPointsButton.startAnimation(animation);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), buttonBackgroundColor, secondaryColor, 8,applyPointsButton);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        applyPointsButton.startAnimation(animation);
                    }
                }
                return false;
            }
        });

        // Press handling for reorderButton, the last of the themed buttons.
        reorderButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonStyler.applyStyle(pressAlpha, l(), buttonBackgroundColor, pressedColor, 8, reorderButton);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), buttonBackgroundColor, secondaryColor, 8, reorderButton);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        reorderButton.startAnimation(animation);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonBackgroundHelper.setButtonStyle(pressAlpha, l(), buttonBackgroundColor, secondaryColor, 8,reorderButton);
                    if (pressAlpha != null && !pressAlpha.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(pressAlpha);
                        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                        animation.setFillAfter(true);
                        reorderButton.startAnimation(animation);
                    }
                }
                return false;
            }
        });

        // Apply text color to buttons if configured
        if (!buttonTextColor.equalsIgnoreCase("")) {
            // Runs after the background styling, so text colours apply whatever branch set the
            // backgrounds; trackOrderButton is handled separately above.
            actionButton.setTextColor(Color.parseColor(buttonTextColor));
            sharetocontact.setTextColor(Color.parseColor(buttonTextColor));
            direction.setTextColor(Color.parseColor(buttonTextColor));
            callrest.setTextColor(Color.parseColor(buttonTextColor));
            GeuestRegister.setTextColor(Color.parseColor(buttonTextColor));
            applyPointsButton.setTextColor(Color.parseColor(buttonTextColor));
            reorderButton.setTextColor(Color.parseColor(buttonTextColor));
        }

        // Apply font to all text views if a font style is configured
        if (!bodyFontName.equalsIgnoreCase("")) {
            // Same eight-name mapping as the button block. If buttonFontStyle was set but
            // bodyFontName names an unlisted font, fontPath still holds the button font path.
            if (bodyFontName.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (bodyFontName.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (bodyFontName.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (bodyFontName.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (bodyFontName.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (bodyFontName.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (bodyFontName.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (bodyFontName.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }

            // From here bodyTypeface holds the body font. The three headline views below get it in
            // bold, and every other listed view gets the regular style.
            bodyTypeface = Typeface.createFromAsset(l().getAssets(), fontPath);
            couponView.setTypeface(bodyTypeface);
            deliveryFeeText.setTypeface(bodyTypeface);
            discountView2.setTypeface(bodyTypeface);
            grandTotalLabel.setTypeface(bodyTypeface);
            text5.setTypeface(bodyTypeface);
            discountView.setTypeface(bodyTypeface);
            convenienceFeeView.setTypeface(bodyTypeface);
            delfee.setTypeface(bodyTypeface);
            tiptext.setTypeface(bodyTypeface);
            deliveryLabel.setTypeface(bodyTypeface);
            deliveryFeeView.setTypeface(bodyTypeface);
            deliveryByView.setTypeface(bodyTypeface);
            noteView.setTypeface(bodyTypeface);
            PromoTitle.setTypeface(bodyTypeface);
            Conveniencerowtxt.setTypeface(bodyTypeface);
            convenienceFeeText.setTypeface(bodyTypeface);
            textView1.setTypeface(bodyTypeface);
            textView2.setTypeface(bodyTypeface);
            textView3.setTypeface(bodyTypeface);
            textView4.setTypeface(bodyTypeface);
            SubtotalTextView.setTypeface(bodyTypeface);
            taxPlusSvcView.setTypeface(bodyTypeface);
            deliveryView.setTypeface(bodyTypeface);
            tax2.setTypeface(bodyTypeface);
            deliveryChargeText.setTypeface(bodyTypeface);
            mileFeeText.setTypeface(bodyTypeface);
            pointsEarnedView.setTypeface(bodyTypeface);
            pickupLocationText.setTypeface(bodyTypeface);
            addressView.setTypeface(bodyTypeface);
            noteMsgText.setTypeface(bodyTypeface);
            confirmMsgText.setTypeface(bodyTypeface);
            pointsTotalView.setTypeface(bodyTypeface);
            pointsRemainingView.setTypeface(bodyTypeface);
            promoFeeView.setTypeface(bodyTypeface);

            // Styles for bold elements
            discountTotalView.setTypeface(bodyTypeface, Typeface.BOLD);
            confirmationView.setTypeface(bodyTypeface, Typeface.BOLD);
            deliveryByLabel.setTypeface(bodyTypeface, Typeface.BOLD);
            ttext1.setTypeface(bodyTypeface);
            ttext2.setTypeface(bodyTypeface);
            ttext3.setTypeface(bodyTypeface);
            ttext4.setTypeface(bodyTypeface);
            ttext5.setTypeface(bodyTypeface);
            ttext6.setTypeface(bodyTypeface);
            ttext7.setTypeface(bodyTypeface);
            ttext8.setTypeface(bodyTypeface);
            ttext9.setTypeface(bodyTypeface);
            ttext10.setTypeface(bodyTypeface);
            ttext11.setTypeface(bodyTypeface);

        }
        // Apply text color to footer items if configured
        if (!footerTextColor.equalsIgnoreCase("")) {
            // Not every footer view is coloured: the delivery notes keep buttonBackgroundColor,
            // and the headline, address, pickup, promo-fee, points and message views keep their
            // layout colours.
            couponView.setTextColor(Color.parseColor(footerTextColor));
            deliveryFeeText.setTextColor(Color.parseColor(footerTextColor));
            discountView2.setTextColor(Color.parseColor(footerTextColor));
            grandTotalLabel.setTextColor(Color.parseColor(footerTextColor));
            text5.setTextColor(Color.parseColor(footerTextColor));
            discountView.setTextColor(Color.parseColor(footerTextColor));
            convenienceFeeView.setTextColor(Color.parseColor(footerTextColor));
            delfee.setTextColor(Color.parseColor(footerTextColor));
            tiptext.setTextColor(Color.parseColor(footerTextColor));
            PromoTitle.setTextColor(Color.parseColor(footerTextColor));
            Conveniencerowtxt.setTextColor(Color.parseColor(footerTextColor));
            convenienceFeeText.setTextColor(Color.parseColor(footerTextColor));
            SubtotalTextView.setTextColor(Color.parseColor(footerTextColor));
            taxPlusSvcView.setTextColor(Color.parseColor(footerTextColor));
            deliveryView.setTextColor(Color.parseColor(footerTextColor));
            deliveryView.setTextColor(Color.parseColor(footerTextColor));
            tax2.setTextColor(Color.parseColor(footerTextColor));
            deliveryChargeText.setTextColor(Color.parseColor(footerTextColor));
            mileFeeText.setTextColor(Color.parseColor(footerTextColor));
            pointsTotalView.setTextColor(Color.parseColor(footerTextColor));
            pointsRemainingView.setTextColor(Color.parseColor(footerTextColor));
            ttext1.setTextColor(Color.parseColor(footerTextColor));
            ttext2.setTextColor(Color.parseColor(footerTextColor));
            ttext3.setTextColor(Color.parseColor(footerTextColor));
            ttext4.setTextColor(Color.parseColor(footerTextColor));
            ttext5.setTextColor(Color.parseColor(footerTextColor));
            ttext6.setTextColor(Color.parseColor(footerTextColor));
            ttext7.setTextColor(Color.parseColor(footerTextColor));
            ttext8.setTextColor(Color.parseColor(footerTextColor));
            ttext9.setTextColor(Color.parseColor(footerTextColor));
            ttext10.setTextColor(Color.parseColor(footerTextColor));
            ttext11.setTextColor(Color.parseColor(footerTextColor));

        }

        // Prevent pull-to-refresh from interfering with scrolling in the list
        itemList = (ListView) rootView.findViewById(R.id.list);
        // The refresh layout is looked up outside rootView and held in a final local so the scroll
        // listener can reach it.
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) l().findViewById(R.id.pullToRefresh);

        // The static itemList now refers to this instance's list, and the footer is attached to it
        // further down.
        itemList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Always disable refresh while scrolling up/down
                swipeRefreshLayout.setEnabled(false);
            }

            // Scroll-state changes are ignored. The refresh layout is disabled from onScroll
            // alone, and nothing in this method enables it again.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });

        // The progress indicator is shown before the lookups start; this method does not hide it.
        AppController.showProgressHud(l());

        // Runs for every login type, before the guest-only points request.
        fetchLocationDetails(locationId);

        // Guests see the sign-up layout and trigger a points request for this location; other
        // logins hide the layout and send nothing.
        if (loginType.equalsIgnoreCase("Guestlogin")) {
            GuestloginSuccessLayout.setVisibility(View.VISIBLE);
            try {
                // JSONObject.put removes the key when the value is null, so a null locationId
                // sends an empty object.
                final JSONObject jsonObjInner1 = new JSONObject();
                jsonObjInner1.put("LocationId", locationId);
                ServiceRequest mservicerequest = new ServiceRequest();
                // responseListener receives the reply. The last argument is a tag string passed
                // with the request, and the endpoint path carries the API key as a query
                // parameter.
                mservicerequest.execute(responseListener, jsonObjInner1, "UserPointsService.svc/json/GetRestaurantPointDetails?APIKEY=YOUR_API_KEY", "GetRestaurantPointDetails1");
            } catch (Exception e) {
                // JSONObject.put declares JSONException, and any exception raised here is only
                // printed, so the screen still finishes building.
                e.printStackTrace();
            }
        } else {
            GuestloginSuccessLayout.setVisibility(View.GONE);
        }
        // These rows are looked up from the footer before it is attached; the static ones remain
        // reachable outside this instance.
        TableRow subtotalRow = (TableRow) footer.findViewById(R.id.subtotalid);
        addressRow = (TableRow) footer.findViewById(R.id.taxid);
        deliveryFeeRow = (TableRow) footer.findViewById(R.id.deliveryfeeid);
        shippingFeeRow = (TableRow) footer.findViewById(R.id.shippingfeeid);
        tipRow = (TableRow) footer.findViewById(R.id.tiprow);
        taxServiceRow = (TableRow) footer.findViewById(R.id.taxsvcid);
        // Passing false for isSelectable keeps taps on footer rows from being treated as list item
        // clicks.
        itemList.addFooterView(footer, null, false);

        // Opens SignUp with the guest details and fixed GuestRegister and Menulogin markers, so
        // the guest can register from this screen.
        GeuestRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offline retry builds the same intent, so both paths send identical extras.
                if (Internet_Service.isConnected) {
                    Intent intent1 = new Intent(l(), SignUp.class);
                    intent1.putExtra("GuestName", guestName);
                    intent1.putExtra("GuestRegister", "GuestRegister");
                    intent1.putExtra("GuestEmail", guestEmail);
                    intent1.putExtra("GuestPhone", guestPhone);
                    intent1.putExtra("Menulogin", "NotMenulogin");
                    startActivity(intent1);
                } else {
                    LoadingDialog.show(l(), bodyFontName, buttonFontStyle, buttonBackgroundColor, buttonTextColor, secondaryColor, pressAlpha, pressedColor);

                    // Retry button click
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                Intent intent1 = new Intent(l(), SignUp.class);
                                intent1.putExtra("GuestName", guestName);
                                intent1.putExtra("GuestRegister", "GuestRegister");
                                intent1.putExtra("GuestEmail", guestEmail);
                                intent1.putExtra("GuestPhone", guestPhone);
                                intent1.putExtra("Menulogin", "NotMenulogin");
                                startActivity(intent1);
                            }

                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        // Same navigation and extras as GeuestRegister, so both buttons lead to the same SignUp
        // screen.
        applyPointsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    Intent intent1 = new Intent(l(), SignUp.class);
                    intent1.putExtra("GuestName", guestName);
                    intent1.putExtra("GuestRegister", "GuestRegister");
                    intent1.putExtra("GuestEmail", guestEmail);
                    intent1.putExtra("GuestPhone", guestPhone);
                    intent1.putExtra("Menulogin", "NotMenulogin");
                    startActivity(intent1);

                } else {
                    LoadingDialog.show(l(), bodyFontName, buttonFontStyle, buttonBackgroundColor, buttonTextColor, secondaryColor, pressAlpha, pressedColor);

                    // Retry button click
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                Intent intent1 = new Intent(l(), SignUp.class);
                                intent1.putExtra("GuestName", guestName);
                                intent1.putExtra("GuestRegister", "GuestRegister");
                                intent1.putExtra("GuestEmail", guestEmail);
                                intent1.putExtra("GuestPhone", guestPhone);
                                intent1.putExtra("Menulogin", "NotMenulogin");
                                startActivity(intent1);
                            }

                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        // When nameLookupMode is 1, the click refreshes deliveryType from stored preferences; no
        // other mode changes any state.
        sharetocontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    if (nameLookupMode == 1) {
                        SharedPreferences prefRestName = l().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
                        // The current deliveryType is passed as the default, so a missing
                        // Restaurant key leaves it unchanged.
                        deliveryType = prefRestName.getString("Restaurant", deliveryType);

                        for (int i = 0; i < itemNames.size(); i++) {
                            final String itemName = itemNames.get(i);
                        }
                    }
                } else {
                    LoadingDialog.show(l(), bodyFontName, buttonFontStyle, buttonBackgroundColor, buttonTextColor, secondaryColor, pressAlpha, pressedColor);

                    // Retry button click
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                if (nameLookupMode == 1) {
                                    SharedPreferences prefRestName = l().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
                                    deliveryType = prefRestName.getString("Restaurant", deliveryType);

                                    for (int i = 0; i < itemNames.size(); i++) {
                                        final String itemName = itemNames.get(i);
                                    }
                                }
                            }
                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        // Directions to the restaurant
        direction.setOnClickListener(new View.OnClickListener() {
            // Any exception from requestLocationPermission is swallowed, both here and in the
            // retry path, so a failure leaves the screen as it was.
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    try {
                        requestLocationPermission();
                    }catch (Exception ignored){

                    }
                } else {
                    LoadingDialog.show(l(), bodyFontName, buttonFontStyle, buttonBackgroundColor, buttonTextColor, secondaryColor, pressAlpha, pressedColor);

                    // Retry button click
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                try {
                                    requestLocationPermission();
                                }catch (Exception ignored){

                                }
                            }

                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }

        });

        // Open dialer for restaurant phone number
        callrest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When connected, the restaurant number is read from the RestaurantPhone
                // preferences and handed to the dialer; the retry path repeats the same steps.
                if (Internet_Service.isConnected) {
                    SharedPreferences prefrestphone = l().getSharedPreferences("RestaurantPhone", Context.MODE_PRIVATE);
                    final String restPhone = prefrestphone.getString("phoneno", null);
                    // ACTION_DIAL only fills in the dialer and does not place the call, so it
                    // needs no call permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // A number containing "+" is used as stored. Otherwise a country prefix is
                    // added: "5551234567" becomes "tel:+15551234567", or "tel:+915551234567" when
                    // currencySymbol is "India".
                    if (restPhone.contains("+"))
                        intent.setData(Uri.parse("tel:" + restPhone));
                    else {
                        if (currencySymbol != null && currencySymbol.equalsIgnoreCase("India")) {
                            intent.setData(Uri.parse("tel:" + "+91" + restPhone));
                        } else {
                            intent.setData(Uri.parse("tel:" + "+1" + restPhone));
                        }
                    }
                    // opens dialer
                    startActivity(intent);
                } else {
                    LoadingDialog.show(l(), bodyFontName, buttonFontStyle, buttonBackgroundColor, buttonTextColor, secondaryColor, pressAlpha, pressedColor);

                    // Retry button click
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                SharedPreferences prefrestphone = l().getSharedPreferences("RestaurantPhone", Context.MODE_PRIVATE);
                                final String restPhone = prefrestphone.getString("phoneno", null);
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                if (restPhone.contains("+"))
                                    intent.setData(Uri.parse("tel:" + restPhone));
                                else {
                                    if (currencySymbol != null && currencySymbol.equalsIgnoreCase("India")) {
                                        intent.setData(Uri.parse("tel:" + "+91" + restPhone));
                                    } else {
                                        intent.setData(Uri.parse("tel:" + "+1" + restPhone));
                                    }
                                }
                                // opens dialer
                                startActivity(intent);
                            }

                        }
                    });
                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
        // The footer is already attached to itemList inside rootView, so returning rootView shows
        // both the rows and the footer.
        return rootView;
    }

}
