package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The "Videos" page lists the company's videos from the upload service and plays the tapped one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideosTest extends InfoScreensTestBase {

    @Test
    public void listsTheCompanysVideosAndPlaysOne() {
        // As the page list opens it, with the company id.
        Intent intent = pageIntent(VideoActivity.class, "Videos", "P-VIDEOS");
        intent.putExtra("KEY_COMPANYID", "C1001");
        VideoActivity screen = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        ListView list = screen.getListView();
        // The count is read with no waiting, so the video list must be loaded by the time setup
        // returns.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Making waffles", ((TextView) row.findViewById(R.id.txtViewDescription)).getText().toString());

        // Calling the listener directly needs no laid-out row, unlike performItemClick.
        list.getOnItemClickListener().onItemClick(list, row, 0, 0);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(URLVideoActivity.class.getName(), play.getComponent().getClassName());
        URLVideoActivity player = Robolectric.buildActivity(URLVideoActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        // The player gets the tapped video's address as its path.
        assertEquals("https://video.example/waffles.mp4", shadowOf(video).getVideoPath());
        // START shows that playback was started, not only that the path was set.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
