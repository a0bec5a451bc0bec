/*
 * Binds PreferenceSettingActivity's view fields to layout ids and sends clicks on lin_back and
 * tv_save_setting to target.onClick. The single-argument constructor uses the window's decor view
 * as the search root, so the activity's layout must already be set. Every lookup is required: a
 * missing id throws, and the description string names the field in the error. unbind nulls every
 * bound field and both click listeners, and a second call throws IllegalStateException.
 */
package com.dorrivan.lws.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivan.lws.R;

public class PreferenceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null here means the bindings were already released.
   */
  public PreferenceSettingActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  public View linBackView;
  public View saveView;

  @UiThread
  public PreferenceSettingActivity_ViewBinding(PreferenceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreferenceSettingActivity_ViewBinding(final PreferenceSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so an error shows which binding
    // needs the view.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    // A DebouncingOnClickListener filters repeated taps before forwarding the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding are looked up and cast in one step, and a wrong view type also
    // fails here.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCenterTitle'", TextView.class);
    target.tvNetworkTitle = Utils.findRequiredViewAsType(source, R.id.tv_network_title, "field 'tvNetworkTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_setting, "field 'tvSaveSetting' and method 'onClick'");
    target.tvSaveSetting = Utils.castView(view, R.id.tv_save_setting, "field 'tvSaveSetting'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgVersion = Utils.findRequiredViewAsType(source, R.id.rg_version, "field 'rgVersion'", RadioGroup.class);
    target.rgNetwork = Utils.findRequiredViewAsType(source, R.id.rg_network, "field 'rgNetwork'", RadioGroup.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
    target.radioButton4 = Utils.findRequiredViewAsType(source, R.id.radioButton4, "field 'radioButton4'", RadioButton.class);
    target.sbtAmountMonitor = Utils.findRequiredViewAsType(source, R.id.sbt_amount_monitor, "field 'sbtAmountMonitor'", Switch.class);
    // Bound as a plain View, so no cast is needed.
    target.viewNetworkLine = Utils.findRequiredView(source, R.id.view_network_line, "field 'viewNetworkLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferenceSettingActivity target = this.target;
    // Prevents a double unbind from silently running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linBack = null;
    target.tvCenterTitle = null;
    target.tvNetworkTitle = null;
    target.tvSaveSetting = null;
    target.rgVersion = null;
    target.rgNetwork = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.sbtAmountMonitor = null;
    target.viewNetworkLine = null;

    // Removing the listeners drops the views' references to the activity, whose field was already
    // cleared above.
    linBackView.setOnClickListener(null);
    linBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
