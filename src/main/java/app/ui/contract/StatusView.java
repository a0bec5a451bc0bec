package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;

/**
 * All three callbacks take a raw ApiResult, so any payload needs an unchecked cast.
 */
public interface StatusView extends BaseView {
    void onStart(ApiResult data);//开工
    void onFinish2(ApiResult data);//完工
    void onError(ApiResult resp);//错误
}
