package com.app.common.listener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Loads the pictures of a banner.
 */
public interface ImageLoader2 {

    View createView(Context context, boolean hasNetwork);

    void display(ImageView imageView, Object model);
}
