/*
 * Feeds the banner slider from a HomeView: the presenter gives the slide count and each slide's
 * image URI, and each image is stretched with FIT_XY to fill its view whatever its aspect ratio.
 */
package app.home.mvp;

import android.widget.ImageView;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class HomeSliderAdapter extends SliderAdapter {

    public final HomeView presenter;

    public HomeSliderAdapter(HomeView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder vh) {
        vh.bindImageSlide(presenter.getSlide(position).getImageUri());
        vh.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public int getItemCount() {
        return presenter.getSlideCount();
    }
}
