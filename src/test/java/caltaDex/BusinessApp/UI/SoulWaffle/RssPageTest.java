package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The "RSSFeed" page lists the articles of the page's feed; tapping one opens its link in the web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RssPageTest extends InfoScreensTestBase {

    @Test
    public void listsTheFeedsArticlesAndOpensOne() throws Exception {
        File feed = File.createTempFile("feed", ".xml");
        feed.deleteOnExit();
        Files.writeString(feed.toPath(), "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>News</title>"
                + "<item><title>Holiday hours</title><description>Open 8 to 3</description>"
                + "<pubDate>Mon, 14 Dec 2026 09:00:00 GMT</pubDate><link>https://news.example/holiday</link></item>"
                + "</channel></rss>", StandardCharsets.UTF_8);
        Intent intent = pageIntent(RssActivity.class, "News", "P-NEWS");
        intent.putExtra("PAGECONTENT", feed.toURI().toString());
        RssActivity screen = Robolectric.buildActivity(RssActivity.class, intent).setup().get();

        ListView list = screen.getListView();
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.job_text)).getText().toString().startsWith("Holiday hours"));

        list.getOnItemClickListener().onItemClick(list, row, 0, 0);
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(RSSwebView.class.getName(), article.getComponent().getClassName());
        assertEquals("https://news.example/holiday", article.getStringExtra("URL"));
    }

    @Test
    public void anArticleWhoseImageCannotBeLoadedKeepsItsTitleAndLink() throws Exception {
        File feed = File.createTempFile("feed", ".xml");
        feed.deleteOnExit();
        Files.writeString(feed.toPath(), "<rss><channel><item><title>Holiday hours</title>"
                + "<description>&lt;img src=\"/img/holiday.jpg\"&gt;Open 8 to 3</description>"
                + "<link>https://news.example/holiday</link></item></channel></rss>", StandardCharsets.UTF_8);
        Intent intent = pageIntent(RssActivity.class, "News", "P-NEWS");
        intent.putExtra("PAGECONTENT", feed.toURI().toString());
        ListView list = Robolectric.buildActivity(RssActivity.class, intent).setup().get().getListView();

        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.job_text)).getText().toString().startsWith("Holiday hours"));
        assertEquals("https://news.example/holiday", ((TextView) row.findViewById(R.id.url)).getText().toString());
    }
}
