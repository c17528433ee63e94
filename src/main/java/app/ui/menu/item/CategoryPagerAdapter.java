/*
 * ViewPager2 adapter that gives each menu category its own MenuItemsFragment page and builds the
 * matching tab view with a title and image. The page count and category data both come from
 * dataSource. The constructor leaves dataSource null, so it must be assigned before the pager asks
 * for its count or pages, or before a tab is built.
 */
package app.ui.menu.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.ixravel.newmenu.views.MenuItemsFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.tan.android.R;

import app.menu.MenuAdapterView;
import app.ui.menu.CategoryTab;
import app.ui.menu.MenuAdapterCallback;
import app.util.AppUtilsKt;
import app.session.LanguageManager;

public class CategoryPagerAdapter extends FragmentStateAdapter {

    public Context context;

    public MenuAdapterView dataSource;

    public MenuAdapterCallback callback;

    public CategoryPagerAdapter(@NonNull FragmentActivity fragmentActivity, Context context, MenuAdapterCallback callback) {
        super(fragmentActivity);
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each page's fragment receives its context, position, data source and items callback as
        // plain fields, not as arguments.
        MenuItemsFragment fragment=new MenuItemsFragment();
        fragment.context = context;
        fragment.position = position;
        fragment.presenter = dataSource;
        fragment.itemsListener = callback;
        return fragment;
    }

    @Override
    public int getItemCount() {
        return dataSource.getItemCount();
    }

    public CategoryTab createTabView(int position, boolean isSelected){

        View customTabPill = LayoutInflater.from(context).inflate(R.layout.tab_category_old, null);
        CardView imageCard = customTabPill.findViewById(R.id.category_image_card);
        // The tag holds the position as a string, e.g. "3" for the fourth tab.
        imageCard.setTag(position +"");
        TextView tabTitle = customTabPill.findViewById(R.id.tab_title);
        MenuCategory category = dataSource.getCategoryAt(position);
        tabTitle.setText(category.getName(LanguageManager.getInstance().getLocaleTag()));
        // Selected tabs use cod_gray and the others silver_chalice; the color is set only when the
        // tab is created.
        tabTitle.setTextColor(isSelected ?
                context.getResources().getColor(R.color.cod_gray) :
                context.getResources().getColor(R.color.silver_chalice)
        );

        ImageView tabImage = customTabPill.findViewById(R.id.tab_image);
        String imageUrl=category.getImage();


        // The null test comes first, so the string calls never run on null. A missing image, the
        // text "null" in any case, an empty string, or a URL containing default-image.png in any
        // case (e.g. "Default-Image.PNG") all fall back to one fixed default image.
        if((imageUrl==null)||imageUrl.equalsIgnoreCase("null")||imageUrl.isEmpty()||imageUrl.toLowerCase().contains("default-image.png"))
        {
            imageUrl="https://cdn.menu-assets.example/system/default-image.png";
        }else {
            // Any other URL is rewritten by buildCdnFitImageUrl, passing 450 and 450.
            imageUrl= AppUtilsKt.buildCdnFitImageUrl(450, 450, imageUrl);
        }

        // The image is center-cropped before its corners are rounded, so the rounding lands on the
        // cropped shape; memory and disk caching are both on.
        Glide.with(context)
                .load(imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .transform(new MultiTransformation<>(
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.category_icon_rounded_corner))
                ))
                .into(tabImage);
        CategoryTab tab = new CategoryTab();
        tab.imageCard = imageCard;
        tab.tabView = customTabPill;

        return tab;
    }
}
