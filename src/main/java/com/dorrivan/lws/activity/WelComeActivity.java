/*
 * Shows a splash screen with a pulsing logo and the app version, then goes to MainActivity or
 * GuideActivity based on a stored first-launch flag and version code. The static
 * MyApplication.isStarted flag lets a later entry in the same process skip the wait and go on at
 * once. Otherwise navigation is posted on handler after splashDelay, and tapping the tagline
 * cancels that post and the animations to go on immediately. onDestroy repeats the same cleanup so
 * a pending post cannot navigate after the screen is gone.
 */
package com.dorrivan.lws.activity;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils;
import app.util.SdkInitializer;
import app.util.SpUtils;

import com.dorrivan.lws.MyApplication;
import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;

public class WelComeActivity extends BaseActivity {
    public ObjectAnimator scaleYAnimator;
    public ObjectAnimator scaleXAnimator;
    public String firstLaunchFlag;
    public int savedVersion;
    public final int splashDelay = 3000;
    public Handler handler = new Handler();
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.rl_content)
    public View rlContent;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    // 启动动画
    private void startLogoAnimation() {
        // The logo shrinks to 0.8 and back on both axes over 3000 ms with a bounce interpolator.
        // Both animators are kept so they can be cancelled.
        scaleYAnimator = ObjectAnimator.ofFloat(ivLogo, View.SCALE_Y, 1f, 0.8f, 1f).setDuration(3000);
        scaleXAnimator = ObjectAnimator.ofFloat(ivLogo, View.SCALE_X, 1f, 0.8f, 1f).setDuration(3000);
        scaleYAnimator.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.bounce_interpolator));
        scaleXAnimator.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.bounce_interpolator));
        scaleYAnimator.start();
        scaleXAnimator.start();
    }

    // 取消动画
    private void cancelAnimations() {
        if (scaleYAnimator != null) {
            scaleYAnimator.cancel();
        }
        if (scaleXAnimator != null) {
            scaleXAnimator.cancel();
        }
    }
    @Override
    public void initViews() {
        tvContent.setText("一键发布，找师傅");
        ivLogo.setImageResource(R.mipmap.logo_user);
        startLogoAnimation();
        firstLaunchFlag = SpUtils.getString(this, "isFirst");
        savedVersion = SpUtils.getInt(this, "version");
        if(MyApplication.isStarted){
            // Goes to MainActivity only if the flag is "YES" and the stored version equals the
            // current one. For example, a stored 5 with the app at 6 goes to GuideActivity.
            if(firstLaunchFlag.equals("YES") && AppUtils.getVersionCode(this) == savedVersion){
                navigateTo(MainActivity.class);
            } else{
                navigateTo(GuideActivity.class);
            }
            finish();
        }else{
            // 是否更新版本应用
            if (AppUtils.getVersionCode(WelComeActivity.this) != savedVersion) {
                firstLaunchFlag = "NO";
                SpUtils.putString(this, "isFirst", firstLaunchFlag);
            }
            if (firstLaunchFlag.equals("YES")) {
                SdkInitializer.init(this);
            }
            tvVersion.setText("版本号：" + AppUtils.getVersionName(WelComeActivity.this));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (firstLaunchFlag.equals("YES")) {
                        navigateTo(MainActivity.class);
                    } else {
                        navigateTo(GuideActivity.class);
                    }
                    finish();
                }
            }, splashDelay);
            // Set after scheduling, so later launches in this process take the immediate branch.
            MyApplication.isStarted = true;
        }
    }


    @OnClick(R.id.tv_content)
    public void onClick() {
        cancelAnimations();
        // A null token removes every pending callback, so the delayed navigation cannot fire a
        // second time.
        handler.removeCallbacksAndMessages(null);
        if (firstLaunchFlag.equals("YES")) {
            navigateTo(MainActivity.class);
        } else {
            navigateTo(GuideActivity.class);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消动画
        cancelAnimations();
        // 取消延时任务
        handler.removeCallbacksAndMessages(null);
    }
}
