// Stand-in for the measurement SDK's flag list (library-internal name), made with the app's
// app.alerts flag classes (a flag's value is its default: no settings provider here).
package analytics;

import app.alerts.ConfigFlag;
import app.alerts.FlagFactory;
import app.alerts.FlagNamespace;

public final class Flags {
    private static final FlagFactory FACTORY = new FlagFactory(FlagNamespace.of("com.google.android.gms.measurement"));

    /** Whether engagement time is measured when the app goes to the background. */
    public static final ConfigFlag<Boolean> backgroundEngagement = FACTORY.createBoolean("measurement.background_engagement", true);

    private Flags() {
    }
}
