// Stand-in for com.google.android.gms.common.api.GoogleApiClient (Google Play services, not available
// here). Google sign-in needs Google Play services: built by its Builder, the client never connects;
// connect() reports the failure (SERVICE_MISSING) to the connection-failed listeners, as the real
// client does without Play services.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final List<OnConnectionFailedListener> listeners = new ArrayList<>();

    GoogleApiClient(OnConnectionFailedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** Fails, as Play services is missing. */
    public void connect() {
        final ConnectionResult result = new ConnectionResult(ConnectionResult.SERVICE_MISSING);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnConnectionFailedListener l : new ArrayList<>(listeners)) {
                l.onConnectionFailed(result);
            }
        });
    }

    public void disconnect() {
    }

    /** Never. */
    public boolean isConnected() {
        return false;
    }

    public void stopAutoManage(FragmentActivity activity) {
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private OnConnectionFailedListener listener;
        private FragmentActivity autoManaged;

        public Builder(Context context) {
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            this.autoManaged = activity;
            this.listener = listener;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            this.listener = listener;
            return this;
        }

        @SuppressWarnings("rawtypes")
        public Builder addApi(Api api) {
            return this;
        }

        @SuppressWarnings("rawtypes")
        public Builder addApi(Api api, Object options) {
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(listener);
            if (autoManaged != null) {
                // auto-manage connects at once, as the real client does from onStart
                client.connect();
            }
            return client;
        }
    }
}
