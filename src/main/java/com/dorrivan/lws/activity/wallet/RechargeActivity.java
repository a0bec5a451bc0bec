/*
 * Lets the user type a recharge amount and pick one of two payment checkboxes, then asks
 * WalletPresenter to create a recharge order. The presenter answers through showRechargeRecord. A
 * payInfo containing "http" opens H5Activity on that URL; any other payInfo is read as JSON into a
 * WeChat PayReq and sent through WeChatHelper. The returned record is kept in walletRecharge, so
 * the next onResume asks the presenter once for its status. When the presenter calls
 * onWalletRefresh, the entered fee is handed to RechargeSuccessActivity and this screen closes.
 */
package com.dorrivan.lws.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import app.presenter.WalletPresenter;
import app.util.CommonUtils;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.util.WeChatHelper;
import app.ui.contract.WalletView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.H5Activity;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.BillPageModel;
import com.dorrivan.lws.model.RechargeModel;
import com.dorrivan.lws.model.WalletModel;
import com.dorrivan.lws.model.WalletRechargeModel;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @desc : 充值
 */
public class RechargeActivity extends BaseActivity<WalletPresenter> implements WalletView {

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_money_num)
    public EditText etMoneyNum;
    @BindView(R.id.cb_ali)
    public CheckBox cbAli;
    @BindView(R.id.cb_wechat)
    public CheckBox cbWechat;

    /**
     * Order matters: setupListeners maps index 0 (cbWechat) to "W02" and index 1 (cbAli) to "A01".
     */
    public ArrayList<CheckBox> checkBoxes;
    /**
     * fee holds the trimmed input captured at the last recharge tap and is what the success screen
     * shows. payType starts as "W02", the same value chosen when the index 0 box is checked.
     */
    public String fee, payType = "W02";
    /**
     * Set when a recharge order comes back; non-null means a payment screen was launched and its
     * status has not yet been queried.
     */
    public WalletRechargeModel walletRecharge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initViews() {
        // The presenter must exist before any click or callback, since onClick, onResume and the
        // callbacks all use it.
        setPresenter(new WalletPresenter(this));
        linBack.setVisibility(View.VISIBLE);
        tvTitle.setText("充值");
        // The list is filled before setupListeners because that method captures each box's index
        // as its position.
        checkBoxes = new ArrayList<>();
        checkBoxes.add(cbWechat);
        checkBoxes.add(cbAli);
        setupListeners();
    }

    @Override
    public void onWalletRefresh(ApiResult result) {
        Bundle bundle = new Bundle();
        // Passes the fee string exactly as typed, for example "12.5", without formatting.
        bundle.putString("fee", fee);
        navigateToWithBundle(RechargeSuccessActivity.class, bundle);
        finish();
    }

    @Override
    public void showWallet(ApiResult<WalletModel> result) {
        // no-op
    }

    @Override
    public void showBillPage(ApiResult<BillPageModel> result) {
        // no-op
    }

    /**
     * Makes the two checkboxes act as one exclusive group that writes payType, and attaches the
     * amount-input limits.
     */
    private void setupListeners() {
        for (int i = 0; i < checkBoxes.size(); i++) {
            final int position = i;
            CheckBox checkBox = checkBoxes.get(i);

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click unchecks every other box. The clicked box toggles on its own, so
                    // tapping a checked box can leave none checked, while payType keeps its last
                    // value.
                    for (CheckBox box : checkBoxes) {
                        if (v.getId() != box.getId()) {
                            box.setChecked(false);
                        }
                    }
                }
            });

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a transition to checked updates payType, so unchecking never changes
                    // it.
                    if (isChecked) {
                        if (position == 0) {
                            payType = "W02";
                        } else if (position == 1) {
                            payType = "A01";
                        }
                    }
                }
            });
        }
        //金额限制
        etMoneyNum.addTextChangedListener(new TextWatcher() {
            // Snapshot taken before every edit so that a rejected keystroke can be rolled back.
            public String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field or a lone "." is let through unvalidated, so the user can clear
                // the field or start typing a decimal.
                if (s.length() == 0 || s.toString().equals(".")) {
                    return;
                }

                float amount = Float.parseFloat(s.toString());
                // Over 8 characters is refused first, for example "123456789". Otherwise the value
                // must not exceed 99999.00: "100000" has 6 characters but parses above the limit
                // and is rolled back.
                if (s.length() > 8) {
                    ToastUtil.showToast(RechargeActivity.this, "已到达最大输入长度", 1000);
                    restoreText();
                } else {
                    if (amount > 99999.00) {
                        ToastUtil.showToast(RechargeActivity.this, "数值范围0.01~99999.00", 1000);
                        restoreText();
                    } else {
                        // Caps the input at two decimals. For "12.345" the dot is at index 2 and
                        // the length is 6; 6 - 2 = 4 > 3, so it is rolled back to "12.34".
                        if (s.toString().contains(".")) {
                            int index = s.toString().indexOf(".");
                            if (s.length() - index > 3) {
                                restoreText();
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            // The watcher is detached before setText so the restore does not re-enter
            // onTextChanged. The cursor is then moved to the end and the watcher is reattached.
            private void restoreText() {
                etMoneyNum.removeTextChangedListener(this);
                etMoneyNum.setText(previousText);
                etMoneyNum.setSelection(previousText.length());
                etMoneyNum.addTextChangedListener(this);
            }
        });
    }

    @OnClick({R.id.lin_back, R.id.btn_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.btn_recharge:
                // Checks run in order: login token, then WeChat binding (only when payType is
                // "W02"), then the amount. The first failure shows a toast and stops.
                if (!CommonUtils.isTokenPresent(RechargeActivity.this)) {
                    ToastUtil.showToast(RechargeActivity.this, "用户未登录", 1000);
                    return;
                }
                if (payType.equals("W02")) {
                    //判断微信账户是否绑定
                    if (SpUtils.getInt(this, "wxBind") == 0) {
                        ToastUtil.showToast(RechargeActivity.this, "请先绑定微信", 1000);
                        return;
                    }
                }
                fee = etMoneyNum.getText().toString().trim();
                if (fee == null || fee.isEmpty()) {
                    ToastUtil.showToast(RechargeActivity.this, "请输入充值金额", 1000);
                    return;
                }
                // Rejects a lone "." and any value under 0.01, such as "0" or "0.00". The toast
                // shows the minimum in red through Html.fromHtml.
                if (fee.equals(".") || Double.parseDouble(fee) < 0.01) {
                    ToastUtil.showToast(RechargeActivity.this, Html.fromHtml("充值金额最小为<font " +
                            "color='#F93F39'>0.01</font>元"), 1500);
                    return;
                }
                RechargeModel rechargeModel = new RechargeModel();
                rechargeModel.setFee(Double.parseDouble(fee));
                rechargeModel.setThirdPayModel(payType);
                // The result comes back asynchronously through showRechargeRecord.
                presenter.recharge(rechargeModel);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first start walletRecharge is null and nothing runs. After returning from the payment
        // screen, the stored record is queried once and then cleared, so later resumes do not
        // query again.
        if (walletRecharge != null) {
            presenter.queryRecharge(walletRecharge.getRechargeNo(), walletRecharge.getThirdId());
            walletRecharge = null;
        }
    }

    @Override
    public void showRechargeRecord(ApiResult<WalletRechargeModel> result) {
        // Stored before either payment path starts, so onResume queries the order even if the
        // WeChat request below fails.
        this.walletRecharge = result.getData();
        if (walletRecharge != null) {
            String payIngo = walletRecharge.getPayInfo();
            if (payIngo.contains("http")) {
                Intent intent = new Intent(RechargeActivity.this, H5Activity.class);
                intent.putExtra("url", payIngo);
                intent.putExtra("title", "支付宝");
                startActivity(intent);
            } else {
                //微信支付
                String wechatId = walletRecharge.getThirdId();
                try {
                    JSONObject jsonObject = new JSONObject(payIngo);
                    String packages = jsonObject.getString("package");
                    // package is split on "=" and the part after the first "=" is used as
                    // prepayId; for "a=b" that is "b". partnerId comes from thirdId rather than
                    // from the JSON.
                    String[] arr = packages.split("=");
                    PayReq req = new PayReq();
                    req.appId = jsonObject.getString("appId");
                    req.partnerId = wechatId;
                    req.prepayId = arr[1];
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = jsonObject.getString("nonceStr");
                    req.timeStamp = jsonObject.getString("timeStamp");
                    req.sign = jsonObject.getString("paySign");
                    WeChatHelper.getApi().sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
