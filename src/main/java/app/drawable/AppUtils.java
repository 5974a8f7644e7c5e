package app.drawable;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.TypedValue;

import validation.ValidationUtils;

import provider.ValueProvider;

import io.card.payment.CardType;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.alerts.ConfigArray;
import app.alerts.ConfigNumber;
import app.alerts.ConfigString;
import app.alerts.ConfigValue;
import app.alerts.JsError;
import app.alerts.JsFunction;
import app.alerts.ValueStore;

import script.JsInterpreter;

import resources.ResourceUtils;

import app.locale.ConfigHolder;

import grid.ByteGrid;

import client.ImageCache;
import com.google.android.play.core.appupdate.AppUpdateManager;
import client.SingletonHolder;

import holder.ClientHolder;

/**
 * Only static members, so callers never need an instance.
 */
public class AppUtils {

    public static ConfigHolder configHolder;

    /**
     * Looks up the string resource named google_app_id in the given package; a null or empty
     * packageName falls back to ResourceUtils.getDefaultPackage(context).
     */
    public static String resolveGoogleAppId(Context context, String str, String packageName) {
        // Fails with NullPointerException before any resource lookup when context is null.
        Objects.requireNonNull(context, "null reference");
        if (TextUtils.isEmpty(packageName)) {
            packageName = ResourceUtils.getDefaultPackage(context);
        }
        return ResourceUtils.getString("google_app_id", context.getResources(), packageName);
    }

    // Adds a penalty for every run of five or more equal cells in each row (or column).
    public static int computeRunPenalty(ByteGrid grid, boolean horizontal) {
        // lines counts the rows scanned (columns when horizontal is false) and lineLength the
        // cells in each; cells is indexed [row][column], so the vertical pass reads
        // cells[pos][line]. Each run of length k ≥ 5 adds 3 + (k − 5): five equal cells score 3,
        // six score 4, seven score 5.
        int lines = horizontal ? grid.height : grid.width;
        int lineLength = horizontal ? grid.width : grid.height;
        byte[][] cells = (byte[][]) grid.cells;
        int penalty = 0;
        for (int line = 0; line < lines; line++) {
            // previous starts at -1 and runLength at 0, so the first cell of a line always leaves
            // runLength at 1: a differing cell starts a run, and a cell that is itself -1 reaches
            // 1 through the increment.
            int previous = -1;
            int runLength = 0;
            for (int pos = 0; pos < lineLength; pos++) {
                byte cell = horizontal ? cells[line][pos] : cells[pos][line];
                if (cell == previous) {
                    runLength++;
                } else {
                    // A run is scored only when it ends, either here at a change of value or after
                    // the loop at the end of the line. Example: the row 0,0,0,0,0,0,1 closes a run
                    // of 6 at the seventh cell and adds 4.
                    if (runLength >= 5) {
                        penalty += (runLength - 5) + 3;
                    }
                    runLength = 1;
                    previous = cell;
                }
            }
            // Scores the run still open at the end of the line, which the change-of-value branch
            // never reaches; without this, a line ending in five or more equal cells would add
            // nothing.
            if (runLength >= 5) {
                penalty += (runLength - 5) + 3;
            }
        }
        return penalty;
    }

    /**
     * Returns the shared AppUpdateManager and creates the ClientHolder on the first call. The null
     * check and the creation happen inside a lock on SingletonHolder.class, so concurrent first
     * callers build only one holder; later calls just read SingletonHolder.instance.
     */
    public static AppUpdateManager getInstance(Context context) {
        ClientHolder clientHolder;
        synchronized (SingletonHolder.class) {
            if (SingletonHolder.instance == null) {
                // Prefers the application context, so the cached holder does not hold on to an
                // Activity passed in. It falls back to the given context when
                // getApplicationContext returns null.
                Context applicationContext = context.getApplicationContext();
                // The value of this assignment expression is the inner ImageCache built from the
                // context, and that object is what ClientHolder receives.
                ImageCache imageCache = (ImageCache) (new ImageCache(13).inner = new ImageCache(
                        applicationContext != null ? applicationContext : context, 0));
                SingletonHolder.instance = new ClientHolder(imageCache);
            }
            clientHolder = SingletonHolder.instance;
        }
        // The provider lookup runs outside the lock; only the creation of the holder is guarded.
        return (AppUpdateManager) ((ValueProvider) clientHolder.provider).get();
    }

    /**
     * Inserts spaces into a card number when its length matches the expected length for the card
     * type: 16 digits become 4-4-4-4 and 15 become 4-6-5. Any other case, including a length
     * mismatch, returns the original argument, not the normalized form.
     */
    public static String formatCardNumber(String str, boolean clean, CardType cardType) {
        String number = str;
        if (clean) {
            // When clean is set, the number first goes through ValidationUtils.normalize, and both
            // the length check and the grouping use that result.
            number = ValidationUtils.normalize(str);
        }
        // An explicit cardType wins; otherwise the expected length comes from the type detected
        // from the number itself.
        int numberLength = cardType == null ? CardType.fromCardNumber(number).numberLength() : cardType.numberLength();
        if (number.length() == numberLength) {
            if (numberLength == 16) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 16; i++) {
                    // Adds a space before indexes 4, 8 and 12, so 1234567812345678 becomes 1234
                    // 5678 1234 5678.
                    if (i != 0 && i % 4 == 0) {
                        sb.append(' ');
                    }
                    sb.append(number.charAt(i));
                }
                return sb.toString();
            } else if (numberLength == 15) {
                StringBuilder sb2 = new StringBuilder();
                for (int i2 = 0; i2 < 15; i2++) {
                    // Spaces before indexes 4 and 10 give groups of 4, 6 and 5, so 123456789012345
                    // becomes 1234 567890 12345.
                    if (i2 == 4 || i2 == 10) {
                        sb2.append(' ');
                    }
                    sb2.append(number.charAt(i2));
                }
                return sb2.toString();
            }
        }
        return str;
    }

    /**
     * Runs a call to the method named by configValue on an object whose members live in
     * valueStore. Stored members are checked first, so an own member named hasOwnProperty hides
     * the built-in one. A stored member that is not a JsFunction raises IllegalArgumentException
     * with "is not a function", and an unknown name raises "Object has no function".
     */
    public static ConfigValue evaluateMethodCall(ValueStore valueStore, ConfigValue configValue, JsInterpreter jsInterpreter, List<ConfigValue> list) {
        // configValue must be a ConfigString holding the method name; any other type fails here
        // with ClassCastException.
        String name = ((ConfigString) configValue).value;
        if (valueStore.contains(name)) {
            ConfigValue member = valueStore.get(name);
            if (member instanceof JsFunction) {
                return ((JsFunction) member).invoke(jsInterpreter, list);
            }
            throw new IllegalArgumentException(String.format("%s is not a function", name));
        } else if ("hasOwnProperty".equals(name)) {
            ValidationUtils.checkArgCount("hasOwnProperty", 1, list);
            // The single argument is evaluated first, so the key tested is the string form of the
            // evaluated value, not the raw argument expression.
            if (valueStore.contains(jsInterpreter.evaluate(list.get(0)).stringValue())) {
                // Returns the shared ConfigValue.TRUE and FALSE constants rather than new values.
                return ConfigValue.TRUE;
            }
            return ConfigValue.FALSE;
        } else {
            throw new IllegalArgumentException(String.format("Object has no function %s", name));
        }
    }

    /**
     * Finds the first i where keys[i] equals str, with two nulls counting as equal, and returns
     * values[i]. Only the first min(keys.length, values.length) pairs are searched, so extra
     * entries in the longer array are ignored. A null result means either no match or a match
     * whose value is null.
     */
    public static String lookupMapping(String str, String[] keys, String[] values) {
        // values is checked for null up front; a null keys array fails instead at keys.length.
        Objects.requireNonNull(values, "null reference");
        int min = Math.min(keys.length, values.length);
        for (int i = 0; i < min; i++) {
            String key = keys[i];
            if ((str == null && key == null) || (str != null && str.equals(key))) {
                return values[i];
            }
        }
        return null;
    }

    /**
     * Runs reduce (leftToRight true) or reduceRight over a ConfigArray with one or two arguments:
     * a callback and an optional initial value. The callback receives (accumulator, element,
     * index, array), and its return value becomes the next accumulator. Indexes that has() reports
     * absent are skipped.
     */
    public static ConfigValue reduceArray(ConfigArray configArray, JsInterpreter jsInterpreter, List<ConfigValue> list, boolean leftToRight) {
        ValidationUtils.checkMinArgs("reduce", 1, list);
        ValidationUtils.checkMaxArgs("reduce", 2, list);
        // Arguments arrive unevaluated and go through the interpreter first, so the function check
        // applies to the evaluated value.
        ConfigValue callbackValue = jsInterpreter.evaluate(list.get(0));
        if (callbackValue instanceof JsFunction) {
            ConfigValue configValue = null;
            if (list.size() == 2) {
                configValue = jsInterpreter.evaluate(list.get(1));
                // An initial value that evaluates to a JsError stops the reduce instead of
                // becoming the accumulator.
                if (configValue instanceof JsError) {
                    throw new IllegalArgumentException("Failed to parse initial value");
                }
            } else if (configArray.length() == 0) {
                throw new IllegalStateException("Empty array with no initial value error");
            }
            JsFunction callback = (JsFunction) callbackValue;
            int n = configArray.length();
            // i2 is the next index to visit, i3 the last index and i4 the step. For n = 3,
            // left-to-right walks from 0 to 2 with step +1, and right-to-left walks from 2 to 0
            // with step -1.
            int i2 = leftToRight ? 0 : n - 1;
            int i3 = leftToRight ? n - 1 : 0;
            int i4 = leftToRight ? 1 : -1;
            // With no initial value, the first element in walking order seeds the accumulator and
            // the loop skips it. For [a, b, c] left-to-right, the callback sees (a, b, 1) and then
            // (its result, c, 2).
            if (configValue == null) {
                configValue = configArray.get(i2);
                i2 += i4;
            }
            while (true) {
                // (i3 − i2) × i4 turns negative exactly when i2 has passed i3 in the walking
                // direction, so one test serves both directions. With n = 3, left-to-right stops
                // at i2 = 3 ((2 − 3) × 1 = −1) and right-to-left stops at i2 = −1 ((0 − (−1)) × −1
                // = −1). For an empty array with an initial value, the test is already negative on
                // the first pass.
                if ((i3 - i2) * i4 < 0) {
                    return configValue;
                }
                if (configArray.has(i2)) {
                    configValue = callback.invoke(jsInterpreter, Arrays.asList(new ConfigValue[]{configValue, configArray.get(i2), new ConfigNumber((double) i2), configArray}));
                    // A callback result that is a JsError stops the reduce with
                    // IllegalStateException instead of being carried forward.
                    if (configValue instanceof JsError) {
                        throw new IllegalStateException("Reduce operation failed");
                    }
                }
                i2 += i4;
            }
        } else {
            throw new IllegalArgumentException("Callback should be a method");
        }
    }

    /**
     * Builds a rounded three-layer button from a lightened highlight, a darkened shadow and the
     * face color, stacked in that order so the face is drawn last, on top. A null or empty
     * shadowColor, or "NoShadow" in any case, takes both tints from color. Any other shadowColor
     * is darkened for the shadow while the highlight still comes from color. Color strings go
     * through Color.parseColor, which throws IllegalArgumentException for text it cannot parse.
     */
    public static LayerDrawable buildButtonBackground(Activity activity, String color, String shadowColor, int radius) {
        // The radius is given in dp and converted to pixels for the current display.
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) radius, activity.getResources().getDisplayMetrics());
        GradientDrawable shadowLayer = new GradientDrawable();
        shadowLayer.setShape(GradientDrawable.RECTANGLE);
        shadowLayer.setCornerRadius(applyDimension);
        GradientDrawable highlightLayer = new GradientDrawable();
        highlightLayer.setShape(GradientDrawable.RECTANGLE);
        highlightLayer.setCornerRadius(applyDimension);
        if (shadowColor != null) {
            if (shadowColor.equalsIgnoreCase("")) {
                // With no usable color and an empty shadowColor, neither tint layer gets a color.
                if (!(color == null || color.equalsIgnoreCase(""))) {
                    shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
                    highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
                }
            } else if (!shadowColor.equalsIgnoreCase("NoShadow")) {
                // A shadowColor that is neither empty nor "NoShadow" (any case) is darkened for
                // the shadow. "NoShadow" falls to the next branch and gets the same tints as a
                // null shadowColor.
                shadowLayer.setColor(darkenColor(Color.parseColor(shadowColor), 0.6f));
                if (!(color == null || color.equalsIgnoreCase(""))) {
                    highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
                }
            } else if (!(color == null || color.equalsIgnoreCase(""))) {
                shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
                highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
            }
        } else if (!(color == null || color.equalsIgnoreCase(""))) {
            shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
            highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
        }
        GradientDrawable faceLayer = new GradientDrawable();
        faceLayer.setShape(GradientDrawable.RECTANGLE);
        faceLayer.setCornerRadius(applyDimension);
        if (!(color == null || color.equalsIgnoreCase(""))) {
            faceLayer.setColor(Color.parseColor(color));
        }
        // Layer 0 is drawn first and layer 2 last, so later layers cover earlier ones where they
        // overlap.
        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{highlightLayer, shadowLayer, faceLayer});
        // Insets are in pixels (left, top, right, bottom). The highlight covers all but the bottom
        // 5, the shadow all but the top 5, and the face all but 5 at each end. As a result, a
        // 5-pixel highlight band shows above the face and a 5-pixel shadow band below it.
        layerDrawable.setLayerInset(0, 0, 0, 0, 5);
        layerDrawable.setLayerInset(1, 0, 5, 0, 0);
        layerDrawable.setLayerInset(2, 0, 5, 0, 5);
        return layerDrawable;
    }

    /**
     * Two-layer variant with a shadow and a face but no highlight, rounding only the lower
     * corners. In GradientDrawable.setCornerRadii order (top-left, top-right, bottom-right,
     * bottom-left, each an x,y pair), the first four radii are 0. The shadow is offset 5 pixels
     * down and the face stops 5 pixels short of the bottom, so only a shadow band shows, below the
     * face.
     */
    public static LayerDrawable buildTopRoundedBackground(Activity activity, String color, String shadowColor, int radius) {
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) radius, activity.getResources().getDisplayMetrics());
        GradientDrawable shadowLayer = ShapeDrawableFactory.createShape(GradientDrawable.RECTANGLE);
        shadowLayer.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, applyDimension, applyDimension, applyDimension, applyDimension});
        if (shadowColor != null) {
            if (shadowColor.equalsIgnoreCase("")) {
                if (!color.equalsIgnoreCase("")) {
                    shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
                }
            } else if (!shadowColor.equalsIgnoreCase("NoShadow")) {
                // A shadowColor other than empty or "NoShadow" is darkened and used for the
                // shadow; the face still comes from color.
                shadowLayer.setColor(darkenColor(Color.parseColor(shadowColor), 0.6f));
            } else if (!color.equalsIgnoreCase("")) {
                shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
            }
        } else if (!color.equalsIgnoreCase("")) {
            shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
        }
        GradientDrawable faceLayer = ShapeDrawableFactory.createShape(GradientDrawable.RECTANGLE);
        faceLayer.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, applyDimension, applyDimension, applyDimension, applyDimension});
        if (!color.equalsIgnoreCase("")) {
            faceLayer.setColor(Color.parseColor(color));
        }
        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{shadowLayer, faceLayer});
        layerDrawable.setLayerInset(0, 0, 5, 0, 0);
        layerDrawable.setLayerInset(1, 0, 0, 0, 5);
        return layerDrawable;
    }

    /**
     * Rounds the top-left and bottom-left corners (the radii at positions 0–1 and 6–7) and leaves
     * the right side square. The radius is used as raw pixels, not converted from dp as in the
     * builders that take an Activity. The tints follow the same rules as buildButtonBackground.
     */
    public static LayerDrawable buildTabBackground(String color, String shadowColor, int radius) {
        GradientDrawable shadowLayer = ShapeDrawableFactory.createShape(GradientDrawable.RECTANGLE);
        float f = (float) radius;
        shadowLayer.setCornerRadii(new float[]{f, f, 0.0f, 0.0f, 0.0f, 0.0f, f, f});
        GradientDrawable highlightLayer = new GradientDrawable();
        highlightLayer.setShape(GradientDrawable.RECTANGLE);
        highlightLayer.setCornerRadii(new float[]{f, f, 0.0f, 0.0f, 0.0f, 0.0f, f, f});
        if (shadowColor != null) {
            if (shadowColor.equalsIgnoreCase("")) {
                if (!(color == null || color.equalsIgnoreCase(""))) {
                    shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
                    highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
                }
            } else if (!shadowColor.equalsIgnoreCase("NoShadow")) {
                shadowLayer.setColor(darkenColor(Color.parseColor(shadowColor), 0.6f));
                if (!(color == null || color.equalsIgnoreCase(""))) {
                    highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
                }
            } else if (!(color == null || color.equalsIgnoreCase(""))) {
                shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
                highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
            }
        } else if (!(color == null || color.equalsIgnoreCase(""))) {
            shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
            highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
        }
        GradientDrawable faceLayer = ShapeDrawableFactory.createShape(GradientDrawable.RECTANGLE);
        faceLayer.setCornerRadii(new float[]{f, f, 0.0f, 0.0f, 0.0f, 0.0f, f, f});
        if (!(color == null || color.equalsIgnoreCase(""))) {
            faceLayer.setColor(Color.parseColor(color));
        }
        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{highlightLayer, shadowLayer, faceLayer});
        layerDrawable.setLayerInset(0, 0, 0, 0, 5);
        layerDrawable.setLayerInset(1, 0, 5, 0, 0);
        // The face is inset only 3 pixels at top and bottom, so 3-pixel bands of highlight and
        // shadow show instead of 5-pixel ones. The highlight spans 0 to h−5 and the shadow 5 to h,
        // so only the highlight is visible in the top 3 pixels and only the shadow in the bottom
        // 3.
        layerDrawable.setLayerInset(2, 0, 3, 0, 3);
        return layerDrawable;
    }

    /**
     * Same color rules and layer order as buildButtonBackground, but no corner radius is set here.
     */
    public static LayerDrawable buildPlainBackground(String color, String shadowColor) {
        GradientDrawable shadowLayer = ShapeDrawableFactory.createShape(GradientDrawable.RECTANGLE);
        GradientDrawable highlightLayer = ShapeDrawableFactory.createShape(GradientDrawable.RECTANGLE);
        if (shadowColor != null) {
            if (shadowColor.equalsIgnoreCase("")) {
                if (!(color == null || color.equalsIgnoreCase(""))) {
                    shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
                    highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
                }
            } else if (!shadowColor.equalsIgnoreCase("NoShadow")) {
                shadowLayer.setColor(darkenColor(Color.parseColor(shadowColor), 0.6f));
                if (!(color == null || color.equalsIgnoreCase(""))) {
                    highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
                }
            } else if (!(color == null || color.equalsIgnoreCase(""))) {
                shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
                highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
            }
        } else if (!(color == null || color.equalsIgnoreCase(""))) {
            shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
            highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
        }
        GradientDrawable faceLayer = ShapeDrawableFactory.createShape(GradientDrawable.RECTANGLE);
        if (!(color == null || color.equalsIgnoreCase(""))) {
            faceLayer.setColor(Color.parseColor(color));
        }
        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{highlightLayer, shadowLayer, faceLayer});
        // The highlight fills the whole area, but the shadow covers it from 5 pixels down. The
        // visible result still has a 5-pixel highlight band above the face and a 5-pixel shadow
        // band below it.
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 5, 0, 0);
        layerDrawable.setLayerInset(2, 0, 5, 0, 5);
        return layerDrawable;
    }

    /**
     * Rounds the top-right and bottom-right corners (radii at positions 2–5) and leaves the left
     * side square. It is the mirror of buildTabBackground, with the same 3-pixel bands and
     * raw-pixel radius.
     */
    public static LayerDrawable buildBottomRoundedBackground(String color, String shadowColor, int radius) {
        GradientDrawable shadowLayer = ShapeDrawableFactory.createShape(GradientDrawable.RECTANGLE);
        float f = (float) radius;
        shadowLayer.setCornerRadii(new float[]{0.0f, 0.0f, f, f, f, f, 0.0f, 0.0f});
        GradientDrawable highlightLayer = new GradientDrawable();
        highlightLayer.setShape(GradientDrawable.RECTANGLE);
        highlightLayer.setCornerRadii(new float[]{0.0f, 0.0f, f, f, f, f, 0.0f, 0.0f});
        if (shadowColor != null) {
            if (shadowColor.equalsIgnoreCase("")) {
                if (!(color == null || color.equalsIgnoreCase(""))) {
                    shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
                    highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
                }
            } else if (!shadowColor.equalsIgnoreCase("NoShadow")) {
                shadowLayer.setColor(darkenColor(Color.parseColor(shadowColor), 0.6f));
                if (!(color == null || color.equalsIgnoreCase(""))) {
                    highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
                }
            } else if (!(color == null || color.equalsIgnoreCase(""))) {
                shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
                highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
            }
        } else if (!(color == null || color.equalsIgnoreCase(""))) {
            shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
            highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
        }
        GradientDrawable faceLayer = ShapeDrawableFactory.createShape(GradientDrawable.RECTANGLE);
        faceLayer.setCornerRadii(new float[]{0.0f, 0.0f, f, f, f, f, 0.0f, 0.0f});
        if (!(color == null || color.equalsIgnoreCase(""))) {
            faceLayer.setColor(Color.parseColor(color));
        }
        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{highlightLayer, shadowLayer, faceLayer});
        layerDrawable.setLayerInset(0, 0, 0, 0, 5);
        layerDrawable.setLayerInset(1, 0, 5, 0, 0);
        layerDrawable.setLayerInset(2, 0, 3, 0, 3);
        return layerDrawable;
    }

    /**
     * Draws one rectangle with a transparent fill (color 0) and a stroke in strokeColor, with the
     * corner radius converted from dp. thickStroke equal to "true" in any case gives an 8-pixel
     * stroke; "" or any other text gives 4.
     */
    public static LayerDrawable buildStrokedBackground(Activity activity, String strokeColor, String thickStroke, int radius) {
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) radius, activity.getResources().getDisplayMetrics());
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(applyDimension);
        if (thickStroke.equalsIgnoreCase("")) {
            gradientDrawable.setStroke(4, Color.parseColor(strokeColor));
        } else if (thickStroke.equalsIgnoreCase("true")) {
            gradientDrawable.setStroke(8, Color.parseColor(strokeColor));
        } else {
            gradientDrawable.setStroke(4, Color.parseColor(strokeColor));
        }
        // The single shape is wrapped in a one-layer LayerDrawable with zero insets, so it has the
        // same return type as the other builders.
        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{gradientDrawable});
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        return layerDrawable;
    }

    /**
     * Here a non-empty shadowColor replaces the whole palette: the face is painted in shadowColor
     * itself, the shadow is a darkened and the highlight a lightened version of it, and color is
     * ignored. A null or empty shadowColor falls back to color for all three layers. There is no
     * "NoShadow" case in this builder.
     */
    public static LayerDrawable buildGradientBackground(Activity activity, String color, String shadowColor, int radius) {
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) radius, activity.getResources().getDisplayMetrics());
        GradientDrawable shadowLayer = new GradientDrawable();
        shadowLayer.setShape(GradientDrawable.RECTANGLE);
        shadowLayer.setCornerRadius(applyDimension);
        GradientDrawable highlightLayer = new GradientDrawable();
        highlightLayer.setShape(GradientDrawable.RECTANGLE);
        highlightLayer.setCornerRadius(applyDimension);
        if (shadowColor != null) {
            if (shadowColor.equalsIgnoreCase("")) {
                if (!(color == null || color.equalsIgnoreCase(""))) {
                    shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
                    highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
                }
            } else {
                shadowLayer.setColor(darkenColor(Color.parseColor(shadowColor), 0.6f));
                highlightLayer.setColor(lightenColor(Color.parseColor(shadowColor), 0.6f));
            }
        } else if (!(color == null || color.equalsIgnoreCase(""))) {
            shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
            highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
        }
        GradientDrawable faceLayer = new GradientDrawable();
        // The face color is chosen with the same tests as the tints above, so all three layers
        // come from one source color.
        if (shadowColor != null) {
            if (shadowColor.equalsIgnoreCase("")) {
                if (!(color == null || color.equalsIgnoreCase(""))) {
                    faceLayer.setColor(Color.parseColor(color));
                }
            } else {
                faceLayer.setColor(Color.parseColor(shadowColor));
            }
        } else if (!(color == null || color.equalsIgnoreCase(""))) {
            faceLayer.setColor(Color.parseColor(color));
        }
        faceLayer.setShape(GradientDrawable.RECTANGLE);
        faceLayer.setCornerRadius(applyDimension);
        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{highlightLayer, shadowLayer, faceLayer});
        layerDrawable.setLayerInset(0, 0, 0, 0, 5);
        layerDrawable.setLayerInset(1, 0, 5, 0, 0);
        layerDrawable.setLayerInset(2, 0, 5, 0, 5);
        return layerDrawable;
    }

    /**
     * Same color rules as buildGradientBackground, with the left-side corner shape and 3-pixel
     * face insets of buildTabBackground. The radius is raw pixels.
     */
    public static LayerDrawable buildTopRoundedTabBackground(String color, String shadowColor, int radius) {
        GradientDrawable shadowLayer = ShapeDrawableFactory.createShape(GradientDrawable.RECTANGLE);
        float f = (float) radius;
        shadowLayer.setCornerRadii(new float[]{f, f, 0.0f, 0.0f, 0.0f, 0.0f, f, f});
        GradientDrawable highlightLayer = new GradientDrawable();
        highlightLayer.setShape(GradientDrawable.RECTANGLE);
        highlightLayer.setCornerRadii(new float[]{f, f, 0.0f, 0.0f, 0.0f, 0.0f, f, f});
        if (shadowColor != null) {
            if (shadowColor.equalsIgnoreCase("")) {
                if (!(color == null || color.equalsIgnoreCase(""))) {
                    shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
                    highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
                }
            } else {
                shadowLayer.setColor(darkenColor(Color.parseColor(shadowColor), 0.6f));
                highlightLayer.setColor(lightenColor(Color.parseColor(shadowColor), 0.6f));
            }
        } else if (!(color == null || color.equalsIgnoreCase(""))) {
            shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
            highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
        }
        GradientDrawable faceLayer = new GradientDrawable();
        if (shadowColor != null) {
            if (shadowColor.equalsIgnoreCase("")) {
                if (!(color == null || color.equalsIgnoreCase(""))) {
                    faceLayer.setColor(Color.parseColor(color));
                }
            } else {
                faceLayer.setColor(Color.parseColor(shadowColor));
            }
        } else if (!(color == null || color.equalsIgnoreCase(""))) {
            faceLayer.setColor(Color.parseColor(color));
        }
        faceLayer.setShape(GradientDrawable.RECTANGLE);
        faceLayer.setCornerRadii(new float[]{f, f, 0.0f, 0.0f, 0.0f, 0.0f, f, f});
        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{highlightLayer, shadowLayer, faceLayer});
        layerDrawable.setLayerInset(0, 0, 0, 0, 5);
        layerDrawable.setLayerInset(1, 0, 5, 0, 0);
        layerDrawable.setLayerInset(2, 0, 3, 0, 3);
        return layerDrawable;
    }

    /**
     * Square-cornered counterpart of buildGradientBackground: a non-empty shadowColor supplies the
     * face, shadow and highlight; otherwise color does. The insets match buildPlainBackground.
     */
    public static LayerDrawable buildSimpleBackground(String color, String shadowColor) {
        GradientDrawable shadowLayer = ShapeDrawableFactory.createShape(GradientDrawable.RECTANGLE);
        GradientDrawable highlightLayer = ShapeDrawableFactory.createShape(GradientDrawable.RECTANGLE);
        if (shadowColor != null) {
            if (shadowColor.equalsIgnoreCase("")) {
                if (!(color == null || color.equalsIgnoreCase(""))) {
                    shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
                    highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
                }
            } else {
                shadowLayer.setColor(darkenColor(Color.parseColor(shadowColor), 0.6f));
                highlightLayer.setColor(lightenColor(Color.parseColor(shadowColor), 0.6f));
            }
        } else if (!(color == null || color.equalsIgnoreCase(""))) {
            shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
            highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
        }
        GradientDrawable faceLayer = new GradientDrawable();
        if (shadowColor != null) {
            if (shadowColor.equalsIgnoreCase("")) {
                if (!(color == null || color.equalsIgnoreCase(""))) {
                    faceLayer.setColor(Color.parseColor(color));
                }
            } else {
                faceLayer.setColor(Color.parseColor(shadowColor));
            }
        } else if (!(color == null || color.equalsIgnoreCase(""))) {
            faceLayer.setColor(Color.parseColor(color));
        }
        faceLayer.setShape(GradientDrawable.RECTANGLE);
        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{highlightLayer, shadowLayer, faceLayer});
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 5, 0, 0);
        layerDrawable.setLayerInset(2, 0, 5, 0, 5);
        return layerDrawable;
    }

    /**
     * Combines the right-side corner shape of buildBottomRoundedBackground with the single-source
     * color rules of buildGradientBackground.
     */
    public static LayerDrawable buildBottomRoundedTabBackground(String color, String shadowColor, int radius) {
        GradientDrawable shadowLayer = ShapeDrawableFactory.createShape(GradientDrawable.RECTANGLE);
        float f = (float) radius;
        shadowLayer.setCornerRadii(new float[]{0.0f, 0.0f, f, f, f, f, 0.0f, 0.0f});
        GradientDrawable highlightLayer = new GradientDrawable();
        highlightLayer.setShape(GradientDrawable.RECTANGLE);
        highlightLayer.setCornerRadii(new float[]{0.0f, 0.0f, f, f, f, f, 0.0f, 0.0f});
        if (shadowColor != null) {
            if (shadowColor.equalsIgnoreCase("")) {
                if (!(color == null || color.equalsIgnoreCase(""))) {
                    shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
                    highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
                }
            } else {
                shadowLayer.setColor(darkenColor(Color.parseColor(shadowColor), 0.6f));
                highlightLayer.setColor(lightenColor(Color.parseColor(shadowColor), 0.6f));
            }
        } else if (!(color == null || color.equalsIgnoreCase(""))) {
            shadowLayer.setColor(darkenColor(Color.parseColor(color), 0.6f));
            highlightLayer.setColor(lightenColor(Color.parseColor(color), 0.6f));
        }
        GradientDrawable faceLayer = new GradientDrawable();
        if (shadowColor != null) {
            if (shadowColor.equalsIgnoreCase("")) {
                if (!(color == null || color.equalsIgnoreCase(""))) {
                    faceLayer.setColor(Color.parseColor(color));
                }
            } else {
                faceLayer.setColor(Color.parseColor(shadowColor));
            }
        } else if (!(color == null || color.equalsIgnoreCase(""))) {
            faceLayer.setColor(Color.parseColor(color));
        }
        faceLayer.setShape(GradientDrawable.RECTANGLE);
        faceLayer.setCornerRadii(new float[]{0.0f, 0.0f, f, f, f, f, 0.0f, 0.0f});
        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{highlightLayer, shadowLayer, faceLayer});
        layerDrawable.setLayerInset(0, 0, 0, 0, 5);
        layerDrawable.setLayerInset(1, 0, 5, 0, 0);
        layerDrawable.setLayerInset(2, 0, 3, 0, 3);
        return layerDrawable;
    }

    /**
     * Like buildStrokedBackground, but fills the rectangle with fillColor when it is non-null and
     * non-empty. With no fill color, no fill is set.
     */
    public static LayerDrawable buildStrokedFilledBackground(Activity activity, String strokeColor, String fillColor, String thickStroke, int radius) {
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) radius, activity.getResources().getDisplayMetrics());
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(applyDimension);
        if (fillColor != null && !fillColor.equalsIgnoreCase("")) {
            gradientDrawable.setColor(Color.parseColor(fillColor));
        }
        if (thickStroke.equalsIgnoreCase("")) {
            gradientDrawable.setStroke(4, Color.parseColor(strokeColor));
        } else if (thickStroke.equalsIgnoreCase("true")) {
            gradientDrawable.setStroke(8, Color.parseColor(strokeColor));
        } else {
            gradientDrawable.setStroke(4, Color.parseColor(strokeColor));
        }
        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{gradientDrawable});
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        return layerDrawable;
    }

    /**
     * Scales each RGB channel by factor, rounds to nearest, caps at 255 and keeps alpha. With 0.6,
     * a channel of 200 becomes 120 and 255 becomes 153. The cap only matters for factors above 1.
     */
    public static int darkenColor(int color, float factor) {
        int alpha = Color.alpha(color);
        return Color.argb(alpha, Math.min(Math.round(((float) Color.red(color)) * factor), 255), Math.min(Math.round(((float) Color.green(color)) * factor), 255), Math.min(Math.round(((float) Color.blue(color)) * factor), 255));
    }

    /**
     * One-layer face with no shadow or highlight; a null or empty color leaves it without a color.
     */
    public static LayerDrawable buildSolidBackground(String color) {
        GradientDrawable faceLayer = ShapeDrawableFactory.createShape(GradientDrawable.RECTANGLE);
        if (!(color == null || color.equalsIgnoreCase(""))) {
            faceLayer.setColor(Color.parseColor(color));
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{faceLayer});
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        return layerDrawable;
    }

    /**
     * Returns false if any byte in [from, to) equals 1. The range is clamped to the array, so a
     * negative from or a to past the end is allowed, and an empty or reversed range returns true.
     */
    public static boolean isSegmentClear(byte[] bytes, int from, int to) {
        int max = Math.max(from, 0);
        int min = Math.min(to, bytes.length);
        while (max < min) {
            if (bytes[max] == 1) {
                return false;
            }
            max++;
        }
        return true;
    }

    /**
     * Same test down one column of a row-major array. Rows from to to−1 are clamped to
     * rows.length, but column is not clamped and must be valid in every row visited.
     */
    public static boolean isColumnClear(byte[][] rows, int column, int from, int to) {
        int max = Math.max(from, 0);
        int min = Math.min(to, rows.length);
        while (max < min) {
            if (rows[max][column] == 1) {
                return false;
            }
            max++;
        }
        return true;
    }

    // Blends each channel towards white by the given amount.
    public static int lightenColor(int color, float amount) {
        // Each channel becomes c × (1 − amount) + 255 × amount and is then truncated by the int
        // cast, with alpha kept. With 0.6, white stays 255 and black rises to about 153. Because
        // of the truncation, float error can leave a channel one below its exact value.
        float red = Color.red(color);
        float remaining = 1.0f - amount;
        int green = (int) ((Color.green(color) * remaining / 255.0f + amount) * 255.0f);
        int blue = (int) ((Color.blue(color) * remaining / 255.0f + amount) * 255.0f);
        return Color.argb(Color.alpha(color), (int) ((red * remaining / 255.0f + amount) * 255.0f), green, blue);
    }

    /**
     * Encodes a nullable Boolean as a tri-state byte: true gives 1, false 0 and null -1.
     * byteToBoolean reverses it.
     */
    public static byte booleanToByte(Boolean value) {
        if (value != null) {
            return value.booleanValue() ? (byte) 1 : 0;
        }
        return -1;
    }

    // Little-endian: the low byte comes first.
    public static int readUnsignedShort(byte[] bytes, int offset) {
        // Masking with 255 stops sign extension of negative bytes. {0x34, 0x12} reads as 0x1234,
        // and {0xFF, 0xFF} as 65535 rather than -1. offset + 1 must be inside the array.
        return (bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8);
    }

    /**
     * Any byte other than 0 or 1, including the -1 that booleanToByte writes for null, decodes to
     * null.
     */
    public static Boolean byteToBoolean(byte value) {
        if (value == 0) {
            return Boolean.FALSE;
        }
        if (value != 1) {
            return null;
        }
        return Boolean.TRUE;
    }

    /**
     * Calls callback(element, index, array) for each index that has() reports present, in the
     * order given by configArray.indices(). A result whose boolean value equals stopValue ends the
     * walk and is not stored. Otherwise the callback's result itself, not the element, is stored
     * at the same index when keepValue is null or matches. Indexes are kept, so the output can
     * have gaps where entries were skipped.
     */
    public static ConfigArray filterArray(ConfigArray configArray, JsInterpreter jsInterpreter, JsFunction callback, Boolean stopValue, Boolean keepValue) {
        ConfigArray filtered = new ConfigArray();
        Iterator<Integer> it = configArray.indices();
        while (it.hasNext()) {
            int intValue = it.next().intValue();
            if (configArray.has(intValue)) {
                ConfigValue result = callback.invoke(jsInterpreter, Arrays.asList(new ConfigValue[]{configArray.get(intValue), new ConfigNumber((double) intValue), configArray}));
                // A null stopValue never equals a result, so the walk then runs to the end.
                if (result.booleanValue().equals(stopValue)) {
                    break;
                } else if (keepValue == null || result.booleanValue().equals(keepValue)) {
                    filtered.set(intValue, result);
                }
            }
        }
        return filtered;
    }

    /**
     * Combines two little-endian shorts, shifting the second left 16 bits. When the top byte is
     * 0x80 or more the int is negative; masking the widened long with 0xFFFFFFFF gives back the
     * unsigned value. For example, bytes {0, 0, 0, 0x80} give 2147483648 rather than -2147483648.
     */
    public static long readUnsignedInt(byte[] bytes, int offset) {
        return ((long) (readUnsignedShort(bytes, offset) | (readUnsignedShort(bytes, offset + 2) << 16))) & 4294967295L;
    }

    // The screens call the builders above under these names too.

    public static LayerDrawable buttonBackground(Activity activity, String color, String shadowColor, int radius) {
        return buildButtonBackground(activity, color, shadowColor, radius);
    }

    /**
     * This overload takes no Activity or radius and gives the square-cornered
     * buildPlainBackground, not the rounded button.
     */
    public static LayerDrawable buttonBackground(String color, String shadowColor) {
        return buildPlainBackground(color, shadowColor);
    }

    /**
     * Gives the same drawable as the four-argument buttonBackground, so the pressed and normal
     * states look alike here.
     */
    public static LayerDrawable selectButtonPressedLandScape(Activity activity, String color, String shadowColor, int radius) {
        return buildButtonBackground(activity, color, shadowColor, radius);
    }

    public static LayerDrawable makeButtonHighLight(Activity activity, String color, String highlightColor, int radius) {
        // The third argument is the single source color of buildGradientBackground: when non-empty
        // it replaces color in all three layers.
        return buildGradientBackground(activity, color, highlightColor, radius);
    }

    public static LayerDrawable createBackground(Activity activity, String strokeColor, String thickStroke, int radius) {
        // Transparent fill with only a stroke; createPressedBackground is the filled form.
        return buildStrokedBackground(activity, strokeColor, thickStroke, radius);
    }

    public static LayerDrawable createPressedBackground(Activity activity, String strokeColor, String fillColor, String thickStroke, int radius) {
        // Adds fillColor to the stroked shape that createBackground builds.
        return buildStrokedFilledBackground(activity, strokeColor, fillColor, thickStroke, radius);
    }

    public static LayerDrawable pressedButtonBackground(Activity activity, String color, String highlightColor, int radius) {
        // pressedButtonBackground and the three methods after it give the same drawable as
        // makeButtonHighLight for the same arguments.
        return buildGradientBackground(activity, color, highlightColor, radius);
    }

    public static LayerDrawable buttonPressedBackground(Activity activity, String color, String highlightColor, int radius) {
        return buildGradientBackground(activity, color, highlightColor, radius);
    }

    public static LayerDrawable buildHighlightBackground(Activity activity, String color, String highlightColor, int radius) {
        return buildGradientBackground(activity, color, highlightColor, radius);
    }

    public static LayerDrawable buildPressedButtonBackground(Activity activity, String color, String highlightColor, int radius) {
        return buildGradientBackground(activity, color, highlightColor, radius);
    }

    /**
     * This method and every single-color method after it up to buildTitleBarBackground give the
     * same one-layer fill.
     */
    public static LayerDrawable setSolidColor(String color) {
        return buildSolidBackground(color);
    }

    public static LayerDrawable solidBackground(String color) {
        return buildSolidBackground(color);
    }

    public static LayerDrawable headerBackground(String color) {
        return buildSolidBackground(color);
    }

    public static LayerDrawable colorDrawable(String color) {
        return buildSolidBackground(color);
    }

    public static LayerDrawable buildHeaderBackground(String color) {
        return buildSolidBackground(color);
    }

    public static LayerDrawable backgroundDrawable(String color) {
        return buildSolidBackground(color);
    }

    public static LayerDrawable colorBackground(String color) {
        return buildSolidBackground(color);
    }

    public static LayerDrawable buildTitleBarBackground(String color) {
        return buildSolidBackground(color);
    }

    /** The minus button: the left end of the quantity stepper. */
    public static LayerDrawable minusButtonBackground(String color, String shadowColor, int radius) {
        // The corner radius here is raw pixels, and the top-left and bottom-left corners are the
        // rounded ones.
        return buildTabBackground(color, shadowColor, radius);
    }

    /** The plus button: the right end of the quantity stepper. */
    public static LayerDrawable plusButtonBackground(String color, String shadowColor, int radius) {
        // buildBottomRoundedBackground rounds the top-right and bottom-right corners, mirroring
        // the minus button.
        return buildBottomRoundedBackground(color, shadowColor, radius);
    }

    /**
     * Gives the same drawable as minusButtonBackground, with the left-side corners rounded.
     */
    public static LayerDrawable setTopCornerRoundRadius(String color, String shadowColor, int radius) {
        return buildTabBackground(color, shadowColor, radius);
    }

    /**
     * Gives the same drawable as plusButtonBackground, with the right-side corners rounded.
     */
    public static LayerDrawable setBottomCornerRoundRadius(String color, String shadowColor, int radius) {
        return buildBottomRoundedBackground(color, shadowColor, radius);
    }

    /**
     * This three-argument overload has no stroke: it gives the left-rounded, single-source-color
     * tab of buildTopRoundedTabBackground.
     */
    public static LayerDrawable buildStrokedBackground(String color, String highlightColor, int radius) {
        return buildTopRoundedTabBackground(color, highlightColor, radius);
    }

    public static LayerDrawable minusButtonPressedBackground(String color, String highlightColor, int radius) {
        // Pressed form of minusButtonBackground: the same corners, but a non-empty highlightColor
        // supplies all three layers.
        return buildTopRoundedTabBackground(color, highlightColor, radius);
    }

    public static LayerDrawable setTopCornerRoundHighLightRadius(String color, String highlightColor, int radius) {
        return buildTopRoundedTabBackground(color, highlightColor, radius);
    }

    public static LayerDrawable plusButtonPressedBackground(String color, String highlightColor, int radius) {
        // Pressed form of plusButtonBackground, following the same single-source rule.
        return buildBottomRoundedTabBackground(color, highlightColor, radius);
    }

    public static LayerDrawable setBottomCornerRoundHighLightRadius(String color, String highlightColor, int radius) {
        return buildBottomRoundedTabBackground(color, highlightColor, radius);
    }

    public static LayerDrawable buildStateAwareDrawable(String color, String shadowColor) {
        // Gives the same square button as the two-argument buttonBackground.
        return buildPlainBackground(color, shadowColor);
    }

    public static LayerDrawable buildShadowBackground(String color, String shadowColor) {
        return buildPlainBackground(color, shadowColor);
    }

    public static LayerDrawable saveButtonBackground(String color, String shadowColor) {
        return buildPlainBackground(color, shadowColor);
    }

    public static LayerDrawable highlightedButtonBackground(String color, String highlightColor) {
        // Square-cornered single-source variant, in which a non-empty highlightColor replaces
        // color in every layer.
        return buildSimpleBackground(color, highlightColor);
    }

    public static LayerDrawable buildHighlightDrawable(String color, String highlightColor) {
        return buildSimpleBackground(color, highlightColor);
    }

    public static LayerDrawable pressedSaveButtonBackground(String color, String highlightColor) {
        return buildSimpleBackground(color, highlightColor);
    }
}
