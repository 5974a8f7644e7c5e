package app.ui.transition;

/** A transition listener that does nothing; subclasses override the events they need. */
public class TransitionListenerAdapter implements Transition.TransitionListener {
    /**
     * Every method is empty, so calling super from an override does nothing.
     */
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
