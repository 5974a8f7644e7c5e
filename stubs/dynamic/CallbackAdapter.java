// Stand-in for Play services' OnDelegateCreatedListener (com.google.android.gms.dynamic; the served
// one only takes a LifecycleDelegate) under the name app.maps.MapLifecycleDelegate gives it: told
// the delegate once it has been created.
package dynamic;

public interface CallbackAdapter {
    void deliver(DelegateHandle delegate);
}
