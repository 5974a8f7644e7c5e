package app.alerts;

/** The settings namespace flags are read from, e.g. "com.google.android.gms.measurement". */
public final class FlagNamespace {
    public final String name;

    private FlagNamespace(String name) {
        this.name = name;
    }

    public static FlagNamespace of(String name) {
        // A new object on each call with no equals of its own, so namespaces are compared by name.
        return new FlagNamespace(name);
    }
}
