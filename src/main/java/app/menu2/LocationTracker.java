/*
 * Binds menu items to cards, styling each card from stored preferences and filling its name, price
 * and image from a list of string maps. The constructors also build a fused-location client, a
 * settings client, a callback and a request. Each location result is stored in lastLocation and
 * handed to lookupAddress, which posts LocationUpdateRunnable to the UI thread. AddressHandler
 * reads an address message and stops the updates once a real address arrives. A permission result
 * with code 100 may rerun a Dexter fine-location check.
 */
package app.menu2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.karumi.dexter.Dexter;

import app.alerts.ToastHelper;
import androidx.core.app.ActivityCompat;
import app.drawable.AppUtils;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import app.menu.LatitudeChecker;
import app.menu.LongitudeChecker;
import app.menu.TextFormatter;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.MenuGridItemMenuActivity;
import caltaDex.BusinessApp.activity.MenuGridSubcategoryItemMenuActvity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class LocationTracker extends RecyclerView.Adapter implements ActivityCompat.OnRequestPermissionsResultCallback
{
  public Activity activity;
  /**
   * Each map is read by the keys "Name", "Price" and "ImageUrl"; position indexes straight into
   * this list.
   */
  public ArrayList<HashMap<String, String>> items;
  public HashMap<String, String> category;
  /**
   * Written by locationCallback on every result and read by lookupAddress; it stays null until the
   * first result.
   */
  public Location lastLocation;
  public static boolean firstRun = true;
  public LocationCallback locationCallback;
  /**
   * Set to false by setupLocation and again on a cancelled result in onRequestPermissionsResult.
   */
  public Boolean locationRequested;
  public LocationRequest locationRequest;
  public LocationSettingsRequest settingsRequest;
  public FusedLocationProviderClient fusedClient;
  public SettingsClient settingsClient;

  public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout layout;
    public ImageView image;
    public TextView nameView;
    public TextView priceView;

    /**
     * Looks up the four views the binder styles, which must exist in the new_menu_items layout.
     */
    public ItemViewHolder(View LayoutItem) {
      super(LayoutItem);
      layout = (ConstraintLayout) LayoutItem.findViewById(R.id.items_layout);
      image = (ImageView) LayoutItem.findViewById(R.id.i_image);
      nameView = (TextView) LayoutItem.findViewById(R.id.item_name);
      priceView = (TextView) LayoutItem.findViewById(R.id.citem_price);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    //Set font to views
    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

    // Each style key reads as "" when unset, and every block below treats "" as "leave the view as
    // it is".
    SharedPreferences wsPageStylesSettings = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
    String wsPageStylesButtonTextColor = "";
    String wsPageStylesButtonColor = "";
    String wsPageStylesButtonShadowColor = "";
    String wsPageStylesButtonOpacity = "";
    String wsPageStylesBodyFont = "";

    wsPageStylesBodyFont = wsPageStylesSettings.getString("PageStylesBodyFont", "");
    wsPageStylesButtonColor = wsPageStylesSettings.getString("PageStylesButtonColor", "");
    wsPageStylesButtonOpacity = wsPageStylesSettings.getString("PageStylesButtonOpacity", "");
    wsPageStylesButtonShadowColor = wsPageStylesSettings.getString("PageStylesButtonShadowColor", "");
    wsPageStylesButtonTextColor = wsPageStylesSettings.getString("PageStylesButtonTextColor", "");


    // Names are matched without regard to case, so "arial" and "ARIAL" both load fonts/arial.ttf
    // for the name and price views.
    if (!wsPageStylesBodyFont.equalsIgnoreCase("")) {

      Typeface tf = null;
      String mPath = null;

      if (wsPageStylesBodyFont.equalsIgnoreCase("Arial")) {
        mPath = "fonts/arial.ttf";
      } else if (wsPageStylesBodyFont.equalsIgnoreCase("Courier New")) {
        mPath = "fonts/courier new.ttf";
      } else if (wsPageStylesBodyFont.equalsIgnoreCase("Georgia")) {
        mPath = "fonts/georgia regular.ttf";
      } else if (wsPageStylesBodyFont.equalsIgnoreCase("Times New Roman")) {
        mPath = "fonts/times new roman regular.ttf";
      } else if (wsPageStylesBodyFont.equalsIgnoreCase("Trebuchet MS")) {
        mPath = "fonts/Trebuchet MS.ttf";
      } else if (wsPageStylesBodyFont.equalsIgnoreCase("Verdana")) {
        mPath = "fonts/verdana regular.ttf";
      } else if (wsPageStylesBodyFont.equalsIgnoreCase("Cambria")) {
        mPath = "fonts/cambria.ttf";
      } else if (wsPageStylesBodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
        mPath = "fonts/franklin gothic book.ttf";
      }

      // If the stored font name matches none of the branches, mPath stays null and the views keep
      // their typeface.
      if (mPath != null) {
      tf = Typeface.createFromAsset(activity.getAssets(), mPath);
      itemViewHolder.nameView.setTypeface(tf);
      itemViewHolder.priceView.setTypeface(tf);
      }
    }


    // The whole button style block is keyed on the button color; the text color and opacity are
    // applied only when they are stored too.
    if (!wsPageStylesButtonColor.equalsIgnoreCase("")) {
      // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
      // "red1", so stored colors must be valid.
      if (!wsPageStylesButtonTextColor.equalsIgnoreCase("")) {
      itemViewHolder.nameView.setTextColor(Color.parseColor(wsPageStylesButtonTextColor));
      itemViewHolder.priceView.setTextColor(Color.parseColor(wsPageStylesButtonTextColor));
      }
      itemViewHolder.nameView.setBackgroundColor(Color.parseColor(wsPageStylesButtonColor));
      // The result is discarded; the call only throws NumberFormatException when a stored opacity
      // is not numeric, before any alpha is applied.
      if (wsPageStylesButtonOpacity != null && !wsPageStylesButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(wsPageStylesButtonOpacity);
      // The price view gets a rounded gradient built from the button and shadow colors, while the
      // name view gets only a flat color.
      itemViewHolder.priceView.setBackground(AppUtils.buildTopRoundedBackground(activity,
              wsPageStylesButtonColor, wsPageStylesButtonShadowColor, 15));

      if (wsPageStylesButtonOpacity != null && !wsPageStylesButtonOpacity.equalsIgnoreCase("")) {
        // With equal start and end values and setFillAfter(true), the animation pins the view at
        // that alpha; "0.5" leaves both labels half transparent.
        AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(wsPageStylesButtonOpacity), Float.parseFloat(wsPageStylesButtonOpacity));
        alpha.setFillAfter(true);
        itemViewHolder.nameView.startAnimation(alpha);
        AlphaAnimation priceAlpha = new AlphaAnimation(Float.parseFloat(wsPageStylesButtonOpacity), Float.parseFloat(wsPageStylesButtonOpacity));
        priceAlpha.setFillAfter(true);
        itemViewHolder.priceView.startAnimation(priceAlpha);
      }
    }

    //getting customize item background from second settings
    SharedPreferences itemBackgroundColorsSettings = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
    String itemPriceColor = "";
    String itemPriceFont = "";
    String dividerColor = "";

    // The second preference set is read only when its stored "Length" is non-zero, so a zero or
    // missing value skips price and divider styling.
    if (itemBackgroundColorsSettings.getInt("Length", 0) != 0) {

      itemPriceColor = itemBackgroundColorsSettings.getString("ItemPriceColor", "");
      itemPriceFont = itemBackgroundColorsSettings.getString("ItemPriceFont", "");
      dividerColor = itemBackgroundColorsSettings.getString("ItemDivideColor", "");

      if (!itemPriceColor.equalsIgnoreCase("")) {
        // This runs after the button text color, so a stored price color overrides that color for
        // the price view only.
        itemViewHolder.priceView.setTextColor(Color.parseColor(itemPriceColor));
      }

      // Price fonts use their own list, which includes Quicksand but not Courier New, Verdana or
      // Cambria. A match replaces the body font set earlier on the price view.
      if (!itemPriceFont.equalsIgnoreCase("")) {
        Typeface tf = null;
        String mPath = null;

        if (itemPriceFont.equalsIgnoreCase("Quicksand")) {
          mPath = "fonts/quicksand.ttf";
        } else if (itemPriceFont.equalsIgnoreCase("Arial")) {
          mPath = "fonts/arial.ttf";
        } else if (itemPriceFont.equalsIgnoreCase("Georgia")) {
          mPath = "fonts/georgia regular.ttf";
        } else if (itemPriceFont.equalsIgnoreCase("Times New Roman")) {
          mPath = "fonts/times new roman regular.ttf";
        } else if (itemPriceFont.equalsIgnoreCase("Trebuchet MS")) {
          mPath = "fonts/Trebuchet MS.ttf";
        } else if (itemPriceFont.equalsIgnoreCase("Franklin Gothic Book")) {
          mPath = "fonts/franklin gothic book.ttf";
        }

        if (mPath != null) {
        tf = Typeface.createFromAsset(activity.getAssets(), mPath);
        itemViewHolder.priceView.setTypeface(tf);
        }
      }

      if (!dividerColor.equalsIgnoreCase("")) {
        // The 15 dp corner radius is converted to pixels for this screen; at density 2.0 it
        // becomes 30 px.
        float d = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, activity.getResources().getDisplayMetrics());
        // The 2 px padding equals the 2 px stroke width, so child views do not cover the divider
        // border.
        itemViewHolder.layout.setPadding(2, 2, 2, 2);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(d);
        shape.setStroke(2, Color.parseColor(dividerColor));
        itemViewHolder.layout.setBackgroundDrawable(shape);
      }
    }

    //get item Images separate params
    if (items != null && items.size() != 0) {

      // A missing or empty name leaves the view's text untouched, so a reused holder keeps what it
      // showed before.
      if (items.get(position).get("Name") != null && items.get(position).get("Name").length() != 0) {
        itemViewHolder.nameView.setText(items.get(position).get("Name"));
      }

      if (items.get(position).get("Price") != null && items.get(position).get("Price").length() != 0) {
        SharedPreferences wsResCurrency = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
        // Falls back to "$" when no currency has been stored.
        String strResCurrency = wsResCurrency.getString("Currency", "$");
        // This is an exact string match, so only "0.00" hides the amount; "0" or "0.0" still shows
        // with the currency.
        if (items.get(position).get("Price").equalsIgnoreCase("0.00")) {
          itemViewHolder.priceView.setVisibility(View.VISIBLE);
          itemViewHolder.priceView.setText("");
        } else {
          itemViewHolder.priceView.setVisibility(View.VISIBLE);
          TextFormatter.setLabeledText(new StringBuilder(strResCurrency), items.get(position).get("Price"), itemViewHolder.priceView);
        }
      } else {
        // With no price at all the view is removed from layout, unlike the "0.00" case, where it
        // stays visible but blank.
        itemViewHolder.priceView.setVisibility(View.GONE);
      }

      // Glide loads the URL when one is given and the noitemimage drawable otherwise. A failed URL
      // load falls back to the same drawable.
      RequestBuilder request;
      if (items.get(position).get("ImageUrl") != null && items.get(position).get("ImageUrl").length() != 0) {
        request = Glide.with(activity).load(items.get(position).get("ImageUrl"));
      } else {
        request = Glide.with(activity).load(Integer.valueOf(R.drawable.noitemimage));
      }
      ((RequestBuilder) request.error(R.drawable.noitemimage)).into(itemViewHolder.image);
    }

    // Each bind attaches a new listener holding this adapter and the bound position.
    itemViewHolder.layout.setOnClickListener(new SubcategoryClickListener(this, position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_menu_items, parent, false);
    return new ItemViewHolder(view);
  }

  @Override
  public int getItemCount() {
    // Requires a non-null items list, since its size is returned unchecked.
    return items.size(); //total number of elements in the list
  }

  /**
   * Both constructors do the same work and differ only in the activity type they accept. Each one
   * sets up the location clients during construction.
   */
  public LocationTracker(MenuGridItemMenuActivity a, ArrayList<HashMap<String, String>> itemList, HashMap<String, String> Category) {
    activity = a;
    items = itemList;
    category = Category;
    setupLocation();
  }

  public LocationTracker(MenuGridSubcategoryItemMenuActvity a, ArrayList<HashMap<String, String>> itemList, HashMap<String, String> Category) {
    activity = a;
    items = itemList;
    category = Category;
    setupLocation();
  }

  /**
   * Proceeds only when a location exists and at least one of its coordinates is non-empty. The
   * runnable is posted to the UI thread because the location callback can run elsewhere.
   */
  public static void lookupAddress(LocationTracker x){
    if(x.lastLocation != null &&
            (!LatitudeChecker.isLatitudeEmpty(x.lastLocation)
            || !LongitudeChecker.isLongitudeEmpty(x.lastLocation)))
    {
     x.activity.runOnUiThread(new LocationUpdateRunnable(x));
    }
  }

  public class AddressHandler extends Handler {

    /**
     * The listener argument is accepted but not kept.
     */
    public AddressHandler(SubcategoryClickListener listener) {
    }

    @Override
    public void handleMessage(Message message) {
      String strAddress = null;
      // Only what == 1 carries an address in its bundle. Any other code leaves strAddress null, so
      // the method does nothing.
      switch (message.what) {
        case 1:
          Bundle bundle = message.getData();
          strAddress = bundle.getString("address");
          String city = bundle.getString("city");
          String state = bundle.getString("state");
          String localAddress = bundle.getString("localaddress");
          String zipCode = bundle.getString("zipcode");
          String country = bundle.getString("country");
          break;
        default:
          strAddress = null;
          break;
      }
      if (!TextUtils.isEmpty(strAddress)) {
        // On this exact failure text, the user is asked to retry and the updates keep running.
        if (strAddress
                .equalsIgnoreCase("Unable to get address for this lat-long.")) {
          ToastHelper.show(
                  LocationTracker.this.activity,
                  "Unable to get address, Please try again.",
                  null);
        } else {
          // This adapter shows no address, so a resolved one only ends the lookup: the updates
          // stop, as in the other address handlers.
          fusedClient.removeLocationUpdates(locationCallback);
        }
      }
    }
  }

  /**
   * The request asks for high-accuracy fixes every 10000 ms but accepts them as often as every
   * 5000 ms. It is then wrapped in the settings request that is used to check the device's
   * location settings.
   */
  @SuppressLint("RestrictedApi")
  public final void setupLocation() {
    // Reads the location API so it is loaded before the clients are created.
    Api<Api.ApiOptions.NoOptions> api = LocationServices.API;
    fusedClient = new FusedLocationProviderClient(activity);
    settingsClient = new SettingsClient(activity);
    locationCallback = new LocationCallback() {
      @Override
      public void onLocationResult(LocationResult locationResult) {
        // Keeps only the newest fix from the batch, then triggers the address lookup for it.
        lastLocation = locationResult.getLastLocation();
        String current = DateFormat.getTimeInstance().format(new Date());
        lookupAddress(LocationTracker.this);
      }
    };
    locationRequested = false;
    locationRequest = new LocationRequest();
    locationRequest.setInterval(10000);
    locationRequest.setFastestInterval(5000);
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    ArrayList<LocationRequest> requests = new ArrayList<>();
    if (locationRequest != null) {
      requests.add(locationRequest);
    }
    settingsRequest = new LocationSettingsRequest(requests, false,false,null);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 100:
        switch (requestCode) {
          case Activity.RESULT_OK:
            try {
              // Asks Dexter to check fine-location permission, with PermissionCallback handling
              // the outcome. Exceptions are printed rather than passed on.
              Dexter.withActivity(activity)
                      .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                      .withListener(new PermissionCallback(this)).check();
            } catch (Exception e) {
              e.printStackTrace();
            }
            break;
          case Activity.RESULT_CANCELED:
            locationRequested = false;
            break;
        }
        break;
    }
  }
}
