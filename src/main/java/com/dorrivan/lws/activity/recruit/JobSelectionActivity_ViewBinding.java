/*
 * Binds JobSelectionActivity's view fields by id and routes five clickable views to onClickView
 * through DebouncingOnClickListener. The constructor assigns every field and listener. unbind
 * clears them, and it may run only once per binding. Each required lookup carries a description
 * string naming the field or method it serves, which ButterKnife uses in its error when the view
 * is missing.
 */
package com.dorrivan.lws.activity.recruit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;

public class JobSelectionActivity_ViewBinding implements Unbinder {
  public JobSelectionActivity target;

  public View viewLinBack;

  public View viewRlFirst;

  public View viewEndTime;

  public View viewStartTime;

  public View viewSure;

  @UiThread
  public JobSelectionActivity_ViewBinding(JobSelectionActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobSelectionActivity_ViewBinding(final JobSelectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClickView'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    viewLinBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // These views are only assigned to fields and get no click listener.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCenterTitle'", TextView.class);
    target.etLowestPay = Utils.findRequiredViewAsType(source, R.id.et_lowest_pay, "field 'etLowestPay'", EditText.class);
    target.tvJobs = Utils.findRequiredViewAsType(source, R.id.tv_jobs, "field 'tvJobs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClickView'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClickView'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.jobCategoryChild = Utils.findRequiredViewAsType(source, R.id.job_category_two, "field 'jobCategoryChild'", RecyclerView.class);
    // tv_sure and rl_first get only a click listener; no field on the activity holds them.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickView'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_first, "method 'onClickView'");
    viewRlFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobSelectionActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity.
    target.linBack = null;
    target.tvCenterTitle = null;
    target.etLowestPay = null;
    target.tvJobs = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.jobCategoryChild = null;

    // Each kept view has its listener removed, so it no longer calls into the activity.
    viewLinBack.setOnClickListener(null);
    viewLinBack = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewRlFirst.setOnClickListener(null);
    viewRlFirst = null;
  }
}
