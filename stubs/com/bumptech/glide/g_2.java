// Stand-in for com.bumptech.glide.g_2, the obfuscated name of com.bumptech.glide.RequestBuilder: P is the
// model, R whether it is set; C(imageView) and A(target) are into(...), handed on to the real Glide.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class g_2 extends n2.a_2 {
    private final Context context;
    private final boolean asBitmap;
    /** The model (URL, resource id, bitmap ...). */
    public Object P;
    /** Whether the model is set. */
    public boolean R;

    g_2(Context context, boolean asBitmap, Object model) {
        this.context = context;
        this.asBitmap = asBitmap;
        this.P = model;
        this.R = model != null;
    }

    @SuppressWarnings({"rawtypes"})
    private RequestBuilder real() {
        RequestManager rm = Glide.with(context);
        RequestBuilder b = asBitmap ? rm.asBitmap() : rm.asDrawable();
        return b.load(P).apply(options);
    }

    /** into(ImageView) */
    public void C(ImageView view) {
        real().into(view);
    }

    /** into(target) */
    @SuppressWarnings("unchecked")
    public void A(o2.c_2 target) {
        real().into(target);
    }

    @Override
    public g_2 f(DiskCacheStrategy strategy) {
        super.f(strategy);
        return this;
    }

    @Override
    public g_2 s(boolean skip) {
        super.s(skip);
        return this;
    }

    @Override
    public g_2 i(int resourceId) {
        super.i(resourceId);
        return this;
    }

    @Override
    public g_2 n(int resourceId) {
        super.n(resourceId);
        return this;
    }

    @Override
    public g_2 a(n2.a_2 other) {
        super.a(other);
        return this;
    }

    @Override
    public g_2 a(com.bumptech.glide.request.BaseRequestOptions<?> other) {
        super.a(other);
        return this;
    }
}
