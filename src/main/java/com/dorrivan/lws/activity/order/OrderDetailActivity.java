/*
 * Shows one order and moves it through its status steps. The order number from the launching
 * intent goes into an OrderBean, onResume asks the presenter for the order, and the OrderView
 * callbacks (mainly showOrderDetail) fill the bottom sheet, the step tracker and the map. While
 * status is below 21, a Handler loop refreshes the distance and route between the current location
 * and the order every three seconds, and that distance gates the start-work action. The main
 * action button is routed by its current label, and presenter replies mostly reload the order.
 * EventBus tags and a local broadcast push remote order changes in, and onDestroy unregisters both
 * and stops the timers.
 */
package com.dorrivan.lws.activity.order;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.romainpiel.shimmer.Shimmer;
import org.simple.eventbus.Subscriber;

import cn.onlyloveyd.slidetoggleview.SlideToggleView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.BrowsePhotoAdapter;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.broadcast.BroadcastHelper;
import app.callback.ResultCallback;
import app.dialog.CancelTagDialog;
import app.dialog.CancelTagShowDialog;
import app.dialog.CustomAutoDialog;
import app.dialog.ImageBrowseDialog;
import app.dialog.MessageDialog;
import app.dialog.PayPasswordDialog2;
import app.dialog.QuoteDialog;
import com.dorrivan.lws.model.OrderBean;
import com.dorrivan.lws.model.OrderModel;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.model.order.OrderCancelModel;
import com.dorrivan.lws.model.order.OrderCancelTagModel;
import app.net.ApiResult;
import app.presenter.OrderPresenter;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.HtmlFontTagHandler;
import app.util.MarkerIcons;
import app.util.PermissionUtils;
import app.util.RouteOverlay;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.ui.contract.OrderView;
import com.dorrivan.lws.widget.CustomRelativeLayout;
import com.romainpiel.shimmer.ShimmerTextView;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;
import com.tencent.tencentmap.mapsdk.vector.utils.animation.MarkerTranslateAnimator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderDetailActivity extends BaseActivity<OrderPresenter> implements OrderView, TencentMapGestureListener {

    /**
     * Handler message codes: MSG_LOCATION runs the repeating distance refresh, MSG_EXPAND_SHEET
     * opens the bottom sheet, and MSG_CLOSE_PAGE hands off to the order list.
     */
    public static final int MSG_LOCATION = 0x00;
    public static final int MSG_EXPAND_SHEET = 0x01;
    public static final int MSG_CLOSE_PAGE = 0x02;

    /**
     * Starts as the intent's workId extra and is overwritten from each loaded order; the click
     * handlers and dialogs copy it into a fresh OrderBean for each request.
     */
    public String orderNo;
    /**
     * Last amount submitted from the price dialog, kept as entered text and parsed to double only
     * when the request is built.
     */
    public String priceText;
    /**
     * workType and workState come from the intent extras "type" and "state", default 0, and only
     * onResume reads them.
     */
    public int workType;
    public int workState;
    public RouteOverlay routeHelper;
    public BottomSheetBehavior bottomSheet;
    /**
     * Set when a press begins while the sheet is expanded, so dispatchTouchEvent keeps forwarding
     * that gesture's move and up events to rlContent after the sheet leaves the expanded state.
     */
    public boolean touchTracking;
    /**
     * Created once by showConfirmCodeDialog and re-shown afterwards, so its callback is registered
     * only once.
     */
    public PayPasswordDialog2 codeDialog;
    /**
     * Metres between the current location and the order, recomputed by updateDistanceState. It
     * holds 0 until the first computation, and the start-work click requires it to be in [0, 100).
     */
    public double distance;
    public MessageDialog tipDialog;
    public WoCaItemModel itemModel;
    public List<OrderCancelTagModel> cancelTags;
    public RequestOptions imageOptions;
    public Shimmer shimmerAnimator;
    public View mapDialogView;
    public Dialog mapDialog;
    /**
     * Replaced on every showPriceDialog call; onClickView re-shows the existing instance when one
     * is present instead of building another.
     */
    public QuoteDialog priceDialog;
    public CustomAutoDialog cancelRequestDialog;
    public CancelTagDialog cancelReasonDialog;
    @BindView(R.id.iv_call_phone)
    public ImageView ivCallPhone;
    @BindView(R.id.head_image)
    public ImageView ivHead;
    @BindView(R.id.iv_remind)
    public ImageView ivRemind;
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
    @BindView(R.id.iv_tep_five)
    public ImageView ivTepFive;
    @BindView(R.id.iv_tep_four)
    public ImageView ivTepFour;
    @BindView(R.id.iv_tep_one)
    public ImageView ivTepOne;
    @BindView(R.id.iv_tep_three)
    public ImageView ivTepThree;
    @BindView(R.id.iv_tep_two)
    public ImageView ivTepTwo;
    public CancelTagShowDialog cancelNoticeDialog;
    public Dialog callPhoneDialog;
    public ImageBrowseDialog promptDialog;
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.lin_describle)
    public LinearLayout linDescrible;
    @BindView(R.id.lin_evalu)
    public LinearLayout linEvalu;
    @BindView(R.id.lin_evalu_content)
    public LinearLayout linEvaluContent;
    @BindView(R.id.lin_order_detail)
    public LinearLayout linOrderDetail;
    @BindView(R.id.lin_remarks)
    public View linRemarks;
    @BindView(R.id.ling_four)
    public View lingFour;
    @BindView(R.id.ling_one)
    public View lingOne;
    @BindView(R.id.ling_three)
    public View lingThree;
    @BindView(R.id.ling_two)
    public View lingTwo;
    public CountDownTimer remindTimer;
    @BindView(R.id.map_view_order)
    public TextureMapView mapView;
    public BrowsePhotoAdapter workPhotoAdapter;
    public BrowsePhotoAdapter evaluatePhotoAdapter;
    public OrderMessageReceiver messageReceiver;
    public TencentMap tencentMap;
    public Marker pointMarker;
    @BindView(R.id.rcy_comments)
    public RecyclerView recyCommentView;
    @BindView(R.id.rcy_work_order)
    public RecyclerView recyOrderView;
    @BindView(R.id.rl_appointment)
    public RelativeLayout rlAppointment;
    @BindView(R.id.lin_content)
    public CustomRelativeLayout rlContent;
    @BindView(R.id.rly_bottom)
    public RelativeLayout rlyBottom;
    @BindView(R.id.rly_diff_price)
    public RelativeLayout rlyDiffPrice;
    @BindView(R.id.rly_info)
    public RelativeLayout rlyInfo;
    @BindView(R.id.rly_price)
    public RelativeLayout rlyPrice;
    @BindView(R.id.rly_repeat_price)
    public RelativeLayout rlyRepeatPrice;
    public Marker locationMarker;
    @BindView(R.id.slide_unlock_view)
    public SlideToggleView slideUnlockView;
    /**
     * Two-slot endpoint array handed to routeHelper in initMap and passed again to every route
     * search. Slot 0 is the current location, rewritten by updateDistanceState; slot 1 is the
     * order position, rewritten by the MSG_LOCATION handler.
     */
    public LatLng[] routePoints;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_agree_price)
    public TextView tvAgreePrice;
    @BindView(R.id.tv_appointment_date)
    public TextView tvAppointmentDate;
    @BindView(R.id.tv_call_phone)
    public TextView tvCallPhone;
    @BindView(R.id.tv_cancel_order)
    public TextView tvCancelOrder;
    @BindView(R.id.tv_change_price)
    public TextView tvChangePrice;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_detail)
    public TextView tvDesc;
    @BindView(R.id.tv_diff_price)
    public TextView tvDiffPrice;
    @BindView(R.id.tv_evalu_content)
    public TextView tvEvaluContent;
    @BindView(R.id.tv_finish_job)
    public TextView tvFinishJob;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.tv_payment)
    public TextView tvPayment;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_publish_name)
    public TextView tvPublishName;
    @BindView(R.id.tv_quote_price)
    public TextView tvQuotePrice;
    @BindView(R.id.tv_quote_state)
    public ShimmerTextView tvQuoteState;
    @BindView(R.id.tv_remarks)
    public TextView tvRemarks;
    @BindView(R.id.tv_remarks2)
    public TextView tvRemarks2;
    @BindView(R.id.tv_right)
    public TextView tvRightTitle;
    @BindView(R.id.tv_settled)
    public TextView tvSettled;
    @BindView(R.id.tv_timer)
    public TextView tvTimer;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_working)
    public TextView tvWorking;
    public MarkerTranslateAnimator markerAnimator;
    /**
     * Starts as the current location in initMap and becomes the order's parsed lat/lon on each
     * showOrderDetail.
     */
    public LatLng orderLatLng;
    @BindView(R.id.view_line)
    public View viewLine;
    /**
     * Latest order from showOrderDetail. It is null until the first load, and most click handlers
     * and dialog callbacks read it.
     */
    public OrderModel orderModel;
    /**
     * Request holding only the initial order number, reused for every reload and refresh call.
     */
    public OrderBean orderBean;
    /**
     * Backing lists of the two photo adapters. They are cleared and refilled in place and never
     * reassigned after initViews, so the adapters keep seeing the same lists.
     */
    public List<String> workImages;
    public List<String> evaluateImages;
    /**
     * firstFit lets only the first distance update fit the camera to both endpoints. arrivedNear
     * mirrors the last route callback and is passed back into the next search. reminderShown
     * allows the appointment dialog once per activity instance.
     */
    public boolean firstFit = true;
    public boolean orderDetailExpanded = false;
    public boolean arrivedNear = false;
    public boolean autoLocate = true;
    public boolean reminderShown = true;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity.
     * MSG_LOCATION sets the order endpoint, recomputes distance and route, and re-posts itself
     * three seconds later; removing pending copies first keeps only one loop alive however often
     * it is started. Example: showOrderDetail posts it at 1 s, then it repeats at 4 s, 7 s and so
     * on until status 21 or onDestroy removes it.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_LOCATION:
                    // Falls back to the current location when no order position is known, which
                    // makes the measured distance 0.
                    routePoints[1] = orderLatLng == null ? AppConstants.currentLocation : orderLatLng;
                    updateDistanceState(); //更新接单到目的地的距离
                    handler.removeMessages(MSG_LOCATION);
                    handler.sendEmptyMessageDelayed(MSG_LOCATION, 3 * 1000);
                    break;
                case MSG_EXPAND_SHEET:
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                    break;
                case MSG_CLOSE_PAGE:
                    // Reached two seconds after a successful cancel or completion reply, and
                    // passes this activity to AppUtils.openOrders.
                    AppUtils.openOrders(OrderDetailActivity.this);
                    break;
            }
        }
    };

    /*
     * 两分钟倒计时，结束后显示提醒按钮
     */
    private void initRemindTimer() {
        // Ticks every second for 120000 ms and writes the remaining time as mm:ss; the minute is
        // never above 2, so one leading zero is enough. Example: 95000 ms left gives minute 1 and
        // seconds (95000 - 60000) / 1000 = 35, shown as 01:35; 65000 ms takes the padded branch
        // and shows 01:05. On finish the text is hidden and the remind icon shown again; the
        // iv_remind click starts it.
        remindTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long minute = millisUntilFinished / 60000;
                long seconds = (millisUntilFinished - minute * 60000) / 1000;
                if (seconds < 10) {
                    tvTimer.setText("0" + minute + ":0" + seconds);
                } else {
                    tvTimer.setText("0" + minute + ":" + seconds);
                }
            }

            @Override
            public void onFinish() {
                tvTimer.setVisibility(View.GONE);
                ivRemind.setVisibility(View.VISIBLE);
            }
        };
    }

    private void loadCallIcon() {
        /*将本地加载的资源转换为资源的绝对路径*/
        Resources res = this.getResources();
        StringBuilder builder = new StringBuilder();
        builder.append(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .append("://")
                .append(res.getResourcePackageName(R.drawable.phone_call))
                .append("/")
                .append(res.getResourceTypeName(R.drawable.phone_call))
                .append("/")
                .append(res.getResourceEntryName(R.drawable.phone_call));
        String imageUri = builder.toString();
        com.bumptech.glide.Glide.with(this).load(Uri.parse(imageUri)).into(ivCallPhone);
    }

    /**
     * Flips the expanded flag and sets the detail block's visibility to match it.
     */
    private void toggleOrderDetail() {
        orderDetailExpanded = !orderDetailExpanded;
        linOrderDetail.setVisibility(orderDetailExpanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the cancel-with-reason flow by asking for the cancel reasons that fit the order's
     * status and order type. showCancelTags then opens the reason dialog, or cancels directly when
     * no reasons come back. orderModel must already be loaded.
     */
    private void dispatchOrderAction() {
        presenter.loadOrderCancelTags(orderModel.getStatus(), orderModel.getOrderType());
    }

    /*
     * 初始化地图
     */
    private void initMap() {
        // Routes map gestures to this activity, so onDown can collapse the sheet. It seeds both
        // endpoints and the order position with the current location until the real order arrives,
        // then centres the camera there.
        tencentMap = mapView.getMap();
        tencentMap.addTencentMapGestureListener(this);
        routePoints = new LatLng[2];
        routePoints[0] = AppConstants.currentLocation;
        routePoints[1] = AppConstants.currentLocation;
        orderLatLng = AppConstants.currentLocation;
        routeHelper = new RouteOverlay(this, tencentMap);
        routeHelper.setEndpoints(routePoints);
        moveCameraToOrder();
    }

    /**
     * Centres on the order at zoom 16 with no tilt or rotation, jumping without animation; does
     * nothing when no position is known.
     */
    private void moveCameraToOrder() {
        if (orderLatLng != null) {
            //地图视角相机对象
            CameraPosition position = new CameraPosition(new LatLng(orderLatLng.getLatitude(), orderLatLng.getLongitude()), 16f, 0f, 0f);
            //改变地图Map状态
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(position);
            //移动地图
            tencentMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Maps the numeric status onto the five-step tracker and the action controls. Each step turns
     * green at its threshold (10, 13, 20, 21, 30), and every step reverts to grey at 40 or above;
     * each connector line follows the next step's threshold. Example: status 20 completes steps
     * one to three, colours lines one and two, hides cancel (20 and up) and remarks (above 12),
     * and shows the slide control. A status without a switch case gets only the threshold styling.
     */
    private void updateStatusProgress(final int status) {
        int extended = bottomSheet.getState();
        // A collapsed sheet is expanded one second later through the handler; pending expansions
        // are removed first, so back-to-back refreshes schedule only one.
        if (extended == BottomSheetBehavior.STATE_COLLAPSED) {
            handler.removeMessages(MSG_EXPAND_SHEET);
            handler.sendEmptyMessageDelayed(MSG_EXPAND_SHEET, 1000);
        }
        tvAgreePrice.setTextColor(status >= 10 && status < 40 ?
                getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.text_grey0));
        tvPayment.setTextColor(status >= 13 && status < 40 ?
                getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.text_grey0));
        tvWorking.setTextColor(status >= 20 && status < 40 ?
                getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.text_grey0));
        tvFinishJob.setTextColor(status >= 21 && status < 40 ?
                getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.text_grey0));
        tvSettled.setTextColor(status >= 30 && status < 40 ?
                getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.text_grey0));
        ivTepOne.setImageResource(status >= 10 && status < 40 ?
                R.mipmap.img_complete : R.drawable.shape_circle4);
        ivTepTwo.setImageResource(status >= 13 && status < 40 ?
                R.mipmap.img_complete : R.drawable.shape_circle4);
        ivTepThree.setImageResource(status >= 20 && status < 40 ?
                R.mipmap.img_complete : R.drawable.shape_circle4);
        ivTepFour.setImageResource(status >= 21 && status < 40 ?
                R.mipmap.img_complete : R.drawable.shape_circle4);
        ivTepFive.setImageResource(status >= 30 && status < 40 ?
                R.mipmap.img_complete : R.drawable.shape_circle4);
        lingOne.setBackgroundColor(status >= 13 && status < 40 ?
                getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.color_line4));
        lingTwo.setBackgroundColor(status >= 20 && status < 40 ?
                getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.color_line4));
        lingThree.setBackgroundColor(status >= 21 && status < 40 ?
                getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.color_line4));
        lingFour.setBackgroundColor(status >= 30 && status < 40 ?
                getResources().getColor(R.color.text_green3) : getResources().getColor(R.color.color_line4));
        tvCancelOrder.setVisibility(status >= 20 ? View.GONE : View.VISIBLE);
        linRemarks.setVisibility(status > 12 ? View.GONE : View.VISIBLE);
        tvChangePrice.setVisibility(status == 11 ? View.VISIBLE : View.GONE);

        // Below 13 the remarks row is visible, so its price hint and reminder are rebuilt.
        // itemModel may still be null here, and both methods then fall back to default text.
        if (status < 13) {
            updateRemarks(itemModel);
            updateRemindText(itemModel);
        }
        switch (status) {
            case 10:
                tvQuotePrice.setVisibility(View.VISIBLE);
                tvQuotePrice.setText("报价");
                break;
            // At 11 the quote button is hidden but keeps the quote label. tv_change_price reads
            // that label in onClickView, so it still opens the price dialog.
            case 11:
                tvQuotePrice.setText("报价");
                tvQuotePrice.setVisibility(View.GONE);
                tvQuoteState.setVisibility(View.VISIBLE);
                break;
            case 12:
                tvQuotePrice.setVisibility(View.GONE);
                tvQuoteState.setVisibility(View.VISIBLE);
                tvQuoteState.setText("正在确认报价请耐心等候...");
                break;
            case 13:
                tvQuoteState.setVisibility(View.GONE);
                tvQuotePrice.setVisibility(View.VISIBLE);
                tvQuotePrice.setText("开始工作");
                // The extra-price row appears only when getSpreadCount() is 0 and the pricing
                // method is 0; any other combination hides it.
                if (orderModel.getSpreadCount() == 0 && orderModel.getPricingMethod() == 0) {
                    rlyRepeatPrice.setVisibility(View.VISIBLE);
                } else {
                    rlyRepeatPrice.setVisibility(View.GONE);
                }
                break;
            // The finish label is set on the hidden quote button, and the slide control takes
            // over; its onSlideOpen sends the request.
            case 20:
                tvQuoteState.setVisibility(View.GONE);
                tvQuotePrice.setVisibility(View.VISIBLE);
                tvQuotePrice.setText("完成工作");
                tvQuotePrice.setVisibility(View.GONE);
                slideUnlockView.setVisibility(View.VISIBLE);
                if (orderModel.getSpreadCount() == 0 && orderModel.getPricingMethod() == 0) {
                    rlyRepeatPrice.setVisibility(View.VISIBLE);
                } else {
                    rlyRepeatPrice.setVisibility(View.GONE);
                }
                break;
            case 21:
                slideUnlockView.setVisibility(View.GONE);
                tvRightTitle.setVisibility(View.GONE);
                tvQuotePrice.setVisibility(View.GONE);
                tvQuoteState.setVisibility(View.VISIBLE);
                rlyRepeatPrice.setVisibility(View.GONE);
                tvQuoteState.setText("已确认完成工作请等待结算...");
                break;
            case 30:
                tvRightTitle.setVisibility(View.GONE);
                tvQuoteState.setVisibility(View.GONE);
                tvQuotePrice.setVisibility(View.VISIBLE);
                tvQuotePrice.setText("查看交易详情");
                break;
            case 40:
                tvQuotePrice.setVisibility(View.GONE);
                break;
        }
    }

    /*
     * 监听事件
     */
    private void bindListeners() {
        // Registers the view callbacks; the photo adapters must already exist, which initViews
        // ensures by creating them first. rlContent consumes every touch it receives, and pulling
        // it up reloads the order. Tapping any photo opens the whole list through
        // AppUtils.showChoiceDialog, ignoring the tapped position. Sliding the control to its end
        // sends loadOrderInfo with a new OrderBean holding only the order number.
        rlContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        rlContent.setCallListener(new CustomRelativeLayout.PullListener() {
            @Override
            public void onPullUp() {
                presenter.loadOrderModel(orderBean, 0);
            }
        });
        workPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppUtils.showChoiceDialog(OrderDetailActivity.this, workImages);
            }
        });
        evaluatePhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppUtils.showChoiceDialog(OrderDetailActivity.this, evaluateImages);
            }
        });
        slideUnlockView.setSlideToggleListener(new SlideToggleView.SlideToggleListener() {
            @Override
            public void onSlideOpen(SlideToggleView slideUnlockView) {
                /* 滑动到达终点 */
                OrderBean orderBean = new OrderBean();
                orderBean.setOrderNo(orderNo);
                presenter.loadOrderInfo(orderBean, 0);
            }

            @Override
            public void onBlockPositionChanged(SlideToggleView slideUnlockView, int percent, int progress, int total) {
            }
        });
    }

    /*
     * 拨打电话
     */
    private void showCallDialog(final String phone) {
        // Builds a bottom-anchored dialog one fifth of the screen height tall (a 1920-pixel
        // display gives 384). It shows the number through CommonUtils.maskPhone but dials the
        // unmasked number passed in. A new dialog is built on every call, and the field keeps only
        // the latest.
        callPhoneDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        callPhoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        callPhoneDialog.setContentView(R.layout.dialog_call_phone);
        callPhoneDialog.setCanceledOnTouchOutside(true);
        Window window = callPhoneDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = getWindowManager().getDefaultDisplay().getHeight() * 1 / 5;
        window.setAttributes(wl);

        LinearLayout linCall = (LinearLayout) callPhoneDialog.findViewById(R.id.lin_call);
        TextView tvCancel = (TextView) callPhoneDialog.findViewById(R.id.tv_cancel);
        TextView tvPhone = (TextView) callPhoneDialog.findViewById(R.id.tv_phone);
        tvPhone.setText(CommonUtils.maskPhone(phone));
        linCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    /*
     * 取消订单
     */
    private void showCancelReasonDialog(List<OrderCancelTagModel> tags) {
        // Replaces any earlier reason dialog with a new one listing the given tags; outside taps
        // do not close it, and the text setters run after show(). Confirming sends a type 1 cancel
        // through loadOrderDetail with the selected tag keys and the free-text reason read at that
        // moment. The cancel callback is empty.
        if (cancelReasonDialog != null) {
            cancelReasonDialog.dismiss();
            cancelReasonDialog = null;
        }
        cancelReasonDialog = new CancelTagDialog(this);
        cancelReasonDialog.setCanceledOnTouchOutside(false);
        cancelReasonDialog.show();
        cancelReasonDialog.setTitleVisibility(View.GONE);
        cancelReasonDialog.setSureText("忍痛取消");
        cancelReasonDialog.setCancelText("我再想想");
        cancelReasonDialog.setDescText("取消订单的原因是什么？");
        cancelReasonDialog.setTags(tags);
        cancelReasonDialog.setListener(new CancelTagDialog.OnCancelTagListener() {
            @Override
            public void onSure() {
                OrderBean orderBean = new OrderBean();
                orderBean.setOrderNo(orderNo);
                orderBean.setType(1);
                orderBean.setCancelTagKey(cancelReasonDialog.getSelectedTags());
                orderBean.setCancelReason(cancelReasonDialog.getContent());
                presenter.loadOrderDetail(orderBean, 0);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Offers two cancel paths. The confirm button sends a type 0 request for the order, while the
     * other button falls through to the reason flow of dispatchOrderAction. The OrderBean is built
     * when the dialog opens, so it carries the order number of that moment.
     */
    private void showCancelRequestDialog() {
        if (cancelRequestDialog != null) {
            cancelRequestDialog.dismiss();
            cancelRequestDialog = null;
        }
        cancelRequestDialog = new CustomAutoDialog(this);
        cancelRequestDialog.setCanceledOnTouchOutside(false);
        cancelRequestDialog.show();
        cancelRequestDialog.setShutVisibility(View.VISIBLE);
        cancelRequestDialog.setTitleText(getResources().getString(R.string.order_detail_tips));
        cancelRequestDialog.setSureText("申请取消");
        cancelRequestDialog.setCancelText("直接取消");
        cancelRequestDialog.setDescText(getResources().getString(R.string.order_detail_desc));
        cancelRequestDialog.setDescTextColor(getResources().getColor(R.color.textColorGrey));

        OrderBean orderBean = new OrderBean();
        orderBean.setOrderNo(orderNo);
        cancelRequestDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
            @Override
            public void onSure() {
                orderBean.setType(0);
                presenter.loadOrderDetail(orderBean, 0);
            }

            @Override
            public void onCancel() {
                dispatchOrderAction();
            }
        });
    }

    /**
     * Method 0 goes straight to the reason flow, and any other value first shows the request
     * dialog. onClickView passes 0 below status 12 and 1 otherwise, so status 11 skips the dialog
     * and status 13 shows it.
     */
    private void handleCancelOrder(final int cancelMethod) {
        if (cancelMethod == 0) {
            dispatchOrderAction();
        } else {
            showCancelRequestDialog();
        }
    }

    /**
     * 显示取消订单原因提示框
     */
    private void showCancelNotice() {
        // Runs after every order load. It shows a read-only dialog with the cancel reason and tags
        // only when the order carries a cancel record flagged for display, and it replaces any
        // open one. A null or empty tag list leaves the tag area untouched.
        OrderCancelModel cancelModel = orderModel.getCancel();
        if (cancelModel == null || !cancelModel.isShow()) {
            return;
        }
        if (cancelNoticeDialog != null) {
            cancelNoticeDialog.dismiss();
            cancelNoticeDialog = null;
        }
        cancelNoticeDialog = new CancelTagShowDialog(this);
        cancelNoticeDialog.setCanceledOnTouchOutside(false);
        cancelNoticeDialog.show();
        cancelNoticeDialog.setTitleVisibility(View.GONE);
        cancelNoticeDialog.setSureText("关闭提示框");
        cancelNoticeDialog.setDescText("取消订单的原因");
        cancelNoticeDialog.setContentText(cancelModel.getReason());
        List<OrderCancelTagModel> tags = cancelModel.getTag();
        if (tags != null && tags.size() > 0) {
            cancelNoticeDialog.setTags(tags);
        }
    }

    /**
     * Fills the first stars icons and empties the rest; 3 gives filled, filled, filled, empty,
     * empty. Zero or below shows all empty, and above 5 shows all filled.
     */
    private void updateStars(int stars) {
        ivStart0.setImageResource(stars >= 1 ? R.mipmap.stara : R.mipmap.starb);
        ivStart1.setImageResource(stars >= 2 ? R.mipmap.stara : R.mipmap.starb);
        ivStart2.setImageResource(stars >= 3 ? R.mipmap.stara : R.mipmap.starb);
        ivStart3.setImageResource(stars >= 4 ? R.mipmap.stara : R.mipmap.starb);
        ivStart4.setImageResource(stars >= 5 ? R.mipmap.stara : R.mipmap.starb);
    }

    /*
     * 导航对话框
     */
    private void showNavigationDialog() {
        // Creates the navigation picker once; later calls only re-show it. Setting y to the full
        // screen height pushes the window to the bottom edge. Each of the three app entries
        // dismisses the dialog and passes the current location as origin, the order's lat/lon as
        // destination, and city, area and address joined as the label. A toast appears when the
        // helper returns false. Order fields are read at tap time, so the latest loaded order is
        // used, and its coordinate strings must parse as numbers.
        if (mapDialog != null) {
            mapDialog.show();
            return;
        }
        mapDialog = new Dialog(this, R.style.normal_dialog);
        mapDialog.setContentView(mapDialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = mapDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mapDialog.onWindowAttributesChanged(lp);
        mapDialog.setCanceledOnTouchOutside(true);

        TextView tvGaodeMap = (TextView) mapDialogView.findViewById(R.id.tv_gaode_map);
        TextView tvBaiduMap = (TextView) mapDialogView.findViewById(R.id.tv_baidu_map);
        TextView tvTencentMap = (TextView) mapDialogView.findViewById(R.id.tv_tencent_map);
        TextView tvCancel = (TextView) mapDialogView.findViewById(R.id.tv_cancel);
        tvGaodeMap.setOnClickListener((View v) -> {
            mapDialog.dismiss();
            String city = orderModel.getCity(), district = orderModel.getArea(), address = orderModel.getAddr();
            boolean installed = MarkerIcons.openGaodeMap(this,
                    AppConstants.currentLocation.latitude, AppConstants.currentLocation.longitude,
                    "", Double.parseDouble(orderModel.getLat()), Double.parseDouble(orderModel.getLon()),
                    city + district + address);
            if (!installed) {
                ToastUtil.showMessage(this, "当前尚未安装高德地图", 1000);
            }
        });
        tvBaiduMap.setOnClickListener((View v) -> {
            mapDialog.dismiss();
            String city = orderModel.getCity(), district = orderModel.getArea(), address = orderModel.getAddr();
            boolean installed = MarkerIcons.openBaiduMap(this,
                    AppConstants.currentLocation.latitude, AppConstants.currentLocation.longitude,
                    "", Double.parseDouble(orderModel.getLat()), Double.parseDouble(orderModel.getLon()),
                    city + district + address);
            if (!installed) {
                ToastUtil.showMessage(this, "当前尚未安装百度地图", 1000);
            }
        });
        tvTencentMap.setOnClickListener((View v) -> {
            mapDialog.dismiss();
            String city = orderModel.getCity(), district = orderModel.getArea(), address = orderModel.getAddr();
            boolean installed = MarkerIcons.openTencentMap(this,
                    AppConstants.currentLocation.latitude, AppConstants.currentLocation.longitude,
                    "", Double.parseDouble(orderModel.getLat()), Double.parseDouble(orderModel.getLon()),
                    city + district + address);
            if (!installed) {
                ToastUtil.showMessage(this, "当前尚未安装腾讯地图", 1000);
            }
        });
        tvCancel.setOnClickListener((View v) -> mapDialog.dismiss());
        mapDialog.show();
    }

    /*
     * 输入确认码
     */
    private void showConfirmCodeDialog() {
        // On every call the code input is focused and the keyboard toggled open. Submitting sends
        // the entered code with the order number to payOrder. Both submit and close clear focus
        // and hide the keyboard.
        if (codeDialog == null) {
            codeDialog = new PayPasswordDialog2(this);
            codeDialog.setCanceledOnTouchOutside(false);
            codeDialog.show();
            codeDialog.setCallback(new PayPasswordDialog2.PayCallback() {
                @Override
                public void onSubmit(String psw) {
                    OrderBean orderBean = new OrderBean();
                    orderBean.setOrderNo(orderNo);
                    orderBean.setCode(psw);
                    presenter.payOrder(orderBean, 0);
                    codeDialog.getPayInput().clearFocus();
                    hideKeyboard(OrderDetailActivity.this, codeDialog.getPayInput());
                }

                @Override
                public void onClose() {
                    codeDialog.getPayInput().clearFocus();
                    hideKeyboard(OrderDetailActivity.this, codeDialog.getPayInput());
                }
            });
        } else {
            codeDialog.show();
        }
        codeDialog.getPayInput().requestFocus();
        toggleKeyboard(this, codeDialog.getPayInput());
    }

    /*
     * 出价对话框
     * 0 = 报价;1 = 补差价
     */
    private void showPriceDialog(final int type) {
        // Type 0 seeds the quote dialog with start price plus distance price (30 + 12 gives 42),
        // and pricing method 1 locks the input to that amount. Type 1 opens the extra-price dialog
        // with -1.0 and an HTML tip. Submitted text goes through Double.parseDouble, which throws
        // NumberFormatException on non-numeric text, then to confirmOrder for type 0 or
        // finishOrder for type 1. The keyboard check at the end reads the order's pricing method
        // for both types.
        if (type == 1) {
            Spanned span = Html.fromHtml("<font color='#FF6254'>温馨提示！</font><br>为了您的资金安全，请补报与雇主商议后的应补差价");
            priceDialog = new QuoteDialog(this, -1.0);
            priceDialog.setCanceledOnTouchOutside(false);
            priceDialog.show();
            priceDialog.setQuoteTip("补差价金额");
            priceDialog.setTips(span);
        } else {
            priceDialog = new QuoteDialog(this, (orderModel.getStartPrice() + orderModel.getDistancePrice()));
            priceDialog.setCanceledOnTouchOutside(false);
            priceDialog.show();
            priceDialog.setQuoteTip("报价金额");
            if (orderModel.getPricingMethod() == 1) { //固定价格无法修改
                priceDialog.setTips("固定价格为");
                priceDialog.setInputEnabled(false);
            } else {
                priceDialog.setTips("起步价大于");
                priceDialog.setInputEnabled(true);
            }
        }
        priceDialog.setPriceType(type);
        priceDialog.setCallback(new QuoteDialog.QuoteCallback() {
            @Override
            public void onSubmit(String price) {
                OrderDetailActivity.this.priceText = price;
                OrderBean orderBean = new OrderBean();
                orderBean.setOrderNo(orderNo);
                orderBean.setPrice(Double.parseDouble(OrderDetailActivity.this.priceText));
                if (type == 0) {
                    presenter.confirmOrder(orderBean, 0);
                } else {
                    presenter.finishOrder(orderBean, 0);
                }
                priceDialog.getQuoteInput().clearFocus();
                hideKeyboard(OrderDetailActivity.this, priceDialog.getQuoteInput());
            }

            @Override
            public void onCancel() {
                priceDialog.getQuoteInput().clearFocus();
                hideKeyboard(OrderDetailActivity.this, priceDialog.getQuoteInput());
            }
        });
        if (orderModel.getPricingMethod() != 1) {
            priceDialog.getQuoteInput().requestFocus();
            toggleKeyboard(OrderDetailActivity.this, priceDialog.getQuoteInput());
        }
    }

    /*
     * 更新接单到目的地的距离
     */
    private void updateDistanceState() {
        // Called by the MSG_LOCATION loop after slot 1 is set. It refreshes slot 0, fits the
        // camera to both endpoints with padding 150 on the first call only, and measures the
        // straight-line distance. Above 1000 m it requests a driving route, otherwise a walking
        // one; the callback stores arrivedNear, which the next search receives back. Example: 1500
        // m drives, 600 m walks, and 80 m walks after clearing arrivedNear. orderLatLng must be
        // non-null here.
        routePoints[0] = AppConstants.currentLocation;
        if (firstFit) {
            firstFit = false;
            tencentMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.builder().include(Arrays.asList(routePoints)).build(), 150));
        }
        distance = TencentLocationUtils.distanceBetween(orderLatLng.getLatitude(), orderLatLng.getLongitude(),
                AppConstants.currentLocation.getLatitude(), AppConstants.currentLocation.getLongitude());
        //距离大于1000米规划驾车路线，否则规划步行路线
        if (distance > 1000) {
            routeHelper.searchDrivingRoute(distance, routePoints, new ResultCallback() {
                                               @Override
                                               public void onResult(double miles, long minutes, boolean arrivedNear) {
                                                   OrderDetailActivity.this.arrivedNear = arrivedNear;
                                               }
                                           },
                    false, arrivedNear);
        } else {
            //小于100米时重置标记
            if (distance < 100) {
                arrivedNear = false;
            }
            routeHelper.searchWalkingRoute(distance, routePoints, new ResultCallback() {
                                               @Override
                                               public void onResult(double miles, long minutes, boolean arrivedNear) {
                                                   OrderDetailActivity.this.arrivedNear = arrivedNear;
                                               }
                                           },
                    false, arrivedNear);
        }
    }

    /*
     * 提示距离太远,不能开始工作
     */
    private void showTooFarDialog(String content) {
        // Dismisses any previous tip and shows a message that an outside tap closes; its confirm
        // callback is empty.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new MessageDialog(this);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
        tipDialog.setDescText(content);
        tipDialog.setSureText("关闭");
        tipDialog.setListener(new MessageDialog.OnSureListener() {
            @Override
            public void onSure() {
            }
        });
    }

    /*
     * 温馨提示
     */
    private void showCloseDialog(String content) {
        // Shares tipDialog with showTooFarDialog and replaces whichever is open. Outside taps do
        // not close it, and its button finishes the activity, so the page is left once the user
        // acknowledges it.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new MessageDialog(this);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
        tipDialog.setDescText(content);
        tipDialog.setDescTextColor(getResources().getColor(R.color.textColorGrey));
        tipDialog.setSureText("关闭页面");
        tipDialog.setSureTextColor(getResources().getColor(R.color.text_green4));
        tipDialog.setListener(new MessageDialog.OnSureListener() {
            @Override
            public void onSure() {
                finish();
            }
        });
    }

    /*
     * 更新订单备注
     */
    private void updateRemarks(WoCaItemModel itemModel) {
        // Builds the quote hint as HTML, with the custom myfont tag rendered by
        // HtmlFontTagHandler; the default names the work type and suggests start plus distance
        // price. A template containing {$} or {price} gets a styled currency sign, the item's
        // start price and, for {type3}, the work type. A template with neither is ignored, and the
        // default stays. Example: "{$}{price}{type3}" with start price 50 renders the sign,
        // formatted 50, then the work type.
        String remark = "<font color='#F93F39'>" + orderModel.getWorkType() + "</font>建议报价" +
                "<strong><myfont color='#18AC7E'  size='70px'>¥" + CommonUtils.formatMoney(
                orderModel.getStartPrice() + orderModel.getDistancePrice()) + "</myfont></strong>元起。" +
                "<myfont color='#999999' size='40px'></myfont>";
        Spanned span = Html.fromHtml(remark, null, new HtmlFontTagHandler("myfont"));
        if (itemModel == null) {
            tvRemarks.setText(span);
            return;
        }
        String unitWork = itemModel.getUnitWork();
        double startPrice = itemModel.getStartPrice();
        if (TextUtils.isEmpty(unitWork)) {
            unitWork = "建议报价";
        }
        //{$}{price}{type3},
        if (unitWork.contains("{$}") || unitWork.contains("{price}")) {
            unitWork = unitWork.replace("{$}",
                    "<strong><myfont color='#229846'  size='60px'>¥</myfont></strong>");
            unitWork = unitWork.replace("{price}",
                    "<strong><myfont color='#229846'  size='60px'>" + CommonUtils.formatMoney(startPrice) + "</myfont></strong>");
            unitWork = unitWork.replace("{type3}", orderModel.getWorkType());
            span = Html.fromHtml(unitWork, null, new HtmlFontTagHandler("myfont"));
        }
        tvRemarks.setText(span);
    }

    /**
     * 设置温馨提示
     */
    private void updateRemindText(WoCaItemModel itemModel) {
        // Shows the item's reminder, or a fixed default when no item is loaded or its reminder is
        // empty.
        String remindText = itemModel == null || TextUtils.isEmpty(itemModel.getRemindWork()) ? "温馨提示：订单详情请与雇主电话沟通。" : itemModel.getRemindWork();
        tvRemarks2.setText(remindText);
    }

    /**
     * 初始化闪光动画
     */
    private void initShimmerAnimator() {
        // Configures an endlessly repeating 2000 ms shimmer with a 100 ms start delay and empty
        // listener callbacks; initViews starts it and onDestroy cancels it.
        shimmerAnimator = new Shimmer();
        shimmerAnimator.setRepeatCount(ValueAnimator.INFINITE)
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
     * 拨打电话
     *
     * @param phone 电话号码
     */
    public void callPhone(String phone) {
        // Dials at once with ACTION_CALL, which needs the CALL_PHONE permission; the click path
        // reaches it only after PermissionUtils.requestPhonePermissions returns true.
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        startActivity(intent);
    }

    /*
     * 订单状态推送
     */
    @Subscriber(tag = "state")
    public void onOrderStateEvent(int tag) {
        // Receives integers posted to the EventBus tag "state" between register in initViews and
        // unregister in onDestroy. Two codes end the page through showCloseDialog. One shows the
        // info banner and the cancel button again. One shows a dialog and reloads the order when
        // it is closed. Three reload at once, and any other code is ignored.
        switch (tag) {
            case 24102:
                showCloseDialog("对方已取消该订单");
                break;
            case 24104:
                showCloseDialog("对方因您接单不及时，\n已经换了工作人员，加油哦！");
                break;
            case 24113:
                rlyInfo.setVisibility(View.VISIBLE);
                tvInfo.setText("对方不同意取消订单");
                tvCancelOrder.setVisibility(View.VISIBLE);
                break;
            case 24114:
                ToastUtil.showDialog(this, "对方同意取消了订单", "关闭提示框", new MessageDialog.OnSureListener() {
                    @Override
                    public void onSure() {
                        presenter.loadOrderModelFinished(orderBean, 0);
                    }
                });
                break;
            case 24105:
            case 24109:
            case 24116:
                presenter.loadOrderModelFinished(orderBean, 0);
                break;
        }
    }

    @Override
    public void showOrderMessage(String text) {
        // Shows the text as a one-second toast and finishes the activity, so this callback always
        // closes the page.
        ToastUtil.showMessage(this, text, 1000);
        finish();
    }

    @Override
    public void onCancelSuccess(ApiResult result) {
        // Restyles the slide control as done and removes its handle, then posts 18 to the
        // "w_state" tag. MSG_CLOSE_PAGE follows two seconds later, and onDestroy removes it if the
        // page closes first.
        slideUnlockView.setText("✔ 完成工作");
        slideUnlockView.setTextColor(Color.WHITE);
        slideUnlockView.setBackgroundResource(R.drawable.shape_change);
        slideUnlockView.setBlockDrawable(null);
        ToastUtil.showMessage(this, "工作完成,已提交结算", 1000);
        org.simple.eventbus.EventBus.getDefault().post(18, "w_state");
        handler.sendEmptyMessageDelayed(MSG_CLOSE_PAGE, 2000);
    }

    /*
     * 注册监听广播
     */
    public void registerMessageReceiver() {
        // Registers a new receiver for MESSAGE_RECEIVED_ACTION at high priority through
        // BroadcastHelper. onDestroy unregisters the instance held in messageReceiver, so this
        // should run once per activity.
        messageReceiver = new OrderMessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("MESSAGE_RECEIVED_ACTION");
        BroadcastHelper.getInstance(this).registerReceiver(messageReceiver, filter);
    }

    /**
     * On the matching action it shows the message extra in the info banner, toasts a cancel notice
     * and finishes the activity. A null action or any other exception is caught and dropped.
     */
    public class OrderMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("MESSAGE_RECEIVED_ACTION")) {
                    String message = intent.getStringExtra("message");
                    rlyInfo.setVisibility(View.VISIBLE);
                    tvInfo.setText(message);
                    ToastUtil.showToast(OrderDetailActivity.this, "对方已取消该订单", 1000);
                    finish();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onOrderAction(ApiResult result, int action) {
        // Action 1 posts 18 to "w_state", toasts success, reloads the order and opens the order
        // list two seconds later. Any other action only hides the cancel button.
        if (action == 1) {
            org.simple.eventbus.EventBus.getDefault().post(18, "w_state");
            ToastUtil.showMessage(this, "取消成功", 1000);
            presenter.loadOrderModel(orderBean, 0);
            handler.sendEmptyMessageDelayed(MSG_CLOSE_PAGE, 2000);
        } else {
            tvCancelOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOrderRefresh(ApiResult result) {
        // Reloads the order through loadOrderModelFinished after the presenter reports a change.
        presenter.loadOrderModelFinished(orderBean, 0);
    }

    @Override
    public void showOrderDetail(ApiResult<OrderModel> result, int action) {
        // Central refresh for each load. Action 0 fills the header, description, avatar,
        // appointment and photos, and starts or stops the location loop. Any other action only
        // stops the loop once status reaches 21. Both paths then update address, prices, call
        // buttons, evaluation, the step tracker and the cancel notice.
        orderModel = result.getData();
        if (orderModel == null) {
            return;
        }
        // The work item is requested only while the remarks row is hidden, as updateStatusProgress
        // leaves it for status above 12; showWoCaItem then rewrites the remarks.
        if (linRemarks.getVisibility() == View.GONE) {
            presenter.loadWoCaItem(orderModel.getWorkTypeId());
        }
        orderNo = orderModel.getOrderNo();
        // Lat and lon arrive as strings and are parsed on every load; the MSG_LOCATION handler
        // picks up the new position on its next run.
        orderLatLng = new LatLng(Double.parseDouble(orderModel.getLat()), Double.parseDouble(orderModel.getLon()));
        if (action == 0) {
            tvTitle.setText(orderModel.getWorkType());
            tvPublishName.setText(orderModel.getNickName());
            tvNumber.setText(orderModel.getOrderNo());
            if (!TextUtils.isEmpty(orderModel.getDescr())) {
                tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
                tvDesc.setText(orderModel.getDescr());
            }
            String date = CommonUtils.formatDateTime(orderModel.getCreateTime());
            tvDate.setText(date);

            com.bumptech.glide.Glide.with(this).load(orderModel.getAvatar()).apply(imageOptions).into(ivHead);

            // A begin time of 1000 or less counts as no appointment. For order type 1 below status
            // 20, a one-time dialog shows it. The labels from CommonUtils.getDateWithWeek for
            // offsets 0 to 14 are searched for the MM月dd日 date. On a match, that label plus a
            // highlighted HH:mm time replaces the plain date; with no match the full formatted
            // date stays.
            if (orderModel.getDateBegin() > 1000) {
                rlAppointment.setVisibility(View.VISIBLE);
                date = CommonUtils.formatDateTime(orderModel.getDateBegin());
                tvAppointmentDate.setText(date);
                if (reminderShown && orderModel.getOrderType() == 1 && orderModel.getStatus() < 20) {
                    reminderShown = false;
                    String dateText = CommonUtils.formatDate(orderModel.getDateBegin(), "MM月dd日");
                    for (int i = 0; i < 15; i++) {
                        String text = CommonUtils.getDateWithWeek(i, "MM月dd日(#)");
                        if (text.contains(dateText)) {
                            date = text + "<strong><myfont color='#229846'  size='60px'>" + CommonUtils.formatDate(orderModel.getDateBegin(), " HH:mm") + "</myfont></strong>";
                            break;
                        }
                    }
                    Spanned content = Html.fromHtml(String.format("当前订单预约上门服务时间 <br>%1$s", date), null, new HtmlFontTagHandler("myfont"));
                    ToastUtil.showDialog(this, content, "关闭提示框", null);
                }
            }
            // Work photos are replaced only when the order carries an image list; a null list
            // keeps the previous photos.
            if (orderModel.getImage() != null) {
                workImages.clear();
                workImages.addAll(orderModel.getImage());
                workPhotoAdapter.notifyDataSetChanged();
            }
            // Below 21 the distance loop starts one second later. At 21 and up it is stopped,
            // route overlays are cleared and the camera is centred on the order.
            if (orderModel.getStatus() < 21) {
                handler.removeMessages(MSG_LOCATION);
                handler.sendEmptyMessageDelayed(MSG_LOCATION, 1000);
            } else {
                handler.removeMessages(MSG_LOCATION);
                routeHelper.clearOverlays();
                moveCameraToOrder();
            }
            //添加订单标记在routeHelper.clearOverlays()之后
            routeHelper.showLocationMarker(orderLatLng);
        } else {
            if (orderModel.getStatus() >= 21) {
                handler.removeMessages(MSG_LOCATION);
                routeHelper.clearOverlays();
                moveCameraToOrder();
            }
        }
        // City, area and address are concatenated with no separator.
        StringBuilder builder = new StringBuilder();
        builder.append(orderModel.getCity()).append(orderModel.getArea()).append(orderModel.getAddr());
        tvAddress.setText(builder);
        // The quoted-price and price-difference rows appear only for positive amounts, so 0 hides
        // them.
        if (orderModel.getQuotedPrice() > 0) {
            rlyPrice.setVisibility(View.VISIBLE);
            tvPrice.setText("¥" + CommonUtils.formatMoney(orderModel.getQuotedPrice()));
        } else {
            rlyPrice.setVisibility(View.GONE);
        }
        if (orderModel.getPriceSpread() > 0) {
            rlyDiffPrice.setVisibility(View.VISIBLE);
            tvDiffPrice.setText("¥" + CommonUtils.formatMoney(orderModel.getPriceSpread()));
        } else {
            rlyDiffPrice.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(orderModel.getPhone())) {
            ivCallPhone.setVisibility(View.GONE);
            tvCallPhone.setVisibility(View.GONE);
        } else {
            ivCallPhone.setVisibility(View.VISIBLE);
            tvCallPhone.setVisibility(View.VISIBLE);
        }
        // Evaluation blocks show only when the flag is exactly 1; an empty text or null photo list
        // leaves the previous content.
        if (orderModel.getIsEvaluate() == 1) {
            recyCommentView.setVisibility(View.VISIBLE);
            linEvaluContent.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            linEvalu.setVisibility(View.VISIBLE);
            updateStars(orderModel.getScores());
            if (!TextUtils.isEmpty(orderModel.getEvaluateContent())) {
                tvEvaluContent.setText(orderModel.getEvaluateContent());
            }
            if (orderModel.getEvaluateImage() != null) {
                evaluateImages.clear();
                evaluateImages.addAll(orderModel.getEvaluateImage());
                evaluatePhotoAdapter.notifyDataSetChanged();
            }
        } else {
            recyCommentView.setVisibility(View.GONE);
            linEvaluContent.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            linEvalu.setVisibility(View.GONE);
        }
        updateStatusProgress(orderModel.getStatus());
        showCancelNotice();
    }

    @Override
    public void onOrderItemAction(ApiResult result, int action) {
        // Reloads the order through loadOrderModelFinished after an item action reply.
        presenter.loadOrderModelFinished(orderBean, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Mirrors raw touches to rlContent around the sheet's expanded state. A press while
        // expanded starts tracking and is forwarded. Once the sheet leaves that state, the
        // gesture's move events are forwarded and its up event ends tracking. While expanded, only
        // presses are forwarded, and every event still continues to normal dispatch.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchTracking = true;
                rlContent.handleTouch(event);
            }
        } else if (touchTracking && (event.getAction() == MotionEvent.ACTION_UP)) {
            touchTracking = false;
            rlContent.handleTouch(event);
        } else if (touchTracking && (event.getAction() == MotionEvent.ACTION_MOVE)) {
            rlContent.handleTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order2;
    }

    @Override
    public void initViews() {
        // Order matters here. The photo lists and adapters are created before bindListeners
        // attaches listeners to them, and initMap builds routePoints, which the MSG_LOCATION
        // handler fills. The avatar options add a placeholder and 10-pixel rounded corners. The
        // sheet behavior taken from rlContent is what dispatchTouchEvent, onDown and the handler
        // drive.
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        org.simple.eventbus.EventBus.getDefault().register(this);
        linBack.setVisibility(View.VISIBLE);
        tvRightTitle.setText("导航");
        tvRightTitle.setTextColor(getResources().getColor(R.color.white));
        tvRightTitle.setBackgroundResource(R.drawable.shape_publish);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.img_head);
        imageOptions = options.transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(10));
        mapDialogView = getLayoutInflater().inflate(R.layout.dialog_map, null);
        bottomSheet = BottomSheetBehavior.from(rlContent);
        orderNo = getIntent().getStringExtra("workId");
        workType = getIntent().getIntExtra("type", 0);
        workState = getIntent().getIntExtra("state", 0);
        workImages = new ArrayList<>();
        evaluateImages = new ArrayList<>();
        workPhotoAdapter = new BrowsePhotoAdapter(workImages, this);
        evaluatePhotoAdapter = new BrowsePhotoAdapter(evaluateImages, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyOrderView.setLayoutManager(linearLayoutManager);
        recyCommentView.setLayoutManager(linearLayoutManager1);
        recyOrderView.setAdapter(workPhotoAdapter);
        recyCommentView.setAdapter(evaluatePhotoAdapter);
        setPresenter(new OrderPresenter(this));
        orderBean = new OrderBean();
        orderBean.setOrderNo(orderNo);
        initRemindTimer();
        bindListeners();
        initMap();
        registerMessageReceiver();
        initShimmerAnimator();
        loadCallIcon();

        // Starts the shimmer on the status text even while it is hidden, so the effect is running
        // whenever updateStatusProgress shows it.
        if (!shimmerAnimator.isAnimating()) {
            tvQuoteState.setReflectionColor(Color.BLACK);
            shimmerAnimator.start(tvQuoteState);
        }
    }

    @OnClick({R.id.lin_back, R.id.tv_more, R.id.tv_call_phone, R.id.iv_call_phone, R.id.iv_close, R.id.iv_location,
            R.id.tv_quote_price, R.id.tv_cancel_order, R.id.tv_change_price, R.id.rly_repeat_price, R.id.tv_right,
            R.id.iv_remind, R.id.head_image})
    public void onClickView(View view) {
        // Drops clicks that ClickThrottle reports as repeats, then dispatches by view id; several
        // branches read orderModel and need a loaded order.
        if (ClickThrottle.isRepeatedCall()) return;
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_more:
                // Toggles the detail block by its current visibility and swaps the link text
                // between collapse and expand.
                if (linOrderDetail.getVisibility() == View.GONE) {
                    tvMore.setText("收起内容...");
                    linOrderDetail.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setText("展开查看更多...");
                    linOrderDetail.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_call_phone:
            case R.id.iv_call_phone:
                if (PermissionUtils.requestPhonePermissions(this)) {
                    showCallDialog(orderModel.getPhone());
                }
                break;
            case R.id.head_image:
                //点击头像查看头像详情
                List<String> lists = new ArrayList<>();
                lists.add(orderModel.getAvatar());
                AppUtils.showChoiceDialog(this, lists);
                break;
            case R.id.iv_close:
                rlyInfo.setVisibility(View.GONE);
                break;
            case R.id.iv_location:  //点击定位按钮
                // When routeHelper.drawRoute(false, true) returns false, the camera centres on the
                // order instead.
                if (!routeHelper.drawRoute(false, true)) {
                    moveCameraToOrder();
                }
                break;
            case R.id.iv_remind:
                // Calls presenter.cancelOrder with the order number, hides the remind icon and
                // starts the two-minute countdown, whose finish shows the icon again.
                OrderBean orderBean = new OrderBean();
                orderBean.setOrderNo(orderNo);
                presenter.cancelOrder(orderBean, 0);
                ivRemind.setVisibility(View.GONE);
                tvTimer.setVisibility(View.VISIBLE);
                remindTimer.start();
                break;
            case R.id.rly_repeat_price: //补差价
                showPriceDialog(1);
                break;
            case R.id.tv_cancel_order:  //取消订单
                int cancelType = orderModel.getStatus() < 12 ? 0 : 1;
                handleCancelOrder(cancelType);
                break;
            case R.id.tv_change_price:
            case R.id.tv_quote_price:
                // The action is chosen from the quote button's label set by updateStatusProgress.
                // A label with 报 opens or re-shows the price dialog. A label with 开始 needs a
                // distance in [0, 100) before the code dialog opens: 80 m passes, while 150 m
                // shows the too-far notice. A label with 交易 opens SettlementActivity with the
                // order number, and any other label sends loadOrderInfo.
                String quoteText = tvQuotePrice.getText().toString();
                if (quoteText.contains("报")) {
                    if (priceDialog != null) {
                        priceDialog.show();
                    } else {
                        showPriceDialog(0);
                    }
                } else if (quoteText.contains("开始")) {
                    if (distance >= 0 && distance < 100) {
                        showConfirmCodeDialog();
                    } else {
                        showTooFarDialog("您还没有到达工作地点附近，\n不能开始工作。");
                    }
                } else if (quoteText.contains("交易")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("workId", orderNo);
                    navigateToWithBundle(SettlementActivity.class, bundle);
                } else {
                    OrderBean orderBean1 = new OrderBean();
                    orderBean1.setOrderNo(orderNo);
                    presenter.loadOrderInfo(orderBean1, 0);
                }
                break;
            case R.id.tv_right:
                // Navigation needs the order's coordinates, so the click is ignored until an order
                // has loaded.
                if (orderModel == null) return;
                if (mapDialog != null) {
                    mapDialog.show();
                } else {
                    showNavigationDialog();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases what initViews set up: the EventBus registration, the countdown, the shimmer,
        // pending location and close messages, the broadcast receiver and the map view.
        super.onDestroy();
        org.simple.eventbus.EventBus.getDefault().unregister(this);
        remindTimer.cancel();
        shimmerAnimator.cancel();
        handler.removeMessages(MSG_LOCATION);
        handler.removeMessages(MSG_CLOSE_PAGE);
        BroadcastHelper.getInstance(this).unregisterReceiver(messageReceiver);
        mapView.onDestroy();
    }

    @Override
    public void showWoCaItem(ApiResult<WoCaItemModel> result) {
        // Keeps the work item for later status refreshes and rebuilds the remarks and reminder; a
        // reply without data keeps the previous item.
        if (result.getData() != null) {
            itemModel = result.getData();
            updateRemarks(itemModel);
            updateRemindText(itemModel);
        }
    }

    @Override
    public void showCancelTags(ApiResult<List<OrderCancelTagModel>> result) {
        // With at least one tag the reason dialog opens. A null or empty list sends a type 1
        // cancel with no tags or reason, and a null result does nothing.
        if (result != null) {
            cancelTags = result.getData();
            if (cancelTags != null && cancelTags.size() > 0) {
                showCancelReasonDialog(cancelTags);
            } else {
                //处理未找到对应类型标签
                OrderBean orderBean = new OrderBean();
                orderBean.setOrderNo(orderNo);
                orderBean.setType(1);
                presenter.loadOrderDetail(orderBean, 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For a positive work type the location key is set. While the launch state is below 21,
        // GPS is on and the connection count is 0, 17 is posted to "w_state". Every resume then
        // reloads the order, so returning to the page refreshes it.
        if (workType > 0) {
            AppConstants.LOCATION_KEY = "location";
            if (workState < 21) {
                if (PermissionUtils.isGpsEnabled() && AppConstants.connectionCount == 0) {
                    org.simple.eventbus.EventBus.getDefault().post(17, "w_state");
                }
            }
        }
        presenter.loadOrderModel(orderBean, 0);
    }

    @Override
    public boolean onDown(float x, float y) {
        // Any press on the map collapses the bottom sheet; returning false leaves the gesture to
        // the map.
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        return false;
    }

    @Override
    @SuppressLint("WrongConstant")
    public boolean onFling(float startX, float startY) {
        // This callback and the remaining gesture callbacks return false or do nothing, so they
        // leave the map's own handling in place.
        return false;
    }

    @Override
    public void onMapStable() {
    }

    @Override
    public boolean onScroll(float x, float y) {
        return false;
    }

    @Override
    public boolean onSingleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onUp(float x, float y) {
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

}
