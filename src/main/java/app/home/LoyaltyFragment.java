/*
 * Shows the user's loyalty history and point totals. onCreate stretches the host's background
 * image and loads style settings and the user id from shared preferences. onCreateView builds the
 * header, wires the info, back and pull-to-refresh behaviour, and posts a GetUserGainPoints
 * request. The reply reaches responseListener, which hands it to populateHistory to fill the list
 * and the totals. The POINTSORMUNCHIES flags pick the request action, the column heading and the
 * totals text. The style values sit in static fields, so the latest onCreate of any instance sets
 * them for all, and LoadingDialog receives them whenever the connection flag is off.
 */
package app.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mapui.LoadingDialog;
import app.menu2.OptionListAdapter;
import network.ResponseListener;
import network.ServiceRequest;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.MunchiesInfo;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoyaltyFragment extends Fragment {

    /**
     * Holds one map per history entry, with keys CreatedDateTimestr, PointType, OrderId, Points,
     * SharedType and SharedValue. The adapter is given this same list. populateHistory only
     * appends to it, and only onCreateView clears it.
     */
    public ArrayList<HashMap<String, String>> historyRows = new ArrayList<>();
    /**
     * Holds the row being built in populateHistory. After a response it refers to the last row
     * added.
     */
    public HashMap<String, String> currentRow;

    public ListView listView;
    public TextView name, total;

    // User information
    public String userId;

    //Font Style
    public static String tabColor, buttonTextColor, fontStyle, buttonFontStyle, buttonShadowColor, buttonOpacity, buttonHighlightColor;
    /**
     * Set from the AppId setting in onCreate and sent as AppId in the history request. With no
     * stored value it is an empty string.
     */
    public String appId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }

        // Stretches the host activity's static background image to fill its parent in both
        // directions. requestLayout makes the new size take effect.
        CustomApp_Home.backgroundImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        CustomApp_Home.backgroundImage.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        CustomApp_Home.backgroundImage.requestLayout();

        //Application font Style
        final SharedPreferences pref = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE); // 0 - for private mode
        String headerFontStyle = pref.getString("HeaderFontStyle", "");
        // Every setting defaults to the empty string. onCreateView reads an empty font name as a
        // signal to keep the layout fonts, and it compares fontStyle and buttonFontStyle directly,
        // so onCreate must run first.
        buttonFontStyle = pref.getString("ButtonFontStyle", "");
        fontStyle = pref.getString("FontStyle", "");

        tabColor = pref.getString("TabColor", "");
        buttonTextColor = pref.getString("ButtonTextColor", "");
        String bgImage = pref.getString("BgImage", "");
        String headerTextColor = pref.getString("HeaderTextColor", "");
        String foreColor = pref.getString("ForeColor", "");
        String bgColor = pref.getString("bgColor", "");
        String checkTables = pref.getString("CheckTables", "");
        String iconsEnable = pref.getString("IconsEnable", "");
        appId = pref.getString("AppId", "");
        String companyId = pref.getString("CompanyId", "");
        buttonShadowColor = pref.getString("ButtonShadowColor", "");
        buttonOpacity = pref.getString("ButtonOpacity", "");
        buttonHighlightColor = pref.getString("ButtonHighlightColor", "");
        String appName = pref.getString("AppName", "");
        String themeStyle = pref.getString("ThemeStyle", "");
        String title = pref.getString("Title", "");
        String backgroungImpOpacity = pref.getString("BGImageOpacity", "");


        //User Information
        SharedPreferences details = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE); // 0 - for private mode
        // signinval decides the user id. "Emptrue" and any unrecognised value leave userId null.
        // Only "Usertrue" reads UserId from SigninUserdetails, which defaults to an empty string.
        // Case is ignored in both comparisons.
        String signin = details.getString("signinval", "");
        if (signin.equalsIgnoreCase("Emptrue")) {
            userId = null;
        } else if (signin.equalsIgnoreCase("Usertrue")) {
            SharedPreferences userdetails = getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE); // 0 - for private mode
            userId = userdetails.getString("UserId", "");
            String userFirstName = userdetails.getString("FirstName", "");
            String userLastName = userdetails.getString("LastName", "");
            String emailId = userdetails.getString("UserEmail", "");
        } else {
            userId = null;
        }

        SharedPreferences getCompname = getActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE); // 0 - for private mode
        String companyName = getCompname.getString("locationid", "");

    }

    /**
     * These running totals are reset at the start of populateHistory, so each response is summed
     * afresh.
     */
    public double usedPoints = 0;
    public double earnedPoints = 0;
    /**
     * This value is not zeroed with the other two. It is recomputed only when the response has at
     * least one row, so an empty response leaves the old value here while the screen shows 0.
     */
    public double availablePoints = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // permitAll lets this thread perform any operation StrictMode would otherwise flag, such
        // as disk or network access.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The toolbar is looked up in the host activity, not in this fragment's view, so the
        // activity layout must contain R.id.toolbar with a child R.id.Title.
        Toolbar myToolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView mTitle = (TextView) myToolbar.findViewById(R.id.Title);
        mTitle.setText("My Loyalty");
        SharedPreferences pointsormunchies = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE); // 0 - for private mode
        String points = pointsormunchies.getString("POINTS", "NO");
        String munchies = pointsormunchies.getString("MUNCHIES", "NO");
        // Both flags default to "NO". Every branch leaves the title as "My Loyalty".
        if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {

        } else {
            if (points.equalsIgnoreCase("YES")) {
                mTitle.setText("My Loyalty");
            } else if (munchies.equalsIgnoreCase("YES")) {
                mTitle.setText("My Loyalty");
            }
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.munchies_notloginlist1, container, false);

        name = (TextView) rootView.findViewById(R.id.UserNameActivities);
        total = (TextView) rootView.findViewById(R.id.TotalMunchies);
        TextView historytxt = (TextView) rootView.findViewById(R.id.Historytxt);
        TextView createdtxt = (TextView) rootView.findViewById(R.id.CreatedDateTimetxt);
        TextView actiontxt = (TextView) rootView.findViewById(R.id.actiontxt);
        TextView pointsTxt = (TextView) rootView.findViewById(R.id.pointstxt);
        TextView aboutPoints = (TextView) rootView.findViewById(R.id.aboutmunchies);
        // This is a placeholder until populateHistory writes the totals.
        total.setText("Points");

        RelativeLayout trReward = (RelativeLayout) rootView.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.title);
        trReward.setVisibility(View.GONE);

        String appid = getResources().getString(R.string.app_id);
        String gappid = getResources().getString(R.string.app_id_food_truck);

        // The about text shows only when the two app id resources are equal and that shared value
        // is literally "YOUR_APP_ID". Any other combination hides it.
        if (appid.equalsIgnoreCase(gappid)) {

            if (gappid.equalsIgnoreCase("YOUR_APP_ID")) {
                aboutPoints.setVisibility(View.VISIBLE);
            } else {
                aboutPoints.setVisibility(View.GONE);
            }

        } else {
            aboutPoints.setVisibility(View.GONE);
        }


        if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {

        } else {
            // The heading follows the same precedence as the request action: POINTS=YES wins over
            // MUNCHIES=YES. With neither flag set, the layout's own text stays.
            if (points.equalsIgnoreCase("YES")) {
                pointsTxt.setText("Points");
            } else if (munchies.equalsIgnoreCase("YES")) {
                pointsTxt.setText("Munchies");
            }

        }

        // An empty setting keeps the layout fonts. A non-empty name outside the eight listed
        // leaves the path null, and the layout fonts are kept as well.
        if (!fontStyle.equalsIgnoreCase("")) {
            String textFontPath = null;
            if (fontStyle.equalsIgnoreCase("Arial")) {
                textFontPath = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                textFontPath = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                textFontPath = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                textFontPath = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                textFontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                textFontPath = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                textFontPath = "fonts/cambria.ttf";
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                textFontPath = "fonts/franklin gothic book.ttf";
            }

            // The face is set only on the six header and column-heading views. The list rows are
            // not touched here.
            if (textFontPath != null) {
            Typeface face = Typeface.createFromAsset(getActivity().getAssets(), textFontPath);


            name.setTypeface(face);
            total.setTypeface(face);
            historytxt.setTypeface(face);
            createdtxt.setTypeface(face);
            actiontxt.setTypeface(face);
            pointsTxt.setTypeface(face);
            }
        }

        // The button font name goes through the same eight-name table. A name outside it leaves
        // the path null, and no typeface is built.
        if (!buttonFontStyle.equalsIgnoreCase("")) {

            String buttonTextFontPath = null;
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                buttonTextFontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                buttonTextFontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                buttonTextFontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                buttonTextFontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                buttonTextFontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                buttonTextFontPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                buttonTextFontPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                buttonTextFontPath = "fonts/franklin gothic book.ttf";
            }

            if (buttonTextFontPath != null) {
                Typeface face1 = Typeface.createFromAsset(getActivity().getAssets(), buttonTextFontPath);
            }

        }

        final RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.main_layout);
        ImageView img = (ImageView) rootView.findViewById(R.id.relativelayoutImage);


        // Kept in a field because the scroll listener and populateHistory both use it.
        listView = (ListView) rootView.findViewById(R.id.listview);

        //pullToRefresh swipe
        final SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) getActivity().findViewById(R.id.pullToRefresh);


        // The SwipeRefreshLayout is found in the host activity, outside this fragment's layout.
        // This listener stops a pull from refreshing unless the list is at its very top.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // This is the top edge of the first attached child. With no children it counts as
                // 0, so an empty list still allows refresh.
                int topRowVerticalPosition =
                        (listView == null || listView.getChildCount() == 0) ?
                                0 : listView.getChildAt(0).getTop();
                // With firstVisibleItem 0 and a top of -12, the first row is partly scrolled off
                // and refresh is disabled. A top of 0 enables it, and any firstVisibleItem above 0
                // disables it.
                pullToRefresh.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
            }


        });

        ImageView info = (ImageView) rootView.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.info);
        ImageView app_back = (ImageView) rootView.findViewById(R.id.tbackbtn);

        // When Internet_Service.isConnected is set, this opens MunchiesInfo at once. Otherwise it
        // shows LoadingDialog with the style fields from onCreate and gives the dialog its own OK
        // and key handling.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Internet_Service.isConnected) {

                    Intent intent = new Intent(getActivity(), MunchiesInfo.class);
                    // userId may be null (see onCreate). The extra is put either way.
                    intent.putExtra("UserId", userId);
                    startActivity(intent);
                } else {

                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The OK button re-reads the connection flag on each tap. While the
                            // flag is still false, a tap does nothing and the dialog stays open.
                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                Intent intent = new Intent(getActivity(), MunchiesInfo.class);
                                intent.putExtra("UserId", userId);
                                startActivity(intent);
                            } else {
                            }

                        }
                    });


                    LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {

                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                LoadingDialog.dialog.dismiss();
                            }
                            // Returning true consumes every key event on the dialog. Back
                            // dismisses it, and all other keys are ignored.
                            return true;
                        }
                    });


                }


            }
        });
        // This follows the same pattern as the info button, but the action once connected is to
        // finish the host activity.
        app_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Internet_Service.isConnected) {
                    getActivity().finish();
                } else {

                    LoadingDialog.show(getActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    LoadingDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (Internet_Service.isConnected) {
                                LoadingDialog.dialog.cancel();
                                getActivity().finish();
                            } else {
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

        // populateHistory only appends, so clearing here keeps rows from an earlier view from
        // showing up again.
        historyRows.clear();

        SharedPreferences pointsormunchies1 = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE); // 0 - for private mode
        String points1 = pointsormunchies1.getString("POINTS", "NO");
        String munchies1 = pointsormunchies1.getString("MUNCHIES", "NO");
        String Actionval;
        // Only POINTS=YES selects PointsHistoryByAppId. Both flags NO, MUNCHIES=YES, or any other
        // values select MunchiesHistoryByUserId. For example, POINTS "yes" with MUNCHIES "YES"
        // gives PointsHistoryByAppId, because case is ignored and POINTS is checked first.
        if (points1.equalsIgnoreCase("NO") && munchies1.equalsIgnoreCase("NO")) {
            Actionval = "MunchiesHistoryByUserId";
        } else {
            if (points1.equalsIgnoreCase("YES")) {
                Actionval = "PointsHistoryByAppId";
            } else {
                Actionval = "MunchiesHistoryByUserId";
            }

        }


        // Request the points history
        try {

            JSONObject historyRequestObject = new JSONObject();
            historyRequestObject.put("Action", Actionval);
            historyRequestObject.put("AppId", appId);
            historyRequestObject.put("LocationId", "00000000-0000-0000-0000-000000000000");
            // When userId is null, org.json's put removes the key, so the request carries no
            // UserId field. An empty string is sent as it is.
            historyRequestObject.put("UserId", userId);

            // The reply comes back to responseListener with the request type "GetUserGainPoints".
            // Any exception thrown while building or sending the request is printed, and the view
            // is still returned.
            new ServiceRequest().send(responseListener, historyRequestObject,
                    "UserPointsService.svc/json/GetUserGainPoints?APIKEY=YOUR_API_KEY", "GetUserGainPoints");


        } catch (Exception e) {
            e.printStackTrace();
        }


        return rootView;
    }

    /**
     * This is created together with the fragment instance, so it already exists when onCreateView
     * passes it to ServiceRequest.
     */
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String reqType) {
            try {
                // Getting response into the list
                populateHistory(response);
                // The HUD is dismissed only after populateHistory returns normally. A runtime
                // exception from it, such as a NumberFormatException for a non-numeric Points
                // value, goes to the catch below instead.
                AppController.dismissProgressHud();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // On error, no rows or totals change; only the progress HUD is dismissed.
            AppController.dismissProgressHud();
        }
    };

    /**
     * Appends one row per entry of UserGainPointsList to historyRows, sums each row's Points into
     * earnedPoints or usedPoints according to SharedType, and then writes the totals text and a
     * list adapter. It updates views, so it has to be called on the main thread.
     */
    public void populateHistory(JSONObject response) {
        usedPoints = 0;
        earnedPoints = 0;
        try {
            // getJSONArray throws JSONException when the key is missing or is not an array. The
            // catch at the end prints it, and the totals keep their earlier text.
            JSONArray rowarray = response.getJSONArray("UserGainPointsList");
            if (rowarray != null) {
                if (rowarray.length() != 0) {
                    for (int i = 0; i < rowarray.length(); i++) {

                        JSONObject rowObj = rowarray.getJSONObject(i);

                        currentRow = new HashMap<>();

                        // A key is copied only when it is present and non-null, so a row map can
                        // lack CreatedDateTimestr, PointType, OrderId or Points. Each row added to
                        // the list does have SharedType and SharedValue, if only as empty strings.
                        if (!rowObj.isNull("CreatedDateTimestr")) {
                            currentRow.put("CreatedDateTimestr", rowObj.getString("CreatedDateTimestr"));
                        }
                        if (!rowObj.isNull("PointType")) {
                            currentRow.put("PointType", rowObj.getString("PointType"));

                            if (rowObj.getString("PointType").contains("Order")) {

                            } else {

                            }
                        }

                        if (!rowObj.isNull("OrderId")) {
                            currentRow.put("OrderId", rowObj.getString("OrderId"));
                        }
                        // Points is read again below whether or not this check passes. A missing
                        // key or a JSON null makes the getString or parseDouble call throw.
                        if (!rowObj.isNull("Points")) {
                            currentRow.put("Points", rowObj.getString("Points"));
                        }
                        if (!rowObj.isNull("SharedType")) {
                            currentRow.put("SharedType", rowObj.getString("SharedType"));
                            // contains is case-sensitive, so "Redeemed" and "PointsRedeemed" count
                            // as used, while "redeemed" counts as earned.
                            if (rowObj.getString("SharedType").contains("Redeemed")) {
                                usedPoints += Double.parseDouble(rowObj.getString("Points"));
                            } else {
                                earnedPoints += Double.parseDouble(rowObj.getString("Points"));
                            }
                        } else {
                            // A row with no SharedType counts as earned. For example, rows
                            // (Redeemed, 20), (Earned, 50) and (null, 5) give usedPoints 20 and
                            // earnedPoints 55.
                            currentRow.put("SharedType", "");
                            earnedPoints += Double.parseDouble(rowObj.getString("Points"));
                        }
                        if (!rowObj.isNull("SharedValue")) {
                            currentRow.put("SharedValue", rowObj.getString("SharedValue"));
                        } else {
                            currentRow.put("SharedValue", "");
                        }
                        historyRows.add(currentRow);
                    }
                    // Continuing the example, available is 55 - 20 = 35. It goes negative when
                    // redemptions exceed earnings.
                    availablePoints = earnedPoints - usedPoints;
                    // The pattern has no fraction digits, so values are rounded half-even to whole
                    // numbers: 35.5 shows as 36, 34.5 as 34, and -3 as -3.
                    DecimalFormat df = new DecimalFormat("###");
                    // This text shows both the available and used totals. It stays when neither
                    // flag is "YES", and in that case the heading keeps its layout text.
                    total.setText(Html.fromHtml("<font color='#229636'>" + df.format(availablePoints) + " Munchies Available </font>/<font color='red'>" + df.format(usedPoints) + " Munchies Used</font>"));

                    SharedPreferences pointsormunchies = getActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE); // 0 - for private mode
                    String points = pointsormunchies.getString("POINTS", "NO");
                    String munchies = pointsormunchies.getString("MUNCHIES", "NO");
                    if (points.equalsIgnoreCase("NO") && munchies.equalsIgnoreCase("NO")) {

                    } else {
                        // POINTS=YES wins over MUNCHIES=YES. Either way, only the available total
                        // is shown and the heading names the matching unit.
                        if (points.equalsIgnoreCase("YES")) {
                            total.setText(Html.fromHtml("<font color='#229636'>" + df.format(availablePoints) + "</font>"));
                            name.setText("Total Points");
                        } else if (munchies.equalsIgnoreCase("YES")) {
                            total.setText(Html.fromHtml("<font color='#229636'>" + df.format(availablePoints) + "</font>"));
                            name.setText("Total Munchies");
                        }

                    }

                    // A new adapter over the same historyRows list is set on each response that
                    // has rows.
                    OptionListAdapter adapter = new OptionListAdapter(getActivity(), historyRows);
                    listView.setAdapter(adapter);

                } else {
                    // An empty array shows 0 under "Total Points" whatever the flags are. No
                    // adapter is set, so an adapter from an earlier response stays on the list.
                    total.setText(Html.fromHtml("<font color='#229636'>0</font>"));
                    name.setText("Total Points");

                }
            } else {
                total.setText(Html.fromHtml("<font color='#229636'>0</font>"));
                name.setText("Total Points");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
