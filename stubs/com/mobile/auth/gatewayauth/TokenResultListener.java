// Stand-in for Aliyun number auth's TokenResultListener (needs a SIM and the carriers' gateways): the app only
// declares a field of this type, so the stand-in is the type alone.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
}
