/*
 * Parses valueText; null throws NullPointerException, other non-numeric text
 * NumberFormatException.
 */
package app.menu;

import app.menu.CartItem;

public final class NameValueParser {
    public static Double parseNValue(CartItem item) {
        return Double.parseDouble(item.valueText);
    }
}
