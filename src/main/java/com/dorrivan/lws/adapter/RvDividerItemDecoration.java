package com.dorrivan.lws.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Blank gap after each item: right of it by horizontal px, below it by vertical px.
 */
public class RvDividerItemDecoration extends RecyclerView.ItemDecoration {

    public int horizontal;
    public int vertical;

    public RvDividerItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, horizontal, vertical);
    }
}
