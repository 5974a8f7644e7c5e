/*
 * Shows a company's product list in a ListActivity, styled by colors and font names passed as
 * Intent extras. onCreate first reads the extras and styles the header. It then fills the shared
 * products list either from the "Productslist" preferences when no network is connected, or from
 * an XML web-service reply that it writes back to those preferences for offline use. Any failure
 * in the online path falls back to the same cached copy, and the result goes to a
 * ProductListAdapter. The Back key always opens CustomApp_Home; the back arrow does so only while
 * Internet_Service.isFirstRun is set, and otherwise opens a LoadingDialog.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.ProductListAdapter;

import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawable.AppUtils;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.mapui.LoadingDialog;
import xml.XmlParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BusinessProducts extends ListActivity{

	public TextView headerView,noProductsView;
	public String companyName,appName;
	public String bgColor;
	
	/**
	 * Filled once in onCreate, from the cache or from the reply, then handed to the adapter. Each
	 * map holds the keys Description, ProductName, productimage, SalePrice, ProductDiscount and
	 * Cost.
	 */
	public ArrayList<HashMap<String, String>> products = new ArrayList<HashMap<String, String>>(); 
	/**
	 * Holds the map for the product being parsed; each one is also added to products.
	 */
	public HashMap<String,String> productMap;
	public String pageName,appId;
	public String headerTextColor, foreColor;
	public ListView listView;
	public String tabColor,fontStyle,headerFontStyle,buttonFontStyle;
	/**
	 * Stay null unless the matching font-style extra names one of the known fonts.
	 */
	public String headerFontPath,buttonFontPath;


    /**
     * Returns true when Wi-Fi or mobile data is connected; otherwise it uses the active network,
     * and a null active network gives false. Only connection state is checked, so a network with
     * no real internet access still counts, and the request in onCreate then fails into the cache
     * fallback.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo activeNetworkInfoe = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // Connected to the internet over Wifi
            return true;
        }
        else if (mobNetInfo != null && mobNetInfo.isConnected()) {
            // Connected to the internet over mobile data
            return true;
        }

        if (activeNetworkInfoe == null || !activeNetworkInfoe.isConnected()) {
            // Not connected to the internet
            return false;
        }
        return true;
    }


	public boolean dispatchTouchEvent(MotionEvent ev) {
		      return super.dispatchTouchEvent( ev );
		  }
	 /**
	  * super is not called, so this screen is not finished: Back opens CustomApp_Home on top and
	  * leaves this activity in the stack.
	  */
	 public void onBackPressed() {
	       Intent i=new Intent(this, CustomApp_Home.class);
	        startActivity(i);
	    }
	
	
 /**
  * The web-service request runs on the main thread. It works only because the application sets a
  * permit-all thread policy; without that policy the call throws, the outer catch handles it, and
  * the cached list is shown instead.
  */
 public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.products);
		try {



			Intent intent = getIntent();

			// CompanyName, TabColor, bgColor, HeaderTextColor, ForeColour, HeaderFontStyle and
			// ButtonFontStyle must all be present. A missing one causes a NullPointerException,
			// and the catch below turns it into an early return that leaves the list empty.
			companyName=intent.getStringExtra("CompanyName");
			// Escaped because the name is spliced into the XML request body; "A&B" becomes
			// "A&amp;B".
			companyName=companyName.replaceAll("&","&amp;");
			appId=intent.getStringExtra("AppId");
			bgColor =intent.getStringExtra("bgColor");
			pageName = intent.getStringExtra("PageName");          
			foreColor = intent.getStringExtra("ForeColour");
			headerTextColor = intent.getStringExtra("HeaderTextColor");
			appName=intent.getStringExtra("AppName");
			tabColor=intent.getStringExtra("TabColor");
			String buttonTextColor=intent.getStringExtra("ButtonTextColor");
			String fontSize=intent.getStringExtra("FontSize");
			fontStyle=intent.getStringExtra("FontStyle");
			String fontWeight=intent.getStringExtra("FontWeight");

			String buttonFontSize=intent.getStringExtra("ButtonFontSize");
			buttonFontStyle=intent.getStringExtra("ButtonFontStyle");
			String buttonFontWeight=intent.getStringExtra("ButtonFontWeight");
			String headerFontSize=intent.getStringExtra("HeaderFontSize");
			headerFontStyle=intent.getStringExtra("HeaderFontStyle");
			String headerFontWeight=intent.getStringExtra("HeaderFontWeight");

			View mainLayoutview =	findViewById(R.id.randomViewInMainLayout);

			headerView = (TextView)findViewById(R.id.Header);
			headerView.setText(appName+" Products");
			noProductsView = (TextView)findViewById(R.id.NoProducts);
			View mainCoLay =   mainLayoutview.getRootView();
			RelativeLayout headerBar =  (RelativeLayout)findViewById(R.id.title);
			if (!tabColor.equalsIgnoreCase(""))
			{
				headerBar.setBackground(AppUtils.buildSolidBackground(tabColor));
				headerBar.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
			}


			// Here and in the two checks below, an empty string keeps a default. A value that
			// Color.parseColor rejects, such as "blue2", throws and ends onCreate through the
			// catch before any products load.
			if(!bgColor.equalsIgnoreCase("")){
				mainCoLay.setBackgroundColor(Color.parseColor(bgColor));					
			}
			else{ mainCoLay.setBackgroundColor(Color.WHITE);	
			}

			if(!headerTextColor.equalsIgnoreCase("")){
				headerView.setTextColor(Color.parseColor(headerTextColor));					
			}
			if(!foreColor.equalsIgnoreCase("")){
				noProductsView.setTextColor(Color.parseColor(foreColor));					
			}

			ImageView back = (ImageView)findViewById(R.id.tbackbtn);


			if (!headerFontStyle.equalsIgnoreCase("")){
				// Names are matched case-insensitively, so "arial" and "ARIAL" both load
				// fonts/arial.ttf from the assets.
				if (headerFontStyle.equalsIgnoreCase("Arial")){
					headerFontPath="fonts/arial.ttf";
				}else if (headerFontStyle.equalsIgnoreCase("Courier New")){
					headerFontPath="fonts/courier new.ttf";
				}else if (headerFontStyle.equalsIgnoreCase("Georgia")){
					headerFontPath="fonts/georgia regular.ttf";
				}else if (headerFontStyle.equalsIgnoreCase("Times New Roman")){
					headerFontPath="fonts/times new roman regular.ttf";
				}else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")){
					headerFontPath="fonts/Trebuchet MS.ttf";
				}else if (headerFontStyle.equalsIgnoreCase("Verdana")){
					headerFontPath="fonts/verdana regular.ttf";
				}else if (headerFontStyle.equalsIgnoreCase("Cambria")){
					headerFontPath="fonts/cambria.ttf";
				}else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
					headerFontPath="fonts/franklin gothic book.ttf";
				}
				// If the style matches none of the names above, headerFontPath is still null and
				// the default typeface is used.
				Typeface	oswaldlight_typeface = headerFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(), headerFontPath );
				headerView.setTypeface(oswaldlight_typeface);
			}
			if (!buttonFontStyle.equalsIgnoreCase("")){

				// Uses the same name-to-asset table as the header and fills buttonFontPath.
				if (buttonFontStyle.equalsIgnoreCase("Arial")){
					buttonFontPath="fonts/arial.ttf";
				}else if (buttonFontStyle.equalsIgnoreCase("Courier New")){
					buttonFontPath="fonts/courier new.ttf";
				}else if (buttonFontStyle.equalsIgnoreCase("Georgia")){
					buttonFontPath="fonts/georgia regular.ttf";
				}else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")){
					buttonFontPath="fonts/times new roman regular.ttf";
				}else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")){
					buttonFontPath="fonts/Trebuchet MS.ttf";
				}else if (buttonFontStyle.equalsIgnoreCase("Verdana")){
					buttonFontPath="fonts/verdana regular.ttf";
				}else if (buttonFontStyle.equalsIgnoreCase("Cambria")){
					buttonFontPath="fonts/cambria.ttf";
				}else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
					buttonFontPath="fonts/franklin gothic book.ttf";
				}

				Typeface	buttofnts_typeface = buttonFontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(this.getAssets(), buttonFontPath );
			}
			back.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					// While isFirstRun is set, the arrow goes straight home. Otherwise a
					// LoadingDialog styled from the "Homesettings" preferences is shown, and home
					// is reached only through its retry button once the flag is true.
					if (Internet_Service.isFirstRun){
			 			Intent intent = new Intent(BusinessProducts.this, CustomApp_Home.class);
			 			startActivity(intent);
			 		}else {
						SharedPreferences preferences =getSharedPreferences("Homesettings", Context.MODE_PRIVATE);

						String custombtn = preferences.getString("ButtonFontStyle", "");
						String custombtnt = preferences.getString("FontStyle", "");
						String tabcolofffffff = preferences.getString("TabColor", "");
						String tabfontcolor =  preferences.getString("ButtonTextColor", "");
						String tabshadowcolor= preferences.getString("ButtonShadowColor", "");
						String taboppacity =preferences.getString("ButtonOpacity", "");
						String tabhignt = preferences.getString("ButtonHighlightColor", "");

						  LoadingDialog.show(BusinessProducts.this,custombtnt,custombtn,tabcolofffffff,tabfontcolor,tabshadowcolor,taboppacity,tabhignt );

						LoadingDialog.retryButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Pressing retry while isFirstRun is still false does nothing, so
								// the dialog stays open.
								if (Internet_Service.isFirstRun){
									LoadingDialog.dialog.cancel();
									Intent intent = new Intent(BusinessProducts.this, CustomApp_Home.class);
									startActivity(intent);
								}
							}
						});



						LoadingDialog.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								// Returns true for every key, so the dialog's own key handling
								// never runs. Back dismisses it, on both the down and the up
								// event.
								if (keyCode==KeyEvent.KEYCODE_BACK)
									LoadingDialog.dialog.dismiss();

								return true;
							}
						});

					}
				}
			});
			ImageView logo = (ImageView)findViewById(R.id.plogo);
			WebView webView = (WebView)findViewById(R.id.webView1);
			webView.setBackgroundColor(Color.TRANSPARENT);
			WebView webView2 = (WebView)findViewById(R.id.webView2);
			webView2.setBackgroundColor(Color.TRANSPARENT);
			listView = getListView();
			// A cache color hint of 0 keeps the list from painting a solid color behind rows while
			// scrolling, so the transparent background set next stays see-through.
			getListView().setCacheColorHint(0);
			listView.setBackgroundColor(Color.TRANSPARENT);
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}

		try{
			if (!isNetworkAvailable()) {
				SharedPreferences read = getSharedPreferences("Productslist", Context.MODE_PRIVATE);
				// ListLength is 0 when nothing was ever cached, so the list stays empty. Each
				// missing field falls back to its own key name; a missing PRODUCT_NAME2, for
				// example, shows as the text "PRODUCT_NAME2".
				int listlenght= read.getInt("ListLength", 0);
				int PRODUCT_SIZE_LENGTHLISTCOUNT = read.getInt("len", 1);

				for(int i=0; i < listlenght; i++) {
					HashMap<String, String> map1 = new HashMap<String, String>();
					map1.put("Description",read.getString("PRODUCT_DESC"+i,"PRODUCT_DESC"+i) );
					map1.put("ProductName", read.getString("PRODUCT_NAME"+i,"PRODUCT_NAME"+i));
					map1.put("productimage", read.getString("PRODUCT_IMG"+i,"PRODUCT_IMG"+i));
					map1.put("SalePrice", read.getString("PRICE_CURRENT"+i,"PRICE_CURRENT"+i));
					map1.put("ProductDiscount", read.getString("PRICE_OFFER"+i,"PRICE_OFFER"+i));
					map1.put("Cost", read.getString("PRICE_PAST"+i,"PRICE_PAST"+i));


					products.add(map1);
				}
			}else {
				XmlParser parse = new XmlParser(13);
				String xmlData="";
				String urlServiceData="";
				String URL="";

				xmlData="<GetWebPageRequest xmlns='http://schemas.datacontract.org/2004/07/SampleCorp.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>WebPageByCompanynameAndPageName</GetAction><WebPage><CompanyName>"+companyName+"</CompanyName><DeviceName>Android</DeviceName><WebPageName>"+pageName+"</WebPageName></WebPage></GetWebPageRequest>";
				URL = "https://www.samplecorp.example/Services/WebPageService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(URL);
				StringEntity se = new StringEntity(xmlData,HTTP.UTF_8);
				se.setContentType("text/xml");
				httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
				httpPost.setEntity(se);
				// Runs synchronously and reads the whole reply as a string. An IOException or a
				// reply that is not XML lands in the outer catch, which loads the cached copy.
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity resEntity = httpResponse.getEntity();
				urlServiceData = EntityUtils.toString(resEntity);
				Document doc = parse.parseDocument(urlServiceData);
				// The children of each ProductList are treated as groups, and every product
				// element inside a group becomes one map. A ProductList with no children shows the
				// no-products text. A reply without any ProductList leaves the list empty and does
				// not show that text from here.
				NodeList categoryNode = doc.getDocumentElement().getElementsByTagName("ProductList");
				for(int i=0; i < categoryNode.getLength(); i++) {
					NodeList productlist = categoryNode.item(i).getChildNodes();
					int templen=0;
					templen = productlist.getLength();
					if(templen==0){
						noProductsView.setVisibility(View.VISIBLE);
					}else {
						// A failure while reading or caching one product list is logged and the next list is tried
						try {
							for (int t = 0; t < productlist.getLength(); t++) {
								// A child node that is not an element, such as whitespace text
								// between tags, fails this cast. The catch below then skips the
								// rest of this ProductList, including its cache write, while
								// products added before the failure stay in the list.
								Element subCategoyEl = (Element)productlist.item(t);

								NodeList category = subCategoyEl.getElementsByTagName("product");
								for(int j=0; j < category.getLength(); j++) {
									Element categoryElement = (Element)category.item(j);
									productMap =new HashMap<String,String>();
									productMap.put("Description", parse.getValue(categoryElement, "Description"));
									productMap.put("ProductName",parse.getValue(categoryElement, "ProductName"));
									productMap.put("productimage",parse.getValue(categoryElement, "productimage"));
									productMap.put("Cost",parse.getValue(categoryElement, "Cost"));
									productMap.put("SalePrice",parse.getValue(categoryElement, "SalePrice"));
									productMap.put("ProductDiscount",parse.getValue(categoryElement, "ProductDiscount"));
									// Every product of the child is added, in reply order.
									products.add(productMap);
								}
							}

							// products accumulates across ProductList elements, so each write
							// stores every product read so far and the last write wins. With 2
							// products in the first list and 3 in the second, the cache ends with
							// ListLength 5 and indexes 0 to 4.
							SharedPreferences save = getSharedPreferences("Productslist",
									Context.MODE_PRIVATE);
							Editor editor = save.edit();
							// ListLength stores the number of products saved below; the offline
							// read loop uses it as its count.
							editor.putInt("ListLength",products.size());
							editor.putString("KEY_APPID", appId);
							editor.putString("KEY_BGCOLOR", bgColor);
							editor.putString("KEY_FORECOLOR", foreColor);
							editor.putString("KEY_HEADERTEXTCOLR", headerTextColor);
							editor.putInt("len", templen);

							// Index l matches the read loops, which use the same key prefixes.
							// Entries beyond ListLength left by an older, longer cache stay in
							// place but are never read.
							for (int l = 0; l < products.size(); l++) {

								editor.putString("PRODUCT_DESC" + l, products.get(l).get("Description"));
								editor.putString("PRODUCT_NAME" + l, products.get(l).get("ProductName"));
								editor.putString("PRODUCT_IMG" + l, products.get(l).get("productimage"));
								editor.putString("PRICE_CURRENT" + l, products.get(l).get("SalePrice"));
								editor.putString("PRICE_OFFER" + l, products.get(l).get("ProductDiscount"));
								editor.putString("PRICE_PAST" + l, products.get(l).get("Cost"));


							}



							// commit writes before returning, so the cache for this list is
							// complete before the next ProductList is read.
							editor.commit();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}catch (Exception e){
			try {
				e.printStackTrace();
				SharedPreferences read = getSharedPreferences("Productslist", Context.MODE_PRIVATE);
				int listlenght= read.getInt("ListLength", 0);
				int PRODUCT_SIZE_LENGTHLISTCOUNT = read.getInt("len", 1);
				for(int i=0; i < listlenght; i++) {
					HashMap<String, String> map1 = new HashMap<String, String>();
					map1.put("Description",read.getString("PRODUCT_DESC"+i,"PRODUCT_DESC"+i) );
					map1.put("ProductName", read.getString("PRODUCT_NAME"+i,"PRODUCT_NAME"+i));
					map1.put("productimage", read.getString("PRODUCT_IMG"+i,"PRODUCT_IMG"+i));
					map1.put("SalePrice", read.getString("PRICE_CURRENT"+i,"PRICE_CURRENT"+i));
					map1.put("ProductDiscount", read.getString("PRICE_OFFER"+i,"PRICE_OFFER"+i));
					map1.put("Cost", read.getString("PRICE_PAST"+i,"PRICE_PAST"+i));
					products.add(map1);
				}
			} catch (Exception e2) {
				e2.printStackTrace();
				// If even the cache cannot be read, onCreate returns without setting an adapter.
				return;
			}
		}

		try {
			// The adapter gets the final list, whichever path filled it, along with the text
			// colors and font style from the extras. A failure here is only logged, leaving the
			// list without an adapter.
			ProductListAdapter adapter  = new ProductListAdapter(this,products,0,foreColor,headerTextColor,fontStyle);
			listView.setAdapter(adapter);
		}catch (Exception e){
			e.printStackTrace();
		}


		  		 
    }


		/**
		 * For Back, super.onKeyDown starts the platform's usual Back tracking, which ends in
		 * onBackPressed above. Every other key returns false without reaching super, so the
		 * activity's default handling is skipped for it.
		 */
		@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Only the Back key is handled here
	        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	        	super.onKeyDown(keyCode, event);
				return true;
	        }
			return false;
	    }
}
