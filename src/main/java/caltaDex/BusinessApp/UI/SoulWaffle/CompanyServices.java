/*
 * Shows a styled list of a company's services for one page and holds two background tasks that run
 * one after the other. onCreate reads the page and user identity from the launching Intent and
 * applies colors and fonts from the PageStyles preferences. It then posts an XML page request and
 * turns each ServiceList child into a map in services, which the list adapter shows; when offline
 * or when the request fails, it reads cached page values instead. EmployeeSearchTask posts a name
 * search, keeps employees whose company matches, and copies the last match into the activity's
 * fields. Its onPostExecute creates loadingDialog and starts ProviderScheduleTask, which runs
 * getProviderSchedule and stores the provider category codes in encodedProviders and
 * decodedProviders.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;


import app.menu.IntentExtras;
import app.menu.IntentExtrasReader;
import app.menu.ServiceSurveyAdapter;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import text.AddressJoiner;
import app.mapui.LoadingDialog;
import strings.UrlBuilder;
import markup.HtmlBuilder;
import xml.XmlParser;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Most state lives in public fields shared by onCreate, the two inner tasks and
 * getProviderSchedule. The tasks read and write these fields from their background threads, so the
 * order in which they run decides which values each one sees.
 */
public class CompanyServices extends ListActivity {
	public AlertDialog alertDialog;
	public String firstName, lastName, userEmail, addressId, userId,
			employeeUserId, employeeName, employeeMailId, pageName,
			buttonTextColor, buttonColor, headerTextColor, titleBarFont,
			bodyFont, buttonFont, pageContent;

	public HashMap<String, String> serviceMap, lookupMap;
	public String companyName, addressLine1, addressLine2, city, state, zip, employeeId, bodyTextColor;
	/**
	 * Rows added by EmployeeSearchTask, one map per employee whose CompanyName matches
	 * companyName; the shown code only appends to this list.
	 */
	public ArrayList<HashMap<String, String>> employees = new ArrayList<HashMap<String, String>>();
	/**
	 * Details of the most recent matching employee from the search. Each match overwrites them,
	 * and EmployeeSearchTask.onPostExecute passes them to ProviderScheduleTask.
	 */
	public String fullName, salutation, employeeSalutation, employeeFirstName,employeeLastName, employeeCompanyName, fullAddress,employeeRecordId, phoneNo, image;

	public static final int defaultValue = 0;

	public TextView headerText;

	/**
	 * encodedProviders and decodedProviders are filled at the end of getProviderSchedule.
	 * searchQuery must be set before EmployeeSearchTask runs, because searchEmployees calls
	 * contains on it.
	 */
	public String decodedProviders, encodedProviders = null, pageTitle, searchQuery = null;
	public View currentView = null;
	public ListView listView;
	/**
	 * One map per service with the keys ServiceName, ServiceDescription, Duration, Price and
	 * ServiceId; it is filled in onCreate and bound to the list adapter.
	 */
	public ArrayList<HashMap<String, String>> services = new ArrayList<HashMap<String, String>>();
	public ArrayList<HashMap<String, String>> searchResults = new ArrayList<HashMap<String, String>>();
	/**
	 * searchProgress is shown by EmployeeSearchTask and must be created before that task executes.
	 * loadingDialog is created in EmployeeSearchTask.onPostExecute just before
	 * ProviderScheduleTask, whose onPreExecute shows it.
	 */
	public ProgressDialog loadingDialog, searchProgress;
	public String buttonHighlightColor, buttonOpacity, buttonShadowColor,
			titleFontPath, bodyFontPath;
	public Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.services_main);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);

		headerText = (TextView) findViewById(R.id.Header);
		Intent i = getIntent();
		// pageName and companyName go into the page request below, and pageName also names the
		// preferences file used as the offline cache.
		pageName = i.getStringExtra("PageName");
		companyName = i.getStringExtra("CompanyName");
		userId = i.getStringExtra("UserId");
		firstName = i.getStringExtra("FirstName");
		lastName = i.getStringExtra("LastName");
		userEmail = i.getStringExtra("UserEmail");
		addressId = i.getStringExtra("AddressId");
		employeeUserId = i.getStringExtra("EMPLOYEEUSERID");
		employeeMailId = i.getStringExtra("EMPLOYEEMAILID");
		employeeName = i.getStringExtra("EMPLOYEENAME");
		IntentExtras.readExtras(i, "EMPLOYEEADDRID", "KEY_COMPANYID", "Logo", "AppId");
		i.getStringExtra("AppName");

		buttonTextColor = i.getStringExtra("ButtonTextColor");
		buttonColor = i.getStringExtra("TabColor");
		i.getStringExtra("bgColor");

		headerText.setText(pageName);

		bodyTextColor = i.getStringExtra("ForeColour");
		i.getStringExtra("FontSize");
		bodyFont = i.getStringExtra("FontStyle");
		buttonFont = IntentExtrasReader.readExtras(i, "FontWeight", "ButtonFontSize", "ButtonFontStyle");
		titleBarFont = IntentExtrasReader.readExtras(i, "ButtonFontWeight", "HeaderFontSize", "HeaderFontStyle");
		i.getStringExtra("HeaderFontWeight");
		headerTextColor = i.getStringExtra("HeaderTextColor");
		Button backButton = (Button) this.findViewById(R.id.dbackbtn);
		TextView txtHeader = (TextView) this.findViewById(R.id.Header);
		// retrive styles preferences:

		SharedPreferences prefStyles = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
		prefStyles.getString(
				"PageStylesBackgroundColor", "");

		// The style values read from the Intent above are replaced here by the PageStyles
		// preferences, so only these take effect. A missing key gives "", which the checks below
		// treat as no style set.
		bodyFont = prefStyles.getString(
				"PageStylesBodyFont", "");
		bodyTextColor = prefStyles.getString(
				"PageStylesBodyTextColor", "");
		buttonColor = prefStyles.getString(
				"PageStylesButtonColor", "");

		buttonHighlightColor = prefStyles.getString(
				"PageStylesButtonHighlightColor", "");

		buttonOpacity = prefStyles.getString(
				"PageStylesButtonOpacity", "");

		// shadow color
		buttonShadowColor = prefStyles.getString(
				"PageStylesButtonShadowColor", "");

		buttonTextColor = prefStyles.getString(
				"PageStylesButtonTextColor", "");

		// button font
		buttonFont = prefStyles.getString("PageStylesButtonTextFont",
				"");

		headerTextColor = prefStyles.getString("PageStylesTextColor", "");

		titleBarFont = prefStyles.getString("PageStylesTitleBarFont", "");

		SharedPreferences pref = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
		pref.getString("AppName", "");
		pref.getString("CompanyId", "");
		pref.getString("AppId", "");

		// The button text color is applied only when a button color is also set.
		if (!buttonColor.equalsIgnoreCase(""))

		{
			// A non-empty value must be a color string that Color.parseColor accepts, such as
			// "#FF0000"; anything else throws IllegalArgumentException.
			backButton.setBackgroundColor(Color.parseColor(buttonColor));
			if (!buttonTextColor.equalsIgnoreCase(""))
				backButton.setTextColor(Color.parseColor(buttonTextColor));
		}

		// Maps a font name, ignoring case, to a bundled asset file; for example "verdana" gives
		// fonts/verdana regular.ttf. A name not in the list leaves titleFontPath as it was, null
		// the first time, which selects Typeface.DEFAULT.
		if (!titleBarFont.equalsIgnoreCase(""))
		{

			if (titleBarFont.equalsIgnoreCase("Arial")) {
				titleFontPath = "fonts/arial.ttf";

			} else if (titleBarFont.equalsIgnoreCase("Courier New")) {
				titleFontPath = "fonts/courier new.ttf";

			} else if (titleBarFont.equalsIgnoreCase("Georgia")) {
				titleFontPath = "fonts/georgia regular.ttf";

			} else if (titleBarFont.equalsIgnoreCase("Times New Roman")) {
				titleFontPath = "fonts/times new roman regular.ttf";

			} else if (titleBarFont.equalsIgnoreCase("Trebuchet MS")) {
				titleFontPath = "fonts/Trebuchet MS.ttf";

			} else if (titleBarFont.equalsIgnoreCase("Verdana")) {
				titleFontPath = "fonts/verdana regular.ttf";

			} else if (titleBarFont.equalsIgnoreCase("Cambria")) {
				titleFontPath = "fonts/cambria.ttf";

			} else if (titleBarFont.equalsIgnoreCase("Franklin Gothic Book")) {
				titleFontPath = "fonts/franklin gothic book.ttf";

			}

			Typeface myfont = titleFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
					titleFontPath);
			txtHeader.setTypeface(myfont);

		}

		// The same name-to-asset mapping, here for the button font; the result is applied only to
		// the back button.
		if (!buttonFont.equalsIgnoreCase("")) {

			if (buttonFont.equalsIgnoreCase("Arial")) {
				bodyFontPath = "fonts/arial.ttf";

			} else if (buttonFont.equalsIgnoreCase("Courier New")) {
				bodyFontPath = "fonts/courier new.ttf";

			} else if (buttonFont.equalsIgnoreCase("Georgia")) {
				bodyFontPath = "fonts/georgia regular.ttf";

			} else if (buttonFont.equalsIgnoreCase("Times New Roman")) {
				bodyFontPath = "fonts/times new roman regular.ttf";

			} else if (buttonFont.equalsIgnoreCase("Trebuchet MS")) {
				bodyFontPath = "fonts/Trebuchet MS.ttf";

			} else if (buttonFont.equalsIgnoreCase("Verdana")) {
				bodyFontPath = "fonts/verdana regular.ttf";

			} else if (buttonFont.equalsIgnoreCase("Cambria")) {
				bodyFontPath = "fonts/cambria.ttf";

			} else if (buttonFont.equalsIgnoreCase("Franklin Gothic Book")) {
				bodyFontPath = "fonts/franklin gothic book.ttf";

			}

			Typeface myfont = bodyFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(),
					bodyFontPath);
			backButton.setTypeface(myfont);

		}

		if (!headerTextColor.equalsIgnoreCase(""))

		{
			txtHeader.setTextColor(Color.parseColor(headerTextColor));
		}

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// When Internet_Service.isConnected is set, this goes home directly. Otherwise it
				// shows the shared LoadingDialog, styled with this page's colors and fonts, and
				// the dialog's button repeats the same check.
				if (Internet_Service.isConnected) {
					Intent j = new Intent(CompanyServices.this,
							CustomApp_Home.class);
					startActivity(j);
				}

				else {
					LoadingDialog.show(CompanyServices.this, bodyFont,
							buttonFont, buttonColor, buttonTextColor,
							buttonShadowColor, buttonOpacity,
							buttonHighlightColor);
					LoadingDialog.button
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									if (Internet_Service.isConnected) {
										// The dialog is cancelled only once the connection is
										// back; while offline, a tap does nothing.
										LoadingDialog.dialog.cancel();

										Intent i = new Intent(
												CompanyServices.this,
												CustomApp_Home.class);
										startActivity(i);
									}
								}
							});

					LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						// Returns true for every key, so the dialog consumes all key presses; only
						// Back dismisses it.
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK)

							{
								LoadingDialog.dialog.dismiss();
							}

							return true;

						}

					});

				}
			}

		});

		try {
			ConnectivityManager check = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			boolean Connected = false;
			NetworkInfo wifiInfo, mobileInfo, activeInfo;

			// The device counts as connected if any of Wi-Fi, mobile or the active network is
			// connected. Each NetworkInfo is null-checked before isConnected, and because the
			// condition short-circuits, the later assignments may never run.
			if ((wifiInfo = check.getNetworkInfo(ConnectivityManager.TYPE_WIFI)) != null
					&& wifiInfo.isConnected()
					|| (mobileInfo = check.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)) != null
					&& mobileInfo.isConnected()
					|| (activeInfo = check.getActiveNetworkInfo()) != null
					&& activeInfo.isConnected())

			{

				Connected = true;
			}

			// Connected path: the request runs here in onCreate, and the list is bound only after
			// it returns or fails.
			if (Connected) {
				XmlParser parser = new XmlParser(13);
				
				HttpClient httpClient = new DefaultHttpClient();

				// The body names the company, the device type and the page. The reply is parsed
				// below for ServiceList elements.
				String requestBodyText = "<GetWebPageRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>WebPageByCompanynameAndPageName</GetAction><WebPage>"
						+ "<CompanyName>" + companyName + "</CompanyName>"
						+ "<DeviceName>Android</DeviceName>" + "<WebPageName>" + pageName
						+ "</WebPageName>" + "</WebPage></GetWebPageRequest>";

				HttpPost requestPost = new HttpPost("https://services.example/Services/WebPageService.svc/json/GetXml?APIKEY=YOUR_WEBPAGE_API_KEY");
				StringEntity myEntity = new StringEntity(requestBodyText, HTTP.UTF_8);
				myEntity.setContentType("text/xml");
				requestPost.setHeader("Content-Type","application/xml;charset=UTF-8");

				
				requestPost.setEntity(myEntity);

				String response;

				HttpResponse myResponse = null;

				// Executing the Request
				myResponse = httpClient.execute(requestPost);

				// Response
				HttpEntity entity = myResponse.getEntity();
				response = EntityUtils.toString(entity);

				Document document = parser.parseDocument(response);
				Element root = document.getDocumentElement();
				
				// getElementsByTagName searches the whole tree, so a ServiceList at any depth is
				// read, and each of its child nodes becomes one row.
				NodeList nodes = root.getElementsByTagName("ServiceList");

				for (int n = 0; n < nodes.getLength(); n++) {
					NodeList list = nodes.item(n).getChildNodes();

					if (list.getLength() != 0) {

						for (int j = 0; j < list.getLength(); j++) {
							serviceMap = new HashMap<String, String>();

							// The cast expects every child to be an element. Any other node type
							// throws ClassCastException, which the catch below handles, and
							// services keeps the rows added so far.
							Element FirstChildNamed = (Element) list.item(j);

							String ServiceName = parser.getValue(
									FirstChildNamed, "ServiceName");
							String ServiceDescription = parser.getValue(
									FirstChildNamed, "ServiceDescription");
							String Duration = parser.getValue(FirstChildNamed,
									"Duration");
							String Price = parser.getValue(FirstChildNamed,
									"Price");
							String Price2 = parser.getValue(FirstChildNamed,
									"Price");
							String ServiceId = parser.getValue(FirstChildNamed,
									"ServiceId");
							String ServiceIdSelect = parser.getValue(
									FirstChildNamed, "ServiceId");
							serviceMap.put("ServiceName", ServiceName);
							serviceMap.put("ServiceDescription",
									ServiceDescription);
							serviceMap.put("Duration", Duration);
							serviceMap.put("Price", Price);
							serviceMap.put("ServiceId", ServiceId);
							services.add(serviceMap);

						}

					}

				}
			} else {
				// Offline path: PageContent and PageName come from a preferences file named after
				// the page, and each keeps its current value when the key is absent.
				SharedPreferences pagePref = getSharedPreferences(pageName, Context.MODE_PRIVATE);
				pageContent = pagePref.getString("PageContent", pageContent);
				pageName = pagePref.getString("PageName", pageName);

			}
		} catch (Exception e) {
			e.printStackTrace();

			// The same cache read runs after any failure in the request or in parsing.
			SharedPreferences pagePref = getSharedPreferences(pageName, Context.MODE_PRIVATE);
			pageContent = pagePref.getString("PageContent", pageContent);
			pageName = pagePref.getString("PageName", pageName);

		}

		

		ListView listView = getListView();
		// A cache color hint of 0 is transparent, so the list keeps the layout's background while
		// it scrolls.
		getListView().setCacheColorHint(0);

		// bind the custom Adapter to the list view
		listView.setAdapter(new ServiceSurveyAdapter(CompanyServices.this,
				services, 0, bodyTextColor, headerTextColor, bodyFont));

		// Taps go to ServiceClickListener, which is given this activity and the inflater created
		// at the start of onCreate.
		listView.setOnItemClickListener(new ServiceClickListener(this,
				mInflater));

		
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onBackPressed() {
		// Back opens CustomApp_Home instead of the default finish; finish is not called here.
		startActivity(new Intent(this, CustomApp_Home.class));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back is passed to the superclass and reported as
		// handled; every other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			return true;
		}
		return false;
	}

	/**
	 * Runs the employee name search on a background thread for one service, then chains into
	 * ProviderScheduleTask using the last matching employee.
	 */
	public class EmployeeSearchTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			searchProgress.show();

		}

		public String searchFirstName;
		public String searchLastName;
		public String serviceId = null;

		/**
		 * serviceId is only carried through to ProviderScheduleTask; the search request itself
		 * does not include it.
		 */
		public EmployeeSearchTask(String serviceId) {
			super();
			this.serviceId = serviceId;

		}

		@Override
		protected Void doInBackground(Void... data) {
			return searchEmployees();
		
		}

		public Void searchEmployees() {
			try {
				XmlParser parser = new XmlParser(13);

				// A query with a space is split on whitespace: "Jane Doe" gives first name Jane
				// and last name Doe, and any words after the second are ignored. Without a space,
				// both names keep their prior values, which are null on a new task.
				if (searchQuery.contains(" ")) {
					String names[] = searchQuery.split("\\s");
					searchFirstName = names[0];
					searchLastName = names[1];
				}

				String requestBodyText = "<SearchRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
						+ "<FirstName>" + searchFirstName + "</FirstName>"
						+ "<GetAction>GetAllEmployeesByEmpNameandLastName</GetAction>"
						+ "<LastName>" + searchLastName + "</LastName>"
						+ "<TypeOfSearch>AdvancedSearch</TypeOfSearch></SearchRequest>";

				HttpClient httpClient = new DefaultHttpClient();
				HttpPost requestPost = new HttpPost("https://services.example/Services/Searchservice.svc/json/Search?APIKEY=YOUR_SEARCH_API_KEY");
				StringEntity myEntity = null;

				try {
					myEntity = new StringEntity(requestBodyText, HTTP.UTF_8);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				myEntity.setContentType("text/xml");
				requestPost.setHeader("Content-Type",
						"application/xml;charset=UTF-8");
				requestPost.setEntity(myEntity);


				HttpResponse httpResponse = httpClient.execute(requestPost);
				String statusCheck = httpResponse.getStatusLine().toString();
				// Success means the exact status-line text, so any other line, including "HTTP/1.0
				// 200 OK", opens ExceptionClass with the status line as the message and ends the
				// search.
				if (statusCheck.equals("HTTP/1.1 200 OK")) {
				} else {

					// The error screen receives the same user and employee extras this activity
					// received, plus the message.
					Intent ExceptionIntent = new Intent(
							getApplicationContext(), ExceptionClass.class);
					ExceptionIntent.putExtra("EMPLOYEEUSERID", employeeUserId);
					ExceptionIntent.putExtra("EMPLOYEENAME", employeeName);
					ExceptionIntent
							.putExtra("EMPLOYEEMAILID", employeeMailId);
					ExceptionIntent.putExtra("AddressId", addressId);
					ExceptionIntent.putExtra("UserId", userId);
					ExceptionIntent.putExtra("FirstName", firstName);
					ExceptionIntent.putExtra("LastName", lastName);
					ExceptionIntent.putExtra("UserEmail", userEmail);
					ExceptionIntent.putExtra("ERROR_MESSAGE", statusCheck);
					startActivity(ExceptionIntent);
					return null;

				}
				HttpEntity entity = httpResponse.getEntity();

				Document contactDoc = parser.parseDocument(EntityUtils
						.toString(entity));

				Element root = contactDoc.getDocumentElement();

				NodeList AllEmployeesListbyEmpName = root
						.getElementsByTagName("AllEmployeesListbyEmpName");

				// Only employees whose CompanyName equals companyName, ignoring case, are kept.
				for (int i = 0; i < AllEmployeesListbyEmpName.getLength(); i++) {
					NodeList list = AllEmployeesListbyEmpName.item(i).getChildNodes();

					if (list.getLength() != 0) {
						for (int j = 0; j < list.getLength(); j++) {
							HashMap<String, String> map = new HashMap<String, String>();
							Element e = (Element) list.item(j);

							if (parser.getValue(e, "CompanyName")
									.equalsIgnoreCase(companyName)) {
								employeeCompanyName = parser.getValue(e, "CompanyName");

								map.put("CompanyName",parser.getValue(e, "CompanyName"));

								map.put("Salutation", parser.getValue(e,"Salutation"));
								employeeSalutation = parser.getValue(e,"Salutation");
								
								String EmployeeName = parser.getValue(e,"Name");
								
								// For display, the first letter is upper-cased and the rest
								// lower-cased, so "jANE" becomes "Jane"; employeeFirstName keeps
								// the raw value.
								map.put("Name", EmployeeName.substring(0, 1).toUpperCase()
												+ EmployeeName.substring(1).toLowerCase());
								
								employeeFirstName = parser.getValue(e,"Name");

								map.put("LastName", parser.getValue(e,"LastName"));
								employeeLastName = parser.getValue(e,"LastName");
								
								// With salutation "Dr", first name "Jane" and last name "Doe",
								// this gives "Dr. Jane Doe".
								fullName = employeeSalutation + ". "+ employeeFirstName + " " + employeeLastName;
								
								map.put("Image", parser.getValue(e, "Image"));
								image = parser.getValue(e, "Image");

								Node child = list.item(j);

								@SuppressWarnings("unused")
								String name = child.getNodeName();

								// Walks the employee's raw child nodes to find a Lookup element
								// and puts its CodeType and Code children into the map. CodeType
								// also replaces the salutation field that is later passed to
								// ProviderScheduleTask.
								NodeList childnode = child.getChildNodes();
								for (int j2 = 0; j2 < childnode.getLength(); j2++) {
									Node child1 = childnode.item(j2);
									String nodeName = child1.getNodeName();

									if (nodeName.equalsIgnoreCase("Lookup")) {

										Node child2 = childnode.item(j2);
										String nameChild2 = child2.getNodeName();
										NodeList lookupnode = child2.getChildNodes();

										for (int k = 0; k < lookupnode.getLength(); k++) {
											Node lookupchild = lookupnode.item(k);
											String lookupchildname = lookupchild.getNodeName();

											if (lookupchildname.equalsIgnoreCase("CodeType")) {

												map.put("CodeType",lookupchild.getFirstChild().getNodeValue());
												salutation = lookupchild.getFirstChild().getNodeValue();

											}
											if (lookupchildname.equalsIgnoreCase("Code")) {

												map.put("Code", lookupchild.getFirstChild().getNodeValue());

											}

										}

									}
								}

								map.put("State",
										parser.getValue(e, "State"));

								state = parser.getValue(e, "State");

								map.put("City", parser.getValue(e, "City"));
								city = parser.getValue(e, "City");

								map.put("Line1", parser.getValue(e, "Line1"));
								addressLine1 = parser.getValue(e, "Line1");

								map.put("Line2", parser.getValue(e, "Line2"));
								addressLine2 = parser.getValue(e, "Line2");

								map.put("PhoneNo",parser.getValue(e, "PhoneNo"));
								phoneNo = parser.getValue(e, "PhoneNo");
								map.put("FaxNo", parser.getValue(e, "FaxNo"));
								parser.getValue(e, "FaxNo");

								map.put("Zip", parser.getValue(e, "Zip"));
								zip = parser.getValue(e, "Zip");

								// With city Austin, state TX and zip 78701, this gives "Austin, TX
								// 78701".
								fullAddress = city + ", " + state + " " + zip;

								map.put("Id", parser.getValue(e, "Id"));
								parser.getValue(e, "Id");
								// Id becomes employeeRecordId, which ProviderScheduleTask uses as
								// its companyId; EmployeeId becomes employeeId, which it uses as
								// its providerId.
								employeeRecordId = parser.getValue(e, "Id");
								map.put("EmployeeId",parser.getValue(e, "EmployeeId"));
								employeeId = parser.getValue(e,"EmployeeId");

								// The fields above are overwritten on every match, so after the
								// loop they describe the last match, while employees holds all of
								// them.
								employees.add(map);

							}
						}
					}
				}
			} catch (ClientProtocolException e) {
				// ClientProtocolException must be caught before IOException, its superclass. Both
				// handlers only print, so the task ends with whatever employees were already
				// added. Other exceptions open the error screen with a fixed message.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();

				Intent ExceptionIntent = new Intent(getApplicationContext(),
						ExceptionClass.class);
				ExceptionIntent.putExtra("EMPLOYEEUSERID", employeeUserId);
				ExceptionIntent.putExtra("EMPLOYEENAME", employeeName);
				ExceptionIntent.putExtra("EMPLOYEEMAILID", employeeMailId);
				ExceptionIntent.putExtra("AddressId", addressId);
				ExceptionIntent.putExtra("UserId", userId);
				ExceptionIntent.putExtra("FirstName", firstName);
				ExceptionIntent.putExtra("LastName", lastName);
				ExceptionIntent.putExtra("UserEmail", userEmail);
				ExceptionIntent.putExtra("ERROR_MESSAGE", "Sorry! The page you requested could not be found.");
				startActivity(ExceptionIntent);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			searchProgress.dismiss();

			// loadingDialog must exist before ProviderScheduleTask executes, because that task's
			// onPreExecute shows it.
			loadingDialog = new ProgressDialog(CompanyServices.this);
			loadingDialog.setMessage("Loading...");
			loadingDialog.setCancelable(true);

			// The arguments come from the fields set by the last matching employee. If nothing
			// matched, they keep whatever values they had before.
			new ProviderScheduleTask(fullName, employeeCompanyName,
					salutation, fullAddress, userId, addressLine1,
					addressLine2, employeeId, image, employeeRecordId,
					employeeUserId, phoneNo, serviceId).execute();


		}
	}

	/** Async Task to pull all schedule for the selected service and provider */
	public class ProviderScheduleTask extends AsyncTask<Void, Void, Void> {

		/**
		 * These come from the constructor's providerId, employeeRecordId and serviceId arguments,
		 * and they are what getProviderSchedule receives.
		 */
		public final String providerId, companyId, serviceId;

		public ProviderScheduleTask(String fullName, String companyName,
				String salutation, String fullAddress, String AcompanyId,
				String addressLine1, String addressLine2, String providerId,
				String image, String employeeRecordId,
				String employeeUserId, String phoneNo, String serviceId) {
			super();
			Intent i = getIntent();
			this.providerId = providerId;
			this.companyId = employeeRecordId;
			this.serviceId = serviceId;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingDialog.show();
		}

		@Override
		protected Void doInBackground(Void... data) {
			return getProviderSchedule(companyId, providerId, serviceId);
		
		}

		@Override
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			// Dismisses the dialog shown in onPreExecute once getProviderSchedule has finished or
			// failed.
			loadingDialog.dismiss();
		}

	}

	/**
	 * Makes up to three XML POSTs on the calling thread. The first fetches the schedule for the
	 * provider and service; the second, a provider lookup for companyId, runs only when the
	 * schedule reply has no LookUp elements; the third requests categories for providerId. The
	 * first two build a short code string, and the third sets encodedProviders and
	 * decodedProviders. Network failures are printed and the next step still runs, and the method
	 * returns null.
	 */
	protected Void getProviderSchedule(final String companyId, String providerId,
			String serviceId) {
		XmlParser parser = new XmlParser(13);
		String lookupCodeString = "";
		// The body is assembled from fixed tags and the three ids through the HtmlBuilder and
		// UrlBuilder helpers.
		String schedulsXMLRequestBody = UrlBuilder
				.build(HtmlBuilder
						.build("<GetProviderScheduleRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
								+ "<CompanyId>", companyId,
								"</CompanyId><GetAction>ProviderWeeksSelectWithServices</GetAction><ProviderId>",
								providerId, "</ProviderId><ServiceId>"),
						serviceId, "</ServiceId></GetProviderScheduleRequest>");

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost requestPost = new HttpPost("https://services.example/Services/ProviderScheduleService.svc/json/GetXml?APIKEY=YOUR_PROVIDER_API_KEY");
		StringEntity myEntity = null;
		try {
			myEntity = new StringEntity(schedulsXMLRequestBody, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		myEntity.setContentType("text/xml");
		requestPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
		requestPost.setEntity(myEntity);

		String response;
		HttpResponse myResponse = null;
		try {
			myResponse = httpClient.execute(requestPost);
			HttpEntity entity = myResponse.getEntity();

			response = EntityUtils.toString(entity);

			Document document = parser.parseDocument(response);

			// Getting Provider Code
			NodeList scheduleCodes = document.getElementsByTagName("LookUp");
			// This searches "LookUp" with a capital U, while the fallback below searches lowercase
			// "lookup" in the second reply; DOM tag matching is case-sensitive.
			if(scheduleCodes.getLength()!=0){
				
				for (int count = 0; count < scheduleCodes.getLength(); count++) {
				    // The map holds the single key Code, so the inner loop runs once per element.
				    HashMap<String, String> map = new HashMap<String, String>();
				    Element scheduleElement = (Element)scheduleCodes.item(count);
				    map.put("Code", parser.getValue(scheduleElement, "Code"));
				    for (String key : map.keySet()) {
				    	// Each code is cut to its first three characters, and every one except the
				    	// last gets a ", " separator. For example, codes "Massage" and
				    	// "Acupuncture" give "Mas, Acu". Codes shorter than three characters
				    	// are kept whole.
				    	if(count == scheduleCodes.getLength() - 1)
				        lookupCodeString += map.get(key).substring(0, Math.min(3, map.get(key).length()));
				    	else
				    	lookupCodeString += map.get(key).substring(0, Math.min(3, map.get(key).length())) + ", ";
				    }
				}
				
			}else{
				// In case LookUp tag is not generated in the xml, get Provider Code.
				String providerCodeRequestBody = "<GetProviderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
						+ "<CompanyId>" + companyId + "</CompanyId></GetProviderRequest>";

				// Fallback request for companyId; its lookup codes are cut and joined the same way
				// as the schedule codes above.
				HttpClient providerCodeClient = new DefaultHttpClient();
				HttpPost providerCodePost = new HttpPost("https://services.example/Services/Providerservice.svc/json/GetXml?APIKEY=YOUR_PROVIDER_API_KEY");
				StringEntity providerBodyEntity = null;
				
				try {
					providerBodyEntity = new StringEntity(providerCodeRequestBody, HTTP.UTF_8);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				providerBodyEntity.setContentType("text/xml");
				providerCodePost.setHeader("Content-Type", "application/xml;charset=UTF-8");
				providerCodePost.setEntity(providerBodyEntity);

				try {
					HttpResponse providerCodeResponse = providerCodeClient.execute(providerCodePost);
					HttpEntity providerCodeEntity = providerCodeResponse.getEntity();

					String providerCodeResponseString = EntityUtils.toString(providerCodeEntity);
					Document providerCodeDocument = parser.parseDocument(providerCodeResponseString);
					
					NodeList providerCode = providerCodeDocument.getElementsByTagName("lookup");
					for (int count = 0; count < providerCode.getLength(); count++) {
					    HashMap<String, String> map = new HashMap<String, String>();
					    Element lookupElement = (Element)providerCode.item(count);
					    map.put("Code", parser.getValue(lookupElement, "Code"));
					    
					    for (String key : map.keySet()) {
					    	if(count == providerCode.getLength() - 1)
				        	lookupCodeString += map.get(key).substring(0, Math.min(3, map.get(key).length()));
					    	else
					    	lookupCodeString += map.get(key).substring(0, Math.min(3, map.get(key).length())) + ", ";
					    }
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Get the provider category codes
		XmlParser providerParser = new XmlParser(13);
		// Category request, with providerId sent as the UserId.
		String getProviderCodeRequest = AddressJoiner.join("<GetProviderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
				+ "<CodeType>Category</CodeType><UserId>", providerId, "</UserId></GetProviderRequest>");

		HttpClient providerCodeClient = new DefaultHttpClient();
		HttpPost providerCodePost = new HttpPost("https://services.example/Services/Providerservice.svc/json/GetXml?APIKEY=YOUR_PROVIDER_API_KEY");
		StringEntity providerBodyEntity = null;
		try {
			providerBodyEntity = new StringEntity(getProviderCodeRequest, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		providerBodyEntity.setContentType("text/xml");
		providerCodePost.setHeader("Content-Type", "application/xml;charset=UTF-8");
		providerCodePost.setEntity(providerBodyEntity);

		try {
			HttpResponse providerCodeResponse = providerCodeClient.execute(providerCodePost);
			HttpEntity providerCodeEntity = providerCodeResponse.getEntity();

			String providerCodeResponseString = EntityUtils.toString(providerCodeEntity);
			Document providerCodeDocument = providerParser.parseDocument(providerCodeResponseString);
			
			// Each Provider element contributes its Code value.
			NodeList providerCode = providerCodeDocument.getElementsByTagName("Provider");
			StringBuilder sb = new StringBuilder();
			for (int count = 0; count < providerCode.getLength(); count++) {
			    HashMap<String, String> map = new HashMap<String, String>();
			    
			    Element lookupElement = (Element)providerCode.item(count);
			    map.put("Code", providerParser.getValue(lookupElement, "Code"));
			    
			    for (String key : map.keySet()) {
			        // A ", " goes before every entry except the first.
			        if (sb.length() > 0) {
			            sb.append(", ");
			        }
			        String value = map.get(key);
			        try {
			            // The key is always "Code", which URL-encodes to itself, so substring(4)
			            // leaves "" and only the encoded value is appended.
			            sb.append(key != null ? URLEncoder.encode(key, "UTF-8").substring(4) : "");
			            sb.append("");
			            sb.append(value != null ? URLEncoder.encode(value, "UTF-8") : "");
			        } catch (UnsupportedEncodingException e) {
			            throw new RuntimeException("Exception Occured", e);
			        }
			    }
			}
			// For codes "Hair/Nails" and "Spa & Care", encodedProviders is "Hair%2FNails,
			// Spa+%26+Care" and decodedProviders is "Hair/Nails, Spa %26 Care"; only + and %2F are
			// turned back.
			encodedProviders = sb.toString();
			String step1 = encodedProviders.replace("+", " ");
			decodedProviders = step1.replace("%2F", "/");
			
		} catch (ClientProtocolException e) {
			// If this request fails, both provider fields keep their previous values.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
