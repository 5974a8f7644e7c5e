/*
 * Shows a web page full screen in a WebView built in code, taking the page address and the title
 * text from the launching intent's "URL" and "CompanyName" extras. While the page loads, the
 * window progress bar advances and the title reads "Loading...". The title switches to the company
 * name once progress reaches 100. Load errors appear as a toast styled with the body font saved in
 * the "PageStyles" preferences, and Back closes the activity.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.alerts.ToastHelper;
import text.MessageBuilder;

public class RSSwebView extends Activity{
    @Override
    public boolean dispatchTouchEvent( MotionEvent ev )
    {
        return super.dispatchTouchEvent( ev );
    }

    @Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        // Back goes to the default handler and is reported as consumed; every other key returns
        // false without reaching the superclass.
        if ( keyCode == KeyEvent.KEYCODE_BACK )
        {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String URL =intent.getStringExtra("URL");

        final String companyName = intent.getStringExtra("CompanyName");

        final Activity activity = this;


        // Window features must be requested before setContentView adds content, or the framework
        // throws, so this call stays above the WebView setup.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);


        WebView webView = new WebView(this);
        setContentView(webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);



        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                activity.setTitle("Loading...");

                // WebView reports 0..100 while the window progress bar runs 0..10000, hence the
                // factor: 45 percent becomes 4500.
                activity.setProgress(progress * 100);
                if(progress == 100){
                    activity.setTitle(companyName);
                }
            }

        });

        // Get the Custom Font for displaying Alert Messages
        SharedPreferences settings = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        final String typeface = settings.getString("PageStylesBodyFont", "");

        webView.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Custom Alert to inform the user about Internet Connectivity
                ToastHelper.show(activity,MessageBuilder.concat("Please Check Internet Connection. ",description),typeface);

            }
        });


        webView.loadUrl(URL);
    }

}
