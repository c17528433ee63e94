package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import ss.com.bannerslider.Slider;

/**
 * Stand-in for BannerSlider's ImageSlideViewHolder: the image view of one slide.
 */
public class ImageSlideViewHolder {

    public final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Loads the slide's image through the service given to {@link Slider#init}.
     */
    public void bindImageSlide(String imageUrl) {
        if (imageUrl != null && Slider.getImageLoadingService() != null) {
            Slider.getImageLoadingService().loadImage(imageUrl, imageView);
        }
    }
}
