package app.menu2;

import android.annotation.SuppressLint;
import android.os.Looper;

import p5.e_2;
import y5.f_2;

public class LocationUpdateHandler2 implements f_2 {
    public final AddressFormActivity controller;

    public LocationUpdateHandler2(AddressFormActivity controller) {
        this.controller = controller;
    }

    /**
     * The permission lint check is suppressed, so location permission must already be granted
     * before this handler runs.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void b(Object param) {
        e_2 response = (e_2) param;
        // Updates are delivered on the calling thread's looper, so this must run on a thread that
        // has one.
        controller.pendingStringT
                .f(controller.menuItems, controller.pendingStringX, Looper.myLooper());
        AddressFormActivity.verifyLocation(controller);
    }
}
