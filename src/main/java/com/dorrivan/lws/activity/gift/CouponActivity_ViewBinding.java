/*
 * Sets CouponActivity's four view fields from views found under a source view and forwards
 * back-button clicks to its onClick. The one-argument constructor uses the activity window's decor
 * view as the source. Each lookup throws, naming the field, if the view is missing or has the
 * wrong type. unbind nulls the fields, detaches the listener, and throws IllegalStateException if
 * called a second time.
 */
package com.dorrivan.lws.activity.gift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.ObservableRecyclerView;

public class CouponActivity_ViewBinding implements Unbinder {
  public CouponActivity target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  public View linBackView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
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
    target.rcyDiscountList = Utils.findRequiredViewAsType(source, R.id.rcy_discount_list, "field 'rcyDiscountList'", ObservableRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.linBack = null;
    target.tvTitle = null;
    target.rcyDiscountList = null;
    target.refreshLayout = null;

    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
