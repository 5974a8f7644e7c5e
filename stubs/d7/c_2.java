// Stand-in for d7.c_2, the obfuscated name of com.google.android.play.core.appupdate.AppUpdateOptions:
// c(type) is defaultOptions' builder; its b(allow) setAllowAssetPackDeletion, a() build.
package d7;

public class c_2 {
    public final int updateType;
    public final boolean allowAssetPackDeletion;

    c_2(int updateType, boolean allowAssetPackDeletion) {
        this.updateType = updateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }

    public static a_2 c(int updateType) {
        return new a_2(updateType);
    }

    public static class a_2 {
        private final int type;
        private boolean allow;

        a_2(int type) {
            this.type = type;
        }

        public a_2 b(boolean allowAssetPackDeletion) {
            allow = allowAssetPackDeletion;
            return this;
        }

        public c_2 a() {
            return new c_2(type, allow);
        }
    }
}
