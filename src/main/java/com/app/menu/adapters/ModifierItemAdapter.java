/*
 * Builds one row per modifier item of a single group and leaves all filling of a row to
 * MenuPresenter.bindModifierItem, which gets the group's position, the group, the enabled flag and
 * the row position. The row count also comes from the presenter. listener is handed to each holder
 * as it binds, so it has to be set before rows appear, or every holder gets null.
 */
package com.app.menu.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuPresenter;
import app.util.CartUtils;

import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.tan.android.R;

/**
 * Lists the modifier items of one group. enabled tells whether their prices are shown.
 */
public class ModifierItemAdapter extends RecyclerView.Adapter<ModifierItemViewHolder> {

    public Context context;
    public MenuPresenter presenter;
    public int groupPosition;
    public ModifierGroup group;
    public boolean enabled;
    public ModifierItemViewHolder.QuantityListener listener;

    public ModifierItemAdapter(Context context, MenuPresenter presenter, int groupPosition, ModifierGroup group, boolean enabled) {
        this.context = context;
        this.presenter = presenter;
        this.groupPosition = groupPosition;
        this.group = group;
        this.enabled = enabled;
    }

    @NonNull
    @Override
    public ModifierItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to the parent, because RecyclerView attaches them
        // itself.
        return new ModifierItemViewHolder(context, presenter, CartUtils.inflate(parent, R.layout.item_modifier_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ModifierItemViewHolder holder, int position) {
        // Reassigned on each bind, so a recycled holder always reports to this adapter's current
        // listener.
        holder.quantityListener = listener;
        presenter.bindModifierItem(groupPosition, group, enabled, position, holder);
    }

    @Override
    public int getItemCount() {
        // indexOfModifierGroup(group) is the number of items in the group.
        return presenter.indexOfModifierGroup(group);
    }
}
