package model;

/** A custom order type of a location (its name and id), as the order-type lists show it. */
public class OrderTypeItem {
    /**
     * The getters and setters work on these same public fields; selected has no accessor and
     * starts false.
     */
    public String name;
    public String id;
    /** Whether the row is the one picked in the order-type list. */
    public boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
