/*
 * Contract for a presenter that holds Rating items, binds them to rows and records the value a
 * user sets on a row.
 */
package app.ui.ratings;

import app.base.Startable;

import com.ixravel.ratings.views.RatingViewHolder;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

public interface RatingsPresenter extends Startable {

    void bindRating(int position, RatingViewHolder holder);

    void setRating2(int attributePosition, int rating);

    void showRatings(List<Rating> ratings);

    List<Rating> getRatings();

    int getCount();

}
