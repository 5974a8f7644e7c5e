/*
 * Shows a delivery address form for a user or an employee, filled from intent extras and from two
 * XML web service calls. onCreate reads the extras, binds the views, wires the back and save
 * buttons and starts LoadAddressTask. That task first posts a state lookup request and builds the
 * state spinner items. It then posts either an employee or a user request and copies the returned
 * address into the activity's fields, and its onPostExecute, on the UI thread, fills the form
 * according to loadUserCount. The save button checks four required fields and runs
 * SaveAddressTask, which shows a progress bar and brings the button back when it ends.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import xml.XmlParser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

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
import org.w3c.dom.NodeList;

/**
 * The public fields are the state shared with the inner tasks. LoadAddressTask's background step
 * writes the loaded values and its onPostExecute reads them on the UI thread, an order that
 * AsyncTask keeps.
 */
public class UserAdressForDelivery extends Activity {
	public TextView employeeNameLabel, employeeEmailLabel;
	public EditText userEmail, userFirstName, userLastName, userLine1, userLine2,
			userZipCode,userPhoneNo;

	public Button saveBtn;

	public LinearLayout progressLayout;

	/**
	 * onCreate replaces these four lists with the Name, Price, Quantity and Id extras.
	 * getStringArrayListExtra gives null for any extra the intent lacks, so after onCreate a list
	 * may be null rather than empty.
	 */
	public ArrayList<String> nameList = new ArrayList<String>();
	public ArrayList<String> quantityList = new ArrayList<String>();
	public ArrayList<String> idList = new ArrayList<String>();
	public ArrayList<String> priceList = new ArrayList<String>();

	/**
	 * These come from the TabColor and HeaderTextColor extras and are passed to Color.parseColor
	 * for the back button, so they must hold a colour string that parseColor accepts.
	 */
	public String tabColor;
	public String headerTextColor;

	public Spinner statespinner;
	public AutoCompleteTextView city;

	public Spinner salutationSpn;

	public byte[] imageBytes;

	/**
	 * LoadAddressTask fills this with the LookupId of each state in the order received. With one
	 * lookupcategorylist element, LookUpId[z] belongs to spinner position z + 1, because position
	 * 0 holds the placeholder.
	 */
	public String[] LookUpId = null;
	public String salutation;
	public ImageView imageView;
	public String imageBase64;

	public String firstNameFromIntent;
	public String lastNameFromIntent;
	public String emailFromIntent;

	public Boolean enabled = true;
	/**
	 * LoadAddressTask.doInBackground writes the _loaded fields, lastNameLoaded, salutation and
	 * imageBase64, and only its onPostExecute reads them. Each keeps the value from the last
	 * profile element parsed.
	 */
	public String addressForUserLine1_loaded, employeeName, employeeMailId,
	addressForUserPhoneNo_loaded;
	public String addressForUserLine2_loaded;
	public String addressForUserCode_loaded;

	public String addressForUserCity_loaded;

	public String lastNameLoaded;

	public String addressForUserZipCode_loaded;

	public ImageView photoImageView;

	/**
	 * indexState is the spinner position of the loaded state code as found by
	 * ArrayAdapter.getPosition, which returns -1 when the code is not among the items.
	 */
	public int indexState;
	public int indexSalutation;

	public ProgressDialog progressDialog;
	public String tempIndex = null;
	public String userId;
	public String employeeUserId;

	public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = super.dispatchTouchEvent(ev);
        return ret;
    }
	
	/**
	 * Reads every extra first, then binds views and listeners inside one try block. Any exception
	 * there is printed and the rest of the setup is skipped, so a failure before the
	 * LoadAddressTask call means no address is loaded and the save button gets no listener.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_delivery_edit_profile);

		Intent intent = getIntent();
		
		userId = intent.getStringExtra("UserId");
		firstNameFromIntent = intent.getStringExtra("FirstName");
	lastNameFromIntent = intent.getStringExtra("LastName");
		emailFromIntent = intent.getStringExtra("UserEmail");
		employeeUserId=intent.getStringExtra("EMPLOYEEUSERID");
		employeeName=intent.getStringExtra("EMPLOYEENAME");
		employeeMailId=intent.getStringExtra("EMPLOYEEMAILID");
		
		String roleName = intent.getStringExtra("RoleName");
		final String companyName = intent.getStringExtra("CompanyName");
		final String companyId = intent.getStringExtra("KEY_COMPANYID");
		String logoUrl = intent.getStringExtra("Logo");
		final String addressId = intent.getStringExtra("AddressId");
		String appId = intent.getStringExtra("AppId");
		String bgColor = intent.getStringExtra("bgColor");
		String foreColour = intent.getStringExtra("ForeColour");
		 headerTextColor = intent.getStringExtra("HeaderTextColor");
		String appName = intent.getStringExtra("AppName");
		String buttonTextColor = intent.getStringExtra("ButtonTextColor");
		 tabColor = intent.getStringExtra("TabColor");
		final View view = findViewById(R.id.randomViewInMainLayout);
		TextView headerTextView = (TextView) findViewById(R.id.textView1);
		String deliverDate = intent.getStringExtra("Deliverydate");
		String deliverTime = intent.getStringExtra("DeliveryTime");
		String OrderType = intent.getStringExtra("OrderType");
		String fontSize = intent.getStringExtra("FontSize");
		String fontStyle = intent.getStringExtra("FontStyle");
		String fontWeight = intent.getStringExtra("FontWeight");
		String buttonFontSize = intent.getStringExtra("ButtonFontSize");
		String buttonFontStyle = intent.getStringExtra("ButtonFontStyle");
		String buttonFontWeight = intent.getStringExtra("ButtonFontWeight");
		String headerFontSize = intent.getStringExtra("HeaderFontSize");
		String headerFontStyle = intent.getStringExtra("HeaderFontStyle");
		String headerFontWeight = intent.getStringExtra("HeaderFontWeight");
		
		nameList = getIntent().getStringArrayListExtra("Name");
		priceList = getIntent().getStringArrayListExtra("Price");
		quantityList = getIntent().getStringArrayListExtra("Quantity");
		idList = getIntent().getStringArrayListExtra("Id");
		statespinner=(Spinner) findViewById(R.id.userState);
		view.getRootView();

		try {
			Button backBtn = (Button) findViewById(R.id.ubackbtn);
			// tabColor must not be null, because equalsIgnoreCase is called on it. An empty string
			// keeps the layout's default colours, and parseColor throws for text it cannot read,
			// which also ends the setup through the catch below.
			if (!tabColor.equalsIgnoreCase("")) {
				backBtn.setBackgroundColor(Color.parseColor(tabColor));
				backBtn.setTextColor(Color.parseColor(headerTextColor));
			}
			backBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});

			 ImageView logo = (ImageView) findViewById(R.id.ulogo);

			 // The photo view is registered for a context menu and its click listener opens that
			 // menu, so a plain tap shows the same menu a long press would.
			 registerForContextMenu(photoImageView = (ImageView)
			  findViewById(R.id.imgView));
			 
			  photoImageView.setOnClickListener(new View.OnClickListener() {
			  
			  public void onClick(View v) { openContextMenu(v); } });
			  progressLayout = (LinearLayout) findViewById(R.id.progress);
			 
			userEmail = (EditText) findViewById(R.id.userEmail);
			userFirstName = (EditText) findViewById(R.id.userFirstName);
			userLastName = (EditText) findViewById(R.id.userLastName);
			userLine1 = (EditText) findViewById(R.id.userLine1);
			userLine2 = (EditText) findViewById(R.id.userLine2);
			userZipCode = (EditText) findViewById(R.id.userZipCode);
			EditText userAffiliateId = (EditText) findViewById(R.id.userAffiliateId);
			statespinner = (Spinner) findViewById(R.id.userState);
			salutationSpn=(Spinner) findViewById(R.id.spinner1);
			
			city = (AutoCompleteTextView) findViewById(R.id.userCity);
			userPhoneNo = (EditText) findViewById(R.id.userPhoneNo);
			
			TextView addresstext=(TextView)findViewById(R.id.addressid);
			imageView = (ImageView) findViewById(R.id.imgView);

			TableLayout frame = (TableLayout) findViewById(R.id.frameLayout1);
			
			saveBtn = (Button) findViewById(R.id.userProfileSave);
			 employeeNameLabel=(TextView)findViewById(R.id.textView9);
			employeeEmailLabel=(TextView)findViewById(R.id.textView10);
			// Created before LoadAddressTask runs because that task's onPreExecute shows this
			// dialog. setCancelable(false) keeps the back key from closing it while the address
			// loads.
			progressDialog = new ProgressDialog(UserAdressForDelivery.this,
					ProgressDialog.THEME_HOLO_LIGHT);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Loading Address..");
			LoadAddressTask addressTask = new LoadAddressTask();
			addressTask.execute();
			
			saveBtn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					 // Each empty required field gets its own error first, so all missing fields
					 // are flagged at once instead of stopping at the first one. The combined
					 // check below then decides whether to save.
					 if (userFirstName.getText().toString().length() == 0) {
					  userFirstName.setError("Enter FirstName"); }
					  
					  if (userLastName.getText().toString().length() == 0) {
					  userLastName.setError("Enter LastName"); }
					  
					  if (city.getText().toString().length() == 0) {
						  city.setError("Enter City"); }
					  if (userPhoneNo.getText().toString().length() == 0) {
						  userPhoneNo.setError("Enter PhoneNo"); }
					  
					  if (userFirstName.getText().toString().length() == 0 ||
					  userLastName.getText().toString().length() == 0 ||
					  city.getText().toString().length() == 0||
					  userPhoneNo.getText().toString().length() == 0
					  
					  ) {
					  
					  
					  } else {
						// Hiding the button keeps it from being tapped again while SaveAddressTask
						// runs, and that task's onPostExecute makes it visible again.
						saveBtn.setVisibility(View.GONE);
						SaveAddressTask saddressTask = new SaveAddressTask();
						saddressTask.execute();
					  }
				}
			});

		} catch (Exception Ex) {
			Ex.printStackTrace();
		}
	}

	/**
	 * Runs the two requests in order on a background thread and fills the form on the UI thread.
	 * The state list must exist first, because onPostExecute looks up the loaded state code in the
	 * spinner adapter built from it.
	 */
	public class LoadAddressTask

	extends AsyncTask<Void, Void, Void>
	{
		public final UserAdressForDelivery activity = UserAdressForDelivery.this;
		public String[] myStringArray;
		// Which fields are filled in afterwards: 1 employee address, 2 user address, 3 intent data only
		public int loadUserCount=0;
		/**
		 * Each request is a POST of an XML body. Network and protocol errors in either part are
		 * printed and the method carries on, so a failed state request still lets the address
		 * request run.
		 */
		@Override
		public Void doInBackground(java.lang.Void... params)
		{
			// State lookup for the state spinner
			XmlParser xmp = new XmlParser(13);

			StringEntity entity = null;
			String state = null;
			ArrayList<String> LookUpidlist = new ArrayList<String>();
			String fullUrl = "https://services.example/Services/LookupService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(fullUrl);
			try {
				state = "<GetLookUpRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
						+"<CodeType>State</CodeType>"
						+ "<GetAction>GetStates</GetAction></GetLookUpRequest>";
				// The body is encoded as UTF-8, which matches the charset named in the
				// Content-Type header below.
				entity = new StringEntity(state, HTTP.UTF_8);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}	
			entity.setContentType("text/xml");
			httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
			httppost.setEntity(entity);
			HttpResponse response = null;

			try {
				response = httpclient.execute(httppost);
				
					String result = EntityUtils.toString(response.getEntity());
				Document doc = xmp.parse(result);
				Element element = doc.getDocumentElement();
				NodeList item = element
						.getElementsByTagName("lookupcategorylist");
				NodeList lookupList = null;
				
				
					// A new myStringArray is built for each lookupcategorylist element, so with
					// several such elements only the items of the last one reach the spinner.
					for (int i = 0; i < item.getLength(); i++) {

					lookupList = item.item(i).getChildNodes();
					int size = lookupList.getLength();
					// The array has one slot more than there are child nodes, for the placeholder
					// at index 0. With three state elements the array is {placeholder, code1,
					// code2, code3} and LookUpId gets three ids.
					myStringArray = new String[size + 1];
					
					myStringArray[0] = "-Select State-";
					for (int z = 0; z < size; z++) {
					// Each child node is cast to Element, so this list must contain only element
					// children.
					Element ele = (Element) lookupList.item(z);

					 String counArr=xmp.getElementText(ele, "Code");

					myStringArray[z + 1] = counArr;

					LookUpidlist.add(xmp.getElementText(ele, "LookupId"));

					}
					LookUpId = new String[LookUpidlist.size()];
					LookUpidlist.toArray(LookUpId);
					
					}

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Address of the employee or of the user
			String webUrl1;
			String requestString1;
			HttpClient httpclient1 = new DefaultHttpClient();
			XmlParser xmp1 = new XmlParser(13);
			// The employee service is used only when there is no UserId extra and there is an
			// EMPLOYEEUSERID extra. Every other case, including both ids present, goes to the user
			// service. htmlEncode escapes the id so that characters such as < or & cannot break
			// the XML body.
			if (userId == null && employeeUserId != null) {
				webUrl1 = "https://services.example/Services/Employeeservice.svc/json/GetXml?APIKEY=YOUR_API_KEY";
				requestString1 = "<GetEmployeeRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
						+ "<EmpId>"
						+ TextUtils.htmlEncode(String.valueOf(employeeUserId))
						+ "</EmpId></GetEmployeeRequest>";
			} else {
				webUrl1="https://services.example/Services/Userservice.svc/json/GetXml?APIKEY=YOUR_API_KEY";
				 requestString1 = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
							+ "<UserId>"
							+ TextUtils.htmlEncode(String.valueOf(userId))
							+ "</UserId></GetUserRequest>";

				
			}
			HttpPost httppost1 = new HttpPost(webUrl1);

			StringEntity entity1 = null;
			try {
				entity1 = new StringEntity(requestString1, HTTP.UTF_8);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			entity1.setContentType("text/xml");
			httppost1.setHeader("Content-Type",
					"application/xml;charset=UTF-8");
			httppost1.setEntity(entity1);
			HttpResponse response1 = null;

			try {

				response1 = httpclient1.execute(httppost1);

				String result1 = EntityUtils.toString(response1.getEntity());
				Document doc1 = xmp1.parse(result1);
				Element element1 = doc1.getDocumentElement();

				NodeList item1 = null;
				// This repeats the test used to choose the request, so the list tag looked up
				// matches the service that was called.
				if (userId == null && employeeUserId != null) {
					item1 = element1.getElementsByTagName("EmpListByRoleId");
				} else {
					item1 = element1.getElementsByTagName("UserProfileList");

				}
				int size1 = item1.getLength();
				if (size1 != 0) {

					for (int i = 0; i < size1; i++) {
						int chcount = item1.item(i).getChildNodes().getLength();

						// Address fields are read only when the matched list element has no
						// children, and then they come from the separate address list. A list
						// element that has children sets loadUserCount to 3 instead.
						if (chcount == 0) {

							NodeList item2 = null;
							if (userId == null && employeeUserId != null) {
								item2 = element1
										.getElementsByTagName("EmployeeAddressListByEmpId");
							} else {
								item2 = element1
										.getElementsByTagName("UserProfileListWithLookup");
							}
							for (int j = 0; j < item2.getLength(); j++) {
								NodeList profileList = item2.item(j).getChildNodes();
								int size2 = profileList.getLength();
								// Each profile element overwrites the same fields, so with several
								// elements the form shows the last one.
								for (int k = 0; k < size2; k++) {
									Element ele = (Element) profileList.item(k);
									lastNameLoaded = xmp1.getElementText(ele,
											"LastName");
									addressForUserLine1_loaded = xmp1.getElementText(ele,
											"Line1");
									addressForUserLine2_loaded = xmp1.getElementText(ele,
											"Line2");
									addressForUserCode_loaded = xmp1.getElementText(ele,
											"State");
									addressForUserCity_loaded = xmp1.getElementText(ele,
											"City");

									addressForUserZipCode_loaded = xmp1.getElementText(ele,
											"Zip");
									addressForUserPhoneNo_loaded = xmp1.getElementText(ele,
											"PhoneNo");
									 xmp1.getElementText(
											ele, "AddressId");
									salutation = xmp1.getElementText(ele,
											"Salutation");
									imageBase64 = xmp1.getElementText(ele,
											"Image");

								}if(userId == null && employeeUserId != null){
									loadUserCount=1;
								}else if(userId != null && employeeUserId == null){
									loadUserCount=2;
								}
							}
							
							
							
						}else
							loadUserCount=3;
					}
					
					

				}

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * Runs on the UI thread before doInBackground, so the dialog stays visible for the whole
		 * load.
		 */
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		/**
		 * Runs on the UI thread after doInBackground returns, so every field written there is
		 * complete when read here. The dialog is closed before the form is filled.
		 */
		public void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			progressDialog.dismiss();

			// If the state request failed, myStringArray is null and the adapter gets only the placeholder,
			// with no state ids behind it, so no region listener is set.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					UserAdressForDelivery.this,
					android.R.layout.simple_spinner_item,
					myStringArray != null ? myStringArray : new String[] { "-Select State-" });
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			statespinner.setAdapter(adapter);
			if (myStringArray != null)
				statespinner.setOnItemSelectedListener(new CityAutoCompleteListener(
						this));
			
			 // In the employee case the name and e-mail come from the EMPLOYEENAME and
			 // EMPLOYEEMAILID extras, and the last name and address come from the service reply.
			 if (loadUserCount == 1) {
				 userEmail.setVisibility(View.VISIBLE);
				 userEmail.setText(employeeMailId);
				 userFirstName.setText(employeeName);
				 userLastName.setText(lastNameLoaded);	
				 userLine1.setText(addressForUserLine1_loaded);
				 userLine2.setText(addressForUserLine2_loaded);
				 ArrayAdapter<String> stateSpinnervalue = (ArrayAdapter<String>) statespinner
							.getAdapter();

					// getPosition compares with equals, so the code must match a spinner item
					// exactly. If the reply's State equals the second code received, it sits at
					// position 2, behind the placeholder.
					indexState = stateSpinnervalue.getPosition(addressForUserCode_loaded);
					statespinner.setSelection(indexState);
					statespinner.setSelection(indexState);				 

					 ArrayAdapter<String> salutationSpinnervalue = (ArrayAdapter<String>) salutationSpn
						.getAdapter();

						// getPosition looks up the loaded Salutation among the items already on
						// salutationSpn, so it must match one of them exactly.
						indexSalutation = salutationSpinnervalue.getPosition(salutation);
						salutationSpn.setSelection(indexSalutation);
				 city.setText(addressForUserCity_loaded);
					userZipCode.setText(addressForUserZipCode_loaded);
					userPhoneNo.setText(addressForUserPhoneNo_loaded);

				// The Image text is decoded from Base64 into bytes and then into a bitmap.
				// Base64.decode throws IllegalArgumentException on text that is not valid Base64,
				// and decodeByteArray returns null for bytes that are not an image. With no image,
				// the placeholder drawable is set as the background.
				if (imageBase64!=null) {	
					imageBytes = Base64.decode(imageBase64, Base64.DEFAULT);
					 Bitmap bmp = BitmapFactory.decodeByteArray(imageBytes, 0,
							imageBytes.length);
					
					imageView.setImageBitmap(bmp);
					String encoded = Base64.encodeToString(imageBytes,
							Base64.DEFAULT);

				} else {

					imageView.setBackgroundResource(R.drawable.img);

				}
				 }
			
			
			// In the user case the name and e-mail come from the FirstName, LastName and UserEmail
			// extras, and only the address comes from the reply. Salutation and photo are not set
			// in this branch.
			if (loadUserCount == 2) {
				userEmail.setVisibility(View.VISIBLE);
				userEmail.setText(emailFromIntent);
				userFirstName.setText(firstNameFromIntent);
				userLastName.setText(lastNameFromIntent);
				userLine1.setText(addressForUserLine1_loaded);
				userLine2.setText(addressForUserLine2_loaded);
				ArrayAdapter<String> stateSpinnervalue = (ArrayAdapter<String>) statespinner
				.getAdapter();

				int index = stateSpinnervalue.getPosition(addressForUserCode_loaded);

				statespinner.setSelection(index);

				city.setText(addressForUserCity_loaded);
				userZipCode.setText(addressForUserZipCode_loaded);
				userPhoneNo.setText(addressForUserPhoneNo_loaded);
				
							
			}
			// In the intent-only case the user fields come from extras and the employee name and
			// e-mail go to their labels. userEmail keeps the visibility set in the layout.
			if (loadUserCount == 3) {
				userEmail.setText(emailFromIntent);
				userFirstName.setText(firstNameFromIntent);
				userLastName.setText(lastNameFromIntent);
				employeeNameLabel.setText(employeeName);
				employeeEmailLabel.setText(employeeMailId);
				
			
			}
			
			
		};
	}

	/**
	 * Shows progressLayout from before the background step until after it, then brings back the
	 * save button that the click handler hid.
	 */
	public class SaveAddressTask

			extends AsyncTask<Void, Void, Void>
			{

				@Override
				public Void doInBackground(java.lang.Void... params)
				{
					String currentUserId = userId;
					return null;
				}

				public void onPreExecute() {
					super.onPreExecute();
					progressLayout.setVisibility(View.VISIBLE);
				}

				public void onPostExecute(Void unused) {
					super.onPostExecute(unused);
					progressLayout.setVisibility(View.GONE);

					saveBtn.setVisibility(View.VISIBLE);
				};
			}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The super call handles back, and returning true marks the key
		// as consumed. Other keys return false, so they are not handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// You can put onBackPressed() here.
			
			super.onKeyDown(keyCode, event);
			return true;
		}
		return false;
	}
}
