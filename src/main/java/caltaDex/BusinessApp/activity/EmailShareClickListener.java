/*
 * Handles a tap on the email share control. When Internet_Service.m is true it asks for
 * confirmation; on Yes it builds an XML request listing each selected contact's email, posts it to
 * the points service and shows a toast with the outcome. When the flag is false it shows
 * LoadingDialog instead, and that dialog's retry button checks the flag again and then runs the
 * same confirmation flow under a different title. All state lives on the ContactsListActivityEmail
 * instance: the request text goes into activity.lastQuery, the reply into activity.serverMessage,
 * and activity.spareCounter decides whether the request is sent at all. Text sizes and typefaces
 * for the dialog are set only after show(), because its buttons and message view exist only from
 * then on.
 */
package caltaDex.BusinessApp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.alerts.ToastHelper;
import app.mapui.LoadingDialog;
import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.cart.ContactItem;
import xml.XmlParser;

import java.io.IOException;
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

/**
 * Keeps no state of its own apart from the activity, so every field read below, such as userId,
 * tableSource, contactAdapter and fontStyle, must already be filled on that activity when the tap
 * arrives.
 */
public class EmailShareClickListener implements View.OnClickListener{

    public EmailShareClickListener(ContactsListActivityEmail activity){

        this.activity = activity;
    }


    /**
     * The activity whose contacts, user data, style settings and request fields this listener
     * reads and writes; it is also the Context used to build the dialogs, load resources and open
     * font assets.
     */
    public final ContactsListActivityEmail activity;
    @Override
    public void onClick(View v) {

        // Internet_Service.m picks the branch: when true the confirmation dialog opens at once,
        // and when false LoadingDialog is shown with a retry button that checks the same flag
        // again.
        if(Internet_Service.m){

            AlertDialog.Builder ab = new AlertDialog.Builder(activity);

            // Initialize size variable to be used later to manage UI on different devices..
            int temp;

            // To control UI on different devices according to density factor..
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

            // Get title size according to different devices..
            temp = (int) (activity.getResources().getDimension(R.dimen.alertdialog_title_text_size)/metrics.density);

            // Code for title of Alert Dialog
            TextView tvTitle = new TextView(activity);
            tvTitle.setText("Are you sure?");
            // temp is the dimension in pixels divided by the screen density, which setTextSize
            // then reads as scaled pixels; for example a 24 px dimension at density 1.5 gives 16.
            tvTitle.setTextSize(temp);
            tvTitle.setTextColor(activity.getResources().getColor(R.color.alertdialog_title_color));
            tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER);
            tvTitle.setPadding(
                    (int)activity.getResources().getDimension(R.dimen.alertdialog_title_padding_left),
                    (int)activity.getResources().getDimension(R.dimen.alertdialog_title_padding_top),
                    (int)activity.getResources().getDimension(R.dimen.alertdialog_title_padding_right),
                    (int)activity.getResources().getDimension(R.dimen.alertdialog_title_padding_bottom)
            );
            // A custom title view replaces the builder's plain title, so the title's size, colour,
            // gravity and padding all come from the app's own dimension and colour resources.
            ab.setCustomTitle(tvTitle);


            ab.setMessage("Are you sure want to Send Email ?");
            // Yes runs the whole send inside this click callback, in order: build the XML into
            // lastQuery, post it, parse the reply into serverMessage, then show a toast.
            ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String shareValue;
                    if(activity.tableSource.equalsIgnoreCase("TABLE")){

                        shareValue = activity.bookTime +" "+ activity.restaurantName;
                    }else if(activity.tableSource.equalsIgnoreCase("Deals")){
                        shareValue = activity.restaurantName;
                    }else if(activity.tableSource.equalsIgnoreCase("OrderSuccess") || activity.tableSource.equalsIgnoreCase("ShareContact")){
                        shareValue = activity.shareMessage;
                    }else if(activity.tableSource.equalsIgnoreCase("DealsShare")){
                        shareValue = activity.dealsShare;
                    }else{
                        shareValue = activity.restaurantName;
                    }

                    // sb collects the success toast text: the header line, then a newline and the
                    // name for each selected contact, so two selected contacts give the header, a
                    // blank line, and one name on each following line.
                    StringBuffer sb = new StringBuffer();
                    sb.append("Email Sent to ...\n");

                    // Reads the list held by the current adapter; SearchTextWatcher installs a new
                    // adapter on every search, so only the contacts in the list now shown are
                    // considered, and their selected flags decide who is included.
                    ArrayList<ContactItem> selectedValues = activity.contactAdapter.items;

                    // The request is started from scratch on every Yes and overwrites whatever
                    // lastQuery held before; the envelope names the PostAction and carries the
                    // sharing user's id in UserPointDetails.
                    activity.lastQuery = "<PostUserPointsRequest xmlns = 'http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><PostAction>InsertUserPointsForSharedvalues</PostAction>";
                    activity.lastQuery = activity.lastQuery + "<UserPointDetails>";
                    activity.lastQuery = activity.lastQuery + "<UserId>";
                    activity.lastQuery = activity.lastQuery + activity.userId;
                    activity.lastQuery = activity.lastQuery + "</UserId>";
                    activity.lastQuery = activity.lastQuery + "</UserPointDetails>";

                    // Opens the outer list element; each selected contact adds its own nested
                    // UserSharedValues block inside it, and the outer element is closed after the
                    // loop.
                    activity.lastQuery = activity.lastQuery + "<UserSharedValues>";
                    for (int aa = 0; aa < selectedValues.size(); aa++) {
                        ContactItem items = selectedValues.get(aa);
                        // Unselected contacts add nothing to the request body or to the toast
                        // text.
                        if (items.selected) {

                            sb.append("\n" + items.contactName);

                            try {
                                // spareCounter is set to 1 before the entry is built and set to 0
                                // if building it throws, for example when contactEmail is null and
                                // trim fails; only selected contacts touch it, so after the loop
                                // it holds the outcome of the last selected contact.
                                activity.spareCounter = 1;
                                // Shared values details
                                activity.lastQuery = activity.lastQuery + "<UserSharedValues>";
                                activity.lastQuery = activity.lastQuery + "<SharedType>";
                                activity.lastQuery = activity.lastQuery + "Email";
                                activity.lastQuery = activity.lastQuery + "</SharedType>";
                                activity.lastQuery = activity.lastQuery + "<SharedValue>";
                                // The email is trimmed and HTML-escaped, so characters such as &
                                // or < in it become entities instead of breaking the XML; every
                                // entry is typed Email and repeats the user id.
                                activity.lastQuery = activity.lastQuery + TextUtils.htmlEncode(items.contactEmail.trim());
                                activity.lastQuery = activity.lastQuery + "</SharedValue>";
                                activity.lastQuery = activity.lastQuery + "<UserId>";
                                activity.lastQuery = activity.lastQuery + activity.userId;
                                activity.lastQuery = activity.lastQuery + "</UserId>";
                                activity.lastQuery = activity.lastQuery + "</UserSharedValues>";

                            } catch (Exception e) {
                                activity.spareCounter = 0;
                                e.printStackTrace();
                            }
                        }
                    }
                    // Closes the outer list and then the envelope; when no contact is selected the
                    // list element is still written, just empty.
                    activity.lastQuery = activity.lastQuery + "</UserSharedValues>";
                    activity. lastQuery = activity.lastQuery + "</PostUserPointsRequest>";

                    // Only the value 1 leads to a network call; any other value goes straight to
                    // the failure toast and nothing is posted.
                    if (activity.spareCounter == 1) {

                        try {
                            XmlParser xmlParser = new XmlParser(13);
                            // A new DefaultHttpClient is created for each send, and the POST below
                            // blocks this callback until the server answers or the call fails.
                            HttpClient hc = new DefaultHttpClient();
                            HttpPost hp = new HttpPost("https://www.examplecorp.example/Services/UserPointsService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
                            StringEntity se = null;

                            try {
                                // The XML is encoded as UTF-8, which matches the charset named in
                                // the Content-Type header set on the request just below.
                                se = new StringEntity(activity.lastQuery, HTTP.UTF_8);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            se.setContentType("text/xml");
                            hp.setHeader("Content-Type", "application/xml;charset=UTF-8");
                            hp.setEntity(se);
                            HttpResponse hr = null;

                            try {
                                Document doc;
                                // execute sends the POST and waits; the response body is read in
                                // full as a string, parsed into a DOM, and the text of its Message
                                // element is stored in activity.serverMessage for the checks that
                                // follow.
                                hr = hc.execute(hp);

                                doc = xmlParser.parseDocument(EntityUtils.toString(hr.getEntity()));
                                Element root = doc.getDocumentElement();
                                activity.serverMessage = xmlParser.getValue(root,"Message");


                            } catch (ClientProtocolException clientProtocolException) {
                                // Protocol and I/O failures are only printed; in that case
                                // serverMessage keeps whatever value it held before this send.
                                clientProtocolException.printStackTrace();
                            } catch (IOException ioException) {
                                ioException.printStackTrace();
                            }

                            // The status line must equal the exact text HTTP/1.1 200 OK; any other
                            // status code or protocol version ends the send without any toast.
                            if (hr.getStatusLine().toString().equals("HTTP/1.1 200 OK")) {

                                // The server's Message text decides the toast: the phrase
                                // Successfully Shared, in any letter case, shows the names
                                // gathered in sb, and any other text is shown to the user exactly
                                // as the server sent it.
                                if(activity.serverMessage.equalsIgnoreCase("Successfully Shared")){
                                    ToastHelper.show(activity.getApplicationContext(),sb.toString(),activity.fontStyle);
                                }else{
                                    ToastHelper.show(activity.getApplicationContext(),activity.serverMessage,activity.fontStyle);
                                }

                            }

                        } catch (Exception e) {
                            // Any other exception in the send, parse or toast steps is printed
                            // here, and the user then sees no message at all.
                            e.printStackTrace();
                        }

                    }else{
                        // Reached when spareCounter is not 1 after the loop, so no request was
                        // sent for this tap.
                        ToastHelper.show(activity.getApplicationContext(),"Email faild, please try again later!",activity.fontStyle);
                    }
                }
            });
            // No only dismisses the dialog; nothing is built, stored in lastQuery or sent.
            ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();

                }
            });

            // show() must run before the lookups below, because the dialog's message view and its
            // buttons are created when it is shown and cannot be reached through the builder.
            AlertDialog alertDialog = ab.create();
            alertDialog.show();

            // Message(Body) of Alert Dialog
            TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);

            // Button Options(Negative and Positive Buttons) of Alert Dialog
            Button btnOptionsNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Button btnOptionsPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);


            // To manage size according to different devices...
            int temp1 = (int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/metrics.density);
            // Both buttons take the same button size resource and the message takes its own, each
            // converted with the screen density in the same way as the title.
            int temp2 = (int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/metrics.density);
            int temp3 = (int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size)/metrics.density);

            // Setting text size for Buttons via variables initialized above..
            btnOptionsNegative.setTextSize(temp1);
            btnOptionsPositive.setTextSize(temp2);

            // Setting text size for Alert Dialog Message...
            messageText.setTextSize(temp3);

            // Custom Styling for Alert Dialog...
            // Apply the app's own font families when the user has chosen one..
            if(!activity.fontStyle.equalsIgnoreCase("")){

                // Reached only when fontStyle is not empty; with an empty fontStyle the title,
                // message and buttons keep the platform's default text styling.
                String fontName = null;
                // These are asset paths matched case-insensitively against fontStyle. Any value not
                // listed leaves fontName null, and the default typeface is used.
                if(activity.fontStyle.equalsIgnoreCase("Arial")){

                    fontName = "fonts/arial.ttf";

                }else if(activity.fontStyle.equalsIgnoreCase("Courier New")){

                    fontName = "fonts/courier new.ttf";

                }else if(activity.fontStyle.equalsIgnoreCase("Georgia")){

                    fontName = "fonts/georgia regular.ttf";

                }else if(activity.fontStyle.equalsIgnoreCase("Times New Roman")){

                    fontName = "fonts/times new roman regular.ttf";

                }else if(activity.fontStyle.equalsIgnoreCase("Trebuchet MS")){

                    fontName = "fonts/Trebuchet MS.ttf";

                }else if(activity.fontStyle.equalsIgnoreCase("Verdana")){

                    fontName = "fonts/verdana regular.ttf";

                }else if(activity.fontStyle.equalsIgnoreCase("Cambria")){

                    fontName = "fonts/cambria.ttf";

                }else if(activity.fontStyle.equalsIgnoreCase("Franklin Gothic Book")){

                    fontName = "fonts/franklin gothic book.ttf";

                }



                // Apply typeface to button text, message text and title..
                Typeface tf = fontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), fontName);
                // createFromAsset loads the chosen file from the app's assets each time a dialog
                // is built, and the one Typeface is then set on all four views so the whole dialog
                // uses the same font.
                btnOptionsNegative.setTypeface(tf);
                btnOptionsPositive.setTypeface(tf);
                messageText.setTypeface(tf);
                tvTitle.setTypeface(tf);

            }

        }else{

            // LoadingDialog is shown with the activity's font and button styling; the two
            // listeners below are then attached to the static LoadingDialog.retryButton and
            // LoadingDialog.dialog fields.
            LoadingDialog.show(activity, activity.fontStyle, activity.buttonFontStyle, activity.tabColor, activity.buttonTextColor, activity.buttonShadowColor, activity.buttonOpacity, activity.buttonHighlightColor);

            LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Retry checks Internet_Service.m again; while it is still false a tap does
                    // nothing and the loading dialog stays open for another try.
                    if (Internet_Service.m) {
                        // The loading dialog is cancelled first, and then the confirmation dialog
                        // is built on the activity.
                        LoadingDialog.dialog.cancel();

                        AlertDialog.Builder ab = new AlertDialog.Builder(activity);

                        // Initialize size variable to be used later to manage UI on different devices..
                        int temp;

                        // To control UI on different devices according to density factor..
                        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

                        // Get title size according to different devices..
                        temp = (int) (activity.getResources().getDimension(R.dimen.alertdialog_title_text_size)/metrics.density);

                        // Code for title of Alert Dialog
                        TextView tvTitle = new TextView(activity);
                        // Only this title text differs from the dialog in the other branch; its
                        // size, colour, gravity and padding come from the same resources.
                        tvTitle.setText("Please update your Phone Number in your Profile to share");
                        tvTitle.setTextSize(temp);
                        tvTitle.setTextColor(activity.getResources().getColor(R.color.alertdialog_title_color));
                        tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER);
                        tvTitle.setPadding(
                                (int)activity.getResources().getDimension(R.dimen.alertdialog_title_padding_left),
                                (int)activity.getResources().getDimension(R.dimen.alertdialog_title_padding_top),
                                (int)activity.getResources().getDimension(R.dimen.alertdialog_title_padding_right),
                                (int)activity.getResources().getDimension(R.dimen.alertdialog_title_padding_bottom)
                        );
                        ab.setCustomTitle(tvTitle);


                        ab.setMessage("Are you sure want to Send Email ?");
                        // Yes here repeats the send from the other branch step for step: the same
                        // request shape, the same spareCounter check, the same endpoint and the
                        // same toasts.
                        ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String shareValue;
                                if(activity.tableSource.equalsIgnoreCase("TABLE")){

                                    shareValue = activity.bookTime +" "+ activity.restaurantName;
                                }else if(activity.tableSource.equalsIgnoreCase("Deals")){
                                    shareValue = activity.restaurantName;
                                }else if(activity.tableSource.equalsIgnoreCase("OrderSuccess") || activity.tableSource.equalsIgnoreCase("ShareContact")){
                                    shareValue = activity.shareMessage;
                                }else if(activity.tableSource.equalsIgnoreCase("DealsShare")){
                                    shareValue = activity.dealsShare;
                                }else{
                                    shareValue = activity.restaurantName;
                                }

                                // As in the other branch, sb holds the header and one line per
                                // selected contact for the success toast.
                                StringBuffer sb = new StringBuffer();
                                sb.append("Email Sent to ...\n");

                                ArrayList<ContactItem> selectedValues = activity.contactAdapter.items;

                                // lastQuery is rebuilt from the envelope on each Yes, so a retried
                                // send never carries entries left over from an earlier attempt.
                                activity.lastQuery = "<PostUserPointsRequest xmlns = 'http://schemas.datacontract.org/2004/07/ExampleCorp.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><PostAction>InsertUserPointsForSharedvalues</PostAction>";
                                activity.lastQuery = activity.lastQuery + "<UserPointDetails>";
                                activity.lastQuery = activity.lastQuery + "<UserId>";
                                activity.lastQuery = activity.lastQuery + activity.userId;
                                activity.lastQuery = activity.lastQuery + "</UserId>";
                                activity.lastQuery = activity.lastQuery + "</UserPointDetails>";

                                activity.lastQuery = activity.lastQuery + "<UserSharedValues>";
                                for (int aa = 0; aa < selectedValues.size(); aa++) {
                                    ContactItem items = selectedValues.get(aa);
                                    // Only selected contacts add an entry to the request and a
                                    // line to the toast text.
                                    if (items.selected) {

                                        sb.append("\n" + items.contactName);

                                        try {
                                            // As before, spareCounter ends up holding the outcome
                                            // of the last selected contact's entry, and an
                                            // exception while building that entry sets it to 0.
                                            activity.spareCounter = 1;
                                            // Shared values details
                                            activity.lastQuery = activity.lastQuery + "<UserSharedValues>";
                                            activity.lastQuery = activity.lastQuery + "<SharedType>";
                                            activity.lastQuery = activity.lastQuery + "Email";
                                            activity.lastQuery = activity.lastQuery + "</SharedType>";
                                            activity.lastQuery = activity.lastQuery + "<SharedValue>";
                                            // Escaping the trimmed email keeps reserved XML
                                            // characters in it from breaking the request body.
                                            activity.lastQuery = activity.lastQuery + TextUtils.htmlEncode(items.contactEmail.trim());
                                            activity.lastQuery = activity.lastQuery + "</SharedValue>";
                                            activity.lastQuery = activity.lastQuery + "<UserId>";
                                            activity.lastQuery = activity.lastQuery + activity.userId;
                                            activity.lastQuery = activity.lastQuery + "</UserId>";
                                            activity.lastQuery = activity.lastQuery + "</UserSharedValues>";

                                        } catch (Exception e) {
                                            activity.spareCounter = 0;
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                activity.lastQuery = activity.lastQuery + "</UserSharedValues>";
                                activity. lastQuery = activity.lastQuery + "</PostUserPointsRequest>";

                                // The request is posted only when spareCounter is 1.
                                if (activity.spareCounter == 1) {

                                    try {
                                        XmlParser xmlParser = new XmlParser(13);
                                        HttpClient hc = new DefaultHttpClient();
                                        HttpPost hp = new HttpPost("https://www.examplecorp.example/Services/UserPointsService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
                                        StringEntity se = null;

                                        try {
                                            se = new StringEntity(activity.lastQuery, HTTP.UTF_8);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        se.setContentType("text/xml");
                                        hp.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                        hp.setEntity(se);
                                        HttpResponse hr = null;

                                        try {
                                            Document doc;
                                            // The POST blocks until the server replies; when it
                                            // succeeds, the reply's Message element ends up in
                                            // activity.serverMessage.
                                            hr = hc.execute(hp);

                                            doc = xmlParser.parseDocument(EntityUtils.toString(hr.getEntity()));
                                            Element root = doc.getDocumentElement();
                                            activity.serverMessage = xmlParser.getValue(root,"Message");


                                        } catch (ClientProtocolException clientProtocolException) {
                                            clientProtocolException.printStackTrace();
                                        } catch (IOException ioException) {
                                            ioException.printStackTrace();
                                        }

                                        // Only the exact HTTP/1.1 200 OK status line leads to a
                                        // toast.
                                        if (hr.getStatusLine().toString().equals("HTTP/1.1 200 OK")) {

                                            // Successfully Shared, in any letter case, shows the
                                            // names from sb; any other server text is shown
                                            // unchanged.
                                            if(activity.serverMessage.equalsIgnoreCase("Successfully Shared")){
                                                ToastHelper.show(activity.getApplicationContext(),sb.toString(),activity.fontStyle);
                                            }else{
                                                ToastHelper.show(activity.getApplicationContext(),activity.serverMessage,activity.fontStyle);
                                            }

                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }else{
                                    // Failure toast for the case where spareCounter is not 1; no
                                    // request was posted.
                                    ToastHelper.show(activity.getApplicationContext(),"Email faild, please try again later!",activity.fontStyle);
                                }
                            }
                        });
                        // No closes the dialog without sending anything.
                        ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();

                            }
                        });

                        AlertDialog alertDialog = ab.create();
                        // The message view and the buttons are looked up only after show(), as in
                        // the other branch.
                        alertDialog.show();

                        // Message(Body) of Alert Dialog
                        TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);

                        // Button Options(Negative and Positive Buttons) of Alert Dialog
                        Button btnOptionsNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        Button btnOptionsPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);


                        // To manage size according to different devices...
                        int temp1 = (int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/metrics.density);
                        int temp2 = (int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/metrics.density);
                        int temp3 = (int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size)/metrics.density);

                        // Setting text size for Buttons via variables initialized above..
                        btnOptionsNegative.setTextSize(temp1);
                        btnOptionsPositive.setTextSize(temp2);

                        // Setting text size for Alert Dialog Message...
                        messageText.setTextSize(temp3);

                        // Custom Styling for Alert Dialog...
                        // Apply the app's own font families when the user has chosen one..
                        if(!activity.fontStyle.equalsIgnoreCase("")){

                            // The same eight fontStyle names as above map to asset paths; any
                            // other value leaves fontName null, so Typeface.DEFAULT is used.
                            String fontName = null;
                            if(activity.fontStyle.equalsIgnoreCase("Arial")){

                                fontName = "fonts/arial.ttf";

                            }else if(activity.fontStyle.equalsIgnoreCase("Courier New")){

                                fontName = "fonts/courier new.ttf";

                            }else if(activity.fontStyle.equalsIgnoreCase("Georgia")){

                                fontName = "fonts/georgia regular.ttf";

                            }else if(activity.fontStyle.equalsIgnoreCase("Times New Roman")){

                                fontName = "fonts/times new roman regular.ttf";

                            }else if(activity.fontStyle.equalsIgnoreCase("Trebuchet MS")){

                                fontName = "fonts/Trebuchet MS.ttf";

                            }else if(activity.fontStyle.equalsIgnoreCase("Verdana")){

                                fontName = "fonts/verdana regular.ttf";

                            }else if(activity.fontStyle.equalsIgnoreCase("Cambria")){

                                fontName = "fonts/cambria.ttf";

                            }else if(activity.fontStyle.equalsIgnoreCase("Franklin Gothic Book")){

                                fontName = "fonts/franklin gothic book.ttf";

                            }



                            // Apply typeface to button text, message text and title..
                            Typeface tf = fontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), fontName);
                            // One Typeface is shared by the buttons, the message and the title of
                            // this dialog.
                            btnOptionsNegative.setTypeface(tf);
                            btnOptionsPositive.setTypeface(tf);
                            messageText.setTypeface(tf);
                            tvTitle.setTypeface(tf);

                        }

                    }

                }
            });

            // The key listener receives every key event on the loading dialog: Back dismisses it,
            // and because true is always returned, all other keys are consumed with no effect.
            LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        LoadingDialog.dialog.dismiss();
                    }

                    return true;
                }
            });

        }
    }
}
