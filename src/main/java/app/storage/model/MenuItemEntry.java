/*
 * Four string fields, each defaulting to empty rather than null.
 */
package app.storage.model;

public class MenuItemEntry {

  public String id = "";

  public String name = "";
  public String description = "";
  public String imageUrl = "";
}
