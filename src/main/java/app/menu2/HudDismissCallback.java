package app.menu2;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Callback helper that dismisses an active spinner.
 */
public class HudDismissCallback implements q1.q_2.a_2 {
    public final KProgressHUD wait_screen;
    public HudDismissCallback(AddressFormActivity parent, KProgressHUD hud) {
        wait_screen = hud;
    }
    @Override
    public void a(q1.t_2 error) {
        if (wait_screen != null && wait_screen.isShowing()) {
            wait_screen.dismiss();
        }
    }
}
