/*
 * Shows an invite QR code next to the user's nickname and avatar. The code's content is
 * AppConstants.REGISTER_URL followed by the "inviteCode" preference. The nickname and avatar come
 * from the "nickName" and "avatar" intent extras.
 */
package com.dorrivan.lws.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.util.CommonUtils;
import app.util.AppConstants;
import app.util.SpUtils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 二维码
 */
public class QRCodeActivity extends BaseActivity {
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    /**
     * These three views are looked up with findViewById in initViews rather than bound, so they
     * are null until then.
     */
    public TextView tvName; //用户昵称
    public CircleImageView ivQrCode; //二维码
    public ImageView ivAvatar; //头像
    public RequestOptions requestOptions;

    @OnClick({R.id.lin_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("二维码");
        Intent intent = getIntent();
        String nickName = intent.getStringExtra("nickName");
        String avatar = intent.getStringExtra("avatar");
        tvName = findViewById(R.id.tv_name);
        ivAvatar = findViewById(R.id.iv_hread);
        ivQrCode = findViewById(R.id.iv_qr_code);
        // The code is appended to the URL as is; an absent preference yields whatever SpUtils
        // returns for a missing key.
        String inviteCode = SpUtils.getString(this, "inviteCode");
        //加载图片配置
        requestOptions = new RequestOptions().placeholder(R.mipmap.icon_default);
        requestOptions = requestOptions.transform(new RoundedCorners(20));
        // Circular cropping is turned off, so the square QR image shows whole, with no corners
        // cut.
        ivQrCode.setDisableCircularTransformation(true);//不显示圆形
        //生成二维码
        Bitmap bitmap = CommonUtils
                .createQrCode(AppConstants.REGISTER_URL + inviteCode, 800, 800, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        // The bitmap is generated at 800×800 pixels, black on white, with the "H" and "1"
        // arguments passed to createQrCode as they are.
        ivQrCode.setImageBitmap(bitmap);
        //设置昵称
        tvName.setText(nickName);
        //加载头像
        Glide.with(this).load(avatar)
                .apply(requestOptions)
                .into(ivAvatar);
    }
}
