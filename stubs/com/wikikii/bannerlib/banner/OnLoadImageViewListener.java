// Stand-in for the wikikii banner library's image loading callback (the library is not served here).
package com.wikikii.bannerlib.banner;

import android.widget.ImageView;

public interface OnLoadImageViewListener {

    /** Loads the banner's image (its url) into the view. */
    void onLoadImageView(ImageView view, Object item);
}
