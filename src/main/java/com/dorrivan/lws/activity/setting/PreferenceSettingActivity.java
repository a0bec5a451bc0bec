/*
 * Developer debug page that edits the debug mode, the internal-network choice and the
 * amount-monitor switch. The current values are copied from AppConstants into the debug and
 * internal fields. The radio groups change only these fields and the visibility of the network
 * section, so nothing is applied until save. Save writes the fields to AppConstants and
 * preferences, calls AppConstants.refresh(), and shows a dialog whose confirm button ends the
 * process.
 */
package com.dorrivan.lws.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.dialog.MessageDialog;
import app.util.ToastUtil;
import app.util.AppConstants;
import app.util.SpUtils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;

public class PreferenceSettingActivity extends BaseActivity {
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.tv_network_title)
    public TextView tvNetworkTitle;
    @BindView(R.id.tv_save_setting)
    public TextView tvSaveSetting;
    @BindView(R.id.rg_version)
    public RadioGroup rgVersion;
    @BindView(R.id.rg_network)
    public RadioGroup rgNetwork;
    @BindView(R.id.radioButton1)
    public RadioButton radioButton1;
    @BindView(R.id.radioButton2)
    public RadioButton radioButton2;
    @BindView(R.id.radioButton3)
    public RadioButton radioButton3;
    @BindView(R.id.radioButton4)
    public RadioButton radioButton4;
    @BindView(R.id.sbt_amount_monitor)
    public Switch sbtAmountMonitor;
    @BindView(R.id.view_network_line)
    public View viewNetworkLine;

    /**
     * Pending copies of AppConstants.debugMode and debugInside; leaving with back discards any
     * changes.
     */
    public boolean debug;
    public boolean internal;



    @Override
    public int getLayoutId() {
        return R.layout.activity_preference_setting;
    }

    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("开发者调试页");
        // The switch is read only when save is pressed; toggling it has no effect before then.
        sbtAmountMonitor.setChecked(AppConstants.amountMonitor);
        
        debug = AppConstants.debugMode;
        internal = AppConstants.debugInside;
        // Debug mode shows the network section and checks radioButton2; otherwise the section is
        // hidden and radioButton1 is checked.
        if (debug) {
            tvNetworkTitle.setVisibility(View.VISIBLE);
            rgNetwork.setVisibility(View.VISIBLE);
            viewNetworkLine.setVisibility(View.VISIBLE);
            radioButton2.setChecked(true);
        } else {
            tvNetworkTitle.setVisibility(View.GONE);
            rgNetwork.setVisibility(View.GONE);
            viewNetworkLine.setVisibility(View.GONE);
            radioButton1.setChecked(true);
        }
        // The network choice is restored even while its section is hidden, so switching to debug
        // later shows the stored choice.
        if (internal) {
            radioButton4.setChecked(true);
        } else {
            radioButton3.setChecked(true);
        }
        
        // Listeners are attached only after the initial checks, so restoring the radio state does
        // not run the listener side effects.
        bindRadioListeners();
    }


    @OnClick({R.id.lin_back, R.id.tv_save_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_save_setting:
                // The static fields are updated first, then the preferences, then refresh() is
                // called, so refresh runs with the new values.
                AppConstants.debugMode = debug;
                AppConstants.debugInside = internal;
                SpUtils.putBoolean(this, "for_debug", debug);
                SpUtils.putBoolean(this, "for_debug_inside", internal);
                SpUtils.putBoolean(this, "for_amount_monitor", sbtAmountMonitor.isChecked());
                AppConstants.refresh();
                // The dialog only offers to close the app; dismissing it another way keeps the
                // process running with the values already saved.
                ToastUtil.showDialog(this, "保存成功，立即重启APP。", "关闭APP", new MessageDialog.OnSureListener() {
                    @Override
                    public void onSure() {
                        System.exit(0);
                    }
                });
                break;
        }
    }

    private void bindRadioListeners() {
        rgVersion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton1:
                        // Choosing radioButton1 clears both flags, so a non-debug save always
                        // stores internal as false.
                        debug = false;
                        internal = false;
                        tvNetworkTitle.setVisibility(View.GONE);
                        rgNetwork.setVisibility(View.GONE);
                        viewNetworkLine.setVisibility(View.GONE);
                        break;
                    case R.id.radioButton2:
                        debug = true;
                        // Switching back to debug takes the internal flag from the current
                        // radioButton4 state instead of a default.
                        internal = radioButton4.isChecked();
                        tvNetworkTitle.setVisibility(View.VISIBLE);
                        rgNetwork.setVisibility(View.VISIBLE);
                        viewNetworkLine.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        rgNetwork.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the internal flag changes here; the debug flag is left as the version group
                // set it.
                switch (checkedId) {
                    case R.id.radioButton3:
                        internal = false;
                        break;
                    case R.id.radioButton4:
                        internal = true;
                        break;
                }
            }
        });
    }

    
    
}
