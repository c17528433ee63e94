/*
 * Forwards user changes on a row's rating bar to that row's presenter as an integer value.
 */
package app.ui.ratings.listener;

import android.widget.RatingBar;

import com.ixravel.ratings.views.RatingViewHolder;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final RatingViewHolder holder;

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Programmatic updates are ignored; the row position is read when the change happens, and
        // 3.5 is truncated to 3.
        if(fromUser){
            holder.presenter.setRating2(holder.getAdapterPosition(), (int) rating);
        }
    }

    public RatingChangeListener(RatingViewHolder holder) {
        this.holder = holder;
    }
}
