/*
 * Runs the four welfare screen requests through the inherited request method and sends each reply
 * to the SignView. Loading the wallet and the sign-in record only reads, while signIn and
 * receiveReward change state on the server. All four show the server's message on failure and pass
 * the whole ApiResult on success. Nothing here reloads the sign page or the wallet after signIn.
 */
package app.core.common.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.SignView;
import com.dorrivan.lws.model.RegisterAndRewardModel;
import com.dorrivan.lws.model.SignPageModel;
import com.dorrivan.lws.model.WalletModel;

/**
 * 福利社: wallet, sign-in record, signing in (reported through onSignSuccess) and the
 * registration reward.
 */
public class WelfarePresenter extends BasePresenter<SignView> {

    public WelfarePresenter(SignView view) {
        super(view);
    }

    public void loadWallet() {
        request(api.getWalletInfo(), new BaseObserver<WalletModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<WalletModel> result) {
                view.showWallet(result);
            }
        });
    }

    /**
     * Reads the record only; calling it does not sign in.
     */
    public void loadSignPage() {
        request(api.getSignInRecord(), new BaseObserver<SignPageModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<SignPageModel> result) {
                view.showSignPage(result);
            }
        });
    }

    /**
     * Sends no arguments, so what gets recorded is up to the server; the untyped result goes
     * straight to onSignSuccess.
     */
    public void signIn() {
        request(api.signIn(), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onSignSuccess(result);
            }
        });
    }

    /**
     * Same api call as MainPresenter.receiveReward; here the reply goes to this SignView's
     * showRegisterReward.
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
}
