package app.ui.menu;

/**
 * Empty marker type with no members.
 */
public interface MenuMarker {

}
