// Stand-in for the Tencent LBS search SDK's reply base class (the web service is not reachable here).
package com.tencent.lbssearch.httpresponse;

public class BaseObject {

    public String message;
}
