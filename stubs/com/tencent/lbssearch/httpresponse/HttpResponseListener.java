// Stand-in for the Tencent LBS search SDK's reply callback (the web service is not reachable here).
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {

    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String message, Throwable throwable);
}
