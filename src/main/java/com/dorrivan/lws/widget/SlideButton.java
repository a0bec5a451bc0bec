/*
 * Handles every touch itself without calling super, so clicks reach performClick only from the
 * ACTION_UP branch; a tap and a decisive drag both end in toggle, which sets the state and tells
 * the listener. During a drag only dragOffset moves the thumb; it is zeroed on every release or
 * cancel, so the thumb settles at the end matching the state.
 */
package com.dorrivan.lws.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off slider: a round thumb in a track, left when off and right when on. Sliding the thumb
 * past the middle (or a tap) switches it and reports the new state to the listener; setChecked
 * from code reports nothing.
 */
public class SlideButton extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedListener listener;
    private float downX;
    private float dragOffset;

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(Color.WHITE);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        dragOffset = 0;
        invalidate();
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    private void toggle(boolean value) {
        setChecked(value);
        if (listener != null) {
            listener.onChecked(value);
        }
    }

    @Override
    public boolean performClick() {
        // The super call runs any OnClickListener before the state flips.
        super.performClick();
        toggle(!checked);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The thumb is as wide as the view is high, so it can move width minus height: width 100
        // and height 40 give 60.
        float travel = getWidth() - getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Keeps parents such as scrolling lists from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getX() - downX;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                float moved = event.getX() - downX;
                dragOffset = 0;
                // Moves under a tenth of travel count as a tap, 6 px in the example; a switch
                // needs more than half, 30 px, toward the other end.
                if (Math.abs(moved) < travel / 10) {
                    performClick();
                } else if (!checked && moved > travel / 2) {
                    toggle(true);
                } else if (checked && moved < -travel / 2) {
                    toggle(false);
                } else {
                    invalidate();
                }
                return true;
            // Any other action, such as ACTION_CANCEL, drops the drag without changing the state.
            default:
                dragOffset = 0;
                invalidate();
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float travel = getWidth() - h;
        trackPaint.setColor(checked ? Color.parseColor("#F93F39") : Color.parseColor("#BBBBBB"));
        rect.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(rect, h / 2, h / 2, trackPaint);
        // Clamped to the track: checked with travel 60 and offset -20 gives 40, while offset +30
        // stays at 60.
        float left = Math.max(0, Math.min(travel, (checked ? travel : 0) + dragOffset));
        canvas.drawCircle(left + h / 2, h / 2, h / 2 - 4, thumbPaint);
    }

    public interface OnCheckedListener {
        void onChecked(boolean checked);
    }
}
