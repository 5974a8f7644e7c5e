/*
 * Fills a RecyclerView with one button per page map, styled from the Homesettings theme
 * preferences. Each bind reads the preferences into the adapter's public theme fields and picks a
 * font asset and bold style for the button. It then applies the text colour and a stroked
 * background, sets the page name and three further texts, and attaches touch and click listeners
 * that receive this adapter and the holder. Because the theme string fields are overwritten on
 * every bind, they hold the values from the latest bind.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.drawable.AppUtils;

public class PageListAdapter5 extends RecyclerView.Adapter{

	public Activity activity;
	public ArrayList<HashMap<String, String>> data;
	public static boolean enabled=true;
	/**
	 * Kept across binds; only a recognised ButtonFontStyle replaces it, and it stays null until
	 * one is seen.
	 */
	public String fontPath;
	public String buttonBold;
	public String buttonFontStyle;
	public String tabColor;
	public String buttonTextColor;
	public String fontStyle;
	public String shadowColor;
	public String opacity;
	public String highlightColor;

	public PageListAdapter5(Activity a, ArrayList<HashMap<String, String>>  pages)
	{
		activity = a;
		data=pages;  
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * True only when an active network exists and reports itself connected; no active network
	 * gives false.
	 */
	public static boolean isNetworkAvailable(PageListAdapter5 pa) {
	    ConnectivityManager connMgr = (ConnectivityManager)pa.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	    
	    if(networkInfo != null && networkInfo.isConnected())
	        return true;
	    else
	        return false;   
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with the parent but with attachToRoot false gives the row the parent's layout
		// params without adding it to the parent.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.template19_listitems, parent, false);
		PageViewHolder vh = new PageViewHolder(v);
		return vh;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
	
		final PageViewHolder holder = (PageViewHolder)viewHolder;
		
		SharedPreferences TheemePrefs;
		// Read on every bind, so theme changes reach rows as they are rebound.
		TheemePrefs = activity.getSharedPreferences("Homesettings",Context.MODE_PRIVATE);
		
		buttonBold = TheemePrefs.getString("ButtonBold","");
		buttonFontStyle = TheemePrefs.getString("ButtonFontStyle","");
		tabColor = TheemePrefs.getString("TabColor","");
		buttonTextColor=TheemePrefs.getString("ButtonTextColor","");
		buttonBold = TheemePrefs.getString("ButtonBold","");
		shadowColor=TheemePrefs.getString("ButtonShadowColor","");
		opacity=TheemePrefs.getString("ButtonOpacity","");
		highlightColor=TheemePrefs.getString("ButtonHighlightColor","");
		fontStyle = TheemePrefs.getString("FontStyle", "");
		TheemePrefs.getString("ForeColor", "");
		
		if(!buttonFontStyle.equalsIgnoreCase(""))
		{
			Typeface tf = null;
			// an unknown font name keeps the path chosen on an earlier bind
			if(buttonFontStyle.equalsIgnoreCase("Arial"))
			{
				fontPath = "fonts/arial.ttf"; 
			}
			else if(buttonFontStyle.equalsIgnoreCase("Courier New")){
				fontPath = "fonts/courier new.ttf"; 
			}
			else if(buttonFontStyle.equalsIgnoreCase("Georgia")){
				fontPath = "fonts/georgia regular.ttf"; 
			}
			else if(buttonFontStyle.equalsIgnoreCase("Times New Roman")){
				fontPath = "fonts/times new roman regular.ttf"; 
			}
			else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")){
				fontPath = "fonts/Trebuchet MS.ttf"; 
			}
			else if(buttonFontStyle.equalsIgnoreCase("Verdana")){
				fontPath = "fonts/verdana regular.ttf"; 
			}
			else if(buttonFontStyle.equalsIgnoreCase("Cambria")){
				fontPath = "fonts/cambria.ttf"; 
			}
			else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
				fontPath = "fonts/franklin gothic book.ttf"; 
			}
			// If no path has ever been chosen, the typeface is null, and setTypeface then uses the
			// default family.
			tf = fontPath != null ? Typeface.createFromAsset(activity.getAssets(), fontPath) : null;
			// Only a ButtonBold value of true, ignoring case, makes the text bold; any other value
			// uses the plain typeface.
			if(!buttonBold.equalsIgnoreCase("")){
				if(buttonBold.equalsIgnoreCase("true"))
				{
					holder.button.setTypeface(tf,Typeface.BOLD);
				}else{
					holder.button.setTypeface(tf);
				}
			}else{
				holder.button.setTypeface(tf);
			}
		
			}else{
				// Without a button font, a bold value of true applies bold to the default family,
				// and other values leave the current typeface untouched.
				if(!buttonBold.equalsIgnoreCase(""))
				{
					if(buttonBold.equalsIgnoreCase("true"))
					{
						holder.button.setTypeface(null, Typeface.BOLD);
					}
				}
			}
		// An empty ButtonTextColor keeps the layout's colour and background; a set value must
		// parse with Color.parseColor, or the call throws.
		if(!buttonTextColor.equalsIgnoreCase("")){
			holder.button.setTextColor(Color.parseColor(buttonTextColor));
			holder.button.setBackground(
			        AppUtils.buildStrokedBackground(activity, buttonTextColor,buttonBold, 10)
			);}
		// New listeners replace those left by an earlier bind of a recycled holder.
		holder.button.setOnTouchListener(new ButtonTouchListener7(this,holder));
		
		// Keys read from the row: PageName for the label, and PageId, PageType and Type for the
		// other three texts; a missing key gives empty text.
		final HashMap<String, String> action = data.get(i);
		holder.button.setText(action.get("PageName"));
		holder.pageId.setText(action.get("PageId"));
		holder.pageType.setText(action.get("PageType"));
		holder.pageOrderType.setText(action.get("Type"));
		
		holder.button.setOnClickListener(new SubmitClickListener(this,holder));		
	
	}
	
	/**
	 * Looks up the four child views once per inflated row, so binds avoid repeated findViewById
	 * calls.
	 */
	public class PageViewHolder extends RecyclerView.ViewHolder{
	    public Button button;
	    public TextView pageId;
	    public TextView pageType;
	    public TextView pageOrderType;
	    public PageViewHolder(View view) {
	        super(view);
	        this.button = (Button) view.findViewById(R.id.ListItemBtn);
			this.pageId = (TextView) view.findViewById(R.id.PageId);
			this.pageType = (TextView) view.findViewById(R.id.page_type);
			this.pageOrderType = (TextView) view.findViewById(R.id.PageorderType);
	    }
	}
	
	@Override
	public int getItemCount() {
		return data.size();
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

}
