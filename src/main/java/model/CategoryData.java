package model;

/** One menu category as the category list shows it: id, name, thumbnail and full-size image. */
public class CategoryData {
    public String categoryId;
    public String name;
    public String thumbnailUrl;
    /**
     * Full-size image; thumbnailUrl holds the small one for lists.
     */
    public String s3Url;
}
