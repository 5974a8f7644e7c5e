/*
 * Backs a ListView in one of two modes, fixed by whichever constructor runs. Mode 0 draws
 * variation options from ThemeSettings entries, with a prompt row at index 0. Mode 1 draws
 * points-history rows from HashMaps held in the same list. getView switches on the mode, and each
 * branch reads SharedPreferences for font and colour settings, maps a font name to an asset path,
 * then fills its text views. formatDate turns a history timestamp into month/day/year text.
 */
package app.menu2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.cart.ThemeSettings;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.MunchiesUserInfo;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@SuppressWarnings("ResourceType")
public class OptionListAdapter extends BaseAdapter
{

	// 0 = variation options, 1 = points history (list holds HashMaps)
	public final int mode;
	/**
	 * Host screen that supplies the inflater, the SharedPreferences and the font assets.
	 */
	public Activity activity;
	/**
	 * Declared as ThemeSettings, but in mode 1 the elements are HashMap<String,String> and getView
	 * casts them. The raw ArrayList constructor parameters let either kind in.
	 */
	public ArrayList<ThemeSettings> items;
	public LayoutInflater inflater;

	/**
	 * In mode 0, index 0 is counted but its element is never read, because getView draws the
	 * prompt there instead.
	 */
	public int getCount()
	{
		return items.size();
	}

	/**
	 * Mode 0 returns the ThemeSettings element. Mode 1 returns only the position, not the map.
	 */
	public Object getItem(int position)
	{
		if (mode == 0)
		{
			return items.get(position);
		}
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * The constructors differ only in the mode they fix. Java picks the overload at compile time
	 * from the static type of the first argument, so that type decides the mode.
	 */
	public OptionListAdapter(FragmentActivity foodOrderingCategeryItemDetails,
			ArrayList options) {
		
		mode = 1;
		activity = foodOrderingCategeryItemDetails;
		this.items = options;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	/**
	 * Only this constructor sets mode 0, the variation options.
	 */
	public OptionListAdapter(FoodOrderingCategeryItemDetails itemDetails,
			ArrayList options) {

		mode = 0;
		activity = itemDetails;
		this.items = options;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public OptionListAdapter(MunchiesUserInfo munchiesUserInfo,
			ArrayList options) {

		mode = 1;
		activity = munchiesUserInfo;
		this.items = options;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Each call styles the row from saved settings. A malformed colour string makes
	 * Color.parseColor throw, and nothing here catches it.
	 */
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent)
	{
		switch (mode)
		{
		case 0:
		{
			View viewOptions = convertView;
			TextView OptionName, OptionCode, OptionPrice, OptionId, OptionItemId, OptionName1;

			// A new row is inflated on every call, so convertView is never reused in this mode.
			viewOptions = inflater.inflate(R.layout.item_variations_items, null);

			OptionName = (TextView) viewOptions.findViewById(R.id.Optionname);
			OptionCode = (TextView) viewOptions.findViewById(R.id.code);
			OptionName1 = (TextView) viewOptions.findViewById(R.id.Optionname1);
			OptionPrice = (TextView) viewOptions.findViewById(R.id.Optionprice);
			OptionId = (TextView) viewOptions.findViewById(R.id.Optionid);
			OptionItemId = (TextView) viewOptions.findViewById(R.id.OptionItemId);

			// =========Page Styles=====================================================//

			SharedPreferences pageStylesSettings = activity.getSharedPreferences(
					"PageStyles", activity.MODE_PRIVATE);

			// The body font and body text colour come from the PageStyles file, where an empty
			// string means unset.
			String pageStylesfontStyle = pageStylesSettings.getString(
					"PageStylesBodyFont", "");
			String pageStylesbgColor = pageStylesSettings.getString(
					"PageStylesBodyTextColor", "");

			// An unknown font name leaves the path null, and the rows then keep their layout font;
			// only the names listed here are usable.
			if (!pageStylesfontStyle.equalsIgnoreCase(""))
			{
				String PageStylesfontPath = null;

				if (pageStylesfontStyle.equalsIgnoreCase("Arial"))
				{
					PageStylesfontPath = "fonts/arial.ttf";
				}
				else if (pageStylesfontStyle.equalsIgnoreCase("Courier New"))
				{
					PageStylesfontPath = "fonts/courier new.ttf";
				}
				else if (pageStylesfontStyle.equalsIgnoreCase("Georgia"))
				{
					PageStylesfontPath = "fonts/georgia regular.ttf";
				}
				else if (pageStylesfontStyle
						.equalsIgnoreCase("Times New Roman"))
				{
					PageStylesfontPath = "fonts/times new roman regular.ttf";
				}
				else if (pageStylesfontStyle.equalsIgnoreCase("Trebuchet MS"))
				{
					PageStylesfontPath = "fonts/Trebuchet MS.ttf";
				}
				else if (pageStylesfontStyle.equalsIgnoreCase("Verdana"))
				{
					PageStylesfontPath = "fonts/verdana regular.ttf";
				}
				else if (pageStylesfontStyle.equalsIgnoreCase("Cambria"))
				{
					PageStylesfontPath = "fonts/cambria.ttf";
				}
				else if (pageStylesfontStyle.equalsIgnoreCase("Franklin Gothic Book"))
				{
					PageStylesfontPath = "fonts/franklin gothic book.ttf";
				}

				if (PageStylesfontPath != null)
				{
					// The asset file is loaded again each time a row is bound.
					Typeface type = Typeface.createFromAsset(activity.getAssets(),
							PageStylesfontPath);
					OptionName.setTypeface(type);
					OptionCode.setTypeface(type);
					OptionName1.setTypeface(type);
					OptionPrice.setTypeface(type);
					OptionId.setTypeface(type);
					OptionItemId.setTypeface(type);
				}
			}

			// ===================MENU COLORS=================//

			SharedPreferences Colorssettings1 = activity.getSharedPreferences(
					"MenuColorssettings1", activity.MODE_PRIVATE);

			// A non-zero Length in MenuColorssettings1 means menu colours are saved. With zero,
			// only the page body colour is used.
			int Status = Colorssettings1.getInt("Length", 0);

			if (Status == 0)
			{
				if (!pageStylesbgColor.equalsIgnoreCase(""))
				{
					OptionName.setTextColor(Color.parseColor(pageStylesbgColor));
					OptionCode.setTextColor(Color.parseColor(pageStylesbgColor));
				}

			}
			else
			{
				String OptionBgColor = Colorssettings1.getString("OptionBGColor",
						"");
				String OptionTextColor = Colorssettings1.getString(
						"OptionTextColor", "");

				// The option text colour wins over the page body colour. Each one applies only to
				// the name and code views.
				if (!OptionTextColor.equalsIgnoreCase(""))
				{
					OptionName.setTextColor(Color.parseColor(OptionTextColor));
					OptionCode.setTextColor(Color.parseColor(OptionTextColor));

				}else if (!pageStylesbgColor.equalsIgnoreCase(""))
				{
					
					OptionName.setTextColor(Color.parseColor(pageStylesbgColor));
					OptionCode.setTextColor(Color.parseColor(pageStylesbgColor));
					
				}
				
			}

			// Row 0 never reads its list element. It shows a prompt with a red required marker,
			// and every value field is set to "0".
			if (position == 0)
			{
				OptionName.setText(Html
						.fromHtml("Select Variations <font color='red'>(Req)</font>"));
				OptionCode.setVisibility(View.INVISIBLE);
				OptionName1.setText("0");
				OptionPrice.setText("0");
				OptionId.setText("0");
				OptionItemId.setText("0");
			}
			else
			{
				// In this mode fontName carries the option's price as text, and buttonColor
				// carries its name.
				String Getvalue1 = items.get(position).fontName;

				// An empty or zero-like price hides the code view but still sets its text to the
				// currency plus 0.00, e.g. "$0.00" with the default currency.
				if (Getvalue1.equalsIgnoreCase("") || Getvalue1.equalsIgnoreCase("0.0") || Getvalue1.equalsIgnoreCase("0.00") || Getvalue1.equalsIgnoreCase("0"))			
				{
					OptionCode.setVisibility(View.INVISIBLE);
					SharedPreferences RestaurantCurrency1 = activity
							.getSharedPreferences("RestaurantCurrency",
									activity.MODE_PRIVATE);
					String Currency1 = RestaurantCurrency1.getString("Currency", "$");

					DecimalFormat df1 = new DecimalFormat("0.00");
					df1.setMaximumFractionDigits(2);

					// Formatting the constant gives "0.00", so the else branch is the one taken.
					String updated_price0 = df1.format(Double.valueOf("0.00"));
					
					if (!updated_price0.equalsIgnoreCase("0.00"))
					{
						
						OptionCode.setText(Currency1+ updated_price0);
					}
					else
					{
						OptionCode.setText(Currency1 + "0.00");
					}
				}
				else
				{
					SharedPreferences RestaurantCurrency = activity
							.getSharedPreferences("RestaurantCurrency",
									activity.MODE_PRIVATE);
					String Currency = RestaurantCurrency.getString("Currency", "$");

					DecimalFormat df = new DecimalFormat("0.00");
					df.setMaximumFractionDigits(2);

					// Double.valueOf throws NumberFormatException on non-numeric text. Example:
					// "5.5" formats as "5.50" and is shown as "$5.50". "0.001" passes the check
					// above, rounds to "0.00" and takes the else branch.
					String updated_price = df.format(Double
							.valueOf(items.get(position).fontName));
									
					if (!updated_price.equalsIgnoreCase("0.00"))
					{
						
						OptionCode.setText(Currency+ updated_price);					
					}
					else
					{
						OptionCode.setText(Currency+ "0.00");						
					}
				}	

				// The row's views hold the raw name, price string, title and subtitle alongside
				// the formatted code text.
				OptionName.setText(items.get(position).buttonColor);
				OptionName1.setText(items.get(position).buttonColor);
				OptionPrice.setText(items.get(position).fontName);
				OptionId.setText(items.get(position).title);
				OptionItemId.setText(items.get(position).subtitle);
			}

			return viewOptions;
		}
		default:
		{
			// ====================== Munchies Point History ===============//

			View vi = convertView;
			TextView Actionname, Points, CreatedDateTime;

			// Unlike mode 0, this branch reuses a recycled row and inflates only when none is
			// given.
			if (convertView == null)
				vi = inflater.inflate(R.layout.munchies_notloginlist_items1, null);

			Actionname = (TextView) vi.findViewById(R.id.actionname);
			Points = (TextView) vi.findViewById(R.id.points);
			CreatedDateTime = (TextView) vi.findViewById(R.id.CreatedDateTime);

			HashMap<String, String> map = new HashMap<String, String>();
			// The element is cast through Object because items is typed as ThemeSettings. A
			// non-map element throws ClassCastException here.
			map = (HashMap<String, String>) (Object) items.get(position);

			// The pattern "###" drops the fraction, rounding half-even: "12.6" shows as 13 and
			// "12.5" as 12.
			DecimalFormat df = new DecimalFormat("###");

			// =========Home Settings=====================================================//

			SharedPreferences MenuSettings = activity.getSharedPreferences(
					"Homesettings", activity.MODE_PRIVATE);

			// This mode takes its font from Homesettings, not from PageStyles.
			String fontStyle = MenuSettings.getString("FontStyle", "");
			String bgColor = MenuSettings.getString("ForeColor", "");

			if (!fontStyle.equalsIgnoreCase(""))
			{
				String fontPath = null;

				if (fontStyle.equalsIgnoreCase("Arial"))
				{
					fontPath = "fonts/arial.ttf";
				}
				else if (fontStyle.equalsIgnoreCase("Courier New"))
				{
					fontPath = "fonts/courier new.ttf";
				}
				else if (fontStyle.equalsIgnoreCase("Georgia"))
				{
					fontPath = "fonts/georgia regular.ttf";
				}
				else if (fontStyle.equalsIgnoreCase("Times New Roman"))
				{
					fontPath = "fonts/times new roman regular.ttf";
				}
				else if (fontStyle.equalsIgnoreCase("Trebuchet MS"))
				{
					fontPath = "fonts/Trebuchet MS.ttf";
				}
				else if (fontStyle.equalsIgnoreCase("Verdana"))
				{
					fontPath = "fonts/verdana regular.ttf";
				}
				else if (fontStyle.equalsIgnoreCase("Cambria"))
				{
					fontPath = "fonts/cambria.ttf";
				}
				else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
				{
					fontPath = "fonts/franklin gothic book.ttf";
				}

				if (fontPath != null)
				{
					Typeface type = Typeface.createFromAsset(activity.getAssets(),
							fontPath);

					Actionname.setTypeface(type);
					Points.setTypeface(type);
					CreatedDateTime.setTypeface(type);
				}
			}

			// A timestamp that fails to parse leaves the date text null, which the TextView shows
			// as empty.
			CreatedDateTime.setText(formatDate(map.get("CreatedDateTimestr")));
			
			// Order entries show the order id. They appear as red minus points when SharedType
			// contains Redeemed, and as green plus points otherwise. Other types show PointType as
			// HTML, always green and positive. A missing key gives null and then a
			// NullPointerException.
			if(map.get("PointType").contains("Order"))
			{
				if(map.get("SharedType").contains("Redeemed"))
				{
					Actionname.setText("Redeemed ("+map.get("OrderId")+")");
					Points.setTextColor(Color.parseColor("#ff0000"));
					Points.setText("-" + df.format(Double.parseDouble(map.get("Points"))));
				}
				else
				{
					Actionname.setText("Order Placed ("+map.get("OrderId")+")");
					Points.setTextColor(Color.parseColor("#229636"));
					Points.setText("+" + df.format(Double.parseDouble(map.get("Points"))));
						
				}
			}
			else
			{
				Points.setTextColor(Color.parseColor("#229636"));
				Actionname.setText(Html.fromHtml(map.get("PointType")));
				Points.setText("+" + df.format(Double.parseDouble(map.get("Points"))));
			}

			
			return vi;
		}
		}
	}
	
	
	// ====================== Munchies Point History ===============//
		
		public String formatDate(String dateStr) {
		      
	         // Reads a yyyy-MM-dd'T'HH:mm:ss timestamp and returns it as MM/dd/yyyy. Both formats
	         // use the default time zone, so the day is not shifted. If parsing fails the
	         // exception is only printed and null is returned.
	         String MofifiedDate=null;	         
	    	   SimpleDateFormat inputSdf = new SimpleDateFormat(
	    			"yyyy-MM-dd'T'HH:mm:ss");
	    	   
	    	   SimpleDateFormat outputSdf = new SimpleDateFormat("MM/dd/yyyy");

	    	    try {
	    	        // parse needs only a leading match, so trailing text such as fractional
	    	        // seconds is ignored.
	    	        Date date = inputSdf.parse(dateStr);
	    	        MofifiedDate = outputSdf.format(date);
	    	    } catch (Exception e) {
	    	        e.printStackTrace();
	    	    }

	    	    return MofifiedDate;
		      
		 }
}
