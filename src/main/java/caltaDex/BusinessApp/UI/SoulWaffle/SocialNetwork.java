/*
 * Shows the URL from the PAGECONTENT extra in a full-screen WebView with JavaScript enabled. While
 * the page loads, the title reads "Loading..." and shows progress; when loading finishes, it shows
 * the saved restaurant name. The Back key steps through the WebView history first, and
 * onBackPressed opens CustomApp_Home. SocialNetworkWebClient hands links that are not http to
 * other apps.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import caltaDex.BusinessApp.activity.CustomApp_Home;

public class SocialNetwork extends Activity {
	public WebView webView;
	public String pageContent;

	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		return super.dispatchTouchEvent(me);
	}

	public void onBackPressed() {
		Intent in = new Intent(SocialNetwork.this,
				CustomApp_Home.class);
		startActivity(in);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent sibintent = getIntent();

		pageContent = sibintent.getStringExtra("PAGECONTENT");
		
		AppSettings.instance();
		final SharedPreferences settingsPrefs = getSharedPreferences(
				"RestaurantName&Icon", Context.MODE_PRIVATE);
		// Empty when RestaurantName&Icon has no Restaurant entry, so the finished title is then
		// blank.
		final String restaurantName = settingsPrefs.getString("Restaurant", "");

		// requestFeature has to run before setContentView, which comes next; the framework throws
		// if content has already been added.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		webView = new WebView(this);
		setContentView(webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		final SocialNetwork socialNetwork = this;
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				socialNetwork.setTitle("Loading...");
				// WebView progress runs 0–100, while the window progress bar runs 0–10000, so 50
				// becomes 5000 and 100 fills the bar.
				socialNetwork.setProgress(progress * 100);
				if (progress == 100) {
					socialNetwork.setTitle(restaurantName);
				}
			}
		});

		webView.loadUrl(pageContent);
		webView.setWebViewClient(new SocialNetworkWebClient());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_BACK)) {
			// Back goes to the previous page while there is history. With none left, the key goes
			// to the default handling.
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	private class SocialNetworkWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Any URL starting with "http", and so "https" too, stays inside the WebView.
			if (url.startsWith("http")) {
				return false;
			}
			Uri uri = Uri.parse(url);
			Intent intent;
			PackageManager packageManager = getPackageManager();
			
			intent = new Intent(Intent.ACTION_VIEW).setData(uri);

			// First, any installed app that can view the URI as-is gets it.
			if (intent.resolveActivity(packageManager) != null) {
				startActivity(intent);
				return true;
			}
			// An intent: URI with no handler opens its browser_fallback_url extra in a viewing
			// app. Exceptions from that attempt are swallowed.
			if (url.startsWith("intent:")) {
				try {
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

					try {
						String fallbackUrl = intent
								.getStringExtra("browser_fallback_url");
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(fallbackUrl)));
					} catch (ActivityNotFoundException e) {
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Returning true for every non-http URL means the WebView itself never loads them,
			// whether or not another app opened them.
			return true;
		}
	};
}
