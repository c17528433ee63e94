/*
 * Empty marker type; SliderPagerAdapter hands it to every SliderFragment it builds.
 */
package app.ui.menu;

public interface SlideListener {

}
