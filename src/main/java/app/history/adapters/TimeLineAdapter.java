/*
 * Shows timeline rows in a RecyclerView through the OrderHistoryView presenter. Each row inflates
 * item_timeline into a TimeLineViewHolder, and the presenter fills each holder by position. The
 * view type for each row comes from the TimelineView library and is passed into the holder's
 * constructor.
 */
package app.history.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.orderhistory.OrderHistoryView;
import app.util.CartUtils;
import com.github.vipulasri.timelineview.TimelineView;
import com.ixravel.history.viewholders.TimeLineViewHolder;
import com.tan.android.R;

public class TimeLineAdapter extends RecyclerView.Adapter {

    public Context context;
    public OrderHistoryView presenter;

    public TimeLineAdapter(Context cont, OrderHistoryView Presenter) {
        context = cont;
        presenter = Presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the timeline type from getItemViewType, so the holder is built knowing where
        // its row sits in the line.
        return new TimeLineViewHolder(context, presenter, CartUtils.inflate(parent, R.layout.item_timeline, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TimeLineViewHolder holder = (TimeLineViewHolder) viewHolder;
        presenter.updateTimeLine(position, holder);
    }

    @Override
    public int getItemCount() {
        // The row count comes from getPosition(), and getItemViewType also uses it.
        return presenter.getPosition();
    }

    @Override
    public int getItemViewType(int position) {
        // The library picks the row's type from its index and the total count, so the first, last
        // and only rows can draw their line ends differently from middle rows.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }
}
