package com.app.base.view;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.UserInfoBean;

/**
 * View of PayPwdPresenter: the trade password screens.
 */
public interface PayPwdView extends BaseView {
    void onUserInfo(ApiResult<UserInfoBean> data);

    /**
     * The trade password was set.
     */
    void onPayPwdSet(ApiResult data);
}
