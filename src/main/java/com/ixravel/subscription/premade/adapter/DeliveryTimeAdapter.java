/*
 * Shows delivery time options as rows whose look depends on whether each option is enabled.
 * Enabled rows get accent-coloured text, a green dot and a DeliveryTimeClickListener on the card.
 * Disabled rows get silver text, a red dot and no click handler. The check icon follows
 * selectedPosition, which other code sets.
 */
package com.ixravel.subscription.premade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.premade.listeners.DeliveryTimeClickListener;
import app.premade.model.PreMadeOption;
import app.util.CartUtils;
import app.ui.style.ThemeColorProvider;

import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

import java.util.List;

public class DeliveryTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PreMadeOption> times;
    public OnTimeSelectedListener listener;
    public Context context;
    /**
     * Adapter position of the chosen option; -1 matches no row because positions start at 0.
     */
    public int selectedPosition = -1;

    public DeliveryTimeAdapter(Context context, List<PreMadeOption> times, OnTimeSelectedListener listener) {
        this.times = times;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return times.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one layout and holder type, so viewType is not read.
        return new ViewHolderData(CartUtils.inflate(parent, R.layout.item_time_delivery, parent, false));
    }

    public class ViewHolderData extends RecyclerView.ViewHolder {

        @BindView(R.id.time_main)
        public MaterialCardView timeMain;
        @BindView(R.id.check_image)
        public ImageView checkImage;
        @BindView(R.id.indicator_image)
        public ImageView indicatorImage;
        @BindView(R.id.time)
        public AppCompatTextView time;

        public ViewHolderData(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderData vh = (ViewHolderData) holder;
        PreMadeOption item = times.get(position);
        // The label is shown as it is, with no translation.
        vh.time.setText(item.label);
        if (item.enabled) {
            String accentColor = ThemeColorProvider.getAccentColorHex(context);
            // The accent colour comes as a hex string and is parsed here, so a string
            // Color.parseColor can't read throws.
            vh.time.setTextColor(android.graphics.Color.parseColor(accentColor));
            vh.indicatorImage.setImageResource(R.drawable.ic_ellipse_green);
            // The listener gets the adapter, the item and its position.
            vh.timeMain.setOnClickListener(new DeliveryTimeClickListener(DeliveryTimeAdapter.this, item, position));
        } else {
            vh.time.setTextColor(context.getResources().getColor(R.color.silver));
            vh.indicatorImage.setImageResource(R.drawable.ic_ellipse_red);
            // Holders are reused, so the listener, colour and dot must be set in both branches;
            // without this null a disabled row could keep the click handler of the enabled row it
            // was reused from.
            vh.timeMain.setOnClickListener(null);
        }
        // Selection is by position, so inserting or removing items without updating
        // selectedPosition moves the check to a different option.
        boolean selected =  selectedPosition == position;
        vh.checkImage.setImageResource(selected ? R.drawable.ic_picked_payment_type_svg : R.drawable.ic_rectangle_47);
    }

    public interface OnTimeSelectedListener{}
}
