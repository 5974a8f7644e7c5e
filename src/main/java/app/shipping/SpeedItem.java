package app.shipping;

/** One shipping speed offered for an order: its id, name, price and delivery days, and whether it is the chosen one. */
public class SpeedItem {
    public String id;
    public String name;
    /**
     * Price and days are kept as text, not parsed numbers.
     */
    public String price;
    public String days;
    public boolean selected;
}
