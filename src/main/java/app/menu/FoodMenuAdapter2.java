/*
 * Turns a list of string maps, one per menu item, into the rows of a list view. The main
 * constructor stores the rows, font name and text colour, builds the inflater and an image loader
 * on the application context, and sizes the shared placeholders array to the row count. getView
 * reuses or inflates each row, applies the colour and an asset font, and copies the item's flags,
 * image, name, description and formatted price into the row's views. It shows each flag icon when
 * TextViewMatcher matches its text against "true". Three static caches are shared by every
 * instance and are emptied together by clearCaches.
 */
package app.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrdering;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingMenuItems;
import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FoodMenuAdapter2 extends BaseAdapter {
	public Context context;
	public ArrayList<HashMap<String, String>> menuItems;
	public LayoutInflater inflater;
	public String fontName,textColor;
	public String fontPath;
	public Typeface typeface;
	/**
	 * Set only by the thirteen-argument constructor; the other two constructors leave this and
	 * every other instance field null.
	 */
	public AsyncImageLoader imageLoader;


	/**
	 * Leaves menuItems null, so getCount throws and the adapter can't be drawn; only the full
	 * constructor yields a usable adapter.
	 */
	public FoodMenuAdapter2() {
	}

	public FoodMenuAdapter2(FoodOrdering foodOrdering) {
	}
	/**
	 * Static and shared by all instances; each full construction replaces the array with one sized
	 * to that adapter's row count.
	 */
	public static String[] placeholders;
	public static int placeholderIndex = 0;
	
    /**
     * Static, so all adapters share these three maps; in this class only clearCaches touches them.
     */
    public static final HashMap<String, String> cacheFirst = new HashMap<>();
    public static final HashMap<String, String> cacheSecond = new HashMap<>();
    public static final HashMap<String, String> cacheThird = new HashMap<>();

	
	/**
	 * Keeps only the context, restaurantName as the row list, fontName, and headerColor as the
	 * text colour; the other parameters are ignored. fontName and headerColor must be non-null,
	 * since getView calls equalsIgnoreCase on them. An empty string means no custom font or
	 * colour.
	 */
	public FoodMenuAdapter2(FoodOrderingMenuItems foodOrderingMenuItems,
							ArrayList<HashMap<String, String>> restaurantName, int actionBarHeight, String headerColor, String fontSize,
							String fontName, String headerFontName, String data, String shareTxt, String navigateShareTxt, String shareArr, String url, String hint_color) {
		this.context=foodOrderingMenuItems;
		menuItems=new ArrayList<HashMap<String,String>>();
		this.menuItems=restaurantName;
		this.fontName=fontName;
		this.textColor=headerColor;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Context context2=context.getApplicationContext();

		imageLoader = new AsyncImageLoader(context2);
		
		// Sized from getCount, so this needs menuItems to be assigned above.
		placeholders = new String[this.getCount()];
        while (placeholderIndex < this.getCount()) {
            placeholders[placeholderIndex] = "";
            placeholderIndex++;
        }

	}
	
	  public void clearCaches() {
	        cacheFirst.clear();
	        cacheSecond.clear();
	        cacheThird.clear();
	    }


	@Override
	public int getCount() {
		return menuItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the row map; callers that want the data must index
		// menuItems themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
				return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		// Reuses the recycled row when one is given. Inflating with a null parent means the root
		// layout params from the XML are not applied.
		if(convertView==null){
			vi=inflater.inflate(R.layout.foodorder_alert_items, null);
		}
		ImageView thumb_image=(ImageView)vi.findViewById(R.id.imageview1);
		ImageView SelectView=(ImageView)vi.findViewById(R.id.imageView2);
		TextView txturl=(TextView)vi.findViewById(R.id.imagetext);
		TextView OutletName=(TextView)vi.findViewById(R.id.productname);
		TextView OutletAddress=(TextView)vi.findViewById(R.id.producydesc);
		TextView MenuId = (TextView) vi.findViewById(R.id.itemId);
		TextView OutletPrice = (TextView) vi.findViewById(R.id.pastprice);

		ImageView imgPopularMenu = (ImageView) vi.findViewById(R.id.popular);
		ImageView imgSpicyMenu = (ImageView) vi.findViewById(R.id.spicy);
		ImageView imgvegiterian = (ImageView) vi.findViewById(R.id.vegetarian);
		ImageView imgglutenfree = (ImageView) vi.findViewById(R.id.glutenfree);
		ImageView imgRaw = (ImageView) vi.findViewById(R.id.raw);

		TextView CheckPopular = (TextView) vi.findViewById(R.id.Checkpopular);
		TextView CheckAlcoholic = (TextView) vi.findViewById(R.id.Checkspicy);
		TextView CheckVeg = (TextView) vi.findViewById(R.id.Checkveg);
		TextView CheckGF = (TextView) vi.findViewById(R.id.Checkgf);
		TextView CheckRaw = (TextView) vi.findViewById(R.id.Checkraw);
		TextView entityType = (TextView) vi.findViewById(R.id.entitytype);

		// Both branches set the same arrow and black text, so even and odd rows look alike. A
		// non-empty textColor below overrides the text colour.
		if(position%2==0){
			GradientDrawable gd=new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {Color.WHITE,Color.WHITE});
			gd.setShape(GradientDrawable.RECTANGLE);

			SelectView.setImageResource(R.drawable.rightarrowred);
			OutletName.setTextColor(Color.BLACK);
			OutletAddress.setTextColor(Color.BLACK);
			OutletPrice.setTextColor(Color.BLACK);

		}else{

			GradientDrawable gd=new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")});
			gd.setShape(GradientDrawable.RECTANGLE);
			SelectView.setImageResource(R.drawable.rightarrowred);
			OutletName.setTextColor(Color.BLACK);
			OutletAddress.setTextColor(Color.BLACK);
			OutletPrice.setTextColor(Color.BLACK);
		}
		if(!fontName.equalsIgnoreCase(""))
		{
			// An unlisted name leaves fontPath as it was before. On the first such row that is
			// null and no typeface is set. The typeface is also loaded again for every row
			// drawn.
			if (fontName.equalsIgnoreCase("Arial") )
				fontPath = "fonts/arial.ttf";
			else if (fontName.equalsIgnoreCase("Courier New"))
				fontPath = "fonts/courier new.ttf";
			else if (fontName.equalsIgnoreCase("Georgia"))
				fontPath = "fonts/georgia regular.ttf";
			else if (fontName.equalsIgnoreCase("Times New Roman"))
				fontPath = "fonts/times new roman regular.ttf";
			else if (fontName.equalsIgnoreCase("Trebuchet MS"))
				fontPath = "fonts/Trebuchet MS.ttf";
			else if (fontName.equalsIgnoreCase("Verdana"))
				fontPath = "fonts/verdana regular.ttf";
			else if (fontName.equalsIgnoreCase("Cambria"))
				fontPath = "fonts/cambria.ttf";
			else if (fontName.equalsIgnoreCase("Franklin Gothic Book"))
				fontPath = "fonts/franklin gothic book.ttf";

			if (fontPath != null) {
				typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
				OutletName.setTypeface(typeface);
				OutletAddress.setTypeface(typeface);
				OutletPrice.setTypeface(typeface);
			}
		}
		// Parsed again for every row; textColor must be a form Color.parseColor accepts, such as
		// "#FF0000", or this throws IllegalArgumentException.
		if(!textColor.equalsIgnoreCase("")){
			OutletName.setTextColor(Color.parseColor(textColor));
			OutletAddress.setTextColor(Color.parseColor(textColor));
			OutletPrice.setTextColor(Color.parseColor(textColor));
		}
		
		HashMap<String, String> resultp = new HashMap<String, String>();

		// Each row map must hold non-null Image, Description and Price values, because they are
		// dereferenced below. The other keys may be missing, and then their views get null text.
		resultp=menuItems.get(position);
		CheckPopular.setText(resultp.get("PopularItem"));
		CheckAlcoholic.setText(resultp.get("SpicyItem"));
		CheckVeg.setText(resultp.get("Vegetarian"));
		CheckGF.setText(resultp.get("GlutenFreeItem"));
		CheckRaw.setText(resultp.get("RawItem"));

		
		// A blank Image hides the thumbnail with GONE so the row collapses. Otherwise the URL is
		// also put in txturl and loaded into the thumbnail, with imgnotavailable passed as the
		// fallback resource.
		if(!resultp.get("Image").equalsIgnoreCase("")){
			thumb_image.setVisibility(View.VISIBLE);
			txturl.setText(resultp.get("Image"));
			imageLoader.displayImage(resultp.get("Image"), R.drawable.imgnotavailable, thumb_image);

		} else {
			thumb_image.setVisibility(View.GONE);

		}
		
			OutletName.setText(resultp.get("Name"));
			String res = resultp.get("Description");
			// A blank description is cleared and hidden, so a recycled row does not keep the
			// previous item's text or space.
			if(res.equalsIgnoreCase(""))
			{
				OutletAddress.setText("");
				OutletAddress.setVisibility(View.GONE);
			}
			else {
				OutletAddress.setVisibility(View.VISIBLE);
				OutletAddress.setText(res);
			}
			
			// A price of exactly "0" is hidden with INVISIBLE, which keeps its space in the
			// layout. A blank price stays visible but empty.
			if(resultp.get("Price").equalsIgnoreCase("0"))
			{
				OutletPrice.setText(resultp.get("Price"));
				OutletPrice.setVisibility(View.INVISIBLE);
			}
			else {
				if(resultp.get("Price").equalsIgnoreCase("")){
					OutletPrice.setVisibility(View.VISIBLE);
					OutletPrice.setText(resultp.get("Price"));
				} else{
					// A price that already contains "$" is shown unchanged. Otherwise the Currency
					// value from the RestaurantCurrency preferences, "$" by default, is put in
					// front.
					if(!resultp.get("Price").contains("$")) {
						OutletPrice.setVisibility(View.VISIBLE);
						String currency;
					    SharedPreferences prefs = context.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
					    currency = prefs.getString("Currency", "$");
						// Pads to two decimals: "12.5" becomes "$12.50" and "12" becomes "$12.00".
						// "12.50" and "12.345" keep their digits as "$12.50" and "$12.345".
						if(resultp.get("Price").contains(".")){
							String cents=resultp.get("Price").split("\\.")[1];
							int len=cents.length();
							if(len==1){
								OutletPrice.setText(currency+resultp.get("Price")+"0");
							}else{
								OutletPrice.setText(currency+resultp.get("Price"));
							}
						}else{
							OutletPrice.setText(currency+resultp.get("Price")+".00");
						}
					} else{
						OutletPrice.setVisibility(View.VISIBLE);
						OutletPrice.setText(resultp.get("Price"));
					}
				}
			}
			
			// Each icon follows the flag text copied into its check view above: VISIBLE on a match
			// with "true", GONE otherwise. Setting both states on every bind resets recycled rows.
			if (TextViewMatcher.textEquals(CheckPopular, "true")) {
			imgPopularMenu.setVisibility(View.VISIBLE);

			} else {
				imgPopularMenu.setVisibility(View.GONE);

			}

			if (TextViewMatcher.textEquals(CheckAlcoholic, "true")) {
				imgSpicyMenu.setVisibility(View.VISIBLE);

			} else {
				imgSpicyMenu.setVisibility(View.GONE);

			}
			if (TextViewMatcher.textEquals(CheckVeg, "true")) {
				imgvegiterian.setVisibility(View.VISIBLE);

			} else {
				imgvegiterian.setVisibility(View.GONE);

			}
			if (TextViewMatcher.textEquals(CheckGF, "true")) {
				imgglutenfree.setVisibility(View.VISIBLE);

			} else {
				imgglutenfree.setVisibility(View.GONE);

			}
			if (TextViewMatcher.textEquals(CheckRaw, "true")) {
				imgRaw.setVisibility(View.VISIBLE);

			} else {
				imgRaw.setVisibility(View.GONE);

			}
			// Written on every bind, so a recycled row carries the current item's id and entity
			// type.
			MenuId.setText(resultp.get("Id"));
			entityType.setText(resultp.get("EntityType"));
		return vi;

	}

}
