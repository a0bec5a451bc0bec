/*
 * Sends the wallet screen's requests through the base presenter's request and routes each reply to
 * the WalletView, with showMessage taking every failure. A recharge takes two steps: recharge
 * creates the record and gives it to showRechargeRecord, and queryRecharge later asks for its
 * status by recharge number and third-party id. refresh and queryBills are separate reads of the
 * balance and of one page of bills. No state is kept between calls.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.WalletView;
import com.dorrivan.lws.model.BillPageModel;
import com.dorrivan.lws.model.RechargeModel;
import com.dorrivan.lws.model.WalletModel;
import com.dorrivan.lws.model.WalletRechargeModel;

/**
 * 钱包: balance, bills, and a recharge with its later status check (onWalletRefresh).
 */
public class WalletPresenter extends BasePresenter<WalletView> {

    public WalletPresenter(WalletView view) {
        super(view);
    }

    public void refresh() {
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

    public void queryBills(int pageNo, int pageSize) {
        // The third argument is fixed at 0 for every bill query; only the page number and size
        // come from the caller, and they are passed on unchecked.
        request(api.getBillPage(pageNo, pageSize, 0), new BaseObserver<BillPageModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<BillPageModel> result) {
                view.showBillPage(result);
            }
        });
    }

    public void recharge(RechargeModel model) {
        request(api.createRecharge(model), new BaseObserver<WalletRechargeModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<WalletRechargeModel> result) {
                view.showRechargeRecord(result);
            }
        });
    }

    /**
     * The presenter does not keep the numbers from a recharge, so the caller must supply both the
     * recharge number and the third-party id.
     */
    public void queryRecharge(String rechargeNo, String thirdId) {
        request(api.getRechargeStatus(rechargeNo, thirdId), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                // A successful status check is reported through onWalletRefresh rather than a
                // recharge-specific callback, with the raw result passed through.
                view.onWalletRefresh(result);
            }
        });
    }
}
