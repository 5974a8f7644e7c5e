package app.database;

/**
 * One row of CategoriesDB (CategoryDbHelper), in its column order. Any field may be null.
 */
public class CategoryEntry {
    /**
     * Fields are public and unchecked; setting one is all it takes to change a row.
     */
    public String categoryId;
    public String name;
    /**
     * active, allLocations and viewOnly stay as text, as stored; nothing here turns them into
     * booleans.
     */
    public String active;
    public String allLocations;
    public String appId;
    public String catTimings;
    public String description;
    public String entityType;
    public String thumbnailUrl;
    public String timePeriodId;
    public String timePeriodName;
    public String timeStatus;
    public String viewOnly;

    // Getters under the names the menu screens call (they read this row as CategoryRecord2).
    public String getCategoryId() { return categoryId; }
    public String getName() { return name; }
    public String getActive() { return active; }
    public String getAllLocations() { return allLocations; }
    public String getAppId() { return appId; }
    public String getCatTimings() { return catTimings; }
    public String getDescription() { return description; }
    public String getEntityType() { return entityType; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public String getTimePeriodId() { return timePeriodId; }
    public String getTimePeriodName() { return timePeriodName; }
    public String getTimeStatus() { return timeStatus; }
    public String getViewOnly() { return viewOnly; }
}
