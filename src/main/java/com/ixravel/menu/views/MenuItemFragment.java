/*
 * Shows the detail screen for one menu item: image, allergens, name, calories, description, sizes,
 * modifier groups, removable ingredients, quantity and an add-or-update button. onCreate builds a
 * MenuPresenter. onViewCreated starts it and chooses where the item comes from: a favorite parked
 * in OrderCache, deep-link ids in the arguments, or an index into the cart. For the favorite and
 * cart cases this fragment calls addItem, which fills every view on the UI thread and wires the
 * row listeners. User actions are forwarded to the presenter, which answers through MenuView
 * callbacks such as showTotal, setSelectedIndex, setItemEnabled and removeItem.
 */
package com.ixravel.menu.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CartUtils;
import app.base.BaseActivity;
import app.base.KeyboardFragment;
import app.menu.MenuAdapterView;
import app.menu.MenuPresenter;
import app.menu.MenuView;
import app.core.menu.adapters.IngredientsAdapter;
import app.core.menu.adapters.ModifierGroupsAdapter;
import app.core.menu.adapters.SizesAdapter;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.fonts.AppFonts;
import app.ui.menu.MenuMarker;
import app.util.AppUtilsKt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nex3z.flowlayout.FlowLayout;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.tan.android.R;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Item Screen
 */
public class MenuItemFragment extends KeyboardFragment implements MenuView {

    /**
     * Created in onCreate and replaceable through setPresenter. Every click handler and adapter
     * here reaches the presenter through this MenuAdapterView reference.
     */
    public MenuAdapterView presenter;
    /**
     * -1 means a new item is being added. A value of 0 or more is the position of the cart entry
     * being edited. That switches the button text to "update" and makes the add click call
     * selectCategory with this index.
     */
    public int cartItemIndex = -1;
    /**
     * Read from the "favorite" argument. When true, the delayed runnable in removeItem does not
     * navigate back.
     */
    public boolean openedFromFavorites = false;
    /**
     * Set by removeItem's delayed runnable when the fragment manager has already saved state.
     * onResume consumes it once and performs the back press then.
     */
    private boolean pendingBack = false;
    /**
     * Set only by the one-argument constructor. removeItem passes it the added item's image
     * through setMarker.
     */
    public MenuMarker host;

    /**
     * The fragment framework re-creates fragments through this public no-argument constructor. In
     * that case host stays null.
     */
    public MenuItemFragment() {
    }

    public MenuItemFragment(MenuMarker host) {
        this.host = host;
    }

    /**
     * ButterKnife fills this and the bound fields below from fragment_menu_item in onCreateView.
     * They are null before the view exists.
     */
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.quantity)
    public TextView quantity;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.calories)
    public TextView calories;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.sizesRecyclerView)
    public RecyclerView sizesRecyclerView;
    @BindView(R.id.modifierGroupsRecyclerView)
    public RecyclerView modifierGroupsRecyclerView;
    @BindView(R.id.ingredientsLabel)
    public TextView ingredientsLabel;
    @BindView(R.id.ingredientsRecyclerView)
    public RecyclerView ingredientsRecyclerView;
    @BindView(R.id.add)
    public MaterialButton add;
    @BindView(R.id.minus)
    public ImageButton minus;
    @BindView(R.id.plus)
    public ImageButton plus;
    @BindView(R.id.total)
    public TextView total;
    @BindView(R.id.favorite)
    public FloatingActionButton favorite;
    @BindView(R.id.allergensContainer)
    public FlowLayout allergensContainer;

    /**
     * The coordinator and footer are made visible only at the end of addItem, once the content is
     * populated.
     */
    @BindView(R.id.coordinatorLayout)
    public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.footer)
    public ConstraintLayout footer;

    /**
     * The sizes card holds the segmented group used for two or three sizes. Items with more sizes
     * use sizesRecyclerView instead.
     */
    @BindView(R.id.sizesCard)
    public MaterialCardView sizesCard;
    @BindView(R.id.sizesLabel)
    public TextView sizesLabel;
    @BindView(R.id.sizesSegmented)
    public SegmentedButtonGroup sizesSegmented;
    @BindView(R.id.sizeFirst)
    public SegmentedButton sizeFirst;
    @BindView(R.id.sizeSecond)
    public SegmentedButton sizeSecond;
    @BindView(R.id.sizeThird)
    public SegmentedButton sizeThird;

    /**
     * Built only in updateSizes for items with more than three sizes.
     */
    public SizesAdapter sizesAdapter;
    /**
     * Built in addItem. setItemEnabled and the modifier listeners dereference it, so they rely on
     * addItem having run with modifiers present.
     */
    public ModifierGroupsAdapter modifierGroupsAdapter;
    /**
     * Built in addItem when the presenter reports a selected category index above 0.
     */
    public IngredientsAdapter ingredientsAdapter;

    /**
     * Not used by this screen; the title callback is ignored.
     */
    @Override
    public void setTitleVisible(boolean visible, String title) {

    }

    /*
      On Create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, along with the presenter, cartItemIndex and pendingBack, across
        // configuration changes. Only the view is rebuilt and rebound.
        setRetainInstance(true);
        // Passes this fragment as the MenuView, so presenter callbacks land in the methods below.
        presenter = new MenuPresenter(this);
    }

    /*
      On Create View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_menu_item, container, false);
        // Binds every @BindView field to this layout. It must happen before any callback touches
        // the views.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /*
      On Resume
     */
    @Override
    public void onResume() {
        super.onResume();
        // go back if it was delayed while the state was saved
        if (pendingBack && getActivity() != null) {
            // Cleared before navigating so the deferred back press fires exactly once.
            pendingBack = false;
            getActivity().onBackPressed();
        }
    }

    /*
      On View Created
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The item source is chosen in a fixed order: the OrderCache favorite first, then
        // order_type, then deep-link ids, then a cart index. Each branch that handles the request
        // returns early.
        super.onViewCreated(view, savedInstanceState);

        // start presenter
        presenter.start();

        // get data from favorites or orders
        if (OrderCache.getInstance().getFavoriteMenuCategory() != null &&
                OrderCache.getInstance().getFavoriteMenuItem() != null) {
            // The loading dialog is shown only for one specific concept key. Any exception, such
            // as a null key or a host that is not a BaseActivity, is printed and loading carries
            // on.
            try {
                if (OrderCache.getInstance().getConceptKey().equalsIgnoreCase("OXhd2WNMVwQ"))
                    ((BaseActivity) getActivity()).showLoadingDialog();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // get item from favorites
            presenter.showCategoryHeader(OrderCache.getInstance().getFavoriteMenuCategory());
            // Registers the favorite item with the presenter. addItem then renders whatever the
            // presenter now reports as the selected category and item.
            presenter.addMenuItem(OrderCache.getInstance().getFavoriteMenuItem());
            // Here addItem is called directly instead of waiting for a presenter callback.
            addItem(presenter.getSelectedCategory(), presenter.getSelectedItem());

            // reset data for favorites and orders
            OrderCache.getInstance().setFavoriteMenuCategory(null);
            // Both cache slots are cleared so a later opening of this screen does not pick up the
            // same favorite again.
            OrderCache.getInstance().setFavoriteMenuItem(null);

            // Informs the presenter through setEmptyVisible(true) after the favorite has been
            // rendered.
            presenter.setEmptyVisible(true);

            // Returns so the argument checks below are skipped once a favorite was shown.
            return;
        }

        // With no arguments and no cached favorite, nothing is rendered by this method.
        Bundle args = getArguments();

        if (args != null) {
            // check if its add item from favourites
            if (args.containsKey("favorite"))
                openedFromFavorites = args.getBoolean("favorite");

            // check if its change order request
            if (args.containsKey("order_type") && args.getBoolean("order_type")) {
                // For an order_type request, only setPriceVisible(true, true) is called and no
                // item is rendered here.
                presenter.setPriceVisible(true, true);
                return;
            }

            // check if its deep linking
            if (args.containsKey("menu_category_id") && args.containsKey("menu_item_id")) {

                // display loading dialog
                try {
                    // Same concept-key check as the favorite branch. Failures are printed and
                    // ignored.
                    if (OrderCache.getInstance().getConceptKey().equalsIgnoreCase("OXhd2WNMVwQ"))
                        ((BaseActivity) getActivity()).showLoadingDialog();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // show menu item
                String menuCategoryId = args.getString("menu_category_id");
                // Both ids are read as strings. A missing key is not reached because the branch
                // requires both keys to be present.
                String menuItemId = args.getString("menu_item_id");
                // The category id goes to showSearchError and the item id to showSearchResult. The
                // presenter is left to render the item, since this branch does not call addItem.
                presenter.showSearchError(menuCategoryId);
                presenter.showSearchResult(false, menuItemId);
                return;
            }

            // show modifiers for specific item
            if (args.containsKey("cart_menu_item")) {
                // Stored before the range check, so an out-of-range index still marks the screen
                // as an edit of a cart entry.
                cartItemIndex = args.getInt("cart_menu_item");

                // check if items exists in cart and index is in the range of cart
                List<MenuItem> cartMenu = OrderCache.getInstance().getCartMenuItems();

                // avoid app crash when cart emtpy
                if (cartMenu != null && cartItemIndex < cartMenu.size()) {

                    // display loading dialog
                    try {
                        if (OrderCache.getInstance().getConceptKey().equalsIgnoreCase("OXhd2WNMVwQ"))
                            ((BaseActivity) getActivity()).showLoadingDialog();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // The index is known to be below the cart size here. For example, with three
                    // cart items, index 2 passes and index 3 skips this branch, leaving the screen
                    // unpopulated.
                    MenuItem cartMenuItem = cartMenu.get(cartItemIndex);

                    // show modifiers items from cart order
                    presenter.selectItem(cartMenuItem);
                    // The cart item is both selected and added on the presenter, so its saved
                    // modifiers drive the adapters that addItem builds.
                    presenter.addMenuItem(cartMenuItem);
                    addItem(presenter.getSelectedCategory(), presenter.getSelectedItem());
                    // Refreshes the presenter's adapters after addItem has created them.
                    presenter.refreshAdapter();
                }
            }
        }
    }

    /*
      Show campaigns
     */
    @Override
    public void showCampaigns(List<Campaign> campaigns) {
    }

    /**
     * Sets the section labels. The size label falls back to English text when no translation
     * exists, while the ingredients label has no fallback.
     */
    @Override
    public void registerListeners() {
        // addItem may later overwrite the ingredients label with the "remove ingredients" text.
        sizesLabel.setText(OrderCache.getInstance().getTranslationOrDefault("pick_meal_size_caps", "PICK MEAL SIZE"));
        ingredientsLabel.setText(OrderCache.getInstance().getTranslation("ingredients"));
    }

    @Override
    public void moveItem(MenuCategory menuCategory, MenuItem menuItem) {
    }

    /**
     * Dismisses dialogs, closes this screen with a back press, then shows the "item_updated"
     * toast.
     */
    @Override
    public void showLoading() {
        ((MainActivity) getActivity()).dismissDialogs();

        // close item view
        ((MainActivity) getActivity()).onBackPressed();
        // The toast uses the activity context captured before the back press.
        Toast.makeText(getActivity(), OrderCache.getInstance().getTranslation("item_updated"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void setPresenter(Object presenter) {
        // An object that is not a MenuAdapterView throws ClassCastException here.
        this.presenter = (MenuAdapterView) presenter;
    }

    /**
     * The favorite tint is set from two conditions: a signed-in customer and the item's id
     * appearing in the cached favorites list. Either one failing gives the second tint.
     */
    @Override
    public void showItemDetail(MenuItem menuItem) {
        // set favorite
        if (CustomerStore.instance.hasCustomer() && OrderCache.getInstance().getFavorites().contains(menuItem.getId()))
            favorite.setColorFilter(Color.parseColor("#F22424"));
        else
            favorite.setColorFilter(Color.parseColor("#DEDEDE"));
    }

    /**
     * Despite the parameter name, the boolean is stored as the expanded state of the modifier
     * group at this position.
     */
    @Override
    public void setItemEnabled(boolean refreshing, int position) {
        // groupStates is keyed by adapter position, so this position must match the order of the
        // item's modifier groups.
        modifierGroupsAdapter.groupStates.put(position, refreshing); // save expanded state for position
        // Rebinds only that row, so only the changed group updates.
        modifierGroupsAdapter.notifyItemChanged(position); // update recycler row
    }

    /**
     * Dismisses any dialog before showing the error dialog with an empty title. The cast assumes
     * the host is MainActivity.
     */
    @Override
    public void showError(String error) {
        ((MainActivity) getActivity()).dismissDialogs();

        ((MainActivity) getActivity()).showErrorDialog("", error);
    }

    @Override
    public void showConfirm(String title, String message) {

    }

    /**
     * Dismisses dialogs, then shows the message as a short toast.
     */
    @Override
    public void showMessage(String message) {
        ((MainActivity) getActivity()).dismissDialogs();

        // display toast message when can't add item to cart
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * No-op callbacks that this screen does not need.
     */
    @Override
    public void showNotice(String message) {
    }

    @Override
    public void showStore(Store store) {

    }

    /*
      Show menu item details
     */
    @Override
    public void addItem(MenuCategory category, MenuItem item) {
        // Activity.runOnUiThread runs the body immediately when already on the UI thread, and only
        // then do its exceptions reach this catch. When called from another thread, the body is
        // posted and failures inside it propagate on the UI thread.
        try {
            Activity activity = getActivity();
            // A detached fragment has no activity, so the call silently does nothing.
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // map tracking event data
                        HashMap<String, String> eventAttributes = new HashMap<>();
                        // Records an ItemView analytics event with the item id and name each time
                        // the item is rendered.
                        eventAttributes.put("Item ID", item.getId());
                        eventAttributes.put("Item Name", item.getAttributes().getName());
                        trackEvent("ItemView", eventAttributes, null, 0.0);

                        // favorite
                        favorite.setOnClickListener(new View.OnClickListener() {
                            // The favorite click shows a loading dialog, tints the button for the
                            // state the item will have after toggling, then calls
                            // presenter.setEmptyVisible(false).
                            @Override
                            public void onClick(View v) {
                                ((BaseActivity) getActivity()).showLoadingDialog();

                                // The test is the reverse of showItemDetail's. An item not yet in
                                // favorites receives the favorited tint, so the icon previews the
                                // result before the presenter updates the list.
                                if (!OrderCache.getInstance().getFavorites().contains(item.getId()))
                                    favorite.setColorFilter(Color.parseColor("#F22424"));
                                else
                                    favorite.setColorFilter(Color.parseColor("#DEDEDE"));

                                presenter.setEmptyVisible(false);
                            }
                        });

                        // A null value, the literal text "null", an empty string or a path already
                        // naming the default image are all replaced with a fixed default image
                        // address.
                        String itemImage = item.getImage();

                        // set default image
                        if (itemImage == null || itemImage.equalsIgnoreCase("null") || itemImage.isEmpty() ||
                                itemImage.toLowerCase().contains("default-image.png")) {
                            itemImage = "https://cdn.example/system/default-image.png";
                        }

                        // image
                        try {
                            // This local variable shadows the outer activity and re-checks for
                            // null before Glide is used.
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                // The image is loaded with the memory cache enabled, every disk
                                // cache strategy, and a center-crop transform into the header
                                // image.
                                RequestBuilder<Drawable> imageRequest = Glide.with(activity).asDrawable();
                                imageRequest.load(itemImage);
                                imageRequest.
                                        skipMemoryCache(false).
                                        diskCacheStrategy(DiskCacheStrategy.ALL).
                                        apply(RequestOptions.centerCropTransform()).
                                        into(image);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        showItemDetail(item);

                        // allergens
                        allergensContainer.setRtl(!LanguageManager.getInstance().isEnglish()); // right to left when not english
                        // Old chips are removed first, so calling addItem again does not duplicate
                        // allergens.
                        allergensContainer.removeAllViews();
                        // One chip is inflated per allergen without attaching to the parent, then
                        // added explicitly at the end of the loop.
                        for (Allergen allergen : item.getAllergens()) {

                            View allergenView = LayoutInflater.from(getActivity()).inflate(R.layout.item_allergen, allergensContainer, false);
                            final ImageView iconView = allergenView.findViewById(R.id.icon);

                            String icon = allergen.getAttributes().getIcon();
                            // Icons go through the same null/"null"/empty/default filter as the
                            // main image. Instead of substituting a default, the icon view is
                            // hidden.
                            if (icon != null && !icon.equalsIgnoreCase("null") && !icon.isEmpty() && !icon.toLowerCase().contains("default-image.png")) {
                                RequestBuilder<Drawable> iconRequest = Glide.with(getActivity()).asDrawable();
                                iconRequest.load(icon);
                                iconRequest.
                                        apply(RequestOptions.fitCenterTransform()).
                                        diskCacheStrategy(DiskCacheStrategy.ALL).
                                        listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                // Returning false leaves Glide's own error handling
                                                // in place; the listener only hides the icon.
                                                iconView.setVisibility(View.GONE);
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                // Returning false lets Glide set the drawable on the
                                                // target itself.
                                                iconView.setVisibility(View.VISIBLE);
                                                return false;
                                            }
                                        }).
                                        into(iconView);
                            } else
                                iconView.setVisibility(View.GONE);

                            TextView value = allergenView.findViewById(R.id.value);
                            // Chip text uses the app's regular font from AppFonts.
                            value.setTypeface(AppFonts.instance.regularFont);
                            value.setText(allergen.getAttributes().getName());

                            allergensContainer.addView(allergenView);
                        }

                        // show name
                        name.setText(item.getName(LanguageManager.getInstance().getLocaleTag()));

                        // The calories string is preferred. When it is null, empty, "null" or "0",
                        // the numeric count is used instead.
                        String cal = item.getCalories();
                        int calorieCount = item.getCalorieCount();

                        // show calories
                        if (cal == null || cal.isEmpty() || cal.trim().equals("null") || cal.trim().equals("0")) {
                            // in case we get calorie count
                            if (calorieCount == 0)
                                calories.setVisibility(View.GONE);
                            else {
                                // For example, a cal value of "0" with a calorie count of 250
                                // shows the translated "calories" word followed by " 250". If the
                                // count is also 0, the line is hidden.
                                calories.setText(OrderCache.getInstance().getTranslation("calories") + " " + calorieCount);
                                calories.setVisibility(View.VISIBLE);
                            }
                        } else {
                            calories.setText(OrderCache.getInstance().getTranslation("calories") + " " + cal);
                            calories.setVisibility(View.VISIBLE);
                        }

                        // show description
                        String desc = item.getDescription(LanguageManager.getInstance().getLocaleTag());
                        // The description is hidden when it is null, empty or the text "null" for
                        // the current locale tag.
                        if (desc == null || desc.isEmpty() || desc.equals("null"))
                            description.setVisibility(View.GONE);
                        else {
                            description.setText(desc);
                            description.setVisibility(View.VISIBLE);
                        }

                        // initialise sizes
                        updateSizes(item);

                        // initialise modifiers
                        if (presenter.getRecentCount() > 0) {

                            // collapse free modifier Groups
                            HashMap<Integer, Boolean> modifierGoupsExpanded = new HashMap<>();
                            // Builds a map from modifier group index to expanded state. Groups
                            // with no free modifiers start expanded and groups offering free
                            // modifiers start collapsed. indexOf returns the first equal group, so
                            // the keys assume the groups are distinct.
                            for (ModifierGroup group : item.getModifierGroups()) {
                                modifierGoupsExpanded.put(item.getModifierGroups().indexOf(group), group.getAttributes().getFreeModifiersCount() == 0);
                            }

                            // The adapter is rebuilt on every addItem call, which discards any
                            // expanded states previously stored through setItemEnabled.
                            modifierGroupsAdapter = new ModifierGroupsAdapter(getActivity(), presenter, modifierGoupsExpanded);
                            modifierGroupsAdapter.modifierListener = new ModifierItemViewHolder.QuantityListener() {
                                @Override
                                public void onQuantityIncreased(boolean selected, int position, ModifierGroup group, int newCartItemIndex, ModifierItem modifier) {
                                    // Increases go to onModifierSelected and decreases to
                                    // onModifierItemChanged. Both re-run updateSizes and then
                                    // rebind the touched row.
                                    presenter.onModifierSelected(selected, position, group, newCartItemIndex, modifier);
                                    // refresh sizes
                                    updateSizes(item);
                                    // refresh recycler row
                                    modifierGroupsAdapter.notifyItemChanged(position);
                                }

                                @Override
                                public void onQuantityDecreased(boolean selected, int position, ModifierGroup group, int newCartItemIndex, ModifierItem modifier) {
                                    // Mirrors the increase path, with a different presenter entry
                                    // point.
                                    presenter.onModifierItemChanged(selected, position, group, newCartItemIndex, modifier);

                                    // refresh sizes
                                    updateSizes(item);

                                    // refresh recycler row
                                    modifierGroupsAdapter.notifyItemChanged(position);
                                }
                            };
                            // The modifier list is shown only when presenter.getRecentCount() is
                            // above 0; otherwise it is hidden.
                            modifierGroupsRecyclerView.setAdapter(modifierGroupsAdapter);
                            modifierGroupsRecyclerView.setVisibility(View.VISIBLE);
                        } else
                            modifierGroupsRecyclerView.setVisibility(View.GONE);

                        // initialise ingredients
                        if (presenter.getSelectedCategoryIndex() > 0) {
                            // Replaces the label set in registerListeners whenever ingredients are
                            // shown.
                            ingredientsLabel.setText(OrderCache.getInstance().getTranslationOrDefault("remove_ingredients_caps", "REMOVE INGREDIENTS"));

                            ingredientsAdapter = new IngredientsAdapter(getActivity(), presenter);
                            ingredientsAdapter.ingredientListener = new IngredientViewHolder.IngredientCheckListener() {
                                @Override
                                public void onIngredientChecked(boolean checked, Ingredient ingredient) {
                                    // A toggle is reported to the presenter, then the whole
                                    // ingredient list rebinds rather than a single row.
                                    presenter.onIngredientToggled(checked, ingredient);
                                    ingredientsAdapter.notifyDataSetChanged();
                                }
                            };
                            ingredientsRecyclerView.setAdapter(ingredientsAdapter);
                            ingredientsLabel.setVisibility(View.VISIBLE);
                            ingredientsRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            ingredientsLabel.setVisibility(View.GONE);
                            ingredientsRecyclerView.setVisibility(View.GONE);
                        }

                        // show quantity
                        minus.setFocusable(item.getAttributes().getQuantity() == 1 ? false : true);
                        // A quantity of 1 makes minus unfocusable, unclickable and grey. Any other
                        // quantity enables it and tints it with the store's main colour.
                        minus.setClickable(item.getAttributes().getQuantity() == 1 ? false : true);
                        minus.setColorFilter((item.getAttributes().getQuantity() == 1 ? Color.parseColor("#BEBEBE") : Color.parseColor(OrderCache.getInstance().getColorMain())), PorterDuff.Mode.SRC_IN);
                        // setSelectedIndex repeats the minus-button state and also writes the
                        // quantity text.
                        setSelectedIndex(item.getAttributes().getQuantity());

                        // button text
                        add.setText((cartItemIndex >= 0) ? OrderCache.getInstance().getTranslation("update") : OrderCache.getInstance().getTranslation("add_to_bag"));

                        presenter.removeCategoryAt(-1);

                        // The content and footer are revealed only after every section above has
                        // been filled.
                        coordinatorLayout.setVisibility(View.VISIBLE);
                        footer.setVisibility(View.VISIBLE);

                        add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // In edit mode the add button calls selectCategory with the cart
                                // index; otherwise it calls hideRetry.
                                if (cartItemIndex >= 0)
                                    presenter.selectCategory(cartItemIndex);
                                else
                                    presenter.hideRetry();
                            }
                        });

                        // hide loading dialog
                        ((BaseActivity) getActivity()).dismissDialogs();
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions thrown while scheduling, or by the body when it ran inline, are printed
            // and the screen stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * List-screen callbacks of MenuView that this single-item screen leaves empty.
     */
    @Override
    public void showPopularItems(LinkedList<MenuItem> items) {
    }

    @Override
    public void showRecentItems(LinkedList<MenuItem> items) {
    }

    @Override
    public void showMenuItems(LinkedList<MenuItem> items) {
    }

    @Override
    public void showCategories(boolean isEmpty, LinkedList<MenuCategory> categories) {
    }

    @Override
    public void showCategory(MenuCategory category) {
    }

    @Override
    public void setCategoryAt(int position, MenuCategory category) {
    }

    /**
     * Image loading for list rows is not used here; addItem loads the header image itself.
     */
    @Override
    public void loadItemImage(MenuItem item, ImageView imageView) {
    }

    /*
      Tracking event
     */
    @Override
    public void trackEvent(String key, HashMap<String, String> attributes, String eventName, double financialValue) {
        // Events are dropped while the fragment is detached. Otherwise they are forwarded to
        // MainActivity with the given key, attributes, name and value.
        if (getActivity() != null)
            ((MainActivity) getActivity()).recordAnalyticsEvent(key, attributes, eventName, financialValue);
    }

    @Override
    public void showCampaign(Campaign campaign) {
    }

    /*
      Update cart quantity after adding item to shopping bag
     */
    @Override
    public void removeItem(MenuItem item) {
        // Casting a null activity is allowed in Java, so the null check that follows still
        // protects the rest.
        MainActivity activity = ((MainActivity) getActivity());
        if (activity != null) {
            try {

                // update quantity
                activity.updateCartQuantity(OrderCache.getInstance().getCartQuantity());

                // vibrate
                Vibrator vibes = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                // API 26 and later use a 500 ms one-shot VibrationEffect; older devices use the
                // 100 ms legacy call.
                if (vibes != null) {
                    if (Build.VERSION.SDK_INT >= 26)
                        vibes.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    else
                        vibes.vibrate(100);
                }

                // Dismisses dialogs before the confirmation toast is shown.
                activity.dismissDialogs();

                Toast.makeText(activity, OrderCache.getInstance().getTranslation("item_added_to_cart"), Toast.LENGTH_SHORT).show();

                // notify host with item image
                host.setMarker(item.getAttributes().getImage());

                // go back to the previous fragment
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    // Runs 1000 ms later on the main looper, giving the toast and vibration time
                    // to show before the screen closes.
                    @Override
                    public void run() {
                        if (!openedFromFavorites) {
                            // A back press after the fragment manager has saved state can fail, so
                            // it is deferred through pendingBack until onResume.
                            if (activity.getSupportFragmentManager().isStateSaved())
                                pendingBack = true;
                            else
                                activity.onBackPressed();
                        }
                    }
                }, 1000);
            } catch (Exception ex) {
                // Any failure here, including a null host, is printed; the cart badge update may
                // already have happened.
                ex.printStackTrace();
            }
        }
    }

    /*
      Update total price
     */
    @Override
    public void showTotal(double newPrice) {
        // Formats the price the presenter passes in with AppUtilsKt.formatCurrency.
        total.setText(AppUtilsKt.formatCurrency(newPrice));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        // selectedIndex is the chosen quantity. A value of 1 disables minus, so the quantity shown
        // through this path stays at 1 or above.
        minus.setFocusable(selectedIndex == 1 ? false : true);
        minus.setClickable(selectedIndex == 1 ? false : true);
        minus.setColorFilter((selectedIndex == 1 ? Color.parseColor("#BEBEBE") : Color.parseColor(OrderCache.getInstance().getColorMain())), PorterDuff.Mode.SRC_IN);

        // change selected quantity
        quantity.setText(AppUtilsKt.toArabicDigits(String.valueOf(selectedIndex)));
    }

    @Override
    public void scheduleCartExpiryAlarm() {
        // Forwards to MainActivity only while the fragment is attached.
        if (getActivity() != null)
            ((MainActivity) getActivity()).scheduleCartExpiryAlarm();
    }

    /*
      Display sizes in a list or in size segmented
     */
    public void updateSizes(MenuItem menuItem) {

        // display sizes unless hidden by visibility config (drinks always shown)
        VisibilityConfig visibilityConfig = menuItem.getSizes().getAttributes().getVisibilityConfig();
        // Sizes are shown when there is no visibility config, when its initial value is not
        // "hidden", or when the size type is "drinks". For example, a "hidden" config on a drinks
        // item still shows sizes.
        boolean showSizes = (visibilityConfig == null ||
                !visibilityConfig.getInitialValue().equalsIgnoreCase("hidden") || menuItem.getSizes().getAttributes().getType().equalsIgnoreCase("drinks"));

        // hide sizes card for hidden sizes or items with one size or less
        if (!showSizes || CartUtils.sizeCount(menuItem) <= 1)
            sizesCard.setVisibility(View.GONE);

            // display sizes inside sizes list
        else if (CartUtils.sizeCount(menuItem) > 3) {
            // initialise sizes
            sizesAdapter = new SizesAdapter(getActivity(), presenter);
            // An empty anonymous listener, so size rows get a non-null listener that adds no
            // behaviour of its own.
            sizesAdapter.listener = new SizeViewHolder.Listener() {
            };
            sizesRecyclerView.setAdapter(sizesAdapter);

            // With more than three sizes the card is hidden and the label and recycler list are
            // shown instead.
            sizesCard.setVisibility(View.GONE);
            sizesLabel.setVisibility(View.VISIBLE);
            sizesRecyclerView.setVisibility(View.VISIBLE);
        }

        // display sizes inside size segmented
        else {
            // Visibility follows CartUtils.sizeCount. With two sizes only the first and second
            // segments are visible; with three, all of them.
            sizeSecond.setVisibility(CartUtils.sizeCount(menuItem) >= 2 ? View.VISIBLE : View.GONE);
            sizeThird.setVisibility(CartUtils.sizeCount(menuItem) == 3 ? View.VISIBLE : View.GONE);

            switch (menuItem.getSizes().getModifierItems().size()) {

                // 2 sizes
                case 2:
                    // The segment text comes from the raw modifier list. The switch only covers
                    // lists of two or three, so other lengths leave the texts unchanged.
                    sizeSecond.setText(menuItem.getSizes().getModifierItems().get(1).getAttributes().getName());
                    sizeFirst.setText(menuItem.getSizes().getModifierItems().get(0).getAttributes().getName());
                    break;

                // 3 sizes
                case 3:
                    sizeThird.setText(menuItem.getSizes().getModifierItems().get(2).getAttributes().getName());
                    sizeSecond.setText(menuItem.getSizes().getModifierItems().get(1).getAttributes().getName());
                    sizeFirst.setText(menuItem.getSizes().getModifierItems().get(0).getAttributes().getName());
                    break;
            }

            // select button based on current index
            Iterator sizeIterator = CartUtils.sizeIterator(menuItem);
            // Stops at the first size marked selected and moves the segmented group to that size's
            // index in the modifier list.
            while (sizeIterator.hasNext()) {
                ModifierItem modifierItem = (ModifierItem) sizeIterator.next();
                if (modifierItem.getAttributes().isSelected()) {
                    sizesSegmented.setPosition(menuItem.getSizes().getModifierItems().indexOf(modifierItem), false);
                    break;
                }
            }

            sizesSegmented.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
                @Override
                public void onPositionChanged(int position) {
                    // The tapped segment's position indexes the modifier list, and that size's id
                    // is passed to presenter.showToast.
                    presenter.showToast(menuItem.getSizes().getModifierItems().get(position).getId());
                }
            });

            // The card is shown only in this two-or-three-size branch.
            sizesCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The favorite button is INVISIBLE rather than GONE when no customer is signed in, so it keeps
     * its layout space. Change animations on the modifier list are turned off so notifyItemChanged
     * rebinds rows without a crossfade. Minus and plus forward setRefreshing(false) and
     * setRefreshing(true) to the presenter.
     */
    @Override
    public void setupViews() {

        // hide favorites button when logout
        favorite.setVisibility(CustomerStore.instance.hasCustomer() ? View.VISIBLE : View.INVISIBLE);

        // set layout sizes recycler
        sizesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // set layout modifiers recycler
        modifierGroupsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) modifierGroupsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // set layout ingredients
        ingredientsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // minus listener
        minus.setOnClickListener(new View.OnClickListener() {
            // No local quantity change happens here; the presenter is expected to answer through
            // setSelectedIndex and showTotal.
            @Override
            public void onClick(View v) {

                // decrease quantity
                presenter.setRefreshing(false);
            }
        });

        // plus listener
        plus.setOnClickListener(new View.OnClickListener() {
            // Same path as minus, with true passed to setRefreshing.
            @Override
            public void onClick(View v) {

                // increase quantity
                presenter.setRefreshing(true);
            }
        });
    }

    /**
     * Favorites list callback left empty on this screen.
     */
    @Override
    public void showFavorites(boolean isEmpty, LinkedList<Favorite> favorites) {

    }
}
