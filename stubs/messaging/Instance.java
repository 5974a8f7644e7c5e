// Stand-in for Firebase instance id's RPC client (the part that asks Play services for a
// registration token); the library code merged into app.ui.transition.CardCvvWatcher only holds it.
// Play services is not here, so no token is ever asked for.
package messaging;

public class Instance {
}
