/*
 * RecyclerView adapter for the ratings list; row count and binding come from RatingsPresenter, and
 * each holder gets the context and presenter so its rating bar can report changes.
 */
package app.ui.ratings;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.ratings.views.RatingViewHolder;
import com.tan.android.R;

import app.util.CartUtils;

public class RatingsAdapter extends RecyclerView.Adapter {

    public final RatingsPresenter presenter;

    public Context context;

    public RatingsAdapter(Context context, RatingsPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return presenter.getCount();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates RatingViewHolder rows.
        presenter.bindRating(position, (RatingViewHolder) holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatingViewHolder(context, presenter, CartUtils.inflate(parent, R.layout.item_rating, parent,false));
    }

}
