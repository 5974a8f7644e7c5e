// Stand-in for a show/hide controller of the library code merged into
// app.ui.transition.CardCvvWatcher: a view, the animator that brings it in, and the timer that hides
// it again (INVISIBLE) when it runs out.
package visibility;

import android.animation.Animator;
import android.os.CountDownTimer;
import android.view.View;

public class VisibilityController {
    public final View view;
    public final Animator animator;
    public final CountDownTimer timer;

    public VisibilityController(View view, Animator animator, long hideAfterMillis) {
        this.view = view;
        this.animator = animator;
        this.timer = new CountDownTimer(hideAfterMillis, hideAfterMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                VisibilityController.this.view.setVisibility(View.INVISIBLE);
            }
        };
    }

    /** Stops a running animation and puts the view back at its start (transparent). */
    public void reset() {
        animator.cancel();
        view.setAlpha(0f);
    }
}
