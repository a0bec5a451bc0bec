/*
 * Declares what a bank screen receives: a bank page and a single bank as typed ApiResults, plus
 * raw replies for removal and binding.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.BankModel;
import com.dorrivan.lws.model.BankPageModel;

public interface BankView extends BaseView {
    void showBankPage(ApiResult<BankPageModel> data);
    void showBank(ApiResult<BankModel> data);
    void onBankRemoved(ApiResult data);
    void onBindSuccess(ApiResult data);
}
