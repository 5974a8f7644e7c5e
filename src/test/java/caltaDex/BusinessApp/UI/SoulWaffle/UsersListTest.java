package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The users report screen: a report request the service answers with an error ends the loading. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppController.class)
public class UsersListTest extends InfoScreensTestBase {

    @Test
    public void aFailedReportRequestClosesTheLoadingDialog() {
        // The page styles name a background image; the data holds no users report, so the
        // service answers the request with an error (a Volley error without a message).
        app.getSharedPreferences("PageStyles", Context.MODE_PRIVATE).edit()
                .putString("PageStylesBackgroundImageUrl", "https://services.example/images/background.png").commit();
        UsersList screen = Robolectric.buildActivity(UsersList.class,
                pageIntent(UsersList.class, "Users", "P-USERS")).setup().get();
        waitFor("the report request's error", () -> !screen.dialog.isShowing());
        assertNotNull(ShadowToast.getLatestToast());
    }
}
