/*
 * Connects the views of RegisterStepOneActivity's layout to that activity's fields and sends
 * clicks from nine views to its onClickView, following Butter Knife's Unbinder contract. The
 * constructor looks up every id under one root view, casts where a field has a concrete type, and
 * keeps each clickable view in a field of its own. unbind later reverses both steps. The binding
 * has to be built on the UI thread after the layout is in place, and unbind may run only once.
 */
package com.dorrivan.lws.activity.login;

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

public class RegisterStepOneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    public RegisterStepOneActivity target;

    /**
     * Each clickable view is kept here, even when its id has no target field, because unbind needs
     * it to remove the listener.
     */
    public View viewIvAgree;
    public View viewTvGetCode;
    public View viewTvNext;
    public View viewIvBack;
    public View viewTvAgreement;
    public View viewTvPrivacy;
    public View viewLinWechatLogin;
    public View viewLinAliLogin;
    public View viewLinPasswordLogin;

    @UiThread
    public RegisterStepOneActivity_ViewBinding(RegisterStepOneActivity target) {
        // Searches from the window's decor view, so every required id must be somewhere in the
        // activity's current content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterStepOneActivity_ViewBinding(final RegisterStepOneActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException quoting the field text when the id is absent
        // or, for typed lookups, the view has another class; fields assigned before the failure
        // stay set on target.
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'edtPhone'", EditText.class);
        target.edtVolicode = Utils.findRequiredViewAsType(source, R.id.et_volicode, "field 'edtVolicode'", EditText.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.vwPhone = Utils.findRequiredView(source, R.id.vw_phone, "field 'vwPhone'");
        target.imgVolide = Utils.findRequiredViewAsType(source, R.id.iv_volide, "field 'imgVolide'", ImageView.class);
        target.vwVolide = Utils.findRequiredView(source, R.id.vw_volide, "field 'vwVolide'");
        // Where an id feeds both a field and a click method, one lookup serves both: the view is
        // cast for the field and the same instance then gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivCheck' and method 'onClickView'");
        target.ivCheck = Utils.castView(view, R.id.iv_agree, "field 'ivCheck'", ImageView.class);
        viewIvAgree = view;
        // Butter Knife's debouncing listener drops a click that follows another before the main
        // thread has run again. Every listener here calls the same onClickView with the clicked
        // view, so that view is the only thing telling the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetCode' and method 'onClickView'");
        target.tvGetCode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetCode'", TextView.class);
        viewTvGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvLoginPWD' and method 'onClickView'");
        target.tvLoginPWD = Utils.castView(view, R.id.tv_next, "field 'tvLoginPWD'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.linDisplayPhone = Utils.findRequiredViewAsType(source, R.id.lin_phone_display, "field 'linDisplayPhone'", LinearLayout.class);
        // From here on the ids have no target field and are bound only for clicks.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClickView'");
        viewTvAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClickView'");
        viewTvPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_wechat_login, "method 'onClickView'");
        viewLinWechatLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_ali_login, "method 'onClickView'");
        viewLinAliLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_password_login, "method 'onClickView'");
        viewLinPasswordLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Nulling this.target before anything else makes a second call throw instead of repeating
        // the clearing.
        RegisterStepOneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer holds these views through its fields.
        target.edtPhone = null;
        target.edtVolicode = null;
        target.ivPhone = null;
        target.vwPhone = null;
        target.imgVolide = null;
        target.vwVolide = null;
        target.ivCheck = null;
        target.tvPhone = null;
        target.tvGetCode = null;
        target.tvLoginPWD = null;
        target.linDisplayPhone = null;

        // Each listener is an anonymous class that captures target, so removing it cuts that
        // reference from the view as well.
        viewIvAgree.setOnClickListener(null);
        viewIvAgree = null;
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvAgreement.setOnClickListener(null);
        viewTvAgreement = null;
        viewTvPrivacy.setOnClickListener(null);
        viewTvPrivacy = null;
        viewLinWechatLogin.setOnClickListener(null);
        viewLinWechatLogin = null;
        viewLinAliLogin.setOnClickListener(null);
        viewLinAliLogin = null;
        viewLinPasswordLogin.setOnClickListener(null);
        viewLinPasswordLogin = null;
    }
}
