/*
 * Lists coupons in a swipe-refreshable list, in one of two modes chosen by the "for_public" extra:
 * public coupons that can be claimed, or the user's own coupons, which are filtered by order type
 * and work type when the screen is opened from payment. CouponPresenter loads the data and calls
 * back showCoupons, which refills the shared couponList behind the adapter. A row tap opens
 * CouponDetailsActivity. The coupon that screen returns goes through handleCouponSelected, which
 * is also the path a tap on a row's use button takes.
 */
package com.dorrivan.lws.activity.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import com.dorrivan.lws.presenter.CouponPresenter;
import app.ui.contract.CouponView;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.ToastUtil;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.CouponItemAdapter;
import com.dorrivan.lws.adapter.RvDividerItemDecoration;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.CouponCenterInfo;
import com.dorrivan.lws.model.CouponHistoryInfo;
import com.dorrivan.lws.model.CouponMasterInfo;
import com.dorrivan.lws.model.CouponModel;
import com.dorrivan.lws.model.CouponNoModel;
import com.dorrivan.lws.model.UniversalPageModel;
import com.dorrivan.lws.widget.ObservableRecyclerView;

import java.util.ArrayList;

public class CouponActivity extends BaseActivity<CouponPresenter> implements CouponView {

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rcy_discount_list)
    public ObservableRecyclerView rcyDiscountList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    /**
     * Read once from the intent; refresh, row taps, handleCouponSelected and onCouponEmpty all
     * branch on it.
     */
    public boolean forPublic;
    /**
     * Set only in my-coupon mode; when true, a chosen coupon is returned to the caller instead of
     * opening orders.
     */
    public boolean fromPay;
    /**
     * This and workTypeId stay 0 unless from_pay is set, so loadMyCoupons then receives zeros.
     */
    public int orderType; //订单类型
    public int workTypeId; //工种
    public CouponItemAdapter adapter;
    /**
     * The adapter is built on this list, so showCoupons clears and refills it in place rather than
     * replacing it.
     */
    public ArrayList<CouponModel> couponList;
    public LinearLayoutManager layoutManager;

    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);
        setPresenter(new CouponPresenter(this));
        // Without extras no load starts; a later pull-to-refresh then loads my coupons with order
        // and work type 0.
        if (getIntent().getExtras() != null) {
            forPublic = getIntent().getExtras().getBoolean("for_public", false);
            if (forPublic) {
                tvTitle.setText("优惠券");
                presenter.loadPublicCoupons();
            } else {
                tvTitle.setText("我的优惠券");
                fromPay = getIntent().getExtras().getBoolean("from_pay", false);
                if (fromPay) {
                    workTypeId = getIntent().getExtras().getInt("work_type_id");
                    orderType = getIntent().getExtras().getInt("order_type");
                }
                presenter.loadMyCoupons(orderType, workTypeId);
            }
        }

        couponList = new ArrayList<>();
        adapter = new CouponItemAdapter(R.layout.layout_discount_item, couponList);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcyDiscountList.setLayoutManager(layoutManager);
        rcyDiscountList.addItemDecoration(new RvDividerItemDecoration(0, AppUtils.dpToPx(this, 12.0F)));
        adapter.setEmptyView(R.layout.layout_empty, rcyDiscountList);
        rcyDiscountList.setAdapter(adapter);
        bindListeners();
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the spinner is stopped at once; online, showCoupons stops it when a
                // result arrives.
                if (AppUtils.isNetworkAvailable(CouponActivity.this)) {
                    if (forPublic) {
                        presenter.loadPublicCoupons();
                    } else {
                        presenter.loadMyCoupons(orderType, workTypeId);
                    }
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.lin_parent:
                        Intent intent = new Intent(CouponActivity.this, CouponDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("discount_info", couponList.get(i));
                        bundle.putBoolean("for_public", forPublic);
                        bundle.putBoolean("from_pay", fromPay);
                        intent.putExtras(bundle);
                        // 255 must match the case in onActivityResult, which feeds the returned
                        // coupon into handleCouponSelected.
                        startActivityForResult(intent, 255);
                        break;
                    case R.id.tv_use:
                        CouponModel coupon = couponList.get(i);
                        handleCouponSelected(coupon);
                        break;
                }
            }
        });
    }

    /**
     * In public mode this claims the coupon by the number from its receive info and keeps the
     * screen open. Otherwise it either returns the coupon to the caller (fromPay) or opens orders,
     * and then finishes. Each branch reads only the part it needs: receive info for a claim,
     * coupon and history info for payment.
     */
    private void handleCouponSelected(CouponModel coupon) {
        CouponMasterInfo couponMaster = coupon.getCouponInfo();
        CouponHistoryInfo couponHistory = coupon.getHistoryInfo();
        CouponCenterInfo couponCenter = coupon.getReceiveInfo();
        if (forPublic) {
            CouponNoModel couponNo = new CouponNoModel();
            couponNo.setCouponNo(couponCenter.getCouponNo());
            presenter.receiveCoupon(couponNo);
        } else {
            if (fromPay) {//订单支付时选择优惠券
                String discount;
                // Type 10 becomes an amount off, e.g. fee "5" gives "减5元"; any other type becomes
                // a rate, e.g. "8.5" gives "8.5折".
                if (couponMaster.getCouponType() == 10) {
                    discount = "减" + couponMaster.getCouponFeeStr() + "元";
                } else {
                    discount = couponMaster.getCouponDiscountStr() + "折";
                }
                Bundle bundle = new Bundle();
                // The caller gets the history number as the identifier, plus the display text
                // built above.
                bundle.putString("discount_id", couponHistory.getCouponHistoryNo());
                bundle.putString("discount_content", discount);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
            } else {
                AppUtils.openOrders(CouponActivity.this);
            }
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount_list;
    }


    @OnClick({R.id.lin_back})
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
        }
    }

    /**
     * For request 255 the details screen always sends an intent with RESULT_OK, so data is not
     * null in that case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 255:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    CouponModel couponInfo = (CouponModel) bundle.getSerializable("discount_info");
                    handleCouponSelected(couponInfo);
                }
                break;
        }
    }


    @Override
    public void showCoupons(UniversalPageModel<CouponModel> model) {
        refreshLayout.setRefreshing(false);
        if (model != null) {
            couponList.clear();
            couponList.addAll(model.getPage());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCouponEmpty(ApiResult result) {
        if (forPublic) presenter.loadPublicCoupons();
        ToastUtil.showMessage(this, "领取成功", 1500);
    }
}
