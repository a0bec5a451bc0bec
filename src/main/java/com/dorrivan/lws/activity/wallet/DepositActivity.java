/*
 * Runs a withdrawal to a bank card. The starting extras supply the available and non-withdrawable
 * amounts, the default-bank query fills the fee line, and each resume reloads the bound cards to
 * choose the target card. Submitting passes a chain of gates (amount entered, real-name
 * authentication, a bound card, a trade password set) before the pay-password dialog appears. The
 * entered password is then hashed and sent with the card id and amount, and onBankRemoved confirms
 * and closes. The card can also be changed by picking one in BankCardActivity, whose result
 * arrives in onActivityResult.
 */
package com.dorrivan.lws.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.dialog.PayPasswordDialog;
import app.dialog.CustomAutoDialog;
import app.net.ApiResult;
import common.app.lib.presenter.BankPresenter;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.ui.contract.BankView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.setting.PaySettingActivity;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.BankModel;
import com.dorrivan.lws.model.BankPageModel;
import com.dorrivan.lws.model.DepositBean;

import java.util.ArrayList;
import java.util.List;

public class DepositActivity extends BaseActivity<BankPresenter> implements BankView {
    @BindView(R.id.tv_charge)
    public TextView tvCharge;
    @BindView(R.id.edt_amount)
    public EditText edtAmount;
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.tv_not_allow)
    public TextView tvNotAllow;
    @BindView(R.id.tv_bank_card)
    public TextView tvBankCard;
    public CustomAutoDialog tipDialog;
    /**
     * Request code for picking a card in BankCardActivity. onActivityResult reacts only to this
     * code together with RESULT_OK.
     */
    public static final int REQUEST_BANK_CARD = 0;
    public String amount;
    public String notAllowAmount;
    /**
     * Set from the field in submitDeposit and parsed later, when the password is entered, so the
     * amount sent is the one checked at submit time.
     */
    public String inputAmount;
    public List<BankModel> bankCards;
    /**
     * The card the withdrawal goes to. It is chosen in showBankPage or onActivityResult and read
     * when the password is entered.
     */
    public BankModel selectedBank;
    public PayPasswordDialog passwordDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    public void initViews() {
        setPresenter(new BankPresenter(this));
        // The activity must be started with an extras bundle. "amount" is shown as is, and a
        // missing "not_amount" hides the non-withdrawable note.
        amount = getIntent().getExtras().getString("amount");
        notAllowAmount = getIntent().getExtras().getString("not_amount");
        tvAmount.setText(amount);
        if(notAllowAmount==null){
            tvNotAllow.setVisibility(View.GONE);
        }else{
            tvNotAllow.setText("¥"+notAllowAmount+"不可提现");
        }
        bankCards=new ArrayList<>();
        // The result arrives in showBank, which only sets the fee text. The card list and
        // selection come from queryBankCards in onResume.
        presenter.queryDefaultBank();
        addAmountWatcher();
    }

    @OnClick({R.id.lin_back, R.id.tv_deposit, R.id.rly_bank_card})
    public void onClickView(View view) {
        if(ClickThrottle.isRapidClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_deposit:
                submitDeposit();
                break;
            case R.id.rly_bank_card:
                Intent intent=new Intent(this,BankCardActivity.class);
                // An empty bundle is still attached so BankCardActivity sees non-null extras and
                // returns the tapped card, rather than only listing cards.
                Bundle data=new Bundle();
                intent.putExtras(data);
                startActivityForResult(intent, REQUEST_BANK_CARD);
                break;
        }
    }

    private void submitDeposit() {
        inputAmount = edtAmount.getText().toString();
        // A lone "." passes the empty check but is not a number, so it is rejected here too. "1."
        // is accepted and later parses as 1.0.
        if (TextUtils.isEmpty(inputAmount) || inputAmount.equals(".")) {
            ToastUtil.showToast(this, "提现金额不能为空", 1000);
            return;
        }
        // The gates run in order: real-name first, then at least one bound card (tip type 1), then
        // a stored trade password flag where 0 leads to the set-password tip (type 2). The
        // password dialog opens only when all of them pass.
        if (AppUtils.isRealNameAuthed(this)) {
            if(bankCards.size()==0){
                showTipDialog(1);
                return;
            }
            int payPwd = SpUtils.getInt(this, "tradePwd");
           if(payPwd==0){
               showTipDialog(2);
           }else{
               showPasswordDialog();
           }
        } else {
            AppUtils.showRealNameDialog(this);
        }
    }
    private void addAmountWatcher() {
        edtAmount.addTextChangedListener(new TextWatcher() {
            // Holds the text before each edit, so a rejected edit can be rolled back to it.
            public String previousText;
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Empty text and text that does not parse as a float, such as a lone ".", are left
                // alone here; submitDeposit rejects them.
                if (s.length() == 0) {
                    return;
                }
                float amount;
                try {
                    amount = Float.parseFloat(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Checks run in order and the first match wins: over 8 characters, then a value
                // above 99999, then more than two decimals. "123456.789" has 10 characters and is
                // rejected for length before its value matters. "99999.5" has 7 characters but
                // exceeds 99999, so it gets the range toast.
                if (s.length() > 8) {
                    ToastUtil.showToast(DepositActivity.this, "已到达最大输入长度", 1000);
                    // The watcher is removed before setText and added back after it, because
                    // setting the text would otherwise rerun onTextChanged on the restored value.
                    // setSelection then puts the cursor at the end.
                    edtAmount.removeTextChangedListener(this);
                    //恢复输入框之前的内容
                    edtAmount.setText(previousText);
                    edtAmount.setSelection(previousText.length());
                    edtAmount.addTextChangedListener(this);
                } else if(amount>99999){
                    ToastUtil.showToast(DepositActivity.this, "充值范围0.01~99999.00", 1000);
                    edtAmount.removeTextChangedListener(this);
                    //恢复输入框之前的内容
                    edtAmount.setText(previousText);
                    edtAmount.setSelection(previousText.length());
                    edtAmount.addTextChangedListener(this);
                } else if (s.toString().contains(".")) {
                    int index = s.toString().indexOf(".");
                    // Example: "12.345" has length 6 and its dot at index 2, and 6 - 2 = 4 > 3, so
                    // it is silently rolled back to the text before the edit. "12.34" gives 3 and
                    // is kept.
                    if (s.length() - index > 3) {
                        edtAmount.removeTextChangedListener(this);
                        //恢复输入框之前的内容
                        edtAmount.setText(previousText);
                        edtAmount.setSelection(previousText.length());
                        edtAmount.addTextChangedListener(this);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * 1：提示去绑定银行卡
     * 2：提示去设置密码
     * type
     */
    private void showTipDialog(int type) {
        tipDialog=new CustomAutoDialog(this);
        // The dialog can only be closed through its buttons. Its texts are set after show(), and a
        // type other than 1 or 2 sets no texts.
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
        if(type==1){
            tipDialog.setSureText("去绑定");
            tipDialog.setCancelText("取消");
            tipDialog.setDescText("您当前还未绑定银行卡");
        }else if(type==2){
            tipDialog.setSureText("去设置");
            tipDialog.setCancelText("取消");
            tipDialog.setDescText("您当前还未设置交易密码");
        }
        tipDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
            @Override
            public void onSure() {
                // Sure opens card binding for type 1 or payment settings for type 2. Cancel has no
                // action here.
                switch (type){
                    case 1:
                        navigateTo(AddBankActivity.class);
                        break;
                    case 2:
                        navigateTo(PaySettingActivity.class);
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 创建密码输入框
     */
    private void showPasswordDialog() {
        passwordDialog = new PayPasswordDialog(this);
        passwordDialog.setCanceledOnTouchOutside(false);
        passwordDialog.show();
        passwordDialog.setOnPasswordInputListener(new PayPasswordDialog.OnPasswordInputListener() {
            @Override
            public void onPasswordInput(String password) {
                BankModel bank = selectedBank;
                // Without a selected card, the entered password is dropped and no request is sent.
                if(bank==null){
                    return;
                }
                // The password is hashed with MD5 four times. The salt string is appended before
                // each of the first three hashes, and the last hash takes the previous digest
                // alone. Only this digest, not the plain password, goes into the request.
                String tradePassword = CommonUtils.md5(CommonUtils.md5(CommonUtils.md5(CommonUtils.md5(password + "example-salt") + "example-salt") + "example-salt"));
                DepositBean bean = new DepositBean();
                bean.setBankId(bank.getBankId());
                bean.setTradePassword(tradePassword);
                // inputAmount was already checked in submitDeposit. It is sent as a double in the
                // fee field.
                bean.setFee(Double.parseDouble(inputAmount));
                presenter.deposit(bean);
            }
        });
    }
    @Override
    public void onBindSuccess(ApiResult result) {

    }

    @Override
    public void showBank(ApiResult<BankModel> result) {
        String chargeText;
        // Type 0 shows the fee as a fixed amount in yuan. Any other type shows it as a percentage.
        if(result.getData().getType()==0){
            //提现费率为固定费率
            chargeText="提现到银行卡,手续费"+
                    CommonUtils.formatNumber(result.getData().getFee())+"元";
        }else{
            //提现费率为固定比率
            chargeText="提现到银行卡,手续费"+
                    CommonUtils.formatNumber(result.getData().getFee())+"%";
        }
        tvCharge.setText(chargeText);

    }

    @Override
    public void onBankRemoved(ApiResult result) {
        // Confirms with an "accepted, arrives within 24 hours" toast, then closes the screen.
        ToastUtil.showToast(this,"已受理，24小时内到账",1000);
        finish();
    }

    @Override
    public void showBankPage(ApiResult<BankPageModel> result) {
        // A null or empty card page opens the bind-card tip instead, and selectedBank keeps its
        // previous value.
        if(result.getData().getPage()!=null&&result.getData().getPage().size()>0){
            List<BankModel> page=result.getData().getPage();
            bankCards.addAll(page);
            // The card picked before the reload stays chosen while it is still bound.
            BankModel kept=page.get(0);
            for(BankModel card:page){
                if(selectedBank!=null&&TextUtils.equals(card.getBankId(),selectedBank.getBankId())){
                    kept=card;
                }
            }
            selectedBank=kept;
            tvBankCard.setText(selectedBank.getBankName()+" ***"+selectedBank.getBankNumber());
        }else{
            showTipDialog(1);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BANK_CARD:
                    if(data!=null){
                        Bundle extras = data.getExtras();
                        if(extras!=null){
                            // The card comes back under the "BankModel" key set by
                            // BankCardActivity. If the key is missing, selectedBank becomes null
                            // and the old label stays.
                            BankModel bank = (BankModel) extras.getSerializable("BankModel");
                            selectedBank=bank;
                            if(selectedBank!=null){
                                tvBankCard.setText(selectedBank.getBankName()+" ***"+selectedBank.getBankNumber());
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the return from AddBankActivity or
        // BankCardActivity. onActivityResult runs before onResume, so a freshly picked card is
        // already selected when showBankPage re-checks it against the current list.
        presenter.queryBankCards(1, 10, 0);
    }
}
