/*
 * ButterKnife binder for AuthActivity. The constructor finds each required view under a root,
 * fills the activity's view fields, and attaches debouncing click listeners that forward to
 * onClickView. unbind reverses this once. The one-argument constructor uses the window decor view,
 * so the content layout must already be set.
 */
package com.dorrivan.lws.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;

public class AuthActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A second unbind therefore throws.
     */
    public AuthActivity target;

    /**
     * These references exist only so unbind can detach the listeners it attached.
     */
    public View viewRealAuth;
    public View viewWorkAuth;
    public View viewBack;
    public View viewDrivingAuth;
    public View viewLicenseAuth;
    public View viewBusinessAuth;

    @UiThread
    public AuthActivity_ViewBinding(AuthActivity target) {
        // Searches the whole window, so every required id must already be present in the inflated
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthActivity_ViewBinding(final AuthActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error ButterKnife raises when the view is
        // missing or of the wrong type.
        target.tvAuthRealName = Utils.findRequiredViewAsType(source, R.id.tv_auth_real, "field 'tvAuthRealName'", TextView.class);
        target.tvWorkAuth = Utils.findRequiredViewAsType(source, R.id.tv_work_auth, "field 'tvWorkAuth'", TextView.class);
        // A single lookup supplies both the fryAuth field and the click target, so the description
        // names both.
        view = Utils.findRequiredView(source, R.id.fry_real_auth, "field 'fryAuth' and method 'onClickView'");
        target.fryAuth = Utils.castView(view, R.id.fry_real_auth, "field 'fryAuth'", FrameLayout.class);
        viewRealAuth = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks. onClickView adds its own
        // ClickThrottle check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fry_work_auth, "field 'fryWorkAuth' and method 'onClickView'");
        target.fryWorkAuth = Utils.castView(view, R.id.fry_work_auth, "field 'fryWorkAuth'", FrameLayout.class);
        viewWorkAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_back, "method 'onClickView'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The driving, license and business views get listeners only, with no fields on the
        // activity.
        view = Utils.findRequiredView(source, R.id.fry_driving_auth, "method 'onClickView'");
        viewDrivingAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fry_license_auth, "method 'onClickView'");
        viewLicenseAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fry_business_auth, "method 'onClickView'");
        viewBusinessAuth = view;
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
        AuthActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAuthRealName = null;
        target.tvWorkAuth = null;
        target.fryAuth = null;
        target.fryWorkAuth = null;

        // Detaching each listener drops the anonymous class's reference to the activity before the
        // view reference is cleared.
        viewRealAuth.setOnClickListener(null);
        viewRealAuth = null;
        viewWorkAuth.setOnClickListener(null);
        viewWorkAuth = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDrivingAuth.setOnClickListener(null);
        viewDrivingAuth = null;
        viewLicenseAuth.setOnClickListener(null);
        viewLicenseAuth = null;
        viewBusinessAuth.setOnClickListener(null);
        viewBusinessAuth = null;
    }
}
