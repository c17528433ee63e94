/*
 * Passes the coupons fragment to CouponAdapter as its view-holder listener; it only stores that
 * fragment reference.
 */
package com.ixravel.digitalcoupons.views;

import app.coupons.CouponAdapter;

public class CampaignListener implements CouponAdapter.ViewHolderListener {

    public final DigitalCouponsFragment fragment;

    public CampaignListener(DigitalCouponsFragment fragment) {
        this.fragment = fragment;
    }

}
