package app.database;

/**
 * One row of MenuSubCategories (MenuItemRepository), in its column order. Any field may be null.
 */
public class MenuItemRecord {
    public String categoryId;
    public String id;
    public String active;
    public String catering;
    public String description;
    public String entityType;
    /**
     * Yes/no columns like this one are also kept as text.
     */
    public String glutenFreeItem;
    public String name;
    public String ordering;
    public String pickUp;
    public String popularItem;
    /**
     * price stays text and may be null; parse it before doing any arithmetic.
     */
    public String price;
    public String rawItem;
    public String shipping;
    public String spicyItem;
    public String thumbnailUrl;
    public String vegetarian;
    public String imageUrl;
    public String recipeExist;
    public String videoLinkUrl;
}
