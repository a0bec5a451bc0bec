/*
 * Draws its own boxes and dots instead of the text, since onDraw never calls super; the length
 * limit comes from the layout attribute once, in the constructor. A TextWatcher forwards every
 * change to the one listener and remembers the last full entry so the next full entry can be
 * compared with it. Nothing happens, and nothing is remembered, until a listener is set.
 */
package com.dorrivan.lws.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password field of six digits (or the layout's android:maxLength) drawn as one box a digit with
 * a dot per digit typed. Each change is reported through onInput, the last digit through
 * onComplete; from the second completed entry on, onCompare gets the previous and the new entry.
 */
public class PayInputView extends AppCompatEditText {

    private final int length;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordCompareListener listener;
    private String lastComplete;

    public PayInputView(Context context) {
        this(context, null);
    }

    public PayInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the literal android:maxLength integer from the layout, 6 when absent or when the
        // view is built in code.
        length = attrs == null ? 6 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Replaces any filters, so typed or set text is cut at length characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2);
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                String input = s.toString();
                listener.onInput(input);
                if (input.length() == length) {
                    listener.onComplete(input);
                    // lastComplete is never cleared, clear() included: after 123456, clear and
                    // 654321, onCompare gets 123456 then 654321; a third entry is compared with
                    // the second.
                    if (lastComplete != null) {
                        listener.onCompare(lastComplete, input);
                    }
                    lastComplete = input;
                }
            }
        });
    }

    public void setComparePassword(OnPasswordCompareListener listener) {
        this.listener = listener;
    }

    public void clear() {
        // The empty text still passes through the watcher, so onInput receives an empty string.
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width 600 with six digits gives boxes 100 wide.
        float cell = getWidth() / (float) length;
        float height = getHeight();
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < length; i++) {
            canvas.drawRect(i * cell + 1, 1, (i + 1) * cell - 1, height - 1, boxPaint);
            if (i < typed) {
                // Dot radius is an eighth of the smaller of box width and height: 100 by 80 gives
                // 10.
                canvas.drawCircle(i * cell + cell / 2, height / 2, Math.min(cell, height) / 8, dotPaint);
            }
        }
    }

    public interface OnPasswordCompareListener {
        void onInput(String password);

        void onComplete(String password);

        void onCompare(String first, String second);
    }
}
