/*
 * Id and payload start empty; updated starts at zero.
 */
package app.storage.model;

public class SyncRecord {

  public String id = "";

  public String payload = "";
  public long updated = 0L;
}
