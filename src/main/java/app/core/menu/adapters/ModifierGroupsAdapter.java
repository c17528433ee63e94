package app.core.menu.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuAdapterView;
import app.menu.MenuPresenter;
import app.util.CartUtils;

import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.tan.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the modifier groups of the selected item. groupStates keeps, per group position, whether
 * the group's prices are shown (its free allowance is used up or it has none).
 */
public class ModifierGroupsAdapter extends RecyclerView.Adapter<ModifierGroupViewHolder> {

    public Context context;
    public MenuAdapterView presenter;
    /**
     * Keyed by adapter position, so entries no longer line up if the groups change order or the
     * selected item changes.
     */
    public Map<Integer, Boolean> groupStates;
    /**
     * Handed on to every group's item rows; receives selection and quantity changes.
     */
    public ModifierItemViewHolder.QuantityListener modifierListener;

    public ModifierGroupsAdapter(Context context, MenuAdapterView presenter, HashMap<Integer, Boolean> groupStates) {
        this.context = context;
        this.presenter = presenter;
        // The caller's map is kept, not copied, so changes made there show on the next bind.
        this.groupStates = groupStates;
    }

    @NonNull
    @Override
    public ModifierGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast needs a MenuPresenter, or creating the first row throws ClassCastException.
        return new ModifierGroupViewHolder(context, (MenuPresenter) presenter,
                CartUtils.inflate(parent, R.layout.item_modifier_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ModifierGroupViewHolder holder, int position) {
        // The listener is set before binding, because the bind passes it to the item rows.
        holder.modifierItemListener = modifierListener;
        // A position missing from the map reads as false. Boolean.TRUE.equals also turns a stored
        // null into false instead of failing on unboxing.
        presenter.bindModifierGroup(position, holder, Boolean.TRUE.equals(groupStates.get(position)));
    }

    @Override
    public int getItemCount() {
        // getRecentCount() is the number of modifier groups of the selected item.
        return presenter.getRecentCount();
    }
}
