package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The "Coupons" page: the coupons of this location (from the server's current time and the
 * promotion-code service) are listed, and tapping one opens its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CouponsTest extends InfoScreensTestBase {

    /** Opens location L1's coupons page until its list is in. */
    private CompanyCoupons openCoupons() {
        Intent intent = pageIntent(CompanyCoupons.class, "Coupons", "P-COUPONS");
        intent.putExtra("PageType", "Coupons");
        intent.putExtra("LocationId", "L1");
        CompanyCoupons screen = Robolectric.buildActivity(CompanyCoupons.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.list);
        waitFor("the coupon list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return screen;
    }

    @Test
    public void listsThisLocationsCouponsAndOpensOne() {
        CompanyCoupons screen = openCoupons();
        ListView list = screen.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());

        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Half Off Tuesday", ((TextView) row.findViewById(R.id.couponTitle)).getText().toString());
        row.performClick();

        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(CouponsDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("HALF50", details.getStringExtra("code"));
        CouponsDetails detailScreen = Robolectric.buildActivity(CouponsDetails.class, details).setup().get();
        assertEquals("Half Off Tuesday", ((TextView) detailScreen.findViewById(R.id.eventname)).getText().toString());
        assertTrue(((TextView) detailScreen.findViewById(R.id.eventdescription)).getText().toString()
                .contains("Half off any waffle"));
    }

    @Test
    public void opensACouponWhenThePageStylesHaveAButtonColourButNoOpacity() {
        // What the home screen stores for a page style whose ButtonOpacity is null.
        app.getSharedPreferences("PageStyles", Context.MODE_PRIVATE).edit()
                .putString("PageStylesButtonColor", "#6D4C41").putString("PageStylesButtonOpacity", "").commit();
        CompanyCoupons screen = openCoupons();
        ListView list = screen.findViewById(R.id.list);
        list.getAdapter().getView(0, null, list).performClick();

        Intent details = shadowOf(screen).getNextStartedActivity();
        CouponsDetails detailScreen = Robolectric.buildActivity(CouponsDetails.class, details).setup().get();
        assertEquals("Half Off Tuesday", ((TextView) detailScreen.findViewById(R.id.eventname)).getText().toString());
    }

    @Test
    public void listsCouponsOnADeviceInAnotherLanguage() {
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.KOREA);
        try {
            ListView list = openCoupons().findViewById(R.id.list);
            assertEquals(1, list.getAdapter().getCount());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void anOfferOfThreeFreeItemsShowsItsCaption() {
        Intent intent = pageIntent(CompanyCoupons.class, "Coupons", "P-COUPONS");
        intent.putExtra("PageType", "Coupons");
        intent.putExtra("LocationId", "L1");
        CompanyCoupons screen = Robolectric.buildActivity(CompanyCoupons.class, intent).setup().get();
        java.util.HashMap<String, String> offer = new java.util.HashMap<>();
        offer.put("OfferName", "Waffle Feast");
        offer.put("AvailableWeekDays", "All Days");
        offer.put("BuyQuantity", "2");
        offer.put("BuyItemName", "Waffle");
        offer.put("GetQuantity", "3");
        offer.put("GetItemName", "Coffee");
        java.util.ArrayList<java.util.HashMap<String, String>> offers = new java.util.ArrayList<>();
        offers.add(offer);
        ListView list = screen.findViewById(R.id.list);
        android.view.View row = new app.menu2.SpecialOffersAdapter(screen, offers).getView(0, null, list);
        assertEquals("Buy 2 Waffle Get 3 Coffee", ((TextView) row.findViewById(R.id.OfferName)).getText().toString());
    }
}
