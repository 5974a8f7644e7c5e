/*
 * Parses amountText; null throws NullPointerException, other non-numeric text
 * NumberFormatException.
 */
package app.menu;

import app.menu.CartItem;

public final class TextValueParser {
    public static Double parseTValue(CartItem item) {
        return Double.parseDouble(item.amountText);
    }
}
