/*
 * Handles a retry tap by asking the host to request location permission again for the given
 * activity; any exception from that request is caught and dropped with no message.
 */
package app.menu2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class FragmentRetryListener implements View.OnClickListener {
    public final FragmentActivity fragment;
    public final MenuItemAdapter host;

    @Override
    public void onClick(View v) {
        try{
            host.requestLocationPermission(fragment);

        }catch(Exception Ex){
        }
    }

    public FragmentRetryListener(MenuItemAdapter addressFormFragment, FragmentActivity activity){
        host = addressFormFragment;
        this.fragment = activity;
    }
}
