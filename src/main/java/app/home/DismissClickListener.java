/*
 * Closes whichever photo dialog the fragment currently holds when the attached view is clicked.
 */
package app.home;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final SupportFragment fragment;

    public DismissClickListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.photoDialog.dismiss();
    }

}
