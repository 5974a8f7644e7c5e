/*
 * List adapter that renders offer maps as rows, one row per map, keyed by list position. Each row
 * shows the offer name, the available weekdays (hidden when empty) and an HTML caption whose
 * wording depends on GetQuantity. It also applies the body font chosen in the "PageStyles"
 * preferences, mapped to a font file in the app's assets.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.CompanyCoupons;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SpecialOffersAdapter extends BaseAdapter {
	public final Activity activity;
	public final ArrayList<HashMap<String, String>> data;
	public String fontName;
	public String tfont;

	public SpecialOffersAdapter(CompanyCoupons a, ArrayList<HashMap<String, String>> d) {
		
		activity = a;
		data=d;
	}
	
	public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        
        // Recycled rows are reused as they are, so every view below is set again on each call.
        if(convertView==null)
            vi = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.special_offers, null);

        
        HashMap<String, String> offers = data.get(position);
        
        String mBuy = "";
        
        TextView subname=(TextView)vi.findViewById(R.id.OfferTitle);
        TextView subcaption=(TextView)vi.findViewById(R.id.OfferName);
        TextView subdescription=(TextView)vi.findViewById(R.id.AvailableDay);
        subname.setText(offers.get("OfferName"));
        
        // Each offer map must contain AvailableWeekDays and GetQuantity, because a missing key
        // returns null and equalsIgnoreCase then throws.
        if(!offers.get("AvailableWeekDays").equalsIgnoreCase(""))
        {
        	subdescription.setVisibility(View.VISIBLE);
        	subdescription.setText("Available On: " + offers.get("AvailableWeekDays"));
        }
        else
        {
        	subdescription.setVisibility(View.GONE);
        }
        
        // Example for "Custom $": BuyQuantity 2, BuyItemName Waffle, GetOffer 3 and GetItemName
        // Coffee give "Buy 2 Waffle Get $3 off on Coffee", with both item names in red.
        if(offers.get("GetQuantity").equalsIgnoreCase("Custom $"))
		{
			mBuy = "Buy " + offers.get("BuyQuantity") + " <font color=\"#ff3737\">"+offers.get("BuyItemName")+"</font> Get $"+offers.get("GetOffer")+" off on <font color=\"#ff3737\">"+offers.get("GetItemName")+"</font>";
		}
		
      	else if(offers.get("GetQuantity").equalsIgnoreCase("Custom %"))
		{
			mBuy = "Buy " + offers.get("BuyQuantity") + " <font color=\"#ff3737\">"+offers.get("BuyItemName")+"</font> Get "+offers.get("GetOffer")+"% off on <font color=\"#ff3737\">"+offers.get("GetItemName")+"</font>";
		}
		
		else if(offers.get("GetQuantity").equalsIgnoreCase("1") || offers.get("GetQuantity").equalsIgnoreCase("2") || offers.get("GetQuantity").equalsIgnoreCase("3")|| offers.get("GetQuantity").equalsIgnoreCase("4")|| offers.get("GetQuantity").equalsIgnoreCase("5"))
		{
			mBuy = "Buy " + offers.get("BuyQuantity") + " <font color=\"#ff3737\">"+offers.get("BuyItemName")+"</font> Get "+offers.get("GetQuantity")+" <font color=\"#ff3737\">"+offers.get("GetItemName")+"</font>";
		}
		
		else
		{
			mBuy = "";
		}
         

        
        // fromHtml renders the font tags as colored spans instead of showing the raw markup.
        subcaption.setText(Html.fromHtml(mBuy));

		SharedPreferences UserInfo = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
		
		fontName = UserInfo.getString("PageStylesBodyFont", "");
		
		// An empty font preference keeps the layout's default typefaces on all three views.
		if(!fontName.equalsIgnoreCase(""))
		{
			if(fontName.equalsIgnoreCase("Arial"))
			{
				tfont="fonts/arial.ttf";
			}
			else if(fontName.equalsIgnoreCase("Courier New"))
			{
				tfont="fonts/courier new.ttf";
			}
			else if(fontName.equalsIgnoreCase("Georgia"))
			{
				tfont="fonts/georgia regular.ttf";
			}
			else if(fontName.equalsIgnoreCase("Times New Roman"))
			{
				tfont="fonts/times new roman regular.ttf";
			}
			else if(fontName.equalsIgnoreCase("Trebuchet MS"))
			{
				tfont="fonts/Trebuchet MS.ttf";
			}
			else if(fontName.equalsIgnoreCase("Verdana"))
			{
				tfont="fonts/verdana regular.ttf";
			}
			else if(fontName.equalsIgnoreCase("Cambria"))
			{
				tfont="fonts/cambria.ttf";
			}
			else if(fontName.equalsIgnoreCase("Franklin Gothic Book"))
			{
				tfont="fonts/franklin gothic book.ttf";
			}
				
			// tfont is a field, so it is non-null once any row has matched one of the listed
			// names; it selects the file that createFromAsset loads from the assets folder.
			if(tfont != null)
			{
				Typeface tv = Typeface.createFromAsset(activity.getAssets(), tfont);

				subcaption.setTypeface(tv);
				subdescription.setTypeface(tv);
				subname.setTypeface(tv);
			}
		}

		return vi;
	}
}
