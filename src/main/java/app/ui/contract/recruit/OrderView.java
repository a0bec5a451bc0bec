package app.ui.contract.recruit;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.GeneralOrderModel;

import java.util.List;

/**
 * View of CreateRecruitPresenter, the screen that publishes a recruitment.
 */
public interface OrderView extends BaseView {
    /**
     * The area is not opened for recruitment yet.
     */
    void showNotOpened();

    void onRequestSuccess(ApiResult apiResult);

    void showGeneralOrders(List<GeneralOrderModel> list);

    void showError(String msg);
}
