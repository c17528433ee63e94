/*
 * Presenter contract for the home slider: loading, access by index, count, click handling and
 * finding an item's category.
 */
package app.home.mvp;

import app.base.Startable;

import com.ixravel.solosdk.api.models.objects.Slide;

public interface HomeView extends Startable {
    Slide getSlide(int position);

    void loadSliders();

    String getCategoryForItem(String item);

    int getSlideCount();

    void onSlideClicked(int position);
}
