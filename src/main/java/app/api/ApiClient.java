/*
 * Builds one shared Retrofit ApiService over an OkHttp client that puts IPv4 addresses first, adds
 * auth headers to each request and rewrites each response body. The response interceptor parses
 * each body as ApiResult. When code is 1 and data is a non-empty string, it replaces the whole
 * body with the RSA-decrypted text, which Retrofit's Gson converter then parses in place of the
 * envelope.
 */
package app.api;

import android.text.TextUtils;

import app.net.ApiResult;
import app.util.AppConstants;
import app.util.Base64Utils;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.RsaUtil;
import app.util.SpUtils;

import com.google.gson.Gson;
import com.dorrivan.lws.MyApplication;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.security.PublicKey;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description: Retrofit等请求相关由这个类搞定
 */

public class ApiClient {

    public static volatile ApiClient instance;
    public Retrofit retrofit;
    public ApiService apiService;

    /**
     * Double-checked lazy creation; volatile makes the constructed client visible to threads that
     * skip the lock.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Limits of 15 and 30 seconds are set on the builder. configure must run before builder.build() so
     * the DNS and interceptors are part of the built client.
     */
    public ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // configure the client
        configure(builder);
        // builder.build() here fixes the timeouts, DNS and interceptors set above into the client
        // Retrofit uses.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .addConverterFactory(GsonConverterFactory.create()) // 使用Gson来解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // 使用Rxjava
                .client(builder.build())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public ApiService getApi() {
        return apiService;
    }

    /**
     * Configure the client (add interceptors, etc)
     *
     * @param builder the OkHttpClient builder
     */

    public void configure(OkHttpClient.Builder builder) {
        // Auth headers are added first, so DecryptInterceptor, being nearer the network, sees the
        // request with those headers and is the first to see the raw response.
        builder.dns(new SystemDns());
        builder.addInterceptor(new AuthHeaderInterceptor());
        builder.addInterceptor(new DecryptInterceptor());
    }

    /**
     * RSA解密器
     */
    public class DecryptInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response response = null;
            String bodyString = null;
            MediaType contentType = null;
            try {
                response = chain.proceed(request);
                if (response == null) {
                    return chain.proceed(request);
                }

                // string() consumes the body, so the response must be rebuilt with a new body
                // before it is returned; contentType keeps the media type for that body.
                bodyString = response.body().string();
                contentType = response.body().contentType();
                // A body that does not parse, or parses to null, throws here or at getCode and is
                // passed through unchanged by the catch.
                ApiResult rst = new Gson().fromJson(bodyString, ApiResult.class);
                if (rst.getCode() == 1) {
                    // With the raw ApiResult type, Gson yields a String here only when data is a
                    // JSON string; an object or array makes this cast throw, and the catch returns
                    // the original body.
                    String data = (String) rst.getData();
                    if (!TextUtils.isEmpty(data)) {
                        //解密
                        PublicKey publicKey = RsaUtil.parsePublicKey(AppConstants.rsaPublicKeyBackup);
                        Logger.logVerbose("RSA", "需要解密的数据：" + data);
                        // 先Base64转成byte再RSA解密
                        byte[] dataByte = RsaUtil.decryptByPublicKey(Base64Utils.decode(data), publicKey);

                        // A null or empty decryption result leaves the encrypted envelope as the
                        // body.
                        if(dataByte!=null&&dataByte.length>0) {
                            bodyString = new String(dataByte);
                            Logger.logVerbose("RSA", "解密后的数据：" + bodyString);
                        }
                    }
                }

                Logger.logInfo("---onApiRetrofit", "请求参数：" + request.toString()+"|"+request.headers().toString());
                Logger.logInfo("---onApiRetrofit", "返回数据：" + bodyString);
                response = response.newBuilder().body(ResponseBody.create(contentType, bodyString)).build();
                return response;
            } catch (Exception e) {
                e.printStackTrace();
                if (bodyString != null) {
                    return response.newBuilder().body(ResponseBody.create(contentType, bodyString)).build();
                }
            }
            return chain.proceed(request);
        }
    }

    /**
     * Authorization header injector.
     */
    public class AuthHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // The token is read on every request, so a token saved after login applies to the next
            // call without rebuilding the client.
            String token = SpUtils.getString(MyApplication.getContext(), "token");
            Request request = chain.request();
            // Add the authentication header
            Request authenticatedRequest = request.newBuilder().addHeader("Authorization", token)
                    .addHeader("dev", CommonUtils.getDeviceInfo()) //手机信息
                    .build();
            return chain.proceed(authenticatedRequest);
        }

    }

}
