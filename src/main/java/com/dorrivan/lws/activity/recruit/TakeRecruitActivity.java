/*
 * Collects job categories, a minimum pay and a start and end time, and submits them as one match
 * request, while a map shows the shared current location. On setup the presenter loads categories
 * and, only for real-name-verified users, any pending application and any matching already in
 * progress; those callbacks open a dialog that jumps to the detail or matching screen and closes
 * this one. Categories come back from a separate screen through onActivityResult, and
 * validateAndSubmit checks login, input, location permission and verification in that order before
 * submitMatchOrder builds the request. A delayed handler message expands the bottom sheet after
 * each resume while it is collapsed.
 */
package com.dorrivan.lws.activity.recruit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.dialog.DateTimePickerDialog2;
import app.dialog.OrderPickDialog;
import app.dialog.RecruitOrderDialog;
import app.main.common.listener.GeocodeCallback;
import app.net.ApiResult;
import app.presenter.RecruitPresenter;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.MarkerIcons;
import app.util.MarkerRotationListener;
import app.util.PermissionUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.UserManager;
import app.ui.contract.JobRecruitView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.JobRecruitDetailModel;
import com.dorrivan.lws.model.JobRecruitModel;
import com.dorrivan.lws.model.RecruitApplyStatusModel;
import com.dorrivan.lws.model.RecruitOrderMatchModel;
import com.dorrivan.lws.model.recruit.RecruitMatchingModel;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 接临工首页活动
 */
public class TakeRecruitActivity extends BaseActivity<RecruitPresenter> implements JobRecruitView {

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.map_view_order)
    public TextureMapView mapView;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_jobs)
    public TextView tvJobs;
    @BindView(R.id.et_lowest_pay)
    public EditText etLowestPay;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;
    @BindView(R.id.lin_recruit_content)
    public LinearLayout linContent;
    @BindView(R.id.cl_bottom)
    public View clBottom;


    /**
     * Built on first use in showApplyDialog and reused afterwards; its callbacks read
     * recruitDetail at click time, not at creation.
     */
    public RecruitOrderDialog applyConfirmDialog;

    /**
     * Built on first use in showMatchingDialog; its confirm callback reads matchingModel when
     * clicked, so it sees the latest value set by showRecruitMatching.
     */
    public RecruitOrderDialog matchingDialog;

    /**
     * One dialog serves both the start and the end time; timePickerTarget decides which field a
     * pick fills.
     */
    public DateTimePickerDialog2 timePickerDialog;

    public OrderPickDialog jobChoiceDialog;

    /**
     * Filled by showHotOrders, which appends without clearing; the matching dialog uses it to turn
     * category ids back into models.
     */
    public ArrayList<GeneralOrderModel> allJobs;//全部工种
    public ArrayList<GeneralOrderModel> jobCategories;//推荐工种集合
    public ArrayList<GeneralOrderModel> selectedJobs;//已选工种


    /**
     * Set from the picker as String.valueOf(millis); if the user never picks, this initial value
     * is what submitMatchOrder sends.
     */
    public String startTime = "1000";//开始时间
    public String endTime = "1000";//结束时间
    /**
     * Read from the launching intent (0 when absent) and passed both to loadRecruitOrders and to
     * JobCategoryActivity.
     */
    public int typeId;

    /**
     * Set by showRecruitMatching; its type id list, salary and times feed the bundle for
     * JobMatchingActivity.
     */
    public RecruitMatchingModel matchingModel;
    /**
     * Set by showRecruitDetailMore; the apply dialog reads its recruit number on confirm and its
     * apply number on cancel.
     */
    public JobRecruitDetailModel recruitDetail;

    /**
     * Request code for JobCategoryActivity; onActivityResult only reads extras when the returned
     * code matches it.
     */
    public static int jobRequestCode = 1;
    /**
     * Written only by the single-choice dialog in showJobChoice; submitMatchOrder builds ids from
     * selectedJobs instead.
     */
    public int selectedJobId;//已选工种ID
    /**
     * Names joined with "/", e.g. models named A then B give "A/B"; validateAndSubmit refuses to
     * submit while this is null or empty.
     */
    public String selectedJobNames;//工种标题

    /**
     * The picker listener switches this from 0 to 1 after a start pick so the reopened dialog
     * fills the end time.
     */
    public int timePickerTarget; //时间选择类型 0为开始时间,1为结束时间

    public TencentMap tencentMap;
    /**
     * Created once by showLocationMarker and then handed to mapLocator on every refreshLocation.
     */
    public Marker locationMarker;
    public MarkerRotationListener mapLocator;
    public BottomSheetBehavior sheetBehavior;

    /**
     * Writes the first argument of a resolved address into tvAddress; errors are ignored and leave
     * the previous text.
     */
    public GeocodeCallback addressCallback = new GeocodeCallback() {

        @Override
        public void onAddressResolved(String code, String s, LatLng latLng, String s1) {
            tvAddress.setText(code);
        }

        @Override
        public void onError(int i, String s, Object o) {

        }
    };

    /**
     * Shows the toast for 1500 ms, then opens home 2000 ms later through delayHandler, so the
     * toast has ended before the screen changes.
     */
    @Override
    public void onLoadComplete() {
        ToastUtil.showMessage(this, "\u5df2\u63d0\u4ea4\u6210\u529f\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\uff01\u5373\u5c06\u8fd4\u56de\u9996\u9875", 1500);
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.openHome(TakeRecruitActivity.this);
            }
        }, 2000);
    }

    /**
     * Created while the activity is constructed, so it runs on that thread; only message 16 is
     * handled, which expands the bottom sheet, and onResume is what schedules it.
     */
    @SuppressLint("HandlerLeak")
    public Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 16:
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    break;
            }
        }
    };

    /**
     * 在地图上显示当前位置的Marker
     *
     * @param location 位置
     */
    private void showLocationMarker(LatLng location) {
        // Only the first non-null location creates the marker and centres the camera; later calls
        // do nothing, so this never moves an existing marker.
        if (locationMarker == null && location != null) {
            tencentMap.moveCamera(CameraUpdateFactory.newLatLng(location));
            MarkerOptions options = new MarkerOptions();
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_locate_start);
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));//设置Marker覆盖物的图标。
            // 0.5, 0.5 puts the centre of the icon on the coordinate instead of its top-left
            // corner.
            options.anchor(0.5f, 0.5f); //设置Marker覆盖物的锚点比例。
            options.position(location);//设置Marker覆盖物的位置坐标。
            locationMarker = tencentMap.addMarker(options);

        }
    }

    @Override
    public void initViews() {
        // The presenter is set before any presenter call below; everything after relies on it.
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        setPresenter(new RecruitPresenter(this));
        linBack.setVisibility(View.VISIBLE);
        tvTitle.setText("\u63a5\u4e34\u5de5");

        allJobs = new ArrayList<>();
        jobCategories = new ArrayList<>();
        selectedJobs = new ArrayList<>();

        // The sheet is driven by linContent; onResume reads its state and delayHandler expands it.
        sheetBehavior = BottomSheetBehavior.from(linContent);

        Intent intent = getIntent();
        typeId = intent.getIntExtra("typeId", 0);

        // Categories are loaded for every user; the three calls after it run only when
        // verification passes, otherwise the verification dialog is shown instead.
        presenter.loadRecruitOrders(typeId);  // 获取推荐工种
        if (AppUtils.isRealNameAuthed(this)) {
            presenter.loadRecruitOrderPage();
            presenter.loadRecruitDetailLatest();//查询最新下单记录
            presenter.loadRecruitMatching(); //巡查是否有进行接单记录
        }else {
            AppUtils.showRealNameDialog(this);
        }
        // Touch blocking is set up before the map so the sheet content ignores gestures from the
        // start.
        blockContentTouch();
        initMap();
    }

    /**
     * Asks for location permission without waiting for the result, enables the map's own location
     * layer at zoom 16 and starts mapLocator, which later receives the marker from
     * refreshLocation.
     */
    private void initMap(){
        PermissionUtils.requestLocationPermissions(this);
        tencentMap = mapView.getMap();
        tencentMap.setMyLocationEnabled(true);
        tencentMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        mapLocator = new MarkerRotationListener(this);
        if (mapLocator != null) {
            mapLocator.startListening();
        }
    }

    /**
     * 阻塞布局内自己的滑动事件
     */
    private void blockContentTouch() {
        // Returning true marks every event as handled, so linContent's own onTouchEvent never runs
        // and its content cannot be scrolled or dragged.
        linContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_recruit;
    }

    /**
     * 获取热门工种
     *
     * @param data
     */
    @Override
    public void showHotOrders(List<GeneralOrderModel> data) {
        // Null or empty lists are ignored; non-empty lists are appended, so repeated calls
        // accumulate entries.
        if (data != null && data.size() > 0) {
            allJobs.addAll(data);
        }
    }

    /**
     * 获取推荐工种
     *
     * @param data
     */
    @Override
    public void showRecommendOrders(List<GeneralOrderModel> data) {
        // Non-empty data replaces the list; null or empty data keeps the previous categories.
        if (data != null && data.size() > 0) {
            jobCategories.clear();
            jobCategories.addAll(data);
        }
    }

    @Override
    public void showJobRecruits(List<JobRecruitModel> data) {

    }

    @Override
    public void showRecruitDetail(ApiResult<JobRecruitDetailModel> info) {

    }

    @Override
    public void showRecruitDetailMore(ApiResult<JobRecruitDetailModel> info) {
        // A null payload sets recruitDetail to null and shows nothing; only a present payload
        // opens the apply dialog.
        if (info != null) {
            recruitDetail = info.getData();
            if (recruitDetail != null) {
                //弹出申请弹窗
                showApplyDialog();
            }
        }
    }

    /**
     * When a location is known, the marker is placed and the address resolved again on every
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        //刷新地图定位
        if (AppConstants.currentLocation != null) {
            refreshLocation();
            // 解析当前位置的地址
            MarkerIcons.searchAddress(TakeRecruitActivity.this, AppConstants.currentLocation, addressCallback);
        }
        if(sheetBehavior.getState()== BottomSheetBehavior.STATE_COLLAPSED){
            // Dropping any pending message 16 before posting a new one keeps repeated resumes from
            // stacking several expansions; the sheet expands 1000 ms later.
            delayHandler.removeMessages(16);
            delayHandler.sendEmptyMessageDelayed(16,1000);
        }
    }

    /**
     * 刷新当前位置
     */
    private void refreshLocation() {
        // showLocationMarker does nothing once a marker exists, so mapLocator receives the same
        // marker on each call, or null if no location was ever known.
        showLocationMarker(AppConstants.currentLocation);
        if (mapLocator != null) {
            mapLocator.setMarker(locationMarker);
        }
    }

    /**
     * 巡查是否有正在匹配接单
     *
     * @param data
     */
    @Override
    public void showRecruitMatching(ApiResult<RecruitMatchingModel> data) {
        // Only status 10 opens the dialog; any other status, or a null payload, just stores
        // matchingModel.
        if (data != null) {
            matchingModel = data.getData();

            //10-匹配中
            if (matchingModel != null && matchingModel.getStatus() == 10) {
                //创建订单，后台正在匹配接单
                showMatchingDialog();
            }
        }
    }

    @Override
    public void onRecruitClosed() {

    }

    /**
     * 展示匹配弹窗
     */
    private void showMatchingDialog() {
        if (matchingDialog == null) {
            matchingDialog = new RecruitOrderDialog(this);
            matchingDialog.setCanceledOnTouchOutside(false);
            matchingDialog.setCallback(new RecruitOrderDialog.RecruitCallback() {
                @Override
                public void onCancel() {
                    presenter.stopReceivingOrders(); //取消匹配订单
                }

                @Override
                public void onConfirm() {
                    // Turns the stored ids back into models in id order: ids [3, 7] with allJobs
                    // holding both yield two models, 3 first; ids absent from allJobs are skipped,
                    // and nothing is mapped while allJobs is empty.
                    if (allJobs != null && allJobs.size() > 0) {
                        if (selectedJobs != null) {
                            selectedJobs.clear();
                        }
                        //取得已选工种
                        for (int id : matchingModel.getTypeIdList()) {
                            for (GeneralOrderModel jobModel : allJobs) {
                                if (jobModel.getId() == id) {
                                    selectedJobs.add(jobModel);
                                    break;
                                }
                            }
                        }
                    }

                    Bundle mBundle = new Bundle();
                    //将已选择的工种传递
                    mBundle.putSerializable("jobs_choice", selectedJobs);
                    //将已选择的工种ID集合传递
                    mBundle.putIntArray("jobs_choice_id", matchingModel.getTypeIdList());
                    //最低工资
                    mBundle.putInt("lowest_pay", (int) matchingModel.getDetailSalary());
                    // 出工时间
                    mBundle.putString("start_time", matchingModel.getStartTime());
                    //结束出工时间
                    mBundle.putString("end_time", matchingModel.getEndTime());

                    // JobMatchingActivity receives the category models, their ids, the salary as
                    // an int and both times under the keys above.
                    navigateToWithBundle(JobMatchingActivity.class, mBundle);

                    if (selectedJobs != null) {
                        selectedJobs.clear();
                    }
                    finish();
                }
            });
        }
        // The dialog is shown before its text is set, on both the first and later calls.
        matchingDialog.show();
        matchingDialog.setContent("\u60a8\u6709\u6b63\u5728\u5339\u914d\u4e2d\u7684\u8ba2\u5355");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed returns are ignored entirely, whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == jobRequestCode && data != null) {

            Bundle bundle = data.getExtras();
            if (bundle != null) {
                selectedJobs = (ArrayList<GeneralOrderModel>) bundle.getSerializable("jobs_choice");
                //已选工种
                if (selectedJobs != null && selectedJobs.size() > 0) {
                    // Joins names in list order with "/", e.g. A and B give "A/B", then shows the
                    // result in tvJobs.
                    for (int i = 0; i < selectedJobs.size(); i++) {
                        GeneralOrderModel jobModel = selectedJobs.get(i);
                        if (i == 0) {
                            selectedJobNames = jobModel.getName();
                        } else {
                            selectedJobNames = selectedJobNames + "/" + jobModel.getName();
                        }
                    }
                }
                tvJobs.setText(selectedJobNames);
            }
        }
    }

    @OnClick({R.id.lin_back, R.id.lin_first, R.id.tv_send_immediately, R.id.iv_location, R.id.lin_start_time, R.id.lin_end_time})
    public void onClick(View view) {
        // Any of these clicks first drops focus from the pay field and hides the keyboard.
        if (etLowestPay.isFocused()) {
            etLowestPay.clearFocus();
            hideKeyboard(this, etLowestPay);
        }
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.lin_first:
                Intent intent = new Intent(this, JobCategoryActivity.class);
                intent.putExtra("typeId", typeId);
                // The chosen categories come back in onActivityResult under jobRequestCode.
                startActivityForResult(intent, jobRequestCode);
                break;
            case R.id.tv_send_immediately:
                validateAndSubmit();
                break;
            case R.id.iv_location:
                // The camera recentres only when the permission helper returns true and a location
                // is already known.
                if(PermissionUtils.requestLocationPermissions(this) && AppConstants.currentLocation != null){
                    tencentMap.moveCamera(CameraUpdateFactory.newLatLng(AppConstants.currentLocation));
                }
                break;
            case R.id.lin_start_time:
                // The target is set before showing because the shared listener reads it when a
                // time is picked.
                timePickerTarget = 0;
                showTimePicker("\u5de5\u4f5c\u5f00\u59cb\u65f6\u95f4");
                break;
            case R.id.lin_end_time:
                timePickerTarget = 1;
                showTimePicker("\u5de5\u4f5c\u7ed3\u675f\u65f6\u95f4");
                break;
        }
    }

    /**
     * 展示选择时间
     */
    private void showTimePicker(String title) {
        // The listener is attached once, at creation, and decides by timePickerTarget which field
        // to fill; a start pick fills the start, then reopens the dialog for the end time 200 ms
        // later.
        if (timePickerDialog == null) {

            timePickerDialog = new DateTimePickerDialog2(this);
            timePickerDialog.setCanceledOnTouchOutside(false);
            timePickerDialog.setOnDateSelectedListener(new DateTimePickerDialog2.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String formatTime, long millis) {
                    // The picked text is wrapped in a #333333 font tag so it shows in that colour
                    // instead of the placeholder style.
                    Spanned time = Html.fromHtml("<font color='#333333'>" + formatTime + "</font>");
                    if (timePickerTarget == 0) {
                        startTime = String.valueOf(millis);
                        tvStartTime.setText(time);
                        timePickerTarget = 1;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showTimePicker("\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
                            }
                        }, 200);
                    } else if (timePickerTarget == 1) {
                        endTime = String.valueOf(millis);
                        tvEndTime.setText(time);
                    }
                }

            });
        }
        timePickerDialog.show();
        timePickerDialog.setTitleText(title);
    }

    /**
     * 展示工种选择
     */
    private void showJobChoice() {
        // With no categories loaded this only requests them and shows nothing; the user must
        // trigger it again once they arrive.
        if (jobCategories == null || jobCategories.size() == 0) {
            presenter.loadRecruitOrders(typeId);
        } else {
            if (jobChoiceDialog == null) {
                jobChoiceDialog = new OrderPickDialog(this, jobCategories);
                jobChoiceDialog.setCanceledOnTouchOutside(false);
                jobChoiceDialog.setOnItemSelectListener(new OrderPickDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int pos, String name) {
                        // pos indexes jobCategories, the same list the dialog was built from on
                        // first creation.
                        selectedJobId = jobCategories.get(pos).getId();
                        selectedJobNames = name;
                        tvJobs.setText(selectedJobNames);
                        etLowestPay.requestFocus();
                        toggleKeyboard(TakeRecruitActivity.this, etLowestPay);
                    }
                });
                jobChoiceDialog.show();
            } else {
                jobChoiceDialog.show();
            }
        }
    }

    /**
     * 验证数据，提交下单
     */
    private void validateAndSubmit() {
        // Checks run in order and stop at the first failure: login token, chosen categories, pay
        // entered and non-zero, location permission, a known location, then verification.
        if (!CommonUtils.isTokenPresent(this)) {
            UserManager.getInstance().openLogin(this);
            return;
        }
        if (selectedJobNames == null || selectedJobNames.isEmpty()) {
            ToastUtil.showMessage(this, "\u672a\u9009\u62e9\u5de5\u79cd", 1000);
            return;
        }
        String salary = etLowestPay.getText().toString().trim();
        if (salary == null || salary.isEmpty()) {
            ToastUtil.showMessage(this, "\u8bf7\u586b\u5199\u6700\u4f4e\u51fa\u5de5\u8d39", 1000);
            return;
        } else {
            // Both "0" and "000" parse to 0 and stop here.
            if (Integer.parseInt(salary) == 0) {
                ToastUtil.showMessage(this, "\u6700\u4f4e\u51fa\u5de5\u8d39\u4e0d\u80fd\u5c0f\u4e8e0.01", 1000);
                return;
            }
        }
        // Returns without a message when the permission helper returns false.
        if (!PermissionUtils.requestLocationPermissions(this)) return;
        if (AppConstants.currentLocation == null) {
            ToastUtil.showMessage(this, "\u5b9a\u4f4d\u4e2d,\u8bf7\u7a0d\u540e...", 1000);
            return;
        }
        if (!AppUtils.isRealNameAuthed(this)) {
            AppUtils.showRealNameDialog(this);
            return;
        }
        if (selectedJobs != null && selectedJobs.size() > 0) {
            ArrayList<Integer> idArr = new ArrayList<>();
            for (GeneralOrderModel jobModel : selectedJobs) {
                idArr.add(jobModel.getId());
            }
        }
        submitMatchOrder();
    }


    /**
     * 提交匹配接单
     */
    private void submitMatchOrder() {
        // id stays null when no category models are selected, so the request then carries a null
        // type id array.
        int[] id = null;

        if (selectedJobs != null && selectedJobs.size() > 0) {
            id = new int[selectedJobs.size()];
            for (int i = 0; i < selectedJobs.size(); i++) {
                GeneralOrderModel jobModel = selectedJobs.get(i);
                id[i] = jobModel.getId();
                if (i == 0) {
                    // Rebuilds the joined names the same way as onActivityResult, e.g. A and B
                    // give "A/B".
                    selectedJobNames = jobModel.getName();
                } else {
                    selectedJobNames = selectedJobNames + "/" + jobModel.getName();
                }
            }
        }

        String salary = etLowestPay.getText().toString().trim();    // 最低出工费

        RecruitOrderMatchModel orderMatchModel = new RecruitOrderMatchModel();
        // The area id is parsed from the shared default city code, and latitude and longitude are
        // sent as strings.
        orderMatchModel.setAreaId(Integer.parseInt(AppConstants.defaultCityCode));
        orderMatchModel.setLat(String.valueOf(AppConstants.currentLocation.getLatitude()));
        orderMatchModel.setLon(String.valueOf(AppConstants.currentLocation.getLongitude()));
        // The pay is read again from the field; validateAndSubmit has already rejected empty and
        // zero values.
        orderMatchModel.setSalaryLow(Integer.parseInt(salary));
        orderMatchModel.setTypeId(id);
        orderMatchModel.setStartTime(startTime);
        orderMatchModel.setEndTime(endTime);
        presenter.matchRecruitOrder(orderMatchModel);

    }




    /**
     * 展示通知接单对话框
     */
    private void showApplyDialog() {
        // Confirm passes the recruit number to JobDetailsActivity and closes this screen; cancel
        // sends the apply number to applyRecruitStatus and leaves this screen open.
        if (applyConfirmDialog == null) {
            applyConfirmDialog = new RecruitOrderDialog(this);
            applyConfirmDialog.setCanceledOnTouchOutside(false);
            applyConfirmDialog.setCallback(new RecruitOrderDialog.RecruitCallback() {
                /**
                 * 点击接单
                 */
                @Override
                public void onConfirm() {
                    Bundle mBundle = new Bundle();
                    //传递招工单号
                    mBundle.putString("recruitNo", recruitDetail.getRecruitNo());
                    navigateToWithBundle(JobDetailsActivity.class, mBundle);
                    finish();
                }
                /**
                 * 点击取消
                 */
                @Override
                public void onCancel() {
                    RecruitApplyStatusModel statusModel = new RecruitApplyStatusModel();
                    statusModel.setApplyNo(recruitDetail.getApplyNo());
                    presenter.applyRecruitStatus(statusModel);
                }
            });
        }
        applyConfirmDialog.show();
        applyConfirmDialog.setContent("\u60a8\u6709\u5df2\u7533\u8bf7\u7684\u62db\u5de5\u8ba2\u5355");
    }

    @Override
    public void onDestroy() {
        // Location updates stop before the map view is destroyed, and the superclass call comes
        // last.
        if (mapLocator != null) {
            mapLocator.stopListening();
        }
        mapView.onDestroy();
        super.onDestroy();
    }
}
