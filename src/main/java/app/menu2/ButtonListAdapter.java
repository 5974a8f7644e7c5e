/*
 * Feeds a ListView of menu rows built from string maps, where some rows are section headers and
 * the rest are orderable items. Callers append rows with addItem or addHeader; addHeader also
 * records the new row's index in headerPositions, which getItemViewType reads to choose between
 * two layouts and holder classes. getView binds an item's name, description, price, thumbnail and
 * five dietary flags, or a header's name with a background colour and status line, and attaches an
 * ItemClickListener holding the row's position. When Internet_Service.isFirstRun is set, a tap
 * opens FoodOrderingCategeryItemDetails with the row's values and the adapter's style and user
 * fields. Otherwise the tap shows a LoadingDialog whose cancel button repeats that check, using
 * style values read from the Homesettings preferences.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.menu.DecimalFormatFactory;
import app.menu.MenuDataStore;
import app.menu.TextViewMatcher;
import com.squareup.picasso.Picasso;
import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.UI.SoulWaffle.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Rows live in items in display order, and a row is a header only if its index is in
 * headerPositions. Both collections must change together, and rows are only appended, which keeps
 * every recorded header index pointing at the right row.
 */
public class ButtonListAdapter extends BaseAdapter {
	public static final int DEFAULT_INDEX = 0;
	public final ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	// positions in items that are shown as section headers
	public final TreeSet<Integer> headerPositions = new TreeSet<Integer>();
	public final LayoutInflater inflater;
	public Activity activity;
	/**
	 * Style and user values copied into the details Intent by ItemClickListener; the retry path
	 * through the dialog sends preference values for the colours and fonts instead.
	 */
	public String TabColor, ForeColour, ButtonTextColor,
			HeaderTextColor, ButtonFontStyle, HeaderFontStyle, UserId,
			FirstName, LastName, UserEmail, appName, companyId, AppId, bgColor,
			CompanyName, EMPLOYEEUSERID, EMPLOYEENAME, EMPLOYEEMAILID, Logo,
			LocationId, AddressId, PageName;

	/**
	 * Keeps the activity for inflating rows, starting the details screen and reading preferences.
	 * appName is taken from Appname, ForeColour from ForeColor1, companyId from CompanyId and
	 * AppId from Appid. CompanyName, the three EMPLOYEE fields, Logo, AddressId and PageName are
	 * set to null, so their Intent extras stay null unless a caller assigns these public fields.
	 */
	public ButtonListAdapter(Activity a, String latitude, String longitude,
			String appName, String locationId, String headerFontStyle,
			String tabColor, String buttonFontStyle, String HeaderTextColor,
			String ButtonTextColor, String ForeColor, String Appname,
			String User1_id, String ForeColor1, String FirstName, String email,
			String LastName, String ConmpanyName, String EmployeeUserId,
			String CompanyId, String employeeMaiId,
			String Appid, String bgColor) {
		activity = a;
		inflater = (LayoutInflater) a
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		CompanyName = null;
		EMPLOYEEUSERID = null;
		EMPLOYEENAME = null;
		LocationId = locationId;
		HeaderFontStyle = headerFontStyle;
		TabColor = tabColor;
		ButtonFontStyle = buttonFontStyle;
		this.HeaderTextColor = HeaderTextColor;
		this.ButtonTextColor = ButtonTextColor;
		EMPLOYEEMAILID = null;
		this.appName = Appname;
		UserId = User1_id;
		ForeColour = ForeColor1;
		this.FirstName = FirstName;
		UserEmail = email;
		this.LastName = LastName;
		Logo = null;
		AddressId = null;
		companyId = CompanyId;
		PageName = null;
		AppId = Appid;
		this.bgColor = bgColor;

	}

	/**
	 * Appends an item row and refreshes the list; the list holds the map itself, so later edits to
	 * it appear on the next bind.
	 */
	public void addItem(final HashMap<String, String> item) {
		items.add(item);
		notifyDataSetChanged();
	}

	/**
	 * Records the index the header just took, which is size minus one after the add, e.g. a fourth
	 * row gets 3, so getItemViewType reports type 1 for it.
	 */
	public void addHeader(final HashMap<String, String> header) {
		items.add(header);
		headerPositions.add(items.size() - 1);
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		// Type 0 is an item row and type 1 a header row; this count must cover every value
		// getItemViewType returns so ListView recycles each row only into a view of its own type.
		return 2;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row index, so it stays stable only while rows keep their positions.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Any position not recorded by addHeader is treated as an item.
		return headerPositions.contains(position) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		HeaderViewHolder headerViewHolder = null;
		int type = getItemViewType(position);
		// A fresh view is inflated and its child views cached in a holder stored as the tag, so
		// later binds of a recycled view skip the findViewById lookups.
		if (convertView == null) {
			switch (type) {
			case 0:
				holder = new ItemViewHolder();
				convertView = inflater.inflate(R.layout.single_items, null);
				holder.background = (RelativeLayout) convertView
						.findViewById(R.id.menulistBg);
				holder.thumbnail = (ImageView) convertView
						.findViewById(R.id.imageview1);
				ImageView arrowImage = (ImageView) convertView
						.findViewById(R.id.imageView2);
				holder.thumbnailText = (TextView) convertView
						.findViewById(R.id.imagetext);
				holder.name = (TextView) convertView
						.findViewById(R.id.productname);
				holder.description = (TextView) convertView
						.findViewById(R.id.producydesc);
				holder.itemId = (TextView) convertView
						.findViewById(R.id.itemId);
				holder.price = (TextView) convertView
						.findViewById(R.id.pastprice);
				holder.entityType = (TextView) convertView
						.findViewById(R.id.entitytype);
				holder.popularIcon = (ImageView) convertView
						.findViewById(R.id.popular);
				holder.spicyIcon = (ImageView) convertView
						.findViewById(R.id.spicy);
				holder.vegetarianIcon = (ImageView) convertView
						.findViewById(R.id.vegetarian);
				holder.glutenFreeIcon = (ImageView) convertView
						.findViewById(R.id.glutenfree);
				holder.rawIcon = (ImageView) convertView.findViewById(R.id.raw);
				holder.popularCheck = (TextView) convertView
						.findViewById(R.id.Checkpopular);
				holder.spicyCheck = (TextView) convertView
						.findViewById(R.id.Checkspicy);
				holder.vegetarianCheck = (TextView) convertView
						.findViewById(R.id.Checkveg);
				holder.glutenFreeCheck = (TextView) convertView
						.findViewById(R.id.Checkgf);
				holder.rawCheck = (TextView) convertView
						.findViewById(R.id.Checkraw);
				final TextView workinghrstxt = (TextView) convertView
						.findViewById(R.id.workinghrstxt);
				final TextView categorydesction = (TextView) convertView
						.findViewById(R.id.categorydesction);
				convertView.findViewById(R.id.categorydesctionview);
				convertView.setTag(holder);

				break;
			case 1:
				headerViewHolder = new HeaderViewHolder();
				convertView = inflater.inflate(R.layout.sinple_seperator, null);

				headerViewHolder.headerText = (TextView) convertView
						.findViewById(R.id.lblListHeader);
				headerViewHolder.headerLayout = (RelativeLayout) convertView
						.findViewById(R.id.relativelayout);

				convertView.setTag(headerViewHolder);
				break;
			}

		} else {
			// ListView hands back only a convertView created for the same view type, so the tag is
			// the holder class that matches type.
			switch (type) {
			case 0:
				holder = (ItemViewHolder) convertView.getTag();
				break;
			case 1:
				headerViewHolder = (HeaderViewHolder) convertView.getTag();
				break;
			}
		}

		switch (type) {
		case 0:

			// bgColor is read on every item bind and must not be null; an empty string gives a
			// transparent row, and anything else must be a colour Color.parseColor accepts or it
			// throws IllegalArgumentException.
			if (bgColor.equalsIgnoreCase("")) {
				holder.background
						.setBackgroundColor(Color.TRANSPARENT);
			} else {
				holder.background.setBackgroundColor(Color.parseColor(bgColor));
			}
			// The five flag strings are written into their check TextViews first, and the icon
			// visibility further down is decided by reading those TextViews back, so these writes
			// must stay ahead of those checks.
			holder.popularCheck.setText(items.get(position)
					.get("PopularItem"));

			holder.spicyCheck.setText(items.get(position).get(
					"SpicyItem"));

			holder.vegetarianCheck.setText(items.get(position).get(
					"Vegetarian"));

			holder.glutenFreeCheck.setText(items.get(position).get(
					"GlutenFreeItem"));

			holder.rawCheck.setText(items.get(position).get(
					"RawItem"));

//-------------------image integration----------------------------------
			if (!items.get(position).get("Thumbnail").equalsIgnoreCase("")) {

				// Reached only for a non-empty Thumbnail; the map must hold that key, since a null
				// value would throw on the check above. Picasso loads the value into the thumbnail
				// with no callback, while an empty value hides the image with GONE so it takes no
				// space.
				holder.thumbnail.setVisibility(View.VISIBLE);
				holder.thumbnailText.setText(items.get(position).get("Thumbnail"));
				Picasso.get().load(items.get(position).get("Thumbnail")).into(holder.thumbnail, null);
			} else {
				holder.thumbnailText.setText("");
				holder.thumbnail.setVisibility(View.GONE);
			}
			holder.name.setText(items.get(position).get("Name"));

			// Description must be present; an empty one is hidden with GONE so no blank line is
			// left in the row.
			String des = items.get(position).get("Description");
			if (des.equalsIgnoreCase("")) {
				holder.description.setText("");
				holder.description.setVisibility(View.GONE);
			} else {
				holder.description.setVisibility(View.VISIBLE);
				holder.description.setText(des);
			}
			// Price must be present. A price of 0 keeps its text but turns INVISIBLE, so the row
			// keeps its spacing; an empty value, or one already holding $ or ₹, is shown
			// unchanged.
			if (items.get(position).get("Price")
					.equalsIgnoreCase("0")) {

				holder.price.setText(items.get(position).get(
						"Price"));

				holder.price.setVisibility(View.INVISIBLE);
			} else {
				if ((items.get(position).get("Price")
						.equalsIgnoreCase(""))
						|| (items.get(position).get("Price")
								.contains("$"))
						|| (items.get(position).get("Price")
								.contains("₹"))) {

					holder.price.setVisibility(View.VISIBLE);

					holder.price.setText(items.get(position).get(
							"Price"));
				} else {

					holder.price.setVisibility(View.VISIBLE);

					// A price with a decimal point goes through Double.valueOf, so it must be
					// numeric or a NumberFormatException is thrown. It is then formatted with the
					// 0.00 pattern, and a result of exactly 0.00 hides the price with GONE.
					if (items.get(position).get("Price")
							.contains(".")) {

						DecimalFormat decimalFormat = DecimalFormatFactory
								.createDecimalFormat("0.00", 2);
						String formatPrice = decimalFormat.format(Double
								.valueOf(items.get(position).get(
										"Price")));

						if (formatPrice.equalsIgnoreCase("0.00")) {
							holder.price.setText("₹" + formatPrice);

							holder.price.setVisibility(View.GONE);
						} else {
							holder.price.setText("₹" + formatPrice);

							holder.price.setVisibility(View.VISIBLE);
						}

					} else {

						// A price without a point is not parsed; it gets the rupee sign and two
						// zero decimals, e.g. 45 becomes ₹45.00.
						holder.price.setText("₹"
								+ items.get(position).get("Price")
								+ ".00");
					}

				}
			}

			// Each dietary icon is shown only when TextViewMatcher.textEquals reports that its
			// check TextView matches true; any other result hides the icon with GONE.
			if (TextViewMatcher.textEquals(holder.popularCheck, "true")) {
				holder.popularIcon.setVisibility(View.VISIBLE);
			} else {
				holder.popularIcon.setVisibility(View.GONE);
			}
			if (TextViewMatcher.textEquals(holder.spicyCheck, "true")) {

				holder.spicyIcon.setVisibility(View.VISIBLE);
			} else {

				holder.spicyIcon.setVisibility(View.GONE);
			}

			if (TextViewMatcher.textEquals(holder.vegetarianCheck, "true")) {

				holder.vegetarianIcon.setVisibility(View.VISIBLE);
			} else {

				holder.vegetarianIcon.setVisibility(View.GONE);
			}
			if (TextViewMatcher.textEquals(holder.glutenFreeCheck, "true")) {

				holder.glutenFreeIcon.setVisibility(View.VISIBLE);
			} else {

				holder.glutenFreeIcon.setVisibility(View.GONE);
			}
			if (TextViewMatcher.textEquals(holder.rawCheck, "true")) {

				holder.rawIcon.setVisibility(View.VISIBLE);
			} else {

				holder.rawIcon.setVisibility(View.GONE);
			}

			String name = items.get(position).get("Name");
			// Id and EntityType are kept in TextViews on the row, while the click listener reads
			// its values from items instead.
			holder.itemId.setText(items.get(position).get("Id"));

			holder.entityType.setText(items.get(position).get(
					"EntityType"));

			// A new listener is set on every bind because a recycled view would otherwise keep the
			// position of the row it showed last.
			convertView.setOnClickListener(new ItemClickListener(position));
			break;
		case 1:

			if (type == 1) {

				// Header maps must hold EntityType and Name; Category headers also need ViewOnly
				// and, unless ViewOnly is true, TimeStatus, since each is compared without a null
				// check. Category headers get a grey background, and any other header gets white
				// with just its name.
				if (items.get(position).get("EntityType")
						.equalsIgnoreCase("Category")) {
					headerViewHolder.headerLayout
							.setBackgroundColor(Color.parseColor("#E2E2E2"));
					if (items.get(position).get("ViewOnly")
							.equalsIgnoreCase("true")) {
						// A view-only category shows its name followed by a muted Dine In only
						// label, and TimeStatus is not read.
						headerViewHolder.headerText.setText(Html.fromHtml(items
								.get(position).get("Name")
								+ "   "
								+ "<font color=\"#8686AE\">Dine In only</font>"));
					} else {
						// TimeStatus is matched by substring and checked in this order: text
						// holding Order Now appears on a second line in green, Order Later in
						// orange, so a status holding both shows green. Any other status shows
						// only the name.
						if (items.get(position).get("TimeStatus")
								.contains("Order Now")) {

							headerViewHolder.headerText
									.setText(Html
											.fromHtml(items.get(position).get(
													"Name")
													+ "<br/>"
													+ "<font color=\"#00AA67\">"
													+ items.get(position).get(
															"TimeStatus")
													+ "</font>"));
						} else if (items.get(position)
								.get("TimeStatus")
								.contains("Order Later")) {
							headerViewHolder.headerText
									.setText(Html
											.fromHtml(items.get(position).get(
													"Name")
													+ "<br/>"
													+ "<font color=\"#ED7D31\">"
													+ items.get(position).get(
															"TimeStatus")
													+ "</font>"));
						} else {
							headerViewHolder.headerText.setText(items.get(position)
									.get("Name"));
						}
					}
				} else {
					headerViewHolder.headerLayout
							.setBackgroundColor(Color.parseColor("#ffffff"));
					headerViewHolder.headerText.setText(items.get(position)
							.get("Name"));
				}
			}
			break;
		}

		return convertView;
	}

	/**
	 * Captures a row index at bind time and reads items at that index when the tap happens, so the
	 * row must still sit at that index.
	 */
	public class ItemClickListener implements OnClickListener {
		public final int position;

		public ItemClickListener(int pos) {
			position = pos;
		}

		@Override
		public void onClick(View v) {
			// With isFirstRun set the details screen opens at once; otherwise a loading dialog
			// appears, and opening is attempted again from its cancel button.
			if (Internet_Service.isFirstRun) {
				String Name = items.get(position).get("Name");

				String Description = items.get(position).get(
						"Description");
				String id = items.get(position).get("Id");
				String Price = items.get(position).get("Price");
				// Price must be present. Prices already carrying $ or ₹ pass unchanged; others are
				// padded to two decimals: 12.5 splits into 12 and 5, whose single digit gets a
				// trailing 0 to give 12.50, 12 becomes 12.00, and 12.50 stays as it is.
				if (!Price.contains("$") && !Price.contains("₹")) {
					if (Price.contains(".")) {
						String[] n = Price.split("\\.");
						int index = DEFAULT_INDEX;
						if (n[1].length() == 1) {
							Price = Price.concat("0");
						}
					} else {
						Price = Price.concat(".00");
					}
				}

				String Image = items.get(position).get("Thumbnail");
				String CategoryViewOnly = items.get(position).get(
						"CategoryViewOnly");

				String CategoryItemStatus = items.get(position).get(
						"CategoryTimeStatus");
				String CategoryId = items.get(position).get(
						"CategoryId");

				String PopularItem = items.get(position).get(
						"PopularItem");
				String SpicyItem = items.get(position).get(
						"SpicyItem");
				String Vegetarian = items.get(position).get(
						"Vegetarian");
				String GlutenFreeItem = items.get(position).get(
						"GlutenFreeItem");
				String RawItem = items.get(position).get("RawItem");
				StringBuffer categoryTimingsbuffer = new StringBuffer();
				HashMap<String, String> myHashMap = new HashMap<String, String>();
				// CategoryCatTimings must be present. Splitting on commas, appending each part
				// with a comma and deleting the last character rebuilds the list, e.g. 9-11,14-16
				// comes back unchanged, while a trailing comma as in 9-11, is dropped because
				// split discards trailing empty parts.
				if (items.get(position).get("CategoryCatTimings")
						.equalsIgnoreCase("")) {
					categoryTimingsbuffer.append("");
				} else if (items.get(position)
						.get("CategoryCatTimings").contains(",")) {

					String categoryTimings = items.get(position).get(
							"CategoryCatTimings");
					String[] mStringArray = categoryTimings.split(",");
					for (String timing : mStringArray) {
						categoryTimingsbuffer.append(timing).append(",");
					}

					categoryTimingsbuffer.deleteCharAt(categoryTimingsbuffer
							.length() - 1);
				} else {
					categoryTimingsbuffer.append(items.get(position).get(
							"CategoryCatTimings"));

				}
				Object menuData = MenuDataStore.instance;

				// Extras share one Bundle keyed by name, so the later put of Id with the item id
				// replaces the CategoryId put below, and the details screen receives the item id
				// under Id. StartTime, EndTime, FontStyle and REORDER are sent as null, and the
				// String casts select the String overload of putExtra.
				Intent intent = new Intent(activity,
						FoodOrderingCategeryItemDetails.class);
				intent.putExtra("Name", Name);

				intent.putExtra("TimePeriodId",
						items.get(position).get("CategoryTimePeriodId"));

				intent.putExtra("ViewOnly", CategoryViewOnly);
				intent.putExtra("StartTime", (String) null);
				intent.putExtra("EndTime", (String) null);
				intent.putExtra("ItemStatus", CategoryItemStatus);
				intent.putExtra("Id", CategoryId);

				intent.putExtra(
						"CompanyName",
						CompanyName);

				intent.putExtra("EMPLOYEEUSERID", EMPLOYEEUSERID);

				intent.putExtra("EMPLOYEENAME", EMPLOYEENAME);

				intent.putExtra(
						"EMPLOYEEMAILID",
						EMPLOYEEMAILID);

				intent.putExtra("UserId", UserId);

				intent.putExtra("FirstName", FirstName);

				intent.putExtra("UserEmail", UserEmail);

				intent.putExtra("LastName", LastName);

				intent.putExtra("Logo", Logo);

				intent.putExtra("AddressId", AddressId);

				intent.putExtra("KEY_COMPANYID", companyId);

				intent.putExtra("PageName", PageName);

				intent.putExtra("AppId", AppId);

				intent.putExtra("bgColor", bgColor);

				intent.putExtra("ForeColour", ForeColour);

				intent.putExtra("AppName", appName);

				intent.putExtra("ButtonTextColor",
						ButtonTextColor);

				intent.putExtra("TabColor", TabColor);

				intent.putExtra("HeaderTextColor",
						HeaderTextColor);

				intent.putExtra(
						"FontStyle",
						(String) null);
				intent.putExtra("ButtonFontStyle", ButtonFontStyle);

				intent.putExtra("HeaderFontStyle", HeaderFontStyle);
				intent.putExtra("LocationId", LocationId);

				intent.putExtra("PopularItem", PopularItem);

				intent.putExtra("SpicyItem", SpicyItem);

				intent.putExtra("Vegetarian", Vegetarian);

				intent.putExtra("GlutenFreeItem", GlutenFreeItem);

				intent.putExtra("RawItem", RawItem);

				intent.putExtra("Description", Description);

				intent.putExtra("Id", id);

				intent.putExtra("Price", Price);

				intent.putExtra("Image", Image);
				intent.putExtra(
						"REORDER",
						(String) null);
				activity.startActivity(intent);

			} else {
				// Style values come from the Homesettings preferences, each defaulting to an empty
				// string, rather than from the adapter fields; they style the loading dialog and
				// are handed on to the retry listener.
				SharedPreferences preferences1 = activity
						.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);

				String HeaderFontStyle = preferences1.getString("HeaderFontStyle",
						"");
				String ButtonFontStyle = preferences1.getString("ButtonFontStyle",
						"");
				String FontStyle = preferences1.getString(
						"FontStyle", "");
				String _tabColor = preferences1.getString(
						"TabColor", "");
				String _ButtonTextColor = preferences1
						.getString("ButtonTextColor", "");
				String _HeaderTextColor = preferences1
						.getString("HeaderTextColor", "");
				String _ForeColor = preferences1.getString(
						"ForeColor", "");
				final String _ButtonShadowColor = preferences1
						.getString("ButtonShadowColor", "");
				final String _ButtonOpacity = preferences1
						.getString("ButtonOpacity", "");
				final String _ButtonHighlightColor = preferences1
						.getString("ButtonHighlightColor", "");
				LoadingDialog.progressDialog(activity,
						FontStyle, ButtonFontStyle,
						_tabColor, _ButtonTextColor, _ButtonShadowColor,
						_ButtonOpacity, _ButtonHighlightColor);
				// The cancel button carries the preference styles into ItemDetailsClickListener,
				// which shares this listener's position.
				LoadingDialog.mDialog_Cancel
						.setOnClickListener(new ItemDetailsClickListener(_ForeColor,
												_ButtonTextColor,_tabColor,_HeaderTextColor,FontStyle,ButtonFontStyle,HeaderFontStyle));
				// Back dismisses the dialog, and returning true for every key consumes all key
				// events while it is showing, so any other key does nothing.
				LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							LoadingDialog.dialog.dismiss();
						}
						return true;
					}
				});

			}

		}

		/**
		 * Holds the preference-derived style values; as an inner class of ItemClickListener it
		 * also reaches that listener's position and the adapter's items and user fields.
		 */
		public class ItemDetailsClickListener implements OnClickListener {
			/**
			 * These names hide the adapter fields of the same name, so the Intent below sends
			 * these preference values instead of the constructor ones.
			 */
			public final String ForeColor, ButtonTextColor, TabColor,HeaderTextColor,ButtonFontStyle,HeaderFontStyle,FontStyle;
			public ItemDetailsClickListener(String _ForeColor,
					String _ButtonTextColor, String _tabColor,String _HeaderTextColor,String _FontStyle,String _ButtonFontStyle, String _HeaderFontStyle) {
				
				ForeColor = _ForeColor;
				ButtonTextColor = _ButtonTextColor;
				TabColor = _tabColor;
				HeaderTextColor= _HeaderTextColor;
				FontStyle= _FontStyle;
				ButtonFontStyle= _ButtonFontStyle;
				HeaderFontStyle= _HeaderFontStyle;
				
			}

			@Override
			public void onClick(View v) {
				// isFirstRun is checked again at tap time; if it is still unset nothing happens
				// and the dialog stays open. Otherwise the dialog is cancelled before the details
				// screen starts, with the same extras as ItemClickListener, except that the style
				// values and FontStyle come from preferences.
				if (Internet_Service.isFirstRun) {
					LoadingDialog.dialog.cancel();
					String Name = items.get(position).get("Name");

					String Description = items.get(position).get(
							"Description");
					String id = items.get(position).get("Id");
					String Price = items.get(position).get("Price");
					// Same two-decimal padding as in ItemClickListener, e.g. 7.5 becomes 7.50 and
					// 7 becomes 7.00.
					if (!Price.contains("$") && !Price.contains("₹")) {
						if (Price.contains(".")) {
							String[] n = Price.split("\\.");
							int index = DEFAULT_INDEX;
							if (n[1].length() == 1) {
								Price = Price.concat("0");
							}
						} else {
							Price = Price.concat(".00");
						}
					}

					String Image = items.get(position).get(
							"Thumbnail");
					String CategoryViewOnly = items.get(position).get(
							"CategoryViewOnly");

					String CategoryItemStatus = items.get(position).get(
							"CategoryTimeStatus");
					String CategoryId = items.get(position).get(
							"CategoryId");

					String PopularItem = items.get(position).get(
							"PopularItem");
					String SpicyItem = items.get(position).get(
							"SpicyItem");
					String Vegetarian = items.get(position).get(
							"Vegetarian");
					String GlutenFreeItem = items.get(position).get(
							"GlutenFreeItem");
					String RawItem = items.get(position).get("RawItem");
					StringBuffer categoryTimingsbuffer = new StringBuffer();
					HashMap<String, String> myHashMap = new HashMap<String, String>();
					if (items.get(position)
							.get("CategoryCatTimings")
							.equalsIgnoreCase("")) {
						categoryTimingsbuffer.append("");
					} else if (items.get(position)
							.get("CategoryCatTimings")
							.contains(",")) {

						String categoryTimings = items.get(position).get(
								"CategoryCatTimings");
						String[] mStringArray = categoryTimings.split(",");
						for (String timing : mStringArray) {
							categoryTimingsbuffer.append(timing).append(",");
						}

						categoryTimingsbuffer
								.deleteCharAt(categoryTimingsbuffer.length() - 1);
					} else {
						categoryTimingsbuffer.append(items.get(position).get(
								"CategoryCatTimings"));

					}
					Object menuData = MenuDataStore.instance;

					Intent intent = new Intent(activity,
							FoodOrderingCategeryItemDetails.class);
					intent.putExtra("Name", Name);

					intent.putExtra("TimePeriodId",
							items.get(position)
									.get("CategoryTimePeriodId"));

					intent.putExtra("ViewOnly", CategoryViewOnly);
					intent.putExtra("StartTime", (String) null);
					intent.putExtra("EndTime", (String) null);
					intent.putExtra("ItemStatus", CategoryItemStatus);
					// As in ItemClickListener, the later put of Id with the item id replaces this
					// CategoryId.
					intent.putExtra("Id", CategoryId);

					intent.putExtra(
							"CompanyName",
							CompanyName);

					intent.putExtra("EMPLOYEEUSERID", EMPLOYEEUSERID);

					intent.putExtra("EMPLOYEENAME", EMPLOYEENAME);

					intent.putExtra(
							"EMPLOYEEMAILID",
							EMPLOYEEMAILID);

					intent.putExtra("UserId", UserId);

					intent.putExtra("FirstName", FirstName);

					intent.putExtra("UserEmail", UserEmail);

					intent.putExtra("LastName", LastName);

					intent.putExtra("Logo", Logo);

					intent.putExtra("AddressId", AddressId);

					intent.putExtra("KEY_COMPANYID", companyId);

					intent.putExtra("PageName", PageName);

					intent.putExtra("AppId", AppId);

					intent.putExtra("bgColor", bgColor);

					// ForeColor here is the preference value, sent under the ForeColour key.
					intent.putExtra("ForeColour", ForeColor);

					
					intent.putExtra("AppName", appName);
					intent.putExtra("ButtonTextColor",
							ButtonTextColor);
					intent.putExtra("TabColor", TabColor);
					intent.putExtra("HeaderTextColor",
							HeaderTextColor);
					intent.putExtra("FontStyle",FontStyle);
					intent.putExtra("ButtonFontStyle",
							ButtonFontStyle);

					intent.putExtra("HeaderFontStyle",
							HeaderFontStyle);
					intent.putExtra("LocationId", LocationId);
					intent.putExtra("PopularItem",PopularItem);
					intent.putExtra("SpicyItem", SpicyItem);
					intent.putExtra("Vegetarian", Vegetarian);
					intent.putExtra("GlutenFreeItem",
							GlutenFreeItem);
					intent.putExtra("RawItem", RawItem);
					intent.putExtra("Description",
							Description);
					intent.putExtra("Id", id);
					intent.putExtra("Price", Price);
					intent.putExtra("Image", Image);
					intent.putExtra("REORDER",
							(String) null);
					activity.startActivity(intent);

				}

			}
		}
	}

	/**
	 * Cached views of a header row, stored as the tag of views inflated from sinple_seperator.
	 */
	public static class HeaderViewHolder {
		public TextView headerText;
		public RelativeLayout headerLayout;
	}

	/**
	 * Cached views of an item row; the Check TextViews hold the raw flag strings that decide which
	 * dietary icons are visible.
	 */
	public static class ItemViewHolder {
		public TextView thumbnailText, name, description, price,itemId, popularCheck, spicyCheck, vegetarianCheck, glutenFreeCheck, rawCheck,entityType;
		public ImageView thumbnail, popularIcon, spicyIcon, vegetarianIcon, glutenFreeIcon, rawIcon;
		public RelativeLayout background;
	}
}
