/*
 * Drives the screen for one running service order: a map with the order spot and the worker's
 * route, a bottom sheet with worker details and a five-step timeline, and buttons whose action
 * depends on their current label. Each resume or new intent calls handleIntent, which asks the
 * presenter for the order details. showOrderInfo stores them in orderInfo and calls
 * updateStatusView, which binds the fixed details once per load through bindOrderInfo and redraws
 * everything tied to the status number. Most presenter callbacks and tagged event-bus events end
 * by requesting the details again, so the screen follows the server state. Payment runs from
 * showPayDialog either to the wallet password dialog or to a third-party request; that request
 * leaves the app, and its result is checked on the next onResume.
 */
package com.dorrivan.lws.activity.order;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.romainpiel.shimmer.Shimmer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.H5Activity;
import com.dorrivan.lws.activity.setting.PaySettingActivity;
import com.dorrivan.lws.adapter.BrowsePhotoAdapter;
import com.dorrivan.lws.base.BaseActivity;
import app.callback.ResultCallback;
import app.dialog.CancelTagDialog;
import app.dialog.CancelTagShowDialog;
import app.dialog.CustomAutoDialog;
import app.dialog.ImageBrowseDialog;
import app.dialog.PayPasswordDialog;
import app.dialog.PaymentDialog;
import com.dorrivan.lws.model.OrderPayCheckModel;
import com.dorrivan.lws.model.WalletModel;
import com.dorrivan.lws.model.order.OrderAuditCancelModel;
import com.dorrivan.lws.model.order.OrderCancelForUser;
import com.dorrivan.lws.model.order.OrderCancelModel;
import com.dorrivan.lws.model.order.OrderCancelTagModel;
import com.dorrivan.lws.model.order.OrderInfoModel;
import com.dorrivan.lws.model.order.OrderNoModel;
import com.dorrivan.lws.model.order.OrderPayInfoModel;
import com.dorrivan.lws.model.order.OrderPayThirdModel;
import com.dorrivan.lws.model.order.OrderPayWalletModel;
import com.dorrivan.lws.model.order.OrderTaskSetWorkerModel;
import com.dorrivan.lws.model.order.QuotedPriceStatusModel;
import app.net.ApiResult;
import app.order.presenter.OrderActionPresenter;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.PermissionUtils;
import app.util.RouteOverlay;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.WeChatHelper;
import app.ui.contract.order.OrderActionView;
import com.dorrivan.lws.widget.CustomRelativeLayout;
import com.dorrivan.lws.widget.RippleBackground;
import com.romainpiel.shimmer.ShimmerTextView;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.Subscriber;

import org.json.JSONObject;

/**
 * Implements OrderActionView so presenter results arrive through the show and onActionSuccess
 * methods below. Implements TencentMapGestureListener so that pressing the map collapses the
 * bottom sheet in onDown.
 */
public class OrderRunningActivity extends BaseActivity<OrderActionPresenter> implements OrderActionView, TencentMapGestureListener {

    /**
     * Message codes for the Handler built in initHandler. The first two are removed before being
     * sent again, so only one of each is pending at a time. onDestroy clears all three.
     */
    public static final int MSG_WAITING_TIPS = 0;
    public static final int MSG_EXPAND_SHEET = 1;
    public static final int MSG_GO_HOME = 2;
    /**
     * Request code for WorkerListActivity. onActivityResult matches it to pick up the chosen
     * worker id.
     */
    public static final int REQUEST_SELECT_WORKER = 16;
    public String pendingPayOrderNo;
    /**
     * Either a URL, recognised by containing "http" and opened in H5Activity, or a JSON string
     * that showPayInfo turns into a PayReq.
     */
    public String payInfo;
    public String pendingThirdId;

    /**
     * One list object is shared with photoAdapter, so bindOrderInfo clears and refills it in place
     * and then notifies the adapter. Assigning a new list here would leave the adapter showing the
     * old one.
     */
    public List<String> imageUrls;
    public BrowsePhotoAdapter photoAdapter;

    public ImageBrowseDialog optionDialog;
    /**
     * Controls rlContent as a bottom sheet. updateStatusView expands it through a delayed message,
     * and onDown collapses it when the map is pressed.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set by a down event while the sheet is expanded. It keeps move and up events flowing to
     * rlContent in dispatchTouchEvent after the sheet has left the expanded state.
     */
    public boolean touchingSheet;
    /**
     * Countdown for the remind button, rebuilt by startRemindTimer and started either there or by
     * the iv_remind click.
     */
    public CountDownTimer remindTimer;
    public List<OrderCancelTagModel> cancelTags;
    public RequestOptions requestOptions;
    public OrderTaskSetWorkerModel pendingWorkerModel;
    /**
     * Coupon id from the request-255 result. It is sent with both third-party and wallet payments,
     * and cleared whenever showPayDialog builds a dialog for a different pay kind.
     */
    public String couponHistoryNo;
    public String discountContent;
    /**
     * orderLatLng starts from the intent extras or the current location and is replaced by the
     * order's own coordinates in bindOrderInfo. workerLatLng comes from the order's last location
     * or from worker_location events.
     */
    public LatLng orderLatLng, workerLatLng;
    public OrderInfoModel orderInfo;
    public OrderNoModel orderNoModel;
    public TencentMap tencentMap;
    /**
     * Gate for bindOrderInfo. handleIntent resets it on every resume or new intent, and
     * showOrderInfo resets it when a different worker name arrives.
     */
    public boolean dataLoaded;
    /**
     * Only the first route update fits the camera around both points; later updates leave the
     * camera to the user or to RouteOverlay.
     */
    public boolean firstCameraMove = true;
    /**
     * Passed into each route search and overwritten by the search callback. updateWorkerRoute also
     * forces it to false when the worker is closer than 100.
     */
    public boolean autoFollow = true;
    /**
     * Kind of payment the current payDialog was built for: 0 for the order payment, 1 for a
     * supplementary payment. Starting at -1 makes the first showPayDialog call build a dialog
     * whatever kind it asks for.
     */
    public int payType = -1;
    public PayPasswordDialog walletPayDialog;
    public CancelTagShowDialog cancelNoticeDialog;
    public boolean sheetVisible = true;
    public Shimmer shimmerAnimator;
    public Handler handler;
    /**
     * Two points, index 0 for the worker and index 1 for the order. The same array object is given
     * to setEndpoints in initMap and later written in place by updateWorkerRoute.
     */
    public LatLng[] mapPoints;
    public PaymentDialog payDialog;
    public RouteOverlay mapOverlayManager;
    public Dialog callPhoneDialog;
    public CancelTagDialog cancelReasonDialog;
    /**
     * Each of these is built on first use and shown again on later calls, so its listener and most
     * of its text come from that first build.
     */
    public CustomAutoDialog cancelOrderDialog, supplementDialog, revokeComplaintDialog,
            cancelAuditDialog, finishWorkDialog, setPasswordDialog;

    /**
     * tvAgreePrice, tvPayment, tvWorking, tvFinishJob and tvSettled label the five timeline steps.
     * Their icons are ivTepOne to ivTepFive and their connectors lingOne to lingFour; all are
     * recoloured in updateStatusView.
     */
    @BindView(R.id.tv_working)
    public TextView tvWorking;
    @BindView(R.id.tv_next_one)
    public TextView tvNextOne;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_agree)
    public ShimmerTextView tvAgree;
    @BindView(R.id.tv_settled)
    public TextView tvSettled;
    @BindView(R.id.worker_head)
    public ImageView workerHead;
    @BindView(R.id.tv_finish_job)
    public TextView tvFinishJob;
    @BindView(R.id.iv_tep_one)
    public ImageView ivTepOne;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_time_create)
    public TextView tvCreateTime;
    @BindView(R.id.rcy_work_order)
    public RecyclerView recyOrderView;
    @BindView(R.id.ling_one)
    public View lingOne;
    @BindView(R.id.ling_two)
    public View lingTwo;
    @BindView(R.id.ling_three)
    public View lingThree;
    @BindView(R.id.ling_four)
    public View lingFour;
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.iv_worker_auth)
    public ImageView ivWorkAuth;
    @BindView(R.id.tv_agree_price)
    public TextView tvAgreePrice;
    @BindView(R.id.tv_payment)
    public TextView tvPayment;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRightTitle;
    @BindView(R.id.tv_waiting_tips)
    public TextView tvWaitingTips;
    @BindView(R.id.tv_working_years)
    public TextView tvWorkingYears;
    @BindView(R.id.iv_remind)
    public ImageView ivRemind;
    @BindView(R.id.iv_call_phone)
    public ImageView ivCallPhone;
    /**
     * Shows the remind countdown as mm:ss. It replaces ivRemind while the timer runs and is hidden
     * again in onFinish.
     */
    @BindView(R.id.tv_timer)
    public TextView tvTimer;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.tv_offer)
    public TextView tvOffer;
    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.lin_button2)
    public View linButton2;
    /**
     * Holds the bottom sheet. Its pull-up callback reloads the order, and dispatchTouchEvent
     * passes it touch events through handleTouch.
     */
    @BindView(R.id.lin_second)
    public CustomRelativeLayout rlContent;
    @BindView(R.id.iv_tep_two)
    public ImageView ivTepTwo;
    @BindView(R.id.iv_tep_three)
    public ImageView ivTepThree;
    @BindView(R.id.iv_tep_four)
    public ImageView ivTepFour;
    @BindView(R.id.iv_tep_five)
    public ImageView ivTepFive;
    @BindView(R.id.worker_name)
    public TextView tvWorkerName;
    /**
     * Five rating stars filled by updateWorkerStars at 60 points per star.
     */
    @BindView(R.id.iv_start0)
    public ImageView ivStart0;
    @BindView(R.id.iv_start1)
    public ImageView ivStart1;
    @BindView(R.id.iv_start2)
    public ImageView ivStart2;
    @BindView(R.id.iv_start3)
    public ImageView ivStart3;
    @BindView(R.id.iv_start4)
    public ImageView ivStart4;
    @BindView(R.id.tv_call_phone)
    public TextView tvCallPhone;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_run)
    public ImageView ivRun;
    @BindView(R.id.rip_round)
    public RippleBackground rippRoundStart;
    @BindView(R.id.map_view_order)
    public TextureMapView mapView;
    @BindView(R.id.lin_start)
    public View linStart;
    @BindView(R.id.lin_button)
    public View linButton;
    @BindView(R.id.lin_bottom)
    public LinearLayout linBottom;
    @BindView(R.id.rly_info)
    public RelativeLayout rlyInfo;
    /**
     * Appointment time row, shown only for type 1 orders.
     */
    @BindView(R.id.lin_appointment)
    public LinearLayout linAppointment;
    @BindView(R.id.lin_price)
    public LinearLayout linPrice;
    /**
     * Waiting panel, visible only at status 0 while no worker has taken the order.
     */
    @BindView(R.id.lin_first)
    public LinearLayout linFirst;

    /**
     * The order of setup matters: the presenter is set before any request, photoAdapter exists
     * before initListeners attaches to it, initMap creates tencentMap and mapOverlayManager before
     * any camera or overlay call, and initShimmer runs before shimmerAnimator is queried at the
     * end.
     */
    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this, true, true, 0xFFFFFFFF);
        // Registration lets onStateChanged and onWorkerLocation receive their tagged events.
        // onDestroy undoes it.
        org.simple.eventbus.EventBus.getDefault().register(this);
        setPresenter(new OrderActionPresenter(this));
        String title = "";
        // Bundle.getDouble returns 0.0 for a missing key, so extras without lat or lon give a
        // point at 0.0 for that coordinate.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("skill_name");
            double lat = getIntent().getExtras().getDouble("lat");
            double lon = getIntent().getExtras().getDouble("lon");
            orderLatLng = new LatLng(lat, lon);
        } else {
            // Without extras the title stays empty and the map starts at the current location
            // until bindOrderInfo parses the order's own coordinates.
            orderLatLng = AppConstants.currentLocation;
        }
        tvTitle.setText(title);
        linBack.setVisibility(View.VISIBLE);
        tvRightTitle.setText("联系客服");
        tvRightTitle.setTextColor(getResources().getColor(R.color.orange1));
        tvRightTitle.setTextSize(14);
        tvRightTitle.setBackgroundResource(R.drawable.shape_orange1);
        // BottomSheetBehavior.from throws IllegalArgumentException unless rlContent's layout
        // params carry a BottomSheetBehavior, so the layout has to declare it.
        bottomSheetBehavior = BottomSheetBehavior.from(rlContent);
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.img_head);
        // The second assignment replaces the first object, so requestOptions ends up holding only
        // the 10-pixel rounded corners. bindOrderInfo sets the placeholder on its own Glide
        // request.
        requestOptions = RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(10));
        imageUrls = new ArrayList<>();
        photoAdapter = new BrowsePhotoAdapter(imageUrls, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal list of the order's photos, fed from imageUrls.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyOrderView.setLayoutManager(linearLayoutManager);
        recyOrderView.setAdapter(photoAdapter);

        initListeners();
        initMap();
        initShimmer();
        initHandler();
        loadLoadingIcon();
        loadCallPhoneIcon();

        // Starts the sweep once with a black reflection colour. The animation repeats without end
        // until onDestroy cancels it.
        if (!shimmerAnimator.isAnimating()) {
            tvAgree.setReflectionColor(0xFF000000);
            shimmerAnimator.start(tvAgree);
        }
    }

    /**
     * Handler() with no Looper argument binds to the calling thread's Looper. initViews runs on
     * the main thread, so the messages can touch views.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case MSG_WAITING_TIPS:
                        // Longer waiting text shown when status 0 has lasted 10 seconds without
                        // another reload restarting the wait.
                        tvWaitingTips.setText("附近工人较少，预计匹配时间较长，\n请耐心等待...");
                        break;
                    case MSG_EXPAND_SHEET:
                        // Runs one second after updateStatusView sees a non-zero status with the
                        // sheet collapsed.
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        break;
                    case MSG_GO_HOME:
                        // Sent two seconds after a successful cancel so the toast is seen before
                        // the home screen opens.
                        AppUtils.openHome(OrderRunningActivity.this);
                        break;
                }
            }
        };
    }

    private void initShimmer() {
        shimmerAnimator = new Shimmer();
        // Repeats without end, each sweep taking 2000 ms after a 100 ms start delay. The listener
        // callbacks are all empty.
        shimmerAnimator.setRepeatCount(Animation.INFINITE)
                .setDuration(2000)
                .setStartDelay(100)
                .setDirection(0)
                .setAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
    }

    private void initListeners() {
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any photo tap opens the whole list; the tapped position is not used.
                AppUtils.showChoiceDialog(OrderRunningActivity.this, imageUrls);
            }
        });

        // Returning true consumes every touch on the waiting panel and on rlContent, so touches
        // there do not reach the map behind them.
        linFirst.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        rlContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        rlContent.setCallListener(new CustomRelativeLayout.PullListener() {
            @Override
            public void onPullUp() {
                // Pull-up asks for the details again; the reply redraws the screen through
                // showOrderInfo.
                presenter.getOrderDetail(orderNoModel);
            }
        });

    }

    /**
     * Redraws the whole screen from orderInfo for one status value. Status 0 means still waiting
     * for a worker. Values 10 to 39 light the timeline steps at the thresholds 10, 13, 20, 21 and
     * 30. Status 40 and above leaves every step grey and swaps the bottom buttons. The method
     * relies on orderInfo having just been set by showOrderInfo.
     */
    private void updateStatusView(int status) {
        // Binding runs before the status branches, so a status-0 load also binds and sets
        // dataLoaded. showCancelNotice runs on every redraw and opens its dialog each time the
        // latest cancel is flagged to show.
        bindOrderInfo();
        showCancelNotice();

        linFirst.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        rlContent.setVisibility(status > 0 ? View.VISIBLE : View.GONE);
        linBottom.setVisibility(status > 0 ? View.VISIBLE : View.GONE);
        // The remind icon belongs only to status 13; startRemindTimer may hide it again while a
        // countdown is running.
        ivRemind.setVisibility(status == 13 ? View.VISIBLE : View.GONE);

        if (status == 0) {
            tvWaitingTips.setText("正在等待接单...");
            // Removing before sending keeps a single pending tip, so a reload at 8 seconds
            // restarts the full 10-second wait.
            handler.removeMessages(MSG_WAITING_TIPS);
            handler.sendEmptyMessageDelayed(MSG_WAITING_TIPS, 10000);

            // Status 0 keeps only the order marker on the map, at zoom 14 centred on the order,
            // while the ripple shows a search in progress.
            tencentMap.clearAllOverlays();
            mapOverlayManager.showLocationMarker(orderLatLng);
            tencentMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
            tencentMap.moveCamera(CameraUpdateFactory.newLatLng(orderLatLng));

            rippRoundStart.startRippleAnimation();
            // Returning here skips the price, phone, timeline and button logic, which all need a
            // worker.
            return;
        } else {
            rippRoundStart.stopRippleAnimation();

            // The sheet is expanded after a one-second delay, and only from the collapsed state,
            // so a sheet the user has already opened is left alone.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                handler.removeMessages(MSG_EXPAND_SHEET);
                handler.sendEmptyMessageDelayed(MSG_EXPAND_SHEET, 1000);
            }
        }

        // Actual price wins over quoted price. For example, actual 0 and quoted 150 shows the
        // quoted label and a price formatted from 150; both at 0 hides the row.
        if (orderInfo.getActualPrice() > 0) {
            linPrice.setVisibility(View.VISIBLE);
            tvOffer.setText("支付金额");
            tvPrice.setText("¥" + CommonUtils.formatMoney(orderInfo.getActualPrice()));
        } else if (orderInfo.getQuotedPrice() > 0) {
            linPrice.setVisibility(View.VISIBLE);
            tvOffer.setText("报价金额");
            tvPrice.setText("¥" + CommonUtils.formatMoney(orderInfo.getQuotedPrice()));
        } else {
            linPrice.setVisibility(View.GONE);
        }

        // The phone icon and label appear only when the order carries a phone number.
        if (TextUtils.isEmpty(orderInfo.getPhone())) {
            ivCallPhone.setVisibility(View.GONE);
            tvCallPhone.setVisibility(View.GONE);
        } else {
            ivCallPhone.setVisibility(View.VISIBLE);
            tvCallPhone.setVisibility(View.VISIBLE);
        }

        // Color/status updates for timeline
        tvAgreePrice.setTextColor(status >= 10 && status < 40 ? getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.text_grey0));
        tvPayment.setTextColor(status >= 13 && status < 40 ? getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.text_grey0));
        tvWorking.setTextColor(status >= 20 && status < 40 ? getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.text_grey0));
        tvFinishJob.setTextColor(status >= 21 && status < 40 ? getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.text_grey0));
        tvSettled.setTextColor(status >= 30 && status < 40 ? getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.text_grey0));

        // Step icons use the same thresholds as the labels above. For example, status 20 completes
        // steps one to three and leaves four and five grey; every status from 40 up leaves all
        // five grey.
        ivTepOne.setImageResource(status >= 10 && status < 40 ? R.mipmap.img_complete : R.drawable.shape_circle4);
        ivTepTwo.setImageResource(status >= 13 && status < 40 ? R.mipmap.img_complete : R.drawable.shape_circle4);
        ivTepThree.setImageResource(status >= 20 && status < 40 ? R.mipmap.img_complete : R.drawable.shape_circle4);
        ivTepFour.setImageResource(status >= 21 && status < 40 ? R.mipmap.img_complete : R.drawable.shape_circle4);
        ivTepFive.setImageResource(status < 30 || status >= 40 ? R.drawable.shape_circle4 : R.mipmap.img_complete);

        // Each connector turns green when the step after it is reached, so lingOne follows the
        // payment threshold 13 rather than the first step's 10.
        lingOne.setBackgroundColor(status >= 13 && status < 40 ? getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.color_line4));
        lingTwo.setBackgroundColor(status >= 20 && status < 40 ? getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.color_line4));
        lingThree.setBackgroundColor(status >= 21 && status < 40 ? getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.color_line4));
        lingFour.setBackgroundColor(status >= 30 && status < 40 ? getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.color_line4));

        // Every status except exactly 40 runs this block; status 0 never gets here because of the
        // earlier return.
        if (status != 40) {
            // From 30 the secondary button offers evaluation. Once the order is evaluated it stays
            // hidden and unclickable.
            if (status >= 30) {
                if (orderInfo.getIsEvaluate() == 1) {
                    tvNextOne.setVisibility(View.INVISIBLE);
                    tvNextOne.setClickable(false);
                    tvNextOne.setText("已评价");
                } else {
                    tvNextOne.setVisibility(View.VISIBLE);
                    tvNextOne.setClickable(true);
                    tvNextOne.setText("去评价");
                }
            } else {
                // From 13 to 29 the complaint label is chosen by isComplain, but the button itself
                // stays hidden and unclickable.
                if (status >= 13) {
                    tvNextOne.setVisibility(View.INVISIBLE);
                    tvNextOne.setClickable(false);
                    if (orderInfo.getIsComplain() == 1) {
                        tvNextOne.setText("撤销投诉");
                    } else {
                        tvNextOne.setText("投诉反馈");
                    }
                } else {
                    // Below 13 only the label changes, so the button keeps whatever visibility it
                    // already had.
                    tvNextOne.setText("换人");
                }
            }
            // Cancelling is offered only below 21; from 21 on the button is hidden and stops
            // taking clicks.
            tvCancel.setVisibility(status >= 21 ? View.INVISIBLE : View.VISIBLE);
            tvCancel.setClickable(status < 21);
            // With cancelStatus 0 any open pay dialog is dismissed first, so the cancel-audit
            // dialog is not stacked over a payment.
            if (orderInfo.getCancelStatus() == 0) {
                if (payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }
                showAgreeCancelDialog();
            }
            // Statuses 13 to 20 check for a supplementary payment; showSupplementDialog returns at
            // once when there is none waiting.
            if (status > 12 && status < 21) {
                showSupplementDialog();
            }
            // From 21 the route is cleared and the camera returns to the order; updateWorkerRoute
            // also stops drawing at this point.
            if (status >= 21) {
                mapOverlayManager.clearOverlays();
                moveCameraToOrder();
            }
        }
        switch (status) {
            case 11:
            case 12:
                tvAgree.setBackgroundResource(R.drawable.shape_publish);
                tvAgree.setTextColor(getResources().getColor(R.color.white));
                tvAgree.setText(status == 11 ? "同意报价" : "去支付");
                // At status 12 with a non-zero cancelStatus, the order payment dialog opens by
                // itself unless the cancel-audit dialog is showing. The break below leaves the
                // whole switch, so nothing else runs in that case.
                if (orderInfo.getCancelStatus() != 0 && status == 12) {
                    tvNextOne.setVisibility(View.INVISIBLE);
                    tvNextOne.setClickable(false);
                    if (cancelAuditDialog != null && cancelAuditDialog.isShowing()) {
                        break;
                    }
                    if (walletPayDialog != null && walletPayDialog.isShowing()) {
                        walletPayDialog.dismiss();
                    }
                    // Pay kind 0 is the order payment. If the current dialog was already built for
                    // kind 0 it is simply shown again.
                    showPayDialog(0);
                }
                break;
            case 13:
                // Status 13 restores or prepares the two-minute remind countdown before showing
                // the waiting text.
                startRemindTimer();
                tvAgree.setBackground(null);
                tvAgree.setTextColor(getResources().getColor(R.color.textColorGrey));
                tvAgree.setText("工人正在赶来 请耐心等候...");
                break;
            case 20:
                tvAgree.setBackground(null);
                tvAgree.setTextColor(getResources().getColor(R.color.textColorGrey));
                tvAgree.setText("工作中...");
                break;
            case 21:
                tvAgree.setBackgroundResource(R.drawable.shape_publish);
                tvAgree.setTextColor(getResources().getColor(R.color.white));
                tvAgree.setText("确认完成");
                break;
            case 30:
                tvAgree.setVisibility(View.VISIBLE);
                tvAgree.setClickable(true);
                tvAgree.setTextColor(getResources().getColor(R.color.white));
                tvAgree.setText("查看交易详情");
                tvAgree.setTextColor(getResources().getColor(R.color.white));
                tvAgree.setBackgroundResource(R.drawable.shape_publish);
                break;
            case 40:
                // Status 40 swaps the button row for the second one, which holds the restart and
                // cancel-order actions.
                linButton.setVisibility(View.GONE);
                linButton2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs once per load; later redraws of the same load skip it. The coordinates are strings, so
     * Double.parseDouble throws NumberFormatException for non-numeric text and
     * NullPointerException for null.
     */
    private void bindOrderInfo() {
        if (dataLoaded) return;
        dataLoaded = true;
        double orderLat = Double.parseDouble(orderInfo.getLat());
        double orderLon = Double.parseDouble(orderInfo.getLon());
        orderLatLng = new LatLng(orderLat, orderLon);
        mapOverlayManager.showLocationMarker(orderLatLng);
        moveCameraToOrder();
        // Without a last location the worker point and route stay unset until a worker_location
        // event arrives.
        if (orderInfo.getLastLocation() != null) {
            double workerLat = Double.parseDouble(orderInfo.getLastLocation().getLat());
            double workerLon = Double.parseDouble(orderInfo.getLastLocation().getLon());
            workerLatLng = new LatLng(workerLat, workerLon);
            updateWorkerRoute();
        }
        updateWorkerStars(orderInfo.getWorkCreditScore());
        linStart.setVisibility(View.VISIBLE);
        tvWorkerName.setText(orderInfo.getWorkerName());
        if (orderInfo.getWorkerEntryTime() > 0) {
            tvWorkingYears.setVisibility(View.VISIBLE);
            // Html.fromHtml colours only the years figure; the row is hidden when the entry time
            // is 0 or less.
            Spanned spanned = Html.fromHtml("工龄：<font color='#F93F39'>" + orderInfo.getWorkerEntryTime() + "年</font>");
            tvWorkingYears.setText(spanned);
        } else {
            tvWorkingYears.setVisibility(View.GONE);
        }
        // isWorkAuth 0 selects the not-authenticated icon; any other value selects the
        // authenticated one.
        ivWorkAuth.setImageResource(orderInfo.getIsWorkAuth() == 0 ? R.mipmap.icon_no_worker_auth : R.mipmap.icon_worker_auth);
        // The placeholder shows until the avatar loads, and requestOptions adds the rounded
        // corners.
        com.bumptech.glide.Glide.with(this)
                .load(orderInfo.getWorkerAvatar())
                .placeholder(R.mipmap.img_head)

                .apply(requestOptions).into(workerHead);
        tvTitle.setText(orderInfo.getWorkType());
        tvNumber.setText(orderInfo.getOrderNo());
        // City, area and address are joined with no separator. StringBuilder.append writes "null"
        // for a null part.
        StringBuilder sb = new StringBuilder();
        sb.append(orderInfo.getCity());
        sb.append(orderInfo.getArea());
        sb.append(orderInfo.getAddr());
        tvAddress.setText(sb);
        // With an empty description tvContent keeps whatever text it had before.
        if (!TextUtils.isEmpty(orderInfo.getDescr())) {
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

            tvContent.setText(orderInfo.getDescr());
        }
        // Only type 1 orders carry a begin time. It is parsed as a long before formatting, so a
        // non-numeric value throws NumberFormatException.
        if (orderInfo.getType() == 1) {
            tvTime.setText(CommonUtils.formatDateTime(Long.parseLong(orderInfo.getDateBegin())));
            linAppointment.setVisibility(View.VISIBLE);
        } else {
            linAppointment.setVisibility(View.GONE);
        }
        tvCreateTime.setText(CommonUtils.formatDateTime(Long.parseLong(orderInfo.getCreateTime())));
        // A null image list leaves the previous photos in place; a non-null list replaces them,
        // including with an empty one.
        List<String> imgUrl = orderInfo.getImage();
        if (imgUrl != null) {
            imageUrls.clear();

            imageUrls.addAll(imgUrl);
            photoAdapter.notifyDataSetChanged();
        }
    }

    private void initMap() {
        // Both endpoints start at the current location until the worker and order points are
        // known.
        mapPoints = new LatLng[2];
        mapPoints[0] = mapPoints[1] = AppConstants.currentLocation;
        tencentMap = mapView.getMap();
        tencentMap.setMyLocationEnabled(true);
        // Registering here routes map gestures to the callbacks at the end of this class.
        tencentMap.addTencentMapGestureListener(this);
        mapOverlayManager = new RouteOverlay(this, tencentMap);
        mapOverlayManager.setEndpoints(mapPoints);
        // orderLatLng was set in initViews just before, so the camera starts on the intent's
        // coordinates or the current location.
        moveCameraToOrder();
    }

    /**
     * Redraws the worker-to-order route. It returns early from status 21, where the route is no
     * longer shown.
     */
    private void updateWorkerRoute() {
        if (orderInfo.getStatus() >= 21) {
            return;
        }
        mapPoints[0] = workerLatLng;
        mapPoints[1] = orderLatLng;

        if (firstCameraMove) {
            firstCameraMove = false;
            // Fits both points with 150 padding the first time only.
            LatLngBounds bounds = LatLngBounds.builder().include(Arrays.asList(mapPoints)).build();
            tencentMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
        }

        // Above 1000 a driving route is searched, otherwise a walking one; below 100 auto-follow
        // is switched off before the search. For example, 1500 gives driving with the current
        // flag, and 80 gives walking with the flag false.
        double distance = TencentLocationUtils.distanceBetween(workerLatLng.latitude, workerLatLng.longitude,
                orderLatLng.latitude, orderLatLng.longitude);
        if (distance > 1000) {
            // The callback writes the overlay's auto-follow choice back into the field, so the
            // next update passes that value on.
            mapOverlayManager.searchDrivingRoute(distance, mapPoints, new ResultCallback() {
                @Override
                public void onResult(double distance, long duration, boolean autoFollow) {
                    OrderRunningActivity.this.autoFollow = autoFollow;
                }
            }, true, autoFollow);
        } else {
            if (distance < 100) {
                autoFollow = false;
            }
            mapOverlayManager.searchWalkingRoute(distance, mapPoints, new ResultCallback() {
                @Override
                public void onResult(double distance, long duration, boolean autoFollow) {
                    OrderRunningActivity.this.autoFollow = autoFollow;
                }
            }, true, autoFollow);
        }
    }

    /**
     * One star per 60 points. For example, 200 fills the first three (60, 120 and 180 are met) and
     * leaves 240 and 300 empty.
     */
    private void updateWorkerStars(int scores) {
        ivStart0.setImageResource(scores >= 60 ? R.mipmap.stara : R.mipmap.starb);
        ivStart1.setImageResource(scores >= 120 ? R.mipmap.stara : R.mipmap.starb);
        ivStart2.setImageResource(scores >= 180 ? R.mipmap.stara : R.mipmap.starb);
        ivStart3.setImageResource(scores >= 240 ? R.mipmap.stara : R.mipmap.starb);
        // Written as a negated test, but it fills the fifth star from 300 just as the others fill
        // at their thresholds.
        ivStart4.setImageResource(scores < 300 ? R.mipmap.starb : R.mipmap.stara);
    }

    private void handleIntent(Intent intent) {
        // Clearing the gate lets the reply to this request bind the details again.
        dataLoaded = false;
        // The intent's orderNo is read only while no order has loaded. Later calls reuse
        // orderNoModel and ignore the intent.
        if (orderInfo == null) {
            orderNoModel = new OrderNoModel();
            String orderNo = intent.getStringExtra("orderNo");
            if (orderNo != null) {
                orderNoModel.setOrderNo(orderNo);
                presenter.getOrderDetail(orderNoModel);
            } else {
                // Without an orderNo no request is made and orderNoModel holds no order number.
                ToastUtil.showToast(this, "订单打开失败", 1000);
            }
        } else {
            presenter.getOrderDetail(orderNoModel);
        }
    }

    /**
     * Moves without animation to zoom 16, with the other two camera angles 0. It does nothing
     * while orderLatLng is null.
     */
    private void moveCameraToOrder() {
        if (orderLatLng != null) {
            LatLng latLng = new LatLng(orderLatLng.getLatitude(), orderLatLng.getLongitude());
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 0));
            tencentMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Builds an android.resource URI from the drawable's package, type and entry name, so Glide
     * loads the drawable by URI rather than by resource id. loadCallPhoneIcon does the same for
     * the phone icon.
     */
    private void loadLoadingIcon() {
        Resources r = getResources();
        Uri uri = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.loading) + "/"
                + r.getResourceTypeName(R.drawable.loading) + "/" + r.getResourceEntryName(R.drawable.loading));
        com.bumptech.glide.Glide.with(this)
                .load(uri)
                .into(ivRun);
    }

    private void loadCallPhoneIcon() {
        Resources r = getResources();
        Uri uri = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.phone_call) + "/"
                + r.getResourceTypeName(R.drawable.phone_call) + "/" + r.getResourceEntryName(R.drawable.phone_call));
        com.bumptech.glide.Glide.with(this)
                .load(uri)
                .into(ivCallPhone);
    }

    /**
     * Restores the two-minute remind window from the time stored for this order on the last remind
     * tap. For example, a tap 30 seconds ago gives 120000 - 30000 = 90000, which is inside the
     * window, so a 90-second countdown starts at once.
     */
    private void startRemindTimer() {
        long startTime = 0;
        // Orders with no stored time keep startTime 0; the timer is built for the full two minutes
        // but left unstarted for the iv_remind click.
        if (AppConstants.requestTimestamps.size() > 0 && AppConstants.requestTimestamps.get(orderNoModel.getOrderNo()) != null) {
            startTime = AppConstants.requestTimestamps.get(orderNoModel.getOrderNo());
        }
        long tick = 1000 * 60 * 2;
        boolean canRun = false;
        if (startTime > 0) {
            long remindTime = tick - (System.currentTimeMillis() - startTime);

            // The upper bound excludes the first second after a tap. A tap 0.5 seconds ago gives
            // 119500, which is not below 119000, so no new countdown is started. A tap more than
            // two minutes ago gives 0 or less, so the icon stays available.
            if (remindTime > 0 && remindTime < (tick - 1000)) {
                tick = remindTime;
                canRun = true;
            }
        }
        // Any older timer is cancelled before it is replaced, so only one countdown updates
        // tvTimer.
        if (remindTimer != null) {
            if (startTime > 0 && !canRun && System.currentTimeMillis() - startTime < 1000) {
                return; // the timer the tap just started keeps running
            }
            remindTimer.cancel();
        }
        remindTimer = new CountDownTimer(tick, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remainder into minutes and seconds. For example, 95000 gives 1 and
                // 35, shown as 01:35, and 65000 gives 1 and 5, shown as 01:05. The window is two
                // minutes, so the minute always fits one digit.
                long minute = millisUntilFinished / (60 * 1000);
                long second = (millisUntilFinished - (minute * 60 * 1000)) / 1000;
                if (second < 10) {
                    tvTimer.setText("0" + minute + ":0" + second);
                } else
                    tvTimer.setText("0" + minute + ":" + second);
            }

            @Override
            public void onFinish() {
                // At the end the countdown hides and the remind button returns.
                tvTimer.setVisibility(View.GONE);
                ivRemind.setVisibility(View.VISIBLE);
            }
        };
        if (canRun) {
            tvTimer.setVisibility(View.VISIBLE);
            ivRemind.setVisibility(View.GONE);
            remindTimer.start();
        }
    }

    /*--------------------------操作按钮处理---------------------------*/

    @OnClick({R.id.iv_remind, R.id.iv_call_phone, R.id.tv_cancel, R.id.lin_back, R.id.tv_restart, R.id.tv_next_one,
            R.id.iv_close, R.id.tv_agree, R.id.worker_head, R.id.tv_call_phone, R.id.tv_right, R.id.tv_cancel_order,
            R.id.iv_location})
    public void onClick(View view) {
        // ClickThrottle drops repeated taps before any branch runs. Several branches read
        // orderInfo, so they depend on at least one successful load.
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_remind:
                // Sends the remind request, starts the countdown prepared by startRemindTimer, and
                // stores the tap time so a later status-13 redraw can resume the countdown.
                presenter.confirmReceive(orderNoModel);
                tvTimer.setVisibility(View.VISIBLE);
                ivRemind.setVisibility(View.GONE);
                remindTimer.start();
                AppConstants.requestTimestamps.put(orderNoModel.getOrderNo(), System.currentTimeMillis());
                break;

            case R.id.iv_call_phone:
            case R.id.tv_call_phone:
                // requestPhonePermissions returning false skips the dialog for this tap.
                if (PermissionUtils.requestPhonePermissions(this) && orderInfo != null) {
                    showCallPhoneDialog(orderInfo.getPhone());
                }
                break;

            case R.id.lin_back:
                finish();
                break;

            case R.id.iv_close:
                rlyInfo.setVisibility(View.GONE);
                break;

            case R.id.tv_cancel_order:
                requestCancelOrder();
                break;

            case R.id.tv_cancel:
                String cancelTxt = tvCancel.getText().toString().trim();
                // Acts only when the label contains the cancel word. From status 20 the confirm
                // dialog with the penalty amount comes first; below 20 the tag flow starts
                // directly.
                if (cancelTxt.contains("取消")) {
                    if (orderInfo.getStatus() >= 20) {
                        showCancelConfirmDialog();
                    } else {
                        requestCancelOrder();
                    }
                }
                break;
            case R.id.worker_head:
                // The avatar tap opens a one-item list holding the worker's avatar URL.
                List<String> listUrl = new ArrayList<>();
                String img = orderInfo.getWorkerAvatar();
                listUrl.add(img);
                AppUtils.showChoiceDialog(OrderRunningActivity.this, listUrl);
                break;
            // Copies the order's type, location, description and address into a new order form,
            // then closes this screen.
            case R.id.tv_restart:
                String skillName = orderInfo.getWorkType();
                String skillId = String.valueOf(orderInfo.getWorkTypeId());
                Bundle bundle = new Bundle();
                bundle.putString("type_id", skillId);
                bundle.putString("skill_name", skillName);
                bundle.putString("lat", orderInfo.getLat());
                bundle.putString("lon", orderInfo.getLon());
                bundle.putString("descr", orderInfo.getDescr());
                bundle.putString("address", orderInfo.getAddr());
                navigateToWithBundle(SendOrderActivity.class, bundle);
                finish();
                break;

            case R.id.tv_right:
                // Calls the fixed service number through callPhone once the phone permission check
                // passes.
                if (PermissionUtils.requestPhonePermissions(this)) {
                    callPhone("4000000000");
                }
                break;

            case R.id.iv_location:
                // drawRoute returns false when it has nothing to draw, and the camera then returns
                // to the order.
                boolean drawn = mapOverlayManager.drawRoute(true, true);
                if (!drawn) {
                    moveCameraToOrder();
                }
                break;

            case R.id.tv_agree:
                // The label words match the status labels from updateStatusView: the status 11
                // label agrees to the quote, status 21 confirms completion, status 12 pays, and
                // status 30 opens the settlement details.
                String text = tvAgree.getText().toString().trim();
                if (text.contains("同意")) {
                    QuotedPriceStatusModel agreeModel = new QuotedPriceStatusModel();
                    agreeModel.setStatus(1);
                    agreeModel.setOrderNo(orderNoModel.getOrderNo());
                    presenter.agreeQuote(agreeModel);
                } else if (text.contains("完成")) {
                    // The connector turns green at once, before the user answers the finish
                    // dialog.
                    lingTwo.setBackgroundColor(getResources().getColor(R.color.text_green));
                    showFinishWorkDialog();
                } else if (text.contains("支付")) {
                    showPayDialog(0);
                } else if (text.contains("交易")) {
                    Bundle bd = new Bundle();
                    bd.putString("workId", orderInfo.getOrderNo());
                    bd.putString("worker_name", orderInfo.getWorkerName());
                    bd.putInt("is_evaluate", orderInfo.getIsEvaluate());
                    navigateToWithBundle(SettlementActivity.class, bd);
                } else if (text.contains("发票")) {
                    requestInvoice();
                }
                break;
            case R.id.tv_next_one:
                String buttonTxt = tvNextOne.getText().toString().trim();
                if (buttonTxt.contains("换人")) {
                    // Type 1 orders choose the new worker in WorkerListActivity, passing the work
                    // type and begin time. Other types ask the presenter to replace the worker
                    // directly.
                    if (orderInfo.getType() == 1) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("work_type_id", orderInfo.getWorkTypeId());
                        bundle1.putString("begin_time", orderInfo.getDateBegin());
                        Intent intent = new Intent(this, WorkerListActivity.class);
                        intent.putExtras(bundle1);
                        startActivityForResult(intent, REQUEST_SELECT_WORKER);
                    } else presenter.replaceWorker(orderNoModel);
                } else if (buttonTxt.contains("撤销投诉")) {
                    showRevokeComplaintDialog();
                } else if (buttonTxt.contains("投诉反馈")) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("orderNo", orderInfo.getOrderNo());
                    navigateToWithBundle(ComplaintActivity.class, bundle1);
                } else if (buttonTxt.contains("去评价")) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("orderNo", orderInfo.getOrderNo());
                    navigateToWithBundle(EvaluateActivity.class, bundle1);
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The chosen worker is kept in pendingWorkerModel and the current worker is replaced
        // first. onActionSuccess then sends the chosen worker on POST_Replace, for type 1 orders.
        if (requestCode == REQUEST_SELECT_WORKER) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String workerId = bundle.getString("worker_id");
            // A worker is queued only for type 1 orders with a non-empty worker id; otherwise
            // nothing is sent.
            if (orderInfo.getType() == 1 && !TextUtils.isEmpty(workerId)) {
                pendingWorkerModel = new OrderTaskSetWorkerModel();
                pendingWorkerModel.setOrderNo(orderInfo.getOrderNo());
                pendingWorkerModel.setWorkerId(workerId);
                pendingWorkerModel.setType(0);
                presenter.replaceWorker(orderNoModel);
            }
        }
        // Request code 255 returns the chosen coupon. Its id and display text are kept, and
        // checkPay asks for the new amount, which comes back through showCheckResult.
        if (requestCode == 255) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            couponHistoryNo = bundle.getString("discount_id");
            discountContent = bundle.getString("discount_content");
            if (!TextUtils.isEmpty(couponHistoryNo)) {
                OrderPayThirdModel thirdModel = new OrderPayThirdModel();
                thirdModel.setCouponHistoryNo(couponHistoryNo);
                thirdModel.setOrderNo(orderNoModel.getOrderNo());
                presenter.checkPay(thirdModel);
            }
        }
    }

    private void requestInvoice() {
    }

    /**
     * Cancel tags depend on the order's status and type. showCancelTags continues the flow with a
     * reason dialog or a direct cancel.
     */
    private void requestCancelOrder() {
        presenter.getCancelTags(orderInfo.getStatus(), orderInfo.getType());
    }

    /**
     * Built once with outside taps disabled. Agreeing sends agree 1 and refusing sends agree 0,
     * each with the same value passed as the second argument to auditCancel.
     */
    private void showAgreeCancelDialog() {
        if (cancelAuditDialog == null) {
            cancelAuditDialog = new CustomAutoDialog(this);
            cancelAuditDialog.setCanceledOnTouchOutside(false);
            cancelAuditDialog.show();
            cancelAuditDialog.setSureText("同意")
                    .setCancelText("拒绝")
                    .setDescText("对方请求取消该订单，你是否同意？");

            cancelAuditDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
                @Override
                public void onSure() {
                    OrderAuditCancelModel cancelModel = new OrderAuditCancelModel();
                    cancelModel.setOrderNo(orderNoModel.getOrderNo());
                    cancelModel.setAgree(1);
                    presenter.auditCancel(cancelModel, 1);
                }

                @Override
                public void onCancel() {
                    OrderAuditCancelModel cancelModel = new OrderAuditCancelModel();
                    cancelModel.setOrderNo(orderNoModel.getOrderNo());
                    cancelModel.setAgree(0);
                    presenter.auditCancel(cancelModel, 0);
                }
            });
        } else cancelAuditDialog.show();
    }

    private void showCancelConfirmDialog() {
        if (cancelOrderDialog == null) {
            cancelOrderDialog = new CustomAutoDialog(this);
            cancelOrderDialog.setCanceledOnTouchOutside(false);
            cancelOrderDialog.show();
            // The penalty amount is formatted, coloured red and inserted into the string resource.
            // Because the dialog is built once, later shows keep the amount from that first build.
            String firstItem = "<font color='#F93F39'>" + CommonUtils.formatMoney(orderInfo.getLiquidatedDamages()) + "</font>";
            String descr1 = String.format(getResources().getString(R.string.order_detail_desc1), firstItem);

            cancelOrderDialog
                    .setSureText("忍痛取消")
                    .setSureTextColor(getResources().getColor(R.color.orange))
                    .setCancelText("我再想想")
                    .setTitleText("您确定要取消订单吗？")
                    .setDescTextColor(getResources().getColor(R.color.textColorGrey))
                    .setDescText(Html.fromHtml(descr1));
            cancelOrderDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {

                @Override
                public void onSure() {
                    // Confirming here leads into the same tag-based cancel flow as a direct
                    // cancel.
                    requestCancelOrder();
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            cancelOrderDialog.show();
        }
    }

    private void showSupplementDialog() {
        // Nothing happens when no payment is waiting; otherwise the first waiting entry supplies
        // the amount.
        if (orderInfo.getWaitingPay() == null || orderInfo.getWaitingPay().size() == 0) {
            return;
        }
        if (supplementDialog == null) {
            supplementDialog = new CustomAutoDialog(this);
            supplementDialog.setCanceledOnTouchOutside(false);
            supplementDialog.show();
            supplementDialog.setSureText("同意")
                    .setSureTextColor(Color.RED).setSureTextSize(16)
                    .setCancelText("拒绝")
                    .setCancelColor(Color.BLACK)
                    .setCancelTextSize(16)
                    .setTitleText("对方要求补差价")
                    .setTitleTextColor(Color.BLACK).setTitleTextSize(18).setDescTextSize(25)
                    .setDescTextColor(getResources().getColor(R.color.text_red1));

            supplementDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
                @Override
                public void onSure() {
                    // Agreeing opens the payment dialog for pay kind 1, which hides the discount
                    // option.
                    showPayDialog(1);
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            supplementDialog.show();
        }
        // The amount is rewritten on every call, so a reused dialog shows the current first
        // waiting payment.
        supplementDialog.setDescText("¥" + CommonUtils.formatMoney(orderInfo.getWaitingPay().get(0).getTotalPay()));

    }

    private void showCancelReasonDialog(List<OrderCancelTagModel> tags) {
        // The reason dialog is rebuilt on every call, so it always shows the tags just fetched;
        // any older one is dismissed first.
        if (cancelReasonDialog != null) {
            cancelReasonDialog.dismiss();
            cancelReasonDialog = null;
        }
        cancelReasonDialog = new CancelTagDialog(this);
        cancelReasonDialog.setCanceledOnTouchOutside(false);
        cancelReasonDialog.show();
        cancelReasonDialog.setDescVisibility(View.GONE);
        cancelReasonDialog.setSureText("忍痛取消");
        cancelReasonDialog.setCancelText("我再想想");
        cancelReasonDialog.setTitleText("取消订单的原因是什么？");
        cancelReasonDialog.setTags(tags);
        cancelReasonDialog.setListener(new CancelTagDialog.OnCancelTagListener() {
            @Override
            public void onSure() {
                // The chosen tags and free text are stored on orderNoModel before cancelOrder
                // sends it, and they stay on that model for later requests.
                orderNoModel.setCancelTagKey(cancelReasonDialog.getSelectedTags());
                orderNoModel.setCancelReason(cancelReasonDialog.getContent());
                presenter.cancelOrder(orderNoModel);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void showRevokeComplaintDialog() {
        if (revokeComplaintDialog == null) {
            revokeComplaintDialog = new CustomAutoDialog(this);
            revokeComplaintDialog.setCanceledOnTouchOutside(false);
            revokeComplaintDialog.show();
            revokeComplaintDialog
                    .setSureText("确定");
            revokeComplaintDialog.setCancelText("取消");
            revokeComplaintDialog.setDescText("你确定要撤销投诉吗？");

            revokeComplaintDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
                @Override
                public void onSure() {
                    // Confirming calls loadOrder with the current order number.
                    presenter.loadOrder(orderNoModel);
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            revokeComplaintDialog.show();
        }
    }

    private void showFinishWorkDialog() {
        if (finishWorkDialog == null) {
            finishWorkDialog = new CustomAutoDialog(this);
            finishWorkDialog.setCanceledOnTouchOutside(false);
            finishWorkDialog.show();
            finishWorkDialog.setSureText("是")
                    .setSureTextColor(Color.RED).setSureTextSize(16)
                    .setCancelText("否")
                    .setCancelColor(Color.BLACK).setCancelTextSize(16)
                    .setDescText("确定已经完成工作了吗？");
            finishWorkDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
                @Override
                public void onSure() {
                    // A successful finish arrives in onActionSuccess as POST_Finish, which opens
                    // the settlement screen.
                    presenter.finishOrder(orderNoModel);
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            finishWorkDialog.show();
        }
    }

    public void callPhone(String phone) {
        Uri uri = Uri.parse("tel:" + phone);
        // ACTION_CALL dials without asking the user and needs the CALL_PHONE permission; without
        // it startActivity throws SecurityException. Both callers check requestPhonePermissions
        // first.
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        startActivity(intent);
    }

    /**
     * A new dialog is built on every call and anchored to the bottom of the screen.
     */
    private void showCallPhoneDialog(final String phone) {
        callPhoneDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        callPhoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        callPhoneDialog.setContentView(R.layout.dialog_call_phone);
        callPhoneDialog.setCanceledOnTouchOutside(true);
        Window window = callPhoneDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);  // 添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is a fifth of the display height; for example, a 1920-pixel display gives 384.
        wl.height = getWindowManager().getDefaultDisplay().getHeight() * 1 / 5;
        window.setAttributes(wl);

        LinearLayout linCall = (LinearLayout) callPhoneDialog.findViewById(R.id.lin_call);
        TextView tvCancel = (TextView) callPhoneDialog.findViewById(R.id.tv_cancel);
        final TextView tvPhone = (TextView) callPhoneDialog.findViewById(R.id.tv_phone);
        // The number is shown masked, but the full number is the one dialled.
        tvPhone.setText(CommonUtils.maskPhone(phone));
        linCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(phone);
                callPhoneDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhoneDialog.dismiss();
            }
        });
        callPhoneDialog.show();
    }

    private void showWalletPayDialog() {
        if (walletPayDialog == null) {
            walletPayDialog = new PayPasswordDialog(this);
            walletPayDialog.setCanceledOnTouchOutside(false);
            walletPayDialog.show();
            // The listener reads couponHistoryNo and payType when the password is entered, so the
            // values current at that moment are sent even though the dialog is reused.
            walletPayDialog.setOnPasswordInputListener(new PayPasswordDialog.OnPasswordInputListener() {
                @Override
                public void onPasswordInput(String passWord) {
                    // The entered password goes through CommonUtils.md5 four times, the first
                    // three with the same suffix appended. The count, order and suffix must stay
                    // the same for the same password to give the same value.
                    passWord = CommonUtils.md5(passWord + "example-salt");
                    passWord = CommonUtils.md5(passWord + "example-salt");
                    passWord = CommonUtils.md5(passWord + "example-salt");
                    passWord = CommonUtils.md5(passWord);
                    OrderPayWalletModel walletModel = new OrderPayWalletModel();
                    walletModel.setCouponHistoryNo(couponHistoryNo);
                    walletModel.setOrderNo(orderNoModel.getOrderNo());
                    walletModel.setType(payType);
                    walletModel.setPassword(passWord);
                    presenter.payByWallet(walletModel);
                }
            });
        } else {
            walletPayDialog.show();
        }
    }

    private void showSetPasswordDialog() {
        if (setPasswordDialog == null) {
            setPasswordDialog = new CustomAutoDialog(this);
            setPasswordDialog.setCanceledOnTouchOutside(false);
            setPasswordDialog.show();
            setPasswordDialog.setSureText("去设置");
            setPasswordDialog.setCancelText("取消");
            setPasswordDialog.setDescText("您当前还未设置交易密码");

            setPasswordDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
                @Override
                public void onSure() {
                    // Opens the pay settings screen; the stored tradePwd value is read again the
                    // next time the wallet option is chosen.
                    navigateTo(PaySettingActivity.class);
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            setPasswordDialog.show();
        }
    }

    /**
     * The payType parameter is the pay kind (0 or 1) and is compared with the field of the same
     * name.
     */
    private void showPayDialog(int payType) {
        if (orderInfo.getWaitingPay() == null || orderInfo.getWaitingPay().size() == 0) {
            return;
        }
        // A dialog is built only when the kind changes. Calling with the same kind shows the
        // existing dialog again with its earlier amount. For example, showPayDialog(0) at status
        // 12 builds one; a later showPayDialog(1) builds another and clears the coupon.
        if (this.payType != payType) {
            this.payType = payType;
            couponHistoryNo = null;
            payDialog = new PaymentDialog(this);
            payDialog.setCanceledOnTouchOutside(false);
            payDialog.show();
            payDialog.setOnPaymentSelectedListener(new PaymentDialog.OnPaymentSelectedListener() {
                @Override
                public void onPaymentSelected(String type) {
                    switch (type) {
                        // The codes come from PaymentDialog. The first two go through the
                        // third-party flow, and the third goes through the wallet.
                        case "A01":
                        case "W02":
                            payByThirdParty(type);
                            break;
                        case "M03":
                            // A stored tradePwd of 1 opens the password entry; any other value,
                            // including none stored, prompts the user to set a password first.
                            if (SpUtils.getInt(OrderRunningActivity.this, "tradePwd") == 1) {
                                showWalletPayDialog();
                            } else {
                                showSetPasswordDialog();
                            }
                            break;
                    }
                }

                @Override
                public void onRefresh() {
                    // A refresh from the dialog reloads the order, which redraws the screen.
                    presenter.getOrderDetail(orderNoModel);
                }
            });

            // Coupons apply only to the order payment; supplementary payments hide the discount
            // option.
            if (payType == 1) {
                payDialog.setDiscountVisible(false);
            } else {
                payDialog.setDiscountVisible(true);
            }
            // The first waiting entry sets the amount. showCheckResult may overwrite it once a
            // coupon is checked.
            payDialog.setPayAmount(orderInfo.getWaitingPay().get(0).getTotalPay());
            payDialog.setWorkTypeId(orderInfo.getWorkTypeId());
            payDialog.setOrderType(orderInfo.getType());
        } else if (payDialog != null) {
            payDialog.show();
        }

        // The wallet balance is fetched on every call, and showWallet writes it into
        // payDialog. It therefore depends on payDialog having been built by this method.
        presenter.getWallet();
    }

    private void payByThirdParty(String payType) {
        OrderPayThirdModel thirdModel = new OrderPayThirdModel();
        thirdModel.setCouponHistoryNo(couponHistoryNo);
        thirdModel.setOrderNo(orderInfo.getOrderNo());
        thirdModel.setThirdPayModel(payType);
        // The String payType parameter is the channel code, while this.payType is the pay kind.
        // The presenter's reply arrives in showPayInfo.
        thirdModel.setType(this.payType);
        presenter.fetchThirdPayInfo(thirdModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both fields are set only by showPayInfo before leaving for a payment page or app. On
        // the next resume the pay result is queried once and the fields are cleared. That resume
        // skips the usual order reload; later resumes reload the order again.
        if (pendingPayOrderNo != null && pendingThirdId != null) {
            presenter.fetchPayInfo(pendingPayOrderNo, pendingThirdId);
            pendingPayOrderNo = null;
            pendingThirdId = null;
        } else {
            handleIntent(getIntent());
        }
    }

    /**
     * getIntent is not updated here, so later onResume calls still read the original intent.
     * onResume also follows onNewIntent, so the details are requested twice.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * 展示最近一次取消订单的原因
     */
    private void showCancelNotice() {
        // Shows the latest cancel only when it exists and is flagged to show. An open notice is
        // dismissed before the new one is built, so at most one is visible.
        OrderCancelForUser cancelInfo = orderInfo.getCancelLast();
        if (cancelInfo == null) {
            return;
        }
        OrderCancelModel cancel = cancelInfo.getCancel();
        if (cancel == null || !cancel.isShow()) {
            return;
        }

        if (cancelNoticeDialog != null) {
            cancelNoticeDialog.dismiss();
            cancelNoticeDialog = null;
        }
        cancelNoticeDialog = new CancelTagShowDialog(this);
        cancelNoticeDialog.setCanceledOnTouchOutside(false);
        cancelNoticeDialog.show();
        cancelNoticeDialog.setDescVisibility(View.GONE);
        cancelNoticeDialog.setSureText("关闭提示框");
        cancelNoticeDialog.setTitleText("取消订单的原因");
        cancelNoticeDialog.setContentText(cancel.getReason());
        List<OrderCancelTagModel> tags = cancel.getTag();
        // Tags are set only when the list is non-empty; otherwise the dialog shows just the reason
        // text.
        if (tags != null && tags.size() > 0) {
            cancelNoticeDialog.setTags(tags);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_running2;
    }

    @Override
    public void showWorkerResult(ApiResult result) {
        presenter.getOrderDetail(orderNoModel);
    }

    @Override
    public void showResult(ApiResult result) {
        // A withdrawn complaint or a payment status reply reloads the order, so the screen returns to
        // the server state before the message is shown.
        presenter.getOrderDetail(orderNoModel);
        ToastUtil.showMessage(this, result.getMsg(), 1000);
    }

    @Override
    public void showCancelTags(ApiResult<List<OrderCancelTagModel>> listApiResult) {
        // A null result does nothing. A null or empty tag list cancels at once without asking for
        // a reason.
        if (listApiResult != null) {
            cancelTags = listApiResult.getData();
            if (cancelTags != null && cancelTags.size() > 0) {
                showCancelReasonDialog(cancelTags);
            } else {
                presenter.cancelOrder(orderNoModel);
            }
        }
    }

    @Override
    public void showOrderInfo(ApiResult<OrderInfoModel> orderInfoModelApiResult) {
        // Null data stores null and skips the redraw.
        orderInfo = orderInfoModelApiResult.getData();
        if (orderInfo != null) {
            // A replaced worker (chosen, or matched again) is bound by the first load that names them.
            if (!TextUtils.isEmpty(orderInfo.getWorkerName()) && !orderInfo.getWorkerName().contentEquals(tvWorkerName.getText())) {
                dataLoaded = false;
            }
            updateStatusView(orderInfo.getStatus());
        }
    }

    @Override
    public void showWallet(ApiResult<WalletModel> walletModelApiResult) {
        // Fills the wallet balance into the current payDialog.
        payDialog.setWalletBalance(walletModelApiResult.getData().getFee());
    }

    @Override
    public void onActionSuccess(AppConstants.PostEvent postAction) {
        if (postAction != null) {
            String dataTip = null;
            // Every non-null action reloads the details below; the toast is shown only for actions
            // that set dataTip.
            switch (postAction) {
                case POST_Replace:
                    // After the current worker is removed, a queued choice for a type 1 order is
                    // sent once and then dropped.
                    if (orderInfo.getType() == 1 && pendingWorkerModel != null) {
                        presenter.setWorker(pendingWorkerModel);
                        pendingWorkerModel = null;
                    }
                    break;
                case POST_Cancel:
                    // Cancel success goes to the home screen two seconds later through the
                    // Handler.
                    handler.sendEmptyMessageDelayed(MSG_GO_HOME, 2000);
                    dataTip = "取消成功";
                    break;
                case POST_WalletPay:
                    dataTip = "支付成功";
                    break;
                case POST_Finish:
                    dataTip = "结算成功";
                    // Opens the settlement screen with the order number, worker name and
                    // evaluation flag, the same data the status 30 button passes.
                    Bundle bundle = new Bundle();
                    bundle.putString("workId", orderInfo.getOrderNo());
                    bundle.putString("worker_name", orderInfo.getWorkerName());
                    bundle.putInt("is_evaluate", orderInfo.getIsEvaluate());
                    navigateToWithBundle(SettlementActivity.class, bundle);
                    break;
            }
            presenter.getOrderDetail(orderNoModel);
            if (dataTip != null) {
                ToastUtil.showMessage(this, dataTip, 1000);
            }
        }
    }

    @Override
    public void showCheckResult(OrderPayCheckModel amountModel) {
        if (amountModel != null) {
            // Replaces the shown amount with the fee returned by checkPay and shows the coupon
            // text from onActivityResult.
            payDialog.setPayAmount(amountModel.getPayFee());
            payDialog.setDiscountContent(discountContent);
        }
    }

    @Override
    public void showPayInfo(ApiResult<OrderPayInfoModel> result) {
        OrderPayInfoModel payResponse = result.getData();
        if (payResponse != null) {
            // The three values are stored before leaving, so onResume can query the result even if
            // the app hand-off below fails.
            pendingPayOrderNo = payResponse.getOrderPayNo();
            payInfo = payResponse.getPayInfo();
            pendingThirdId = payResponse.getThirdId();
            if (payInfo.contains("http")) {
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", payInfo);
                intent.putExtra("title", "支付宝");
                startActivity(intent);
            } else {
                try {
                    JSONObject order = new JSONObject(payInfo);
                    // The package value is split on "=" and the second part becomes the prepay id;
                    // for example "key=value" gives "value".
                    String[] prepayIds = order.getString("package").split("=");
                    PayReq request = new PayReq();
                    request.appId = order.getString("appId");
                    // The third-party id from the reply is used as the partner id, and the package
                    // field is set to a fixed value.
                    request.partnerId = pendingThirdId;
                    request.prepayId = prepayIds[1];
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = order.getString("nonceStr");
                    request.timeStamp = order.getString("timeStamp");
                    request.sign = order.getString("paySign");
                    WeChatHelper.getApi().sendReq(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscriber(tag = "state")
    public void onStateChanged(int type) {
        // Only these six codes trigger a reload; any other code is ignored. Code 24112 also shows
        // the info panel and a closing dialog, while the other five hide the panel.
        if (type == 24103 || type == 24118 || type == 24107 || type == 24108 || type == 24111 || type == 24112) {
            presenter.getOrderDetail(orderNoModel);
            if (type == 24112) {
                rlyInfo.setVisibility(View.VISIBLE);
                ToastUtil.showDialog(this, "对方已取消该订单", "关闭提示框", null);
            } else rlyInfo.setVisibility(View.GONE);
        }
    }

    @Subscriber(tag = "worker_location")
    public void onWorkerLocation(JSONObject jsonObject) {
        try {
            String orderNo = jsonObject.getString("orderNo");
            JSONObject location = jsonObject.getJSONObject("data");
            String lat = location.getString("lat");
            String lon = location.getString("lon");
            double latStr = Double.parseDouble(lat);
            double lonStr = Double.parseDouble(lon);
            // workerLatLng is updated for any order number, but the route is redrawn only when the
            // event belongs to this order.
            workerLatLng = new LatLng(latStr, lonStr);
            if (orderNo.equals(orderInfo.getOrderNo())) {
                updateWorkerRoute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onDown(float v, float v1) {
        // Pressing the map collapses the sheet. Returning false lets the map handle the gesture as
        // usual.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        return false;
    }

    /**
     * The remaining gesture callbacks return false and leave map handling unchanged.
     */
    @Override
    public boolean onUp(float v, float v1) {
        return false;
    }

    @Override
    public boolean onSingleTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onDoubleTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onScroll(float v, float v1) {
        return false;
    }

    @Override
    public boolean onLongPress(float v, float v1) {
        return false;
    }

    @Override
    public boolean onFling(float v, float v1) {
        return false;
    }

    @Override
    public void onMapStable() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While expanded, only down events reach rlContent, and they set touchingSheet. Once the
        // sheet is in another state, moves and the closing up are forwarded until that up clears
        // the flag.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                touchingSheet = true;
                rlContent.handleTouch(ev);
            }
        } else if (touchingSheet && ev.getAction() == MotionEvent.ACTION_UP) {
            touchingSheet = false;
            rlContent.handleTouch(ev);
        } else if (touchingSheet && ev.getAction() == MotionEvent.ACTION_MOVE) {
            rlContent.handleTouch(ev);
        }
        // The event is always passed on to normal dispatch, whatever was forwarded above.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The ripple stops when the screen is hidden and starts again only on a later status-0
        // redraw.
        rippRoundStart.stopRippleAnimation();
    }

    @Override
    public void onDestroy() {
        if (remindTimer != null) {
            remindTimer.cancel();
        }
        if (shimmerAnimator != null) {
            shimmerAnimator.cancel();
        }
        // Dropping pending messages stops a delayed tip, sheet expansion or home navigation from
        // running after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The map view is destroyed before super.onDestroy, and the event bus is unregistered
        // last.
        mapView.onDestroy();
        super.onDestroy();
        org.simple.eventbus.EventBus.getDefault().unregister(this);
    }

}
