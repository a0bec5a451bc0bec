/*
 * Wires a JobDetailsActivity to its layout. The constructor finds each required view by id, casts
 * it to the declared type and stores it in the activity's fields. It also attaches debounced click
 * listeners, and every one of them forwards to activity.onClickView. The five clickable views are
 * kept in this object's own fields so that unbind can later detach their listeners. unbind clears
 * the activity's view fields and those listeners, and it can succeed only once per binding.
 */
package com.dorrivan.lws.activity.recruit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

public class JobDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets this to null, and a null value is how a repeated unbind is
   * detected.
   */
  public JobDetailsActivity activity;

  /**
   * The clickable views are held here so that unbind can remove their listeners without looking
   * them up again.
   */
  public View linBackView;

  public View tvRightView;

  public View tvContractView;

  public View tvCancelView;

  public View ivLocationView;

  /**
   * Searches for every id in the whole window's decor view. The activity's content view must
   * already be set, or the required lookups throw.
   */
  @UiThread
  public JobDetailsActivity_ViewBinding(JobDetailsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public JobDetailsActivity_ViewBinding(JobDetailsActivity activity, View view) {
    this.activity = activity;
    View backButton;
    backButton = Utils.findRequiredView(view, R.id.lin_back, "field 'linBack' and method 'onClickView'");
    activity.linBack = Utils.castView(backButton, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = backButton;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a fast
    // double tap reaches onClickView once.
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners pass the clicked view itself, so onClickView has to tell them apart
        // by view id.
        activity.onClickView(v);
      }
    });
    activity.tvCenterTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvCenterTitle'", TextView.class);
    View rightTitle;
    rightTitle = Utils.findRequiredView(view, R.id.tv_right, "field 'tvRightTitle' and method 'onClickView'");
    activity.tvRightTitle = Utils.castView(rightTitle, R.id.tv_right, "field 'tvRightTitle'", TextView.class);
    tvRightView = rightTitle;
    rightTitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickView(v);
      }
    });
    // The field is typed as the texture-based map view. A layout element of any other class under
    // this id makes the cast fail.
    activity.mapView = Utils.findRequiredViewAsType(view, R.id.map_view_order, "field 'mapView'", TextureMapView.class);
    activity.tvSalary = Utils.findRequiredViewAsType(view, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    activity.tvStartTime = Utils.findRequiredViewAsType(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    activity.tvEndTime = Utils.findRequiredViewAsType(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    activity.tvAge = Utils.findRequiredViewAsType(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    activity.tvGender = Utils.findRequiredViewAsType(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    activity.tvNum = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    activity.tvEnroll = Utils.findRequiredViewAsType(view, R.id.tv_enroll, "field 'tvEnroll'", TextView.class);
    activity.tvApply = Utils.findRequiredViewAsType(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    activity.tvTypeName = Utils.findRequiredViewAsType(view, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    activity.tvAddress = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    activity.tvAddressDetail = Utils.findRequiredViewAsType(view, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    activity.tvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    View contractButton;
    contractButton = Utils.findRequiredView(view, R.id.tv_contract, "field 'tvContract' and method 'onClickView'");
    activity.tvContract = Utils.castView(contractButton, R.id.tv_contract, "field 'tvContract'", TextView.class);
    tvContractView = contractButton;
    contractButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickView(v);
      }
    });
    View cancelButton;
    cancelButton = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tvCancel' and method 'onClickView'");
    activity.tvCancel = Utils.castView(cancelButton, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = cancelButton;
    cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickView(v);
      }
    });
    activity.tvApplyOrder = Utils.findRequiredViewAsType(view, R.id.tv_apply_order, "field 'tvApplyOrder'", TextView.class);
    activity.rlBottomMenu = Utils.findRequiredViewAsType(view, R.id.rl_bottom_menu, "field 'rlBottomMenu'", RelativeLayout.class);
    // linBottom and linSalary are plain View fields, so no cast is done and any view type under
    // these ids is accepted.
    activity.linBottom = Utils.findRequiredView(view, R.id.lin_bottom, "field 'linBottom'");
    activity.linSalary = Utils.findRequiredView(view, R.id.lin_salary, "field 'linSalary'");
    View locationButton;
    // Only a click handler is bound here. The location icon has no activity field, so
    // ivLocationView is the only reference to it.
    locationButton = Utils.findRequiredView(view, R.id.iv_location, "method 'onClickView'");
    ivLocationView = locationButton;
    locationButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local before this.activity is nulled, so its fields can still be
    // cleared afterwards.
    JobDetailsActivity activity = this.activity;
    // A null value means unbind already ran. Throwing here stops a second call from reaching the
    // now-null click views below.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    // Dropping the activity's view references lets the view tree be collected even if the activity
    // object stays reachable.
    activity.linBack = null;
    activity.tvCenterTitle = null;
    activity.tvRightTitle = null;
    activity.mapView = null;
    activity.tvSalary = null;
    activity.tvStartTime = null;
    activity.tvEndTime = null;
    activity.tvAge = null;
    activity.tvGender = null;
    activity.tvNum = null;
    activity.tvEnroll = null;
    activity.tvApply = null;
    activity.tvTypeName = null;
    activity.tvAddress = null;
    activity.tvAddressDetail = null;
    activity.tvMsg = null;
    activity.tvContract = null;
    activity.tvCancel = null;
    activity.tvApplyOrder = null;
    activity.rlBottomMenu = null;
    activity.linBottom = null;
    activity.linSalary = null;

    // The listeners are removed before the references are dropped. Each anonymous listener holds
    // the activity, so a view that outlives the binding would otherwise keep calling into it.
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvContractView.setOnClickListener(null);
    tvContractView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
  }
}
