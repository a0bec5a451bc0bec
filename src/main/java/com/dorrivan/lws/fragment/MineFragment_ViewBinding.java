/*
 * Connects MineFragment's fields and click handlers to the views of an inflated layout, and takes
 * those links down again. The constructor looks up each view by id in source and assigns the typed
 * ones to the fragment's fields. It attaches a debouncing click listener to each clickable view:
 * all but the logout row call target.onClickView(v), which must branch on the view's id, while the
 * logout row calls target.onClick() with no argument. Each clickable view is also kept in a field
 * of this class so that unbind can detach its listener. The constructor is marked for the UI
 * thread, and unbind may run only once.
 */
package com.dorrivan.lws.fragment;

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
import com.dorrivan.lws.widget.scrollview.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the target fragment and every clickable view; a null target marks that unbind has already
 * run.
 */
public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. Ten of them (setting,
   * wallet, see-all, auth, help, edit, going, complete, cancel, logout) have no matching fragment
   * field, so this class holds the only reference to them.
   */
  public View clickLoginView;

  public View skillView;

  public View discountView;

  public View evaluatedView;

  public View promoView;

  public View invitationView;

  public View settingView;

  public View walletView;

  public View seeAllView;

  public View authView;

  public View helpView;

  public View editView;

  public View goingView;

  public View completeView;

  public View cancelView;

  public View loginOutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    // Reused for each clickable view: it is looked up once, cast into a fragment field where there
    // is one, stored for unbind, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_click_login, "field 'tvClickLogin' and method 'onClickView'");
    target.tvClickLogin = Utils.castView(view, R.id.tv_click_login, "field 'tvClickLogin'", TextView.class);
    clickLoginView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicking after an earlier debounced click, so a fast double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvAmount'", TextView.class);
    target.tvDayIncome = Utils.findRequiredViewAsType(source, R.id.tv_day_income, "field 'tvDayIncome'", TextView.class);
    target.tvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'tvYesterdayIncome'", TextView.class);
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'tvMonthIncome'", TextView.class);
    target.tvOrderDeal = Utils.findRequiredViewAsType(source, R.id.tv_title_order, "field 'tvOrderDeal'", TextView.class);
    target.tvPromo = Utils.findRequiredViewAsType(source, R.id.tv_promo, "field 'tvPromo'", TextView.class);
    // The head image is looked up as a CircleImageView, so the layout element at this id must be
    // that class or the cast check throws.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.mine_hread, "field 'imgHead'", CircleImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rey_skill, "field 'reySkill' and method 'onClickView'");
    target.reySkill = Utils.castView(view, R.id.rey_skill, "field 'reySkill'", LinearLayout.class);
    skillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rey_discount, "field 'reyDiscount' and method 'onClickView'");
    target.reyDiscount = Utils.castView(view, R.id.rey_discount, "field 'reyDiscount'", LinearLayout.class);
    discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_evaluated, "field 'linEvaluated' and method 'onClickView'");
    target.linEvaluated = Utils.castView(view, R.id.lin_evaluated, "field 'linEvaluated'", LinearLayout.class);
    evaluatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.slvContent = Utils.findRequiredViewAsType(source, R.id.slv_content, "field 'slvContent'", ObservableScrollView.class);
    // viewTop is taken as a plain View with no type check.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.lin_promo, "field 'linPromo' and method 'onClickView'");
    // linPromo and reyInvitation are assigned without castView, so any view class at these ids is
    // accepted.
    target.linPromo = view;
    promoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rey_invitation, "field 'reyInvitation' and method 'onClickView'");
    target.reyInvitation = view;
    invitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // From here on, views are bound for their click only; the fragment receives them solely as the
    // View argument of onClickView.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClickView'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rey_wallet, "method 'onClickView'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_all, "method 'onClickView'");
    seeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rey_auth, "method 'onClickView'");
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rey_help, "method 'onClickView'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClickView'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_going, "method 'onClickView'");
    goingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_complete, "method 'onClickView'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_cancel, "method 'onClickView'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The logout row is the one binding that calls onClick() instead of onClickView, so its
    // handler gets no view and needs no id switch.
    view = Utils.findRequiredView(source, R.id.rey_login_out, "method 'onClick'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared first, so a second unbind hits the null check and
    // throws instead of running the clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the bound views be collected even while the fragment
    // object stays reachable.
    target.tvName = null;
    target.tvPhone = null;
    target.tvAuth = null;
    target.tvClickLogin = null;
    target.tvLevel = null;
    target.tvAmount = null;
    target.tvDayIncome = null;
    target.tvYesterdayIncome = null;
    target.tvMonthIncome = null;
    target.tvOrderDeal = null;
    target.tvPromo = null;
    target.imgHead = null;
    target.refreshLayout = null;
    target.reySkill = null;
    target.reyDiscount = null;
    target.linEvaluated = null;
    target.slvContent = null;
    target.viewTop = null;
    target.linPromo = null;
    target.reyInvitation = null;

    // Removing each listener drops the view's reference to the anonymous class, which captures the
    // fragment, before the field is cleared. Every view stored by the constructor is handled here,
    // so a new clickable binding needs a matching pair of lines.
    clickLoginView.setOnClickListener(null);
    clickLoginView = null;
    skillView.setOnClickListener(null);
    skillView = null;
    discountView.setOnClickListener(null);
    discountView = null;
    evaluatedView.setOnClickListener(null);
    evaluatedView = null;
    promoView.setOnClickListener(null);
    promoView = null;
    invitationView.setOnClickListener(null);
    invitationView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    seeAllView.setOnClickListener(null);
    seeAllView = null;
    authView.setOnClickListener(null);
    authView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    editView.setOnClickListener(null);
    editView = null;
    goingView.setOnClickListener(null);
    goingView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
