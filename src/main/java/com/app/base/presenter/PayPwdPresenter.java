/*
 * Sends the two trade password requests through BasePresenter.request, each with a BaseObserver
 * whose failure message goes to the view's showMessage. sendCode builds an SmsBean from the phone
 * and type, and setPayPwd posts the bean and hands the server's result to onPayPwdSet.
 */
package com.app.base.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import com.app.base.view.PayPwdView;
import com.dorrivan.lws.model.PayPwdBean;
import com.dorrivan.lws.model.SmsBean;

/**
 * Sets or resets the trade password; a reset first sends an SMS code.
 */
public class PayPwdPresenter extends BasePresenter<PayPwdView> {

    public PayPwdPresenter(PayPwdView view) {
        super(view);
    }

    public void sendCode(String phone, int type) {
        SmsBean bean = new SmsBean();
        bean.setPhone(phone);
        bean.setType(type);
        request(api.sendSms(bean), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            // A sent code reports nothing to the view; only a failed send shows a message.
            @Override
            public void onSuccess(ApiResult result) {
            }
        });
    }

    public void setPayPwd(PayPwdBean bean) {
        request(api.setTradePassword(bean), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onPayPwdSet(result);
            }
        });
    }
}
