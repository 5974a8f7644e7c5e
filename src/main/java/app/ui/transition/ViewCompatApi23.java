package app.ui.transition;

/** API 23: as before API 22 (the framework's transition calls are not public yet). */
public class ViewCompatApi23 extends ViewCompatBase {
}
