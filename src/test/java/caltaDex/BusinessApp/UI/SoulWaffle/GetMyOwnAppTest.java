package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The "Get Your Own App" page: a request without a phone number is refused; with one it is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GetMyOwnAppTest extends InfoScreensTestBase {

    /**
     * pageIntent fills the extras the home screen sends; KEY_COMPANYID is then replaced, because
     * pageIntent puts it as null.
     */
    @Test
    public void refusesEmptyPhoneThenSendsTheRequest() throws Exception {
        Intent intent = pageIntent(GetMyOwnMobileApp.class, "Get Your Own App", "P-OWNAPP");
        // This later put replaces the null from pageIntent, so the extra matches the CompanyId
        // stored in Homesettings.
        intent.putExtra("KEY_COMPANYID", "C1001");
        GetMyOwnMobileApp screen = Robolectric.buildActivity(GetMyOwnMobileApp.class, intent).setup().get();
        EditText phone = screen.findViewById(R.id.phoneno);

        screen.findViewById(R.id.get_app).performClick();
        assertEquals("Enter Phone Number", String.valueOf(phone.getError()));
        assertNull(storedDocument("MobileAppService/PostXml"));

        phone.setText("5551112222");
        screen.findViewById(R.id.get_app).performClick();
        assertEquals("Thank You", ShadowToast.getTextOfLatestToast());
        // The refused click posted no record, so record 0 is the request from the second click.
        JsonObject request = storedDocument("MobileAppService/PostXml").getAsJsonArray("Records").get(0).getAsJsonObject();
        assertEquals("C1001", request.get("CompanyId").getAsString());
        assertEquals("5551112222", request.getAsJsonObject("mobileAppRequest").get("ReqMobileNum").getAsString());
    }
}
