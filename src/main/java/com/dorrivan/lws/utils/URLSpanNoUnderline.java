/*
 * Keeps URLSpan's link behaviour and colour but turns off the underline at draw time; applyTo
 * swaps this span in for each link already in a TextView's text.
 */
package com.dorrivan.lws.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

/**
 * A link without the underline.
 */
public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Must follow the super call, which turns the underline on.
        ds.setUnderlineText(false);
    }

    /**
     * Replaces each link in the view's text by one without the underline.
     */
    public void applyTo(TextView textView) {
        Spannable text = new SpannableString(textView.getText());
        // getSpans returns an array taken before the loop, so the spans added inside it are not
        // visited again.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new URLSpanNoUnderline(span.getURL()), start, end, 0);
        }
        textView.setText(text);
    }
}
