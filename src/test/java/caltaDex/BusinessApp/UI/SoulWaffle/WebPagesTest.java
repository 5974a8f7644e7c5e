package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * Pages the home screen opens with their content in the Intent: an "Html" page opens DefualtClass,
 * which shows the page's HTML; a "Facebook" page (or any page whose content is an address) opens
 * SocialNetwork, which loads that address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebPagesTest extends InfoScreensTestBase {

    @Test
    public void htmlPageShowsItsContent() {
        Intent intent = pageIntent(DefualtClass.class, "Our Story", "P-HTML");
        intent.putExtra("PAGECONTENT", "<p>Soul Waffle began as a weekend stand.</p>");
        DefualtClass screen = Robolectric.buildActivity(DefualtClass.class, intent).setup().get();

        // The HTML is loaded through loadDataWithBaseURL, so the last such call is read.
        // contains() allows markup around the text, and the data itself is the failure message.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(screen.webView).getLastLoadDataWithBaseURL();
        assertTrue(page.data, page.data.contains("Soul Waffle began as a weekend stand."));
    }

    @Test
    public void socialPageLoadsItsAddress() {
        // Only PAGECONTENT and AppName are set. The address travels in PAGECONTENT just as HTML
        // does on an Html page.
        Intent intent = new Intent(app, SocialNetwork.class);
        intent.putExtra("PAGECONTENT", "https://www.facebook.example/soulwaffle");
        intent.putExtra("AppName", "Soul Waffle");
        SocialNetwork screen = Robolectric.buildActivity(SocialNetwork.class, intent).setup().get();

        // The address is loaded exactly as given, without any change.
        assertEquals("https://www.facebook.example/soulwaffle", shadowOf(screen.webView).getLastLoadedUrl());
    }
}
