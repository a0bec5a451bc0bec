/*
 * Bottom-sheet payment chooser showing the amount, three mutually exclusive pay-method checkboxes,
 * a wallet balance line and an optional discount row. selectedPayType holds the chosen code, W02,
 * A01 or M03, or null when none is usable. Each checkbox's click listener vetoes unavailable
 * methods and unchecks the others, while its checked-change listener records the code and locks
 * the box. setPayAmount should precede setWalletBalance, because the balance check and the default
 * choice compare against payAmount. Submit passes the code to the listener, refresh asks it to
 * reload, and the discount row opens CouponActivity for a result.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.util.AppConstants;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.util.WeChatHelper;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.gift.CouponActivity;
import com.dorrivan.lws.base.BaseActivity;

import java.util.ArrayList;

public class PaymentDialog extends Dialog {
    public Context context;

    public CheckBox wechatCheck,aliCheck,walletCheck;
    public TextView moneyText,submitButton,walletLabel,walletBalanceText;
    public ImageView closeButton;
    public TextView refreshText,discountContentText;

    /**
     * The order is significant: indexes 0, 1 and 2 map to W02, A01 and M03 in the checked-change
     * listener.
     */
    public ArrayList<CheckBox> payCheckBoxes;
    public View discountLayout;

    public int workTypeId,orderType;
    /**
     * Compared to decide whether the wallet can pay; both stay 0 until their setters run.
     */
    public double payAmount,walletBalance;

    // 支付方式: W02 微信, A01 支付宝, M03 钱包
    public String payTag, selectedPayType = "M03";


    public PaymentDialog(@NonNull Context context) {
        super(context, R.style.PayBottomDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_payment);

        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // Views are found here, so setters that touch views can be used only after the dialog has
        // been created, for example after show.
        initViews();
        bindListeners();
    }

    private void initViews() {
        moneyText = findViewById(R.id.tv_money_num);
        closeButton = findViewById(R.id.iv_shut);
        submitButton = findViewById(R.id.tv_submit);
        walletLabel = findViewById(R.id.tv_wallet);

        discountLayout = findViewById(R.id.rl_discount);
        walletBalanceText = findViewById(R.id.tv_wallet_balance);

        wechatCheck = findViewById(R.id.cb_wechat);
        aliCheck = findViewById(R.id.cb_ali);
        walletCheck = findViewById(R.id.cb_wallet);
        refreshText = findViewById(R.id.tv_refresh);
        discountContentText = findViewById(R.id.tv_discount_content);

        payCheckBoxes = new ArrayList<>();
        payCheckBoxes.add(wechatCheck);
        payCheckBoxes.add(aliCheck);
        payCheckBoxes.add(walletCheck);

    }
    /**
     * Holds the latest bind prompt; each veto of wechatCheck replaces it.
     */
    public  CustomAutoDialog bindDialog;
    private void bindListeners() {
        closeButton.setOnClickListener(v -> dismiss());
        submitButton.setOnClickListener(v -> {
            // With no listener set, the submit button does nothing, not even dismiss.
            if(listener != null){
               // Null means the last pick was vetoed or the wallet fell short, so submit stays
               // open and shows a toast.
               if(selectedPayType == null){
                   ToastUtil.showToast( context ,"请选择支付方式",1000);
                   return;
               }
                listener.onPaymentSelected(selectedPayType);
                dismiss();
            }
        });

        for(int i= 0 ; i< payCheckBoxes.size() ; i++){
            CheckBox checkBox = payCheckBoxes.get(i);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v.getId() == R.id.cb_wechat){
                        // A wxBind value of 0 in SpUtils unchecks the box, opens the bind prompt
                        // and leaves no method selected.
                        int wxBind = SpUtils.getInt(getContext(), "wxBind");
                        if( wxBind == 0){
                            CheckBox cb = (CheckBox) v;
                            cb.setChecked(false);
                            showBindWechatDialog();
                            selectedPayType = null;
                        }
                    }else if(v.getId() == R.id.cb_wallet){
                        // The wallet is vetoed when the balance is below the amount, for example
                        // 20.00 against 25.00.
                        if (walletBalance < payAmount){
                            CheckBox cb = (CheckBox) v;
                            cb.setChecked(false);
                            ToastUtil.showToast( context ,"余额不足,请选择其它支付方式",1200);
                            selectedPayType = null;
                        }
                    }
                    // Unchecks every other box so that at most one is checked, whether or not this
                    // click was vetoed.
                    for(CheckBox k : payCheckBoxes){
                        if(v.getId() == k.getId())
                            continue;
                        k.setChecked(false);
                    }
                }
            });

            final int position  = i;
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // position is captured per box and picks the code.
                    if(isChecked){
                        if(position == 0)
                            selectedPayType = "W02";
                        else if(position == 1)
                            selectedPayType = "A01";
                        else if(position == 2)
                            selectedPayType = "M03";
                        // A checked box cannot be tapped again to uncheck it, so the choice
                        // changes only by picking another box; unchecking restores clickability.
                        checkBox.setClickable(false);
                    }else{
                        checkBox.setClickable(true);
                    }
                }
            });
        }

        refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, then the dialog closes.
                listener.onRefresh();
                dismiss();
            }
        });

        discountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the work type and order type set earlier. The cast requires the context
                // to be a BaseActivity, and request code 255 lets that activity recognise the
                // result.
                Intent intent = new Intent(context,CouponActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("for_public",false);
                bundle.putBoolean("from_pay",true);
                bundle.putInt("work_type_id",workTypeId);
                bundle.putInt("order_type",orderType);
                intent.putExtras(bundle);
                ((BaseActivity)context).startActivityForResult(intent,255);
            }
        });

    }

    /**
     * Outside touches cannot cancel the prompt. Confirming sets AppConstants.toastGravity to
     * center before WeChatHelper.login, and cancel does nothing.
     */
    private void showBindWechatDialog(){

        bindDialog = new CustomAutoDialog(context);
        bindDialog.setCanceledOnTouchOutside(false);
        bindDialog.show();
        bindDialog.setSureText("去绑定");
        bindDialog.setCancelText("稍后");
        bindDialog.setDescText("您还没有绑定微信");
        bindDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
            @Override
            public void onSure() {
                AppConstants.toastGravity = Gravity.CENTER;
                WeChatHelper.login(context);
            }

            @Override
            public void onCancel() {

            }
        });
    }



    public void setDiscountVisible(boolean visible){
        if(visible)
            discountLayout.setVisibility(View.VISIBLE);
        else
            discountLayout.setVisibility(View.GONE);
    }

    /**
     * Unchecks every box but leaves selectedPayType as it was, so a later setWalletBalance can
     * restore that choice.
     */
    public void  setPayAmount(double amount){
        for (CheckBox cb : payCheckBoxes)
            cb.setChecked(false);
        payAmount = amount;
        moneyText.setText(CommonUtils.formatMoney(amount));
    }

    public PaymentDialog setOnPaymentSelectedListener(OnPaymentSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public void setOrderType(int orderType){
       this.orderType = orderType;
    }

    public void setDiscountContent(CharSequence text){
        discountContentText.setText(text);
    }

    public void setWorkTypeId(int workTypeId){
        this.workTypeId = workTypeId;
    }

    public void setWalletBalance(double balance){
        this.walletBalance = balance;

        // Balance 30 against amount 25 takes this branch and re-enables the wallet. Otherwise the
        // wallet is unchecked and greyed, and the selection is cleared.
        if(balance >= payAmount){
            walletCheck.setClickable(true);
            walletLabel.setTextColor(context.getResources().getColor(R.color.textColor3));
            walletBalanceText.setText( String.format("（余额：%s）",CommonUtils.formatMoney(walletBalance)));
        }else{
            walletCheck.setChecked(false);
            walletLabel.setTextColor(context.getResources().getColor( R.color.textColorGrey1));
            walletBalanceText.setText(String.format("（余额不足：%s）",CommonUtils.formatMoney(walletBalance)));
            selectedPayType = null;
        }

        // Re-checks an earlier W02 or A01. Otherwise, including the M03 default, the wallet is
        // checked only when it covers the amount, and its listener then sets M03.
        if(selectedPayType != null && selectedPayType.equals("W02")){
            wechatCheck.setChecked(true);
        }else if(selectedPayType != null && selectedPayType.equals("A01")){
            aliCheck.setChecked(true);
        }else{
            if(walletBalance >= payAmount){
                walletCheck.setChecked(true);
            }
        }
    }

    public OnPaymentSelectedListener listener;

    /**
     * onPaymentSelected receives W02, A01 or M03; onRefresh is triggered by the refresh link.
     */
    public interface OnPaymentSelectedListener{
        void onPaymentSelected(String payType);
        void onRefresh();
    }
}
