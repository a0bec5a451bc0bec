/*
 * Sends a UserBean to the nickname endpoint and passes the unread result on: failure text to
 * showMessage, success to onUserUpdated.
 */
package common.app.lib.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.UserInfoView;
import com.dorrivan.lws.model.UserBean;

/**
 * 设置昵称. Success is reported through onUserUpdated.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    public UserInfoPresenter(UserInfoView view) {
        super(view);
    }

    /**
     * Only modifyNickName is called, whatever else the bean holds.
     */
    public void updateUserInfo(UserBean bean) {
        request(api.modifyNickName(bean), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onUserUpdated(result);
            }
        });
    }
}
