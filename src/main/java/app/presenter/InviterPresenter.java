/*
 * Submits a changed inviter for a RetryView: the bean goes to modifyInviter, a failure is shown as
 * a message, and a successful result is passed to onRetry.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.RetryView;
import com.dorrivan.lws.model.InviterBean;

public class InviterPresenter extends BasePresenter<RetryView> {
    public InviterPresenter(RetryView view) {
        super(view);
    }

    public void submitInviter(InviterBean bean){
        request(api.modifyInviter(bean), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onRetry(result);
            }
        });
    }
}
