package app.core.menu.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.menu.MenuAdapterView;
import app.menu.MenuPresenter;
import app.util.CartUtils;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.ixravel.menu.viewholders.MenuItemDetailsViewHolder;
import com.ixravel.menu.viewholders.MenuItemImageViewHolder;
import com.tan.android.R;

/**
 * Item screen list of the activity: the zoomable image header first, then the details card of the
 * presenter's selected item.
 */
public class MenuItemDetailAdapter extends BaseAdapter {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_DETAILS = 1;

    public Context context;
    public PullZoomRecyclerView recyclerView;
    public MenuAdapterView presenter;

    public MenuItemDetailAdapter(Context context, PullZoomRecyclerView recyclerView, MenuAdapterView presenter) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only position 0 builds the image holder.
        if (viewType == TYPE_IMAGE) {
            // The image holder reads the selected item from the concrete presenter.
            return new MenuItemImageViewHolder(CartUtils.inflate(parent, R.layout.item_menu_item_image, parent, false),
                    context, recyclerView, (MenuPresenter) presenter);
        }
        // The details holder takes the plain MenuAdapterView, so only the image row needs a
        // MenuPresenter.
        return new MenuItemDetailsViewHolder(CartUtils.inflate(parent, R.layout.item_menu_item_details, parent, false),
                context, presenter);
    }

    @Override
    public Object getItem(int position) {
        // Both rows get the same selected item, and the position passed to bind tells them apart.
        return presenter.getSelectedItem();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position other than 0 gets the details type. With a count of 2, the list is always
        // image then details.
        return position == 0 ? TYPE_IMAGE : TYPE_DETAILS;
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows whatever the selected item is. A null selected item is still handed to
        // both rows.
        return 2;
    }

    /**
     * A row of this list, bound with the selected item.
     */
    public abstract static class BaseViewHolder<T> extends BaseAdapter.ViewHolder<T> {

        public BaseViewHolder(android.view.View itemView) {
            super(itemView);
        }
    }
}
