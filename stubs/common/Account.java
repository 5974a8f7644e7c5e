// Stand-in for what a connected Play services client holds about the service it reached, as the
// library code merged into app.ui.transition.CardCvvWatcher reads it: the features the service
// offers (GmsClient.getAvailableFeatures()).
package common;

import com.google.android.gms.common.Feature;

public class Account {
    public final Feature[] scopes;

    public Account(Feature... scopes) {
        this.scopes = scopes;
    }
}
