// Stand-in for Play asset delivery's asset pack service client (library-internal name; not
// app.menu.ButtonStyler2, a button styler of the same short name without this member). The service
// lives in the Play Store app, which no machine here has: a sync fails the way the real client
// answers then, with error -11 (PLAY_STORE_NOT_FOUND).
package packs;

import java.util.List;
import java.util.Map;

import playtasks.PendingTask;

public class ButtonStyler2 {
    public static final int PLAY_STORE_NOT_FOUND = -11;

    /** Reports the installed packs and their versions; answers the packs to remove. */
    public PendingTask<List<String>> reportInstalled(Map<String, Long> installedVersions) {
        return PendingTask.failed(new IllegalStateException("Asset Pack Download Error(" + PLAY_STORE_NOT_FOUND
                + "): The Play Store app is not installed or is an unofficial version."));
    }
}
