package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.ImageView;
import app.alerts.ToastHelper;
import app.auth.SignInResult;
import base.BaseActivity;
import app.menu.OrderSession;
import xml.XmlParser;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import java.util.ArrayList;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MenuLogin extends BaseActivity implements com.google.android.gms.common.api.c_2.c_3 {

	public AlertDialog dialog;
	public String message;
	public AlertDialog dialog2;
	public String fontStyle;
	public ImageView logoImage;
	public String authError;
	public String successMsg;
	public int guestFlag;
	public String firstName2;
	public String userEmail;
	public boolean signInEnabled = true;
	public ArrayList<String> itemCustomTaxLabels = new ArrayList<>();
	public ArrayList<String> unitNames = new ArrayList<>();
	public ArrayList<String> itemIds = new ArrayList<>();
	public boolean busy = true;

	/**
	 * Asks the promotion service whether this user has hit the usage limit for a promo code, and
	 * sets guestFlag to 0 if allowed or 1 if rejected. A rejection also clears the promo fields of
	 * OrderSession.
	 */
	public final void checkPromoCodeLimit(String promocode, String userid) {
		try {
			XmlParser parser = new XmlParser(13);
			HttpClient httpClient = new DefaultHttpClient();

			// String.valueOf turns a null argument into the text "null" rather than failing.
			// htmlEncode escapes markup characters so the values cannot break the XML body.
			String PromotionCodepostBody = "<GetPromotionCodeRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>PromocodeMaxLimitByUserid</GetAction><PromoCode>" + TextUtils.htmlEncode(String.valueOf(promocode)) + "</PromoCode><UserId>" + TextUtils.htmlEncode(String.valueOf(userid)) + "</UserId></GetPromotionCodeRequest>";

			HttpPost httpPost = new HttpPost("https://api.business.example/Services/PromotionCodeService.svc/json/GetXml?APIKEY=YOUR_API_KEY");

			StringEntity entity = new StringEntity(PromotionCodepostBody, "UTF-8");
			entity.setContentType("text/xml");
			httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
			httpPost.setEntity(entity);
			org.apache.http.HttpResponse response = httpClient.execute(httpPost);

			String xml = EntityUtils.toString(response.getEntity());

			Element reqElement = parser.parse(xml).getDocumentElement();

			// Only a non-empty Already10Questions element refreshes authError and successMsg.
			// Otherwise the values left by an earlier call are tested below.
			NodeList nl = reqElement.getElementsByTagName("Already10Questions");
			for (int i = 0; i < nl.getLength() ; i++) {
				if (nl.item(i).getChildNodes().getLength() != 0) {
					authError = parser.getValue(reqElement, "AuthorizationError");
					successMsg = parser.getValue(reqElement, "SuccessMsg");
				}
			}

			// Only one of the two fields may be non-empty for a decision. If both are empty or
			// both are set, guestFlag and the order session stay as they were.
			if (authError.equalsIgnoreCase("") && !successMsg.equalsIgnoreCase("")) {
				guestFlag =0;
			} else if ((!authError.equalsIgnoreCase("")) && (successMsg.equalsIgnoreCase(""))) {
				guestFlag =1;
				ToastHelper.show(this, authError, fontStyle);
				// Promo code rejected: clear the current order session state
				OrderSession.instance();
				OrderSession.promoCode = null;
				OrderSession.promoType = null;
				OrderSession.promoValue = null;
				OrderSession.promoId = null;
				OrderSession.discountAmount = null;
				OrderSession.discountLabel = null;
				OrderSession.promoMessage = null;
				OrderSession.promoApplied = 0;
				OrderSession.promoExpiry = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Sends the same request and applies the same rules as checkPromoCodeLimit. Keep both in step
	 * when the request or response format changes.
	 */
	public final void verifyPromoCodeLimit(String promocode, String userid) {
		try {
			XmlParser parser = new XmlParser(13);
			HttpClient httpClient = new DefaultHttpClient();

			String PromotionCodepostBody = "<GetPromotionCodeRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>PromocodeMaxLimitByUserid</GetAction><PromoCode>" + TextUtils.htmlEncode(String.valueOf(promocode)) + "</PromoCode><UserId>" + TextUtils.htmlEncode(String.valueOf(userid)) + "</UserId></GetPromotionCodeRequest>";

			HttpPost httpPost = new HttpPost("https://api.business.example/Services/PromotionCodeService.svc/json/GetXml?APIKEY=YOUR_API_KEY");

			StringEntity entity = new StringEntity(PromotionCodepostBody, "UTF-8");
			entity.setContentType("text/xml");
			httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
			httpPost.setEntity(entity);
			org.apache.http.HttpResponse response = httpClient.execute(httpPost);

			String xml = EntityUtils.toString(response.getEntity());

			Element reqElement = parser.parse(xml).getDocumentElement();

			NodeList nl = reqElement.getElementsByTagName("Already10Questions");
			for (int i = 0; i < nl.getLength() ; i++) {
				if (nl.item(i).getChildNodes().getLength() != 0) {
					authError = parser.getValue(reqElement, "AuthorizationError");
					successMsg = parser.getValue(reqElement, "SuccessMsg");
				}
			}

			if (authError.equalsIgnoreCase("") && !successMsg.equalsIgnoreCase("")) {
				guestFlag =0;
			} else if ((!authError.equalsIgnoreCase("")) && (successMsg.equalsIgnoreCase(""))) {
				guestFlag =1;
				ToastHelper.show(this, authError, fontStyle);
				// Promo code rejected: clear the current order session state
				OrderSession.instance();
				OrderSession.promoCode = null;
				OrderSession.promoType = null;
				OrderSession.promoValue = null;
				OrderSession.promoId = null;
				OrderSession.discountAmount = null;
				OrderSession.discountLabel = null;
				OrderSession.promoMessage = null;
				OrderSession.promoApplied = 0;
				OrderSession.promoExpiry = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Handles the Google sign-in outcome. On success it stores the display name and email for the
	 * save task. On failure it hands control to handleUserLogin(false).
	 */
	public final void onSignInResult(SignInResult result) {
		if (result.status.isSuccess()){

			// Signed in successfully, show authenticated UI.
			GoogleSignInAccount acct = result.account;

			String personName = acct.o;
			userEmail = acct.n;

			firstName2 =personName;

			// busy gates the save task, so a new SignInSaveTask starts only while it is true.
			if (busy){
				new SignInSaveTask().execute();
			}
		} else {

			// A failed or cancelled sign-in never starts SignInSaveTask, so firstName2 and
			// userEmail keep any earlier values.
			handleUserLogin(false);
		}
	}

}
