/*
 * RecyclerView adapter that draws one button row for each page map in pages. Each bind reads the
 * "Homesettings" preferences and uses them to style the row's button and name text: background,
 * opacity, text color, font and bold. The page's PageName, PageType, PageId and Type values go
 * into hidden text views and the button label. The button gets a ButtonTouchListener and an
 * OrderClickListener built from this adapter and the holder. Styling fields set by the constructor
 * are overwritten from preferences on every bind.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.AnimationHelper;
import app.menu.ButtonBackgroundHelper;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PageAdapter extends RecyclerView.Adapter {

	/**
	 * Each map is read by the keys PageName, PageType, PageId and Type, and a missing key yields
	 * null.
	 */
	public ArrayList<HashMap<String, String>> pages;
	public final Activity activity;
	public static boolean enabled=true;
	/**
	 * Holds the typeface from the most recent font lookup; each bind overwrites it, as it does
	 * fontPath.
	 */
	public Typeface typeface;
	public String fontPath;
	public String fontStyle;
	public String tabColor;
	public String buttonTextColor;
	public String buttonFontStyle;
	public String shadowColor;
	public String opacity;
	public String highlightColor;
	/**
	 * Caches the row views found in logo_btn_adapter so binds don't search the layout again.
	 */
	public class PageViewHolder extends RecyclerView.ViewHolder {
		public TextView pageNameView;
		public TextView pageTypeView;
		public TextView pageIdView;
		public TextView pageOrderTypeView;
		public Button iconButton;
		

		public PageViewHolder(final View v1) {
			super(v1);
			this.pageNameView = (TextView) v1.findViewById(R.id.textView1);
			pageIdView = (TextView) v1.findViewById(R.id.PageId);	
			LinearLayout linearLayout = (LinearLayout) v1.findViewById(R.id.MainLayout);		
			this.pageTypeView= (TextView) v1.findViewById(R.id.page_type);
			this.pageOrderTypeView= (TextView) v1.findViewById(R.id.PageorderType);
			this.iconButton=(Button) v1.findViewById(R.id.icon_button);	
		}
	}
	/**
	 * The fs, tc, btc and bfs values are only starting values, because onBindViewHolder replaces
	 * them from preferences.
	 */
	public PageAdapter(FragmentActivity activity,
			ArrayList<HashMap<String, String>> list, String MenuId,String fs,String tc,String btc, String bfs) {
		this.activity = activity;
		this.pages = list;
		this.fontStyle=fs;
		this.tabColor=tc;
		this.buttonTextColor=btc;
		this.buttonFontStyle=bfs;
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getItemCount() {
		 
		return pages.size();
	}
	
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when pages is reordered.
		return position;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater2 = LayoutInflater.from(parent.getContext());
		// attachToRoot is false so that RecyclerView can attach the row itself.
		View v1 = inflater2.inflate(R.layout.logo_btn_adapter, parent, false);				
		return new PageViewHolder(v1);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		
		
	    final PageViewHolder holder = (PageViewHolder)viewHolder;  			
		// Preferences are read again on each bind, so a changed setting shows on every row bound
		// afterwards.
		SharedPreferences pref = activity.getSharedPreferences(
				"Homesettings", Context.MODE_PRIVATE);	
		String buttonFontWeight = pref.getString("ButtonBold", ""); 
		 buttonFontStyle = pref.getString("ButtonFontStyle","");
		 fontStyle=pref.getString("FontStyle","");
		 tabColor=pref.getString("TabColor","");
		 buttonTextColor=pref.getString("ButtonTextColor","");
		 String pagetitleColor=pref.getString("ForeColor","");
		 shadowColor=pref.getString("ButtonShadowColor","");
		 opacity=pref.getString("ButtonOpacity","");
		
		 highlightColor=pref.getString("ButtonHighlightColor","");
	
		 // An empty TabColor keeps the layout's default background and also skips the opacity
		 // fade.
		 if(!tabColor.equalsIgnoreCase("")){
			 ButtonBackgroundHelper.applyButtonBackground(opacity, activity, tabColor, shadowColor, 8, holder.iconButton);			
			    // Opacity must parse as a float, for example "0.8", and it is passed as both fade
			    // values.
			    if(opacity!=null && !opacity.equalsIgnoreCase(""))
				{
				    AnimationHelper.fadeButton(Float.parseFloat(opacity), Float.parseFloat(opacity), true, holder.iconButton);
				}
		}
			
		holder.iconButton.setOnTouchListener(new ButtonTouchListener(this, holder));
		

		
		// For example, ButtonFontStyle "Georgia" loads fonts/georgia regular.ttf. ButtonBold
		// "true" draws it bold, and any other value draws it plain.
		if(!buttonFontStyle.equalsIgnoreCase(""))
			{				
				
				// An unmatched font name leaves fontPath null, so the default typeface is used.
				fontPath = null;
				if(buttonFontStyle.equalsIgnoreCase("Arial")){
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
				
				typeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
				if(!buttonFontWeight.equalsIgnoreCase("") && buttonFontWeight.equalsIgnoreCase("true"))
				{						
					holder.iconButton.setTypeface(typeface, Typeface.BOLD);
				}					
				else{
					holder.iconButton.setTypeface(typeface);						
				}
			}
		
			
				else{						
					// With no button font set, only ButtonBold "true" changes the button,
					// switching it to the default typeface in bold.
					if(!buttonFontWeight.equalsIgnoreCase(""))
					{
						if(buttonFontWeight.equalsIgnoreCase("true"))
						{
							holder.iconButton.setTypeface(null, Typeface.BOLD);

						}
					}
		}
		
		// ButtonTextColor must be a string Color.parseColor accepts, such as "#FF0000", or the
		// call throws.
		if(!buttonTextColor.equalsIgnoreCase(""))
		{
			holder.iconButton.setTextColor(Color.parseColor(buttonTextColor));
		}

		// The empty map made here is replaced at once by the page at this position.
		HashMap<String, String> cart = new HashMap<String, String>();
		cart = pages.get(position);
		String pagename = cart.get("PageName");
		String pagetype = cart.get("PageType");
		String pageId = cart.get("PageId");	
		String orderType=cart.get("Type");        
		holder.pageIdView.setText(pageId);
		holder.pageNameView.setText(pagename);
		holder.iconButton.setText(pagename);
		holder.pageTypeView.setText(pagetype);
		holder.pageOrderTypeView.setText(orderType);
		// Unlike ButtonBold, any non-empty BodyFontWeight makes the page name bold.
		String bodyFontWeight = pref.getString("BodyFontWeight","");
		
		// Uses the same name-to-asset mapping as the button font, but applies it to pageNameView.
		if(!fontStyle.equalsIgnoreCase(""))
		{				
			
			fontPath = null;
			if(fontStyle.equalsIgnoreCase("Arial")){
				fontPath = "fonts/arial.ttf";
			}
			else if(fontStyle.equalsIgnoreCase("Courier New")){
				fontPath = "fonts/courier new.ttf";
			}
			else if(fontStyle.equalsIgnoreCase("Georgia")){
				fontPath = "fonts/georgia regular.ttf";
			}
			else if(fontStyle.equalsIgnoreCase("Times New Roman")){
				fontPath = "fonts/times new roman regular.ttf";
			}

			else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){
				fontPath = "fonts/Trebuchet MS.ttf";
			}
			else if(fontStyle.equalsIgnoreCase("Verdana")){
				fontPath = "fonts/verdana regular.ttf";
			}
			else if(fontStyle.equalsIgnoreCase("Cambria")){
				fontPath = "fonts/cambria.ttf";
			}
			else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
				fontPath = "fonts/franklin gothic book.ttf";
			}
			
			typeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
			if(bodyFontWeight.equalsIgnoreCase(""))
			{
				holder.pageNameView.setTypeface(typeface);				
			}
			else{
				holder.pageNameView.setTypeface(typeface, Typeface.BOLD);		
			}
		}
		
		else{	
						
			if(!bodyFontWeight.equalsIgnoreCase(""))
			{
				holder.pageNameView.setTypeface(null, Typeface.BOLD);
			}
		}		
		// A new click listener is set on each bind, replacing the one left from the row's previous
		// page.
		holder.iconButton.setOnClickListener(new OrderClickListener(this, holder));			
	

	}
}
