/*
 * Each method hands one API call and a BaseObserver to the inherited request. On failure, all five
 * pass the message to view.showMessage. On success, each passes the whole ApiResult to one view
 * method without reading it, so the view decides what it means. The presenter keeps no state of
 * its own.
 */
package common.app.lib.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.BankView;
import com.dorrivan.lws.model.BankBean;
import com.dorrivan.lws.model.BankModel;
import com.dorrivan.lws.model.BankPageModel;
import com.dorrivan.lws.model.DepositBean;

/**
 * Bank cards and withdrawal. The BankView names are fixed by the screens: a removed card is
 * reported through onBindSuccess, an added card and an accepted withdrawal through onBankRemoved,
 * and the withdrawal settings through showBank.
 */
public class BankPresenter extends BasePresenter<BankView> {

    public BankPresenter(BankView view) {
        super(view);
    }

    /**
     * pageNo, pageSize and sort go to the server as given, and the page comes back to
     * showBankPage.
     */
    public void queryBankCards(int pageNo, int pageSize, int sort) {
        request(api.getBankCardPage(pageNo, pageSize, sort), new BaseObserver<BankPageModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<BankPageModel> result) {
                view.showBankPage(result);
            }
        });
    }

    /**
     * Fetches the withdrawal settings, not a card chosen by the presenter, and the result is typed
     * as a BankModel.
     */
    public void queryDefaultBank() {
        request(api.getWithdrawSettings(), new BaseObserver<BankModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<BankModel> result) {
                view.showBank(result);
            }
        });
    }

    public void addBankCard(BankBean bean) {
        // Untyped observer and ApiResult: the presenter reads no data from this reply.
        request(api.addBankCard(bean), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                // Shared with deposit, so onBankRemoved cannot tell an added card from an accepted
                // withdrawal by the call alone. The view must track which request it made.
                view.onBankRemoved(result);
            }
        });
    }

    public void deleteBank(BankBean bean) {
        request(api.removeBankCard(bean), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onBindSuccess(result);
            }
        });
    }

    /**
     * Submits the withdrawal described by the DepositBean through createWithdraw.
     */
    public void deposit(DepositBean bean) {
        request(api.createWithdraw(bean), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                // Same view callback as addBankCard.
                view.onBankRemoved(result);
            }
        });
    }
}
