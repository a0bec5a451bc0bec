/*
 * Declares a wallet screen's callbacks: wallet, bill page and recharge records as typed
 * ApiResults, plus a raw refresh reply.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.BillPageModel;
import com.dorrivan.lws.model.WalletModel;
import com.dorrivan.lws.model.WalletRechargeModel;

public interface WalletView extends BaseView {
    void showWallet(ApiResult<WalletModel> data);
    void showBillPage(ApiResult<BillPageModel> data);
    void showRechargeRecord(ApiResult<WalletRechargeModel> data);
    void onWalletRefresh(ApiResult data);
}
