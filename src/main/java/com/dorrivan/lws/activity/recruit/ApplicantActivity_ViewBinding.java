/*
 * Connects ApplicantActivity to the views of its layout. Nine fields are filled by id under a root
 * view. Five of them, lin_back, tv_match, tv_apply, tv_refuse and tv_list_workers, get a click
 * listener that calls the activity's onClick. References to those five views are kept here so that
 * unbind can remove their listeners after clearing the activity's fields. Binding and unbinding
 * are marked for the UI thread, and unbind may run only once per binding.
 */
package com.dorrivan.lws.activity.recruit;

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

public class ApplicantActivity_ViewBinding implements Unbinder {
  public ApplicantActivity target;

  public View linBackView;
  public View matchView;
  public View applyView;
  public View refuseView;
  public View listWorkersView;

  @UiThread
  public ApplicantActivity_ViewBinding(ApplicantActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicantActivity_ViewBinding(final ApplicantActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely before calling
    // doClick. The activity's ClickThrottle check then filters again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // statusBar and linParent are bound as plain View, so no cast type is checked for them.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.tv_match, "field 'tvMatch' and method 'onClick'");
    target.tvMatch = Utils.castView(view, R.id.tv_match, "field 'tvMatch'", TextView.class);
    matchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onClick'");
    target.tvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_workers, "field 'tvListWorkers' and method 'onClick'");
    target.tvListWorkers = Utils.castView(view, R.id.tv_list_workers, "field 'tvListWorkers'", TextView.class);
    listWorkersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // castView checks the type here, so the view_page view must be a NoScrollViewPager, on which
    // initViews calls setScrollable.
    target.viewPagerContain = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPagerContain'", NoScrollViewPager.class);
    target.linParent = Utils.findRequiredView(source, R.id.lin_parent, "field 'linParent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicantActivity target = this.target;
    // target is set to null before the fields are cleared, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linBack = null;
    target.tvTitle = null;
    target.statusBar = null;
    target.tvMatch = null;
    target.tvApply = null;
    target.tvRefuse = null;
    target.tvListWorkers = null;
    target.viewPagerContain = null;
    target.linParent = null;

    // Removing the listeners drops the views' references back to the activity, which each
    // anonymous listener holds through target.
    linBackView.setOnClickListener(null);
    linBackView = null;
    matchView.setOnClickListener(null);
    matchView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
    listWorkersView.setOnClickListener(null);
    listWorkersView = null;
  }
}
