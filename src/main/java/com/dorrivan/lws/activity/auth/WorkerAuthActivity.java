/*
 * Drives a worker certification form where the user sets a profile image and an industry entry
 * month, then submits both for review. On start the presenter loads the current review status, and
 * showAuthStatus fills the form and locks or unlocks it. The image goes through several steps: an
 * album pick or camera shot, then a crop, then a request for an upload policy, then a multipart
 * POST to the policy host. A successful upload stores the object key that the submit button sends.
 * Each step hands data to the next through the fields photoPath, cameraUri, headImagePath,
 * ossPolicy and remoteImageUrl.
 */
package com.dorrivan.lws.activity.auth;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.net.ApiResult;
import app.dialog.DatePickerDialog;
import app.dialog.LoadingDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.MessageDialog;
import app.core.common.presenter.WorkerAuthPresenter;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.Logger;
import app.util.PhotoUtils;
import app.util.SpUtils;
import app.ui.contract.WorkerAuthView;

import com.lcw.library.imagepicker.provider.ImagePickerProvider;
import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.WorkerAuthApplyModel;
import com.dorrivan.lws.model.WorkerAuthModel;
import com.dorrivan.lws.model.WorkerAuthStatusModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;

/**
 * Acts as the WorkerAuthView that the presenter calls back with status, upload-policy and submit
 * results.
 */
public class WorkerAuthActivity extends BaseActivity<WorkerAuthPresenter> implements WorkerAuthView {


    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.iv_head)
    public ImageView ivHead;

    /**
     * Set by openCamera just before the camera starts, and read when REQUEST_CAMERA returns so the
     * media scanner can index the new photo.
     */
    public String photoPath;                           //拍照文件路径
    public static final int REQUEST_PICK_IMAGE = 25;
    public static final int REQUEST_CAMERA = 32;
    public static final int REQUEST_CROP = 33;
    /**
     * Output location handed to the camera, then fed to the crop step once the shot succeeds.
     */
    public Uri cameraUri;
    /**
     * Path that PhotoUtils.cropPhoto returns when the crop starts. It is read once the crop result
     * arrives and again in showOssPolicy, so it must stay unchanged between those calls.
     */
    public String headImagePath;
    public LoadingDialog uploadDialog;
    /**
     * Filled by showOssPolicy right before uploadImage reads its host, dir, fileName and signing
     * fields.
     */
    public OssPolicyModel ossPolicy;
    /**
     * Object key of the uploaded image, not a full URL. It stays empty until an upload answers
     * 200, and the submit button refuses to send while it is empty.
     */
    public String remoteImageUrl;
    public DatePickerDialog datePickerDialog;

    public RequestOptions requestOptions;
    public PhotoSelectDialog pickDialog;

    /**
     * Builds the picker only once and reuses it, and it sets the listener again on every show.
     */
    private void showDatePicker() {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this);
        }
        datePickerDialog.show();
        datePickerDialog.setOnDateSelectListener(new DatePickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(String year, String month) {
                // The year and month strings are joined with 年 and 月, so "2020" and "05" give
                // "2020年05月". Submit parses this text back with the pattern "yyyy年MM月".
                String text = year + "年" + month + "月";
                tvStartTime.setText(text);
            }
        });
    }

    private void showImageSourceDialog() {
        // A new dialog is built on every tap, and its two callbacks lead to REQUEST_PICK_IMAGE or
        // REQUEST_CAMERA in onActivityResult.
        pickDialog = new PhotoSelectDialog(this);
        pickDialog.show();
        pickDialog.setCallback(new PhotoSelectDialog.PhotoCallback() {
            @Override
            public void onAlbum() {
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                i.setType("image/*");
                startActivityForResult(i, REQUEST_PICK_IMAGE);
            }

            @Override
            public void onTakePhoto() {
                openCamera();
            }
        });
    }

    @Override
    public void onAuthSubmitted() {
        ToastUtil.showDialog(this, "提交成功,等待审批", "关闭提示框", null);
        tvSubmit.setText("审核中");
        tvSubmit.setClickable(false);
        tvStartTime.setClickable(false);
        ivHead.setClickable(false);
    }

    @Override
    public void showAuthStatus(ApiResult<WorkerAuthStatusModel> result) {
        // A null result, or a result with no worker record, leaves the form empty and editable.
        if (result == null)
            return;
        WorkerAuthStatusModel mData = result.getData();
        WorkerAuthModel workerAuthVO = mData.getWorkerAuthVO();
        if (workerAuthVO == null)
            return;
        Glide.with(this).load(workerAuthVO.getAuthImage()).apply(requestOptions).into(ivHead);
        // The server's entry time is a millisecond count in a string, the same form that submit
        // sends, and it is shown with the same year-month pattern.
        tvStartTime.setText(CommonUtils.formatDate(Long.parseLong(workerAuthVO.getEntryTime()), "yyyy年MM月"));
        // Everything is re-enabled first, so a status other than 0 or 10, such as 20 (rejected),
        // leaves the form open for editing and resubmission.
        tvStartTime.setClickable(true);
        tvSubmit.setClickable(true);
        ivHead.setClickable(true);
        switch (mData.getReviewStatus()) {
            case 0:
                ToastUtil.showDialog(this, "审核中，请耐心等待", "关闭提示框", null);
                tvSubmit.setText("审核中");
                tvSubmit.setClickable(false);
                tvStartTime.setClickable(false);
                ivHead.setClickable(false);
                break;
            case 10://审核通过
                ToastUtil.showDialog(this, "审核已通过", "返回上一页", new MessageDialog.OnSureListener() {
                    @Override
                    public void onSure() {
                        finish();
                    }
                });
                tvSubmit.setText("审核通过");
                tvSubmit.setClickable(false);
                tvStartTime.setClickable(false);
                ivHead.setClickable(false);

                // Saves the approved flag and also hands it back to the calling activity as
                // isWorkAuth=1 with RESULT_OK.
                SpUtils.putInt(this, "isWorkAuth", 1);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("isWorkAuth", 1);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                break;
            case 20:
                String remark = workerAuthVO.getRemark();
                // Shows the reviewer's remark, or a default rejection message when the remark is
                // empty.
                ToastUtil.showDialog(this, TextUtils.isEmpty(remark) ? "审核不通过" : remark, "关闭提示框", null);
                break;
        }
    }

    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("平台认证");
        // The presenter must be set before loadAuthStatus at the end of this method, and
        // requestOptions must be built before showAuthStatus loads any image with it.
        setPresenter(new WorkerAuthPresenter(this));
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        requestOptions = new RequestOptions().placeholder(R.mipmap.img_example_abstract);
        // transform returns a new options object, so it is assigned back to keep the placeholder
        // together with the 20-pixel rounded corners.
        requestOptions = requestOptions.transform(new RoundedCorners(20));
        presenter.loadAuthStatus();
    }

    @Override
    public void showOssPolicy(ApiResult<OssPolicyModel> result) {
        // Second half of the upload chain that submitHeadImage starts. It stores the policy and
        // uploads the cropped file at headImagePath.
        ossPolicy = result.getData();
        uploadImage(headImagePath);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, shot or crop ends the chain here, and no upload is started.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photoPath)));
            // Starts the crop and keeps the path of its output until the REQUEST_CROP result comes
            // back.
            headImagePath = PhotoUtils.cropPhoto(this, cameraUri, REQUEST_CROP, "head", 3, 2);
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            Uri uri = data.getData();
            headImagePath = PhotoUtils.cropPhoto(this, uri, REQUEST_CROP, "head", 3, 2);
        } else if (requestCode == REQUEST_CROP) {
            // The crop is done, so the cropped file is sent to the media scanner, and the upload
            // begins by asking for a policy.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + headImagePath)));
            submitHeadImage(headImagePath);
        }
    }

    @OnClick({R.id.iv_head, R.id.tv_submit, R.id.lin_back, R.id.tv_start_time})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.iv_head:
                showImageSourceDialog();
                break;
            case R.id.tv_submit:
                // This checks that an upload has succeeded. The image sent is remoteImageUrl from
                // the last successful upload.
                if (TextUtils.isEmpty(remoteImageUrl)) {
                    ToastUtil.showToast(this, "请上传照片", 1500);
                    return;
                }
                if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    ToastUtil.showToast(this, "请选择入行时间", 1500);
                    return;
                }
                // Turns the displayed year and month back into epoch milliseconds, which is the
                // form the submit model carries.
                long time = CommonUtils.parseDateMillis(tvStartTime.getText().toString(), "yyyy年MM月");
                WorkerAuthApplyModel workerAuthApplyModel = new WorkerAuthApplyModel();
                workerAuthApplyModel.setEntryTime(String.valueOf(time));
                workerAuthApplyModel.setImage(remoteImageUrl);
                presenter.submitAuth(workerAuthApplyModel);
                break;
            case R.id.tv_start_time:
                showDatePicker();
                break;
        }
    }

    //调取相机拍照
    public void openCamera() {
        //生成本应用用于保存照片的文件夹
        File mFile = new File(getExternalFilesDir("Pictures"), "Pictures");
        // Creates the folder if needed, so the camera has a place to write its output.
        if (!mFile.exists())
            mFile.mkdir();

        // A millisecond timestamp makes each photo name unique, such as IMG_1700000000000.png.
        photoPath = mFile.getAbsolutePath() + "/" + "IMG_" + System.currentTimeMillis() + ".png";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//跳转到相机
        if (Build.VERSION.SDK_INT >= 24) {
            cameraUri = FileProvider.getUriForFile(this, ImagePickerProvider.getFileProviderName(this), new File(photoPath));
        } else {
            cameraUri = Uri.fromFile(new File(photoPath));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);//启动相机
    }


    public void dismissLoading() {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    public void submitHeadImage(String imagePath) {
        // Asks the presenter for an upload policy for this file's extension. The upload itself
        // runs later, in showOssPolicy, once the policy arrives.
        final String fileExtension = FileUtils.getFileExtension(imagePath, "png");
        presenter.requestOssPolicy(81, fileExtension);
    }

    public void showLoading(String info) {
        // One loading dialog is created lazily and reused. Its text is updated each time, and show
        // is called only if it is not already visible.
        if (uploadDialog == null) {
            uploadDialog = new LoadingDialog(this);
        }
        uploadDialog.setLoadingText(info);
        if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }
    }


    public void uploadImage(String imagePath) {
        // Posts the file as a multipart form to the policy host, with the signed fields the policy
        // supplies. The call runs on OkHttp's background thread, and the loading dialog is
        // dismissed on both failure and response.
        showLoading("图片上传中...");
        File zipFile = new File(imagePath);
        final String fileExtension = FileUtils.getFileExtension(imagePath, "png");
        OkHttpClient client = new OkHttpClient();
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", ossPolicy.getAccessId())
                .addFormDataPart("policy", ossPolicy.getPolicy())
                .addFormDataPart("callback", ossPolicy.getCallback())
                .addFormDataPart("signature", ossPolicy.getSignature())
                .addFormDataPart("key", ossPolicy.getDir() + ossPolicy.getFileName() + "." + fileExtension)
                .addFormDataPart("success_action_status", "200")
                .addFormDataPart("file", ossPolicy.getFileName(), RequestBody.create(MediaType.parse("multipart/form-data"), zipFile))
                .build();

        Request request = new Request.Builder()
                .url(ossPolicy.getHost())
                .post(requestBody)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ToastUtil.showToast(WorkerAuthActivity.this, "图片上传失败", 1000);
                Logger.logInfo("----uploadImage:", e.getMessage());
                dismissLoading();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Runs on OkHttp's thread. Only a 200 reply counts as success, and closing the
                // response releases its body while code() stays readable.
                Logger.logInfo("----uploadImage:", response.message() + "--" + response.code());
                response.close();
                dismissLoading();
                if (response.code() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stores the same key that was sent in the form, and previews the
                            // image by loading the host plus that key.
                            remoteImageUrl = ossPolicy.getDir() + ossPolicy.getFileName() + "." + fileExtension;
                            Glide.with(WorkerAuthActivity.this)
                                    .load(ossPolicy.getHost() + remoteImageUrl)
                                    .apply(requestOptions).into(ivHead);
                            ToastUtil.showMessage(WorkerAuthActivity.this, "图片上传成功", 1000);
                        }
                    });
                } else {
                    ToastUtil.showToast(WorkerAuthActivity.this, "图片上传失败", 1000);
                }
            }
        });
    }
}
