/*
 * Binds WalletActivity's annotated fields to views found under a root view and routes taps on six
 * views to onClickView. The one-argument constructor uses the activity window's decor view as the
 * root. Each lookup is required, so a missing id fails at bind time with the given description.
 * Click handlers are DebouncingOnClickListener instances that forward to onClickView. unbind()
 * reverses this once: it clears the fields, detaches every listener and throws if called again.
 */
package com.dorrivan.lws.activity.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.RunningTextView;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which also marks the binding as already cleared.
   */
  public WalletActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, including views that have
   * no field in the activity.
   */
  public View viewReyRecharge;

  public View viewTvMoneySee;

  public View viewLinBack;

  public View viewReyDeposit;

  public View viewReyBank;

  public View viewTvDetail;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // tvCrash is only assigned; it gets no click handler.
    target.tvCrash = Utils.findRequiredViewAsType(source, R.id.tv_crash, "field 'tvCrash'", RunningTextView.class);
    // rey_recharge is both a field and a click source; castView checks that it is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rey_recharge, "field 'reyRecharge' and method 'onClickView'");
    target.reyRecharge = Utils.castView(view, R.id.rey_recharge, "field 'reyRecharge'", RelativeLayout.class);
    viewReyRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_see, "field 'tvMoneySee' and method 'onClickView'");
    target.tvMoneySee = Utils.castView(view, R.id.tv_money_see, "field 'tvMoneySee'", TextView.class);
    viewTvMoneySee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // lin_back, rey_deposit, rey_bank and tv_detail only get click handlers and have no activity
    // field.
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onClickView'");
    viewLinBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rey_deposit, "method 'onClickView'");
    viewReyDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rey_bank, "method 'onClickView'");
    viewReyBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClickView'");
    viewTvDetail = view;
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
    WalletActivity target = this.target;
    // A second unbind fails here instead of touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCrash = null;
    target.reyRecharge = null;
    target.tvMoneySee = null;

    // Listeners are removed so the views no longer reach the activity through the forwarding
    // handlers.
    viewReyRecharge.setOnClickListener(null);
    viewReyRecharge = null;
    viewTvMoneySee.setOnClickListener(null);
    viewTvMoneySee = null;
    viewLinBack.setOnClickListener(null);
    viewLinBack = null;
    viewReyDeposit.setOnClickListener(null);
    viewReyDeposit = null;
    viewReyBank.setOnClickListener(null);
    viewReyBank = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
  }
}
