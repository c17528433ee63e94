/*
 * Operations OrderStatusPresenter gives MainActivity: order tracking, ratings submission, device
 * registration, cart badge and cache clearing.
 */
package app.ratings;

import app.base.Startable;

import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

public interface RatingsContract extends Startable {

    void clearCache();
    void loadCurrentOrder() ;
    void refreshBadge();
    void submitOrder();
    void submitRatings(List<Rating> ratings);
    void unsubscribe() ;
}
