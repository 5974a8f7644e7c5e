/*
 * Shows a company app's list of pages and opens the screen that matches each tapped page. onCreate
 * reads user, employee and company identity from the launching Intent. When a network is up, it
 * posts an XML request to the mobile app service, fills pageList from the reply and caches every
 * page in SharedPreferences. Offline, it rebuilds the list from that cache. A tap looks the page
 * up again, by a new request or in the cache, and handleItemContent picks the target activity from
 * tag markers in the content. Before each launch, saveToPreferences or loadFromPreferences stores
 * or restores the identity fields in a per-destination preferences file.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;


import app.menu.LocationTracker;
import app.menu.PageListAdapter3;
import app.menu.RegexUtils;
import xml.XmlParser;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CustomListMain extends ListActivity {
	public static final int DEFAULT_MODE = 0;
	/**
	 * These fields are shared by onCreate, the click handler and the preference helpers. pageName
	 * and pageContent are reassigned by every parse loop and every tap, so they hold whichever
	 * value was written last. The identity fields start from Intent extras and are replaced by
	 * loadFromPreferences on an offline tap.
	 */
	public String pageName, pageContent,companyName, userId,firstName,lastName ,userEmail,addressId, companyLogo, employeeUserId, employeeMailId,employeeName, companyId,appId;
	/**
	 * handleItemContent tests these markers with contains in a fixed order: surveys, description,
	 * preferences, directions, contact, products. The first match wins, so content holding both
	 * [Directions] and [CompanyContact] goes to directions.
	 */
	public String surveysTag="[CompanySurveys]";
	public String descriptionTag="[CompanyDescription]";
	public String preferencesTag="[CompanyPreferences]";
	public String directionsTag="[Directions]";
	public String contactTag="[CompanyContact]";
 	public String productsTag="[CompanyProducts]";
	public ListView listView;
	public TextView companyNameView;
	/**
	 * A new map is assigned for each parsed entry, so every element of pageList is a distinct map
	 * with PageName and PageIcon keys.
	 */
	public HashMap<String, String> pageMap ;
	/**
	 * This is the adapter's backing list; the online parse and the offline rebuild both append to
	 * it before the adapter is attached.
	 */
	public ArrayList<HashMap<String, String>> pageList = new ArrayList<HashMap<String, String>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A permitAll thread policy lets the HTTP calls below run on the main thread, which both
		// onCreate and the click handler do synchronously. Without it the platform rejects network
		// use on the UI thread.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());


		try {
			
			// The layout must be inflated before findViewById can find the company name view.
			setContentView(R.layout.customlist_main);

			companyNameView = (TextView) findViewById(R.id.companyname);
			Intent in = getIntent();
			companyName = in.getStringExtra("CompanyName");
			companyNameView.setText(companyName);
			userId = in.getStringExtra("UserId");
			firstName=in.getStringExtra("FirstName");
			lastName=in.getStringExtra("LastName");
			userEmail=in.getStringExtra("UserEmail");
			addressId=in.getStringExtra("AddressId");
			employeeUserId = in.getStringExtra("EMPLOYEEUSERID");
			employeeMailId = in.getStringExtra("EMPLOYEEMAILID");
			employeeName=in.getStringExtra("EMPLOYEENAME");
			String employeeAddrId = in.getStringExtra("EMPLOYEEADDRID");
			companyId = in.getStringExtra("KEY_COMPANYID");
			companyLogo = in.getStringExtra("CompanyLogo");
			appId = in.getStringExtra("AppId");

			
			// This choice sets where the list comes from: a live request, or the MyTheme3 cache
			// written by earlier online runs.
			if (isNetworkAvailable()) {
			

            
			XmlParser p = new XmlParser(13);

			HttpClient client1 = new DefaultHttpClient();
			HttpPost post1 = new HttpPost("https://services.example/Services/MobileAppservice.svc/json/GetXml?APIKEY=YOUR_MOBILE_APP_SERVICE_API_KEY");

			// The request names the app and the AppPageDetailsByAppId action. appId goes through
			// escapeXml so characters such as & or < cannot break the XML; for example "a&b" is
			// sent as "a&amp;b".
			StringBuilder companyRequest1 = new StringBuilder(
					"<GetMobileAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><AppId>")
					.append(escapeXml(appId))
					.append("</AppId><GetAction>AppPageDetailsByAppId</GetAction></GetMobileAppRequest>");

			StringEntity entity1 = null;
			try {
				// The body is encoded as UTF-8 to match the charset declared in the Content-Type
				// header.
				entity1 = new StringEntity(companyRequest1.toString(), "UTF-8");
			} 
			catch (UnsupportedEncodingException e){
				e.printStackTrace();
			}
			entity1.setContentType("text/xml");
			post1.setHeader("Content-Type", "application/xml;charset=UTF-8");
			post1.setEntity(entity1);

			
			try {
				// execute blocks until the reply arrives, and the reply body is read fully into a
				// string before parsing.
				HttpResponse httpEntity1 = client1.execute(post1);

				HttpEntity entity = httpEntity1.getEntity();
				String xmlText = EntityUtils.toString(entity);
				
				Document doc = p.parse(xmlText);
				Element root = doc.getDocumentElement();
				// getElementsByTagName finds every appPageDetails element anywhere in the reply;
				// each of its child nodes is treated as one page entry.
				NodeList companyList = root.getElementsByTagName("appPageDetails");
				for (int j = 0; j < companyList.getLength(); j++) {

					Node node = companyList.item(j);
					NodeList child = node.getChildNodes();

					if (child.getLength() != 0) {
                      
						for (int k = 0; k < child.getLength(); k++) {
							pageMap = new HashMap<String, String>();
							// Every child node is cast to Element. A non-element child throws
							// ClassCastException, which only the outer catch handles.
							Element entry = (Element) child.item(k);

							pageName = p.getElementValue(entry, "PageName");
							pageContent = p.getElementValue(entry, "PageContent");
							// cache each page's content under its own name for offline use
							SharedPreferences EmpTheme = getSharedPreferences(pageName, Context.MODE_PRIVATE);
							Editor editEmp = EmpTheme.edit();
							// The click handler's offline branch reads back these two keys from
							// the file named after the page.
							editEmp.putString("PageName", pageName);
							editEmp.putString("PageContent", pageContent);
							editEmp.commit();
							pageMap.put("PageName", p.getElementValue(entry, "PageName"));
							
							String icon = p.getElementValue(entry, "PageIcon");
							
							pageMap.put("PageIcon", p.getElementValue(entry, "PageIcon"));
							
							pageList.add(pageMap);
							// MyTheme3 holds the list as ListLength plus indexed keys PageName0,
							// PageIcon0 and so on. The whole list is rewritten after each entry,
							// so after the third page it holds ListLength=3 and indexes 0 to 2.
							// Keys left from a longer earlier list stay in the file but lie beyond
							// ListLength, so the offline loop ignores them.
							SharedPreferences EmpTheme3 = getSharedPreferences("MyTheme3", Context.MODE_PRIVATE);
							Editor editEmp3 = EmpTheme3.edit();
							editEmp3.putInt("ListLength", pageList.size());
							for (int k1 = 0; k1 < pageList.size(); k1++) {										
							editEmp3.putString("PageName"+k1, pageList.get(k1).get("PageName"));
							editEmp3.putString("PageIcon"+k1, pageList.get(k1).get("PageIcon"));							
							}
							editEmp3.commit();
							
						}

					}

				}

			} catch (ClientProtocolException e) {
				// A failed request or read is only printed. pageList keeps whatever was added
				// before the failure, and the screen still shows that partial list.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

	}
			else
			{
				// offline: rebuild the page list from the cached entries
				SharedPreferences EmpTheme3 = getSharedPreferences("MyTheme3", Context.MODE_PRIVATE);
				// With nothing cached, length defaults to 0 and the list stays empty.
				int length=EmpTheme3.getInt("ListLength", 0);
				// Companyid is read from the cache; when the key is absent, the value from the
				// Intent is kept.
				companyId=EmpTheme3.getString("Companyid", companyId) ;
				for(int i=0;i<length;i++)
				{
					HashMap<String, String> pageMap11=new HashMap<String, String>();
					// A missing key falls back to the literal key text, so a missing PageName2
					// shows as "PageName2".
					pageMap11.put("PageName", EmpTheme3.getString("PageName"+i, "PageName"+i));
					pageMap11.put("PageIcon", EmpTheme3.getString("PageIcon"+i, "PageIcon"+i));
					pageList.add(pageMap11);
				}
			}

			listView = getListView();
			getListView().setCacheColorHint(0); // this removes the white boarder
												// appearing while scrolling
			PageListAdapter3 adapter = new PageListAdapter3(this, pageList);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { // for
																		// single
																		// item
																		// selection

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
						// The tapped page is identified by the text shown in its row, not by
						// position. Lookup therefore depends on that text equalling the stored
						// PageName exactly.
						String pagename=((TextView)view.findViewById(R.id.txtViewDescription)).getText().toString();
						// Online, the whole page list is requested again and scanned for entries
						// whose name equals the tapped text.
						if(isNetworkAvailable()){
							XmlParser p = new XmlParser(13);

							HttpClient client1 = new DefaultHttpClient();
							HttpPost post1 = new HttpPost("https://services.example/Services/MobileAppservice.svc/json/GetXml?APIKEY=YOUR_MOBILE_APP_SERVICE_API_KEY");

							StringBuilder companyRequest1 = new StringBuilder(
									"<GetMobileAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><AppId>")
									.append(escapeXml(appId))
									.append("</AppId><GetAction>AppPageDetailsByAppId</GetAction></GetMobileAppRequest>");

							StringEntity entity1 = null;
							try {
								entity1 = new StringEntity(companyRequest1.toString(), "UTF-8");
							} 
							catch (UnsupportedEncodingException e){
								e.printStackTrace();
							}
							entity1.setContentType("text/xml");
							post1.setHeader("Content-Type", "application/xml;charset=UTF-8");
							post1.setEntity(entity1);

							
							try {
								HttpResponse httpEntity1 = client1.execute(post1);

								HttpEntity entity = httpEntity1.getEntity();
								String xmlText = EntityUtils.toString(entity);
								
								Document doc = p.parse(xmlText);
								Element root = doc.getDocumentElement();
								NodeList companyList = root.getElementsByTagName("appPageDetails");
								for (int j = 0; j < companyList.getLength(); j++) {

									Node node = companyList.item(j);
									NodeList child = node.getChildNodes();

									if (child.getLength() != 0) {
				                      
										for (int k = 0; k < child.getLength(); k++) {
											pageMap = new HashMap<String, String>();
											Element entry = (Element) child.item(k);

											pageName = p.getElementValue(entry, "PageName");
											// Each entry whose name matches calls
											// handleItemContent. Two entries with the same name
											// would each start an activity.
											if(pageName.equals(pagename))
											{
												pageContent = p.getElementValue(entry, "PageContent");
												handleItemContent(pageContent);
											}
																					
											
										}

									}

								}

							} catch (ClientProtocolException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}

						}
				else{
						// Offline, the per-page file written in onCreate is read. getString
						// defaults to the current field values, so for a page that was never
						// cached, pageName keeps its last value and the equality check usually
						// fails, which leaves the tap with no effect.
						SharedPreferences EmpTheme3 = getSharedPreferences(pagename, Context.MODE_PRIVATE);
						pageContent=EmpTheme3.getString("PageContent", pageContent);
						pageName=EmpTheme3.getString("PageName", pageName);
						
						if(pageName.equals(pagename))
						{
							handleItemContent(pageContent);
						}
				}
					}
			
						// The pageContent parameter shadows the field of the same name. Tag tests
						// and PAGECONTENT extras use the passed value, while saveToPreferences and
						// loadFromPreferences work on the fields. Each branch refreshes its own
						// preferences file: online it saves the identity fields, offline it loads
						// them back. An offline launch therefore carries the values from the last
						// online launch of that branch.
						public final void handleItemContent(String pageContent) {
							Intent in;
							if (pageContent.contains(surveysTag)) {
								if(isNetworkAvailable()){
									SharedPreferences EmpTheme3 = getSharedPreferences("SurveysString", Context.MODE_PRIVATE);
									saveToPreferences(EmpTheme3);}
								else{
									SharedPreferences EmpTheme3 = getSharedPreferences("SurveysString", Context.MODE_PRIVATE);
									loadFromPreferences(EmpTheme3);
								}
							in = new Intent(getApplicationContext(),
									SurveysList.class);
							in.putExtra("CompanyName", companyName);
							in.putExtra("EMPLOYEEUSERID",employeeUserId);
							in.putExtra("EMPLOYEENAME",employeeName);
							in.putExtra("EMPLOYEEMAILID",employeeMailId);
							in.putExtra("UserId", userId);
							in.putExtra("FirstName", firstName);
							in.putExtra("LastName", lastName);	
							in.putExtra("CompanyLogo", companyLogo);
							in.putExtra("AddressId", addressId);
							in.putExtra("KEY_COMPANYID", companyId);
							// Extras differ by branch. Surveys, description, products and the
							// default page pass PAGECONTENT and PageName; preferences passes
							// UserEmail instead, and contact passes neither.
							in.putExtra("PAGECONTENT",pageContent);
							in.putExtra("PageName",pageName);

							}
							else if (pageContent.contains(descriptionTag)) {
								if(isNetworkAvailable()){
									SharedPreferences EmpTheme3 = getSharedPreferences("AboutString", Context.MODE_PRIVATE);
									saveToPreferences(EmpTheme3);}
								else{
									SharedPreferences EmpTheme3 = getSharedPreferences("AboutString", Context.MODE_PRIVATE);
									loadFromPreferences(EmpTheme3);
								}
							in = new Intent(getApplicationContext(), AboutUs.class);
							in.putExtra("CompanyName", companyName);
							in.putExtra("EMPLOYEEUSERID",employeeUserId);
							in.putExtra("EMPLOYEENAME",employeeName);
							in.putExtra("EMPLOYEEMAILID",employeeMailId);
							in.putExtra("UserId", userId);
							in.putExtra("FirstName", firstName);
							in.putExtra("LastName", lastName);	
							in.putExtra("CompanyLogo", companyLogo);
							in.putExtra("AddressId", addressId);
							in.putExtra("KEY_COMPANYID", companyId);
							in.putExtra("PAGECONTENT",pageContent);
							in.putExtra("PageName",pageName);

							}
							else if (pageContent.contains(preferencesTag)) {
								 if(isNetworkAvailable()){
										SharedPreferences EmpTheme3 = getSharedPreferences("PreferencesString", Context.MODE_PRIVATE);
										saveToPreferences(EmpTheme3);}
									else{
										SharedPreferences EmpTheme3 = getSharedPreferences("PreferencesString", Context.MODE_PRIVATE);
										loadFromPreferences(EmpTheme3);
									}
							in = new Intent(getApplicationContext(),
									Preferences.class);
							in.putExtra("CompanyName", companyName);
							in.putExtra("EMPLOYEEUSERID",employeeUserId);
							in.putExtra("EMPLOYEENAME",employeeName);
							in.putExtra("EMPLOYEEMAILID",employeeMailId);
							in.putExtra("UserId", userId);
							in.putExtra("FirstName", firstName );
							in.putExtra("LastName", lastName );	
							in.putExtra("CompanyLogo", companyLogo);
							in.putExtra("AddressId", addressId);
							in.putExtra("KEY_COMPANYID", companyId);
							in.putExtra("UserEmail", userEmail);
							}
							
							else if (pageContent.contains(directionsTag)) 
							{
								// Directions needs the network for both the company address and
								// the reverse geocoding; offline it only shows a dialog.
								if(isNetworkAvailable()){
								String address1=null;
								String address3="";
								// The activity reference is captured for LocationTracker and
								// Geocoder, which need a context.
								final ListActivity compPage=CustomListMain.this;
								
								 XmlParser p = new XmlParser(13);

								HttpClient client = new DefaultHttpClient();
								HttpPost post = new HttpPost("https://services.example/Services/CompanyService.svc/json/GetXml?APIKEY=YOUR_COMPANY_SERVICE_API_KEY");

								StringBuilder companyRequest = new StringBuilder(
										"<GetCompanyRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><CompanyName>")
										.append(escapeXml(companyName))
										.append("</CompanyName><GetAction>Getcompanynamedetail</GetAction></GetCompanyRequest>");

								StringEntity entity = null;
								try {
									entity = new StringEntity(companyRequest.toString(), "UTF-8");
								} 
								catch (UnsupportedEncodingException e){
									e.printStackTrace();
								}
								entity.setContentType("text/xml");
								post.setHeader("Content-Type", "application/xml;charset=UTF-8");
								post.setEntity(entity);

								try {
									HttpResponse httpEntity = client.execute(post);

									HttpEntity entity1 = httpEntity.getEntity();
									String xmlText = EntityUtils.toString(entity1);
									
									Document doc = p.parse(xmlText);
									Element root = doc.getDocumentElement();
									// address1 is rebuilt for every child of every
									// Getcompanynamedetails element, so the last entry wins. Its
									// form is Line1,City,State,Zip joined by commas. If nothing is
									// found it stays null.
									NodeList companyList = root.getElementsByTagName("Getcompanynamedetails");
									for (int j = 0; j < companyList.getLength(); j++) {

										Node node = companyList.item(j);
										NodeList child = node.getChildNodes();

										if (child.getLength() != 0) {

											for (int k = 0; k < child.getLength(); k++) {
												HashMap<String, String> map = new HashMap<String, String>();
												Element entry = (Element) child.item(k);

												address1=		p.getElementValue(entry, "Line1")+","+p.getElementValue(entry, "City")+","+	p.getElementValue(entry, "State")+","+p.getElementValue(entry, "Zip");
												
												

											}

										}

									}

								} catch (ClientProtocolException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}

								// resolve the device's current position into a start address
								try{
									LocationTracker lt=new LocationTracker(compPage);
									double lam=lt.getLatitude();
									double longi=lt.getLongitude();
									Geocoder geocoder;
									geocoder = new Geocoder(compPage, Locale.getDefault());
									List<Address> addresses = geocoder.getFromLocation(lam, longi, 1);
									// Up to the first three address lines are joined with single
									// spaces. Lines A, B, C and D give "A B C"; a maximum index of
									// 1 gives "A B". If no address is found, address3 stays empty.
									if(addresses.size()>0)
									{
										Address a=addresses.get(0);
										for(int i=0;i<3&&i<=a.getMaxAddressLineIndex();i++)
										{
											address3+=(i>0?" ":"")+a.getAddressLine(i);
										}
									}
									
									
								}catch(NullPointerException e)
								{
									e.printStackTrace();
								}catch (IOException e) {
									e.printStackTrace();
								}
							
							
									
								
									// saddr is the device's resolved position and daddr the
									// company address, both URI-encoded so spaces and commas
									// survive in the query.
									String url="http://maps.google.com/maps?saddr="+Uri.encode(address3)+"&daddr="+Uri.encode(address1);
									Intent	intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
									// setClassName sends the view intent to one named maps
									// activity instead of letting the system choose a handler.
									intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
									CustomListMain.this.startActivity(intent);
								}
								else{
									AlertDialog.Builder builder = new AlertDialog.Builder(CustomListMain.this);
									builder.setMessage("Please check your connection/signal to the internet.")
								    .setNegativeButton("OK", new DialogInterface.OnClickListener(){
								        public void onClick(DialogInterface dialog,int which){
								        	dialog.cancel();
								        }
								    });
									AlertDialog alert = builder.create();        
								    alert.show();
									 // The dialog's message view and buttons exist only after
									 // show(), so they are looked up afterwards. Dividing a pixel
									 // dimension by density gives the size passed to setTextSize;
									 // for example 48px at density 3.0 becomes 16.
									 TextView messageText = (TextView)alert.findViewById(android.R.id.message);
								    Button btn_negative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
								    Button btn_positive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
								    btn_negative.setTextSize((int)(getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/getResources().getDisplayMetrics().density));
								    btn_positive.setTextSize((int)(getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/getResources().getDisplayMetrics().density));
								    messageText.setTextSize((int)(getResources().getDimension(R.dimen.alertdialog_message_text_size)/getResources().getDisplayMetrics().density));
								}
								// Returning here skips the shared tail, because this branch has
								// already started its own intent or shown the dialog.
								return;
								
							}

							
							else if (pageContent.contains(contactTag)) 
							{
								if(isNetworkAvailable()){
									SharedPreferences EmpTheme3 = getSharedPreferences("ContactString", Context.MODE_PRIVATE);
									saveToPreferences(EmpTheme3);
								}
								else{
									SharedPreferences EmpTheme3 = getSharedPreferences("ContactString", Context.MODE_PRIVATE);
									loadFromPreferences(EmpTheme3);
								}
							in = new Intent(getApplicationContext(),
									ContactUs.class);
							in.putExtra("CompanyName", companyName);
							in.putExtra("EMPLOYEEUSERID",employeeUserId);
							in.putExtra("EMPLOYEENAME",employeeName);
							in.putExtra("EMPLOYEEMAILID",employeeMailId);
							in.putExtra("UserId", userId);
							in.putExtra("FirstName", firstName);
							in.putExtra("LastName", lastName);	
							in.putExtra("CompanyLogo", companyLogo);
							in.putExtra("AddressId", addressId);
							in.putExtra("KEY_COMPANYID", companyId);
							}
							
							else if (pageContent.contains(productsTag)) {
								if(isNetworkAvailable()){
									SharedPreferences EmpTheme3 = getSharedPreferences("ProductsString", Context.MODE_PRIVATE);
								
									saveToPreferences(EmpTheme3);
									
									}
								else{
									SharedPreferences EmpTheme3 = getSharedPreferences("ProductsString", Context.MODE_PRIVATE);
									loadFromPreferences(EmpTheme3);
								}
							in = new Intent(getApplicationContext(),
									BusinessProducts.class);
							in.putExtra("CompanyName", companyName);
							in.putExtra("EMPLOYEEUSERID",employeeUserId);
							in.putExtra("EMPLOYEENAME",employeeName);
							in.putExtra("EMPLOYEEMAILID",employeeMailId);
							in.putExtra("UserId", userId);
							in.putExtra("FirstName", firstName);
							in.putExtra("LastName", lastName);	
							in.putExtra("CompanyLogo", companyLogo);
							in.putExtra("AddressId", addressId);
							in.putExtra("KEY_COMPANYID", companyId);
							in.putExtra("PAGECONTENT",pageContent);
							in.putExtra("PageName",pageName);
							}
							else {
								if(isNetworkAvailable()){

								SharedPreferences EmpTheme3 = getSharedPreferences("DefualtClass", Context.MODE_PRIVATE);
								saveToPreferences(EmpTheme3);}
								else{
									SharedPreferences EmpTheme3 = getSharedPreferences("DefualtClass", Context.MODE_PRIVATE);
								loadFromPreferences(EmpTheme3);
								}
								
								// All five patterns are checked with RegexUtils.matches2 before
								// the combined test. Any match routes to SocialNetwork; otherwise
								// the page opens in DefualtClass.
								String url="^http.*://.*facebook.com/.*$";
								String url1="^http.*://.*twitter.com/.*$";
								String url2="^http.*://.*linkedin.com/.*$";
								String url3="^http.*://.*youtube.com/.*$";
								String url4="^http.*$";

								boolean matches=RegexUtils.matches2(url, pageContent);
								boolean matches1=RegexUtils.matches2(url1, pageContent);
								boolean matches2=RegexUtils.matches2(url2, pageContent);
								boolean matches3=RegexUtils.matches2(url3, pageContent);
								boolean matches4=RegexUtils.matches2(url4, pageContent);
								if (matches == true || matches1 == true || matches2 == true || matches3 == true || matches4 == true) {
									// This saves or loads the SocialNetwork file on top of the
									// DefualtClass file already handled above.
									if(isNetworkAvailable()){
										SharedPreferences EmpTheme3 = getSharedPreferences("SocialNetwork", Context.MODE_PRIVATE);
										saveToPreferences(EmpTheme3);}
									else{
										SharedPreferences EmpTheme3 = getSharedPreferences("SocialNetwork", Context.MODE_PRIVATE);
										loadFromPreferences(EmpTheme3);
									}
									
									in=new Intent(getApplicationContext(), SocialNetwork.class);
									in.putExtra("PAGECONTENT", pageContent);
									in.putExtra("CompanyName", companyName);

									
									// SocialNetwork gets only PAGECONTENT and CompanyName. The
									// return prevents the shared tail from adding AppId and
									// starting a second activity.
									startActivity(in);
									return;
									
									
								}
								else{
								in = new Intent(getApplicationContext(),
										DefualtClass.class);
								in.putExtra("PAGECONTENT", pageContent);
								in.putExtra("PageName",pageName);
								in.putExtra("CompanyName", companyName);
								in.putExtra("EMPLOYEEUSERID",employeeUserId);
								in.putExtra("EMPLOYEENAME",employeeName);
								in.putExtra("EMPLOYEEMAILID",employeeMailId);
								in.putExtra("UserId", userId);
								in.putExtra("FirstName", firstName);
								in.putExtra("LastName", lastName);	
								in.putExtra("CompanyLogo", companyLogo);
								in.putExtra("AddressId", addressId);
								in.putExtra("KEY_COMPANYID", companyId);
								}
							}
							// This shared tail runs for the surveys, description, preferences,
							// contact, products and DefualtClass branches; each adds AppId and
							// starts the intent built above.
							in.putExtra("AppId", appId);
							startActivity(in);
						}

					
						// The keys written here must match the ones loadFromPreferences reads.
						// commit writes synchronously, so the data is stored before the activity
						// starts.
						public final void saveToPreferences(SharedPreferences sharedPref) {
							Editor editor = sharedPref.edit();
							editor.putString("KEY_COMPANYNAME", companyName);
							editor.putString("EMPLOYEEUSERID",employeeUserId);
							editor.putString("EMPLOYEENAME",employeeName);
							editor.putString("EMPLOYEEMAILID",employeeMailId);
							editor.putString("KEY_USERID", userId);
							editor.putString("KEY_FIRSTNAME", firstName);
							editor.putString("KEY_LASTNAME", lastName);	
							editor.putString("KEY_COMPANYLOGO", companyLogo);
							editor.putString("KEY_USERADDRID", addressId);
							editor.putString("KEY_COMPANYID",companyId);
							editor.putString("PAGECONTENT",pageContent);
							editor.putString("KEY_PAGENAME",pageName);
							editor.putString("KEY_APPID",appId);

							editor.commit();
						}
						// Every getString defaults to the field's current value. Missing keys
						// leave fields unchanged, so an offline tap on a branch never saved online
						// keeps the values already in memory.
						public final void loadFromPreferences(SharedPreferences sharedPref) {
							pageContent = sharedPref.getString("PAGECONTENT", pageContent);
							pageName = sharedPref.getString("KEY_PAGENAME",pageName);
							companyName = sharedPref.getString("KEY_COMPANYNAME", companyName);
							employeeUserId=sharedPref.getString("EMPLOYEEUSERID", employeeUserId);
							employeeName = sharedPref.getString("EMPLOYEENAME", employeeName);
							employeeMailId = sharedPref.getString("EMPLOYEEMAILID", employeeMailId);
							userId = sharedPref.getString("KEY_USERID",userId);
							firstName = sharedPref.getString(
											"KEY_FIRSTNAME", firstName);
							lastName = sharedPref.getString("KEY_LASTNAME",
									lastName);
							companyLogo = sharedPref.getString("KEY_COMPANYLOGO", companyLogo);
							addressId = sharedPref.getString("KEY_USERADDRID", addressId);
							companyId = sharedPref.getString("KEY_COMPANYID",companyId);
							appId = sharedPref.getString("KEY_APPID",appId);



						}
					
				});
			
		}
		catch(Exception ex)
		{
			

			ex.printStackTrace();
			Intent in=new Intent(getApplicationContext(), ExceptionClass.class);
			in.putExtra("ERROR_MESSAGE", "Sorry! The page you requested could not be found.");
			startActivity(in);
		}
	}

	// escapes a value placed into the XML request body; null stays null
	private static String escapeXml(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	

	/**
	 * Wi-Fi, then mobile, then the active network are checked, and the first connected one returns
	 * true. It is called again inside each branch, so one tap can see the network state change
	 * between calls.
	 */
	public final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			return true;
		}
		activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			return true;
		}
		activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	
	/**
	 * Only the back key is passed to the superclass and reported as handled; every other key
	 * returns false without reaching the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			return true;
		}
		return false;
		

	}


	
	/**
	 * Back opens the home screen in a new task instead of finishing this activity, so the page
	 * list stays in its task.
	 */
	public void onBackPressed() {
		
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	
	}
	
}
