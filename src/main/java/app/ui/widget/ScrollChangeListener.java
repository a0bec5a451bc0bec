package app.ui.widget;

import android.view.View;

/**
 * Scroll position changes of the app's scrolling views.
 */
public interface ScrollChangeListener {

    void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
