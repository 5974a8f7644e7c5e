/*
 * Plain holder for one row read by CategoryListDbHelper, with public mutable fields.
 */
package app.database;

public class CategoryRow {
    public String id;
    public String thumbnailUrl;
    public String name;
}
