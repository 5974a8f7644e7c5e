// Stand-in for com.google.android.gms.common.api.c_2, the obfuscated name of
// com.google.android.gms.common.api.GoogleApiClient. Google sign-in needs Google Play services, which
// is not available: a() (connect) never connects and reports the failure (SERVICE_MISSING) to the
// c_3 listeners, as the real client does without Play services. c_2.a_2 is GoogleApiClient.Builder.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private final List<c_3> listeners = new ArrayList<>();

    public c_2() {
    }

    public c_2(c_3 listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** connect(): fails, as Play services is missing. */
    public void a() {
        final ConnectionResult result = new ConnectionResult(ConnectionResult.SERVICE_MISSING);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (c_3 l : new ArrayList<>(listeners)) {
                l.m(result);
            }
        });
    }

    /** disconnect() */
    public void b() {
    }

    /** isConnected(): never. */
    public boolean k() {
        return false;
    }

    /** stopAutoManage(activity) */
    public void o(FragmentActivity activity) {
    }

    /** GoogleApiClient.OnConnectionFailedListener: m(result) is onConnectionFailed. */
    public interface c_3 {
        void m(ConnectionResult result);
    }

    /** GoogleApiClient.Builder: c(activity, listener) enableAutoManage, a(api, options) addApi, b() build. */
    public static class a_2 {
        private final GoogleApiClient.Builder builder;

        public a_2(Context context) {
            builder = new GoogleApiClient.Builder(context);
        }

        /** enableAutoManage(activity, listener) */
        public a_2 c(FragmentActivity activity, c_3 listener) {
            builder.enableAutoManage(activity, listener);
            return this;
        }

        /** addApi(api, options) */
        @SuppressWarnings("rawtypes")
        public a_2 a(Api api, Object options) {
            builder.addApi(api, options);
            return this;
        }

        /** build() */
        public c_2 b() {
            return builder.build();
        }
    }
}
