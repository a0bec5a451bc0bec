/*
 * Collects a work order for one work type (map location, address, description and pictures) and
 * submits it either at once or as an appointment with a worker picked on another page. Intent
 * extras seed the type, price template, reminder, coordinates and address. The presenter fills in
 * missing price data, nearby orders and upload policies, and answers through the WorkOrderView
 * callbacks. Map taps, POI taps, the end of a drag and the location button all feed reverse
 * geocoding into geocodeListener, which moves the center marker and sets curLatLng, adCode and the
 * address line. Pictures are compressed through an executor into picPaths; on publish each is
 * uploaded after its policy arrives, and a waiting thread submits the order once the shared
 * pendingUploads counter drops to zero. The chosen address is then saved to a ten-entry history
 * kept as JSON through SpUtils.
 */
package com.dorrivan.lws.activity.order;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.request.RequestOptions;
import app.dialog.CustomAutoDialog;
import app.dialog.DateTimePickerDialog2;
import app.dialog.LoadingDialog;
import app.dialog.PhotoSelectDialog;
import app.main.common.listener.GeocodeCallback;
import app.net.ApiResult;
import app.order.presenter.WorkOrderPresenter;
import app.ui.contract.order.WorkOrderView;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.EventTracker;
import app.util.FileUtils;
import app.util.HtmlFontTagHandler;
import app.util.Logger;
import app.util.MarkerIcons;
import app.util.MarkerRotationListener;
import app.main.common.util.OssUploader;
import app.util.PermissionUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import com.romainpiel.shimmer.Shimmer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.lcw.library.imagepicker.provider.ImagePickerProvider;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.SearchPOIActivity;
import com.dorrivan.lws.adapter.BrowsePhotoAdapter2;
import com.dorrivan.lws.adapter.RvDividerItemDecoration;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.HistoryAddressModel;
import com.dorrivan.lws.model.NearOrderModel;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.model.order.OrderTaskSetWorkerModel;
import com.dorrivan.lws.model.order.WorkOrderModel;
import com.dorrivan.lws.widget.RippleBackground;
import com.romainpiel.shimmer.ShimmerTextView;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.BaseAnimation;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MapPoi;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.ScaleAnimation;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 发布工单页面，用于发布不同工种的工单。
 * 包含地图定位、地址选择、工单描述填写、图片上传、预约发布等功能。
 */
public class SendOrderActivity extends BaseActivity<WorkOrderPresenter> implements WorkOrderView,TencentMap.OnMapClickListener, TencentMap.OnMapPoiClickListener, TencentMapGestureListener, TencentMap.OnMarkerClickListener {

    /* ---------- 常量、静态变量 ---------- */
    public static final int REQUEST_GALLERY = 25;
    /**
     * These request codes pair each startActivityForResult call with its branch in
     * onActivityResult. REQUEST_HISTORY_DETAIL holds the same value as REQUEST_HISTORY, so any
     * result with code 1 is handled by the REQUEST_HISTORY branch.
     */
    public static final int REQUEST_POI = 0;
    public static final int REQUEST_HISTORY = 1;
    public static final int REQUEST_HISTORY_DETAIL = 1;
    public static final int REQUEST_CAMERA = 2;
    /**
     * Besides being the worker-list request code, this value is the message code that initViews
     * sends to handler to set the bottom sheet's peek height.
     */
    public static final int REQUEST_WORKER_LIST = 16;
    /**
     * Passed to the picker through launchPhoenixPicker; its result rebuilds picPaths and
     * mediaEntities in onActivityResult.
     */
    public static final int REQUEST_PHOENIX = 32;

    /* ---------- 成员变量 ---------- */
    public RequestOptions requestOptions;
    /**
     * Holds the ImageView of every "+" cell that addPicCell has added to glPics, filled or not;
     * its size decides when the newest cell is hidden and when the hidden one is shown again.
     */
    public List<ImageView> picViews;
    /**
     * Paths of the pictures ready for upload; the recycler adapter shows this same list and
     * uploadPicsThenSubmit uploads each entry. In the picker flow its order matches mediaEntities,
     * which is why removals and reorderings touch both lists.
     */
    public List<String> picPaths;
    /**
     * The cell the user last tapped; PicViewCompressSuccess loads the compressed picture into it,
     * so it must be set before compressPicToView finishes.
     */
    public ImageView currentPicView;
    /**
     * Created on first use by showPhotoChooser and reused by later taps.
     */
    public PhotoSelectDialog photoChooser;
    public String cameraPicPath; // 拍照图片保存路径
    /**
     * Loading dialog shared by showLoading(String) and dismissLoading, created lazily on the first
     * showLoading call.
     */
    public LoadingDialog uploadDialog;
    /**
     * The area-not-open dialog; showAgentDialog dismisses any earlier one before building a new
     * one.
     */
    public CustomAutoDialog addressDialog;

    public double startPrice = 0;//该工种起步价
    public int typeMatch = 0;//0 即时和预约，1 仅即时，2 仅预约
    public String skillName;
    public String typeId;
    /**
     * Filled from the intent extras in initViews; lat and lon stay strings until initMap parses
     * them, and a null in either makes initMap fall back to another source.
     */
    public String lat;
    public String lon;
    public String address;
    public String description;
    /**
     * Appointment start time as returned by the worker list page; null means an instant order, and
     * submitInstantOrder clears it after each submit.
     */
    public String beginTime;
    public int orderType = 0;//工单类型：0 即时；1 预约
    /**
     * Price template shown by updatePriceTips; it may contain {$} and {price} placeholders, and an
     * empty value is replaced by a default text.
     */
    public String priceUnit;
    public String remindText;

    /**
     * Background thread that waits for pendingUploads to reach zero; only one is kept, and a new
     * upload round or onDestroy interrupts the old one.
     */
    public Thread uploadWaitThread;
    /**
     * Behavior of linBottomMenu; onDown collapses it and handler sets its peek height.
     */
    public BottomSheetBehavior bottomSheet;
    public File tempDir; // 图片压缩时的临时目录
    /**
     * Kept between openings so the dialog keeps its listener and last choice; tv_clear sets it to
     * null so the next opening builds a fresh one.
     */
    public DateTimePickerDialog2 appointmentDialog;
    public List<MediaEntity> mediaEntities;// 选择的媒体文件
    public List<String> uploadedPaths;// 上传后的图片路径
    /* ---------- 地址列表及地图相关 ---------- */
    public List<HistoryAddressModel> addressList;
    public TencentMap tencentMap;
    /**
     * Name shown in tvAddress for the last geocoded point; the geocode callback compares new
     * results against it to decide whether the typed detail still applies.
     */
    public String addressName; // 中心标记地址
    public String adCode = AppConstants.defaultAdCode;//区域code;
    public String workerId; // 预约时指定的工人 ID
    /**
     * Created in initMap and stopped in onDestroy; onResume hands it locationMarker once that
     * marker exists.
     */
    public MarkerRotationListener locationService;
    public Marker locationMarker; // 用户当前位置标记
    /**
     * Label marker for the chosen address; addCenterMarker replaces it and onScroll hides it while
     * the map is dragged.
     */
    public Marker centerMarker;
    /**
     * limitWarned arms the 200-character toast once the length reaches 199; flinging is set by
     * onFling and cleared by onDown or by cameraUpdateRunnable.
     */
    public boolean limitWarned, flinging, isFirst = true;
    /**
     * Screen position of the last press, compared in onUp to tell a drag from a tap.
     */
    public float downX, downY;
    public List<Marker> markers;
    /**
     * Incremented and decremented inside synchronized blocks on the activity while the wait thread
     * reads it in a loop; volatile makes each write visible to that reader.
     */
    public volatile int pendingUploads; // 剩余待上传图片数量
    public List<NearOrderModel> nearList;
    /**
     * Position the order will be placed at; addCenterMarker updates it, and submit, history, the
     * city lookups and nearRunable read it.
     */
    public LatLng curLatLng;
    /**
     * Newest history entry, set in onResume when the stored history is not empty; the
     * tv_address_pre button uses it and is only visible in that case.
     */
    public HistoryAddressModel lastHisAddress;
    /**
     * Runs 10 ms after a drag ends. If a fling was seen it clears the flag and retries 500 ms
     * later so the camera can settle; otherwise it geocodes the camera target and restarts a
     * 3-second timer for nearby orders. Example: a drag ending in a fling runs at 10 ms, finds
     * flinging true, and geocodes on the run at 510 ms.
     */
    public Runnable cameraUpdateRunnable = new Runnable() {
        public void run() {
            if (flinging) {
                flinging = false;
                handler.postDelayed(this, 500);
            } else {
                CameraPosition cameraPosition = tencentMap.getCameraPosition();
                MarkerIcons.searchAddress(SendOrderActivity.this, cameraPosition.target, geocodeListener);
                // Removing before posting restarts the timer, so several drags within 3 seconds
                // end in a single nearby-orders request.
                handler.removeCallbacks(nearRunable);
                handler.postDelayed(nearRunable, 3000);
            }
        }
    };
    /**
     * Reads curLatLng when it fires, so it uses the point addCenterMarker last stored rather than
     * a value captured when it was posted.
     */
    public Runnable nearRunable = new Runnable() {
        public void run() {
            presenter.getNearOrders(curLatLng);
        }
    };
    public Shimmer shimmerAnimator;
    /**
     * Created by a field initializer, so it is bound to the looper of the thread that constructs
     * the activity; onDestroy removes all its callbacks and messages.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // REQUEST_WORKER_LIST, which initViews uses as the message code, is the only one acted
            // on.
            if(msg.what == REQUEST_WORKER_LIST){
                // Posted one second after initViews so the menu has been laid out and getHeight
                // returns its real size; example: a menu 1000 px tall gets an animated peek height
                // of 600 px.
                getBottomSheet(SendOrderActivity.this).setPeekHeight(linBottomMenu.getHeight() - 400, true);
            }
        }
    };

    /**
     * Receives every reverse-geocoding result started through MarkerIcons.searchAddress: from
     * initMap, map and POI taps, the end of a drag, and the location button.
     */
    public GeocodeCallback geocodeListener = new GeocodeCallback() {
        @Override
        public void onAddressResolved(final String city, final String addr, LatLng finalLatLng, String adcode) {
            // The typed detail address is cleared only when the resolved place name changes, so
            // the first answer keeps the detail that came with the intent. Re-resolving the same
            // name keeps what the user entered.
            if (addressName != null && !addressName.equals(city)) {
                tvAddressDetail.setText("");
            }
            // Stored after the comparison above so the next result is compared against this one.
            addressName = city;
            // addCenterMarker also stores finalLatLng in curLatLng, so the geocoded point becomes
            // the order position.
            addCenterMarker(city, finalLatLng);
            tvAddress.setText(addressName);
            address = addr;
            // This area code becomes the area id in submitInstantOrder and is stored with new
            // history entries.
            adCode = adcode;
        }

        // Errors change nothing: address, marker and area code keep their previous values.
        @Override
        public void onError(int rCode, String errMsg, Object object) {

        }
    };


    /**
     * This and the other static accessors let the static nested classes reach instance members;
     * each reads or assigns the field directly, and the setters return the value they assigned.
     */
    public static RequestOptions getRequestOptions(SendOrderActivity activity) {
        return activity.requestOptions;
    }

    public static String setAddress(SendOrderActivity activity, String address) {
        return activity.address = address;
    }


    public static void addPicCell(SendOrderActivity activity) {
        activity.addPicCell();
    }


    public static boolean isFlinging(SendOrderActivity activity) {
        return activity.flinging;
    }

    public static boolean setFlinging(SendOrderActivity activity, boolean flinging) {
        return activity.flinging = flinging;
    }

    public static Handler getHandler(SendOrderActivity activity) {
        return activity.handler;
    }

    public static TencentMap getTencentMap(SendOrderActivity activity) {
        return activity.tencentMap;
    }



    public static GeocodeCallback getGeocodeListener(SendOrderActivity activity) {
        return activity.geocodeListener;
    }

    public static Runnable getNearRunable(SendOrderActivity activity) {
        return activity.nearRunable;
    }

    public static LatLng getCurLatLng(SendOrderActivity activity) {
        return activity.curLatLng;
    }


    public static String setAdCode(SendOrderActivity activity, String adCode) {
        return activity.adCode = adCode;
    }

    public static BottomSheetBehavior getBottomSheet(SendOrderActivity activity) {
        return activity.bottomSheet;
    }

    /**
     * Opens the Phoenix image picker for up to five images with compression on and no preview. The
     * current mediaEntities are passed as the already-picked list, so reopening shows the earlier
     * selection, and the result returns under requestCode to onActivityResult.
     */
    private void openPhoenixPicker(boolean ifCamara, int chooseMode, int requestCode) {
        Phoenix.with()
                .theme(PhoenixOption.THEME_RED) // 主题
                .fileType(MimeType.ofImage()) // 显示的文件类型
                .maxPickNumber(5) // 最大选择数量
                .minPickNumber(0) // 最小选择数量
                .spanCount(4) // 每行显示个数
                .enablePreview(false) // 是否开启预览
                .enableCamera(ifCamara) // 是否开启相机
                .enableAnimation(false) // 是否开启动画
                .enableCompress(true) // 是否开启压缩
                .compressPictureFilterSize(300) // 压缩图片大小
                .compressVideoFilterSize(2018) // 压缩视频大小
                .thumbnailHeight(160) // 选择界面图片高度
                .thumbnailWidth(160) // 选择界面图片宽度
                .enableClickSound(false) // 是否开启点击声音
                .pickedMediaList(mediaEntities) // 已选图片路径
                .videoFilterTime(0) //显示多少秒以内的视频
                .mediaFilterSize(0) //显示多少kb以内的图片或视频
                .start(this, chooseMode, requestCode); // 开始选择，请求码
    }

    /* ---------- 生命周期方法 ---------- */

    @Override
    public int getLayoutId() {
        // Layout whose views ButterKnife binds to the fields at the end of the class.
        return R.layout.activity_send_order2;
    }

    /**
     * Reads the intent extras, shows the price and reminder tips, allocates the lists, sets up the
     * picture recycler and the map, then binds listeners and the shimmer. getExtras() must not be
     * null, since every read goes through it. The presenter is set first because getWoCaItem may
     * be called further down.
     */
    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this,true,true, Color.WHITE);
        setPresenter(new WorkOrderPresenter(this));
        bottomSheet = BottomSheetBehavior.from(linBottomMenu);
        skillName = getIntent().getExtras().getString("skill_name");
        typeId = getIntent().getExtras().getString("type_id");
        // Bundle.getDouble and getInt return 0 when the key is absent, so a missing price triggers
        // the fetch below and a missing typeMatch shows both publish buttons.
        startPrice = getIntent().getExtras().getDouble("start_price");
        typeMatch = getIntent().getExtras().getInt("typeMatch");
        lat = getIntent().getExtras().getString("lat");
        lon = getIntent().getExtras().getString("lon");
        address = getIntent().getExtras().getString("address");
        description = getIntent().getExtras().getString("descr");
        priceUnit = getIntent().getExtras().getString("unit");
        remindText = getIntent().getExtras().getString("remindUser");
        // With an address the detail field is filled and the ripple marks a known location;
        // without one the detail field takes focus so it can be typed.
        if (address != null) {
            tvAddressDetail.setText(address);
            startRipple();
        } else {
            tvAddressDetail.requestFocus();
            handler.sendEmptyMessageDelayed(17,1800);
        }
        if (description != null) {
            etContent.setText(description);
        }

        // priceUnit was read above, so updatePriceTips sees the intent's template before falling
        // back to its default.
        updatePriceTips(startPrice);
        updateRemindTips(remindText);
        // A zero price or missing reminder triggers a fetch; showWoCaItem then replaces
        // price, unit and reminder together.
        if(startPrice == 0 || TextUtils.isEmpty(remindText)){
            presenter.getWoCaItem(typeId);
        }

        // Restores the style of the last chosen publish button; updateSendButtons below overrides
        // it when typeMatch allows only one kind.
        updateSendTypeButtons(SpUtils.getInt(SendOrderActivity.this,"button_type"));
        tvCenterTitle.setText(skillName);
        linBack.setVisibility(View.VISIBLE);

        etContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The lists must exist before addPicCell, the adapter and onResume use them.
        picViews = new ArrayList<>();
        picPaths = new ArrayList<>();
        nearList = new ArrayList<>();
        uploadedPaths = new ArrayList<>();
        mediaEntities = new ArrayList<>();
        addressList = new ArrayList<>();
        markers = new ArrayList<>();
        // Placeholder plus 20 px rounded corners, applied by Glide when a compressed picture is
        // shown in a grid cell.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.add_picture);
        requestOptions = options.transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(20));
        // Each compress task only subscribes to an Rx chain whose work runs on Schedulers.io(), so
        // the five threads are released quickly.
        executor = Executors.newFixedThreadPool(5);
        // Pictures are shown through the horizontal recycler; the grid stays hidden even though
        // addPicCell still adds cells to it.
        glPics.setVisibility(View.GONE);
        rcyPicture.setVisibility(View.VISIBLE);
        // Only a collapsed sheet gets its peek height set; removing pending messages first keeps a
        // single update queued.
        if(bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED){
            handler.removeMessages(REQUEST_WORKER_LIST);
            handler.sendEmptyMessageDelayed(REQUEST_WORKER_LIST,1000);
        }

        // The adapter is given picPaths itself, so later calls with the same list simply refresh
        // it.
        picAdapter = new BrowsePhotoAdapter2(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcyPicture.addItemDecoration(new RvDividerItemDecoration(AppUtils.dpToPx(this, 5), 0));
        rcyPicture.setLayoutManager(linearLayoutManager);
        rcyPicture.setAdapter(picAdapter);
        picAdapter.setNewData(picPaths);

        updateSendButtons();
        // initMap needs lat and lon from the extras and addPicCell needs picViews, so both run
        // after those are set.
        initMap();
        addPicCell();
        bindListeners();
        initShimmer();
    }

    private void bindListeners() {
        // 防止底部菜单点击穿透
        linBottomMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // 焦点变化时隐藏键盘
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                }
            }
        });

        // iv_pic reopens the picker with the camera enabled in mode 1; iv_shut deletes the picture
        // at the tapped position.
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_pic:
                        if (PermissionUtils.requestCameraAndStoragePermissions(SendOrderActivity.this)) {
                            launchPhoenixPicker(SendOrderActivity.this, true, 1, REQUEST_PHOENIX);
                        }
                        break;
                    case R.id.iv_shut:
                        // Removing the same index from both lists keeps them aligned, and the
                        // picker will reopen without the removed item.
                        mediaEntities.remove(position);
                        picPaths.remove(position);
                        picAdapter.setNewData(picPaths);
                        break;
                }

            }
        });
    }

    /**
     * 初始化地图、定位及当前地址解析。
     */
    private void initMap() {
        // The permission request does not gate the rest: the map is set up whatever its result.
        PermissionUtils.requestLocationPermissions(this);
        tencentMap = mapView.getMap();
        tencentMap.setMyLocationEnabled(true);
        tencentMap.moveCamera(CameraUpdateFactory.zoomTo(14.0F));
        tencentMap.setOnMarkerClickListener(this);
        tencentMap.setOnMapClickListener(this);
        tencentMap.setOnMapPoiClickListener(this);
        tencentMap.addTencentMapGestureListener(this);
        // The start point comes from the intent's lat and lon, else the last known device
        // location, else the camera target. Double.parseDouble throws NumberFormatException on
        // strings that are not numbers.
        if (lat != null && lon != null) {
            curLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        } else if (AppConstants.currentLocation != null) {
            curLatLng = AppConstants.currentLocation;
        } else {
            curLatLng = tencentMap.getCameraPosition().target;
        }
        // The first geocode arrives while addressName is still null, so the detail text from the
        // intent is kept.
        MarkerIcons.searchAddress(this, curLatLng, geocodeListener);

        // The listener is started here and stopped in onDestroy; onResume passes it locationMarker
        // once that exists.
        locationService = new MarkerRotationListener(this);
        if (locationService != null) {
            locationService.startListening();
        }
    }

    /**
     * Moves the camera without animation, then swaps the drag overlay ivCentre back for the real
     * center marker, reversing what onScroll did. A null target does nothing.
     */
    private void moveMapTo(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        tencentMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

        if (centerMarker != null && !centerMarker.isVisible()) {
            centerMarker.setVisible(true);
        }
        if (ivCentre != null && ivCentre.getVisibility() == View.VISIBLE) {
            ivCentre.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a timestamped path under the app's external files directory and stores it in
     * cameraPicPath, because the REQUEST_CAMERA branch reads the photo's path back from this
     * field.
     */
    public void openCamera() {
        File pictures = new File(getExternalFilesDir("Pictures"), "Pictures");
        if (!pictures.exists()) {
            pictures.mkdir();
        }
        cameraPicPath = pictures.getAbsolutePath() + "/IMG_" + System.currentTimeMillis() + ".png";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(this, ImagePickerProvider.getFileProviderName(this), new File(cameraPicPath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri uri = Uri.fromFile(new File(cameraPicPath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 动态添加图片展示区域中的“+”号单元格。
     */
    private void addPicCell() {
        // Each cell links its views through tags: iv_pic's tag is its delete button, and the
        // delete button's tag later holds the compressed path set by PicViewCompressSuccess.
        final View pic = getLayoutInflater().inflate(R.layout.layout_add_pic, null);
        final ImageView iv_pic = pic.findViewById(R.id.iv_pic);
        final ImageView iv_shut = pic.findViewById(R.id.iv_shut);
        iv_pic.setTag(iv_shut);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(this, 55), AppUtils.dpToPx(this, 55));
        // Cells are 55 dp squares; every cell after the first gets a 10 dp left margin.
        if (picViews.size() > 0) {
            layoutParams.leftMargin = AppUtils.dpToPx(this, 10);
        }
        pic.setLayoutParams(layoutParams);
        // 点击添加图片
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembered so the compression result is loaded into this cell.
                currentPicView = (ImageView) v;
                if (PermissionUtils.requestCameraAndStoragePermissions(SendOrderActivity.this)) {
                    if (photoChooser != null) {
                        photoChooser.show();
                    } else {
                        showPhotoChooser();
                    }
                }
            }
        });
        // 点击删除图片
        iv_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView ivTemp = (ImageView) v;
                // The tag is the compressed path, so removal from picPaths is by value.
                String tag = (String) ivTemp.getTag();
                picPaths.remove(tag);
                glPics.removeView(pic);
                picViews.remove(iv_pic);
                // With the sixth cell hidden, a deletion that leaves five cells shows the last
                // child again. Example: five filled cells plus a hidden sixth; deleting one leaves
                // five, and the hidden "+" cell reappears.
                if (picViews.size() == 5) {
                    View view = glPics.getChildAt(glPics.getChildCount() - 1);
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        picViews.add(iv_pic);
        glPics.addView(pic);
        // The sixth cell is added hidden, which limits the grid to five pictures.
        if (picViews.size() == 6) {
            pic.setVisibility(View.GONE);
        }
    }

    /**
     * Null paths are ignored; the task fills currentPicView and adds a new "+" cell once
     * compression is done.
     */
    private void compressPicToView(String path) {
        if (path == null) {
            return;
        }
        executor.execute(new PicViewCompressTask(this, path));
    }

    /**
     * Null paths are ignored; the task appends to picPaths and refreshes the recycler instead of
     * touching a grid cell.
     */
    private void compressPicToList(String path) {
        if (path == null) {
            return;
        }
        executor.execute(new PicListCompressTask(this, path));
    }

    /**
     * Shown when the presenter reports the area is not open; any earlier dialog is dismissed first
     * so they don't stack. Sure calls AppUtils.openPlan with 30; cancel does nothing.
     */
    private void showAgentDialog() {

        if (addressDialog != null) {
            addressDialog.dismiss();
        }
        addressDialog = new CustomAutoDialog(this);
        addressDialog.setCanceledOnTouchOutside(false);
        addressDialog.show();
        addressDialog.setTitleText("此区域尚未开放授权!");
        addressDialog.setTitleTextSize(16);
        addressDialog.setSureText("去申请");
        addressDialog.setCancelText("取消");
        addressDialog.setDescText("是否申请本市区域代理？");
        addressDialog.setDescTextColor(getResources().getColor(R.color.textColorGrey));
        addressDialog.setDescTextSize(18);
        addressDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
            @Override
            public void onSure() {
                AppUtils.openPlan(SendOrderActivity.this, 30);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Returns early once a marker exists, so repeated onResume calls never add a second one.
     */
    private void addLocationMarker(LatLng latLng){
        if(locationMarker != null){
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        BitmapDescriptor startIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.icon_locate_start));
        markerOptions.icon(startIcon);
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(latLng);
        locationMarker = tencentMap.addMarker(markerOptions);
    }
    /**
     * 在地图上添加中心标记（用标签图像表示地址）。
     */
    private void addCenterMarker(String name, LatLng latLng) {
        curLatLng = latLng; // 更新缓存坐标
        // The old marker is removed instead of moved, since the new label bitmap carries the new
        // name.
        if (centerMarker != null) {
            centerMarker.remove();
        }
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(MarkerIcons.createLabelBitmap(this, name, true));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(bitmap);
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(latLng);
        centerMarker = tencentMap.addMarker(markerOptions);
        // Z-index 2 draws it over markers with a lower index; being clickable lets onMarkerClick
        // open the search page.
        centerMarker.setZIndex(2F);
        centerMarker.setClickable(true);
        centerMarker.setVisible(true);
        if (ivCentre != null) {
            ivCentre.setVisibility(View.GONE);
        }
        // 弹跳动画
        BaseAnimation animation = new ScaleAnimation(1.2f,1.0F,1.2F,1.0F);
        // The marker scales from 1.2 to 1.0 of its size over 700 ms.
        animation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.bounce_interpolator));
        animation.setDuration(700);
        centerMarker.setAnimation(animation);
        centerMarker.startAnimation();
    }

    /**
     * Started when an address is already known (from the intent, history or the last address) and
     * stopped in onStop.
     */
    private void startRipple(){
        rippRoundStart.startRippleAnimation();
    }
    /**
     * 将当前选择的地址保存到历史记录。
     */
    private void saveHistoryAddress() {
        // An entry matches only when both its name and its detail text equal the current fields; a
        // match gets the current coordinates and moves to the front, keeping its stored area code.
        boolean existing = false;
        if (addressList != null && addressList.size() > 0) {
            for (int i = 0; i < addressList.size(); i++) {
                HistoryAddressModel hisAddress = addressList.get(i);
                if (hisAddress.getAddress().equals(tvAddress.getText().toString())
                        && hisAddress.getAddressDetailed().equals(tvAddressDetail.getText().toString())) {
                    hisAddress.setLatitude(curLatLng.getLatitude());
                    hisAddress.setLongitude(curLatLng.getLongitude());
                    // remove(i) returns the entry, which is reinserted at index 0; example: a
                    // match at index 3 moves to 0, and entries 0 to 2 shift to 1 to 3.
                    addressList.add(0, addressList.remove(i));
                    existing = true;
                    break;
                }
            }
        }
        if (!existing) {
            HistoryAddressModel hisAddress = new HistoryAddressModel();
            hisAddress.setAddress(tvAddress.getText().toString());
            hisAddress.setAdCode(adCode);
            hisAddress.setAddressDetailed(tvAddressDetail.getText().toString());
            hisAddress.setLatitude(curLatLng.getLatitude());
            hisAddress.setLongitude(curLatLng.getLongitude());
            addressList.add(0, hisAddress);
            // Only a new entry can grow the list, so the cap is checked here; example: ten entries
            // plus a new one make eleven, and the oldest, last one is dropped.
            while (addressList.size() > 10) {
                addressList.remove(addressList.size() - 1);
            }
        }

        // The whole list is written back as JSON under history_list, the key onResume reads.
        String addressJson = new Gson().toJson(addressList);
        SpUtils.putString(SendOrderActivity.this, "history_list", addressJson);
    }

    /**
     * 刷新地图上的附近工单标记。
     */
    private void updateNearOrderMarkers() {
        // Previous markers are taken off the map before the new set is drawn.
        if (markers.size() > 0) {
            for (Marker marker : markers) {
                marker.remove();
            }
        }

        if (nearList.size() == 0) {
            return;
        }
        // Only the first entry gets a label, the distance from it to curLatLng; the others get an
        // empty label. Example: 850 m gives "距离你最近的师傅850米", and 2360 m gives 2.4 with the 公里 unit
        // via %.1f.
        for (int i = 0; i < nearList.size(); i++) {
            String des = "";
            if (i == 0) {
                double meters = TencentLocationUtils.distanceBetween(Double.parseDouble(nearList.get(0).getLat()),
                        Double.parseDouble(nearList.get(0).getLon()), curLatLng.getLatitude(), curLatLng.getLongitude());
                if (meters < 1000) {
                    des = String.format("距离你最近的师傅%.0f", meters) + "米";
                } else {
                    double kms = meters / 1000;
                    des = String.format("距离你最近的师傅%.1f", kms) + "公里";
                }

            }
            // Coordinates arrive as strings; parseDouble throws on values that are not numbers.
            LatLng latLng = new LatLng(Double.parseDouble(nearList.get(i).getLat()), Double.parseDouble(nearList.get(i).getLon()));
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(MarkerIcons.createLabelBitmap(this, des, false));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(bitmap);
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.position(latLng);
            Marker marker = tencentMap.addMarker(markerOptions);
            markers.add(marker);
        }

    }

    /**
     * 显示图片选择器对话框（拍照/相册）。
     */
    private void showPhotoChooser() {
        // The dialog is created once; later taps on a "+" cell call show() on it directly.
        photoChooser = new PhotoSelectDialog(this);
        photoChooser.show();
        photoChooser.setCallback(new PhotoSelectDialog.PhotoCallback() {
            @Override
            public void onTakePhoto() {
                openCamera();
            }

            @Override
            public void onAlbum() {
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                i.setType("image/*");
                startActivityForResult(i, REQUEST_GALLERY);
            }
        });
    }

    /**
     * 初始化 shimmer 效果文字的动画。
     */
    private void initShimmer() {
        // A repeat count of -1 is ValueAnimator.INFINITE, so the shimmer repeats until onStop
        // cancels it; onResume starts it on both publish texts.
        shimmerAnimator = new Shimmer();
        shimmerAnimator
                .setRepeatCount(-1)
                .setDuration(2000L)
                .setStartDelay(100L)
                .setDirection(0)
                .setAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * 显示预约时间选择对话框。
     */
    private void showAppointmentPicker() {
        // The listener is attached only when the dialog is built, so reuse keeps the same callback
        // and the last chosen value.
        if (appointmentDialog == null) {
            appointmentDialog = new DateTimePickerDialog2(this);
            appointmentDialog.setCanceledOnTouchOutside(false);
            appointmentDialog.setOnDateSelectedListener(new DateTimePickerDialog2.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String date, long beginTimeInMillis) {
                    // The chosen time goes to the worker list as milliseconds in decimal;
                    // beginTime itself is set only from that page's result.
                    String begin = String.valueOf(beginTimeInMillis);
                    Spanned spanned = Html.fromHtml("<font color='#333333'>" + date + "</font>");
                    tvAppointment.setText("预约时间");
                    tvAppointmentDate.setText(spanned);
                    tvAppointmentDate.setVisibility(View.VISIBLE);
                    tvClear.setVisibility(View.VISIBLE);

                    // A new time drops any worker chosen for the previous one.
                    workerId = null;
                    // 跳转工人列表页面
                    Bundle bundle = new Bundle();
                    // typeId must be numeric or parseInt throws.
                    bundle.putInt("work_type_id", Integer.parseInt(typeId));
                    bundle.putString("begin_time", begin);
                    Intent intent = new Intent(SendOrderActivity.this, WorkerListActivity.class);
                    intent.putExtras(bundle);
                    // The result arrives under REQUEST_WORKER_LIST, where a worker and a time
                    // together submit the appointment at once.
                    startActivityForResult(intent, REQUEST_WORKER_LIST);
                }
            });
            appointmentDialog.show();
        } else {
            appointmentDialog.show();
        }
    }

    /**
     * 提交工单信息到后台，包括地址、描述、图片等，并保存历史地址。
     */
    private void submitInstantOrder() {
        // Builds the order from the screen and the fields: images are the paths uploaded so far,
        // and beginTime is null for instant orders.
        String descr = etContent.getText().toString().trim();
        String addressDetail = tvAddressDetail.getText().toString().trim();

        WorkOrderModel tsk = new WorkOrderModel();
        tsk.setAddr(addressDetail);
        // A null adCode becomes area 0; a non-numeric one throws NumberFormatException.
        tsk.setAreaId(Integer.parseInt((null == adCode) ? "0" : adCode));
        tsk.setDescr(descr);
        tsk.setBegin(beginTime);
        tsk.setImage(uploadedPaths);
        tsk.setLat(String.valueOf(curLatLng.latitude));
        tsk.setLon(String.valueOf(curLatLng.longitude));
        tsk.setTypeId(Integer.parseInt(typeId));
        tsk.setOrderType(orderType);
        Logger.logInfo("----startRunning:", "instantSendBill()");
        presenter.submitWorkOrder(tsk, orderType);
        // Reset after the call so the next submit defaults to an instant order; the presenter
        // already received orderType as an argument.
        beginTime = null;
        orderType = 0;
        // The address is saved to history as soon as the request is sent, not when it succeeds.
        saveHistoryAddress();
        EventTracker.trackOrderDetailInput(this);
    }

    /* ---------- Activity 回调主方法 ---------- */

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result other than RESULT_OK, including a cancel, is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_WORKER_LIST) {// 预约时选择工人
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    workerId = bundle.getString("worker_id");
                    beginTime = bundle.getString("begin_time");
                    // Both values are needed: with them the order becomes an appointment and is
                    // uploaded and submitted immediately.
                    if (!TextUtils.isEmpty(workerId) && !TextUtils.isEmpty(beginTime)) {
                        orderType = 1;
                        uploadPicsThenSubmit();
                    }else {
                        //工人、预约时间，至少一个为空，则清空预约时间和指定工人
                        workerId = null;
                        beginTime = null;
                    }
                }
            }
        } else if (requestCode == REQUEST_POI) {// 搜索地点时选择
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String address = bundle.getString("name");
                    String address2 = bundle.getString("address");
                    // The area code from the search page may be null, in which case submit uses
                    // area 0.
                    adCode = bundle.getString("adCode");
                    double latitude = bundle.getDouble("latitude");
                    double longitude = bundle.getDouble("longitude");
                    LatLng latLng = new LatLng(latitude, longitude);
                    // No geocode runs here: the marker and the address line use the POI's name,
                    // and the detail is cleared for new input.
                    moveMapTo(latLng);
                    addCenterMarker(address, latLng);
                    tvAddress.setText(address);
                    tvAddressDetail.setText(null);
                }
            }
        } else if (requestCode == REQUEST_HISTORY) {// 拉取历史地址时选择
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String address = bundle.getString("name");
                    String address2 = bundle.getString("address");
                    adCode = bundle.getString("adCode");
                    double latitude = bundle.getDouble("latitude");
                    double longitude = bundle.getDouble("longitude");
                    LatLng latLng = new LatLng(latitude, longitude);
                    moveMapTo(latLng);
                    addCenterMarker(address, latLng);
                    tvAddress.setText(address);
                    // A history pick restores both the name and the detail text, then starts the
                    // ripple as for other known addresses.
                    tvAddressDetail.setText(address2);
                    startRipple();
                }
            }
        } else if(requestCode == REQUEST_GALLERY) {
            // The picked file's path is kept in cameraPicPath and sent to the grid-cell
            // compression.
            Uri uri = data.getData();
            cameraPicPath = FileUtils.getDataColumnPath(this, uri);
            compressPicToView(cameraPicPath);

        } else if(requestCode == REQUEST_PHOENIX) {
            // Both lists are rebuilt from the picker result. An edited path wins over a compressed
            // one; pictures with neither are compressed in the background and their entities
            // appended after the ready ones. Example: A compressed, B raw, C edited gives picPaths
            // [A, C] and mediaEntities [A, C, B]; B's path arrives later at index 2.
            mediaEntities.clear();
            List<MediaEntity> pendingEntities = new ArrayList<>();
            picPaths.clear();
            for (MediaEntity mediaEntity : Phoenix.result(data)) {
                String path = mediaEntity.getLocalPath();
                String path2 = mediaEntity.getCompressPath();
                String path3 = mediaEntity.getEditPath();
                if (path3 != null) {
                    mediaEntities.add(mediaEntity);
                    picPaths.add(path3);
                    picAdapter.setNewData(picPaths);
                } else if (path2 != null) {
                    mediaEntities.add(mediaEntity);
                    picPaths.add(path2);
                    picAdapter.setNewData(picPaths);
                } else {
                    pendingEntities.add(mediaEntity);
                    compressPicToList(path);
                }
            }
            mediaEntities.addAll(pendingEntities);
        } else if (requestCode == REQUEST_CAMERA) {
            // Asks the media scanner to index the new photo so it shows in galleries.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + cameraPicPath)));
            compressPicToView(cameraPicPath);
        }
    }

    ////////////////////////TencentMapGestureListener
    @Override
    public boolean onUp(float x, float y) {
        // Geocoding only happens after a drag, when onScroll made the ivCentre overlay visible.
        // Both coordinates must differ from the press; a release with the same x or the same y
        // skips the lookup.
        if (ivCentre != null && ivCentre.getVisibility() == View.VISIBLE) {
            if (x != downX && y != downY) {
                handler.removeCallbacks(cameraUpdateRunnable);
                handler.postDelayed(cameraUpdateRunnable, 10);
            }
        }
        return false;
    }

    /**
     * Records the press, clears any fling from an earlier gesture and collapses the bottom sheet
     * so the map is uncovered. Returning false leaves the gesture to the map.
     */
    @Override
    public boolean onDown(float arg0, float arg1) {
        downX = arg0;
        downY = arg1;
        flinging = false;
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        return false;
    }

    @Override
    public boolean onDoubleTap(float arg0, float arg1) {
        return false;
    }

    /**
     * Only flags the fling; cameraUpdateRunnable waits one more round when it sees the flag.
     */
    @Override
    public boolean onFling(float arg0, float arg1) {
        flinging = true;
        return false;
    }

    @Override
    public boolean onLongPress(float arg0, float arg1) {
        return false;
    }

    @Override
    public void onMapStable() {
    }

    /**
     * While dragging, the real marker is hidden and the fixed overlay ivCentre marks the center;
     * moveMapTo and addCenterMarker swap them back.
     */
    @Override
    public boolean onScroll(float arg0, float arg1) {
        if (centerMarker != null && centerMarker.isVisible()) {
            centerMarker.setVisible(false);
        }
        if (ivCentre != null && ivCentre.getVisibility() == View.GONE) {
            ivCentre.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public boolean onSingleTap(float arg0, float arg1) {
        return false;
    }

    /* ---------- 点击事件处理 ---------- */

    @OnClick(value = {R.id.lin_back, R.id.lin_send_appointment, R.id.lin_send_immediately,
            R.id.tv_appointment, R.id.tv_appointment_date, R.id.tv_clear,
            R.id.iv_address,
            R.id.iv_location,
            R.id.tv_address_go,
            R.id.tv_address_pre})
    public void onClick(View v) {
        // 防抖，避免快速重复点击
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }
        // Clearing focus makes the focus listener hide the keyboard before any action runs.
        etContent.clearFocus();
        switch (v.getId()) {
            case R.id.iv_location:
                // Without a known device location only the zoom to 16 happens.
                if (PermissionUtils.requestLocationPermissions(this)) {
                    if (AppConstants.currentLocation != null) {
                        moveMapTo(AppConstants.currentLocation);
                        MarkerIcons.searchAddress(this, AppConstants.currentLocation, geocodeListener);
                    }
                    tencentMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
                }
                break;
            case R.id.iv_address:

                Intent intent = new Intent(this, SearchPOIActivity.class);
                // The city for curLatLng narrows the search; the choice comes back under
                // REQUEST_POI.
                intent.putExtra("city_name",tencentMap.getCityName(curLatLng));
                startActivityForResult(intent, REQUEST_POI);
                break;
            case R.id.tv_address_go:
                // The history page gets the current address state; its pick comes back under
                // REQUEST_HISTORY.
                Intent intent2 = new Intent(this, HistoryAddressActivity.class);
                intent2.putExtra("city_name",tencentMap.getCityName(curLatLng));
                intent2.putExtra("name", tvAddress.getText().toString());
                intent2.putExtra("address", tvAddressDetail.getText().toString());
                intent2.putExtra("adCode", adCode);
                intent2.putExtra("latitude", curLatLng.getLatitude());
                intent2.putExtra("longitude", curLatLng.getLongitude());
                startActivityForResult(intent2, REQUEST_HISTORY);
                break;
            case R.id.tv_address_pre:
                // This button is visible only when onResume found history, so lastHisAddress is
                // set. setSelection puts the cursor at the end of the restored detail.
                tvAddress.setText(lastHisAddress.getAddress());
                tvAddressDetail.setText(lastHisAddress.getAddressDetailed());
                tvAddressDetail.setSelection(lastHisAddress.getAddressDetailed().length());
                adCode = lastHisAddress.getAdCode();

                LatLng latLng = new LatLng(lastHisAddress.getLatitude(), lastHisAddress.getLongitude());
                moveMapTo(latLng);
                addCenterMarker(lastHisAddress.getAddress(), latLng);
                startRipple();
                break;

            case R.id.lin_back:
                finish();
                break;
            case R.id.lin_send_immediately:// 立即发布
                // Instant publish needs a login token and a detail address; when typeMatch allows
                // appointments only, a start time must also be set.
                if(!CommonUtils.isTokenPresent(this)){
                    ToastUtil.showMessage(this,"用户未登录",1000);
                    return;
                }
                String address = tvAddressDetail.getText().toString().trim();
                if(null == address || address.isEmpty() ){
                    ToastUtil.showMessage(this,"请输入工作地址",1000);
                    return;
                }
                if(typeMatch == 2 && null == beginTime){
                    ToastUtil.showMessage(this,"请选择预约时间",1000);
                    return;
                }
                uploadPicsThenSubmit();
                // The button style is saved, so initViews restores it on the next launch.
                updateSendTypeButtons(0);
                break;
            case R.id.lin_send_appointment: // 预约发布
                if(!CommonUtils.isTokenPresent(this)){
                    ToastUtil.showMessage(this,"用户未登录",1000);
                    return;
                }
                address = tvAddressDetail.getText().toString().trim();
                if(null == address || address.isEmpty() ){
                    ToastUtil.showMessage(this,"请输入工作地址",1000);
                    return;
                }
                // The appointment flow starts fresh: the time picker, then the worker list, whose
                // result submits the order.
                beginTime = null;
                showAppointmentPicker();
                updateSendTypeButtons(1);
                break;
            case R.id.tv_appointment:
            case R.id.tv_appointment_date:
                showAppointmentPicker();
                break;
            case R.id.tv_clear:
                // Clears every appointment value and discards the dialog so its next opening
                // starts empty. The instant button is shown again only when both kinds are
                // allowed.
                beginTime = null;
                workerId = null;
                orderType = 0;
                tvAppointment.setText("预约上门时间");
                tvAppointmentDate.setText(null);
                tvAppointmentDate.setVisibility(View.GONE);
                tvClear.setVisibility(View.GONE);
                appointmentDialog = null;
                if(typeMatch == 0){
                    linSendImmediately.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Callbacks and messages are removed first so delayed geocode and nearby-order runnables never
     * touch the destroyed map. The compressor's output directory is emptied, the wait thread is
     * interrupted, which makes its sleep throw so it returns without submitting, and the executor
     * is shut down with shutdownNow.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
        super.onDestroy();

        // 清理临时图片文件
        if (tempDir != null && tempDir.exists()) {
            File[] files = tempDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
        if(uploadWaitThread != null){
            uploadWaitThread.interrupt();
            uploadWaitThread = null;
        }

        if(executor != null){
            executor.shutdownNow();
        }
        if(locationService != null){
            locationService.stopListening();
        }
    }

    /**
     * A tap geocodes that point; the callback moves the center marker there.
     */
    @Override
    public void onMapClick(LatLng latLng) {//地图点击处理 显示离当前点击点的最近地址
        MarkerIcons.searchAddress(this, latLng, geocodeListener);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only the center marker opens the search; returning false keeps the map's default marker
        // handling.
        if (marker == centerMarker) {
            Intent intent = new Intent(this, SearchPOIActivity.class);
            intent.putExtra("city_name",tencentMap.getCityName(curLatLng));
            startActivityForResult(new Intent(intent), REQUEST_POI);
        }
        return false;
    }

    /**
     * A POI tap geocodes the POI's position rather than using its own name.
     */
    @Override
    public void onClicked(MapPoi mapPoi) {//地图POI点击
        MarkerIcons.searchAddress(this, mapPoi.position, geocodeListener);
    }

    /**
     * 更新发布按钮的背景和文字颜色，并保存选中的发布方式。
     *
     * @param selectedId 当前选中的发布方式：0 即时发布，其他为预约发布
     */
    private void updateSendTypeButtons( int selectedId) {

        // Any value other than 0 styles the appointment button as selected.
        if (selectedId == 0) {
            linSendImmediately.setBackgroundResource(R.drawable.shape_publish);
            linSendAppointment.setBackgroundResource(R.drawable.shape_cancel2);
            tvSendImmediately.setTextColor(getResources().getColor(R.color.white));
            tvSendAppointment.setTextColor(getResources().getColor(R.color.textColorGrey));
        }else {
            linSendImmediately.setBackgroundResource(R.drawable.shape_cancel2);
            linSendAppointment.setBackgroundResource(R.drawable.shape_publish);
            tvSendImmediately.setTextColor(getResources().getColor(R.color.textColorGrey));
            tvSendAppointment.setTextColor(getResources().getColor(R.color.white));
        }
        // initViews reads this key on the next launch.
        SpUtils.putInt(SendOrderActivity.this,"button_type",selectedId);
    }

    /**
     * Stops both animations; onResume starts the shimmer again, and startRipple restarts the
     * ripple.
     */
    @Override
    public void onStop() {
        super.onStop();
        shimmerAnimator.cancel();
        rippRoundStart.stopRippleAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-centres on the chosen point; moveMapTo skips this while the point is null.
        moveMapTo(curLatLng);
        if (centerMarker != null) {
            centerMarker.setPosition(curLatLng);
        }

        // The location marker is added once and handed to the rotation listener; nearby orders are
        // loaded for the device position, not for curLatLng.
        if (AppConstants.currentLocation != null) {
            addLocationMarker(AppConstants.currentLocation);
            if (locationService != null) {
                locationService.setMarker(locationMarker);
            }
            presenter.getNearOrders(AppConstants.currentLocation);
        }

        String addressJson = SpUtils.getString(this, "history_list");

        // Both history buttons start hidden and are shown only when the stored JSON yields at
        // least one entry.
        tvAddressPre.setVisibility(View.GONE);
        tvAddressGo.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(addressJson)) {
            Type type = new TypeToken<List<HistoryAddressModel>>() {
            }.getType();
            addressList = new Gson().fromJson(addressJson, type);
            if (addressList != null && addressList.size() > 0) {
                lastHisAddress = addressList.get(0);
                // The label joins the name and the detail with no separator.
                tvAddressPre.setText(lastHisAddress.getAddress()+lastHisAddress.getAddressDetailed());
                tvAddressPre.setVisibility(View.VISIBLE);
                tvAddressGo.setVisibility(View.VISIBLE);
            }
        }
        // Each publish text gets a black reflection and the shared Shimmer animator started on it.
        tvSendImmediately.setReflectionColor(Color.BLACK);
        shimmerAnimator.start(tvSendImmediately);//即时发布
        tvSendAppointment.setReflectionColor(Color.BLACK);
        shimmerAnimator.start(tvSendAppointment);//预约发布
    }

    /* ---------- 图片路径与压缩 ---------- */

    public void uploadPic(String filePath) {
        // "png" is passed as the default extension, and the presenter is first asked for an upload
        // policy.
        String fileExt = FileUtils.getFileExtension(filePath, "png");

        // The upload continues in onOssPolicy, which receives the same path.
        presenter.uploadImage(OrderPictures.OSS_TYPE, fileExt, filePath);
    }

    /**
     * Builds the object key as dir + fileName + "." + extension, e.g. dir "a/" and fileName "b"
     * with a jpg file give "a/b.jpg", and enqueues the upload. OkHttp calls back on a background
     * thread, so the list and the counter are changed under the activity lock and the toast goes
     * through runOnUiThread.
     */
    private void uploadImage(OssPolicyModel model, String filePath) {
        String fileExt = FileUtils.getFileExtension(filePath, "png");
        String ossPath = model.getDir() + model.getFileName() + "." + fileExt;
        Call call = OssUploader.upload(filePath, ossPath, model);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

                Logger.logInfo("----uploadImage_onFailure:",e.getMessage());
                // Each outcome lowers pendingUploads exactly once, which lets the wait thread
                // finish even when uploads fail.
                synchronized (SendOrderActivity.this) {
                    pendingUploads--;
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Logger.logInfo("----uploadImage_onResponse:",response.message() + "--" + response.code());
                // Closing first is fine because code() comes from the status line already read.
                response.close();
                // Only HTTP 200 adds the key to uploadedPaths; other codes show a toast and the
                // order goes out without that picture.
                if (response.code() == 200) {
                    synchronized (SendOrderActivity.this) {
                        uploadedPaths.add(ossPath);
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(SendOrderActivity.this, "图片上传失败", 1000);
                        }
                    });
                }
                synchronized (SendOrderActivity.this) {
                    pendingUploads--;
                }
            }
        });
    }

    /**
     * 上传所有图片，上传完成后再调用 submitInstantOrder。
     */
    private void uploadPicsThenSubmit() {
        // With no pictures the order is submitted at once without showing the dialog.
        if (picPaths.size() == 0) {
            submitInstantOrder();
            return;
        }
        final int total = picPaths.size();
        showLoading("图片上传中...");
        // The counter is raised before each request, so a quick callback decrement cannot run
        // ahead of the count.
        pendingUploads = 0;
        for (int i = 0; i < total; i++) {
            synchronized (this) {
                pendingUploads++;
            }

            uploadPic(picPaths.get(i));
            try {
                // Pauses the calling thread 100 ms between requests; example: three pictures take
                // about 300 ms in this loop.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // An older wait thread still sleeping is interrupted and returns without submitting.
        if (uploadWaitThread != null) {
            uploadWaitThread.interrupt();
            uploadWaitThread = null;
        }
        uploadWaitThread = new Thread() {
            public void run() {
                // Polls every 100 ms; example: three pictures start the count at 3, each response,
                // failure or missing policy lowers it by one, and at 0 the order is submitted on
                // the UI thread.
                while (pendingUploads > 0) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitInstantOrder();
                        dismissLoading();
                    }
                });
            }

        };
        uploadWaitThread.start();
    }

    @Override
    public void showWorkerResult(ApiResult result) {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Called after submit on the UI thread; does nothing if the dialog was never created.
     */
    public void dismissLoading() {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    /**
     * Reuses one dialog, updates its text on every call and shows it only if hidden.
     */
    public void showLoading(String msg) {
        if (uploadDialog == null) {
            uploadDialog = new LoadingDialog(this);
        }
        uploadDialog.setLoadingText(msg);
        if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }
    }

    @Override
    public void onWorkOrderSubmitted(ApiResult mResult, int type) {
        String orderId = (String) mResult.getData();
        Bundle bundle = new Bundle();
        bundle.putString("skill_name", skillName);
        bundle.putString("orderNo", orderId);
        bundle.putDouble("lat", curLatLng.latitude);
        bundle.putDouble("lon", curLatLng.longitude);
        navigateToWithBundle(OrderRunningActivity.class, bundle);
        if (type == 1) {
            if (!TextUtils.isEmpty(workerId)) {
                OrderTaskSetWorkerModel task = new OrderTaskSetWorkerModel();
                task.setOrderNo(orderId);
                task.setWorkerId(workerId);
                task.setType(0);
                presenter.setWorker(task);
            }
        }
        finish();
    }

    @Override
    public void showWoCaItem(ApiResult<WoCaItemModel> mResult) {
        if(mResult != null){
            startPrice = mResult.getData().getStartPrice();
            priceUnit = mResult.getData().getUnit();
            remindText = mResult.getData().getRemindUser();
            updatePriceTips(startPrice);
            updateRemindTips(remindText);
        }
    }

    @Override
    public void showNearOrders(ApiResult<List<NearOrderModel>> mResult) {
        nearList.clear();
        if(mResult.getData() != null){
            nearList.addAll(mResult.getData());
        }
        updateNearOrderMarkers();
    }

    @Override
    public void onOssPolicy(ApiResult<OssPolicyModel> mResult, String path) {
        final OssPolicyModel ossModel = mResult.getData();
        if(ossModel != null){
            uploadImage(ossModel,path);
        } else {
            synchronized (this) {
                pendingUploads--;
            }
        }
    }
    /**
     * Created in initViews with five threads and shut down in onDestroy.
     */
    public ExecutorService executor; // 用于压缩异步执行
    /**
     * 0 shows both buttons, 1 only the instant one, 2 only the appointment one with its label
     * changed; other values leave the layout's own state.
     */
    private void updateSendButtons() {
        switch (typeMatch) {
            case 0:
                linSendImmediately.setVisibility(View.VISIBLE);
                linSendAppointment.setVisibility(View.VISIBLE);
                tvSendImmediately.setText("即时发布");
                tvSendAppointment.setText("预约发布");
                break;
            case 1:
                linSendImmediately.setVisibility(View.VISIBLE);
                linSendAppointment.setVisibility(View.GONE);
                updateSendTypeButtons( 0);
                tvSendImmediately.setText("立即发布");
                break;
            case 2:
                linSendImmediately.setVisibility(View.GONE);
                linSendAppointment.setVisibility(View.VISIBLE);
                updateSendTypeButtons( 1);
                tvSendAppointment.setText("立即发布");
                break;
        }
    }
    /**
     * Called by the presenter when the area is not open; shows the agent dialog.
     */
    @Override
    public void showNotOpened() {
        showAgentDialog();
    }

    /**
     * Counts trimmed characters. Reaching 199 arms the warning, and reaching 200 shows the toast
     * once and disarms it; example: typing to 200 toasts once, staying at 200 stays silent, and
     * dropping to 199 and back to 200 toasts again.
     */
    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        int textLength = editable.toString().trim().length();
        tvCountWord.setText(textLength + "/200");
        if (textLength >= 199) {
            limitWarned = true;
        }
        if (textLength == 200) {
            if (limitWarned) {
                ToastUtil.showToast(this, "已达输入上限200字", 1000);
                limitWarned = false;
            }
        }
    }

    /**
     * Builds HTML whose custom myfont tag HtmlFontTagHandler renders in green at 60 px. A template
     * with {$} or {price} has them replaced by the yen sign and the formatted price; otherwise the
     * price is appended. The default unit is stored in priceUnit, so later calls keep it. Example:
     * "起步价{$}{price}" with 30 shows 起步价, then a large green ￥ and the formatted 30.
     */
    private void updatePriceTips(double price){
        if(TextUtils.isEmpty(priceUnit)){
            priceUnit = "上门服务费";
        }
        Spanned sp = null;
        if(priceUnit.contains("{$}") || priceUnit.contains("{price}")){
            String moneySign = "<strong><myfont color='#229846'  size='60px'>￥</myfont></strong>";
            String remindPrice = "<strong><myfont color='#229846'  size='60px'>"
                    +CommonUtils.formatMoney(price)+"</myfont></strong>";
            String html = priceUnit.replace("{$}",moneySign);
            html = html.replace("{price}",remindPrice);
            sp = Html.fromHtml(html,null,
                    new HtmlFontTagHandler("myfont"));
        }else{
            String html = priceUnit + "<strong><myfont color='#229846'  size='60px'>"
                    +CommonUtils.formatMoney(price)+"</myfont></strong>";
            sp = Html.fromHtml(html,null,new HtmlFontTagHandler("myfont"));
        }
        tvTips.setText(sp);
    }

    /**
     * An empty reminder shows the default tip; the field itself is left unchanged.
     */
    private void updateRemindTips(String remindTips){
        if(TextUtils.isEmpty(remindTips)){
            remindTips = " 温馨提示：详情等候师傅报价。";
        }
        tvTips2.setText(remindTips);
    }

    /**
     * Runs on the executor and only builds the compression chain: Compressor works on
     * Schedulers.io(), and the result reaches PicViewCompressSuccess or PicViewCompressError on
     * the main thread. The Disposable is kept so those consumers can dispose it.
     */
    public static class PicViewCompressTask implements Runnable {

        private final SendOrderActivity activity;
        private final String path;
        private Disposable disposable;
        public PicViewCompressTask(SendOrderActivity activity, String path) {
            this.activity = activity;
            this.path = path;
        }

        public static Disposable getDisposable(PicViewCompressTask task) {
            return task.disposable;
        }

        public static Disposable setDisposable(PicViewCompressTask task, Disposable disposable) {
            return task.disposable = disposable;
        }

        @Override
        public void run() {
            disposable = new id.zelory.compressor.Compressor(activity).compressToFileAsFlowable(new File(path))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PicViewCompressSuccess(this),new PicViewCompressError(this));
        }
    }

    /**
     * On the main thread it records the compressor's output directory for cleanup in onDestroy,
     * adds the path, loads it into currentPicView, locks that cell, reveals its delete button with
     * the path as tag, and appends a new "+" cell.
     */
    public static class PicViewCompressSuccess implements Consumer<File> {
        private final PicViewCompressTask task;

        public PicViewCompressSuccess(PicViewCompressTask task) {
            this.task = task;
        }

        @Override
        public void accept(@NonNull File compressFile) {
            PicViewCompressTask.getDisposable(task).dispose();
            PicViewCompressTask.setDisposable(task,null);
            File parentFile = compressFile.getParentFile();
            setTempDir(task.activity, parentFile);
            final String compressedPath = compressFile.getAbsolutePath();
            getPicPaths(task.activity).add(compressedPath);
            com.bumptech.glide.Glide.with(task.activity).load(compressedPath).apply(getRequestOptions(task.activity)).into(getCurrentPicView(task.activity));
            getCurrentPicView(task.activity).setClickable(false);
            ((ImageView) getCurrentPicView(task.activity).getTag()).setVisibility(View.VISIBLE);
            ((ImageView) getCurrentPicView(task.activity).getTag()).setTag(compressedPath);
            addPicCell(task.activity);
        }

    }

    /**
     * Logs and disposes; no path or cell is added, so the tapped cell stays empty.
     */
    public static class PicViewCompressError implements Consumer<Throwable> {
        private final PicViewCompressTask task;

        public PicViewCompressError(PicViewCompressTask task) {
            this.task = task;
        }
        @Override
        public void accept(@NonNull Throwable throwable) {
            throwable.printStackTrace();
            PicViewCompressTask.getDisposable(task).dispose();
            PicViewCompressTask.setDisposable(task,null);
        }
    }

    /**
     * Same chain as PicViewCompressTask, but the result goes to the recycler list.
     */
    public static class PicListCompressTask implements Runnable {
        private final SendOrderActivity activity;
        private final String path;
        private Disposable disposable;

        public PicListCompressTask(SendOrderActivity activity, String path) {
            this.activity = activity;
            this.path = path;
        }

        public static Disposable getDisposable(PicListCompressTask task) {
            return task.disposable;
        }

        public static Disposable setDisposable(PicListCompressTask task, Disposable disposable) {
            return task.disposable = disposable;
        }

        @Override
        public void run() {
            disposable = new id.zelory.compressor.Compressor(activity).compressToFileAsFlowable(new File(path))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PicListCompressSuccess(this), new PicListCompressError(this));
        }
    }

    /**
     * Appends the path, aligns mediaEntities and refreshes the adapter on the main thread.
     */
    public static class PicListCompressSuccess implements Consumer<File> {
        private final PicListCompressTask task;

        public PicListCompressSuccess(PicListCompressTask task) {
            this.task = task;
        }
        @Override
        public void accept(File compressFile) {
            PicListCompressTask.getDisposable(task).dispose();
            PicListCompressTask.setDisposable(task,null);
            File parentFile = compressFile.getParentFile();
            setTempDir(task.activity, parentFile);
            final String compressedPath = compressFile.getAbsolutePath();
            // The picker's entry is moved in mediaEntities to the same position as its new path.
            getPicPaths(task.activity).add(compressedPath);
            List<MediaEntity> entities = task.activity.mediaEntities;
            // Entries below target already belong to ready pictures, so the search starts at
            // target and matches the original local path. Example: picPaths grows to 3 and target
            // is 2; B found at index 2 stays put, while B found at 3 is moved to 2.
            int target = getPicPaths(task.activity).size() - 1;
            for (int i = target; i < entities.size(); i++) {
                if (task.path.equals(entities.get(i).getLocalPath())) {
                    entities.add(target, entities.remove(i));
                    break;
                }
            }
            getPicAdapter(task.activity).setNewData(getPicPaths(task.activity));
        }

    }

    public static PhotoSelectDialog getPhotoChooser(SendOrderActivity activity) {
        return activity.photoChooser;
    }

    public static void triggerPhotoChooser(SendOrderActivity activity) {
        activity.showPhotoChooser();
    }

    public static List getPicViews(SendOrderActivity activity) {
        return activity.picViews;
    }

    public static String setWorkerId(SendOrderActivity activity, String workerId) {
        return activity.workerId = workerId;
    }

    public static String getAddressName(SendOrderActivity activity) {
        return activity.addressName;
    }

    public static String setAddressName(SendOrderActivity activity, String addressName) {
        return activity.addressName = addressName;
    }

    /**
     * Replaces the center marker through addCenterMarker, which also updates curLatLng.
     */
    public static void moveCenterMarker(SendOrderActivity activity, String city, LatLng latLng) {
        activity.addCenterMarker( city,  latLng);
    }

    /**
     * Logs and disposes; the picture gets no path.
     */
    public static class PicListCompressError implements Consumer<Throwable> {
        private final PicListCompressTask task;

        public PicListCompressError(PicListCompressTask task) {
            this.task = task;
        }

        @Override
        public void accept(Throwable throwable) {
            throwable.printStackTrace();
            PicListCompressTask.getDisposable(task).dispose();
            PicListCompressTask.setDisposable(task,null);
        }
    }

    public static List getMediaEntities(SendOrderActivity activity) {
        return activity.mediaEntities;
    }

    public static List getPicPaths(SendOrderActivity activity) {
        return activity.picPaths;
    }

    public static BrowsePhotoAdapter2 getPicAdapter(SendOrderActivity activity) {
        return activity.picAdapter;
    }

    public static int getPendingUploads(SendOrderActivity activity) {
        return activity.pendingUploads;
    }

    /**
     * Submits right away without waiting for uploads.
     */
    public static void submitAfterUploads(SendOrderActivity activity) {
        activity.submitInstantOrder();
    }

    /**
     * Post-decrement: returns the count before lowering it, without the activity lock used
     * elsewhere.
     */
    public static int decrementPendingUploads(SendOrderActivity activity) {
        return activity.pendingUploads--;
    }

    public static List getUploadedPaths(SendOrderActivity activity) {
        return activity.uploadedPaths;
    }

    public static void launchPhoenixPicker(SendOrderActivity activity, boolean ifCamara, int chooseMode, int requestCode) {
        activity.openPhoenixPicker( ifCamara, chooseMode, requestCode);
    }

    public static ImageView getCurrentPicView(SendOrderActivity activity) {
        return activity.currentPicView;
    }

    public static ImageView setCurrentPicView(SendOrderActivity activity, ImageView currentPicView) {
        return activity.currentPicView = currentPicView;
    }

    public static String getTypeId(SendOrderActivity activity) {
        return activity.typeId;
    }

    /**
     * Each compression success overwrites this, so onDestroy cleans the last directory recorded.
     */
    public static File setTempDir(SendOrderActivity activity, File tempDir) {
        return activity.tempDir = tempDir;
    }

    public BrowsePhotoAdapter2 picAdapter;
    /**
     * ButterKnife assigns these views by id from activity_send_order2; they must be bound before
     * initViews, which reads several of them.
     */
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.map_view_order)
    public TextureMapView mapView;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.tv_appointment)
    public TextView tvAppointment;
    @BindView(R.id.tv_appointment_date)
    public TextView tvAppointmentDate;
    @BindView(R.id.tv_send_immediately)
    public ShimmerTextView tvSendImmediately;
    @BindView(R.id.tv_send_appointment)
    public ShimmerTextView tvSendAppointment;
    @BindView(R.id.gl_pics)
    public GridLayout glPics;
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    /**
     * Fixed center pin shown in place of centerMarker while the map is dragged.
     */
    @BindView(R.id.iv_centre)
    public View ivCentre;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.tv_tips2)
    public TextView tvTips2;
    @BindView(R.id.tv_address_detail)
    public EditText tvAddressDetail;
    @BindView(R.id.tv_address_pre)
    public TextView tvAddressPre;
    @BindView(R.id.tv_address_go)
    public TextView tvAddressGo;
    @BindView(R.id.tv_clear)
    public TextView tvClear;
    /**
     * The bottom menu controlled by the BottomSheetBehavior.
     */
    @BindView(R.id.rl_bottom_menu)
    public LinearLayout linBottomMenu;
    @BindView(R.id.lin_bottom1)
    public View linBottom1;
    @BindView(R.id.lin_send_immediately)
    public View linSendImmediately;
    @BindView(R.id.lin_send_appointment)
    public View linSendAppointment;
    @BindView(R.id.tv_count_word)
    public TextView tvCountWord;
    /**
     * Ripple around the start point; startRipple starts it and onStop stops it.
     */
    @BindView(R.id.rip_round)
    public RippleBackground rippRoundStart;
    @BindView(R.id.rcy_picture)
    public RecyclerView rcyPicture;
}
