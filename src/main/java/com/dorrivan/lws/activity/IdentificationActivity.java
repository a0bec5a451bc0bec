/*
 * Runs the identity-verification screen: the user picks or photographs each side of an ID card,
 * the image is cropped, the presenter fetches an upload policy, and the file is posted as a
 * multipart form to the policy's host. The shared flag isIdCardFront is set on each card tap and
 * decides which side every later step applies to: camera mode, preview, overlay and model field.
 * croppedPath carries the image from the crop step to the upload. Results arrive in order:
 * onActivityResult for camera or album, then onActivityResult for the crop, then showOssPolicy,
 * then the upload callback. Submit validates the typed name and ID number, fills verifyModel and
 * hands it to the presenter; a token reply is returned to the caller and the screen closes.
 */
package com.dorrivan.lws.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import app.dialog.LoadingDialog;
import app.dialog.PhotoSelectDialog;
import app.presenter.IdentificationPresenter;
import app.ui.contract.UploadTokenView;
import app.util.ClickThrottle;
import app.util.FileUtils;
import app.util.Logger;
import app.util.PhotoUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;

import com.gamerole.orcameralib.CameraActivity;
import com.lcw.library.imagepicker.provider.ImagePickerProvider;
import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.BiOnlyModel;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.RealTokenModel;

import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description:实名认证
 */
public class IdentificationActivity extends BaseActivity<IdentificationPresenter> implements
    UploadTokenView{

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_id_card_num)
    public EditText etIdCardNum;
    @BindView(R.id.iv_id_card_front)
    public ImageView ivIdCardFront;
    @BindView(R.id.iv_id_card_back)
    public ImageView ivIdCardBack;
    /**
     * Overlay images on the two card slots; the upload success callback hides the one for the side
     * just uploaded.
     */
    @BindView(R.id.iv_tack_pic_front)
    public ImageView ivTackPicFront;
    @BindView(R.id.iv_tack_pic_back)
    public ImageView ivTackPicBack;

    /**
     * These request codes only need to differ from each other, because onActivityResult routes on
     * them to tell camera, album and crop results apart.
     */
    public static final int REQUEST_ALBUM = 25;
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_CROP = 32;

    /**
     * photoUri and photoPath are written by openCamera and read back when the camera result
     * arrives, so they must keep their values until then.
     */
    public Uri photoUri;
    /**
     * Set by each card tap before the picker opens, and read by openCamera and by the upload
     * success callback; it is read when the upload finishes, not captured when it starts.
     */
    public boolean isIdCardFront;
    /**
     * Path returned by PhotoUtils.cropPhoto; it is read again when the crop result arrives and
     * when the upload policy comes back.
     */
    public String croppedPath;
    public String photoPath;

    /**
     * Latest upload policy; uploadToOss and its success callback read the host, directory and file
     * name from it, so it must be set before uploadToOss runs.
     */
    public OssPolicyModel ossPolicy;

    /**
     * Collects the front and back object keys as uploads succeed, and the name and ID number at
     * submit; created in initViews.
     */
    public BiOnlyModel verifyModel;

    /**
     * Created lazily by showLoading and reused across uploads.
     */
    public LoadingDialog uploadDialog;

    /**
     * Glide options for the card previews, built once in initViews.
     */
    public RequestOptions requestOptions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_identification;
    }

    /**
     * 验证身份证号
     */
    public static boolean isValidIdCardNum(String cardstr) {
        // Accepts only an 18-character string whose first 17 characters are digits and whose last
        // character is one of the twelve entries here, a digit, x or X. For example,
        // "12345678901234567X" passes, while "1234567890123456AX" fails the digit test. A null
        // argument throws NullPointerException at length().
        String[] str = {"1","0","x","9","8","7","6","5","4","3","2","X"};
        String pattern;
        if(cardstr.length()==18){
            // Takes the first 17 characters for the digit test.
            pattern = cardstr.length()==18 ? cardstr.substring(0, 17) : "";
            if(isAllDigits(pattern)){
                // Compares the last character with each of the twelve entries; any match returns
                // true, otherwise the method returns false after the loop.
                for(int i=0; i<12; i++){
                    if(cardstr.substring(17,18).equals(str[i])){
                        return true;
                    }
                }
                return false;
            }else{
                return false;
            }
        }
        return false;
    }

    public static boolean isAllDigits(String str) {
        // Because the pattern uses * and matches() must cover the whole string, an empty string
        // returns true and "12a" returns false; a new Pattern is compiled on every call.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("实名认证");
        // The presenter must be set here, before any click handler or upload step calls it.
        setPresenter(new IdentificationPresenter(this));
        verifyModel = new BiOnlyModel();

        RequestOptions options2 = new RequestOptions().placeholder(R.mipmap.add_picture2);
        // The placeholder shows until the uploaded image loads, and the corners are rounded with a
        // 10-pixel radius.
        requestOptions = options2.transform(new RoundedCorners(10));

    }

    public PhotoSelectDialog photoPickDialog;

    /**
     * Creates a new dialog on each call. The album choice goes through PhotoUtils with
     * REQUEST_ALBUM and the camera choice through openCamera; either way the result comes back to
     * onActivityResult.
     */
    private void showPhotoPicker() {
        photoPickDialog = new PhotoSelectDialog(this);
        photoPickDialog.show();
        photoPickDialog.setCallback(new PhotoSelectDialog.PhotoCallback() {
            @Override
            public void onAlbum() {
                PhotoUtils.openAlbum(IdentificationActivity.this, REQUEST_ALBUM);
            }

            @Override
            public void onTakePhoto() {
                openCamera();
            }
        });
    }

    @Override
    public void showFileKey(ApiResult<String> result) {
    }

    @Override
    public void showFileUrl(ApiResult<String> result) {
        // Returns the presenter's string data to the caller under "verify_token" with RESULT_OK,
        // then closes.
        ToastUtil.showToast(this, "提交成功", 1000);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("verify_token", result.getData());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showRealToken(ApiResult<RealTokenModel> result) {
        // Uses the same key as showFileUrl, but the value is a RealTokenModel put as a
        // Serializable, so the caller must read it with getSerializable.
        ToastUtil.showToast(this, "提交成功", 1000);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("verify_token", result.getData());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showOssPolicy(ApiResult<OssPolicyModel> result) {
        // The policy arrives after uploadImage asks for it, and is used at once to upload the
        // current croppedPath.
        ossPolicy = result.getData();
        uploadToOss(croppedPath);
    }

    /**
     * 打开相机拍照
     */
    public void openCamera() {
        // Writes into a Pictures subfolder of the app's external Pictures directory; mkdir creates
        // only this last level.
        File fileDir = new File(getExternalFilesDir("Pictures"), "Pictures");
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        // The file name is made unique per millisecond, as IMG_<millis>.png.
        photoPath = fileDir.getAbsolutePath() + "/IMG_" + System.currentTimeMillis() + ".png";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(IdentificationActivity.this, ImagePickerProvider.getFileProviderName(IdentificationActivity.this), new File(photoPath));
        } else {
            photoUri = Uri.fromFile(new File(photoPath));
        }
        // The in-app camera gets both the raw path and the URI, plus a contentType chosen from
        // isIdCardFront.
        Intent photoInt = new Intent(IdentificationActivity.this, CameraActivity.class);
        photoInt.putExtra("outputFilePath", photoPath);
        photoInt.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        if(isIdCardFront){
            photoInt.putExtra("contentType", "IDCardFront");
        }else {
            photoInt.putExtra("contentType", "IDCardBack");
        }
        startActivityForResult(photoInt, REQUEST_CAMERA);
    }

    public void dismissLoading() {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    /**
     * Only requests the policy, and imagePath supplies nothing but the extension; the upload
     * itself starts in showOssPolicy using croppedPath.
     */
    public void uploadImage(String imagePath) {
        String ext = FileUtils.getFileExtension(imagePath, "png");
        // The value 80 and the extension are passed to the presenter as given.
        presenter.requestOssPolicy(80, ext);
    }

    public void showLoading(String content) {
        // Keeps one dialog: later calls change only its text, and show() is skipped while it is
        // already visible.
        if (uploadDialog == null) {
            uploadDialog = new LoadingDialog(this);
        }
        uploadDialog.setLoadingText(content);
        if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving croppedPath and the flags unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // Asks the media scanner to index the new photo, then starts a crop of it;
                // cropPhoto returns the path the crop will write, and the crop result comes back
                // as REQUEST_CROP.
                Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photoPath));
                sendBroadcast(intentBc);
                croppedPath = PhotoUtils.cropPhoto(IdentificationActivity.this, photoUri, REQUEST_CROP, "head", 7, 4);
            } else if (requestCode == REQUEST_ALBUM) {
                // Relies on data being non-null for a successful album result.
                Uri uri = data.getData();
                croppedPath = PhotoUtils.cropPhoto(IdentificationActivity.this, uri, REQUEST_CROP, "head", 7, 4);
            } else if (requestCode == REQUEST_CROP) {
                // Scans the cropped file, then starts the policy-then-upload chain with it.
                Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + croppedPath));
                sendBroadcast(intentBc);
                uploadImage(croppedPath);
            }
        }
    }

    @OnClick({R.id.iv_id_card_front, R.id.iv_id_card_back, R.id.tv_send_immediately, R.id.lin_back})
    public void onClickView(View view) {
        // Taps that ClickThrottle reports as repeated are dropped.
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_id_card_front:
                isIdCardFront = true;
                showPhotoPicker();
                break;
            case R.id.iv_id_card_back:
                isIdCardFront = false;
                showPhotoPicker();
                break;
            // Checks run in order: empty name, empty ID number, then format. The first failure
            // shows a toast and returns before anything is sent.
            case R.id.tv_send_immediately:
                if(TextUtils.isEmpty(etName.getText().toString().trim())){
                    ToastUtil.showToast(this, "请输入姓名", 1000);
                    return;
                }
                String idCardNumStr = etIdCardNum.getText().toString().trim();
                if(TextUtils.isEmpty(idCardNumStr)){
                    ToastUtil.showToast(this, "请输入身份证号", 1000);
                    return;
                }
                if(!isValidIdCardNum(idCardNumStr)){
                    ToastUtil.showToast(this, "输入的身份证号有误!", 1000);
                    return;
                }
                // Name and ID number are read again and trimmed; the card image keys were put on
                // the model earlier by the upload callbacks.
                verifyModel.setName(etName.getText().toString().trim());
                verifyModel.setIdCardNum(etIdCardNum.getText().toString().trim());
                presenter.submitIdentity(verifyModel);
                break;
            case R.id.lin_back:
                finish();
                break;
        }
    }

    public void uploadToOss(final String imagePath) {
        // Requires ossPolicy to be set, which showOssPolicy does just before calling this.
        showLoading("图片上传中...");
        File file = new File(imagePath);
        final String ext = FileUtils.getFileExtension(imagePath, "png");
        OkHttpClient okHttpClient = new OkHttpClient();
        // Form fields come from the policy. The object key is dir + fileName + "." + ext; for
        // example, dir "a/", fileName "b" and a .jpg file give "a/b.jpg". success_action_status
        // "200" asks the server to reply 200 on success. The file part's filename is fileName
        // without the extension.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("OSSAccessKeyId", ossPolicy.getAccessId())
            .addFormDataPart("policy", ossPolicy.getPolicy())
            .addFormDataPart("callback", ossPolicy.getCallback())
            .addFormDataPart("signature", ossPolicy.getSignature())
            .addFormDataPart("key", ossPolicy.getDir() + ossPolicy.getFileName() + "." + ext)
            .addFormDataPart("success_action_status", "200")
            .addFormDataPart("file", ossPolicy.getFileName(), RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file));
        MultipartBody requestBody = builder.build();
        // enqueue runs the request off the main thread, and both callbacks run on OkHttp's worker
        // thread.
        okHttpClient.newCall(new okhttp3.Request.Builder().url(ossPolicy.getHost()).post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ToastUtil.showToast(IdentificationActivity.this, "图片上传失败", 1000);
                Logger.logInfo("----uploadImage:", e.getMessage());
                dismissLoading();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                Logger.logInfo("----uploadImage:", response.message() + "--" + response.code());
                // The body is closed unread; the status code is still readable after close.
                response.close();
                dismissLoading();
                // Only status 200 counts as success; view updates are posted to the UI thread.
                if (response.code() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rebuilds the same key that was sent as "key". The preview URL is
                            // host + key, and only the key goes into verifyModel, on the side
                            // chosen by isIdCardFront.
                            String imgPath = ossPolicy.getDir() + ossPolicy.getFileName() + "." + ext;
                            Glide.with(IdentificationActivity.this).load(ossPolicy.getHost() + imgPath).apply(requestOptions).into(isIdCardFront ? ivIdCardFront : ivIdCardBack);
                            if(isIdCardFront){
                                ivTackPicFront.setVisibility(View.GONE);
                                verifyModel.setIdCardFront(imgPath);
                            }else {
                                ivTackPicBack.setVisibility(View.GONE);
                                verifyModel.setIdCardBack(imgPath);
                            }
                            ToastUtil.showMessage(IdentificationActivity.this, "图片上传成功", 1000);
                        }
                    });
                } else {
                    ToastUtil.showToast(IdentificationActivity.this, "图片上传失败", 1000);
                }
            }
        });

    }

}
