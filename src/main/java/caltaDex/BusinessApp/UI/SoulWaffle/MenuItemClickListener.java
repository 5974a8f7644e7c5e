package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Handles taps on a menu list row by reading the row's hidden TextViews and opening either a
 * nested menu list or an item detail screen.
 */
public class MenuItemClickListener implements AdapterView.OnItemClickListener {
     public final FoodOrderingMenuItems.MenuItemsLoadTask holder;

     /**
      * The task's menuItems activity supplies the session, user and styling values forwarded to
      * the next screen and is used to start it.
      */
     public MenuItemClickListener(FoodOrderingMenuItems.MenuItemsLoadTask r) {
         holder = r;
     }

     @Override
     public void onItemClick(final AdapterView<?> parent,
                             final View view,
                             final int pos,
                             final long id) {
         // Every row layout must contain all of these TextViews; a missing one returns null and
         // the getText call throws before any screen opens.
         final TextView name = view.findViewById(R.id.productname);
         final String AccName = name.getText().toString();

         final TextView description = view.findViewById(R.id.producydesc);
         final String Description = description.getText().toString();

         final TextView id1 = view.findViewById(R.id.itemId);
         final String Id = id1.getText().toString();


         final TextView price2 = view.findViewById(R.id.pastprice);
         final String price = price2.getText().toString();

         final TextView itemImage = view.findViewById(R.id.imagetext);
         final String Image = itemImage.getText().toString();

         final TextView entity = view.findViewById(R.id.entitytype);
         final String entityType = entity.getText().toString();

         final TextView checkPopular = view.findViewById(R.id.Checkpopular);
         final String PopCheck = checkPopular.getText().toString();

         final TextView checkSpicy = view.findViewById(R.id.Checkspicy);
         final String SpicyCheck = checkSpicy.getText().toString();

         final TextView checkVeg = view.findViewById(R.id.Checkveg);
         final String VegCheck = checkVeg.getText().toString();

         final TextView checkVegg = view.findViewById(R.id.Checkgf);
         final String GfCheck = checkVegg.getText().toString();

         final TextView checkRaw = view.findViewById(R.id.Checkraw);
         final String RawCheck = checkRaw.getText().toString();
         // Rows marked "SubCategory" (in any letter case) open another FoodOrderingMenuItems list
         // for that subcategory; every other value, including an empty one, is treated as an
         // orderable item.
         if(entityType.equalsIgnoreCase("SubCategory")){
             final Intent I = new Intent(holder.menuItems, FoodOrderingMenuItems.class);
             // The subcategory's own name and id replace the current ones, so the new list loads
             // that subcategory's contents.
             I.putExtra("Name", AccName);
             I.putExtra("Id", Id);

             // The remaining extras are copied unchanged so the nested list keeps the same
             // session, user and styling; a key missing here arrives as absent in the next screen.
             I.putExtra("TimePeriodId", holder.menuItems.timePeriodId);
             I.putExtra("CompanyName", holder.menuItems.companyName);
             I.putExtra("StartTime", holder.menuItems.startTime);
             I.putExtra("EndTime", holder.menuItems.endTime);
             I.putExtra("ItemStatus", holder.menuItems.itemStatus);
             I.putExtra("EMPLOYEEUSERID", holder.menuItems.employeeUserId);
             I.putExtra("EMPLOYEENAME", holder.menuItems.employeeName);
             I.putExtra("EMPLOYEEMAILID", holder.menuItems.employeeMailId);
             // User Details
             I.putExtra("UserId", holder.menuItems.userId);
             I.putExtra("FirstName", holder.menuItems.firstName);
             I.putExtra("UserEmail", holder.menuItems.userEmail);
             I.putExtra("LastName", holder.menuItems.lastName);
             // Dynamic Values
             I.putExtra("Logo", holder.menuItems.logo);
             I.putExtra("AddressId", holder.menuItems.addressId);
             I.putExtra("KEY_COMPANYID", holder.menuItems.companyId);
             I.putExtra("PageName", holder.menuItems.pageName);
             I.putExtra("AppId", holder.menuItems.appId);

             // Color and Font Values
             I.putExtra("bgColor", holder.menuItems.bgColor);
             I.putExtra("ForeColour", holder.menuItems.foreColour);
             I.putExtra("AppName", holder.menuItems.appName);
             I.putExtra("ButtonTextColor", holder.menuItems.buttonTextColor);
             I.putExtra("TabColor", holder.menuItems.tabColor);
             I.putExtra("HeaderTextColor", holder.menuItems.headerTextColor);
             I.putExtra("FontSize", holder.menuItems.fontSize);
             I.putExtra("FontStyle", holder.menuItems.fontStyle);
             I.putExtra("FontWeight", holder.menuItems.fontWeight);
             I.putExtra("ButtonFontSize", holder.menuItems.buttonFontSize);
             I.putExtra("ButtonFontStyle", holder.menuItems.buttonFontStyle);
             I.putExtra("ButtonFontWeight", holder.menuItems.buttonFontWeight);
             I.putExtra("HeaderFontSize", holder.menuItems.headerFontSize);
             I.putExtra("HeaderFontStyle", holder.menuItems.headerFontStyle);
             I.putExtra("HeaderFontWeight", holder.menuItems.headerFontWeight);
             I.putExtra("TIMEVALUE", holder.menuItems.timeValue);
             
             I.putExtra("LocationId", holder.menuItems.locationId);
             I.putExtra("TitleVisible", holder.menuItems.titleVisible);
             I.putExtra("LogoVisible", holder.menuItems.logoVisible);
             I.putExtra("ViewOnly", holder.menuItems.viewOnly);
             I.putExtra("EvenRowColor", holder.menuItems.evenRowColor);
             I.putExtra("EvenRowTextColor", holder.menuItems.evenRowTextColor);
             I.putExtra("OddRowColor", holder.menuItems.oddRowColor);
             I.putExtra("OddRowTextColor", holder.menuItems.oddRowTextColor);
             I.putExtra("SectionBarColor", holder.menuItems.sectionBarColor);
             I.putExtra("SectionBarTextColor", holder.menuItems.sectionBarTextColor);
             // Length and the row colour extras are sent only to the nested list, not to the item
             // detail screen.
             I.putExtra("Length", holder.menuItems.length);

             I.putExtra("REORDER", holder.menuItems.reorder);

             // Started from the menuItems activity, so the nested list stacks on top and Back
             // returns to the current list.
             holder.menuItems.startActivity(I);
         }else {
                 // Item detail path: the row's own name, description, id, price and image text are
                 // passed as shown, without parsing.
                 final Intent I = new Intent(holder.menuItems, FoodOrderingCategeryItemDetails.class);
                 I.putExtra("Name", AccName);
                 I.putExtra("Description", Description);
                 I.putExtra("Id", Id);
                 I.putExtra("Price", price);
                 I.putExtra("Image", Image);

                 // Header Details
                 I.putExtra("TimePeriodId", holder.menuItems.timePeriodId);
                 I.putExtra("StartTime", holder.menuItems.startTime);
                 I.putExtra("EndTime", holder.menuItems.endTime);
                 I.putExtra("ItemStatus", holder.menuItems.itemStatus);
                 I.putExtra("CompanyName", holder.menuItems.companyName);
                 I.putExtra("EMPLOYEEUSERID", holder.menuItems.employeeUserId);
                 I.putExtra("EMPLOYEENAME", holder.menuItems.employeeName);
                 I.putExtra("EMPLOYEEMAILID", holder.menuItems.employeeMailId);
                 I.putExtra("TIMEVALUE", holder.menuItems.timeValue);
                 // User Details
                 I.putExtra("UserId", holder.menuItems.userId);
                 I.putExtra("FirstName", holder.menuItems.firstName);
                 I.putExtra("UserEmail", holder.menuItems.userEmail);
                 I.putExtra("LastName", holder.menuItems.lastName);

                 // Dynamic Values
                 I.putExtra("Logo", holder.menuItems.logo);
                 I.putExtra("AddressId", holder.menuItems.addressId);
                 I.putExtra("KEY_COMPANYID", holder.menuItems.companyId);
                 I.putExtra("PageName", holder.menuItems.pageName);
                 I.putExtra("AppId", holder.menuItems.appId);

                 // Color and Font Values
                 I.putExtra("bgColor", holder.menuItems.bgColor);
                 I.putExtra("ForeColour", holder.menuItems.foreColour);
                 I.putExtra("AppName", holder.menuItems.appName);
                 I.putExtra("ButtonTextColor", holder.menuItems.buttonTextColor);
                 I.putExtra("TabColor", holder.menuItems.tabColor);
                 I.putExtra("HeaderTextColor", holder.menuItems.headerTextColor);
                 I.putExtra("FontSize", holder.menuItems.fontSize);
                 I.putExtra("FontStyle", holder.menuItems.fontStyle);
                 I.putExtra("FontWeight", holder.menuItems.fontWeight);
                 I.putExtra("ButtonFontSize", holder.menuItems.buttonFontSize);
                 I.putExtra("ButtonFontStyle", holder.menuItems.buttonFontStyle);
                 I.putExtra("ButtonFontWeight", holder.menuItems.buttonFontWeight);
                 I.putExtra("HeaderFontSize", holder.menuItems.headerFontSize);
                 I.putExtra("HeaderFontStyle", holder.menuItems.headerFontStyle);
                 I.putExtra("HeaderFontWeight", holder.menuItems.headerFontWeight);
                 I.putExtra("LocationId", holder.menuItems.locationId);
                 I.putExtra("TitleVisible", holder.menuItems.titleVisible);
                 I.putExtra("LogoVisible", holder.menuItems.logoVisible);
                 I.putExtra("ViewOnly", holder.menuItems.viewOnly);
                 I.putExtra("REORDER", holder.menuItems.reorder);

                 // The dietary flags are passed as the raw row text; the detail screen interprets
                 // their values.
                 I.putExtra("PopularItem", PopCheck);
                 I.putExtra("SpicyItem", SpicyCheck);
                 I.putExtra("Vegetarian", VegCheck);
                 I.putExtra("GlutenFreeItem", GfCheck);
                 I.putExtra("RawItem", RawCheck);


                 holder.menuItems.startActivity(I);

             }


     }
}
