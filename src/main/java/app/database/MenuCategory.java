package app.database;

/**
 * One row of MenuCategoriesDB (VariationDbHelper), in its column order. Any field may be null.
 */
public class MenuCategory {
    /**
     * Same columns as CategoryRecord, but with no getters, so the fields are read directly.
     */
    public String id;
    public String thumbnailUrl;
    public String name;
    public String timePeriodId;
    public String timeStatus;
    public String viewOnly;
    public String description;
    public String catTimings;
    public String workingTime;
    public String appId;
    public String category;
}
