/*
 * Connects WelfareFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it in the fragment, and it gives each of the ten
 * clickable ids a debouncing listener that forwards to onClickView. Views with listeners are also
 * kept here, including iv_0, the three plan rows, iv_2 and iv_coupon, which have no field on the
 * fragment. unbind reverses this by clearing the fragment's fields and detaching those listeners,
 * and it works only once per binding.
 */
package com.dorrivan.lws.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.RunningTextView;
import com.dorrivan.lws.widget.scrollview.ObservableScrollView;

public class WelfareFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The listeners read the constructor's final parameter, not this field.
   */
  public WelfareFragment target;

  public View viewIvSign;

  public View viewTvMoneySee;

  public View viewBtnDeposit;

  public View viewRlGiftBg;

  public View viewIv0;

  public View viewLinPlanA;

  public View viewLinPlanB;

  public View viewLinPlanC;

  public View viewIv2;

  public View viewIvCoupon;

  @UiThread
  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvCrash = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvCrash'", RunningTextView.class);
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // as a raw view for unbind.
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'ivSign' and method 'onClickView'");
    target.ivSign = Utils.castView(view, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    viewIvSign = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onClickView,
    // which applies its own throttle as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_money_see, "field 'tvMoneySee' and method 'onClickView'");
    target.tvMoneySee = Utils.castView(view, R.id.tv_money_see, "field 'tvMoneySee'", TextView.class);
    viewTvMoneySee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.iv_monday = Utils.findRequiredViewAsType(source, R.id.monday, "field 'iv_monday'", LinearLayout.class);
    target.iv_tuesday = Utils.findRequiredViewAsType(source, R.id.tuesday, "field 'iv_tuesday'", LinearLayout.class);
    target.iv_wednesday = Utils.findRequiredViewAsType(source, R.id.wednesday, "field 'iv_wednesday'", LinearLayout.class);
    target.iv_thursday = Utils.findRequiredViewAsType(source, R.id.thursday, "field 'iv_thursday'", LinearLayout.class);
    target.iv_friday = Utils.findRequiredViewAsType(source, R.id.friday, "field 'iv_friday'", LinearLayout.class);
    target.iv_saturday = Utils.findRequiredViewAsType(source, R.id.saturday, "field 'iv_saturday'", LinearLayout.class);
    target.iv_sunday = Utils.findRequiredViewAsType(source, R.id.sunday, "field 'iv_sunday'", LinearLayout.class);
    target.slvContent = Utils.findRequiredViewAsType(source, R.id.slv_content, "field 'slvContent'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_deposit, "field 'btnDeposit' and method 'onClickView'");
    target.btnDeposit = Utils.castView(view, R.id.btn_deposit, "field 'btnDeposit'", Button.class);
    viewBtnDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Plain View fields need no cast, so the lookup result is stored as is.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.linIncome = Utils.findRequiredView(source, R.id.lin_income, "field 'linIncome'");
    target.linPlan = Utils.findRequiredView(source, R.id.lin_plan, "field 'linPlan'");
    view = Utils.findRequiredView(source, R.id.rl_gift_bg, "field 'rlGiftBg' and method 'onClickView'");
    target.rlGiftBg = view;
    viewRlGiftBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Click-only targets have no fragment field, just the listener and a reference kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_0, "method 'onClickView'");
    viewIv0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_plan_a, "method 'onClickView'");
    viewLinPlanA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_plan_b, "method 'onClickView'");
    viewLinPlanB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_plan_c, "method 'onClickView'");
    viewLinPlanC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "method 'onClickView'");
    viewIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_coupon, "method 'onClickView'");
    viewIvCoupon = view;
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
    // Nulling target first makes a second call throw, so a double unbind is reported instead of
    // silently repeated.
    WelfareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references into the view tree so they aren't held after the view is
    // destroyed.
    target.refreshLayout = null;
    target.tvCrash = null;
    target.ivSign = null;
    target.tvCount = null;
    target.tvIncome = null;
    target.tvMoneySee = null;
    target.iv_monday = null;
    target.iv_tuesday = null;
    target.iv_wednesday = null;
    target.iv_thursday = null;
    target.iv_friday = null;
    target.iv_saturday = null;
    target.iv_sunday = null;
    target.slvContent = null;
    target.btnDeposit = null;
    target.viewTop = null;
    target.linIncome = null;
    target.linPlan = null;
    target.rlGiftBg = null;

    // Each stored view loses its listener, which reaches the fragment through target, and then
    // this binding drops its own reference.
    viewIvSign.setOnClickListener(null);
    viewIvSign = null;
    viewTvMoneySee.setOnClickListener(null);
    viewTvMoneySee = null;
    viewBtnDeposit.setOnClickListener(null);
    viewBtnDeposit = null;
    viewRlGiftBg.setOnClickListener(null);
    viewRlGiftBg = null;
    viewIv0.setOnClickListener(null);
    viewIv0 = null;
    viewLinPlanA.setOnClickListener(null);
    viewLinPlanA = null;
    viewLinPlanB.setOnClickListener(null);
    viewLinPlanB = null;
    viewLinPlanC.setOnClickListener(null);
    viewLinPlanC = null;
    viewIv2.setOnClickListener(null);
    viewIv2 = null;
    viewIvCoupon.setOnClickListener(null);
    viewIvCoupon = null;
  }
}
