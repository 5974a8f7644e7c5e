// Stand-in for Play services Tasks' internal cancel listener (OnCanceledListener under a
// library-internal name): told that the task it waits on was canceled.
package completion;

public interface CancelListener {
    void handleCancel();
}
