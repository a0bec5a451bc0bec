/*
 * Supplies banner pages to a ViewPager that can be swiped far in either direction: getCount
 * reports Short.MAX_VALUE pages, and each method folds a pager position back onto the model list
 * with position % models.size(). Each page is inflated from a layout, and its image is loaded
 * through the supplied ImageLoader2. A tap reports the folded index to the click listener.
 * instantiateItem and setPrimaryItem put inflated views into cachedViews under that index, and
 * destroyItem removes them, so getViewAt can return a live page. models must be non-empty, because
 * a size of zero makes every modulo throw ArithmeticException.
 */
package com.dorrivan.lws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.app.common.listener.ImageLoader2;
import com.app.common.listener.ItemClickListener;

import com.dorrivan.lws.R;
import com.dorrivan.lws.model.ActivityBannerModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityBannerAdapter extends PagerAdapter {
    public final Context context;
    public final ItemClickListener itemClickListener;
    public final ImageLoader2 imageLoader;
    public final List<ActivityBannerModel> models;
    /**
     * Keyed by model index, not pager position, so two pager positions that fold to the same index
     * share one entry.
     */
    public Map<Integer, View> cachedViews = new HashMap<>();

    public boolean loopEnabled;

    public ActivityBannerAdapter(Context context, List<ActivityBannerModel> models, ItemClickListener itemClickListener,ImageLoader2 imageLoader) {
        this.context = context;
        this.models = models;
        this.itemClickListener = itemClickListener;
        this.imageLoader=imageLoader;
    }

    /**
     * Returns null when no page for that index is instantiated or primary. Example: with 3 models,
     * position 7 folds to index 1.
     */
    public View getViewAt(int position) {
        int realPosition = position % models.size();
        return cachedViews.get(realPosition);
    }

    public void setLoopEnabled(boolean enabled) {
        loopEnabled = enabled;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the View that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
        int realPosition = position % models.size();
        cachedViews.remove(realPosition);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int realPosition = position % models.size();
        final ActivityBannerModel model = models.get(realPosition);
        if (imageLoader == null) {
            // The loader must be given at construction, since no page can be drawn without it;
            // this fails on the first page rather than leaving blank pages.
            throw new NullPointerException("LoopViewPagerLayout onLoadImageViewListener is not initialize,Be sure to initialize the onLoadImageView");
        }
        // Inflated with no parent, so it is attached to the pager container explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_activity_banner, null, false);
        ImageView imageView = view.findViewById(R.id.iv_loop_banner);
        imageLoader.display(imageView,model.getImage());
        container.addView(view);
        container.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the folded index together with the whole list, so the listener looks
                    // up the model itself.
                    itemClickListener.onItemClick(realPosition, models);
                }
            }
        });
        cachedViews.put(realPosition, view);
        return view;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);

        int realPosition = position % models.size();
        // Runs on every primary-page change and stores the page now shown for this index, so
        // getViewAt returns it.
        cachedViews.put(realPosition, (View) object);
    }


    @Override
    public int getCount() {
        // A large fixed count, independent of models.size(), lets the pager keep advancing while
        // the modulo in each method cycles through the models.
        return Short.MAX_VALUE;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
