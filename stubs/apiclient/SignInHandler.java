// Stand-in for a Play services sign-in client step (library-internal name): holds the client's
// callbacks, which app.tasks.TaskRunnable tells that sign-in is required.
package apiclient;

public class SignInHandler {
    public final ClientCallbacks callbacks;

    public SignInHandler(ClientCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
