/*
 * Closes the dialog held by host.host, sets CardsPage.enabled back to true and hides the soft
 * keyboard using the image view's window token.
 */
package app.menu2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

public class DismissKeyboardClickListener implements View.OnClickListener {
    public final CardEditClickListener host;
    public final ImageView imageView;

    public DismissKeyboardClickListener(CardEditClickListener page, ImageView i) {
        this.host = page;
        this.imageView = i;
    }

    @Override
    public void onClick(View v) {
        // host.host supplies both the dialog and the activity used for the input service, so
        // neither may be null.
        host.host.dialog.dismiss();
        CardsPage.enabled = true;
        InputMethodManager imm = (InputMethodManager) host.host.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(imageView.getWindowToken(), 0);
    }
}
