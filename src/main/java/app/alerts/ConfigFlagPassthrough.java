/*
 * Defines a config flag whose resolve step hands back the given object unchanged.
 */
package app.alerts;

/**
 * A ConfigFlag representing a passthrough resolution configuration.
 */
public final class ConfigFlagPassthrough extends ConfigFlag<Object> {

    public ConfigFlagPassthrough(final FlagFactory FlagFactory, final String s, final String o) {
        super(FlagFactory, s, o);
    }

    /**
     * Performs no conversion or validation, so null comes back as null.
     */
    @Override
    public final Object resolve(Object obj) {
       return obj;
    }
}
