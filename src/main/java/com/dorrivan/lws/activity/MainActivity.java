/*
 * Hosts the app's main screen. It combines a five-page fragment pager driven by a custom bottom
 * bar, a Tencent map view that uses this activity as its location source, and an OkHttp WebSocket
 * that delivers numeric server codes. Each good location fix is stored in the shared
 * AppConstants.currentLocation and starts a reverse geocode that fills AppConstants.areaId and
 * cityName. A heartbeat Runnable on the handler runs every five seconds: it pings an open socket,
 * or asks the presenter for a socket sign, which showNotice turns into a connect URL. Socket text
 * frames and JPush notification extras both become Message objects keyed by their code, which the
 * handler mostly re-posts to EventBus or turns into screens and dialogs.
 */
package com.dorrivan.lws.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import app.dialog.CustomAutoDialog;
import app.dialog.RewardDialog;
import app.presenter.MainPresenter;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.PermissionUtils;
import app.util.SdkInitializer;
import app.util.SoundPlayer;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.UserManager;
import app.util.Logger;
import app.ui.contract.HomeDataView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.order.OrderDetailActivity;
import com.dorrivan.lws.activity.order.OrderRunningActivity;
import com.dorrivan.lws.activity.order.SettlementActivity;
import com.dorrivan.lws.activity.recruit.RecruitDetailsActivity;
import com.dorrivan.lws.activity.skill.AddSkillActivityNew;
import com.dorrivan.lws.adapter.ViewPageAdapter;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.base.BaseFragment;
import com.dorrivan.lws.fragment.GrabOrderFragment;
import com.dorrivan.lws.fragment.HistoryApplyFragment;
import com.dorrivan.lws.fragment.HomeFragment;
import com.dorrivan.lws.fragment.MineFragment;
import com.dorrivan.lws.fragment.SendOrderFragmentNew;
import com.dorrivan.lws.fragment.WelfareFragment;
import com.dorrivan.lws.jpush.MyService;
import com.dorrivan.lws.model.HisOrderModel;
import com.dorrivan.lws.model.OrderCountModel;
import com.dorrivan.lws.model.RegisterAndRewardModel;
import com.dorrivan.lws.model.UserInfoBean;
import com.dorrivan.lws.model.VersionDetailModel;
import com.dorrivan.lws.model.VersionModel;
import com.dorrivan.lws.widget.scrollview.NoScrollViewPager;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance receives several kinds of callbacks: the map's LocationSource activate/deactivate,
 * Tencent location fixes and status, the presenter's HomeDataView results, and touch events for
 * the draggable gift icon.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements LocationSource, TencentLocationListener, HomeDataView, View.OnTouchListener {

    /**
     * Set in onStop to 1 when AppUtils.isAppForeground reports the app in the foreground, and to 0
     * otherwise. It is static, so it is shared by every instance and readable without a reference
     * to the activity.
     */
    public static int mainProcessFlag;

    @BindView(R.id.lin_bottom)
    public View linBottom;
    @BindView(R.id.iv_home)
    public ImageView ivHome;
    @BindView(R.id.tv_home)
    public TextView tvHome;
    @BindView(R.id.iv_walf)
    public ImageView ivWalf;
    @BindView(R.id.tv_walf)
    public TextView tvWalf;
    @BindView(R.id.iv_grab)
    public ImageView ivGrab;
    @BindView(R.id.tv_grab)
    public TextView tvGrab;
    @BindView(R.id.iv_mine)
    public ImageView ivMine;
    @BindView(R.id.tv_mine)
    public TextView tvMine;

    @BindView(R.id.iv_msg)
    public ImageView ivMsg;
    @BindView(R.id.tv_msg)
    public TextView tvMsg;

    /**
     * Badge for the working-order count from showOrderCount. Despite the field name it is a
     * TextView, because it displays the number itself.
     */
    @BindView(R.id.tv_dot)
    public TextView ivDot;

    @BindView(R.id.iv_gift)
    public ImageView ivGift;

    @BindView(R.id.lin_gift)
    public View linGift;

    /**
     * Holds at most one reward dialog at a time, because showRewardDialog dismisses the previous
     * instance before creating a new one.
     */
    public RewardDialog rewardDialog;

    /**
     * Layout params of the gift container, mutated in place by onTouch while dragging and
     * reapplied with setLayoutParams. Its top and bottom margins are persisted through SpUtils
     * under "topMargin" and "bottomMargin" and restored in initViews.
     */
    public RelativeLayout.LayoutParams giftLayoutParams;


    /**
     * Swiping is turned off in initViews, so pages change only through switchTab and
     * setCurrentItem.
     */
    @BindView(R.id.view_page)
    public NoScrollViewPager viewPagerContain;

    @BindView(R.id.iv_centre)
    public ImageView ivCentre;
    @BindView(R.id.view_bg)
    public View viewBg;

    /**
     * Pager pages in index order: 0 home, 1 welfare, 2 send order, 3 mine, 4 history apply.
     * switchTab, onClickView and onNewIntent all rely on this order.
     */
    public ArrayList<Fragment> fragments;
    public HomeFragment homeFragment;
    public WelfareFragment welfareFragment;

    //订单
    public HistoryApplyFragment historyApplyFragment;
    public GrabOrderFragment grabOrderFragment;

    public SendOrderFragmentNew sendOrderFragment;

    public MineFragment mineFragment;

    /**
     * Pages last and currently shown through switchTab. onResume uses both fields to resend the
     * hidden and visible callbacks when the activity comes back.
     */
    public BaseFragment prevFragment, currentFragment;

    @BindView(R.id.texture_map_view)
    public MapView mapView;
    public TencentMap tencentMap;
    public TencentLocationManager locationManager;
    public TencentLocationRequest locationRequest;
    /**
     * Callback the map hands to activate. onLocationChanged forwards fixes only while this is
     * non-null, and deactivate clears it.
     */
    public LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * Each field keeps its dialog so that a still-showing instance can be dismissed before a
     * replacement is built.
     */
    public CustomAutoDialog orderDialog, settlementDialog;
    /**
     * Raw screen coordinates of the gift drag. downX and downY record where the touch started and
     * tell a tap from a drag on ACTION_UP. lastX and lastY record the previous event and give the
     * per-move delta.
     */
    public int downX;
    public int downY;
    public int lastX;
    public int lastY;


    /**
     * Set only in SocketListener.onOpen and cleared on close, on failure or by closeSocket. It is
     * volatile because OkHttp invokes listener callbacks on its own threads, while the heartbeat
     * and sendWorkStatus read the field on the main thread.
     */
    public volatile WebSocket webSocket;
    /**
     * Built lazily on the first connect with 5-second read, write and connect timeouts, then
     * reused for later connects. onDestroy shuts down its dispatcher's executor.
     */
    public OkHttpClient okHttpClient;
    public Request socketRequest;
    /**
     * Reused across connects until closeSocket sets it to null; connectSocket creates a new one
     * whenever it is null.
     */
    public SocketListener socketListener;
    public BroadcastReceiver locationReceiver;


    /**
     * heartbeatTask compares the current time against this value, so a send happens at most once
     * per 5000 ms even if the task chain is restarted early.
     */
    public long lastHeartbeatTime = 0; // 记录上一次发送心跳的时间
    /**
     * Time of the back press that showed the exit toast. A second press within 2000 ms of it moves
     * the task to the back.
     */
    public long lastBackPressTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // Fetched first because initLocation passes this map the location source.
        tencentMap = mapView.getMap();
        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        welfareFragment = new WelfareFragment();
        historyApplyFragment = new HistoryApplyFragment();
        mineFragment = new MineFragment();
        /**
         * 区别于touch事件的是click事件，touch事件的优先级大于click事件
         */
        ivGift.setOnTouchListener(this);
        giftLayoutParams = (RelativeLayout.LayoutParams) linGift.getLayoutParams();
        int topMargin = SpUtils.getInt(MainActivity.this, "topMargin");
        int bottomMargin = SpUtils.getInt(MainActivity.this, "bottomMargin");
        // Saved margins are applied only when both are non-zero. A stored 0 in either one leaves
        // the margins from the layout file in place.
        if (Math.abs(topMargin) > 0 && Math.abs(bottomMargin) > 0) {
            giftLayoutParams.topMargin = topMargin;
            giftLayoutParams.bottomMargin = bottomMargin;
            linGift.setLayoutParams(giftLayoutParams);
        }
        fragments.add(homeFragment);
        fragments.add(welfareFragment);
        // The middle slot shows the send-order label and the raised centre image instead of the
        // grab icon. Tapping it opens AddSkillActivityNew; page 2 is reached only through the home
        // skill callback.
        tvGrab.setText(R.string.navigation_text_send_order);
        ivGrab.setVisibility(View.INVISIBLE);
        ivCentre.setVisibility(View.VISIBLE);
        viewBg.setBackgroundResource(R.mipmap.bg_bottom);
        sendOrderFragment = new SendOrderFragmentNew();
        fragments.add(sendOrderFragment);
        // Connects home's skill selection to the send-order page; see setupHomeCallback.
        setupHomeCallback();
        fragments.add(mineFragment);
        fragments.add(historyApplyFragment);
        viewPagerContain.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments));
        viewPagerContain.setScrollable(false);
        // Limit 1 means the pager keeps only one neighbouring page on each side of the current one
        // created.
        viewPagerContain.setOffscreenPageLimit(1);
        // 首页
        switchTab(0, true);
        SdkInitializer.init(this);
        UserManager.getInstance().attach(this);
        setPresenter(new MainPresenter(this));
        initLocation();
        registerLocationReceiver();
        // Called directly rather than through EventBus, to schedule the first heartbeat run one
        // second from now.
        onWorkStateEvent(17);
        //定位权限
        PermissionUtils.requestLocationPermissions(MainActivity.this);
        // Handles a notification tap that launched the activity. onNewIntent covers taps that
        // arrive while it already exists.
        handleJPushIntent(getIntent());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (AppConstants.pushEnabled && PermissionUtils.requestPhonePermissions(this)) {
            SdkInitializer.initJPush(this);// 初始化极光推送
        }
    }

    @OnClick({R.id.rel_home, R.id.rel_walf, R.id.rel_grab, R.id.rel_msg, R.id.rel_mine, R.id.iv_centre, R.id.iv_shut, R.id.iv_gift})
    public void onClickView(View view) {
        switch (view.getId()) {

            case R.id.rel_home:
                switchTab(0, true);
                break;
            case R.id.rel_walf:
                switchTab(1, true);
                break;
            case R.id.rel_grab:
            case R.id.iv_centre:
                ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(ivCentre, View.SCALE_Y, 1f, 0.8f, 1f).setDuration(700);
                ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(ivCentre, View.SCALE_X, 1f, 0.8f, 1f).setDuration(700);
                animatorScaleY.setInterpolator(AnimationUtils.loadInterpolator(this,
                        android.R.anim.bounce_interpolator));
                animatorScaleX.setInterpolator(AnimationUtils.loadInterpolator(this,
                        android.R.anim.bounce_interpolator));
                animatorScaleY.start();
                animatorScaleX.start();
                navigateTo(AddSkillActivityNew.class);
                break;
            case R.id.rel_mine:
                switchTab(3, true);
                break;
            case R.id.rel_msg:
                // Storage permission is requested only on API 23 and above, where runtime
                // permissions apply.
                if (Build.VERSION.SDK_INT > 22) {
                    PermissionUtils.requestStoragePermissions(this);//存储权限
                }
                switchTab(4, true);
                break;
            case R.id.iv_gift:
                //领取礼物
                showRewardDialog(0, 0);
                break;
            case R.id.iv_shut:
                linGift.setVisibility(View.GONE);
                //关闭
                break;
            default:
                break;
        }
    }

    /**
     * -1 means no tab is selected yet, so the next switchTab always proceeds. onNewIntent resets
     * it to -1 to force a switch even to the current page.
     */
    public int currentTab = -1;

    /**
     * Re-selecting the current tab does nothing. The outgoing page is told
     * onVisibilityChanged(false) before the new page gets onVisibilityChanged(animate), so with
     * animate false the new page is also told false. Position 2 has no bar item of its own, so
     * every item shows unselected. A position outside 0–4 still updates currentTab and the pager
     * but leaves currentFragment unchanged.
     */
    public void switchTab(int position, boolean animate) {
        if (position == currentTab) {
            return;
        }
        currentTab = position;
        //记录上一次
        if (currentFragment != null) {
            prevFragment = currentFragment;
            currentFragment.onVisibilityChanged(false);
        }

        tvHome.setTextColor(position == 0 ? getResources().getColor(R.color.color_navigation) : getResources().getColor(R.color.colorSecondText));
        ivHome.setSelected(position == 0);

        tvWalf.setTextColor(position == 1 ? getResources().getColor(R.color.color_navigation) : getResources().getColor(R.color.colorSecondText));
        ivWalf.setSelected(position == +1);

        tvMine.setTextColor(position == 3 ? getResources().getColor(R.color.color_navigation) : getResources().getColor(R.color.colorSecondText));
        ivMine.setSelected(position == 3);

        tvMsg.setTextColor(position == 4 ? getResources().getColor(R.color.color_navigation) : getResources().getColor(R.color.colorSecondText));
        ivMsg.setSelected(position == 4);

        // Passing false jumps straight to the page without a scroll animation.
        viewPagerContain.setCurrentItem(position, false);

        linBottom.setVisibility(View.VISIBLE);
        if (position == 0) {
            StatusBarUtils.setStatusBar(this, true, false, Color.WHITE);
            homeFragment.onVisibilityChanged(animate);
            currentFragment = homeFragment;
        } else if (position == 1) {
            StatusBarUtils.setStatusBar(this, true, false, Color.WHITE);
            welfareFragment.onVisibilityChanged(animate);
            currentFragment = welfareFragment;
        } else if (position == 2) {
            StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
            // Location permission is requested again each time the send-order page is shown.
            PermissionUtils.requestLocationPermissions(MainActivity.this);
            sendOrderFragment.onVisibilityChanged(animate);
            currentFragment = sendOrderFragment;
        } else if (position == 3) {
            StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
            mineFragment.onVisibilityChanged(animate);
            currentFragment = mineFragment;
        } else if (position == 4) {
            StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
            historyApplyFragment.onVisibilityChanged(animate);
            currentFragment = historyApplyFragment;
        }
    }

    @Override
    public void showNotice(ApiResult<String> result) {
        if (AppConstants.socketState == 0) {
            String userId = SpUtils.getString(MainActivity.this, "userId");
            String sign = result.getData();
            connectSocket(AppConstants.socketUrl + userId + "?sign=" + sign);
        }
    }

    /**
     * Starts an asynchronous connect. The webSocket field is not set here; SocketListener.onOpen
     * sets it once the handshake succeeds, and until then the heartbeat still sees a disconnected
     * socket.
     */
    private void connectSocket(String url) {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().readTimeout(5L, TimeUnit.SECONDS).writeTimeout(5L, TimeUnit.SECONDS).connectTimeout(5L, TimeUnit.SECONDS).build();
        }
        socketRequest = new Request.Builder().url(url).build();
        if (socketListener == null) {
            socketListener = new SocketListener();
        }
        okHttpClient.newWebSocket(socketRequest, socketListener);
    }

    @Override
    public void showUserInfo(ApiResult<UserInfoBean> result) {
        if (result.getData() != null) {
            //更新本地数据模型
            SpUtils.saveUserInfo(MainActivity.this, result.getData());
        }
    }

    @Override
    public void showOrderCount(ApiResult<OrderCountModel> result) {
        if (result != null) {
            int count = result.getData().getWorking();
            if (count > 99) {
                count = 99;
            }
            if (count > 0) {
                ivDot.setVisibility(View.VISIBLE);
                ivDot.setText(String.valueOf(count));
            } else {
                ivDot.setVisibility(View.GONE);
            }
        } else {
            ivDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRegisterReward(ApiResult<RegisterAndRewardModel> result) {

        showRewardDialog(1, result.getData().getRewardFee());
    }

    /**
     * Replaces any previous reward dialog. Claiming requires a token, otherwise the login screen
     * opens. It also requires real-name authentication, otherwise the real-name dialog is shown.
     * Only when both hold does presenter.receiveReward run. The confirm and close callbacks do
     * nothing.
     */
    private void showRewardDialog(int state, double amount) {
        if (rewardDialog != null) {
            rewardDialog.dismiss();
        }
        rewardDialog = new RewardDialog(this, state, amount);
        rewardDialog.show();
        rewardDialog.setCallback(new RewardDialog.RewardCallback() {
            @Override
            public void onReceive() {
                if (!CommonUtils.isTokenPresent(MainActivity.this)) {
                    UserManager.getInstance().openLogin(MainActivity.this);
                    return;
                }
                if (AppUtils.isRealNameAuthed(MainActivity.this)) {
                    //领取
                    presenter.receiveReward();
                } else {
                    AppUtils.showRealNameDialog(MainActivity.this);
                }
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void onClose() {

            }
        });
    }


    @Override
    public void showHisOrders(ApiResult<HisOrderModel> result) {
        if (result.getData() != null) {
            showNewOrderDialog(result.getData().getOrderNo(), result.getData().getStatus());
        }
    }

    @Override
    public void showVersion(ApiResult<VersionModel> result) {

        if (result != null) {
            String sign = result.getData().getSign();
            int versionInt = result.getData().getVersion();
            Logger.logVerbose("TEEMO", "sign = " + sign + ",version = " + versionInt);
            // 版本更新检查
            if (versionInt > AppUtils.getVersionCode(this)) {
                presenter.getVersionDetail(2);
            }
            SpUtils.putString(this, "date_of_today", CommonUtils.getCurrentDate());
        }
    }

    @Override
    public void showVersionDetail(ApiResult<VersionDetailModel> result) {

        if (result != null) {
            AppUtils.showUpdateDialog(this, result);
        }
    }

    @Override
    public void onBackPressed() {
        if (currentFragment == grabOrderFragment) {
            switchTab(0, true);
        } else {
            long currentBackPressTime = System.currentTimeMillis();
            if (currentBackPressTime - lastBackPressTime > 2000) {
                ToastUtil.showToast(getApplicationContext(), "再按一次退出应用", 1000);
                lastBackPressTime = currentBackPressTime;
            } else {
                moveTaskToBack(true);
            }
        }
    }

    /**
     * 显示新订单
     */
    private void showNewOrderDialog(String orderNo, int state) {
        if (orderDialog != null && orderDialog.isShowing()) {
            orderDialog.dismiss();
        }
        orderDialog = new CustomAutoDialog(MainActivity.this);
        orderDialog.setCanceledOnTouchOutside(true);
        orderDialog.show();
        orderDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
            @Override
            public void onSure() {
                // The detail screen is opened only after a location fix has set currentLocation.
                // Until then the user only gets a toast.
                if (AppConstants.currentLocation == null) {
                    ToastUtil.showMessage(MainActivity.this, "定位失败，稍后再试", 1000);
                    return;
                }
                Intent intent = new Intent(MainActivity.this, OrderDetailActivity.class);
                intent.putExtra("workId", orderNo);
                intent.putExtra("state", state);
                intent.putExtra("type", 8);
                MainActivity.this.startActivity(intent); // 打开订单详情页
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 显示结算弹出框
     */
    private void showSettlementDialog(String orderNo) {
        if (settlementDialog != null && settlementDialog.isShowing()) {
            settlementDialog.dismiss();
        }
        settlementDialog = new CustomAutoDialog(MainActivity.this);
        settlementDialog.setCanceledOnTouchOutside(true);
        settlementDialog.show();
        settlementDialog.setDescText("您有一个订单已结算，请注意查收！");
        settlementDialog.setSureText("查看");
        settlementDialog.setCancelText("稍后");
        settlementDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
            @Override
            public void onSure() {
                Bundle bundle = new Bundle();
                bundle.putString("workId", orderNo);
                navigateToWithBundle(SettlementActivity.class, bundle);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.iv_gift:
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:// 收到一个触摸事件
                        // 获取当前手指位置
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        // 手指移动的Y轴坐标
                        int mY = (int) event.getRawY();
                        // 根据移动的坐标偏移组件当前位置的坐标
                        int disY = mY - lastY;  // disY<0表示向上滑动，>0表示向下滑动
                        // Upward moves are allowed only while the container's top is more than 50
                        // px from its parent's top. Downward moves are allowed only while
                        // bottomMargin minus the delta stays above 140. With bottomMargin 300 and
                        // disY 20, 280 > 140, so topMargin grows by 20 and bottomMargin shrinks by
                        // 20, keeping the height. With bottomMargin 150, 130 is rejected.
                        int top = linGift.getTop();
                        // 未超出上方或下方边界时才移动
                        if (disY < 0 && top > 50 || disY > 0 && giftLayoutParams.bottomMargin - disY > 140) {
                            //正常移动
                            giftLayoutParams.topMargin += (disY);
                            giftLayoutParams.bottomMargin -= (disY);
                            linGift.setLayoutParams(giftLayoutParams);
                        }

                        // 记录移动后的位置
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //保存位置信息
                        SpUtils.putInt(MainActivity.this, "topMargin", giftLayoutParams.topMargin);
                        SpUtils.putInt(MainActivity.this, "bottomMargin", giftLayoutParams.bottomMargin);
                        int upX = (int) event.getRawX();
                        int upY = (int) event.getRawY();
                        if (Math.abs(downX - upX) < 20 && Math.abs(downY - upY) < 20) {
                            return false;
                        }
                        break;
                }
        }
        return true;
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        int error = locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
        switch (error) {
            case 1:
                Logger.logDebug("--location", "设备缺少使用腾讯定位服务需要的基本条件");
                break;
            case 2:
                Logger.logDebug("--location", "manifest 中配置的 key 不正确");
                break;
            case 3:
                Logger.logDebug("--location", "自动加载libtencentloc.so失败");
                break;
        }
    }

    @Override
    public void deactivate() {
        locationManager.removeUpdates(this);
        locationManager = null;
        locationRequest = null;
        locationChangedListener = null;
    }

    //初始化定位
    private void initLocation() {
        locationManager = TencentLocationManager.getInstance(this);
        locationRequest = TencentLocationRequest.create();
        locationRequest.setInterval(10000);
        locationRequest.setRequestLevel(1);

        //打开gps定位
        locationRequest.setAllowGPS(true);
        locationRequest.setAllowDirection(true);
        //打开gps室内定位许可
        locationRequest.setIndoorLocationMode(true);

        tencentMap.setLocationSource(this);//设置定位源 激活定位
        tencentMap.setMyLocationEnabled(true);//设置地图的标识
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String s) {
        if (error == TencentLocation.ERROR_OK && locationChangedListener != null) {
            Location location = null;
            try {
                location = new Location(tencentLocation.getProvider());
                location.setLatitude(tencentLocation.getLatitude());
                location.setLongitude(tencentLocation.getLongitude());
                AppConstants.currentLocation = (new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()));
                locationChangedListener.onLocationChanged(location);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //定位成功
            reverseGeocode();
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
        Logger.logDebug("location", "location status:" + s + ", " + s1 + " " +
                (i == 2 ? "权限被禁止" :
                        (i == 0 ? "模块关闭" :
                                (i == 1 ? "模块开启" :
                                        (i == 3 ? "GPS可用，代表GPS开关打开，且搜星定位成功" :
                                                (i == 4 ? "GPS不可用，可能 gps 权限被禁止或无法成功搜星" :
                                                        (i == 5 ? "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描" : "")))))));
    }

    @Subscriber(tag = "w_state")
    public void onWorkStateEvent(int workState) {
        if (workState == 17) {
            handler.removeCallbacks(heartbeatTask);
            handler.postDelayed(heartbeatTask, 1000L);
        } else if (workState == 18) {
            //上报状态
            sendWorkStatus(0);
        } else if (workState == 19) {
            sendWorkStatus(1);
        }
    }

    @Subscriber(tag = "login")
    public void onLoginEvent(String event) {
        presenter.getUserInfo();
        AppUtils.onLoginSuccess(MainActivity.this);
        onWorkStateEvent(17);
    }

    @Subscriber(tag = "exit")
    public void onExitEvent(int event) {
        closeSocket();
        ivDot.setVisibility(View.GONE);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20000:
                    // 账号在其他设备登录，退出登录
                    AppUtils.openLogout(MainActivity.this);
                    ToastUtil.showMessage(MainActivity.this, "您的帐号在其他设备上登陆", 1000);
                    break;
                case 20026:
                    EventBus.getDefault().post(20026, "state");
                    break;
                case 20036:
                    EventBus.getDefault().post(20036, "state");
                    break;
                case 23602:
                    EventBus.getDefault().post(23602, "state");
                    // The code is posted before the "msg" field is read, so a missing field skips
                    // only the dialog.
                    try {
                        JSONObject obj = (JSONObject) msg.obj;
                        String mgs = obj.getString("msg");
                        ToastUtil.showDialog(MainActivity.this, mgs, null, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 28202:
                    EventBus.getDefault().post(28202, "state");
                    break;
                case 23114:
                    EventBus.getDefault().post(23114, "state");
                    break;
                case 23115:
                    EventBus.getDefault().post(23115, "state");
                    break;
                case 23116:
                    EventBus.getDefault().post(23116, "state");
                    break;
                case 23117:
                    EventBus.getDefault().post(23117, "state");
                    break;
                case 24101:
                    // Opens the running-order screen from orderType and orderNo. Nothing is posted
                    // to EventBus for this code.
                    try {
                        JSONObject obj = (JSONObject) msg.obj;
                        int orderType = obj.getInt("orderType");
                        String orderNo = obj.getString("orderNo");
                        openRunningOrder(orderType, orderNo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 24102:
                    EventBus.getDefault().post(24102, "state");
                    break;
                case 24103:
                    EventBus.getDefault().post(24103, "state");
                    break;
                case 24104:
                    EventBus.getDefault().post(24104, "state");
                    break;
                case 24105:
                    EventBus.getDefault().post(24105, "state");
                    break;
                case 24107:
                    EventBus.getDefault().post(24107, "state");
                    break;
                case 24108:
                    EventBus.getDefault().post(24108, "state");
                    break;
                case 24109:
                    // Goes straight to SettlementActivity when the top activity is an order detail
                    // or running screen, and shows the settlement dialog otherwise. The "state"
                    // post and the work status 0 report happen even if parsing threw.
                    try {
                        JSONObject obj = (JSONObject) msg.obj;
                        int orderType = obj.getInt("orderType");
                        String orderNo = obj.getString("orderNo");
                        //在详情页或进行页时直接跳转到结算页，否则弹出结算提示
                        if ((AppUtils.getTopActivityName(MainActivity.this).contains("OrderDetailActivity") || AppUtils.getTopActivityName(MainActivity.this).contains("OrderRunningActivity"))) {
                            Bundle bundle = new Bundle();
                            bundle.putString("workId", orderNo);
                            navigateToWithBundle(SettlementActivity.class, bundle);
                        } else {
                            showSettlementDialog(orderNo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(24109, "state");
                    //上报状态
                    sendWorkStatus(0);
                    break;
                case 24110:
                    EventBus.getDefault().post(24110, "state");
                    // 继续发送24111
                case 24111:
                    EventBus.getDefault().post(24111, "state");
                    break;
                case 24112:
                    EventBus.getDefault().post(24112, "state");
                    break;
                case 24113:
                    EventBus.getDefault().post(24113, "state");
                    break;
                case 24114:
                    EventBus.getDefault().post(24114, "state");
                    break;
                case 24115:
                    // Also calls presenter.getHisOrder(); showHisOrders is the view callback that
                    // turns a non-empty result into the new-order dialog.
                    EventBus.getDefault().post(24115, "state");
                    presenter.getHisOrder();
                    break;
                case 24116:
                    EventBus.getDefault().post(24116, "state");
                    break;
                case 24117:
                    // The whole JSONObject goes to the "worker_location" tag instead of an int to
                    // "state".
                    try {
                        JSONObject obj = (JSONObject) msg.obj;
                        EventBus.getDefault().post(obj, "worker_location");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 24118:
                    EventBus.getDefault().post(24118, "state");
                    break;
                case 24119:
                    EventBus.getDefault().post(24119, "state");
                    break;
                case 24300:
                    // Only orderType 2 acts on this code: the order number is posted as a String
                    // to "recruit_state", then RecruitDetailsActivity opens with "recruitNo".
                    try {
                        JSONObject obj = (JSONObject) msg.obj;
                        int state = obj.getInt("orderType");
                        String recruitOrderNo = obj.getString("orderNo");
                        if (state == 2) {
                            EventBus.getDefault().post(recruitOrderNo, "recruit_state");
                            Bundle bundle = new Bundle();
                            bundle.putString("recruitNo", recruitOrderNo);
                            MainActivity.this.navigateToWithBundle(RecruitDetailsActivity.class, bundle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 24301:
                case 24302:
                case 24303:
                    // These codes post the whole JSONObject to "recruit_state", so subscribers of
                    // that tag receive a String from 24300 and a JSONObject from these codes.
                    try {
                        JSONObject data = (JSONObject) msg.obj;
                        EventBus.getDefault().post(data, "recruit_state");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    int code = 0;
                    String data = "";
                    try {
                        JSONObject obj = (JSONObject) msg.obj;
                        code = obj.getInt("code");
                        data = obj.getString("data");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Runs every 5 s once started. With a token and network, and at least 5 s since the last send,
     * it pings an open socket or, when disconnected, asks the presenter for a new sign. Without a
     * token or network it closes the socket. It always removes pending copies before rescheduling,
     * so only one chain exists.
     */
    public Runnable heartbeatTask = new Runnable() {
        // Counts runs made while disconnected. A successful ping resets it to 0.
        public int count = 0;

        @Override
        public void run() {
            if (CommonUtils.isTokenPresent(MainActivity.this) && AppUtils.isNetworkAvailable(MainActivity.this)) {
                // 检查上一次发送心跳的时间，如果超过5秒则发送新的心跳
                long currentTime = System.currentTimeMillis();
                long timeSinceLastHeartbeat = currentTime - lastHeartbeatTime;

                // onWorkStateEvent(17) can restart the chain with a 1 s delay; this guard stops a
                // second send within 5 s of the last one.
                if (timeSinceLastHeartbeat >= 5 * 1000L) {
                    // A local copy of the volatile field keeps the null check and the send on the
                    // same socket, even if a listener callback clears the field in between.
                    WebSocket socket = webSocket;
                    if (AppConstants.socketState != 0 && socket != null) {
                        count = 0;
                        // 发送心跳包逻辑
                        socket.send("ping");
                        Logger.logInfo("---onMessage", "心跳包: " + "ping");
                    } else {
                        // 未连接时，首次或每5次尝试重连一次
                        if (count >= 5 || count == 0) {
                            count = 0;
                            // 重连逻辑
                            presenter.getSocketSign();
                            Logger.logInfo("---onMessage", "开始连接...");
                        }
                        count++;
                    }
                    // 更新上一次发送心跳的时间
                    lastHeartbeatTime = System.currentTimeMillis();
                }
            } else {
                closeSocket();
            }
            // 心跳包任务执行完毕后，取消当前的回调，然后重新安排下一个心跳
            handler.removeCallbacks(heartbeatTask);
            handler.postDelayed(heartbeatTask, 1000 * 5L);
        }
    };

    /**
     * OkHttp calls these methods on its own threads. UI reactions go through handler.sendMessage,
     * and playSound is called directly on the callback thread.
     */
    public final class SocketListener extends WebSocketListener {
        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            Logger.logInfo("--onMessage", "closing:" + reason);
            // The field is cleared only when it still refers to this socket, so a late callback
            // from an older socket cannot wipe a newer connection.
            if (MainActivity.this.webSocket == webSocket) {
                MainActivity.this.webSocket = null;
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            Logger.logInfo("---onMessage", "closed:" + reason);
            // Resetting socketState to 0 lets the next heartbeat run take the reconnect branch;
            // socketAction goes back to "location".
            AppConstants.socketState = 0;
            AppConstants.socketAction = "location";
            if (MainActivity.this.webSocket == webSocket) {
                MainActivity.this.webSocket = null;
            }
        }

        // 接收Socket发来的消息
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            Logger.logDebug("---onMessage", "服务器信息：" + text);
            if (!TextUtils.isEmpty(text)) {
                try {
                    // Text frames must be JSON with an int "code"; anything else is caught and
                    // dropped. The sound starts here, before the message reaches the handler's
                    // queue.
                    JSONObject obj = new JSONObject(text);
                    int code = obj.getInt("code");
                    playSound(MainActivity.this, code);
                    Message msg = new Message();
                    msg.what = code;
                    msg.obj = obj;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 当WebSocket第一次Open的时候调用
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Publishing the socket and setting socketState to 1 is what lets the heartbeat and
            // sendWorkStatus use it.
            super.onOpen(webSocket, response);
            AppConstants.socketState = 1;
            MainActivity.this.webSocket = webSocket;
            Logger.logInfo("---onMessage", "连接成功!");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            // socketState 0 sends the heartbeat back to its reconnect-counting branch.
            AppConstants.socketState = 0;
            if (MainActivity.this.webSocket == webSocket) {
                MainActivity.this.webSocket = null;
            }
            Logger.logInfo("---onMessage", "onFailure:" + t.getMessage());
        }

        @Override
        public void onMessage(WebSocket webSocket, okio.ByteString bytes) {
            super.onMessage(webSocket, bytes);
            Logger.logInfo("---onMessage", "receive bytes:" + bytes.hex());
        }
    }

    /**
     * Maps codes 24101, 24103, 24108, 24109 and 24116 to sound file names; every other code plays
     * nothing. Any exception from SoundPlayer is caught, so sound never blocks message dispatch.
     */
    private void playSound(Context context, int code) {
        try {
            String voice = null;
            switch (code) {
                case 24101:
                    voice = "baojia.mp3";
                    break;
                case 24116:
                    voice = "tongyiwancheng.mp3";
                    break;
                case 24103:
                    voice = "tongyibaojia.mp3";
                    break;
                case 24108:
                case 24109:
                    voice = "wancheng.mp3";
                    break;
            }
            if (voice != null) {
                SoundPlayer.getInstance().play(context, voice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        closeSocket();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (okHttpClient != null) {
            okHttpClient.dispatcher().executorService().shutdown();
        }
        if (locationReceiver != null) {
            unregisterReceiver(locationReceiver);
        }
    }

    /**
     * 关闭socket
     */
    private void closeSocket() {
        AppConstants.socketState = 0;
        AppConstants.socketAction = "location";
        if (webSocket != null) {
            webSocket.close(1000, null);
            webSocket = null;
        }
        if (socketListener != null) {
            socketListener.onClosed(webSocket, 5, "");
            socketListener = null;
        }
        if (socketRequest != null) {
            socketRequest = null;
        }
    }

    private String buildLocationMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("action", AppConstants.socketAction);
        if ("work".equals(AppConstants.socketAction)) {
            map.put("status", 1);
            AppConstants.socketAction = "location";
        }
        // lat and lon are sent as strings and are left out entirely until the first fix sets
        // currentLocation.
        if (AppConstants.currentLocation != null) {
            map.put("lat", String.valueOf(AppConstants.currentLocation.getLatitude()));
            map.put("lon", String.valueOf(AppConstants.currentLocation.getLongitude()));
        }
        map.put("areaId", AppConstants.areaId);
        String message = toJson(map);
        Logger.logDebug("TAG", "sendData: " + message);
        return message;
    }

    private String buildHeartMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("heart", "heart");
        String heart = toJson(map);
        Logger.logDebug("TAG", "sendHeart：" + heart);
        return heart;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!handleJPushIntent(intent)) {
            fromNewIntent = true;
            String goalFragment = intent.getStringExtra("tag");
            Logger.logInfo("TEEMO", "tag = " + goalFragment);
            if (!TextUtils.isEmpty(goalFragment)) {
                currentTab = -1;
                if (goalFragment.equals("logout")) {
                    switchTab(3, false);
                    mineFragment.logout();
                } else if (goalFragment.equals("goToOrder")) {
                    navigateTo(AddSkillActivityNew.class);
                } else if (goalFragment.equals("goHome")) {
                    //返回首页
                    switchTab(0, true);
                } else if (goalFragment.equals("goMine")) {
                    //返回我的
                    switchTab(3, true);
                } else if (goalFragment.equals("goToWelfare")) {
                    //返回福利
                    switchTab(1, true);
                }
            }
        }
    }

    /**
     * True between a non-JPush onNewIntent and the next onResume, which clears it.
     */
    public boolean fromNewIntent;

    @Override
    public void onResume() {
        super.onResume();
        if (PermissionUtils.checkNotificationChannel(MainActivity.this, "006")) {
            //启动后台服务
            Intent mIntent = new Intent(this, MyService.class);
            startService(mIntent);
        }
        JPushInterface.setBadgeNumber(this, 0);
        if (!fromNewIntent) {
            if (prevFragment != null) {
                prevFragment.onVisibilityChanged(false);
            }
            if (currentFragment != null) {
                currentFragment.onVisibilityChanged(true);
            }
        }
        fromNewIntent = false;

        String dateOfToday = SpUtils.getString(MainActivity.this, "date_of_today");
        if (!CommonUtils.getCurrentDate().equals(dateOfToday)) {
            presenter.getVersion(2);
        }
        presenter.getOrderCount();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (AppUtils.isAppForeground(this)) {
            mainProcessFlag = 1;
        } else {
            mainProcessFlag = 0;
        }
    }

    private void registerLocationReceiver() {
        // Re-requests location permissions on each location-provider change broadcast. The
        // receiver is registered here, once from initViews.
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                if (arg1.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                    // 定位开关变化时重新检查定位权限
                    PermissionUtils.requestLocationPermissions(MainActivity.this);
                }
            }
        };
        // 注册，在onDestroy中解除
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.location.PROVIDERS_CHANGED");
        registerReceiver(locationReceiver, filter);
    }

    private void setupHomeCallback() {
        // Choosing a skill on the home page hands its id and names to the send-order page, then
        // switches to page 2.
        this.homeFragment.setSkillPageListener(new HomeFragment.SkillPageListener() {
            @Override
            public void onSkillSelected(int skillId, String displayName, String nickName) {
                //点击下单进行跳转
                sendOrderFragment.updateCategory(skillId, displayName, nickName);
                switchTab(2, true);
            }
        });
    }

    /**
     * Once cityName is set, each later fix only pushes it to the home page. Until then it
     * reverse-geocodes currentLocation without POIs, radius 100 and policy 2. adcode and city are
     * stored only when non-empty and not the literal "null". A result with an adcode but no city
     * sets areaId and leaves cityName null, so the lookup repeats on the next fix.
     */
    private void reverseGeocode() {
        if (AppConstants.cityName != null) {
            homeFragment.updateCity(AppConstants.cityName);
            return;
        }
        TencentSearch tencentSearch = new TencentSearch(this);
        Geo2AddressParam geo2AddressParam = new Geo2AddressParam(AppConstants.currentLocation).getPoi(false).setPoiOptions(//设置地图底图中心点的诱导参数
                new Geo2AddressParam.PoiOptions().setRadius(100).setPolicy(2));
        tencentSearch.geo2address(geo2AddressParam, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                Geo2AddressResultObject object = (Geo2AddressResultObject) baseObject;
                if (object != null && object.result != null && object.result.ad_info != null) {
                    if (!TextUtils.isEmpty(object.result.ad_info.adcode) && !object.result.ad_info.adcode.equals("null")) {
                        AppConstants.areaId = object.result.ad_info.adcode;
                    }
                    if (!TextUtils.isEmpty(object.result.ad_info.city) && !object.result.ad_info.city.equals("null")) {
                        AppConstants.cityName = (object.result.ad_info.city);
                        homeFragment.updateCity(AppConstants.cityName);
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                Logger.logInfo("-----Geo2Address_onFailure", s);
            }
        });
    }

    /**
     * Sends action "work" with the status, areaId, and lat and lon once a fix exists. Passing 1
     * with latitude 30.5 sends "status":1 and "lat":"30.5". With no open socket only a toast
     * appears, and nothing is queued or retried.
     */
    private void sendWorkStatus(int status) {
        WebSocket socket = webSocket;
        if (socket != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("action", "work");
            map.put("status", status);
            if (AppConstants.currentLocation != null) {
                map.put("lat", String.valueOf(AppConstants.currentLocation.getLatitude()));
                map.put("lon", String.valueOf(AppConstants.currentLocation.getLongitude()));
            }
            map.put("areaId", AppConstants.areaId);
            String messageJson = toJson(map);
            socket.send(messageJson);
            Logger.logInfo("---onMessage", "sendData: " + messageJson);
        } else {
            ToastUtil.showToast(this, "未连接服务器,稍后再试！", 1000);
        }
    }

    /**
     * Creates a new Gson per call. Values keep their Java types, so status is written as a JSON
     * number, while lat and lon are strings because they are stored with String.valueOf.
     */
    public static String toJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * Returns true whenever the extras carry a non-empty JPush EXTRA_EXTRA, even if parsing fails,
     * so onNewIntent skips tag routing. The JSON needs an int operateCode, an int orderType and a
     * string orderNo.
     */
    private boolean handleJPushIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String bundleFlag = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (!TextUtils.isEmpty(bundleFlag)) {
                //点击通知
                JSONObject obj = null;
                try {
                    obj = new JSONObject(bundleFlag);
                    int code = obj.getInt("operateCode");
                    int orderType = obj.getInt("orderType");
                    String orderNo = obj.getString("orderNo");
                    // Codes strictly between 24101 and 24300, except 24109, open the running order
                    // at once: 24105 opens it, while 24101, 24109 and 24300 do not. 24101 still
                    // opens it later through the handler.
                    if (code > 24101 && code < 24300 && code != 24109) {
                        openRunningOrder(orderType, orderNo);
                    }
                    Message msg = new Message();
                    msg.what = code;
                    msg.obj = obj;
                    // The same code then goes through the handler after 1000 ms, just like a
                    // socket frame.
                    handler.sendMessageDelayed(msg, 1000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * orderType 0 and 1 both open OrderRunningActivity with the order number; any other value does
     * nothing.
     */
    private void openRunningOrder(int orderType, String orderNo) {
        if (orderType == 0) {
            Intent intent = new Intent(MainActivity.this, OrderRunningActivity.class);
            intent.putExtra("orderNo", orderNo);
            startActivity(intent);
        }
        if (orderType == 1) {
            Intent intent = new Intent(MainActivity.this, OrderRunningActivity.class);
            intent.putExtra("orderNo", orderNo);
            startActivity(intent);
        }
    }

    public void initData() {
    }

}
