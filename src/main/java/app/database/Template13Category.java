package app.database;

/**
 * One row of Template13CategoriesDB (LocationDbHelper), in its column order. Any field may be null.
 */
public class Template13Category {
    public String id;
    public String thumbnailUrl;
    public String name;
    public String timePeriodId;
    public String timeStatus;
    public String viewOnly;
    public String description;
    public String catTimings;
    public String appId;
    public String active;
    public String allLocations;
    public String entityType;
    public String timePeriodName;
    /**
     * image and thumbnailUrl are separate columns; neither falls back to the other.
     */
    public String image;
}
