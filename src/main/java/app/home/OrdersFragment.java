/*
 * Shows the signed-in user's food orders. onCreate reads styling and sign-in details from shared
 * preferences into static fields. onCreateView sets the toolbar title, ties the list's scroll
 * position to the activity's pull-to-refresh and sends a JSON request with AppId and UserId
 * through ServiceRequest. The reply reaches callback, which passes it to populateOrders.
 * populateOrders rebuilds the static orders list from GetUserOrdersList, keeping entries that
 * carry a RestaurantOrder, binds it to the list and dismisses the shared progress HUD.
 */
package app.home;

import menu.CheckoutActivity;
import network.ResponseListener;
import network.ServiceRequest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrdersFragment extends Fragment {
    /**
     * Static, so every instance and the callback share one copy; the four user fields are null
     * unless the stored sign-in value is Usertrue.
     */
    public static String userId;
    public static String firstName;
    public static String lastName;
    public static String userEmail,appId,tabColor,foreColor,fontStyle;

    /**
     * Made visible when the reply holds an empty order array.
     */
    public static TextView noAppointmentsView;
    /**
     * Replaced with a new list on each populateOrders call, so an adapter bound earlier keeps the
     * list it was given.
     */
    public static ArrayList<HashMap<String, String>> orders = new ArrayList<HashMap<String, String>>();
    public static ListView ordersList;

    public OrdersFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString( "param1");
            String mParam2 = getArguments().getString( "param2");
        }

        // backgroundImage is a static view of the host activity; its params are changed in place,
        // so requestLayout is needed to apply the MATCH_PARENT size.
        CustomApp_Home.backgroundImage.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        CustomApp_Home.backgroundImage.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
        CustomApp_Home.backgroundImage.requestLayout();
        // Only fontStyle, tabColor, foreColor and appId are stored in fields for the adapter and
        // the request; absent keys read as empty strings.
        SharedPreferences settings3 = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String  headerFontStyle = settings3.getString("HeaderFontStyle", "");
        String  buttonFontStyle = settings3.getString("ButtonFontStyle", "");
        fontStyle  = settings3.getString("FontStyle", "");
        tabColor  = settings3.getString("TabColor", "");
        String  buttonTextColor = settings3.getString("ButtonTextColor", "");
        String  bgImage = settings3.getString("BgImage", "");
        String  headerTextColor = settings3.getString("HeaderTextColor", "");
        foreColor  = settings3.getString("ForeColor", "");
        String  bgColor = settings3.getString("bgColor", "");
        String  checkTables = settings3.getString("CheckTables", "");
        String  iconsEnable = settings3.getString("IconsEnable", "");
        appId  = settings3.getString("AppId", "");
        String  Companyid = settings3.getString("CompanyId", "");
        String  bTn_shadowColor = settings3.getString("ButtonShadowColor", "");
        String  btn_opacity = settings3.getString("ButtonOpacity", "");
        String  btn_highlightColor = settings3.getString("ButtonHighlightColor", "");
        String  locationName = settings3.getString("AppName", "");
        String  themeStyle = settings3.getString("ThemeStyle", "");
        String  cartTitle = settings3.getString("Title", "");
        SharedPreferences settings4 = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String  signinval = settings4.getString("signinval", "");
        // Only a value equal to Usertrue, ignoring case, loads user details; Emptrue, the empty
        // default or anything else sets all four to null.
        if (signinval.equalsIgnoreCase("Emptrue") || !signinval.equalsIgnoreCase("Usertrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else {
            SharedPreferences settings2 = getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = settings2.getString("UserId", "");
            firstName = settings2.getString("FirstName", "");
            lastName = settings2.getString("LastName", "");
            userEmail = settings2.getString("UserEmail", "");

        }
    }
    /**
     * Passed to ServiceRequest.send; any exception from populateOrders is printed here instead of
     * reaching the sender.
     */
    public ResponseListener callback = new ResponseListener() {

        @Override
        public void onResponse(JSONObject jsonReponse, String responseURL) {
            try {
                populateOrders(jsonReponse);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {

            // On error the progress HUD is dismissed.
            AppController.dismissProgressHud();

        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = ViewInflater.inflate(inflater, R.layout.user_food_orders, container, false);
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView mTitle = (TextView)toolbar.findViewById(R.id.Title);
        mTitle.setText("My Orders");
        ordersList = (ListView) rootView.findViewById(R.id.orderslist);
        noAppointmentsView = (TextView) rootView.findViewById(R.id.noAppointments);
        RelativeLayout bg_1layout = (RelativeLayout) rootView.findViewById(R.id.main_layout);
        // The pull-to-refresh container belongs to the host activity, so it is found there rather
        // than in rootView.
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.pullToRefresh);
        ordersList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only at the very top: with the first row scrolled 10
                // pixels up, top is -10 and refresh is disabled; an empty list gives top 0 and
                // keeps it enabled.
                int top = (ordersList == null || ordersList.getChildCount() == 0) ? 0 : ordersList.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(firstVisibleItem == 0 && top >= 0);
            }
        });
        try {
            JSONObject jsonRequest = new JSONObject();
            // A null userId leaves the UserId key out, since JSONObject.put with a null value
            // removes the name.
            jsonRequest.put("AppId", appId);
            jsonRequest.put("UserId",userId );
            ServiceRequest request = new ServiceRequest();
            getActivity();
            // The path and action name select the order lookup; the reply or an error arrives
            // through callback.
            request.send(callback, jsonRequest, "OrderService.svc/json/GetAllOrdersByUserIdandAppId?APIKEY=YOUR_API_KEY", "GetAllOrdersByUserIdandAppId");
        }
        catch (Exception e){
            e.printStackTrace();
        }


        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume(){
        super.onResume();

    }
    public void onStop() {
        // Sets the shared CheckoutActivity.detailsLoaded flag before the fragment stops.
        CheckoutActivity.detailsLoaded = true;
        super.onStop();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }
    /**
     * Turns the reply into row maps and binds them; it touches views, so it must run on the UI
     * thread.
     */
    public void populateOrders(JSONObject jsonReponse)
    {
        try {
            orders = new ArrayList<HashMap<String, String>>();
            // A missing or non-array GetUserOrdersList throws JSONException, so neither the list
            // nor the HUD is updated and the catch below only prints it.
            JSONArray getUserOrdersList = jsonReponse.getJSONArray("GetUserOrdersList");
            // An empty array shows the empty-state view and sets no adapter, leaving any earlier
            // adapter in place.
            if(getUserOrdersList.length()==0)
            {
                noAppointmentsView.setVisibility(View.VISIBLE);
            }else {

                for (int i = 0; i < getUserOrdersList.length(); i++) {
                    JSONObject getUserOrdersListObj = getUserOrdersList.getJSONObject(i);
                    // Company and its Phone are required for every entry; the value is stored
                    // under Phone.
                    String
                            city = getUserOrdersListObj.getJSONObject("Company").getString("Phone");
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Phone", city);

                    // Entries whose RestaurantOrder is absent or JSON null are dropped: with three
                    // entries and one such order, two rows are shown.
                    if (!getUserOrdersListObj.isNull("RestaurantOrder")) {
                        JSONObject restaurantOrderObj = getUserOrdersListObj.getJSONObject("RestaurantOrder");

                        // A missing or null Address, or any missing address field, gives an empty
                        // string, so each kept row has all five address keys.
                        if (!restaurantOrderObj.isNull("Address")) {
                            JSONObject addressObj = restaurantOrderObj.getJSONObject("Address");
                            {
                                if (!addressObj.isNull("City")) {
                                    map.put("City", addressObj.getString("City"));
                                } else {
                                    map.put("City", "");
                                }

                                if (!addressObj.isNull("Line1")) {
                                    map.put("Line1", addressObj.getString("Line1"));
                                } else {
                                    map.put("Line1", "");
                                }

                                if (!addressObj.isNull("Line2")) {
                                    map.put("Line2", addressObj.getString("Line2"));
                                } else {
                                    map.put("Line2", "");
                                }

                                if (!addressObj.isNull("State")) {
                                    map.put("State", addressObj.getString("State"));
                                } else {
                                    map.put("State", "");
                                }

                                if (!addressObj.isNull("Zip")) {
                                    map.put("Zip", addressObj.getString("Zip"));
                                } else {
                                    map.put("Zip", "");
                                }
                            }
                        } else {
                            map.put("City", "");
                            map.put("Line1", "");
                            map.put("Line2", "");
                            map.put("State", "");
                            map.put("Zip", "");
                        }
                        // These fields are required; a missing one throws JSONException, which
                        // drops the whole list and skips the HUD dismissal. DeliveryDatestr is
                        // stored as DeliveryDate and AppName as CompanyName.
                        map.put("GenerateId", restaurantOrderObj.getString("GenerateId"));
                        map.put("NewOrderId", restaurantOrderObj.getString("NewOrderId"));
                        map.put("TimePeriodId", restaurantOrderObj.getString("TimePeriodId"));
                        map.put("ItemName", restaurantOrderObj.getString("ItemName"));
                        map.put("TotalPrice", restaurantOrderObj.getString("TotalPrice"));
                        map.put("Quantity", restaurantOrderObj.getString("Quantity"));
                        map.put("ItemState", restaurantOrderObj.getString("ItemState"));
                        map.put("DeliveryDate", restaurantOrderObj.getString("DeliveryDatestr"));
                        map.put("Time", restaurantOrderObj.getString("Time"));
                        map.put("EntityType", restaurantOrderObj.getString("EntityType"));
                        map.put("PhoneNumber", restaurantOrderObj.getString("PhoneNumber"));
                        map.put("CompanyId", restaurantOrderObj.getString("CompanyId"));
                        map.put("AppId", restaurantOrderObj.getString("AppId"));
                        map.put("LocationId", restaurantOrderObj.getString("LocationId"));
                        map.put("CompanyName", restaurantOrderObj.getString("AppName"));
                        orders.add(map);
                    }

                }

                // CheckoutActivity serves as the list adapter here; it gets the rows, the
                // signed-in user's details and the styling read in onCreate.
                final CheckoutActivity adapter = new CheckoutActivity(getActivity(), orders,null,null,null,userId,firstName,lastName,userEmail,tabColor,foreColor,fontStyle);
                ordersList.setAdapter(adapter);

            }
            // Reached for both the empty and the non-empty array.
            AppController.dismissProgressHud();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
