/*
 * Lists promotion campaigns as coupon cards in a RecyclerView, each with a square image, a name
 * and, for item-type promotions, a price label. onBindViewHolder reads the campaign at the
 * position, outlines the card whose index equals selectedPosition, builds the price from the
 * shared OrderCache concept's decimal places and translated currency, and starts a Glide image
 * load reported to PromoImageListener. Card taps go to a PromoItemClickListener holding this
 * adapter, the campaign and its position.
 */
package com.ixravel.cart.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.cart.promo.adapter.PromoImageListener;
import app.cart.promo.adapter.PromoItemClickListener;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.tan.android.R;

import java.util.List;
import java.util.Locale;

public class CartPromoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Campaign> campaigns;
    public Context context;
    public PromoClickListener listener;

    /**
     * -1 matches no position, so no card is outlined until it is set; a new value shows only on
     * rows bound after it changes.
     */
    public int selectedPosition = -1;
    /**
     * Used for both width and height of each image, in pixels, as layout params take them.
     */
    public int imageSize = 200;

    public CartPromoAdapter(Context context, List<Campaign> campaigns, PromoClickListener listener) {
        this.campaigns = campaigns;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return campaigns.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_digital_coupon, parent, false);
        return new ViewHolderData(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolderData viewHolder = (ViewHolderData) holder;
        final Campaign campaign = campaigns.get(position);

        // Both branches set the stroke because holders are recycled; a row reused from the
        // selected card is reset to 0 here.
        if(selectedPosition == position){
            viewHolder.card.setStrokeWidth(2);
        } else {
            viewHolder.card.setStrokeWidth(0);
        }

        //Resize image
        viewHolder.digitalImage.getLayoutParams().width = imageSize;
        viewHolder.digitalImage.getLayoutParams().height = imageSize;

        // The type compare ignores case, and a null type would throw here.
        if (campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("item")) {

            viewHolder.digitalPrice.setVisibility(View.VISIBLE);

            // Exactly 0 shows the FREE label instead of a price.
            if (campaign.getPromotion().getAttributes().getItemPrice() == 0) {
                viewHolder.digitalPrice.setText(OrderCache.getInstance().getTranslationOrDefault("free", "FREE").toUpperCase());
            } else {
                String price;

                double doublePrice = campaign.getPromotion().getAttributes().getItemPrice();
                int precisionValue = OrderCache.getInstance().getConcept().getDecimalPlaces();
                String currency = OrderCache.getInstance().getTranslation(OrderCache.getInstance().getConcept().getCurrencyCode().toUpperCase());

                String format = "%." + precisionValue + "f" + OrderCache.getInstance().getTranslation(OrderCache.getInstance().getConcept().getCurrencyCode().toUpperCase());
                // Whole prices drop decimals: 5.0 gives "5" plus currency. Otherwise the format
                // pattern is used: with 2 decimal places and 5.5 the pattern "%.2f" plus currency
                // gives "5.50" plus currency. Both are passed through toArabicDigits.
                if (doublePrice == (int) doublePrice) {
                    price = AppUtilsKt.toArabicDigits("" + (int) doublePrice) + currency;
                } else {
                    price = AppUtilsKt.toArabicDigits(String.format(Locale.getDefault(), format, doublePrice));
                }

                // Gives, for example, "+5.50" plus currency, then " ONLY".
                viewHolder.digitalPrice.setText(new StringBuilder("+").append(price).append(" ").append(OrderCache.getInstance().getTranslationOrDefault("only", "ONLY").toUpperCase()).toString());
            }
        } else {
            // Cleared as well as hidden, since a recycled holder may still carry a price from an
            // item row.
            viewHolder.digitalPrice.setText("");
            viewHolder.digitalPrice.setVisibility(View.INVISIBLE);
        }

        // A new listener on each bind captures the position as bound now.
        viewHolder.card.setOnClickListener(new PromoItemClickListener(this, campaign, position));

        //Set name
        viewHolder.digitalName.setText(campaign.getAttributes().getName());

        //Load image
        String imageUri = campaign.getAttributes().getImageUri();
        // The null check comes first so the later calls never run on null; the literal text
        // "null", an empty string or an existing default-image path all switch to the shared
        // default image.
        if (imageUri == null || imageUri.equalsIgnoreCase("null") || imageUri.isEmpty() || imageUri.toLowerCase().contains("default-image.png")) {
            imageUri = "https://cdn.app-assets.example/system/default-image.png";
        }

        RequestBuilder<Drawable> imageRequestBuilder = Glide.with(context).asDrawable();
        imageRequestBuilder.load(imageUri);
        // The memory cache stays on, the disk cache keeps both source and transformed images, and
        // center-crop fills the square without distortion.
        RequestBuilder<Drawable> optionRequestBuilder = imageRequestBuilder
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.centerCropTransform());
        RequestBuilder<Drawable> builder = optionRequestBuilder;

        //Set listener
        builder.listener(new PromoImageListener(this, viewHolder));

        //Load image
        builder.into(viewHolder.digitalImage);
    }

    /**
     * Being an inner class, each holder keeps a reference to its adapter; ButterKnife fills the
     * fields when it is built.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder {

        @BindView(R.id.card)
        public MaterialCardView card;

        @BindView(R.id.digital_image)
        public ImageView digitalImage;

        @BindView(R.id.digital_name)
        public TextView digitalName;

        @BindView(R.id.digital_price)
        public TextView digitalPrice;

        @BindView(R.id.progress_image)
        public ProgressBar progress;

        public ViewHolderData(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Declares no methods; the adapter only stores the instance passed to its constructor.
     */
    public interface PromoClickListener {

    }
}
