package app.menu.dao;

/**
 * Has no members; stores are cleared through StoreDaoImpl.deleteAll.
 */
public interface StoreDao {
}
