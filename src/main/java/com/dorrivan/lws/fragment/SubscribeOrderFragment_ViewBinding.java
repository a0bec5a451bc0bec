/*
 * Connects SubscribeOrderFragment's four @BindView fields to the views found by id in the inflated
 * layout, and unbind sets them back to null.
 */
package com.dorrivan.lws.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.ObservableRecyclerView;

public class SubscribeOrderFragment_ViewBinding implements Unbinder {
  private SubscribeOrderFragment fragment;

  @UiThread
  public SubscribeOrderFragment_ViewBinding(SubscribeOrderFragment target, View source) {
    this.fragment = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.linBack = Utils.findRequiredViewAsType(source, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCenterTitle'", TextView.class);
    target.rcyOrder = Utils.findRequiredViewAsType(source, R.id.rcy_history_order, "field 'rcyOrder'", ObservableRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeOrderFragment target = fragment;
    // The first unbind clears fragment, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.linBack = null;
    target.tvCenterTitle = null;
    target.rcyOrder = null;
    target.refreshLayout = null;
  }
}
