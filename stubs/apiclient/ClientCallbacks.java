// Stand-in for a Play services API client's connection callbacks (library-internal name).
package apiclient;

public interface ClientCallbacks {
}
