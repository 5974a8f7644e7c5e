// Stand-in for the Facebook SDK's PersistedEvents (app events): the stored events of each access
// token and app id.
package appevents;

import java.util.HashMap;
import java.util.List;

public class AppEventMap {
    public final HashMap<AccessTokenAppIdPair, List<AppEvent>> events = new HashMap<>();
}
