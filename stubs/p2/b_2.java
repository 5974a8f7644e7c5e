// Stand-in for p2.b_2, the obfuscated name of com.bumptech.glide.request.transition.Transition.
package p2;

import com.bumptech.glide.request.transition.Transition;

public interface b_2 {
    /** The real transition behind this one (may be null). */
    Transition<?> real();
}
