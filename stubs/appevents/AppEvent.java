// Stand-in for the Facebook SDK's AppEvent (app events): one logged event.
package appevents;

public class AppEvent {
    public final String name;

    public AppEvent(String name) {
        this.name = name;
    }
}
