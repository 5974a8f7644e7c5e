// Stand-in for Play asset delivery's job that reports the installed packs to the asset pack service
// (library-internal name): the service and executor come from providers, the packs from storage.
package packs;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class AddressesErrorListener {
    public final Supplier<ButtonStyler2> serviceProvider;
    public final PackStorage storage;
    public final Supplier<Executor> executorProvider;

    public AddressesErrorListener(Supplier<ButtonStyler2> serviceProvider, PackStorage storage, Supplier<Executor> executorProvider) {
        this.serviceProvider = serviceProvider;
        this.storage = storage;
        this.executorProvider = executorProvider;
    }
}
