/*
 * Binds a GiftBagActivity to its layout. The constructor looks up each view by id in the source
 * tree, stores it in the activity's fields, and attaches debounced click listeners on lin_back and
 * tv_invite that forward to the activity's onClickView. Those two clickable views are also kept
 * here so unbind can detach their listeners. unbind works only once after construction: it nulls
 * the activity fields and the listeners, and a second call throws.
 */
package com.dorrivan.lws.activity.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;

public class GiftBagActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public GiftBagActivity target;

  public View linBackView;

  public View inviteView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this runs.
   */
  @UiThread
  public GiftBagActivity_ViewBinding(GiftBagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftBagActivity_ViewBinding(final GiftBagActivity target, View source) {
    this.target = target;

    View view;
    // If lin_back is missing from the layout, this throws IllegalStateException, naming the field
    // and method in its message. The one lookup result serves both the field and the listener.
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
    target.tvBenefitTotal = Utils.findRequiredViewAsType(source, R.id.tv_benefit_total, "field 'tvBenefitTotal'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.rcyRecord = Utils.findRequiredViewAsType(source, R.id.rcy_record, "field 'rcyRecord'", RecyclerView.class);
    target.linBenefit = Utils.findRequiredView(source, R.id.lin_benefit, "field 'linBenefit'");
    target.linBenefitTitle = Utils.findRequiredView(source, R.id.lin_benefit_title, "field 'linBenefitTitle'");
    target.ivStep = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'ivStep'", ImageView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.linSecond = Utils.findRequiredView(source, R.id.lin_second, "field 'linSecond'");
    // tv_invite gets a listener but no activity field, so inviteView is the only place it is held.
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClickView'");
    inviteView = view;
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
    GiftBagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    
    // Cleared first so the null check above rejects any later call.
    this.target = null;

    target.linBack = null;
    target.tvCenterTitle = null;
    target.tvBenefitTotal = null;
    target.tvNumber = null;
    target.rcyRecord = null;
    target.linBenefit = null;
    target.linBenefitTitle = null;
    target.ivStep = null;
    target.ivBackground = null;
    target.linSecond = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity through target.
    linBackView.setOnClickListener(null);
    linBackView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
