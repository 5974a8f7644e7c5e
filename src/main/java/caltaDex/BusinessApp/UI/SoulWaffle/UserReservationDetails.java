/*
 * Shows one table reservation passed in through intent extras and lets the user share it, get
 * directions, go home or go back. onCreate reads the reservation values from the intent and the
 * look from the "Homesettings" preferences, then styles the header, labels and four buttons,
 * applying each preference only when it is not empty. Touch listeners on the buttons swap in a
 * highlight background on press and restore the normal background and opacity on release or
 * cancel, returning false so clicks still fire. The directions row, button and image all call the
 * static openDirections, which writes geocodedAddress and destination on the activity and opens a
 * maps view; the menu icon drops down a popup list that onCreate builds last.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.drawable.AppUtils;
import app.menu.ButtonDrawablesKt;
import app.menu.AppSettings;
import app.menu.IntentExtrasReader;
import app.menu.LocationTracker;
import app.menu.ReservationMenuClickListener;
import app.menu.TagTextAdapter;
import display.DisplayUtils;
import app.menu.TextFormatter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import caltaDex.BusinessApp.activity.ContactsListActivity;
import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserReservationDetails extends Activity{
	 
	 /**
	  * Reservation values copied from the launching intent's extras; a missing key leaves the
	  * field null, and setText(null) on the views below shows empty text.
	  */
	 public String restaurantName;
     public String bookDate;
     public String bookTime;
     public String tableFor;
     public String address;
     public String city;
     
     /**
      * typeface and fontPath are shared by the header, label and button font blocks in onCreate,
      * and fontPath is only ever assigned inside a matching branch, so a style name matching none
      * of the listed fonts reuses the path an earlier block chose.
      */
     public Typeface typeface;
     public String fontPath;
     /**
      * Dropdown menu built at the end of onCreate and shown by the menu icon; shareOptions holds
      * its three entry strings.
      */
     public PopupWindow sharePopup;
     public String[] shareOptions;
     
     /**
      * Start and end of the maps route, both written by openDirections; geocodedAddress starts as
      * "" so that a failed first lookup still puts a string into the query.
      */
     public String destination;
	 public String geocodedAddress = "";

    
    public String phoneNo;
   /**
    * Style values read from "Homesettings"; each is "" when its key is missing, and "" means the
    * layout's own styling is kept for that part.
    */
   public String tabColor,fontStyle,buttonTextColor,buttonFontStyle,headerFontStyle,headerTextColor,foreColor;

    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_reservations_details);
		
		// Each extra is read by key, and getStringExtra returns null for a key the intent does not
		// carry.
		Intent extras = getIntent();
		restaurantName = extras.getStringExtra("RestaurantName");
	    bookDate = extras.getStringExtra("BookDate");
	    bookTime = extras.getStringExtra("BookTime");
	    tableFor = extras.getStringExtra("Tablefor");
	    address = extras.getStringExtra("address");
	    city = extras.getStringExtra("City");
	    phoneNo = extras.getStringExtra("phoneno1");
		IntentExtrasReader.readFourExtras(extras, "UserId", "FirstName", "LastName", "UserEmail");
	     // This value is overwritten a few lines down by the stored "TabColor" preference, so the
	     // preference is the one used, even when it is "".
	     tabColor = extras.getStringExtra("TabColor");
	     AppSettings.instance();
	     SharedPreferences settings = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
	     headerFontStyle = settings.getString("HeaderFontStyle", "");
	     buttonFontStyle = settings.getString("ButtonFontStyle", "");
	     fontStyle = settings.getString("FontStyle", "");
	     tabColor = settings.getString("TabColor", "");
	     settings.getString("bgColor", "");
	     buttonTextColor = settings.getString("ButtonTextColor", "");
	     // These are locals, not fields, and the anonymous touch listeners capture them, so they
	     // must stay effectively final and are fixed for the life of this screen.
	     String buttonShadowColor = settings.getString("ButtonShadowColor", "");
	     String ButtonOpacity = settings.getString("ButtonOpacity", "");
	     headerTextColor = settings.getString("HeaderTextColor", "");
	     String buttonHighlightColor = settings.getString("ButtonHighlightColor", "");
	     foreColor = settings.getString("ForeColor", "");
		
		final TextView viewHeader = (TextView)findViewById(R.id.Header);
	    final RelativeLayout title = (RelativeLayout)findViewById(R.id.title);
		final ImageView btnBack = (ImageView)findViewById(R.id.tbackbtn); 
	    // Without a stored tab color the title bar keeps the layout's background and elevation.
	    if(!tabColor.equalsIgnoreCase("")) {
		    	Drawable colorchange = AppUtils.buildSolidBackground(tabColor);
				  title.setBackground(colorchange);
				  title.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
		   }
		    
     if(!headerFontStyle.equalsIgnoreCase("")) {
    	 // Maps the stored font name to an asset path, ignoring case. For example "verdana" loads
    	 // fonts/verdana regular.ttf; on a first pass an unlisted name leaves fontPath null, which
    	 // gives Typeface.DEFAULT.
    	 if(headerFontStyle.equalsIgnoreCase("Arial")) {
	         fontPath = "fonts/arial.ttf";
    	 }
		else if(headerFontStyle.equalsIgnoreCase("Courier New")) {
	         fontPath = "fonts/courier new.ttf";
		}
		else if(headerFontStyle.equalsIgnoreCase("Georgia")) {
	         fontPath = "fonts/georgia regular.ttf";
		}
		else if(headerFontStyle.equalsIgnoreCase("Times New Roman")) {
	         fontPath = "fonts/times new roman regular.ttf";
		}
		else if(headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
	         fontPath = "fonts/Trebuchet MS.ttf";
		}
		else if(headerFontStyle.equalsIgnoreCase("Verdana")) {
	         fontPath = "fonts/verdana regular.ttf";
		}
		else if(headerFontStyle.equalsIgnoreCase("Cambria")) {
	         fontPath = "fonts/cambria.ttf";
		}
		else if(headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
	         fontPath = "fonts/franklin gothic book.ttf";
		}
        // createFromAsset throws if the chosen asset file is not in the app's assets, which would
        // stop onCreate.
        typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
	    viewHeader.setTypeface(typeface);
     }
     if(!headerTextColor.equalsIgnoreCase("")) {
    	    // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
    	    // IllegalArgumentException for text it cannot parse; the same holds for every color
    	    // preference below.
    	    viewHeader.setTextColor(Color.parseColor(headerTextColor));
	     }
							
			TextView restName = (TextView)findViewById(R.id.RestaurantName);
			TextView date = (TextView)findViewById(R.id.Date);
			TextView time = (TextView)findViewById(R.id.Time);
			TextView table = (TextView)findViewById(R.id.TableFOr);
			table.setText(tableFor);
			TextFormatter.setLabeledText(new StringBuilder().append("Time: "), bookTime, time);
			
			date.setText(bookDate);
			restName.setText(restaurantName);
			
			Button  viewRest = (Button)findViewById(R.id.ViewRestaurant);
		    Button  shareTo = (Button)findViewById(R.id.ShareWithOthers);
		    ImageView  shareToImg = (ImageView)findViewById(R.id.ShareWithOthersimg);
		    TableRow directions = (TableRow)findViewById(R.id.DirectionsRow);
		    Button  getDirections = (Button)findViewById(R.id.Directions);
		    ImageView  getDireimg = (ImageView)findViewById(R.id.Directionsimg);
		    Button  bHome = (Button)findViewById(R.id.Home);
		    final ImageView btnMenu = (ImageView)findViewById(R.id.imageView1); 
		    // Label font, chosen the same way as the header font. For example, header style
		    // "Arial" with label style "Comic" leaves fontPath at fonts/arial.ttf, so the four
		    // labels also get Arial.
		    if(!fontStyle.equalsIgnoreCase("")) {

		    	if(fontStyle.equalsIgnoreCase("Arial")) {
			         fontPath = "fonts/arial.ttf";
		    	 }
				else if(fontStyle.equalsIgnoreCase("Courier New")) {
			         fontPath = "fonts/courier new.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Georgia")) {
			         fontPath = "fonts/georgia regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Times New Roman")) {
			         fontPath = "fonts/times new roman regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Trebuchet MS")) {
			         fontPath = "fonts/Trebuchet MS.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Verdana")) {
			         fontPath = "fonts/verdana regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Cambria")) {
			         fontPath = "fonts/cambria.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
			         fontPath = "fonts/franklin gothic book.ttf";
				}
		        typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
			    restName.setTypeface(typeface);
			    date.setTypeface(typeface);
			    time.setTypeface(typeface);
			    table.setTypeface(typeface);
		     }
		    // Button font for all four buttons. It follows the same carry-over rule, so an
		    // unlisted name here takes the path left by the label or header block.
		    if(!buttonFontStyle.equalsIgnoreCase("")) {
		    	 if(buttonFontStyle.equalsIgnoreCase("Arial")) {
			         fontPath = "fonts/arial.ttf";
		    	 }
				else if(buttonFontStyle.equalsIgnoreCase("Courier New")) {
			         fontPath = "fonts/courier new.ttf";
				}
				else if(buttonFontStyle.equalsIgnoreCase("Georgia")) {
			         fontPath = "fonts/georgia regular.ttf";
				}
				else if(buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
			         fontPath = "fonts/times new roman regular.ttf";
				}
				else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
			         fontPath = "fonts/Trebuchet MS.ttf";
				}
				else if(buttonFontStyle.equalsIgnoreCase("Verdana")) {
			         fontPath = "fonts/verdana regular.ttf";
				}
				else if(buttonFontStyle.equalsIgnoreCase("Cambria")) {
			         fontPath = "fonts/cambria.ttf";
				}
				else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
			         fontPath = "fonts/franklin gothic book.ttf";
				}
		    	 typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
		    	 bHome.setTypeface(typeface);
		    	 getDirections.setTypeface(typeface);
				 shareTo.setTypeface(typeface);
				 viewRest.setTypeface(typeface);
		     }
		    // The stored foreground color applies to the four reservation labels, not to the
		    // buttons.
		    if(!foreColor.equalsIgnoreCase("")) {
	    	    restName.setTextColor(Color.parseColor(foreColor));
	    	    date.setTextColor(Color.parseColor(foreColor));
	    	    time.setTextColor(Color.parseColor(foreColor));
	    	    table.setTextColor(Color.parseColor(foreColor));
		     }
		    
		  if(!buttonTextColor.equalsIgnoreCase("")) {
	    	    bHome.setTextColor(Color.parseColor(buttonTextColor));
	    	    getDirections.setTextColor(Color.parseColor(buttonTextColor));
	    		shareTo.setTextColor(Color.parseColor(buttonTextColor));
	    		viewRest.setTextColor(Color.parseColor(buttonTextColor));
		     }
		    
		    // Backgrounds are replaced only when a tab color is stored; otherwise the buttons keep
		    // their layout backgrounds. The touch listeners below are attached either way and
		    // still rebuild backgrounds from tabColor on each touch.
		    if(!tabColor.equalsIgnoreCase("")) {
		    	// a set opacity is parsed (a non-numeric one throws) before each background is
		    	// built; an empty one is skipped
		    	if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
	    	    Drawable colorchange = AppUtils.buildButtonBackground(UserReservationDetails.this, tabColor, buttonShadowColor, 8);
			    viewRest.setBackground(colorchange);
			    
			    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
			    colorchange = AppUtils.buildButtonBackground(UserReservationDetails.this, tabColor, buttonShadowColor, 8);
			    shareTo.setBackground(colorchange);
			    
			    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
			    colorchange = AppUtils.buildButtonBackground(UserReservationDetails.this, tabColor, buttonShadowColor, 8);
			    getDirections.setBackground(colorchange);
			    if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
	    	    Drawable color = AppUtils.buildButtonBackground(UserReservationDetails.this, tabColor, buttonShadowColor, 8);
				bHome.setBackground(color);
					}
		    
		    // Press feedback: ACTION_DOWN shows a gradient built from the tab and highlight
		    // colors. ACTION_UP and ACTION_CANCEL both restore the text color, the normal
		    // background and the fixed opacity, so a press that is dragged away or taken by a
		    // parent still returns the button to rest.
		    viewRest.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					
					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
					
					// Float.parseFloat throws NumberFormatException for a non-numeric opacity,
					// so on any press a set ButtonOpacity must be a number; an empty one is skipped.
					if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
				    // tabColor is a field, so it is read when the touch happens rather than when
				    // the listener is created.
				    Drawable color = AppUtils.buildGradientBackground(UserReservationDetails.this, tabColor, buttonHighlightColor, 8);
					viewRest.setBackground(color);
					}
					else if (arg1.getAction() == arg1.ACTION_CANCEL) {
						
						 if (!buttonTextColor.equalsIgnoreCase("")) viewRest.setTextColor(Color.parseColor(buttonTextColor));
						 
						if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
						Drawable colorchange = AppUtils.buildButtonBackground(UserReservationDetails.this, tabColor, buttonShadowColor, 8);
					    viewRest.setBackground(colorchange);
						 
					    // Same start and end alpha with fill-after holds the button at a fixed
					    // transparency rather than fading it. For example, opacity "0.8" keeps it
					    // at 80%. The empty check makes this step optional, as it does the parse just
					    // above.
					    if(ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) {
						 
							AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
							alpha.setFillAfter(true); 
							viewRest.startAnimation(alpha);
					    }
				          
					}
				
					else if (arg1.getAction() == arg1.ACTION_UP) {
						
						 if (!buttonTextColor.equalsIgnoreCase("")) viewRest.setTextColor(Color.parseColor(buttonTextColor));
						 
						if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
						Drawable colorchange = AppUtils.buildButtonBackground(UserReservationDetails.this, tabColor, buttonShadowColor, 8);
					    viewRest.setBackground(colorchange);
						 
					    if(ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) {
						 
							AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
							alpha.setFillAfter(true); 
							viewRest.startAnimation(alpha);
					    }
				          
					}
					// Returning false leaves the event unconsumed, so the view's own handling
					// still runs and delivers the click to any OnClickListener set on it.
					return false;
					
				}
			});
		    
		    // Same press, release and cancel handling as the view-restaurant button, applied to
		    // the share button; its click listener further down still runs because this returns
		    // false.
		    shareTo.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					
					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						
						if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
					    Drawable color = AppUtils.buildGradientBackground(UserReservationDetails.this, tabColor, buttonHighlightColor, 8);
						shareTo.setBackground(color);
						}
						else if (arg1.getAction() == arg1.ACTION_CANCEL) {
							
							if (!buttonTextColor.equalsIgnoreCase("")) shareTo.setTextColor(Color.parseColor(buttonTextColor));
							 
							if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
							Drawable colorchange = AppUtils.buildButtonBackground(UserReservationDetails.this, tabColor, buttonShadowColor, 8);
						    shareTo.setBackground(colorchange);
							 
						    if(ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) {
							 
								AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
								alpha.setFillAfter(true); 
								shareTo.startAnimation(alpha);
						    }
							
						}
						else if (arg1.getAction() == arg1.ACTION_UP) {
							
							if (!buttonTextColor.equalsIgnoreCase("")) shareTo.setTextColor(Color.parseColor(buttonTextColor));
							 
							if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
							Drawable colorchange = AppUtils.buildButtonBackground(UserReservationDetails.this, tabColor, buttonShadowColor, 8);
						    shareTo.setBackground(colorchange);
							 
						    if(ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) {
							 
								AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
								alpha.setFillAfter(true); 
								shareTo.startAnimation(alpha);
						    }
						}
					
					return false;
				}
			});
		    
		    // Same press handling again for the directions button, whose click opens the maps
		    // route.
		    getDirections.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					
					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						
						if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
					    Drawable color = AppUtils.buildGradientBackground(UserReservationDetails.this, tabColor, buttonHighlightColor, 8);
						getDirections.setBackground(color);
						}
						else if (arg1.getAction() == arg1.ACTION_CANCEL) {
							
							 if (!buttonTextColor.equalsIgnoreCase("")) getDirections.setTextColor(Color.parseColor(buttonTextColor));
							 
							if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
							Drawable colorchange = AppUtils.buildButtonBackground(UserReservationDetails.this, tabColor, buttonShadowColor, 8);
						    getDirections.setBackground(colorchange);
							 
						    if(ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) {
							 
								AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
								alpha.setFillAfter(true); 
								getDirections.startAnimation(alpha);
						    }
						}
						else if (arg1.getAction() == arg1.ACTION_UP) {
							
							 if (!buttonTextColor.equalsIgnoreCase("")) getDirections.setTextColor(Color.parseColor(buttonTextColor));
							 
							if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
							Drawable colorchange = AppUtils.buildButtonBackground(UserReservationDetails.this, tabColor, buttonShadowColor, 8);
						    getDirections.setBackground(colorchange);
							 
						    if(ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) {
							 
								AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
								alpha.setFillAfter(true); 
								getDirections.startAnimation(alpha);
						    }
						}

					return false;
				}
			});
		    
		    // Same press handling for the home button, whose click starts the home screen.
		    bHome.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					
					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						
						if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
					    Drawable color = AppUtils.buildGradientBackground(UserReservationDetails.this, tabColor, buttonHighlightColor, 8);
						bHome.setBackground(color);
						}
						else if (arg1.getAction() == arg1.ACTION_CANCEL) {
							
							if (!buttonTextColor.equalsIgnoreCase("")) bHome.setTextColor(Color.parseColor(buttonTextColor));
							 
							if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
							Drawable colorchange = AppUtils.buildButtonBackground(UserReservationDetails.this, tabColor, buttonShadowColor, 8);
						    bHome.setBackground(colorchange);
							 
						    if(ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) {
							 
								AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
								alpha.setFillAfter(true); 
								bHome.startAnimation(alpha);
						    }
						}
						else if (arg1.getAction() == arg1.ACTION_UP) {
							
							if (!buttonTextColor.equalsIgnoreCase("")) bHome.setTextColor(Color.parseColor(buttonTextColor));
							 
							if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) Float.parseFloat(ButtonOpacity);
							Drawable colorchange = AppUtils.buildButtonBackground(UserReservationDetails.this, tabColor, buttonShadowColor, 8);
						    bHome.setBackground(colorchange);
							 
						    if(ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")) {
							 
								AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
								alpha.setFillAfter(true); 
								bHome.startAnimation(alpha);
						    }
						}
					
					return false;
				}
			});
		
		// Sends name, date and time to the contacts list, plus a fixed "TABLE" extra of "Table";
		// the party size in tableFor is not passed on.
		shareTo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0)
			{
				Intent share = new Intent(UserReservationDetails.this, ContactsListActivity.class);
				share.putExtra("RestaurantName", restaurantName);
				share.putExtra("BookDate", bookDate);
				share.putExtra("BookTime", bookTime);
				share.putExtra("TABLE", "Table");
				startActivity(share);
				
			}
		});
		
		// The share icon starts the contacts list with exactly the same extras as the share
		// button.
		shareToImg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0)
			{
			    Intent share = new Intent(UserReservationDetails.this, ContactsListActivity.class);
				share.putExtra("RestaurantName", restaurantName);
				share.putExtra("BookDate", bookDate);
				share.putExtra("BookTime", bookTime);
				share.putExtra("TABLE", "Table");
				startActivity(share);
				
			}
		});
		
		// Opens the home screen from the application context; this activity is not finished, so it
		// stays on the back stack.
		bHome.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0)
			{
				getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
                Intent home = new Intent(getApplicationContext(), CustomApp_Home.class);
                startActivity(home);
				
			}
		});
		
		// The directions row, button and icon all share one handler, so changes to the route
		// belong in openDirections.
		directions.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0)
			{
				openDirections(UserReservationDetails.this);
				
			}
		});
		
		getDirections.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0)
			{
				openDirections(UserReservationDetails.this);
				
			}
		});
		
		getDireimg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0)
			{
				openDirections(UserReservationDetails.this);
				
			}
		});
		
		// The back icon only finishes this activity and returns to the one beneath it.
		btnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0)
			{
			    finish();
				
			}
		});
		
		btnMenu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0)
			{
				if (arg0.getId() == R.id.imageView1)
		        {
					// sharePopup is assigned later in onCreate, but a click can only arrive after
					// onCreate has returned, so the popup exists by then. It drops below the icon,
					// shifted 5 pixels left.
					sharePopup .showAsDropDown(arg0,-5,0);
		        }
			}
		});
		 
		  // The three menu entries, each carrying a "::" suffix that is handed to the adapter
		  // unchanged.
		  List<String> lst = new ArrayList<String>();

		  lst.add("Share to Contacts::1");
		  lst.add("Directions::2");
		  lst.add("Call Restaurant::3");
		    
		    // Copied into a fixed array because the adapter takes the options as String[].
		    shareOptions = new String[lst.size()];
			lst.toArray(shareOptions);
		    sharePopup = new PopupWindow(this);
		    ListView shareListView = new ListView(this);
		    shareListView.setDivider( new ColorDrawable(getResources().getColor(R.color.button))); 
		    shareListView.setDividerHeight(1);
		    
		    GradientDrawable defaultGD = new GradientDrawable();
	        StateListDrawable drawable = ButtonDrawablesKt.createButtonDrawable("#262626", defaultGD, 8.0f);
	        // A StateListDrawable picks the first added state set that matches, and an empty set
	        // matches every state, so defaultGD covers whatever the earlier states leave
	        // unmatched.
	        drawable.addState(new int[0], defaultGD);
			sharePopup.setBackgroundDrawable(drawable);
			

			// The adapter receives this activity twice and renders each option with the
			// share_items layout.
			shareListView.setAdapter(new TagTextAdapter(this, this,
                    R.layout.share_items,  shareOptions ));
			
			shareListView.setOnItemClickListener(new ReservationMenuClickListener(
					UserReservationDetails.this));
		    
		    // A focusable popup takes input focus, so its list can be used and the back key closes
		    // the popup before it reaches the activity.
		    sharePopup.setFocusable(true);

	        Point size = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());
		      // Width is half the screen width plus 60 pixels; on a 1080-pixel-wide screen that is
		      // 540 + 60 = 600.
		      sharePopup.setWidth((size.x/2)+60);
		      sharePopup.setHeight(LayoutParams.WRAP_CONTENT);
		      sharePopup.setContentView(shareListView);
	}
	
	@Override  
	      public boolean dispatchTouchEvent(MotionEvent ev) {  
	              return super.dispatchTouchEvent(ev);  
	      }  
	
	@Override
	  public boolean onKeyDown(int keyCode, KeyEvent event)
	  {
		
		// The back key goes to the default handling and is reported as handled. Every other key
		// returns false without calling super, so this activity applies no default handling to
		// them.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		  {
		    super.onKeyDown(keyCode, event);
		    return true;
		  }
		
		else return false;
	  }
	
	// Opens Google Maps with directions from the current location to the restaurant
	public static void openDirections(UserReservationDetails details)
	{
		try
		  {
		    // The current position comes from LocationTracker, and Geocoder is asked for at most
		    // one address for it. Up to its first three address lines, as far as they exist,
		    // form the start point.
		    LocationTracker mTracker = new LocationTracker(details);
		    double myLatitude = mTracker.getLatitude();
		    double myLongitude = mTracker.getLongitude();
		    Geocoder gcd = new Geocoder(details, Locale
		        .getDefault());

		    List<Address> addresses;

		    // getFromLocation throws IOException when the geocoding service cannot be reached; the
		    // catch below then leaves geocodedAddress as it was.
		    addresses = gcd.getFromLocation(myLatitude, myLongitude, 1);
		    // The start address is only replaced when geocoding finds a result. Otherwise
		    // geocodedAddress keeps its value from an earlier call, or "" on the first one.
		    if (addresses.size() > 0) {
		      details.geocodedAddress = "";
		      for (int i = 0; i < 3 && i <= addresses.get(0).getMaxAddressLineIndex(); i++)
		        details.geocodedAddress += (i > 0 ? " " : "") + addresses.get(0).getAddressLine(i);
		    }

		    // Java string concatenation turns a null address or city into the text "null" inside
		    // the destination.
		    details.destination = details.address + " " + details.city;

		  }
		  catch (NullPointerException e)
		  {
		    e.printStackTrace();
		  }
		  catch (IOException e)
		  {
		    e.printStackTrace();
		  }
		  // Both addresses are URL-encoded before they go into the query.
		  String url = "http://maps.google.com/maps?saddr=" + Uri.encode(details.geocodedAddress) 
		  + "&daddr=" + Uri.encode(details.destination) ;

		  // setClassName pins the intent to one maps activity, so no chooser is shown; the URL
		  // still carries the whole route.
		  Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
		  i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

		  // startActivity throws ActivityNotFoundException if that maps package or activity is not
		  // installed.
		  details.startActivity(i);
	}

	
	
}
