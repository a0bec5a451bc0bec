// Stand-in for the wikikii banner library's BannerBgContainer (the library is not served here): the app only finds
// it in its layout, so it is a plain FrameLayout.
package com.wikikii.bannerlib.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerBgContainer extends FrameLayout {

    public BannerBgContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
