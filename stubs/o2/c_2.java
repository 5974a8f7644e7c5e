// Stand-in for o2.c_2, the obfuscated name of com.bumptech.glide.request.target.CustomTarget: h(resource,
// transition) is onResourceReady, g(placeholder) onLoadCleared.
package o2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class c_2 extends CustomTarget<Object> {
    public abstract void h(Object resource, p2.b_2 transition);

    public abstract void g(Drawable placeholder);

    @Override
    public void onResourceReady(Object resource, final Transition<? super Object> transition) {
        h(resource, () -> transition);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        g(placeholder);
    }
}
