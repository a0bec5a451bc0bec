/*
 * The coupon page arrives unwrapped, while the empty case gets its own callback carrying the raw
 * ApiResult.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.CouponModel;
import com.dorrivan.lws.model.UniversalPageModel;

public interface CouponView extends BaseView {
    void showCoupons(UniversalPageModel<CouponModel> data);

    void onCouponEmpty(ApiResult data);
}
