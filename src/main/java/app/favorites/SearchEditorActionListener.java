/*
 * Editor action listener for the favorites search field that closes the soft keyboard when the
 * search action key is pressed. It does no filtering itself.
 */
package app.favorites;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ixravel.favorites.FavoritesActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final FavoritesActivity activity;


    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        FavoritesActivity favoritesActivity = this.activity;
        boolean success = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager inputManager = (InputMethodManager) favoritesActivity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(favoritesActivity.search.getWindowToken(), 0);
            success = true;
        }

        // Returning true for the search action marks the event as handled. Any other action
        // returns false, so the text view's default handling still runs.
        return success;
    }

    public SearchEditorActionListener(FavoritesActivity activity) {
        this.activity = activity;
    }
}
