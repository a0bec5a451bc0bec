/*
 * Declares how a screen receives a bare page of worker info, and an error message as plain text.
 */
package app.ui.contract;

import app.net.BaseView;
import com.dorrivan.lws.model.UniversalPageModel;
import com.dorrivan.lws.model.WorkerInfoModel;

public interface WorkerInfoView extends BaseView {
    void showWorkerInfo(UniversalPageModel<WorkerInfoModel> data);

    void showError(String msg);
}
