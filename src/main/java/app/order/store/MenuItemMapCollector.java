/*
 * RxJava consumer that records each received menu item in the presenter's storeItems, keyed by the
 * item's id; a non-MenuItem fails the cast.
 */
package app.order.store;

import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class MenuItemMapCollector implements io.reactivex.functions.Consumer {
  public final OrderPresenter presenter;

  public MenuItemMapCollector(OrderPresenter orderPresenter) {
    this.presenter = orderPresenter;
  }

  @Override
  public final void accept(Object obj) {
    MenuItem item = (MenuItem) obj;
    presenter.storeItems.put(item.getId(), item);
  }
}
