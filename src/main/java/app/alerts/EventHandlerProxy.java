/*
 * Client-side binder proxy for an event handler: each call packs its arguments into a parcel and
 * sends it to the remote object.
 */
package app.alerts;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import emailInput.BinderProxy;

public final class EventHandlerProxy extends BinderProxy implements EventHandler {
    public EventHandlerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy", 6);
    }

    @Override // app.alerts.EventHandler
    public final void onEvent(String source, String event, Bundle bundle, long timestamp) {
        // The receiving side must read the arguments in the same order they are written here.
        // Transaction 1 is one-way, so no reply is awaited.
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(source);
        obtainParcel.writeString(event);
        ParcelWriter.writeBundle(obtainParcel, bundle);
        obtainParcel.writeLong(timestamp);
        transactOneWay(1, obtainParcel);
    }

    @Override // app.alerts.EventHandler
    public final int getEventCode() {
        // Transaction 2 sends an empty request and reads one int from the reply, which is recycled
        // after the read.
        Parcel transactForResult = transactForResult(2, obtainParcel());
        int readInt = transactForResult.readInt();
        transactForResult.recycle();
        return readInt;
    }
}
