/*
 * Connects PersonInfoActivity's layout views to its fields and click handler. The constructor
 * looks up each required view by id and assigns it to the activity field. For the seven clickable
 * rows it installs a debouncing listener that forwards to onClickView, and keeps the View so
 * unbind can detach it later. unbind clears those fields and listeners once, and a second call
 * throws.
 */
package com.dorrivan.lws.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a repeated call.
   */
  public PersonInfoActivity target;

  /**
   * One reference per clickable row, kept only so unbind can remove its listener, including rows
   * with no matching activity field.
   */
  public View linBackView;
  public View reyHeadView;
  public View reyNickNameView;
  public View reyMaxCodeView;
  public View rlyWeChatView;
  public View reyRecommendView;
  public View reyAccountAlipayView;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent. The description string names the field and
    // method, for the error message.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClickView'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    // The debouncing listener is a first guard against quick repeats, ahead of the ClickThrottle
    // check inside onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Display-only views get a type-checked lookup and no listener.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCenterTitle'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvPromoCode = Utils.findRequiredViewAsType(source, R.id.tv_promo_code, "field 'tvPromoCode'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.mine_hread, "field 'ivHead'", ImageView.class);
    target.ivMag3 = Utils.findRequiredViewAsType(source, R.id.iv_mag3, "field 'ivMag3'", ImageView.class);
    target.tvWeChatState = Utils.findRequiredViewAsType(source, R.id.tv_account_wechat, "field 'tvWeChatState'", TextView.class);
    target.tvAlipayState = Utils.findRequiredViewAsType(source, R.id.tv_account_alipay, "field 'tvAlipayState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rey_account_wechat, "field 'rlyWeChat' and method 'onClickView'");
    target.rlyWeChat = Utils.castView(view, R.id.rey_account_wechat, "field 'rlyWeChat'", RelativeLayout.class);
    rlyWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rey_recommend, "field 'reyRecommend' and method 'onClickView'");
    target.reyRecommend = Utils.castView(view, R.id.rey_recommend, "field 'reyRecommend'", RelativeLayout.class);
    reyRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    // rey_head has a click handler but no field, so only the local View reference keeps it
    // reachable for unbind.
    view = Utils.findRequiredView(source, R.id.rey_head, "method 'onClickView'");
    reyHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rey_nick_name, "method 'onClickView'");
    reyNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rey_account_alipay, "method 'onClickView'");
    reyAccountAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rey_max_code, "method 'onClickView'");
    reyMaxCodeView = view;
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
    PersonInfoActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a double clear.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a later call fails on the check above.
    this.target = null;

    // Only the fields set in the constructor are nulled; any other activity state is left as it
    // is.
    target.linBack = null;
    target.tvCenterTitle = null;
    target.tvNickName = null;
    target.tvAccount = null;
    target.tvPromoCode = null;
    target.ivHead = null;
    target.ivMag3 = null;
    target.tvWeChatState = null;
    target.tvAlipayState = null;
    target.rlyWeChat = null;
    target.reyRecommend = null;
    target.tvRecommend = null;

    // Each listener captures target, so removing them drops the views' references to the activity.
    linBackView.setOnClickListener(null);
    linBackView = null;
    rlyWeChatView.setOnClickListener(null);
    rlyWeChatView = null;
    reyRecommendView.setOnClickListener(null);
    reyRecommendView = null;
    reyHeadView.setOnClickListener(null);
    reyHeadView = null;
    reyNickNameView.setOnClickListener(null);
    reyNickNameView = null;
    reyAccountAlipayView.setOnClickListener(null);
    reyAccountAlipayView = null;
    reyMaxCodeView.setOnClickListener(null);
    reyMaxCodeView = null;
  }
}
