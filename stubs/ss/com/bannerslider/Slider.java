package ss.com.bannerslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.event.OnSlideClickListener;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Stand-in for BannerSlider's Slider (ss.com.bannerslider is not served): shows one slide at a
 * time, moves to the next one every interval while attached, and reports a tap on a slide.
 */
public class Slider extends FrameLayout {

    private static ImageLoadingService imageLoadingService;

    private final ImageSlideViewHolder holder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderAdapter adapter;
    private OnSlideClickListener onSlideClickListener;
    private int interval;
    private int position;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getItemCount() > 0) {
                showSlide((position + 1) % adapter.getItemCount());
            }
            schedule();
        }
    };

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One ImageView is rebound for every slide, with no swiping, unlike BannerSlider, where
        // the user can swipe between slides.
        ImageView image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        holder = new ImageSlideViewHolder(image);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSlideClickListener != null) {
                    onSlideClickListener.onSlideClick(position);
                }
            }
        });
    }

    public static void init(ImageLoadingService service) {
        imageLoadingService = service;
    }

    public static ImageLoadingService getImageLoadingService() {
        return imageLoadingService;
    }

    public void setAdapter(SliderAdapter value) {
        adapter = value;
        if (adapter.getItemCount() > 0) {
            showSlide(0);
        }
    }

    public void setInterval(int millis) {
        interval = millis;
        schedule();
    }

    public void setOnSlideClickListener(OnSlideClickListener listener) {
        onSlideClickListener = listener;
    }

    public int getCurrentSlidePosition() {
        return position;
    }

    private void showSlide(int index) {
        position = index;
        adapter.onBindImageSlide(index, holder);
    }

    private void schedule() {
        handler.removeCallbacks(advance);
        if (interval > 0 && isAttachedToWindow()) {
            handler.postDelayed(advance, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
