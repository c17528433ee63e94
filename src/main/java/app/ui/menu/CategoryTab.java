/*
 * Holder pairing a category tab's inflated view with its image card.
 */
package app.ui.menu;

import android.view.View;

import androidx.cardview.widget.CardView;

public class CategoryTab {

    public View tabView;

    public CardView imageCard;

}
