package transition;

import com.bumptech.glide.request.transition.Transition;

/**
 * The transition handed to an {@link target.ImageTarget} when its image is ready: Glide's
 * {@link Transition} under the name the screens use.
 */
public interface ImageTransition<R> extends Transition<R> {
}
