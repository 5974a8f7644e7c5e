// Stand-in for com.bumptech.glide.b_2, the obfuscated name of com.bumptech.glide.Glide: d/e/f are
// with(...); the answer (RequestManager's short names: o load(String), n load(resource id), j asDrawable,
// i asBitmap) builds a g_2 that hands on to the real Glide.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public class b_2 {
    private b_2() {
    }

    public static Manager d(Context context) {
        return new Manager(context);
    }

    public static Manager d(View view) {
        return new Manager(view.getContext());
    }

    public static Manager e(Context context) {
        return new Manager(context);
    }

    public static Manager f(Activity activity) {
        return new Manager(activity);
    }

    public static Manager f(Fragment fragment) {
        // Unlike Glide.with(fragment), requests follow this context's lifecycle, not the
        // fragment's.
        return new Manager(fragment.requireContext());
    }

    /** com.bumptech.glide.RequestManager under short names. */
    public static class Manager {
        private final Context context;

        Manager(Context context) {
            this.context = context;
        }

        /** load(String) */
        public g_2 o(String url) {
            return new g_2(context, false, url);
        }

        /** load(resource id) */
        public g_2 n(int resourceId) {
            return new g_2(context, false, resourceId);
        }

        /** asDrawable() */
        public g_2 j() {
            return new g_2(context, false, null);
        }

        /** asBitmap() */
        public g_2 i() {
            return new g_2(context, true, null);
        }
    }
}
