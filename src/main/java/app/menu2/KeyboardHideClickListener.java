/*
 * On click, hides the soft keyboard for the window holding the close icon, sets the owner's
 * popupEnabled and the shared dialogEnabled flag back to true, and dismisses the owner's dialog.
 */
package app.menu2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHideClickListener implements View.OnClickListener {
    private final MenuItemAdapter owner;
    private final androidx.fragment.app.FragmentActivity context;

    public KeyboardHideClickListener(MenuItemAdapter owner, androidx.fragment.app.FragmentActivity context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(owner.closeIcon.getWindowToken(), 0);
        owner.popupEnabled = true;
        MenuItemAdapter.dialogEnabled = true;
        owner.dialog.dismiss();
    }
}
