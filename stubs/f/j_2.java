// Stand-in for f.j_2, the obfuscated name of androidx.appcompat.app.AppCompatActivity in the
// original build. It extends the real AppCompatActivity and adds the short names the subclasses call.
package f;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class j_2 extends AppCompatActivity {

    /** getSupportFragmentManager() under its short name. */
    public FragmentManager u() {
        return getSupportFragmentManager();
    }

    /** getSupportActionBar() under its short name, as a handle whose f() hides the bar. */
    public ActionBarHandle y() {
        return new ActionBarHandle(getSupportActionBar());
    }

    /** The obfuscated ActionBar the code gets from y(): f() is hide(). */
    public static class ActionBarHandle {
        private final androidx.appcompat.app.ActionBar bar;

        ActionBarHandle(androidx.appcompat.app.ActionBar bar) {
            this.bar = bar;
        }

        public void f() {
            if (bar != null) {
                bar.hide();
            }
        }
    }
}
