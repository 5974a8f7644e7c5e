package app.ui.transition;

/** API 22: as before API 22 (the framework's transition calls are not public yet). */
public class ViewCompatApi22 extends ViewCompatBase {
}
