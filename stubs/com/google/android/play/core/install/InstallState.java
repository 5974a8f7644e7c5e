// Stand-in for com.google.android.play.core.install.InstallState (Play Core in-app update, not
// available here).
package com.google.android.play.core.install;

public class InstallState {
    private final int status;

    public InstallState(int status) {
        this.status = status;
    }

    public int installStatus() {
        return status;
    }
}
