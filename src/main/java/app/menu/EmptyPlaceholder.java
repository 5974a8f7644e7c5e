/*
 * A class with no fields and only an empty public constructor.
 */
package app.menu;

public class EmptyPlaceholder {

    public EmptyPlaceholder() {
    }

}
