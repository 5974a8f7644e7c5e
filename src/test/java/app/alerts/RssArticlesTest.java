package app.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The RSS page's articles: each feed item becomes its title, text and date, picture and link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RssArticlesTest {

    @Test
    public void feedItemsBecomeArticles() throws Exception {
        // A local file URI keeps the test off the network while fetchArticles still gets a URL
        // string.
        File feed = File.createTempFile("feed", ".xml");
        feed.deleteOnExit();
        // The picture's link sits escaped inside description, so the test covers pulling an img
        // tag out of the text.
        Files.writeString(feed.toPath(), "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>News</title>"
                + "<item><title>Taco Tuesday</title>"
                + "<description>&lt;img src=\"https://img.example/taco.png\"&gt;Two for one all day</description>"
                + "<pubDate>Tue, 15 Dec 2026 10:00:00 GMT</pubDate>"
                + "<link>https://news.example/taco-tuesday</link></item></channel></rss>", StandardCharsets.UTF_8);

        List<JSONObject> articles = MiscUtils.fetchArticles(feed.toURI().toString());

        assertEquals(1, articles.size());
        JSONObject article = articles.get(0);
        String text = article.get("text").toString();
        // Title, description text and date all land in the one "text" field.
        assertTrue(text, text.contains("Taco Tuesday") && text.contains("Two for one all day")
                && text.contains("Tue, 15 Dec 2026 10:00:00 GMT"));
        // The src of the img inside the description becomes imageLink.
        assertEquals("https://img.example/taco.png", article.getString("imageLink"));
        assertEquals("https://news.example/taco-tuesday", article.getString("fullarticlelink"));
    }
}
