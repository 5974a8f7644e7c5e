package app.alerts;

/**
 * The toast helper under the name many screens call it by (MessageDisplay.show/showMessage/
 * showAlert): the same messages, shown by {@link ToastHelper}.
 */
public class MessageDisplay extends ToastHelper {
}
