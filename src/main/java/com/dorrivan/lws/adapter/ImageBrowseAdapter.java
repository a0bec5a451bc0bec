/*
 * Pager adapter that shows one page per URL in images, each page being a new FrameLayout holding
 * an ImageView loaded through Glide. The FrameLayout is also the page's key object, which
 * isViewFromObject compares by identity and destroyItem removes from the pager.
 */
package com.dorrivan.lws.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImageBrowseAdapter extends PagerAdapter {
    public List<String> images;
    public Context context;

    public ImageBrowseAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the FrameLayout returned by instantiateItem, so removing it drops the
        // whole page.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FrameLayout frameLayout = new FrameLayout(container.getContext());
        ImageView imageView = new ImageView(container.getContext());
        // Glide is tied to the context passed to the constructor, while the views are built from
        // the container's context.
        Glide.with(context)
                .load(images.get(position))
                .into(imageView);
        frameLayout.addView(imageView);
        container.addView(frameLayout);
        return frameLayout;
    }
}
