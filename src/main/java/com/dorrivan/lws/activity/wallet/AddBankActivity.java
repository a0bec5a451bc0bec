/*
 * Collects a bank card number and submits it through BankPresenter, but only for users that
 * AppUtils reports as real-name authenticated; other users get the real-name dialog instead. Of
 * the BankView callbacks, only onBankRemoved acts here: it confirms with an "added" toast and
 * closes the screen.
 */
package com.dorrivan.lws.activity.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.dialog.CustomAutoDialog;
import app.net.ApiResult;
import common.app.lib.presenter.BankPresenter;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.ToastUtil;
import app.ui.contract.BankView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.BankBean;
import com.dorrivan.lws.model.BankModel;

public class AddBankActivity extends BaseActivity<BankPresenter> implements BankView {
    public CustomAutoDialog tipDialog;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.edt_card_no)
    public EditText edtCardNo;
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("添加银行卡");
        setPresenter(new BankPresenter(this));
    }
    @OnClick({R.id.lin_back, R.id.tv_add_bank})
    public void onClickView(View view) {
        if(ClickThrottle.isRapidClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_add_bank:
                // Authentication is checked on each tap before the card number is read. An
                // unauthenticated user sees the real-name dialog even when the field is empty.
                if(AppUtils.isRealNameAuthed(this)){
                    submitBankCard();
                }else{
                    AppUtils.showRealNameDialog(this);
                }
                break;
        }
    }
    private void submitBankCard(){
        String cardNo=edtCardNo.getText().toString();
        // An empty number stops with a "please enter the card number first" toast. No other format
        // check is made before the request.
        if(TextUtils.isEmpty(cardNo)){
            ToastUtil.showToast(this,"请先输入卡号",1000);
            return;
        }
        BankBean bankBean=new BankBean();
        bankBean.setCardNo(cardNo);
        presenter.addBankCard(bankBean);
    }

    @Override
    public void onBindSuccess(ApiResult result) {

    }

    @Override
    public void showBank(ApiResult<BankModel> result) {

    }

    @Override
    public void onBankRemoved(ApiResult result) {
        ToastUtil.showToast(this,"添加成功",1000);
        // Closing returns to the previous screen. BankCardActivity reloads its list in onResume,
        // so a card added from there appears on return.
        finish();
    }

    @Override
    public void showBankPage(ApiResult result) {

    }
}
