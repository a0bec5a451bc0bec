/*
 * Connects RecruitDetailsActivity to its layout. The constructor looks up each required view under
 * source, assigns it to the matching activity field and routes five click targets to the
 * activity's onClick through DebouncingOnClickListener. Those five views are kept in fields so
 * unbind can detach their listeners. unbind clears the activity fields and listeners and may be
 * called only once.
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

public class RecruitDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks this binding as already cleared.
     */
    public RecruitDetailsActivity target;

    /**
     * Views that received click listeners, kept so unbind can remove them.
     */
    public View linBackView;
    public View tvCancelView, tvViewWorkersView, tvListWorkersView, locationView;

    @UiThread
    public RecruitDetailsActivity_ViewBinding(RecruitDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecruitDetailsActivity_ViewBinding(final RecruitDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, using the description text, if the
        // id is missing or the view has the wrong type.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view_order, "field 'mapView'", TextureMapView.class);
        // The view is looked up once and then used both for the linBack field and for the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
        target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
        linBackView = view;
        // Butter Knife's debouncing listener ignores further clicks that arrive in the same frame
        // as an earlier one, and then calls the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
        target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_view_workers, "field 'tvViewWorkers' and method 'onClick'");
        target.tvViewWorkers = Utils.castView(view, R.id.tv_view_workers, "field 'tvViewWorkers'", TextView.class);
        tvViewWorkersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_list_workers, "field 'tvListWorkers' and method 'onClick'");
        target.tvListWorkers = Utils.castView(view, R.id.tv_list_workers, "field 'tvListWorkers'", TextView.class);
        tvListWorkersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rlBottomMenu = Utils.findRequiredViewAsType(source, R.id.rl_bottom_menu, "field 'rlBottomMenu'", RelativeLayout.class);
        // These fields are declared as plain View, so no cast is needed.
        target.linButton = Utils.findRequiredView(source, R.id.lin_button, "field 'linButton'");
        target.linBottom = Utils.findRequiredView(source, R.id.lin_bottom, "field 'linBottom'");
        target.linSalary = Utils.findRequiredView(source, R.id.lin_salary, "field 'linSalary'");
        // iv_location has no field in the activity and is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RecruitDetailsActivity target = this.target;
        // A second call throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the activity from holding on to views after unbind.
        target.mapView = null;
        target.linBack = null;
        target.tvTitle = null;
        target.tvAddress = null;
        target.tvAddressDetail = null;
        target.tvTypeName = null;
        target.tvSalary = null;
        target.tvNum = null;
        target.tvAge = null;
        target.tvGender = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvTips = null;
        target.tvCancel = null;
        target.tvViewWorkers = null;
        target.tvListWorkers = null;
        target.rlBottomMenu = null;
        target.linButton = null;
        target.linBottom = null;
        target.linSalary = null;

        // Removing the listeners stops the views from keeping the activity reachable through their
        // click callbacks.
        linBackView.setOnClickListener(null);
        linBackView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvViewWorkersView.setOnClickListener(null);
        tvViewWorkersView = null;
        tvListWorkersView.setOnClickListener(null);
        tvListWorkersView = null;
        locationView.setOnClickListener(null);
        locationView = null;
    }
}
