package app.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

/**
 * Same flow as DeliveryOrderTypeListener but opens the group item at groupPosition instead of a
 * child.
 */
public class PickUpOrderTypeListener implements AdapterView.OnItemSelectedListener {
    public final FoodMenuAdapter owner;
    public final LinearLayout deliveryLayout;
    public final LinearLayout shippingLayout;
    public final TextView messageView;
    public final FoodOrdering foodOrdering;
    public final int groupPosition;

    public PickUpOrderTypeListener(FoodMenuAdapter owner, LinearLayout deliveryLayout, LinearLayout shippingLayout, TextView messageView, FoodOrdering foodOrdering, int groupPosition) {
        this.owner = owner;
        this.deliveryLayout = deliveryLayout;
        this.shippingLayout = shippingLayout;
        this.messageView = messageView;
        this.foodOrdering = foodOrdering;

        this.groupPosition = groupPosition;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.spareText3 = ((TextView) view.findViewById(R.id.customOrderTypename)).getText().toString();
        String orderTypeId = ((TextView) view.findViewById(R.id.customOrderTypeId)).getText().toString();

        if (!TextUtils.isEmpty(owner.spareText3)) {
            // The placeholder entry and empty names are ignored, leaving the dialog open and
            // AppSettings unchanged.
            if (!owner.spareText3.equalsIgnoreCase("-Select Order Type-")) {
                // Only types with the all-zero id pick between the delivery, shipping and pickup
                // flows; any other id goes straight to pickup.
                if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                    if (owner.spareText3.equalsIgnoreCase("Delivery")) {
                        deliveryLayout.setVisibility(View.VISIBLE);
                        shippingLayout.setVisibility(View.GONE);
                        owner.deliveryCheckButton.setVisibility(View.VISIBLE);
                        messageView.setText("Will they Delivery to me ?");
                        // Delivery and shipping keep the dialog open and load the data their
                        // layouts need; the item details open later.
                        FoodMenuAdapter.loadSavedAddresses(owner, foodOrdering);
                    } else if (owner.spareText3.equalsIgnoreCase("Shipping")) {
                        deliveryLayout.setVisibility(View.GONE);
                        shippingLayout.setVisibility(View.VISIBLE);
                        owner.deliveryCheckButton.setVisibility(View.VISIBLE);
                        FoodMenuAdapter.loadCountries(owner, owner.locationId, foodOrdering, owner.shippingCountrySpinner);
                    } else {
                        // Every other name under the all-zero id is stored as PickUp and opens the
                        // group details straight away.
                        owner.popupEnabled = true;
                        owner.orderDialog.dismiss();
                        AppSettings.instance();
                        SharedPreferences settings = owner.orderActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("ORDERTYPE", "PickUp");
                        editor.apply();
                        owner.openItemDetails(owner.getGroupItem(groupPosition));
                    }

                    // Runs for all three branches, so the chosen name and id are recorded even
                    // while the dialog stays open.
                    AppSettings.instance();
                    AppSettings.orderTypeName = owner.spareText3;
                    AppSettings.orderTypeId = orderTypeId;
                } else {
                    // A non-zero id is always stored as PickUp whatever its name, and opens the
                    // group details at once.
                    owner.popupEnabled = true;
                    owner.orderDialog.dismiss();
                    SharedPreferences settings = owner.orderActivity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("ORDERTYPE", "PickUp");
                    editor.apply();
                    AppSettings.instance();
                    AppSettings.orderTypeName = owner.spareText3;
                    AppSettings.orderTypeId = orderTypeId;
                    owner.openItemDetails(owner.getGroupItem(groupPosition));
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
