/*
 * Fills one coupon card from a Campaign. A tap on its container opens a two-button dialog on the
 * hosting activity, whose confirm button goes to a CampaignConfirmListener built from this
 * holder's listener. DigitalCouponFragment also wraps its single card in one of these holders, so
 * grid rows and the detail card share this binding.
 */
package com.ixravel.digitalcoupons.views;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.coupons.CouponAdapter;
import app.coupons.CouponListView;
import app.dialogs.CampaignConfirmListener;
import app.session.OrderCache;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.tan.android.R;

/**
 * One coupon of the coupon grid: its name and description; a tap asks to apply the campaign to the
 * cart.
 */
public class DigitalCouponViewHolder extends RecyclerView.ViewHolder {

    public final CouponListView presenter;
    public final CouponAdapter.ViewHolderListener listener;

    public ConstraintLayout container;
    public TextView name;
    public TextView desc;

    public DigitalCouponViewHolder(CouponListView presenter, View itemView, CouponAdapter.ViewHolderListener listener) {
        super(itemView);
        this.presenter = presenter;
        this.listener = listener;
        // The three views are looked up once; setCampaign only fills them and may run again on a
        // recycled holder.
        container = itemView.findViewById(R.id.container);
        name = itemView.findViewById(R.id.digital_name);
        desc = itemView.findViewById(R.id.digital_desc);
    }

    public void setCampaign(final Campaign campaign) {
        name.setText(campaign.getAttributes().getName());
        // A null or empty description is made INVISIBLE rather than GONE, so the card keeps the
        // space the text would take.
        if (campaign.getAttributes().getDescription() == null || campaign.getAttributes().getDescription().isEmpty()) {
            desc.setVisibility(View.INVISIBLE);
        } else {
            // Set back to VISIBLE because a recycled holder may still be hiding the text from an
            // earlier campaign.
            desc.setText(campaign.getAttributes().getDescription());
            desc.setVisibility(View.VISIBLE);
        }

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button applies the campaign through the coupons fragment's presenter.
                BaseActivity activity = (BaseActivity) view.getContext();
                // The listener must be a CampaignListener and the view's context a BaseActivity,
                // or the casts throw on the tap; the cancel button gets a null listener.
                activity.showTwoButtonDialog(campaign.getAttributes().getName(),
                        campaign.getAttributes().getDescription(),
                        OrderCache.getInstance().getTranslationOrDefault("confirm_caps", "CONFIRM"),
                        new CampaignConfirmListener((CampaignListener) listener, activity, campaign),
                        OrderCache.getInstance().getTranslationOrDefault("cancel", "CANCEL"),
                        null);
            }
        });
    }
}
