/*
 * Focus callback for the home page search field that shows the soft keyboard when the field gains
 * focus and hides it through the fragment when focus leaves.
 */
package app.newmenu.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixravel.newmenu.views.NewMenuHomePageFragment;

import java.util.Objects;

public final class HomePageSearchFocusListener implements View.OnFocusChangeListener {
    public final NewMenuHomePageFragment fragment;

    public HomePageSearchFocusListener(NewMenuHomePageFragment newMenuHomePageFragment) {
        this.fragment = newMenuHomePageFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        NewMenuHomePageFragment fragment = this.fragment;
        AppCompatEditText appCompatEditText = fragment.searchText;
        // Focus changes reported for any other view fall through with no effect.
        if (view == appCompatEditText) {
            if (hasFocus) {
                Object systemService = fragment.requireActivity().getSystemService("input_method");
                // Throws NullPointerException if no input method service is returned; the return
                // after showing keeps the hide branch from running on the same event.
                Objects.requireNonNull(systemService);
                ((InputMethodManager) systemService).showSoftInput(appCompatEditText, 2);
                return;
            }
            fragment.hideKeyboard(appCompatEditText);
        }
    }
}
