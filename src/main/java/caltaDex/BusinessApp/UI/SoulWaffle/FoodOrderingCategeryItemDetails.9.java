/*
 * An item-detail list screen that asks a server for an item's variations, menu details, tax
 * settings and restaurant info, shows or hides the per-unit price line and the instruction box
 * from the replies, collects buy offers into the cart list and opens the order submission screen.
 * Each load method sends its request through the shared requestHandler, tagged with a name, and
 * returns at once. The apply methods take a reply's JSON and change the views. The item, location
 * and category ids, the views and cartItems must be set before any of these run, because each of
 * them reads those fields directly.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.CartStore;
import app.menu2.FoodItemAdapter;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.kaopiz.kprogresshud.KProgressHUD;
import app.widget.OptionRow;
import options.OptionsAdapter;
import api.ApiClient;
import api.OfferService;
import java.util.ArrayList;
import java.util.List;
import app.menu.CartItem;
import offers.OfferResponse;
import network.GeneralSettingsRequest;
import network.ResponseListener;
import network.ServiceRequest;
import offers.db.BogoOfferDbHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodOrderingCategeryItemDetails extends ListActivity implements
		FoodItemAdapter.ItemSelectListener {
	/**
	 * The activity itself, kept as a Context for calls that need one.
	 */
	public final Context context = this;
	public OptionsAdapter adapter;
	public BogoOfferDbHelper cartDatabase;
	public ArrayList<CartItem> cartItems;
	public List<OptionRow> items = new ArrayList<OptionRow>();
	public List<String> optionNames;
	public ResponseListener requestHandler;
	/**
	 * Display and session settings that openSubmitOrder copies into the next screen's extras under
	 * fixed keys.
	 */
	public String appId, appName, categoryId, companyId, bgColor, foreColour, logo, companyName, pageName, tabColor,
			fontSize,fontStyle,fontWeight, buttonTextColor,headerFontSize,headerFontWeight,headerFontStyle,buttonFontSize,buttonFontStyle,buttonFontWeight,headerTextColor;
	/**
	 * Static, so one setting is shared by every instance of this screen; onKeyDown reads it to
	 * decide whether Back is blocked.
	 */
	public static boolean backKeyEnabled = true;
	public String itemId, extraInfo;
	public TextView perUnitQtyText;
	public Button reorderButton, orderButton, addButton;
	public EditText noteEdit;
	public ImageView itemImage, cartIcon;
	public ListView listView;
	public LinearLayout perUnitQtyLayout;
	/**
	 * Unit price shown in the per-unit line that applyTaxDetails builds.
	 */
	public double basePrice;
	public String userId,firstName,lastName,addressId,userEmail,employeeUserId,employeeName,employeeEmailId;
    /**
     * deliveryFee holds the reply's PriceType and childValue holds its UnitType; applyTaxDetails
     * fills all five from the tax reply.
     */
    public String customTax,serviceCharge,childPrice,deliveryFee,childValue;
    public String locationId,viewOnly,titleVisible,logoVisible,currency2;
	public String reorder;
    public CartStore cart;

    /**
     * Asks for the variations of the current itemId; the reply goes to requestHandler under the
     * tag GetItemVariations.
     */
    public void loadItemVariations() {
		try {

			String loadOptionsURL = "ItemOptionService.svc/json/GetItemVariations?APIKEY=YOUR_ITEM_OPTION_API_KEY&"
					+ "ItemId="+itemId+"&Id=00000000-0000-0000-0000-000000000000&Action=VariationsByItemId";

			new GeneralSettingsRequest().send(requestHandler, loadOptionsURL,
					"GetItemVariations");

		} catch (Exception e) {
			// Any error while building or sending the request is only printed, so the screen
			// simply gets no variations.
			e.printStackTrace();
		}

	}

	/**
	 * Shows the progress HUD before sending the item's menu-detail request.
	 */
	public void loadMenuDetails() {
		AppController.showProgressHud(FoodOrderingCategeryItemDetails.this);

		try {
			JSONObject sJsonObject = new JSONObject();
			sJsonObject.put("Id", itemId);
			sJsonObject.put("Subject", "Item");

			// Uses the same endpoint as loadTaxCheck; the two calls differ in the Action field and
			// in the tag passed last.
			new ServiceRequest()
					.send(requestHandler,
							sJsonObject,
							"MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
							"GetMenuDetailsByTypeAndId1");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    /**
     * Sends the item id with the CheckTaxForCategory action; applyTaxDetails reads its reply.
     */
    public void loadTaxCheck() {
        try {


            JSONObject sJsonObject = new JSONObject();
            sJsonObject.put("Id", itemId);
            sJsonObject.put("Subject", "Item");
            sJsonObject.put("Action", "CheckTaxForCategory");

            new ServiceRequest()
                    .send(requestHandler,
                            sJsonObject,
                            "MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
                            "GetMenuDetailsByTypeAndId");

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Copies the tax and pricing fields from the reply, then shows the per-unit line only when a
     * price type other than Fixed is set.
     */
    public void applyTaxDetails(JSONObject responseObj){
        try {
            JSONArray listArray = responseObj.getJSONArray("restuarantMenuList");
            // An empty list returns before anything changes, so the fields and views keep their
            // earlier state.
            if (listArray.length() == 0)
                return;
            // Each entry overwrites the same five fields, so only the last entry's values are used
            // afterward.
            for (int j = 0; j < listArray.length(); j++) {

                JSONObject obj = listArray.getJSONObject(j);
                // A missing or empty key stores "", which the visibility check below treats as not
                // set.
                if(obj.has("CustomTax") && !TextUtils.isEmpty(obj.getString("CustomTax"))){
                    customTax = obj.getString("CustomTax");
                }else{
                    customTax = "";
                }

                if (obj.has("TaxLabel") && !TextUtils.isEmpty(obj.getString("TaxLabel"))) {
                    serviceCharge = obj.getString("TaxLabel");
                }else{
                    serviceCharge = "";
                }

                if (obj.has("NoSalesTax") && !TextUtils.isEmpty(obj.getString("NoSalesTax"))) {
                    childPrice = obj.getString("NoSalesTax");
                }else{
                    childPrice = "";
                }

                if (obj.has("PriceType") && !TextUtils.isEmpty(obj.getString("PriceType"))) {
                    deliveryFee = obj.getString("PriceType");
                }else{
                    deliveryFee = "";
                }

                if (obj.has("UnitType") && !TextUtils.isEmpty(obj.getString("UnitType"))) {
                    childValue = obj.getString("UnitType");
                }else{
                    childValue = "";
                }

            }

            // Example: PriceType "Weight", UnitType "lb", currency2 "$" and basePrice 4.5 show the
            // line as "Price per lb: $4.50". With PriceType "Fixed" or empty, the line is hidden.
            if(!TextUtils.isEmpty(deliveryFee)) {
                if (deliveryFee.equalsIgnoreCase("Fixed")) {
                    perUnitQtyLayout.setVisibility(View.GONE);
                    perUnitQtyText.setVisibility(View.GONE);
                } else {
                    perUnitQtyLayout.setVisibility(View.VISIBLE);
                    perUnitQtyText.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(childValue)) {
                        // The %.02f pattern rounds to two decimal places. If UnitType is empty,
                        // the line is made visible but its text stays unchanged.
                        perUnitQtyText.setText("Price per " + childValue + ": " + currency2 + String.format("%.02f", Double.valueOf(String.valueOf(basePrice))));
                    }
                }
            }else{
                perUnitQtyLayout.setVisibility(View.GONE);
                perUnitQtyText.setVisibility(View.GONE);
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

	/**
	 * Requests restaurant settings for locationId; applyInstructionSettings takes the reply.
	 */
	public void loadRestaurantInfo() {
		try {


			JSONObject sJsonObject = new JSONObject();
			sJsonObject.put("LocationId", locationId);
			new ServiceRequest()
					.send(requestHandler,
							sJsonObject,
							"RestaurantAppService.svc/json/GetRestaurantInfoByLocationId?APIKEY=YOUR_API_KEY",
							"GetRestaurantInfoByLocationId");

		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * Decides whether the item instruction box is shown and what hint it carries.
	 */
	public void applyInstructionSettings(JSONObject responseObj) {
		try {
			JSONArray listArray = responseObj
					.getJSONArray("RestaurantAppInfoListByLocationId");
			// With no restaurant entries the box is hidden, but it still gets the default hint.
			if (listArray.length() == 0) {
				noteEdit.setHint("Item Instructions(additional charges may apply)");
                noteEdit.setVisibility(View.GONE);
                return;
            }
			String enableNote = "",label = "";
			// As in applyTaxDetails, the last entry's label and flag win.
			for (int j = 0; j < listArray.length(); j++) {
				JSONObject obj = listArray.getJSONObject(j);
				if (obj.has("ItemInstructionLabel")
						&& !obj.isNull("ItemInstructionLabel")
						&& !TextUtils.isEmpty(obj
								.getString("ItemInstructionLabel"))) {
					label = obj.getString("ItemInstructionLabel");
				} else
					label = "";
				if (obj.has("EnableItemInstruction")
						&& !obj.isNull("EnableItemInstruction")
						&& !TextUtils.isEmpty(obj
								.getString("EnableItemInstruction"))) {
					enableNote = obj.getString("EnableItemInstruction");
				} else
					enableNote = "";
			}
			// Only the text "true", in any letter case, shows the box; an empty label falls back
			// to the default hint.
			if (enableNote.equalsIgnoreCase("true")) {
				noteEdit.setVisibility(View.VISIBLE);
                if (label.equalsIgnoreCase("")) {
                    noteEdit.setHint("Item Instructions(additional charges may apply)");
                }
                else{
                    noteEdit.setHint(label);
                }
			} else {
				noteEdit.setHint("Item Instructions(additional charges may apply)");
                noteEdit.setVisibility(View.GONE);
            }


		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public class ProgressTask extends AsyncTask {

		public KProgressHUD progressHud;

		@Override
		protected Object doInBackground(Object... params) {
			return null;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While Back is enabled, Back runs the normal handling and is reported as handled, and
		// other keys return false without reaching super. While disabled, Back is swallowed and
		// other keys go to super.
		if (backKeyEnabled) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				super.onKeyDown(keyCode, event);
				return true;
			}
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}



	/**
	 * Enables the cart icon, the order buttons and the list each time the screen becomes visible.
	 */
	@Override
	public void onStart() {
		super.onStart();

		cartIcon.setEnabled(true);
		orderButton.setEnabled(true);
		reorderButton.setEnabled(true);
		addButton.setEnabled(true);
		listView.setEnabled(true);
	}



	/**
	 * True when the offer database finds at least one row for this item and variation through
	 * findByGetId.
	 */
	public boolean hasItemMatch(String itemId,String variationId) {
		return cartDatabase.findByGetId(itemId, variationId).size() != 0;
	}

	/**
	 * Same as hasItemMatch, but it looks rows up through findByBuyId.
	 */
	public boolean hasItemRecord(String itemId,String variationId) {
		return cartDatabase.findByBuyId(itemId, variationId).size() != 0;
	}

    /**
     * Asks whether a buy offer exists for the current category at this location. The call is
     * asynchronous, so cartItems only grows later, on the network callback.
     */
    public void loadBuyOffers() {

        OfferService service = ApiClient.getClient().create(OfferService.class);

        Call<OfferResponse> call = service.checkOfferExist(locationId,categoryId,"CheckOfferExistOnBuyId","YOUR_API_KEY");
        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
                // response.body() is checked first, so the list is only read when a
                // body is present.
                if(response.body() == null || response.body().getOfferList() == null){
                    return;
                }
                // A null body, a null list or an empty list leaves cartItems unchanged.
                if(response.body().getOfferList().size() == 0) {
                    return;
                }

                cartItems.addAll(response.body().getOfferList());

            }

            // A failed call is ignored and adds nothing.
            @Override
            public void onFailure(Call<OfferResponse> call, Throwable t) {

            }
        });

	}

    /**
     * Same offer check as loadBuyOffers, keyed on itemId instead of categoryId. Matches from both
     * calls are appended to the same cartItems list.
     */
    public final void loadOffersForItem(){

        OfferService service = ApiClient.getClient().create(OfferService.class);
        Call<OfferResponse> call = service.checkOfferExist(locationId,itemId,"CheckOfferExistOnBuyId","YOUR_API_KEY");
        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
                if(response.body() == null || response.body().getOfferList() == null){
                    return;
                }
                if(response.body().getOfferList().size() == 0) {
                    return;
                }

                cartItems.addAll(response.body().getOfferList());

            }

            @Override
            public void onFailure(Call<OfferResponse> call, Throwable t) {

            }
        });
    }




	/**
	 * Starts SubmitOrder, passing the user, employee, branding and location fields as string
	 * extras. SubmitOrder reads them by these exact key names, so any renamed key must change on
	 * both sides.
	 */
	public void openSubmitOrder() {
        Object current = CartStore.instance;
		Intent myIntent = new Intent(FoodOrderingCategeryItemDetails.this,
				SubmitOrder.class);

        myIntent.putExtra("CompanyName",companyName);
        myIntent.putExtra("EMPLOYEEUSERID", employeeUserId);
        myIntent.putExtra("EMPLOYEENAME", employeeName);
        myIntent.putExtra("EMPLOYEEMAILID", employeeEmailId);
		myIntent.putExtra("UserId", userId);
		myIntent.putExtra("FirstName", firstName);
		myIntent.putExtra("LastName", lastName);
		myIntent.putExtra("UserEmail", userEmail);
		myIntent.putExtra("Logo", logo);
		myIntent.putExtra("AddressId", addressId);
		myIntent.putExtra("KEY_COMPANYID", companyId);
		myIntent.putExtra("PageName", pageName);
		myIntent.putExtra("AppId", appId);
		myIntent.putExtra("bgColor", bgColor);
		myIntent.putExtra("ForeColour", foreColour);
		myIntent.putExtra("AppName", appName);
		myIntent.putExtra("ButtonTextColor", buttonTextColor);
		myIntent.putExtra("TabColor", tabColor);
        myIntent.putExtra("HeaderTextColor", headerTextColor);
        myIntent.putExtra("FontSize", fontSize);
        myIntent.putExtra("FontStyle", fontStyle);
        myIntent.putExtra("FontWeight", fontWeight);
        myIntent.putExtra("ButtonFontSize", buttonFontSize);
        myIntent.putExtra("ButtonFontStyle", buttonFontStyle);
        myIntent.putExtra("ButtonFontWeight", buttonFontWeight);
        myIntent.putExtra("HeaderFontSize", headerFontSize);
        myIntent.putExtra("HeaderFontStyle", headerFontStyle);
        myIntent.putExtra("HeaderFontWeight", headerFontWeight);
        // REORDER and the visibility flags are forwarded as they stand, including when they are
        // null.
        myIntent.putExtra("REORDER", reorder);
        myIntent.putExtra("LocationId",locationId);
        myIntent.putExtra("ViewOnly",viewOnly);
        myIntent.putExtra("TitleVisible",titleVisible);
        myIntent.putExtra("LogoVisible",logoVisible);
		startActivity(myIntent);


	}

}
