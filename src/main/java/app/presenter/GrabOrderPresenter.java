/*
 * Issues the order-hall requests for a NearOrderView and forwards each reply; every failure shows
 * the server's message. loadNearOrders reads the shared AppConstants.currentLocation, so that
 * location must be set before the call does anything. loadGeneralOrders unwraps the page model and
 * passes on only its page, while the other three hand on the whole ApiResult. The presenter itself
 * keeps no state.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.NearOrderView;
import app.util.AppConstants;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.NearOrderModel;
import com.dorrivan.lws.model.SkillItemModel;
import com.dorrivan.lws.model.TianyanDataVerifyModel;
import com.dorrivan.lws.model.UniversalPageModel;

import java.util.List;

/**
 * 接单: the worker's skills, the public orders around the current location, the released orders
 * for the marquee, and the real-name check after the liveness test.
 */
public class GrabOrderPresenter extends BasePresenter<NearOrderView> {

    public GrabOrderPresenter(NearOrderView view) {
        super(view);
    }

    /**
     * The skills come as a List<SkillItemModel> inside the result; showSkills decides what an
     * empty list means.
     */
    public void checkSkills() {
        request(api.getSkillList(), new BaseObserver<List<SkillItemModel>>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<List<SkillItemModel>> result) {
                view.showSkills(result);
            }
        });
    }

    /**
     * Orders within 10 km of AppConstants.currentLocation, at most 15. Without a location nothing
     * is requested.
     */
    public void loadNearOrders() {
        // The coordinates come from a static field that may still be null; the method then returns
        // silently, so the view gets neither data nor a message.
        if (AppConstants.currentLocation == null) {
            return;
        }
        // Coordinates are sent as strings via String.valueOf, so 39.9 becomes "39.9"; 15 is the
        // count limit, 10000 is the radius in metres (10 km), and the last argument is fixed at 0.
        request(api.getNearbyOrders(String.valueOf(AppConstants.currentLocation.latitude),
                String.valueOf(AppConstants.currentLocation.longitude), 15, 10000, 0),
                new BaseObserver<List<NearOrderModel>>(view) {
                    @Override
                    public void onFailure(String message) {
                        view.showMessage(message);
                    }

                    @Override
                    public void onSuccess(ApiResult<List<NearOrderModel>> result) {
                        view.showNearOrders(result);
                    }
                });
    }

    public void loadGeneralOrders() {
        // Always requests page 1 with 10 per page, so at most the first 10 released orders are
        // shown; the trailing 0 is fixed.
        request(api.getReleasedOrderPage(1, 10, 0), new BaseObserver<UniversalPageModel<GeneralOrderModel>>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<UniversalPageModel<GeneralOrderModel>> result) {
                // A success without data is dropped silently, so the view keeps what it showed;
                // whatever getPage returns is passed on as is.
                if (result.getData() != null) {
                    view.showGeneralOrders(result.getData().getPage());
                }
            }
        });
    }

    /**
     * The liveness test has passed with this passFace; the new token comes back to
     * showSearchResultMore.
     */
    public void submitRealNameAuth(String passFace) {
        // Same api call as IdentificationPresenter.verify, but only passFace is set here, and the
        // model's other fields keep their defaults.
        TianyanDataVerifyModel model = new TianyanDataVerifyModel();
        model.setPassFace(passFace);
        request(api.verifyRealName(model), new BaseObserver<String>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<String> result) {
                view.showSearchResultMore(result);
            }
        });
    }
}
