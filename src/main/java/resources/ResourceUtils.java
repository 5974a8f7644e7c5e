package resources;

import android.content.Context;
import android.content.res.Resources;

/** Looks up string resources by name in a given package. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The package whose resources are read when none is named: the app's own. */
    public static String getDefaultPackage(Context context) {
        return context.getPackageName();
    }

    /** The string resource {@code name} of {@code packageName}; null when there is none. */
    public static String getString(String name, Resources resources, String packageName) {
        int id = resources.getIdentifier(name, "string", packageName);
        // getIdentifier gives 0 when packageName has no string of that name, and getString(0)
        // would throw rather than return null.
        if (id == 0) {
            return null;
        }
        return resources.getString(id);
    }
}
