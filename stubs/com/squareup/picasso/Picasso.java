// Stand-in for Square's Picasso 2.71828 (Picasso.get() is not served by the registry): loads an image URL
// into an ImageView by handing on to Glide, which is served.
package com.squareup.picasso;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class Picasso {
    private static final Picasso INSTANCE = new Picasso();

    public static Picasso get() {
        return INSTANCE;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(url);
    }

    public static class RequestCreator {
        private final String url;

        RequestCreator(String url) {
            this.url = url;
        }

        /**
         * The callback is never called, unlike Picasso's.
         */
        public void into(ImageView target, Callback callback) {
            Glide.with(target.getContext()).load(url).into(target);
        }
    }

    public interface Callback {
        void onSuccess();

        void onError(Exception e);
    }
}
