/*
 * Wires the layout to WorkerAuthActivity: it looks up each required view by id, casts it into the
 * matching activity field, and routes clicks on the back, date, submit and image views to
 * onClickView. The listener views are also kept in fields here, so that unbind can clear both the
 * activity's fields and every listener.
 */
package com.dorrivan.lws.activity.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;

public class WorkerAuthActivity_ViewBinding implements Unbinder {
  public WorkerAuthActivity target;

  public View linBackView;

  public View startTimeView;

  public View submitView;

  public View headView;

  @UiThread
  public WorkerAuthActivity_ViewBinding(WorkerAuthActivity target) {
    // With no source given, it searches the activity window's decor view, which covers the whole
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerAuthActivity_ViewBinding(final WorkerAuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClickView'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    // A debouncing listener filters repeated rapid taps before they reach onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClickView'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClickView'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClickView'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerAuthActivity target = this.target;
    // Clearing target first makes a second call to unbind throw rather than act on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linBack = null;
    target.tvCenterTitle = null;
    target.tvStartTime = null;
    target.tvSubmit = null;
    target.ivHead = null;

    // Removing the listeners lets the views drop their references to the activity once bindings
    // are cleared.
    linBackView.setOnClickListener(null);
    linBackView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    headView.setOnClickListener(null);
    headView = null;
  }
}
