package app.menu;

import java.io.Serializable;

/** A child option of a chosen choice: value is the child option's id (the key of its choices). */
public class StoredValue implements Serializable {
    public String value;

    /** Keeps only the option id; the other arguments are dropped. */
    public StoredValue(String optionName, String optionId, String price, String selectionType, String parentOptionId,
                       String optionKey, boolean selected) {
        // Everything else, selected included, is lost; a StoredValue can't be turned back into the
        // full option.
        this.value = optionId;
    }
}
