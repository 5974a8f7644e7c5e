// Stand-in for d7.a_2, the obfuscated name of com.google.android.play.core.appupdate.AppUpdateInfo
// (in-app update is not available here): a is updateAvailability (1, not available), a(type)
// isUpdateTypeAllowed (never).
package d7;

import com.google.android.play.core.appupdate.AppUpdateInfo;

public class a_2 extends AppUpdateInfo {
    public final int a = 1;

    public boolean a(int updateType) {
        return false;
    }
}
