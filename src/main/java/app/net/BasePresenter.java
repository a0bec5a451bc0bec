package app.net;

import app.api.ApiClient;
import app.api.ApiService;

import com.dorrivan.lws.model.VersionDetailModel;

import f.a.b0;

/**
 * @Description:  所有Presenter的父类
 */

public class BasePresenter<V extends BaseView>{
    /**
     * Fetched when the presenter is constructed.
     */
    public ApiService api = ApiClient.getInstance().getApi();
    public V view;

    // 断开view引用
    public void detach() {
        view = null;
        dispose();
    }

    public BasePresenter(V view) {
        this.view = view;
    }

    public f.a.u0.b_2 compositeDisposable;

    /**
     * Subscriptions are collected so dispose() cancels them all. The collection is created on
     * first request.
     */
    public void request(b0<?> observable, final BaseObserver observer) {
        if (compositeDisposable == null) {
            compositeDisposable = new f.a.u0.b_2();
        }
        compositeDisposable.b(observable.subscribeOn(f.a.e1.b_2.c())
                .observeOn(f.a.s0.d.a_2.b())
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

    /**
     * The first argument is fixed at 1. The callback must be set before the response arrives,
     * because onSuccess calls it unchecked.
     */
    public void fetchVersion(final int type) {
        request(api.getVersionDetail(1, type), new BaseObserver<VersionDetailModel>(view) {
            @Override
            public void onFailure(String msg) {
                BasePresenter.this.view.showMessage(msg);
            }

            @Override
            public void onSuccess(ApiResult<VersionDetailModel> result) {
                callback.onVersionResult(result);
            }
        });
    }


}
