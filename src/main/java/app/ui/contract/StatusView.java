/*
 * Declares three status callbacks, and each is given the raw ApiResult of its request with no
 * payload type.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;

public interface StatusView extends BaseView {
    void onStart(ApiResult data);//开工
    void onSmsCodeSent(ApiResult data);//验证码已发送
    void onPasswordReset(ApiResult resp);//密码已重置
}
