package app.home;

/**
 * Task completion needs no handling here.
 */
public class VoidCompleteListener implements y5.d_2<Void> {
    // Nothing to do when the task completes.
    @Override
    public void k(y5.i_2<Void> task) {
    }
}
