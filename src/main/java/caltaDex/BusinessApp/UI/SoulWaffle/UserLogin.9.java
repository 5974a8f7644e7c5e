/*
 * Signs a user in by e-mail against a remote user service, or registers them if the lookup does
 * not return exactly one match, then saves the session to SharedPreferences. The activity's public
 * fields carry branding and profile values that the task reads and writes. NavigationTask runs in
 * two steps: onPreExecute clears isReady on the UI thread, then doInBackground calls
 * loginOrRegister on a worker thread. loginOrRegister posts an XML lookup, parses the reply, and
 * for each matching node either stores the returned user or posts a registration for a new one.
 * Both paths write the same preference files, and both register the device when a stored regId
 * exists.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.alerts.ToastHelper;
import app.menu.OrderSession;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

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

import base.BaseActivity;
import xml.XmlParser;

/**
 * Holds the values that NavigationTask copies into the sign-in preferences, so they must be filled
 * in before the task starts.
 */
public class UserLogin extends BaseActivity implements com.google.android.gms.common.api.c_2.c_3 {
	
	public String employeeEmailId = null;
	/**
	 * Starts true, and onPreExecute sets it to false as soon as the task begins.
	 */
	public boolean isReady = true;
	/**
	 * This field and the styling fields below are never assigned by the task, only copied as they
	 * are into SigninUserdetails. Any that are still null are passed to putString as null.
	 */
	public String logo;
	/**
	 * Set from the lookup response when exactly one user is returned, together with the three
	 * fields that follow.
	 */
	public String firstName2;
	public String lastName2;
	public String userEmail2;
	public String userId2;
	/**
	 * The task always sets this to "User" on both the lookup and the registration path.
	 */
	public String roleName;
	public String imageText;
	public String companyId;
	public String companyName;
	public String appId;
	public String foreColour;
	public String bgColor;
	public String headerTextColor;
	public String appName;
	public String logoVisible;
	public String buttonTextColor;
	public String tabColor;
	public String fontSize;
	public String fontStyle;
	public String fontWeight;
	public String buttonFontSize;
	public String buttonFontStyle;
	public String buttonFontWeight;
	public String headerFontSize;
	public String headerFontStyle;
	public String headerFontWeight;
	public String titleVisible;
	public String otpSessionId, buttonHighlightColor;

	
	/**
	 * Carries one login attempt. The constructor supplies the name and e-mail, the background step
	 * does the network work, and the outcome appears only in result, the activity fields and
	 * SharedPreferences.
	 */
	public class NavigationTask extends AsyncTask<Void, Void, Void>
	{
		// 1 when an existing user signed in, 2 when a new user was registered
		public int result = 0;
		/**
		 * These three values are sent only when a registration is needed. A lookup uses only the
		 * e-mail.
		 */
		public String firstName;
		public String lastName;
		public String email;
		public KProgressHUD progressHud;
		/**
		 * Stays null unless the registration branch runs.
		 */
		public String newUserId;
		/**
		 * Stores the arguments without checking them. A null mail is caught later in
		 * loginOrRegister.
		 */
		public NavigationTask(String personName,String personlastname ,String  mail)
		{
			firstName = personName;
			lastName = personlastname;
			email= mail;	
		}

		@Override
		public void onPreExecute(){
			super.onPreExecute();

			// Runs on the UI thread before doInBackground, so isReady is already false when the
			// network work starts.
			isReady = false;
			
		    // The HUD is bound to the enclosing activity and configured through the calls that
		    // follow.
		    progressHud = new KProgressHUD(UserLogin.this);
			progressHud.e(1);
			progressHud.f = 2;
			progressHud.c(false);
			progressHud.d(0.5f);
			progressHud.f();
			
			isReady = false;
			
		}

		// escapes text placed inside the request XML
		private String escapeXml(String value)
		{
			return value == null ? null : TextUtils.htmlEncode(value);
		}

		// looks the user up by e-mail and registers a new user when none is found
		public Void loginOrRegister()
		{
			try {
				// Returns before any request is made, so result stays 0.
				if(email == null)
				{
					ToastHelper.showToast(getApplicationContext(), "An error occurred." +
							"Please try again later",fontStyle);
					return null;
				}
				// The lookup request asks for UserDetailsByUserEmail, with the escaped e-mail as
				// its only parameter.
				String Data            = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
										+"<GetAction>UserDetailsByUserEmail</GetAction><UserEmail>"
										+escapeXml(email)+"</UserEmail></GetUserRequest>";
				HttpClient httpClient  = new DefaultHttpClient();
				String server_url="https://www.backend.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
				HttpPost httppost = new HttpPost(server_url);
				HttpResponse response = null;
				StringEntity se = null;
				XmlParser parser=new  XmlParser(13);
				Document doc=null;
				try {
					se = new StringEntity(Data,HTTP.UTF_8);
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				}
				se.setContentType("text/xml");
				httppost.setHeader("Content-Type","application/xml;charset=UTF-8");
				httppost.setEntity(se);
				// Blocks the worker thread. Any network or parse failure from here on jumps to the
				// outer catch, leaving result at 0.
				response = httpClient.execute(httppost);
				String responseString = EntityUtils.toString(response.getEntity());
				doc=parser.parse(responseString);
				// getElementsByTagName searches all descendants. If the tag is absent, the loop
				// never runs and neither sign-in nor registration takes place.
				NodeList nodeList= doc.getDocumentElement().getElementsByTagName("AlreadyUserEmailList");
				for(int i=0;i<nodeList.getLength();i++)
				{
					Node node=nodeList.item(i);
					NodeList childlist=node.getChildNodes();
					//isolate the user

					if(childlist.getLength()==1){

						for(int j=0;j<childlist.getLength();j++)
						{

							Element SubCategory_elmnt=(Element)childlist.item(j);
							userId2=parser.getValue(SubCategory_elmnt,"UserId");
							userEmail2=parser.getValue(SubCategory_elmnt, "UserEmail");
							firstName2=parser.getValue(SubCategory_elmnt, "FirstName");
							lastName2 = parser.getValue(SubCategory_elmnt, "LastName");
							String phoneno = parser.getValue(SubCategory_elmnt, "PhoneNo");

							roleName="User";

							// Rolename keeps the role and the returned e-mail. commit writes
							// synchronously, which is acceptable because this already runs off the
							// UI thread.
							SharedPreferences   rolenameshared =getSharedPreferences("Rolename", MODE_PRIVATE);
							SharedPreferences.Editor rolename_editor  = rolenameshared.edit();
							rolename_editor.putString("rolename",roleName );
							rolename_editor.putString("emailid",userEmail2);
							rolename_editor.commit();


							
							// Signindetails records which kind of login happened, with "Usertrue"
							// marking a user login.
							SharedPreferences shareprefsignin1 = getSharedPreferences("Signindetails", MODE_PRIVATE);
							SharedPreferences.Editor signin_editor1 = shareprefsignin1
									.edit();
							//To check userlogin or admin login
							signin_editor1.putString("signinval", "Usertrue");
							
							signin_editor1.commit();
							
							

							// Combines the profile returned by the server with the activity's
							// branding fields in one preference file.
							SharedPreferences shareprefsignin = getSharedPreferences("SigninUserdetails",
									MODE_PRIVATE);
							SharedPreferences.Editor signin_editor = shareprefsignin
									.edit();
							signin_editor.putString("UserId", userId2);
							signin_editor.putString("FirstName", firstName2);
							signin_editor.putString("LastName", lastName2);
							
							signin_editor.putString("UserEmail", userEmail2);
							signin_editor.putString("RoleName", roleName);
							signin_editor.putString("Logo", logo);
							signin_editor.putString("CompanyName", companyName);
							signin_editor.putString("KEY_COMPANYID", companyId);
							signin_editor.putString("AppId", appId);
							signin_editor.putString("bgColor", bgColor);
							signin_editor.putString("ForeColour", foreColour);
							signin_editor.putString("HeaderTextColor", headerTextColor);
							signin_editor.putString("AppName", appName);
							signin_editor.putString("CompanyName", companyName);
							
							signin_editor.putString("ButtonTextColor", buttonTextColor);
							
							signin_editor.putString("TabColor", tabColor);
							signin_editor.putString("FontSize", fontSize);
							signin_editor.putString("FontStyle", fontStyle);
							signin_editor.putString("FontWeight", fontWeight);
							
							signin_editor.putString("ButtonFontSize", buttonFontSize);
							signin_editor.putString("ButtonFontStyle", buttonFontStyle);
							signin_editor.putString("ButtonFontWeight", buttonFontWeight);
							
							signin_editor.putString("HeaderFontSize", headerFontSize);
							signin_editor.putString("HeaderFontStyle", headerFontStyle);
							signin_editor.putString("HeaderFontWeight", headerFontWeight);
							signin_editor.putString("LogoVisible", logoVisible);
							signin_editor.putString("TitleVisible", titleVisible);

							signin_editor.commit();
							
							// The device is registered only when a non-empty regId was stored
							// earlier. With the default "", that step is skipped.
							SharedPreferences myPrefs = getSharedPreferences("CustomApp_firebase",0);
							String regId = myPrefs.getString("regId","");
							if((regId != null) && !(regId.equalsIgnoreCase(""))){
								registerDeviceForUser(regId, userId2);
							}
							
							// Set once for every matched node, so several matching nodes would
							// each repeat the whole save.
							result = 1;
						
						}
					}else{

						// The random id is used both in the request and in local storage, so the
						// stored UserId matches the one that was sent.
						newUserId = UUID.randomUUID().toString();
						roleName="User";

						OrderSession.instance();

						// Overwrites the appName field with the value from Homesettings. The
						// AppName saved later on this path therefore comes from Homesettings, not
						// from whatever the field held before.
						SharedPreferences sp = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
						appName = sp.getString("AppName", "");
						// Only & is escaped here, so "Tom & Jerry" gives a RegisteredSite of "Tom
						// &amp; Jerry Android App".
						String appName1 = appName.replaceAll("&", "&amp;");
						String registeredSite = "" + appName1 + " Android App";

						// The registration request reuses the Data variable and includes the
						// escaped names, e-mail, new id and a fixed RoleTypeId.
						Data           =  "<PostUserRegistrationRequest xmlns='http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
								+"<InsertAction>InsertUserFromFaceBook</InsertAction>"
								+"<User><Address></Address><AffiliateId></AffiliateId><Code></Code>"
								+"<DOB></DOB><FirstName>"+escapeXml(firstName)+"</FirstName>"
								+"<Gender></Gender><LastName>"+escapeXml(lastName)+"</LastName><PhoneNo></PhoneNo>"
								+"<RegisteredSite>"+registeredSite+"</RegisteredSite>"
								+"<RoleType><RoleTypeId>07bb14fd-fb55-439f-af78-9033b68b47d2</RoleTypeId></RoleType>"
								+"<UserEmail>"+escapeXml(email)+"</UserEmail><UserId>"+newUserId+"</UserId></User></PostUserRegistrationRequest>";

						httpClient  = new DefaultHttpClient();

						HttpPost httppost1 = new HttpPost("https://www.backend.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_API_KEY");

						StringEntity se1 = null;
						try {
							se1 = new StringEntity(Data,HTTP.UTF_8);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						se1.setContentType("text/xml");
						httppost1.setHeader("Content-Type","application/xml;charset=UTF-8");
						httppost1.setEntity(se1);
						// A failed request returns at this point with result still 0 and no
						// preferences written.
						try {	
							response = httpClient.execute(httppost1);
						} catch (ClientProtocolException e) {

							e.printStackTrace();
							return null;
						} catch (IOException e) {
							e.printStackTrace();
							return null;
						}

						// Role and e-mail are saved before the status check, so they remain stored
						// even when the registration is rejected.
						SharedPreferences   rolenameshared1 =getSharedPreferences("Rolename", MODE_PRIVATE);
						SharedPreferences.Editor rolename_editor1  = rolenameshared1.edit();

						rolename_editor1.putString("rolename",roleName );
						rolename_editor1.putString("emailid",email );
						rolename_editor1.commit();


						// The status line is compared as an exact string. For example, "HTTP/1.1
						// 201 Created" or "HTTP/1.0 200 OK" would both take the error branch.
						String res = response.getStatusLine() + "";
						if (res.toString().equals("HTTP/1.1 200 OK")) {

							//To check userlogin or admin login
							SharedPreferences   shareprefsignin1 = getSharedPreferences("Signindetails",MODE_PRIVATE);
							SharedPreferences.Editor signin_editor1 = shareprefsignin1.edit();

							signin_editor1.putString("signinval", "Usertrue");
							signin_editor1.commit();

							SharedPreferences shareprefsignin = getSharedPreferences("SigninUserdetails",
									MODE_PRIVATE);
							SharedPreferences.Editor signin_editor = shareprefsignin
									.edit();
							// Saves the locally generated id and the constructor's names rather
							// than values from the server response.
							signin_editor.putString("UserId", newUserId);
							signin_editor.putString("FirstName", firstName);
							signin_editor.putString("LastName", lastName);
							
							signin_editor.putString("UserEmail", email);
							signin_editor.putString("RoleName", roleName);
							signin_editor.putString("Logo", logo);
							signin_editor.putString("CompanyName", companyName);
							signin_editor.putString("KEY_COMPANYID", companyId);
							
							signin_editor.putString("AppId", appId);
							
							signin_editor.putString("bgColor", bgColor);
							signin_editor.putString("ForeColour", foreColour);
							signin_editor.putString("HeaderTextColor", headerTextColor);
							signin_editor.putString("AppName", appName);
							signin_editor.putString("CompanyName", companyName);
							
							
							signin_editor.putString("ButtonTextColor", buttonTextColor);
							
							signin_editor.putString("TabColor", tabColor);
							signin_editor.putString("FontSize", fontSize);
							signin_editor.putString("FontStyle", fontStyle);
							signin_editor.putString("FontWeight", fontWeight);
							
							signin_editor.putString("ButtonFontSize", buttonFontSize);
							signin_editor.putString("ButtonFontStyle", buttonFontStyle);
							signin_editor.putString("ButtonFontWeight", buttonFontWeight);
							
							signin_editor.putString("HeaderFontSize", headerFontSize);
							signin_editor.putString("HeaderFontStyle", headerFontStyle);
							signin_editor.putString("HeaderFontWeight", headerFontWeight);
							
							signin_editor.putString("LogoVisible", logoVisible);
							signin_editor.putString("TitleVisible", titleVisible);

							signin_editor.commit();

							SharedPreferences myPrefs = getSharedPreferences("CustomApp_firebase",0);
							String regId = myPrefs.getString("regId","");
							if((regId != null) && !(regId.equalsIgnoreCase(""))){
								registerDeviceForUser(regId, newUserId);
							}
							// A value of 2 is set only after a 200 status line and the full save.
							result = 2;

						}else{
							// The toast always shows this fixed text, whatever status the server
							// actually returned.
							ToastHelper.showToast(getBaseContext(),
									"HTTP/1.1 400 Bad Request",fontStyle);
						}

					}
				}
			} catch (Exception e) {
				// Exceptions are printed and swallowed, so result keeps whatever value it had when
				// the failure happened.
				e.printStackTrace();
			}
			return null;
		}

		
		
		@Override
		public Void doInBackground(Void... params) {

			loginOrRegister();

			return null;
		}
	}

}
