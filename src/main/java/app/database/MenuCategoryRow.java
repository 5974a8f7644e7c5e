/*
 * Plain holder for one row of DatabaseHelper's table, with public mutable fields.
 */
package app.database;

public class MenuCategoryRow {
    public String id;
    public String thumbnailUrl;
    public String name;
}
