package app.storage.model;

/**
 * One row of the modifier_items table: the modifier's JSON in data, keyed by itemGroupModifierId.
 */
public class ModifierItemEntity {

  /**
   * Key of the row. Text fields start empty rather than null until set.
   */
  public String itemGroupModifierId = "";

  public String id = "";
  public String menuItemId = "";
  public String modifierGroupId = "";
  public String data = "";
  public long created = 0L;
}
