/*
 * Shows the wallet balance and routes to the deposit, recharge, bank card and bill screens. Every
 * onResume calls presenter.refresh, and the presenter's showWallet stores the balance fields and
 * redraws tvCrash. The "money_see" preference (default true) decides whether the balance or "****"
 * is shown. Tapping tv_money_see flips the stored flag and reapplies it through
 * updateMoneyVisibility. The withdrawable amounts are formatted and passed to DepositActivity.
 */
package com.dorrivan.lws.activity.wallet;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import app.presenter.WalletPresenter;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.SpUtils;
import app.ui.contract.WalletView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.BillPageModel;
import com.dorrivan.lws.model.WalletModel;
import com.dorrivan.lws.model.WalletRechargeModel;
import com.dorrivan.lws.widget.RunningTextView;

public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletView {

    @BindView(R.id.tv_crash)
    public RunningTextView tvCrash;
    @BindView(R.id.rey_recharge)
    public RelativeLayout reyRecharge;
    @BindView(R.id.tv_money_see)
    public TextView tvMoneySee;

    /**
     * All three stay 0 until the first showWallet, so the initial updateMoneyVisibility sets an
     * amount of 0.
     */
    public double fee, allowWithdraw, notAllowWithdraw;
    public boolean moneyVisible;
    public Drawable eyeIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initViews() {
        setPresenter(new WalletPresenter(this));
        reyRecharge.setVisibility(View.VISIBLE);
        updateMoneyVisibility();
    }

    @Override
    public void showWallet(ApiResult<WalletModel> result) {
        fee = result.getData().getFee();
        allowWithdraw = result.getData().getAllowWithdraw();
        notAllowWithdraw = result.getData().getNotAllowWithdraw();
        if (moneyVisible) {
            // Commas are stripped before the comparison. setAmount runs only when the shown text
            // is non-numeric (for example "****") or differs from the new fee, so an unchanged
            // balance is not set again.
            String currentText = tvCrash.getText().toString().replace(",", "");
            if (!TextUtils.isEmpty(currentText)) {
                if (!CommonUtils.isNumeric(currentText) || Double.parseDouble(currentText) != fee) {
                    tvCrash.setAmount(fee);
                }
            } else {
                // An empty field gets the formatted value directly instead of setAmount.
                tvCrash.setText(CommonUtils.formatMoney(fee));
            }
        } else {
            tvCrash.setText("****");
        }
    }

    @Override
    public void onWalletRefresh(ApiResult result) {
        // no-op
    }

    @Override
    public void showRechargeRecord(ApiResult<WalletRechargeModel> result) {
        // no-op
    }

    @Override
    public void showBillPage(ApiResult<BillPageModel> result) {
        // no-op
    }

    @OnClick({R.id.lin_back, R.id.rey_deposit, R.id.rey_recharge, R.id.rey_bank, R.id.tv_detail,
            R.id.tv_money_see})
    public void onClickView(View view) {
        // Drops a tap that ClickThrottle reports as a repeat, before any branch runs.
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.rey_deposit:
                Bundle bundle = new Bundle();
                // Amounts are passed as formatted strings, not doubles.
                bundle.putString("amount", CommonUtils.formatMoney(allowWithdraw));
                bundle.putString("not_amount", CommonUtils.formatMoney(notAllowWithdraw));
                navigateToWithBundle(DepositActivity.class, bundle);
                break;
            case R.id.rey_recharge:
                navigateTo(RechargeActivity.class);
                break;
            case R.id.rey_bank:
                navigateTo(BankCardActivity.class);
                break;
            case R.id.tv_detail:
                navigateTo(AccountBillActivity.class);
                break;
            case R.id.tv_money_see:
                // The inverted flag is written first, and updateMoneyVisibility reads it back, so
                // the field and the icon always follow the stored value.
                SpUtils.putBoolean(this, "money_see", !moneyVisible);
                updateMoneyVisibility();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    private void updateMoneyVisibility() {
        moneyVisible = SpUtils.getBoolean(this, "money_see", true);
        if (moneyVisible) {
            eyeIcon = getResources().getDrawable(R.mipmap.icon_pwd_see);
            // A negative fee leaves the current text unchanged.
            if (fee >= 0) {
                tvCrash.setAmount(fee);
            }
        } else {
            eyeIcon = getResources().getDrawable(R.mipmap.icon_pwd_unsee);
            tvCrash.setText("****");
        }
        // The eye icon goes in the right-hand compound slot, replacing any icon set there before.
        tvMoneySee.setCompoundDrawablesWithIntrinsicBounds(null, null, eyeIcon, null);
    }
}
