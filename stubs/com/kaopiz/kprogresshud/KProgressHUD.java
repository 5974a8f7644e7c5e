// Stand-in for com.kaopiz:kprogresshud's KProgressHUD (a spinner HUD dialog; the library is not
// served by a registry). It shows a framework Dialog with an indeterminate ProgressBar and keeps
// only the members the app calls, under the names the app uses: the readable ones (create,
// setStyle, setCancellable, setDimAmount, setAnimationSpeed, show, isShowing, dismiss) and the
// short names of the shrunk library (e(style), c(cancellable), d(dimAmount), field f = animation
// speed, f() show, b() isShowing, a() dismiss, field a the Dialog).
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class KProgressHUD {

    public enum Style { SPIN_INDETERMINATE, PIE_DETERMINATE, ANNULAR_DETERMINATE, BAR_DETERMINATE }

    /** Animation speed under the short name. */
    public int f = 1;

    /** The shown dialog (the library's field a). */
    public final Dialog a;

    /** Animation speed under the library's own name. */
    public int mAnimateSpeed = 1;
    private Style style = Style.SPIN_INDETERMINATE;
    private float dimAmount = 0f;

    public KProgressHUD(Context context) {
        a = new Dialog(context);
        a.requestWindowFeature(Window.FEATURE_NO_TITLE);
        a.setContentView(new ProgressBar(context));
        a.setCancelable(false);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        // The style is only stored. The dialog always shows a plain spinning ProgressBar, unlike
        // the library.
        this.style = style;
        return this;
    }

    /** The style by its ordinal in the shrunk library (1 = spin). */
    public KProgressHUD e(int style) {
        this.style = style == 1 ? Style.SPIN_INDETERMINATE : Style.values()[Math.min(Math.max(style, 0), 3)];
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        a.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD c(boolean cancellable) {
        return setCancellable(cancellable);
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD d(float dimAmount) {
        return setDimAmount(dimAmount);
    }

    public KProgressHUD setAnimationSpeed(int speed) {
        // The speed is stored but never changes the spinner, unlike the library.
        f = speed;
        mAnimateSpeed = speed;
        return this;
    }

    public KProgressHUD show() {
        if (!a.isShowing()) {
            Window window = a.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
            a.show();
        }
        return this;
    }

    public KProgressHUD f() {
        return show();
    }

    public boolean isShowing() {
        return a.isShowing();
    }

    public boolean b() {
        return isShowing();
    }

    public void dismiss() {
        if (a.isShowing()) {
            a.dismiss();
        }
    }

    public void a() {
        dismiss();
    }
}
