/*
 * Shows one recruitment order on a Tencent map together with its terms, and lets the user navigate
 * there, call the contact or cancel the application. initViews loads the detail through
 * RecruitPresenter, using either the "recruitNo" extra or the "recruitNoPublic" code. The
 * presenter answers in showRecruitDetail, which stores recruitDetail, places the work marker,
 * starts reverse geocoding and fills the text views. Almost every action reads the shared
 * recruitDetail field, so each does nothing, or is guarded, until that callback has run. EventBus
 * is registered in initViews and unregistered in onDestroy. Between those calls, "recruit_state"
 * messages for this order with two specific codes trigger a reload.
 */
package com.dorrivan.lws.activity.recruit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.dialog.CustomAutoDialog;
import app.main.common.listener.GeocodeCallback;
import app.presenter.RecruitPresenter;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.ClickThrottle;
import app.util.PermissionUtils;
import app.util.CommonUtils;
import app.util.MarkerIcons;
import app.util.AppConstants;
import app.ui.contract.JobRecruitView;
import app.net.ApiResult;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.JobRecruitDetailModel;
import com.dorrivan.lws.model.JobRecruitModel;
import com.dorrivan.lws.model.RecruitApplyStatusModel;
import com.dorrivan.lws.model.recruit.RecruitMatchingModel;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import org.json.JSONObject;

/**
 * 订单详情/招聘详情界面
 */
public class JobDetailsActivity extends BaseActivity<RecruitPresenter> implements JobRecruitView {
    @BindView(R.id.tv_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right)
    TextView tvRightTitle;
    @BindView(R.id.map_view_order)
    TextureMapView mapView;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_enroll)
    TextView tvEnroll;
    @BindView(R.id.tv_apply_order)
    TextView tvApplyOrder;
    @BindView(R.id.lin_salary)
    View linSalary;
    @BindView(R.id.lin_bottom)
    View linBottom;
    @BindView(R.id.rl_bottom_menu)
    RelativeLayout rlBottomMenu;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.lin_back)
    LinearLayout linBack;

    private TencentMap tencentMap;
    private CustomAutoDialog cancelDialog;
    private Dialog mapDialog;
    /**
     * Inflated once in initViews and reused as the navigation dialog's content view for the whole
     * lifetime of the activity.
     */
    private View mapDialogView;
    private Dialog callDialog;
    private Marker workMarker;
    /**
     * Work location built in showRecruitDetail. It must be set before addWorkMarker runs, because
     * the marker takes its position from it.
     */
    private LatLng workLatLng;
    private String recruitNo;
    /**
     * Non-null when the screen is opened by public code. In that case the call and cancel buttons
     * stay hidden, and state messages do not reload the detail.
     */
    private String publicRecruitNo;
    private JobRecruitDetailModel recruitDetail;

    @OnClick({R.id.lin_back, R.id.tv_right, R.id.tv_contract, R.id.tv_cancel, R.id.iv_location})
    public void onClickView(View view) {
        // Taps that ClickThrottle reports as repeated are dropped before any branch runs, so a
        // quick double tap cannot open two dialogs or two calls.
        if (ClickThrottle.isRepeatedCall()) return;
        switch (view.getId()) {
            case R.id.iv_location:
                if (recruitDetail == null) return;
                // Recenters on a point 0.002 degrees of latitude south of the work site, as
                // addWorkMarker does, so the marker shows slightly above the middle of the map.
                LatLng latLng = new LatLng(Double.parseDouble(recruitDetail.getWorkLat()) - 0.002,
                        Double.parseDouble(recruitDetail.getWorkLon()));
                tencentMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                break;
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_right:
                if (recruitDetail == null) return;
                if (mapDialog != null) {
                    mapDialog.show();
                } else {
                    showMapDialog();
                }
                break;
            case R.id.tv_contract:
                if (recruitDetail == null) return;
                // The call dialog opens only when PermissionUtils.requestPhonePermissions returns
                // true. Otherwise this tap does nothing further.
                if (PermissionUtils.requestPhonePermissions(this)) {
                    showCallDialog(recruitDetail.getPhone());
                }
                break;
            case R.id.tv_cancel:
                // No recruitDetail check is made here. The dialog's onSure checks for a loaded
                // detail before sending anything.
                showCancelDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("急招订单");
        tvRightTitle.setText("导航");
        tvRightTitle.setTextColor(getResources().getColor(R.color.white));
        tvRightTitle.setBackgroundResource(R.drawable.shape_publish);
        setPresenter(new RecruitPresenter(this));

        // getExtras() is expected to be non-null, meaning the caller always supplies a bundle. One
        // of the two keys picks the load path, and recruitNo wins when both are present.
        recruitNo = getIntent().getExtras().getString("recruitNo");
        publicRecruitNo = getIntent().getExtras().getString("recruitNoPublic");
        tencentMap = mapView.getMap();
        mapDialogView = getLayoutInflater().inflate(R.layout.dialog_map, null);

        if (recruitNo != null) {
            presenter.loadRecruitDetail(recruitNo);
        } else if (publicRecruitNo != null) {
            presenter.loadRecruitDetailByCode(publicRecruitNo);
        }

        //拦截底部控件的触摸事件，避免事件向下传递
        rlBottomMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        linBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Builds a fresh bottom sheet on every call, one fifth of the display height tall. For
     * example, a 2000 px display gives a 400 px dialog. It shows the masked number, and the call
     * row dials the unmasked number.
     */
    private void showCallDialog(final String phone) {
        callDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        callDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        callDialog.setContentView(R.layout.dialog_call_phone);
        callDialog.setCanceledOnTouchOutside(true);
        Window window = callDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = getWindowManager().getDefaultDisplay().getHeight() * 1 / 5;
        window.setAttributes(layoutParams);
        LinearLayout linCall = callDialog.findViewById(R.id.lin_call);
        TextView tvCancel = callDialog.findViewById(R.id.tv_cancel);
        TextView tvPhone = callDialog.findViewById(R.id.tv_phone);
        tvPhone.setText(CommonUtils.maskPhone(phone));
        linCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(phone);
                callDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });
        callDialog.show();
    }

    /**
     * The dialog is built only once because mapDialogView is a single inflated view. Attaching it
     * to a second dialog would fail, since a view can have only one parent.
     */
    private void showMapDialog() {
        if (mapDialog != null) {
            mapDialog.show();
            return;
        }
        mapDialog = new Dialog(this, R.style.normal_dialog);
        mapDialog.setContentView(mapDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mapDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);//设置窗口弹出动画
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes(); //获取对话框当前的参数值
        layoutParams.x = 0;
        // Setting y to the full display height together with a full-width layout places the sheet
        // at the bottom of the screen.
        layoutParams.y = getWindowManager().getDefaultDisplay().getHeight();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        mapDialog.onWindowAttributesChanged(layoutParams);
        mapDialog.setCanceledOnTouchOutside(true);
        TextView tvGaoDe = mapDialogView.findViewById(R.id.tv_gaode_map);
        TextView tvBaiDu = mapDialogView.findViewById(R.id.tv_baidu_map);
        TextView tvTencent = mapDialogView.findViewById(R.id.tv_tencent_map);
        TextView tvCancel = mapDialogView.findViewById(R.id.tv_cancel);
        tvGaoDe.setOnClickListener(v -> {
            mapDialog.dismiss();
            // The route starts from the shared AppConstants.currentLocation and ends at the work
            // coordinates. The label concatenates city id, area id and address. The "" forces
            // string joining, so city 110, area 5 and address A give "1105A" rather than the
            // numeric sum 115.
            int cityId = recruitDetail.getWorkCityId();
            int areaId = recruitDetail.getWorkAreaId();
            String addressName = recruitDetail.getWorkAddr();
            //打开高德地图
            boolean isSuccess = MarkerIcons.openGaodeMap(JobDetailsActivity.this, AppConstants.currentLocation.latitude, AppConstants.currentLocation.longitude,
                    "", Double.parseDouble(recruitDetail.getWorkLat()),
                    Double.parseDouble(recruitDetail.getWorkLon()), cityId + "" + areaId + addressName);
            // The helper returns false when it cannot launch the map app, and a toast then reports
            // that the app is missing.
            if (!isSuccess) {//如果手机没有安装高德地图，无法启动
                ToastUtil.showMessage(JobDetailsActivity.this, "当前尚未安装高德地图", 1000);
            }
        });
        tvBaiDu.setOnClickListener(v -> {
            mapDialog.dismiss();
            int cityId = recruitDetail.getWorkCityId();
            int areaId = recruitDetail.getWorkAreaId();
            String addressName = recruitDetail.getWorkAddr();
            //打开百度地图
            boolean isSuccess = MarkerIcons.openBaiduMap(JobDetailsActivity.this, AppConstants.currentLocation.latitude, AppConstants.currentLocation.longitude,
                    "", Double.parseDouble(recruitDetail.getWorkLat()),
                    Double.parseDouble(recruitDetail.getWorkLon()), cityId + "" + areaId + addressName);
            if (!isSuccess) {//如果手机没有安装百度地图,无法启动。
                ToastUtil.showMessage(JobDetailsActivity.this, "当前尚未安装百度地图", 1000);
            }
        });
        tvTencent.setOnClickListener(v -> {
            mapDialog.dismiss();
            int cityId = recruitDetail.getWorkCityId();
            int areaId = recruitDetail.getWorkAreaId();
            String addressName = recruitDetail.getWorkAddr();
            //打开腾讯地图
            boolean isSuccess = MarkerIcons.openTencentMap(JobDetailsActivity.this, AppConstants.currentLocation.latitude, AppConstants.currentLocation.longitude,
                    "", Double.parseDouble(recruitDetail.getWorkLat()),
                    Double.parseDouble(recruitDetail.getWorkLon()), cityId + "" + areaId + addressName);
            if (!isSuccess) {//如果手机没有安装腾讯地图,无法启动。
                ToastUtil.showMessage(JobDetailsActivity.this, "当前尚未安装腾讯地图", 1000);
            }
        });
        tvCancel.setOnClickListener(v -> mapDialog.dismiss());
        mapDialog.show();
    }

    private void showCancelDialog() {
        if (cancelDialog == null) {
            // The dialog is created, shown and configured on first use, and only re-shown
            // afterwards. The listener reads recruitDetail at tap time, so it uses the latest
            // loaded detail.
            cancelDialog = new CustomAutoDialog(this);
            cancelDialog.setCanceledOnTouchOutside(false);
            cancelDialog.show();
            cancelDialog.setSureText("确定");
            cancelDialog.setCancelText("取消");
            cancelDialog.setDescText("确定取消该订单吗?");
            cancelDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
                @Override
                public void onSure() {
                    if (recruitDetail != null) {
                        RecruitApplyStatusModel statusModel = new RecruitApplyStatusModel();
                        statusModel.setApplyNo(recruitDetail.getApplyNo());
                        presenter.applyRecruitStatus(statusModel);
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
     * ACTION_CALL dials immediately without showing the dialer, so it needs the phone-call
     * permission checked before showCallDialog.
     */
    public void callPhone(String phone) {
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        startActivity(intent);
    }

    /**
     * Writes the reverse-geocoded address into tvAddress. Errors are ignored, so the view keeps
     * whatever text it had.
     */
    private GeocodeCallback geocodeCallback = new GeocodeCallback() {
        @Override
        public void onAddressResolved(String result, String reverseResult, LatLng latLng, String cityName) {
            tvAddress.setText(result);
        }

        @Override
        public void onError(int status, String msg, Object object) {

        }
    };

    @Override
    public void showRecruitDetail(ApiResult<JobRecruitDetailModel> apiResult) {
        if (apiResult != null) {
            // getData() must be non-null here, because the coordinates are parsed from it straight
            // away. The geocode lookup runs asynchronously, while the marker and text views are
            // filled at once.
            recruitDetail = apiResult.getData();
            workLatLng = new LatLng(Double.parseDouble(recruitDetail.getWorkLat()),
                    Double.parseDouble(recruitDetail.getWorkLon()));
            //根据latlon请求地址信息
            MarkerIcons.searchAddress(this, workLatLng, geocodeCallback);
            addWorkMarker();
            fillDetails();
        }
    }

    @Override
    public void showRecruitDetailMore(ApiResult<JobRecruitDetailModel> apiResult) {

    }

    @Override
    public void showJobRecruits(List<JobRecruitModel> jobRecruitList) {

    }

    @Override
    public void showRecommendOrders(List<GeneralOrderModel> recommendOrderList) {

    }

    @Override
    public void showHotOrders(List<GeneralOrderModel> hotOrderList) {

    }

    @Override
    public void showRecruitMatching(ApiResult<RecruitMatchingModel> apiResult) {

    }

    @Override
    public void onLoadComplete() {

    }

    private void addWorkMarker() {
        // Removing the previous marker keeps a reload, for example one triggered by
        // handleStateCode, from stacking duplicate markers.
        if (workMarker != null) {
            workMarker.remove();
        }
        BitmapDescriptor mapIcon = BitmapDescriptorFactory.fromBitmap(MarkerIcons.createMarkerBitmap(this));
        MarkerOptions options = new MarkerOptions();
        options.icon(mapIcon);
        // Anchor 0.5, 0.5 centres the icon on the work position instead of hanging it from its
        // bottom edge.
        options.anchor(0.5f, 0.5f);
        options.position(workLatLng);
        workMarker = tencentMap.addMarker(options);
        //将地图中心点移动到标记点上
        tencentMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        LatLng latLng = new LatLng(Double.parseDouble(recruitDetail.getWorkLat()) - 0.002,
                Double.parseDouble(recruitDetail.getWorkLon()));
        tencentMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    private void fillDetails() {
        String gender = "不限";
        // Gender codes: 0 shows female, 1 shows male, and 2 or above shows no limit.
        if (recruitDetail.getDetailGender() < 2) {
            gender = recruitDetail.getDetailGender() == 0 ? "女" : "男";
        }
        String age = "不限";
        // Zero means no bound. Low 18 and high 45 give "18-45岁", low 0 and high 45 give "小于45岁",
        // low 18 and high 0 give "不小于18岁", and both zero keeps "不限".
        if (recruitDetail.getDetailAgeLow() != 0 && recruitDetail.getDetailAgeHigh() != 0) {
            age = recruitDetail.getDetailAgeLow() + "-" + recruitDetail.getDetailAgeHigh() + "岁";
        } else if (recruitDetail.getDetailAgeLow() == 0 && recruitDetail.getDetailAgeHigh() != 0) {
            age = "小于" + recruitDetail.getDetailAgeHigh() + "岁";
        } else if (recruitDetail.getDetailAgeLow() != 0 && recruitDetail.getDetailAgeHigh() == 0) {
            age = "不小于" + recruitDetail.getDetailAgeLow() + "岁";
        }
        // The times are numeric strings. Any value of 1000 or below is treated as no limit instead
        // of being formatted as a date.
        String startTime = Long.parseLong(recruitDetail.getStartTime()) > 1000 ? CommonUtils.formatDateTime(Long.parseLong(recruitDetail.getStartTime())) : "不限";
        String endTime = Long.parseLong(recruitDetail.getEndTime()) > 1000 ? CommonUtils.formatDateTime(Long.parseLong(recruitDetail.getEndTime())) : "不限";
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        if (publicRecruitNo != null) {
            tvContract.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        } else {
            // Status 0 means the application is active, so the call button shows only when a phone
            // number exists. Status 10 shows a green completed note and keeps the call button.
            // Status 20 or 30 shows rejected, and every other non-zero status shows cancelled.
            int applyStatus = recruitDetail.getApplyStatus();
            if (applyStatus != 0) {
                tvContract.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvMsg.setVisibility(View.VISIBLE);
                String msg = "订单已取消";
                if (applyStatus == 10) {
                    msg = "已完成";
                    tvMsg.setTextColor(getResources().getColor(R.color.text_green5));
                    tvContract.setVisibility(View.VISIBLE);
                } else if (applyStatus == 20 || applyStatus == 30) {
                    msg = "已拒绝";
                } else if (applyStatus != 30) {
                    msg = "订单已取消";
                }
                tvMsg.setText(msg);
            } else if (TextUtils.isEmpty(recruitDetail.getPhone())) {
                tvContract.setVisibility(View.GONE);
            } else {
                tvContract.setVisibility(View.VISIBLE);
            }
        }
        if (recruitDetail.getDetailSalary() > 0) {
            // The formatted amount is drawn in red, followed by a non-breaking space and the
            // per-hour unit. When the salary is zero or below, the whole salary row is hidden.
            Spanned spanned = Html.fromHtml("<font color='#F93F39'>" + CommonUtils.formatMoney(recruitDetail.getDetailSalary()) + "&#160;</font>" + "元/小时");
            tvSalary.setText(spanned);
            linSalary.setVisibility(View.VISIBLE);
        } else {
            linSalary.setVisibility(View.GONE);
        }
        tvAge.setText(age);
        tvGender.setText(gender);
        tvNum.setText(recruitDetail.getRecruitNum() + "人");
        tvEnroll.setText(recruitDetail.getRecruitEnroll() + "人");
        tvApply.setText(recruitDetail.getRecruitApply() + "人");
        tvTypeName.setText(recruitDetail.getTypeName());
        tvAddressDetail.setText(recruitDetail.getWorkAddr() + "");
    }

    private void handleStateCode(int code) {
        // Only these two state codes cause a reload. Every other code is ignored.
        switch (code) {
            //状态变化时重新加载详情
            case 24301:
            case 24302:
                // Reloading needs recruitNo, so a screen opened by public code is never refreshed
                // here.
                if (recruitNo != null) {
                    presenter.loadRecruitDetail(recruitNo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 招聘状态消息
     */
    @Subscriber(tag = "recruit_state")
    public void onRecruitState(JSONObject jsonObject) {
        try {
            String orderNo = jsonObject.getString("orderNo");
            // Compares against the loaded recruit number, so messages about other orders are
            // ignored. Any JSON or lookup failure is caught and printed rather than propagated.
            if (orderNo.equals(recruitDetail.getRecruitNo())) {
                int code = jsonObject.getInt("code");
                handleStateCode(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map view is paused before the activity's own onPause and destroyed before
        // super.onDestroy, mirroring onResume, where it resumes after super.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRecruitClosed() {
        // A successful cancel shows a toast and closes this screen.
        ToastUtil.showToast(this, "订单已取消", 1000);
        finish();
    }
}
