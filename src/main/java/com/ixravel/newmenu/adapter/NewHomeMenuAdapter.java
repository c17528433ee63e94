/*
 * Shows menu categories in a RecyclerView, one card per category. onCreateViewHolder inflates the
 * tab layout and wraps it in ViewHolderData. onBindViewHolder then resolves an image URL for the
 * category at that position and starts a Glide load whose outcome goes to
 * CategoryImageLoadListener. It also writes the name for the current locale tag and gives the card
 * a CategoryClickListener holding this adapter, the category and its position. The categories list
 * is kept by reference, so getItemCount and each bind read its current contents.
 */
package com.ixravel.newmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.util.AppUtilsKt;
import app.session.LanguageManager;
import app.ui.menu.item.CategoryImageLoadListener;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.tan.android.R;

import java.util.List;

public class NewHomeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<MenuCategory> categories;
    public Context context;
    public CategoryClickListener listener;

    public NewHomeMenuAdapter(Context context, List<MenuCategory> cats, CategoryClickListener listener) {
        // Must be non-null, because getItemCount calls size on it without a check.
        categories = cats;
        this.context = context;

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while RecyclerView itself adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_category, parent, false);
        return new ViewHolderData(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderData data = (ViewHolderData) holder;
        MenuCategory menuCategory = categories.get(position);

        String imageUrl = menuCategory.getImage();
        // The null test comes first so the later calls never run on null. For example, null,
        // "NULL", "" or ".../Default-Image.PNG" all select the fixed default URL, and any other
        // string is rewritten to a 450 by 450 fit URL.
        boolean isImageDefault = imageUrl == null || imageUrl.equalsIgnoreCase("null") || imageUrl.isEmpty() || imageUrl.toLowerCase().contains("default-image.png");

        if (isImageDefault) {
            imageUrl = "https://cdn.menuhost.example/system/default-image.png";
        } else {
            imageUrl = AppUtilsKt.buildCdnFitImageUrl(450, 450, imageUrl);
        }

        RequestBuilder imageRequest = Glide.with(context)
                .load(imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.fitCenterTransform());

        // The listener is attached before into, because into starts the request, so the listener
        // sees this load's outcome.
        imageRequest.listener(new CategoryImageLoadListener(this, data));
        imageRequest.into(data.itemImage);

        data.itemName.setText(menuCategory.getName(LanguageManager.getInstance().getLocaleTag()));
        // The position is the one at bind time.
        data.mainItem.setOnClickListener(new app.ui.menu.item.CategoryClickListener(this, menuCategory, position));
    }

    public interface CategoryClickListener {
    }

    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.loader)
        public ShimmerFrameLayout loader;

        @BindView(R.id.tab_image)
        public ImageView itemImage;

        @BindView(R.id.tab_title)
        public TextView itemName;

        @BindView(R.id.category_image_card)
        public CardView mainItem;

        public ViewHolderData(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
