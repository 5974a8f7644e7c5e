/*
 * Keeps an overlay view in step with a transition's lifecycle: the view is removed from the scene
 * root on pause and on end, and re-added on resume when it has no parent. On end, the listener
 * also clears the tag and unregisters itself. When resumed with the view still attached, it
 * cancels the set's running animators and sends onTransitionCancel to its listeners.
 */
package app.ui.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;


public class OverlayTransitionListener extends TransitionListenerAdapter {

    public final TransitionSet transition;
    public final ViewGroup sceneRoot;
    public final View view;
    public final View tagView;

    @Override
    public void onTransitionStart(Transition transition) {

        ViewGroup sceneRoot = this.sceneRoot;
    }

    @Override
    public void onTransitionEnd(Transition transition) {

        // The tag is cleared, then the view removed, then this listener detached, so no later
        // callback acts on the removed view.
        tagView.setTag(R.id.save_overlay_view, null);
        new ImageCache(sceneRoot).removeView(view);
        transition.removeListener(this);
    }

    @Override
    public void onTransitionPause(Transition transition) {
        new ImageCache(sceneRoot).removeView(view);
    }

    @Override
    public void onTransitionResume(Transition transition) {
        if (view.getParent() == null) {
            ImageCache imageCache = new ImageCache(sceneRoot);
            imageCache.wrapped.add(view);
        } else {
            // Cancel the running animators and tell the listeners
            Transition target = this.transition;
            int size = target.currentAnimators.size();
            // Counting down from the end keeps the indices valid even if a cancel shrinks the
            // list.
            while (--size >= 0) {
                target.currentAnimators.get(size).cancel();
            }
            ArrayList<Transition.TransitionListener> listeners = target.listeners;
            if (listeners != null && listeners.size() > 0) {
                // Iterates a clone so listeners that remove themselves during onTransitionCancel
                // do not disturb the loop.
                ArrayList listenersCopy = (ArrayList) target.listeners.clone();
                int count = listenersCopy.size();
                for (int i = 0; i < count; i++) {
                    ((Transition.TransitionListener) listenersCopy.get(i)).onTransitionCancel(target);
                }
            }
        }
    }

    public OverlayTransitionListener(TransitionSet transition, ViewGroup sceneRoot, View view, View tagView) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.view = view;
        this.tagView = tagView;
    }
}
