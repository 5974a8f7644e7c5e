package app.alerts;

/** Makes the flags of one settings namespace. */
public final class FlagFactory {
    public final FlagNamespace namespace;

    public FlagFactory(FlagNamespace namespace) {
        this.namespace = namespace;
    }

    public ConfigFlag<Boolean> createBoolean(String name, boolean defaultValue) {
        return new ConfigFlag<Boolean>(this, name, defaultValue) {
            @Override
            public Boolean resolve(Object stored) {
                // Anything that is not a Boolean goes through its text: only "true", in any case,
                // gives true, and null gives false.
                return stored instanceof Boolean ? (Boolean) stored : Boolean.parseBoolean(String.valueOf(stored));
            }
        };
    }

    public ConfigFlag<Long> createLong(String name, long defaultValue) {
        return new ConfigFlag<Long>(this, name, defaultValue) {
            @Override
            public Long resolve(Object stored) {
                // Other values are parsed from their text: an Integer 5 gives 5L, and non-numeric
                // text throws NumberFormatException.
                return stored instanceof Long ? (Long) stored : Long.parseLong(String.valueOf(stored));
            }
        };
    }
}
