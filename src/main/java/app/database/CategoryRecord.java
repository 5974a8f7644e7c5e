package app.database;

/**
 * One row of FoodCategoriesDB (AddressDbHelper), in its column order. Any field may be null.
 */
public class CategoryRecord {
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

    // Getters under the names the menu screens call.
    public String getID() { return id; }
    public String getCategoryId() { return id; }
    public String getName() { return name; }
    public String getUrl() { return thumbnailUrl; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public String getImage() { return thumbnailUrl; }
    public String getPeriodId() { return timePeriodId; }
    public String getTimePeriodId() { return timePeriodId; }
    public String getStatus() { return timeStatus; }
    public String getTimeStatus() { return timeStatus; }
    public String getOnly() { return viewOnly; }
    public String getViewOnly() { return viewOnly; }
    public String getDescription() { return description; }
    /**
     * Returns the same field as getDescription.
     */
    public String getDescrition() { return description; }
    public String getTimings() { return catTimings; }
    public String getCatTimings() { return catTimings; }
    public String getTime() { return workingTime; }
    public String getWorkingTime() { return workingTime; }
    public String getAppId() { return appId; }
    /**
     * The value comes from the category field; this class has no entityType field.
     */
    public String getEntityType() { return category; }
}
