/*
 * Contract for a startable coupon list: it reports a coupon count, binds a coupon by position into
 * a DigitalCouponViewHolder, and toggles progress.
 */
package app.coupons;

import app.base.Startable;

import com.ixravel.digitalcoupons.views.DigitalCouponViewHolder;
import com.ixravel.solosdk.api.models.objects.Campaign;

public interface CouponListView extends Startable {
    int getCouponCount();
    void showCampaign(Campaign campaign);
    void bindCoupon(int position, DigitalCouponViewHolder couponViewHolder);
    void showProgress();
    void hideProgress();
}
