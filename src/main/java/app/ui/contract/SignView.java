/*
 * Declares what a sign screen receives: register reward, sign page and wallet data as typed
 * ApiResults, plus a raw reply on sign success.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.RegisterAndRewardModel;
import com.dorrivan.lws.model.SignPageModel;
import com.dorrivan.lws.model.WalletModel;

public interface SignView extends BaseView {
    void showRegisterReward(ApiResult<RegisterAndRewardModel> data);
    void showSignPage(ApiResult<SignPageModel> data);
    void showWallet(ApiResult<WalletModel> data);
    void onSignSuccess(ApiResult data);
}
