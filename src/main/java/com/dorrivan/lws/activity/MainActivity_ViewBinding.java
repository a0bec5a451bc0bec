/*
 * Connects MainActivity's 18 view fields and its click handler to the layout. The constructor
 * looks up each view by id in the given root and assigns it, and eight views get debouncing
 * listeners that all forward to onClickView, which tells them apart by id. unbind nulls every
 * field, detaches the eight listeners and may run only once, since a second call throws.
 */
package com.dorrivan.lws.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.scrollview.NoScrollViewPager;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    /**
     * One reference per clickable view, kept so unbind can detach its listener. The rel_ rows and
     * iv_shut exist only here, because the activity has no fields for them.
     */
    public View viewCentre;
    public View viewGift;
    public View viewHome;
    public View viewWalf;
    public View viewGrab;
    public View viewMsg;
    public View viewMine;
    public View viewShut;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or cannot be cast to the given
        // class.
        target.viewPagerContain = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPagerContain'", NoScrollViewPager.class);
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
        target.ivWalf = Utils.findRequiredViewAsType(source, R.id.iv_walf, "field 'ivWalf'", ImageView.class);
        target.ivGrab = Utils.findRequiredViewAsType(source, R.id.iv_grab, "field 'ivGrab'", ImageView.class);
        target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
        target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_centre, "field 'ivCentre' and method 'onClickView'");
        target.ivCentre = Utils.castView(view, R.id.iv_centre, "field 'ivCentre'", ImageView.class);
        viewCentre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // ivDot is bound to tv_dot as a TextView, despite its prefix.
        target.ivDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'ivDot'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.texture_map_view, "field 'mapView'", MapView.class);
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
        target.tvWalf = Utils.findRequiredViewAsType(source, R.id.tv_walf, "field 'tvWalf'", TextView.class);
        target.tvGrab = Utils.findRequiredViewAsType(source, R.id.tv_grab, "field 'tvGrab'", TextView.class);
        target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        // These three are bound as plain View, with no cast.
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.linBottom = Utils.findRequiredView(source, R.id.lin_bottom, "field 'linBottom'");
        target.linGift = Utils.findRequiredView(source, R.id.lin_gift, "field 'linGift'");
        view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onClickView'");
        target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        viewGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The row containers are bound for clicks only.
        view = Utils.findRequiredView(source, R.id.rel_home, "method 'onClickView'");
        viewHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_walf, "method 'onClickView'");
        viewWalf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_grab, "method 'onClickView'");
        viewGrab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_msg, "method 'onClickView'");
        viewMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_mine, "method 'onClickView'");
        viewMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shut, "method 'onClickView'");
        viewShut = view;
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
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail fast.
        this.target = null;

        target.viewPagerContain = null;
        target.ivHome = null;
        target.ivWalf = null;
        target.ivGrab = null;
        target.ivMine = null;
        target.ivMsg = null;
        target.ivCentre = null;
        target.ivDot = null;
        target.mapView = null;
        target.tvHome = null;
        target.tvWalf = null;
        target.tvGrab = null;
        target.tvMine = null;
        target.tvMsg = null;
        target.viewBg = null;
        target.linBottom = null;
        target.linGift = null;
        target.ivGift = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // the activity.
        viewCentre.setOnClickListener(null);
        viewCentre = null;
        viewGift.setOnClickListener(null);
        viewGift = null;
        viewHome.setOnClickListener(null);
        viewHome = null;
        viewWalf.setOnClickListener(null);
        viewWalf = null;
        viewGrab.setOnClickListener(null);
        viewGrab = null;
        viewMsg.setOnClickListener(null);
        viewMsg = null;
        viewMine.setOnClickListener(null);
        viewMine = null;
        viewShut.setOnClickListener(null);
        viewShut = null;
    }
}
