package com.dorrivan.lws.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text at a time: each line stays for the still time, then slides up out of view
 * while the next slides in from below; after the last line it starts again with the first.
 */
public class VerticalScrollTextView extends TextSwitcher {

    private final List<String> lines = new ArrayList<>();
    private int index = -1;
    private int stillTime = 3000;
    private float textSize = 14;
    private int padding = 0;
    private int textColor = 0xFF333333;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running || lines.isEmpty()) {
                return;
            }
            index = (index + 1) % lines.size();
            setText(lines.get(index));
            postDelayed(this, stillTime);
        }
    };

    public VerticalScrollTextView(Context context) {
        this(context, null);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                TextView view = new TextView(getContext());
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setSingleLine(true);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                view.setTextColor(textColor);
                view.setPadding(padding, padding, padding, padding);
                return view;
            }
        });
        setAnimTime(500);
    }

    /**
     * Text size in sp, padding in px and colour of both line views.
     */
    public void setTextStyle(float size, int padding, int color) {
        this.textSize = size;
        this.padding = padding;
        this.textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            view.setTextColor(color);
            view.setPadding(padding, padding, padding, padding);
        }
    }

    public void setTextStillTime(int millis) {
        this.stillTime = millis;
    }

    public void setAnimTime(int millis) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(millis);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(millis);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextList(List<String> texts) {
        lines.clear();
        lines.addAll(texts);
        index = -1;
    }

    /**
     * Shows the first line at once and keeps cycling until the view leaves the window.
     */
    public void startScroll() {
        removeCallbacks(next);
        running = true;
        next.run();
    }

    /**
     * Index of the line on show, or -1 before the first one.
     */
    public int getCurrentIndex() {
        return index;
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
