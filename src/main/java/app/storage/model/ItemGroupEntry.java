/*
 * Four string fields, all starting as empty strings rather than null.
 */
package app.storage.model;

public class ItemGroupEntry {

  public String itemGroupModifierId = "";

  public String id = "";
  public String menuItemId = "";
  public String modifierGroupId = "";
}
