/*
 * Requests to show one item or a list of items, and to handle an action tap.
 */
package app.subhome.presenter;

import java.util.LinkedList;

public interface SubHomeCallback {
    void showItem(Integer item);
    void showItems(LinkedList<Integer> items);
    void onActionClicked();
}
