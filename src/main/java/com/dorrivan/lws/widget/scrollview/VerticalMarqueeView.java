/*
 * Wraps a VerticalScrollTextView that fills this frame. Recruitment models are formatted into one
 * text line each and handed over in order, and the style and timing setters pass straight through.
 * A tap on the whole frame asks the inner view which line is showing and reports that index.
 * Because the order is kept, the index is the model's position in the list that was given.
 */
package com.dorrivan.lws.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrivan.lws.model.JobRecruitModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Cycling one-line list of recruitments ("type  pay  address"); a tap reports the position of
 * the recruitment on show.
 */
public class VerticalMarqueeView extends FrameLayout {

    private final VerticalScrollTextView lines;
    private OnItemClickListener listener;

    public VerticalMarqueeView(Context context) {
        this(context, null);
    }

    public VerticalMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lines = new VerticalScrollTextView(context);
        addView(lines, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is -1 until the first line shows, so a tap before startScroll reports
                // nothing.
                int index = lines.getCurrentIndex();
                if (listener != null && index >= 0) {
                    listener.onItemClick(index);
                }
            }
        });
    }

    public void setTextStyle(int size, int padding, int color) {
        lines.setTextStyle(size, padding, color);
    }

    public void setTextStillTime(int millis) {
        lines.setTextStillTime(millis);
    }

    public void setAnimTime(int millis) {
        lines.setAnimTime(millis);
    }

    public void setTextList(List<JobRecruitModel> recruits) {
        List<String> texts = new ArrayList<>();
        for (JobRecruitModel recruit : recruits) {
            // A salary above zero becomes its value followed by 元/小时. Otherwise the pay part is
            // empty but both double-space separators stay, leaving four spaces between type and
            // address.
            String salary = recruit.getSalary() > 0 ? recruit.getSalary() + "元/小时" : "";
            texts.add(recruit.getTypeName() + "  " + salary + "  " + recruit.getAddr());
        }
        // The inner list is replaced and its index reset to -1. If scrolling is already running,
        // its next step shows the new list's first line.
        lines.setTextList(texts);
    }

    public void startScroll() {
        lines.startScroll();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
