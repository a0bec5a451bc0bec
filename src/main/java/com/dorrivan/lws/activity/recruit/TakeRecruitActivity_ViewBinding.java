/*
 * Binds TakeRecruitActivity's fields and click handlers to its layout. The constructor looks up
 * each required view by id and assigns it to the activity, and for six ids attaches a listener
 * that forwards the click to the activity's single onClick. unbind reverses all of this once;
 * calling it a second time throws.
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

/**
 * Keeps the target and the six click views so unbind can detach their listeners later.
 */
public class TakeRecruitActivity_ViewBinding implements Unbinder {
    public TakeRecruitActivity target;

    public View viewStartTime;
    public View viewBack;
    public View viewEndTime;
    public View viewFirst;
    public View viewLocation;
    public View viewSendImmediately;

    @UiThread
    public TakeRecruitActivity_ViewBinding(TakeRecruitActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakeRecruitActivity_ViewBinding(final TakeRecruitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string ends up in
        // that error message; lin_back fills both a field and a click handler.
        view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
        target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
        viewBack = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling onClick, so a
        // double tap on submit sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view_order, "field 'mapView'", TextureMapView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvJobs = Utils.findRequiredViewAsType(source, R.id.tv_jobs, "field 'tvJobs'", TextView.class);
        target.etLowestPay = Utils.findRequiredViewAsType(source, R.id.et_lowest_pay, "field 'etLowestPay'", EditText.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_recruit_content, "field 'linContent'", LinearLayout.class);
        target.clBottom = Utils.findRequiredView(source, R.id.cl_bottom, "field 'clBottom'");
        // These five ids are looked up only to attach click handlers; no activity field holds
        // them.
        view = Utils.findRequiredView(source, R.id.lin_first, "method 'onClick'");
        viewFirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_immediately, "method 'onClick'");
        viewSendImmediately = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
        viewLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_start_time, "method 'onClick'");
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_end_time, "method 'onClick'");
        viewEndTime = view;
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
        TakeRecruitActivity target = this.target;
        // A null target means unbind already ran; the check makes a second call fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linBack = null;
        target.tvTitle = null;
        target.mapView = null;
        target.tvAddress = null;
        target.tvJobs = null;
        target.etLowestPay = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.linContent = null;
        target.clBottom = null;

        // Each listener is cleared before its reference is dropped, so the views no longer hold
        // the listener that refers to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewFirst.setOnClickListener(null);
        viewFirst = null;
        viewSendImmediately.setOnClickListener(null);
        viewSendImmediately = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
    }
}
