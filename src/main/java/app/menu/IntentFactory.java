/*
 * Builds a new Intent that carries only the given action, with no data, extras or target
 * component.
 */
package app.menu;

import android.content.Intent;

public final class IntentFactory {
    public static Intent newActionIntent(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        return intent;
    }
}
