/*
 * Binds an InviteFriendActivity to its layout. The constructor finds each required view by id in
 * the source tree, assigns the typed views to the activity's fields, and attaches debounced
 * listeners that all forward clicks to onClickView. Seven views get listeners (lin_back, iv_right,
 * lin_save, lin_wechat, lin_wechat_friend, lin_link and lin_share), and each is also stored here
 * so unbind can detach it. unbind works once: it clears the activity's six bound fields and every
 * listener, and a second call throws.
 */
package com.dorrivan.lws.activity.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the bindings as cleared.
   */
  public InviteFriendActivity target;

  public View linBackView;

  public View ivRightView;

  public View linSaveView;

  public View linWechatView;

  public View linWechatFriendView;

  public View linLinkView;

  public View linShareView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set beforehand.
   */
  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw IllegalStateException with the quoted field and method
    // in its message, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClickView'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCenterTitle'", TextView.class);
    // iv_right both fills the ivRight field and gets a listener, using the same looked-up view.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClickView'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvPromoCode = Utils.findRequiredViewAsType(source, R.id.tv_promo_code, "field 'tvPromoCode'", TextView.class);
    // linContain and linBottom are bound as plain View, with no cast.
    target.linContain = Utils.findRequiredView(source, R.id.lin_contain, "field 'linContain'");
    target.linBottom = Utils.findRequiredView(source, R.id.lin_bottom, "field 'linBottom'");
    // The remaining five ids are click-only: each has no activity field, just a listener and a
    // holder field here.
    view = Utils.findRequiredView(source, R.id.lin_save, "method 'onClickView'");
    linSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wechat, "method 'onClickView'");
    linWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wechat_friend, "method 'onClickView'");
    linWechatFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_link, "method 'onClickView'");
    linLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_share, "method 'onClickView'");
    linShareView = view;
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
    InviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.linBack = null;
    target.tvCenterTitle = null;
    target.ivRight = null;
    target.tvPromoCode = null;
    target.linContain = null;
    target.linBottom = null;

    // Detaching each listener drops the anonymous listener's reference to the activity, held
    // through target.
    linBackView.setOnClickListener(null);
    linBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    linSaveView.setOnClickListener(null);
    linSaveView = null;
    linWechatView.setOnClickListener(null);
    linWechatView = null;
    linWechatFriendView.setOnClickListener(null);
    linWechatFriendView = null;
    linLinkView.setOnClickListener(null);
    linLinkView = null;
    linShareView.setOnClickListener(null);
    linShareView = null;
  }
}
