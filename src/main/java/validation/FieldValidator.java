package validation;

import android.widget.TextView;

/**
 * Checks of form fields: each method gives the length of the field's text without leading and
 * trailing blanks, so an empty or blank field gives 0. The names are the ones the screens call.
 */
public final class FieldValidator {

    public static int textLength(TextView field) {
        // trim drops leading and trailing characters up to space, tabs and newlines included, so "
        // ab " gives 2.
        return field.getText().toString().trim().length();
    }

    /**
     * This and the other aliases return the length, not a yes or no, so callers compare it
     * themselves.
     */
    public static int validate(TextView field) {
        return textLength(field);
    }

    public static int length(TextView field) {
        return textLength(field);
    }

    public static int fieldLength(TextView field) {
        return textLength(field);
    }

    public static int getLength(TextView field) {
        return textLength(field);
    }

    public static int getTextLength(TextView field) {
        return textLength(field);
    }

    public static int hasLength(TextView field) {
        return textLength(field);
    }

    public static int validateField(TextView field) {
        return textLength(field);
    }

    public static int checkLength(TextView field) {
        return textLength(field);
    }

    public static int checkType(TextView field) {
        return textLength(field);
    }
}
