// Stand-in for Play asset delivery's pack storage (library-internal name). Packs lie under
// <files>/assetpacks/<pack>/<app version code>/<pack version>/; the newest folder of each level is
// the one in use, older ones are pruned, and a version folder for another app version gets a
// stale.tmp marker.
package packs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PackStorage {

    /** Play asset delivery's logger: warnings go to the framework log. */
    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void warn(String format, Object... args) {
            Log.w(tag, args.length == 0 ? format : String.format(Locale.US, format, args));
        }
    }

    /** The app's installed version code. */
    public static final class VersionSource {
        private final Context context;

        VersionSource(Context context) {
            this.context = context;
        }

        public long currentVersion() {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return info.getLongVersionCode();
            } catch (PackageManager.NameNotFoundException e) {
                return -1;
            }
        }
    }

    public static final Logger logger = new Logger("AssetPackStorage");

    public final VersionSource versionSource;
    private final File root;

    public PackStorage(Context context) {
        this.versionSource = new VersionSource(context);
        this.root = new File(context.getFilesDir(), "assetpacks");
    }

    /** The folder of each stored pack. */
    public List<File> packDirectories() {
        ArrayList<File> dirs = new ArrayList<>();
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    dirs.add(file);
                }
            }
        }
        return dirs;
    }

    /** Deletes every version folder in dir but the newest (and the stale marker). */
    public static void pruneStale(File dir) {
        File[] children = dir.listFiles();
        if (children == null || children.length <= 1) {
            return;
        }
        long newest = latestVersion(dir, false);
        for (File child : children) {
            if (!child.getName().equals(String.valueOf(newest)) && !child.getName().equals("stale.tmp")) {
                delete(child);
            }
        }
    }

    /**
     * The highest numeric folder name in dir, -1 when none; with skipStale, folders holding a
     * stale.tmp marker don't count.
     */
    public static long latestVersion(File dir, boolean skipStale) {
        long newest = -1;
        File[] children = dir.listFiles();
        if (children == null) {
            return newest;
        }
        for (File child : children) {
            if (skipStale && new File(child, "stale.tmp").exists()) {
                continue;
            }
            try {
                newest = Math.max(newest, Long.parseLong(child.getName()));
            } catch (NumberFormatException notAVersion) {
                // a marker or other file, not a version folder
            }
        }
        return newest;
    }

    /** The folder of the pack's version in use for this app version, or null when none is stored. */
    public String packPath(String packName) {
        long version = packVersion(packName);
        if (version < 0) {
            return null;
        }
        return new File(appVersionDir(packName), String.valueOf(version)).getPath();
    }

    /** The pack's version in use for this app version, -1 when none is stored. */
    public long packVersion(String packName) {
        return latestVersion(appVersionDir(packName), true);
    }

    /** Removes a pack with all its versions. */
    public void deletePack(String packName) {
        delete(new File(root, packName));
    }

    private File appVersionDir(String packName) {
        return new File(new File(root, packName), String.valueOf(versionSource.currentVersion()));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
