/*
 * Sets the HUD's cancelable flag, clears its cancel listener, applies the dim amount, shows it and
 * returns a new empty list.
 */
package app.menu;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

public final class ProgressDialogHelper {

    public static ArrayList show(KProgressHUD progressDialog, boolean cancelable, float dimAmount) {
        progressDialog.dialog.setCancelable(cancelable);
        progressDialog.dialog.setOnCancelListener(null);
        progressDialog.setDimAmount(dimAmount);
        progressDialog.show();
        return new ArrayList();
    }
}
