/*
 * Drives the welfare screen: the wallet balance and income, a seven-day sign-in strip, and entry
 * points to plans, deposit, coupons and gift bags. The presenter created in initViews starts the
 * loads, and results come back through the SignView callbacks showWallet, showSignPage,
 * onSignSuccess and showRegisterReward, which stop the refresh spinner and fill the views. The
 * fields fee, income, allowWithdraw and notAllowWithdraw keep the last wallet data, so the
 * visibility toggle and the deposit button reuse it without another request. Views are bound in
 * onCreateView before onActivityCreated runs initViews. The "money_see" preference, default true,
 * decides whether amounts show or are masked as "****".
 */
package com.dorrivan.lws.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.dialog.CustomAutoDialog;
import app.dialog.RewardDialog;
import app.net.ApiResult;
import app.core.common.presenter.WelfarePresenter;
import app.ui.contract.SignView;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.util.UserManager;

import app.ui.widget.ScrollChangeListener;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.gift.CouponActivity;
import com.dorrivan.lws.activity.gift.GiftBagActivity;
import com.dorrivan.lws.activity.gift.PlanActivity;
import com.dorrivan.lws.activity.wallet.DepositActivity;
import com.dorrivan.lws.base.BaseFragment;
import com.dorrivan.lws.model.RegisterAndRewardModel;
import com.dorrivan.lws.model.SignPageModel;
import com.dorrivan.lws.model.WalletModel;
import com.dorrivan.lws.widget.RunningTextView;
import com.dorrivan.lws.widget.scrollview.ObservableScrollView;

public class WelfareFragment extends BaseFragment<WelfarePresenter> implements SignView {

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_balance)
    public RunningTextView tvCrash;
    @BindView(R.id.iv_sign)
    public ImageView ivSign;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tv_income)
    public TextView tvIncome;
    @BindView(R.id.tv_money_see)
    public TextView tvMoneySee;
    @BindView(R.id.monday)
    public LinearLayout iv_monday;
    @BindView(R.id.tuesday)
    public LinearLayout iv_tuesday;
    @BindView(R.id.wednesday)
    public LinearLayout iv_wednesday;
    @BindView(R.id.thursday)
    public LinearLayout iv_thursday;
    @BindView(R.id.friday)
    public LinearLayout iv_friday;
    @BindView(R.id.saturday)
    public LinearLayout iv_saturday;
    @BindView(R.id.sunday)
    public LinearLayout iv_sunday;
    @BindView(R.id.slv_content)
    public ObservableScrollView slvContent;
    @BindView(R.id.btn_deposit)
    public Button btnDeposit;

    @BindView(R.id.view_top)
    public View viewTop;
    @BindView(R.id.lin_income)
    public View linIncome;
    @BindView(R.id.lin_plan)
    public View linPlan;
    @BindView(R.id.rl_gift_bg)
    public View rlGiftBg;

    public RewardDialog rewardDialog;
    /**
     * showWallet fills fee and income, and a negative value makes updateMoneyVisibility leave the
     * old text on screen.
     */
    public double fee;//余额
    public double income;//收益
    /**
     * Mirrors the "money_see" preference. updateMoneyVisibility and onVisibilityChanged re-read
     * it, and showWallet uses it to choose between real amounts and the mask.
     */
    public boolean moneySee;
    public Drawable moneySeeIcon;
    /**
     * Set once the offline reset in onVisibilityChanged has run, so repeated visibility changes
     * while offline don't reset again. It is cleared when a visible, online pass reloads data.
     */
    public boolean cleared;
    public CustomAutoDialog helper;

    /**
     * Withdrawable and non-withdrawable amounts from the last wallet load, formatted and passed to
     * DepositActivity; both stay 0 until showWallet runs.
     */
    public double allowWithdraw;
    public double notAllowWithdraw;

    /**
     * Runs from onActivityCreated, after ButterKnife has bound the views in onCreateView. It
     * creates the presenter that every later load and click uses, hides the plan block and shows
     * the gift banner.
     */
    private void initViews() {
        setPresenter(new WelfarePresenter(this));
        linPlan.setVisibility(View.GONE);
        rlGiftBg.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network the refresh stops at once. Otherwise the spinner stays on
                // until showWallet or showSignPage turns it off, whichever returns first.
                if (AppUtils.isNetworkAvailable(getContext())) {
                    presenter.loadWallet();
                    presenter.loadSignPage();
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        // fade the top bar in over the first 160 pixels of scrolling
        slvContent.setOnScrollChangeListener(new ScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A negative scroll or anything past 160 pins alpha at 1, and the inner check
                // skips setAlpha when the bar is already opaque.
                if (scrollY < 0 || scrollY > 160) {
                    if (viewTop.getAlpha() != 1.0f) {
                        viewTop.setAlpha(1.0f);
                    }
                } else {
                    // Linear ramp: scrollY 40 gives 0.25, 80 gives 0.5 and 160 gives 1.0.
                    viewTop.setAlpha(scrollY / 160f);
                }
            }
        });
    }

    /**
     * Re-reads the preference instead of trusting moneySee, so after onClickView stores the
     * flipped value this call picks it up and updates the field. Shown amounts use the cached fee
     * and income, with the balance animated. Hidden amounts become "****", and the eye icon on
     * tvMoneySee follows the same state.
     */
    private void updateMoneyVisibility() {
        moneySee = SpUtils.getBoolean(getActivity(), "money_see", true);
        if (moneySee) {
            moneySeeIcon = getResources().getDrawable(R.mipmap.icon_pwd_see);
            // A negative value leaves the previous text, such as "****", in place.
            if (fee >= 0) {
                tvCrash.animateTo(fee);
            }
            if (income >= 0) {
                tvIncome.setText(CommonUtils.formatMoney(income));
            }
        } else {
            moneySeeIcon = getResources().getDrawable(R.mipmap.icon_pwd_unsee);
            tvCrash.setText("****");
            tvIncome.setText("****");
        }
        tvMoneySee.setCompoundDrawablesWithIntrinsicBounds(null, null, moneySeeIcon, null);
    }

    /**
     * flag and reward go straight to RewardDialog: showRegisterReward passes flag 1 with the
     * server's reward fee, and the iv_0 click passes flag 0 with 0. Any dialog already showing is
     * dismissed first, so only the newest one stays.
     */
    private void showRewardDialog(int flag, double reward) {
        if (rewardDialog != null) {
            rewardDialog.dismiss();
        }
        rewardDialog = new RewardDialog(getActivity(), flag, reward);
        rewardDialog.show();
        rewardDialog.setCallback(new RewardDialog.RewardCallback() {
            @Override
            public void onReceive() {
                // Receiving needs a network and real-name authentication. Without a network the
                // login screen opens, and without authentication the real-name dialog shows.
                // onConfirm and onClose do nothing here.
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    UserManager.getInstance().openLogin(getActivity());
                } else {
                    if (AppUtils.isRealNameAuthed(getActivity())) {
                        presenter.receiveReward();
                    } else {
                        AppUtils.showRealNameDialog(getActivity());
                    }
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

    /**
     * Handles one entry from the sign page list. An entry dated today disables the sign button and
     * shows the signed icon, and only the offline reset re-enables it. dayOfWeek 0 means Sunday
     * and 1 to 6 mean Monday to Saturday, so 3 turns the Wednesday cell red. Values outside 0 to 6
     * match no case and mark nothing.
     */
    private void markSignedDay(SignPageModel.SignModel model) {
        if (model.getDate().equals(CommonUtils.getCurrentDate())) {
            ivSign.setEnabled(false);
            ivSign.setImageResource(R.mipmap.icon_sign);
        }
        switch (model.getDayOfWeek()) {
            case 0:
                iv_sunday.setBackgroundResource(R.drawable.shape_red);
                break;
            case 1:
                iv_monday.setBackgroundResource(R.drawable.shape_red);
                break;
            case 2:
                iv_tuesday.setBackgroundResource(R.drawable.shape_red);
                break;
            case 3:
                iv_wednesday.setBackgroundResource(R.drawable.shape_red);
                break;
            case 4:
                iv_thursday.setBackgroundResource(R.drawable.shape_red);
                break;
            case 5:
                iv_friday.setBackgroundResource(R.drawable.shape_red);
                break;
            case 6:
                iv_saturday.setBackgroundResource(R.drawable.shape_red);
                break;
        }
    }

    /**
     * The plan number goes to PlanActivity as the "plan_no" extra. Users without real-name
     * authentication get the real-name dialog instead, and no screen opens.
     */
    private void openPlan(int plan_no) {
        if (AppUtils.isRealNameAuthed(getActivity())) {
            Bundle bundle = new Bundle();
            bundle.putInt("plan_no", plan_no);
            Intent intent = new Intent(getActivity(), PlanActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            AppUtils.showRealNameDialog(getActivity());
        }
    }

    @Override
    public void onSignSuccess(ApiResult result) {
        ToastUtil.showMessage(getContext(), "签到成功", 1000);
        presenter.loadSignPage();
        presenter.loadWallet();
    }


    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Only becoming visible matters. Online, the preference is refreshed and both loads start.
        // Offline, the screen resets to zeros, an enabled unsigned button and plain day cells,
        // once per offline period as guarded by cleared.
        if (isVisible) {
            if (AppUtils.isNetworkAvailable(getContext())) {
                moneySee = SpUtils.getBoolean(getActivity(), "money_see", true);
                cleared = false;
                presenter.loadWallet();
                presenter.loadSignPage();
            } else {
                if (!cleared) {
                    cleared = true;
                    tvCrash.setText("0.00");
                    tvIncome.setText("0.00");
                    ivSign.setEnabled(true);
                    ivSign.setImageResource(R.mipmap.icon_un_sign);
                    tvCount.setText("0");
                    iv_monday.setBackgroundResource(R.drawable.shape_toobar);
                    iv_tuesday.setBackgroundResource(R.drawable.shape_toobar);
                    iv_wednesday.setBackgroundResource(R.drawable.shape_toobar);
                    iv_thursday.setBackgroundResource(R.drawable.shape_toobar);
                    iv_friday.setBackgroundResource(R.drawable.shape_toobar);
                    iv_saturday.setBackgroundResource(R.drawable.shape_toobar);
                    iv_sunday.setBackgroundResource(R.drawable.shape_toobar);
                }
            }
        }
    }

    @Override
    public void showWallet(ApiResult<WalletModel> result) {
        refreshLayout.setRefreshing(false);
        fee = result.getData().getFee();
        income = result.getData().getIncome();
        allowWithdraw = result.getData().getAllowWithdraw();
        notAllowWithdraw = result.getData().getNotAllowWithdraw();
        if (moneySee) {
            // Strips grouping commas before parsing, so "1,234.50" becomes "1234.50". The balance
            // animates only if the old text isn't numeric (such as "****") or its value differs
            // from fee, so an unchanged balance doesn't replay. isNumeric is checked first, so
            // masked text never reaches parseDouble.
            String oldFee = tvCrash.getText().toString().replace(",", "");
            if (!TextUtils.isEmpty(oldFee)) {
                if (!CommonUtils.isNumeric(oldFee) || Double.parseDouble(oldFee) != fee) {
                    tvCrash.animateTo(fee);
                }
            } else {
                // Empty text, as on the first load, gets the formatted value set directly with no
                // animation.
                tvCrash.setText(CommonUtils.formatMoney(fee));
            }
            if (income >= 0) {
                tvIncome.setText(CommonUtils.formatMoney(income));
            }
        } else {
            tvCrash.setText("****");
            tvIncome.setText("****");
        }
    }


    @Override
    public void showRegisterReward(ApiResult<RegisterAndRewardModel> result) {
        showRewardDialog(1, result.getData().getRewardFee());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @OnClick({R.id.iv_sign, R.id.tv_money_see, R.id.iv_0, R.id.lin_plan_a, R.id.lin_plan_b,
            R.id.lin_plan_c, R.id.btn_deposit, R.id.iv_2, R.id.iv_coupon, R.id.rl_gift_bg})
    public void onClickView(View v) {
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            UserManager.getInstance().openLogin(getActivity());
            return;
        }
        switch (v.getId()) {
            case R.id.iv_sign:
                if (AppUtils.isRealNameAuthed(getActivity())) {
                    presenter.signIn();
                } else {
                    AppUtils.showRealNameDialog(getActivity());
                }
                break;
            case R.id.tv_money_see:
                // Stores the inverse of the current state, then updateMoneyVisibility reads it
                // back. Reversing these two steps would redraw with the old setting.
                SpUtils.putBoolean(getActivity(), "money_see", !moneySee);
                updateMoneyVisibility();
                break;
            case R.id.btn_deposit:
                Bundle bundle = new Bundle();
                // Amounts come from the last showWallet; before any load they are the formatted
                // default of 0.
                bundle.putString("amount", CommonUtils.formatMoney(allowWithdraw));
                bundle.putString("not_amount", CommonUtils.formatMoney(notAllowWithdraw));
                Intent intent = new Intent(getContext(), DepositActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.lin_plan_a:
                openPlan(20);
                break;
            case R.id.lin_plan_b:
                openPlan(30);
                break;
            case R.id.lin_plan_c:
                openPlan(10);
                break;
            case R.id.rl_gift_bg:
                // Opens the coupon list with "for_public" true and "from_pay" false.
                Intent intent1 = new Intent(getActivity(), CouponActivity.class);
                Bundle b1 = new Bundle();
                b1.putBoolean("for_public", true);
                b1.putBoolean("from_pay", false);
                intent1.putExtras(b1);
                startActivity(intent1);
                break;
            case R.id.iv_0:
                showRewardDialog(0, 0);
                break;
            case R.id.iv_2:
                startActivity(new Intent(getContext(), GiftBagActivity.class));
                break;
            case R.id.iv_coupon:
                // iv_coupon only shows a not-yet-available toast.
                ToastUtil.showToast(getActivity(), "暂未开放", 1000);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager adds the root
        // itself. Binding here fills every @BindView field before onActivityCreated.
        View root = inflater.inflate(R.layout.fragment_welfare, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void showSignPage(ApiResult<SignPageModel> result) {
        refreshLayout.setRefreshing(false);
        if (result.getData() != null) {
            tvCount.setText("" + result.getData().getSignInDay());
            for (int i = 0, len = result.getData().getList().size(); i < len; i++) {
                markSignedDay(result.getData().getList().get(i));
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
