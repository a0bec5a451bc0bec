/*
 * Screen callbacks that presenters and BaseObserver use for loading state, messages and
 * non-success API results.
 */
package app.net;

/**
 * @Description: 所有view的父类
 */

public interface BaseView {


    void showLoading();

    void showMessage(String msg);

    void hideLoading();

    void onApiError(ApiResult aipResult);
}
