/*
 * Click listener that makes a tapped view act like the system back button by calling onBackPressed
 * on the favorites activity it was built with.
 */
package app.favorites;

import android.view.View;

import com.ixravel.favorites.FavoritesActivity;

public final class BackClickListener implements View.OnClickListener {

    public final FavoritesActivity activity;


    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }
}
