/*
 * Shows one location's menu as a sectioned list, with a toolbar cart icon and two footer buttons,
 * all styled from saved theme settings. onCreate copies the theme, the signed-in user and the
 * location id from SharedPreferences into static fields, and every later handler and inner task
 * reads those fields. onCreateView styles the toolbar and footer and wires their handlers, then
 * starts MenuLoadTask when menuLoadNeeded is true. MenuLoadTask either downloads the location's
 * categories as XML and writes them to three local tables, or rebuilds the list from those tables,
 * filling menuAdapter in the background. Its onPostExecute then attaches the adapter to the list.
 * The cart icon runs SubmitOrderTask, which opens the order screen with the same static values as
 * extras.
 */
package app.home;

import app.menu.CategoryDatabaseHelper;
import app.menu.CategoryItem;
import app.menu.CategoryItemDatabase;
import app.menu.CategoryItemRecord;
import app.menu.AnimationHelper;
import app.menu.MenuDataStore;
import app.menu.SubCategoryDatabase;
import app.menu.SubCategoryItem;

import app.menu.ButtonBackgroundHelper;
import app.menu2.ButtonStyler;
import app.menu2.ButtonListAdapter;

import app.drawable.AppUtils;

import app.alerts.ToastHelper;

import app.mapui.LoadingDialog;

import xml.XmlParser;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.SubmitOrder;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All state is held in public static fields, so each onCreate overwrites the values that the
 * listeners, both inner tasks and any other reader of these fields will see next.
 */
public class LocationMenuFragment extends Fragment {
	/**
	 * Set in onCreate from getString with an empty-string default, so a missing key gives ""
	 * rather than null. headertextcolor and tabcolor are dereferenced with equalsIgnoreCase in
	 * onCreateView, so onCreate must run before it.
	 */
	public static String Buttontextcolor, Appname, userId, textcolor, tabcolor,
			headertextcolor, appId, companyId;
	/**
	 * Font names are matched case-insensitively to asset files in onCreateView; only
	 * headerFontstyle picks a typeface in this class, while the other two are passed on to
	 * dialogs, toasts and the order screen.
	 */
	public static String fontstyle, buttonFontstyle, headerFontstyle;
	/**
	 * When buttonopacity is not empty it is parsed with Float.parseFloat in several places, so it
	 * must hold a number such as "0.8" or those calls throw NumberFormatException. Highlightcolor
	 * is the stroke color used only while a footer button is held down.
	 */
	public static String shadowcolor, buttonopacity, Highlightcolor, bgColor;
	/**
	 * The four user fields are null unless the sign-in flag is "Usertrue". locationId is compared
	 * with the cached LOCATIONID to choose between downloading and reading the local tables.
	 */
	public static String userfirstname, userlastname, userEmail, locationId;
	/**
	 * Points at the list in the most recently created view, so MenuLoadTask attaches its adapter
	 * to whichever view exists when it finishes, not the one that started it.
	 */
	public static ListView menuListView;

	/**
	 * Filled row by row from MenuLoadTask.doInBackground and attached to the list only in
	 * onPostExecute, so the list does not display it while it is being filled.
	 */
	public static ButtonListAdapter menuAdapter;
	/**
	 * Starts true. MenuLoadTask.onPreExecute sets it to false and onPostExecute sets it back to
	 * true. While a load runs, a new onCreateView neither replaces the adapter nor starts a second
	 * task. Once the load ends, every later onCreateView builds a new adapter and loads again.
	 */
	public static boolean menuLoadNeeded = true;
	/**
	 * Made visible only in MenuLoadTask.onPostExecute, so the footer buttons appear together with
	 * the loaded list.
	 */
	public static LinearLayout footerLayout;
	/**
	 * Holds the header typeface last created in onCreateView. It keeps its earlier value when the
	 * header font name is empty or does not match any of the known names.
	 */
	public static Typeface font;
	/**
	 * Scratch map shared by both load paths. It is replaced with a new HashMap before each header
	 * or row, and that map object is what the adapter receives.
	 */
	public static HashMap<String, String> currentItem;

	/**
	 * Loads the settings that every other method relies on: theme values from "Homesettings", user
	 * identity from "Signindetails" and "SigninUserdetails", and the location id from
	 * "RestaurantName&Icon".
	 */
	@Override
	public void onCreate(Bundle savedIn) {
		super.onCreate(savedIn);
		Bundle arguments = getArguments();
		if (arguments != null) {
			String mParam1 = arguments.getString("param1");
			String mParam2 = arguments.getString("param2");

		}
		// Every theme key defaults to "", which the later checks treat as "not configured" and
		// skip the matching styling step.
		SharedPreferences shared = getActivity().getSharedPreferences(
				"Homesettings", Context.MODE_PRIVATE);
		headerFontstyle = shared.getString("HeaderFontStyle", "");
		buttonFontstyle = shared.getString("ButtonFontStyle", "");
		fontstyle = shared.getString("FontStyle", "");
		tabcolor = shared.getString("TabColor", "");
		Buttontextcolor = shared.getString("ButtonTextColor", "");
		String bgimage = shared.getString("BgImage", "");
		headertextcolor = shared.getString("HeaderTextColor", "");
		textcolor = shared.getString("ForeColor", "");
		bgColor = shared.getString("bgColor", "");
		String checktables = shared.getString("CheckTables", "");
		String iconsenable = shared.getString("IconsEnable", "");
		appId = shared.getString("AppId", "");
		companyId = shared.getString("CompanyId", "");
		shadowcolor = shared.getString("ButtonShadowColor", "");
		buttonopacity = shared.getString("ButtonOpacity", "");
		Highlightcolor = shared.getString("ButtonHighlightColor", "");
		Appname = shared.getString("AppName", "");
		String themeStyle = shared.getString("ThemeStyle", "");
		String title = shared.getString("Title", "");
		SharedPreferences userpreferences = getActivity()
				.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
		// Only the exact flag "Usertrue" (ignoring case) loads user details. "Emptrue", an empty
		// value or any other text clears all four user fields to null.
		String signinval = userpreferences.getString("signinval", "");
		if (signinval.equalsIgnoreCase("Emptrue")) {
			userId = null;
			userfirstname = null;
			userlastname = null;
			userEmail = null;

		} else if (signinval.equalsIgnoreCase("Usertrue")) {
			SharedPreferences signinuser = getActivity().getSharedPreferences(
					"SigninUserdetails", Context.MODE_PRIVATE);
			// In this branch missing keys become "" rather than null, so the order screen can
			// receive either form depending on how the user signed in.
			userId = signinuser.getString("UserId", "");
			userfirstname = signinuser.getString("FirstName", "");
			userlastname = signinuser.getString("LastName", "");
			userEmail = signinuser.getString("UserEmail", "");

		} else {
			userId = null;
			userfirstname = null;
			userlastname = null;
			userEmail = null;
		}
		SharedPreferences locationDetails = getActivity()
				.getSharedPreferences("RestaurantName&Icon",
						Context.MODE_PRIVATE);
		// An empty id is still a valid input. MenuLoadTask compares it with the cached id, and two
		// empty strings count as a match, so the local tables are used.
		locationId = locationDetails.getString("locationid", "");
		String restname = locationDetails.getString("locationid", "");

	}

	/**
	 * Builds the view. It styles the toolbar of the host activity and the two footer buttons from
	 * the static theme fields, wires touch and click handlers, and starts the menu load when one
	 * is needed. Returns the inflated layout without attaching it to the container.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.singlelocation,
				container, false);
		// The if has no braces, so only this assignment is conditional. When a load is already
		// running, the existing adapter is kept so that the running task keeps filling the same
		// object.
		if (menuLoadNeeded)
		menuAdapter = new ButtonListAdapter(getActivity(),
				null,
				null,
				null,
				locationId,
				headerFontstyle,
				tabcolor,
				buttonFontstyle,
				headertextcolor,
				Buttontextcolor,
				null,
				Appname,
				userId,
				textcolor,
				userfirstname,
				userEmail,
				userlastname, null,
				null, companyId, null, appId, bgColor);

		// LOCATIONNAME from the default preferences is used only as the title when no HeaderTitle
		// is saved.
		SharedPreferences defaultPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		int searchcount = defaultPreferences.getInt("SEARCHCOUNT", 0);
		String locationname = defaultPreferences.getString("LOCATIONNAME", "");
		// The toolbar and its Title, CartLayout, cartsize and cartimage children are looked up in
		// the host activity, not in this fragment's layout. The activity layout must contain them,
		// or the calls on them below throw NullPointerException.
		Toolbar myToolbar = (Toolbar) getActivity().findViewById(
				R.id.toolbar);
		TextView title = (TextView) myToolbar.findViewById(R.id.Title);
		SharedPreferences defaultName = getActivity().getSharedPreferences(
				"Homesettings", Context.MODE_PRIVATE);
		String Headername = defaultName.getString("HeaderTitle", "");
		// A saved HeaderTitle takes priority. For example, HeaderTitle "" and LOCATIONNAME "Main
		// St" shows "Main St".
		if (!TextUtils.isEmpty(Headername)) {
			title.setText(Headername);

		} else {

			title.setText(locationname);

		}
		FrameLayout cartFrameLayout = (FrameLayout) myToolbar
				.findViewById(R.id.CartLayout);
		// The cart area is made visible here on every view creation, so a toolbar shared with
		// other screens shows the cart while this menu is on screen.
		cartFrameLayout.setVisibility(View.VISIBLE);
		TextView cartsize = (TextView) myToolbar.findViewById(R.id.cartsize);

		ImageView cartimage = (ImageView) myToolbar
				.findViewById(R.id.cartimage);
		footerLayout = (LinearLayout) fragmentView
				.findViewById(R.id.FooterLayout);
		Button myOrdersButton = (Button) fragmentView
				.findViewById(R.id.MyOrders);
		final Button myAccountButton = (Button) fragmentView
				.findViewById(R.id.MyAccount);
		SharedPreferences restname = getActivity().getSharedPreferences(
				"RestaurantName&Icon", Context.MODE_PRIVATE);
		String sourcename = restname.getString("Restaurant", "");
		menuListView = (ListView) fragmentView.findViewById(R.id.listview1);
		// A cache color hint of 0 is transparent, so the list does not paint a solid color behind
		// its rows while scrolling and the layout background stays visible.
		menuListView.setCacheColorHint(0);

		// Maps a header font name to an asset path, ignoring case; for example, "verdana" gives
		// "fonts/verdana regular.ttf". A name outside the eight listed leaves Font_Style null, so
		// the views keep their default typeface.
		String Font_Style = null;
		if (!headerFontstyle.equalsIgnoreCase("")) {
			if (headerFontstyle.equalsIgnoreCase("Arial")) {
				Font_Style = "fonts/arial.ttf";
			} else if (headerFontstyle.equalsIgnoreCase("Courier New")) {
				Font_Style = "fonts/courier new.ttf";
			} else if (headerFontstyle.equalsIgnoreCase("Georgia")) {
				Font_Style = "fonts/georgia regular.ttf";
			} else if (headerFontstyle.equalsIgnoreCase("Times New Roman")) {
				Font_Style = "fonts/times new roman regular.ttf";
			} else if (headerFontstyle.equalsIgnoreCase("Trebuchet MS")) {
				Font_Style = "fonts/Trebuchet MS.ttf";
			} else if (headerFontstyle.equalsIgnoreCase("Verdana")) {
				Font_Style = "fonts/verdana regular.ttf";
			} else if (headerFontstyle.equalsIgnoreCase("Cambria")) {
				Font_Style = "fonts/cambria.ttf";
			} else if (headerFontstyle
					.equalsIgnoreCase("Franklin Gothic Book")) {
				Font_Style = "fonts/franklin gothic book.ttf";
			}
			// The same header typeface is applied to the toolbar title, the cart count and both
			// footer buttons. The asset must exist, since Typeface.createFromAsset throws when the
			// file is missing.
			if (Font_Style != null) {
				font = Typeface.createFromAsset(getActivity().getAssets(),
						Font_Style);
				title.setTypeface(font);
				cartsize.setTypeface(font);
				myOrdersButton.setTypeface(font);
				myAccountButton.setTypeface(font);
			}
		}
		// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
		// IllegalArgumentException for text it cannot parse, so a saved color must be in one of
		// those forms.
		if (!headertextcolor.equalsIgnoreCase("")) {
			title.setTextColor(Color.parseColor(headertextcolor));
			cartsize.setTextColor(Color.parseColor(headertextcolor));
			myOrdersButton.setTextColor(Color.parseColor(headertextcolor));
			myAccountButton.setTextColor(Color.parseColor(headertextcolor));

		}

		// Button backgrounds are set only when a tab color is saved, and the shadow color is used
		// as the stroke. The roundness of 8 is the same value the touch handlers restore on
		// release.
		if (!tabcolor.equalsIgnoreCase("")) {
			String tbcolor = tabcolor;
			String strokeColor = shadowcolor;
			float fadeoffFactor = (buttonopacity != null && !buttonopacity.equalsIgnoreCase("")) ? Float.parseFloat(buttonopacity) : 1f;
			// The two buttons get their backgrounds from different helpers, My Orders from
			// AppUtils and My Account from ButtonBackgroundHelper with the opacity string. Any
			// change to the look must be made in both places.
			myOrdersButton.setBackground(AppUtils.buildButtonBackground(
					getActivity(), tbcolor, strokeColor, 8));
			ButtonBackgroundHelper.applyButtonBackground(buttonopacity,
					getActivity(), tbcolor, strokeColor, 8, myAccountButton);
			// Passes the same parsed value as start and end alpha. For example, "0.7" goes in as
			// 0.7 and 0.7, so the button stays at that alpha rather than fading.
			if (buttonopacity != null && !buttonopacity.equalsIgnoreCase("")) {
				float alphaFloat = Float.parseFloat(buttonopacity);
				AnimationHelper.fadeButton(alphaFloat, alphaFloat, true,
						myOrdersButton);

				float alpha = Float.parseFloat(buttonopacity);
				AnimationHelper.fadeButton(alpha, alpha, true, myAccountButton);
			}

		}
		// Gives press feedback for My Account. ACTION_DOWN draws the pressed style with
		// Highlightcolor as the stroke; ACTION_UP and ACTION_CANCEL restore the normal background,
		// text color and opacity. Every branch returns false, so the event is not consumed and the
		// click listener below still fires.
		myAccountButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// pressed state uses the highlight color as stroke
					Button pressedButton = myAccountButton;
					String highlitetColor = tabcolor;
					String strokeColor = Highlightcolor;
					String colr = shadowcolor;
					int roundness = 8;
					ButtonStyler.applyStyle(buttonopacity, getActivity(),
							highlitetColor, strokeColor, roundness,
							pressedButton);
				}

				else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (!headertextcolor.equalsIgnoreCase(""))
					myAccountButton
							.setTextColor(Color.parseColor(headertextcolor));
					Button defaultButton = myAccountButton;
					String defaultColor = tabcolor; // default color
					String defaultStrokeColor = shadowcolor; // default stroke color
					int defaultRoundness = 8; // default roundness
					ButtonBackgroundHelper.applyButtonBackground(buttonopacity,
							getActivity(), defaultColor, defaultStrokeColor,
							defaultRoundness, defaultButton);
					// An AlphaAnimation with equal start and end values and fillAfter set keeps
					// the button drawn at the saved opacity after the background is rebuilt.
					// Without it the restored button would be drawn fully opaque.
					if (buttonopacity != null && !buttonopacity.equalsIgnoreCase("")) {
						float alpha1 = Float.parseFloat(buttonopacity);
						Animation fadeAnimation = new AlphaAnimation(alpha1,
								alpha1);
						fadeAnimation.setFillAfter(true);
						defaultButton.startAnimation(fadeAnimation);
					}
					return false;

				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (!headertextcolor.equalsIgnoreCase(""))
					myAccountButton
							.setTextColor(Color.parseColor(headertextcolor));
					Button defaultButton = myAccountButton;
					String defaultColor = tabcolor; // default color
					String defaultStrokeColor = shadowcolor; // default stroke color
					int defaultRoundness = 8; // default roundness
					ButtonBackgroundHelper.applyButtonBackground(buttonopacity,
							getActivity(), defaultColor, defaultStrokeColor,
							defaultRoundness, defaultButton);
					if (buttonopacity != null && !buttonopacity.equalsIgnoreCase("")) {
						float alpha1 = Float.parseFloat(buttonopacity);
						Animation fadeAnimation = new AlphaAnimation(alpha1,
								alpha1);
						fadeAnimation.setFillAfter(true);
						defaultButton.startAnimation(fadeAnimation);
					}
					return false;
				}

				return false;

			}
		});

		// Same press-feedback logic as the My Account handler, applied to My Orders. The two
		// handlers are separate copies, so a change to one must be repeated in the other.
		myOrdersButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// pressed state uses the highlight color as stroke
					Button pressedButton = myOrdersButton;
					String highlitetColor = tabcolor;
					String strokeColor = Highlightcolor;
					String colr = shadowcolor;
					int roundness = 8;
					ButtonStyler.applyStyle(buttonopacity, getActivity(),
							highlitetColor, strokeColor, roundness,
							pressedButton);
				}

				else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

					if (!headertextcolor.equalsIgnoreCase(""))
					myOrdersButton
							.setTextColor(Color.parseColor(headertextcolor));
					Button defaultButton = myOrdersButton;
					String defaultColor = tabcolor; // default color
					String defaultStrokeColor = shadowcolor; // default stroke color
					int defaultRoundness = 8; // default roundness
					ButtonBackgroundHelper.applyButtonBackground(buttonopacity,
							getActivity(), defaultColor, defaultStrokeColor,
							defaultRoundness, defaultButton);
					if (buttonopacity != null && !buttonopacity.equalsIgnoreCase("")) {
						float alpha1 = Float.parseFloat(buttonopacity);
						Animation fadeAnimation = new AlphaAnimation(alpha1,
								alpha1);
						fadeAnimation.setFillAfter(true);
						defaultButton.startAnimation(fadeAnimation);
					}
					return false;

				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					if (!headertextcolor.equalsIgnoreCase(""))
					myOrdersButton
							.setTextColor(Color.parseColor(headertextcolor));
					Button defaultButton = myOrdersButton;
					String defaultColor = tabcolor; // default color
					String defaultStrokeColor = shadowcolor; // default stroke color
					int defaultRoundness = 8; // default roundness
					ButtonBackgroundHelper.applyButtonBackground(buttonopacity,
							getActivity(), defaultColor, defaultStrokeColor,
							defaultRoundness, defaultButton);
					if (buttonopacity != null && !buttonopacity.equalsIgnoreCase("")) {
						float alpha1 = Float.parseFloat(buttonopacity);
						Animation fadeAnimation = new AlphaAnimation(alpha1,
								alpha1);
						fadeAnimation.setFillAfter(true);
						defaultButton.startAnimation(fadeAnimation);
					}
					return false;
				}

				return false;

			}
		});

		// The badge is set once, from the size of MenuDataStore.cartItems when the view is built;
		// for example, three entries show "3".
		ArrayList<String> Cartvalues = MenuDataStore.cartItems;
		cartsize.setText(String.valueOf(Cartvalues.size()));
		// When online, opens CustomApp_Home with KEY_DUMMY "My Orders". When offline, it shows the
		// connection dialog, and its retry button checks Internet_Service.isConnected again. While
		// still offline, a retry does nothing and the dialog stays open.
		myOrdersButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Internet_Service.isConnected) {
					Intent i = new Intent(getActivity(), CustomApp_Home.class);
					i.putExtra("KEY_DUMMY", "My Orders");
					startActivity(i);

				} else {
					LoadingDialog.show(getActivity(), fontstyle, buttonFontstyle,
							tabcolor, Buttontextcolor, shadowcolor,
							buttonopacity, Highlightcolor);
					// retryButton and dialog are static members of LoadingDialog read right after
					// show(), so show() must run first. The handlers set here replace whatever an
					// earlier caller attached.
					LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (Internet_Service.isConnected) {
								LoadingDialog.dialog.cancel();
									Intent i = new Intent(getActivity(),
											CustomApp_Home.class);
									i.putExtra("KEY_DUMMY", "My Orders");
									startActivity(i);

								}
						}
					});
					// Returns true for every key, so all key events are consumed while the dialog
					// is open. Back dismisses it; other keys do nothing.
					LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								LoadingDialog.dialog.dismiss();
							}
							return true;
						}
					});
				}

			}
		});

		// Same online and offline flow as My Orders, but opens CustomApp_Home with KEY_DUMMY "My
		// Account".
		myAccountButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Internet_Service.isConnected) {
					Intent i = new Intent(getActivity(), CustomApp_Home.class);
					i.putExtra("KEY_DUMMY", "My Account");
					startActivity(i);

				} else {
					LoadingDialog.show(getActivity(), fontstyle, buttonFontstyle,
							tabcolor, Buttontextcolor, shadowcolor,
							buttonopacity, Highlightcolor);
					LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (Internet_Service.isConnected) {
								LoadingDialog.dialog.cancel();
									Intent i = new Intent(getActivity(),
											CustomApp_Home.class);
									i.putExtra("KEY_DUMMY", "My Account");
									startActivity(i);

							}
						}
					});
					LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								LoadingDialog.dialog.dismiss();
							}
							return true;
						}
					});
				}

			}
		});
		// When online, an empty cart shows a toast, and a cart with at least one entry starts
		// SubmitOrderTask. When offline, the connection dialog appears, and its retry button
		// repeats the same empty-cart check once the connection is back.
		cartimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Internet_Service.isConnected) {

					ArrayList<String> Cartvalues = MenuDataStore.cartItems;
					if (Cartvalues.isEmpty()) {
						ToastHelper.showToast(getActivity(), "Empty Cart, Start Ordering!",
								fontstyle);

					} else {
						new SubmitOrderTask().execute();
					}

				} else {
					LoadingDialog.show(getActivity(), fontstyle, buttonFontstyle,
							tabcolor, Buttontextcolor, shadowcolor,
							buttonopacity, Highlightcolor);
					LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (Internet_Service.isConnected) {
								LoadingDialog.dialog.cancel();
								ArrayList<String> Cartvalues = MenuDataStore.cartItems;
								if (Cartvalues.isEmpty()) {
									ToastHelper.showToast(getActivity(),
											"Empty Cart, Start Ordering!",
											fontstyle);

								} else {
									new SubmitOrderTask().execute();
								}

							}
						}
					});
					LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								LoadingDialog.dialog.dismiss();
							}
							return true;
						}
					});
				}

			}
		});
		// A fresh adapter is created in onCreateView only when a load is about to start, and it is
		// filled only by this task. The list receives it in onPostExecute.
		if (menuLoadNeeded) {
			// Runs only when no load is in progress. The adapter created above is filled by this
			// task and reaches the list only when the task finishes.
			new MenuLoadTask().execute();
		}

		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Shows a progress overlay and then opens the SubmitOrder screen. doInBackground does no work,
	 * so the overlay is dismissed as soon as onPostExecute runs.
	 */
	public class SubmitOrderTask extends AsyncTask<Void, Void, Void> {
		public KProgressHUD mProgressHUD;

		/**
		 * Returns at once, so onPostExecute follows onPreExecute almost immediately.
		 */
		@Override
		public Void doInBackground(Void... params) {
			return null;
		}

		/**
		 * Shows a spinning, non-cancellable overlay that dims the screen by half. The fragment
		 * must be attached here, because getActivity() supplies the context for the overlay.
		 */
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			FragmentActivity activity = getActivity();
			mProgressHUD = new KProgressHUD(activity);
			mProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
			mProgressHUD.setAnimationSpeed(2);
			mProgressHUD.setCancellable(false);
			mProgressHUD.setDimAmount(0.5f);
			mProgressHUD.show();
		}

		/**
		 * Hands the order screen the location, company, app id, signed-in user and theme values
		 * from the static fields. The fragment must still be attached, since getActivity()
		 * supplies the context for the Intent.
		 */
		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			mProgressHUD.dismiss();

			FragmentActivity mActivity = getActivity();
			Intent intent = new Intent(mActivity, SubmitOrder.class);
			String restaurantname = locationId;

			// The (String) cast picks the putExtra(String, String) overload. A bare null would
			// match several overloads and would not compile.
			intent.putExtra("CompanyName", (String) null);
			intent.putExtra("EMPLOYEEUSERID", (String) null);
			intent.putExtra("EMPLOYEENAME", (String) null);
			intent.putExtra("EMPLOYEEMAILID", (String) null);
			intent.putExtra("UserId", userId);
			intent.putExtra("FirstName", userfirstname);
			intent.putExtra("LastName", userlastname);
			intent.putExtra("UserEmail", userEmail);
			intent.putExtra("Logo", (String) null);
			intent.putExtra("AddressId", (String) null);
			intent.putExtra("KEY_COMPANYID", companyId);
			intent.putExtra("PageName", (String) null);
			intent.putExtra("AppId", appId);
			intent.putExtra("bgColor", bgColor);
			intent.putExtra("ForeColour", textcolor);
			intent.putExtra("AppName", Appname);
			intent.putExtra("ButtonTextColor", Buttontextcolor);
			intent.putExtra("TabColor", tabcolor);
			intent.putExtra("HeaderTextColor", headertextcolor);
			intent.putExtra("FontSize", (String) null);
			intent.putExtra("FontStyle", fontstyle);
			intent.putExtra("FontWeight", (String) null);

			intent.putExtra("ButtonFontSize", (String) null);
			intent.putExtra("ButtonFontStyle", buttonFontstyle);
			intent.putExtra("ButtonFontWeight", (String) null);

			intent.putExtra("HeaderFontSize", (String) null);
			intent.putExtra("HeaderFontStyle", headerFontstyle);
			intent.putExtra("HeaderFontWeight", (String) null);

			// LocationId and KEY_COMPANYID carry the same static values that MenuLoadTask used for
			// its request.
			intent.putExtra("LocationId", locationId);
			intent.putExtra("REORDER", (String) null);
			intent.putExtra("TitleVisible", (String) null);
			intent.putExtra("LogoVisible", (String) null);
			intent.putExtra("ViewOnly", (String) null);
			startActivity(intent);

		}

	}

	/**
	 * Fills menuAdapter with category headers and item rows. It downloads the menu when the cached
	 * location differs from locationId and stores it in three local tables, or it rebuilds the
	 * rows from those tables. It then attaches the adapter in onPostExecute.
	 */
	public class MenuLoadTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Created in onPreExecute and dismissed in onPostExecute, both on the main thread.
		 */
		public KProgressHUD mProgressHUD;

		/**
		 * Clears menuLoadNeeded before showing the overlay, so a view recreated during the load
		 * does not start a second task or replace the adapter being filled.
		 */
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			menuLoadNeeded = false;
			FragmentActivity activity = getActivity();
			mProgressHUD = new KProgressHUD(activity);
			mProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
			mProgressHUD.setAnimationSpeed(2);
			mProgressHUD.setCancellable(false);
			mProgressHUD.setDimAmount(0.5f);
			mProgressHUD.show();
		}

		/**
		 * Runs off the main thread and only adds rows to menuAdapter. It still calls
		 * getActivity(), so the fragment must stay attached for the whole load.
		 */
		@Override
		public Void doInBackground(Void... params) {

			SharedPreferences restname = getActivity()
					.getSharedPreferences("LocationFoodOrder",
							Context.MODE_PRIVATE);
			// LOCATIONID in "LocationFoodOrder" records which location's menu the local tables
			// hold. For example, a cached "" with locationId "12" triggers a download, while a
			// cached "12" with locationId "12" reads the tables.
			String locationids = restname.getString("LOCATIONID", "");
			// Download the menu only when another location was cached;
			// otherwise rebuild it from the local tables.
			if (!locationids.equalsIgnoreCase(locationId)) {
				XmlParser parser = new XmlParser(13);
				String category = "";
				// Builds the request body by string concatenation, placing appId and locationId
				// verbatim between the AppId and LocationId tags. The action is
				// GetNewMenuCategories, and OrderType is sent empty.
				category = "<GetMobileAppRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
						+ "<AppId>"
						+ appId
						+ "</AppId>"
						+ "<GetAction>GetNewMenuCategories</GetAction>"
						+ "<LocationId>"
						+ locationId
						+ "</LocationId>"
						+ "<OrderType></OrderType>"
						+ "</GetMobileAppRequest>";

				String CategoryRequest = category;

				// Posts the XML body over HTTPS and reads the whole reply before parsing. Any I/O
				// failure is thrown into the catch at the end of this block.
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost orderPOst = new HttpPost(
						"https://www.menuservice.example/Services/MobileAppService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
				StringEntity se = null;
				try {
					// UTF-8 is a charset every Java runtime must support, so this constructor does
					// not throw in practice and se is set before use.
					se = new StringEntity(CategoryRequest, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				se.setContentType("text/xml");

				orderPOst.setHeader("Content-Type",
						"application/xml;charset=UTF-8");
				orderPOst.setEntity(se);

				try {
					HttpResponse httpResponse = httpClient
							.execute(orderPOst);
					HttpEntity resEntity = httpResponse.getEntity();
					// EntityUtils.toString reads the full body into memory, using the charset
					// named in the response or ISO-8859-1 when none is given.
					String response = EntityUtils.toString(resEntity);

					Document doc = parser.parse(response);

					Element mainRootElement1 = doc.getDocumentElement();

					// getElementsByTagName returns every MenuList descendant of the root in
					// document order, not only direct children.
					NodeList response1 = mainRootElement1
							.getElementsByTagName("MenuList");
					int numResults1 = response1.getLength();

					for (int i = 0; i < numResults1; i++) {
						final Node item1 = response1.item(i);
						NodeList properties1 = item1.getChildNodes();

						// A MenuList with no child nodes is skipped entirely, so it neither
						// records the location nor creates the table helpers.
						if (properties1.getLength() != 0) {
							SharedPreferences shared = getActivity()
									.getSharedPreferences("LocationFoodOrder",
											Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = shared.edit();
							// The current location is recorded as soon as the first non-empty
							// MenuList is found, before any rows are parsed or stored. If parsing
							// later throws, the earlier value is put back in the catch below, so
							// the next load downloads again.
							editor.putString("LOCATIONID", locationId);

							// commit() writes synchronously, which is acceptable here because this
							// runs off the main thread. The value is stored before any row is
							// parsed.
							editor.commit();
							// Three stores are written: CategoryDatabaseHelper gets one Category
							// row per Item element, CategoryItemDatabase gets items that have no
							// sub-items, and SubCategoryDatabase gets sub-item headers and their
							// children.
							CategoryDatabaseHelper entry = new CategoryDatabaseHelper(
									getActivity());
							CategoryItemDatabase Itementry = new CategoryItemDatabase(getActivity());
							SubCategoryDatabase subentry = new SubCategoryDatabase(getActivity());

							// Each child node of MenuList is treated as a category element. A
							// child that is not an Element, such as whitespace text between tags,
							// makes the cast below throw, and the catch ends the download there.
							for (int j = 0; j < properties1.getLength(); j++) {

								currentItem = new HashMap<String, String>();

								final Element MenuListMenuCat = (Element) properties1
										.item(j);
								Node menuitem = properties1.item(j);

								String catname = menuitem.getNodeName();

								NodeList menuDetailsList = menuitem
										.getChildNodes();

								// The category's header map takes CategoryId, EntityType,
								// CatTimings and Image from getTagValue. The same values are read
								// again into locals, which are copied into every row and record
								// stored for this category.
								currentItem.put("CategoryId",
										parser.getTagValue(MenuListMenuCat,
												"CategoryId"));
								currentItem.put("EntityType",
										parser.getTagValue(MenuListMenuCat,
												"EntityType"));
								currentItem.put("CatTimings",
										parser.getTagValue(MenuListMenuCat,
												"CatTimings"));
								currentItem.put("Image", parser.getTagValue(
										MenuListMenuCat, "Image"));

								String catId = parser.getTagValue(MenuListMenuCat,
										"CategoryId");
								String catentType = parser.getTagValue(
										MenuListMenuCat, "EntityType");
								String catTimings = parser.getTagValue(
										MenuListMenuCat, "CatTimings");
								String catImage = parser.getTagValue(
										MenuListMenuCat, "Image");
								// These stay null when the category has no direct child of that
								// name, and null is then what reaches the header map, the Category
								// rows and the item records.
								String Namee = null;
								String ViewOnlyy = null;
								String timeperiodId = null;
								String timeperiodname = null;
								String timestatus = null;
								// Only direct children are scanned, and names are matched ignoring
								// case. If a name appears twice, the later value wins.
								for (int k = 0; k < menuDetailsList.getLength(); k++) {
									Node menuDetailsNode = menuDetailsList
											.item(k);
									String AttributeName = menuDetailsNode
											.getNodeName();

									if (AttributeName
											.equalsIgnoreCase("Name")) {
										currentItem.put("Name",
												menuDetailsNode
														.getTextContent());
										Namee = menuDetailsNode
												.getTextContent();

									}

									if (AttributeName
											.equalsIgnoreCase("TimePeriodId")) {
										currentItem.put("TimePeriodId",
												menuDetailsNode
														.getTextContent());
										timeperiodId = menuDetailsNode
												.getTextContent();

									}

									if (AttributeName
											.equalsIgnoreCase("TimePeriodName")) {
										currentItem.put("TimePeriodName",
												menuDetailsNode
														.getTextContent());
										timeperiodname = menuDetailsNode
												.getTextContent();

									}

									if (AttributeName
											.equalsIgnoreCase("TimeStatus")) {
										currentItem.put("TimeStatus",
												menuDetailsNode
														.getTextContent());
										timestatus = menuDetailsNode
												.getTextContent();

									}

									if (AttributeName
											.equalsIgnoreCase("ViewOnly")) {
										currentItem.put("ViewOnly",
												menuDetailsNode
														.getTextContent());
										ViewOnlyy = menuDetailsNode
												.getTextContent();

									}

								}

								// The header is added before any of its items, so the adapter
								// order is category header first, then its rows.
								menuAdapter.addHeader(currentItem);
								// Item is matched at any depth under the category, not only among
								// direct children.
								NodeList item = MenuListMenuCat
										.getElementsByTagName("Item");

								int numberofResults = item.getLength();
								for (int q = 0; q < numberofResults; q++) {

									final Node item11 = item.item(q);

									NodeList properties = item11.getChildNodes();
									// One Category row is written per Item element, flagged "0"
									// when the Item has no child nodes and "1" when it has some.
									// For example, a category with three Items gets three Category
									// rows, and a category with no Items gets a header but no row.
									if (properties.getLength() == 0) {

										// The database is opened and closed around each single
										// insert.
										SQLiteDatabase db1 = entry
												.getWritableDatabase();
										ContentValues values = new ContentValues();
										values.put("CategoryId", catId);
										values.put("EntityType", catentType);
										values.put("CatTimings", catTimings);
										values.put("Image", catImage);
										values.put("Name", Namee);
										values.put("TimePeriodId", timeperiodId);
										values.put("TimePeriodName",
												timeperiodname);
										values.put("TimeStatus", timestatus);
										values.put("ViewOnly", ViewOnlyy);
										values.put("INT", "0");

										// Inserting Row
										db1.insert("Category", null, values);
										db1.close(); // Closing database
									} else {

										SQLiteDatabase db1 = entry
												.getWritableDatabase();
										ContentValues values = new ContentValues();
										values.put("CategoryId", catId);
										values.put("EntityType", catentType);
										values.put("CatTimings", catTimings);
										values.put("Image", catImage);
										values.put("Name", Namee);
										values.put("TimePeriodId", timeperiodId);
										values.put("TimePeriodName",
												timeperiodname);
										values.put("TimeStatus", timestatus);
										values.put("ViewOnly", ViewOnlyy);
										values.put("INT", "1");

										// Inserting Row
										db1.insert("Category", null, values);
										db1.close(); // Closing database
										// Each child of an Item is cast to Element and read as a
										// menu entry. As with categories, a non-Element child
										// makes the cast throw and ends the download.
										for (int h = 0; h < properties
												.getLength(); h++) {
											currentItem = new HashMap<String, String>();
											final Element Itemm = (Element) properties
													.item(h);

											currentItem
													.put("Active", parser
															.getTagValue(Itemm,
																	"Active"));
											currentItem.put(
													"Catering",
													parser.getTagValue(Itemm,
															"Catering"));
											currentItem.put(
													"EntityType",
													parser.getTagValue(Itemm,
															"EntityType"));
											currentItem.put(
													"GlutenFreeItem",
													parser.getTagValue(Itemm,
															"GlutenFreeItem"));
											currentItem.put("Id", parser
													.getTagValue(Itemm, "Id"));
											currentItem.put(
													"Thumbnail",
													parser.getTagValue(Itemm,
															"Thumbnail"));
											currentItem.put("Name", parser
													.getTagValue(Itemm, "Name"));
											currentItem
													.put("Ordering",
															parser.getTagValue(
																	Itemm,
																	"Ordering"));
											currentItem.put("PickUp", parser
													.getTagValue(Itemm, "PickUp"));
											currentItem.put(
													"PopularItem",
													parser.getTagValue(Itemm,
															"PopularItem"));
											currentItem.put("Price", parser
													.getTagValue(Itemm, "Price"));
											currentItem.put(
													"RawItem",
													parser.getTagValue(Itemm,
															"RawItem"));
											currentItem.put(
													"SpicyItem",
													parser.getTagValue(Itemm,
															"SpicyItem"));
											currentItem.put(
													"Vegetarian",
													parser.getTagValue(Itemm,
															"Vegetarian"));
											currentItem.put(
													"ViewOnly",
													parser.getTagValue(Itemm,
															"ViewOnly"));
											currentItem
													.put("Description",
															parser.getTagValue(
																	Itemm,
																	"Description"));

											// The same fields are kept in locals for the stored
											// records. The sub-item loop below overwrites them,
											// except ID, which keeps this entry's Id.
											String ACtive = parser.getTagValue(
													Itemm, "Active");
											String CAtering = parser
													.getTagValue(Itemm,
															"Catering");
											String entityType = parser
													.getTagValue(Itemm,
															"EntityType");
											String glutenFreeItem = parser
													.getTagValue(Itemm,
															"GlutenFreeItem");
											String ID = parser.getTagValue(
													Itemm, "Id");
											String thumbnail = parser
													.getTagValue(Itemm,
															"Thumbnail");
											String nAme = parser.getTagValue(
													Itemm, "Name");
											String orderinG = parser
													.getTagValue(Itemm,
															"Ordering");
											String pickUp = parser.getTagValue(
													Itemm, "PickUp");
											String popularItem = parser
													.getTagValue(Itemm,
															"PopularItem");
											String prIce = parser.getTagValue(
													Itemm, "Price");
											String rawItem = parser.getTagValue(
													Itemm, "RawItem");
											String spicyItem = parser
													.getTagValue(Itemm,
															"SpicyItem");
											String veGetarian = parser
													.getTagValue(Itemm,
															"Vegetarian");
											String viewOnly = parser
													.getTagValue(Itemm,
															"ViewOnly");
											String desCription = parser
													.getTagValue(Itemm,
															"Description");

											// An entry with no SubItem descendants is neither
											// added to the adapter nor stored, because both happen
											// only inside this loop.
											NodeList item2 = Itemm
													.getElementsByTagName("SubItem");
											int numberofResult2 = item2
													.getLength();

											for (int q2 = 0; q2 < numberofResult2; q2++) {

												final Node item22 = item2
														.item(q2);

												NodeList properties2 = item22
														.getChildNodes();
												// An empty SubItem makes its parent entry a plain
												// row. The category fields are added to the parent's
												// map, the row is added to the adapter and the entry
												// is saved as an item record with flag "0". Each
												// empty SubItem adds the row once more.
												if (properties2.getLength() == 0) {

													currentItem
															.put("CategoryId",
																	catId);
													currentItem
															.put("CategoryEntityType",
																	catentType);
													currentItem
															.put("CategoryViewOnly",
																	ViewOnlyy);
													currentItem
															.put("CategoryCatTimings",
																	catTimings);
													currentItem
															.put("CategoryTimeStatus",
																	timestatus);
													currentItem
															.put("CategoryImage",
																	catImage);
													currentItem
															.put("CategoryName",
																	Namee);
													currentItem
															.put("CategoryTimePeriodId",
																	timeperiodId);
													currentItem
															.put("CategoryTimePeriodName",
																	timeperiodname);

													menuAdapter
															.addItem(currentItem);
													Itementry
															.insertItem(new CategoryItemRecord(
																	catId,
																	catentType,
																	catTimings,
																	catImage,
																	Namee,
																	timeperiodId,
																	timeperiodname,
																	timestatus,
																	ViewOnlyy,
																	ACtive,
																	CAtering,
																	entityType,
																	glutenFreeItem,
																	ID,
																	thumbnail,
																	nAme,
																	orderinG,
																	pickUp,
																	popularItem,
																	prIce,
																	rawItem,
																	spicyItem,
																	veGetarian,
																	viewOnly,
																	desCription,
																	"0"));

												} else {

													// A SubItem with children turns the parent entry
													// into a header. Its map has no category keys, and
													// it is saved with flag "1" and the category's id as
													// the first argument. Each child of the SubItem then
													// becomes a row under it.
													menuAdapter
															.addHeader(currentItem);
													subentry.saveSubCategory(new SubCategoryItem(
															catId,
															catentType,
															catTimings,
															catImage,
															Namee,
															timeperiodId,
															timeperiodname,
															timestatus,
															ViewOnlyy,
															ACtive,
															CAtering,
															entityType,
															glutenFreeItem,
															ID,
															thumbnail,
															nAme,
															orderinG,
															pickUp,
															popularItem,
															prIce,
															rawItem,
															spicyItem,
															veGetarian,
															viewOnly,
															desCription,
															"1"));

													for (int h2 = 0; h2 < properties2
															.getLength(); h2++) {
														// Each child row carries its own item fields plus
														// all nine category fields, so a row can be shown or
														// ordered without looking up its header.
														currentItem = new HashMap<String, String>();
														final Element Itemm2 = (Element) properties2
																.item(h2);

														currentItem
																.put("Active",
																		parser.getTagValue(
																				Itemm2,
																				"Active"));
														currentItem
																.put("Catering",
																		parser.getTagValue(
																				Itemm2,
																				"Catering"));
														currentItem
																.put("EntityType",
																		parser.getTagValue(
																				Itemm2,
																				"EntityType"));
														currentItem
																.put("GlutenFreeItem",
																		parser.getTagValue(
																				Itemm2,
																				"GlutenFreeItem"));
														currentItem.put(
																"Id",
																parser.getTagValue(
																		Itemm2,
																		"Id"));
														currentItem
																.put("Thumbnail",
																		parser.getTagValue(
																				Itemm2,
																				"Thumbnail"));
														currentItem.put(
																"Name",
																parser.getTagValue(
																		Itemm2,
																		"Name"));
														currentItem
																.put("Ordering",
																		parser.getTagValue(
																				Itemm2,
																				"Ordering"));
														currentItem.put(
																"PickUp",
																parser.getTagValue(
																		Itemm2,
																		"PickUp"));
														currentItem
																.put("PopularItem",
																		parser.getTagValue(
																				Itemm2,
																				"PopularItem"));
														currentItem.put(
																"Price",
																parser.getTagValue(
																		Itemm2,
																		"Price"));
														currentItem
																.put("RawItem",
																		parser.getTagValue(
																				Itemm2,
																				"RawItem"));
														currentItem
																.put("SpicyItem",
																		parser.getTagValue(
																				Itemm2,
																				"SpicyItem"));
														currentItem
																.put("Vegetarian",
																		parser.getTagValue(
																				Itemm2,
																				"Vegetarian"));
														currentItem
																.put("ViewOnly",
																		parser.getTagValue(
																				Itemm2,
																				"ViewOnly"));
														currentItem
																.put("Description",
																		parser.getTagValue(
																				Itemm2,
																				"Description"));
														currentItem
																.put("CategoryId",
																		catId);
														currentItem
																.put("CategoryEntityType",
																		catentType);
														currentItem
																.put("CategoryViewOnly",
																		ViewOnlyy);
														currentItem
																.put("CategoryCatTimings",
																		catTimings);
														currentItem
																.put("CategoryTimeStatus",
																		timestatus);
														currentItem
																.put("CategoryImage",
																		catImage);
														currentItem
																.put("CategoryName",
																		Namee);
														currentItem
																.put("CategoryTimePeriodId",
																		timeperiodId);
														currentItem
																.put("CategoryTimePeriodName",
																		timeperiodname);
														// The item locals are overwritten with the child's
														// values. The child's Id goes into Idd, so ID still
														// holds the parent entry's Id.
														ACtive = parser
																.getTagValue(
																		Itemm2,
																		"Active");
														CAtering = parser
																.getTagValue(
																		Itemm2,
																		"Catering");
														entityType = parser
																.getTagValue(
																		Itemm2,
																		"EntityType");
														glutenFreeItem = parser
																.getTagValue(
																		Itemm2,
																		"GlutenFreeItem");
														String Idd = parser
																.getTagValue(
																		Itemm2,
																		"Id");
														thumbnail = parser
																.getTagValue(
																		Itemm2,
																		"Thumbnail");
														nAme = parser
																.getTagValue(
																		Itemm2,
																		"Name");
														orderinG = parser
																.getTagValue(
																		Itemm2,
																		"Ordering");
														pickUp = parser
																.getTagValue(
																		Itemm2,
																		"PickUp");
														popularItem = parser
																.getTagValue(
																		Itemm2,
																		"PopularItem");
														prIce = parser
																.getTagValue(
																		Itemm2,
																		"Price");
														rawItem = parser
																.getTagValue(
																		Itemm2,
																		"RawItem");
														spicyItem = parser
																.getTagValue(
																		Itemm2,
																		"SpicyItem");
														veGetarian = parser
																.getTagValue(
																		Itemm2,
																		"Vegetarian");
														viewOnly = parser
																.getTagValue(
																		Itemm2,
																		"ViewOnly");
														desCription = parser
																.getTagValue(
																		Itemm2,
																		"Description");

														menuAdapter
																.addItem(currentItem);
														// For a child, the first argument is the parent
														// entry's Id (ID) rather than the category id, and
														// the last argument is "0". The local rebuild below
														// finds children under a header by comparing
														// getCategoryId() with that header's getId().
														subentry.saveSubCategory(new SubCategoryItem(
																ID,
																catentType,
																catTimings,
																catImage,
																Namee,
																timeperiodId,
																timeperiodname,
																timestatus,
																ViewOnlyy,
																ACtive,
																CAtering,
																entityType,
																glutenFreeItem,
																Idd,
																thumbnail,
																nAme,
																orderinG,
																pickUp,
																popularItem,
																prIce,
																rawItem,
																spicyItem,
																veGetarian,
																viewOnly,
																desCription,
																"0"));

													}
												}
											}
										}
									}
								}
							}

						}

					}
				} catch (Exception e) {
					// Any network, parse or cast failure ends the download here. Rows already
					// added to the adapter stay, and onPostExecute still runs and shows that
					// partial list. The cached location is set back to its earlier value.
					e.printStackTrace();
					// Puts back the LOCATIONID that was read before the download, so the next load
					// downloads again instead of trusting tables that may be only partly written.
					restname.edit().putString("LOCATIONID", locationids).commit();
				}

			} else {

				// Rebuilds the list from the three local tables without any network call. The
				// order is each category header, then its plain items, then its sub-headers, each
				// followed by their children.
				CategoryDatabaseHelper entry = new CategoryDatabaseHelper(
						getActivity());
				SubCategoryDatabase subentry = new SubCategoryDatabase(getActivity());
				CategoryItemDatabase Itementry = new CategoryItemDatabase(getActivity());
				// The header order follows the list returned by getCategories. This list can
				// repeat a category, because the download writes one Category row per Item
				// element.
				List<CategoryItem> MainTitles = entry.getCategories();

				for (int i = 0; i < MainTitles.size(); i++) {
					currentItem = new HashMap<String, String>();
					currentItem.put("CategoryId", MainTitles.get(i)
							.getCategoryId());
					currentItem.put("EntityType", MainTitles.get(i)
							.getEntityType());
					currentItem.put("ViewOnly", MainTitles.get(i)
							.getViewOnly());
					currentItem.put("CatTimings", MainTitles.get(i)
							.getCatTimings());
					currentItem.put("TimeStatus", MainTitles.get(i)
							.getTimeStatus());
					currentItem.put("Image", MainTitles.get(i).getImage());
					currentItem.put("Name", MainTitles.get(i).getName());
					currentItem.put("TimePeriodId", MainTitles.get(i)
							.getTimePeriodId());
					currentItem.put("TimePeriodName", MainTitles.get(i)
							.getTimePeriodName());

					menuAdapter.addHeader(currentItem);

					// The whole item table is read again for every category. The HashSet removes
					// duplicates only as far as CategoryItemRecord's equals and hashCode allow,
					// and it loses the table order, so rows within a category come out in HashSet
					// iteration order.
					List<CategoryItemRecord> subTitles = Itementry.getAllItems();

					final Set<CategoryItemRecord> s = new HashSet<CategoryItemRecord>(subTitles);

					final List<CategoryItemRecord> l = new ArrayList<CategoryItemRecord>(s);


					for (int k = 0; k < l.size(); k++) {
						// The category id is compared ignoring case. A record with a null category
						// id makes this call throw NullPointerException.
						if (l.get(k).getCategoryId()
								.equalsIgnoreCase(MainTitles.get(i).getCategoryId())) {
							currentItem = new HashMap<String, String>();
							currentItem.put("CategoryId", l.get(k)
									.getCategoryId());
							currentItem.put("CategoryEntityType", l.get(k)
									.getCategoryEntityType());
							currentItem.put("CategoryViewOnly", l.get(k)
									.getCategoryViewOnly());
							currentItem.put("CategoryCatTimings", l.get(k)
									.getCategoryCatTimings());
							currentItem.put("CategoryTimeStatus", l.get(k)
									.getCategoryTimeStatus());
							currentItem.put("CategoryImage", l.get(k)
									.getCategoryImage());
							currentItem.put("CategoryName", l.get(k)
									.getCategoryName());
							currentItem.put("CategoryTimePeriodId", l
									.get(k).getCategoryTimePeriodId());
							currentItem.put("CategoryTimePeriodName", l
									.get(k).getCategoryTimePeriodName());
							currentItem.put("Active", l.get(k).getActive());
							currentItem
									.put("Catering", l.get(k).getCatering());
							currentItem.put("EntityType", l.get(k)
									.getEntityType());
							currentItem.put("GlutenFreeItem", l.get(k)
									.getGlutenFreeItem());
							currentItem.put("Id", l.get(k).getId());
							currentItem.put("Thumbnail", l.get(k)
									.getThumbnail());
							currentItem.put("Name", l.get(k).getName());
							currentItem
									.put("Ordering", l.get(k).getOrdering());
							currentItem.put("PickUp", l.get(k).getPickUp());
							currentItem.put("PopularItem",
									l.get(k).getPopularItem());
							currentItem.put("Price", l.get(k).getPrice());
							currentItem.put("RawItem", l.get(k).getRawItem());
							currentItem.put("SpicyItem", l.get(k)
									.getSpicyItem());
							currentItem.put("Vegetarian", l.get(k)
									.getVegetarian());
							currentItem.put("ViewOnly", l.get(k)
									.getViewOnly());
							currentItem.put("Description", l.get(k)
									.getDescription());

							menuAdapter.addItem(currentItem);

						}
					}

					// The sub-category table is also read again for every category and passed
					// through a HashSet. Duplicates removed and row order follow the same rules as
					// for the item records above.
					List<SubCategoryItem> subTitles2 = subentry
							.getSubCategories();

					final Set<SubCategoryItem> s2 = new HashSet<SubCategoryItem>(
							subTitles2);

					final List<SubCategoryItem> l2 = new ArrayList<SubCategoryItem>(
							s2);

					for (int n = 0; n < l2.size(); n++) {

						if (l2.get(n).getCategoryId()
								.equalsIgnoreCase(MainTitles.get(i).getCategoryId())) {
							currentItem = new HashMap<String, String>();
							currentItem.put("CategoryId", l2.get(n)
									.getCategoryId());
							currentItem.put("CategoryEntityType", l2.get(n)
									.getCategoryEntityType());
							currentItem.put("CategoryViewOnly", l2.get(n)
									.getCategoryViewOnly());
							currentItem.put("CategoryCatTimings", l2.get(n)
									.getCategoryCatTimings());
							currentItem.put("CategoryTimeStatus", l2.get(n)
									.getCategoryTimeStatus());
							currentItem.put("CategoryImage", l2.get(n)
									.getCategoryImage());
							currentItem.put("CategoryName", l2.get(n)
									.getCategoryName());
							currentItem.put("CategoryTimePeriodId", l2
									.get(n).getCategoryTimePeriodId());
							currentItem.put("CategoryTimePeriodName",
									l2.get(n).getCategoryTimePeriodName());
							currentItem.put("Active", l2.get(n).getActive());
							currentItem
									.put("Catering", l2.get(n).getCatering());
							currentItem.put("EntityType", l2.get(n)
									.getEntityType());
							currentItem.put("GlutenFreeItem",
									l2.get(n).getGlutenFreeItem());
							currentItem.put("Id", l2.get(n).getId());
							currentItem.put("Thumbnail", l2.get(n)
									.getThumbnail());
							currentItem.put("Name", l2.get(n).getName());
							currentItem.put("Ordering",
									l2.get(n).getOrdering());
							currentItem.put("PickUp", l2.get(n).getPickUp());
							currentItem.put("PopularItem",
									l2.get(n).getPopularItem());
							currentItem.put("Price", l2.get(n).getPrice());
							currentItem.put("RawItem", l2.get(n).getRawItem());
							currentItem.put("SpicyItem", l2.get(n)
									.getSpicyItem());
							currentItem.put("Vegetarian", l2.get(n)
									.getVegetarian());
							currentItem.put("ViewOnly", l2.get(n)
									.getViewOnly());
							currentItem.put("Description",
									l2.get(n).getDescription());
							// Only records flagged "1" are shown at this level, each as a header.
							// Records flagged "0" whose category id matches are built into a map
							// but not added; they appear only through the inner loop under their
							// header.
							if (l2.get(n).getHasSubItems()
									.equalsIgnoreCase("1")) {
								menuAdapter.addHeader(currentItem);

								// Children of a header are the records whose getCategoryId()
								// equals the header's getId(), compared ignoring case. The full
								// table is read again for every such header.
								List<SubCategoryItem> subTit = subentry
										.getSubCategories();

								final Set<SubCategoryItem> sub = new HashSet<SubCategoryItem>(
										subTit);

								final List<SubCategoryItem> suBb = new ArrayList<SubCategoryItem>(
										sub);

								for (int h = 0; h < suBb.size(); h++) {

									if (suBb.get(h).getCategoryId()
											.equalsIgnoreCase(l2.get(n).getId())) {
										currentItem = new HashMap<String, String>();
										currentItem.put("CategoryId",
												suBb.get(h)
														.getCategoryId());
										currentItem
												.put("CategoryEntityType",
														suBb.get(h)
																.getCategoryEntityType());
										currentItem.put(
												"CategoryViewOnly",
												suBb.get(h)
														.getCategoryViewOnly());
										currentItem.put(
												"CategoryCatTimings",
												suBb.get(h)
														.getCategoryCatTimings());
										currentItem
												.put("CategoryTimeStatus",
														suBb.get(h)
																.getCategoryTimeStatus());
										currentItem.put("CategoryImage",
												suBb.get(h)
														.getCategoryImage());
										currentItem.put("CategoryName",
												suBb.get(h)
														.getCategoryName());
										currentItem
												.put("CategoryTimePeriodId",
														suBb.get(h)
																.getCategoryTimePeriodId());
										currentItem
												.put("CategoryTimePeriodName",
														suBb.get(h)
																.getCategoryTimePeriodName());
										currentItem.put("Active", suBb
												.get(h).getActive());
										currentItem.put("Catering", suBb
												.get(h).getCatering());
										currentItem.put("EntityType", suBb
												.get(h).getEntityType());
										currentItem.put("GlutenFreeItem",
												suBb.get(h)
														.getGlutenFreeItem());
										currentItem.put("Id", suBb.get(h)
												.getId());
										currentItem.put("Thumbnail", suBb
												.get(h).getThumbnail());
										currentItem.put("Name", suBb.get(h)
												.getName());
										currentItem.put("Ordering", suBb
												.get(h).getOrdering());
										currentItem.put("PickUp", suBb.get(
												h).getPickUp());
										currentItem.put("PopularItem",
												suBb.get(h)
														.getPopularItem());
										currentItem.put("Price", suBb
												.get(h).getPrice());
										currentItem.put("RawItem",
												suBb.get(h).getRawItem());
										currentItem.put("SpicyItem",
												suBb.get(h).getSpicyItem());
										currentItem.put("Vegetarian",
												suBb.get(h).getVegetarian());
										currentItem.put("ViewOnly", suBb
												.get(h).getViewOnly());
										currentItem.put("Description",
												suBb.get(h).getDescription());

										menuAdapter.addItem(currentItem);

									}
								}

							}
						}
					}
				}

			}

			// The Void result is unused; all output goes into the static menuAdapter.
			return null;

		}

		/**
		 * Dismisses the overlay, allows the next load, shows the footer and attaches the adapter
		 * to the most recently created list. It also runs after a failed download, so any rows
		 * added before the failure are shown.
		 */
		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			mProgressHUD.dismiss();
			menuLoadNeeded = true;

			footerLayout.setVisibility(View.VISIBLE);
			menuListView.setAdapter(menuAdapter);

		}

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

	}

}
