package caltaDex.BusinessApp.UI.SoulWaffle;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.mapui.LoadingDialog;

public class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    private final MenuLogin.VerifyCodeHandler parent;

    public BackKeyDismissListener(MenuLogin.VerifyCodeHandler parent) {
        this.parent = parent;
    }

    @Override
    public boolean onKey(
            DialogInterface dialogInterface,
            int keyCode,
            KeyEvent event
    ) {

        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            parent.login.submitButton.setEnabled(true);
            LoadingDialog.dialog.dismiss();
        }
        return true;
    }
}
