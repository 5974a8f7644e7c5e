// Stand-in for Play services' DeferredLifecycleHelper (com.google.android.gms.dynamic,
// play-services-base, not served) under the name app.maps gives it: holds the delegate once it has
// been created (null until then).
package dynamic;

public abstract class DelegateHelper<T extends DelegateHandle> {
    public T delegate;
}
