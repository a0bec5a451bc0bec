/*
 * RelativeLayout that turns a long upward drag into a pull-up callback while showing its last
 * child as a hint. onFinishInflate picks that child. handleTouch shows it once the finger is more
 * than 400 px above the down point and hides it on release. On release it calls the listener if
 * the drag exceeded 400 px and the last callback is over five seconds old. Nothing in this class
 * calls handleTouch, so touches reach it only when other code passes them in.
 */
package com.dorrivan.lws.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.Logger;

public class CustomRelativeLayout extends RelativeLayout {

    /**
     * -- 判断是否需要触发回调; 效果: 连续快速上拉, 只会回调一次
     **/
    private static final int TRIGGER_INTERVAL = 5 * 1000;
    /**
     * -- 上拉产生的回调
     **/
    public PullListener listener;
    /**
     * -- 上次触发回调的时间
     **/
    public long lastTriggerTime = 0;
    /**
     * -- 隐藏在布局底部的 view
     **/
    public View hiddenView;
    /**
     * -- 按下时的 y
     **/
    public int downY;
    /**
     * -- 抬起时的 y
     **/
    public int upY;


    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 处理上拉逻辑
     *
     * @param ev 触摸事件
     */
    public void handleTouch(MotionEvent ev) {
        // Without a last child there is nothing to show, so the whole gesture, callback included,
        // is ignored.
        if (hiddenView == null) {
            return;
        }
        switch (ev.getAction()) {
            // 按下, 获取按下的 Y 值
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                Logger.logInfo("TEEMO", "yDown = " + downY);
                break;
            // 滑动, 判断滑动的 Y 值
            case MotionEvent.ACTION_MOVE:
                int mBackY = (int) ev.getY();
                // downY minus the current y grows as the finger moves up; down at 1200 and now at
                // 700 gives 500 > 400, so the hint appears and stays until release.
                if ((downY - mBackY) > 400) {
                    hiddenView.setVisibility(View.VISIBLE);
                }
                break;
            // 抬起, 获取抬起的 Y 值
            case MotionEvent.ACTION_UP:
                upY = (int) ev.getY();
                Logger.logInfo("TEEMO", "yUp = " + upY);
                hiddenView.setVisibility(View.GONE);
                // Throttle: a callback at time T blocks others until after T + 5000 ms;
                // lastTriggerTime starts at 0, so the first qualifying pull passes this time
                // check.
                long currentTime = System.currentTimeMillis();
                // 判断上拉的距离, 达到回调的最小距离
                if ((downY - upY) > 400) {
                    // 判断是否需要回调, 回调了记得更新触发回调的时间
                    if (listener != null && (currentTime - lastTriggerTime) > TRIGGER_INTERVAL) {
                        lastTriggerTime = currentTime;
                        listener.onPullUp();
                    }
                }
                break;
        }
    }

    @Override
    public void onFinishInflate() {
        if (getChildCount() > 0) {
            // This is read after inflation so the child list is complete; the last child is the
            // one drawn last.
            hiddenView = getChildAt(getChildCount() - 1);
        }
        super.onFinishInflate();
    }


    /**
     * 设置监听器
     *
     * @param listener 回调接口
     */
    public void setCallListener(PullListener listener) {
        this.listener = listener;
    }

    public interface PullListener {
        /**
         * 上拉的回调接口
         */
        void onPullUp();
    }
}
