package app.menu2;

/**
 * Request failure handler whose only effect is closing a shown progress display.
 */
public class ProgressDismissFailListener implements q1.q_2.a_2 {
    private final com.kaopiz.kprogresshud.KProgressHUD progressHud;

    public ProgressDismissFailListener(AddressForm adapter, com.kaopiz.kprogresshud.KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void a(q1.t_2 error) {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
