// Stand-in for the wikikii banner library's LoopLayout (the library is not served here): a FrameLayout holding a
// ViewPager that shows its banners one after another at the set interval, each image loaded by the app's listener.
package com.wikikii.bannerlib.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wikikii.bannerlib.banner.bean.BannerInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LoopLayout extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BannerInfo> banners = new ArrayList<>();
    private ViewPager viewPager;
    private OnLoadImageViewListener loadImageViewListener;
    private int loopMs = 3000;
    private int loopDuration = 500;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null && banners.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % banners.size(), true);
            }
            handler.postDelayed(this, loopMs);
        }
    };

    public LoopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Milliseconds each banner stays. */
    public void setLoop_ms(int loopMs) {
        this.loopMs = loopMs;
    }

    /** Milliseconds a change of banner takes. */
    public void setLoop_duration(int loopDuration) {
        this.loopDuration = loopDuration;
    }

    // This stand-in draws no indicator and no page scaling; these settings are accepted only.
    public void setScaleAnimation(boolean scaleAnimation) {
    }

    public void setLoop_style(LoopStyle loopStyle) {
    }

    public void setIndicatorLocation(IndicatorLocation indicatorLocation) {
    }

    public void setOnLoadImageViewListener(OnLoadImageViewListener listener) {
        this.loadImageViewListener = listener;
    }

    /**
     * Adds a new ViewPager (the app clears this layout first) whose page changes take the set
     * duration.
     */
    public void initializeData(Context context) {
        viewPager = new ViewPager(context);
        try {
            FixedSpeedScroller scroller = new FixedSpeedScroller(context);
            scroller.setmDuration(loopDuration);
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, scroller);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLoopData(List<BannerInfo> data) {
        banners.clear();
        banners.addAll(data);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (loadImageViewListener != null) {
                    loadImageViewListener.onLoadImageView(imageView, banners.get(position).url);
                }
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void startLoop() {
        handler.removeCallbacks(loopTask);
        handler.postDelayed(loopTask, loopMs);
    }

    public void stopLoop() {
        handler.removeCallbacks(loopTask);
    }
}
