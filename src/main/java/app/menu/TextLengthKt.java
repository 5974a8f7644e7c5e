/*
 * Returns the number of UTF-16 characters in the view's current text.
 */
package app.menu;

import caltaDex.BusinessApp.UI.SoulWaffle.CustomAutoCompleteTextView;

public final class TextLengthKt {
    public static final int textLength(CustomAutoCompleteTextView view) {
        return view.getText().toString().length();
    }
}
