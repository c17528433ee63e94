package app.ui.menu;

/**
 * Host of the menu screens (MainActivity), told the image of each item added to the cart.
 */
public interface MenuMarker {

    void setMarker(String image);
}
