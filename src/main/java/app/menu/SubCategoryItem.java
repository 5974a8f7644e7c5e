package app.menu;

/** One row of the location menu's sub-category table (SubCategoryDatabase), shaped as an item row. */
public class SubCategoryItem extends CategoryItemRecord {

    /**
     * Leaves every field at the parent's default.
     */
    public SubCategoryItem() {
    }

    /**
     * All 26 values go to the parent by position; swapping two Strings compiles and files a value
     * under the wrong field.
     */
    public SubCategoryItem(String categoryId, String categoryEntityType, String categoryCatTimings, String categoryImage, String categoryName, String categoryTimePeriodId, String categoryTimePeriodName, String categoryTimeStatus, String categoryViewOnly, String subActive, String subCatering, String subEntityType, String subGlutenFreeItem, String subId, String subImage, String subName, String subOrdering, String subPickUp, String subPopularItem, String subPrice, String subRawItem, String subSpicyItem, String subVegetarian, String subViewOnly, String subDescription, String subInt) {
        super(categoryId, categoryEntityType, categoryCatTimings, categoryImage, categoryName, categoryTimePeriodId, categoryTimePeriodName, categoryTimeStatus, categoryViewOnly, subActive, subCatering, subEntityType, subGlutenFreeItem, subId, subImage, subName, subOrdering, subPickUp, subPopularItem, subPrice, subRawItem, subSpicyItem, subVegetarian, subViewOnly, subDescription, subInt);
    }
}
