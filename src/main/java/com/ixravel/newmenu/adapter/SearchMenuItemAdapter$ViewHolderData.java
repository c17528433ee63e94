/*
 * Holder type whose only constructor is protected, takes no item view and passes null to
 * RecyclerView.ViewHolder.
 */
package com.ixravel.newmenu.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class SearchMenuItemAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    protected SearchMenuItemAdapter$ViewHolderData() {
        super(null);
    }
}
