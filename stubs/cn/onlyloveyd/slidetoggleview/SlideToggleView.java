// Stand-in for the SlideToggleView library (not served here): a bar with a centred text and a block that is dragged
// by touch from the left end to the right; reaching the right end opens the toggle. The layout's android:text,
// android:textColor and android:thumb give the text, its colour and the block.
package cn.onlyloveyd.slidetoggleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SlideToggleView extends FrameLayout {

    private final TextView textView;
    private final View blockView;
    private SlideToggleListener listener;
    private float downX;
    private int downLeft;
    private boolean dragging;
    private boolean open;

    public SlideToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        blockView = new View(context);
        addView(blockView, new LayoutParams(size, LayoutParams.MATCH_PARENT));
        // ids in ascending order, as obtainStyledAttributes needs them
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor, android.R.attr.thumb, android.R.attr.text});
        textView.setTextColor(a.getColor(0, Color.BLACK));
        blockView.setBackground(a.getDrawable(1));
        textView.setText(a.getText(2));
        a.recycle();
    }

    public void setSlideToggleListener(SlideToggleListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /** The block's look; null leaves a bare (still draggable) block. */
    public void setBlockDrawable(Drawable drawable) {
        blockView.setBackground(drawable);
    }

    /** How far the block can travel, in pixels. */
    private int total() {
        return Math.max(getWidth() - blockView.getWidth(), 0);
    }

    private void moveBlock(int left) {
        int total = total();
        left = Math.max(0, Math.min(left, total));
        blockView.setTranslationX(left);
        if (listener != null) {
            listener.onBlockPositionChanged(this, left, total, total == 0 ? 0 : left * 100 / total);
        }
        if (left == total && total > 0 && !open) {
            open = true;
            if (listener != null) {
                listener.onSlideOpen(this);
            }
        }
    }

    /**
     * A drag that starts on the block moves it; reaching the end opens the toggle once per drag,
     * and on release the block goes back to the start.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int left = (int) blockView.getTranslationX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                open = false;
                dragging = event.getX() >= left && event.getX() <= left + blockView.getWidth();
                downX = event.getX();
                downLeft = left;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging && !open) {
                    moveBlock(downLeft + (int) (event.getX() - downX));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    moveBlock(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface SlideToggleListener {
        /** left: the block's offset; total: how far it can go; slide: the share travelled, in percent. */
        void onBlockPositionChanged(SlideToggleView view, int left, int total, int slide);

        void onSlideOpen(SlideToggleView view);
    }
}
