// Stand-in for t2.j_2, the obfuscated name of com.facebook.CallbackManager (Facebook SDK):
// a(requestCode, resultCode, data) is onActivityResult; a_2.a() is CallbackManager.Factory.create().
// Facebook login is not available here, so no result ever arrives through it.
package t2;

import android.content.Intent;

public class j_2 {
    public boolean a(int requestCode, int resultCode, Intent data) {
        // Always false, unlike the SDK's.
        return false;
    }

    public static class a_2 {
        private a_2() {
        }

        public static j_2 a() {
            return new j_2();
        }
    }
}
