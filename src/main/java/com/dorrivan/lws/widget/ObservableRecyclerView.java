/*
 * Keeps running sums of the scroll deltas RecyclerView reports and passes the new and old sums to
 * one ScrollChangeListener after each scroll.
 */
package com.dorrivan.lws.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.ScrollChangeListener;

/**
 * RecyclerView that reports every scroll as the total offset scrolled so far, before and after.
 */
public class ObservableRecyclerView extends RecyclerView {

    private ScrollChangeListener scrollListener;
    /**
     * The sums start at 0 and nothing here resets them.
     */
    private int scrollXTotal;
    private int scrollYTotal;

    public ObservableRecyclerView(Context context) {
        this(context, null);
    }

    public ObservableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(ScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrollXTotal += dx;
        scrollYTotal += dy;
        if (scrollListener != null) {
            // Old values are rebuilt by subtracting the delta: a total of 100 and dy 20 give 120
            // as new and 100 as old.
            scrollListener.onScrollChange(this, scrollXTotal, scrollYTotal, scrollXTotal - dx, scrollYTotal - dy);
        }
    }
}
