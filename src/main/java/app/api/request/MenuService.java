/*
 * Holds the menu handler and a lazily created shared instance.
 */
package app.api.request;

import app.api.ApiClient;

import com.ixravel.solosdk.api.handlers.MenuHandler;

public class MenuService extends BaseService {
    public static MenuService instance;

    public MenuHandler menuHandler;

    public MenuService() {
        menuHandler = ApiClient.instance.createService(MenuHandler.class);
    }

    /**
     * Creates the service on the first call and returns that same object afterwards; building it
     * needs ApiClient.instance.
     */
    public static MenuService getInstance() {
        if (instance == null) {
            instance = new MenuService();
        }
        return instance;
    }
}
