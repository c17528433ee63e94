/*
 * Every load request from the banner slider becomes a Glide request started from the image view's
 * own context and delivered into that view.
 */
package app.images;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Loads the banner slider's images with Glide.
 */
public class SliderImageLoader implements ImageLoadingService {

    public void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public void loadImage(int resource, ImageView imageView) {
        Glide.with(imageView.getContext()).load(resource).into(imageView);
    }

    /**
     * placeHolder shows while the image loads and errorDrawable replaces it if the load fails;
     * both are drawable resource ids.
     */
    public void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(placeHolder).error(errorDrawable))
                .into(imageView);
    }
}
