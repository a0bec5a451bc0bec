/*
 * Binds AboutActivity's views and clicks. The constructor finds each required view under the given
 * root, stores the ones the activity keeps in its fields, and gives eight clickable views a
 * debouncing listener that forwards to onClickView. The clickable views are also kept here so that
 * unbind can remove their listeners. unbind may run only once: after it, target is null and a
 * second call throws.
 */
package com.dorrivan.lws.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  public View viewLinBack;

  public View viewTvVersion;

  public View viewIvLogo;

  public View viewRlyFunction;

  public View viewRlyGrade;

  public View viewRlyUpdate;

  public View viewTvAgreement;

  public View viewTvPrivacy;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Defaults the search root to the window's decor view, so views anywhere in the activity's
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClickView'");
    // castView checks that the found view really is a LinearLayout before it is stored.
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    viewLinBack = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread
    // re-enables clicks. Taps counted in onClickView are therefore already thinned at this level.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCenterTitle'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onClickView'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    viewTvVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTagOne = Utils.findRequiredViewAsType(source, R.id.tv_tag_one, "field 'tvTagOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onClickView'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    viewIvLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The rows have no field on the activity; only their click listener is bound.
    view = Utils.findRequiredView(source, R.id.rly_function, "method 'onClickView'");
    viewRlyFunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_grade, "method 'onClickView'");
    viewRlyGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_update, "method 'onClickView'");
    viewRlyUpdate = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references keeps the activity from holding views after unbinding.
    target.linBack = null;
    target.tvCenterTitle = null;
    target.tvUpdate = null;
    target.tvVersion = null;
    target.tvName = null;
    target.tvTagOne = null;
    target.ivLogo = null;

    // Each listener is removed before its view reference is cleared, so no later click can reach
    // the activity.
    viewLinBack.setOnClickListener(null);
    viewLinBack = null;
    viewTvVersion.setOnClickListener(null);
    viewTvVersion = null;
    viewIvLogo.setOnClickListener(null);
    viewIvLogo = null;
    viewRlyFunction.setOnClickListener(null);
    viewRlyFunction = null;
    viewRlyGrade.setOnClickListener(null);
    viewRlyGrade = null;
    viewRlyUpdate.setOnClickListener(null);
    viewRlyUpdate = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
  }
}
