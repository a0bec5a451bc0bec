/*
 * Binds CouponDetailsActivity's twelve view fields from a source view and forwards clicks on the
 * back and action views to the activity's single onClick, which tells them apart by view id. The
 * one-argument constructor looks views up under the window's decor view, so the activity's layout
 * must already be set. Each lookup throws with a message naming the field, and the method where
 * one is bound, when a required view is absent or has the wrong type. unbind clears all fields and
 * both listeners, and it may run only once.
 */
package com.dorrivan.lws.activity.gift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;

public class CouponDetailsActivity_ViewBinding implements Unbinder {
  public CouponDetailsActivity target;

  /**
   * Views that receive listeners are kept so unbind can detach exactly the listeners it attached.
   */
  public View linBackView;

  public View toUseView;

  @UiThread
  public CouponDetailsActivity_ViewBinding(CouponDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailsActivity_ViewBinding(final CouponDetailsActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'tvUnit2'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvExplain1 = Utils.findRequiredViewAsType(source, R.id.tv_explain1, "field 'tvExplain1'", TextView.class);
    target.tvExplain2 = Utils.findRequiredViewAsType(source, R.id.tv_explain2, "field 'tvExplain2'", TextView.class);
    target.tvExplain3 = Utils.findRequiredViewAsType(source, R.id.tv_explain3, "field 'tvExplain3'", TextView.class);
    // The local view variable is reused for the action view; linBackView already holds the back
    // view.
    view = Utils.findRequiredView(source, R.id.tv_to_use, "field 'tvToUse' and method 'onClick'");
    target.tvToUse = Utils.castView(view, R.id.tv_to_use, "field 'tvToUse'", TextView.class);
    toUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlAction is a plain View, so no cast or type check happens here.
    target.rlAction = Utils.findRequiredView(source, R.id.rl_action, "field 'rlAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.linBack = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.tvUnit = null;
    target.tvUnit2 = null;
    target.tvCondition = null;
    target.tvTime = null;
    target.tvExplain1 = null;
    target.tvExplain2 = null;
    target.tvExplain3 = null;
    target.tvToUse = null;
    target.rlAction = null;

    linBackView.setOnClickListener(null);
    linBackView = null;
    toUseView.setOnClickListener(null);
    toUseView = null;
  }
}
