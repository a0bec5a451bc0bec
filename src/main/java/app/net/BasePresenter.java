/*
 * Base for presenters: holds the view and the ApiService from the shared ApiClient. It subscribes
 * each request on the io scheduler, delivers results on the Android main thread, and tracks every
 * subscription in one CompositeDisposable so detach() can cancel them all. fetchVersion shows how
 * a request pairs with a BaseObserver.
 */
package app.net;

import app.api.ApiClient;
import app.api.ApiService;

import com.dorrivan.lws.model.VersionDetailModel;

import io.reactivex.Observable;

/**
 * @Description:  所有Presenter的父类
 */

public class BasePresenter<V extends BaseView>{
    public ApiService api = ApiClient.getInstance().getApi();
    public V view;

    // 断开view引用
    public void detach() {
        view = null;
        // Once disposed, the composite is kept and not recreated, so request() on a detached
        // presenter disposes each new subscription at once.
        dispose();
    }

    public BasePresenter(V view) {
        this.view = view;
    }

    public io.reactivex.disposables.CompositeDisposable compositeDisposable;

    public void request(Observable<?> observable, final BaseObserver observer) {
        if (compositeDisposable == null) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        compositeDisposable.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    public VersionCallback callback;

    public void setCallback(VersionCallback callback) {
        this.callback = callback;
    }

    public void fetchVersion(final int type) {
        request(api.getVersionDetail(1, type), new BaseObserver<VersionDetailModel>(view) {
            @Override
            public void onFailure(String msg) {
                BasePresenter.this.view.showMessage(msg);
            }

            @Override
            public void onSuccess(ApiResult<VersionDetailModel> result) {
                // callback must be set through setCallback before a success arrives; failures skip
                // it and go to the view's showMessage.
                callback.onVersionResult(result);
            }
        });
    }


}
