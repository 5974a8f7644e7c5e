/*
 * Logs a user in by e-mail against a remote user service from a background task, and stores the
 * result in shared preferences. LoginTask posts an XML lookup request and parses the XML reply. A
 * matching record is copied into the "Rolename" and "SigninUserdetails" preferences. Otherwise a
 * new user is registered under a random id and the same preferences are written. The activity's
 * style and company fields are stored with the user data, so they must hold their values before
 * the task runs. Each completed path then reports the device's saved registration id when there is
 * one, and calls verifyOtp when notificationId is set.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.alerts.ToastHelper;
import base.BaseActivity;
import app.menu.AppSettings;
import xml.XmlParser;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.UUID;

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

public class MenuLogin extends
  BaseActivity implements com.google.android.gms.common.api.c_2.c_3 {

  public boolean mode;
  public int cursorPosition;
  /**
   * These style and company values are not read by the login logic. Both login paths copy them as
   * they stand into "SigninUserdetails", under keys such as "bgColor" and "KEY_COMPANYID".
   */
  public String userId,userEmail,roleName,titleVisible,logoVisible,fontSize,buttonFontSize,headerFontSize,fontStyle,backgroundColor,headerFontStyle,foreColour,buttonFontStyle,headerTextColor,headerFontWeight;
	public ImageView image;
	public String companyId,logo,appId,fontWeight,tabColor,locationId,buttonTextColor,buttonFontWeight,forgotPwd,appName,companyName;
	/**
	 * When notificationId is non-null, verifyOtp runs after either path finishes. firstName2 and
	 * lastName2 hold the names from the lookup reply.
	 */
	public String notificationId,firstName2,lastName2;
	public ArrayList<String> entries = new ArrayList<>();

	/**
	 * The caller sets email, and for new users firstName and lastName, before executing the task.
	 * doInBackground then runs the whole lookup-or-register flow off the UI thread.
	 */
	public class LoginTask extends
    AsyncTask<Void, Void, Void> {
		 public String phoneNo,enteredPhone;
		 /**
		  * Stays 0 unless a path completes: 1 when an existing user was found, 2 when a new user
		  * was registered successfully.
		  */
		 public int loginResult = 0;
		 public String firstName ;
		 public String lastName ;
		 public String email ;

		@Override
		public Void doInBackground(Void... params) {
		   // performLogin always returns null, so the task's result carries nothing; the outcome
		   // is read from loginResult and the stored preferences.
		   return performLogin();
		}

	// Looks the user up by e-mail; when the lookup gives no single match, registers a new user
	public Void performLogin() {

		try{

			// With no e-mail, no request is sent and loginResult stays 0.
			if (email == null) {
				ToastHelper.show(getApplicationContext(),"An error occurred.Please try again later",fontStyle);
			} else {
				XmlParser parser = new XmlParser(13);
			String url1 = "https://www.appbackend.example/Services/UserService.svc/json/GetXml?APIKEY=YOUR_USER_SERVICE_API_KEY";
		String xml="<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
					+"<GetAction>UserDetailsByUserEmail</GetAction>"
					+"<UserEmail>"+TextUtils.htmlEncode(email)+"</UserEmail>"
				+"</GetUserRequest>";
				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(url1);

				StringEntity se = null;
				try {
					se = new StringEntity(xml, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				se.setContentType("text/xml");
				// The header declares UTF-8, matching the encoding used to build the entity.
				post.setHeader("Content-Type","application/xml;charset=UTF-8");
				post.setEntity(se);

				final HttpResponse response;
				try {response = client.execute(post);
				final String html = EntityUtils.toString(response.getEntity());
				Document xmldocument = parser.parse(html);
				Element rootElement = xmldocument.getDocumentElement();
				// Each AlreadyUserEmailList element in the reply is judged on its own. If the
				// reply has none, the loop body never runs, neither branch executes, and
				// loginResult stays 0.
				final NodeList responsenodes = rootElement.getElementsByTagName("AlreadyUserEmailList");

				for (int i = 0; i < responsenodes.getLength(); i++) {
					Node responseemailnode = responsenodes.item(i);

					final NodeList childnodelist = responseemailnode.getChildNodes();
					// Only an element with exactly one child counts as a match. An element with
					// zero or several children goes to the registration branch.
					if (childnodelist.getLength() == 1) {

							for (int j = 0; j < childnodelist.getLength(); j++) {
								// The cast requires the single child to be an element node, not
								// text.
								Element childnodes = (Element) childnodelist.item(j);
								userId = parser.getValue(childnodes, "UserId");
								userEmail = parser.getValue(childnodes, "UserEmail");
								firstName2 = parser.getValue(childnodes, "FirstName");
								lastName2 = parser.getValue(childnodes, "LastName");
								 // The chained assignment gives both phone fields the same value
								 // from the reply.
								 phoneNo = enteredPhone = parser.getValue(childnodes, "PhoneNo");
								roleName="User";
								SharedPreferences rolename = getSharedPreferences("Rolename",0);
								SharedPreferences.Editor rolenameEditor = rolename.edit();
								// The role is fixed to "User", and the e-mail saved is the one
								// returned by the service.
								rolenameEditor.putString("rolename",roleName);rolenameEditor.putString("emailid",userEmail);
								rolenameEditor.commit();
								SharedPreferences userdetailslist = getSharedPreferences("SigninUserdetails",0);
								SharedPreferences.Editor userdetailsEditor = userdetailslist.edit();
								userdetailsEditor.putString("UserId", userId);
								userdetailsEditor.putString("FirstName",firstName2); userdetailsEditor.putString("LastName",lastName2);
								// The user values from the reply are written next to the
								// activity's style fields, so later screens can read both from one
								// preferences file.
								userdetailsEditor.putString("UserEmail",userEmail); userdetailsEditor.putString("RoleName",roleName);userdetailsEditor.putString("Logo",logo);

								userdetailsEditor.putString("CompanyName", companyName); userdetailsEditor.putString("KEY_COMPANYID", companyId);
								userdetailsEditor.putString("AppId", appId);userdetailsEditor.putString("bgColor", backgroundColor);
								userdetailsEditor.putString("ForeColour", foreColour); userdetailsEditor.putString("HeaderTextColor", headerTextColor);
								userdetailsEditor.putString("AppName", appName); 
								userdetailsEditor.putString("CompanyName", companyName); 
								userdetailsEditor.putString("ButtonTextColor", buttonTextColor); 
								userdetailsEditor.putString("TabColor", tabColor); 
								userdetailsEditor.putString("FontSize", fontSize); 
								userdetailsEditor.putString("FontStyle", fontStyle); 
								userdetailsEditor.putString("FontWeight", fontWeight); 
								userdetailsEditor.putString("ButtonFontSize", buttonFontSize); 
								userdetailsEditor.putString("ButtonFontStyle", buttonFontStyle); 
								userdetailsEditor.putString("ButtonFontWeight", buttonFontWeight); 
								userdetailsEditor.putString("HeaderFontSize", headerFontSize); 
								userdetailsEditor.putString("HeaderFontStyle", headerFontStyle); 
								userdetailsEditor.putString("HeaderFontWeight", headerFontWeight);
								userdetailsEditor.putString("TitleVisible", titleVisible); 

								userdetailsEditor.putString("LogoVisible", logoVisible); 
								userdetailsEditor.putString("LocationId", locationId);
								userdetailsEditor.commit();

								SharedPreferences pref1 = getSharedPreferences("CustomApp_firebase", 0);
								// An empty default means no id is stored, and then no device info
								// is sent.
								String regId = pref1.getString("regId", "");
	if (regId != null && !regId.equalsIgnoreCase("")) {sendDeviceUserInfo(regId, userId);}
		// Set only after both preference files are committed, so a result of 1 means the stored
		// details are complete.
		loginResult = 1;
	if(notificationId!=null){ verifyOtp(MenuLogin.this,notificationId,userId); }
									}
					}else{
					// No single match: register the user under a new random id
					UUID  uuid=UUID.randomUUID();userId=uuid.toString();
					roleName="User";
					SharedPreferences rolename = getSharedPreferences("Rolename",0);
					SharedPreferences.Editor rolenameEditor = rolename.edit();	
					rolenameEditor.putString("rolename",roleName);
					// Unlike the match branch, this saves the e-mail the user entered, because
					// there is no server record to copy.
					rolenameEditor.putString("emailid",email);			
					rolenameEditor.commit();

				    AppSettings.load();
	              // Only ampersands are escaped here. For example, "Tea & Co" becomes "Tea &amp;
	              // Co Android App".
	              String registeredSite = appName.replaceAll("&", "&amp;")+  " Android App";
	              // String.valueOf turns a null name into the text "null", which is then sent as
	              // the name. The same random userId sent here is stored locally when registration
	              // succeeds.
	              String xml1 = "<PostUserRegistrationRequest xmlns='http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
	                      +"<InsertAction>InsertUserFromFaceBook</InsertAction>"
	                      +"<User>"
	                      +"<Address></Address>"
	                      +"<AffiliateId></AffiliateId>"
	                      +"<Code></Code>"
	                      +"<DOB></DOB>"
	                      +"<FirstName>"+ TextUtils.htmlEncode(String.valueOf(firstName)) +"</FirstName>"
	                      +"<Gender></Gender>"
	                      +"<LastName>"+ TextUtils.htmlEncode(String.valueOf(lastName)) +"</LastName>"
	                      +"<PhoneNo></PhoneNo>"
	                      +"<RegisteredSite>"+ registeredSite +"</RegisteredSite>"
	                      +"<RoleType><RoleTypeId>07bb14fd-fb55-439f-af78-9033b68b47d2</RoleTypeId></RoleType>"
	                      +"<UserEmail>"+ TextUtils.htmlEncode(email) +"</UserEmail>"
	                      +"<UserId>"+ userId +"</UserId>"
	                      +"</User>"
	                      +"</PostUserRegistrationRequest>"; 
	              String url = "https://www.appbackend.example/Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_REGISTRATION_SERVICE_API_KEY";

			HttpClient httpClient=new DefaultHttpClient();HttpPost httpPost=new HttpPost(url);
			StringEntity se1 = null;
			try {se1 = new StringEntity(xml1, "UTF-8");
			} catch (UnsupportedEncodingException e) { e.printStackTrace();}
			se1.setContentType("text/xml");
			httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
			httpPost.setEntity(se1);
			HttpResponse httpresponse = null;
			try {
				// If the request throws, httpresponse stays null and the failure branch below
				// runs.
				httpresponse = httpClient.execute(httpPost);
			} catch (ClientProtocolException e) {e.printStackTrace();
			} catch (IOException e) {e.printStackTrace();}

			// Success requires this exact status-line text. For example, "HTTP/1.1 201 Created" or
			// an HTTP/1.0 200 reply takes the failure branch.
			if(httpresponse != null && httpresponse.getStatusLine().toString().equals("HTTP/1.1 200 OK"))
			{
				SharedPreferences userdetailslist = getSharedPreferences("SigninUserdetails",0);
				SharedPreferences.Editor userdetailsEditor = userdetailslist.edit();
				userdetailsEditor.putString("UserId", userId);
				// Stores the names and e-mail the task was given, not values read back from the
				// service.
				userdetailsEditor.putString("FirstName",firstName); userdetailsEditor.putString("LastName",lastName);
				userdetailsEditor.putString("UserEmail",email); userdetailsEditor.putString("RoleName",roleName);userdetailsEditor.putString("Logo",logo);

				userdetailsEditor.putString("CompanyName", companyName); userdetailsEditor.putString("KEY_COMPANYID", companyId);
				userdetailsEditor.putString("AppId", appId);userdetailsEditor.putString("bgColor", backgroundColor);
				userdetailsEditor.putString("ForeColour", foreColour); userdetailsEditor.putString("HeaderTextColor", headerTextColor);
				userdetailsEditor.putString("AppName", appName); 
				userdetailsEditor.putString("CompanyName", companyName); 
				userdetailsEditor.putString("ButtonTextColor", buttonTextColor); 
				userdetailsEditor.putString("TabColor", tabColor); 
				userdetailsEditor.putString("FontSize", fontSize); 
				userdetailsEditor.putString("FontStyle", fontStyle); 
				userdetailsEditor.putString("FontWeight", fontWeight); 
				userdetailsEditor.putString("ButtonFontSize", buttonFontSize); 
				userdetailsEditor.putString("ButtonFontStyle", buttonFontStyle); 
				userdetailsEditor.putString("ButtonFontWeight", buttonFontWeight); 
				userdetailsEditor.putString("HeaderFontSize", headerFontSize); 
				userdetailsEditor.putString("HeaderFontStyle", headerFontStyle); 
				userdetailsEditor.putString("HeaderFontWeight", headerFontWeight);
				userdetailsEditor.putString("TitleVisible", titleVisible); 
				userdetailsEditor.putString("LogoVisible", logoVisible); 
				userdetailsEditor.putString("LocationId", locationId);
				userdetailsEditor.commit();

				SharedPreferences pref1 = getSharedPreferences("CustomApp_firebase",
						0);
				 String regId = pref1.getString("regId", "");

				if (regId != null && !regId.equalsIgnoreCase("")) 
				{sendDeviceUserInfo(regId, userId);		} loginResult = 2;
				if(notificationId!=null){ verifyOtp(MenuLogin.this,notificationId,userId); }

				}else{	
					// The toast shows this fixed text whatever the real status was, and
					// loginResult stays 0.
					ToastHelper.show(getBaseContext(),"HTTP/1.1 400 Bad Request",fontStyle); }
		}
}
				} catch (ClientProtocolException e) {e.printStackTrace();
				} catch (IOException e) {e.printStackTrace();}
}

}catch(Exception e){	
	 // Any other runtime failure, such as a parse error or a null field, is only printed.
	 // loginResult keeps whatever value it had reached.
	 e.printStackTrace();
}
return null;
}


}
}
