/*
 * Search box that swaps its compound drawables between a left icon, a right clear icon and none,
 * based on focus and text. Each constructor reads the drawables once, after super has applied
 * attributes, into compoundDrawables and then shows only the left one. onFocusChanged and
 * onTextChanged read that saved array: the right icon shows when there is text, nothing shows when
 * the box is focused and empty, and the left icon shows when it is unfocused and empty.
 * onTouchEvent turns a press on the right icon into a listener call.
 */
package com.dorrivan.lws.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 搜索框，带清空按钮
 */
public class SearchView extends AppCompatEditText {

    public Context context;

    /**
     * Set once in each constructor and never reassigned; index 0 is left and 2 is right.
     */
    public final Drawable[] compoundDrawables; //保存EditText的四周的Drawable

    public OnDrawableRightClickListener drawableRightClickListener;

    public SearchView(Context context) {
        super(context);
        this.context = context;
        compoundDrawables = getCompoundDrawables();//得到EditText在上下左右四个位置的图片
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], null, null, null);//设置左边的图片
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        compoundDrawables = getCompoundDrawables();//得到EditText在上下左右四个位置的图片
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], null, null, null);//设置左边的图片


    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        compoundDrawables = getCompoundDrawables();//得到EditText在上下左右四个位置的图片
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], null, null, null);//设置左边的图片
    }


    /**
     * Order matters: clearFocus runs while text is still present, so the right icon stays; then
     * setText(null) reaches onTextChanged with length 0 and no focus, which brings the left icon
     * back.
     */
    public void clearText() {
        clearFocus();
        setText(null);
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whatever way it was opened.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void removeDrawableRightClickListener() {
        this.drawableRightClickListener = null;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Text takes priority over focus, so the clear icon stays even after focus is lost.
        if (getText() != null && getText().length() > 0) {
            //有文字时，右边的清空图标保持显示
            setCompoundDrawablesWithIntrinsicBounds(null, null, compoundDrawables[2], null);//设置右边的图片
        } else if (focused) {
            if (compoundDrawables != null && compoundDrawables[0] != null) {
                //得到焦点后，左边的图片要消失掉
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            //没有焦点，左边图标正常显示
            setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], null, null, null);//设置左边的图片
        }
        // The drawables are swapped before the base class handles the focus change.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        int length = text.length();
        // This can run from the superclass constructor when initial text is set, before
        // compoundDrawables is assigned, hence the null check.
        if (compoundDrawables != null) {
            if (length > 0) {
                //如果不为空，右边的图标显示出来
                setCompoundDrawablesWithIntrinsicBounds(null, null, compoundDrawables[2], null);//设置右边的图片
            } else {
                if (!isFocused()) {
                    //如果没得到焦点，左边的图标显示出来
                    setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], null, null, null);//设置左边的图片
                } else {
                    //得到焦点，隐藏所有图标
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        }

        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCompoundDrawables() == null) {
                return super.onTouchEvent(event);
            }
            // Reads the drawables shown now, not the saved array, so a press only counts while the
            // clear icon is visible.
            Drawable drawableRight = getCompoundDrawables()[2];
            //如果右边没有图片，不再处理
            if (drawableRight != null && event.getX() >= getWidth()-drawableRight.getIntrinsicWidth() - getPaddingRight()) {
                if (this.drawableRightClickListener != null) {
                    this.drawableRightClickListener.onDrawableRightClick();
                }

                // Returning false on ACTION_DOWN skips the base handling, and later events of this
                // gesture are not delivered to this view.
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    //设置右边点击监听
    public void setDrawableRightClick(OnDrawableRightClickListener drawableRightClick) {
        this.drawableRightClickListener = drawableRightClick;
    }

    //右边图标点击监听
    public interface OnDrawableRightClickListener {
        void onDrawableRightClick();
    }
}
