package ss.com.bannerslider;

import android.widget.ImageView;

/**
 * Stand-in for BannerSlider's ImageLoadingService (ss.com.bannerslider is not served): loads a
 * slide's image into its view.
 */
public interface ImageLoadingService {

    void loadImage(String url, ImageView imageView);
}
