package caltaDex.BusinessApp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.alert.NearbyRestaurantsHandler;
import app.alert.ReviewRestaurantsErrorHandler;
import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

/**
 * "Review a Restaurant" (from the loyalty screen, with the user's "UserId"): lists the nearby
 * restaurants the user can review, from the web service's "NearByList"
 * ({@link NearbyRestaurantsHandler}); when there are none, that handler offers to go home and
 * order first. Tapping a restaurant keeps its details in the static fields below and in the
 * "RestaurantName&Icon" preferences ({@code app.alert.ReviewRestaurantsItemClickListener}).
 */
public class ReviewRestaurants extends FragmentActivity {
    public static final String NEARBY_URL =
            "https://www.backend.example/services/RestaurantAppService.svc/json/GetNearByRestaurantsForReview?APIKEY=YOUR_API_KEY";

    /** The tapped restaurant, kept for the screens that follow. */
    public static String locationId, imageText, restaurantName, addressLine1, cityStateZip, miles,
            openClose, cuisineTypes, description;

    public ArrayList<HashMap<String, String>> nearbyRestaurants = new ArrayList<>();
    public String currentUserId;
    public ListView listView;
    public boolean showTitle;
    public String fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor,
            buttonOpacity, buttonHighlightColor, headerTextColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_restaurants);
        currentUserId = getIntent().getStringExtra("UserId");

        SharedPreferences home = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        fontStyle = home.getString("FontStyle", "");
        buttonFontStyle = home.getString("ButtonFontStyle", "");
        tabColor = home.getString("TabColor", "");
        buttonTextColor = home.getString("ButtonTextColor", "");
        buttonShadowColor = home.getString("ButtonShadowColor", "");
        buttonOpacity = home.getString("ButtonOpacity", "");
        buttonHighlightColor = home.getString("ButtonHighlightColor", "");
        headerTextColor = home.getString("HeaderTextColor", "");
        // An empty ShowTitle counts as "false", as on the other screens.
        showTitle = home.getString("ShowTitle", "").equalsIgnoreCase("true");

        listView = findViewById(R.id.list);
        TextView header = findViewById(R.id.Header);
        header.setText("Review a Restaurant");
        if (!headerTextColor.equalsIgnoreCase("")) {
            try {
                header.setTextColor(Color.parseColor(headerTextColor));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        ImageView back = findViewById(R.id.tbackbtn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReviewRestaurants.this, CustomApp_Home.class));
            }
        });

        loadNearbyRestaurants();
    }

    /** Asks the web service for the restaurants near the last known location. */
    public void loadNearbyRestaurants() {
        KProgressHUD progressHud = new KProgressHUD(this);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setCancellable(false);
        progressHud.setDimAmount(0.5f);
        progressHud.show();

        SharedPreferences location = getSharedPreferences("LastLocation", Context.MODE_PRIVATE);
        SharedPreferences appSettings = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        JSONObject body = new JSONObject();
        try {
            body.put("UserId", currentUserId);
            body.put("AppId", appSettings.getString("AppId", ""));
            body.put("Latitude", location.getString("LastLatitude", "0.00"));
            body.put("Longitude", location.getString("LastLongitude", "0.00"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        @SuppressWarnings({"unchecked", "rawtypes"})
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, NEARBY_URL, body,
                (com.android.volley.Response.Listener) new NearbyRestaurantsHandler(this, progressHud),
                new ReviewRestaurantsErrorHandler(this, progressHud));
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, CustomApp_Home.class));
    }
}
