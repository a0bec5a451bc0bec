/*
 * Connects IdentificationActivity's fields and click handler to its layout. The constructor looks
 * up each view by id in the given root, casts it, assigns it to the activity, and attaches
 * debouncing listeners that all forward to onClickView. unbind reverses this and must be called at
 * most once; a second call throws because target is already null.
 */
package com.dorrivan.lws.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;

public class IdentificationActivity_ViewBinding implements Unbinder {
  public IdentificationActivity target;

  /**
   * These view references are held so unbind can remove the listeners; tv_send_immediately is kept
   * only in viewSendImmediately, because the activity has no field for it.
   */
  public View viewLinBack;

  public View viewIdCardFront;

  public View viewIdCardBack;

  public View viewSendImmediately;

  @UiThread
  public IdentificationActivity_ViewBinding(IdentificationActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentificationActivity_ViewBinding(final IdentificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description text names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClickView'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    viewLinBack = view;
    // DebouncingOnClickListener drops clicks that arrive too close together before calling
    // doClick, adding to the activity's own ClickThrottle check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCenterTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCardNum = Utils.findRequiredViewAsType(source, R.id.et_id_card_num, "field 'etIdCardNum'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_id_card_front, "field 'ivIdCardFront' and method 'onClickView'");
    target.ivIdCardFront = Utils.castView(view, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
    viewIdCardFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_back, "field 'ivIdCardBack' and method 'onClickView'");
    target.ivIdCardBack = Utils.castView(view, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
    viewIdCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ivTackPicFront = Utils.findRequiredViewAsType(source, R.id.iv_tack_pic_front, "field 'ivTackPicFront'", ImageView.class);
    target.ivTackPicBack = Utils.findRequiredViewAsType(source, R.id.iv_tack_pic_back, "field 'ivTackPicBack'", ImageView.class);
    // The submit button gets a listener only, with no cast and no field.
    view = Utils.findRequiredView(source, R.id.tv_send_immediately, "method 'onClickView'");
    viewSendImmediately = view;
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
    IdentificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.linBack = null;
    target.tvCenterTitle = null;
    target.etName = null;
    target.etIdCardNum = null;
    target.ivIdCardFront = null;
    target.ivIdCardBack = null;
    target.ivTackPicFront = null;
    target.ivTackPicBack = null;

    // Removing the listeners drops their references to the activity.
    viewLinBack.setOnClickListener(null);
    viewLinBack = null;
    viewIdCardFront.setOnClickListener(null);
    viewIdCardFront = null;
    viewIdCardBack.setOnClickListener(null);
    viewIdCardBack = null;
    viewSendImmediately.setOnClickListener(null);
    viewSendImmediately = null;
  }
}
