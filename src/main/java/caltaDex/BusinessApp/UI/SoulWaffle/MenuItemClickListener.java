/*
 * Handles a tap on a row of the food menu list by reading the row's hidden TextViews and opening
 * the next screen. A row whose entity type is SubCategory reopens the same items screen for that
 * subcategory, carrying the session, company, user, styling and row-color settings forward. Any
 * other row opens the item-details screen with the product's name, description, price, image and
 * dietary flags. Every value besides the row's own fields is copied from the items screen that
 * hosts the list, so each new screen gets whatever that screen holds at tap time.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public class MenuItemClickListener implements AdapterView.OnItemClickListener {
     public final FoodOrderingMenuItems.MenuItemsLoadTask holder;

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
         // The list's context is the items screen the task belongs to.
         final FoodOrderingMenuItems screen = (FoodOrderingMenuItems) parent.getContext();
         final TextView name = view.findViewById(R.id.productname);
         final String AccName = name.getText().toString();

         final TextView description = view.findViewById(R.id.producydesc);
         final String Description = description.getText().toString();

         final TextView id1 = view.findViewById(R.id.itemId);
         // The id comes from a TextView too, so it is forwarded as a String, not a number.
         final String Id = id1.getText().toString();


         final TextView price2 = view.findViewById(R.id.pastprice);
         // Price and the flag texts are not parsed here; whatever text the adapter put in each
         // view is passed on as a string.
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
         // The match is case-insensitive, so "subcategory" or "SUBCATEGORY" also drills down;
         // every other entity type, including an empty one, goes to the details screen.
         if(entityType.equalsIgnoreCase("SubCategory")){
             // Starting FoodOrderingMenuItems again opens a fresh list for the subcategory. Name
             // and Id become the tapped row's, while the remaining extras repeat the current
             // screen's values.
             final Intent I = new Intent(screen, FoodOrderingMenuItems.class);
             I.putExtra("Name", AccName);
             I.putExtra("Id", Id);

             // TimePeriodId, StartTime and EndTime are copied unchanged, so the nested list works
             // on the same period as its parent.
             I.putExtra("TimePeriodId", screen.timePeriodId);
             I.putExtra("CompanyName", screen.companyName);
             I.putExtra("StartTime", screen.startTime);
             I.putExtra("EndTime", screen.endTime);
             I.putExtra("ItemStatus", screen.itemStatus);
             I.putExtra("EMPLOYEEUSERID", screen.employeeUserId);
             I.putExtra("EMPLOYEENAME", screen.employeeName);
             I.putExtra("EMPLOYEEMAILID", screen.employeeMailId);
             // User Details
             I.putExtra("UserId", screen.userId);
             I.putExtra("FirstName", screen.firstName);
             I.putExtra("UserEmail", screen.userEmail);
             I.putExtra("LastName", screen.lastName);
             // Dynamic Values
             I.putExtra("Logo", screen.logo);
             I.putExtra("AddressId", screen.addressId);
             I.putExtra("KEY_COMPANYID", screen.companyId);
             I.putExtra("PageName", screen.pageName);
             I.putExtra("AppId", screen.appId);

             // Color and Font Values
             I.putExtra("bgColor", screen.bgColor);
             I.putExtra("ForeColour", screen.foreColour);
             I.putExtra("AppName", screen.appName);
             I.putExtra("ButtonTextColor", screen.buttonTextColor);
             I.putExtra("TabColor", screen.tabColor);
             I.putExtra("HeaderTextColor", screen.headerTextColor);
             I.putExtra("FontSize", screen.fontSize);
             I.putExtra("FontStyle", screen.fontStyle);
             I.putExtra("FontWeight", screen.fontWeight);
             I.putExtra("ButtonFontSize", screen.buttonFontSize);
             I.putExtra("ButtonFontStyle", screen.buttonFontStyle);
             I.putExtra("ButtonFontWeight", screen.buttonFontWeight);
             I.putExtra("HeaderFontSize", screen.headerFontSize);
             I.putExtra("HeaderFontStyle", screen.headerFontStyle);
             I.putExtra("HeaderFontWeight", screen.headerFontWeight);
             I.putExtra("TIMEVALUE", screen.timeValue);
             
             I.putExtra("LocationId", screen.locationId);
             I.putExtra("TitleVisible", screen.titleVisible);
             I.putExtra("LogoVisible", screen.logoVisible);
             I.putExtra("ViewOnly", screen.viewOnly);
             // The row-color, section-bar and Length extras are sent only on this branch; the
             // details screen receives none of them.
             I.putExtra("EvenRowColor", screen.evenRowColor);
             I.putExtra("EvenRowTextColor", screen.evenRowTextColor);
             I.putExtra("OddRowColor", screen.oddRowColor);
             I.putExtra("OddRowTextColor", screen.oddRowTextColor);
             I.putExtra("SectionBarColor", screen.sectionBarColor);
             I.putExtra("SectionBarTextColor", screen.sectionBarTextColor);
             I.putExtra("Length", screen.length);

             // REORDER is forwarded on both branches, so its value carries through any depth of
             // subcategories into the details screen.
             I.putExtra("REORDER", screen.reorder);

             screen.startActivity(I);
         }else {
                 // Only this branch sends Description, Price, Image and the five flag extras, all
                 // read from the tapped row rather than from the screen.
                 final Intent I = new Intent(screen, FoodOrderingCategeryItemDetails.class);
                 I.putExtra("Name", AccName);
                 I.putExtra("Description", Description);
                 I.putExtra("Id", Id);
                 I.putExtra("Price", price);
                 I.putExtra("Image", Image);

                 // Header Details
                 I.putExtra("TimePeriodId", screen.timePeriodId);
                 I.putExtra("StartTime", screen.startTime);
                 I.putExtra("EndTime", screen.endTime);
                 I.putExtra("ItemStatus", screen.itemStatus);
                 I.putExtra("CompanyName", screen.companyName);
                 I.putExtra("EMPLOYEEUSERID", screen.employeeUserId);
                 I.putExtra("EMPLOYEENAME", screen.employeeName);
                 I.putExtra("EMPLOYEEMAILID", screen.employeeMailId);
                 I.putExtra("TIMEVALUE", screen.timeValue);
                 // User Details
                 I.putExtra("UserId", screen.userId);
                 I.putExtra("FirstName", screen.firstName);
                 I.putExtra("UserEmail", screen.userEmail);
                 I.putExtra("LastName", screen.lastName);

                 // Dynamic Values
                 I.putExtra("Logo", screen.logo);
                 I.putExtra("AddressId", screen.addressId);
                 I.putExtra("KEY_COMPANYID", screen.companyId);
                 I.putExtra("PageName", screen.pageName);
                 I.putExtra("AppId", screen.appId);

                 // Color and Font Values
                 I.putExtra("bgColor", screen.bgColor);
                 I.putExtra("ForeColour", screen.foreColour);
                 I.putExtra("AppName", screen.appName);
                 I.putExtra("ButtonTextColor", screen.buttonTextColor);
                 I.putExtra("TabColor", screen.tabColor);
                 I.putExtra("HeaderTextColor", screen.headerTextColor);
                 I.putExtra("FontSize", screen.fontSize);
                 I.putExtra("FontStyle", screen.fontStyle);
                 I.putExtra("FontWeight", screen.fontWeight);
                 I.putExtra("ButtonFontSize", screen.buttonFontSize);
                 I.putExtra("ButtonFontStyle", screen.buttonFontStyle);
                 I.putExtra("ButtonFontWeight", screen.buttonFontWeight);
                 I.putExtra("HeaderFontSize", screen.headerFontSize);
                 I.putExtra("HeaderFontStyle", screen.headerFontStyle);
                 I.putExtra("HeaderFontWeight", screen.headerFontWeight);
                 I.putExtra("LocationId", screen.locationId);
                 I.putExtra("TitleVisible", screen.titleVisible);
                 I.putExtra("LogoVisible", screen.logoVisible);
                 I.putExtra("ViewOnly", screen.viewOnly);
                 I.putExtra("REORDER", screen.reorder);

                 // Flags go out as raw row text under new keys, e.g. the Checkspicy view's text
                 // becomes SpicyItem, so the details screen must read them as strings.
                 I.putExtra("PopularItem", PopCheck);
                 I.putExtra("SpicyItem", SpicyCheck);
                 I.putExtra("Vegetarian", VegCheck);
                 I.putExtra("GlutenFreeItem", GfCheck);
                 I.putExtra("RawItem", RawCheck);


                 screen.startActivity(I);

             }


     }
}
