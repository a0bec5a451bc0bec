/*
 * Shows the signed-in user's profile and income figures and sends taps on its entries to other
 * screens. initView first shows the user info cached by SpUtils. Becoming visible or a
 * pull-to-refresh then asks IncomePresenter for fresh user info and income, which arrive in
 * showUserInfo and showIncome; showUserInfo also saves the new info to the cache. Whenever no
 * token is present, resetUserInfo blanks every field, and most taps lead to login or register
 * instead. A single logout dialog view is built once and reused. The fragment registers with the
 * simple EventBus in onActivityCreated and unregisters in onDestroy.
 */
package com.dorrivan.lws.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import app.net.ApiResult;
import app.presenter.IncomePresenter;
import app.ui.contract.IncomeView;
import app.util.AppConstants;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.EventTracker;
import app.util.SpUtils;
import app.util.UserManager;
import app.ui.widget.ScrollChangeListener;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.AuthActivity;
import com.dorrivan.lws.activity.HelpActivity;
import com.dorrivan.lws.activity.gift.CouponActivity;
import com.dorrivan.lws.activity.gift.GiftBagActivity;
import com.dorrivan.lws.activity.gift.InviteFriendActivity;
import com.dorrivan.lws.activity.order.HistoryApplyActivity;
import com.dorrivan.lws.activity.setting.SettingsActivity;
import com.dorrivan.lws.activity.skill.SkillManageActivity;
import com.dorrivan.lws.activity.user.PersonInfoActivity;
import com.dorrivan.lws.activity.wallet.WalletActivity;
import com.dorrivan.lws.base.BaseFragment;
import com.dorrivan.lws.model.IncomeModel;
import com.dorrivan.lws.model.UserInfoBean;
import com.dorrivan.lws.widget.scrollview.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment<IncomePresenter> implements IncomeView {

    @BindView(R.id.mine_hread)
    CircleImageView imgHead;
    @BindView(R.id.tv_mine_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rey_skill)
    LinearLayout reySkill;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_promo)
    TextView tvPromo;
    @BindView(R.id.tv_day_income)
    TextView tvDayIncome;
    @BindView(R.id.tv_month_income)
    TextView tvMonthIncome;
    @BindView(R.id.tv_wallet)
    TextView tvAmount;
    @BindView(R.id.rey_discount)
    LinearLayout reyDiscount;
    @BindView(R.id.lin_evaluated)
    LinearLayout linEvaluated;
    @BindView(R.id.lin_promo)
    View linPromo;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.slv_content)
    ObservableScrollView slvContent;
    @BindView(R.id.rey_invitation)
    View reyInvitation;
    @BindView(R.id.tv_title_order)
    TextView tvOrderDeal;
    @BindView(R.id.tv_click_login)
    TextView tvClickLogin;
    @BindView(R.id.tv_yesterday_income)
    TextView tvYesterdayIncome;

    /**
     * Inflated once in initView. Its tag holds the exit TextView, so onClick can toggle that
     * option before showing the dialog again.
     */
    private View logoutView;
    private UserInfoBean userInfo;
    /**
     * Created on the first showLogoutDialog call and reused after that. resetUserInfo dismisses it
     * if it is showing.
     */
    private Dialog dialog;
    /**
     * Decides whether income figures are shown or replaced by "****". It is read from the
     * "money_see" preference, defaulting to true, only when a token is present.
     */
    private boolean moneyVisible;

    @Override
    public void showLoading() {

    }

    /**
     * Puts every view into the logged-out state and posts the value 16 with tag "exit" on the
     * simple EventBus.
     */
    private void resetUserInfo() {
        tvName.setText("");
        tvPhone.setText("");
        // Level 0 maps to "LV.0".
        updateLevel(0);
        tvAuth.setText("未实名");
        tvAuth.setVisibility(View.GONE);
        tvClickLogin.setVisibility(View.VISIBLE);
        tvPromo.setText("");
        linPromo.setBackgroundResource(R.mipmap.bg_promo);
        tvAmount.setText("¥0.0");
        tvDayIncome.setText("0.0");
        tvYesterdayIncome.setText("0.0");
        tvMonthIncome.setText("0.0");

        // Replaces the avatar with the placeholder head image.
        RequestBuilder<Drawable> drawableGlideRequest = Glide.with(getActivity()).load("").placeholder(R.mipmap.img_head);
        drawableGlideRequest.into(imgHead);

        org.simple.eventbus.EventBus.getDefault().post(16, "exit");

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The presenter is set before anything else because the refresh and visibility paths call it.
     * The cached user info is then shown until a fresh copy arrives.
     */
    private void initView() {
        setPresenter(new IncomePresenter(this));
        logoutView = getLayoutInflater().inflate(R.layout.dialog_login_out, null);
        tvOrderDeal.setText("我的订单");
        reySkill.setVisibility(View.VISIBLE);
        reyDiscount.setVisibility(View.VISIBLE);
        linEvaluated.setVisibility(View.VISIBLE);

        userInfo = SpUtils.getUserInfo(getActivity());
        bindUserInfo();
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a token, the spinner is stopped here. Otherwise showUserInfo and
                // showIncome each stop it when their result arrives.
                if(!CommonUtils.isTokenPresent(getContext())) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                if (presenter != null) {
                    presenter.loadUserInfo();
                    presenter.loadIncome();
                } else {
                    refreshLayout.setRefreshing(false);
                }

            }
        });
        slvContent.setOnScrollChangeListener(new ScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 要求：滑动0~120距离时，计算滑动的距离scrollY/120；≥120时返回1
                if (scrollY >= 0 && scrollY <= 120) {
                    float result = (float) scrollY / 120;
                    viewTop.setAlpha(result);
                } else {
                    viewTop.setAlpha(1.0f);
                }
            }

        });
    }

    /**
     * Credit moves up one level every 60 points: 0 to 59 is LV.0, 60 to 119 is LV.1, and so on, up
     * to 300 and above as LV.5. For example, 185 is LV.3.
     */
    private void updateLevel(int level) {
        if (level >= 300) {
            tvLevel.setText("LV.5");
        } else if (level >= 240) {
            tvLevel.setText("LV.4");
        } else if (level >= 180) {
            tvLevel.setText("LV.3");
        } else if (level >= 120) {
            tvLevel.setText("LV.2");
        } else if (level >= 60) {
            tvLevel.setText("LV.1");
        } else {
            tvLevel.setText("LV.0");
        }
    }

    /**
     * Builds the full-width logout dialog around logoutView. It has three actions: exit logs out,
     * close ends the process, and cancel only dismisses.
     */
    private void showLogoutDialog() {
        dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(logoutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        TextView exitText = (TextView) logoutView.findViewById(R.id.tv_login_out);
        // Stored so onClick can find this view later without another lookup.
        logoutView.setTag(exitText);
        // The exit option appears only while a token is present.
        if (CommonUtils.isTokenPresent(getContext())) {
            exitText.setVisibility(View.VISIBLE);
        } else {
            exitText.setVisibility(View.GONE);
        }
        TextView quitText = (TextView) logoutView.findViewById(R.id.tv_close);
        TextView cancelText = (TextView) logoutView.findViewById(R.id.tv_cancel);

        // The dialog is dismissed before logout resets the views.
        exitText.setOnClickListener((v) -> {
            dialog.dismiss();
            MineFragment.this.logout();
        });
        quitText.setOnClickListener((v) -> {
            dialog.dismiss();
            // System.exit(0) ends the whole process with status 0.
            System.exit(0);
        });
        cancelText.setOnClickListener((v) -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Copies userInfo into the views. The invite code is written only when it is non-empty, so
     * otherwise the earlier text stays. Agent values 10, 20 and 30 pick their own promo
     * backgrounds, and any other value uses the default.
     */
    private void bindUserInfo() {
        tvName.setText(userInfo.getNickName());
        tvPhone.setText(CommonUtils.maskPhone(userInfo.getPhone()));
        updateLevel(userInfo.getCredit());
        // isReal 0 shows "未实名", and any other value shows "已实名".
        tvAuth.setText(userInfo.getIsReal() == 0 ? "未实名" : "已实名");
        tvAuth.setVisibility(View.VISIBLE);
        tvClickLogin.setVisibility(View.GONE);

        String promo = userInfo.getInviteCode();
        if (!TextUtils.isEmpty(promo)) {
            tvPromo.setText(promo);
        }
        int agent = userInfo.getAgent();
        if (agent == 10) {
            linPromo.setBackgroundResource(R.mipmap.bg_promo10);
        } else if (agent == 20) {
            linPromo.setBackgroundResource(R.mipmap.bg_promo20);
        } else if (agent == 30) {
            linPromo.setBackgroundResource(R.mipmap.bg_promo30);
        } else {
            linPromo.setBackgroundResource(R.mipmap.bg_promo);
        }

        // The Glide signature is AppConstants.lastLocationTime. A cached avatar is reused until
        // that value changes, and a new value makes Glide load the image again.
        RequestBuilder<Drawable> drawableGlideRequest = Glide.with(getContext()).load(userInfo.getAvatar()).
                signature(new ObjectKey(AppConstants.lastLocationTime)).placeholder(R.mipmap.img_head);
        drawableGlideRequest.into(imgHead);
    }

    /**
     * The tag is empty until showLogoutDialog has run, so the first call skips the toggle here and
     * lets showLogoutDialog set the visibility itself.
     */
    @OnClick(2131297067)
    public void onClick() {
        TextView exitText = (TextView) logoutView.getTag();
        if (exitText != null) {
            if (CommonUtils.isTokenPresent(getContext())) {
                exitText.setVisibility(View.VISIBLE);
            } else {
                exitText.setVisibility(View.GONE);
            }
        }
        if (dialog != null) {
            dialog.show();
        } else {
            showLogoutDialog();
        }
    }

    @OnClick({R.id.lin_going, R.id.tv_see_all, R.id.lin_complete, R.id.lin_cancel, R.id.lin_evaluated, R.id.iv_setting,
        R.id.lin_promo,
            R.id.iv_edit, R.id.tv_click_login, R.id.rey_help, R.id.rey_wallet,
            R.id.rey_skill, R.id.rey_invitation, R.id.rey_auth, R.id.rey_discount})
    public void onClickView(View v) {
        // Throttled taps are dropped before any screen opens.
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }
        // When logged out, the login link opens login, help still opens HelpActivity, and every
        // other entry opens registration.
        if (!CommonUtils.isTokenPresent(getContext())) {
            if (v.getId() == R.id.tv_click_login) {
                UserManager.getInstance().openLogin(getActivity());
            } else if (v.getId() == R.id.rey_help) {
                startActivity(new Intent(getActivity(), HelpActivity.class));
            } else {
                UserManager.getInstance().openRegister(getActivity());
            }


            return;
        }
        Intent intent = null;
        switch (v.getId()) {
            // The Status extras 10, 30, 20, 40 and 0 are the same codes InstantOrderFragment has
            // empty-list texts for.
            case R.id.lin_going: // 进行中
                intent = new Intent(getActivity(), HistoryApplyActivity.class);
                intent.putExtra("Status", 10);
                startActivity(intent);
                break;
            case R.id.lin_cancel: //已取消
                intent = new Intent(getActivity(), HistoryApplyActivity.class);
                intent.putExtra("Status", 30);
                startActivity(intent);
                break;
            case R.id.lin_complete: // 已完成
                intent = new Intent(getActivity(), HistoryApplyActivity.class);
                intent.putExtra("Status", 20);
                startActivity(intent);
                break;
            case R.id.lin_evaluated: // 待评价
                intent = new Intent(getActivity(), HistoryApplyActivity.class);
                intent.putExtra("Status", 40);
                startActivity(intent);
                break;
            case R.id.tv_see_all:
                intent = new Intent(getActivity(), HistoryApplyActivity.class);
                intent.putExtra("Status", 0);
                startActivity(intent);
                break;
            case R.id.lin_promo:
                intent = new Intent(getActivity(), InviteFriendActivity.class);
                startActivity(intent);
                // The tracking call runs after the invite screen has been started.
                EventTracker.trackPopularize(getActivity());
                return;

            case R.id.iv_setting:
                // Settings and profile editing open only once userInfo is loaded, and the current
                // object is passed as the "user" extra.
                if (userInfo != null) {
                    intent = new Intent(getActivity(), SettingsActivity.class);
                    intent.putExtra("user", userInfo);
                    startActivity(intent);
                }
                break;
            case R.id.iv_edit:
                if (userInfo != null) {
                    intent = new Intent(getActivity(), PersonInfoActivity.class);
                    intent.putExtra("user", userInfo);
                    startActivity(intent);
                }
                break;

            case R.id.rey_skill:
                intent = new Intent(getActivity(), SkillManageActivity.class);
                startActivity(intent);
                break;
            case R.id.rey_discount:
                intent = new Intent(getActivity(), CouponActivity.class);
                // The coupon screen is opened with both flags false.
                Bundle b = new Bundle();
                b.putBoolean("for_public", false);
                b.putBoolean("from_pay", false);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.rey_invitation:
                intent = new Intent(getActivity(), GiftBagActivity.class);
                startActivity(intent);
                break;

            case R.id.rey_wallet:
                intent = new Intent(getActivity(), WalletActivity.class);
                startActivity(intent);
                break;

            case R.id.rey_help:
                intent = new Intent(getActivity(), HelpActivity.class);
                startActivity(intent);
                break;
            case R.id.rey_auth:
                intent = new Intent(getActivity(), AuthActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Only becoming visible triggers work; hiding the fragment does nothing.
        if (!visible) {
            return;
        }
        // Set to true first, so the logged-out path leaves it true. The token path overwrites it
        // from the preference below.
        moneyVisible = true;
        if (!CommonUtils.isTokenPresent(getContext()) ||
                presenter == null) {
            resetUserInfo();
            return;
        }

        moneyVisible = SpUtils.getBoolean(getActivity(), "money_see", true);
        // These are two separate requests, and each result is handled on its own callback.
        presenter.loadUserInfo();
        presenter.loadIncome();
    }

    // 退出
    public void logout() {
        // Clears the account through the presenter, opens login, clears the stored user info, and
        // then blanks the views. presenter has to be set, which initView guarantees.
        presenter.clearAccount();
        UserManager.getInstance().openLogin(getActivity());
        SpUtils.clearUserInfo(getContext());
        resetUserInfo();
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void showIncome(ApiResult<IncomeModel> apiResult) {
        refreshLayout.setRefreshing(false);
        // Each figure goes through CommonUtils.formatMoney, and only the balance gets the "¥"
        // prefix. When moneyVisible is false, all four show "****".
        String temp = moneyVisible ? "¥" + CommonUtils.formatMoney(apiResult.getData().getFee()) : "****";
        tvAmount.setText(temp);
        temp = moneyVisible ? CommonUtils.formatMoney(apiResult.getData().getToday()) : "****";
        tvDayIncome.setText(temp);
        temp = moneyVisible ? CommonUtils.formatMoney(apiResult.getData().getYesterday()) : "****";
        tvYesterdayIncome.setText(temp);
        temp = moneyVisible ? CommonUtils.formatMoney(apiResult.getData().getMonth()) : "****";
        tvMonthIncome.setText(temp);
    }

    @Override
    public void showUserInfo(ApiResult<UserInfoBean> apiResult) {
        refreshLayout.setRefreshing(false);

        // A response without data keeps the current userInfo and views. The spinner has still been
        // stopped above.
        if (apiResult.getData() == null) {

        } else {
            userInfo = apiResult.getData();
            // Caching it means the next initView shows this copy straight away.
            SpUtils.saveUserInfo(getContext(), userInfo);
            bindUserInfo();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        org.simple.eventbus.EventBus.getDefault().register(this);

        initView();
        // Listeners are attached after initView, so the presenter they call already exists.
        initListeners();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding here makes every @BindView field and @OnClick handler available by the time
        // onActivityCreated runs.
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.simple.eventbus.EventBus.getDefault().unregister(this);
    }

}
