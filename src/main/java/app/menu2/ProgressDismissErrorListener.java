package app.menu2;

/**
 * Request error handler whose only effect is closing the progress display if it is shown.
 */
public class ProgressDismissErrorListener implements q1.q_2.a_2 {
    private final com.kaopiz.kprogresshud.KProgressHUD progressHud;

    public ProgressDismissErrorListener(AddressFragment adapter, com.kaopiz.kprogresshud.KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void a(q1.t_2 error) {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
