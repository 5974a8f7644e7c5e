package app.menu;

/** One category row of the location menu (CategoryDatabaseHelper's "Category" table). */
public class CategoryItem {
    /**
     * No constructor fills these, so every column is null until the loader sets it, and all are
     * kept as text.
     */
    public String categoryId;
    public String entityType;
    public String catTimings;
    public String image;
    public String name;
    public String timePeriodId;
    public String timePeriodName;
    public String timeStatus;
    public String viewOnly;
    public String intColumn;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getCatTimings() {
        return catTimings;
    }

    public void setCatTimings(String catTimings) {
        this.catTimings = catTimings;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimePeriodId() {
        return timePeriodId;
    }

    public void setTimePeriodId(String timePeriodId) {
        this.timePeriodId = timePeriodId;
    }

    public String getTimePeriodName() {
        return timePeriodName;
    }

    public void setTimePeriodName(String timePeriodName) {
        this.timePeriodName = timePeriodName;
    }

    public String getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(String timeStatus) {
        this.timeStatus = timeStatus;
    }

    public String getViewOnly() {
        return viewOnly;
    }

    public void setViewOnly(String viewOnly) {
        this.viewOnly = viewOnly;
    }

    public String getIntColumn() {
        return intColumn;
    }

    public void setIntColumn(String intColumn) {
        this.intColumn = intColumn;
    }
}
