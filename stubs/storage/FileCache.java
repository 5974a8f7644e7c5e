// Stand-in for a disk cache of the library code merged into app.ui.transition.CardCvvWatcher: a
// folder of cached files and its size limit.
package storage;

import java.io.File;
import java.util.ArrayList;

public class FileCache {
    public final File directory;
    public final Limiter limiter;

    public FileCache(File directory, int limit) {
        this.directory = directory;
        this.limiter = new Limiter(limit);
    }

    /** The files in the cache folder. */
    public ArrayList<File> listFiles() {
        ArrayList<File> files = new ArrayList<>();
        File[] all = directory.listFiles();
        if (all != null) {
            for (File f : all) {
                files.add(f);
            }
        }
        return files;
    }

    /** The size in bytes of file, with everything under it when recursive and file is a folder. */
    public static int measure(File file, boolean recursive) {
        if (file.isDirectory()) {
            long size = 0;
            File[] children = file.listFiles();
            if (recursive && children != null) {
                for (File child : children) {
                    size += measure(child, true);
                }
            }
            return (int) Math.min(Integer.MAX_VALUE, size);
        }
        return (int) Math.min(Integer.MAX_VALUE, file.length());
    }

    /** Deletes file, a folder with everything under it. */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** The cache's size limit. */
    public static class Limiter {
        private final int limit;

        public Limiter(int limit) {
            this.limit = limit;
        }

        public int getLimit() {
            return limit;
        }
    }
}
