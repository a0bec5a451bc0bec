/*
 * Shows an invite screen that draws a QR code for the user's stored invite code over a background
 * image, and offers saving that image or sharing the invite. initViews loads the background bitmap
 * and the code. When the window focus changes, onWindowFocusChanged scales the background to the
 * container, renders the QR code, and sets the combined bitmap as the container's background.
 * Saving renders the container, halves its size, writes it as a JPEG and inserts it into the
 * device gallery. When requestStoragePermissions returns false, the save is left to
 * onRequestPermissionsResult, which runs it for request code 1 after a grant.
 */
package com.dorrivan.lws.activity.gift;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.StatusBarUtils;
import app.util.AppUtils;
import app.util.RoundCornerUtil;
import app.util.ToastUtil;
import app.util.EventTracker;
import app.util.ClickThrottle;
import app.util.PermissionUtils;
import app.util.WeChatHelper;
import app.util.CommonUtils;
import app.util.AppConstants;
import app.util.FileUtils;
import app.util.SpUtils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InviteFriendActivity extends BaseActivity {


    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_promo_code)
    public TextView tvPromoCode;
    @BindView(R.id.lin_contain)
    public View linContain;
    @BindView(R.id.lin_bottom)
    public View linBottom;
    /**
     * Background with the QR code drawn in. It is rebuilt on each focus change and set as
     * linContain's background.
     */
    public Bitmap composedBitmap;
    /**
     * QR code for REGISTER_URL plus inviteCode, sized from the scaled background.
     */
    public Bitmap qrBitmap;
    /**
     * Starts as a mutable ARGB_8888 copy of the resource, then is replaced by its scaled version
     * on each focus change.
     */
    public Bitmap backgroundBitmap;
    /**
     * Read from SpUtils under the key inviteCode. It is used for the label, the QR content and the
     * copied link.
     */
    public String inviteCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friend;
    }


    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("扫码邀请");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_share);
        // The decoded resource is copied with the mutable flag set, so later steps work on an
        // ARGB_8888 bitmap that can be drawn on.
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_qr_code2).copy(Bitmap.Config.ARGB_8888, true);
        inviteCode = SpUtils.getString(this, "inviteCode");
        tvPromoCode.setText("邀请码：" + inviteCode);
    }

    @OnClick({R.id.lin_back, R.id.lin_save, R.id.lin_wechat, R.id.lin_wechat_friend, R.id.lin_link, R.id.lin_share, R.id.iv_right})
    public void onClickView(View view) {
        // This is a second guard besides the debouncing listeners in the binding: a call that
        // ClickThrottle flags as repeated is dropped before any action runs.
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.iv_right:
                // Toggles the share panel. INVISIBLE also counts as not visible, so a panel in
                // that state becomes VISIBLE.
                if (linBottom.getVisibility() != View.VISIBLE) {
                    linBottom.setVisibility(View.VISIBLE);
                } else {
                    linBottom.setVisibility(View.GONE);
                }
                break;
            case R.id.lin_save:
                // The save runs here only when requestStoragePermissions returns true; otherwise
                // it is left to onRequestPermissionsResult. The share event is tracked either way.
                if (PermissionUtils.requestStoragePermissions(this)) {
                    if (saveViewAsImage(linContain))
                        ToastUtil.showMessage(this, "保存成功", 1000);
                    else
                        ToastUtil.showMessage(this, "保存失败", 1000);
                }
                EventTracker.trackShare(this,"保存图片");
                break;
            case R.id.lin_wechat: //微信
                // The second argument selects the share target: 0 here, 1 for lin_wechat_friend
                // below.
                WeChatHelper.shareWebpage(this, 0);
                EventTracker.trackShare(this,"微信");
                break;
            case R.id.lin_wechat_friend: //微信朋友圈
                WeChatHelper.shareWebpage(this, 1);
                EventTracker.trackShare(this,"微信朋友圈");

                break;
            case R.id.lin_link:
                copyInviteLink();
                EventTracker.trackShare(this,"复制链接");

                break;
            case R.id.lin_share: //APP分享
                AppUtils.openBrowser(this, "http://m.invite.example/app/download");
                EventTracker.trackShare(this,"APP分享");

                break;
        }
    }


    private void copyInviteLink() {
        // The toast is shown before the text reaches the clipboard. The copied text is a fixed
        // message followed by REGISTER_URL and the invite code, the same target the QR code
        // encodes.
        ToastUtil.showMessage(this, "复制成功", 1000);
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText("我正在使用【劳务伞】工多多,用工多多。随时随地找工作找服务！赶紧戳我点击下载体验吧！" + AppConstants.REGISTER_URL + inviteCode + "");
    }

    @Override
    public void onRequestPermissionsResult(int permissionResultCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (permissionResultCode) {
            // Only request code 1 is handled. It repeats the lin_save path once the first
            // permission is granted and external storage is mounted.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        if (saveViewAsImage(linContain))
                            ToastUtil.showMessage(this, "保存成功", 1000);
                        else
                            ToastUtil.showMessage(this, "保存失败", 1000);
                    }
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, whether focus is gained or lost. It relies on linContain
        // having been laid out, since its width and height set the target size.
        backgroundBitmap = RoundCornerUtil.scaleBitmap(backgroundBitmap, linContain.getWidth(), linContain.getHeight());
        // The QR side is 5/12 of the scaled background's width, in integer math: a width of 1080
        // gives 1080*5/12 = 450 pixels square.
        qrBitmap = CommonUtils.createQrCode(AppConstants.REGISTER_URL + inviteCode, backgroundBitmap.getWidth() * 5 / 12, backgroundBitmap.getWidth() * 5 / 12,
                "UTF-8", "H", "1", Color.BLACK, Color.WHITE);

        qrBitmap = RoundCornerUtil.roundCorners(qrBitmap, 10, 15);
        drawQrOnBackground(linContain, backgroundBitmap, qrBitmap);
    }

    public void drawQrOnBackground(View view, Bitmap background, Bitmap qr) {
        // The QR code is drawn onto composedBitmap, which is built from the background, so the
        // result is the background with the code on top.
        composedBitmap = Bitmap.createBitmap(background);
        Canvas canvas = new Canvas(composedBitmap);

        Paint paint = new Paint();
        int bw = background.getWidth();
        int bh = background.getHeight();
        int fx = qr.getWidth();
        int fy = qr.getHeight();

        paint.setColor(Color.TRANSPARENT);
        canvas.drawRect(0, 0, background.getWidth(), background.getHeight(), paint);

        Paint paint2 = new Paint();

        // Centers the QR code horizontally and places its top at 5/6 of the vertical slack, in
        // integer math. For a 1080x1920 background and a 450-pixel code, x = 630/2 = 315 and y =
        // 1470*5/6 = 1225.
        canvas.drawBitmap(qr, Math.abs(bw - fx) / 2, Math.abs(bh - fy) * 5 / 6, paint2);
        canvas.save();
        //合成后的快照
        view.setBackground(new BitmapDrawable(getResources(), composedBitmap));
    }

    public boolean saveViewAsImage(final View view) {
        // Renders the view at its current size into a new ARGB_8888 bitmap, which includes the
        // composed background set by drawQrOnBackground.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        Matrix matrix = new Matrix();
        // Halves both sides, with filtering: a 1080x1920 render is saved as 540x960.
        matrix.postScale(0.5f, 0.5f);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Every save uses the same file name, so each one replaces the earlier file.
        return saveBitmapToGallery(bitmap, "arcode.JPEG");
    }

    // 保存bitmap到本地
    public boolean saveBitmapToGallery(Bitmap bitmap, String name) {
        // Files go under a QRCode folder in the directory FileUtils returns; the folder and its
        // parents are created when missing.
        File appDir = new File(FileUtils.getStorageDirectory(this) + "/QRCode/");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        File file = new File(appDir, name);
        // An existing file of the same name is deleted first, so the write starts from an empty
        // file.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e2) {
            e2.printStackTrace();
        }

        FileOutputStream fos = null; // 打开或生成文件的输出流
        try {
            fos = new FileOutputStream(file);
            // Quality 100 means the least JPEG compression. The stream is flushed, and the image
            // inserted into the gallery, only when compress reports success.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                fos.close();

                // 插入系统图库
                String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                // Adds the written JPEG to the gallery, titled with the current time formatted to
                // the second.
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), timeStamp, null);

            } else {
                return false;
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes the stream on every path, including the early returns.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        // Reached only after a successful compress with no exception. The broadcast asks the media
        // scanner to index the file at its path.
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        return true;
    }


}
