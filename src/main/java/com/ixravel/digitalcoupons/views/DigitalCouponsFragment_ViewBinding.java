/*
 * Fills the fragment's six view fields from an inflated layout. Each id is looked up as a required
 * view and cast to the field's type, and the quoted field name is used in the failure message if
 * the id is missing or the view has another type. ButterKnife.bind(this, view) in onCreateView
 * reaches this constructor by the target's name plus _ViewBinding, so the fields are null before
 * that call.
 */
package com.ixravel.digitalcoupons.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

public class DigitalCouponsFragment_ViewBinding implements Unbinder {
    public DigitalCouponsFragment_ViewBinding(DigitalCouponsFragment target, View source) {
        target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", MaterialCardView.class);
        target.emptyTitle = Utils.castView(Utils.findRequiredView(source, R.id.empty_title, "field 'emptyTitle'"), R.id.empty_title, "field 'emptyTitle'", TextView.class);
        target.emptySubtitle = Utils.castView(Utils.findRequiredView(source, R.id.empty_subtitle, "field 'emptySubtitle'"), R.id.empty_subtitle, "field 'emptySubtitle'", TextView.class);
        target.empty = Utils.castView(Utils.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * Nothing is cleared here, so the fields keep their views after this call.
     */
    @Override
    public void unbind() {
    }
}
