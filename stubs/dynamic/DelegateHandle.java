// Stand-in for Play services' LifecycleDelegate (com.google.android.gms.dynamic, play-services-base,
// not served) under the name app.maps gives it: marker type of the delegate a DelegateHelper holds.
package dynamic;

public interface DelegateHandle {
}
