/*
 * Shows the menu items of one category as a vertical list and serves as one page of the menu. The
 * caller sets the public fields position, context, presenter and itemsListener before the view is
 * created. In onViewCreated the fragment asks the presenter for the category at position and, if
 * that category has items, builds a CategoryItemsAdapter and passes it to itemsListener. onResume
 * asks the adapter to redraw.
 */
package com.ixravel.newmenu.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.menu.MenuAdapterCallback;
import app.ui.menu.item.CategoryItemsAdapter;
import app.menu.MenuAdapterView;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.tan.android.R;

public class MenuItemsFragment extends Fragment {

    @BindView(R.id.menu_items_list)
    public RecyclerView listItems;
    /**
     * Category index, passed to the presenter's getCategoryAt and to the adapter.
     */
    public int position;
    public Context context;
    public MenuAdapterView presenter;
    /**
     * Must be set whenever the category has items; if it is null, the call on it throws, and the
     * catch below only prints the exception.
     */
    public MenuAdapterCallback itemsListener;
    public CategoryItemsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_menu_items, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any exception while the list is built is printed, and the fragment stays on screen with
        // a list that may be empty or only partly set up.
        try {

            if (this.presenter != null) {
                MenuCategory category = this.presenter.getCategoryAt(position);
                // A null category, a null item list or zero items leaves the list without an
                // adapter, and adapter stays null, so onResume skips its refresh.
                if (category != null && category.getMenuItems() != null && category.getMenuItems().size() > 0) {
                    LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                    adapter = new CategoryItemsAdapter(context, position, category, this.presenter);
                    listItems.setLayoutManager(llm);
                    listItems.setAdapter(adapter);
                    itemsListener.setMenuAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row when the fragment returns to the foreground.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
