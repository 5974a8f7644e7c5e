/*
 * Shows the booking confirmation screen and runs the whole booking flow synchronously from
 * onCreate. It first posts an XML appointment-insert request built from the intent extras. Only
 * when the reply's status line is 200 OK does it fill the confirmation views and run the follow-up
 * steps in order: fetch the booking user's profile and call BookAppointment for each subscribed
 * entry, resolve the provider's address id with FindAddressId, load the provider record and call
 * SendEmail for each entry with appointment mail enabled, then call NotifyAppointment. The
 * instance fields hold identity and styling extras read once in onCreate and reused by the helper
 * methods and the back-button listener. Any exception during setup opens ExceptionClass with those
 * extras instead.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.HttpStatusUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import app.alerts.ToastHelper;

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

import xml.XmlParser;

public class BookAppointment extends Activity
{
	/**
	 * Filled only in onCreate from same-named intent extras, so they are null before onCreate runs
	 * and stay null when an extra is absent. A null userId marks a booking made under the employee
	 * identity (employeeUserId, employeeName), and that choice selects the alternate branch in
	 * every request builder and in the back-button intent.
	 */
	public String userId, firstName, lastName, userEmail, bgColor, employeeUserId, employeeName, employeeMailId, addressId, roleName, appId, foreColour, headerTextColor, appName, buttonTextColor, tabColor, fontSize, fontStyle, fontWeight, buttonFontSize, buttonFontStyle, buttonFontWeight, headerFontSize, headerFontStyle, headerFontWeight, employeePhoneNo, userPhoneNo;
	/**
	 * Assigned in onCreate from R.id.back; its click listener is attached only after all booking
	 * steps, so it stays unwired when an exception escapes earlier.
	 */
	public Button backButton;
	
	/**
	 * Escapes text for use inside an XML element through TextUtils.htmlEncode, so A&B<C becomes
	 * A&amp;B&lt;C. A null input stays null, and string concatenation then writes the four letters
	 * null into the element.
	 */
	private static String xmlText(String value)
	{
		return value == null ? null : TextUtils.htmlEncode(value);
	}
	
	/**
	 * Looks up a provider's address id by searching employees by first and last name, keeping only
	 * results whose CompanyName equals company ignoring case. It returns null when nothing
	 * matches, or when the request or read fails, because those exceptions are only printed.
	 */
	public final String FindAddressId(String name, String company)
	{
		// The name must contain a period followed by a space: Dr. Jane Doe splits into Dr and Jane
		// Doe. Without that separator Providername has one element and index 1 throws.
		String[] Providername = name.split("\\. ");
		
		// The remainder is split on single whitespace characters, so Jane Doe gives FirstName Jane
		// and LastName Doe. A one-word remainder throws at Name[1], and any words after the second
		// are ignored.
		String[] Name =  Providername[1].split("\\s");
		
		String FirstName, LastName;
		FirstName =  Name[0];
		LastName =  Name[1];

		//XML Builder
		XmlParser domParser = new XmlParser(13);
		// Both names pass through xmlText, so characters such as & or < in a name cannot break the
		// request document.
		String byNameXML_send = "<SearchRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><FirstName>" + xmlText(FirstName) + "</FirstName><GetAction>GetAllEmployeesByEmpNameandLastName</GetAction><LastName>" + xmlText(LastName) + "</LastName><TypeOfSearch>AdvancedSearch</TypeOfSearch></SearchRequest>";

		//Send byNameXML POST Request On Search to Get Provider data
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost("https://www.bookings.example/Services/Searchservice.svc/json/Search?APIKEY=SEARCH_API_KEY");
		
		String addressId = null;
		StringEntity byCompanyXML_entity = null;
		try {
			byCompanyXML_entity = new StringEntity(byNameXML_send, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
		}
	    
		byCompanyXML_entity.setContentType("text/xml");
		httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
		httpPost.setEntity(byCompanyXML_entity);
		
		try {
		HttpResponse response = httpClient.execute(httpPost);

		String responseStr = EntityUtils.toString(response.getEntity());

		
		Document xml = domParser.parse(responseStr);
		Element root=xml.getDocumentElement();
		
		String getName;
		// Each list element is walked child by child, and every child is cast to Element, so the
		// response is expected to hold only element children at this level.
		NodeList nNode = root.getElementsByTagName("AllEmployeesListbyEmpName");
		int nNodeLen = nNode.getLength();
		
		for (int i = 0; i < nNodeLen; i++) {
			Node nNode2 = nNode.item(i);
			
			NodeList nNode2len = nNode2.getChildNodes();
			if (nNode2len.getLength() == 0){
				continue;
			}
			for (int j = 0; j < nNode2len.getLength() ; j++)
			{
				
				HashMap<String, String> map = new HashMap<String, String>();
				Element e = (Element) nNode2len.item(j);
				getName = domParser.getChildText(e, "CompanyName");
				
				// The company test ignores case, so Clinic and CLINIC match. Descent then
				// continues only through Provider, then Company, then AddressId children of the
				// matching entry, each compared by node name ignoring case.
				if(getName.equalsIgnoreCase(company))
				{
					NodeList nNode3 = nNode2len.item(j).getChildNodes();
					for(int k=0; k <nNode3.getLength(); k++)
					{
						if(nNode3.item(k).getNodeName().equalsIgnoreCase("Provider"))
						{
							Node eventNode = nNode3.item(k);
							NodeList eventNodeLen = eventNode.getChildNodes();
							for (int l = 0; l < eventNodeLen.getLength() ; l++)
							{
								if(eventNodeLen.item(l).getNodeName().equalsIgnoreCase("Company"))
								{
									Node eventNodeChld = eventNodeLen.item(l);
									
									NodeList eventNodeLen1 = eventNodeChld.getChildNodes();
									for (int m = 0; m < eventNodeLen1.getLength() ; m++)
									{
										Node eventNodeChld1 = eventNodeLen1.item(m);
										
										if(eventNodeChld1.getNodeName().equalsIgnoreCase("AddressId"))
										{
											// the last matching address id wins
											addressId = eventNodeChld1.getFirstChild().getNodeValue();
										}
									}										
								}
							}									
						}
					}
					
				} // Company IF Condition End
				
			
			}
		}
		
		} catch (ClientProtocolException e) {
		e.printStackTrace();
		} catch (IOException e) {
		e.printStackTrace();
		}
		
		// Null when no entry matched or the call failed. The caller embeds the result through
		// xmlText, which writes the text null in that case.
		return addressId;
	}
	
	/**
	 * Asks the message service to compose provider-confirmation text from the appointment details,
	 * then wraps that text as the body of an email request addressed to toEmail. It posts the
	 * request to the email service and shows a toast whose text depends on the reply status.
	 */
	public final void SendEmail(String pName, String patientname, String CompanyName, String Date, String Time, String toEmail, String phoneNo)
	{
	    	ToastHelper.show(getBaseContext(), "IN SEND MAIL provider", fontStyle);
	    	
	    	XmlParser domParser = new XmlParser(13);

		// Spaces are the only characters converted for the query string, so Dr. Jane Doe becomes
		// Dr.%20Jane%20Doe.
		String Q=pName.replaceAll(" ", "%20");
		String R=CompanyName.replaceAll(" ", "%20");
		String S=Date.replaceAll(" ", "%20");
		String T=Time.replaceAll(" ", "%20");
		// Only phoneNo may be null, in which case an empty ph value is sent. The other inputs are
		// dereferenced directly and must be non-null.
		String PHNO = phoneNo == null ? "" : phoneNo.replaceAll(" ", "%20");
		String Y=patientname.replaceAll(" ", "%20");
		
		// Send GET request to Appointment Services>PropertiesErrorMessageService to generate confirmation text  
		String url_send = "https://www.bookings.example/Services/PropertiesErrorMessagesService.svc/json/AppointmentforProvider/?q="+Q+"&p="+Y+"&r="+R+"&s="+S+"&t="+T+"&ph="+PHNO+"&APIKEY=SERVICE_API_KEY";
				
		String emailXML;
		String Header="<EmailServiceRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>";
		String Body="<Email><AttachmentId>00000000-0000-0000-0000-000000000000</AttachmentId><Body>";
		String ToEmail="</Body>"+"<FromEmail>info@bookings.example</FromEmail>"+"<NoteId>00000000-0000-0000-0000-000000000000</NoteId>"+"<Subject>You have a new appoi\u200bntment!</Subject>"+"<ToEmail>";
		String Footer="</ToEmail></Email></EmailServiceRequest>";
		
		
		// The GET reply is parsed, and the text of its AppointmentforProviderResult child becomes
		// the email body.
		String txt = domParser.getChildText(domParser.parse(domParser.request(url_send)).getDocumentElement(), "AppointmentforProviderResult");
		  //replace XML entities to allow processing
		  txt = txt.replaceAll("\n", " ");
		  // Newlines are flattened to spaces and angle brackets are escaped so the returned text
		  // can sit inside the Body element. The only ampersand handled is the one in the fixed
		  // phrase Thanks & Regards.
		  txt = txt.replaceAll("<", "&lt;");
		  txt = txt.replaceAll(">", "&gt;");
		  txt = txt.replaceAll("Thanks & Regards","Thanks &amp; Regards");
		  
		
		// The pieces join in the order Header, Body, text, ToEmail, address, Footer, which places
		// the escaped recipient inside the ToEmail element.
		emailXML = Header+Body+txt+ToEmail+xmlText(toEmail)+Footer;
			

		//SEND EMAIL 
	    //Send request
	    HttpClient httpClient5 = new DefaultHttpClient();
	    HttpPost httpPost5 = new HttpPost("https://www.bookings.example/Services/EmailService.svc/json/SendEmail?APIKEY=SERVICE_API_KEY");
	    StringEntity entity5 = null;
	    HttpResponse response5 = null;
	    try {
	 	entity5 = new StringEntity(emailXML, HTTP.UTF_8);

	    } 
	    catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
	    }
	    entity5.setContentType("text/xml");
	    httpPost5.setHeader("Content-Type","application/xml;charset=UTF-8");
	    httpPost5.setEntity(entity5);
	    try {
		response5 = httpClient5.execute(httpPost5);
	    } catch (ClientProtocolException e) {
		e.printStackTrace();
	    } catch (IOException e) {
		e.printStackTrace();
	    }
		// The outcome toast depends on HttpStatusUtils.statusEquals compared against the exact
		// status text HTTP/1.1 200 OK. Any other result shows the Bad Request text.
		if(HttpStatusUtils.statusEquals(response5, "HTTP/1.1 200 OK"))
		{
		    ToastHelper.show(getBaseContext(), "Provider Thank You", fontStyle);
		}
		else
		{
		    ToastHelper.show(getBaseContext(), "HTTP/1.1 400 Bad Request", fontStyle);
		}
	    }
	
	/**
	 * Sends an appointment-booking GET to the message service, carrying user name, date, provider,
	 * address parts, phone and company id as query values. It then extracts
	 * UserAppointmentBookingResult from the reply and escapes it the way SendEmail does. It
	 * reassigns only its own parameters, so the caller's address strings stay unchanged.
	 */
	public final void BookAppointment(String pName, String Name, String CompanyName, String Date, String companyId, String line1, String line2, String city, String phoneNo)
	{
		XmlParser domParser = new XmlParser(13);

		// pName, Name, CompanyName and Date must be non-null, and each has its spaces replaced
		// with %20.
		String Q=pName.replaceAll(" ", "%20");
		String R=Name.replaceAll(" ", "%20");
		String S=CompanyName.replaceAll(" ", "%20");
		String T=Date.replaceAll(" ", "%20");
		// city, line1, line2 and phoneNo are optional: a null value becomes an empty query value
		// rather than the text null.
		if(city == null){
			city = "";
		}
		else
		{
			city = city.replaceAll(" ", "%20");
		}
		if(line1 == null){
			line1 = "";
		}
		else
		{
			line1 = line1.replaceAll(" ", "%20");
			// A # in a URL starts the fragment and would cut off the rest of the query, so it is
			// swapped for the token 071A0539 here and swapped back in the result text below.
			line1 = line1.replaceAll("#", "071A0539");
		}
		if(line2 == null){
			line2 = "";
		}
		else
		{
			line2 = line2.replaceAll(" ", "%20");
			line2 = line2.replaceAll("#", "071A0539");
		}
		if(phoneNo == null){
			phoneNo = "";
		}
		else
		{
		        phoneNo = phoneNo.replaceAll(" ", "%20"); 
		}
		// The address lines travel as d and e, city as f, phone as i and company id as k, while g
		// and h are always sent empty.
		String url_send = "https://www.bookings.example/Services/PropertiesErrorMessagesService.svc/json/UserAppointmentBooking/?a="+R+"&b="+T+"&c="+Q+"&d="+line1+"&e="+line2+"&f="+city+"&g=&h=&i="+phoneNo+"&j="+S+"&k="+companyId+"&APIKEY=SEARCH_API_KEY";
		String responseStr = domParser.request(url_send);
		StringEntity byCompanyXML_entity = null;
		try {
			byCompanyXML_entity = new StringEntity(responseStr, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		byCompanyXML_entity.setContentType("text/xml");
		
		
		Document xml = domParser.parse(responseStr);
		//PROCESS XML
		Element root=xml.getDocumentElement();
		
		// The result text gets the same newline, bracket and Thanks & Regards handling as in
		// SendEmail, and # is restored from the token added to the address lines.
		String txt = domParser.getChildText(root,"UserAppointmentBookingResult");
		
		//replace XML entities to allow processing
		
		txt = txt.replaceAll("\n", " ");
		txt = txt.replaceAll("<", "&lt;");
		txt = txt.replaceAll(">", "&gt;");
		txt = txt.replaceAll("071A0539", "#");
		txt = txt.replaceAll("Thanks & Regards","Thanks &amp; Regards");
		
	}	
	
	/**
	 * Builds a reminder message and parses the appointment time. The time is expected to read
	 * hour:minute, then a space, then AM or PM.
	 */
	public final void NotifyAppointment(String apptTime, String provname, String patname, String CompanyName)
	{
		try
		{
			
			Bundle bundle = new Bundle();
			
			bundle.putString("CompanyName", CompanyName);
	        bundle.putString("msg", patname+" you have an appointment with "+provname+" at "+apptTime);
	
			//Parse string time
			
			String[] date = apptTime.split("\\s");
			
			String[] time = date[0].split(":");
				
			 
			// AM - 0(Morning Hour),1(Actual Minute)
			int APPOINTMENT_NOTIFY_HOUR;
			int APPOINTMENT_NOTIFY_MINUTE;
			
			// PM adds twelve to the hour, so 2:30 PM yields hour 14 and minute 30. Any other
			// second word keeps the hour as written.
			if(date[1].equals("PM"))
			{
				APPOINTMENT_NOTIFY_HOUR = Integer.parseInt(time[0])+12;
			}
			else
			{
				APPOINTMENT_NOTIFY_HOUR = Integer.parseInt(time[0]);
				
			}
			
			APPOINTMENT_NOTIFY_MINUTE = Integer.parseInt(time[1]);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// A time without a space or colon, or with a non-numeric part, lands here. It opens
			// ExceptionClass with the identity fields and a fixed error message.
			Intent intent = new Intent(getApplicationContext(),ExceptionClass.class);
			intent.putExtra("UserId", userId);
			intent.putExtra("FirstName", firstName);
			intent.putExtra("LastName", lastName);
			intent.putExtra("UserEmail", userEmail);
			intent.putExtra("EMPLOYEEUSERID", employeeUserId);
			intent.putExtra("EMPLOYEENAME", employeeName);
			intent.putExtra("EMPLOYEEMAILID", employeeMailId);
			intent.putExtra("ForeColour", foreColour);
			intent.putExtra("HeaderTextColor", headerTextColor);
			intent.putExtra("AddressId", addressId);
			intent.putExtra("RoleName", roleName);
			intent.putExtra("AppId", appId);
			intent.putExtra("UserEmail", userEmail);
    		intent.putExtra("ERROR_MESSAGE","Sorry! The page you requested could not be found.");
    		startActivity(intent);
		}
	}
	
	/**
	 * Delegates unchanged to the default touch dispatch.
	 */
	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev); 
 }
	 /**
	  * Runs the entire booking flow on the UI thread while the screen is created. Nothing is
	  * deferred, so the screen appears only after every request has finished or failed.
	  */
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.appbooked_success);

	        // permitAll lifts StrictMode's network-on-main-thread check. The synchronous HTTP
	        // calls in this method and in the helper methods depend on that.
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
	        .permitAll().build();
	        StrictMode.setThreadPolicy(policy);
	        
	        // Extras used only by onCreate and its back-button listener are kept in locals, while
	        // the rest go into fields shared with the helper methods.
	        Intent i = getIntent();
	        
	        String employeeId = i.getStringExtra("EmployeeId");
	        String companyId = i.getStringExtra("KEY_COMPANYID");
	        
	        userId = i.getStringExtra("UserId");
	        firstName = i.getStringExtra("FirstName");
	        lastName = i.getStringExtra("LastName");
	        String bookTime = i.getStringExtra("TimeStart");
	        userEmail = i.getStringExtra("UserEmail");
	        employeeName = i.getStringExtra("EMPLOYEENAME");
	        employeeUserId = i.getStringExtra("EMPLOYEEUSERID");
	        employeeMailId = i.getStringExtra("EMPLOYEEMAILID");
	        // EMPLOYEEADDRID is read separately from AddressId and is forwarded only in the
	        // employee branch of the back-button intent.
	        String addressid=i.getStringExtra("EMPLOYEEADDRID");
	        String BookedDate = i.getStringExtra("BOOKEDDATE");
	        String Name = i.getStringExtra("Name");
	        String CompanyName = i.getStringExtra("CompanyName");
	        String Logo = i.getStringExtra("Logo");
	        String city = i.getStringExtra("City");
	        String state = i.getStringExtra("State");
	        String line1 = i.getStringExtra("Line1");
	        String line2 = i.getStringExtra("Line2");	        
	        String zip = i.getStringExtra("Zip");
	        String WorkDays = i.getStringExtra("WORKDAYS");
	        String Specialities = i.getStringExtra("SPECIALITIES");
	        String Reason = i.getStringExtra("VisitReason");
	        String TimeEnd = i.getStringExtra("KEY_ENDTIME");
	        String imag_code = i.getStringExtra("Image");
	        // addressId and roleName are stored in fields here, and both catch paths forward them
	        // to ExceptionClass.
	        addressId = i.getStringExtra("AddressId");
	        roleName = i.getStringExtra("RoleName");
	        appId = i.getStringExtra("AppId");
	        bgColor = i.getStringExtra("bgColor");
			foreColour = i.getStringExtra("ForeColour");
			headerTextColor = i.getStringExtra("HeaderTextColor");
			appName = i.getStringExtra("AppName");
			buttonTextColor = i.getStringExtra("ButtonTextColor");
			tabColor = i.getStringExtra("TabColor");
			fontSize = i.getStringExtra("FontSize");
			fontStyle = i.getStringExtra("FontStyle");
			fontWeight = i.getStringExtra("FontWeight");
			buttonFontSize = i.getStringExtra("ButtonFontSize");
			buttonFontStyle = i.getStringExtra("ButtonFontStyle");
			buttonFontWeight = i.getStringExtra("ButtonFontWeight");
			headerFontSize = i.getStringExtra("HeaderFontSize");
			headerFontStyle = i.getStringExtra("HeaderFontStyle");
			headerFontWeight = i.getStringExtra("HeaderFontWeight");
			employeePhoneNo=i.getStringExtra("EMPLOYEEPHONENO");
			userPhoneNo=i.getStringExtra("USERPHONENO");
			final String phoneNo=i.getStringExtra("PhoneNo");
			final View coor=findViewById(R.id.randomViewInMainLayout);	
	
        	View rootView = coor.getRootView();
        	
	        backButton = (Button) findViewById(R.id.back);
		  
	        // Everything up to the listener registration sits in one try block. A failure at any
	        // step, including a parse error in a reply, skips the remaining steps and opens
	        // ExceptionClass. The apbbackbtn button simply finishes this activity, unlike
	        // backButton, which builds a new intent.
	        try {
	        	
	        	((Button) findViewById(R.id.apbbackbtn)).setOnClickListener(new View.OnClickListener() {
	        		
	                @Override
	            	public void onClick(View v) {
	                	finish();
	            	
	                }
	            }); 
	        	
	        
		      	final ImageView imageview = (ImageView) findViewById(R.id.apblogo);
		      	final ImageView image = (ImageView) findViewById(R.id.providerImage3);
		      	
		      	// Without an Image extra the stock provider picture is shown; otherwise the extra
		      	// is decoded as Base64 image data.
		      	if (imag_code==null){
					image.setImageResource(R.drawable.provider_pic1);
		        }else{
		        
		        byte[] decodedString = Base64.decode(imag_code, Base64.DEFAULT);		        
		        BitmapFactory.Options options = new BitmapFactory.Options();
		        // inSampleSize 2 decodes at half width and half height, so a 400 by 300 image
		        // becomes 200 by 150, a quarter of the pixels.
		        options.inSampleSize = 2;
		        
		        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
		        
	            image.setImageBitmap(decodedByte);
	            image.setAdjustViewBounds(true);
			}
				//XML Builder
				boolean dateNodeResult = true;
		         // dateNodeResult starts true, but the status check below always overwrites it
		         // before it is read.
		         HttpClient httpClient = new DefaultHttpClient();
		         HttpPost httpPost = new HttpPost("https://www.bookings.example/Services/Appointmentservice.svc/json/PostXml?APIKEY=APPOINTMENT_API_KEY");
		         
		         Calendar calendar = Calendar.getInstance();
		         SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy"); 
		         String dateNodeXML_send = null;
		         // With a userId, the appointment is created for and by that user, using their
		         // first and last names. Otherwise employeeUserId fills both CreatedUser and
		         // UserId, employeeName fills FirstName and LastName stays empty.
		         if(userId != null)
		        {
		        	 dateNodeXML_send = "<InsertAppointmentRequest  xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"+
		    				"<InsertAction>InsertAppointment</InsertAction>"+
		    				"<appointment>"+
		    				"<CreatedUser>"+xmlText(userId)+"</CreatedUser>"+
		    				"<CompanyId>"+xmlText(companyId)+"</CompanyId>"+
		    				"<Date>"+xmlText(BookedDate)+"</Date>"+
		    				"<ProviderId>"+xmlText(employeeId)+"</ProviderId>"+
		    				"<Reason>"+xmlText(Reason)+"</Reason>"+
		    				"<TimeEnd>"+xmlText(TimeEnd)+"</TimeEnd>"+
		    				"<TimeStart>"+xmlText(bookTime)+"</TimeStart>"+
		    				"<User>"+
		    				"<DOB></DOB>"+
		    				"<FirstName>"+xmlText(firstName)+"</FirstName>"+
		    				"<Gender></Gender>"+
		    				"<LastName>"+xmlText(lastName)+"</LastName>"+
		    				"</User>"+
		    				"<UserId>"+xmlText(userId)+"</UserId>"+
		    				"</appointment>"+
		    				"</InsertAppointmentRequest>";
		        	 
		        }
		        else
		        {
		        	dateNodeXML_send = "<InsertAppointmentRequest  xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"+
		    				"<InsertAction>InsertAppointment</InsertAction>"+
		    				"<appointment>"+
		    				"<CreatedUser>"+xmlText(employeeUserId)+"</CreatedUser>"+
		    				"<CompanyId>"+xmlText(companyId)+"</CompanyId>"+
		    				"<Date>"+xmlText(BookedDate)+"</Date>"+
		    				"<ProviderId>"+xmlText(employeeId)+"</ProviderId>"+
		    				"<Reason>"+xmlText(Reason)+"</Reason>"+
		    				"<TimeEnd>"+xmlText(TimeEnd)+"</TimeEnd>"+
		    				"<TimeStart>"+xmlText(bookTime)+"</TimeStart>"+
		    				"<User>"+
		    				"<DOB></DOB>"+
		    				"<FirstName>"+xmlText(employeeName)+"</FirstName>"+
		    				"<Gender></Gender>"+
		    				"<LastName></LastName>"+
		    				"</User>"+
		    				"<UserId>"+xmlText(employeeUserId)+"</UserId>"+
		    				"</appointment>"+
		    				"</InsertAppointmentRequest>";
		        }
		         
		         HttpResponse response1;
			         StringEntity dateNodeXML_entity = null;
		        	
				try {
					dateNodeXML_entity = new StringEntity(dateNodeXML_send, HTTP.UTF_8);
				} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				}
			    
				dateNodeXML_entity.setContentType("text/xml");
				httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
				
				httpPost.setEntity(dateNodeXML_entity);
				response1 = null;
				
				try {
				response1 = httpClient.execute(httpPost);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				
				// The insert counts as successful only when the status line text is exactly
				// HTTP/1.1 200 OK. Any other status shows the Bad Request toast and skips every
				// later step, leaving the confirmation views as laid out.
				if(response1.getStatusLine().toString().equals("HTTP/1.1 200 OK"))
				{
				 dateNodeResult = true;
				} 
				else
				{
				 ToastHelper.show(getBaseContext(), "HTTP/1.1 400 Bad Request", fontStyle);
				 dateNodeResult = false;
				}
				
				// Only a confirmed insert fills the confirmation screen and triggers, in order,
				// the profile lookup, the provider emails and finally NotifyAppointment with the
				// displayed time slot and provider name.
				if(dateNodeResult ==  true)
				{
					TextView providerNameText = (TextView) findViewById(R.id.pname);	
					TextView cnameText = (TextView) findViewById(R.id.cnames);
					TextView dateText = (TextView) findViewById(R.id.appDate);
					TextView timeSlotText = (TextView) findViewById(R.id.appTime);
					TextView cityText = (TextView) findViewById(R.id.appcity);
					TextView appLine1 = (TextView) findViewById(R.id.appLine1);
					TextView appLine2 = (TextView) findViewById(R.id.appLine2);	
					TextView dearNameTxt = (TextView) findViewById(R.id.dearname);
					TextView dearMsgTxt = (TextView) findViewById(R.id.dearmsg);
					
					
					providerNameText.setText(Name);	
					cnameText.setText(CompanyName);
					dateText.setText(BookedDate);
					timeSlotText.setText(bookTime);
					cityText.setText(city);
					appLine1.setText(line1);
					appLine2.setText(line2);
					
					// The second address line and its heading are hidden when the shown Line2
					// value is empty.
					if((appLine2.getText().equals("")))
					{
						TextView line2Hdr = (TextView) findViewById(R.id.line2);
						line2Hdr.setVisibility(View.GONE);
						appLine2.setVisibility(View.GONE);
					}
					
							// The greeting uses the patient's names when either one is present,
							// and falls back to the employee name otherwise.
							if (firstName != null||lastName != null)
						    {
								dearNameTxt.setText("Dear "+firstName+ " "+lastName);	
						    	dearMsgTxt.setText("Your Appointment was successfully booked");
						    }
							else
							{
								dearNameTxt.setText("Dear "+employeeName);	
								dearMsgTxt.setText("Your Appointment was successfully booked");
							}
		

					
					/******************************  PROFILE **************************************************/

			 		//XML Builder
					XmlParser domParser = new XmlParser(13);
					
					String byCompanyXML_send = null;
					// The profile is requested for the same user the appointment was inserted
					// under: userId when present, otherwise employeeUserId.
					if(userId != null)
					{
						byCompanyXML_send = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>UserDataSelectByUserId</GetAction><UserId>"+xmlText(userId)+"</UserId></GetUserRequest>";
					}
					else
					{
						byCompanyXML_send = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>UserDataSelectByUserId</GetAction><UserId>"+xmlText(employeeUserId)+"</UserId></GetUserRequest>";						
					}
					HttpClient httpClient2 = new DefaultHttpClient();
					HttpPost httpPost2 = new HttpPost("https://www.bookings.example/Services/UserService.svc/json/GetXml?APIKEY=SERVICE_API_KEY");
					
					StringEntity byCompanyXML_entity = null;
					try {
						byCompanyXML_entity = new StringEntity(byCompanyXML_send, HTTP.UTF_8);
					} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
					}
				    
					byCompanyXML_entity.setContentType("text/xml");
					httpPost2.setHeader("Content-Type","application/xml;charset=UTF-8");
					httpPost2.setEntity(byCompanyXML_entity);
					HttpResponse response2 = null;
					try {
					response2 = httpClient2.execute(httpPost2);
					
					HttpEntity resEntity2 = response2.getEntity();
					String responseStr2 = EntityUtils.toString(resEntity2); 
					
					//PROCESS XML
					Document dom = domParser.parse(responseStr2);
					Element root=dom.getDocumentElement();
					
					
					// Each UserProfileList element is expected to contain profile entries, and an
					// empty one only shows a toast.
					NodeList nNode = root.getElementsByTagName("UserProfileList");
					int nNodeLen = nNode.getLength();
			       
					// ITERATE BASED ON LIST SIZE
					for (int i2 = 0; i2 < nNodeLen; i2++) 
					{
			    	   Node nNode2 = nNode.item(i2);
			    
			    	   NodeList nNode2len = nNode2.getChildNodes();
			    	   if (nNode2len.getLength() == 0)
			    	   {
			    		   ToastHelper.show(getBaseContext(), "This Company didn't have any providers", fontStyle);
			    		  
			    	   }
			    	   else
			    	   {
			    		   for (int i22 = 0; i22 < nNode2len.getLength(); i22++)
			    		   {
			    			   Element e = (Element) nNode2len.item(i22);
			    			   String subscription = domParser.getChildText(e, "Subscription");
			    			   // Every profile entry whose Subscription text is exactly true
			    			   // triggers one BookAppointment call, so several subscribed entries
			    			   // produce several booking requests. The values passed are read back
			    			   // from the confirmation views set above. The name is employeeName
			    			   // or firstName, chosen by the same userId rule.
			    			   if(subscription.equals("true")){
								if(userId == null){
									BookAppointment(providerNameText.getText().toString(), employeeName, cnameText.getText().toString(), timeSlotText.getText().toString(), companyId, line1, line2, city, phoneNo);
								}else {
			    					BookAppointment(providerNameText.getText().toString(), firstName, cnameText.getText().toString(), timeSlotText.getText().toString(), companyId, line1, line2, city, phoneNo);

			    				}
			    			   }
			    			  
			    		   }
			    	   }
			    	    //END OF LEVEL 2 NODE
			    	   
					}
				
				} catch (ClientProtocolException e) {
				e.printStackTrace();
				} catch (IOException e) {
				e.printStackTrace();
				}
					
					
					/*****************RETREIVE PROVIDER ADDRESS XML DATA FOR EMAIL SECTION**********************/
					String addressId = FindAddressId(Name, CompanyName);
					
					// The provider's address id comes from FindAddressId using the Name and
					// CompanyName extras, so Name must have the Prefix. First Last shape that
					// method splits on. The local addressId shadows the field only inside this
					// success block.
					Document xml2 = null;
					
					//XML Builder
					XmlParser domParser2 = new XmlParser(13);
					// Provider data is requested by that address id and the employeeId extra. A
					// null address id is sent as the text null through xmlText.
					String byNameXML_send = "<GetProviderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><AddressId>"+ xmlText(addressId) +"</AddressId><GetAction>LoadDoctorData</GetAction><UserId>"+xmlText(employeeId)+"</UserId></GetProviderRequest>";

					//Send byNameXML POST Request On Search to Get Provider data
					HttpClient httpClient3 = new DefaultHttpClient();
					HttpPost httpPost3 = new HttpPost("https://www.bookings.example/Services/ProviderService.svc/json/GetXml?APIKEY=SERVICE_API_KEY");
					
					
					StringEntity byNameXML_entity2 = null;
					try {
						byNameXML_entity2 = new StringEntity(byNameXML_send, HTTP.UTF_8);
					} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
					}
				    
					byNameXML_entity2.setContentType("text/xml");
					httpPost3.setHeader("Content-Type","application/xml;charset=UTF-8");
					httpPost3.setEntity(byNameXML_entity2);
					
					try {
					HttpResponse response3 = httpClient3.execute(httpPost3);
											
						HttpEntity resEntity3 = response3.getEntity();
						 
						String responseStr3 = EntityUtils.toString(resEntity3);                    
						
						
						xml2 = domParser2.parse(responseStr3);
						//PROCESS XML TO GET DOCTOR DATA
						Element root2 = xml2.getDocumentElement();
						
						// The children of each ProviderList element are provider entries, and
						// empty lists are passed over.
						NodeList nNode3 = root2.getElementsByTagName("ProviderList");
						int nNodeLen2 = nNode3.getLength();
						
						// ITERATE BASED ON LIST SIZE
			        	for (int i2 = 0; i2 < nNodeLen2; i2++) 
			        	{
			        		Node nNode4 = nNode3.item(i2);
				        				        			   
				        			NodeList nNode5len = nNode4.getChildNodes();
				        			if (nNode5len.getLength() == 0)
				        			{
				        				
				        			}
				        			else
				        			{
				        				// PROCESS PROVIDER INFO BY PROVIDER
			        					for (int i22 = 0; i22 < nNode5len.getLength(); i22++)
			        					{
			        						Element e = (Element) nNode5len.item(i22);
			        						String subscriptionProvider = domParser2.getChildText(e, "AppointmentMail");
			        						// Only entries whose AppointmentMail text is exactly
			        						// true get an email, sent to that entry's Email value.
			        						if (subscriptionProvider.equals("true"))
			        						{	
			        							String Email = domParser2.getChildText(e, "Email");
			        							// Without a userId the email names the employee and
			        							// carries employeePhoneNo. Otherwise it names the
			        							// first and last name joined by a space and carries
			        							// userPhoneNo.
			        							if(userId == null)
			        							{
			        								SendEmail(providerNameText.getText().toString(), employeeName, cnameText.getText().toString(), dateText.getText().toString(), timeSlotText.getText().toString(), Email ,employeePhoneNo);
			        							}
			        							else
			        							{
			        								String patname=firstName+ " "+lastName;

						        					SendEmail(providerNameText.getText().toString(), patname, cnameText.getText().toString(), dateText.getText().toString(), timeSlotText.getText().toString(), Email , userPhoneNo);
						        				
			        							}
			        						}
			        					   
			        					}
				        			}
				        			//END OF LEVEL 2 NODE
				        	}
						       
						} catch (ClientProtocolException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						
					/*****************************************************************************************/		
					
					NotifyAppointment(timeSlotText.getText().toString(), providerNameText.getText().toString(), userId == null ? employeeName : firstName, CompanyName);
					
				}	
					
					
					// Watch for button clicks.
					backButton.setOnClickListener(new View.OnClickListener() {
						
						// Rebuilds the UserMenu intent from the extras this screen received. The
						// employee branch forwards the employee identity and EMPLOYEEADDRID. The
						// user branch forwards the user identity and the AddressId field, not the
						// FindAddressId result, whose local ended with the success block. Both
						// branches then add the same styling extras.
						@Override
						public void onClick(View v) {
							Intent i = null;
							
							
			    				if(userId == null)
			    				{
			    					i = new Intent(getApplicationContext(),UserMenu.class);
			    					i.putExtra("EMPLOYEEUSERID",employeeUserId);
			    					i.putExtra("EmployeeId",employeeId);
					    			i.putExtra("EMPLOYEENAME",employeeName);
			    					i.putExtra("EMPLOYEEMAILID",employeeMailId);
			    					i.putExtra("EMPLOYEEADDRID",addressid);
			    					i.putExtra("City",city);
			    					i.putExtra("State",state);
			    					i.putExtra("Line1",line1);
			    					i.putExtra("Line2",line2);
			    					i.putExtra("Name",Name);
			    					i.putExtra("WORKDAYS",WorkDays);
			    					i.putExtra("SPECIALITIES",Specialities);
			    					i.putExtra("Logo", Logo);
			    					i.putExtra("CompanyName", CompanyName);
			        				i.putExtra("KEY_COMPANYID", companyId); 	
			        				i.putExtra("AppId",appId); 		    					
			    					i.putExtra("bgColor", bgColor);
			    					i.putExtra("ForeColour",foreColour);		    				
			    						    				
			    				}
			    				else
			    				{
			    					i = new Intent(getApplicationContext(),UserMenu.class);
			    					i.putExtra("UserId",userId);
			    					i.putExtra("EmployeeId",employeeId);
			    					i.putExtra("FirstName",firstName);
			    					i.putExtra("LastName",lastName);
			    					i.putExtra("UserEmail",userEmail);
			    					i.putExtra("City",city);
			    					i.putExtra("State",state);
			    					i.putExtra("Line1",line1);
			    					i.putExtra("Line2",line2);
			    					i.putExtra("CompanyName",CompanyName);
			    					i.putExtra("Name",Name);
			    					i.putExtra("WORKDAYS",WorkDays);
			    					i.putExtra("SPECIALITIES",Specialities);
			    					i.putExtra("AddressId",addressId); 	
			    					i.putExtra("Logo", Logo);
			    					i.putExtra("CompanyName", CompanyName);
			        				i.putExtra("KEY_COMPANYID", companyId); 
			        				i.putExtra("AppId",appId); 		    					
			    					i.putExtra("bgColor", bgColor);
			    					i.putExtra("ForeColour",foreColour);		    					
			    							    				
			    				}
			    				i.putExtra("HeaderTextColor",headerTextColor);
	    						i.putExtra("AppName", appName);
	    						i.putExtra("ButtonTextColor", buttonTextColor);
	    						i.putExtra("TabColor", tabColor);
	    						i.putExtra("FontSize", fontSize);	
	    						i.putExtra("FontStyle", fontStyle);
	    						i.putExtra("FontWeight", fontWeight);	
	    						i.putExtra("ButtonFontSize", buttonFontSize);
	    						i.putExtra("ButtonFontStyle", buttonFontStyle);
	    						i.putExtra("ButtonFontWeight", buttonFontWeight);
	    						i.putExtra("HeaderFontSize", headerFontSize);
	    						i.putExtra("HeaderFontStyle", headerFontStyle);
	    						i.putExtra("HeaderFontWeight", headerFontWeight);
					    		startActivity(i);
						
						}
						
					});

			} 
			catch(Exception e)
			{
				e.printStackTrace();
				// Any exception during setup opens ExceptionClass with the identity and colour
				// extras and a fixed message. In that case the back-button listener is never
				// attached.
				Intent intent = new Intent(getApplicationContext(),ExceptionClass.class);
				intent.putExtra("UserId", userId);
				intent.putExtra("EmployeeId", employeeId);
				intent.putExtra("FirstName", firstName);
				intent.putExtra("LastName", lastName);
				intent.putExtra("UserEmail", userEmail);
				intent.putExtra("EMPLOYEEUSERID", employeeUserId);
				intent.putExtra("EmployeeId", employeeId);
				intent.putExtra("EMPLOYEENAME", employeeName);
				intent.putExtra("EMPLOYEEMAILID", employeeMailId);
				intent.putExtra("bgColor", bgColor);
				intent.putExtra("AppId",appId);
				intent.putExtra("ForeColour", foreColour);
				intent.putExtra("HeaderTextColor", headerTextColor);
				intent.putExtra("AddressId", addressId);
				intent.putExtra("RoleName", roleName);
				intent.putExtra("UserEmail", userEmail);
	    		intent.putExtra("ERROR_MESSAGE","Sorry! The page you requested could not be found.");
	    		startActivity(intent);
	        	
	        }
	}
	
	
	/**
	 * For the back key the default handling runs and true is returned, marking the event as
	 * consumed. Every other key returns false without calling the superclass, so this activity
	 * applies no default handling to those keys.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	super.onKeyDown(keyCode, event);
        	return true;
        }
        
        return false;   
    }
}
