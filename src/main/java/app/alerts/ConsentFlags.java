/*
 * Creates consent-related flags in one namespace when the class loads, and exposes the storage
 * consent support version through getVersion.
 */
package app.alerts;

/**
 * A flag that provides access to consent configurations.
 */
public final class ConsentFlags implements LongFlagProvider {
    public static final ConfigFlag<Long> SERVICE_STORAGE_CONSENT_VERSION;

    static {
        final FlagFactory factory = new FlagFactory(FlagNamespace.of("com.google.android.gms.measurement"));
        factory.createBoolean("measurement.client.consent_state_v1", true);
        factory.createBoolean("measurement.client.3p_consent_state_v1", true);
        factory.createBoolean("measurement.service.consent_state_v1_W36", true);
        // Kept in a field so that getVersion can read it; it is created with the default 203600.
        SERVICE_STORAGE_CONSENT_VERSION = factory.createLong("measurement.service.storage_consent_support_version", 203600L);
    }

    @Override
    public final long getVersion() {
        return ConsentFlags.SERVICE_STORAGE_CONSENT_VERSION.get();
    }
}
