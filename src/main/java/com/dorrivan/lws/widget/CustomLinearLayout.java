/*
 * LinearLayout that inspects every touch it dispatches, before its children do, to detect vertical
 * swipes and report them through SwipeCallBack. A down event arms detection and records the start
 * point. The first move that travels more than 35 px on either axis disarms it, so each gesture
 * fires at most one callback. Every event is still passed to the normal dispatch, so detection
 * never consumes touches.
 */
package com.dorrivan.lws.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.util.Logger;

public class CustomLinearLayout extends LinearLayout {

    public float downX, downY, moveX, moveY;
    public boolean swiping;
    public SwipeCallBack callback;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before super, so swipes are seen even when a child ends up handling the
        // events.
        onEventCallBack(ev);
        return super.dispatchTouchEvent(ev);
    }

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onEventCallBack(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                swiping = true;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping) {
                    moveX = event.getX();
                    moveY = event.getY();
                    // Horizontal movement past 35 px only logs, but it still disarms detection, so
                    // a gesture that drifts sideways first gives no vertical callback later.
                    if (((moveX - downX) > 0) && (Math.abs(moveX - downX) > 35)) {
                        Logger.logDebug("onTouch", "向左滑动");
                        swiping = false;
                        //向左滑动
                    } else if (((moveX - downX) < 0) && (Math.abs(moveX - downX) > 35)) {
                        Logger.logDebug("onTouch", "向右滑动");
                        swiping = false;
                        //向右滑动
                    }

                    // Both axes are checked on the same move, so a diagonal move that crosses both
                    // thresholds at once still reports the vertical swipe. Example: down at y 100
                    // and a move to y 140 gives +40 > 35, a downward swipe.
                    if (((moveY - downY) > 0) && (Math.abs(moveY - downY) > 35)) {
                        Logger.logDebug("onTouch", "向下滑动");
                        swiping = false;
                        if (callback != null) {
                            callback.onSwipeDown();
                        }
                        //向下滑动
                    } else if (((moveY - downY) < 0) && (Math.abs(moveY - downY) > 35)) {
                        Logger.logDebug("onTouch", "向上滑动");
                        swiping = false;
                        if (callback != null) {
                            callback.onSwipeUp();
                        }
                        //向上滑动
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
    }

    //实现回调
    public void setCallBackListener(SwipeCallBack callBackListener) {
        this.callback = callBackListener;
    }

    public interface SwipeCallBack {
        void onSwipeUp();

        void onSwipeDown();
    }
}
