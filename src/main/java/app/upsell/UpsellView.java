/*
 * Presenter side of the upsell list. It can be started, binds rows by position, counts and changes
 * the selection, and can refresh or dismiss.
 */
package app.upsell;

import app.base.Startable;

import com.ixravel.upsell.UpsellViewHolder;

public interface UpsellView extends Startable {
    boolean hasSelection();

    void bindItem(int i2, UpsellViewHolder upsellViewHolder);

    int getSelectedCount();

    void refresh();

    void removeItem(int i2);

    void setItemSelected(int i2, boolean z);

    void dismiss();
}
