// Stand-in for the Google Maps client's UiSettings under the name app.maps.MapWrapper gives it
// (library-internal name, needs the Play services app): the app-side handle of the remote map's UI
// settings, holding their remote delegate.
package mapsapi;

import java.util.Objects;

import map.remote.UiSettingsDelegate;

public final class CallbackAdapter {
    public final UiSettingsDelegate delegate;

    public CallbackAdapter(UiSettingsDelegate delegate) {
        this.delegate = Objects.requireNonNull(delegate, "null reference");
    }
}
