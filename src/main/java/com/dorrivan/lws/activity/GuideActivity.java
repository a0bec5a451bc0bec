/*
 * Shows a first-launch guide screen: a ViewPager of full-screen images with a row of indicator
 * dots, and a start button that opens MainActivity. On each initViews the current version code is
 * stored, and unless the "isFirst" preference already holds "YES" a privacy dialog that cannot be
 * dismissed is shown. Declining closes the activity. Accepting stores the flag, runs
 * SdkInitializer and then PermissionUtils.requestAllPermissions through finishGuide and goToMain.
 * Dot state lives in dots and currentIndex, which initDots must set up before selectPage can
 * change them.
 */
package com.dorrivan.lws.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.dialog.PrivacyDialog;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.PermissionUtils;
import app.util.SdkInitializer;
import app.util.SpUtils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.GuidePageAdapter;
import com.dorrivan.lws.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * One ImageView per GUIDE_IMAGES entry, filled in initViews and handed to GuidePageAdapter.
     */
    public List<View> pages;
    public GuidePageAdapter pageAdapter;
    public static final int[] GUIDE_IMAGES = new int[]{
            R.mipmap.img_guide
    };
    @BindView(R.id.lin_dot)
    public LinearLayout linDote;                //装载点点的容器
    @BindView(R.id.viewpager)
    public ViewPager viewPager;                 //ViewPager对象

    /**
     * Indicator dots taken from the children of linDote. Index i matches page i, and only the
     * selected dot is enabled.
     */
    public ImageView[] dots;
    /**
     * Index of the dot currently drawn as selected; selectPage compares against it and then
     * updates it.
     */
    public int currentIndex;                //默认显示那个点
    public PrivacyDialog dialog;

    @BindView(R.id.btn_start)
    public Button btnStart;

    /**
     * 完成
     */
    public static void finishGuide(GuideActivity act) {
        act.goToMain();
    }

    /**
     * 初始化点
     */
    private void initDots() {
        // Reuses existing children of linDote rather than creating dots, so the layout must hold
        // at least GUIDE_IMAGES.length child ImageViews or setEnabled fails on a null child.
        dots = new ImageView[GUIDE_IMAGES.length];
        for (int i = 0; i < GUIDE_IMAGES.length; i++) {
            dots[i] = (ImageView) linDote.getChildAt(i);
            dots[i].setEnabled(false);
            dots[i].setTag(i);
        }
        currentIndex = 0;
        // Page 0 starts out selected, so its dot gets the selected image and is the only enabled
        // one.
        dots[currentIndex].setImageResource(R.mipmap.page_selected);
        dots[currentIndex].setEnabled(true);
    }

    private void goToMain() {
        PermissionUtils.requestAllPermissions(this);
    }

    /**
     * 选中页面
     */
    private void selectPage(int position) {
        // Ignores out-of-range positions and the page that is already selected. With the single
        // guide image, only position 0 is in range, and it is already current, so every call
        // returns here.
        if (position < 0 || position > GUIDE_IMAGES.length - 1 || currentIndex == position) {
            return;
        }
        System.out.println("positon=" + position);
        dots[position].setImageResource(R.mipmap.page_selected);
        dots[position].setEnabled(true);
        System.out.println("currentIndex=" + currentIndex);
        // The old dot is cleared after the new one is set, then currentIndex moves, keeping
        // exactly one dot enabled.
        dots[currentIndex].setImageResource(R.mipmap.page_unselected);
        dots[currentIndex].setEnabled(false);

        currentIndex = position;

    }

    @OnClick(R.id.btn_start)
    public void onClick() {
        // Drops the click when ClickThrottle reports a repeated call, so a double tap cannot start
        // MainActivity twice.
        if (ClickThrottle.isRepeatedCall()) return;
        navigateTo(MainActivity.class);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //引入ButterKnife
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        pages = new ArrayList<View>();
        // Writes the current version code under "version" on every entry, not just the first.
        SpUtils.putInt(this, "version", AppUtils.getVersionCode(this));
        //保证只有第一次安装启动时弹出
        String isFirstRun = SpUtils.getString(this, "isFirst");
        // Any stored value other than "YES" shows the dialog, so it keeps appearing until the user
        // accepts it once.
        if (!isFirstRun.equals("YES")) {
            showFirstRunDialog();
        }

        // One LayoutParams object is shared by every page view, so each page fills the pager.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < GUIDE_IMAGES.length; i++) {
            ImageView view = new ImageView(this);
            view.setImageResource(GUIDE_IMAGES[i]);
            view.setLayoutParams(params);
            // FIT_XY stretches each image to the page bounds without keeping its aspect ratio.
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            pages.add(view);
        }

        pageAdapter = new GuidePageAdapter(pages);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    private void showFirstRunDialog() {
        dialog = new PrivacyDialog(this);
        // With both outside-touch and back cancel disabled, the only way out is one of the two
        // dialog buttons handled below.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        dialog.setCallback(new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onButtonClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_tv:
                        // Declining stores nothing, so the dialog shows again on the next launch.
                        finish();
                        break;
                    case R.id.ensure_tv:
                        // The flag is saved before SDK setup and the permission request, so the
                        // dialog is not shown on later launches even if those steps are
                        // interrupted.
                        SpUtils.putString(GuideActivity.this, "isFirst", "YES");
                        SdkInitializer.init(GuideActivity.this);
                        // Despite its name, finishGuide only calls goToMain, which requests
                        // permissions; it neither navigates nor finishes this activity.
                        finishGuide(GuideActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
    }

    @Override
    public void onPermissionsGranted(int i, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> list) {

    }
}
