package app.menu;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Callback that hides the progress HUD when it is called with an error. The adapter argument is
 * accepted but not kept.
 */
public class ProgressDismissCallback4 implements q1.q_2.a_2 {
    public final KProgressHUD progressHud;

    public ProgressDismissCallback4(AddressFormFragment2 activity, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void a(q1.t_2 error) {
        // The null and isShowing checks mean a missing or already hidden HUD is skipped rather
        // than dismissed a second time.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
