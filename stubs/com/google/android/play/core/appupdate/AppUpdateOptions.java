// Stand-in for com.google.android.play.core.appupdate.AppUpdateOptions (Play Core in-app update, not
// available here): the update type and whether asset packs may be deleted, made by newBuilder(type).
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    private final int updateType;
    private final boolean allowAssetPackDeletion;

    AppUpdateOptions(int updateType, boolean allowAssetPackDeletion) {
        this.updateType = updateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }

    public int appUpdateType() {
        return updateType;
    }

    public boolean allowAssetPackDeletion() {
        return allowAssetPackDeletion;
    }

    public static Builder newBuilder(int appUpdateType) {
        return new Builder(appUpdateType);
    }

    public static class Builder {
        private final int type;
        private boolean allow;

        Builder(int type) {
            this.type = type;
        }

        public Builder setAllowAssetPackDeletion(boolean allowAssetPackDeletion) {
            allow = allowAssetPackDeletion;
            return this;
        }

        public AppUpdateOptions build() {
            return new AppUpdateOptions(type, allow);
        }
    }
}
