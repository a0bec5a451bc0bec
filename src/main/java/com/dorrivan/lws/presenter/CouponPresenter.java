/*
 * Each public method starts one request on the inherited api through request and passes a
 * BaseObserver that routes the reply back to the CouponView. Both list loaders end in the same
 * showCoupons callback, so only the caller knows which list arrived. Claiming a coupon hands the
 * whole reply to onCouponEmpty and reloads no list.
 */
package com.dorrivan.lws.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.CouponView;
import com.dorrivan.lws.model.CouponModel;
import com.dorrivan.lws.model.CouponNoModel;
import com.dorrivan.lws.model.UniversalPageModel;

/**
 * 优惠券: the coupon center, the user's own coupons and claiming one (onCouponEmpty). Each list
 * is loaded as one page of up to 100; a failed load hands showCoupons null so the view stops
 * refreshing.
 */
public class CouponPresenter extends BasePresenter<CouponView> {

    public CouponPresenter(CouponView view) {
        super(view);
    }

    public void loadPublicCoupons() {
        // Arguments 1 and 100 ask for the first page only, with the third argument fixed at 0 as
        // in loadMyCoupons.
        request(api.getCouponCenterPage(1, 100, 0), new BaseObserver<UniversalPageModel<CouponModel>>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
                // The message is shown first, then null is passed, so showCoupons must accept
                // null.
                view.showCoupons(null);
            }

            @Override
            public void onSuccess(ApiResult<UniversalPageModel<CouponModel>> result) {
                view.showCoupons(result.getData());
            }
        });
    }

    public void loadMyCoupons(int orderType, int workTypeId) {
        // orderType and workTypeId are passed through unchecked, ahead of the same paging
        // arguments as loadPublicCoupons.
        request(api.getCouponHistoryPage(orderType, workTypeId, 1, 100, 0), new BaseObserver<UniversalPageModel<CouponModel>>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
                view.showCoupons(null);
            }

            @Override
            public void onSuccess(ApiResult<UniversalPageModel<CouponModel>> result) {
                view.showCoupons(result.getData());
            }
        });
    }

    public void receiveCoupon(CouponNoModel model) {
        // Untyped observer: the reply carries no data type, and a failure only shows the message.
        request(api.receiveCoupon(model), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onCouponEmpty(result);
            }
        });
    }
}
