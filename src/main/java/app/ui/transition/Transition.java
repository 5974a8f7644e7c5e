package app.ui.transition;

import android.animation.Animator;

import java.util.ArrayList;

/**
 * A transition between two scenes: the animators it is running (currentAnimators) and the
 * listeners told when it starts, ends, is cancelled, paused or resumed.
 */
public abstract class Transition {

    /** Told of a transition's progress. */
    public interface TransitionListener {
        void onTransitionStart(Transition transition);

        void onTransitionEnd(Transition transition);

        void onTransitionCancel(Transition transition);

        void onTransitionPause(Transition transition);

        void onTransitionResume(Transition transition);
    }

    public final ArrayList<Animator> currentAnimators = new ArrayList<>();
    /**
     * Null until the first listener is added and null again once the last is removed, so every
     * read needs a null check.
     */
    public ArrayList<TransitionListener> listeners;

    public Transition addListener(TransitionListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are not checked: a listener added twice is told twice and needs two removals.
        listeners.add(listener);
        return this;
    }

    public Transition removeListener(TransitionListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
            // Setting the empty list back to null keeps the rule that a non-null list always has
            // listeners.
            if (listeners.isEmpty()) {
                listeners = null;
            }
        }
        return this;
    }
}
