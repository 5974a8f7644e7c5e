package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import transition.ImageTransition;

/**
 * A Glide target (Glide's CustomTarget) that hands the loaded image to
 * {@link #onResourceReady(Object, ImageTransition)} (or {@link #onImageLoaded}) and the clearing
 * to {@link #onLoadCleared} (or {@link #onImageCleared}).
 */
public abstract class ImageTarget<T> extends CustomTarget<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void onResourceReady(T resource, Transition<? super T> transition) {
        ImageTransition<? super T> imageTransition = null;
        if (transition instanceof ImageTransition) {
            imageTransition = (ImageTransition<? super T>) transition;
        } else if (transition != null) {
            imageTransition = (current, adapter) -> ((Transition<Object>) transition).transition(current, adapter);
        }
        onResourceReady(resource, imageTransition);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        onImageCleared(placeholder);
    }

    /** Called with the loaded image. */
    public void onResourceReady(T resource, ImageTransition<? super T> transition) {
        onImageLoaded(resource, transition);
    }

    /** Same as {@link #onResourceReady(Object, ImageTransition)}, under the other name callers use. */
    public void onImageLoaded(T resource, ImageTransition<? super T> transition) {
    }

    /** Same as {@link #onLoadCleared(Drawable)}, under the other name callers use. */
    public void onImageCleared(Drawable placeholder) {
    }
}
