// Stand-in for Play asset delivery's AssetPackLocation (library-internal name): how a pack is
// stored (0 = as files), its path and its assets directory.
package packs;

public class PackLocation {
    public final int storageMethod;
    public final String path;
    public final String assetsPath;

    public PackLocation(int storageMethod, String path, String assetsPath) {
        this.storageMethod = storageMethod;
        this.path = path;
        this.assetsPath = assetsPath;
    }
}
