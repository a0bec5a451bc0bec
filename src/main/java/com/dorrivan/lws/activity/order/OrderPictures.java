package com.dorrivan.lws.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.main.common.util.OssUploader;
import app.util.AppUtils;
import app.util.FileUtils;
import app.util.ToastUtil;

import com.dorrivan.lws.model.OssPolicyModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Up to three album pictures of a complaint or rating: each is uploaded to OSS as soon as it is
 * picked (with the policy the screen's presenter fetched), then shown as a thumbnail; keys holds
 * the OSS keys of the pictures uploaded.
 */
class OrderPictures {

    static final int REQUEST_PICK = 31;
    /**
     * OSS policy type of order pictures, as the order form uses.
     */
    static final int OSS_TYPE = 30;
    static final int MAX = 3;

    final Activity activity;
    final LinearLayout container;
    final List<String> keys = new ArrayList<>();

    OrderPictures(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    void pick() {
        if (keys.size() >= MAX) {
            ToastUtil.showToast(activity, "最多上传" + MAX + "张图片", 1000);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * The local path of the picture picked, or null when the result is not a picked picture.
     */
    String pickedPath(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        return "file".equals(uri.getScheme()) ? uri.getPath() : FileUtils.getDataColumnPath(activity, uri);
    }

    static String extension(String path) {
        return FileUtils.getFileExtension(path, "png");
    }

    void upload(OssPolicyModel policy, final String path) {
        final String key = policy.getDir() + policy.getFileName() + "." + extension(path);
        OssUploader.upload(path, key, policy).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                failed();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                response.close();
                if (response.code() != 200) {
                    failed();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        keys.add(key);
                        ImageView thumb = new ImageView(activity);
                        int size = AppUtils.dpToPx(activity, 72);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                        params.rightMargin = AppUtils.dpToPx(activity, 8);
                        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        thumb.setImageURI(Uri.fromFile(new File(path)));
                        container.addView(thumb, container.getChildCount() - 1, params);
                    }
                });
            }
        });
    }

    private void failed() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(activity, "图片上传失败", 1000);
            }
        });
    }
}
