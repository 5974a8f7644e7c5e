package caltaDex.BusinessApp.activity;

import app.menu.AppSettings;
import app.menu.AnimationHelper;
import app.menu.CartItem;
import app.menu.DecimalFormatFactory;
import app.menu.MenuDataStore;
import menu.PriceCalculator;
import app.menu.ReportEntry;
import app.menu.StatusBarColorizer;
import app.menu.StoredValue;
import app.menu.TextColorUtils;
import app.cart.ThemeSettings;
import app.home.ItemOptionsFragment;
import network.ResponseListener;
import network.ServiceRequest;
import app.widget.MenuItem2;
import app.options.OptionData;
import app.widget.OptionItem;
import app.widget.OptionItem2;
import app.widget.OptionRow;
import offers.db.BogoOfferDbHelper;
import app.drawable.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.UI.SoulWaffle.SubmitOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ItemOptionsFragment.ItemOptionsListener, so every option page reports picks
 * (onOptionsReady), deselections (onItemChosen) and option ids (onOptionIdAdded) straight back to
 * this activity, which owns all selection state.
 */
public class MenuListsOptionsActivity extends AppCompatActivity  implements
		ItemOptionsFragment.ItemOptionsListener{

	/**
	 * Styling and session strings are filled in onCreate from intent extras or the saved bundle,
	 * and several are then overwritten from SharedPreferences. Most of them are only read again
	 * when they are written to the bundle or forwarded as extras to SubmitOrder.
	 */
	public String bodyFontStyle;
	public String addressId;
	public String buttonFontStyle;
	public String buttonFontSize;
	public String buttonFontWeight;
	public String bgColor ;
	public String buttonOpacity;
	public String headerTextColor;
	public String foreColour;
	public String navigationBarColor;
	public String buttonTextColor;
	public String tabColor;
	public String buttonHighlightColor;
	public String buttonShadowColor;
	public String headerFontSize;
	public String headerFontStyle;
	public String headerFontWeight;
	public String fontSize;
	public String fontWeight;
	public String locationId;
	public String companyId;
	public String appId;
	public String logo;
	/**
	 * The tax values come from the NoSalesTax, CustomTax and CustomTaxLabel extras or bundle keys.
	 * SubmitOrderTask stores them at the cart index through setTimeAt, setAddressAt and
	 * setPhoneAt.
	 */
	public String firstName,noSalesTax,customTax,customTaxLabel;
	public String lastName;
	public String userEmail;
	public String currencySymbol;
	public String companyName;
	public String userId;
	public String pageName;
	public String menuName;
	public String showTitle;
	public String employeeUserId;
	public String employeeName;
	public String employeeMailId;
	public String employeeAddrId;
	public String appName;
	public String formType;
	public String orderType;
	public String viewOnly;
	public String popularItem,spicyItem,vegetarian,glutenFreeItem,rawItem;
	public String startTime,endTime,timeValue;
	/**
	 * itemPrice is the price text from the "Price" extra or bundle key. The new-item path turns an
	 * empty string into "0.00" and calls equalsIgnoreCase on it, so the value must not be null on
	 * that path.
	 */
	public String itemName,itemPrice,itemDescription,thumbnailUrl;
	/**
	 * Passed as the first argument of PriceCalculator.calculate when SubmitOrderTask computes the
	 * line total.
	 */
	public String itemPrice1;
	public String recipeExists;
	public String quantity;
	public String perQuantity;
	public String instructionEdit;
	public String videoLinkUrl;
	/**
	 * Price of one item without its options. The new-item path sets it to the parsed priceText.
	 * The edit path parses it from the store's url slot at itemPosition, which SubmitOrderTask
	 * filled with String.valueOf(unitPrice). The quantity buttons multiply it by the quantity.
	 */
	public double unitPrice = 0.0;
	/**
	 * Category and menu item id of the item on screen. The id is the MenuItemId of the options
	 * request, the key of the instruction row and of choicesByItem, and the second field of the
	 * item summary line.
	 */
	public String categoryIdHolder;
	public String comboButtonIdHolder;
	public ViewPager viewPager;
	/**
	 * Price text of the item. New items format itemPrice into it with the "0.00" pattern; edited
	 * items read it back from the stored row's Price0 key. It becomes the third field of the item
	 * summary line.
	 */
	public String priceText;
	public String reorder;
	public String timePeriodId,titleVisible,logoVisible,bodyFontAsset;
	public String buttonFontAsset;
	public Typeface buttonTypeface;
	public TextView headerText,quantityText;
	public ArrayList<MenuItem2> menuItems = new ArrayList<MenuItem2>();
	/**
	 * Committed picks across all pages. Radio picks enter directly from onOptionsReady and
	 * checkbox picks enter only when Continue moves pendingOptions in. onItemChosen removes
	 * entries, and SubmitOrderTask turns the whole list into the cart entry.
	 */
	public ArrayList<OptionItem2> selectedOptions = new ArrayList<OptionItem2>();
	/**
	 * Checkbox picks of the current page that onOptionsReady reported but that are not yet
	 * committed. Continue validates against this list and moves it into selectedOptions. Add to
	 * Bag replaces it with an empty list before submitting, so pending picks are not stored.
	 */
	public ArrayList<OptionItem2> pendingOptions=new ArrayList<OptionItem2>();
	/**
	 * Both are replaced by every onOptionsReady call that carries at least one pick; an empty call
	 * returns before reaching them.
	 */
	public List<OptionRow> choicesList;
	public List<String> selectedOptionNames;
	/**
	 * Cart index of the entry being edited when the form is "Order". Every per-index lookup in
	 * onCreate and every set*At call in SubmitOrderTask uses it. The intent default is 0.
	 */
	public int itemPosition;
	/**
	 * Child-choice widgets that belong to selected options. onItemChosen and onOptionsReady
	 * uncheck and remove the entries whose parent choice id matches an option being dropped.
	 */
	public ArrayList<OptionItem> selectedChoices = new ArrayList<OptionItem>();
	/**
	 * Child option rows whose childChoices array was non-empty, appended while the options
	 * response is parsed. SubmitOrderTask matches their ParentChoiceId against the choice ids of
	 * picks that have children.
	 */
	public ArrayList<HashMap<String, String>> childChoices = new ArrayList<HashMap<String, String>>();
	/**
	 * For an edited entry this starts as a copy of the stored pricing map. SubmitOrderTask clears
	 * it and refills it from menuItems before writing it back with setPricingMapAt.
	 */
	public HashMap<String, MenuItem2> choicesByItem = new HashMap<String, MenuItem2>();
	/**
	 * Copies of the store's name, price and quantity lists. A fresh start fills the first three,
	 * and onPostExecute refreshes all four and sends them to SubmitOrder.
	 */
	public ArrayList<String> selectedNames = new ArrayList<String>();
	public ArrayList<String> selectedPrices = new ArrayList<String>();
	public ArrayList<String> selectedQuantities = new ArrayList<String>();
	public ArrayList<String> selectedIds = new ArrayList<String>();
	public ArrayList<String> selectedLabels=new ArrayList<String>();
	/**
	 * Comma-separated lines for the item and each chosen choice, rebuilt on every submit and
	 * stored with setOrderSummaryAt. selectedLabels holds the matching getParams values, which are
	 * stored with setGroupAt.
	 */
	public ArrayList<String> orderSummaries=new ArrayList<String>();
	/**
	 * Grouped cart items of the edited entry, written back unchanged with setGroupedItemAt. A new
	 * item keeps the empty map.
	 */
	public HashMap<String, List<CartItem>> optionsByItem=new HashMap<String, List<CartItem>>();
	/**
	 * itemMap is the item's detail row, with keys MenuId, CategoryId, Price0, ThumbnailURL,
	 * RecipeExist, VideoLinkURL and ItemName. selectedItemMap is the summary row copied from the
	 * edited entry. SubmitOrderTask writes both back.
	 */
	public HashMap<String, String> itemMap=new HashMap<String, String>(),selectedItemMap=new HashMap<String, String>();
	/**
	 * Maps a choice id to a one-item list holding the top-level pick for it. SubmitOrderTask
	 * rebuilds it on each submit and adds up its prices.
	 */
	public HashMap<String, ArrayList<OptionItem2>> grandparentChoices=new HashMap<String, ArrayList<OptionItem2>>();
	/**
	 * Maps the choice id of a pick that has children to the child option rows found for it.
	 * SubmitOrderTask rebuilds it on each submit.
	 */
	public HashMap<String, ArrayList<HashMap<String,String>>> parentChoices=new HashMap<String, ArrayList<HashMap<String,String>>>();
	/**
	 * Maps a child option id to the single child-level pick for it. SubmitOrderTask rebuilds it
	 * and adds its prices to the total.
	 */
	public HashMap<String, ArrayList<OptionItem2>> childChoicesByOption=new HashMap<String, ArrayList<OptionItem2>>();
	/**
	 * Per-index lists mirrored from MenuDataStore. A fresh start takes them from the store's
	 * getters; a restore reads them from the bundle and writes each element back slot by slot.
	 * onSaveInstanceState stores them again.
	 */
	public ArrayList<HashMap<String, ArrayList<OptionItem2>>> grandparentChoicesNew=new ArrayList<HashMap<String, ArrayList<OptionItem2>>>();
	public ArrayList<HashMap<String, ArrayList<HashMap<String,String>>>> parentChoicesNew=new ArrayList<HashMap<String, ArrayList<HashMap<String,String>>>>();
	public ArrayList<HashMap<String, ArrayList<OptionItem2>>> childChoicesNew=new ArrayList<HashMap<String, ArrayList<OptionItem2>>>();
	public HashMap<String, ArrayList<StoredValue>> parentChoiceMap=new HashMap<String, ArrayList<StoredValue>>();
	public HashMap<String, ArrayList<ReportEntry>> childChoiceMap=new HashMap<String, ArrayList<ReportEntry>>();
	/**
	 * Pricing extras stored with the cart entry: quantityPerUnit goes through setDateAt, priceType
	 * through setCategoryAt and unitType through setImageAt. The edit path reads getDates at
	 * itemPosition back as the per-unit multiplier of the line price.
	 */
	public String priceType;
	public String unitType;
	public String quantityPerUnit;
	/**
	 * These are copied from the edited entry in onCreate and written back unchanged by
	 * SubmitOrderTask. They stay empty for a new item.
	 */
	public HashMap<String, ThemeSettings> variationMap=new HashMap<String, ThemeSettings>();
	public HashMap<String, ArrayList<CartItem>> choiceMap=new HashMap<String, ArrayList<CartItem>>();
	/**
	 * One-element list holding itemMap. Every fragment receives it under the SelectedItemslist
	 * key.
	 */
	public ArrayList<HashMap<String, String>> sessionRows;
	public ArrayList<HashMap<String, String>> selectedItemList=new ArrayList<HashMap<String, String>>();
	/**
	 * One row per pager page, keyed by the option field names. setGetImageAPI builds it and hands
	 * the same list object to pagerAdapter, so rows the combo and review handlers append through
	 * the adapter also appear here. It is null until the response has been parsed.
	 */
	public ArrayList<HashMap<String, String>> optionRows;
	/**
	 * Maps a choice id to the child option rows listed under that choice; it is filled while
	 * parsing. The second Continue button and onOptionsReady use it to find the combo pages that
	 * follow a pick.
	 */
	public HashMap<String, ArrayList<HashMap<String, String>>> childChoicesByParent=new HashMap<String, ArrayList<HashMap<String,String>>>();
	public ArrayList<HashMap<String, ArrayList<CartItem>>> grandparentChoicesByMenu=new ArrayList<HashMap<String, ArrayList<CartItem>>>();
	public ArrayList<HashMap<String, ThemeSettings>> itemVariations=new ArrayList<HashMap<String, ThemeSettings>>();
	public ArrayList<HashMap<String, ArrayList<StoredValue>>> parentChoicesByMenu=new ArrayList<HashMap<String, ArrayList<StoredValue>>>();
	public ArrayList<HashMap<String, ArrayList<ReportEntry>>> childChoicesByMenu=new ArrayList<HashMap<String, ArrayList<ReportEntry>>>();
	public ArrayList<HashMap<String,String>> optionChoiceStrings=new ArrayList<HashMap<String,String>>();
	public ArrayList<HashMap<String, List<CartItem>>> optionChoices=new ArrayList<HashMap<String,List<CartItem>>>();
	public ArrayList<List<CartItem>> selectedChoiceLists = new ArrayList<List<CartItem>>();
	public ArrayList<List<String>> selectedChoiceIds = new ArrayList<List<String>>();
	public ArrayList<List<String>> selectedOptionIds = new ArrayList<List<String>>();
	/**
	 * Option ids reported through onOptionIdAdded, kept in arrival order with duplicates.
	 */
	public List<String> addedOptionIds=new ArrayList<String>();
	/**
	 * Entry and id lists written back by SubmitOrderTask. Both end up empty, because each onCreate
	 * branch assigns new empty lists after any copy.
	 */
	public List<CartItem> optionList;
	public List<String> optionIdList;
	/**
	 * Notes-list slot of the edited entry, written back with setNotesListAt. It stays empty for a
	 * new item.
	 */
	public List<String> choiceIds=new ArrayList<String>();
	/**
	 * Maps a child option id to its grandchild choice rows; it is filled while parsing. When combo
	 * pages are added it is handed to the adapter as its childChoicesByParent.
	 */
	public HashMap<String,ArrayList<HashMap<String,String>>> childChoicesByOptionId=new HashMap<String,ArrayList<HashMap<String,String>>>();
	/**
	 * Instance handle on the cart store. Reads such as getPrices and getUrl go through it, while
	 * most per-index writes go through MenuDataStore's static methods.
	 */
	public MenuDataStore orderSession;
	/**
	 * Null until setGetImageAPI has parsed a non-empty response. Every navigation handler calls
	 * through it, so those buttons rely on the options having loaded.
	 */
	public OptionsPagerAdapter pagerAdapter;
	/**
	 * Button bars, of which the handlers show one at a time: zero for page 0, first for page 1 and
	 * the review page, second for the middle combo pages, and last-but-one for page 4 of the combo
	 * path.
	 */
	public LinearLayout firstPositionLayout,lastButOnePositionLayout,zeroPositionLayout,secondPositionLayout;
	public Button plusButton,minusButton,continueButton,addToBagButton,comboButton,secondContinueButton,reviewButton;

	/**
	 * Android creates activities through this no-argument constructor; all setup happens in
	 * onCreate.
	 */
	public MenuListsOptionsActivity() {

	}
	/**
	 * Static, so the values are shared by every instance and survive this one. orderItemCount is
	 * the number of base option rows and is set after parsing. comboItemCount is the row count
	 * after combo pages were appended, and it is set only by the second Continue button. Review
	 * trims pages against it.
	 */
	public static int orderItemCount,comboItemCount;

	/**
	 * Notified by the quantity buttons only while the current page is the review page and the
	 * field is non-null.
	 */
	public QuantityListener quantityListener;


	/**
	 * Callback for quantity changes on the review page; the argument is the new quantity text.
	 */
	public interface QuantityListener {
		void onQuantityChanged(String quantity);

	}




	/**
	 * The fields are filled before any styling, and the options request is sent last, because its
	 * response handler uses the views and fields prepared here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (getSupportActionBar() != null) getSupportActionBar().hide();
		setContentView(R.layout.menu_list_options_activity);

		// Lifts StrictMode's thread checks, so disk and network work on the main thread is not
		// flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// A new store object per activity; the cart data itself is reached through MenuDataStore's
		// static lists.
		orderSession = new MenuDataStore();

		BogoOfferDbHelper eoDB =new BogoOfferDbHelper(MenuListsOptionsActivity.this);
		Intent intent = getIntent();
		ArrayList<String> itemNames = MenuDataStore.tags;

		// A restore reads the scalar fields back from the bundle, then writes every saved
		// per-index list back into MenuDataStore at the same positions.
		if(savedInstanceState != null)
		{
			companyName = savedInstanceState.getString("CompanyName");
			appName = savedInstanceState.getString("AppName");
			userId = savedInstanceState.getString("UserId");
			firstName = savedInstanceState.getString("FirstName");
			lastName= savedInstanceState.getString("LastName");
			userEmail = savedInstanceState.getString("UserEmail");
			addressId= savedInstanceState.getString("AddressId");
			employeeUserId = savedInstanceState.getString("EMPLOYEEUSERID");
			employeeMailId = savedInstanceState.getString("EMPLOYEEMAILID");
			employeeName = savedInstanceState.getString("EMPLOYEENAME");
			employeeAddrId = savedInstanceState.getString("EMPLOYEEADDRID");
			logo = savedInstanceState.getString("Logo");
			AppSettings.instance();
			reorder = savedInstanceState.getString("REORDER");
			// "Name" is read into menuName, read again, and read into itemName as well.
			// onSaveInstanceState writes that key twice and the itemName write comes last, so both
			// fields get itemName here.
			menuName = savedInstanceState.getString("Name");
			comboButtonIdHolder = savedInstanceState.getString("Id");
			categoryIdHolder = savedInstanceState.getString("CategoryId");

			menuName = savedInstanceState.getString("Name");
			comboButtonIdHolder = savedInstanceState.getString("Id");
			popularItem= savedInstanceState.getString("PopularItem");
			spicyItem= savedInstanceState.getString("SpicyItem");
			vegetarian=savedInstanceState.getString("Vegetarian");
			glutenFreeItem= savedInstanceState.getString("GlutenFreeItem");
			rawItem= savedInstanceState.getString("RawItem");
			itemName = savedInstanceState.getString("Name");
			itemDescription = savedInstanceState.getString("Description");
			itemPrice = savedInstanceState.getString("Price");
			thumbnailUrl = savedInstanceState.getString("ThumbnailURL");
			formType = savedInstanceState.getString("KEY_FORM");
			orderType = savedInstanceState.getString("OrderType");
			recipeExists = savedInstanceState.getString("RecipeExist");
			videoLinkUrl= savedInstanceState.getString("VideoLinkURL");

			timePeriodId = savedInstanceState.getString("TimePeriodId");
			viewOnly = savedInstanceState.getString("ViewOnly");
			startTime = savedInstanceState.getString("StartTime");
			endTime= savedInstanceState.getString("EndTime");
			timeValue = savedInstanceState.getString("TIMEVALUE");
			itemPosition = savedInstanceState.getInt("POSITION");
			itemPrice1 = savedInstanceState.getString("itemPrice1");
			noSalesTax = savedInstanceState.getString("NoSalesTax");
			customTax = savedInstanceState.getString("CustomTax");
			customTaxLabel = savedInstanceState.getString("CustomTaxLabel");
			// Quantity and PerQuantity are saved and restored only for the "Order" form, matching
			// onSaveInstanceState.
			if(formType!=null&&formType.equalsIgnoreCase("Order"))
			{
				quantity = savedInstanceState.getString("Quantity");
				perQuantity= savedInstanceState.getString("PerQuantity");	
			}

			ArrayList productMap1= (ArrayList) savedInstanceState.getSerializable("item_choices_details");
			optionChoiceStrings = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("optionschoicesstring");
			// Each restored list is written back element by element with set*At(i, …), so element
			// i of the saved list lands at cart index i. onSaveInstanceState writes every key read
			// in these loops.
			for(int i=0;i<optionChoiceStrings.size();i++)
			{
				MenuDataStore.setSummaryRowAt(i,optionChoiceStrings.get(i));
			}
			selectedItemList = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable(
					"SelectedItemslist");
			for(int s=0;s<selectedItemList.size();s++)
			{
				MenuDataStore.setDetailRowAt(s,selectedItemList.get(s));
			}
			itemVariations = (ArrayList<HashMap<String, ThemeSettings>>) savedInstanceState.getSerializable(
					"selected_itemvariations_by_menuid");
			for(int i=0;i<itemVariations.size();i++)
			{
				MenuDataStore.setMapRowAt(i,itemVariations.get(i));
			}
			grandparentChoicesByMenu = (ArrayList<HashMap<String, ArrayList<CartItem>>>) savedInstanceState.
					getSerializable("selected_grandparentchoices_by_menuid");
			for(int i=0;i<grandparentChoicesByMenu.size();i++)
			{
				MenuDataStore.setItemMapAt(i,grandparentChoicesByMenu.get(i));
			}
			parentChoicesByMenu = (ArrayList<HashMap<String, ArrayList<StoredValue>>>) savedInstanceState.
					getSerializable("selected_parentchoices_by_menuid");
			for(int i=0;i<parentChoicesByMenu.size();i++)
			{
				MenuDataStore.setSectionMapAt(i,parentChoicesByMenu.get(i));
			}
			childChoicesByMenu = (ArrayList<HashMap<String, ArrayList<ReportEntry>>>) savedInstanceState.
					getSerializable("selected_childchoices_by_menuid01");
			for(int i=0;i<childChoicesByMenu.size();i++)
			{
				MenuDataStore.setOptionMapAt(i,childChoicesByMenu.get(i));
			}
			grandparentChoicesNew = (ArrayList<HashMap<String, ArrayList<OptionItem2>>>) savedInstanceState.
					getSerializable("selected_grandparentchoices_by_menuid_new");
			for(int i=0;i<grandparentChoicesNew.size();i++)
			{
				MenuDataStore.setExtraMapAt(i,grandparentChoicesNew.get(i));
			}
			parentChoicesNew = (ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>>) 
					savedInstanceState.getSerializable("selected_parentchoices_by_menuid_new");
			for(int i=0;i<parentChoicesNew.size();i++)
			{
				MenuDataStore.setNestedMapAt(i,parentChoicesNew.get(i));
			}
			childChoicesNew = (ArrayList<HashMap<String, ArrayList<OptionItem2>>>) savedInstanceState.
					getSerializable("selected_childchoices_by_menuid01_new");
			for(int i=0;i<childChoicesNew.size();i++)
			{
				MenuDataStore.setChoiceMapAt(i,childChoicesNew.get(i));
			}
			optionChoices= (ArrayList<HashMap<String, List<CartItem>>>) savedInstanceState.getSerializable("optionschoices");
			for(int i=0;i<optionChoices.size();i++)
			{
				MenuDataStore.setGroupedItemAt(i,optionChoices.get(i));
			}
			selectedChoiceLists=(ArrayList<List<CartItem>>) savedInstanceState.getSerializable("selected_choices");
			for(int i=0;i<selectedChoiceLists.size();i++)
			{
				MenuDataStore.setEntryListAt(i,selectedChoiceLists.get(i));
			}
			selectedChoiceIds=(ArrayList<List<String>>) savedInstanceState.getSerializable("selected_choiceids");
			for(int i=0;i<selectedChoiceIds.size();i++)
			{
				MenuDataStore.setLineAt(i,selectedChoiceIds.get(i));
			}
			selectedOptionIds=(ArrayList<List<String>>) savedInstanceState.getSerializable("selectedoptionids");
			for(int i=0;i<selectedOptionIds.size();i++)
			{
				MenuDataStore.setNotesListAt(i,selectedOptionIds.get(i));
			}
			ArrayList<HashMap<String, String>> instructionList = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("instruction");
			for(int r=0;r<instructionList.size();r++)
			{
				MenuDataStore.setRowAt(r,instructionList.get(r));
			}
			// The cart lists are refilled only when the store's price list is empty, so a store
			// that still holds entries keeps them as they are.
			if(orderSession.getPrices().isEmpty())
			{
				// The keys pair crosswise with the store's lists exactly as onSaveInstanceState
				// wrote them: "itemprice" feeds addTitles, "itemName" feeds addPrices and
				// "quantity" feeds addDescriptions. Changing a key on one side needs the same
				// change on the other.
				ArrayList<String> orderList = (ArrayList<String>) 
						savedInstanceState.getSerializable(
								"StartTimeCart");
				ArrayList<String> notes = (ArrayList<String>) savedInstanceState.getSerializable(
						"EndTimeCart");
				ArrayList<String> itemprice = (ArrayList<String>) savedInstanceState.getSerializable(
						"itemprice");
				ArrayList<String> itemName = (ArrayList<String>) savedInstanceState.getSerializable(
						"itemName");
				ArrayList<String> itempid = (ArrayList<String>) savedInstanceState.getSerializable(
						"itempid");
				ArrayList<String> quantity = (ArrayList<String>) savedInstanceState.getSerializable(
						"quantity");
				ArrayList<String> itemdesc = (ArrayList<String>) savedInstanceState.getSerializable(
						"itemdesc");
				ArrayList<String> imagetext = (ArrayList<String>) savedInstanceState.getSerializable(
						"imagetext");
				ArrayList<String> Oprice =
						(ArrayList<String>) savedInstanceState.getSerializable(
								"Oprice");
				// The remarks list was saved under the lowercase "timePeriodId". Bundle keys are
				// case-sensitive, so it does not collide with the scalar "TimePeriodId".
				ArrayList<String> remarks =
						(ArrayList<String>) savedInstanceState.getSerializable(
								"timePeriodId");


				ArrayList<ArrayList<String>> itemDetails = (ArrayList<ArrayList<String>>) savedInstanceState.getSerializable("item_details");
				ArrayList itemChoiceDetails = (ArrayList) savedInstanceState.getSerializable("item_choices_details");



				orderSession.addTags(orderList);
				orderSession.addNotes(notes);
				orderSession.addTitles(itemprice);
				orderSession.addPrices(itemName);
				orderSession.addCodes(itempid);
				orderSession.addDescriptions(quantity);
				orderSession.addBrands(itemdesc);
				orderSession.addSizes(imagetext);
				orderSession.addUrls(Oprice);
				orderSession.addRemarks(remarks);



				orderSession.addGroups(itemDetails);
				orderSession.addItemLists(itemChoiceDetails);

			}
		}
		else
		{
			pageName = intent.getStringExtra("PageName");
			companyName = intent.getStringExtra("CompanyName");
			userId = intent.getStringExtra("UserId");
			firstName = intent.getStringExtra("FirstName");
			lastName= intent.getStringExtra("LastName");
			userEmail = intent.getStringExtra("UserEmail");
			addressId= intent.getStringExtra("AddressId");
			employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
			employeeMailId = intent.getStringExtra("EMPLOYEEMAILID");
			employeeName = intent.getStringExtra("EMPLOYEENAME");
			employeeAddrId = intent.getStringExtra("EMPLOYEEADDRID");
			companyId = intent.getStringExtra("KEY_COMPANYID");
			logo = intent.getStringExtra("Logo");
			appId= intent.getStringExtra("AppId");
			bgColor= intent.getStringExtra("bgColor");
			foreColour= intent.getStringExtra("ForeColour");
			headerTextColor= intent.getStringExtra("HeaderTextColor");
			popularItem= intent.getStringExtra("PopularItem");
			spicyItem= intent.getStringExtra("SpicyItem");
			vegetarian=intent.getStringExtra("Vegetarian");
			glutenFreeItem= intent.getStringExtra("GlutenFreeItem");
			rawItem= intent.getStringExtra("RawItem");


			fontSize= intent.getStringExtra("FontSize");
			bodyFontStyle= intent.getStringExtra("FontStyle");
			fontWeight= intent.getStringExtra("FontWeight");
			buttonFontSize= intent.getStringExtra("ButtonFontSize");
			buttonFontStyle= intent.getStringExtra("ButtonFontStyle");
			buttonFontWeight= intent.getStringExtra("ButtonFontWeight");
			headerFontSize= intent.getStringExtra("HeaderFontSize");
			headerFontStyle= intent.getStringExtra("HeaderFontStyle");
			headerFontWeight= intent.getStringExtra("HeaderFontWeight");
			locationId=intent.getStringExtra("LocationId");
			logoVisible=intent.getStringExtra("LogoVisible");
			titleVisible=intent.getStringExtra("TitleVisible");
			appName = intent.getStringExtra("AppName");
			buttonTextColor= intent.getStringExtra("ButtonTextColor");
			tabColor= intent.getStringExtra("TabColor");
			intent.getStringExtra("PageId");
			menuName = intent.getStringExtra("Name");
			comboButtonIdHolder = intent.getStringExtra("Id");
			categoryIdHolder = intent.getStringExtra("CategoryId");
			viewOnly = intent.getStringExtra("ViewOnly");
			itemName = intent.getStringExtra("Name");
			itemDescription = intent.getStringExtra("Description");
			itemPrice = intent.getStringExtra("Price");
			thumbnailUrl = intent.getStringExtra("ThumbnailURL");
			timePeriodId= intent.getStringExtra("TimePeriodId");
			formType = intent.getStringExtra("KEY_FORM");
			intent.getStringExtra("BOGO_EDIT");
			reorder = intent.getStringExtra("REORDER");
			itemPosition = intent.getIntExtra("POSITION",0);
			startTime = intent.getStringExtra("StartTime");
			endTime= intent.getStringExtra("EndTime");
			timeValue = intent.getStringExtra("TIMEVALUE");
			recipeExists = intent.getStringExtra("RecipeExist");
			videoLinkUrl= intent.getStringExtra("VideoLinkURL");
			AppSettings.instance();
			intent.getStringExtra("Quantity_NORMAL");
			quantityPerUnit = intent.getStringExtra("Quantity_PERUNIT");
			priceType= intent.getStringExtra("PriceType");
			unitType= intent.getStringExtra("UnitType");
			noSalesTax = intent.getStringExtra("NoSalesTax");
			customTax = intent.getStringExtra("CustomTax");
			customTaxLabel = intent.getStringExtra("CustomTaxLabel");
			itemPrice1 = intent.getStringExtra("itemPrice1");
			instructionEdit = intent.getStringExtra("instruction_edit1");
			// The "ItemName" extra overrides the "Name" value read into itemName above; if it is
			// absent, itemName becomes null.
			itemName = intent.getStringExtra("ItemName");
			// The order type comes from the ORDERTYPE preferences, with "Dummy" as the fallback,
			// rather than from the intent.
			SharedPreferences orderTypePrefs=getSharedPreferences("ORDERTYPE",
					MODE_PRIVATE);
			orderType = orderTypePrefs.getString(
					"ORDERTYPE", "Dummy");
			if(formType!=null&&formType.equalsIgnoreCase("Order"))
			{
				quantity = intent.getStringExtra(
						"Quantity");
				perQuantity= intent.getStringExtra(
						"PerQuantity");	
			}
			// Copies of the store's name, price and quantity lists are taken at start time.
			ArrayList<String> selectedItems = orderSession
					.getPrices();
			selectedNames= new ArrayList<String>(selectedItems);
			selectedItems = orderSession
					.getTitles();
			selectedPrices= new ArrayList<String>(selectedItems);
			selectedItems = orderSession
					.getDescriptionItems();
			selectedQuantities= new ArrayList<String>(selectedItems);
			selectedItems = orderSession
					.getCodes();
			new ArrayList<String>(selectedItems);
			selectedItems = orderSession
					.getRemarks();
			new ArrayList<String>(selectedItems);
			// The per-index lists are taken from MenuDataStore, so a later onSaveInstanceState
			// writes what the store holds now.
			optionChoiceStrings = MenuDataStore.getSummaryRows();
			selectedItemList = MenuDataStore.getDetailRows();
			itemVariations = MenuDataStore.getMapRows();
			grandparentChoicesByMenu = MenuDataStore.getItemMaps();
			parentChoicesByMenu = MenuDataStore.getSectionMaps();
			childChoicesByMenu = MenuDataStore.getOptionMaps();
			grandparentChoicesNew = MenuDataStore.getExtraMaps();
			parentChoicesNew = MenuDataStore.getNestedMaps();
			childChoicesNew = MenuDataStore.getChoiceMaps();
			selectedChoiceLists=MenuDataStore.getEntryLists();
			selectedChoiceIds= MenuDataStore.getLines();
			selectedOptionIds=MenuDataStore.getNotesLists();
			optionChoices = MenuDataStore.getGroupedItems();
		}
		// The page style preferences override the colours and fonts read from the intent. An empty
		// string is the "not set" marker that every styling check below tests for.
		SharedPreferences settings = getSharedPreferences(
				"PageStyles",
				MODE_PRIVATE);
		bgColor = settings.getString("PageStylesBackgroundColor", "");
		settings.getString("PageStylesBackgroundImageUrl", "");
		bodyFontStyle = settings.getString("PageStylesBodyFont", "");
		foreColour = settings.getString("PageStylesBodyTextColor","");
		tabColor = settings.getString("PageStylesButtonColor","");
		buttonHighlightColor= settings.getString("PageStylesButtonHighlightColor","");
		buttonOpacity= settings.getString("PageStylesButtonOpacity","");
		buttonShadowColor= settings.getString("PageStylesButtonShadowColor","");
		buttonTextColor = settings.getString("PageStylesButtonTextColor","");
		buttonFontStyle = settings.getString("PageStylesButtonTextFont","");
		showTitle = settings.getString("PageStylesShowTitle",""); 
		headerTextColor = settings.getString("PageStylesTextColor", "");
		navigationBarColor = settings.getString("PageStylesTitleBarColor","");
		headerFontStyle = settings.getString("PageStylesTitleBarFont","");

		SharedPreferences currencies = getSharedPreferences(
				"RestaurantCurrency" ,
				MODE_PRIVATE);
		// "$" is used when no currency symbol is stored.
		currencySymbol = currencies.getString("Currency", "$");
		SharedPreferences loginPrefs = getSharedPreferences(
				"Homesettings",
				MODE_PRIVATE);

		// The app and company ids in "Homesettings" replace the values read from the extras.
		appId = loginPrefs.getString("AppId", "");
		companyId = loginPrefs.getString("CompanyId", "");

		SharedPreferences preferences = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
		locationId =preferences .getString("locationid", "");
		// A null form type becomes a single space, so the equalsIgnoreCase checks below run
		// safely. Any value other than "Order" takes the new-item branch.
		if(formType==null)
		{
			formType=" ";
		}
		// Edit mode: each per-index structure of the entry at itemPosition is loaded. The maps are
		// wrapped in new HashMaps, so edits here change stored maps only when SubmitOrderTask
		// writes them back; those are shallow copies, so the inner lists are still shared.
		if(formType.equalsIgnoreCase("Order"))
		{
			List<CartItem> cartTags=MenuDataStore.getEntryLists().get(itemPosition);
			optionList= new ArrayList<CartItem>(cartTags);
			List<String> itemIds=MenuDataStore.getLines().get(itemPosition);
			optionIdList= new ArrayList<String>(itemIds);
			// choiceIds and optionsByItem are kept as the getters return them, without the HashMap
			// copy used for the other maps.
			choiceIds=MenuDataStore.getNotesLists().get(itemPosition);
			optionsByItem=MenuDataStore.getGroupedItems().get(itemPosition);
			itemMap = MenuDataStore.getDetailRows().get(itemPosition);
			itemMap=new HashMap<String, String>(itemMap);
			sessionRows=new ArrayList<HashMap<String,String>>();
			sessionRows.add(itemMap);
			selectedItemMap=new HashMap<String, String>(MenuDataStore.getSummaryRows().get(itemPosition));
			variationMap=MenuDataStore.getMapRows().get(itemPosition);
			variationMap=new HashMap<String, ThemeSettings>(variationMap);
			choiceMap=MenuDataStore.getItemMaps().get(itemPosition);
			choiceMap=new HashMap<String, ArrayList<CartItem>>(choiceMap);
			choicesByItem=MenuDataStore.getPricingMaps().get(itemPosition);
			choicesByItem=new HashMap<String, MenuItem2>(choicesByItem);
			parentChoiceMap=MenuDataStore.getSectionMaps().get(itemPosition);
			parentChoiceMap=new HashMap<String, ArrayList<StoredValue>>(parentChoiceMap);
			childChoiceMap=MenuDataStore.getOptionMaps().get(itemPosition);
			childChoiceMap=new HashMap<String, ArrayList<ReportEntry>>(childChoiceMap);

			grandparentChoices=MenuDataStore.getExtraMaps().get(itemPosition);
			grandparentChoices=new HashMap<String, ArrayList<OptionItem2>>(grandparentChoices);

			parentChoices=MenuDataStore.getNestedMaps().get(itemPosition);
			parentChoices=new HashMap<String, ArrayList<HashMap<String, String>>>(parentChoices);
			childChoicesByOption=MenuDataStore.getChoiceMaps().get(itemPosition);
			childChoicesByOption=new HashMap<String, ArrayList<OptionItem2>>(childChoicesByOption);

			// The entry and id lists are replaced by empty ones, so the submit writes empty lists
			// at this index.
			optionList=new ArrayList<CartItem>();
			optionIdList = new ArrayList<String>();

			// These keys are the ones the new-item branch puts into itemMap, so an edited entry
			// gets back the price text, media links, category and name stored when it was first
			// added.
			priceText = itemMap.get("Price0");
			thumbnailUrl=itemMap.get("ThumbnailURL");
			recipeExists=itemMap.get("RecipeExist");
			videoLinkUrl= itemMap.get("VideoLinkURL");
			categoryIdHolder=itemMap.get("CategoryId");
			itemName= itemMap.get("ItemName");
			// The stored url slot holds String.valueOf(unitPrice) from the previous submit; a
			// non-numeric value throws NumberFormatException here.
			unitPrice = Double.parseDouble(orderSession.getUrl(itemPosition));
			Double itemPrice;
			// With a per-unit multiplier the line price is unitPrice × multiplier × quantity,
			// otherwise unitPrice × quantity. Example: unitPrice 4.5, quantity "2" and multiplier
			// "3" give 27.0, while a multiplier of "0" gives 9.0. Both strings must be integer
			// text.
			String itemQuantity1 = orderSession.getDescriptionItems().get(itemPosition);
			String perQuantity1 = MenuDataStore.getDates().get(itemPosition);
			if(!TextUtils.isEmpty(perQuantity1)&&!perQuantity1.equalsIgnoreCase("0"))
			{
				double qty = Integer.parseInt(itemQuantity1);
				int perQuantity2 = Integer.parseInt(perQuantity1);
				itemPrice = unitPrice*perQuantity2*qty;
				Integer.parseInt(itemQuantity1);
			}else
			{
				int qty = Integer.parseInt(itemQuantity1);
				itemPrice = qty*unitPrice;

			}

			DecimalFormatFactory.createDecimalFormat("0.00",2).format(Double.valueOf(itemPrice.doubleValue()));
			if(MenuDataStore.getRows().size()!=0)
			{
				HashMap<String, String> rows=MenuDataStore.getRows().get(itemPosition);
				rows=new HashMap<String, String>(rows);

				if(rows.get(comboButtonIdHolder)!=null)
				{
					TextUtils.isEmpty(rows.get(comboButtonIdHolder));
				}
			}
		}
		else
		{
			// New item: fresh empty lists, and an empty price counts as "0.00".
			optionList = new ArrayList<CartItem>();
			sessionRows=new ArrayList<HashMap<String, String>>();
			optionIdList = new ArrayList<String>();


			if(itemPrice.equalsIgnoreCase(""))
				itemPrice = "0.00";
			// The price text is formatted with the "0.00" pattern and stored under Price0, where
			// the edit path finds it later.
			priceText =  DecimalFormatFactory.createDecimalFormat("0.00",2).format(Double.valueOf(itemPrice));
			// This row is the item's detail row. The edit branch reads the same keys back when the
			// entry is opened again.
			itemMap.put("MenuId", comboButtonIdHolder);
			itemMap.put("CategoryId", categoryIdHolder);
			itemMap.put("Price0", priceText);
			itemMap.put("ThumbnailURL", thumbnailUrl);
			itemMap.put("RecipeExist", recipeExists);
			itemMap.put("VideoLinkURL", videoLinkUrl);
			itemMap.put("ItemName", itemName);
			sessionRows.add(itemMap);
			// unitPrice starts at 0.0, so after this line it equals the parsed priceText.
			unitPrice = Double.parseDouble(priceText) + unitPrice;
			selectedOptions=new ArrayList<OptionItem2>();

		}


		continueButton=(Button)findViewById(R.id.Continue);
		addToBagButton=(Button)findViewById(R.id.AddtoBag);
		comboButton=(Button)findViewById(R.id.Make_it_a_combo);
		viewPager=(ViewPager)findViewById(R.id.viewpager);
		plusButton=(Button)findViewById(R.id.image_plus);
		minusButton=(Button)findViewById(R.id.image_minus);
		secondContinueButton = (Button)findViewById(R.id.Second_Continue);
		reviewButton = (Button)findViewById(R.id.Review);
		// MenuColorssettings1 counts as configured when its "Length" is non-zero. Only then is
		// OptionBGColor used, with "#f2f2f2" both as the default and as the fallback for an empty
		// value.
		final SharedPreferences colorEditor = getSharedPreferences(
				"MenuColorssettings1",
				MODE_PRIVATE);
		String sectionBgColor = "#f2f2f2";


		int colorCount = colorEditor.getInt("Length", 0);
		if (colorCount != 0) {
			sectionBgColor = colorEditor.getString("OptionBGColor", "");
			colorEditor.getString("OptionTextColor","");

			if (sectionBgColor.equalsIgnoreCase("")) {
				sectionBgColor = "#f2f2f2";
			}
		}
		quantityText = (TextView)findViewById(R.id.edit_quant);
		zeroPositionLayout = (LinearLayout)findViewById(R.id.Zero_postion_layout);
		firstPositionLayout = (LinearLayout)findViewById(R.id.First_postion_layout);
		secondPositionLayout = (LinearLayout)findViewById(R.id.Second_postion_layout);
		lastButOnePositionLayout = (LinearLayout) findViewById(R.id.Last_but_one_postion_layout);
		// Color.parseColor throws IllegalArgumentException for text it cannot read, so every
		// stored colour must be a valid colour string.
		zeroPositionLayout.setBackgroundColor(Color.parseColor(sectionBgColor));
		firstPositionLayout.setBackgroundColor(Color.parseColor(sectionBgColor));
		secondPositionLayout.setBackgroundColor(Color.parseColor(sectionBgColor));
		lastButOnePositionLayout.setBackgroundColor(Color.parseColor(sectionBgColor));
		viewPager.setBackgroundColor(Color.parseColor(sectionBgColor));
		// Custom button styling applies only when a button colour is configured; otherwise the
		// layout's own look stays.
		if(!tabColor.equalsIgnoreCase(""))
		{
			if (!buttonTextColor.equalsIgnoreCase("")) plusButton.setTextColor(Color.parseColor(buttonTextColor));
			if (!buttonTextColor.equalsIgnoreCase("")) minusButton.setTextColor(Color.parseColor(buttonTextColor));

			// This call's result is discarded. A non-numeric opacity still throws
			// NumberFormatException here, before the null/empty guard below is reached.
			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			plusButton.setBackground(AppUtils
						.setBottomCornerRoundRadius(tabColor,
								buttonShadowColor, 8));
			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			minusButton.setBackground(AppUtils.
						setTopCornerRoundRadius(tabColor,
								buttonShadowColor, 8));
			// The quantity box gets a white fill and a 2-pixel stroke in the button colour. The
			// textview_bg_text resource must inflate to a GradientDrawable for the cast to work.
			int strokeWidth =2,strokeColor = Color.parseColor(tabColor);
			quantityText.setBackgroundResource(R.drawable.textview_bg_text);
			GradientDrawable gd = (GradientDrawable)quantityText.getBackground();
			gd.setColor(Color.WHITE);
			gd.setStroke(strokeWidth, strokeColor);



			// fadeButton gets the same value as start and end, which keeps each button at the
			// configured opacity.
			if(buttonOpacity!=null&&!buttonOpacity.equalsIgnoreCase("")) {
				Float b1= Float.parseFloat(buttonOpacity);
				AnimationHelper.fadeButton(b1, b1, true, plusButton);
				Float b2= Float.parseFloat(buttonOpacity);
				AnimationHelper.fadeButton(b2, b2, true, minusButton);
			}

		}

		// ACTION_DOWN swaps in the highlight drawable. CANCEL and UP restore the normal drawable
		// and text colour and reapply the opacity with a fixed AlphaAnimation whose fillAfter
		// keeps it.
		plusButton.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					plusButton.setBackground(AppUtils.setBottomCornerRoundHighLightRadius(tabColor, buttonHighlightColor, 8));
				}

				else if ( event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (!buttonTextColor.equalsIgnoreCase("")) plusButton.setTextColor(Color.parseColor(buttonTextColor));

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					plusButton.setBackground(AppUtils
							.setBottomCornerRoundRadius(tabColor,
									buttonShadowColor, 8));

					if(buttonOpacity!=null&&!buttonOpacity.equalsIgnoreCase("")) {
						Float b= Float.parseFloat(buttonOpacity);
						AlphaAnimation alpha =new AlphaAnimation(b,b);
						alpha.setFillAfter(true); //This is making it stick;
						plusButton.startAnimation(alpha);
					}
				}
				else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (!buttonTextColor.equalsIgnoreCase("")) plusButton.setTextColor(Color.parseColor(buttonTextColor));

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					plusButton.setBackground(AppUtils
							.setBottomCornerRoundRadius(tabColor,
									buttonShadowColor, 8));
					if(buttonOpacity!=null&&!buttonOpacity.equalsIgnoreCase("")) {
						Float b= Float.parseFloat(buttonOpacity);
						AlphaAnimation alpha =new AlphaAnimation(b,b);
						alpha.setFillAfter(true); //This is making it stick;
						plusButton.startAnimation(alpha);
					}

				}
				// Returning false leaves the event unconsumed, so the button's click listener
				// still runs after this styling.
				return false;
			}
		});

		// Mirrors the plus button's touch handling with the top-rounded drawables.
		minusButton.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {


				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					minusButton.setBackground(AppUtils.setTopCornerRoundHighLightRadius(tabColor, buttonHighlightColor, 8));


				}

				else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (!buttonTextColor.equalsIgnoreCase("")) minusButton.setTextColor(Color.parseColor(buttonTextColor));

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					minusButton.setBackground(AppUtils
							.setTopCornerRoundRadius(tabColor,
									buttonShadowColor, 8));
					if(buttonOpacity!=null&&!buttonOpacity.equalsIgnoreCase("")) {
						Float b= Float.parseFloat(buttonOpacity);
						AlphaAnimation alpha =new AlphaAnimation(b,b);
						alpha.setFillAfter(true); //This is making it stick;
						minusButton.startAnimation(alpha);
					}
				}
				else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (!buttonTextColor.equalsIgnoreCase("")) minusButton.setTextColor(Color.parseColor(buttonTextColor));

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					minusButton.setBackground(AppUtils
							.setTopCornerRoundRadius(tabColor,
									buttonShadowColor, 8));


					if(buttonOpacity!=null&&!buttonOpacity.equalsIgnoreCase("")) {
						Float b= Float.parseFloat(buttonOpacity);
						AlphaAnimation alpha =new AlphaAnimation(b,b);
						alpha.setFillAfter(true); //This is making it stick;
						minusButton.startAnimation(alpha);
					}

				}
				return false;



			}
		});




		// On the review page the item is submitted directly. On any other page the current page's
		// picks are checked first, then pending checkbox picks are discarded and the item is
		// submitted.
		addToBagButton.setOnClickListener(new View.OnClickListener() {                                                                                                                       

			@Override                                                   
			public void onClick(View v) 
			{                                                                                
				int currentPositon=viewPager.getCurrentItem();
				HashMap<String, String> categorymap=optionRows.get(currentPositon);



				// The review page is recognised by the "Review" value its placeholder row carries
				// in ParentChoiceId.
				if(categorymap.get("ParentChoiceId").equalsIgnoreCase("Review"))
				{
					// Disabling the button stops a second task from being started by another tap;
					// onStart enables it again.
					addToBagButton.setEnabled(false);
					new SubmitOrderTask().execute();

				}
				else
				{
					// The page passes when a committed pick of type "Radio Buttons" has this
					// page's OptionId on a radio page, or when a MinSize of "0" shows up on a
					// CheckBoxes page, either on the page row or on a committed checkbox pick of
					// the same option.
					boolean radiobuttons=false;
					boolean categorycheck=false;
					for(int i=0;i<selectedOptions.size();i++)
					{
						if(selectedOptions.get(i).getSelectionType().equalsIgnoreCase("Radio Buttons")&&categorymap.get("MultipleSelections").equalsIgnoreCase("Radio Buttons"))
						{
							if(selectedOptions.get(i).getOptionId().equalsIgnoreCase(categorymap.get("OptionId")))
							{
								radiobuttons=true;
							}
						}

						else if(selectedOptions.get(i).getSelectionType().equalsIgnoreCase("CheckBoxes")&&categorymap.get("MultipleSelections").equalsIgnoreCase("CheckBoxes"))
						{
							if(selectedOptions.get(i).getOptionId().equalsIgnoreCase(categorymap.get("OptionId")))
							{
								if(selectedOptions.get(i).getMinSize().equalsIgnoreCase("0"))
									categorycheck=true;

							}
						}
					}

					// A CheckBoxes page whose MinSize is "0" passes even with nothing picked.
					// MaxSize is read but no check uses it.
					if(categorymap.get("MultipleSelections").equalsIgnoreCase("CheckBoxes"))
					{
						String minSize=categorymap.get("MinSize");
						String maxSize=categorymap.get("MaxSize");

						if(minSize.equalsIgnoreCase("0"))
							categorycheck=true;

					}

					// If neither flag is set, a dialog names the option and nothing is submitted.
					if(!radiobuttons&&!categorycheck)
					{
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MenuListsOptionsActivity.this);  
						alertDialogBuilder.setMessage("Please Select "+categorymap.get("OptionName")+" Options");  
						alertDialogBuilder.setPositiveButton("Ok",   

								new DialogInterface.OnClickListener() {  
							public void onClick(DialogInterface dialog,int which) {  
								dialog.dismiss();  
							}  
						});                              

						AlertDialog alertDialog = alertDialogBuilder.create();                    
						alertDialog.show(); 
					}
					else
					{
						addToBagButton.setEnabled(false);
						// Pending checkbox picks are dropped rather than committed before the
						// submit.
						pendingOptions=new ArrayList<OptionItem2>();
						new SubmitOrderTask().execute();
					}
				}


			}                                                           
		});  
		continueButton.setOnClickListener(new View.OnClickListener() 
		{                                                                                
			@Override                                                   
			public void onClick(View v) 
			{         
				// Continue checks pendingOptions, the picks the fragment reported for this page,
				// instead of selectedOptions; the rest of the rule matches Add to Bag.
				HashMap<String, String> categorymap=optionRows.get(viewPager.getCurrentItem());
				boolean radiobuttons=false;
				boolean categorycheck=false;
				for(int i=0;i<pendingOptions.size();i++)
				{
					if(pendingOptions.get(i).getSelectionType().equalsIgnoreCase("Radio Buttons")&&categorymap.get("MultipleSelections").equalsIgnoreCase("Radio Buttons"))
					{
						if(pendingOptions.get(i).getOptionId().equalsIgnoreCase(categorymap.get("OptionId")))
						{
							radiobuttons=true;
						}
					}

					else if(pendingOptions.get(i).getSelectionType().equalsIgnoreCase("CheckBoxes")&&categorymap.get("MultipleSelections").equalsIgnoreCase("CheckBoxes"))
					{
						if(pendingOptions.get(i).getOptionId().equalsIgnoreCase(categorymap.get("OptionId")))
						{
							if(pendingOptions.get(i).getMinSize().equalsIgnoreCase("0"))
								categorycheck=true;

						}

					}
				}

				if(categorymap.get("MultipleSelections").equalsIgnoreCase("CheckBoxes"))
				{
					String minSize=categorymap.get("MinSize");
					String maxSize=categorymap.get("MaxSize");

					if(minSize.equalsIgnoreCase("0"))
						categorycheck=true;


				}
				if(!radiobuttons&&!categorycheck)
				{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MenuListsOptionsActivity.this);  
					alertDialogBuilder.setMessage("Please Select "+categorymap.get("OptionName")+" Options");  
					alertDialogBuilder.setPositiveButton("Ok",   

							new DialogInterface.OnClickListener() {  
						public void onClick(DialogInterface dialog,int which) {  
							dialog.dismiss();  
						}  
					});  
					//Showing the alert dialog  
					AlertDialog alertDialog = alertDialogBuilder.create();                    
					alertDialog.setCancelable(false);  
					alertDialog.show();  

				}
				else
				{

					// On success the pending picks are committed, the pending list is emptied and
					// the pager moves one page forward.
					for(int i=0;i<pendingOptions.size();i++)
					{
						selectedOptions.add(pendingOptions.get(i));

					}
					pendingOptions=new ArrayList<OptionItem2>();

					// notifyDataSetChanged runs before the move, so the pager sees any pages added
					// to the shared rows.
					pagerAdapter.notifyDataSetChanged();
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1,true);
					int position=viewPager.getCurrentItem();
					if(position<=optionRows.size())
					{
						headerText.setText(optionRows.get(position).get("OptionName"));
					}



					// The bar is chosen by the new page. Page 0 shows the zero bar. Page 1 shows
					// the first bar and the combo button, which carries row 2's option name when
					// that row exists. Any later page shows the second bar.
					if(position==0)
					{
						zeroPositionLayout.setVisibility(View.VISIBLE);
						firstPositionLayout.setVisibility(View.GONE);
						secondPositionLayout.setVisibility(View.GONE);
						comboButton.setVisibility(View.GONE);
					}
					else if(position==1)
					{
						zeroPositionLayout.setVisibility(View.GONE);
						firstPositionLayout.setVisibility(View.VISIBLE);
						secondPositionLayout.setVisibility(View.GONE);
						if(optionRows.size()>2)
						{
							comboButton.setText(optionRows.get(2).get("OptionName"));
						}
						comboButton.setVisibility(View.VISIBLE);
					}
					else
					{
						// On the last page the method returns before the bars change, so they keep
						// their previous state.
						if(position==optionRows.size()-1)
						{
							return;
						}
						zeroPositionLayout.setVisibility(View.GONE);
						firstPositionLayout.setVisibility(View.GONE);
						comboButton.setVisibility(View.GONE);
						secondPositionLayout.setVisibility(View.VISIBLE);
					}
					lastButOnePositionLayout.setVisibility(View.GONE);
				}
			}     
		});  

		// Validates the current page against committed picks just like Add to Bag, then moves one
		// page forward.
		comboButton.setOnClickListener(new View.OnClickListener() 
		{                                                                                
			@Override                                                   
			public void onClick(View v) 
			{ 
				int currentPositon=viewPager.getCurrentItem();
				HashMap<String, String> categorymap=optionRows.get(currentPositon);
				boolean radiobuttons=false;
				boolean categorycheck=false;
				for(int i=0;i<selectedOptions.size();i++)
				{
					if(selectedOptions.get(i).getSelectionType().equalsIgnoreCase("Radio Buttons")&&categorymap.get("MultipleSelections").equalsIgnoreCase("Radio Buttons"))
					{
						if(selectedOptions.get(i).getOptionId().equalsIgnoreCase(categorymap.get("OptionId")))
						{
							radiobuttons=true;
						}
					}

					else if(selectedOptions.get(i).getSelectionType().equalsIgnoreCase("CheckBoxes")&&categorymap.get("MultipleSelections").equalsIgnoreCase("CheckBoxes"))
					{
						if(selectedOptions.get(i).getOptionId().equalsIgnoreCase(categorymap.get("OptionId")))
						{
							if(selectedOptions.get(i).getMinSize().equalsIgnoreCase("0"))
								categorycheck=true;

						}

					}
				}

				if(categorymap.get("MultipleSelections").equalsIgnoreCase("CheckBoxes"))
				{
					String minSize=categorymap.get("MinSize");
					String maxSize=categorymap.get("MaxSize");

					if(minSize.equalsIgnoreCase("0"))
						categorycheck=true;


				}
				if(!radiobuttons&&!categorycheck)
				{

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MenuListsOptionsActivity.this);  
					alertDialogBuilder.setMessage("Please Select "+categorymap.get("OptionName")+" Options");  
					alertDialogBuilder.setPositiveButton("Ok",   

							new DialogInterface.OnClickListener() {  
						public void onClick(DialogInterface dialog,int which) {  
							dialog.dismiss();  
						}  
					});  
					//Showing the alert dialog  
					AlertDialog alertDialog = alertDialogBuilder.create();                    
					alertDialog.setCancelable(false);  
					alertDialog.show();  

				}
				else{

					pagerAdapter.notifyDataSetChanged();
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1,true);
					int position=viewPager.getCurrentItem();
					// Arriving on page 2 hides every bar and sets the "Build Your Combo" header.
					// onOptionsReady shows a bar again once a pick is made on that page.
					if(position==2)
					{

						zeroPositionLayout.setVisibility(View.GONE);
						firstPositionLayout.setVisibility(View.GONE);
						comboButton.setVisibility(View.GONE);
						secondPositionLayout.setVisibility(View.GONE);





						lastButOnePositionLayout.setVisibility(View.GONE);
						headerText.setText("Build Your Combo");

					}

				}
			}  

		});  
		// After the same check as Add to Bag, this gathers the child option rows under every
		// committed pick whose choice has children. On page 2 it rebuilds the combo pages from
		// them, then moves forward.
		secondContinueButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int currentPositon=viewPager.getCurrentItem();
				HashMap<String, String> categorymap=optionRows.get(currentPositon);
				boolean radiobuttons=false;
				boolean categorycheck=false;
				for(int i=0;i<selectedOptions.size();i++)
				{
					if(selectedOptions.get(i).getSelectionType().equalsIgnoreCase("Radio Buttons")&&categorymap.get("MultipleSelections").equalsIgnoreCase("Radio Buttons"))
					{
						if(selectedOptions.get(i).getOptionId().equalsIgnoreCase(categorymap.get("OptionId")))
						{
							radiobuttons=true;
						}
					}

					else if(selectedOptions.get(i).getSelectionType().equalsIgnoreCase("CheckBoxes")&&categorymap.get("MultipleSelections").equalsIgnoreCase("CheckBoxes"))
					{
						if(selectedOptions.get(i).getOptionId().equalsIgnoreCase(categorymap.get("OptionId")))
						{
							if(selectedOptions.get(i).getMinSize().equalsIgnoreCase("0"))
								categorycheck=true;

						}

					}
				}

				if(categorymap.get("MultipleSelections").equalsIgnoreCase("CheckBoxes"))
				{
					String minSize=categorymap.get("MinSize");
					String maxSize=categorymap.get("MaxSize");

					if(minSize.equalsIgnoreCase("0"))
						categorycheck=true;


				}
				if(!radiobuttons&&!categorycheck)
				{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MenuListsOptionsActivity.this);  
					alertDialogBuilder.setMessage("Please Select "+categorymap.get("OptionName")+" Options");  
					alertDialogBuilder.setPositiveButton("Ok",   

							new DialogInterface.OnClickListener() {  
						public void onClick(DialogInterface dialog,int which) {  
							dialog.dismiss();  
						}  
					});  
					//Showing the alert dialog  
					AlertDialog alertDialog = alertDialogBuilder.create();                    
					alertDialog.setCancelable(false);  
					alertDialog.show();  

				}
				else
				{
					new ArrayList<OptionItem2>();
					ArrayList<HashMap<String,String>> rows=new ArrayList<HashMap<String,String>>();
					ArrayList<HashMap<String,String>> childRows=new ArrayList<HashMap<String,String>>();
					ArrayList<HashMap<String, String>> rows1;
					boolean adding=false;
					// childChoicesByParent is keyed by ChoiceId. Only rows whose ParentChoiceId
					// matches the pick are copied into new maps with the same 21 keys.
					for(int i=0;i<selectedOptions.size();i++)
					{
						rows1 = childChoicesByParent.get(selectedOptions.get(i).getChoiceId());
						if(rows1!=null&&rows1.size()!=0)
						{
							for(int j=0;j<rows1.size();j++)
							{
								if(rows1.get(j).get("ParentChoiceId").equalsIgnoreCase(selectedOptions.get(i).getChoiceId()))
								{
									HashMap<String, String> row=new HashMap<String, String>();
									row.put("Active",rows1.get(j).get("Active"));
									row.put("Chargable", rows1.get(j).get("Chargable"));
									row.put("ChoicesQuantity", rows1.get(j).get("ChoicesQuantity"));
									row.put("ChoicesSelection", rows1.get(j).get("ChoicesSelection"));
									row.put("FreeOptions", rows1.get(j).get("FreeOptions"));
									row.put("Id", rows1.get(j).get("Id"));
									row.put("ItemOptionOrder", rows1.get(j).get("ItemOptionOrder"));
									row.put("MaxSize", rows1.get(j).get("MaxSize"));
									row.put("MenuItemId", rows1.get(j).get("MenuItemId"));
									row.put("MinSize", rows1.get(j).get("MinSize"));
									row.put("MultipleSelections", rows1.get(j).get("MultipleSelections"));
									row.put("OptionId", rows1.get(j).get("OptionId"));
									row.put("OptionName", rows1.get(j).get("OptionName"));
									row.put("OptionPrice", rows1.get(j).get("OptionPrice"));
									row.put("OptionQuantity", rows1.get(j).get("OptionQuantity"));
									row.put("QuantitySelection", rows1.get(j).get("QuantitySelection"));
									row.put("Required", rows1.get(j).get("Required"));
									row.put("SalePrice", rows1.get(j).get("SalePrice"));
									row.put("ParentOptionId", rows1.get(j).get("ParentOptionId"));
									row.put("ParentChoiceId", rows1.get(j).get("ParentChoiceId"));
									row.put("Parentlist", rows1.get(j).get("Parentlist"));
									rows.add(row);
									adding=true;


									// The grandchild rows of each copied child option are copied
									// into childRows as well.
									ArrayList<HashMap<String, String>> childchoices = childChoicesByOptionId.get(rows1.get(j).get("OptionId"));
									if(childchoices!=null&&childchoices.size()!=0)
									{
										for(int k=0;k<childchoices.size();k++)
										{
											HashMap<String, String> row1=new HashMap<String, String>();
											row1.put("Active",childchoices.get(k).get("Active"));
											row1.put("Chargable", childchoices.get(k).get("Chargable"));
											row1.put("ChoicesQuantity", childchoices.get(k).get("ChoicesQuantity"));
											row1.put("ChoicesSelection", childchoices.get(k).get("ChoicesSelection"));
											row1.put("FreeOptions", childchoices.get(k).get("FreeOptions"));
											row1.put("Id", childchoices.get(k).get("Id"));
											row1.put("ItemOptionOrder", childchoices.get(k).get("ItemOptionOrder"));
											row1.put("MaxSize", childchoices.get(k).get("MaxSize"));
											row1.put("MenuItemId", childchoices.get(k).get("MenuItemId"));
											row1.put("MinSize", childchoices.get(k).get("MinSize"));
											row1.put("MultipleSelections", childchoices.get(k).get("MultipleSelections"));
											row1.put("OptionId", childchoices.get(k).get("OptionId"));
											row1.put("OptionName", childchoices.get(k).get("OptionName"));
											row1.put("OptionPrice", childchoices.get(k).get("OptionPrice"));
											row1.put("OptionQuantity", childchoices.get(k).get("OptionQuantity"));
											row1.put("QuantitySelection", childchoices.get(k).get("QuantitySelection"));
											row1.put("Required", childchoices.get(k).get("Required"));
											row1.put("SalePrice", childchoices.get(k).get("SalePrice"));
											row1.put("ParentOptionId", childchoices.get(k).get("ParentOptionId"));
											row1.put("ParentChoiceId", childchoices.get(k).get("ParentChoiceId"));
											row1.put("Parentlist", childchoices.get(k).get("Parentlist"));


											childRows.add(row1);
										}

									}
								}

							}
						}
					}

					// When no pick has child options, nothing changes: no pages are added, the
					// pager does not move, and the header stays as it was.
					if(adding)
					{

						// Combo pages are rebuilt only while on page 2, the page whose pick
						// decides which combo pages follow.
						if(viewPager.getCurrentItem()==2)
						{
							OptionsPagerAdapter adapter = pagerAdapter;
							// adapter.optionRows is the same list as this activity's optionRows,
							// so the pages removed and added here are seen by both.
							adapter.selectedRows = rows;
							adapter.childChoicesByParent = childChoicesByOptionId;
							// Example: with 3 base options and 2 matching child rows, pages past
							// index 2 are dropped, the 2 rows are appended, and pageCount and
							// comboItemCount both become 5.
							adapter.pageCount = orderItemCount + rows.size();
							if(adapter.optionRows.size()>orderItemCount)
							{
								// Pages past the base options are dropped first, so choosing again
								// on page 2 replaces the combo pages instead of stacking them.
								adapter.optionRows.removeAll(adapter.optionRows.subList(orderItemCount, adapter.optionRows.size()));
								pagerAdapter.notifyDataSetChanged();

							}

							for(int i=0;i<adapter.selectedRows.size();i++)
							{
								HashMap<String, String> row= new HashMap<String, String>();
								row.put("Active", adapter.selectedRows.get(i).get("Active"));
								row.put("Chargable", adapter.selectedRows.get(i).get("Chargable"));
								row.put("ChoicesQuantity", adapter.selectedRows.get(i).get("ChoicesQuantity"));
								row.put("ChoicesSelection", adapter.selectedRows.get(i).get("ChoicesSelection"));
								row.put("FreeOptions", adapter.selectedRows.get(i).get("FreeOptions"));
								row.put("Id", adapter.selectedRows.get(i).get("Id"));
								row.put("ItemOptionOrder", adapter.selectedRows.get(i).get("ItemOptionOrder"));
								row.put("MaxSize", adapter.selectedRows.get(i).get("MaxSize"));
								row.put("MenuItemId", adapter.selectedRows.get(i).get("MenuItemId"));
								row.put("MinSize", adapter.selectedRows.get(i).get("MinSize"));
								row.put("MultipleSelections", adapter.selectedRows.get(i).get("MultipleSelections"));
								row.put("OptionId", adapter.selectedRows.get(i).get("OptionId"));
								row.put("OptionName", adapter.selectedRows.get(i).get("OptionName"));
								row.put("OptionPrice", adapter.selectedRows.get(i).get("OptionPrice"));
								row.put("OptionQuantity", adapter.selectedRows.get(i).get("OptionQuantity"));
								row.put("QuantitySelection", adapter.selectedRows.get(i).get("QuantitySelection"));
								row.put("Required", adapter.selectedRows.get(i).get("Required"));
								row.put("SalePrice", adapter.selectedRows.get(i).get("SalePrice"));
								row.put("ParentOptionId", adapter.selectedRows.get(i).get("ParentOptionId"));
								row.put("ParentChoiceId", adapter.selectedRows.get(i).get("ParentChoiceId"));
								row.put("Parentlist", adapter.selectedRows.get(i).get("Parentlist"));

								adapter.optionRows.add(row);
							}
							// comboItemCount records where the combo pages end; the review handler
							// trims back to it.
							comboItemCount=adapter.optionRows.size();
							pagerAdapter.notifyDataSetChanged();

						}

						headerText.setText("Build Your Combo");
						// Page 3 shows the second bar, whose button takes row 4's name when a next
						// row exists; page 4 shows the last-but-one bar. Other positions keep the
						// current bars.
						viewPager.setCurrentItem(viewPager.getCurrentItem() + 1,true);
						int position=viewPager.getCurrentItem();
						if(position==3)
						{
							zeroPositionLayout.setVisibility(View.GONE);
							firstPositionLayout.setVisibility(View.GONE);
							comboButton.setVisibility(View.GONE);
							secondPositionLayout.setVisibility(View.VISIBLE);
							lastButOnePositionLayout.setVisibility(View.GONE);
							headerText.setText("Build Your Combo");

							if(viewPager.getCurrentItem()+1<optionRows.size())
							{
								secondContinueButton.setText(optionRows.get(4).get("OptionName"));
							}
						}


						else if(position==4)
						{
							zeroPositionLayout.setVisibility(View.GONE);
							firstPositionLayout.setVisibility(View.GONE);
							comboButton.setVisibility(View.GONE);
							secondPositionLayout.setVisibility(View.GONE);
							lastButOnePositionLayout.setVisibility(View.VISIBLE);
							headerText.setText("Build Your Combo");

						}

					}
				}

			}
		});

		// After the same check, the review handler trims the rows back to comboItemCount, appends
		// one review row, sets pageCount to comboItemCount + 1 and moves to it.
		reviewButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int currentPositon=viewPager.getCurrentItem();
				HashMap<String, String> categorymap=optionRows.get(currentPositon);
				boolean radiobuttons=false;
				boolean categorycheck=false;
				for(int i=0;i<selectedOptions.size();i++)
				{
					if(selectedOptions.get(i).getSelectionType().equalsIgnoreCase("Radio Buttons")&&categorymap.get("MultipleSelections").equalsIgnoreCase("Radio Buttons"))
					{
						if(selectedOptions.get(i).getOptionId().equalsIgnoreCase(categorymap.get("OptionId")))
						{
							radiobuttons=true;
						}
					}

					else if(selectedOptions.get(i).getSelectionType().equalsIgnoreCase("CheckBoxes")&&categorymap.get("MultipleSelections").equalsIgnoreCase("CheckBoxes"))
					{
						if(selectedOptions.get(i).getOptionId().equalsIgnoreCase(categorymap.get("OptionId")))
						{
							if(selectedOptions.get(i).getMinSize().equalsIgnoreCase("0"))
								categorycheck=true;

						}

					}
				}

				if(categorymap.get("MultipleSelections").equalsIgnoreCase("CheckBoxes"))
				{
					String minSize=categorymap.get("MinSize");
					String maxSize=categorymap.get("MaxSize");

					if(minSize.equalsIgnoreCase("0"))
						categorycheck=true;


				}
				if(!radiobuttons&&!categorycheck)
				{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MenuListsOptionsActivity.this);  
					alertDialogBuilder.setMessage("Please Select "+categorymap.get("OptionName")+" Options");  
					alertDialogBuilder.setPositiveButton("Ok",   

							new DialogInterface.OnClickListener() {  
						public void onClick(DialogInterface dialog,int which) {  
							dialog.dismiss();  
						}  
					});  
					//Showing the alert dialog  
					AlertDialog alertDialog = alertDialogBuilder.create();                    
					alertDialog.setCancelable(false);  
					alertDialog.show();  

				}
				else
				{
					OptionsPagerAdapter adapter = pagerAdapter;
					// comboItemCount is static and set only by the second Continue button, so the
					// trim point is whatever that handler last recorded.
					adapter.pageCount=comboItemCount+1;
					if(adapter.optionRows.size()>comboItemCount)
					{
						adapter.optionRows.removeAll(adapter.optionRows.subList(comboItemCount, adapter.optionRows.size()));
					}

					// a placeholder page that marks the review step
					HashMap<String, String> row=new HashMap<String, String>();
					row.put("Active","Review");
					row.put("Chargable", "Review");
					row.put("ChoicesQuantity", "Review");
					row.put("ChoicesSelection", "Review");
					row.put("FreeOptions", "Review");
					row.put("Id", "Review");
					row.put("ItemOptionOrder", "Review");
					row.put("MaxSize","Review");
					row.put("MenuItemId", "Review");
					row.put("MinSize", "Review");
					row.put("MultipleSelections","Review");
					row.put("OptionId", "Review");
					row.put("OptionName", "Review");
					row.put("OptionPrice","Review");
					row.put("OptionQuantity", "Review");
					row.put("QuantitySelection","Review");
					row.put("Required","Review");
					row.put("SalePrice","Review");
					row.put("ParentOptionId","Review");
					// ParentChoiceId is the field Add to Bag and the quantity buttons test to
					// recognise this page.
					row.put("ParentChoiceId", "Review");
					row.put("Parentlist", "Review");
					adapter.optionRows.add(row);

					pagerAdapter.notifyDataSetChanged();
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1,true);
					// If the move reached the last row, only the first bar is shown and the header
					// reads "Review Combo".
					if(viewPager.getCurrentItem()==optionRows.size()-1)
					{
						zeroPositionLayout.setVisibility(View.GONE);
						comboButton.setVisibility(View.GONE);
						secondPositionLayout.setVisibility(View.GONE);
						lastButOnePositionLayout.setVisibility(View.GONE);
						headerText.setText("Review Combo");
						firstPositionLayout.setVisibility(View.VISIBLE);

					}
				}

			}
		});

		// Maps the configured font name to a bundled asset. A name not in this list leaves the
		// asset path null, and the default typeface is used.
		if(!buttonFontStyle.equalsIgnoreCase(""))
		{
			if(buttonFontStyle.equalsIgnoreCase("Arial")){
				buttonFontAsset = "fonts/arial.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Courier New")){
				buttonFontAsset = "fonts/courier new.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Georgia")){
				buttonFontAsset = "fonts/georgia regular.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Times New Roman")){
				buttonFontAsset = "fonts/times new roman regular.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")){
				buttonFontAsset = "fonts/Trebuchet MS.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Verdana")){
				buttonFontAsset = "fonts/verdana regular.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Cambria")){
				buttonFontAsset = "fonts/cambria.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
				buttonFontAsset = "fonts/franklin gothic book.ttf";
			}
			// The same typeface goes on every action button. The plus and minus buttons get its
			// bold style.
			buttonTypeface = buttonFontAsset == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), buttonFontAsset);
			continueButton.setTypeface(buttonTypeface);
			addToBagButton.setTypeface(buttonTypeface);
			comboButton.setTypeface(buttonTypeface);
			secondContinueButton.setTypeface(buttonTypeface);
			reviewButton.setTypeface(buttonTypeface);
			minusButton.setTypeface(buttonTypeface, Typeface.BOLD);
			plusButton.setTypeface(buttonTypeface, Typeface.BOLD);


		}
		// Only the quantity box uses the body font; the name-to-asset table is the same as for
		// buttons.
		if(!bodyFontStyle.equalsIgnoreCase(""))
		{

			if(bodyFontStyle.equalsIgnoreCase("Arial")){
				bodyFontAsset = "fonts/arial.ttf";
			}
			else if(bodyFontStyle.equalsIgnoreCase("Courier New")){
				bodyFontAsset = "fonts/courier new.ttf";
			}
			else if(bodyFontStyle.equalsIgnoreCase("Georgia")){
				bodyFontAsset = "fonts/georgia regular.ttf";
			}
			else if(bodyFontStyle.equalsIgnoreCase("Times New Roman")){
				bodyFontAsset = "fonts/times new roman regular.ttf";
			}
			else if(bodyFontStyle.equalsIgnoreCase("Trebuchet MS")){
				bodyFontAsset = "fonts/Trebuchet MS.ttf";
			}
			else if(bodyFontStyle.equalsIgnoreCase("Verdana")){
				bodyFontAsset = "fonts/verdana regular.ttf";
			}
			else if(bodyFontStyle.equalsIgnoreCase("Cambria")){
				bodyFontAsset = "fonts/cambria.ttf";
			}
			else if(bodyFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
				bodyFontAsset = "fonts/franklin gothic book.ttf";
			}
			Typeface typeface = bodyFontAsset == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), bodyFontAsset);
			quantityText.setTypeface(typeface);
		}
		// Lowers the quantity by one but never below 1; a quantity of 1 leaves everything
		// unchanged. The text must be integer text for parseInt.
		minusButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(final View v) 
			{
				String editTextValue = quantityText.getText().toString();
				int orderedQuantity = Integer.parseInt(editTextValue); 
				if(orderedQuantity != 1){
					int quantity=Integer.parseInt(editTextValue)-1;
					quantityText.setText(String.valueOf(quantity));
					Double itemPrice;
					itemPrice = quantity*unitPrice;


					DecimalFormatFactory.createDecimalFormat("0.00",2).format(Double.valueOf(itemPrice.doubleValue()));

					HashMap<String, String> categorymap=optionRows.get(viewPager.getCurrentItem());

					// The listener hears the new quantity only on the review page; on other pages
					// the change just shows in the box.
					if(categorymap.get("ParentChoiceId").equalsIgnoreCase("Review"))
					{
						if(quantityListener!=null)
						{
							String newQuantity = quantityText.getText().toString();
							quantityListener.onQuantityChanged(
									newQuantity);
						}
					}
				}
			}
		});

		// Raises the quantity by one up to 50. At exactly "50" it shows a dialog with a phone
		// number the user can call instead of incrementing.
		plusButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(final View v) 
			{

				String editTextValue = quantityText.getText().toString();

				if(editTextValue.equalsIgnoreCase("50")){
                    String call = "5550100100";

                    // The number text is chosen by currency symbol: any symbol other than ₹ gets
                    // the hyphenated form.
                    if (!currencySymbol.equalsIgnoreCase("₹")){

                        call = "555-010-0100";
                    }

					SpannableString string = new SpannableString(call);
					final String finalCall = call;
					ClickableSpan clickableSpan = new ClickableSpan() {
						@Override
						public void onClick(View textView) {
							Intent dialIntent = new Intent(Intent.ACTION_DIAL);
							dialIntent.setData(Uri.parse("tel:" + finalCall));
							startActivity(dialIntent);
						}
					};


					string.setSpan(clickableSpan, 0, string.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MenuListsOptionsActivity.this);
					alertDialogBuilder.setMessage("If you want to order more than 50 quantity, you can call us at "+string);

					alertDialogBuilder.setPositiveButton("Ok",

							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									dialog.dismiss();
								}
							});
					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();  

					TextView messageView = (TextView)alertDialog.findViewById(android.R.id.message);
					Button negativeButton = alertDialog.getButton(
							DialogInterface.BUTTON_NEGATIVE);
					Button positiveButton = alertDialog.getButton(
							DialogInterface.BUTTON_POSITIVE);

					// getDimension returns pixels, and dividing by density gives the dp value,
					// which setTextSize takes as sp. Example: 16dp at density 2.0 is 32px, so the
					// text size is 16.
					float density = getResources().getDisplayMetrics().density;
					float buttonTextSize = getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/density;
					negativeButton.setTextSize((int)buttonTextSize);
					positiveButton.setTextSize((int)buttonTextSize);
					messageView.setTextSize((int)(getResources().getDimension(R.dimen.alertdialog_message_text_size)/density));

					// The dialog's message and buttons get the body font when one is configured,
					// using the same name-to-asset table.
					String fontPath=null;
					if(!bodyFontStyle.equalsIgnoreCase(""))
					{
						if(bodyFontStyle.equalsIgnoreCase("Arial")){
							fontPath = "fonts/arial.ttf";
						}
						else if(bodyFontStyle.equalsIgnoreCase("Courier New")){
							fontPath = "fonts/courier new.ttf";
						}
						else if(bodyFontStyle.equalsIgnoreCase("Georgia")){
							fontPath = "fonts/georgia regular.ttf";
						}
						else if(bodyFontStyle.equalsIgnoreCase("Times New Roman")){
							fontPath = "fonts/times new roman regular.ttf";
						}
						else if(bodyFontStyle.equalsIgnoreCase("Trebuchet MS")){
							fontPath = "fonts/Trebuchet MS.ttf";
						}
						else if(bodyFontStyle.equalsIgnoreCase("Verdana")){
							fontPath = "fonts/verdana regular.ttf";
						}
						else if(bodyFontStyle.equalsIgnoreCase("Cambria")){
							fontPath = "fonts/cambria.ttf";
						}
						else if(bodyFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
							fontPath = "fonts/franklin gothic book.ttf";
						}
						Typeface typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
						negativeButton.setTypeface(typeface);
						positiveButton.setTypeface(typeface);
						messageView.setTypeface(typeface);
					}


				}else {
					// The quantity grows by one, and the review page listener is notified as in
					// the minus handler.
					int quantity = Integer.parseInt(editTextValue) + 1;
					quantityText.setText(String.valueOf(quantity));
					Double itemPrice;
					itemPrice = quantity*unitPrice;


					DecimalFormatFactory.createDecimalFormat("0.00",2).format(Double.valueOf(itemPrice.doubleValue()));

					HashMap<String, String> categorymap=optionRows.get(viewPager.getCurrentItem());

					if(categorymap.get("ParentChoiceId").equalsIgnoreCase("Review"))
					{
						if(quantityListener!=null)
						{
							String newQuantity = quantityText.getText().toString();
							quantityListener.onQuantityChanged(
									newQuantity);
						}
					}
				}
			}
		});
		// The action buttons get the configured text colour and the pressed-state background; only
		// Continue and Add to Bag are faded to the configured opacity.
		if(!tabColor.equalsIgnoreCase(""))
		{
			if (!buttonTextColor.equalsIgnoreCase("")) continueButton.setTextColor(Color.parseColor(buttonTextColor));
			if (!buttonTextColor.equalsIgnoreCase("")) addToBagButton.setTextColor(Color.parseColor(buttonTextColor));
			if (!buttonTextColor.equalsIgnoreCase("")) comboButton.setTextColor(Color.parseColor(buttonTextColor));
			if (!buttonTextColor.equalsIgnoreCase("")) secondContinueButton.setTextColor(Color.parseColor(buttonTextColor));
			if (!buttonTextColor.equalsIgnoreCase("")) reviewButton.setTextColor(Color.parseColor(buttonTextColor));

			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			continueButton.setBackground(AppUtils.
					selectButtonPressedLandScape(this, tabColor,
							buttonShadowColor, 8));
			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			addToBagButton.setBackground(AppUtils.
					selectButtonPressedLandScape(this, tabColor,
							buttonShadowColor, 8));
			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			comboButton.setBackground(AppUtils.
					selectButtonPressedLandScape(this, tabColor,
							buttonShadowColor, 8));
			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			secondContinueButton.setBackground(AppUtils.
					selectButtonPressedLandScape(this, tabColor,
							buttonShadowColor, 8));
			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			reviewButton.setBackground(AppUtils.
					selectButtonPressedLandScape(this, tabColor,
							buttonShadowColor, 8));

			if(buttonOpacity!=null&&!buttonOpacity.equalsIgnoreCase("")) {
				Float b= Float.parseFloat(buttonOpacity);
				AnimationHelper.fadeButton(b, b, true, continueButton);
				Float b1= Float.parseFloat(buttonOpacity);
				AnimationHelper.fadeButton(b1, b1, true, addToBagButton);

			}
		}
		// The combo button swaps between highlight and normal drawables like the others and
		// returns false so its click still fires.
		comboButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					comboButton.setBackground(AppUtils.
							makeButtonHighLight(MenuListsOptionsActivity.this, tabColor,
									buttonHighlightColor, 8));
				}
				else if ( event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (!buttonTextColor.equalsIgnoreCase("")) comboButton.setTextColor(Color.parseColor(buttonTextColor));

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					comboButton.setBackground(AppUtils
							.selectButtonPressedLandScape(MenuListsOptionsActivity.this, tabColor,
									buttonShadowColor, 8));

					if(buttonOpacity!=null) {
						if(!buttonOpacity.equalsIgnoreCase("")) {
						}
					}
				}
				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					if (!buttonTextColor.equalsIgnoreCase("")) comboButton.setTextColor(Color.parseColor(buttonTextColor));

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					comboButton.setBackground(AppUtils
							.selectButtonPressedLandScape(MenuListsOptionsActivity.this,  tabColor,
									buttonShadowColor, 8));


					if(buttonOpacity!=null) {
						if(!buttonOpacity.equalsIgnoreCase("")) {
						}
					}

				}
				return false;
			}
		});
		reviewButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					reviewButton.setBackground(AppUtils.
							makeButtonHighLight(MenuListsOptionsActivity.this, tabColor,
									buttonHighlightColor, 8));


				}

				else if ( event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (!buttonTextColor.equalsIgnoreCase("")) reviewButton.setTextColor(Color.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					reviewButton.setBackground(AppUtils
							.selectButtonPressedLandScape(MenuListsOptionsActivity.this, tabColor,
									buttonShadowColor, 8));
					if(buttonOpacity!=null) {
						if(!buttonOpacity.equalsIgnoreCase("")) {
							Float b= Float.parseFloat(buttonOpacity);
							AlphaAnimation alpha =new AlphaAnimation(b,b);
							alpha.setFillAfter(true); //This is making it stick;
							reviewButton.startAnimation(alpha);
						}
					}

				}


				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					if (!buttonTextColor.equalsIgnoreCase("")) reviewButton.setTextColor(Color.parseColor(buttonTextColor));

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					reviewButton.setBackground(AppUtils
							.selectButtonPressedLandScape(MenuListsOptionsActivity.this, tabColor,
									buttonShadowColor, 8));
					if(buttonOpacity!=null) {
						if(!buttonOpacity.equalsIgnoreCase("")) {
							Float b= Float.parseFloat(buttonOpacity);
							AlphaAnimation alpha =new AlphaAnimation(b,b);
							alpha.setFillAfter(true); //This is making it stick;
							reviewButton.startAnimation(alpha);
						}
					}

				}
				return false;
			}
		});
		secondContinueButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					secondContinueButton.setBackground(AppUtils.
							makeButtonHighLight(MenuListsOptionsActivity.this, tabColor,
									buttonHighlightColor, 8));


				}

				else if ( event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (!buttonTextColor.equalsIgnoreCase("")) secondContinueButton.setTextColor(Color.parseColor(buttonTextColor));

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					secondContinueButton.setBackground(AppUtils
							.selectButtonPressedLandScape(MenuListsOptionsActivity.this, tabColor,
									buttonShadowColor, 8));
					if(buttonOpacity!=null) {
						if(!buttonOpacity.equalsIgnoreCase("")) {
							Float b= Float.parseFloat(buttonOpacity);
							AlphaAnimation alpha =new AlphaAnimation(b,b);
							alpha.setFillAfter(true); //This is making it stick;
							secondContinueButton.startAnimation(alpha);
						}
					}

				}
				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					if (!buttonTextColor.equalsIgnoreCase("")) secondContinueButton.setTextColor(Color.parseColor(buttonTextColor));


					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					secondContinueButton.setBackground(AppUtils.
							selectButtonPressedLandScape(MenuListsOptionsActivity.this, tabColor,
									buttonShadowColor, 8));

					if(buttonOpacity!=null) {
						if(!buttonOpacity.equalsIgnoreCase("")) {
							Float b= Float.parseFloat(buttonOpacity);
							AlphaAnimation alpha =new AlphaAnimation(b,b);
							alpha.setFillAfter(true); //This is making it stick;
							secondContinueButton.startAnimation(alpha);
						}
					}
				}
				return false;
			}
		});
		continueButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					continueButton.setBackground(AppUtils.
							makeButtonHighLight(MenuListsOptionsActivity.this, tabColor,
									buttonHighlightColor, 8));
				}

				else if ( event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (!buttonTextColor.equalsIgnoreCase("")) continueButton.setTextColor(Color.parseColor(buttonTextColor));

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					continueButton.setBackground(AppUtils
							.selectButtonPressedLandScape(MenuListsOptionsActivity.this, tabColor,
									buttonShadowColor, 8));

					if(buttonOpacity!=null) {
						if(!buttonOpacity.equalsIgnoreCase("")) {
							Float b= Float.parseFloat(buttonOpacity);
							AlphaAnimation alpha =new AlphaAnimation(b,b);
							alpha.setFillAfter(true); //This is making it stick;
							continueButton.startAnimation(alpha);
						}
					}
				}


				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					if (!buttonTextColor.equalsIgnoreCase("")) continueButton.setTextColor(Color.parseColor(buttonTextColor));

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					continueButton.setBackground(AppUtils
							.selectButtonPressedLandScape(MenuListsOptionsActivity.this, tabColor,
									buttonShadowColor, 8));

					if(buttonOpacity!=null) {
						if(!buttonOpacity.equalsIgnoreCase("")) {
							Float b= Float.parseFloat(buttonOpacity);
							AlphaAnimation alpha =new AlphaAnimation(b,b);
							alpha.setFillAfter(true); //This is making it stick;
							continueButton.startAnimation(alpha);
						}
					}
				}
				return false;
			}
		});

		addToBagButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					addToBagButton.setBackground(AppUtils.
							makeButtonHighLight(MenuListsOptionsActivity.this, tabColor,
									buttonHighlightColor, 8));

				}

				else if ( event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (!buttonTextColor.equalsIgnoreCase("")) addToBagButton.setTextColor(Color.parseColor(buttonTextColor));

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					addToBagButton.setBackground(AppUtils.
							selectButtonPressedLandScape(MenuListsOptionsActivity.this, tabColor,
									buttonShadowColor, 8));

					if(buttonOpacity!=null) {
						if(!buttonOpacity.equalsIgnoreCase("")) {
							Float b= Float.parseFloat(buttonOpacity);
							AlphaAnimation alpha =new AlphaAnimation(b,b);
							alpha.setFillAfter(true); //This is making it stick;
							addToBagButton.startAnimation(alpha);
						}	
					}
				}


				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					if (!buttonTextColor.equalsIgnoreCase("")) addToBagButton.setTextColor(Color.parseColor(buttonTextColor));

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					addToBagButton.setBackground(AppUtils.
							selectButtonPressedLandScape(MenuListsOptionsActivity.this, tabColor,
									buttonShadowColor, 8));

					if(buttonOpacity!=null) {
						if(!buttonOpacity.equalsIgnoreCase("")) {
							Float b= Float.parseFloat(buttonOpacity);
							AlphaAnimation alpha =new AlphaAnimation(b,b);
							alpha.setFillAfter(true); //This is making it stick;
							addToBagButton.startAnimation(alpha);
						}
					}
				}
				return false;
			}
		});

		// The back arrow finishes this activity and returns to the previous screen.
		ImageView tbackbtn = (ImageView) findViewById(R.id.tbackbtn);
		tbackbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});



		// With the title shown, the title bar takes the navigation bar colour with elevation, the
		// header uses its font and colour, and the back arrow is tinted to match.
		headerText = (TextView) findViewById(R.id.Header);
		LinearLayout layout = (LinearLayout)findViewById(caltaDex.BusinessApp.UI.SoulWaffle.R.id.title);
		String headerColor = "#000000";
		if(!showTitle.equalsIgnoreCase("")&&showTitle.equalsIgnoreCase("true")) 
		{
			headerText.setVisibility(View.VISIBLE);
			if(!navigationBarColor.equalsIgnoreCase("")) 
			{
				layout.setBackground(AppUtils
						.setSolidColor(navigationBarColor));
				layout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
				Window window = getWindow();

				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

				// the status bar gets a darker shade of the bar color
				int barColor = Color.parseColor(navigationBarColor);
				int alpha = Color.alpha(barColor);
				// Each channel is scaled by 0.8 and rounded. Example: #3366CC has red 51, green
				// 102 and blue 204, which become 41, 82 and 163.
				int r = Math.round(Color.red(barColor)*0.8f);
				int g = Math.round(Color.green(barColor)*0.8f);
				StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(barColor)*0.8f), 255, alpha,
						Math.min(r, 255), Math.min(g, 255), window);
			}
			if(!headerFontStyle.equalsIgnoreCase("")) 
			{
				String typeface = null;
				if(headerFontStyle.equalsIgnoreCase("Arial")){
					typeface = "fonts/arial.ttf";
				}
				else if(headerFontStyle.equalsIgnoreCase("Courier New")){
					typeface = "fonts/courier new.ttf";
				}
				else if(headerFontStyle.equalsIgnoreCase("Georgia")){
					typeface = "fonts/georgia regular.ttf";
				}
				else if(headerFontStyle.equalsIgnoreCase("Times New Roman")){
					typeface = "fonts/times new roman regular.ttf";
				}
				else if(headerFontStyle.equalsIgnoreCase("Trebuchet MS")){
					typeface = "fonts/Trebuchet MS.ttf";
				}
				else if(headerFontStyle.equalsIgnoreCase("Verdana")){
					typeface = "fonts/verdana regular.ttf";
				}
				else if(headerFontStyle.equalsIgnoreCase("Cambria")){
					typeface = "fonts/cambria.ttf";
				}
				else if(headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
					typeface = "fonts/franklin gothic book.ttf";
				}
				Typeface tyFace = typeface == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), typeface);
				headerText.setTypeface(tyFace);
			}
			if(!headerTextColor.equalsIgnoreCase(""))
			{
				headerText.setTextColor(Color.parseColor(headerTextColor));
				headerColor=headerTextColor;
				// MULTIPLY tinting multiplies the arrow's pixels by the header colour.
				tbackbtn.setColorFilter(Color.parseColor(headerColor), PorterDuff.Mode.MULTIPLY);

			}
		} 
		else 
		{
			// Without a title the header is hidden. The status bar still takes a darker shade of
			// bgColor when one is set.
			headerText.setVisibility(View.INVISIBLE);
			if(!bgColor.equalsIgnoreCase(""))
			{
				layout.setBackground(AppUtils
						.setSolidColor(bgColor));
				layout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
				Window window = getWindow();

				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

				int barColor = Color.parseColor(bgColor);
				int alpha = Color.alpha(barColor);
				int r = Math.round(Color.red(barColor)*0.8f);
				int g = Math.round(Color.green(barColor)*0.8f);
				StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(barColor)*0.8f), 255, alpha,
						Math.min(r, 255), Math.min(g, 255), window);

			}
			// This runs after the solid background above, so the title layout always ends
			// transparent and the back arrow is tinted black.
			layout.setBackgroundColor(Color.TRANSPARENT);
			tbackbtn.setColorFilter(Color.parseColor(headerColor), PorterDuff.Mode.MULTIPLY);
		}


		// Section colours from MenuColorssettings1 override the title bar and status bar colours
		// when colours are configured and the title is shown.
		if (colorCount != 0) {
			if(!showTitle.equalsIgnoreCase("")) 
			{
				if(showTitle.equalsIgnoreCase("true")) 
				{
					String sectionBarColor = colorEditor.getString("SectionBarColor", "");
					String sectionTextColor1 = colorEditor.getString("SectionBarTextColor","");
					if(!sectionTextColor1.equalsIgnoreCase(""))
					{
						tbackbtn.setColorFilter(TextColorUtils.applyTextColor(sectionTextColor1, headerText, sectionTextColor1), PorterDuff.Mode.MULTIPLY);
					}
					if(!sectionBarColor.equalsIgnoreCase("")) 
					{
						layout.setBackground(AppUtils
								.setSolidColor(sectionBarColor));
						layout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
						Window window = getWindow();

						// clear FLAG_TRANSLUCENT_STATUS flag:
						window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
						window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

						int barColor = Color.parseColor(sectionBarColor);
						int alpha = Color.alpha(barColor);
						int r = Math.round(Color.red(barColor)*0.8f);
						int g = Math.round(Color.green(barColor)*0.8f);
						StatusBarColorizer.applyStatusBarColor(Math.round(Color.blue(barColor)*0.8f), 255, alpha,
								Math.min(r, 255), Math.min(g, 255), window);
					}
				} 
			} 
		}

		// The options request goes out last; its response builds the pager through the callback.
		callGetImageAPI(comboButtonIdHolder);
	}

	/**
	 * Writes this activity's fields and MenuDataStore's static lists into the bundle, so the
	 * restore branch of onCreate can rebuild both.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The field gets a new store object; the data saved below comes from the static lists and
		// this activity's fields, not from this object.
		orderSession = new MenuDataStore();
		// Clearing first drops anything already in outState. super runs at the end, so the
		// framework's view and fragment state is still added.
		outState.clear();
		AppSettings.instance();
		outState.putString("CompanyName",
				companyName);
		outState.putString("AppName", appName);
		outState.putString("UserId", userId);
		outState.putString("FirstName", firstName);
		outState.putString("LastName", lastName);
		outState.putString("UserEmail", userEmail);
		outState.putString("AddressId", addressId);
		outState.putString("EMPLOYEEUSERID", employeeUserId);
		outState.putString("EMPLOYEEMAILID", employeeMailId);
		outState.putString("EMPLOYEENAME", employeeName);
		outState.putString("EMPLOYEEADDRID", employeeAddrId);
		outState.putString("Logo", logo);
		outState.putString("Currency", currencySymbol);
		outState.putString("REORDER", reorder);
		outState.putString("Name", menuName);
		outState.putString("Id", comboButtonIdHolder);
		outState.putString("CategoryId", categoryIdHolder);
		outState.putString("PopularItem", popularItem);
		outState.putString("SpicyItem", spicyItem);
		outState.putString("Vegetarian", vegetarian);
		outState.putString("GlutenFreeItem", glutenFreeItem);
		outState.putString("RawItem", rawItem);
		// This second put under "Name" replaces menuName with itemName.
		outState.putString("Name", itemName);
		outState.putString("Description", itemDescription);
		outState.putString("Price", itemPrice);
		outState.putString("ThumbnailURL", thumbnailUrl);

		outState.putString("KEY_FORM", formType);
		outState.putString("OrderType",orderType);
		outState.putString("RecipeExist", recipeExists);
		outState.putString("VideoLinkURL", videoLinkUrl);
		outState.putString("TimePeriodId", timePeriodId);
		outState.putString("ViewOnly", viewOnly);
		outState.putString("StartTime", startTime);
		outState.putString("EndTime", endTime);
		outState.putString("TIMEVALUE",timeValue);
		outState.putInt("POSITION", itemPosition);
		outState.putString("itemPrice1", itemPrice1);
		outState.putString("NoSalesTax", noSalesTax);
		outState.putString("CustomTax", customTax);
		outState.putString("CustomTaxLabel", customTaxLabel);
		// Quantity fields are saved only for the "Order" form, which is the same condition the
		// restore checks.
		if(formType!=null&&formType.equalsIgnoreCase("Order"))
		{
			outState.putString(
					"Quantity", quantity);
			outState.putString(
					"PerQuantity",
					perQuantity);
		}
		ArrayList<String> remarks = MenuDataStore.remarks;
		// The remarks list uses the lowercase key "timePeriodId", which is a different key from
		// the scalar "TimePeriodId".
		outState.putSerializable("timePeriodId",remarks );
		ArrayList<HashMap<String, String>> instructionList = MenuDataStore.rows;
		outState.putSerializable("instruction",instructionList);
		ArrayList<ArrayList<String>> groups = MenuDataStore.groups;
		outState.putSerializable("item_details",groups);
		outState.putSerializable("item_choices_details", MenuDataStore.itemLists);
		// Everything put with putSerializable, including the element types inside these lists and
		// maps, must be Serializable, or writing the saved state fails.
		outState.putSerializable("optionschoicesstring", optionChoiceStrings);
		outState.putSerializable("SelectedItemslist", selectedItemList);

		outState.putSerializable("selected_grandparentchoices_by_menuid", grandparentChoicesByMenu);
		outState.putSerializable("selected_itemvariations_by_menuid", itemVariations);
		outState.putSerializable("selected_parentchoices_by_menuid", parentChoicesByMenu);
		outState.putSerializable("selected_childchoices_by_menuid01", childChoicesByMenu);
		outState.putSerializable("selected_grandparentchoices_by_menuid_new", grandparentChoicesNew);
		outState.putSerializable("selected_parentchoices_by_menuid_new", parentChoicesNew);
		outState.putSerializable("selected_childchoices_by_menuid01_new", childChoicesNew);

		outState.putSerializable("selected_choices", selectedChoiceLists);
		outState.putSerializable("selected_choiceids", selectedChoiceIds);
		outState.putSerializable("selectedoptionids", selectedOptionIds);
		outState.putSerializable("optionschoices", optionChoices);

		// The cart lists use the same crosswise key names the restore reads: prices under
		// "itemName", titles under "itemprice" and descriptions under "quantity".
		outState.putSerializable("StartTimeCart",MenuDataStore.tags);
		outState.putSerializable("EndTimeCart",MenuDataStore.notes);
		outState.putSerializable("itemprice",MenuDataStore.titles);
		outState.putSerializable("itemName",MenuDataStore.prices);
		outState.putSerializable("itempid",MenuDataStore.codes);
		outState.putSerializable("quantity",MenuDataStore.descriptions);
		outState.putSerializable("itemdesc",MenuDataStore.brands);
		outState.putSerializable("imagetext",MenuDataStore.sizes);
		outState.putSerializable("Oprice",MenuDataStore.urls);

		// These four keys are put again with the same objects, which leaves the bundle unchanged.
		outState.putSerializable("timePeriodId", remarks);
		outState.putSerializable("instruction", instructionList);

		outState.putSerializable("item_details",groups);

		outState.putSerializable("item_choices_details", MenuDataStore.itemLists);

		super.onSaveInstanceState(outState);


	}



	/**
	 * Builds one ItemOptionsFragment per page from the matching row in optionRows. pageCount is
	 * kept apart from the row count because the combo and review handlers set it themselves. It
	 * must not exceed optionRows.size(), since getItem and getPageTitle index the list directly.
	 */
	public class OptionsPagerAdapter extends FragmentPagerAdapter 
	{

		/**
		 * The page count reported to the pager.
		 */
		public int pageCount; 

		/**
		 * The constructor replaces this empty list with the activity's optionRows, so the adapter
		 * and activity share one list.
		 */
		public ArrayList<HashMap<String, String>> optionRows = new ArrayList<HashMap<String, String>>();
		/**
		 * The combo child rows last chosen on page 2; fragments receive them as "parentlist_new".
		 */
		public ArrayList<HashMap<String, String>> selectedRows = new ArrayList<HashMap<String, String>>();
		/**
		 * Holds the activity's grandchild-choice map once combo pages exist; fragments receive it
		 * as "childlist_new".
		 */
		public HashMap<String, ArrayList<HashMap<String,String>>> childChoicesByParent = new HashMap<String, ArrayList<HashMap<String,String>>>();

		/**
		 * The page count starts equal to the number of rows given.
		 */
		public OptionsPagerAdapter(FragmentManager fm, ArrayList<HashMap<String, String>> rows) 
		{
			super(fm);
			optionRows = rows;
			pageCount = rows.size();
		}

		/**
		 * FragmentPagerAdapter calls getItem only for a position that has no fragment yet and
		 * keeps the fragments it creates. getItemPosition is not overridden, so after
		 * notifyDataSetChanged an existing page keeps the arguments it was first built with.
		 */
		@Override
		public Fragment getItem(int position) {
			SharedPreferences preferences = getSharedPreferences("FORM_CUSTOMIZE_OR_PATTIES",
					MODE_PRIVATE);

			String customizeOrPatties = preferences.getString("Customize_or_Patties", "Patties");
			String pattiesPosition = preferences.getString("Customize_or_Patties_Position", "1");
			// the saved start page is honoured only once
			if (!preferences.getBoolean("Patties_Position_once_only", false)
					&& Integer.valueOf(pattiesPosition) == 1) {
				// At most once, because the flag is stored in SharedPreferences and set right
				// below, and only when the stored start position is "1", the requested position is
				// replaced by 1. Example: the pager first asks for page 0 while the flag is unset
				// and "1" is stored, so row 1's fragment is built for that call. Integer.valueOf
				// throws NumberFormatException for non-integer text.
				position = Integer.valueOf(pattiesPosition);

				SharedPreferences.Editor healthEditor = preferences.edit();
				healthEditor.putBoolean("Patties_Position_once_only", true);
				healthEditor.commit();
				healthEditor.apply();
			}

			// The row at the possibly replaced position supplies the title, id and category map.
			String itemTitle = optionRows.get(position).get("OptionName");
			String itemId = optionRows.get(position).get("OptionId");
			HashMap<String, String> categoryMap = optionRows.get(position);
			String menuId = comboButtonIdHolder;
			String formType=MenuListsOptionsActivity.this.formType;
			int item=itemPosition;
			ArrayList<HashMap<String, String>> parentChoicesRows = selectedRows;
			HashMap<String, ArrayList<HashMap<String, String>>> childChoicesMap = childChoicesByParent;
			ArrayList<HashMap<String, String>> selectedItemsList=MenuListsOptionsActivity.this.sessionRows;
			ArrayList<OptionItem2> choices=MenuListsOptionsActivity.this.selectedOptions;


			Fragment fragment  = new ItemOptionsFragment();
			Bundle bundle = new Bundle();
			// Any reader of these arguments must use the same key names.
			bundle.putInt("someInt", position);
			bundle.putString("someTitle", itemTitle);
			bundle.putString("someId", itemId);
			bundle.putSerializable("Categorylist",categoryMap);

			bundle.putString("MenuId", menuId);
			bundle.putString("key_form", formType);
			bundle.putInt("postoedit", item);

			bundle.putSerializable("parentlist_new", parentChoicesRows);

			bundle.putSerializable("childlist_new",  childChoicesMap);

			bundle.putSerializable("SelectedItemslist", selectedItemsList);


			// Passes selectedOptions as it stands when this page is created; pages built earlier
			// are not rebuilt when the list changes.
			bundle.putSerializable("SelectedChoiceslist", choices);

			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			return pageCount;
		}

		// Returns the page title for the top indicator
		@Override
		public CharSequence getPageTitle(int position) 
		{
			return optionRows.get(position).get("OptionName");
		}
	}

	/**
	 * Handles a deselection reported by a page. A committed pick with the same OptionId and
	 * ChoiceId is unchecked and removed, together with its child-choice entries when it has
	 * children. Each matched pick is expected to carry a checkBox, which is unchecked
	 * unconditionally.
	 */
	@Override
	public void onItemChosen(OptionData optionData) {

		for(int i=0;i<selectedOptions.size();i++)
		{
			if(selectedOptions.get(i).getOptionId().equalsIgnoreCase(optionData.optionId)&&selectedOptions.get(i).getChoiceId().equalsIgnoreCase(optionData.choiceId))
			{
				selectedOptions.get(i).checkBox.setChecked(false);
				// A child entry belongs to this pick when its parent choice id equals the pick's
				// choice id. It is reset through whichever widget field it has: checkbox, radio
				// button, or text box.
				if(selectedOptions.get(i).getHasChildren())
				{
					for(int j=0;j<selectedChoices.size();j++)
					{
						if(selectedChoices.get(j).getParentChoiceId().equalsIgnoreCase(selectedOptions.get(i).getChoiceId()))
						{
							if(selectedChoices.get(j).checkBox!=null)
							{
								selectedChoices.get(j).checkBox.setChecked(false);
							}
							else if(selectedChoices.get(j).radioButton!=null)
							{
								selectedChoices.get(j).radioButton.setChecked(false);
							}
							else if(selectedChoices.get(j).editText!=null)
							{
								selectedChoices.get(j).checked=false;
								selectedChoices.get(j).editText.setText("");
							}
							else if(selectedChoices.get(j).spinner!=null)
							{
							}
							else
								continue;
							// Only entries with one of the four widget fields reach this removal,
							// so an entry with none stays in the list. A spinner entry is removed
							// without any reset. j-- keeps the index on the entry that moved down.
							selectedChoices.remove(j);
							j--;
						}
					}
				}
				selectedOptions.remove(i);

			}
		}
	}





	/**
	 * Stores the current item into the cart on a background thread, then opens SubmitOrder.
	 * onPreExecute shows a modal spinner. doInBackground builds the summary lines, choice maps and
	 * price and writes them at one cart index. onPostExecute hides the spinner and starts
	 * SubmitOrder with the cart lists.
	 */
	public class SubmitOrderTask extends AsyncTask<Void, Void, Void>
	{

		public KProgressHUD progressHud;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			KProgressHUD hud = new KProgressHUD(MenuListsOptionsActivity.this);
			hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
			hud.setAnimationSpeed(2);
			// The spinner cannot be cancelled by the user; onPostExecute dismisses it.
			hud.setCancellable(false);
			hud.setDimAmount(0.5f);
			progressHud = hud;
			hud.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			SharedPreferences settings = getSharedPreferences(
					"FIRSTTIME",
					MODE_PRIVATE);

			// Runs only while the FIRSTTIME flag is false. The location, order type and custom
			// order type are copied into OLDLOCATION on the first submit, and the flag then keeps
			// that copy.
			if(settings.getBoolean("firstTime",false)==false)
			{
				SharedPreferences sharedPreferences =
						PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
				String restaurantName=sharedPreferences.getString(
						"LOCATIONNAME", "");
				SharedPreferences restaurantInfo = getSharedPreferences(
						"OLDLOCATION",
						MODE_PRIVATE);
				SharedPreferences.Editor e = restaurantInfo.edit();
				// The clear and commit empty OLDLOCATION before the new values are put and
				// committed.
				e.clear();
				e.commit();
				e.putString("LOCATIOONID", locationId);
				e.putString("LOCATIONNAME", restaurantName);
				e.putString("ORDERTYPE", orderType);
				AppSettings.instance();
				e.putString("CUSTOMORDERTYPENAME",
						AppSettings.customOrderTypeName);
				e.putString("CUSTOMORDERTYPEID",
						AppSettings.customOrderTypeId);
				e.commit();

				SharedPreferences.Editor e1 = settings.edit();
				e1.putBoolean("firstTime", true);
				e1.commit();


			}
			// This local store object shadows the activity's field; the instance set*At calls
			// below go through it.
			MenuDataStore orderSession = new MenuDataStore();
			orderSummaries=new ArrayList<String>();
			selectedLabels=new ArrayList<String>();

			// Commas in the name become spaces, so the six fields stay parseable: name, id, price,
			// quantity, "Item", category. Example: "Fries, Large" with id 12, price 3.50, quantity
			// 2 and category 4 gives "Fries  Large,12,3.50,2,Item,4".
			String itemInfo = itemName.replaceAll(",", " ") + "," +
					comboButtonIdHolder + "," + priceText + "," + 
					quantityText.getText().toString() + "," +"Item"+","+categoryIdHolder;
			orderSummaries.add(itemInfo);
			// Every put uses the same key, so the map ends with at most one entry: the last
			// element of menuItems.
			choicesByItem.clear();
			if(menuItems.size()!=0)
			{
				for(int i=0;menuItems.size()>i;i++)
				{
					choicesByItem.put(comboButtonIdHolder, menuItems.get(i));
				}

			}
			// The three maps are emptied and refilled from selectedOptions on every submit, so
			// removed picks are not kept. In edit mode they are the HashMap copies made in
			// onCreate.
			grandparentChoices.clear();
			parentChoices.clear();
			childChoicesByOption.clear();
			ArrayList<OptionItem2> single_selection_list=new ArrayList<OptionItem2>();
			ArrayList<OptionItem2> dynamic_list=new ArrayList<OptionItem2>();
			ArrayList<OptionItem2> multiple_selection_list=new ArrayList<OptionItem2>();
			ArrayList<OptionItem2> special_instruction_list=new ArrayList<OptionItem2>();
			// With four picks or fewer, each pick is sorted by ChildChoiceId and children. A pick
			// with "0" and no children goes to single, "0" with children goes to multiple, and any
			// other value goes to special.
			if(selectedOptions.size()<=4)
			{
				for(int i=0;selectedOptions.size()>i;i++)
				{
					if(selectedOptions.get(i).getChildChoiceId().equalsIgnoreCase("0")&&!selectedOptions.get(i).getHasChildren())
					{
						single_selection_list.add(selectedOptions.get(i));
					}
					else if(selectedOptions.get(i).getChildChoiceId().equalsIgnoreCase("0")&&selectedOptions.get(i).getHasChildren())
					{
						multiple_selection_list.add(selectedOptions.get(i));
					}
					else
					{
						special_instruction_list.add(selectedOptions.get(i));
					}
				}
			}
			else
			{
				// With more than four picks, the outer loop runs once with i = 0. Every pick that
				// shares the first pick's OptionId, the first included, goes into dynamic_list,
				// and the rest are sorted as above. Example: OptionIds 7, 7, 9, 7, 3 put the three
				// 7s into dynamic_list.
				for(int i=0;1>i;i++)
				{
					for(int j=0;selectedOptions.size()>j;j++)
					{
						if(selectedOptions.get(i).getOptionId().equalsIgnoreCase(selectedOptions.get(j).getOptionId()))
						{
							dynamic_list.add(selectedOptions.get(j));
						}
						else 
						{
							if(selectedOptions.get(j).getChildChoiceId().equalsIgnoreCase("0")&&!selectedOptions.get(j).getHasChildren())
							{
								single_selection_list.add(selectedOptions.get(j));
							}
							else if(selectedOptions.get(j).getChildChoiceId().equalsIgnoreCase("0")&&selectedOptions.get(j).getHasChildren())
							{
								multiple_selection_list.add(selectedOptions.get(j));
							}
							else
							{
								special_instruction_list.add(selectedOptions.get(j));
							}
						}
					}
				}
			}

			// Each dynamic or single pick adds a summary line such as "Cheese,0,Choice,0", its
			// getParams label, and a grandparentChoices entry keyed by its choice id that holds
			// only that pick.
			if(dynamic_list.size()!=0)
			{
				for(int i=0;dynamic_list.size()>i;i++)
				{
					orderSummaries.add(dynamic_list.get(i).getChoiceName()+","+"0"+","+"Choice"+","+"0");
					selectedLabels.add(dynamic_list.get(i).getParams());
					ArrayList<OptionItem2> dynamic_list_grandparent=new ArrayList<OptionItem2>();
					dynamic_list_grandparent.add(dynamic_list.get(i));
					grandparentChoices.put(dynamic_list.get(i).getChoiceId(), dynamic_list_grandparent);
				}

			}
			if(single_selection_list.size()!=0)
			{
				for(int i=0;single_selection_list.size()>i;i++)
				{
					orderSummaries.add(single_selection_list.get(i).getChoiceName()+","+"0"+","+"Choice"+","+"0");
					selectedLabels.add(single_selection_list.get(i).getParams());
					ArrayList<OptionItem2> single_selection_list_grandparent=new ArrayList<OptionItem2>();
					single_selection_list_grandparent.add(single_selection_list.get(i));
					grandparentChoices.put(single_selection_list.get(i).getChoiceId(), single_selection_list_grandparent);
				}

			}

			ArrayList<HashMap<String, String>> single_child_list = new ArrayList<HashMap<String, String>>();
			ArrayList<OptionItem2> diff_parents=new ArrayList<OptionItem2>();
			// diff_parents collects the child-level picks, those whose ChildChoiceId is not "0".
			for(int j=0;selectedOptions.size()>j;j++)
			{
				if(!selectedOptions.get(j).getChildChoiceId().equalsIgnoreCase("0"))
				{
					diff_parents.add(selectedOptions.get(j));
				}

				// A pick with children adds its own summary line and grandparentChoices entry.
				// parentChoices maps its choice id to the childChoices rows whose ParentChoiceId
				// equals that id.
				if(selectedOptions.get(j).getHasChildren())
				{

					orderSummaries.add(selectedOptions.get(j).getChoiceName()+","+"0"+","+"Choice"+","+"0");
					selectedLabels.add(selectedOptions.get(j).getParams());
					ArrayList<OptionItem2> single_selection_list_grandparent=new ArrayList<OptionItem2>();
					single_selection_list_grandparent.add(selectedOptions.get(j));
					grandparentChoices.put(selectedOptions.get(j).getChoiceId(), single_selection_list_grandparent);

					for(int i=0;childChoices.size()>i;i++)
					{
						if((childChoices.get(i).get("ParentChoiceId")).equalsIgnoreCase(selectedOptions.get(j).getChoiceId()))
						{
							single_child_list.add(childChoices.get(i));

						}
					}

					parentChoices.put(selectedOptions.get(j).getChoiceId(), single_child_list);

				}
			}

			// Each child-level pick's ChildChoiceId is looked up as a parent choice key in
			// parentChoices. Where a listed child row has the same OptionId, a one-item list
			// holding the pick is stored in childChoicesByOption under that OptionId, and a later
			// pick for the same OptionId replaces it.
			ArrayList<OptionItem2> diff_parents_single=new ArrayList<OptionItem2>();
			ArrayList<HashMap<String, String>> grandparent_single;
			for(int i=0;diff_parents.size()>i;i++)
			{
				grandparent_single=parentChoices.get(diff_parents.get(i).getChildChoiceId());
				if(grandparent_single!=null&&grandparent_single.size()!=0)
				{
					for(int j=0;grandparent_single.size()>j;j++)
					{
						if(diff_parents.get(i).getOptionId().equalsIgnoreCase(grandparent_single.get(j).get("OptionId")))
						{

							diff_parents_single=new ArrayList<OptionItem2>();

							diff_parents_single.add(diff_parents.get(i));	
							childChoicesByOption.put(grandparent_single.get(j).get("OptionId"), diff_parents_single);

						}

					}
				}
			}




			//CALCULATING TOTAL PRICE BASED ON OPTIONS AND CHOICES
			double totalPrice = 0.0;
			// Adds up Double.parseDouble of every pick's price across both maps. An empty or
			// non-numeric price throws NumberFormatException out of doInBackground. Example: picks
			// at 1.00 and 0.50 plus a child pick at 0.25 give 1.75.
			for (Map.Entry<String, ArrayList<OptionItem2>> entry : grandparentChoices
					.entrySet()) {

				String key = entry.getKey();
				List<OptionItem2> value = entry.getValue();
				for (OptionItem2 newEntry : value) {
					totalPrice += Double.parseDouble(newEntry.price);
				}
			}
			for (Map.Entry<String, ArrayList<OptionItem2>> entry : childChoicesByOption
					.entrySet()) {
				String key = entry.getKey();
				List<OptionItem2> value = entry.getValue();
				for (OptionItem2 newEntry : value) {
					totalPrice += Double.parseDouble(newEntry.price);
				}
			}

			// A new item passes -1 and an edited one passes itemPosition. Every set*At call below
			// uses the same index, so the store's parallel lists stay aligned.
			int index = -1;
			if(formType.equalsIgnoreCase("Order")) {
				index = itemPosition;
			} 
			orderSession.setPriceAt(index, itemName);
			orderSession.setCodeAt(index,comboButtonIdHolder);
			orderSession.setRemarkAt(index,timePeriodId);
			MenuDataStore.setTimeAt(index,noSalesTax);
			orderSession.setAddressAt(index,customTax);
			orderSession.setPhoneAt(index,customTaxLabel);
			// The result of PriceCalculator.calculate on the item price text, 1 and the options
			// total is multiplied by the quantity text. Example: 4.5 with quantity "2" gives 9.0,
			// stored as the currency symbol plus String.valueOf, for example "$9.0", with no
			// two-decimal formatting.
			double baseTotal = PriceCalculator.calculate(itemPrice1, 1, totalPrice);
			double totalItemPrice = Double.parseDouble(quantityText.getText().toString()) * baseTotal;
			orderSession.setTitleAt(index,currencySymbol+String.valueOf(totalItemPrice));

			orderSession.setDescriptionAt(index,quantityText.getText().toString());
			orderSession.setDateAt(index,quantityPerUnit);
			orderSession.setCategoryAt(index,priceType);
			orderSession.setImageAt(index,unitType);
			orderSession.setBrandAt(index,itemDescription);
			orderSession.setSizeAt(index,thumbnailUrl);
			// unitPrice is stored as text, so the edit path in onCreate parses it back with getUrl
			// at the same index.
			orderSession.setUrlAt(index,String.valueOf(unitPrice));
			HashMap<String, String> rows = new HashMap<String, String>();
			// The instruction row maps the item id to instructionEdit, which comes only from the
			// instruction_edit1 extra and is null after a restore.
			rows.put(comboButtonIdHolder, instructionEdit);
			MenuDataStore.setRowAt(index,rows);
			MenuDataStore.setGroupedItemAt(index, optionsByItem);
			MenuDataStore.setEntryListAt(index, optionList);
			MenuDataStore.setLineAt(index, optionIdList);
			MenuDataStore.setNotesListAt(index, choiceIds);
			MenuDataStore.setOrderSummaryAt(index, orderSummaries);
			MenuDataStore.setGroupAt(index, selectedLabels);

			// The maps prepared in onCreate are written back at the same index along with the
			// three maps rebuilt above. They are copies for an edited entry and empty maps for a
			// new one.
			MenuDataStore.setDetailRowAt(index, itemMap);
			MenuDataStore.setMapRowAt(index, variationMap);
			MenuDataStore.setItemMapAt(index, choiceMap);
			MenuDataStore.setSectionMapAt(index, parentChoiceMap);
			MenuDataStore.setOptionMapAt(index, childChoiceMap);
			MenuDataStore.setExtraMapAt(index, grandparentChoices);
			MenuDataStore.setNestedMapAt(index, parentChoices);
			MenuDataStore.setChoiceMapAt(index, childChoicesByOption);
			MenuDataStore.setPricingMapAt(index, choicesByItem);
			MenuDataStore.setSummaryRowAt(index, selectedItemMap);
			return null;

		}



		/**
		 * Hides the spinner if it is still showing and opens SubmitOrder with the cart lists and
		 * every style and session field as extras.
		 */
		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result); 
			if((progressHud != null && progressHud.isShowing())) {
				progressHud.dismiss();
			}
			Intent intent = new Intent(MenuListsOptionsActivity.this, SubmitOrder.class);
			// The store's prices list holds item names, because setPriceAt received itemName, and
			// titles holds the line totals, so they become the Name and Price extras.
			selectedNames= new ArrayList<String>(MenuDataStore.prices);
			selectedPrices= new ArrayList<String>(MenuDataStore.titles);
			selectedQuantities= new ArrayList<String>(MenuDataStore.descriptions);
			selectedIds= new ArrayList<String>(MenuDataStore.codes);


			intent.putStringArrayListExtra("Name", selectedNames);
			intent.putStringArrayListExtra("Price", selectedPrices);
			intent.putStringArrayListExtra("Quantity",selectedQuantities);
			intent.putStringArrayListExtra("Id",selectedIds);

			intent.putExtra("OrderType", orderType);
			intent.putExtra("ViewOnly",viewOnly);

			intent.putExtra("CompanyName",
					companyName);
			intent.putExtra("EMPLOYEEUSERID",
					employeeUserId);
			intent.putExtra("EMPLOYEENAME",
					employeeName);
			intent.putExtra("EMPLOYEEMAILID",
					employeeMailId);
			intent.putExtra("UserId", userId);
			intent.putExtra("FirstName", firstName);
			intent.putExtra("UserEmail",
					userEmail);
			intent.putExtra("LastName", lastName);
			intent.putExtra("Logo",
					logo);
			intent.putExtra("AddressId",
					addressId);
			intent.putExtra("KEY_COMPANYID", companyId);
			intent.putExtra("PageName",pageName);
			intent.putExtra("AppId",appId);
			intent.putExtra("bgColor",bgColor);
			intent.putExtra("ForeColour",foreColour);
			intent.putExtra("AppName",
					appName);
			intent.putExtra("ButtonTextColor",buttonTextColor);
			intent.putExtra("TabColor",tabColor);
			intent.putExtra("HeaderTextColor",headerTextColor);

			intent.putExtra("FontSize", fontSize);
			intent.putExtra("FontStyle", bodyFontStyle);
			intent.putExtra("FontWeight", fontWeight);
			intent.putExtra("ButtonFontSize", buttonFontSize);
			intent.putExtra("ButtonFontStyle", buttonFontStyle);
			intent.putExtra("ButtonFontWeight", buttonFontWeight);
			intent.putExtra("HeaderFontSize", headerFontSize);
			intent.putExtra("HeaderFontStyle", headerFontStyle);
			intent.putExtra("HeaderFontWeight", headerFontWeight);
			intent.putExtra("REORDER",reorder);
			intent.putExtra("LocationId",locationId);
			intent.putExtra("TitleVisible",titleVisible);
			intent.putExtra("LogoVisible",logoVisible);
			// This activity is not finished, so returning from SubmitOrder runs onStart and
			// enables Add to Bag again.
			startActivity(intent);
		}
	}


	/**
	 * Enables Add to Bag again on every start, undoing the disable that happens before each
	 * submit. onCreate has already found the button.
	 */
	@Override
	public void onStart() {
		super.onStart();
		addToBagButton.setEnabled(true);
	}


	/**
	 * Only responses tagged with the options method name reach setGetImageAPI; others and errors
	 * are ignored, and exceptions are printed.
	 */
	public ResponseListener callback = new ResponseListener() {
		@Override
		public void onResponse(JSONObject response, String methodName) {
			try{
				if (methodName.equalsIgnoreCase("GetItemOptionsandChoicesByMenuItemId")){
					setGetImageAPI(response);
				}
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}

		@Override
		public void onError(){
		}
	};


	/**
	 * Shows the global progress spinner and posts the request; the method name passed last is the
	 * tag the callback matches.
	 */
	public void callGetImageAPI(String menuItemId){
		AppController.showProgressHud(this);

		try {
			JSONObject requestJSON=new JSONObject();
			// The body names the "ActiveChoices" action and the menu item id whose options are
			// wanted.
			requestJSON.put("Action","ActiveChoices");
			requestJSON.put(
					"MenuItemId", menuItemId);
			ServiceRequest myRequest=new ServiceRequest();
			myRequest.post(callback, requestJSON,
					"ItemOptionService.svc/json/GetItemOptionsandChoicesByMenuItemId?APIKEY=YOUR_API_KEY", "GetItemOptionsandChoicesByMenuItemId");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Turns the options response into one row per top-level option plus the child maps, caches the
	 * raw response in SharedPreferences, builds the adapter and picks the start page.
	 */
	public void setGetImageAPI(JSONObject response) {
		try {

			LayoutInflater inflater = LayoutInflater.from(MenuListsOptionsActivity.this);
			JSONArray optionsResponseArray = response
					.getJSONArray("ItemOptionsListByMenuItemId");

			// An empty list caches an empty string, hides the spinner and returns before any
			// adapter exists, so the navigation buttons have nothing to work on.
			if(optionsResponseArray.length()==0) {
				AppController.dismissProgressHud();
				SharedPreferences itemOptionsPreferences = getSharedPreferences("ItemOptionsListByMenuItemId",
						MODE_PRIVATE);
				SharedPreferences.Editor selectedOptionsEditor =  itemOptionsPreferences.edit();
				selectedOptionsEditor.clear();
				selectedOptionsEditor.commit();

				selectedOptionsEditor.putString("ItemOptionsListByMenuItemIdresponse",
						"");
				selectedOptionsEditor.commit();
				selectedOptionsEditor.apply();
				return;
			} else {
				// The previous cache is cleared and the raw response stored before parsing starts.
				SharedPreferences itemOptionsPreferences = getSharedPreferences("ItemOptionsListByMenuItemId",
						MODE_PRIVATE);
				SharedPreferences.Editor selectedOptionsEditor =  itemOptionsPreferences.edit();
				selectedOptionsEditor.clear();
				selectedOptionsEditor.commit();

				selectedOptionsEditor.putString("ItemOptionsListByMenuItemIdresponse",
						response.toString());
				selectedOptionsEditor.commit();
				selectedOptionsEditor.apply();

				optionRows = new ArrayList<HashMap<String,String>>();
				for (int i = 0; i < optionsResponseArray.length(); i++)
				{

					JSONObject optionobject = optionsResponseArray.getJSONObject(i);
					// Each field is used only when present, non-null and non-empty. Otherwise a
					// default applies: ChoicesQuantity and OptionQuantity get "1", FreeOptions,
					// MaxSize and MinSize get "0", and the rest get "".
					String optionactive="";
					if(optionobject.has("Active")&&!optionobject.isNull("Active")&&!TextUtils.isEmpty(optionobject.getString("Active"))){
						optionactive=optionobject.getString("Active");
					}
					String optionchargable="";
					if(optionobject.has("Chargable")&&!optionobject.isNull("Chargable")&&!TextUtils.isEmpty(optionobject.getString("Chargable"))){
						optionchargable=optionobject.getString("Chargable");
					}
					String optionchoicesquantity="1";
					if(optionobject.has("ChoicesQuantity")&&!optionobject.isNull("ChoicesQuantity")&&!TextUtils.isEmpty(optionobject.getString("ChoicesQuantity"))){
						optionchoicesquantity=optionobject.getString("ChoicesQuantity");
					}
					String optionchoicesselection="";
					if(optionobject.has("ChoicesSelection")&&!optionobject.isNull("ChoicesSelection")&&!TextUtils.isEmpty(optionobject.getString("ChoicesSelection"))){
						optionchoicesselection=optionobject.getString("ChoicesSelection");
					}
					String optionfreeoptions="0";
					if(optionobject.has("FreeOptions")&&!optionobject.isNull("FreeOptions")&&!TextUtils.isEmpty(optionobject.getString("FreeOptions"))){
						optionfreeoptions=optionobject.getString("FreeOptions");
					}
					String optionid="";
					if(optionobject.has("Id")&&!optionobject.isNull("Id")&&!TextUtils.isEmpty(optionobject.getString("Id"))){
						optionid=optionobject.getString("Id");
					}
					String optionitemoptionorder="";
					if(optionobject.has("ItemOptionOrder")&&!optionobject.isNull("ItemOptionOrder")&&!TextUtils.isEmpty(optionobject.getString("ItemOptionOrder"))){
						optionitemoptionorder=optionobject.getString("ItemOptionOrder");
					}
					String optionmaxsize="0";
					if(optionobject.has("MaxSize")&&!optionobject.isNull("MaxSize")&&!TextUtils.isEmpty(optionobject.getString("MaxSize"))){
						optionmaxsize=optionobject.getString("MaxSize");
					}
					String optionmenuitemid="";
					if(optionobject.has("MenuItemId")&&!optionobject.isNull("MenuItemId")&&!TextUtils.isEmpty(optionobject.getString("MenuItemId"))){
						optionmenuitemid=optionobject.getString("MenuItemId");
					}
					String optionminsize="0";
					if(optionobject.has("MinSize")&&!optionobject.isNull("MinSize")&&!TextUtils.isEmpty(optionobject.getString("MinSize"))){
						optionminsize=optionobject.getString("MinSize");
					}
					String multipleSelections="";
					if(optionobject.has("MultipleSelections")&&!optionobject.isNull("MultipleSelections")&&!TextUtils.isEmpty(optionobject.getString("MultipleSelections"))){
						multipleSelections=optionobject.getString("MultipleSelections");
					}
					String optionoptionid="";
					if(optionobject.has("OptionId")&&!optionobject.isNull("OptionId")&&!TextUtils.isEmpty(optionobject.getString("OptionId"))){
						optionoptionid=optionobject.getString("OptionId");
					}
					String optionoptionname="";
					if(optionobject.has("OptionName")&&!optionobject.isNull("OptionName")&&!TextUtils.isEmpty(optionobject.getString("OptionName"))){
						optionoptionname=optionobject.getString("OptionName");
					}
					String optionprice="";
					if(optionobject.has("OptionPrice")&&!optionobject.isNull("OptionPrice")&&!TextUtils.isEmpty(optionobject.getString("OptionPrice"))){
						optionprice=optionobject.getString("OptionPrice");
					}
					String optionquantity="1";
					if(optionobject.has("OptionQuantity")&&!optionobject.isNull("OptionQuantity")&&!TextUtils.isEmpty(optionobject.getString("OptionQuantity"))){
						optionquantity=optionobject.getString("OptionQuantity");
					}
					String optionparentchoiceid="";
					if(optionobject.has("ParentChoiceId")&&!optionobject.isNull("ParentChoiceId")&&!TextUtils.isEmpty(optionobject.getString("ParentChoiceId"))){
						optionparentchoiceid=optionobject.getString("ParentChoiceId");
					}
					String optionparentoptionid="";
					if(optionobject.has("ParentOptionId")&&!optionobject.isNull("ParentOptionId")&&!TextUtils.isEmpty(optionobject.getString("ParentOptionId"))){
						optionparentoptionid=optionobject.getString("ParentOptionId");
					}
					String optionquantityselection="";
					if(optionobject.has("QuantitySelection")&&!optionobject.isNull("QuantitySelection")&&!TextUtils.isEmpty(optionobject.getString("QuantitySelection"))){
						optionquantityselection=optionobject.getString("QuantitySelection");
					}
					String optionrequired="";
					if(optionobject.has("Required")&&!optionobject.isNull("Required")&&!TextUtils.isEmpty(optionobject.getString("Required"))){
						optionrequired=optionobject.getString("Required");
					}
					String optionsaleprice="";
					if(optionobject.has("SalePrice")&&!optionobject.isNull("SalePrice")&&!TextUtils.isEmpty(optionobject.getString("SalePrice"))){
						optionsaleprice=optionobject.getString("SalePrice");
					}
					// The row uses the same keys as the combo and review rows, which read them
					// back by name.
					HashMap<String, String> rowItems=new HashMap<String, String>();
					rowItems.put("Active",optionactive);
					rowItems.put("Chargable",optionchargable);
					rowItems.put("ChoicesQuantity",optionchoicesquantity);
					rowItems.put("ChoicesSelection",optionchoicesselection);
					rowItems.put("FreeOptions",optionfreeoptions);
					rowItems.put("Id",optionid);
					rowItems.put("ItemOptionOrder",optionitemoptionorder);
					rowItems.put("MaxSize",optionmaxsize);
					rowItems.put("MenuItemId",optionmenuitemid);
					rowItems.put("MinSize",optionminsize);
					rowItems.put("MultipleSelections",multipleSelections);
					rowItems.put("OptionId",optionoptionid);
					rowItems.put("OptionName",optionoptionname);
					rowItems.put("OptionPrice",optionprice);
					rowItems.put("OptionQuantity",optionquantity);
					rowItems.put("ParentChoiceId",optionparentchoiceid);
					rowItems.put("ParentOptionId",optionparentoptionid);
					rowItems.put("QuantitySelection",optionquantityselection);
					rowItems.put("Required",optionrequired);
					rowItems.put("SalePrice",optionsaleprice);
					optionRows.add(rowItems);
					// child options of every choice of this option are collected in one list
					ArrayList<HashMap<String,String>> rows2=new ArrayList<HashMap<String,String>>();
					childChoicesByOptionId = new HashMap<String,ArrayList<HashMap<String,String>>>();
					childChoicesByParent = new HashMap<String, ArrayList<HashMap<String,String>>>();
					if(optionobject.has("Choices")){
						JSONArray choices = optionobject.getJSONArray("Choices");
						if(choices.length()!=0){
							for (int j = 0; j < choices.length(); j++)
							{
								JSONObject choice = choices.getJSONObject(j);
								String optionchoicesid="";
								if(choice.has("ChoiceId")&&!choice.isNull("ChoiceId")&&!TextUtils.isEmpty(choice.getString("ChoiceId"))){
									optionchoicesid=choice.getString("ChoiceId");
								}
								String optionchoicesoptionid="";
								if(choice.has("OptionId")&&!choice.isNull("OptionId")&&!TextUtils.isEmpty(choice.getString("OptionId"))){
									optionchoicesoptionid=choice.getString("OptionId");
								}
								if(choice.has("chlidOption")){
									JSONArray childoptions = choice.getJSONArray("chlidOption");
									if(childoptions.length()!=0){
										for (int k = 0; k < childoptions.length(); k++)
										{
											JSONObject childoption = childoptions.getJSONObject(k);
											String optionchildactive="";
											if(childoption.has("Active")&&!childoption.isNull("Active")&&!TextUtils.isEmpty(childoption.getString("Active"))){
												optionchildactive=childoption.getString("Active");
											}
											String optionchildid="";
											if(childoption.has("Id")&&!childoption.isNull("Id")&&!TextUtils.isEmpty(childoption.getString("Id"))){
												optionchildid=childoption.getString("Id");
											}
											String optionchilditemoptionorder="";
											if(childoption.has("ItemOptionOrder")&&!childoption.isNull("ItemOptionOrder")&&!TextUtils.isEmpty(childoption.getString("ItemOptionOrder"))){
												optionchilditemoptionorder=childoption.getString("ItemOptionOrder");
											}
											String optionchildminsize="";
											if(childoption.has("MinSize")&&!childoption.isNull("MinSize")&&!TextUtils.isEmpty(childoption.getString("MinSize"))){
												optionchildminsize=childoption.getString("MinSize");
											}
											String optionchildmaxsize="";
											if(childoption.has("MaxSize")&&!childoption.isNull("MaxSize")&&!TextUtils.isEmpty(childoption.getString("MaxSize"))){
												optionchildmaxsize=childoption.getString("MaxSize");
											}
											String optionchildmultipleselections="";
											if(childoption.has("MultipleSelections")&&!childoption.isNull("MultipleSelections")&&!TextUtils.isEmpty(childoption.getString("MultipleSelections"))){
												optionchildmultipleselections=childoption.getString("MultipleSelections");
											}
											String optionchildoptionid="";
											if(childoption.has("OptionId")&&!childoption.isNull("OptionId")&&!TextUtils.isEmpty(childoption.getString("OptionId"))){
												optionchildoptionid=childoption.getString("OptionId");
											}
											String optionchildoptionname="";
											if(childoption.has("OptionName")&&!childoption.isNull("OptionName")&&!TextUtils.isEmpty(childoption.getString("OptionName"))){
												optionchildoptionname=childoption.getString("OptionName");
											}
											// A child option row takes its parent ids from the
											// enclosing choice, its list index as Parentlist,
											// fixed "1" quantity and selection fields, and empty
											// price fields.
											HashMap<String, String> rowItems1=new HashMap<String, String>();
											rowItems1.put("Active",optionchildactive);
											rowItems1.put("Chargable","");
											rowItems1.put("ChoicesQuantity","1");
											rowItems1.put("ChoicesSelection","1");
											rowItems1.put("FreeOptions","");
											rowItems1.put("Id",optionchildid);
											rowItems1.put("ItemOptionOrder",optionchilditemoptionorder);
											rowItems1.put("MaxSize",optionchildmaxsize);
											rowItems1.put("MenuItemId","");
											rowItems1.put("MinSize",optionchildminsize);
											rowItems1.put("MultipleSelections",optionchildmultipleselections);
											rowItems1.put("OptionId",optionchildoptionid);
											rowItems1.put("OptionName",optionchildoptionname);
											rowItems1.put("OptionPrice","");
											rowItems1.put("OptionQuantity","1");
											rowItems1.put("QuantitySelection","1");
											rowItems1.put("Required","");
											rowItems1.put("SalePrice","");
											rowItems1.put("ParentOptionId",optionchoicesoptionid);
											rowItems1.put("ParentChoiceId",optionchoicesid);
											rowItems1.put("Parentlist",String.valueOf(k));
											// ChildExits is "true" only for a non-empty
											// childChoices array, and only those rows are added to
											// childChoices. Without the key, ChildExits is not
											// set.
											if(childoption.has("childChoices")){
												JSONArray childchoices = childoption.getJSONArray("childChoices");
												if(childchoices.length()==0){
													rowItems1.put("ChildExits", "false");
												}else {
													rowItems1.put("ChildExits", "true");
													childChoices.add(rowItems1);
													ArrayList<HashMap<String, String>> rows3=new ArrayList<HashMap<String,String>>();

													for (int l = 0; l < childchoices.length(); l++)
													{
														JSONObject childchoice = childchoices.getJSONObject(l);

														String optiontwochoicesid="";
														if(childchoice.has("ChoiceId")&&!childchoice.isNull("ChoiceId")&&!TextUtils.isEmpty(childchoice.getString("ChoiceId"))){
															optiontwochoicesid=childchoice.getString("ChoiceId");
														}
														String optiontwochoicesname="";
														if(childchoice.has("ChoiceName")&&!childchoice.isNull("ChoiceName")&&!TextUtils.isEmpty(childchoice.getString("ChoiceName"))){
															optiontwochoicesname=childchoice.getString("ChoiceName");
														}
														if(childchoice.has("ChoiceQuantity")&&!childchoice.isNull("ChoiceQuantity")&&!TextUtils.isEmpty(childchoice.getString("ChoiceQuantity"))){
															childchoice.getString("ChoiceQuantity");
														}
														String optiontwochoicesquantity="";
														if(childchoice.has("ChoicesQuantity")&&!childchoice.isNull("ChoicesQuantity")&&!TextUtils.isEmpty(childchoice.getString("ChoicesQuantity"))){
															optiontwochoicesquantity=childchoice.getString("ChoicesQuantity");
														}
														String opttwochoicesoptionid="";
														if(childchoice.has("OptionId")&&!childchoice.isNull("OptionId")&&!TextUtils.isEmpty(childchoice.getString("OptionId"))){
															opttwochoicesoptionid=childchoice.getString("OptionId");
														}
														String optiontwochoicesprice="";
														if(childchoice.has("Price")&&!childchoice.isNull("Price")&&!TextUtils.isEmpty(childchoice.getString("Price"))){
															optiontwochoicesprice=childchoice.getString("Price");
														}

														// Each grandchild row carries its ChoiceId, name,
														// price and OptionId, plus its index as Childlist.
														// Its parent ids point to the enclosing top-level
														// choice.
														HashMap<String, String> rowItems2=new HashMap<String, String>();
														rowItems2.put("Active","");
														rowItems2.put("Chargable","");
														rowItems2.put("ChoicesQuantity",optiontwochoicesquantity);
														rowItems2.put("ChoicesSelection","");
														rowItems2.put("FreeOptions","");
														rowItems2.put("Id","");
														rowItems2.put("ItemOptionOrder","");
														rowItems2.put("MaxSize","");
														rowItems2.put("MenuItemId","");
														rowItems2.put("MinSize","");
														rowItems2.put("MultipleSelections","");
														rowItems2.put("OptionId",opttwochoicesoptionid);
														rowItems2.put("OptionName",optiontwochoicesname);
														rowItems2.put("OptionPrice",optiontwochoicesprice);
														rowItems2.put("OptionQuantity","");
														rowItems2.put("ParentOptionId",optionchoicesoptionid);
														rowItems2.put("ParentChoiceId",optionchoicesid);
														rowItems2.put("ChoiceId",optiontwochoicesid);
														rowItems2.put("QuantitySelection","");
														rowItems2.put("Required","");
														rowItems2.put("SalePrice","");
														rowItems2.put("Childlist", String.valueOf(l));
														rows3.add(rowItems2);
													}
													// The grandchild rows are grouped under the child
													// option's OptionId.
													childChoicesByOptionId.put(optionchildoptionid, rows3);
												}
											}
											rows2.add(rowItems1);
										}
										// Registered only when the choice has at least one child
										// option.
										childChoicesByParent.put(optionchoicesid, rows2);
									}
								}
							}
						}
					}
				}

			}

			// Counts only top-level options; the combo pages later trim back to this index.
			orderItemCount=optionRows.size();
			// The adapter receives optionRows itself, not a copy.
			pagerAdapter = new MenuListsOptionsActivity.OptionsPagerAdapter(getSupportFragmentManager(),optionRows);

			// Set the pager with an adapter
			viewPager.setAdapter(pagerAdapter);

			// The start page comes from preferences. "0" shows page 0 with the zero bar. "1" shows
			// page 1 with the first bar and the combo button named after row 2. Any other integer
			// leaves page 0 and the bars as inflated.
			SharedPreferences preferences = getSharedPreferences("FORM_CUSTOMIZE_OR_PATTIES",
					MODE_PRIVATE);

			String customizeOrPatties = preferences.getString("Customize_or_Patties", "Patties");
			String pattiesPosition = preferences.getString("Customize_or_Patties_Position", "1");
			// Integer.valueOf throws on non-integer text; the outer catch then prints it and the
			// spinner dismissal below is skipped.
			if (Integer.valueOf(pattiesPosition) ==0){
				viewPager.setCurrentItem(0);
				zeroPositionLayout.setVisibility(View.VISIBLE);
				firstPositionLayout.setVisibility(View.GONE);
				secondPositionLayout.setVisibility(View.GONE);
				if(optionRows.size()!=0)
				{
					headerText.setText(optionRows.get(0).get("OptionName"));
				}
				comboButton.setVisibility(View.GONE);

			}else if (Integer.valueOf(pattiesPosition) ==1){

				// With fewer than two rows the header keeps its text, and with fewer than three
				// the combo button keeps its label.
				viewPager.setCurrentItem(1);
				zeroPositionLayout.setVisibility(View.GONE);
				firstPositionLayout.setVisibility(View.VISIBLE);
				secondPositionLayout.setVisibility(View.GONE);
				if(optionRows.size()>1)
				{
					headerText.setText(optionRows.get(1).get("OptionName"));
				}

				if(optionRows.size()>2)
				{
					comboButton.setText(optionRows.get(2).get("OptionName"));
				}
				comboButton.setVisibility(View.VISIBLE);
			}



			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}
				@Override
				public void onPageSelected(int position) {
				}
				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});

			// The spinner is hidden only after the adapter and start page are set.
			AppController.dismissProgressHud();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called by a page with its current picks. Radio picks are committed at once. Checkbox picks
	 * wait in pendingOptions until Continue. On page 2 the bars change to show whether combo pages
	 * follow.
	 */
	@Override
	public void onOptionsReady(ArrayList<OptionItem2> selectedOptionses, List<String> selectedOptionNames, List<OptionRow> choicesList,boolean getItem) {
		// pendingOptions is emptied on every call, so only the latest checkbox report can be
		// committed.
		pendingOptions =new ArrayList<OptionItem2>();
		if(selectedOptionses.size()==0)
			return;
		// On page 2 the first pick's choice decides the bar. If it has child options, the second
		// bar shows with the first child option's name; otherwise the first bar shows.
		if(viewPager.getCurrentItem()==2)
		{
			ArrayList<HashMap<String,String>> rows2 = childChoicesByParent.get(selectedOptionses.get(0).getChoiceId());
			ArrayList<HashMap<String, String>> rows=new ArrayList<HashMap<String, String>>();
			if(rows2!=null&&rows2.size()!=0)
			{
				for(int i=0;rows2.size()>i;i++)
				{
					if(rows2.get(i).get("ParentChoiceId").equalsIgnoreCase(selectedOptionses.get(0).getChoiceId()))
					{
						HashMap<String, String> row=new HashMap<String, String>();
						row.put("Active",rows2.get(i).get("Active"));
						row.put("Chargable", rows2.get(i).get("Chargable"));
						row.put("ChoicesQuantity", rows2.get(i).get("ChoicesQuantity"));
						row.put("ChoicesSelection", rows2.get(i).get("ChoicesSelection"));
						row.put("FreeOptions", rows2.get(i).get("FreeOptions"));
						row.put("Id", rows2.get(i).get("Id"));
						row.put("ItemOptionOrder", rows2.get(i).get("ItemOptionOrder"));
						row.put("MaxSize", rows2.get(i).get("MaxSize"));
						row.put("MenuItemId", rows2.get(i).get("MenuItemId"));
						row.put("MinSize", rows2.get(i).get("MinSize"));
						row.put("MultipleSelections", rows2.get(i).get("MultipleSelections"));
						row.put("OptionId", rows2.get(i).get("OptionId"));
						row.put("OptionName", rows2.get(i).get("OptionName"));
						row.put("OptionPrice", rows2.get(i).get("OptionPrice"));
						row.put("OptionQuantity", rows2.get(i).get("OptionQuantity"));
						row.put("QuantitySelection", rows2.get(i).get("QuantitySelection"));
						row.put("Required", rows2.get(i).get("Required"));
						row.put("SalePrice", rows2.get(i).get("SalePrice"));
						row.put("ParentOptionId", rows2.get(i).get("ParentOptionId"));
						row.put("ParentChoiceId", rows2.get(i).get("ParentChoiceId"));
						row.put("Parentlist", rows2.get(i).get("Parentlist"));
						rows.add(row);
					}

				}
			}
			if(rows.size()!=0)
			{
				secondContinueButton.setText(rows.get(0).get("OptionName"));
				zeroPositionLayout.setVisibility(View.GONE);
				firstPositionLayout.setVisibility(View.GONE);
				comboButton.setVisibility(View.GONE);
				secondPositionLayout.setVisibility(View.VISIBLE);

			}
			else
			{
				zeroPositionLayout.setVisibility(View.GONE);
				firstPositionLayout.setVisibility(View.VISIBLE);
				secondPositionLayout.setVisibility(View.GONE);
				comboButton.setVisibility(View.GONE);
			}
			lastButOnePositionLayout.setVisibility(View.GONE);
			headerText.setText("Build Your Combo");

		}
		// The first pick's selection type decides how the list is handled.
		if(selectedOptionses.get(0).getSelectionType().equalsIgnoreCase("Radio Buttons"))
		{
			boolean childExitFor=false;
			for(int j=0;selectedOptions.size()>j;j++)
			{
				// Choosing a radio choice that is already committed changes nothing.
				if(selectedOptions.get(j).getChoiceId().equalsIgnoreCase(selectedOptionses.get(0).getChoiceId()))
				{
					childExitFor=true;

				}


			}
			// Otherwise each committed radio pick of the same option is unchecked, its child
			// entries are cleared as in onItemChosen, and it is removed before the new pick is
			// added.
			if(!childExitFor)
			{
				for(int j=0;selectedOptions.size()>j;j++)
				{
					if(selectedOptions.get(j).getOptionId().equalsIgnoreCase(selectedOptionses.get(0).getOptionId())&&selectedOptions.get(j).radioButton!=null)
					{
						final OptionItem2 selected=selectedOptions.get(j);
						selected.radioButton.setChecked(false);
						if(selected.getHasChildren())
						{
							for(int h=0;selectedChoices.size()>h;h++)
							{
								if(selectedChoices.get(h).getParentChoiceId().equalsIgnoreCase(selected.getChoiceId()))
								{
									if(selectedChoices.get(h).checkBox!=null)
									{
										selectedChoices.get(h).checkBox.setChecked(false);
									}
									else if(selectedChoices.get(h).radioButton!=null)
									{
										selectedChoices.get(h).radioButton.setChecked(false);
									}
									else if(selectedChoices.get(h).editText!=null)
									{
										selectedChoices.get(h).checked=false;
										selectedChoices.get(h).editText.setText("");
									}
									else if(selectedChoices.get(h).spinner!=null)
									{
									}
									else
										continue;
									selectedChoices.remove(h);
									h--;
								}
							}

						}

						selectedOptions.remove(j);

					}
				}
				// Only the first pick is committed, which is the single choice a radio page
				// reports.
				selectedOptions.add(selectedOptionses.get(0));


			}


		}
		else if(selectedOptionses.get(0).getSelectionType().equalsIgnoreCase("CheckBoxes"))
		{
			// The whole list becomes pending; Continue validates it and commits it.
			pendingOptions=selectedOptionses;
		}

		else
		{
			selectedOptionses.get(0).getSelectionType().equalsIgnoreCase("Dropdown");
		}
		// The names and choices list are stored only for calls with at least one pick.
		this.selectedOptionNames=selectedOptionNames;
		this.choicesList=choicesList;

	}
	/**
	 * Appends each reported option id, keeping duplicates.
	 */
	@Override
	public void onOptionIdAdded(String currentId)
	{
		addedOptionIds.add(currentId);
	}

}
