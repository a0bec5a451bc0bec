/*
 * Connects LoginActivity's view fields and click handler to its layout. The constructor finds each
 * view by id under the given root and casts the typed ones. Every id in onClickView's @OnClick
 * list gets a DebouncingOnClickListener that forwards to onClickView, and each such view is kept
 * in a viewSource field. unbind reverses this once: it nulls the activity's view fields, removes
 * each listener and drops the kept views; a second call throws.
 */
package com.dorrivan.lws.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;

/**
 * 登录页面视图绑定类
 * 用于将UI元素与代码中的成员变量关联起来
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; null here means the bindings are already released.
     */
    public LoginActivity target;

    // 设置了点击事件的视图，解绑时清除监听
    public View viewSource;
    /**
     * viewSource through viewSource10 each hold one clicked view so unbind can remove its
     * listener. The numbers don't follow binding order: viewSource9 and viewSource10 are the
     * agreement and privacy links.
     */
    public View viewSource2;
    public View viewSource3;
    public View viewSource4;
    public View viewSource5;
    public View viewSource6;
    public View viewSource7;
    public View viewSource8;
    public View viewSource9;
    public View viewSource10;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without a root, views are searched under the window's decor view, so this must run after
        // the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * 构造方法，绑定视图并设置点击事件
     *
     * @param target 绑定视图的目标活动
     * @param source 视图根节点
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // 绑定各个视图元素
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'edtPhone'", EditText.class);
        target.edtPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'edtPwd'", EditText.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.ivPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
        // 绑定同意用户协议按钮，并设置点击事件
        View view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivCheck' and method 'onClickView'");
        target.ivCheck = Utils.castView(view, R.id.iv_agree, "field 'ivCheck'", ImageView.class);
        viewSource = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it.
        // This comes before the ClickThrottle check in onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.vwPhone = Utils.findRequiredView(source, R.id.vw_phone, "field 'vwPhone'");
        target.vwPwd = Utils.findRequiredView(source, R.id.vw_pwd, "field 'vwPwd'");
        // 绑定登录按钮，并设置点击事件
        View view2 = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickView'");
        viewSource2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        // 绑定返回按钮，并设置点击事件
        View view3 = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
        viewSource3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        // 绑定用户协议链接，并设置点击事件
        View view4 = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClickView'");
        // Stored in viewSource9 rather than the next number; unbind clears it by that name.
        viewSource9 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        // 绑定隐私条款链接，并设置点击事件
        View view5 = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClickView'");
        viewSource10 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        // 绑定忘记密码按钮，并设置点击事件
        View view6 = Utils.findRequiredView(source, R.id.tv_forgetpwd, "method 'onClickView'");
        viewSource4 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        // 绑定验证码登录按钮，并设置点击事件
        View view7 = Utils.findRequiredView(source, R.id.lin_code_login, "method 'onClickView'");
        viewSource5 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        // 绑定微信登录按钮，并设置点击事件
        View view8 = Utils.findRequiredView(source, R.id.lin_wechat_login, "method 'onClickView'");
        viewSource6 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        // 绑定支付宝登录按钮，并设置点击事件
        View view9 = Utils.findRequiredView(source, R.id.lin_ali_login, "method 'onClickView'");
        viewSource7 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        // 绑定注册按钮，并设置点击事件
        View view10 = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickView'");
        viewSource8 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    /**
     * 解除视图绑定，释放资源
     */
    @CallSuper
    @Override
    public void unbind() {
        // The target is copied and the field cleared first, so a repeat call sees null and throws.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // 解绑各个视图元素
        target.edtPhone = null;
        target.edtPwd = null;
        target.ivPhone = null;
        target.ivPwd = null;
        target.ivCheck = null;
        target.ivLogo = null;
        target.vwPhone = null;
        target.vwPwd = null;

        // Listeners are removed before the references are dropped. Every viewSource set in the
        // constructor must appear here, or its listener would still call onClickView on the
        // unbound activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource9.setOnClickListener(null);
        viewSource9 = null;
        viewSource10.setOnClickListener(null);
        viewSource10 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
        viewSource6.setOnClickListener(null);
        viewSource6 = null;
        viewSource7.setOnClickListener(null);
        viewSource7 = null;
        viewSource8.setOnClickListener(null);
        viewSource8 = null;
    }
}
