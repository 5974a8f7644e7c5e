package app.menu;

/**
 * One menu item row of the location menu (CategoryItemDatabase's table): its category's fields,
 * then the item's own. subInt is "1" for an item with nested sub-items and "0" otherwise.
 */
public class CategoryItemRecord {
    /**
     * The category's fields are repeated on every item record, so one record carries both the item
     * and its category.
     */
    public String categoryId;
    public String categoryEntityType;
    public String categoryCatTimings;
    public String categoryImage;
    public String categoryName;
    public String categoryTimePeriodId;
    public String categoryTimePeriodName;
    public String categoryTimeStatus;
    public String categoryViewOnly;
    public String subActive;
    public String subCatering;
    public String subEntityType;
    public String subGlutenFreeItem;
    public String subId;
    public String subImage;
    public String subName;
    public String subOrdering;
    public String subPickUp;
    public String subPopularItem;
    public String subPrice;
    public String subRawItem;
    public String subSpicyItem;
    public String subVegetarian;
    public String subViewOnly;
    public String subDescription;
    public String subInt;

    /**
     * Leaves every field null.
     */
    public CategoryItemRecord() {
    }

    /**
     * Arguments follow the field order exactly and are all Strings, so two swapped arguments still
     * compile.
     */
    public CategoryItemRecord(String categoryId, String categoryEntityType, String categoryCatTimings, String categoryImage, String categoryName, String categoryTimePeriodId, String categoryTimePeriodName, String categoryTimeStatus, String categoryViewOnly, String subActive, String subCatering, String subEntityType, String subGlutenFreeItem, String subId, String subImage, String subName, String subOrdering, String subPickUp, String subPopularItem, String subPrice, String subRawItem, String subSpicyItem, String subVegetarian, String subViewOnly, String subDescription, String subInt) {
        this.categoryId = categoryId;
        this.categoryEntityType = categoryEntityType;
        this.categoryCatTimings = categoryCatTimings;
        this.categoryImage = categoryImage;
        this.categoryName = categoryName;
        this.categoryTimePeriodId = categoryTimePeriodId;
        this.categoryTimePeriodName = categoryTimePeriodName;
        this.categoryTimeStatus = categoryTimeStatus;
        this.categoryViewOnly = categoryViewOnly;
        this.subActive = subActive;
        this.subCatering = subCatering;
        this.subEntityType = subEntityType;
        this.subGlutenFreeItem = subGlutenFreeItem;
        this.subId = subId;
        this.subImage = subImage;
        this.subName = subName;
        this.subOrdering = subOrdering;
        this.subPickUp = subPickUp;
        this.subPopularItem = subPopularItem;
        this.subPrice = subPrice;
        this.subRawItem = subRawItem;
        this.subSpicyItem = subSpicyItem;
        this.subVegetarian = subVegetarian;
        this.subViewOnly = subViewOnly;
        this.subDescription = subDescription;
        this.subInt = subInt;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryEntityType() {
        return categoryEntityType;
    }

    public String getCategoryCatTimings() {
        return categoryCatTimings;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryTimePeriodId() {
        return categoryTimePeriodId;
    }

    public String getCategoryTimePeriodName() {
        return categoryTimePeriodName;
    }

    public String getCategoryTimeStatus() {
        return categoryTimeStatus;
    }

    public String getCategoryViewOnly() {
        return categoryViewOnly;
    }

    /**
     * Item getters drop the sub prefix: getActive returns subActive, getId returns subId.
     */
    public String getActive() {
        return subActive;
    }

    public String getCatering() {
        return subCatering;
    }

    public String getEntityType() {
        return subEntityType;
    }

    public String getGlutenFreeItem() {
        return subGlutenFreeItem;
    }

    public String getId() {
        return subId;
    }

    /**
     * The item image is read through getThumbnail; getCategoryImage is the category's image.
     */
    public String getThumbnail() {
        return subImage;
    }

    public String getName() {
        return subName;
    }

    public String getOrdering() {
        return subOrdering;
    }

    public String getPickUp() {
        return subPickUp;
    }

    public String getPopularItem() {
        return subPopularItem;
    }

    public String getPrice() {
        return subPrice;
    }

    public String getRawItem() {
        return subRawItem;
    }

    public String getSpicyItem() {
        return subSpicyItem;
    }

    public String getVegetarian() {
        return subVegetarian;
    }

    public String getViewOnly() {
        return subViewOnly;
    }

    public String getDescription() {
        return subDescription;
    }

    /**
     * The text "1" or "0", not a boolean; compare it as a string.
     */
    public String getHasSubItems() {
        return subInt;
    }
}
