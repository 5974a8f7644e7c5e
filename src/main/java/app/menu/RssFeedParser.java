package app.menu;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that collects RSS items; text holds the character data of the element most recently
 * started, and each closing item tag commits currentItem.
 */
public class RssFeedParser extends DefaultHandler {
	public int itemCount = 0;
	public RssItem currentItem = new RssItem();
	public final List<RssItem> items = new ArrayList<RssItem>();
	public StringBuffer text = new StringBuffer();
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (localName.equalsIgnoreCase("title")) {
			currentItem.name = text.toString();
		} else if (localName.equalsIgnoreCase("description")) {

			currentItem.label = text.toString();

			String image = null, extractedImage = null;

			// When the description holds an img tag, its src value is stored in code and the whole
			// tag is removed from label.
			if (currentItem.label.contains("<img ")) {

				image = currentItem.label.substring(currentItem.label
						.indexOf("<img "));

				extractedImage = image.substring(0, image.indexOf(">") + 1);

				// Skips the five characters of src= plus the opening quote, so the value is
				// assumed to follow src= directly inside quotes.
				String imgSrc = image.substring(image.indexOf("src=") + 5);

				// Single quotes are tried first and double quotes only when none follow; with
				// neither, substring throws on -1.
				int endIndex = imgSrc.indexOf("'");

				if (endIndex == -1) {
					endIndex = imgSrc.indexOf("\"");
				}

				imgSrc = imgSrc.substring(0, endIndex);

				currentItem.code = imgSrc;
				currentItem.label = currentItem.label.replace(extractedImage, "");
			}

		} else if (localName.equalsIgnoreCase("pubDate")) {
			currentItem.alias = text.toString();
		} else if (localName.equalsIgnoreCase("encoded")) {
		} else if (localName.equalsIgnoreCase("item")) {

		} else if (localName.equalsIgnoreCase("link")) {
			try {
				currentItem.url = new URL(text.toString());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}

		// Runs after the field handling above, so an item is appended only once its own child
		// elements have been stored.
		if (localName.equalsIgnoreCase("item")) {
			items.add(currentItem);
			currentItem = new RssItem();
			itemCount += 1;
			// Stop parsing once 15 items have been read
			if (itemCount >= 15) {
				// Throwing aborts the parse, so the caller sees a SAXException after 15 items even
				// though items is complete.
				throw new SAXException();
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(new String(ch, start, length));
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Reset on every start tag, so a value collects only text after the last opening tag
		// before its close.
		text = new StringBuffer();
	}
	
	
}
