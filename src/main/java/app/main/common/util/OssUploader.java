package app.main.common.util;

import com.dorrivan.lws.model.OssPolicyModel;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Uploads a file to the OSS host that the server's upload policy names: a multipart POST with the
 * policy fields and the file.
 */
public class OssUploader {

    /**
     * @param filePath the local file
     * @param ossKey   the object key, the policy's dir + file name + extension
     * @return the call, not yet started
     */
    public static Call upload(String filePath, String ossKey, OssPolicyModel policy) {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", policy.getAccessId())
                .addFormDataPart("policy", policy.getPolicy())
                .addFormDataPart("callback", policy.getCallback())
                .addFormDataPart("signature", policy.getSignature())
                .addFormDataPart("key", ossKey)
                .addFormDataPart("success_action_status", "200")
                .addFormDataPart("file", policy.getFileName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)))
                .build();
        return new OkHttpClient().newCall(new Request.Builder().url(policy.getHost()).post(body).build());
    }
}
