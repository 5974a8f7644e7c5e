/*
 * Shows the signed-in user's loyalty total and a list of actions for earning more. onCreate copies
 * theme, sign-in and location values from shared preferences into fields. onCreateView builds the
 * list with its header and footer, styles them, wires the footer clicks and sends the
 * points-history request. The reply reaches pointsCallback, which calls populatePointsList; that
 * method sums earned minus redeemed points, shows the total in the header and builds the clickable
 * action rows. A clicked view is disabled until onStart runs again or Back closes the offline
 * dialog; while offline, LoadingDialog's retry button repeats the action once a connection exists.
 */
package app.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mapui.LoadingDialog;
import app.menu2.ActionListAdapter;
import network.ResponseListener;
import network.ServiceRequest;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.ContactsListActivity;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.MunchiesInfo;
import caltaDex.BusinessApp.activity.MunchiesUserInfo;
import caltaDex.BusinessApp.activity.ReviewRestaurants;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs a host activity whose layout has a toolbar with a Title view and a pullToRefresh
 * SwipeRefreshLayout, both looked up in onCreateView; CustomApp_Home.backgroundImage must already
 * be set when onCreate runs.
 */
public class LoyaltyFragment2 extends Fragment {

    // Instance vars
    public String userId;
    /**
     * Null unless the stored sign-in status is a user sign-in; otherwise read from
     * SigninUserdetails, or empty when that key is missing. It is passed on to MunchiesUserInfo.
     */
    public String firstName;
    /**
     * Sent as LocationId in the points request; empty when the preference is missing.
     */
    public String locationId;
    /**
     * Holds the header, the action rows and the footer. A row click disables it until onStart runs
     * or Back closes the offline dialog.
     */
    public ListView mainList;
    /**
     * Gets no adapter in this class; its scroll position only decides whether pull-to-refresh is
     * enabled.
     */
    public ListView historyList;
    /**
     * Rows for ActionListAdapter, each with ActionType and Point keys. onCreateView clears it
     * before sending the request, and populatePointsList appends to it.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    public TextView userMunchiesText;
    public TextView viewAccountHistoryText;
    public LinearLayout otherWaysLayout;

    // UI states
    public static String foreColor;
    /**
     * These are static, so the onCreate of the latest instance sets them for every instance.
     * onCreateView calls equalsIgnoreCase on foreColor and fontStyle, so onCreate must have run
     * before it.
     */
    public static String tabColor;
    public static String buttonTextColor;
    public static String fontStyle;
    public static String buttonFontStyle;
    public static String buttonShadowColor;
    public static String buttonOpacity;
    public static String buttonHighlightColor;

    // Points data
    public double totalPoints = 0.0;
    /**
     * Running sums kept by populatePointsList. For example, 150 earned and 40 redeemed give a
     * totalPoints of 110.
     */
    public double redeemedPoints = 0.0;
    public double earnedPoints = 0.0;

    /**
     * Read from the AppId setting and sent as AppId in the request.
     */
    public String appId;

    // Response listener
    public ResponseListener pointsCallback = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String errorMessage) {
            // errorMessage is not read. The response goes straight to populatePointsList, which
            // also sets the list adapter, so the rows are in place before the progress HUD closes.
            try {
                populatePointsList(response);
                AppController.dismissProgressHud();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // Only the HUD is closed. items, the totals and the adapter stay as they were, so no
            // action rows appear and the total text is never set.
            AppController.dismissProgressHud();
        }
    };

    /**
     * The framework uses this no-argument constructor when it recreates the fragment.
     */
    public LoyaltyFragment2() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both argument values are read and then discarded.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        // Set background image properties
        CustomApp_Home.backgroundImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        CustomApp_Home.backgroundImage.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Both layout params were set to MATCH_PARENT on the shared background image;
        // requestLayout makes the changed size take effect.
        CustomApp_Home.backgroundImage.requestLayout();

        // Retrieve shared preferences for theme settings
        SharedPreferences settings = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        // Many of these reads are discarded. Only the button styles, FontStyle, TabColor,
        // ButtonTextColor, ForeColor and AppId are kept, and an empty default means the setting is
        // absent.
        settings.getString("HeaderFontStyle", "");
        buttonFontStyle = settings.getString("ButtonFontStyle", "");
        LoyaltyFragment2.fontStyle = settings.getString("FontStyle", "");
        tabColor = settings.getString("TabColor", "");
        buttonTextColor = settings.getString("ButtonTextColor", "");
        settings.getString("BgImage", "");
        settings.getString("HeaderTextColor", "");
        foreColor = settings.getString("ForeColor", "");
        settings.getString("bgColor", "");
        settings.getString("CheckTables", "");
        settings.getString("IconsEnable", "");
        appId = settings.getString("AppId", "");
        settings.getString("CompanyId", "");
        buttonShadowColor = settings.getString("ButtonShadowColor", "");
        buttonOpacity = settings.getString("ButtonOpacity", "");
        buttonHighlightColor = settings.getString("ButtonHighlightColor", "");
        settings.getString("AppName", "");
        settings.getString("ThemeStyle", "");
        settings.getString("Title", "");
        settings.getString("BGImageOpacity", "");

        // Get user details
        SharedPreferences userDetails = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String status = userDetails.getString("signinval", "");
        // Any status that is not "Usertrue" (case ignored) takes this branch, so the Emptrue test
        // adds nothing. For example, "EmpTrue" or "" gives null ids, while "usertrue" loads them.
        if (status.equalsIgnoreCase("Emptrue") || !status.equalsIgnoreCase("Usertrue")) {
            userId = null;
            firstName = null;
        } else {
            SharedPreferences userInfo = getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            // A missing key gives an empty string here, unlike the null set in the signed-out
            // branch.
            userId = userInfo.getString("UserId", "");
            firstName = userInfo.getString("FirstName", "");
            userInfo.getString("LastName", "");
            userInfo.getString("UserEmail", "");
        }

        // Get location preferences
        SharedPreferences locationPrefs = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        locationId = locationPrefs.getString("locationid", "");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        TextView txttitle;
        // The toolbar belongs to the host activity, not to this fragment's view.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        txttitle = (TextView) toolbar.findViewById(R.id.Title);
        txttitle.setText("My Loyalty");

        SharedPreferences Prefs = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
        String Points = Prefs.getString("POINTS", "NO");
        String Munchies = Prefs.getString("MUNCHIES", "NO");

        // Set header title based on points/munchies setting
        if (!(Points.equalsIgnoreCase("NO") && Munchies.equalsIgnoreCase("NO"))) {
            // Both branches leave the title as "My Loyalty", the text already set just above.
            if (Points.equalsIgnoreCase("YES") || Munchies.equalsIgnoreCase("YES")) {
                txttitle.setText("My Loyalty");
            }
        }

        // Inflated without attaching, because the framework adds the returned view to container.
        View view = inflater.inflate(R.layout.munchies_loginlist, container, false);

        mainList = (ListView)view.findViewById(R.id.listview);
        historyList = (ListView)view.findViewById(R.id.listview1);

        // Apply forecolor to divider if set
        if (!foreColor.equalsIgnoreCase("")) {
            // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for other text, which is not caught here. The divider is 2
            // pixels high.
            mainList.setDivider(new ColorDrawable(Color.parseColor(foreColor)));
            mainList.setDividerHeight(2);
        }

        // Looked up in the activity and held final so the scroll listener below can use it.
        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)getActivity().findViewById(R.id.pullToRefresh);
        // Enable/disable swipe refresh based on scroll position
        historyList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                      int visibleItemCount, int totalItemCount) {

                // Get scroll top position of list
                // Return 0 if it's the first element of the list
                // Otherwise, get the top offset of the first element of the list
                int scrollTop = (historyList == null || historyList.getChildCount() == 0) ?
                        0 : historyList.getChildAt(0).getTop();

                // Enable Swipe Refresh if at the top of the scroll list
                // Otherwise, disable it
                boolean isOnTop = (firstVisibleItem == 0 && scrollTop >= 0);
                // Example: the first row is visible with its top at 0, so refresh is enabled; the
                // first row is scrolled up to a top of -12, so it is disabled. Scrolling mainList
                // does not change this.
                refreshLayout.setEnabled(isOnTop);
            }
        });

        // mainList is passed only for layout params; the false flag keeps the views unattached
        // until addHeaderView and addFooterView add them.
        LayoutInflater inflater1 = getActivity().getLayoutInflater();
        View header = inflater1.inflate(R.layout.munchies_user_list, mainList, false);
        View footer = inflater1.inflate(R.layout.munchies_user_list_history, mainList, false);
        // The false flag makes the header and footer unselectable, so item clicks come only from
        // the action rows; the row handler reads the label text and does not depend on position
        // offsets.
        mainList.addHeaderView(header, null, false);
        mainList.addFooterView(footer, null, false);

        // Set up UI elements (header)
        userMunchiesText = (TextView)header.findViewById(R.id.User_Munchies);
        TextView Munchiestext = (TextView)header.findViewById(R.id.Munchiestext);
        TextView YouEarned = (TextView)header.findViewById(R.id.YouEarned);
        TextView WaysToEarnMore = (TextView)header.findViewById(R.id.WaysToEarnMore);
        Munchiestext.setText(" Munchies");

        // Set text based on points/munchies setting
        if (Points.equalsIgnoreCase("YES")) {
            // A POINTS value of YES wins over MUNCHIES. Otherwise the label stays " Munchies",
            // whatever MUNCHIES holds.
            Munchiestext.setText(" Points");
        } else {
            if (Munchies.equalsIgnoreCase("YES")) {
                Munchiestext.setText(" Munchies");
            }
        }

        // Set up UI elements (footer)
        viewAccountHistoryText = (TextView)footer.findViewById(R.id.View_account_history);
        // This layout starts MunchiesInfo when clicked; its handler is set further down.
        otherWaysLayout = (LinearLayout)footer.findViewById(R.id.OtherWaystoearn);


        // Apply forecolor if set
        if (!foreColor.equalsIgnoreCase("")) {
            // The same foreColor is applied to all five header and footer texts; the action rows
            // get their look from the adapter.
            Munchiestext.setTextColor(Color.parseColor(foreColor));
            userMunchiesText.setTextColor(Color.parseColor(foreColor));
            viewAccountHistoryText.setTextColor(Color.parseColor(foreColor));
            YouEarned.setTextColor(Color.parseColor(foreColor));
            WaysToEarnMore.setTextColor(Color.parseColor(foreColor));
        }

        // Apply font style if set
        if (!fontStyle.equalsIgnoreCase("")) {

            // A fontStyle that is not empty and not one of these names leaves myfont null, and
            // the default typeface is used.
            String myfont = null;

            // The stored name is matched with case ignored, but each asset path is used exactly as
            // written here.
            if (fontStyle.equalsIgnoreCase("Arial")) {
                myfont = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                myfont = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                myfont = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                myfont = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                myfont = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                myfont = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                myfont = "fonts/cambria.ttf";
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                myfont = "fonts/franklin gothic book.ttf";
            }

            // createFromAsset loads the file from the app's assets, and a new Typeface is built on
            // each onCreateView.
            Typeface khandBold = myfont != null ? Typeface.createFromAsset(getActivity().getAssets(), myfont) : Typeface.DEFAULT;

            userMunchiesText.setTypeface(khandBold);
            viewAccountHistoryText.setTypeface(khandBold);
            Munchiestext.setTypeface(khandBold);
            YouEarned.setTypeface(khandBold);
            WaysToEarnMore.setTypeface(khandBold);
        }

        // Show order/account history when the 'View account/order history'
        // TextView item is clicked
        viewAccountHistoryText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabling the view blocks repeat taps while the activity starts. onStart enables
                // it again when the fragment comes back, and so does Back in the offline dialog.
                viewAccountHistoryText.setEnabled(false);
                // This static flag is read at click time and again inside the retry handler.
                if (Internet_Service.isConnected) {

                    // UserId and FirstName are both null here when no user is signed in.
                    Intent intent = new Intent(getActivity(), MunchiesUserInfo.class);
                    intent.putExtra("UserId", userId);
                    intent.putExtra("FirstName", firstName);
                    startActivity(intent);

                } else {
                    // The retry and key listeners are attached right after show, to the static
                    // retryButton and dialog that LoadingDialog exposes.
                    LoadingDialog.show(getActivity(), fontStyle,
                            buttonFontStyle, tabColor, buttonTextColor,
                            buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // While still offline, retry does nothing and the dialog stays open.
                            // Once online it cancels the dialog and starts the same activity; the
                            // text then stays disabled until onStart.
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();

                                Intent intent = new Intent(getActivity(), MunchiesUserInfo.class);
                                intent.putExtra("UserId", userId);
                                intent.putExtra("FirstName", firstName);
                                startActivity(intent);
                            }
                        }
                    });

                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int arg1, KeyEvent event) {
                            // Returning true consumes every key sent to the dialog. Only Back
                            // closes it and enables the text again.
                            if ((arg1 == KeyEvent.KEYCODE_BACK)) {
                                viewAccountHistoryText.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });

                }
            }
        });

        // items is an instance field and outlives the view, so it is cleared before a recreated
        // view requests new data.
        items.clear();

        SharedPreferences Prefs1 = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
        String Points2 = Prefs1.getString("POINTS", "NO");
        String Munchies2 = Prefs1.getString("MUNCHIES", "NO");

        String funct = null;

        // Determine API function based on points/munchies setting
        if (!(Points2.equalsIgnoreCase("NO") && Munchies2.equalsIgnoreCase("NO"))) {
            // PointsHistoryByAppId is chosen only when POINTS is YES. Every other case, including
            // both values NO or MUNCHIES set to some other text, uses MunchiesHistoryByUserId.
            if (Points2.equalsIgnoreCase("YES")) {
                funct = "PointsHistoryByAppId";
            } else {
                funct = "MunchiesHistoryByUserId";
            }
        } else {
            funct = "MunchiesHistoryByUserId";
        }

        try {

            // With org.json, putting a null value removes the key, so a signed-out user's request
            // has no UserId field.
            JSONObject server = new JSONObject();
            server.put("Action", funct);
            server.put("AppId", appId);
            server.put("LocationId", locationId);
            server.put("UserId", userId);

            // The reply arrives through pointsCallback; until then mainList has no adapter. A
            // JSONException from building the body is printed, and no request is sent.
            ServiceRequest mservicerequest = new ServiceRequest();
            mservicerequest.sendRequest(pointsCallback, server,
                    "UserPointsService.svc/json/GetUserGainPoints?APIKEY=YOUR_API_KEY", "GetUserGainPoints");

        } catch (Exception ex) {

            ex.printStackTrace();
        }



        // Show other ways to earn points/munchies when the
        // 'Other ways to earn points/munchies' layout is clicked
        otherWaysLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Works like the history link above, but it starts MunchiesInfo with a null
                // Country.
                otherWaysLayout.setEnabled(false);
                if (Internet_Service.isConnected) {

                    Intent intent = new Intent(getActivity(), MunchiesInfo.class);
                    intent.putExtra("UserId", userId);
                    intent.putExtra("Country", (String)null);
                    startActivity(intent);

                } else {
                    LoadingDialog.show(getActivity(), fontStyle,
                            buttonFontStyle, tabColor, buttonTextColor,
                            buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Retry starts MunchiesInfo only once a connection exists; otherwise
                            // the dialog stays open and the layout stays disabled.
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();

                                Intent intent = new Intent(getActivity(), MunchiesInfo.class);
                                intent.putExtra("UserId", userId);
                                intent.putExtra("Country", (String)null);
                                startActivity(intent);
                            }
                        }
                    });

                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int arg1, KeyEvent event) {
                            if ((arg1 == KeyEvent.KEYCODE_BACK)) {
                                // Back is the only key that closes the dialog, and it also makes
                                // the layout clickable again.
                                otherWaysLayout.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        return view;
    }

    /**
     * These overrides only pass to super and add no behaviour of their own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so these fields are set by now. For example, returning
        // from MunchiesInfo enables the views that its click disabled.
        viewAccountHistoryText.setEnabled(true);
        otherWaysLayout.setEnabled(true);
        mainList.setEnabled(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    // Sums the points from the response and fills the action list
    public void populatePointsList(JSONObject response) {

        try {

            // A missing key or a value that is not an array throws JSONException. The catch below
            // prints it, and the row building after the catch still runs.
            JSONArray parentResArray = response.getJSONArray("UserGainPointsList");
            if (parentResArray != null && parentResArray.length() != 0) {
                redeemedPoints = 0.0;
                earnedPoints = 0.0;

                for (int i = 0; i < parentResArray.length(); i++) {

                    JSONObject jsonobject = parentResArray.getJSONObject(i);
                    if (!jsonobject.isNull("SharedType")) {

                        // contains is case-sensitive. With entries "PointsRedeemed" 40, "Referral"
                        // 100 and a null SharedType 50, redeemed is 40, earned is 150 and the
                        // total is 110; a "redeemed" entry in lower case counts as earned.
                        if (jsonobject.getString("SharedType").contains("Redeemed")) {
                            // A Points value that is not numeric throws NumberFormatException,
                            // which this catch does not handle, so it passes up to the caller.
                            redeemedPoints += Double.parseDouble(jsonobject.getString("Points"));
                        } else {
                            earnedPoints += Double.parseDouble(jsonobject.getString("Points"));
                        }

                    } else {
                        earnedPoints += Double.parseDouble(jsonobject.getString("Points"));
                    }
                }
                // The totals are reset before each non-empty response is summed. A missing or
                // empty list leaves totalPoints where it was.
                totalPoints = earnedPoints - redeemedPoints;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This method never clears items; each call appends these rows after whatever the list
        // already holds.
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("ActionType", "Your Friend Creates an Account");
        map1.put("Point", "");
        items.add(map1);

        HashMap<String, String> map2 = new HashMap<>();
        map2.put("ActionType", "Order Food");
        map2.put("Point", "");
        items.add(map2);

        SharedPreferences Prefs2 = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
        String Points2 = Prefs2.getString("POINTS", "NO");
        String Munchies2 = Prefs2.getString("MUNCHIES", "NO");
        if (!(Points2.equalsIgnoreCase("NO") && Munchies2.equalsIgnoreCase("NO"))) {
            // The third row is added only when POINTS is not YES and MUNCHIES is YES. For example,
            // POINTS "NO" with MUNCHIES "YES" adds it, while POINTS "YES" does not.
            if (!Points2.equalsIgnoreCase("YES")) {
                if (Munchies2.equalsIgnoreCase("YES")) {
                    HashMap<String, String> map3 = new HashMap<>();
                    map3.put("ActionType", "Other ways to Earn Munchies");
                    map3.put("Point", "");
                    items.add(map3);
                }
            }
        }

        // The "###" pattern drops the fraction and rounds half-even by default: 110.5 shows as 110
        // and 111.5 as 112, and -30 shows as -30.
        DecimalFormat df = new DecimalFormat("###");
        userMunchiesText.setText(Html.fromHtml("<font color='#349F29'>"+df.format(totalPoints)+"</font>"));

        // The adapter is given items itself, and a new adapter and click listener replace the old
        // ones on each response.
        final ActionListAdapter adapter = new ActionListAdapter(getActivity(), items, null);
        mainList.setAdapter(adapter);
        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole list is disabled, not just the clicked row.
                mainList.setEnabled(false);
                if (Internet_Service.isConnected) {
                    // The action is picked by the row's displayed label. With case ignored, "Order
                    // food" matches the "Order Food" row.
                    TextView actionname = (TextView) view.findViewById(R.id.actionname);
                    String actionName = actionname.getText().toString();

                    // Matching is on the row's displayed text. "Review a Restaurant" matches none
                    // of the labels added above.
                    if (actionName.equalsIgnoreCase("Your Friend Creates an Account")) {

                        Intent intent = new Intent(getActivity(), ContactsListActivity.class);
                        intent.putExtra("ShareMsg", "Hey ! Check out www.foodorders.example ! You can order food from nearby Restaurants");
                        intent.putExtra("TABLE", "ShareContact");
                        intent.putExtra("USERID", userId);
                        intent.putExtra("Country", (String)null);
                        startActivity(intent);
                    }
                    if (actionName.equalsIgnoreCase("Order food")) {
                        Intent intent = new Intent(getActivity(), CustomApp_Home.class);
                        startActivity(intent);
                    }
                    if (actionName.equalsIgnoreCase("Review a Restaurant")) {
                        Intent intent = new Intent(getActivity(), ReviewRestaurants.class);
                        intent.putExtra("UserId", userId);
                        startActivity(intent);
                    }
                    if (actionName.equalsIgnoreCase("Other ways to Earn Munchies")) {
                        Intent intent = new Intent(getActivity(), MunchiesInfo.class);
                        intent.putExtra("UserId", userId);
                        intent.putExtra("Country", (String)null);
                        startActivity(intent);
                    }
                } else {
                    // The offline path is the same as for the footer links, but the action is
                    // chosen again from the label when retry succeeds.
                    LoadingDialog.show(getActivity(), fontStyle,
                            buttonFontStyle, tabColor, buttonTextColor,
                            buttonShadowColor, buttonOpacity, buttonHighlightColor);


                    LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                // view is the row captured from the original click, so its label
                                // is read at retry time.
                                TextView actionname = (TextView) view.findViewById(R.id.actionname);
                                String actionName = actionname.getText().toString();

                                if (actionName.equalsIgnoreCase("Your Friend Creates an Account")) {

                                    Intent intent = new Intent(getActivity(), ContactsListActivity.class);
                                    intent.putExtra("ShareMsg", "Hey ! Check out www.foodorders.example ! You can order food from nearby Restaurants");
                                    intent.putExtra("TABLE", "ShareContact");
                                    intent.putExtra("USERID", userId);
                                    intent.putExtra("Country", (String)null);
                                    startActivity(intent);
                                }
                                if (actionName.equalsIgnoreCase("Order food")) {
                                    Intent intent = new Intent(getActivity(), CustomApp_Home.class);
                                    startActivity(intent);
                                }
                                if (actionName.equalsIgnoreCase("Review a Restaurant")) {
                                    Intent intent = new Intent(getActivity(), ReviewRestaurants.class);
                                    intent.putExtra("UserId", userId);
                                    startActivity(intent);
                                }
                                if (actionName.equalsIgnoreCase("Other ways to Earn Munchies")) {
                                    Intent intent = new Intent(getActivity(), MunchiesInfo.class);
                                    intent.putExtra("UserId", userId);
                                    intent.putExtra("Country", (String)null);
                                    startActivity(intent);
                                }
                            }
                        }
                    });

                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int arg1, KeyEvent event) {
                            if ((arg1 == KeyEvent.KEYCODE_BACK)) {
                                // Back makes the list clickable again; a successful retry leaves
                                // it disabled until onStart.
                                mainList.setEnabled(true);
                                LoadingDialog.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
    }
}
