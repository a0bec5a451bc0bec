/*
 * Shows one urgent-recruit order on a map and in text fields. The order number comes from the
 * launching intent, and the presenter reloads the detail on every resume. showRecruitDetail stores
 * the detail, copies its order number into recruitNoModel, starts a reverse geocode for the
 * address line, places the marker and then fills the fields through bindDetails. The worker
 * buttons read recruitDetail directly, so they depend on a detail having loaded. Cancelling goes
 * through a confirm dialog that submits recruitNoModel, and onRequestSuccess then toasts and
 * closes the screen.
 */
package com.dorrivan.lws.activity.recruit;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.contract.recruit.RecruitDetailView;
import app.dialog.CustomAutoDialog;
import app.main.common.listener.GeocodeCallback;
import app.net.ApiResult;
import app.presenter.recruit.RecruitDetailPresenter;
import app.util.AppConstants;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.MarkerIcons;
import app.util.StatusBarUtils;
import app.util.ToastUtil;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.JobRecruitDetailModel;
import com.dorrivan.lws.model.recruit.RecruitNoModel;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

/**
 * 急招订单详情
 */
public class RecruitDetailsActivity extends BaseActivity<RecruitDetailPresenter> implements RecruitDetailView {

    @BindView(R.id.map_view_order)
    public TextureMapView mapView;
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_address_detail)
    public TextView tvAddressDetail;
    @BindView(R.id.tv_type_name)
    public TextView tvTypeName;
    @BindView(R.id.tv_salary)
    public TextView tvSalary;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.tv_gender)
    public TextView tvGender;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_view_workers)
    public TextView tvViewWorkers;
    @BindView(R.id.tv_list_workers)
    public TextView tvListWorkers;
    @BindView(R.id.rl_bottom_menu)
    public RelativeLayout rlBottomMenu;
    @BindView(R.id.lin_button)
    public View linButton;
    @BindView(R.id.lin_bottom)
    public View linBottom;
    @BindView(R.id.lin_salary)
    public View linSalary;

    /**
     * Created on the first cancel tap and reused for later taps.
     */
    public CustomAutoDialog cancelDialog;
    /**
     * Starts as the device location from AppConstants in initMap and is replaced by the order's
     * work coordinates once the detail loads.
     */
    public LatLng location;
    /**
     * Order number read once from the intent and sent to the presenter on every resume.
     */
    public String recruitNo;
    public TencentMap map;
    /**
     * The single work-site marker, which is removed and re-added on each detail load.
     */
    public Marker marker;
    /**
     * Null until the first successful load in showRecruitDetail.
     */
    public JobRecruitDetailModel recruitDetail;

    /**
     * Request body for the cancel call; it receives its order number in showRecruitDetail.
     */
    public RecruitNoModel recruitNoModel;
    /**
     * Starts true and is cleared the first time bindDetails auto-opens the worker list, so later
     * reloads on resume do not navigate again.
     */
    public boolean workersListOpened = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recruit_details;
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this, true , true ,-1);
        // The presenter must be set here because onResume, which runs after initViews, calls it
        // straight away.
        setPresenter(new RecruitDetailPresenter(this));
        linBack.setVisibility(View.VISIBLE);
        tvTitle.setText("急招订单");
        recruitNoModel =  new RecruitNoModel();
        // Requires the launching intent to carry a "recruitNo" extra, because getExtras() returns
        // null when the intent has no extras.
        recruitNo = getIntent().getExtras().getString("recruitNo");

        // 消费触摸事件，不传递给下方地图
        rlBottomMenu.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Same as above, for the lower panel over the map.
        linBottom.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        initMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the screen, so status, counts and buttons are refreshed after
        // another screen closes.
        presenter.loadRecruitDetail(recruitNo);
    }

    @OnClick({R.id.lin_back, R.id.tv_view_workers, R.id.tv_cancel,R.id.tv_list_workers,R.id.iv_location})
    public void onClick(View view) {
        // Drops the tap when ClickThrottle reports a repeated call. This is on top of the
        // debouncing added by the view binding.
        if(ClickThrottle.isRepeatedCall()){
            return;
        }
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.iv_location:
                // Before the first load there are no work coordinates to centre on.
                if (recruitDetail == null) {
                    return;
                }
                // Moves the camera 0.002 degrees south of the site so the marker sits above the
                // screen centre. For example, a work latitude of 30.000 centres the camera at
                // 29.998.
                LatLng latLng = new LatLng(Double.parseDouble(recruitDetail.getWorkLat()) - 0.002, Double.parseDouble(recruitDetail.getWorkLon()));
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                break;
            case R.id.tv_view_workers:
                Bundle bundle = new Bundle();
                // This screen takes the order number under "recruitNo", while the worker list
                // below takes it under "recruit_order_no"; each key must match what its target
                // reads.
                bundle.putInt("recruit_work_type_id", recruitDetail.getTypeId());
                bundle.putString("recruitNo", recruitDetail.getRecruitNo());
                bundle.putInt("match_type", recruitDetail.getMatchType());
                navigateToWithBundle(ApplicantActivity.class,bundle);
                break;
            case R.id.tv_cancel:
                showCancelDialog();
                break;
            case R.id.tv_list_workers:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("recruit_work_type_id", recruitDetail.getTypeId());
                bundle1.putString("recruit_order_no", recruitDetail.getRecruitNo());
                navigateToWithBundle(RecruitWorkerListActivity.class, bundle1);
                break;
            default:
                break;
        }
    }

    private void initMap() {
        map = mapView.getMap();
        map.setMyLocationEnabled(true);
        // The zoom is set first, so the later centre moves, here and in showLocationMarker, keep
        // level 16.
        map.moveCamera(CameraUpdateFactory.zoomTo(16));
        location = AppConstants.currentLocation;
        // If there is no known device location, the camera stays where the map starts until the
        // order's site is loaded.
        if (location != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(location));
        }
    }

    private void showCancelDialog() {
        // On later taps the same dialog is shown again, with the texts and listener it already
        // has.
        if (cancelDialog == null) {
            cancelDialog = new CustomAutoDialog(this);
            cancelDialog.setCanceledOnTouchOutside(false);
            cancelDialog.show();
            cancelDialog.setSureText("确定");
            cancelDialog.setCancelText("取消");
            cancelDialog.setDescText("确定取消该订单吗?");
            cancelDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
                @Override
                public void onSure() {
                    // recruitNoModel only gets its order number in showRecruitDetail. Confirming
                    // before that sends nothing.
                    if (recruitDetail != null) {
                        presenter.submitRecruitNo(recruitNoModel);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            cancelDialog.show();
        }
    }

    /**
     * 展示地址标记 已经标记的就更新位置
     */
    private void showLocationMarker(String address, LatLng position) {
        // Uses a centre anchor (0.5, 0.5), so the icon's middle sits on the coordinate.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(MarkerIcons.createMarkerBitmap(RecruitDetailsActivity.this));
        MarkerOptions options = new MarkerOptions();
        options.icon(icon);
        options.anchor(0.5f, 0.5f);
        options.position(position);
        // Removing the old marker keeps a single marker when the detail reloads on each resume.
        if (marker != null) {
            marker.remove();
        }
        marker = map.addMarker(options);
        // A z-index of 2 draws the marker above overlays with a lower z-index, and clicks on it
        // are turned off.
        marker.setZIndex(2.0f);
        marker.setClickable(false);
        // Centres on recruitDetail rather than on position, so this must run after
        // showRecruitDetail has set recruitDetail.
        LatLng latLng = new LatLng(Double.parseDouble(recruitDetail.getWorkLat()) - 0.002, Double.parseDouble(recruitDetail.getWorkLon()));
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public void onRequestSuccess(ApiResult result) {
        // Shows the success toast for 1000 ms and then closes this screen.
        ToastUtil.showMessage(this,"取消成功",1000);
        finish();
    }

    @Override
    public void showRecruitDetail(ApiResult<JobRecruitDetailModel> result) {
        if (result != null) {
            recruitDetail = result.getData();
            // Coordinates arrive as strings; Double.parseDouble throws NumberFormatException if
            // they are not numeric.
            location = new LatLng(Double.parseDouble(recruitDetail.getWorkLat()), Double.parseDouble(recruitDetail.getWorkLon()));
            recruitNoModel.setRecruitNo(recruitDetail.getRecruitNo());
            // The geocode fills tvAddress later through addressCallback, while the marker and
            // fields are set right away.
            MarkerIcons.searchAddress(this, location, addressCallback);
            showLocationMarker("", location);
            bindDetails(recruitDetail.getRecruitStatus());
        }
    }

    public GeocodeCallback addressCallback = new GeocodeCallback() {
        @Override
        public void onAddressResolved(String address, String name, LatLng location, String distance) {
            // Only the resolved address is used. On error the callback does nothing, so tvAddress
            // keeps its current text.
            tvAddress.setText(address);
        }

        @Override
        public void onError(int code, String message, Object arg) {

        }
    };

    private void bindDetails(int statusId) {
        // Statuses 10, 20 and 30 show the matching tip, and 40 hides the button row. Any other
        // code leaves the tip and buttons unchanged, and nothing here makes the button row visible
        // again.
        switch (statusId) {
            case 10:
            case 20:
            case 30:
                tvTips.setText("正在匹配中...");
                break;
            case 40:
                linButton.setVisibility(View.GONE);
                tvTips.setText("订单已取消");
                break;
        }

        tvAddressDetail.setText(recruitDetail.getWorkAddr());
        tvTypeName.setText(recruitDetail.getTypeName());
        // A salary of zero or less hides the whole salary row.
        if (recruitDetail.getDetailSalary() > 0) {
            // The non-breaking space (&#160;) keeps the red amount and the unit together. For
            // example, 25 gives "25 元/小时".
            Spanned spanned = Html.fromHtml("<font color='#F93F39'>" + CommonUtils.formatNumber(recruitDetail.getDetailSalary()) + "&#160;</font>元/小时");
            tvSalary.setText(spanned);
            linSalary.setVisibility(View.VISIBLE);
        } else {
            linSalary.setVisibility(View.GONE);
        }
        tvNum.setText(String.valueOf(recruitDetail.getRecruitNum()));
        int detailAgeLow = recruitDetail.getDetailAgeLow();
        int detailAgeHigh = recruitDetail.getDetailAgeHigh();
        String age;
        // A zero bound means no limit. For example, low 18 and high 0 gives "不小于18岁", and low 18
        // and high 45 gives "18~45岁".
        if (detailAgeLow == 0 && detailAgeHigh == 0) {
            age = "不限";
        } else if (detailAgeLow == 0 && detailAgeHigh != 0) {
            age = "不大于" + detailAgeHigh + "岁";
        } else if (detailAgeLow != 0 && detailAgeHigh == 0) {
            age = "不小于" + detailAgeLow + "岁";
        } else {
            age = detailAgeLow + "~" + detailAgeHigh + "岁";
        }
        tvAge.setText(age);
        String startTime;
        String endTime;
        // The times arrive as strings. Values of 1000 or less show "不限", so "0" shows "不限".
        // Long.parseLong throws NumberFormatException on text that is not a number.
        if (Long.parseLong(recruitDetail.getStartTime()) > 1000) {
            startTime = CommonUtils.formatDateTime(Long.parseLong(recruitDetail.getStartTime()));
        } else {
            startTime = "不限";
        }
        if (Long.parseLong(recruitDetail.getEndTime()) > 1000) {
            endTime = CommonUtils.formatDateTime(Long.parseLong(recruitDetail.getEndTime()));
        } else {
            endTime = "不限";
        }
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

        String gender;
        // Code 2 means any gender and 0 means female; every other value shows male.
        if (recruitDetail.getDetailGender() == 2) {
            gender = "不限";
        } else if (recruitDetail.getDetailGender() == 0) {
            gender = "女";
        } else {
            gender = "男";
        }
        tvGender.setText(gender);
        // Shown when anyone has applied or enrolled, but the count in the label is enrolments
        // only. For example, 3 applicants and 0 enrolled show "查看匹配（0人）". Nothing here hides the
        // button again.
        if (recruitDetail.getRecruitApply() > 0 || recruitDetail.getRecruitEnroll() > 0) {
            tvViewWorkers.setVisibility(View.VISIBLE);
            tvViewWorkers.setText("查看匹配（" + recruitDetail.getRecruitEnroll() + "人）");
        }
        // The worker list opens on its own only on the first load that has no enrolments and match
        // type 10. Match type 0 hides the list button, and other types leave it as it is.
        if(workersListOpened && recruitDetail.getRecruitEnroll() == 0 && recruitDetail.getMatchType() == 10){
            workersListOpened = false;
            tvListWorkers.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putInt("recruit_work_type_id", recruitDetail.getTypeId());
            bundle.putString("recruit_order_no", recruitDetail.getRecruitNo());
            navigateToWithBundle(RecruitWorkerListActivity.class, bundle);
        }else if(recruitDetail.getMatchType() == 0){
            tvListWorkers.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before super.onDestroy runs.
        mapView.onDestroy();
        super.onDestroy();
    }
}
