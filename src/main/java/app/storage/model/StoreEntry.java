/*
 * Strings default to empty and created starts at zero.
 */
package app.storage.model;

public class StoreEntry {

  public String id = "";

  public String name = "";
  public String address = "";
  public long created = 0L;
}
