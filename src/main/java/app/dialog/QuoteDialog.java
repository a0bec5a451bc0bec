/*
 * Bottom-sheet dialog for entering a price quote, which is checked against a start price before it
 * is reported through QuoteCallback. The start price is fixed in the constructor. Views and
 * listeners are bound in onCreate on the first show(), so every chained setter except setCallback
 * and setPriceType touches views and must come after show(). A TextWatcher keeps the input in
 * money format while typing, and confirm validates it before onSubmit receives the raw string.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.util.ToastUtil;

import com.dorrivan.lws.R;

/**
 * 描述：报价弹窗
 */
public class QuoteDialog extends Dialog {

    public EditText quoteInput;
    public TextView confirmText;
    public TextView cancelText;
    public TextView quoteTipText;
    public TextView startPriceText;
    public TextView tipsText;
    public View startPriceRow;

    public Context context;
    /**
     * -1 means there is no start price. bindViews then hides the price label, and the minimum
     * check on confirm compares against -1, so any non-negative amount passes.
     */
    public double startPrice;
    /**
     * 0 makes the start price a minimum on confirm; any other value skips that check.
     */
    public int priceType;

    public QuoteCallback callback;

    public QuoteDialog(@NonNull Context context, double startPrice) {
        super(context, R.style.normal_dialog);
        this.context = context;
        this.startPrice = startPrice;
    }
    private void bindViews() {
        confirmText = findViewById(R.id.tv_sure);
        cancelText = findViewById(R.id.tv_cancel);
        quoteInput = findViewById(R.id.etQuote);
        startPriceRow = findViewById(R.id.lin_start_price);
        quoteTipText = findViewById(R.id.tv_quote_tip);
        startPriceText = findViewById(R.id.tv_start_price);
        tipsText = findViewById(R.id.tv_tips);
        if (startPrice != -1) {
            startPriceText.setText("¥" + CommonUtils.formatMoney(startPrice));
        } else {
            startPriceText.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        // With no callback, confirm just dismisses without validating. Otherwise, empty input
        // shows a toast and keeps the dialog open. A quote below the minimum does the same: with
        // start price 50, input "30" and priceType 0 it is rejected, while with priceType 1 "30"
        // is submitted.
        confirmText.setOnClickListener(view -> {
            if (callback != null) {
                String input = quoteInput.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.showMessage(context, "请输入金额", 1000);
                    return;
                }
                if (Double.parseDouble(input) < startPrice && priceType == 0) {
                    ToastUtil.showMessage(context, "报价不能低于起步价", 1000);
                    return;
                }
                callback.onSubmit(input);
            }
            dismiss();
        });
        cancelText.setOnClickListener(view -> {
            if (callback != null) {
                callback.onCancel();
                dismiss();
            }
        });
        quoteInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence temp, int start,
                                      int before, int count) {
                // Caps the fraction at two digits. In "12.345" the dot is at index 2 with three
                // digits after it, so the text is cut to "12.34" and the cursor moves to the end.
                // Each setText here re-enters this watcher, which then finds nothing left to
                // change.
                if (temp.toString().contains(".")) {
                    if (temp.length() - 1 - temp.toString().indexOf(".") > 2) {
                        temp = temp.toString().subSequence(0,
                                temp.toString().indexOf(".") + 3);
                        quoteInput.setText(temp);
                        quoteInput.setSelection(temp.length());
                    }
                }

                // A lone "." becomes "0.", with the cursor placed after the dot.
                if (temp.toString().trim().substring(0).equals(".")) {
                    temp = "0" + temp;
                    quoteInput.setText(temp);
                    quoteInput.setSelection(2);
                }

                // A leading zero may only be followed by a dot. "05" is reset to "0", so a whole
                // number cannot start with 0.
                if (temp.toString().startsWith("0")
                        && temp.toString().trim().length() > 1) {
                    if (!temp.toString().substring(1, 2).equals(".")) {
                        quoteInput.setText(temp.subSequence(0, 1));
                        quoteInput.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public EditText getQuoteInput() {
        return quoteInput;
    }

    /**
     * Passing false fills the input with the formatted start price and locks it, so the quote
     * equals the start price. Passing true only unlocks the input and keeps its current text.
     */
    public QuoteDialog setInputEnabled(boolean auto) {
        if (!auto) {
            quoteInput.setText(CommonUtils.formatMoney(startPrice));
        }
        quoteInput.setEnabled(auto);
        return this;
    }

    public QuoteDialog setCallback(QuoteCallback callback) {
        this.callback = callback;
        return this;
    }

    public QuoteDialog setQuoteTip(String tip) {
        quoteTipText.setText(tip);
        return this;
    }

    public QuoteDialog setPriceType(int priceType) {
        this.priceType = priceType;
        return this;
    }

    public QuoteDialog setStartPriceVisibility(int visibility) {
        startPriceRow.setVisibility(visibility);
        return this;
    }

    public QuoteDialog setTips(CharSequence tips) {
        tipsText.setText(tips);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_quote2);
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        bindViews();
        bindListeners();
    }

    public interface QuoteCallback {

        void onCancel();

        void onSubmit(String quote);
    }
}
