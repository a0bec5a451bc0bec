/*
 * Connects GrabOrderFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it into the fragment's field, and sends taps on five of them to onClickView through
 * debouncing listeners. unbind clears the fragment's view fields and those listeners, and it may
 * run only once per binding.
 */
package com.dorrivan.lws.fragment;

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
import com.dorrivan.lws.widget.MarqueeTextView;
import com.dorrivan.lws.widget.RippleBackground;
import com.dorrivan.lws.widget.SlideButton;
import com.romainpiel.shimmer.ShimmerTextView;
import com.tencent.tencentmap.mapsdk.maps.MapView;

/**
 * Keeps references to the five clickable views so unbind can detach their listeners.
 */
public class GrabOrderFragment_ViewBinding implements Unbinder {
  public GrabOrderFragment target;

  public View viewLinBack;

  public View viewIvOpen;

  public View viewTvRight;

  public View viewIvClose;

  public View viewIvLocation;

  @UiThread
  public GrabOrderFragment_ViewBinding(final GrabOrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout. The description string names
    // the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClickView'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    viewLinBack = view;
    // The debouncing listener filters out repeated taps before onClickView is called, which adds
    // to the ClickThrottle check inside the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRightTitle' and method 'onClickView'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right, "field 'tvRightTitle'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rippRoundStart = Utils.findRequiredViewAsType(source, R.id.rip_round, "field 'rippRoundStart'", RippleBackground.class);
    target.rippRoundStop = Utils.findRequiredViewAsType(source, R.id.rip_round1, "field 'rippRoundStop'", RippleBackground.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.rlyInfo = Utils.findRequiredViewAsType(source, R.id.rly_info, "field 'rlyInfo'", RelativeLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.linMarquee = Utils.findRequiredViewAsType(source, R.id.lin_marquee, "field 'linMarquee'", LinearLayout.class);
    target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onClickView'");
    target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    viewIvOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.slideBtn = Utils.findRequiredViewAsType(source, R.id.slide_btn, "field 'slideBtn'", SlideButton.class);
    target.tvSlide = Utils.findRequiredViewAsType(source, R.id.tv_slide, "field 'tvSlide'", ShimmerTextView.class);
    // iv_location and iv_close have click handlers but no fragment field, so only the local view
    // reference is kept for them.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClickView'");
    viewIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickView'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabOrderFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linBack = null;
    target.tvLeft = null;
    target.tvRightTitle = null;
    target.rippRoundStart = null;
    target.rippRoundStop = null;
    target.mMapView = null;
    target.rlyInfo = null;
    target.tvInfo = null;
    target.linMarquee = null;
    target.tvMarquee = null;
    target.ivOpen = null;
    target.slideBtn = null;
    target.tvSlide = null;

    // Listeners are detached so the views no longer call back into the fragment after unbinding.
    viewLinBack.setOnClickListener(null);
    viewLinBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvOpen.setOnClickListener(null);
    viewIvOpen = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
