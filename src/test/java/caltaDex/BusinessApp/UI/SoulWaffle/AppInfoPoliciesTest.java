package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import webservice.WebServiceStandIn;

/**
 * App Info's Privacy Policy and Terms buttons open MunchEmPolicies, which asks the app service
 * for that policy's page (by its page id) and shows the page's content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppInfoPoliciesTest {
    private WebServiceStandIn standIn;

    @After
    public void stopStandIn() {
        if (standIn != null) {
            standIn.close();
        }
    }

    @Test
    public void privacyAndTermsShowTheirPages() throws Exception {
        standIn = WebServiceStandIn.start(new File("stubs/webservice/home-threetiles-data.json"));

        MunchEmPolicies privacy = open("PrivacyPolicy");
        assertEquals("Privacy Policy", ((TextView) privacy.findViewById(R.id.Header)).getText().toString());
        assertTrue(shown(privacy).contains("only for your orders and the offers you sign up for"));

        MunchEmPolicies terms = open("TermsandConditions");
        assertTrue(shown(terms).contains("an order is made once it is placed"));
    }

    @Test
    public void aShownTitleInAFontOutsideTheListKeepsTheDefaultFont() throws Exception {
        standIn = WebServiceStandIn.start(new File("stubs/webservice/home-threetiles-data.json"));
        RuntimeEnvironment.getApplication().getSharedPreferences("Homesettings", Context.MODE_PRIVATE).edit()
                .putString("ShowTitle", "true").putString("HeaderFontStyle", "Helvetica").commit();
        MunchEmPolicies privacy = open("PrivacyPolicy");
        assertEquals(Typeface.DEFAULT, ((TextView) privacy.findViewById(R.id.Header)).getTypeface());
    }

    /** As AboutFragment opens it. */
    private static MunchEmPolicies open(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MunchEmPolicies.class);
        intent.putExtra("MunchEmPolicies", page);
        return Robolectric.buildActivity(MunchEmPolicies.class, intent).setup().get();
    }

    private static String shown(MunchEmPolicies screen) {
        ShadowWebView.LoadDataWithBaseURL page =
                shadowOf((WebView) screen.findViewById(R.id.mwebview)).getLastLoadDataWithBaseURL();
        return page == null ? "" : page.data;
    }
}
