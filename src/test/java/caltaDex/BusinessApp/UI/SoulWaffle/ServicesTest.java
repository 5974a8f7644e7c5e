package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The "Services" page lists the company's services from the web-page service; tapping one asks
 * for the provider's name, refuses an empty one, and searches the named provider of this company.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServicesTest extends InfoScreensTestBase {

    @Test
    public void listsServicesAndSearchesTheNamedProvider() {
        // As the page list opens it, with the company's name.
        Intent intent = pageIntent(CompanyServices.class, "Services", "P-SERVICES");
        intent.putExtra("CompanyName", "Soul Waffle");
        CompanyServices screen = Robolectric.buildActivity(CompanyServices.class, intent).setup().get();
        ListView list = screen.getListView();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Waffle Catering", screen.services.get(0).get("ServiceName"));

        View row = list.getAdapter().getView(0, null, list);
        list.getOnItemClickListener().onItemClick(list, row, 0, 0);
        waitFor("the provider question", () -> true);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(ask.isShowing());
        assertNull(screen.searchQuery);

        EditText name = findEditText(ask.getWindow().getDecorView());
        assertEquals("Enter Provider Name", String.valueOf(name.getError()));
        name.setText("Jane Smith");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Jane Smith", screen.searchQuery);
        // The search's background task sets the name before the id.
        waitFor("the provider found by the search", () -> "EMP1".equals(screen.employeeId));
        assertEquals("Ms. jane Smith", screen.fullName);
    }

    @Test
    public void opensWithAButtonColourButNoButtonTextColour() {
        app.getSharedPreferences("PageStyles", 0).edit().putString("PageStylesButtonColor", "#336699").commit();
        Intent intent = pageIntent(CompanyServices.class, "Services", "P-SERVICES");
        intent.putExtra("CompanyName", "Soul Waffle");
        CompanyServices screen = Robolectric.buildActivity(CompanyServices.class, intent).setup().get();
        assertEquals(1, screen.getListView().getAdapter().getCount());
    }

    @Test
    public void closedErrorScreenHandsBackTheCrashHandler() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // As the page opens it when a request fails.
        ActivityController<ExceptionClass> error = Robolectric.buildActivity(ExceptionClass.class).setup();
        error.get().onBackPressed();
        error.pause().stop().destroy();
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void backImageOnTheErrorScreenOpensTheHomeInItsPlace() {
        ActivityController<ExceptionClass> error = Robolectric.buildActivity(ExceptionClass.class).setup();
        error.get().findViewById(R.id.tbackbtn).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(caltaDex.BusinessApp.activity.CustomApp_Home.class.getName(), next.getComponent().getClassName());
        assertTrue("the error screen finishes", error.get().isFinishing());
        error.pause().stop().destroy();
    }

    private static EditText findEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
