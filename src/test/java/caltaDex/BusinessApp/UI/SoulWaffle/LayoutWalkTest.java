package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * On a phone of 360 by 740 dp, the screens within three touches of the start, walked by touch from the
 * first screen as a person does (the start command's runner): no control shown is 0 px or off the screen,
 * and each tap reaches the view it aims at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class LayoutWalkTest {
    private static final String WALK = "click:About Us;back;click:Hours;back;click:Contact Us;click:submit;back;back;"
            + "click:Events;row:0;back;back;click:Coupons;back;click:Services;row:0;back;back;click:News;row:0;back;back;"
            + "click:Menu;back;click:Order Online;click:Waffles;click:Classic Waffle;click:closealert;back;"
            + "click:Reserve Table;click:button1;row:listView1=1;back;"
            + "click:navigation;click:My Orders;back;click:navigation;click:My Reservations;back;"
            + "click:navigation;click:My Account;type:user_mobile_number=5125550100;click:login";

    @Test
    public void everyControlWithinThreeTouchesOfTheStartShowsAndTakesItsTouch() throws Exception {
        StartRunner run = new StartRunner();
        run.begin("stubs/webservice/sample-data.json", "target/screens-walk");
        try {
            for (String step : WALK.split(";")) {
                run.step(step);
            }
        } finally {
            run.end();
        }
        assertEquals("", String.join("\n", run.faults));
    }
}
