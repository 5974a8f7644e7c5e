// Stand-in for d7.b_2, the obfuscated name of com.google.android.play.core.appupdate.AppUpdateManager
// (in-app update is not available here; see AppUpdateManager).
package d7;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

public class b_2 extends AppUpdateManager {
    public b_2(Context context) {
        super(context);
    }
}
