/*
 * Runs a map screen for composing and sending a recruitment post. initViews sets up the presenter,
 * the form sheet and the map; initMap then reverse-geocodes the starting point through
 * MarkerIcons.searchAddress, and locationCallback draws the label marker and fills the address
 * fields. The workplace can also change by dragging the map (cameraIdleRunnable geocodes the
 * camera target), by place search (request 0), by the history screen (request 1), or by the newest
 * stored history entry that onResume reads from SpUtils. Dialogs fill the job, age, gender and
 * time fields. submitRecruit checks the form, sends a CreateRecruitModel through the presenter and
 * saves the address to history, and onRequestSuccess opens the details screen.
 */
package com.dorrivan.lws.activity.recruit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.main.common.listener.GeocodeCallback;
import app.ui.contract.recruit.OrderView;
import app.dialog.AgeRangeDialog;
import app.dialog.CustomAutoDialog;
import app.dialog.DateTimePickerDialog2;
import app.dialog.GenderPickerDialog;
import app.dialog.OrderPickDialog;
import app.net.ApiResult;
import app.presenter.recruit.CreateRecruitPresenter;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.MarkerIcons;
import app.util.MarkerRotationListener;
import app.util.PermissionUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.UserManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.SearchPOIActivity;
import com.dorrivan.lws.activity.order.HistoryAddressActivity;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.HistoryAddressModel;
import com.dorrivan.lws.model.recruit.CreateRecruitModel;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.BaseAnimation;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.ScaleAnimation;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's OrderView and as its own map gesture and marker-click listener, so
 * network results and map callbacks all arrive on this instance and share its fields.
 */
public class SendRecruitActivity extends BaseActivity<CreateRecruitPresenter> implements OrderView, TencentMapGestureListener, TencentMap.OnMarkerClickListener {

    @BindView(R.id.lin_back)
    LinearLayout linBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.view_direction)
    View viewDirection;

    @BindView(R.id.map_view_order)
    TextureMapView mapView;

    @BindView(R.id.iv_centre)
    View ivCentre;

    @BindView(R.id.tv_address_pre)
    TextView tvAddressPre;

    @BindView(R.id.tv_address_go)
    TextView tvAddressGo;

    @BindView(R.id.cl_bottom)
    View clBottom;

    @BindView(R.id.lin_recruit_content)
    LinearLayout linContent;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_address_detail)
    EditText tvAddressDetail;

    @BindView(R.id.tv_jobs)
    TextView tvJobs;

    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.tv_gender)
    TextView tvGender;

    @BindView(R.id.et_num)
    EditText etNum;

    @BindView(R.id.et_lowest_pay)
    EditText etLowestPay;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * Coordinate of the chosen workplace. initMap sets it first, and each showSelectedLocation
     * call replaces it. It supplies lat/lon on submit, coordinates for history entries and the
     * city name passed to the address screens.
     */
    private LatLng selectedLatLng;

    /**
     * Address history with the newest entry first. Each resume replaces it from stored JSON, and
     * saveHistoryAddress writes it back with at most ten entries.
     */
    private List<HistoryAddressModel> historyAddresses;

    /**
     * Head of the history list, offered as the one-tap previous-address shortcut.
     */
    private HistoryAddressModel lastHistoryAddress;

    //工种
    private OrderPickDialog jobDialog;

    private DateTimePickerDialog2 timeDialog;

    private CustomAutoDialog agencyDialog;

    private AgeRangeDialog ageDialog;

    private GenderPickerDialog genderDialog;

    private TencentMap tencentMap;

    private Marker locationMarker;

    /**
     * When both are zero there is no age limit, which matches the 不限 label set in showAgeDialog.
     */
    private int ageLow;
    private int ageHigh;
    /**
     * Codes follow showGenderDialog: 2 shows 不限, 0 shows 女, any other value shows 男.
     */
    private int genderType = 2; // 默认不限
    private int jobTypeId;
    private int recruitTypeId;
    private String jobName;
    /**
     * Area code from geocoding or the address screens. It is parsed to an int for the area id on
     * submit.
     */
    private String adCode = AppConstants.defaultCityCode;
    private String addressText;

    /**
     * The pickers replace these with the chosen time in milliseconds as decimal strings. They are
     * submitted unchanged.
     */
    private String startTime = "1000";
    private String endTime = "1000";


    /**
     * Keeps one list instance because the job dialog is built once around this list and looks up
     * the selected position in it.
     */
    private List<GeneralOrderModel> generalOrders;

    private Marker startMarker;

    /**
     * Controls the form sheet. A map touch collapses it; message 16 and the keyboard listener
     * expand it.
     */
    private BottomSheetBehavior sheetBehavior;

    /**
     * Touch-down point, compared in onUp to tell a drag from a tap.
     */
    private float downX, downY;

    /**
     * onFling sets this and each new touch-down clears it. While it is set, cameraIdleRunnable
     * waits for the map to stop gliding.
     */
    private boolean flinging;

    //定位朝向
    private MarkerRotationListener locationHelper;

    /**
     * Runs delayed UI work by message code: 16 expands the form sheet and 17 toggles the soft
     * keyboard on the detail field. cameraIdleRunnable is also posted here, and onStop clears all
     * of it.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 16) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }else if (msg.what == 17) {
                toggleKeyboard(SendRecruitActivity.this,tvAddressDetail);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_recruit;
    }

    /**
     * Order matters: the presenter is set before the job load, and the lists and sheet behavior
     * exist before initMap registers map callbacks that use them.
     */
    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        setPresenter(new CreateRecruitPresenter(this));
        historyAddresses = new ArrayList<>();
        // Falls back to 0 when the launching intent has no typeId. The job-type load uses this
        // value.
        recruitTypeId = getIntent().getIntExtra("typeId", 0);
        tvTitle.setText("急招发布");
        linBack.setVisibility(View.VISIBLE);
        generalOrders = new ArrayList<>();
        sheetBehavior = BottomSheetBehavior.from(linContent);
        // Focus goes to the detail field now, and message 17 toggles the keyboard 1.8 s later.
        tvAddressDetail.requestFocus();
        uiHandler.sendEmptyMessageDelayed(17,1800);
        disableContentTouch();
        initMap();
        presenter.loadGeneralOrders(recruitTypeId);
    }

    /**
     * Returning false from the gesture callbacks leaves the map's own handling of each gesture in
     * place.
     */
    @Override
    public boolean onSingleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public void onMapStable() {}

    /**
     * Expects the result data to be the new recruit number as a String. It is passed to the
     * details screen, and this screen then closes.
     */
    @Override
    public void onRequestSuccess(ApiResult apiResult) {
        ToastUtil.showMessage(this, "发布成功", 1000);
        String recruitNo = (String) apiResult.getData();
        Bundle bundle = new Bundle();
        bundle.putString("recruitNo", recruitNo);
        navigateToWithBundle(RecruitDetailsActivity.class, bundle);
        finish();
    }

    @Override
    public void showGeneralOrders(List<GeneralOrderModel> orders) {
        // A null or empty result keeps the previous list, so a job dialog that is already built
        // keeps its items.
        if (orders != null && orders.size() > 0) {
            generalOrders.clear();
            generalOrders.addAll(orders);
        }
    }

    @Override
    public void showNotOpened() {
        showUnauthorizedDialog();
    }

    /**
     * Request 0 returns from place search and request 1 from the history screen; both carry name,
     * adCode and coordinates. Search clears the detail field, while history fills it and goes
     * straight to the job picker. Missing coordinates read as 0.0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;

        if (requestCode == 0) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String locationName = bundle.getString("name");
                    adCode = bundle.getString("adCode");
                    double latitude = bundle.getDouble("latitude");
                    double longitude = bundle.getDouble("longitude");
                    LatLng selectLatLng = new LatLng(latitude, longitude);
                    moveCameraTo(selectLatLng);
                    showSelectedLocation(locationName, selectLatLng);
                    tvAddress.setText(locationName);
                    tvAddressDetail.setText(null);
                }
            }
        } else if (requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String locationName = bundle.getString("name");
                    String locationAddress = bundle.getString("address");
                    adCode = bundle.getString("adCode");
                    double latitude = bundle.getDouble("latitude");
                    double longitude = bundle.getDouble("longitude");
                    LatLng selectLatLng = new LatLng(latitude, longitude);
                    moveCameraTo(selectLatLng);
                    showSelectedLocation(locationName, selectLatLng);
                    tvAddress.setText(locationName);
                    tvAddressDetail.setText(locationAddress);

                    showJobDialog();
                }
            }
        }
    }

    @OnClick({R.id.lin_back,R.id.iv_location,R.id.lin_gender,R.id.lin_start_time,R.id.lin_end_time, R.id.lin_first,R.id.tv_address_go,
            R.id.tv_address,R.id.tv_plus,R.id.tv_reduce,R.id.lin_age,R.id.tv_address_pre,R.id.tv_send_immediately})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_address_go:
                // Passes the current selection so the history screen can show it. Its result
                // arrives as request 1.
                Intent intentHistory = new Intent(this, HistoryAddressActivity.class);
                intentHistory.putExtra("city_name",tencentMap.getCityName(selectedLatLng));
                intentHistory.putExtra("name",tvAddress.getText().toString());
                intentHistory.putExtra("address",tvAddressDetail.getText().toString());

                intentHistory.putExtra("adCode",adCode);
                intentHistory.putExtra("latitude",selectedLatLng.getLatitude());
                intentHistory.putExtra("longitude",selectedLatLng.getLongitude());
                startActivityForResult(intentHistory, 1);
                break;
            case R.id.tv_address_pre:
                // Restores the newest saved address: title, area code, and detail text with the
                // cursor at its end. The map and label follow, and the keyboard is hidden before
                // the job picker opens.
                tvAddress.setText(lastHistoryAddress.getAddress());
                adCode = lastHistoryAddress.getAdCode();
                tvAddressDetail.setText(lastHistoryAddress.getAddressDetailed());
                tvAddressDetail.setSelection(lastHistoryAddress.getAddressDetailed().length());

                LatLng latLng = new LatLng(lastHistoryAddress.getLatitude(),lastHistoryAddress.getLongitude());
                moveCameraTo(latLng);
                showSelectedLocation(lastHistoryAddress.getAddress(), latLng);
                hideKeyboard(this, tvAddressDetail);

                showJobDialog();
                break;
            case R.id.tv_address:
                // The search result comes back as request 0.
                Intent intentStart = new Intent(this, SearchPOIActivity.class);
                intentStart.putExtra("city_name",tencentMap.getCityName(selectedLatLng));

                startActivityForResult(new Intent(intentStart), 0);
                break;
            case R.id.iv_location:
                // Continues only when location permission is granted. With detail text and a
                // selection, the map re-centres on the chosen place. Otherwise it jumps to the
                // device location and reverse-geocodes it, which replaces the selected address.
                if (PermissionUtils.requestLocationPermissions(this)) {
                    //有距离所选地址
                    if (!TextUtils.isEmpty(tvAddressDetail.getText().toString().trim()) && selectedLatLng != null) {
                        tencentMap.moveCamera(CameraUpdateFactory.newLatLng(selectedLatLng));
                    }else {
                        if (AppConstants.currentLocation != null) {
                            tencentMap.moveCamera(CameraUpdateFactory.newLatLng(AppConstants.currentLocation));
                            MarkerIcons.searchAddress(this, AppConstants.currentLocation, locationCallback);
                        }
                    }
                }
                break;
            case R.id.lin_first:
                showJobDialog();
                break;
            case R.id.lin_start_time:
                // timeSelectMode tells the shared picker dialog which field its result fills.
                timeSelectMode = TIME_MODE_START;
                showTimePicker("工作开始时间");
                break;
            case R.id.lin_end_time:
                timeSelectMode = TIME_MODE_END;
                showTimePicker("工作结束时间");
                break;

            case R.id.lin_gender:
                showGenderDialog();
                break;
            case R.id.lin_age:
                showAgeDialog();
                break;
            case R.id.tv_plus:
                // Plus only steps a count that is already 1 or more, and minus stops at 1, so the
                // count stays at least 1. For example, 1 with minus stays 1, and 1 with plus gives
                // 2. An empty field leaves both buttons idle.
                String num = etNum.getText().toString().trim();
                if (TextUtils.isEmpty(num))return;
                int intNum = Integer.parseInt(num);
                if (intNum >= 1) {
                    etNum.setText(String.valueOf(intNum+1));
                }
                break;
            case R.id.tv_reduce:
                String num2 = etNum.getText().toString().trim();
                if (TextUtils.isEmpty(num2))return;
                int intNum2 = Integer.parseInt(num2);
                if (intNum2> 1) {
                    etNum.setText(String.valueOf(intNum2 - 1));
                }
                break;
            case R.id.tv_send_immediately:
                submitRecruit();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the heading listener and releases the map view along with the activity.
        super.onDestroy();
        if (locationHelper != null) locationHelper.stopListening();
        mapView.onDestroy();
    }

    /**
     * Each new touch records its start point, resets the fling flag and collapses the form so the
     * map is exposed.
     */
    @Override
    public boolean onDown(float x, float y) {
        downX = x;
        downY = y;
        flinging = false;
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        return false;
    }

    /**
     * Schedules a reverse geocode of the camera target only when the centre pin is showing and the
     * finger moved on both axes. Removing before posting keeps just one run pending. Example: down
     * at (100,200) and up at (100,260) leaves x unchanged, so nothing is scheduled.
     */
    @Override
    public boolean onUp(float x, float y) {
        if (ivCentre != null && ivCentre.getVisibility() == View.VISIBLE && x != downX && y != downY) {
            uiHandler.removeCallbacks(cameraIdleRunnable);
            uiHandler.postDelayed(cameraIdleRunnable, 10);
        }
        return false;
    }

    /**
     * Dragging swaps the label marker for the fixed centre pin, but only while the detail field is
     * blank. onUp then geocodes only if that pin is visible.
     */
    @Override
    public boolean onScroll(float x, float y) {
        if (!TextUtils.isEmpty(tvAddressDetail.getText().toString().trim()))return false;
        if (locationMarker != null && locationMarker.isVisible()) {
            locationMarker.setVisible(false);
        }
        if (ivCentre != null && ivCentre.getVisibility() == View.GONE) {
            ivCentre.setVisibility(View.VISIBLE);
        }
        return false;
    }

    /**
     * Marks the drag as ending in a glide, so cameraIdleRunnable waits for the camera.
     */
    @Override
    public boolean onFling(float v, float v1) {
        flinging = true;
        return false;
    }

    /**
     * Tapping the chosen-place label opens place search as request 0. Returning false keeps the
     * map's default marker-click behavior.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        if (marker == locationMarker) {
            Intent intentEnd = new Intent(this, SearchPOIActivity.class);
            intentEnd.putExtra("city_name",tencentMap.getCityName(selectedLatLng));
            startActivityForResult(new Intent(intentEnd), 0);
        }
        return false;
    }

    @Override
    public void onResume() {
        // Re-centres on the selection and places the device marker if a fix exists. If the sheet
        // is collapsed, it schedules an expand 1.5 s later after removing any earlier pending one.
        super.onResume();
        moveCameraTo(selectedLatLng);
        if (AppConstants.currentLocation != null) {
            refreshLocationMarker();
        }
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            uiHandler.removeMessages(16);
            uiHandler.sendEmptyMessageDelayed(16, 1500);
        }

        // History is re-read from stored JSON on each resume so entries saved elsewhere appear.
        // Both shortcut views stay hidden unless the list has at least one entry.
        String s = SpUtils.getString(this,"history_list");
        tvAddressPre.setVisibility(View.GONE);
        tvAddressGo.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(s)) {
            historyAddresses = new Gson().fromJson(s, new TypeToken<List<HistoryAddressModel>>(){}.getType());
            if (historyAddresses != null && historyAddresses.size() > 0) {
                lastHistoryAddress = historyAddresses.get(0);
                tvAddressPre.setText(lastHistoryAddress.getAddress()+lastHistoryAddress.getAddressDetailed());
                tvAddressPre.setVisibility(View.VISIBLE);
                tvAddressGo.setVisibility(View.VISIBLE);
            }
        }
        // Resets the bottom container to sit above lin_bottom, the placement used when no keyboard
        // is shown.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clBottom.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.BELOW);
        layoutParams.addRule(RelativeLayout.ABOVE,R.id.lin_bottom);
        clBottom.setLayoutParams(layoutParams);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops pending expands, keyboard toggles and geocode runs so none fire while stopped.
        // onResume queues the expand again.
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The one place the selection changes. It stores the target, replaces the old label marker
     * with one drawn from the title, raises it above other markers and hides the centre pin. The
     * marker then bounces from 1.2x to normal size over 700 ms.
     */
    private void showSelectedLocation(String title, LatLng target) {
        selectedLatLng = target;
        //绘制textview
        Bitmap bitmap = MarkerIcons.createLabelBitmap(this, title, true);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        MarkerOptions options = new MarkerOptions()
                .icon(descriptor)
                .anchor(0.5f, 0.5f)
                .position(target);
        if (locationMarker != null) {
            locationMarker.remove();
        }
        locationMarker = tencentMap.addMarker(options);
        locationMarker.setZIndex(2f);
        locationMarker.setClickable(true);
        locationMarker.setVisible(true);
        if (ivCentre != null)ivCentre.setVisibility(View.GONE);
        //弹出动画
        BaseAnimation animation = new ScaleAnimation(1.2f, 1f, 1.2f, 1f);
        animation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.bounce_interpolator));
        animation.setDuration(700);
        locationMarker.setAnimation(animation);
        locationMarker.startAnimation();
    }

    /**
     * Adds the device-position marker at most once and hands it to the heading listener so the
     * listener can rotate it.
     */
    private void refreshLocationMarker() {
        addStartMarker(AppConstants.currentLocation);
        if (locationHelper != null) locationHelper.setMarker(startMarker);
    }

    private void addStartMarker(LatLng target) {
        // The guard makes marker creation one-time; the first successful call also centres the
        // camera on the device position.
        if (startMarker != null || target == null) return;
        tencentMap.moveCamera(CameraUpdateFactory.newLatLng(target));
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_locate_start)))
                .anchor(0.5f, 0.5f)
                .position(target);
        startMarker = tencentMap.addMarker(options);
    }

    /**
     * Sets zoom 16 and registers this activity for marker clicks and gestures. The starting
     * selection is the last known device location, or the camera centre when there is none. It is
     * geocoded at once so the address fields fill. The heading listener starts here and stops in
     * onDestroy.
     */
    private void initMap() {
        PermissionUtils.requestLocationPermissions(this);
        tencentMap = mapView.getMap();
        tencentMap.setMyLocationEnabled(true);
        tencentMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        tencentMap.setOnMarkerClickListener(this);
        tencentMap.addTencentMapGestureListener(this);
        //设置地图位置
        if (AppConstants.currentLocation != null) {
            selectedLatLng = AppConstants.currentLocation;
        }else {
            selectedLatLng = tencentMap.getCameraPosition().target;
        }
        MarkerIcons.searchAddress(this,selectedLatLng,locationCallback);
        //添加定位朝向旋转
        locationHelper = new MarkerRotationListener(this);
        //开启监听
        if (locationHelper != null) locationHelper.startListening();
    }

    /**
     * If a fling is flagged, it clears the flag and retries after 500 ms; the next run geocodes
     * wherever the camera rests. Example: a release with a fling runs at 10 ms, sees the flag,
     * waits 500 ms, then geocodes.
     */
    private Runnable cameraIdleRunnable = new Runnable() {
        @Override
        public void run() {
            if (flinging) { //"惯性滑动", 延时等待
                flinging = false;
                uiHandler.postDelayed(this, 500);
            } else {
                CameraPosition cameraPosition = tencentMap.getCameraPosition();
                MarkerIcons.searchAddress(SendRecruitActivity.this, cameraPosition.target, locationCallback);
            }
        }
    };

    /**
     * A null target is ignored, so a resume before any selection does nothing. Otherwise the label
     * marker is shown in place of the centre pin.
     */
    private void moveCameraTo(LatLng tipLatLng) {

        if (tipLatLng == null)return;
        tencentMap.moveCamera(CameraUpdateFactory.newLatLng(tipLatLng));
        if (locationMarker != null)locationMarker.setVisible(true);
        if (ivCentre != null && ivCentre.getVisibility() == View.VISIBLE)ivCentre.setVisibility(View.GONE);

    }


    /**
     * Shared handler for the initial, button-triggered and drag-triggered lookups. On success it
     * redraws the label and sets the address title and area code. Errors are ignored, so the
     * previous selection stays.
     */
    private GeocodeCallback locationCallback = new GeocodeCallback() {

        @Override
        public void onError(int statusCode, String address, Object obj) {

        }

        @Override
        public void onAddressResolved(String title, String subTitle, LatLng latLng, String adCode) {
            showSelectedLocation(title, latLng);
            tvAddress.setText(title);
            addressText = subTitle;
            SendRecruitActivity.this.adCode = adCode;
        }
    };

    /**
     * A match needs both the title and the detail text to be equal. A match takes the current
     * coordinates and moves to the front. Otherwise a new entry goes to the front and the list is
     * cut to ten; with eleven after the insert, the oldest is dropped. The whole list is then
     * stored as JSON under history_list.
     */
    private void saveHistoryAddress() {
        boolean isExist = false;
        if (historyAddresses != null && historyAddresses.size()>0) {
            for (int i = 0; i < historyAddresses.size(); i++) {
                HistoryAddressModel historyAddressModel = historyAddresses.get(i);
                if (historyAddressModel.getAddress().equals(tvAddress.getText().toString())
                        && historyAddressModel.getAddressDetailed().equals(tvAddressDetail.getText().toString())) {
                    historyAddressModel.setLatitude(selectedLatLng.getLatitude());
                    historyAddressModel.setLongitude(selectedLatLng.getLongitude());
                    historyAddresses.add(0,historyAddresses.remove(i));
                    isExist = true;
                    break;
                }
            }
        }

        if (!isExist) {

            HistoryAddressModel hi = new HistoryAddressModel();
            hi.setAddress(tvAddress.getText().toString());
            hi.setAdCode(adCode);
            hi.setAddressDetailed(tvAddressDetail.getText().toString());
            hi.setLatitude(selectedLatLng.getLatitude());
            hi.setLongitude(selectedLatLng.getLongitude());
            historyAddresses.add(0,hi);

            while (historyAddresses.size() > 10) {
                historyAddresses.remove(historyAddresses.size()-1);
            }
        }

        SpUtils.putString(this,"history_list",new Gson().toJson(historyAddresses));
    }

    /**
     * 提交招聘
     */
    private void submitRecruit() {

        // Drops calls the throttle sees as repeats. It then checks real-name status, detail
        // address, job, age and gender in that order; the first failure shows its message and
        // stops.
        if (ClickThrottle.isRepeatedCall())return;

        if (!AppUtils.isRealNameAuthed(this)) {
            AppUtils.showRealNameDialog(this);
            return;
        }
        String address = tvAddressDetail.getText().toString().trim();

        if (address == null || address.isEmpty()) {
            ToastUtil.showMessage(this, "请输入工作地址", 1000);
            return;
        }
        if (jobName == null || jobName.isEmpty()) {
            ToastUtil.showMessage(this, "未选择工种", 1000);
            return;
        }

        String age = tvAge.getText().toString().trim();
        if (age == null || age.isEmpty()) {
            ToastUtil.showMessage(this, "请选择年龄范围", 1000);
            return;
        }

        String gender = tvGender.getText().toString().trim();
        if (gender == null || gender.isEmpty()) {
            ToastUtil.showMessage(this, "请选择性别", 1000);
            return;
        }

        // Submission also needs location permission.
        if (!PermissionUtils.requestLocationPermissions(this)) {
            return;
        }

        // A blank pay field sends 0 and a blank headcount sends 1. The other values come from the
        // fields set by the dialogs and geocoding.
        CreateRecruitModel order = new CreateRecruitModel();
        order.setAddr(address);
        order.setAreaId(Integer.parseInt(adCode));
        order.setAgeHigh(ageHigh);
        order.setAgeLow(ageLow);
        order.setGender(genderType);
        order.setLat(String.valueOf(selectedLatLng.getLatitude()));
        order.setLon(String.valueOf(selectedLatLng.getLongitude()));
        order.setSalary(TextUtils.isEmpty(etLowestPay.getText()) ? 0 : Double.parseDouble(etLowestPay.getText().toString()));
        order.setTypeId(jobTypeId);

        order.setStartTime(startTime);
        order.setEndTime(endTime);
        order.setNum(TextUtils.isEmpty(etNum.getText()) ? 1 : Integer.parseInt(etNum.getText().toString()));
        order.setMatchType(10);

        presenter.createRecruit(order);
        // History is saved as soon as the request is sent, not when it succeeds.
        saveHistoryAddress();
    }

    /**
     * Consumes every touch that reaches the form container itself, so taps on its empty areas
     * don't fall through to the map behind it.
     */
    private void disableContentTouch() {
        linContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void showAgeDialog() {
        // Builds the dialog once and reuses it, so its listener is attached only once; later calls
        // just show it.
        if (ageDialog == null) {
            ageDialog = new AgeRangeDialog(this);
            ageDialog.setCanceledOnTouchOutside(false);

            ageDialog.setOnAgeSelectListener(new AgeRangeDialog.OnAgeSelectListener() {
                @Override
                public void onAgeSelected(int start, int end) {
                    ageLow = start;
                    ageHigh = end;
                    // For example, 18 and 45 give 18~45岁, while 0 and 0 give 不限.
                    tvAge.setText(ageLow==0&&ageHigh==0?"不限":ageLow + "~" + ageHigh + "岁");
                }
            });
            ageDialog.show();
        } else {
            ageDialog.show();
        }
    }

    private void showUnauthorizedDialog() {
        // Each call dismisses any earlier dialog and builds a fresh one. Its texts are set after
        // show. Confirm calls AppUtils.openPlan with this activity and 30; cancel does nothing.
        if (agencyDialog != null)agencyDialog.dismiss();
        agencyDialog = new CustomAutoDialog(this);
        agencyDialog.setCanceledOnTouchOutside(false);
        agencyDialog.show();
        agencyDialog.setTitleText("此区域尚未开放授权!");
        agencyDialog.setTitleTextSize(16);
        agencyDialog.setTitleTextColor(getResources().getColor(R.color.textColorGrey));
        agencyDialog.setSureText("去申请");
        agencyDialog.setCancelText("取消");
        agencyDialog.setDescText("是否申请本市区域代理？");
        agencyDialog.setDescTextSize(18);
        agencyDialog.setDescTextColor(getResources().getColor(R.color.textColorGrey));
        agencyDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
            @Override
            public void onSure() {
                AppUtils.openPlan(SendRecruitActivity.this, 30);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void showGenderDialog() {
        // Created on first use and then reused, keeping the single listener that updates
        // genderType and its label.
        if (genderDialog == null) {
            genderDialog = new GenderPickerDialog(this);
            genderDialog.setCanceledOnTouchOutside(false);

            genderDialog.setOnGenderSelectedListener(new GenderPickerDialog.OnGenderSelectedListener() {
                @Override
                public void onSelected(int genderIndex) {
                    genderType = genderIndex;
                    tvGender.setText(genderType == 2?"不限":genderType==0?"女":"男");
                }
            });
            genderDialog.show();
        } else {
            genderDialog.show();
        }
    }

    private void showJobDialog() {
        // With no job types loaded yet, it asks the presenter to load them and returns, so the
        // user must tap again after showGeneralOrders fills the list.
        if (generalOrders == null || generalOrders.size() == 0) {
            presenter.loadGeneralOrders(recruitTypeId);
            return;
        }
        if (jobDialog == null) {
            jobDialog = new OrderPickDialog(this, generalOrders);

            jobDialog.setCanceledOnTouchOutside(false);
            jobDialog.setOnItemSelectListener(new OrderPickDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position, String name) {
                    // The position indexes the same list the dialog was built with, which gives
                    // the matching job id.
                    jobTypeId = generalOrders.get(position).getId();
                    jobName = name;
                    tvJobs.setText(jobName);
                }
            });

            jobDialog.show();
        } else {
            jobDialog.show();
        }
    }

    /**
     * Tells the shared picker which time field its next result fills.
     */
    public static final int TIME_MODE_START = 0;
    public static final int TIME_MODE_END = 1;
    private int timeSelectMode;

    /**
     * One dialog serves both time fields. The title is set after show on every call, since the
     * dialog is reused.
     */
    private void showTimePicker(final String title) {
        if (timeDialog == null) {
            timeDialog = new DateTimePickerDialog2(this);
            timeDialog.setCanceledOnTouchOutside(false);
            timeDialog.setOnDateSelectedListener(new DateTimePickerDialog2.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String time, long millis) {
                    // Shows the chosen text in dark grey.
                    Spanned spanned = Html.fromHtml("<font color='#333333'>" + time + "</font>");
                    if (timeSelectMode == TIME_MODE_START) {
                        startTime = String.valueOf(millis);
                        tvStartTime.setText(spanned);

                        // After a start pick, the mode flips to end and the picker reopens 200 ms
                        // later, so both times are set in sequence. An end pick leaves the mode at
                        // end.
                        timeSelectMode = TIME_MODE_END;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showTimePicker("选择结束时间");
                            }
                        },200);


                    } else if (timeSelectMode == TIME_MODE_END) {
                        endTime = String.valueOf(millis);
                        tvEndTime.setText(spanned);
                    }

                }
            });
        }
        timeDialog.show();
        timeDialog.setTitleText(title);
    }




    /**
     * On each layout pass, estimates keyboard height as root view height minus the bottom of the
     * visible frame, and acts only when that value changes. Under 200 px, the bottom container
     * sits above lin_bottom. Otherwise the sheet expands and the container moves below the include
     * view. Example: root height 2000 and visible bottom 1200 give 800, the keyboard case.
     */
    private void registerKeyboardListener() {

        final View decorView = getWindow().getDecorView();
        clBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so a first pass with no keyboard changes nothing.
            private int lastKeyboardHeight;
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int currentKeyboardHeight = decorView.getRootView().getHeight() - rect.bottom;
                if (lastKeyboardHeight == currentKeyboardHeight) return;

                lastKeyboardHeight = currentKeyboardHeight;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clBottom.getLayoutParams();
                if (currentKeyboardHeight < 200) {
                    layoutParams.removeRule(RelativeLayout.BELOW);
                    layoutParams.addRule(RelativeLayout.ABOVE,R.id.lin_bottom);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    layoutParams.removeRule(RelativeLayout.ABOVE);
                    layoutParams.addRule(RelativeLayout.BELOW,R.id.include);
                }
                clBottom.setLayoutParams(layoutParams);
            }
        });
    }
}
