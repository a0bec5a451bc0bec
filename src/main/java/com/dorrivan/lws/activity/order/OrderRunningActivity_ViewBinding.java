/*
 * Connects OrderRunningActivity to the views in its layout and sends their taps back to it, using
 * ButterKnife's Unbinder contract. The constructor looks up each view by resource id under a root
 * view and stores it in a field of the activity. For each clickable view it also attaches a
 * debouncing listener that calls the activity's single onClick method. Every view that got a
 * listener is also kept in a field of this object. unbind() uses those references to detach each
 * listener, after it has cleared the activity's view fields. The layout must already be in place
 * when the constructor runs, and unbind() succeeds only once.
 */
package com.dorrivan.lws.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.CustomRelativeLayout;
import com.dorrivan.lws.widget.RippleBackground;
import com.romainpiel.shimmer.ShimmerTextView;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

public class OrderRunningActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind() sets this to null, which is how a second
   * unbind() call is detected and rejected.
   */
  public OrderRunningActivity target;

  /**
   * Each field ending in Click keeps the view that received a click listener, so unbind() can
   * remove that listener. For the last four (cancel order, location, close, restart), this is the
   * only reference, because the activity has no field for those views.
   */
  public View linBackClick;
  public View tvRightClick;
  public View workerHeadClick;
  public View ivCallPhoneClick;
  public View ivRemindClick;
  public View tvCancelClick;
  public View tvNextOneClick;
  public View tvAgreeClick;
  public View tvCallPhoneClick;
  public View tvCancelOrderClick;
  public View ivLocationClick;
  public View ivCloseClick;
  public View tvRestartClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. Otherwise the first required lookup throws.
   */
  @UiThread
  public OrderRunningActivity_ViewBinding(OrderRunningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRunningActivity_ViewBinding(final OrderRunningActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used, rather than findRequiredViewAsType, when a
    // view needs both a typed field and a listener. The untyped reference in view is then reused
    // for the listener and the Click field.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackClick = view;
    // DebouncingOnClickListener ignores further taps on any debounced view until the main thread
    // runs its queued re-enable step. A fast double tap therefore calls onClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this class forwards to this same onClick with the tapped view, so the
        // activity has to tell the sources apart from that view, for example by its id.
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRightTitle' and method 'onClick'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right, "field 'tvRightTitle'", TextView.class);
    tvRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Only the reference is stored here. Nothing in this class configures the map or forwards
    // lifecycle calls to it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view_order, "field 'mapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.worker_head, "field 'workerHead' and method 'onClick'");
    target.workerHead = Utils.castView(view, R.id.worker_head, "field 'workerHead'", ImageView.class);
    workerHeadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvWaitingTips = Utils.findRequiredViewAsType(source, R.id.tv_waiting_tips, "field 'tvWaitingTips'", TextView.class);
    target.tvWorkerName = Utils.findRequiredViewAsType(source, R.id.worker_name, "field 'tvWorkerName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // Bound as a plain field with no listener, so taps on ivRun never reach onClick through this
    // binding.
    target.ivRun = Utils.findRequiredViewAsType(source, R.id.iv_run, "field 'ivRun'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onClick'");
    target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    ivCallPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remind, "field 'ivRemind' and method 'onClick'");
    target.ivRemind = Utils.castView(view, R.id.iv_remind, "field 'ivRemind'", ImageView.class);
    ivRemindClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The five ivTep images and the four ling views are separate fields, not an array, so code
    // that walks these steps has to name each field.
    target.ivTepOne = Utils.findRequiredViewAsType(source, R.id.iv_tep_one, "field 'ivTepOne'", ImageView.class);
    target.ivTepTwo = Utils.findRequiredViewAsType(source, R.id.iv_tep_two, "field 'ivTepTwo'", ImageView.class);
    target.ivTepThree = Utils.findRequiredViewAsType(source, R.id.iv_tep_three, "field 'ivTepThree'", ImageView.class);
    target.ivTepFour = Utils.findRequiredViewAsType(source, R.id.iv_tep_four, "field 'ivTepFour'", ImageView.class);
    target.ivTepFive = Utils.findRequiredViewAsType(source, R.id.iv_tep_five, "field 'ivTepFive'", ImageView.class);
    // These four lookups pass no class, so the activity receives plain View references and no type
    // check is made on them.
    target.lingOne = Utils.findRequiredView(source, R.id.ling_one, "field 'lingOne'");
    target.lingTwo = Utils.findRequiredView(source, R.id.ling_two, "field 'lingTwo'");
    target.lingThree = Utils.findRequiredView(source, R.id.ling_three, "field 'lingThree'");
    target.lingFour = Utils.findRequiredView(source, R.id.ling_four, "field 'lingFour'");
    target.tvAgreePrice = Utils.findRequiredViewAsType(source, R.id.tv_agree_price, "field 'tvAgreePrice'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvWorking = Utils.findRequiredViewAsType(source, R.id.tv_working, "field 'tvWorking'", TextView.class);
    target.tvFinishJob = Utils.findRequiredViewAsType(source, R.id.tv_finish_job, "field 'tvFinishJob'", TextView.class);
    target.tvSettled = Utils.findRequiredViewAsType(source, R.id.tv_settled, "field 'tvSettled'", TextView.class);
    // The description string appears only in failure messages. The wording that names both the
    // field and onClick marks a view that is stored and also listened to.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_time_create, "field 'tvCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_one, "field 'tvNextOne' and method 'onClick'");
    target.tvNextOne = Utils.castView(view, R.id.tv_next_one, "field 'tvNextOne'", TextView.class);
    tvNextOneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    // tv_agree must be a ShimmerTextView or a subclass of it. Any other class makes castView throw
    // before a listener is attached.
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", ShimmerTextView.class);
    tvAgreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tvOffer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onClick'");
    target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    tvCallPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.tvWorkingYears = Utils.findRequiredViewAsType(source, R.id.tv_working_years, "field 'tvWorkingYears'", TextView.class);
    target.ivWorkAuth = Utils.findRequiredViewAsType(source, R.id.iv_worker_auth, "field 'ivWorkAuth'", ImageView.class);
    // ivStart0 through ivStart4 are five separately named ImageView fields with ids iv_start0 to
    // iv_start4, each type-checked on lookup.
    target.ivStart0 = Utils.findRequiredViewAsType(source, R.id.iv_start0, "field 'ivStart0'", ImageView.class);
    target.ivStart1 = Utils.findRequiredViewAsType(source, R.id.iv_start1, "field 'ivStart1'", ImageView.class);
    target.ivStart2 = Utils.findRequiredViewAsType(source, R.id.iv_start2, "field 'ivStart2'", ImageView.class);
    target.ivStart3 = Utils.findRequiredViewAsType(source, R.id.iv_start3, "field 'ivStart3'", ImageView.class);
    target.ivStart4 = Utils.findRequiredViewAsType(source, R.id.iv_start4, "field 'ivStart4'", ImageView.class);
    target.linFirst = Utils.findRequiredViewAsType(source, R.id.lin_first, "field 'linFirst'", LinearLayout.class);
    // The field name and the id differ. rlContent is read from lin_second and must be a
    // CustomRelativeLayout, or the lookup throws.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.lin_second, "field 'rlContent'", CustomRelativeLayout.class);
    target.linAppointment = Utils.findRequiredViewAsType(source, R.id.lin_appointment, "field 'linAppointment'", LinearLayout.class);
    target.recyOrderView = Utils.findRequiredViewAsType(source, R.id.rcy_work_order, "field 'recyOrderView'", RecyclerView.class);
    target.rlyInfo = Utils.findRequiredViewAsType(source, R.id.rly_info, "field 'rlyInfo'", RelativeLayout.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.linPrice = Utils.findRequiredViewAsType(source, R.id.lin_price, "field 'linPrice'", LinearLayout.class);
    // linButton, linButton2 and linStart are untyped, like the ling views, so the layout may use
    // any view class for them.
    target.linButton = Utils.findRequiredView(source, R.id.lin_button, "field 'linButton'");
    target.linButton2 = Utils.findRequiredView(source, R.id.lin_button2, "field 'linButton2'");
    target.linStart = Utils.findRequiredView(source, R.id.lin_start, "field 'linStart'");
    target.rippRoundStart = Utils.findRequiredViewAsType(source, R.id.rip_round, "field 'rippRoundStart'", RippleBackground.class);
    // From here on, the descriptions name only the method, because these four views are never
    // stored on the activity. Their Click fields are the only handle that unbind() has on them.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "method 'onClick'");
    tvCancelOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    ivLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restart, "method 'onClick'");
    tvRestartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRunningActivity target = this.target;
    // Reading the target and clearing it before any other work means a repeated call fails fast
    // here. It does not reach the null Click fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references into the view tree. Any activity
    // code that runs after unbind() will see null in these fields.
    target.linBack = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.mapView = null;
    target.workerHead = null;
    target.tvWaitingTips = null;
    target.tvWorkerName = null;
    target.tvNumber = null;
    target.ivRun = null;
    target.ivCallPhone = null;
    target.ivRemind = null;
    target.ivTepOne = null;
    target.ivTepTwo = null;
    target.ivTepThree = null;
    target.ivTepFour = null;
    target.ivTepFive = null;
    target.lingOne = null;
    target.lingTwo = null;
    target.lingThree = null;
    target.lingFour = null;
    target.tvAgreePrice = null;
    target.tvPayment = null;
    target.tvWorking = null;
    target.tvFinishJob = null;
    target.tvSettled = null;
    target.tvCancel = null;
    target.tvAddress = null;
    target.tvCreateTime = null;
    target.tvNextOne = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvAgree = null;
    target.tvPrice = null;
    target.tvOffer = null;
    target.tvCallPhone = null;
    target.tvTimer = null;
    target.tvWorkingYears = null;
    target.ivWorkAuth = null;
    target.ivStart0 = null;
    target.ivStart1 = null;
    target.ivStart2 = null;
    target.ivStart3 = null;
    target.ivStart4 = null;
    target.linFirst = null;
    target.rlContent = null;
    target.linAppointment = null;
    target.recyOrderView = null;
    target.rlyInfo = null;
    target.linBottom = null;
    target.linPrice = null;
    target.linButton = null;
    target.linButton2 = null;
    target.linStart = null;
    target.rippRoundStart = null;

    // Each anonymous listener captured the target, so a view still holding one keeps a path back
    // to the activity. Setting the listener to null breaks that link before the reference is
    // dropped.
    linBackClick.setOnClickListener(null);
    linBackClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    workerHeadClick.setOnClickListener(null);
    workerHeadClick = null;
    ivCallPhoneClick.setOnClickListener(null);
    ivCallPhoneClick = null;
    ivRemindClick.setOnClickListener(null);
    ivRemindClick = null;
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
    tvNextOneClick.setOnClickListener(null);
    tvNextOneClick = null;
    tvAgreeClick.setOnClickListener(null);
    tvAgreeClick = null;
    tvCallPhoneClick.setOnClickListener(null);
    tvCallPhoneClick = null;
    // These four listeners can be removed only through this object, since the activity never
    // received these views.
    tvCancelOrderClick.setOnClickListener(null);
    tvCancelOrderClick = null;
    ivLocationClick.setOnClickListener(null);
    ivLocationClick = null;
    ivCloseClick.setOnClickListener(null);
    ivCloseClick = null;
    tvRestartClick.setOnClickListener(null);
    tvRestartClick = null;
  }
}
