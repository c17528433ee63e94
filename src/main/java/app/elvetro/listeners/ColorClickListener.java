/*
 * Forwards a tapped colour from the colour list to the listener of the ColorDialog that owns the
 * adapter.
 */
package app.elvetro.listeners;

import android.view.View;

import app.elvetro.dialogs.ColorDialog;

import com.ixravel.elvetro.adapter.ColorListAdapter;

public final class ColorClickListener implements View.OnClickListener {
    public final int position;
    public final String color;
    public final ColorListAdapter adapter;

    public ColorClickListener(ColorListAdapter colorListAdapter, String str, int position) {
        this.adapter = colorListAdapter;
        this.color = str;
        this.position = position;
    }

    /**
     * The adapter's listener must be the ColorDialog that built it, since it is cast to reach that
     * dialog's own listener.
     */
    @Override
    public final void onClick(View view) {
        ((ColorDialog) this.adapter.listener).listener.onColorSelected(this.color);
    }
}
