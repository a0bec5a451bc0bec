/*
 * Vertical picker built on RecyclerView: the strings are padded with null rows at both ends so the
 * first and last real entries can reach the middle, and the row nearest the vertical center counts
 * as selected. setItemsAndLayout installs the layout manager and waits for the first layout to
 * size the padding and create the adapter and listeners. It then centers the first item after 100
 * ms. When a touch-driven scroll settles, the nearest of three middle rows is chosen, and
 * scrollToCenter scrolls it to the center, highlights it, stores its text and position and
 * notifies the listener.
 */
package com.dorrivan.lws.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.Logger;
import app.util.PairUtil;

import com.dorrivan.lws.R;

import java.util.ArrayList;
import java.util.List;

public class AutoRecyclerView extends RecyclerView {

    /**
     * Reused buffer of (adapter position, distance from center) pairs, cleared before each
     * comparison when a scroll settles.
     */
    public List<PairUtil.IntPair> scrollSamples;
    public Context context;
    /**
     * Half the view height in pixels, set on first layout; a row counts as centered when its
     * vertical middle equals this value.
     */
    public int centerOffset;
    /**
     * Null rows added at each end; this stays 0 until the first layout computes it, so padding
     * before that adds nothing.
     */
    public int paddingCount = 0;
    public AutoRecyclerView self;
    public SelectAdapter adapter;
    public List<String> items;
    /**
     * Selected index within the unpadded items, that is the padded index minus paddingCount.
     */
    public int position = 0;
    public String textStr;
    public OnSelectedListener selectedListener;
    /**
     * Set by any touch and cleared at the next idle state, so only a scroll that follows a touch
     * triggers re-centering, not the smooth scroll that scrollToCenter starts.
     */
    public boolean touching = false;
    public DecelerateInterpolator interpolator;

    public AutoRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        scrollSamples = new ArrayList<>();
        interpolator = new DecelerateInterpolator();

        this.context = context;
        self = this;
    }

    /**
     * 设置数据源
     *
     * @param items 要显示在条目中的数据
     */
    public void setItems(List<String> items) {

        // The items are copied into this view's own list because padItems inserts null rows and
        // the adapter reads this same list.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        padItems();

        // adapter is assigned only in setupScrollListeners, so this call relies on the first
        // layout having already run.
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置初始化数据
     *
     * @param items 要显示的数据
     */

    public void setItemsAndLayout(List<String> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        // No padding is added here; it is added in the layout callback once paddingCount is known.
        setupLayout();
    }

    /**
     * 设置条目选择监听器
     *
     * @param onSelectedListener
     */
    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.selectedListener = onSelectedListener;
    }


    /**
     * 初始化视图
     */
    private void setupLayout() {

        self.setLayoutManager(new LinearLayoutManager(context));

        self.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removing the listener on API 16 and above makes the sizing and setup below
                    // run only on the first layout.
                    self.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                centerOffset = self.getHeight() / 2;

                int itemHeight = AppUtils.dpToPx(context, 43f);

                // Example: a 300 px view with 129 px rows gives 300/129 + 1 = 3 visible rows and
                // paddingCount 1, so one blank row sits above the first item and one below the
                // last.
                int visibleItemCount = (self.getHeight() / itemHeight) + 1;

                paddingCount = (visibleItemCount / 2);

                padItems();

                setupScrollListeners();
            }
        });

        /**
         * 自动居中 100毫秒之后调整一次居中位置，保证初始化显示完毕
         * */
        self.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Index paddingCount is the first real item; scrollToCenter returns early if the
                // adapter or that row's view does not exist yet.
                scrollToCenter(paddingCount);
            }
        }, 100);
    }

    /**
     * 根据居中位置及上下间隔 填充空白文字
     */
    private void padItems() {
        // With paddingCount 2 the list [A, B] becomes [null, null, A, B, null, null].
        for (int i = 0; i < paddingCount; i++) {
            items.add(0, null);
        }

        for (int i = 0; i < paddingCount; i++) {
            items.add(null);
        }
    }

    private void setupScrollListeners() {
        adapter = new SelectAdapter();
        self.setAdapter(adapter);

        /**
         * 滑动监听
         * */
        self.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    recyclerView.getChildAt(i).invalidate();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    Logger.logInfo("ccb", "onScrollStateChanged"
                            + ":首个item: " + firstVisibleItemPosition + "  末尾item:" + lastVisibleItemPosition );

                    if (touching) {
                        touching = false;
                        // Example: first visible 3 and last visible 8 give 3 + 5/2 = 5.
                        int centerPostion = firstVisibleItemPosition
                                + (lastVisibleItemPosition - firstVisibleItemPosition) / 2;

                        scrollSamples.clear();
                        // At position 0 the three-row window would start at -1, so sampling is
                        // skipped and 0 is passed on, which scrollToCenter raises to paddingCount.
                        if (centerPostion != 0) {
                            int firstIndex = centerPostion - 1;

                            // 取中间条目及上下各一个，找出离居中位置最近的
                            for (int i = firstIndex; i < firstIndex + 3; i++) {
                                View view = recyclerView.getLayoutManager().findViewByPosition(i);
                                int check = view.getTop() + view.getHeight() / 2;
                                int checkHeight = Math.abs(centerOffset - check);
                                scrollSamples.add(new PairUtil.IntPair(i, checkHeight));
                            }

                            // findMinItem chooses among the three samples, and the first value of
                            // its result becomes the position to center.
                            PairUtil.IntPair closest = PairUtil.findMinItem(scrollSamples);
                            centerPostion = closest.first;
                        }

                        scrollToCenter(centerPostion);
                    }

                }

            }
        });

        self.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touching = true;
                return false;
            }
        });
    }

    public int getPosition() {
        return position;
    }

    public String getTextStr() {
        return textStr;
    }

    public void scrollToCenter(final int originalIndex) {
        if (adapter == null) return;
        if (items == null || items.size() == 0) return;

        int index = originalIndex;

        // Clamping keeps the selection off the blank rows. Example: 5 real items with padding 2
        // give 9 rows, so indices are limited to 2 through 6.
        if (index < paddingCount) {
            index = paddingCount;
        }

        if (index >= adapter.getItemCount() - paddingCount - 1) {
            index = adapter.getItemCount() - paddingCount - 1;
        }

        View view = ((LinearLayoutManager) self.getLayoutManager()).findViewByPosition(index);

        // Only rows on screen have a view; for an off-screen target nothing scrolls and the
        // selection stays unchanged.
        if (view == null) {
            return;
        }

        int h = view.getHeight();
        int top = view.getTop();
        int half = h / 2;
        // Example: top 200, height 100 and centerOffset 150 give 200 - 150 + 50 = 100 px to scroll
        // down.
        int centerY = top - centerOffset + half;

        String logStr = "\n居中位置距离顶部距离: " + centerOffset + "\n"
                + "当前居中控件距离顶部距离: " + top + "\n"
                + "当前居中控件的一半高度: " + half + "\n"
                + "滑动后再次移动距离: " + centerY;

        Logger.logInfo("ccb", logStr);

        self.smoothScrollBy(0, centerY, interpolator);

        adapter.setSelectedIndex(index);

        // position excludes the padding, but the listener below receives the padded index.
        this.position = index - paddingCount;
        this.textStr = items.get(index);

        if (selectedListener != null) {
            selectedListener.onSelected(index, textStr);
        }
    }

    public void setTouch(boolean touching) {
        this.touching = touching;
    }

    public class SelectAdapter extends Adapter {
        /**
         * -1 means no row is highlighted until scrollToCenter selects one.
         */
        public int selectedIndex = -1;

        public void setSelectedIndex(int index) {
            this.selectedIndex = index;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_auto_select, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            ItemHolder itemHolder = (ItemHolder) holder;
            if (selectedIndex == position) {
                itemHolder.label.setTextColor(context.getResources().getColor(R.color.textColor3));
            } else {
                itemHolder.label.setTextColor(context.getResources().getColor(R.color.textColorGrey));
            }
            itemHolder.label.setText(items.get(position));
            itemHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the padded adapter position, which scrollToCenter expects; tapping a
                    // blank row is clamped to the nearest real item.
                    scrollToCenter(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemHolder extends ViewHolder {
            public TextView label;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.tv);
            }
        }
    }

    public interface OnSelectedListener {
        void onSelected(int index, String text);
    }

}
