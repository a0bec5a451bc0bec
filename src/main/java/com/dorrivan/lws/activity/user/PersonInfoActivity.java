/*
 * Shows the signed-in user's profile (phone, invite code, nickname, avatar, referrer, WeChat and
 * Alipay binding) and lets the user change each of them. To change the avatar, onClickView opens a
 * picker dialog, the camera or the album returns to onActivityResult, and the chosen image is
 * cropped. The crop result asks the presenter for an upload policy, showOssPolicy receives it, and
 * uploadImage posts the cropped file to the policy host. A 200 reply reloads the avatar with a new
 * cache signature. Binding state is kept both in the wxBindState/alipayBindState fields and in the
 * "wxBind"/"alipayBind" preferences; the broadcast receiver sets it to bound, and setUploadType
 * and showMessage set it to unbound. headPath is shared by the crop and upload steps.
 */
package com.dorrivan.lws.activity.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import app.net.ApiResult;
import app.dialog.UnbindWechatDialog;
import app.dialog.LoadingDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.InviteQrDialog;
import app.presenter.PersonInfoPresenter;
import app.util.ClickThrottle;
import app.util.ToastUtil;
import app.util.PermissionUtils;
import app.util.WeChatHelper;
import app.util.CommonUtils;
import app.util.AppConstants;
import app.util.FileUtils;
import app.util.Logger;
import app.util.PhotoUtils;
import app.util.SpUtils;
import app.login.AlipayLoginHelper;
import app.ui.contract.OssPolicyView;

import com.lcw.library.imagepicker.provider.ImagePickerProvider;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.gift.InviteFriendActivity;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.ThirdCodeModel;
import com.dorrivan.lws.model.UserInfoBean;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Callback;
import okhttp3.MultipartBody;

import java.io.File;
import java.io.IOException;

/**
 * 个人资料
 */
public class PersonInfoActivity extends BaseActivity<PersonInfoPresenter> implements OssPolicyView {
    /**
     * Request codes that onActivityResult switches on; each must differ from the others, or a
     * result would be routed to the wrong step.
     */
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_GALLERY = 25;
    public static final int REQUEST_CROP = 32;
    /**
     * Read from the "user" intent extra in initViews and dereferenced there and in later
     * callbacks, so this screen must be started with that extra.
     */
    public UserInfoBean userInfo;
    /**
     * Set by launchCamera to the file the camera writes, then used for the media scan when the
     * REQUEST_CAMERA result arrives.
     */
    public String capturePath;
    public InviteQrDialog infoDialog;
    public LoadingDialog uploadDialog;
    /**
     * Filled by showOssPolicy just before uploadImage reads its fields, so an upload only starts
     * once a policy has arrived.
     */
    public OssPolicyModel ossPolicy;//OSS上传权限参数
    public RequestOptions requestOptions;
    public PhotoSelectDialog pickerDialog;
    public BroadcastReceiver bindReceiver;
    /**
     * Holds the path that cropPhoto returns on the camera or gallery result; it is read again at
     * REQUEST_CROP and by showOssPolicy.
     */
    public String headPath;//头像的本地存储路径
    /**
     * A value of 1 means bound and is compared directly against 1; any other value is handled as
     * unbound.
     */
    public int wxBindState, alipayBindState;//是否绑定 1-绑定 0-未绑定
    public UnbindWechatDialog unbindDialog; //解绑弹窗
    /**
     * Output URI given to the camera, and later the crop source for the REQUEST_CAMERA result.
     */
    public Uri photoUri;

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.tv_nick_name)
    public TextView tvNickName;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.tv_promo_code)
    public TextView tvPromoCode;
    @BindView(R.id.mine_hread)
    public ImageView ivHead;
    @BindView(R.id.iv_mag3)
    public ImageView ivMag3;
    @BindView(R.id.tv_account_wechat)
    public TextView tvWeChatState;
    @BindView(R.id.tv_account_alipay)
    public TextView tvAlipayState;
    @BindView(R.id.rey_account_wechat)
    public RelativeLayout rlyWeChat;
    @BindView(R.id.rey_recommend)
    public RelativeLayout reyRecommend;
    @BindView(R.id.tv_recommend)
    public TextView tvRecommend;

    /**
     * 绑定微信/支付宝后的广播接收器
     */
    private void registerBindReceiver() {
        // Each branch updates the field, the label and the preference together, so that the next
        // initViews, which reads only the preference, shows the same state.
        bindReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("ACTION_BIND_SUCCESS")) {
                    wxBindState = 1;
                    tvWeChatState.setText("已绑定");
                    SpUtils.putInt(PersonInfoActivity.this,"wxBind",1);
                } else if (action.equals("ACTION_BIND_ALI_SUCCESS")) {
                    alipayBindState = 1;
                    tvAlipayState.setText("已绑定");
                    SpUtils.putInt(PersonInfoActivity.this,"alipayBind",1);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_BIND_SUCCESS");
        filter.addAction("ACTION_BIND_ALI_SUCCESS");
        // Registered once per initViews and unregistered in onDestroy; the filter admits only the
        // two bind actions tested above.
        registerReceiver(bindReceiver, filter);
    }

    /**
     * 选择头像的底部弹窗
     */
    private void showPickerDialog() {
        // Built on the first avatar tap only; later taps in onClickView reuse this instance.
        pickerDialog = new PhotoSelectDialog(this);
        pickerDialog.show();
        // Both choices finish in onActivityResult, with REQUEST_CAMERA through launchCamera or
        // REQUEST_GALLERY through the album.
        pickerDialog.setCallback(new PhotoSelectDialog.PhotoCallback() {
            @Override
            public void onTakePhoto() {
                launchCamera();
            }

            @Override
            public void onAlbum() {
                PhotoUtils.openAlbum(PersonInfoActivity.this, REQUEST_GALLERY);
            }
        });
    }

    /**
     * 二维码信息弹窗
     */
    private void showInfoDialog() {
        // The nickname and avatar from userInfo are applied after show().
        infoDialog = new InviteQrDialog(this);
        infoDialog.setCanceledOnTouchOutside(true);
        infoDialog.show();
        infoDialog.setName(userInfo.getNickName());
        infoDialog.loadAvatar(userInfo.getAvatar());
    }

    /**
     * 解绑弹窗
     */
    private void showUnbindDialog(int type) {
        // Any earlier unbind dialog is closed first, so at most one is on screen.
        if (unbindDialog != null) {
            unbindDialog.dismiss();
            unbindDialog = null;
        }
        unbindDialog = new UnbindWechatDialog(this);
        unbindDialog.setCanceledOnTouchOutside(false);
        unbindDialog.show();
        // type 0 is WeChat and 1 is Alipay, matching the calls from onClickView; the same value
        // picks the title and the request below.
        String txtTitle = type == 0 ? "解除绑定后将无法使用微信登录" : "解除绑定后将无法使用支付宝登录";
        unbindDialog.setTitleText(txtTitle);
        unbindDialog.setListener(new UnbindWechatDialog.UnbindListener() {
            @Override
            public void onConfirm() {
                // Each account gets its own numeric type code and its own presenter method; with
                // any type other than 0 or 1, nothing is sent.
                ThirdCodeModel thirdCodeModel = new ThirdCodeModel();
                if (type == 0) {
                    thirdCodeModel.setType(10);
                    presenter.unbindWeChat(thirdCodeModel);
                } else if (type == 1) {
                    thirdCodeModel.setType(20);
                    presenter.unbindAlipay(thirdCodeModel);
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @OnClick({R.id.lin_back, R.id.rey_head, R.id.rey_recommend, R.id.rey_nick_name, R.id.rey_max_code, R.id.rey_account_wechat, R.id.rey_account_alipay})
    public void onClickView(View view) {
        // Rapid repeat taps are dropped before any branch runs, so a double tap can't open two
        // dialogs or two screens.
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.rey_account_alipay://绑定支付宝
                // When bound, the tap offers to unbind. Otherwise it starts the Alipay login, and
                // the label only changes once the receiver gets ACTION_BIND_ALI_SUCCESS.
                if (alipayBindState == 1) {
                    showUnbindDialog(1);
                } else {
                    AlipayLoginHelper aliLoginHelper = AlipayLoginHelper.getInstance();
                    aliLoginHelper.loginWithAlipay(PersonInfoActivity.this, 1);
                }
                break;
            case R.id.rey_account_wechat://绑定微信
                if (wxBindState == 1) {
                    showUnbindDialog(0);
                } else {
                    // Sets the shared AppConstants.toastGravity to centre before starting the
                    // WeChat login; success is reported back through ACTION_BIND_SUCCESS.
                    AppConstants.toastGravity = Gravity.CENTER;
                    WeChatHelper.login(PersonInfoActivity.this);
                }
                break;
            case R.id.rey_head://选择头像
                // The picker only opens when the permission helper returns true; otherwise this
                // tap does nothing.
                if (PermissionUtils.requestCameraAndStoragePermissions(this)) {
                    if (pickerDialog != null) {
                        pickerDialog.show();
                    } else {
                        showPickerDialog();
                    }
                }
                break;
            case R.id.rey_nick_name://设置昵称
                // The current nickname is passed as "nick_name". The edited value comes back
                // through the "nickName" preference that onResume reads.
                String nickName = tvNickName.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("nick_name", nickName);
                navigateToWithBundle(UpdateNickActivity.class, bundle);
                break;
            case R.id.rey_max_code://分享
                Intent intent = new Intent(this, InviteFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.rey_recommend://绑定推荐码
                // onResume makes this row unclickable once an inviter is stored, so this branch
                // only runs while none is set.
                navigateTo(RecommendActivity.class);
                break;
        }
    }


    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("个人资料");
        // No null check follows, and the next lines dereference userInfo at once.
        userInfo = (UserInfoBean) getIntent().getSerializableExtra("user");
        // Preferences are the only source of binding state when the screen opens.
        wxBindState = SpUtils.getInt(this, "wxBind");
        alipayBindState = SpUtils.getInt(this, "alipayBind");
        //获取账号和推荐码
        tvAccount.setText(userInfo.getPhone());
        tvPromoCode.setText(userInfo.getInviteCode());
        if (wxBindState == 1) {
            tvWeChatState.setText("已绑定");
        }
        if (alipayBindState == 1) {//绑定支付宝
            tvAlipayState.setText("已绑定");
        }
        //加载图片配置
        requestOptions = new RequestOptions().placeholder(R.mipmap.icon_default);
        // The same options and the AppConstants.lastLocationTime signature are used again after an
        // upload. The image cache is keyed on URL plus signature, so a new signature value forces
        // a fresh load of the same URL.
        requestOptions = requestOptions.transform(new RoundedCorners(20));
        //加载头像
        Glide.with(this).load(userInfo.getAvatar())
                .apply(requestOptions)
                .signature(new ObjectKey(AppConstants.lastLocationTime))
                .into(ivHead);
        // The presenter is set here and used by the unbind, policy and click paths, which can only
        // run after initViews.
        setPresenter(new PersonInfoPresenter(this));
        //长按推荐码复制
        tvPromoCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so no further handling follows the copy.
                CommonUtils.copyToClipboard(PersonInfoActivity.this, userInfo.getInviteCode());
                return true;
            }
        });
        // The receiver is registered last, after the labels have been set from preferences.
        registerBindReceiver();
    }

    @Override
    public void setUploadType(int type) {
        if (type == 0) {
            wxBindState = 0;
            tvWeChatState.setText("未绑定");
            SpUtils.putInt(this,"wxBind",0);
        } else {
            alipayBindState = 0;
            tvAlipayState.setText("未绑定");
            SpUtils.putInt(this,"alipayBind",0);
        }
        ToastUtil.showMessage(this, "解绑成功", 1000);
    }


    @Override
    public void showMessage(String tips) {
        // Any message containing "解绑成功" marks WeChat as unbound, whichever account it concerns;
        // every message is shown as a toast.
        if (tips.contains("解绑成功")) {//解绑微信
            wxBindState = 0;
            tvWeChatState.setText("未绑定");
            SpUtils.putInt(this,"wxBind",0);
        }
        ToastUtil.showMessage(this, tips, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bindReceiver is only created in registerBindReceiver, so the null check covers an
        // activity destroyed before initViews reached it.
        if (bindReceiver != null) {
            unregisterReceiver(bindReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume, so the nickname and referrer saved by UpdateNickActivity and
        // RecommendActivity appear on return.
        String nickName = SpUtils.getString(this, "nickName");
        tvNickName.setText(nickName);
        String inviter = SpUtils.getString(this, "inviter");
        // A non-empty inviter locks the row: the arrow is hidden and taps are ignored. An empty
        // one shows "未设置" and unlocks it.
        if (!TextUtils.isEmpty(inviter)) {
            tvRecommend.setText(inviter);
            ivMag3.setVisibility(View.INVISIBLE);
            reyRecommend.setClickable(false);
        } else {
            tvRecommend.setText("未设置");
            ivMag3.setVisibility(View.VISIBLE);
            reyRecommend.setClickable(true);
        }
    }

    public void launchCamera() {
        // The "Pictures" subfolder sits inside the app-specific external "Pictures" directory;
        // mkdir creates only that last level.
        File dirFile = new File(getExternalFilesDir("Pictures"), "Pictures");
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        // The name takes the current milliseconds, e.g. IMG_<millis>.png, so each capture gets its
        // own file.
        capturePath = dirFile.getAbsolutePath() + "/IMG_" + System.currentTimeMillis() + ".png";
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= 24) {
            photoUri = FileProvider.getUriForFile(this, ImagePickerProvider.getFileProviderName(this), new File(capturePath));
        } else {
            photoUri = Uri.fromFile(new File(capturePath));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    public void dismissLoading() {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    public void requestOssPolicy(String headPath) {
        // The extension falls back to "png" when none is found. The reply reaches showOssPolicy,
        // which starts the upload.
        String extension = FileUtils.getFileExtension(headPath, "png");
        presenter.getOssPolicy(10, extension);
    }

    @Override
    public void showOssPolicy(ApiResult<OssPolicyModel> ossPolicyModelApiResult) {
        // Keeps the policy for uploadImage and uploads the path left by the crop step.
        ossPolicy = ossPolicyModelApiResult.getData();
        uploadImage(headPath);
    }

    public void showLoading(String tip) {
        // One dialog is created lazily and reused; its text is updated each call, and show() is
        // skipped while it is already visible.
        if (uploadDialog == null) {
            uploadDialog = new LoadingDialog(this);
        }
        uploadDialog.setLoadingText(tip);
        if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }
    }

    public void uploadImage(String filePath) {
        showLoading("图片上传中...");
        //创建要上传的文件
        File file = new File(filePath);
        String extension = FileUtils.getFileExtension(filePath, "png");
        //创建okhttpClient对象
        okhttp3.OkHttpClient ossClient = new okhttp3.OkHttpClient();
        // The object key is dir + fileName + "." + extension; for example dir "avatar/", fileName
        // "u1" and extension "jpg" give "avatar/u1.jpg". The credential fields come from the
        // policy as they are.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", ossPolicy.getAccessId())
                .addFormDataPart("policy", ossPolicy.getPolicy())
                .addFormDataPart("callback", ossPolicy.getCallback())
                .addFormDataPart("signature", ossPolicy.getSignature())
                .addFormDataPart("key", ossPolicy.getDir() + ossPolicy.getFileName() + "." + extension)
                .addFormDataPart("success_action_status", "200")
                .addFormDataPart("file", ossPolicy.getFileName(), RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file))
                .build();
        // The form is posted to the host named in the policy, not to the app's own API.
        Request request = new Request.Builder()
                .url(ossPolicy.getHost())
                .post(requestBody)
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, which is why the success path
        // moves view work into runOnUiThread.
        ossClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                ToastUtil.showToast(PersonInfoActivity.this, "头像上传失败", 1000);
                Logger.logInfo("----uploadImage:", e.getMessage());
                dismissLoading();
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response) {
                Logger.logInfo("----uploadImage:", response.message() + "--" + response.code());
                dismissLoading();
                response.close();
                // Only status 200 counts as success, matching the success_action_status form
                // field; the status code stays readable after close().
                if (response.code() == 200) {
                    PersonInfoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //加载头像
                            AppConstants.lastLocationTime = System.currentTimeMillis();
                            Glide.with(PersonInfoActivity.this).load(userInfo.getAvatar())
                                    .apply(requestOptions)
                                    .signature(new ObjectKey(AppConstants.lastLocationTime))
                                    .into(ivHead);
                            ToastUtil.showMessage(PersonInfoActivity.this, "头像上传成功", 1000);
                        }
                    });
                } else {
                    ToastUtil.showToast(PersonInfoActivity.this, "头像上传失败", 1000);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so backing out of the camera, album or crop
        // leaves everything unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // Scans the captured file, then crops from photoUri. cropPhoto returns the path
                // the crop writes, kept in headPath for the REQUEST_CROP result.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + capturePath)));
                headPath = PhotoUtils.cropPhoto(this, photoUri, REQUEST_CROP, "head", 1, 1);
            } else if (requestCode == REQUEST_GALLERY) {
                // For the album, the picked content URI from the result Intent is the crop source.
                headPath = PhotoUtils.cropPhoto(this, data.getData(), REQUEST_CROP, "head", 1, 1);
            } else if (requestCode == REQUEST_CROP) {
                // At REQUEST_CROP, headPath already holds the crop output from the previous step;
                // it is scanned and then sent on to the upload chain.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        .setData(Uri.parse("file://" + headPath)));
                requestOssPolicy(headPath);
            }
        }
    }
}
