package com.dorrivan.lws.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home page's scroll container: an ObservableScrollView under the name its layout uses.
 */
public class CustomScrollView extends ObservableScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
