/*
 * Focus callback for the NewMenuFragment search field: gaining focus asks the input method manager
 * to show the soft keyboard, losing it hands the field to the fragment to hide the keyboard.
 */
package app.newmenu.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixravel.newmenu.views.NewMenuFragment;

import java.util.Objects;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final NewMenuFragment fragment;

    public SearchFocusListener(NewMenuFragment newMenuFragment) {
        this.fragment = newMenuFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        NewMenuFragment fragment = this.fragment;
        AppCompatEditText appCompatEditText = fragment.searchText;
        // Events from any view other than this field are ignored.
        if (view == appCompatEditText) {
            if (hasFocus) {
                Object systemService = fragment.requireActivity().getSystemService("input_method");
                // A missing input method service throws NullPointerException here; returning right
                // after the show keeps the hide call out of the focus-gained path.
                Objects.requireNonNull(systemService);
                ((InputMethodManager) systemService).showSoftInput(appCompatEditText, 2);
                return;
            }
            fragment.hideKeyboard(appCompatEditText);
        }
    }
}
