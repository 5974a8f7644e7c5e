package app.menu;

import android.widget.ImageView;

import com.kaopiz.kprogresshud.KProgressHUD;
import network.NetworkRequest;
import network.VolleyError;

/**
 * Restores the UI after a failed request so the image can be tapped again.
 */
public class ImageErrorHandler implements NetworkRequest.ErrorListener {
    public final KProgressHUD progressHud;
    public final ImageView imageView;

    public ImageErrorHandler(AddressListAdapter addressListAdapter, KProgressHUD progressHud, ImageView imageView) {
        this.progressHud = progressHud;
        this.imageView = imageView;
    }

    @Override
    public void handleError(VolleyError error) {
        // Unlike the other error handlers, there is no null or showing check.
        this.progressHud.dismiss();
        this.imageView.setEnabled(true);
        error.printStackTrace();
    }
}
