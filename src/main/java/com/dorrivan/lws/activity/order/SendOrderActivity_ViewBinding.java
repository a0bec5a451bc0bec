/*
 * Binds SendOrderActivity's views and input callbacks under ButterKnife's Unbinder contract. The
 * constructor finds each view by id under a root view and stores it on the activity. It attaches
 * debouncing click listeners that all call the activity's onClick method, and a TextWatcher on the
 * content field that passes each finished edit to editTextDetailChange. Every view that got a
 * listener, and the watcher itself, are kept here so unbind() can detach exactly what was added.
 * unbind() does this after nulling the activity's view fields. The layout must already be
 * attached, and unbind() succeeds only once.
 */
package com.dorrivan.lws.activity.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.RippleBackground;
import com.romainpiel.shimmer.ShimmerTextView;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

public class SendOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), and that cleared state is what makes a repeated unbind() throw.
   */
  public SendOrderActivity target;

  public View linBackClick;
  public View tvAppointmentClick;
  public View tvAppointmentDateClick;
  public View tvClearClick;
  public View tvAddressGoClick;
  public View tvAddressPreClick;
  /**
   * The content view and its watcher are kept as a pair, because removeTextChangedListener needs
   * the same watcher instance that was added.
   */
  public View etContentView;
  public TextWatcher contentWatcher;
  public View linSendImmediatelyClick;
  public View linSendAppointmentClick;
  public View ivLocationClick;
  public View ivAddressClick;

  @UiThread
  public SendOrderActivity_ViewBinding(SendOrderActivity target) {
    // The decor view is the search root, so the content view must be set first, or the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendOrderActivity_ViewBinding(final SendOrderActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order. A missing id or a wrong view class throws, with the quoted description
    // in the message, and leaves earlier fields assigned.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackClick = view;
    // Like every click listener here, this one is debouncing. A second tap that arrives before the
    // main thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The id and field names differ here. The view at rl_bottom_menu must be a LinearLayout, or
    // findRequiredViewAsType throws.
    target.linBottomMenu = Utils.findRequiredViewAsType(source, R.id.rl_bottom_menu, "field 'linBottomMenu'", LinearLayout.class);
    // tvCenterTitle is read from the shared tv_title id.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment' and method 'onClick'");
    target.tvAppointment = Utils.castView(view, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
    tvAppointmentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appointment_date, "field 'tvAppointmentDate' and method 'onClick'");
    target.tvAppointmentDate = Utils.castView(view, R.id.tv_appointment_date, "field 'tvAppointmentDate'", TextView.class);
    tvAppointmentDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view_order, "field 'mapView'", TextureMapView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_go, "field 'tvAddressGo' and method 'onClick'");
    target.tvAddressGo = Utils.castView(view, R.id.tv_address_go, "field 'tvAddressGo'", TextView.class);
    tvAddressGoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_pre, "field 'tvAddressPre' and method 'onClick'");
    target.tvAddressPre = Utils.castView(view, R.id.tv_address_pre, "field 'tvAddressPre'", TextView.class);
    tvAddressPreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The view at tv_address_detail must be an EditText despite the field's name. A plain TextView
    // there fails the type check.
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", EditText.class);
    // The description names editTextDetailChange, so if et_content is missing, the error reports
    // both the field and the text handler.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'editTextDetailChange'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    // Only afterTextChanged forwards, once per edit, with the resulting Editable. The other two
    // callbacks are empty, so the activity never receives start or count ranges. The cast to
    // TextView below works because EditText extends TextView.
    contentWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The Editable is the live text. If the activity changes it inside editTextDetailChange,
        // the watcher fires again, so the handler must stop itself from looping.
        target.editTextDetailChange(editable);
      }
    };
    ((TextView) view).addTextChangedListener(contentWatcher);
    target.tvCountWord = Utils.findRequiredViewAsType(source, R.id.tv_count_word, "field 'tvCountWord'", TextView.class);
    // Both send labels are only stored. The tappable areas are the lin_send_immediately and
    // lin_send_appointment containers, bound further down.
    target.tvSendImmediately = Utils.findRequiredViewAsType(source, R.id.tv_send_immediately, "field 'tvSendImmediately'", ShimmerTextView.class);
    target.tvSendAppointment = Utils.findRequiredViewAsType(source, R.id.tv_send_appointment, "field 'tvSendAppointment'", ShimmerTextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
    target.glPics = Utils.findRequiredViewAsType(source, R.id.gl_pics, "field 'glPics'", GridLayout.class);
    target.rcyPicture = Utils.findRequiredViewAsType(source, R.id.rcy_picture, "field 'rcyPicture'", RecyclerView.class);
    target.linBottom1 = Utils.findRequiredView(source, R.id.lin_bottom1, "field 'linBottom1'");
    // The view is stored as a plain View with no cast, so any view class in the layout is
    // accepted.
    view = Utils.findRequiredView(source, R.id.lin_send_immediately, "field 'linSendImmediately' and method 'onClick'");
    target.linSendImmediately = view;
    linSendImmediatelyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_send_appointment, "field 'linSendAppointment' and method 'onClick'");
    target.linSendAppointment = view;
    linSendAppointmentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ivCentre is untyped and has no listener, so only its reference reaches the activity.
    target.ivCentre = Utils.findRequiredView(source, R.id.iv_centre, "field 'ivCentre'");
    target.rippRoundStart = Utils.findRequiredViewAsType(source, R.id.rip_round, "field 'rippRoundStart'", RippleBackground.class);
    // iv_location and iv_address receive listeners only. The activity holds no field for either of
    // them.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    ivLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address, "method 'onClick'");
    ivAddressClick = view;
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
    SendOrderActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to the view tree. Activity code that runs after
    // unbind() sees null in these fields.
    target.linBack = null;
    target.linBottomMenu = null;
    target.tvCenterTitle = null;
    target.tvAppointment = null;
    target.tvAppointmentDate = null;
    target.tvClear = null;
    target.mapView = null;
    target.tvAddress = null;
    target.tvAddressGo = null;
    target.tvAddressPre = null;
    target.tvAddressDetail = null;
    target.etContent = null;
    target.tvCountWord = null;
    target.tvSendImmediately = null;
    target.tvSendAppointment = null;
    target.tvTips = null;
    target.tvTips2 = null;
    target.glPics = null;
    target.rcyPicture = null;
    target.linBottom1 = null;
    target.linSendImmediately = null;
    target.linSendAppointment = null;
    target.ivCentre = null;
    target.rippRoundStart = null;

    // Listeners capture target, so each one is detached before its view reference is dropped. This
    // breaks the path from the views back to the activity.
    linBackClick.setOnClickListener(null);
    linBackClick = null;
    tvAppointmentClick.setOnClickListener(null);
    tvAppointmentClick = null;
    tvAppointmentDateClick.setOnClickListener(null);
    tvAppointmentDateClick = null;
    tvClearClick.setOnClickListener(null);
    tvClearClick = null;
    tvAddressGoClick.setOnClickListener(null);
    tvAddressGoClick = null;
    tvAddressPreClick.setOnClickListener(null);
    tvAddressPreClick = null;
    ((TextView) etContentView).removeTextChangedListener(contentWatcher);
    // The watcher is nulled only after the removal above, which needs this exact instance.
    // Swapping the order would pass null and leave the old watcher attached.
    contentWatcher = null;
    etContentView = null;
    linSendImmediatelyClick.setOnClickListener(null);
    linSendImmediatelyClick = null;
    linSendAppointmentClick.setOnClickListener(null);
    linSendAppointmentClick = null;
    // These last two listeners exist only in this object, so unbind() is the only place they can
    // be cleared.
    ivLocationClick.setOnClickListener(null);
    ivLocationClick = null;
    ivAddressClick.setOnClickListener(null);
    ivAddressClick = null;
  }
}
