package ss.com.bannerslider.event;

/**
 * Stand-in for BannerSlider's OnSlideClickListener.
 */
public interface OnSlideClickListener {

    void onSlideClick(int position);
}
