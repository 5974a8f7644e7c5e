package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import caltaDex.BusinessApp.utills.Internet_Service;
import webservice.WebServiceStandIn;

/**
 * A signed-in user's delivery addresses (UserService through the web-service stand-in, data in
 * src/test/resources/addresses/data.json): add one, edit it, delete it; with an order in progress an
 * address beyond the location's delivery radius is refused; "use my location" fills the form from
 * the location the run sets (the geocoder stand-in knows the data's places).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppController.class)
public class UserAddressesTest {
    private WebServiceStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = WebServiceStandIn.start(new File("src/test/resources/addresses/data.json"));
        // What the Internet_Service the app starts on each activity does (Robolectric runs no started service).
        Internet_Service.update(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    static Intent styled(Class<?> screen) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        i.putExtra("UserId", "U1");
        i.putExtra("AppId", "1001");
        return i;
    }

    @Test
    public void addEditAndDeleteAnAddress() {
        UserAddresses list = Robolectric.buildActivity(UserAddresses.class, styled(UserAddresses.class)).setup().get();
        waitFor("empty list", () -> list.getListView().getAdapter() != null);

        list.findViewById(R.id.AddAddress).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(UserAddressEdit.class.getName(), next.getComponent().getClassName());
        UserAddressEdit add = Robolectric.buildActivity(UserAddressEdit.class, next).setup().get();
        ((RadioButton) add.findViewById(R.id.HomeRadiobtn)).setChecked(true);
        ((EditText) add.findViewById(R.id.addressLine1)).setText("500 Congress Ave");
        ((EditText) add.findViewById(R.id.addressZip)).setText("78701");
        ((EditText) add.findViewById(R.id.City)).setText("Austin");
        ((EditText) add.findViewById(R.id.State)).setText("Texas");
        ((EditText) add.findViewById(R.id.Country)).setText("United States");
        add.findViewById(R.id.SaveAddress).performClick();
        UserAddresses added = nextList(add);
        waitFor("one address", () -> added.mylist.size() == 1);
        assertEquals("500 Congress Ave", added.mylist.get(0).get("Line1"));
        assertEquals("Home", added.mylist.get(0).get("AddressType"));

        // Tapping the row opens it for editing; the change is saved to the same address.
        ListView lv = added.getListView();
        android.view.View row = lv.getAdapter().getView(0, null, lv);
        lv.performItemClick(row, 0, 0);
        UserAddressEdit edit = Robolectric.buildActivity(UserAddressEdit.class, shadowOf(added).getNextStartedActivity())
                .setup().get();
        EditText line1 = edit.findViewById(R.id.addressLine1);
        assertEquals("500 Congress Ave", line1.getText().toString());
        line1.setText("501 Congress Ave");
        edit.findViewById(R.id.SaveAddress).performClick();
        UserAddresses edited = nextList(edit);
        waitFor("the edited address", () -> edited.mylist.size() == 1);
        assertEquals("501 Congress Ave", edited.mylist.get(0).get("Line1"));
        assertEquals(added.mylist.get(0).get("AddressId"), edited.mylist.get(0).get("AddressId"));

        lv = edited.getListView();
        row = lv.getAdapter().getView(0, null, lv);
        row.findViewById(R.id.editAddressimage).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("address deleted", () -> edited.mylist.isEmpty());
        UserAddresses reopened = Robolectric.buildActivity(UserAddresses.class, styled(UserAddresses.class)).setup().get();
        waitFor("list read again", () -> reopened.getListView().getAdapter() != null);
        assertTrue(reopened.mylist.isEmpty());
    }

    @Test
    public void otherWithoutANameIsRefusedAfterAFailedHomeAttempt() {
        UserAddressEdit add = Robolectric.buildActivity(UserAddressEdit.class, styled(UserAddressEdit.class)).setup().get();
        ((RadioButton) add.findViewById(R.id.HomeRadiobtn)).setChecked(true);
        add.findViewById(R.id.SaveAddress).performClick();
        ((RadioButton) add.findViewById(R.id.OtherRadiobtn)).setChecked(true);
        fill(add, "500 Congress Ave", "78701", "Austin");
        add.findViewById(R.id.SaveAddress).performClick();
        // Nothing is saved under the type of the earlier attempt.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(add).peekNextStartedActivity());
        assertEquals("Please enter AddressType", String.valueOf(((EditText) add.findViewById(R.id.addressName)).getError()));
    }

    @Test
    public void saveIsEnabledAgainWhenTheServiceIsUnreachable() {
        UserAddressEdit add = Robolectric.buildActivity(UserAddressEdit.class, styled(UserAddressEdit.class)).setup().get();
        ((RadioButton) add.findViewById(R.id.HomeRadiobtn)).setChecked(true);
        fill(add, "500 Congress Ave", "78701", "Austin");
        standIn.close();
        add.findViewById(R.id.SaveAddress).performClick();
        assertTrue(!add.findViewById(R.id.SaveAddress).isEnabled());
        waitFor("Save enabled again", () -> add.findViewById(R.id.SaveAddress).isEnabled());
    }

    @Test
    public void aFontNameOutsideTheListKeepsTheDefaultFont() {
        UserAddresses list = Robolectric.buildActivity(UserAddresses.class, styled(UserAddresses.class)).setup().get();
        list.findViewById(R.id.AddAddress).performClick();
        UserAddressEdit add = Robolectric.buildActivity(UserAddressEdit.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
        ((RadioButton) add.findViewById(R.id.HomeRadiobtn)).setChecked(true);
        fill(add, "500 Congress Ave", "78701", "Austin");
        add.findViewById(R.id.SaveAddress).performClick();
        // The app's font is one the list doesn't name.
        RuntimeEnvironment.getApplication().getSharedPreferences("Homesettings", Context.MODE_PRIVATE)
                .edit().putString("FontStyle", "Helvetica").commit();
        UserAddresses added = nextList(add);
        waitFor("one address", () -> added.mylist.size() == 1);
        ListView lv = added.getListView();
        android.view.View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("500 Congress Ave", ((TextView) row.findViewById(R.id.AddresLine1)).getText().toString());
    }

    @Test
    public void aHeaderFontNameOutsideTheListStillOpensTheList() {
        // A shown title in a font the list doesn't name.
        RuntimeEnvironment.getApplication().getSharedPreferences("Homesettings", Context.MODE_PRIVATE)
                .edit().putString("ShowTitle", "true").putString("HeaderFontStyle", "Helvetica").commit();
        UserAddresses list = Robolectric.buildActivity(UserAddresses.class, styled(UserAddresses.class)).setup().get();
        waitFor("the list", () -> list.getListView().getAdapter() != null);
    }

    @Test
    public void anAddressBeyondTheDeliveryRadiusIsRefused() {
        Intent ordering = styled(UserAddresses.class);
        ordering.putExtra("ORDER", "Order");
        ordering.putExtra("LocationId", "L1");
        ordering.putExtra("OrderType", "Delivery");
        UserAddresses list = Robolectric.buildActivity(UserAddresses.class, ordering).setup().get();
        list.findViewById(R.id.AddAddress).performClick();
        UserAddressEdit edit = Robolectric.buildActivity(UserAddressEdit.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
        TextView deliver = edit.findViewById(R.id.SaveAddress);
        assertEquals("Deliver Here ", deliver.getText().toString());

        fill(edit, "1500 Marilla St", "75201", "Dallas");
        deliver.performClick();
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Restaurant"));
        assertEquals("Restaurant doesn't deliver to the address provided. It delivers with in 5 miles only",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(deliver.isEnabled());

        fill(edit, "500 Congress Ave", "78701", "Austin");
        deliver.performClick();
        waitFor("the order screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderView.class.getName(), order.getComponent().getClassName());
        assertEquals("500 Congress Ave", order.getStringExtra("Line1"));
    }

    @Test
    public void myLocationFillsTheForm() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager slm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        slm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        UserAddressEdit edit = Robolectric.buildActivity(UserAddressEdit.class, styled(UserAddressEdit.class)).setup().get();

        edit.findViewById(R.id.nearbysearch).performClick();
        // The permission is granted already, so Dexter reports it without its own screen.
        waitFor("location updates", () -> edit.requestingLocationUpdates);

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2690);
        here.setLongitude(-97.7420);
        here.setTime(System.currentTimeMillis());
        slm.simulateLocation(here);
        waitFor("the address of the location", () -> edit.line1Edit.getText().length() > 0);
        assertEquals("500, Congress Ave", edit.line1Edit.getText().toString());
        assertEquals("Austin", edit.cityEdit.getText().toString());
        assertEquals("78701", edit.zipEdit.getText().toString());
        assertEquals(30.2690, edit.currentLocation.getLatitude(), 1e-9);
    }

    @Test
    public void aPickedStateFetchesCitiesByItsOwnId() {
        Intent i = styled(UserAdressForDelivery.class);
        i.putExtra("TabColor", "");
        UserAdressForDelivery form = Robolectric.buildActivity(UserAdressForDelivery.class, i).setup().get();
        Spinner states = form.findViewById(R.id.userState);
        waitFor("the states", () -> states.getCount() == 3 && !form.enabled);
        // Position 0 is "-Select State-"; Texas, the last, is position 2.
        states.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("44", form.tempIndex);
        assertEquals("Austin", form.city.getAdapter().getItem(0));
        // With the city service out of reach the pick is kept and the screen stays.
        standIn.close();
        states.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", form.tempIndex);
    }

    private static void fill(UserAddressEdit edit, String line1, String zip, String city) {
        ((EditText) edit.findViewById(R.id.addressLine1)).setText(line1);
        ((EditText) edit.findViewById(R.id.addressZip)).setText(zip);
        ((EditText) edit.findViewById(R.id.City)).setText(city);
        ((EditText) edit.findViewById(R.id.State)).setText("Texas");
        ((EditText) edit.findViewById(R.id.Country)).setText("United States");
    }

    /** The address list the form goes back to once the service has saved the address. */
    private static UserAddresses nextList(Activity form) {
        waitFor("back to the list", () -> {
            Intent i = shadowOf(form).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(UserAddresses.class.getName());
        });
        return Robolectric.buildActivity(UserAddresses.class, shadowOf(form).getNextStartedActivity()).setup().get();
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
