/*
 * Groups the independent requests of the main screen. Each one sends an api call with a
 * BaseObserver through the inherited request method and passes the reply to a HomeDataView method.
 * A failure of any call shows the server's message. No state is shared, so the calls may be fired
 * together, and their replies can arrive in any order. getVersion and getVersionDetail mirror
 * VersionPresenter for this view.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.HomeDataView;
import com.dorrivan.lws.model.HisOrderModel;
import com.dorrivan.lws.model.OrderCountModel;
import com.dorrivan.lws.model.RegisterAndRewardModel;
import com.dorrivan.lws.model.UserInfoBean;
import com.dorrivan.lws.model.VersionDetailModel;
import com.dorrivan.lws.model.VersionModel;

/**
 * Requests of the main screen: user info, order badge, the worker's running order, the socket
 * sign, the registration reward and the version check. Versions are asked for platform 1, as in
 * BasePresenter.fetchVersion.
 */
public class MainPresenter extends BasePresenter<HomeDataView> {

    public MainPresenter(HomeDataView view) {
        super(view);
    }

    /**
     * Takes no arguments; showUserInfo receives the UserInfoBean wrapped in its ApiResult.
     */
    public void getUserInfo() {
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

    /**
     * No counting happens here; the server's OrderCountModel goes to showOrderCount as received.
     */
    public void getOrderCount() {
        request(api.getOrderCount(), new BaseObserver<OrderCountModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<OrderCountModel> result) {
                view.showOrderCount(result);
            }
        });
    }

    /**
     * Requests the running order through getWorkingOrder; the reply is a single HisOrderModel, not
     * a page, and it goes to showHisOrders.
     */
    public void getHisOrder() {
        request(api.getWorkingOrder(), new BaseObserver<HisOrderModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<HisOrderModel> result) {
                view.showHisOrders(result);
            }
        });
    }

    /**
     * The sign goes to showNotice, which opens the socket with it.
     */
    public void getSocketSign() {
        // The sign is typed as a String; if the request fails, only a message is shown, and
        // showNotice is not reached.
        request(api.getWebSocketSign(), new BaseObserver<String>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<String> result) {
                view.showNotice(result);
            }
        });
    }

    /**
     * Same api call as WelfarePresenter.receiveReward; the two screens share the request but each
     * reports to its own view.
     */
    public void receiveReward() {
        request(api.getRegisterReward(), new BaseObserver<RegisterAndRewardModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<RegisterAndRewardModel> result) {
                view.showRegisterReward(result);
            }
        });
    }

    /**
     * Same request as VersionPresenter.checkVersion; type is passed unchanged, and the reply goes
     * to this view's showVersion.
     */
    public void getVersion(int type) {
        request(api.getLatestVersion(1, type), new BaseObserver<VersionModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<VersionModel> result) {
                view.showVersion(result);
            }
        });
    }

    /**
     * Independent of getVersion; if both are fired, their replies may come back in either order.
     */
    public void getVersionDetail(int type) {
        request(api.getVersionDetail(1, type), new BaseObserver<VersionDetailModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<VersionDetailModel> result) {
                view.showVersionDetail(result);
            }
        });
    }
}
