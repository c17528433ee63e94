/*
 * Timeline adapter whose length and row contents come from the listener. Each row's view type
 * encodes its place in the list and is handed to the new holder.
 */
package c.o.c0.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.order.store.AddressPickerView;

import com.github.vipulasri.timelineview.TimelineView;
import com.ixravel.history.viewholders.TimeLineViewHolder;
import com.tan.android.R;

public class TimelineAdapter extends RecyclerView.Adapter {
    public Context context;
    public AddressPickerView listener;

    public TimelineAdapter(Context context, AddressPickerView listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TimeLineViewHolder timeLineViewHolder = (TimeLineViewHolder) holder;
        listener.bindTimeLine(position, timeLineViewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_timeline, parent, false);

        return new TimeLineViewHolder(context, listener, view, viewType);
    }

    @Override
    public int getItemCount() {
        // The row count is the listener's selected index, so index 3 shows 3 rows, positions 0 to
        // 2.
        return listener.getSelectedIndex();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the position and the total count, so the first and last rows can
        // differ from the middle ones; it reaches the holder through onCreateViewHolder.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }
}
