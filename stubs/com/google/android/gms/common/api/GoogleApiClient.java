// Stand-in for com.google.android.gms.common.api.GoogleApiClient (Google Play services, not available
// here): built by its Builder, it never connects; connect() reports SERVICE_MISSING to the
// connection-failed listeners (see c_2, its obfuscated name).
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient extends c_2 {
    GoogleApiClient(c_2.c_3 listener) {
        super(listener);
    }

    public void connect() {
        a();
    }

    public void disconnect() {
        b();
    }

    public boolean isConnected() {
        return k();
    }

    public void stopAutoManage(FragmentActivity activity) {
        o(activity);
    }

    /** GoogleApiClient.OnConnectionFailedListener. */
    public interface OnConnectionFailedListener extends c_2.c_3 {
        void onConnectionFailed(ConnectionResult result);

        @Override
        default void m(ConnectionResult result) {
            onConnectionFailed(result);
        }
    }

    public static final class Builder {
        private c_2.c_3 listener;
        private FragmentActivity autoManaged;

        public Builder(Context context) {
        }

        public Builder enableAutoManage(FragmentActivity activity, c_2.c_3 listener) {
            this.autoManaged = activity;
            this.listener = listener;
            return this;
        }

        public Builder addOnConnectionFailedListener(c_2.c_3 listener) {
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
                client.a();
            }
            return client;
        }
    }
}
