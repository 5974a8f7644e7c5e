// Stand-in for the locale/translation service of the library code merged into
// app.ui.transition.CardCvvWatcher: its logger.
package locale;

import java.util.logging.Logger;

public class LocaleManager {
    public static final Logger logger = Logger.getLogger("LocaleManager");
}
