/*
 * Forwards every scroll position change of a ScrollView to one optional listener, after
 * ScrollView's own handling.
 */
package com.dorrivan.lws.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.ui.widget.ScrollChangeListener;

/**
 * ScrollView that reports each change of its scroll position.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Holds at most one listener: a later set replaces it, and null stops the reports.
     */
    private ScrollChangeListener scrollListener;

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(ScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the listener sees the view already at its new position. Here t is
        // the new top and oldt the previous one.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}
