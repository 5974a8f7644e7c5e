package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/**
 * The "Talk" page: the app's talks are listed from the talk service; the post button opens the
 * post screen, which refuses an empty comment and posts a written one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TalkTest extends InfoScreensTestBase {

    @Test
    public void listsTalksAndPostsAComment() throws Exception {
        Intent intent = pageIntent(TalkActivity.class, "Talk", "P-TALK");
        intent.putExtra("UserId", "U1");
        intent.putExtra("FirstName", "Ann");
        TalkActivity screen = Robolectric.buildActivity(TalkActivity.class, intent).setup().get();
        ListView list = screen.getListView();
        waitFor("the talk list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Best waffles in town", screen.menuItems.get(0).get("Comments"));

        screen.button1.performClick();
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(TalkPostActivity.class.getName(), post.getComponent().getClassName());
        TalkPostActivity postScreen = Robolectric.buildActivity(TalkPostActivity.class, post).setup().get();

        postScreen.findViewById(R.id.Post).performClick();
        assertEquals("Please Enter The Comment in Box", ShadowToast.getTextOfLatestToast());
        assertNull(storedDocument("TalkService/PostXml"));

        ((EditText) postScreen.findViewById(R.id.Commenttext)).setText("Love the pecan waffle");
        postScreen.findViewById(R.id.Post).performClick();
        assertEquals("Posted Successfully", ShadowToast.getTextOfLatestToast());
        JsonObject posted = storedDocument("TalkService/PostXml").getAsJsonArray("Records").get(0).getAsJsonObject();
        assertEquals("Love the pecan waffle", posted.get("Comments").getAsString());
        assertEquals("1001", posted.get("AppId").getAsString());
        assertTrue(shadowOf(postScreen).getNextStartedActivity().getComponent().getClassName().endsWith("CustomApp_Home"));
    }

    /** A post that gets no answer (the service can't be reached) is reported as failed, and the screen stays. */
    @Test
    public void postWithoutAnAnswerSaysSoAndStays() throws Exception {
        Intent intent = pageIntent(TalkPostActivity.class, "Talk", "P-TALK");
        intent.putExtra("UserId", "U1");
        TalkPostActivity postScreen = Robolectric.buildActivity(TalkPostActivity.class, intent).setup().get();
        standIn.close();
        ((EditText) postScreen.findViewById(R.id.Commenttext)).setText("Love the pecan waffle");
        postScreen.findViewById(R.id.Post).performClick();
        assertEquals("Posted UnSuccessfully", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(postScreen).getNextStartedActivity());
    }

    /** With no button opacity stored (no page styles), pressing Post shows the pressed look. */
    @Test
    public void postTakesAPressWithNoButtonOpacityStored() throws Exception {
        Intent intent = pageIntent(TalkPostActivity.class, "Talk", "P-TALK");
        intent.putExtra("UserId", "U1");
        TalkPostActivity postScreen = Robolectric.buildActivity(TalkPostActivity.class, intent).setup().get();
        View post = postScreen.findViewById(R.id.Post);
        Drawable before = post.getBackground();
        post.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNotSame(before, post.getBackground());
    }

    /** Tapping a talk opens it with its comments; a comment written there is posted and listed after them. */
    @Test
    public void opensATalksCommentsAndPostsOne() throws Exception {
        Intent intent = pageIntent(TalkActivity.class, "Talk", "P-TALK");
        intent.putExtra("UserId", "U1");
        intent.putExtra("FirstName", "Ann");
        TalkActivity screen = Robolectric.buildActivity(TalkActivity.class, intent).setup().get();
        ListView list = screen.getListView();
        waitFor("the talk list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(TalkDetailsComment.class.getName(), open.getComponent().getClassName());
        TalkDetailsComment details = Robolectric.buildActivity(TalkDetailsComment.class, open).setup().get();
        assertEquals("Best waffles in town", ((TextView) details.findViewById(R.id.UserComment)).getText().toString());
        assertEquals(1, details.comments.size());
        assertEquals("The pecan one is the best", details.comments.get(0).get("Comments"));

        ((EditText) details.findViewById(R.id.commentercomment)).setText("Try it with honey");
        details.findViewById(R.id.done).performClick();
        JsonObject posted = storedDocument("TalkService/PostXml").getAsJsonArray("Comments").get(0).getAsJsonObject();
        assertEquals("T1", posted.get("TalkId").getAsString());
        assertEquals("U1", posted.get("UserId").getAsString());
        assertEquals(2, details.getListView().getAdapter().getCount());
        assertEquals("Try it with honey", details.comments.get(1).get("Comments"));
    }
}
