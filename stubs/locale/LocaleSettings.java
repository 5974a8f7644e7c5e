// Stand-in for the settings a locale/translation service of the library code merged into
// app.ui.transition.CardCvvWatcher fetches over OkHttp: the last message of a fetch, and refresh(),
// which shows it (the owner says how).
package locale;

public abstract class LocaleSettings {
    public String errorMessage;

    public abstract void refresh();
}
