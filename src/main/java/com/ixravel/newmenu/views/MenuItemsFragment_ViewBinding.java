/*
 * Assigns the single RecyclerView field of MenuItemsFragment from its root view when
 * ButterKnife.bind runs in onCreateView.
 */
package com.ixravel.newmenu.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tan.android.R;

public class MenuItemsFragment_ViewBinding implements Unbinder {
    @Override
    @CallSuper
    public void unbind() {
    }

    public MenuItemsFragment_ViewBinding(MenuItemsFragment target, View source) {
        // Throws if the layout lacks menu_items_list or if that view is not a RecyclerView.
        target.listItems = Utils.castView(Utils.findRequiredView(source, R.id.menu_items_list, "field 'listItems'"), R.id.menu_items_list, "field 'listItems'", RecyclerView.class);
    }

}
