/*
 * Shows a RecyclerView of pages, each a row whose button carries the page name while other views
 * hold its id, type and order type. Every bind rereads the "Homesettings" preferences for colours,
 * opacity, fonts and weight, and styles the button from them. It then attaches
 * ButtonTouchListener6 and ConfirmOrderClickListener, both given this adapter and the row's
 * holder.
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

public class PageListAdapter4 extends RecyclerView.Adapter {
	
	 /**
	  * Static, so every instance uses the activity passed to the most recently built adapter.
	  */
	 public static Activity activity;
	 public ArrayList<HashMap<String, String>> items;
	 public String RegularFont;
 	 public String FontStyle;
 	 public Typeface typeFace;
 	 public String TabColor;
 	 public String ButtonTextColor;
 	 public String ButtonFontStyle;
 	 public String ButtonShadowColor;
 	 public static boolean enabled = true;
 	 public String ButtonOpacity;
 	 public String ButtonHighlightColor;
 	 
	 /**
	  * The styling arguments are only starting values; onBindViewHolder overwrites them from
	  * preferences before any use.
	  */
	 public PageListAdapter4(FragmentActivity fragment2, ArrayList<HashMap<String, String>> pageList2, String folderPath, String fontStyle, String tabcolor, String buttontext, String buttonfont) {
	     activity = fragment2;
	     items=pageList2;
	     this.FontStyle = fontStyle;
	     this.TabColor = tabcolor;
	     this.ButtonTextColor = buttontext;
	     this.ButtonFontStyle = buttonfont;
	     LayoutInflater inflater = (LayoutInflater) fragment2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	 
	 }
	@Override
	public int getItemCount() {
		return items.size();
		
	 }
	@Override
	public long getItemId(int i) {
	        return i;
	 }

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		PageViewHolder pageViewHolder = (PageViewHolder) holder;
		HashMap<String, String> template = null;

		// Read on every bind, so a saved change shows as soon as rows are rebound.
		SharedPreferences sp1 = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
		ButtonFontStyle = sp1.getString("ButtonFontStyle", "");

		FontStyle=sp1.getString("FontStyle", "");
		TabColor=sp1.getString("TabColor", "");
		ButtonTextColor = sp1.getString("ButtonTextColor", "");
		sp1.getString("ForeColor", "");
		ButtonShadowColor = sp1.getString("ButtonShadowColor", "");
		ButtonOpacity = sp1.getString("ButtonOpacity", "");
		ButtonHighlightColor = sp1.getString("ButtonHighlightColor", "");

		// With no TabColor the button keeps its layout background and opacity.
		if (!TabColor.equalsIgnoreCase("")) {
			
			ButtonBackgroundHelper.applyButtonBackground(ButtonOpacity, activity, TabColor, ButtonShadowColor, 55, pageViewHolder.iconButton);
			// ButtonOpacity must parse as a float, such as "0.8"; other text throws
			// NumberFormatException out of the bind.
			if (ButtonOpacity!=null && !ButtonOpacity.equalsIgnoreCase("")) {
				
					float o = Float.parseFloat(ButtonOpacity);
					AnimationHelper.fadeButton(o, o, true, pageViewHolder.iconButton);

				}
			
		}
		// A new listener per bind ties touches to this adapter's freshly read colour fields and
		// this holder.
		pageViewHolder.iconButton.setOnTouchListener(new ButtonTouchListener6(this, pageViewHolder));
		String ButtonBold = sp1.getString("ButtonBold", "");
		// Map the button font name to its asset file
		if (!ButtonFontStyle.equalsIgnoreCase("")) {
			if (ButtonFontStyle.equalsIgnoreCase("Arial")) {
				RegularFont = "fonts/arial.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Courier New")) {
				RegularFont = "fonts/courier new.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Georgia")) {
				RegularFont = "fonts/georgia regular.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Times New Roman")) {
				RegularFont = "fonts/times new roman regular.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
				RegularFont = "fonts/Trebuchet MS.ttf";
			} else if (ButtonFontStyle.equalsIgnoreCase("Verdana")) {
				RegularFont = "fonts/verdana regular.ttf";
			}else if (ButtonFontStyle.equalsIgnoreCase("Cambria")) {
				RegularFont = "fonts/cambria.ttf";
			}
			else if (ButtonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
				RegularFont = "fonts/franklin gothic book.ttf";
			}

			// Typeface creation depends on RegularFont. A name that matches none of the branches
			// leaves the value set by an earlier bind, or null on the first bind, when no typeface
			// is created.
			if (RegularFont != null)
				typeFace = Typeface.createFromAsset(activity.getAssets(),
						RegularFont);
			
			
			// Bold only when the value is "true", ignoring case; values like "1" or "yes" stay
			// regular.
			if(!ButtonBold.equalsIgnoreCase("") && ButtonBold.equalsIgnoreCase("true"))
				pageViewHolder.iconButton.setTypeface(typeFace,Typeface.BOLD);
			else
				pageViewHolder.iconButton.setTypeface(typeFace);
				
		}else{
			// Without a button font, only the bold style is set and the typeface stays whatever
			// the view already had.
			if(!ButtonBold.equalsIgnoreCase("") && ButtonBold.equalsIgnoreCase("true"))
				pageViewHolder.iconButton.setTypeface(null,Typeface.BOLD);
		}
		
		
		// The colour must be parseable by Color.parseColor, for example "#336699".
		if (!ButtonTextColor.equalsIgnoreCase(""))
			pageViewHolder.iconButton.setTextColor(Color.parseColor(ButtonTextColor));

		// The fresh map is replaced at once by the row's own map, whose PageName, PageId, PageType
		// and Type keys fill the views.
		template = new HashMap<String, String>();
		template = items.get(position);
		String titleStr =template.get("PageName");
		pageViewHolder. pageIdView.setText(template.get("PageId"));
		
		String type = template.get("PageType");
		pageViewHolder.titleView.setText(titleStr);
		pageViewHolder.iconButton.setText(titleStr);
		pageViewHolder.pageTypeView.setText(type);
		pageViewHolder.orderTypeView.setText(template.get("Type")); 
		
		// Unlike ButtonBold, any non-empty value here makes the text bold.
		String BodyFontWeight=sp1.getString("BodyFontWeight", "");
		// Map the body font name to its asset file
		if (!FontStyle.equalsIgnoreCase("")){

			if (FontStyle.equalsIgnoreCase("Arial")){

				RegularFont = "fonts/arial.ttf";
			} else if (FontStyle.equalsIgnoreCase("Courier New")) {
				RegularFont = "fonts/courier new.ttf";
			} else if (FontStyle.equalsIgnoreCase("Georgia")) {
				RegularFont = "fonts/georgia regular.ttf";
			} else if (FontStyle.equalsIgnoreCase("Times New Roman")) {
				RegularFont = "fonts/times new roman regular.ttf";
			} else if (FontStyle.equalsIgnoreCase("Trebuchet MS")) {
				RegularFont = "fonts/Trebuchet MS.ttf";
			} else if (FontStyle.equalsIgnoreCase("Verdana")) {
				RegularFont = "fonts/verdana regular.ttf";
			}else if (FontStyle.equalsIgnoreCase("Cambria")) {
				RegularFont = "fonts/cambria.ttf";
			}
			else if (FontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
				RegularFont = "fonts/franklin gothic book.ttf";
			}
			
			
			if (RegularFont != null)
				typeFace = Typeface.createFromAsset(activity.getAssets(),
						RegularFont);
			if (BodyFontWeight.equalsIgnoreCase(""))
				pageViewHolder.iconButton.setTypeface(typeFace);
			else
				pageViewHolder.iconButton.setTypeface(typeFace, Typeface.BOLD);

		} else {
			
			if(!BodyFontWeight.equalsIgnoreCase(""))
				pageViewHolder.iconButton.setTypeface(null, Typeface.BOLD);
		}
			
		// The click listener also receives the adapter and holder, and is created anew on each
		// bind.
		pageViewHolder. iconButton.setOnClickListener(new ConfirmOrderClickListener(this, pageViewHolder));
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.template17_items,viewGroup, false);
	    PageListAdapter4.PageViewHolder vh = new PageListAdapter4.PageViewHolder(v);
	    return vh;
	}
	/**
	 * Looks up the row's views once so each bind can reuse them.
	 */
	public class PageViewHolder extends RecyclerView.ViewHolder {
	    public TextView pageIdView;
	    public TextView titleView;
	    public TextView pageTypeView;
	    public TextView orderTypeView;
	    public Button iconButton;
	    
	    public PageViewHolder(View itemView) {
	        super(itemView);
	        titleView=(TextView) itemView.findViewById(R.id.textView1);
	          pageIdView=(TextView) itemView.findViewById(R.id.PageId);
	          LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.MainLayout);
	          pageTypeView=(TextView) itemView.findViewById(R.id.page_type);
	          orderTypeView=(TextView) itemView.findViewById(R.id.PageorderType);
	          iconButton = (Button) itemView.findViewById(R.id.icon_button);
	        
	    }
	}
	
}
