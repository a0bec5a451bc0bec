/*
 * Connects WorkerListActivity to the views of its layout and sends clicks on lin_back and
 * tv_send_order to its onClick. The constructor finds each view by id under a root view, casts it
 * and stores it in the activity's public fields. It keeps the two clickable views so that unbind
 * can detach their listeners. unbind then clears every field and may run only once per binding.
 */
package com.dorrivan.lws.activity.order;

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

public class WorkerListActivity_ViewBinding implements Unbinder {
  public WorkerListActivity target;

  public View linBackView;
  public View sendOrderView;

  @UiThread
  public WorkerListActivity_ViewBinding(WorkerListActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerListActivity_ViewBinding(final WorkerListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcyWorkerList = Utils.findRequiredViewAsType(source, R.id.rcy_worker_list, "field 'rcyWorkerList'", ObservableRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // tv_send_order has no field in the activity; only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_send_order, "method 'onClick'");
    sendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerListActivity target = this.target;
    // target is set to null below, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linBack = null;
    target.tvTitle = null;
    target.rcyWorkerList = null;
    target.refreshLayout = null;

    linBackView.setOnClickListener(null);
    linBackView = null;
    sendOrderView.setOnClickListener(null);
    sendOrderView = null;
  }
}
