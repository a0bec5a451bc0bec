package com.dorrivan.lws.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Amount text that counts from the shown number up or down to a new one, ending on the value
 * with two decimals. Text that is not a number (such as "****") counts from 0.
 */
public class RunningTextView extends AppCompatTextView {

    private static final long DURATION = 800;
    private ValueAnimator animator;

    public RunningTextView(Context context) {
        this(context, null);
    }

    public RunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAmount(double amount) {
        animateTo(amount);
    }

    public void animateTo(final double amount) {
        double from = 0;
        try {
            from = Double.parseDouble(getText().toString());
        } catch (NumberFormatException e) {
            // not a number: count from 0
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat((float) from, (float) amount);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() >= 1f) {
                    setText(format(amount));
                } else {
                    setText(format((Float) animation.getAnimatedValue()));
                }
            }
        });
        animator.start();
    }

    private static String format(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
