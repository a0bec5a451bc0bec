/*
 * Connects SendRecruitActivity to its layout through ButterKnife. The constructor finds each view
 * by id under the given root, assigns eighteen views to fields of the activity, and attaches a
 * debouncing listener to thirteen views that sends every click to the single target.onClick, which
 * must tell them apart by view id. unbind clears those eighteen fields and the thirteen listeners
 * and may be called only once.
 */
package com.dorrivan.lws.activity.recruit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

public class SendRecruitActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public SendRecruitActivity target;

  /**
   * Each of these View fields keeps a view that received a click listener, so unbind can detach it
   * later; nine of them have no matching field in the activity.
   */
  public View linBackView;

  public View tvAddressView;

  public View tvAddressGoView;

  public View tvAddressPreView;

  public View linFirstView;

  public View tvReduceView;

  public View tvPlusView;

  public View tvSendImmediatelyView;

  public View ivLocationView;

  public View linGenderView;

  public View linAgeView;

  public View linStartTimeView;

  public View linEndTimeView;

  @UiThread
  public SendRecruitActivity_ViewBinding(SendRecruitActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendRecruitActivity_ViewBinding(final SendRecruitActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click sources are found once with findRequiredView and then
    // cast with castView, which throws if the view is not of the stated class. If any lookup in
    // this constructor throws, the views after it stay unbound.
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
    // The map is bound as the TextureMapView type of the Tencent map SDK; any other widget under
    // map_view_order makes this throw.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view_order, "field 'mapView'", TextureMapView.class);
    // viewDirection, clBottom and ivCentre are taken as plain View, so no type check applies to
    // them.
    target.viewDirection = Utils.findRequiredView(source, R.id.view_direction, "field 'viewDirection'");
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_go, "field 'tvAddressGo' and method 'onClick'");
    target.tvAddressGo = Utils.castView(view, R.id.tv_address_go, "field 'tvAddressGo'", TextView.class);
    tvAddressGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_pre, "field 'tvAddressPre' and method 'onClick'");
    target.tvAddressPre = Utils.castView(view, R.id.tv_address_pre, "field 'tvAddressPre'", TextView.class);
    tvAddressPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fields from here through linContent get no listener; clicks for start time, end time,
    // age and gender are taken on the lin_start_time, lin_end_time, lin_age and lin_gender views
    // bound below.
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", EditText.class);
    target.tvJobs = Utils.findRequiredViewAsType(source, R.id.tv_jobs, "field 'tvJobs'", TextView.class);
    target.etLowestPay = Utils.findRequiredViewAsType(source, R.id.et_lowest_pay, "field 'etLowestPay'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_recruit_content, "field 'linContent'", LinearLayout.class);
    target.clBottom = Utils.findRequiredView(source, R.id.cl_bottom, "field 'clBottom'");
    target.ivCentre = Utils.findRequiredView(source, R.id.iv_centre, "field 'ivCentre'");
    // From here on, views are looked up only for their click and are not stored in the activity,
    // which is why the description names only the method.
    view = Utils.findRequiredView(source, R.id.lin_first, "method 'onClick'");
    linFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reduce, "method 'onClick'");
    tvReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plus, "method 'onClick'");
    tvPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_immediately, "method 'onClick'");
    tvSendImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_gender, "method 'onClick'");
    linGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_age, "method 'onClick'");
    linAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_start_time, "method 'onClick'");
    linStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_end_time, "method 'onClick'");
    linEndTimeView = view;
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
    SendRecruitActivity target = this.target;
    // Throws on a second call instead of failing later on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first so the activity holds no view references after unbinding.
    target.linBack = null;
    target.tvTitle = null;
    target.mapView = null;
    target.viewDirection = null;
    target.tvAddress = null;
    target.tvAddressGo = null;
    target.tvAddressPre = null;
    target.tvAddressDetail = null;
    target.tvJobs = null;
    target.etLowestPay = null;
    target.etNum = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvAge = null;
    target.tvGender = null;
    target.linContent = null;
    target.clBottom = null;
    target.ivCentre = null;

    // Listeners are detached in the order they were attached, each before its reference is
    // dropped, so no bound view still points back to target.
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvAddressGoView.setOnClickListener(null);
    tvAddressGoView = null;
    tvAddressPreView.setOnClickListener(null);
    tvAddressPreView = null;
    linFirstView.setOnClickListener(null);
    linFirstView = null;
    tvReduceView.setOnClickListener(null);
    tvReduceView = null;
    tvPlusView.setOnClickListener(null);
    tvPlusView = null;
    tvSendImmediatelyView.setOnClickListener(null);
    tvSendImmediatelyView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    linGenderView.setOnClickListener(null);
    linGenderView = null;
    linAgeView.setOnClickListener(null);
    linAgeView = null;
    linStartTimeView.setOnClickListener(null);
    linStartTimeView = null;
    linEndTimeView.setOnClickListener(null);
    linEndTimeView = null;
  }
}
