package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

import transition.ImageTransition;

/**
 * A Glide target (Glide's CustomTarget, here by way of its obfuscated stand-in {@code o2.c_2},
 * which the obfuscated request builder takes) that hands the loaded image to
 * {@link #onResourceReady(Object, ImageTransition)} (or {@link #onImageLoaded}) and the clearing
 * to {@link #onLoadCleared} (or {@link #onImageCleared}).
 */
public abstract class ImageTarget<T> extends o2.c_2 {

    @Override
    @SuppressWarnings("unchecked")
    public void h(Object resource, p2.b_2 transition) {
        ImageTransition<? super T> imageTransition = null;
        final Transition<?> real = transition == null ? null : transition.real();
        // An ImageTransition is used as it is, and any other transition is wrapped so subclasses
        // see one type.
        if (real instanceof ImageTransition) {
            imageTransition = (ImageTransition<? super T>) real;
        } else if (real != null) {
            // The wrapper passes both arguments on unchanged and returns the inner transition's
            // answer.
            imageTransition = (current, adapter) -> ((Transition<Object>) real).transition(current, adapter);
        }
        // The cast is unchecked, so a resource of another type fails only where the subclass uses
        // it as T.
        onResourceReady((T) resource, imageTransition);
    }

    @Override
    public void g(Drawable placeholder) {
        onImageCleared(placeholder);
    }

    /** Called with the loaded image. */
    public void onResourceReady(T resource, ImageTransition<? super T> transition) {
        // A subclass may override either method, because this default forwards to onImageLoaded.
        onImageLoaded(resource, transition);
    }

    /** Same as {@link #onResourceReady(Object, ImageTransition)}, under the other name callers use. */
    public void onImageLoaded(T resource, ImageTransition<? super T> transition) {
    }

    /** Same as {@link #onLoadCleared(Drawable)}, under the other name callers use. */
    public void onImageCleared(Drawable placeholder) {
    }
}
