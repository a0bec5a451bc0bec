/*
 * Handles the end of each API call on the subscriber side: it shows the view's loading state on
 * subscribe, hides it on each result or error, and routes outcomes to the subclass. An envelope
 * with code 1 goes to onSuccess. For any other code the envelope is first given to
 * view.onApiError, and then its message goes to onFailure. Transport and parse errors map to codes
 * 1004 to 1008 in handleCode, which drops some of them outside debug mode.
 */
package app.net;

import app.util.AppConstants;
import app.util.Logger;

import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * @Description:  网络请求最终处理类
 */

public abstract class BaseObserver<T> extends io.reactivex.observers.DisposableObserver<ApiResult<T>> {

    private app.net.BaseView view;
    /**
     * When false, onStart does not show loading, but hideLoading is still called on a result or
     * error.
     */
    public boolean notifyEnabled;

    public BaseObserver(app.net.BaseView view) {
        this.view = view;
        notifyEnabled = true;
    }

    public BaseObserver(app.net.BaseView view, boolean notifyEnabled) {
        this.view = view;
        this.notifyEnabled = notifyEnabled;
    }

    public abstract void onSuccess(ApiResult<T> result);

    public abstract void onFailure(String msg);

    // 订阅开始时显示加载
    @Override
    public void onStart() {
        if (view != null && notifyEnabled) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(ApiResult<T> result) {
        if (view != null) {
            Logger.logDebug("---BaseObserver", "onNext:" + view.getClass().toString());
            view.hideLoading();
        }
        // An exception thrown by onSuccess or by the view's error handling is caught and reported
        // through onFailure with its text.
        try {
            if (result.getCode() == 1) {
                onSuccess(result);
            } else {
                if (view != null) {
                    view.onApiError(result);
                }

                // Code 1008 always reaches onFailure, so non-success codes show the server's msg
                // even outside debug mode.
                handleCode(1008, result.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(e.toString());
        }

    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            Logger.logDebug("---BaseObserver", "onError:" + view.getClass().toString());
            view.hideLoading();
        }

        // Only connection errors (1006) and parse errors (1008) reach onFailure in every mode;
        // HTTP errors, timeouts and unknown errors reach it only when AppConstants.debugMode is
        // set.
        if (e instanceof HttpException) {     //   HTTP错误
            handleCode(1007, "");
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {   //   连接错误
            handleCode(1006, "");
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            handleCode(1005, "");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            handleCode(1008, "解析错误");
            e.printStackTrace();
        } else {                            //  未知错误
            if (e != null) {
                if(AppConstants.debugMode) {
                    handleCode(1004, e.toString());
                }else {
                    e.printStackTrace();
                }
            } else {
                if(AppConstants.debugMode) {
                    handleCode(1004, "未知错误");
                }
            }
        }

    }

    @Override
    public void onComplete() {

    }

    private void handleCode(int code, String msg) {
        switch (code) {
            case 1004: // 未知错误
                // 显示消息
                if(AppConstants.debugMode) {
                    onFailure(msg);
                }
                break;
            case 1005: // 连接超时
                if(AppConstants.debugMode) {
                    onFailure("连接超时");
                }
                break;
            case 1006: // 连接错误
                onFailure("连接错误");
                break;
            case 1007:  // HTTP错误
                if(AppConstants.debugMode) {
                    onFailure("网络超时");
                }
                break;
            case 1008:
                onFailure(msg);
                break;
        }

    }
}
