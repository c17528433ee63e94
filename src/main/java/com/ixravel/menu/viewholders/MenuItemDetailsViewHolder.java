/*
 * Fills the detail view of one menu item: name, calories, allergens, description, sizes, modifier
 * groups and ingredients. The constructor binds the views, gives the three lists their layout
 * managers in setupViews and sets the name font in loadData. bind, the BaseAdapter.ViewHolder
 * override, then receives each item. It fills the text views, rebuilds the allergen chips and
 * hands sizes to bindSizes. It also builds fresh modifier-group and ingredient adapters when the
 * presenter's counters allow, and finally schedules ShowCardRunnable. Sizes appear either as fixed
 * cards whose taps are handled here or as a horizontal list backed by SizesAdapter.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util.CartUtils;
import app.fonts.AppFonts;
import app.menu.MenuAdapterView;
import app.menu.MenuView;
import app.core.menu.adapters.BaseAdapter;
import app.core.menu.adapters.IngredientsAdapter;
import app.core.menu.adapters.ModifierGroupsAdapter;
import app.core.menu.adapters.SizesAdapter;
import app.core.menu.listeners.AllergenImageListener;
import app.core.menu.listeners.IngredientsListener;
import app.core.menu.listeners.ModifierGroupListener;
import app.core.menu.listeners.ShowCardRunnable;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.nex3z.flowlayout.FlowLayout;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.tan.android.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MenuItemDetailsViewHolder extends BaseAdapter.ViewHolder implements MenuView {

    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.shimmer)
    public ShimmerFrameLayout shimmer;
    @BindView(R.id.card)
    public CardView card;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.calories)
    public TextView calories;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.ingredients_label)
    public TextView ingredientsLabel;

    @BindView(R.id.allergens_container)
    public FlowLayout allergensContainer;

    @BindView(R.id.sizes_container)
    public LinearLayout sizesContainer;

    @BindView(R.id.sizes_recycler_view)
    public RecyclerView sizesRecyclerView;

    @BindView(R.id.modifier_groups_recycler_view)
    public RecyclerView modifierGroupsRecyclerView;

    @BindView(R.id.ingredients_recycler_view)
    public RecyclerView ingredientsRecyclerView;

    /**
     * Each is replaced by a new instance whenever bind or bindSizes shows its list. While a list
     * is hidden, the previous instance stays in the field.
     */
    public ModifierGroupsAdapter modifierGroupsAdapter;
    public IngredientsAdapter ingredientsAdapter;
    public SizesAdapter sizesAdapter;

    public Context context;
    public MenuAdapterView presenter;


    public MenuItemDetailsViewHolder(View view, Context context, MenuAdapterView presenter) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;
        this.presenter = presenter;
        // setupViews must run before the first bind so that each RecyclerView has a layout manager
        // when its adapter is set. Both calls depend on the fields that ButterKnife filled just
        // above.
        setupViews();
        loadData();
    }

    @Override
    public void bind(Object data, int position) {
        // The cast assumes a MenuItem; any other type throws ClassCastException.
        MenuItem item = (MenuItem) data;

        shimmer.setVisibility(View.GONE);
        name.setText(item.getName(LanguageManager.getInstance().getLocaleTag()));

        String cals1 = item.getCalories();
        int cals2 = item.getCalorieCount();

        // The text value wins unless it is null, empty, or "null" or "0" after trimming. Otherwise
        // the integer count decides: 0 hides the line and any other value is shown. Example: text
        // " 0 " with count 250 shows the translated label, a space and 250.
        if (cals1 != null && !cals1.isEmpty() && !cals1.trim().equals("null") && !cals1.trim().equals("0")) {
            calories.setText(OrderCache.getInstance().getTranslation("calories") + " " + cals1);
            calories.setVisibility(View.VISIBLE);
        } else if (cals2 == 0) {
            calories.setVisibility(View.GONE);
        } else {
            calories.setText(OrderCache.getInstance().getTranslation("calories") + " " + cals2);
            calories.setVisibility(View.VISIBLE);
        }

        // Chips flow right to left for any non-English language. The container is cleared first
        // because a recycled holder still carries the previous item's chips.
        allergensContainer.setRtl(!LanguageManager.getInstance().isEnglish());
        allergensContainer.removeAllViews();
        for (Allergen allergen : item.getAllergens()) {
            // Inflated with attachToRoot false, so the FlowLayout supplies the layout params while
            // the view is added explicitly at the end of the loop.
            View allergenView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_allergen, allergensContainer, false);

            ImageView allergenImage = allergenView.findViewById(R.id.icon);


            String allergenImageURL = allergen.getAttributes().getIcon();

            // A null, empty or "null" URL (any case), or one containing default-image.png (any
            // case), counts as no icon. The placeholder is set but the icon is hidden, leaving
            // only the name. The null test comes first so the string calls after it cannot throw.
            if (allergenImageURL == null || allergenImageURL.equalsIgnoreCase("null") || allergenImageURL.isEmpty() || allergenImageURL.toLowerCase().contains("default-image.png")) {
                allergenImage.setImageResource(R.drawable.allergen);
                allergenImage.setVisibility(View.GONE);
            } else {
                // the image url is set as the builder's load model directly
                com.bumptech.glide.RequestBuilder postRequestBuilder = Glide.with(context).asDrawable();
                postRequestBuilder.load(allergenImageURL);
                // The image is fitted inside the view, memory caching is allowed, and
                // DiskCacheStrategy.ALL keeps both source and transformed data on disk, so a
                // repeated icon can be served from cache.
                com.bumptech.glide.RequestBuilder transform = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) postRequestBuilder
                        .apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform())
                        .skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.ALL);
                // Glide reports the load outcome to AllergenImageListener, which receives this
                // holder and the icon view.
                transform.listener(new AllergenImageListener(this, allergenImage));
                transform.into(allergenImage);
            }

            TextView allergenName = allergenView.findViewById(R.id.value);
            allergenName.setTypeface(AppFonts.instance.regularFont);
            allergenName.setText(allergen.getAttributes().getName());

            allergensContainer.addView(allergenView);

        }


        // A null, empty or literal "null" description hides the view instead of showing that word.
        String desc = item.getAttributes().getDescription();
        if (desc != null && !desc.isEmpty() && !desc.equals("null")) {
            description.setText(desc);
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }

        bindSizes(item);

        // Modifier groups show only while presenter.getRecentCount() is above zero. At zero the
        // list is hidden and the previous adapter stays attached.
        if (presenter.getRecentCount() > 0) {
            HashMap<Integer, Boolean> defaultSelectification = new HashMap<>();

            for (ModifierGroup mg : item.getModifierGroups()) {

                // indexOf returns the first equal group, and that position becomes the key.
                // Example: free counts 2 and 0 give the map {0=false, 1=true}.
                int key = item.getModifierGroups().indexOf(mg);

                // true when the group has no free modifiers
                defaultSelectification.put(key, mg.getAttributes().getFreeModifiersCount() == 0);
            }
            modifierGroupsAdapter = new ModifierGroupsAdapter(context, presenter, defaultSelectification);
            // A new adapter and a ModifierGroupListener for this item are created on every bind.
            modifierGroupsAdapter.modifierListener = new ModifierGroupListener(this, item);
            modifierGroupsRecyclerView.setAdapter(modifierGroupsAdapter);

            modifierGroupsRecyclerView.setVisibility(View.VISIBLE);

        } else {
            modifierGroupsRecyclerView.setVisibility(View.GONE);
        }

        // Ingredients show only when the selected category index is above zero, so index 0 and any
        // negative index hide them.
        if (presenter.getSelectedCategoryIndex() > 0) {
            ingredientsLabel.setText(OrderCache.getInstance().getTranslation("ingredients"));
            ingredientsAdapter = new IngredientsAdapter(context, presenter);
            ingredientsAdapter.ingredientListener = new IngredientsListener(this);
            ingredientsRecyclerView.setAdapter(ingredientsAdapter);
            ingredientsLabel.setVisibility(View.VISIBLE);
            ingredientsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            ingredientsLabel.setVisibility(View.GONE);
            ingredientsRecyclerView.setVisibility(View.GONE);
        }


        card.setVisibility(View.VISIBLE);

        // new Handler() uses the calling thread's looper, the main thread during binding.
        // ShowCardRunnable therefore runs on that thread about 200 ms after the card is made
        // visible.
        new Handler().postDelayed(new ShowCardRunnable(this), 200);


    }

    /**
     * Takes the first matching case in order: hidden by the visibility config, hidden when there
     * is at most one modifier item, a horizontal list when CartUtils.sizeCount exceeds three, and
     * otherwise one fixed card per size. Requires item.getSizes() to be non-null, and a config's
     * initial value to be non-null. Example: a sizeCount of 4 shows the list, while 3 shows cards.
     */
    public void bindSizes(MenuItem item) {

        boolean showSizes = true;

        VisibilityConfig config = item.getSizes().getAttributes().getVisibilityConfig();
        if (config != null && config.getInitialValue().equalsIgnoreCase("hidden")) {
            showSizes = false;
        }

        // Returning here comes before removeAllViews, so old cards stay in sizesContainer, just
        // hidden.
        if (!showSizes) {
            sizesContainer.setVisibility(View.GONE);
            sizesRecyclerView.setVisibility(View.GONE);
            return;
        }

        sizesAdapter = new SizesAdapter(context, presenter);
        sizesRecyclerView.setAdapter(sizesAdapter);

        // Cleared before cards are added, so rebinding a recycled holder does not append a second
        // set.
        sizesContainer.removeAllViews();

        if (item.getSizes().getModifierItems().size() <= 1) {
            sizesContainer.setVisibility(View.GONE);
            sizesRecyclerView.setVisibility(View.GONE);
            return;
        }

        // more than three sizes go into the recycler view, fewer are shown as fixed cards
        if (CartUtils.sizeCount(item) > 3) {
            sizesAdapter.notifyDataSetChanged();
            sizesContainer.setVisibility(View.GONE);
            sizesRecyclerView.setVisibility(View.VISIBLE);
            return;
        }
        Iterator iterator = CartUtils.sizeIterator(item);
        while (iterator.hasNext()) {
            ModifierItem mi = (ModifierItem) iterator.next();
            View sizeView = LayoutInflater.from(context).inflate(R.layout.item_size_fixed, sizesContainer, false);
            // The size id tags both the card root, which is the direct child of sizesContainer,
            // and the inner container that takes clicks. The click handler matches these two tags
            // to find the tapped card.
            sizeView.setTag(mi.getId());

            MaterialCardView materialCardView = sizeView.findViewById(R.id.card);
            // The initial highlight follows the selected flag: a primary-colour stroke of 2 scaled
            // by scaleForDensity, or a transparent zero-width stroke.
            if (mi.getAttributes().isSelected()) {
                materialCardView.setStrokeColor(AppUtilsKt.getPrimaryColor(context));
                materialCardView.setStrokeWidth(AppUtilsKt.scaleForDensity(context, 2));
            } else {
                materialCardView.setStrokeColor(androidx.core.content.ContextCompat.getColor(context, android.R.color.transparent));
                materialCardView.setStrokeWidth(0);
            }

            ConstraintLayout container = sizeView.findViewById(R.id.container);
            container.setTag(mi.getId());
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    View tappedContainer = view1;
                    // Highlights only the child whose tag equals the tapped id. Example: with ids
                    // a, b and c, tapping b gives b the stroke and clears a and c.
                    for (int index = 0; index < sizesContainer.getChildCount(); index++) {
                        View childContainer = sizesContainer.getChildAt(index);
                        MaterialCardView materialCardView = childContainer.findViewById(R.id.card);
                        if (childContainer.getTag().equals(tappedContainer.getTag())) {
                            materialCardView.setStrokeColor(AppUtilsKt.getPrimaryColor(context));
                            materialCardView.setStrokeWidth(AppUtilsKt.scaleForDensity(context, 2));
                        } else {
                            materialCardView.setStrokeColor(androidx.core.content.ContextCompat.getColor(context, android.R.color.transparent));
                            materialCardView.setStrokeWidth(0);
                        }
                    }

                    // The tag is cast to String, so size ids must be strings. The id goes to
                    // presenter.showToast, and then the sizes adapter is refreshed.
                    presenter.showToast((String) tappedContainer.getTag());
                    sizesAdapter.notifyDataSetChanged();
                }
            });

            TextView sizeName = sizeView.findViewById(R.id.name);
            sizeName.setTypeface(AppFonts.instance.semiboldFont);
            sizeName.setText(mi.getAttributes().getName());

            sizesContainer.addView(sizeView);
        }
        sizesContainer.setVisibility(View.VISIBLE);
        sizesRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void setupViews() {

        // Sizes scroll horizontally, while modifier groups and ingredients use the default
        // vertical layout. These managers are set once here and reused by every adapter that bind
        // attaches.
        sizesRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        modifierGroupsRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        ingredientsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void loadData() {
        // Called once from the constructor, so every item bound later keeps this font.
        name.setTypeface(AppFonts.instance.semiboldFont);
    }

    /**
     * The MenuView methods from here to the end have empty bodies, so presenter calls through them
     * leave the details view unchanged.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void moveItem(MenuCategory category, MenuItem menuItem) {

    }

    @Override
    public void removeItem(MenuItem menuItem) {

    }

    @Override
    public void setItemEnabled(boolean enabled, int index) {

    }

    @Override
    public void addItem(MenuCategory category, MenuItem menuItem) {

    }

    @Override
    public void setCategoryAt(int index, MenuCategory category) {

    }

    @Override
    public void showCategories(boolean b, LinkedList<MenuCategory> categories) {

    }

    @Override
    public void showMenuItems(LinkedList<MenuItem> items) {

    }

    @Override
    public void showPopularItems(LinkedList<MenuItem> popularItems) {

    }

    @Override
    public void showRecentItems(LinkedList<MenuItem> recentItems) {

    }

    @Override
    public void showTotal(double total) {

    }

    @Override
    public void scheduleCartExpiryAlarm() {

    }

    @Override
    public void showConfirm(String message, String id) {

    }

    @Override
    public void trackEvent(String event, HashMap<String, String> params, String path, double value) {

    }

    @Override
    public void showCategory(MenuCategory category) {

    }

    @Override
    public void showFavorites(boolean b, LinkedList<Favorite> favorites) {

    }

    @Override
    public void showItemDetail(MenuItem menuItem) {

    }

    @Override
    public void setSelectedIndex(int index) {

    }

    @Override
    public void showCampaign(Campaign campaign) {

    }

    @Override
    public void showCampaigns(List<Campaign> campaigns) {

    }

    @Override
    public void setTitleVisible(boolean b, String title) {

    }

    @Override
    public void loadItemImage(MenuItem item, ImageView imageView) {

    }

    @Override
    public void showNotice(String notice) {

    }

    @Override
    public void showStore(Store store) {

    }
}
