/*
 * Contract that feeds Campaign objects to a CouponListView, singly or as a list, alongside
 * messages and refresh.
 */
package app.coupons;

import app.base.MvpView;

import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.LinkedList;

public interface CouponListPresenter extends MvpView<CouponListView> {
    void addCampaign(Campaign campaign);
    void showMessage(String message, boolean colorAccent);
    void refresh();
    void showCampaigns(LinkedList<Campaign> campaigns);
}
