package app.storage.model;

/**
 * One row of the modifier_groups table: the group's JSON in data, keyed by itemGroupId.
 */
public class ModifierGroupEntity {

  /**
   * Key of the row. Text fields start empty rather than null until set.
   */
  public String itemGroupId = "";

  public String id = "";
  public String menuItemId = "";
  public int type = 0;
  public String data = "";
}
