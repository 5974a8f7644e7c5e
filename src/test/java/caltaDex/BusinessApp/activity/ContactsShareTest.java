package caltaDex.BusinessApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import caltaDex.BusinessApp.UI.SoulWaffle.R;
import caltaDex.BusinessApp.utills.Internet_Service;
import webservice.WebServiceStandIn;

/** The contacts screen lists the device's contacts and shares the ticked ones through the points service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactsShareTest {

    /** The device's address book: two contacts with numbers, one without. */
    public static class DeviceContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the contacts list is matched by URI. Every other query is answered as the phone
            // lookup for one contact, whose id comes from the first selection argument.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                c.addRow(new Object[] {"1", "Zoe Park", "1"});
                c.addRow(new Object[] {"2", "Adam Lee", "1"});
                // HAS_PHONE_NUMBER is "0" here, and the list must show only two rows, so the
                // screen leaves this contact out.
                c.addRow(new Object[] {"3", "No Number", "0"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
            // A phone query with null or empty selection arguments throws here rather than
            // returning an empty cursor.
            if ("1".equals(args[0])) {
                // The numbers are formatted. The stored share must contain "5550100001", so "(555)
                // 010-0001" reaches the service as digits only.
                c.addRow(new Object[] {"(555) 010-0001"});
            } else if ("2".equals(args[0])) {
                c.addRow(new Object[] {"555-010-0002"});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private WebServiceStandIn standIn;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The data file is deleted when the JVM exits, so each run starts from its own copy.
        File data = File.createTempFile("contacts-data", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), "{}", StandardCharsets.UTF_8);
        standIn = WebServiceStandIn.start(data);
        app = RuntimeEnvironment.getApplication();
        // Registered under the contacts authority, so the screen's queries on the Contacts and
        // Phone URIs reach DeviceContacts.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        // Granted before the activity is built below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Internet_Service.update(app);
        // A signed-in user, whose profile has a phone number to share from.
        app.getSharedPreferences("Signindetails", 0).edit().putString("signinval", "Usertrue").commit();
        app.getSharedPreferences("SigninUserdetails", 0).edit().putString("UserId", "user-1").commit();
        app.getSharedPreferences("Rolename", 0).edit().putString("firstName", "Sam").putString("PhoneNo", "5550109999").commit();
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void listsDeviceContactsAndSharesTheTickedOne() throws Exception {
        Intent intent = new Intent(app, ContactsListActivity.class);
        ActivityController<ContactsListActivity> controller = Robolectric.buildActivity(ContactsListActivity.class, intent).setup();
        // Runs the main-thread work the screen posted while starting, before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ContactsListActivity activity = controller.get();

        ListView list = activity.findViewById(R.id.listView1);
        assertEquals(2, list.getAdapter().getCount());
        // The provider returns Zoe Park first, so the screen sorts by name.
        assertEquals("Adam Lee", activity.contacts.get(0).name);
        assertEquals("Zoe Park", activity.contacts.get(1).name);

        // After sorting, index 1 is Zoe Park. The item is ticked directly on the adapter, not
        // through its view.
        activity.contactsAdapter.items.get(1).selected = true;
        activity.findViewById(R.id.findSelected).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("Zoe Park", ((TextView) share.findViewById(R.id.To)).getText().toString().trim());
        ((RadioButton) share.findViewById(R.id.radiobtn2)).setChecked(true);
        // Looked up in the dialog's own tree, which also has a view with the id findSelected.
        share.findViewById(R.id.findSelected).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The private field docs is read by reflection, so renaming it in WebServiceStandIn makes
        // this throw NoSuchFieldException.
        Field f = WebServiceStandIn.class.getDeclaredField("docs");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        JsonObject stored = ((Map<String, JsonObject>) f.get(standIn)).get("userpointsservice/postxml");
        // The stored document is the failure message, so a failed run shows what was posted. A
        // missing document prints as "null" and fails too.
        assertTrue(String.valueOf(stored), String.valueOf(stored).contains("5550100001"));
        assertTrue(String.valueOf(stored), String.valueOf(stored).contains("user-1"));
    }
}
