/*
 * Drives the job recruit screens through one JobRecruitView. It loads recruit lists, pages and hot
 * orders, and loads a recruit's detail by id, by code or as the current processing one. It also
 * sends actions that cancel an application, start matching, or stop receiving orders. Each method
 * sends one request and routes success to a view callback, some of them shared, such as
 * showJobRecruits for loadRecruitList and loadRecruitPage. Failures are shown as messages, except
 * that the two current recruit lookups stay silent when the server says the recruit order does not
 * exist.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.JobRecruitView;
import app.util.AppUtils;
import com.dorrivan.lws.MyApplication;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.JobRecruitDetailModel;
import com.dorrivan.lws.model.JobRecruitModel;
import com.dorrivan.lws.model.RecruitApplyStatusModel;
import com.dorrivan.lws.model.RecruitOrderMatchModel;
import com.dorrivan.lws.model.UniversalPageModel;
import com.dorrivan.lws.model.recruit.RecruitMatchingModel;

import java.util.List;

/**
 * 急招订单公共presenter
 */
public class RecruitPresenter extends BasePresenter<JobRecruitView> {

    public RecruitPresenter(JobRecruitView view) {
        super(view);
    }

    public void applyRecruitStatus(RecruitApplyStatusModel status){
        // The model is sent to cancelRecruitApply, and success calls onRecruitClosed without
        // reading the result.
        request(api.cancelRecruitApply(status), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onRecruitClosed();
            }
        });
    }
    public void loadRecruitOrders(int advertType){
        // The arguments 1, 10 and 0 are fixed ahead of advertType; only the unwrapped list reaches
        // showRecommendOrders.
        request(api.getRecruitTypeList(1,10,0,advertType), new BaseObserver<List<GeneralOrderModel>>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<List<GeneralOrderModel>> result) {
                view.showRecommendOrders(result.getData());
            }
        });
    }

    public void loadRecruitDetail(String advertId) {
        // Looks a recruit up by advertId. loadRecruitDetailByCode reaches the same
        // showRecruitDetail callback from an advertCode through getRecruitOrderPublicInfo, so the
        // view handles both results alike.
        request(api.getRecruitWorkerOrderInfo(advertId), new BaseObserver<JobRecruitDetailModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<JobRecruitDetailModel> result) {
                view.showRecruitDetail(result);
            }
        });
    }

    public void loadRecruitDetailByCode(String advertCode) {
        request(api.getRecruitOrderPublicInfo(advertCode), new BaseObserver<JobRecruitDetailModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<JobRecruitDetailModel> result) {
                view.showRecruitDetail(result);
            }
        });
    }

    public void loadRecruitMatching(){
        request(api.getRecruitWorkerInfo(), new BaseObserver<RecruitMatchingModel>(view) {
            @Override
            public void onFailure(String message) {
                //没有订单时不提示
                if (message.equals("急招订单不存在")) {
                    // The check uses an exact equals on the server text, so only this precise
                    // message is suppressed, and every other failure still reaches showMessage.
                    return;
                }
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<RecruitMatchingModel> result) {
                view.showRecruitMatching(result);
            }
        });
    }

    public void loadRecruitDetailLatest(){
        request(api.getRecruitOrderProcessing(), new BaseObserver<JobRecruitDetailModel>(view) {
            @Override
            public void onFailure(String message) {
                //没有订单时不提示
                if (message.equals("急招订单不存在")) {
                    // Same silent case as in loadRecruitMatching, matched on the identical text.
                    return;
                }
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<JobRecruitDetailModel> result) {
                // The current processing recruit goes to showRecruitDetailMore, not
                // showRecruitDetail, which keeps it apart from lookups by id or code.
                view.showRecruitDetailMore(result);
            }
        });
    }
    //加载急招热点数据
    public void loadRecruitOrderPage() {
        // The arguments 2, 1, 100, 0 differ from HomeDataPresenter.loadOrderPage only in the first
        // and third values; the page list goes to showHotOrders.
        request(api.getRecruitTypePage(2,1,100,0), new BaseObserver<UniversalPageModel<GeneralOrderModel>>(view) {
            @Override
            public void onSuccess(ApiResult<UniversalPageModel<GeneralOrderModel>> result) {
                view.showHotOrders(result.getData().getPage());
            }

            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }
        });
    }

    public void loadRecruitList(int type) {
        // Identical to HomeDataPresenter.loadJobRecruits: type comes first, then the fixed 1, 10
        // and 0.
        request(api.getRecruitOrderWorkerPageSimple(type,1,10,0), new BaseObserver<UniversalPageModel<JobRecruitModel>>(view) {
            @Override
            public void onSuccess(ApiResult<UniversalPageModel<JobRecruitModel>> result) {
                view.showJobRecruits(result.getData().getPage());
            }

            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }
        });
    }

    //按状态加载急招列表，状态40不加载
    public void loadRecruitPage(int status, int page, int type){
        // Status 40 is rejected before the network check, so no request is sent and no message is
        // shown.
        if(status == 40) return;

        //无网络，不加载
        if(!AppUtils.isNetworkAvailable(MyApplication.getContext())){
            // When offline the method returns silently, and the view gets no callback at all.
            return;
        }
        // The argument order here is page, type, 0, status, unlike getRecruitOrderWorkerPageSimple,
        // which takes type first.
        request(api.getRecruitUserOrderPage(page,type,0,status), new BaseObserver<UniversalPageModel<JobRecruitModel>>(view) {
            @Override
            public void onSuccess(ApiResult<UniversalPageModel<JobRecruitModel>> result) {
                // Shares showJobRecruits with loadRecruitList, so a paged status list and the
                // fixed first page arrive through one callback.
                view.showJobRecruits(result.getData().getPage());
            }

            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }
        });
    }


    //匹配急招订单
    public void matchRecruitOrder(RecruitOrderMatchModel model){
        // Success triggers onLoadComplete only, and the result body is not read.
        request(api.startRecruitOrderWorker(model), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onLoadComplete();
            }
        });
    }

    //停止接单
    public void stopReceivingOrders(){
        request(api.stopRecruitOrderWorker(), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                // Success shows a fixed confirmation text, and the response body is ignored.
                view.showMessage("已经停止接单");
            }
        });
    }

}
