package app.ui.transition;

import java.util.ArrayList;

/** Several transitions run as one. */
public class TransitionSet extends Transition {
    public final ArrayList<Transition> transitions = new ArrayList<>();

    public TransitionSet addTransition(Transition transition) {
        // Transitions keep the order they were added in, and the same one may be added twice.
        transitions.add(transition);
        return this;
    }
}
