/*
 * Runs a map screen where a worker turns order-taking on and off with a slide button, sees nearby
 * orders as labelled map markers, and reads recent postings in a scrolling marquee. A slide change
 * first passes login, real-name and work-authorization checks. It then shows a loading dialog and
 * either asks the presenter to check skills (to turn on) or posts 18 on tag "w_state" (to turn
 * off). Outcomes come back through onStateChanged on tag "state", which closes the dialog and
 * moves the ripple, slide and prompt into the matching state. onActivityCreated must run setupView
 * before bindSlideListener and onVisibilityChanged, because those use the map, handler, shimmer
 * and lists it creates.
 */
package com.dorrivan.lws.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.net.ApiResult;
import app.dialog.CustomAutoDialog;
import app.dialog.LoadingDialog;
import app.presenter.GrabOrderPresenter;
import app.util.MarkerRotationListener;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.MarkerIcons;
import app.util.SoundPlayer;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.util.UserManager;
import app.ui.contract.NearOrderView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.AuthActivity;
import com.dorrivan.lws.activity.recruit.TakeRecruitActivity;
import com.dorrivan.lws.activity.skill.SkillManageActivity;
import com.dorrivan.lws.base.BaseFragment;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.NearOrderModel;
import com.dorrivan.lws.model.SkillItemModel;
import com.dorrivan.lws.widget.MarqueeTextView;
import com.dorrivan.lws.widget.RippleBackground;
import com.dorrivan.lws.widget.SlideButton;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GrabOrderFragment extends BaseFragment<GrabOrderPresenter> implements NearOrderView {
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_left)
    public TextView tvLeft;
    @BindView(R.id.tv_right)
    public TextView tvRightTitle;
    @BindView(R.id.rip_round)
    public RippleBackground rippRoundStart;
    @BindView(R.id.rip_round1)
    public RippleBackground rippRoundStop;
    @BindView(R.id.map_view)
    public MapView mMapView;
    @BindView(R.id.rly_info)
    public RelativeLayout rlyInfo;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.tv_marquee)
    public MarqueeTextView tvMarquee;
    @BindView(R.id.lin_marquee)
    public LinearLayout linMarquee;
    @BindView(R.id.iv_open)
    public ImageView ivOpen;
    @BindView(R.id.slide_btn)
    public SlideButton slideBtn;
    @BindView(R.id.tv_slide)
    public ShimmerTextView tvSlide;
    /**
     * Built in initMap. Every marker, including the start marker and the order markers, is added
     * to this map.
     */
    public TencentMap tencentMap;
    public Marker startMarker;
    /**
     * Gets the start marker in updateLocation. It listens only while the screen is visible and
     * initialized.
     */
    public MarkerRotationListener rotationListener;
    /**
     * Holds the orders from the last non-null response. nearMarkers holds the markers drawn for
     * them, and both are rebuilt together in showNearOrders.
     */
    public List<NearOrderModel> nearOrders;
    public List<Marker> nearMarkers;
    /**
     * Persisted under "isMute". When true, start and stop sounds are not played and the marquee is
     * hidden.
     */
    public boolean mute;
    public Shimmer slideShimmer;
    public List<GeneralOrderModel> generalOrders;
    public LoadingDialog grabLoadingDialog;
    /**
     * The handler runs dismissTask 3000 ms after each showLoadingDialog, so the dialog closes even
     * if no state event arrives.
     */
    public Handler handler;
    public Runnable dismissTask;
    /**
     * Whether order-taking is on as far as this screen knows. startGrab and stopGrab compare it
     * with the slide's checked state to decide whether to act.
     */
    public boolean grabbing;
    /**
     * Kept in a field so setSlideChecked can detach the listener and attach it again around a
     * programmatic change.
     */
    public SlideButton.OnCheckedListener slideListener;
    public String orderId = "";
    /**
     * Remembers which ripple was running. onVisibilityChanged restores it after stopAnimations has
     * stopped both ripples.
     */
    public boolean rippleActive;
    /**
     * Set only at the end of onActivityCreated. Until then, onVisibilityChanged only stops the
     * listener and animations.
     */
    public boolean initialized;
    public CustomAutoDialog agentDialog;
    public CustomAutoDialog authDialog;

    /**
     * Creates the start marker only once. Later calls move it to the new location.
     */
    private void addStartMarker(LatLng latLng) {
        if (null != startMarker) {
            startMarker.setPosition(latLng);
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_locate_start)));
        // Centers the icon on the position instead of placing it by one edge.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(latLng);
        startMarker = tencentMap.addMarker(markerOptions);
    }

    /**
     * The two ripple views take turns: the start ripple runs while grabbing and the stop ripple
     * runs while idle.
     */
    private void startRipple() {
        rippleActive = true;
        rippRoundStart.startRippleAnimation();
        rippRoundStop.stopRippleAnimation();
    }

    private void stopRipple() {
        rippleActive = false;
        rippRoundStart.stopRippleAnimation();
        rippRoundStop.startRippleAnimation();
    }

    private void toggleMute() {
        mute = !mute;
        // Saves the new value so setupView reads the same state the next time the screen is
        // created.
        SpUtils.putBoolean(getActivity(), "isMute", mute);
        ivOpen.setImageResource(mute ? R.mipmap.icon_shut_off : R.mipmap.icon_shut_on);
        ivOpen.setBackgroundResource(mute ? R.drawable.shape_black : R.color.transparent);
        // INVISIBLE hides the marquee but keeps its layout space, so nothing else on the screen
        // shifts.
        linMarquee.setVisibility(mute ? LinearLayout.INVISIBLE : LinearLayout.VISIBLE);
    }

    /**
     * Goes through setSlideChecked, so the slide moves without calling the listener again. The
     * prompt text changes with it.
     */
    private void updateGrabState(boolean value) {
        grabbing = value;
        if (value) {
            setSlideChecked(true);
            tvSlide.setText("左滑关闭接单");
        } else {
            setSlideChecked(false);
            tvSlide.setText("右滑开始接单");
        }
    }

    private void applyGrabState(boolean value) {
        // Rapid repeats are dropped before any request is made, and the slide is put back.
        if (ClickThrottle.isRapidClick()) {
            setSlideChecked(!value);
            dismissLoadingDialog();
            return;
        }
        // Turning on goes through presenter.checkSkills first, and showSkills posts 19 only if a
        // skill is enabled. Turning off posts 18 at once.
        if (value) {
            presenter.checkSkills();
        } else {
            EventBus.getDefault().post(18, "w_state");
        }
    }

    private void initMap() {
        tencentMap = mMapView.getMap();
        // Starts at zoom level 14. The location button later zooms to 16.
        tencentMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        rotationListener = new MarkerRotationListener(getActivity());
    }

    private void setupView() {
        linBack.setVisibility(View.VISIBLE);
        tvLeft.setText("一键找工做");
        rippRoundStop.startRippleAnimation();
        nearOrders = new ArrayList<>();
        nearMarkers = new ArrayList<>();
        generalOrders = new ArrayList<>();
        // The presenter must exist before onVisibilityChanged, which asks it for nearby and
        // general orders.
        setPresenter(new GrabOrderPresenter(this));
        initMap();
        // Must run before any showLoadingDialog or dismissLoadingDialog, both of which use
        // handler.
        initHandler();
        initShimmer();
        mute = SpUtils.getBoolean(getActivity(), "isMute", false);
        ivOpen.setImageResource(mute ? R.mipmap.icon_shut_off : R.mipmap.icon_shut_on);
        ivOpen.setBackgroundResource(mute ? R.drawable.shape_black : R.color.transparent);
        linMarquee.setVisibility(mute ? View.INVISIBLE : View.VISIBLE);
        // Sets the starting state from the login flag with withAnimation false, so no sound plays
        // on screen creation.
        if (AppConstants.loggedIn) {
            startGrab(false);
        } else {
            stopGrab(false);
        }
    }

    private void initHandler() {
        handler = new Handler();
        dismissTask = new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        };
    }

    private void startGrab(boolean withAnimation) {
        // Returns early only when the flag is already true and the slide already agrees. If
        // grabbing is true but the slide is unchecked, the method continues and brings them back
        // in step.
        if (grabbing && grabbing == slideBtn.isChecked()) return;
        // A sound plays only for event-confirmed changes (called with true) and only when not
        // muted.
        if (!mute && withAnimation) {
            SoundPlayer.getInstance().play(getActivity(), "start_grab.mp3");
        }
        startRipple();
        updateGrabState(true);
    }

    private void setSlideChecked(boolean checked) {
        // Without detaching, setChecked could fire onChecked and repeat the login and auth checks
        // and the request.
        slideBtn.setOnCheckedListener(null);
        slideBtn.setChecked(checked);
        slideBtn.setOnCheckedListener(slideListener);
    }

    private void bindSlideListener() {
        slideListener = new SlideButton.OnCheckedListener() {
            @Override
            public void onChecked(boolean value) {
                // The checks run in order: login token, then real-name auth, then work auth. Each
                // failure puts the slide back to !value silently before opening login or a dialog.
                if (!CommonUtils.isTokenPresent(getActivity())) {
                    checkSlideSilently(GrabOrderFragment.this, !value);
                    UserManager.getInstance().openLogin(getActivity());
                    return;
                }
                if (!AppUtils.isRealNameAuthed(getActivity())) {
                    checkSlideSilently(GrabOrderFragment.this, !value);
                    showAuthDialogFrom(GrabOrderFragment.this, 0);
                    return;
                }
                if (AppUtils.checkWorkAuth(getActivity())) {
                    // The dialog is shown before applyGrabState so that its throttle branch can
                    // close it again.
                    showLoadingDialog("");
                    applyGrabStateFrom(GrabOrderFragment.this, value);
                } else {
                    checkSlideSilently(GrabOrderFragment.this, !value);
                    showAuthDialogFrom(GrabOrderFragment.this, 1);
                }
            }
        };
        slideBtn.setOnCheckedListener(slideListener);
    }

    private void showAgentDialog() {
        // Dismisses any earlier dialog so only one agent dialog is shown at a time.
        if (agentDialog != null) {
            agentDialog.dismiss();
        }
        agentDialog = new CustomAutoDialog(getActivity());
        agentDialog.setCanceledOnTouchOutside(false);
        agentDialog.show();
        agentDialog.setTitleText("此区域尚未开放授权!");
        agentDialog.setTitleTextSize(16);
        agentDialog.setTitleTextColor(getResources().getColor(R.color.textColorGrey));
        agentDialog.setSureText("去申请");
        agentDialog.setCancelText("取消");
        agentDialog.setDescText("是否申请本市区域代理？");
        agentDialog.setDescTextSize(18);
        agentDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
            @Override
            public void onSure() {
                AppUtils.openPlan(getActivity(), 30);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * type 0-未实名认证 1-未平台认证 2-未开启技能
     */
    private void showAuthDialog(int dialogType) {
        // Replaces any open auth dialog. Types 0 and 1 open AuthActivity on confirm, and any other
        // type opens SkillManageActivity.
        if (authDialog != null) {
            authDialog.dismiss();
            authDialog = null;
        }
        authDialog = new CustomAutoDialog(getContext());
        authDialog.setCanceledOnTouchOutside(false);
        authDialog.show();
        if (dialogType == 0 || dialogType == 1) {
            authDialog.setSureText("立即认证");
            authDialog.setCancelText("稍后");
            String desc = "";
            if (dialogType == 0) {
                desc = "您还没有实名认证";
            } else {
                desc = "您还没有平台认证";
            }
            authDialog.setDescText(desc);
        } else {
            authDialog.setSureText("确定");
            authDialog.setCancelText("取消");
            authDialog.setDescText("请先开启相关技能");
        }
        authDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
            @Override
            public void onSure() {
                if (dialogType == 0 || dialogType == 1) {
                    getActivity().startActivity(new Intent(getActivity(), AuthActivity.class));
                } else {
                    startActivity(new Intent(getContext(), SkillManageActivity.class));
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void updateLocation() {
        // Callers check AppConstants.currentLocation for null before calling this. The first call
        // creates the marker and later calls move it.
        addStartMarker(AppConstants.currentLocation);
        if (rotationListener != null) {
            rotationListener.setMarker(startMarker);
        }
    }

    private void addNearOrderMarkers() {
        for (int i = 0; i < nearOrders.size(); i++) {
            // Coordinates arrive as strings. A null or non-numeric value throws out of the loop,
            // and markers added before it stay on the map.
            LatLng latLng = new LatLng(Double.parseDouble(nearOrders.get(i).getLat()), Double.parseDouble(nearOrders.get(i).getLon()));
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MarkerIcons.createLabelBitmap(getContext(), nearOrders.get(i).getTitle(), false));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(bitmapDescriptor);
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.position(latLng);
            // Appended in the same order as nearOrders, so showNearOrders can remove every one on
            // the next refresh.
            nearMarkers.add(tencentMap.addMarker(markerOptions));
        }
    }

    private void stopGrab(boolean withAnimation) {
        // Mirror of startGrab. It returns only when the flag is already false and the slide is
        // already unchecked.
        if (!grabbing && grabbing == slideBtn.isChecked()) return;
        if (!mute && withAnimation) {
            SoundPlayer.getInstance().play(getActivity(), "stop_grab.mp3");
        }
        stopRipple();
        updateGrabState(false);
    }

    private void onOrderIdReady() {

    }

    /**
     * Stops both ripples. rippleActive is left as it is, so onVisibilityChanged can restore the
     * right ripple later.
     */
    private void stopAnimations() {
        rippRoundStart.stopRippleAnimation();
        rippRoundStop.stopRippleAnimation();
        linMarquee.clearFocus();
    }

    /**
     * Static pass-throughs that the slide listener calls to reach the fragment's private methods.
     */
    public static void checkSlideSilently(GrabOrderFragment fragment, boolean checked) {
        fragment.setSlideChecked(checked);
    }

    public static void applyGrabStateFrom(GrabOrderFragment fragment, boolean value) {
        fragment.applyGrabState(value);
    }

    public static void showAuthDialogFrom(GrabOrderFragment fragment, int dialogType) {
        fragment.showAuthDialog(dialogType);
    }

    private void initShimmer() {
        slideShimmer = new Shimmer();
        // A repeat count of -1 makes the shimmer loop without end, 2000 ms per pass after a 100 ms
        // delay. onVisibilityChanged starts it and onStop cancels it.
        slideShimmer.setRepeatCount(-1).setDuration(2000).setStartDelay(100).setDirection(0).setAnimatorListener(new Animator.AnimatorListener() {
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

    @Override
    public void showGeneralOrders(List<GeneralOrderModel> list) {
        if (list != null && list.size() > 0) {
            generalOrders.clear();
            generalOrders.addAll(list);
            StringBuffer msgBuffer = new StringBuffer();
            for (int i = 0; i < generalOrders.size(); i++) {
                // Nickname and type are HTML-escaped before Html.fromHtml, so markup inside them
                // shows as plain text. A null value becomes the text "null" through
                // String.valueOf.
                String nickName = "\"" + TextUtils.htmlEncode(String.valueOf(generalOrders.get(i).getNickName())) + "\"";
                String typeName = "发布了" + TextUtils.htmlEncode(String.valueOf(generalOrders.get(i).getTypeName())) + "工作。\t";
                msgBuffer.append("<font color=\"#efefef\">" + nickName + "</font>");
                // Each order adds one colored nickname plus its type phrase, ending in a tab. Two
                // orders give two segments back to back.
                msgBuffer.append(typeName);
            }
            String msg = msgBuffer.toString();
            linMarquee.setBackgroundResource(R.drawable.shape_black);
            tvMarquee.setText(Html.fromHtml(msg));
            tvMarquee.setSelected(true);
        } else {
            // A null or empty list clears the background and text instead of keeping the old
            // marquee.
            linMarquee.setBackgroundColor(0);
            tvMarquee.setText(null);
            tvMarquee.setSelected(false);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoadingDialog() {
        // Removing the pending timer stops an older auto-dismiss from closing a dialog shown
        // later.
        handler.removeCallbacks(dismissTask);
        if (grabLoadingDialog != null) {
            grabLoadingDialog.dismiss();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Hidden, or not yet initialized: stop the rotation listener and the ripples, and start
        // nothing else.
        if (!visible || !initialized) {
            if (rotationListener != null) {
                rotationListener.stopListening();
            }
            stopAnimations();
        } else {
            // With a token, the saved ripple is restored and both order lists are reloaded.
            // Without one, order-taking is forced off quietly.
            if (CommonUtils.isTokenPresent(getActivity())) {
                if (rippleActive) {
                    startRipple();
                } else {
                    stopRipple();
                }
                if (presenter != null) {
                    presenter.loadNearOrders();
                    presenter.loadGeneralOrders();
                }
            } else {
                stopGrab(false);
            }
            if (rotationListener != null) {
                rotationListener.startListening();
            }
            if (AppConstants.currentLocation != null) {
                updateLocation();
                tencentMap.moveCamera(CameraUpdateFactory.newLatLng(AppConstants.currentLocation));
            }
        }
        // This runs on both branches. The shimmer starts only if it is not already animating, so
        // repeated visibility calls do not restart it.
        if (!slideShimmer.isAnimating()) {
            tvSlide.setReflectionColor(Color.BLACK);
            slideShimmer.start(tvSlide);
        }
    }

    @Override
    public void showSkills(ApiResult<List<SkillItemModel>> skills) {
        // hasSkill becomes true as soon as any child of any top-level skill has a non-zero status.
        // The labelled break then leaves both loops.
        boolean hasSkill = false;
        List<SkillItemModel> list = skills.getData();
        if (list != null && list.size() > 0) {
            out:
            for (SkillItemModel model : list) {
                List<SkillItemModel> children = model.getChild();
                for (SkillItemModel child : children) {
                    // Example: children with statuses [0, 1] under the first item give true and
                    // post 19. If every status is 0, or the list is empty, the dialog is closed
                    // and auth dialog type 2 is shown.
                    if (child.getStatus() != 0) {
                        hasSkill = true;
                        break out;
                    }
                }
            }
        }
        if (hasSkill) {
            EventBus.getDefault().post(19, "w_state");
        } else {
            dismissLoadingDialog();
            showAuthDialog(2);
        }
    }

    @Override
    public void showSearchResult(ApiResult<String> data) {
        orderId = data.getData();
        onOrderIdReady();
    }

    @Override
    public void showNearOrders(ApiResult<List<NearOrderModel>> nearOrderModels) {
        // Old markers are removed first so each refresh does not pile new markers on top of the
        // old ones.
        if (nearMarkers != null && nearMarkers.size() > 0) {
            for (Marker marker : nearMarkers) {
                marker.remove();
            }
            nearMarkers.clear();
        }
        // Null data keeps the previous list, so the markers are redrawn from it instead of being
        // cleared.
        if (nearOrderModels.getData() != null) {
            nearOrders.clear();
            nearOrders.addAll(nearOrderModels.getData());
        }
        if (nearOrders.size() > 0) {
            addNearOrderMarkers();
        }
    }

    @Subscriber(tag = "state")
    public void onStateChanged(int state) {
        // Receives tag "state" events. Codes set the info banner, move the grab state or open
        // dialogs, and unknown codes are ignored.
        switch (state) {
            case 24114:
                rlyInfo.setVisibility(View.VISIBLE);
                tvInfo.setText("对方已同意取消订单");
                break;
            case 24102:
                rlyInfo.setVisibility(View.VISIBLE);
                tvInfo.setText("对方已取消订单");
                startGrab(false);
                break;
            case 24104:
                rlyInfo.setVisibility(View.VISIBLE);
                tvInfo.setText("该订单已换人");
                startGrab(false);
                break;
            case 24101:
                rlyInfo.setVisibility(View.GONE);
                stopGrab(false);
                break;
            case 28202:
                showAgentDialog();
                stopGrab(false);
                break;
            case 20036:
                showAuthDialog(2);
                stopGrab(false);
                break;
            // These four codes answer the slide request, so each one closes the loading dialog.
            // Only 23115 and 23117 change state, and they do so with sound.
            case 23114:
                dismissLoadingDialog();
                break;
            case 23115:
                dismissLoadingDialog();
                startGrab(true);
                break;
            case 23116:
                dismissLoadingDialog();
                ToastUtil.showToast(getActivity(), "关闭失败", 1000);
                break;
            case 23117:
                dismissLoadingDialog();
                stopGrab(true);
                break;
            case 90001:
                startGrab(false);
                break;
            case 90002:
                stopGrab(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSearchResultMore(ApiResult<String> data) {
        ToastUtil.showSuccessToast(getActivity(), "认证成功", 1000);
        // Records that real-name auth has passed and stores the returned data under "token".
        SpUtils.putInt(getActivity(), "isReal", 1);
        SpUtils.putString(getActivity(), "token", data.getData());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers for events before setupView, then binds the listener, marks the fragment
        // initialized and runs the first visibility pass, in that order.
        EventBus.getDefault().register(this);
        this.setupView();
        this.bindSlideListener();
        this.initialized = true;
        this.onVisibilityChanged(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 16 is handled. A code of "0" submits passFace to the
        // presenter, and any other code shows the returned message.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 16:
                    if (data != null) {
                        Bundle b = data.getBundleExtra("result");
                        String code = b.getString("code");
                        if (code.equals("0")) {
                            presenter.submitRealNameAuth(b.getString("passFace"));
                        } else {
                            String msg = b.getString("msg");
                            ToastUtil.showDialog(getActivity(), msg, null, null);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.iv_open, R.id.iv_location, R.id.iv_close, R.id.tv_right, R.id.lin_back})
    public void onClickView(View view) {
        // Rapid repeat taps are dropped before any action runs.
        if (ClickThrottle.isRapidClick()) return;
        switch (view.getId()) {
            case R.id.iv_close:
                rlyInfo.setVisibility(View.GONE);
                break;
            case R.id.iv_open:
                toggleMute();
                break;
            case R.id.iv_location:
                // Zooms to 16 first, then centers on the current location only if one is known.
                tencentMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                if (AppConstants.currentLocation != null) {
                    tencentMap.moveCamera(CameraUpdateFactory.newLatLng(AppConstants.currentLocation));
                }
                break;
            case R.id.lin_back:
                AppUtils.goBack(getActivity());
                break;
            case R.id.tv_right:
                startActivity(new Intent(getContext(), TakeRecruitActivity.class));
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Fills every @BindView field and the click handlers from the inflated layout before
        // anything else touches them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus, stops the rotation listener and destroys the map view to
        // release them with the fragment.
        EventBus.getDefault().unregister(this);
        if (rotationListener != null) {
            rotationListener.stopListening();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopAnimations();
        slideShimmer.cancel();
    }

    @Override
    public void showLoadingDialog(String msg) {
        // Created on first use and reused after that. It is shown only if not already showing.
        if (grabLoadingDialog == null) {
            grabLoadingDialog = new LoadingDialog(getActivity());
        }
        grabLoadingDialog.setLoadingText(msg)
                .setContentBackgroundColor(Color.TRANSPARENT);
        if (!grabLoadingDialog.isShowing()) {
            grabLoadingDialog.show();
        }
        // Each call schedules another auto-dismiss after 3000 ms. dismissLoadingDialog removes
        // every pending one.
        handler.postDelayed(dismissTask, 3000);
    }
}
