/*
 * Loads and lists the signed-in user's reservations. onCreate reads styling and sign-in details
 * from shared preferences into static fields. onCreateView sets the toolbar title, keeps the list
 * and empty-state views in statics and starts AppointmentsLoadTask. That task shows a blocking
 * progress HUD, posts an XML request in the background and turns each returned appointment element
 * into a string map in the static appointments list. On the UI thread it then binds that list, the
 * user details and the button styling to a UserReservationsAdapter. The statics are shared by
 * every instance of the fragment, so a later load overwrites an earlier one's data and views.
 */
package app.home;

import app.menu.UserReservationsAdapter;
import xml.XmlParser;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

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

public class AppointmentsFragment extends Fragment {

    /**
     * Static, so AppointmentsLoadTask reads one shared copy; onCreate sets them from preferences,
     * with an empty string for any key not stored, and the four user fields become null when the
     * user is not signed in.
     */
    public static String appId,buttonTextColor,tabColor,userId;
    public static String firstName;
    public static String lastName;
    public static String userEmail,buttonShadowColor,buttonOpacity,buttonHighlightColor;
    /**
     * Rows for the adapter, one map per appointment keyed by XML tag name; cleared at the start of
     * each load and filled from the background thread.
     */
    public static ArrayList<HashMap<String, String>> appointments = new ArrayList<HashMap<String, String>>();

    /**
     * Overwritten for each parsed appointment, so after a load these hold the last appointment's
     * city and its combined city, state and zip text.
     */
    public static String address;
    public static String city;
    /**
     * Set in onCreateView and read by the task's onPostExecute; a newer view replaces them for any
     * task still running.
     */
    public static TextView noAppointmentsView;
    public static ListView appointmentsList;

    public AppointmentsFragment() {
        // Required empty public constructor
    }

    // Escapes a value for use as XML element text
    private static String xmlEscape(String value) {
        // htmlEncode turns &, <, >, quote and apostrophe into entities, so A&B becomes A&amp;B and
        // cannot break the request markup; null is returned as null.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }

        // backgroundImage is a static view of the host activity that must already exist; its
        // layout params are edited in place, so requestLayout is needed for the MATCH_PARENT size
        // to take effect.
        CustomApp_Home.backgroundImage.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        CustomApp_Home.backgroundImage.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
        CustomApp_Home.backgroundImage.requestLayout();
        // Only tabColor, buttonTextColor, appId and the three button style values are stored in
        // fields; each reads as an empty string when absent.
        SharedPreferences settings3 = getActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String  headerFontStyle = settings3.getString("HeaderFontStyle", "");
        String  buttonFontStyle = settings3.getString("ButtonFontStyle", "");
        String  fontStyle  = settings3.getString("FontStyle", "");
        tabColor   = settings3.getString("TabColor", "");
        buttonTextColor  = settings3.getString("ButtonTextColor", "");
        String  bgImage = settings3.getString("BgImage", "");
        String  headerTextColor  = settings3.getString("HeaderTextColor", "");
        String  foreColor  = settings3.getString("ForeColor", "");
        String  bgColor  = settings3.getString("bgColor", "");
        String  checkTables  = settings3.getString("CheckTables", "");
        String  iconsEnable = settings3.getString("IconsEnable", "");
        appId = settings3.getString("AppId", "");
        String  Companyid = settings3.getString("CompanyId", "");
        buttonShadowColor  = settings3.getString("ButtonShadowColor", "");
        buttonOpacity  = settings3.getString("ButtonOpacity", "");
        buttonHighlightColor   = settings3.getString("ButtonHighlightColor", "");
        String  locationName  = settings3.getString("AppName", "");
        String  themeStyle  = settings3.getString("ThemeStyle", "");
        String  cartTitle  = settings3.getString("Title", "");

        SharedPreferences settings4 = getActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String  signinval  = settings4.getString("signinval", "");
        // Only a stored value equal to Usertrue, ignoring case, loads user details; Emptrue, the
        // empty default or any other value sets all four to null, and a null userId leaves the
        // request unbuilt.
        if (signinval.equalsIgnoreCase("Emptrue") || !signinval.equalsIgnoreCase("Usertrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else {
            SharedPreferences settings2 = getActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            // Missing keys read as empty strings, so a signed-in user without a stored UserId
            // still has a non-null userId and a request is built.
            userId  = settings2.getString("UserId", "");
            firstName  = settings2.getString("FirstName", "");
            lastName  = settings2.getString("LastName", "");
            userEmail  = settings2.getString("UserEmail", "");

        }

    }
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume(){
        super.onResume();

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }
        @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = ViewInflater.inflate(inflater, R.layout.user_appointments, container, false);
        // The toolbar belongs to the host activity's layout, so the title is set on that shared
        // toolbar rather than inside rootView.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView mTitle = (TextView)toolbar.findViewById(R.id.Title);
        mTitle.setText("My Reservations");
        // Kept in static fields so the task can reach them after the background load finishes.
        noAppointmentsView = (TextView) rootView.findViewById(R.id.noAppointments);
        appointmentsList = (ListView) rootView.findViewById(R.id.appointmentsList);
        // A fresh load starts each time the view is created.
        new AppointmentsLoadTask().execute();


        return rootView;
    }




    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker;
     * AsyncTask makes fields written in the background, such as noResults, visible in
     * onPostExecute.
     */
    public class AppointmentsLoadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Becomes 1 only when the reply holds no element named by resultKey; it stays 0 on
         * success, on an empty container and on any caught exception.
         */
        public int noResults = 0;
        public KProgressHUD progressHud;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // A non-cancellable HUD at half dim covers the screen until onPostExecute dismisses
            // it.
            progressHud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(2)
                    .setCancellable(false)
                    .setDimAmount(0.5f)
                    .show();

        }



        @Override
        public Void doInBackground(Void... params) {
            try{
                // Clearing first keeps a reload from appending to the previous rows.
                AppointmentsFragment.appointments.clear();
                XmlParser xmlParser = new XmlParser(13);
                String url = null;
                String urlParams = null;
                String resultKey = null;
                // The endpoint, result tag and request body are filled only for a signed-in user;
                // otherwise all three stay null.
                if(userId != null){
                    url = "https://www.appservices.example/services/Appointmentservice.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                    resultKey = "AppointmentList";
                    // The body names the ReservedTablesByUserIdandAppId action and carries the
                    // escaped AppId and UserId; AppointmentList is the container tag looked for in
                    // the reply.
                    urlParams = "<GetAppointmentRequest xmlns='http://schemas.datacontract.org/2004/07/Example.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><AppId>"+xmlEscape(appId)+"</AppId><GetAction>ReservedTablesByUserIdandAppId</GetAction><UserId>"+xmlEscape(userId)+"</UserId></GetAppointmentRequest>";
                }
                    HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(
                        url);
                StringEntity se = null;
                try {
                    se = new StringEntity(urlParams, HTTP.UTF_8);
                } catch (UnsupportedEncodingException e) {
                     e.printStackTrace();
                }
                se.setContentType("text/xml");
                // The explicit header is the one sent, because the client adds the entity's
                // text/xml type only when the request has no Content-Type header yet.
                httppost.setHeader("Content-Type","application/xml;charset=UTF-8");
                httppost.setEntity(se);

                try {
                    // A blocking call, which is fine here because doInBackground runs off the UI
                    // thread; the whole body is read into a string before parsing.
                    HttpResponse response = httpclient.execute(httppost);
                    String result = EntityUtils.toString(response.getEntity());
                    Document doc = xmlParser.parse(result);
                    Element root = doc.getDocumentElement();
                    // getElementsByTagName searches the whole document in order, so containers at
                    // any depth are found.
                    NodeList nodeList = doc.getElementsByTagName(resultKey);
                    // Only a missing container sets noResults; a container with no children leaves
                    // it at 0, so the list shows empty and the empty-state view is hidden.
                    if(nodeList.getLength() == 0){
                        noResults = 1;
                    }
                    else {

                        for (int i = 0; i < nodeList.getLength(); i++) {
                            Node node = nodeList.item(i);
                            NodeList childNodeList = node.getChildNodes();
                            if(childNodeList.getLength() != 0){
                                // Each child node of a container becomes one row. The cast needs
                                // every child to be an element, and a text child such as
                                // whitespace throws ClassCastException, which the outer catch
                                // takes after the rows added so far.
                                for(int j = 0; j < childNodeList.getLength(); j++){
                                    final HashMap<String, String> map = new HashMap<String, String>();
                                    Element e = (Element) childNodeList.item(j);
                                    // Each value is stored under its XML tag name.
                                    map.put("AppointmentId", xmlParser.getText(e, "AppointmentId"));
                                    String temp_appointmentId=    xmlParser.getText(e, "AppointmentId");
                                    map.put("Date", xmlParser.getText(e, "Date"));
                                    String temp_date=    xmlParser.getText(e, "Date");
                                    map.put("PartySize", xmlParser.getText(e, "PartySize"));
                                    map.put("Status", xmlParser.getText(e, "Status"));
                                    String temp_status=    xmlParser.getText(e, "Status");
                                    map.put("Line1", xmlParser.getText(e, "Line1"));
                                    String temp_line1=      xmlParser.getText(e, "Line1");

                                    map.put("City", xmlParser.getText(e, "City"));
                                    city = xmlParser.getText(e, "City");
                                    map.put("State", xmlParser.getText(e, "State"));
                                    // The address is built in two steps: with City C, State S and
                                    // Zip Z it becomes "C, S" and then "C, S Z".
                                    address = city + ", " + xmlParser.getText(e, "State");
                                    map.put("Zip", xmlParser.getText(e, "Zip"));
                                    address = address + " " + xmlParser.getText(e, "Zip");

                                    map.put("TimeStart", xmlParser.getText(e, "TimeStart"));
                                    String temp_timeStart=    xmlParser.getText(e, "TimeStart");
                                    map.put("Phone", xmlParser.getText(e, "Phone"));
                                    map.put("CompanyName", xmlParser.getText(e, "CompanyName"));
                                    String temp_companyName=xmlParser.getText(e, "CompanyName");
                                    map.put("CancelAccess", xmlParser.getText(e, "CancelAccess"));
                                    String temp_cancelAccess=  xmlParser.getText(e, "CancelAccess");
                                    map.put("RescheduleAccess", xmlParser.getText(e, "RescheduleAccess"));
                                    String temp_rescheduleAccess= xmlParser.getText(e, "RescheduleAccess");

                                    // The map is added only after every field is read, so a
                                    // failure partway through an element leaves that row out.
                                    appointments.add(map);
                                }
                            }
                        }
                    }
                } catch (ClientProtocolException e) {
                     e.printStackTrace();
                } catch (IOException e) {
                     e.printStackTrace();
                }

            }catch (Exception e){
                // Any other exception, such as a parse or cast failure, is printed here, and the
                // task still goes on to onPostExecute.
                e.printStackTrace();
            }
            return null;
        }



        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed first so the HUD closes whatever the outcome.
            progressHud.dismiss();
            if(noResults == 1){

                noAppointmentsView.setVisibility(View.VISIBLE);

            }

            // The adapter gets the shared list itself, the signed-in user's details and the button
            // styling read in onCreate.
            final UserReservationsAdapter adapter = new UserReservationsAdapter(getActivity(), appointments,firstName,lastName,userId,userEmail,tabColor,buttonHighlightColor,buttonOpacity,buttonShadowColor,buttonTextColor);
            appointmentsList.setAdapter(adapter);

            // Runs after the visibility check above, so the empty-state view stays visible only
            // when no container element came back.
            noAppointmentsView.setVisibility(noResults == 1 ? View.VISIBLE : View.GONE);

        }
    }
}
