/*
 * Collects static helpers: fetching an RSS feed into JSON objects, choosing a mode index by
 * costing text characters, updating shadow drawables, animation timing, key building, file
 * hashing, retrying work with a cleared Binder identity, and converting config nodes or plain Java
 * values into ConfigValue trees. The only shared state is the display density that dpToPx caches.
 * findLineBreak relies on findMinimum and the character-class predicates. toConfigValue and
 * wrapValue recurse into child values.
 */
package app.alerts;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.view.ViewParent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import app.locale.StringConcat;
import app.menu.RssFeedParser;
import app.menu.RssItem;
import collections.CollectionCapacity;
import collections.CollectionsUtil;
import app.alerts.EmptyCollections;
import elevation.OverflowInfo;
import render.Renderer;
import shapes.PrimaryRenderer;
import shapes.SecondaryRenderer;
import shapes.ShadowDrawable;
import shapes.ShadowDrawable.ShadowState;
import xml.XmlParser;
import text.HtmlAppender;
import viewcompat.ViewCompat;
import viewcompat.ViewMetadata;

public class MiscUtils {
    /**
     * Cached on the first dpToPx call; 0 means not yet read.
     */
    public static float density;

    /**
     * Fills item with three keys: text from name, label and alias, with the alias inside a SMALL
     * tag; imageLink from code; and fullarticlelink from url. A null url throws, because toString
     * is called on it.
     */
    public static void putArticleJson(RssItem entry, JSONObject item) throws JSONException {
        String name = entry.name;

        final String label = entry.label;
        final String time = entry.alias;
        final String imageLink = entry.code;
        final String fullArticleLink = entry.url.toString();

        final String str = ""
                + name
                + ""
                + label
                + "" + "<SMALL>"
                + ""
                + time
                + ""
                + "</SMALL>";

        // Html.fromHtml returns a Spanned, so that object is stored rather than the markup string.
        item.put("text", Html.fromHtml(str));
        item.put("imageLink", imageLink);
        item.put("fullarticlelink", fullArticleLink);
    }

    /**
     * Codes other than 0 and 1 fall back to the primary renderer.
     */
    public static Renderer createRenderer(int type) {
        switch (type) {
            case 0:
                return new PrimaryRenderer();
            case 1:
                return new SecondaryRenderer();
            default:
                return new PrimaryRenderer();
        }
    }

    /**
     * Parses the feed at url with SAX into RssFeedParser, then turns each collected item into a
     * JSONObject. Network, parse and setup errors are printed and swallowed, so the result holds
     * whatever items the parser gathered before the failure, possibly none. A JSON error on one
     * item still adds that partly filled object.
     */
    public static List<JSONObject> fetchArticles(String url) {
        RssFeedParser rssParser = new RssFeedParser();
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // RssFeedParser matches elements by localName, which SAX fills only for a namespace-aware parser.
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            XMLReader xmlreader = sp.getXMLReader();
            URL sourceUrl = new URL(url);
            xmlreader.setContentHandler(rssParser);
            // External entities resolve to empty content instead of being loaded.
            xmlreader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            InputSource is = new InputSource(sourceUrl.openStream());
            xmlreader.parse(is);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        List<RssItem> urlEntries = rssParser.items;
        final List<JSONObject> data = new ArrayList<>();
        for (RssItem entry : urlEntries) {
            final JSONObject item = new JSONObject();
            try {
                putArticleJson(entry, item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            data.add(item);
        }
        return data;
    }

    /**
     * Linear interpolation: t of 0 gives a and t of 1 gives b, so a 2, b 6 and t 0.25 give 3; t
     * outside 0 to 1 extrapolates.
     */
    public static float lerp(float a, float b, float t) {
        return t * b + (1.0f - t) * a;
    }

    /**
     * The density from the first context is cached for all later calls. The product is truncated,
     * so 10 dp at density 1.5 gives 15 and 1 dp at 1.5 gives 1.
     */
    public static int dpToPx(float dp, Context context) {
        if (MiscUtils.density == 0.0f) {
            MiscUtils.density = context.getResources().getDisplayMetrics().density;
        }
        return (int) (dp * MiscUtils.density);
    }

    /**
     * Euclidean distance between the two points; Math.hypot avoids overflow in the intermediate
     * squares.
     */
    public static float distance(float x_1, float y_1, float x_2, float y_2) {
        float x_d = x_2 - x_1;
        float y_d = y_2 - y_1;
        return (float) Math.hypot(x_d, y_d);
    }

    /**
     * Scans text from offset fontHeight, charges each character a fractional cost in six modes,
     * and returns the index of the chosen mode, 0 to 5. Costs are compared only after findMinimum
     * rounds them up. If fontHeight is already at or past the end, line is returned unchanged.
     * Otherwise line must be 0 to 5, because it indexes the six-entry cost array.
     */
    public static int findLineBreak(CharSequence text, int fontHeight, int line) {
        if (fontHeight >= text.length()) {
            return line;
        }
        float[] spaceRemainingOffenders;
        // Starting from mode 0, modes 1 to 4 begin one unit above it and mode 5 a further quarter
        // above. Starting elsewhere, every mode begins one unit higher than that, and the starting
        // mode is reset to 0.
        if (line == 0) {
            spaceRemainingOffenders = new float[]{0, 1, 1, 1, 1, 1.25f};
        } else {
            spaceRemainingOffenders = new float[]{2 - 1, 2, 2, 2, 2, 2.25f};
            spaceRemainingOffenders[line] = 0;
        }
        int numCharsHit = 0;

        while (true) {
            // At the end of the text the decision is final. Mode 0 wins any tie for the lowest
            // rounded cost. A sole cheapest mode among 5, 4, 2 and 3 is taken, in that order.
            // Anything else gives 1.
            if (fontHeight + numCharsHit == text.length()) {
                byte[] wouldBreak = new byte[6];
                int[] spaceRemainingOffenders1 = new int[6];
                int minSpaceRemaining = findMinimum(spaceRemainingOffenders, spaceRemainingOffenders1, Integer.MAX_VALUE, wouldBreak);
                int totalOver = 0;
                for (byte anWouldBreak : wouldBreak) {
                    totalOver += anWouldBreak;
                }
                if (spaceRemainingOffenders1[0] == minSpaceRemaining) {
                    return 0;
                }
                if (totalOver == 1 && wouldBreak[5] > 0) {
                    return 5;
                }
                if (totalOver == 1 && wouldBreak[4] > 0) {
                    return 4;
                }
                if (totalOver == 1 && wouldBreak[2] > 0) {
                    return 2;
                }
                if (totalOver == 1 && wouldBreak[3] > 0) {
                    return 3;
                }
                return 1;
            }

            char ch = text.charAt(fontHeight + numCharsHit);
            numCharsHit += 1;

            /* Mode 0: digits cost half, anything else rounds up first. */
            if (isDigit(ch)) {
                // Two digits cost one unit together: from 0, one digit gives 0.5 and the next 1.0.
                // A letter after a single digit first rounds 0.5 up to 1 and then adds 1, giving
                // 2.
                spaceRemainingOffenders[0] += 1.0f/2.0f;
            } else if (isHighLatin1(ch)) {
                spaceRemainingOffenders[0] = (float)Math.ceil(spaceRemainingOffenders[0]);
                spaceRemainingOffenders[0] += 2;
            } else {
                spaceRemainingOffenders[0] = (float)Math.ceil(spaceRemainingOffenders[0]);
                spaceRemainingOffenders[0] += 1;
            }

            /* Mode 1: space, digits and upper case are cheapest. */
            if ((ch == ' ') || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z')) {
                spaceRemainingOffenders[1] += 2.0f/3.0f;
            } else if (isHighLatin1(ch)) {
                spaceRemainingOffenders[1] += 2.0f + 2.0f/3.0f;
            } else {
                spaceRemainingOffenders[1] += 1.0f + 1.0f/3.0f;
            }

            /* Mode 2: space, digits and lower case are cheapest. */
            if ((ch == ' ') || (ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'z')) {
                spaceRemainingOffenders[2] += 2.0f/3.0f;
            } else if (isHighLatin1(ch)) {
                spaceRemainingOffenders[2] += 2.0f + 2.0f/3.0f;
            } else {
                spaceRemainingOffenders[2] += 1.0f + 1.0f/3.0f;
            }

            /* Mode 3: only the safe characters are cheap. */
            if (isSafeChar(ch)) {
                spaceRemainingOffenders[3] += 2.0f/3.0f;
            } else if (isHighLatin1(ch)) {
                spaceRemainingOffenders[3] += 4.0f + 1.0f/3.0f;
            } else {
                spaceRemainingOffenders[3] += 3.0f + 1.0f/3.0f;
            }

            /* Mode 4: characters from ' ' to '^' cost three quarters. */
            if (ch >= ' ' && ch <= '^') {
                spaceRemainingOffenders[4] += 3.0f/4.0f;
            } else if (isHighLatin1(ch)) {
                spaceRemainingOffenders[4] += 2.0f + 2.0f + 1.0f/4.0f;
            } else {
                // The cheap range ' ' to '^' spans 0x20 to 0x5E, so lower-case letters fall into
                // this dearer branch.
                spaceRemainingOffenders[4] += 3.0f + 1.0f/4.0f;
            }

            /* Mode 5: every character costs one. */
            spaceRemainingOffenders[5] += 1;

            // Decisions start only once at least four characters have been costed, unless the text
            // ends first.
            if (numCharsHit >= 4) {
                int[] minRemaining = new int[6];
                byte[] wouldBreakMore = new byte[6];
                findMinimum(spaceRemainingOffenders, minRemaining, Integer.MAX_VALUE, wouldBreakMore);
                int totalOver = 0;
                for (byte anWouldBreakMore : wouldBreakMore) {
                    totalOver += anWouldBreakMore;
                }

                // Mode 0 is chosen only when its rounded cost is strictly below all five others.
                if (minRemaining[0] < minRemaining[5] && minRemaining[0] < minRemaining[1] && minRemaining[0] < minRemaining[2] && minRemaining[0] < minRemaining[3] && minRemaining[0] < minRemaining[4]) {
                    return 0;
                }

                // Otherwise mode 5 is returned when it is strictly cheaper than mode 0, or when
                // none of modes 1 to 4 shares the lowest rounded cost.
                if (minRemaining[5] >= minRemaining[0] && (wouldBreakMore[1] + wouldBreakMore[2] + wouldBreakMore[3] + wouldBreakMore[4] != 0)) {
                    if (totalOver == 1 && wouldBreakMore[4] > 0) {
                        return 4;
                    }

                    if (totalOver == 1 && wouldBreakMore[2] > 0) {
                        return 2;
                    }

                    if (totalOver == 1 && wouldBreakMore[3] > 0) {
                        return 3;
                    }
                    // Mode 1 needs a lead of more than one unit over modes 0, 5, 4 and 2. Against
                    // mode 3 it wins outright when cheaper and goes to a look-ahead on a tie. If
                    // mode 3 is cheaper, scanning continues.
                    if (minRemaining[1] + 1 < minRemaining[0] &&
                        minRemaining[1] + 1 < minRemaining[5] &&
                        minRemaining[1] + 1 < minRemaining[4] &&
                        minRemaining[1] + 1 < minRemaining[2]) {
                        if (minRemaining[1] < minRemaining[3]) {
                            return 1;
                        }
                        // The look-ahead starts at fontHeight + numCharsHit + 1, one past the next
                        // unread character.
                        if (minRemaining[1] == minRemaining[3]) {
                            // On a tie, look ahead for a break character within the safe run.
                            for (int ii = fontHeight + numCharsHit + 1; ii < text.length(); ii++) {
                                char next = text.charAt(ii);
                                if (isBreakChar(next)) {
                                    return 3;
                                }
                                if (!isSafeChar(next)) {
                                    break;
                                }
                            }
                            // Reaching the end of the text, or a character outside isSafeChar,
                            // without meeting a break character keeps mode 1.
                            return 1;
                        }
                    }
                    // No decision yet, so the next character is read.
                    continue;
                }
                return 5;
            }
        }
    }

    /**
     * Rounds each of the six costs up into b, returns the lowest, and marks in c every mode tied
     * at that lowest value. A new lower value clears earlier marks. For example, costs 1.2, 2, 2,
     * 3, 1, 5 round to 2, 2, 2, 3, 1, 5, leave only c[4] set and return 1. A value equal to the
     * starting minimum is marked too. All three arrays need at least six entries.
     */
    public static int findMinimum(float[] a, int[] b, int minimum, byte[] c) {
        Arrays.fill(c, (byte)0);
        for (int i = 0; i < 6; ++i) {
            b[i] = (int)Math.ceil(a[i]);
            int distance = b[i];
            if (minimum > distance) {
                Arrays.fill(c, (byte)0);
                minimum = distance;
            }
            if (minimum == distance) {
                c[i] += 1;
            }
        }
        return minimum;
    }

    /**
     * Pads the code to four hex digits, so 'é' gives 00e9, and then throws in every case. A char
     * never needs more than four hex digits, so the padding substring stays in range.
     */
    public static void throwIllegalCharacter(char ch) {
        String hexStr = Integer.toHexString(ch);
        String pad = "0000".substring(0, 4 - hexStr.length()) + hexStr;
        throw new IllegalArgumentException("Illegal character: " + ch + "" + pad + ")");
    }

    public static boolean isDigit(char x) {
        return (x >= '0' && x <= '9');
    }

    public static boolean isHighLatin1(char x) {
        return (x >= 0x80 && x <= 0xFF);
    }

    /**
     * Break characters, space, digits and upper-case ASCII letters count as safe; lower-case
     * letters do not.
     */
    public static boolean isSafeChar(char x) {
        return isBreakChar(x) || (x == ' ') || (x >= '0' && x <= '9') || (x >= 'A' && x <= 'Z');
    }

    public static boolean isBreakChar(char x) {
        return (x == '\r' || x == '*' || x == '>');
    }

    /**
     * Only a ShadowDrawable background is changed, and it is refreshed only when the opacity
     * actually differs. Any other background is left alone.
     */
    public static void setOpacity(View v, float opacity) {
        Drawable back = v.getBackground();
        if (back instanceof ShadowDrawable) {
            ShadowDrawable shadow = (ShadowDrawable) back;
            ShadowState state = shadow.state;
            if (state.opacity != opacity) {
                state.opacity = opacity;
                shadow.refresh();
            }
        }
    }

    public static XmlParser createShadowParams() {
        return new XmlParser(0);
    }

    /**
     * Sums the offsets of each View ancestor, stopping at the first parent that is not a View, and
     * stores the total on the drawable, refreshing only when it changed. Nothing happens unless
     * the state has overflow info with enabled set.
     */
    public static void updateScrollOffset(View v, ShadowDrawable back) {
        final OverflowInfo overflow = back.state.overflow;
        if (overflow != null && overflow.enabled) {
            float offset = 0;
            for (ViewParent child = v.getParent();
                 child instanceof View;
                 child = child.getParent()) {
                WeakHashMap<View, ViewMetadata> animators = ViewCompat.propertyAnimators;
                offset += ViewCompat.ViewOffsetHelper.getOffset((View) child);
            }
            if (back.state.offset != offset) {
                back.state.offset = offset;
                back.refresh();
            }
        }
    }

    /**
     * Prepends a no-op animator that lasts as long as the longest start delay plus duration, so
     * the set runs at least that long. Animators with delay 100 and duration 200, and with
     * duration 250, give a 300 filler. The list is modified, so it must be mutable. An empty list
     * gets a filler of length 0.
     */
    public static void playTogetherWithDelay(AnimatorSet set, List<Animator> animatorList) {
        long totalDuration = 0;
        int numAnimations = animatorList.size();
        for (int i = 0; i < numAnimations; i++) {
            Animator animator = animatorList.get(i);
            long duration = animator.getStartDelay() + animator.getDuration();
            totalDuration = Math.max(totalDuration, duration);
        }
        Animator delay = ValueAnimator.ofInt(0, 0);
        delay.setDuration(totalDuration);
        animatorList.add(0, delay);
        set.playTogether(animatorList);
    }

    /**
     * Joins the names as packageName:flagName, sizing the builder for both plus the colon. A null
     * packageName throws because its length is read.
     */
    public static String buildKey(String packageName, String flagName) {
        return StringConcat.appendAll(new StringBuilder(packageName.length() + 1 + String.valueOf(flagName).length()), packageName, ":", flagName);
    }

    /**
     * No arguments give the shared empty set and one gives an immutable singleton. More are copied
     * into a LinkedHashSet, which iterates in insertion order and holds each equal element once.
     */
    @SuppressWarnings("unchecked")
    public static final <T> Set<T> setOf(T... elements) {
        Set<T> set;
        if (elements.length > 0) {
            switch (elements.length) {
                case 0:
                    set = (Set<T>) EmptyCollections.INSTANCE;
                    break;
                case 1:
                    set = MiscUtils.singleton(elements[0]);
                    break;
                default:
                    set = new LinkedHashSet<>(CollectionCapacity.capacityFor(elements.length));
                    CollectionsUtil.copyInto(elements, set);
            }
        } else {
            set = (Set<T>) EmptyCollections.INSTANCE;
        }
        return set;
    }

    @SuppressWarnings("unchecked")
    public static final <T> Set<T> singleton(T t) {
        Set<T> set = Collections.singleton(t);
        Renderer.checkNotNull(set, "java.util.Collections.singleton(element)");
        return set;
    }

    /**
     * message must be a String or null; any other type fails the cast with ClassCastException
     * before the null check runs.
     */
    public static <T> T requireNonNullWithMessage(T obj, Object message) {
        Objects.requireNonNull(obj, (String) message);
        return obj;
    }

    /**
     * Runs the task once under the current Binder calling identity. Only if that run throws
     * SecurityException does it clear the identity and run the task again, restoring the identity
     * in finally even if the retry throws. Any other exception from the first run propagates.
     */
    public static <V> V runWithoutCallingIdentity(IdentityTask<V> runnable) {
        V v;
        try {
            v = runnable.call();
        } catch (SecurityException exception) {
            final long id = Binder.clearCallingIdentity();
            try {
                v = runnable.call();
                return v;
            } finally {
                Binder.restoreCallingIdentity(id);
            }
        }
        return v;
    }

    /**
     * Produces packageName:user:tag; the capacity covers the three parts and two colons.
     */
    public static String buildKey3(String packageName, String user, String tag) {
        StringBuilder builder = new StringBuilder(packageName.length() + 2 + String.valueOf(user).length() + String.valueOf(tag).length());
        HtmlAppender.appendAll(builder, packageName, ":", user, ":");
        return builder.append(tag).toString();
    }

    /**
     * Streams each file, in list order, through one SHA-256 digest with an 8192-byte buffer. The
     * result therefore depends on the contents and on file order, but not on file names. It is
     * Base64-encoded URL-safe with no padding or line breaks. A read failure closes the current
     * stream and rethrows.
     */
    public static String digestFiles(List<File> files) throws IOException, NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance("SHA256");
        final byte[] buf = new byte[8192];
        for (final File file : files) {
            final InputStream is = new FileInputStream(file);
            try {
                int count;
                do {
                    count = is.read(buf);
                    // read can return 0; only positive counts are fed to the digest, and -1 ends
                    // the loop.
                    if (count > 0) {
                        digest.update(buf, 0, count);
                    }
                } while (count != -1);
            } catch (Throwable e) {
                try {
                    is.close();
                } catch (Throwable ignored) {
                }
                throw e;
            }
            is.close();
        }
        return Base64.encodeToString(digest.digest(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Maps a node by its type code minus one: type 2 gives a string, 3 a number, 4 a boolean and 5
     * an object whose children are converted recursively in order. Any other type throws. A null
     * node, including a null child, gives ConfigValue.MISSING.
     */
    public static ConfigValue toConfigValue(final ConfigNode node) {
        if (node == null) {
            return ConfigValue.MISSING;
        }
        switch(node.getType() - 1) {
            case 1:
                // A node without a string becomes the shared NO_STRING value, while missing
                // numbers and booleans become new values holding null.
                if (node.hasString()) {
                    return new ConfigString(node.getString());
                } else {
                    return ConfigValue.NO_STRING;
                }
            case 2:
                if (node.hasNumber()) {
                    return new ConfigNumber(node.getNumber());
                } else {
                    return new ConfigNumber(null);
                }
            case 3:
                if (node.hasBoolean()) {
                    return new ConfigBoolean(node.getBoolean());
                } else {
                    return new ConfigBoolean(null);
                }
            case 4:
                final List<ConfigNode> children = node.getChildren();
                final ArrayList<ConfigValue> values = new ArrayList<ConfigValue>();
                for (final ConfigNode child : children) {
                    values.add(toConfigValue(child));
                }
                final String name = node.getName();
                return new ConfigObject(name, values);
            default:
                throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
        }
    }

    /**
     * Converts null to NULL_VALUE and handles String and Boolean directly. Double, Long and
     * Integer all become double-valued numbers. Maps and lists are converted recursively. Any
     * other type, such as Float or Short, throws IllegalArgumentException.
     */
    public static ConfigValue wrapValue(final Object value) {
        if (value == null) {
            return ConfigValue.NULL_VALUE;
        }
        if (value instanceof String) {
            return new ConfigString((String)value);
        }
        if (value instanceof Double) {
            return new ConfigNumber((double)value);
        }
        if (value instanceof Long) {
            return new ConfigNumber((double)(long)value);
        }
        if (value instanceof Integer) {
            return new ConfigNumber((double)(int)value);
        }
        if (value instanceof Boolean) {
            return new ConfigBoolean((boolean)value);
        }
        if (value instanceof Map) {
            final ConfigMap configMap = new ConfigMap();
            final Map<?, ?> map = (Map<?, ?>)value;
            for (final Object key : map.keySet()) {
                final Object value2 = map.get(key);
                final ConfigValue wrapValue = wrapValue(value2);
                // Entries with a null key are dropped after their value is converted; other keys
                // become strings through toString.
                if (key != null) {
                    String string;
                    if (key instanceof String) {
                        string = (String)key;
                    }
                    else {
                        string = key.toString();
                    }
                    configMap.put(string, wrapValue);
                }
            }
            return configMap;
        }
        if (value instanceof List) {
            final ConfigArray configArray = new ConfigArray();
            final Iterator<Object> iterator3 = ((List)value).iterator();
            while (iterator3.hasNext()) {
                final Object next = iterator3.next();
                final ConfigValue wrapValue2 = wrapValue(next);
                // Each element is inserted at the current length, so the array keeps list order.
                configArray.insert(configArray.length(), wrapValue2);
            }
            return configArray;
        }
        throw new IllegalArgumentException("Invalid value type");
    }
}
