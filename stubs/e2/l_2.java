// Stand-in for e2.l_2, the obfuscated name of com.bumptech.glide.load.resource.bitmap.DownsampleStrategy:
// c is CENTER_OUTSIDE.
package e2;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class l_2 {
    public static final DownsampleStrategy c = DownsampleStrategy.CENTER_OUTSIDE;

    private l_2() {
    }
}
