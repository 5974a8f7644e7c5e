/*
 * Serves three kinds of list with one adapter. The constructor chosen by the activity type fixes
 * viewType, and getView inflates a different row layout for each type and fills it from the item's
 * map. Video rows show an attachment name, its file path and a fixed image; notification rows show
 * a description and a creation date-time; table rows show a start time. Each type applies the
 * optional text color and maps the font name through the same eight-name table to an asset path.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.NotificationList;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.TableDetailsActivity;
import caltaDex.BusinessApp.UI.SoulWaffle.VideoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationListAdapter extends BaseAdapter {

	/**
	 * Activity used to inflate rows and load font assets.
	 */
	public Activity context;
	/**
	 * One map per row; which keys are read depends on viewType.
	 */
	public ArrayList<HashMap<String, String>> items;

	
	/**
	 * fontPath is a field, so it persists across calls. fontName is fixed per adapter and each
	 * adapter runs only one branch of getView, so every call resolves the same path.
	 */
	public String fontPath, fontName, textColor;
	public LayoutInflater inflater;
    /**
     * Holds the last Typeface loaded from the assets and is replaced on every getView call that
     * resolves a path.
     */
    public Typeface typeface;
    // These allow more than one class to use NotificationListAdapter
    private static final int VIDEO = 2;
    private static final int TABLE = 1;
    private static final int NOTIFICATION = 0;
    /**
     * Set once by a constructor, always to one of the three constants above.
     */
    public final int viewType;

    

	/**
	 * Builds a notification adapter. textColor and fontName must be non-null, because getView
	 * calls equalsIgnoreCase on them.
	 */
	public NotificationListAdapter(NotificationList standardArrayAdapter,
			ArrayList items2, int i, String valueTextColor, String fontNameValueText) {
		this.viewType = NOTIFICATION;
		context = standardArrayAdapter;
		items = items2;
		textColor = valueTextColor;
		fontName = fontNameValueText;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

    /**
     * Builds a video adapter; it takes the same arguments in the same order as the other two
     * constructors.
     */
    public NotificationListAdapter(VideoActivity standardArrayAdapter,
    		ArrayList items2, int i, String valueTextColor, String fontNameValueText) {
    	this.viewType = VIDEO;
    	items = items2;
    	context = standardArrayAdapter;
    	textColor = valueTextColor;
    	fontName = fontNameValueText;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Builds a table adapter whose rows show times.
     */
    public NotificationListAdapter(TableDetailsActivity tableDetailsActivity,
    		ArrayList items2, int i, String valueTextColor, String fontNameValueText) {
    	this.viewType = TABLE;
    	context = tableDetailsActivity;
    	items = items2;
    	textColor = valueTextColor;
    	fontName = fontNameValueText;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
    
    public int getCount() {
		// Every type has one row per map.
		switch (this.viewType) {
		case VIDEO:
			return items.size();
		case TABLE:
			return items.size();
		case NOTIFICATION:
			return items.size();
		default:
			return items.size();
		}
	}

	public Object getItem(int position) {
		// For every type this returns the position itself, boxed as an Integer, rather than the
		// row's map.
		switch (this.viewType) {
		case VIDEO:
			return position;
		case TABLE:
			return position;
		case NOTIFICATION:
			return position;
		default:
			return position;
		}
	}

	public long getItemId(int arg0) {
		// The position doubles as the id.
		switch (this.viewType) {
		case VIDEO:
			return arg0;
		case TABLE:
			return arg0;
		case NOTIFICATION:
			return arg0;
		default:
			return arg0;
		}
	}
	
	/**
	 * A convertView that is passed in must have the layout of this type's row, because its views
	 * are looked up by id.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (this.viewType) {		
		case VIDEO:
			final View view;
			if (convertView == null)
				view = inflater.inflate(R.layout.video_items, null);
			else
				view = convertView;
			ImageView imgViewLogo = (ImageView) view.findViewById(R.id.imgViewLogo);
			TextView txtViewDescription = (TextView) view
					.findViewById(R.id.txtViewDescription);
			// This TextView holds the item's FilePath text.
			TextView imgurl = (TextView) view.findViewById(R.id.imgurl);
			HashMap<String, String> resultp = new HashMap<String, String>();
			resultp = items.get(position);
			String description = resultp.get("AttachmentName");

			// Only the description gets the color and font; the path text keeps the styling from
			// its layout.
			if (!(textColor.equalsIgnoreCase(""))) {
				txtViewDescription.setTextColor(Color.parseColor(textColor));
			}

			if (!(fontName.equalsIgnoreCase(""))) {
				// Cleared first, so a name outside the table sets no typeface rather than reusing
				// a path from an earlier call.
				fontPath = null;
				if (fontName.equalsIgnoreCase("Arial")) {
					fontPath = "fonts/arial.ttf";
				} else if (fontName.equalsIgnoreCase("Courier New")) {
					fontPath = "fonts/courier new.ttf";
				} else if (fontName.equalsIgnoreCase("Georgia")) {
					fontPath = "fonts/georgia regular.ttf";
				} else if (fontName.equalsIgnoreCase("Times New Roman")) {
					fontPath = "fonts/times new roman regular.ttf";
				} else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
					fontPath = "fonts/Trebuchet MS.ttf";
				} else if (fontName.equalsIgnoreCase("Verdana")) {
					fontPath = "fonts/verdana regular.ttf";
				} else if (fontName.equalsIgnoreCase("Cambria")) {
					fontPath = "fonts/cambria.ttf";
				} else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
					fontPath = "fonts/franklin gothic book.ttf";
				}
				if (fontPath != null) {
					typeface = Typeface.createFromAsset(context.getAssets(),
							fontPath);
					txtViewDescription.setTypeface(typeface);
				}
			}

			txtViewDescription.setText(description);
			imgurl.setText(resultp.get("FilePath"));
			// Every video row shows the same drawable, whatever the item.
			imgViewLogo.setImageResource(R.drawable.video_img);
			return view;


		case NOTIFICATION:
			HashMap<String, String> map = new HashMap<String, String>();
			View mview;
			if (convertView == null)
				mview = inflater.inflate(R.layout.notification_items, null);
			else
				mview = convertView;

			TextView desctription = (TextView) mview.findViewById(R.id.desctription);
	        TextView dateandtime = (TextView) mview.findViewById(R.id.dateandtime);

	        if (!(textColor.equalsIgnoreCase("")))
	        {
	            desctription.setTextColor(Color.parseColor(textColor));
	            dateandtime.setTextColor(Color.parseColor(textColor));

	        }

	        // Unlike the video branch, this branch does not clear fontPath. A name outside the
	        // table keeps whatever path the field already holds, which is null on a new adapter.
	        if (!(fontName.equalsIgnoreCase("")))
	        {
	            if (fontName.equalsIgnoreCase("Arial"))
	            {
	                fontPath = "fonts/arial.ttf";
	            }
	            else if (fontName.equalsIgnoreCase("Courier New"))
	            {
	                fontPath = "fonts/courier new.ttf";
	            }
	            else if (fontName.equalsIgnoreCase("Georgia"))
	            {
	                fontPath = "fonts/georgia regular.ttf";
	            }
	            else if (fontName.equalsIgnoreCase("Times New Roman"))
	            {
	                fontPath = "fonts/times new roman regular.ttf";
	            }
	            else if (fontName.equalsIgnoreCase("Trebuchet MS"))
	            {
	                fontPath = "fonts/Trebuchet MS.ttf";
	            }
	            else if (fontName.equalsIgnoreCase("Verdana"))
	            {
	                fontPath = "fonts/verdana regular.ttf";
	            }
	            else if (fontName.equalsIgnoreCase("Cambria"))
	            {
	                fontPath = "fonts/cambria.ttf";
	            }
	            else if (fontName.equalsIgnoreCase("Franklin Gothic Book"))
	            {
	                fontPath = "fonts/franklin gothic book.ttf";
	            }
	            if (fontPath != null) {
	                typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
	                desctription.setTypeface(typeface);
	                dateandtime.setTypeface(typeface);
	            }

	        }

	        // Reads the keys Description and CreatedDateTime from the row's map.
	        map = items.get(position);
	        String descriptionstr = map.get("Description");
	        String dateandtimestr = map.get("CreatedDateTime");

	        // Set the results into TextViews
	        desctription.setText(descriptionstr);
	        dateandtime.setText(dateandtimestr);
	        
	        return mview;			

		// Table rows show only TimeStart, which is set before the styling is applied.
		case TABLE:
			HashMap<String, String> fstr = new HashMap<String, String>();

			View views;
			if (convertView == null)
				views = inflater.inflate(R.layout.gettime_list, null);
			else
				views = convertView;
			TextView time = (TextView) views.findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.time);
			fstr = items.get(position);
			time.setText(fstr.get("TimeStart"));
			if (!(textColor.equalsIgnoreCase("")))
	        {
	            time.setTextColor(Color.parseColor(textColor));
	        }

			if (!(fontName.equalsIgnoreCase("")))
	        {
	            if (fontName.equalsIgnoreCase("Arial"))
	            {
	                fontPath = "fonts/arial.ttf";
	            }
	            else if (fontName.equalsIgnoreCase("Courier New"))
	            {
	                fontPath = "fonts/courier new.ttf";
	            }
	            else if (fontName.equalsIgnoreCase("Georgia"))
	            {
	                fontPath = "fonts/georgia regular.ttf";
	            }
	            else if (fontName.equalsIgnoreCase("Times New Roman"))
	            {
	                fontPath = "fonts/times new roman regular.ttf";
	            }
	            else if (fontName.equalsIgnoreCase("Trebuchet MS"))
	            {
	                fontPath = "fonts/Trebuchet MS.ttf";
	            }
	            else if (fontName.equalsIgnoreCase("Verdana"))
	            {
	                fontPath = "fonts/verdana regular.ttf";
	            }
	            else if (fontName.equalsIgnoreCase("Cambria"))
	            {
	                fontPath = "fonts/cambria.ttf";
	            }
	            else if (fontName.equalsIgnoreCase("Franklin Gothic Book"))
	            {
	                fontPath = "fonts/franklin gothic book.ttf";
	            }
	            if (fontPath != null) {
	                typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
	                time.setTypeface(typeface);
	            }
	        }
			
			return views;
		default:
			// Never taken, because viewType only ever holds one of the three constants.
			return null;
		}
	}	
}
