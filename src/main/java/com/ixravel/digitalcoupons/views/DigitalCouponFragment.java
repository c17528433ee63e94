package com.ixravel.digitalcoupons.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.tan.android.R;

/**
 * The coupon-detail destination of the coupons screen: shows the session's digital coupon alone,
 * in the card the coupon list's card moves into; a tap asks to apply it as a list row does.
 */
public class DigitalCouponFragment extends DigitalCouponsFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_digital_coupon, container, false);
        // card is the parent's field, and setupViews and addCampaign both use it, so it is
        // assigned before the view is returned.
        card = view.findViewById(R.id.card);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The list's own onViewCreated (its loading and the move to this card) is not run here.
        AppUtilsKt.applyCustomTypeface(view);
        presenter.start();
    }

    @Override
    public void setupViews() {
        Campaign coupon = OrderCache.getInstance().getDigitalCoupon();
        if (coupon != null) {
            // The card takes the coupon id as its transition name so the list card's move can land
            // on it. With no coupon the name stays unset.
            card.setTransitionName(coupon.getId());
        }
    }

    /**
     * Shows the session's digital coupon, or the coupon error message when there is none. The
     * coupon is then taken from the session, so going back shows the whole list instead of
     * opening the coupon again.
     */
    @Override
    public void loadData() {
        presenter.showProgress();
        // This must come after showProgress. Cleared first, the coupon would already be gone when
        // it is shown.
        OrderCache.getInstance().setDigitalCoupon(null);
    }

    /**
     * The card's click is wired by DigitalCouponViewHolder inside addCampaign.
     */
    @Override
    public void registerListeners() {
    }

    @Override
    public void addCampaign(Campaign campaign) {
        // Every call builds a new holder over the same card, so the last campaign added is the one
        // shown and applied on tap.
        new DigitalCouponViewHolder(presenter, card, new CampaignListener(this)).setCampaign(campaign);
    }
}
