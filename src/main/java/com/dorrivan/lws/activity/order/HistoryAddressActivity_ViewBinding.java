/*
 * Connects HistoryAddressActivity's fields and click handling to its layout. The constructor finds
 * each required view under a root view and stores it in the activity. It also gives the back,
 * confirm and search-address views a debouncing click listener that forwards to the activity's
 * onClick. unbind reverses all of this and may run only once per binding.
 */
package com.dorrivan.lws.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;

public class HistoryAddressActivity_ViewBinding implements Unbinder {
  public HistoryAddressActivity target;

  public View linBackView;
  public View tvSureView;
  public View linNormalAddressView;

  @UiThread
  public HistoryAddressActivity_ViewBinding(HistoryAddressActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryAddressActivity_ViewBinding(final HistoryAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description string names the field or
    // method in that error.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = view;
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.rcyHistoryAddress = Utils.findRequiredViewAsType(source, R.id.rcy_history_address, "field 'rcyHistoryAddress'", RecyclerView.class);
    // The confirm and search views get no activity field. They are kept here only so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_normal_address, "method 'onClick'");
    linNormalAddressView = view;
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
    HistoryAddressActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linBack = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.rcyHistoryAddress = null;

    // Clearing the listeners stops the views from keeping a reference to the activity.
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    linNormalAddressView.setOnClickListener(null);
    linNormalAddressView = null;
  }
}
