/*
 * Connects RecruitWorkerListActivity to its layout through ButterKnife: the constructor looks up
 * each view by id, stores it in the matching public field of the activity, and routes clicks on
 * lin_back and tv_send_order to the activity's onClick through debouncing listeners. unbind undoes
 * this, nulling those fields and removing the two listeners, and may be called only once.
 */
package com.dorrivan.lws.activity.recruit;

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

public class RecruitWorkerListActivity_ViewBinding implements Unbinder {
  public RecruitWorkerListActivity target;

  public View linBackView;

  public View tvSendOrderView;

  @UiThread
  public RecruitWorkerListActivity_ViewBinding(RecruitWorkerListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitWorkerListActivity_ViewBinding(final RecruitWorkerListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and its message uses this text
    // to name the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rcyWorkerList = Utils.findRequiredViewAsType(source, R.id.rcy_worker_list, "field 'rcyWorkerList'", ObservableRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send_order, "method 'onClick'");
    tvSendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitWorkerListActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linBack = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.rcyWorkerList = null;
    target.refreshLayout = null;

    // Detaching the listeners drops their references to target, the activity.
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvSendOrderView.setOnClickListener(null);
    tvSendOrderView = null;
  }
}
