/*
 * Loads income and user info for an IncomeView and logs the account out, each with one request
 * whose failure becomes a message. Only loadIncome is throttled, using the lastRequestTime field.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.IncomeView;
import com.dorrivan.lws.model.IncomeModel;
import com.dorrivan.lws.model.UserInfoBean;

public class IncomePresenter extends BasePresenter<IncomeView> {

    /**
     * Time in milliseconds of the last income request that was let through; starting at 0 lets the
     * first call pass.
     */
    public long lastRequestTime = 0;

    public IncomePresenter(IncomeView view) {
        super(view);
    }

    public void loadIncome() {
        long current = System.currentTimeMillis();
        // Calls within 1000 ms of the last accepted one are dropped. After one at 5000, a call at
        // 5800 returns and one at 6001 is sent. The mark moves before sending, so it holds even if
        // that request fails.
        if(current - lastRequestTime > 1000) lastRequestTime = current;
        else return;
        request(api.getBillIncome(), new BaseObserver<IncomeModel>(view) {
            @Override
            public void onSuccess(ApiResult<IncomeModel> result) {
                view.showIncome(result);
            }

            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }
        });
    }
    public void loadUserInfo(){
        request(api.getUserInfo(), new BaseObserver<UserInfoBean>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<UserInfoBean> result) {
                view.showUserInfo(result);
            }
        });
    }
    public void clearAccount(){
        request(api.logout(), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onLogout();
            }
        });
    }
}
