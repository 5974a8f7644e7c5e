/*
 * Binds a list of row maps to rows of the munchies_loginlist_items layout. Each getView call reads
 * the Homesettings preferences afresh and applies the chosen font asset and foreground colour to
 * the name and points texts. It then matches the row's ActionType against four known labels to set
 * the title, the points text, the icon and the arrow. When a foreground colour is stored, the
 * icons are tinted with it by a multiply filter instead of being shown as drawn. The country field
 * changes only the small caption under the Order Food points.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionListAdapter extends BaseAdapter{

	/**
	 * Source of the preferences, font assets and drawables read on every getView call.
	 */
	public final Activity activity;
	/**
	 * Row maps; each must hold an ActionType value, since getView calls equalsIgnoreCase on it
	 * without a null check.
	 */
	public ArrayList<HashMap<String, String>> data;
	/**
	 * Starts null; while it is null or any value other than India (case-insensitive), the Order
	 * Food caption reads per $1 spent.
	 */
	public String country=null;
	public LayoutInflater inflater;
	
	public ActionListAdapter(FragmentActivity fragmentActivity, ArrayList<HashMap<String, String>> actionData, String MyPreferences)
	{
		activity = fragmentActivity;
		data=actionData;
		
		country = null;
		inflater = (LayoutInflater)fragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * One row per map in data, so an empty list shows no rows.
	 */
	@Override
	public int getCount() {
		return data.size();
	}
	/**
	 * Hands back the position itself, not the row map; the map is reached through
	 * data.get(position).
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		// Only a null convertView is inflated; a recycled row keeps its texts and images until the
		// branches below overwrite them.
		if(convertView==null)
			vi = inflater.inflate(R.layout.munchies_loginlist_items, null);
		
		TextView tv2=(TextView)vi.findViewById(R.id.actionname);
		TextView tv3=(TextView)vi.findViewById(R.id.points);
		ImageView icon=(ImageView)vi.findViewById(R.id.imageicon);
		ImageView next=(ImageView)vi.findViewById(R.id.nextarrow);
		
		HashMap<String, String> action = new HashMap<>();
		action = data.get(position);
	
		SharedPreferences TheemePrefs;
		// Preferences are read on each call, so a theme change shows up as rows are redrawn
		// without rebuilding the adapter.
		TheemePrefs = activity.getSharedPreferences("Homesettings",Context.MODE_PRIVATE);
		String FontStile = TheemePrefs.getString("FontStyle", "");
		String FOntColor = TheemePrefs.getString("ForeColor", "");
		
		// An empty FontStyle skips font handling and keeps the layout's typeface.
		if(!FontStile.equalsIgnoreCase(""))
		{
			Typeface tf = null;String fontPath=null;
			if(FontStile.equalsIgnoreCase("Arial"))
			{
				fontPath = "fonts/arial.ttf"; 
			}
			else if(FontStile.equalsIgnoreCase("Courier New")){
				fontPath = "fonts/courier new.ttf"; 
			}
			else if(FontStile.equalsIgnoreCase("Georgia")){
				fontPath = "fonts/georgia regular.ttf"; 
			}
			else if(FontStile.equalsIgnoreCase("Times New Roman")){
				fontPath = "fonts/times new roman regular.ttf"; 
			}
			else if(FontStile.equalsIgnoreCase("Trebuchet MS")){
				fontPath = "fonts/Trebuchet MS.ttf"; 
			}
			else if(FontStile.equalsIgnoreCase("Verdana")){
				fontPath = "fonts/verdana regular.ttf"; 
			}
			else if(FontStile.equalsIgnoreCase("Cambria")){
				fontPath = "fonts/cambria.ttf"; 
			}
			else if(FontStile.equalsIgnoreCase("Franklin Gothic Book")){
				fontPath = "fonts/franklin gothic book.ttf"; 
			}
			// A name outside the eight listed leaves fontPath null, so the layout's default
			// typeface is kept for that value.
			if(fontPath!=null){
				// Loads the typeface from the app's assets on each call; both texts share the one
				// instance.
				tf = Typeface.createFromAsset(activity.getAssets(), fontPath);
				tv2.setTypeface(tf);
				tv3.setTypeface(tf);
			}
		}
		// Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
		// IllegalArgumentException on any other stored value.
		if(!FOntColor.equalsIgnoreCase("")){
			tv2.setTextColor(Color.parseColor(FOntColor));
			tv3.setTextColor(Color.parseColor(FOntColor));
		}
		// Labels are compared ignoring case, and the four checks are independent ifs; a type
		// matching none leaves the row's views as they were.
		if(action.get("ActionType").equalsIgnoreCase("Your Friend Creates an Account")){
			tv2.setText("Friend Creates Account");
			tv3.setText(action.get("Point"));
			// Without a stored colour the untinted resources are used; otherwise each drawable
			// gets a MULTIPLY filter, so a white icon takes on the stored colour while its black
			// parts stay black.
			if(FOntColor.equalsIgnoreCase("")){
				icon.setImageResource(R.drawable.friend_creates_acc);
				next.setImageResource(R.drawable.next);
			}else{
				
				Drawable drawable4 = ContextCompat.getDrawable(activity, R.drawable.friend_creates_acc);
				drawable4.setColorFilter(new PorterDuffColorFilter(Color.parseColor(FOntColor), PorterDuff.Mode.MULTIPLY));
				icon.setImageDrawable(drawable4);
				
				Drawable next_d = ContextCompat.getDrawable(activity, R.drawable.next);
				next_d.setColorFilter(new PorterDuffColorFilter(Color.parseColor(FOntColor), PorterDuff.Mode.MULTIPLY));
				next.setImageDrawable(next_d);
			}
			
			
			}
		if(action.get("ActionType").equalsIgnoreCase("Review a Restaurant")){
			tv2.setText("Review a Restaurant");
			tv3.setText(action.get("Point"));

			if(FOntColor.equalsIgnoreCase("")){
				icon.setImageResource(R.drawable.review_a_restaurant);
				next.setImageResource(R.drawable.next);
			}else{
				

				Drawable drawable4 = ContextCompat.getDrawable(activity, R.drawable.review_a_restaurant);
				drawable4.setColorFilter(new PorterDuffColorFilter(Color.parseColor(FOntColor), PorterDuff.Mode.MULTIPLY));
				icon.setImageDrawable(drawable4);
				
				Drawable next_d = ContextCompat.getDrawable(activity, R.drawable.next);
				next_d.setColorFilter(new PorterDuffColorFilter(Color.parseColor(FOntColor), PorterDuff.Mode.MULTIPLY));
				next.setImageDrawable(next_d);
			}
			
			
			}
		
		// Order Food sets only the title here and centres it vertically; its points text is built
		// below from country.
		if(action.get("ActionType").equalsIgnoreCase("Order Food")){
			tv2.setText("Order food");
			tv2.setGravity(Gravity.CENTER_VERTICAL);
			if(FOntColor.equalsIgnoreCase("")){
				icon.setImageResource(R.drawable.order_food);
				next.setImageResource(R.drawable.next);
			}else{
				
				
				Drawable drawable4 = ContextCompat.getDrawable(activity, R.drawable.order_food);
				drawable4.setColorFilter(new PorterDuffColorFilter(Color.parseColor(FOntColor), PorterDuff.Mode.MULTIPLY));
				icon.setImageDrawable(drawable4);
				
				Drawable next_d = ContextCompat.getDrawable(activity, R.drawable.next);
				next_d.setColorFilter(new PorterDuffColorFilter(Color.parseColor(FOntColor), PorterDuff.Mode.MULTIPLY));
				next.setImageDrawable(next_d);
			}
			
			if(country!=null){
				if(country.equalsIgnoreCase("India")){
					// HTML font tags colour both the points and the caption white, which overrides
					// the stored foreground colour for this text; the Small tag shrinks the
					// caption line.
					tv3.setText(Html.fromHtml("<font color='#ffffff'>"+action.get("Point")+"</font><br/><font color='#ffffff'><Small>per \u20b960 spent</Small></font>"));
				}else{
					tv3.setText(Html.fromHtml("<font color='#ffffff'>"+action.get("Point")+"</font><br/><font color='#ffffff'><Small>per $1 spent</Small></font>"));
				}
			}else{
				// With no country set, the caption falls back to the same per $1 text used for any
				// country other than India.
				tv3.setText(Html.fromHtml("<font color='#ffffff'>"+action.get("Point")+"</font><br/><font color='#ffffff'><Small>per $1 spent</Small></font>"));
			}
			}
		
		if(action.get("ActionType").equalsIgnoreCase("Other ways to Earn Munchies")){
			tv2.setText("Other ways to Earn Munchies");
			tv3.setText(action.get("Point"));
			

			if(FOntColor.equalsIgnoreCase("")){
				icon.setImageResource(R.drawable.other_ways);
				 next.setImageResource(R.drawable.next);
			}else{
				

				Drawable drawable4 = ContextCompat.getDrawable(activity, R.drawable.other_ways);
				drawable4.setColorFilter(new PorterDuffColorFilter(Color.parseColor(FOntColor), PorterDuff.Mode.MULTIPLY));
				icon.setImageDrawable(drawable4);
				
				Drawable next_d = ContextCompat.getDrawable(activity, R.drawable.next);
				next_d.setColorFilter(new PorterDuffColorFilter(Color.parseColor(FOntColor), PorterDuff.Mode.MULTIPLY));
				next.setImageDrawable(next_d);
			}
			
		}
		
		return vi;
	}

}
