/*
 * Volley error callback that dismisses the progress HUD, re-enables the given image view and
 * prints the error's stack trace.
 */
package app.menu;

import android.widget.ImageView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.android.volley.VolleyError;

public class ImageErrorHandler implements com.android.volley.Response.ErrorListener {
    public final KProgressHUD progressHud;
    public final ImageView imageView;

    public ImageErrorHandler(AddressListAdapter addressListAdapter, KProgressHUD progressHud, ImageView imageView) {
        this.progressHud = progressHud;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.progressHud.dismiss();
        this.imageView.setEnabled(true);
        error.printStackTrace();
    }
}
