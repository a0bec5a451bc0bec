/*
 * Fetches the data behind the home screen: activity banners, carousel and transaction orders, work
 * types and their sub types, hot orders and job recruits; it also submits a skill. Each method
 * sends one independent request through the inherited request helper, with a BaseObserver built on
 * the same view. On failure the message goes to showMessage. On success the result, or its
 * unwrapped data or page, goes to a matching show method. The class keeps no fields of its own, so
 * the calls need no particular order.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.HomeView;
import com.dorrivan.lws.model.ActivityBannerModel;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.JobRecruitModel;
import com.dorrivan.lws.model.SkillBean;
import com.dorrivan.lws.model.UniversalPageModel;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.model.WoCaSubItemModel;

import java.util.List;

/**
 * 首页数据
 */
public class HomeDataPresenter extends BasePresenter<HomeView> {

    public HomeDataPresenter(HomeView view) {
        super(view);
    }

    /**
     * The observer is raw, so onRefresh receives an untyped ApiResult and this method reads
     * nothing from it.
     */
    public void submitSkill(SkillBean bean){
        request(api.createSkill(bean), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onRefresh(result);
            }
        });
    }

    /**
     * 加载Banner
     */
    public void loadBanners(int activityType){
        // activityType is forwarded unchanged, and showBanners gets the whole ApiResult, so the
        // view reads the list from it.
        request(api.getActivityBanners(activityType), new BaseObserver<List<ActivityBannerModel>>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<List<ActivityBannerModel>> result) {
                view.showBanners(result);
            }
        });
    }

    public void loadGeneralOrders(){
        // The request goes to getCarouselSettings, and only the unwrapped data list reaches
        // showNearbyOrders.
        request(api.getCarouselSettings(), new BaseObserver<List<GeneralOrderModel>>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<List<GeneralOrderModel>> result) {
                view.showNearbyOrders(result.getData());
            }
        });
    }

    public void loadGeneralOrderPage(){
        // The arguments are fixed at 1, 10 and 1, so every call asks for the same slice; success
        // unwraps data and then page before calling showRecommendOrders.
        request(api.getTransactionPage(1, 10,1), new BaseObserver<UniversalPageModel<GeneralOrderModel>>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<UniversalPageModel<GeneralOrderModel>> result) {
                view.showRecommendOrders(result.getData().getPage());
            }
        });
    }

    /**
     * pathId is passed to getWorkSubTypes as given, and the full result goes to showWoCaSubItems.
     */
    public void loadWoCaSubItems(String pathId){
        request(api.getWorkSubTypes(pathId), new BaseObserver<List<WoCaSubItemModel>>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<List<WoCaSubItemModel>> result) {
                view.showWoCaSubItems(result);
            }
        });
    }

    public void loadWoCaItems(){
        // Asks for level 1 of the work types. The failure handler checks view for null before
        // showing the message, as loadWoCaItemsByType does and the other handlers in this class do
        // not.
        request(api.getWorkTypesByLevel(1), new BaseObserver<List<WoCaItemModel>>(view) {
            @Override
            public void onFailure(String message) {
                if(view != null){
                    view.showMessage(message);
                }
            }

            @Override
            public void onSuccess(ApiResult<List<WoCaItemModel>> result) {
                view.showWoCaItems(result);
            }
        });
    }

    //加载热点数据
    public void loadOrderPage() {
        // The arguments are fixed at 1, 1, 10, 0. RecruitPresenter.loadRecruitOrderPage calls the
        // same endpoint with 2, 1, 100, 0 and also ends in showHotOrders.
        request(api.getRecruitTypePage(1, 1,10,0), new BaseObserver<UniversalPageModel<GeneralOrderModel>>(view) {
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

    public void loadJobRecruits(int type) {
        // type goes first and the rest are fixed at 1, 10 and 0. RecruitPresenter.loadRecruitList
        // makes this identical call and unwraps the page the same way.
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


    public void loadWoCaItemsByType(int type){
        // Uses the ranking endpoint for the given type but reports to showWoCaItems, the same
        // callback as loadWoCaItems, so the view receives both kinds of list through one method.
        request(api.getWorkTypeRankingList(type), new BaseObserver<List<WoCaItemModel>>(view) {
            @Override
            public void onFailure(String message) {
                if(view != null){
                    view.showMessage(message);
                }

            }

            @Override
            public void onSuccess(ApiResult<List<WoCaItemModel>> result) {
                view.showWoCaItems(result);
            }
        });
    }
}
