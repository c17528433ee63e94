/*
 * Passes a slide click from the banner slider to the fragment's presenter; fragment.presenter must
 * be set before any click arrives.
 */
package app.home.mvp;

import com.ixravel.home.HomeFragment;

import ss.com.bannerslider.event.OnSlideClickListener;

public class HomeSlideClickListener implements OnSlideClickListener {

    public final HomeFragment fragment;

    public HomeSlideClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSlideClick(int position) {
        fragment.presenter.onSlideClicked(position);
    }
}
