package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.menu.FullScreenImageAdapter;

/**
 * The "Images" page shows the app's gallery from the upload service; tapping a picture opens the
 * full-screen viewer on that picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GalleryTest extends InfoScreensTestBase {

    @Test
    public void showsTheAppsImagesAndOpensOneFullScreen() {
        ImageActivity screen = Robolectric.buildActivity(ImageActivity.class,
                pageIntent(ImageActivity.class, "Gallery", "P-IMAGES")).setup().get();
        waitFor("the gallery", () -> screen.imagesRecycler != null && screen.imagesRecycler.getAdapter() != null
                && screen.imagesRecycler.getAdapter().getItemCount() > 0);
        // Two pictures in the fixture; the first URL keeps its %20 encoding as served.
        assertEquals(2, screen.imagesRecycler.getAdapter().getItemCount());
        assertEquals("https://img.example/pecan%20waffle.jpg", screen.imageItems.get(0).get("FilePath"));

        // Measured and laid out at screen size so the recycler creates child views; without a
        // layout getChildAt returns null.
        screen.imagesRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.imagesRecycler.layout(0, 0, 1080, 1920);
        // Child 1 is the second picture.
        screen.imagesRecycler.getChildAt(1).findViewById(R.id.grid_image).performClick();

        Intent full = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), full.getComponent().getClassName());
        FullScreenViewActivity viewer = Robolectric.buildActivity(FullScreenViewActivity.class, full).setup().get();
        ViewPager pager = viewer.findViewById(R.id.pager);
        // The viewer opens on the tapped picture's index, 1, not the first one.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("https://img.example/berry.jpg", ((FullScreenImageAdapter) pager.getAdapter()).pathAt(1));
    }
}
