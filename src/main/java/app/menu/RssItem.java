/*
 * Plain data holder with five public fields and no behaviour.
 */
package app.menu;

import java.net.URL;

public class RssItem {
    public String alias;
    public String name;
    public URL url;
    public String code;
    public String label;
}
