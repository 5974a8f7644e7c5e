/*
 * Process-wide singleton that supplies a ServiceHandle, built from a ServiceFactory wrapped by
 * SupplierUtil.memoize.
 */
package app.alerts;

import common.SupplierUtil;

public final class Providers implements Supplier<ServiceHandle> {
    public static final Providers INSTANCE = new Providers();
    public final Supplier<ServiceHandle> delegate = SupplierUtil.memoize(new ProviderWrapper(new ServiceFactory()));

    /**
     * Obtains the handle and initializes it, then returns true in every case.
     */
    public static boolean ensureInitialized() {
        INSTANCE.get().initialize();
        return true;
    }

    @Override // app.alerts.Supplier
    public final ServiceHandle get() {
        return this.delegate.get();
    }
}
