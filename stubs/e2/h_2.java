// Stand-in for e2.h_2, the obfuscated name of com.bumptech.glide.load.resource.bitmap.CenterCrop.
package e2;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class h_2 extends CenterCrop {
}
