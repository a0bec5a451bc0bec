/*
 * Connects OrderRecipientFragment's back button, its two tab labels, its two tab indicators and
 * its pager to views in the inflated layout. Clicks on the back button and on both labels go to
 * target.onClickView(v) through debouncing listeners. The three clickable views are also kept here
 * so that unbind can remove their listeners; unbind clears the fragment's fields and may run only
 * once.
 */
package com.dorrivan.lws.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.scrollview.NoScrollViewPager;

public class OrderRecipientFragment_ViewBinding implements Unbinder {
  public OrderRecipientFragment target;

  public View backView;

  public View instantView;

  public View taskApplyView;

  @UiThread
  public OrderRecipientFragment_ViewBinding(final OrderRecipientFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view not of the requested class, makes these lookups throw
    // IllegalStateException naming the field, so a layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClickView'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_instant, "field 'tvInstant' and method 'onClickView'");
    target.tvInstant = Utils.castView(view, R.id.tv_instant, "field 'tvInstant'", TextView.class);
    instantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_apply, "field 'tvTaskApply' and method 'onClickView'");
    target.tvTaskApply = Utils.castView(view, R.id.tv_task_apply, "field 'tvTaskApply'", TextView.class);
    taskApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The indicators are plain Views that need no cast. The pager must be a NoScrollViewPager,
    // since the fragment calls its setScrollable.
    target.viewInstant = Utils.findRequiredView(source, R.id.view_instant, "field 'viewInstant'");
    target.viewTask = Utils.findRequiredView(source, R.id.view_task, "field 'viewTask'");
    target.viewPagerContain = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPagerContain'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before anything else makes a second call fail the null check and throw.
    OrderRecipientFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linBack = null;
    target.tvInstant = null;
    target.tvTaskApply = null;
    target.viewInstant = null;
    target.viewTask = null;
    target.viewPagerContain = null;

    // Removing each listener drops the view's reference to the anonymous class that captures the
    // fragment.
    backView.setOnClickListener(null);
    backView = null;
    instantView.setOnClickListener(null);
    instantView = null;
    taskApplyView.setOnClickListener(null);
    taskApplyView = null;
  }
}
