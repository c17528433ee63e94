/*
 * Lists the customer's favorites with a search box, a cart badge and a close button, and returns
 * to the main screen on back or a cart tap. onCreate builds a FavoritesPresenterImpl around this
 * activity, starts it, logs a view event with the customer id, shows the blocker and shimmer, and
 * asks for page 1. The presenter answers through showFavorites, showSearchResults, showError or
 * showMessage; all but showSearchResults hide the blocker and shimmer. The presenter's searching
 * flag is switched by the text watcher and the show methods, and onResume re-requests the badge
 * count whenever the screen returns.
 */
package com.ixravel.favorites;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.AppUtilsKt;
import app.session.CustomerStore;
import app.session.OrderCache;
import app.session.TransitionAnimations;
import app.base.BaseActivity;
import app.favorites.BackClickListener;
import app.favorites.FavoritesAdapter;
import app.favorites.FavoritesPresenter;
import app.favorites.FavoritesPresenterImpl;
import app.favorites.FavoritesView;
import app.favorites.SearchEditorActionListener;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tan.android.R;
import com.tubb.smrv.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.LinkedList;

public class FavoritesActivity extends BaseActivity implements FavoritesView {

    @BindView(R.id.item_list_blocker_layout)
    public View blockerView;
    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.close)
    public TextView close;
    @BindView(R.id.cart_layout)
    public ConstraintLayout cart;
    @BindView(R.id.quantity)
    public TextView cartQuantity;
    @BindView(R.id.cart_icon)
    public ImageView cartIcon;
    @BindView(R.id.dummy_image)
    public ImageView dummyImage;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.search_edittext)
    public EditText search;
    @BindView(R.id.search)
    public CardView searchContainer;
    @BindView(R.id.menu_item_search_layout_loading_shimmer)
    public ShimmerFrameLayout menuItemSearchShimmer;
    @BindView(R.id.search_empty_layout)
    public LinearLayout searchEmptyLayout;
    @BindView(R.id.search_empty_desc)
    public TextView searchEmptyDesc;
    /**
     * Set in onCreate before start(); setupViews and the search watcher rely on it being non-null.
     */
    public FavoritesPresenter presenter;
    public FavoritesAdapter adapter;

    @Override
    public void setPresenter(Object o) {
        this.presenter = (FavoritesPresenter) o;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = new FavoritesPresenterImpl(this);
        presenter.start();

        // The customer id is read from CustomerStore with no null check, so a customer must be
        // stored before this screen opens.
        HashMap<String, String> map = new HashMap<>();
        map.put("User ID", CustomerStore.instance.getCustomer().getId());
        recordAnalyticsEvent("MyFavoritesView", map, null, 0);


        // The blocker and shimmer cover the list until showFavorites, showError or showMessage
        // hides them.
        blockerView.setVisibility(View.VISIBLE);
        menuItemSearchShimmer.setVisibility(View.VISIBLE);
        presenter.loadFavoritesPage(1);
    }

    @Override
    public void trackEvent(String eventName, HashMap<String, String> data, String viewName, double value) {
        recordAnalyticsEvent(eventName, data, viewName, value);
    }

    @Override
    public void setupViews() {

        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new BackClickListener(this));

        // Built with the presenter, which onCreate has already assigned.
        adapter = new FavoritesAdapter(this, presenter);

        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reorders an existing MainActivity to the front with the cart extra set, leaving
                // this activity on the stack.
                Intent homeIntent = new Intent(FavoritesActivity.this, MainActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                homeIntent.putExtra("cart", true);
                startActivity(homeIntent);
                overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });

        // Vertical list in normal order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        recyclerView.setAdapter(adapter);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied box ends searching and redraws the full list from the presenter; any
                // other text, even one character, goes to the presenter's filter.
                if (editable.toString().length() == 0) {
                    presenter.setSearching(false);
                    showFavorites(presenter.getFavorites());
                } else {
                    presenter.filterFavorites(editable.toString());
                }
            }
        });

        search.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    public void showSearchResults(LinkedList<Favorite> results) {
        // With no matches the empty-search panel replaces the list and the searching flag is left
        // as it was; with matches the flag is turned on before the adapter redraws.
        if (results.size() == 0) {
            searchEmptyDesc.setVisibility(View.VISIBLE);
            searchEmptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            presenter.setSearching(true);
            adapter.notifyDataSetChanged();
            searchEmptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void registerListeners() {
        // close, title and empty use getTranslation with no fallback text, while the hint and
        // description supply one.
        close.setText(OrderCache.getInstance().getTranslation("close"));
        title.setText(OrderCache.getInstance().getTranslation("favorites"));
        empty.setText(OrderCache.getInstance().getTranslation("no_favorites_available"));
        search.setHint(OrderCache.getInstance().getTranslationOrDefault("search_through_your_favorites", "Search through your favorites"));
        searchEmptyDesc.setText(OrderCache.getInstance().getTranslationOrDefault("no_item_found_description", "Sorry, we were unable to find something that matches your search."));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showError(String message) {
        // Clears the loading state and any open dialog, then shows the error in a dialog with an
        // empty title.
        blockerView.setVisibility(View.GONE);
        menuItemSearchShimmer.setVisibility(View.GONE);
        dismissDialogs();
        showErrorDialog("", message);
    }


    @Override
    public void showMessage(String message) {
        // Same cleanup as showError, then a short toast.
        blockerView.setVisibility(View.GONE);
        menuItemSearchShimmer.setVisibility(View.GONE);
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The handler does nothing, but binding a click makes the blocker consume taps, so the list
     * beneath cannot be used while it is shown.
     */
    @OnClick(R.id.item_list_blocker_layout)
    public void blocker() {
    }

    @Override
    public void showAlert(String menuCategoryId, String menuItemId) {
        // Reuses the launching intent, so its extras go back too, plus the flag and the category
        // and item ids; the caller gets RESULT_OK once finish() runs.
        setResult(RESULT_OK, getIntent()
                .putExtra("goToMenuItem", true)
                .putExtra("menuCategoryId", menuCategoryId)
                .putExtra("menuItemId", menuItemId));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called; back always goes to MainActivity with the menu extra, reordered to
        // front, and then this activity finishes.
        Intent mainIntent = new Intent(FavoritesActivity.this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mainIntent.putExtra("menu", true);
        startActivity(mainIntent);
        overridePendingTransition(TransitionAnimations.getFallbackEnterAnimation(), TransitionAnimations.getReverseAnimation());
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the count is requested again each time.
        presenter.refreshCount();
    }

    @Override
    public void setFavoritesCount(int quantity) {
        // Zero hides the badge instead of showing 0; other counts go through
        // AppUtilsKt.toArabicDigits, so 3 is passed as the string "3".
        if (quantity == 0) {
            cartQuantity.setVisibility(View.GONE);
        } else {
            cartQuantity.setText(AppUtilsKt.toArabicDigits(String.valueOf(quantity)));
            cartQuantity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showItemDetail(final MenuItem menuItem, ImageView imageView) {
        // 1. hide any active dialog
        dismissDialogs();
        // Vibrates 500 ms at default strength on API 26 and later, 100 ms through the older call
        // below that; a missing vibrator service skips this.
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
        // Confirms with a toast and sets the badge from OrderCache's cart quantity, not from the
        // favorites list.
        Toast.makeText(this, OrderCache.getInstance().getTranslation("favorite_added_to_cart"), Toast.LENGTH_SHORT).show();
        setFavoritesCount(OrderCache.getInstance().getCartQuantity());

    }

    @Override
    public void onFavoriteRemoved() {

    }

    @Override
    public void showFavorites(LinkedList<Favorite> favorites) {
        // Leaves search mode whatever the list size, and clears the loading state before the
        // adapter redraws.
        dismissDialogs();
        presenter.setSearching(false);
        blockerView.setVisibility(View.GONE);
        menuItemSearchShimmer.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        // An empty list shows the search-empty layout, not the empty text view.
        if (favorites.size() > 0) {
            searchEmptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            searchEmptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

}
