/*
 * Routes transition-alpha and view-bounds calls through one implementation, chosen once by SDK
 * level when the class loads. TRANSLATION_ALPHA exposes that alpha as an animatable Property, so
 * animators read and write it through the same implementation as direct callers.
 */
package app.ui.transition;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.util.WeakHashMap;

import compat.ViewHelper;
import compat.ViewPropertyAnimation;

 public class ViewCompat {
	 public static final ViewCompatImpl IMPL;
	 public static final Property<View, Float> TRANSLATION_ALPHA;

	 public static float getTranslationAlpha(View v) {
		return IMPL.getTransitionAlpha(v);
	}

	 public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
		IMPL.setLeftTopRightBottom(v, left, top, right, bottom);
	}

    static {
        ViewCompatImpl impl;
        // The newest matching level wins: 29 and above, then 23, then 22, else the base
        // implementation.
        if (Build.VERSION.SDK_INT >= 29)
            impl = new ViewCompatApi29();
        else if (Build.VERSION.SDK_INT >= 23)
            impl = new ViewCompatApi23();
        else if (Build.VERSION.SDK_INT >= 22)
            impl = new ViewCompatApi22();
        else
            impl = new ViewCompatBase();
        IMPL = impl;
        // Reads go through getTranslationAlpha, and writes unbox the Float into
        // setTransitionAlpha, so a null value fails on unboxing with NullPointerException.
        TRANSLATION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {
            @Override
            public Float get(View object) {
                return getTranslationAlpha(object);
            }

            @Override
            public void set(View object, Float value) {
                View view = object;
                float alpha = value;

                IMPL.setTransitionAlpha(view, alpha);
            }
        };
        new Property<View, Rect>(Rect.class, "clipBounds") {
            @Override
            public Rect get(View object) {
                WeakHashMap<View, ViewPropertyAnimation> animators = ViewHelper.propertyAnimators;
                return ViewHelper.ClipBounds.getClipBounds(object);
            }

            @Override
            public void set(View object, Rect value) {
                WeakHashMap<View, ViewPropertyAnimation> animators = ViewHelper.propertyAnimators;
                ViewHelper.ClipBounds.setClipBounds(object, value);
            }
        };
    }


}
