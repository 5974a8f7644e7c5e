package xml;

import android.content.Context;
import android.media.MediaPlayer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the XML answers of the web services: parses a string into a DOM Document and gives the text
 * of an element's first descendant with a given tag ("" when there is none). The several method
 * names are the ones the screens call; each pair does the same.
 * It also holds the alert-sound player of the notifications (the shrunk code merged the two):
 * {@link #play(Context)} plays the bundled "tone", {@link #stop()} stops it when the notification
 * is swiped away.
 */
public class XmlParser {

    /** The alert-sound player; null until {@link #play(Context)} first runs. */
    public static MediaPlayer mediaPlayer;

    /** Plays the bundled notification tone once, on a fresh player. */
    public static void play(Context context) {
        // Any earlier sound is stopped and released first, so only one player exists at a time.
        stop();
        mediaPlayer = MediaPlayer.create(context, caltaDex.BusinessApp.UI.SoulWaffle.R.raw.tone);
        // MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
        // sounds.
        if (mediaPlayer != null) {
            // This plays once, and finishing does not free the player, because only stop()
            // releases it.
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        }
    }

    /** Stops and releases the alert sound, if one is playing. */
    public static void stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // release is needed even after stop, or the player's native resources stay held.
            mediaPlayer.release();
            // Cleared so that a second stop() does nothing.
            mediaPlayer = null;
        }
    }

    public XmlParser() {
    }

    /** The number is the shrunk code's class id; it changes nothing. */
    public XmlParser(int id) {
    }

    /** Parses XML text into a Document; null when the text is not XML. */
    public Document getDomElement(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Without namespace awareness, a prefixed tag must be looked up by its full name, such
            // as "ns:item".
            factory.setNamespaceAware(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Any parse error returns null instead of throwing, so callers have to check.
            return builder.parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Document parse(String xml) {
        return getDomElement(xml);
    }

    public Document parseDocument(String xml) {
        return getDomElement(xml);
    }

    public Document parseXml(String xml) {
        return getDomElement(xml);
    }

    /** The text of the first element named {@code tag} under {@code item}; "" when there is none. */
    public String getValue(Element item, String tag) {
        NodeList nodes = item.getElementsByTagName(tag);
        // item(0) is null when nothing matches, and getElementValue turns that into "".
        return getElementValue(nodes.item(0));
    }

    /** The text held directly by a node; "" for none. */
    public final String getElementValue(Node elem) {
        if (elem != null && elem.hasChildNodes()) {
            StringBuilder text = new StringBuilder();
            for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
                // Only text and CDATA children count, so text inside nested elements is left out.
                if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                    text.append(child.getNodeValue());
                }
            }
            return text.toString();
        }
        return "";
    }

    public String getElementValue(Element item, String tag) {
        return getValue(item, tag);
    }

    public String getTagValue(Element item, String tag) {
        return getValue(item, tag);
    }

    public String getElementText(Element item, String tag) {
        return getValue(item, tag);
    }

    public String getText(Element item, String tag) {
        return getValue(item, tag);
    }

    public String getChildText(Element item, String tag) {
        return getValue(item, tag);
    }

    public String cleanElement(Element item, String tag) {
        return getValue(item, tag);
    }

    /** GETs a URL on the calling thread and returns the answer's text; null when it fails. */
    public String readUrl(String url) {
        try {
            // The request runs on the calling thread, and Android refuses network use on the main
            // thread.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the server sends.
                return out.toString("UTF-8");
            } finally {
                // Any failure returns null, HTTP error codes included, because getInputStream
                // throws for them.
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String request(String url) {
        return readUrl(url);
    }
}
