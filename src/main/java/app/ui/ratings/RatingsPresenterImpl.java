/*
 * Keeps the ratings shown in a RatingsBottomSheetDialogFragment, binds each item's name and value
 * to a row, and writes user changes back into the same Rating objects, so getRatings returns the
 * edited values.
 */
package app.ui.ratings;

import app.ui.ratings.listener.RatingChangeListener;

import com.ixravel.ratings.views.RatingViewHolder;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.LinkedList;
import java.util.List;

public class RatingsPresenterImpl implements RatingsPresenter {

    public RatingsView view;

    public List<Rating> ratings = new LinkedList<>();

    /**
     * view must be a RatingsBottomSheetDialogFragment; the constructor casts it and stores itself
     * as that fragment's presenter.
     */
    public RatingsPresenterImpl(RatingsView view) {
        this.view = view;
        ((RatingsBottomSheetDialogFragment)view).presenter = this;
    }

    @Override
    public void bindRating(int position, RatingViewHolder holder) {

        Rating rating= ratings.get(position);
        holder.name.setText(rating.getAttributes().getName());
        // The value is set before the new listener is attached; a listener left from an earlier
        // bind sees fromUser false and ignores it.
        holder.value.setRating(rating.getAttributes().getRating());
        holder.value.setOnRatingBarChangeListener(new RatingChangeListener(holder));

    }

    @Override
    public void setRating2(int attributePosition, int rating) {
        ratings.get(attributePosition).getAttributes().setRating(rating);
    }

    @Override
    public void showRatings(List<Rating> ratings) {
        // Only the list reference is replaced; the adapter is not refreshed here.
        this.ratings = ratings;
    }

    @Override
    public List<Rating> getRatings() {
        return this.ratings;
    }

    @Override
    public void start() {
        view.setupViews();
        view.loadData();
        view.registerListeners();
    }

    @Override
    public int getCount() {
        return ratings.size();
    }
}
