/*
 * Shows the user's bill history as a paged list, loading PAGE_SIZE entries per WalletPresenter
 * request and asking for the next page when the end of the list scrolls into view. showBillPage
 * merges each page into the shared bills list, which the adapter displays directly. It keeps one
 * placeholder entry at the tail, and the scroll listener uses that entry to decide whether another
 * full page may exist. Tapping a bill that has an order number opens that order.
 */
package com.dorrivan.lws.activity.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import app.presenter.WalletPresenter;
import app.util.Logger;
import app.ui.contract.WalletView;
import app.ui.widget.ScrollChangeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.order.OrderRunningActivity;
import com.dorrivan.lws.adapter.BillsAdapter;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.BillModel;
import com.dorrivan.lws.model.BillPageModel;
import com.dorrivan.lws.model.WalletModel;
import com.dorrivan.lws.model.WalletRechargeModel;
import com.dorrivan.lws.widget.ObservableRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AccountBillActivity extends BaseActivity<WalletPresenter> implements WalletView {
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.rcy_history_order)
    public ObservableRecyclerView rcyBills;
    public BillsAdapter adapter;
    public List<BillModel> bills;
    public LinearLayoutManager layoutManager;
    /**
     * This is the current page, starting at 1. The scroll listener advances it before the request,
     * so showBillPage reads it to tell a first page (replace) from a later page (append).
     */
    public int pageIndex = 1;

    public static final int PAGE_SIZE = 20;

    // Placeholder appended after each non-empty page
    public BillModel footerModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_history;
    }

    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("账单明细");
        bills = new ArrayList<>();
        adapter = new BillsAdapter(R.layout.layout_bills, bills);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcyBills.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycleview_div));
        rcyBills.addItemDecoration(decoration);
        adapter.setEmptyView(R.layout.layout_empty, rcyBills);
        rcyBills.setAdapter(adapter);
        setPresenter(new WalletPresenter(this));
        presenter.queryBills(pageIndex, PAGE_SIZE);
        initListeners();
    }

    @OnClick({R.id.lin_back})
    public void onClickView() {
        finish();
    }

    private void initListeners() {
        rcyBills.setOnScrollChangeListener(new ScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int lastBottomPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // This fires only when the last entry, normally the placeholder, is fully visible.
                // Example: a first page of 20 bills plus the placeholder gives size 21, and
                // position 20 + 1 == 21, so nextPage = 21 / 20 + 1 = 2.
                if (lastBottomPosition + 1 == bills.size()) {
                    Logger.logInfo("TEEMO", "lastBottomPosition = " + lastBottomPosition);
                    int nextPage = bills.size() / PAGE_SIZE + 1;
                    // For page 2: (21 - 1) % 20 == 0 and 2 != 1, so page 2 is requested. A short
                    // page such as 20 + 5 + placeholder gives 25 % 20 == 5 and stops loading. An
                    // empty list gives -1 % 20 == -1, so nothing is sent. While a request is
                    // pending the size is unchanged, so nextPage equals pageIndex and further
                    // scroll events do not request the same page again.
                    if ((bills.size() - 1) % PAGE_SIZE == 0 && nextPage != pageIndex) {
                        pageIndex = nextPage;
                        presenter.queryBills(pageIndex, PAGE_SIZE);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same bills list the adapter shows, placeholder
                // included. An entry with an empty order number is ignored.
                BillModel billModel = bills.get(position);
                if(billModel!=null){
                    String orderNo = billModel.getOrderNo();
                    if(TextUtils.isEmpty(orderNo)){
                        return;
                    }
                    Intent intent = new Intent(AccountBillActivity.this, OrderRunningActivity.class);
                    intent.putExtra("orderNo",orderNo);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showBillPage(ApiResult<BillPageModel> result) {
        List<BillModel> bill = result.getData().getPage();
        // A null page list leaves both the list and the adapter untouched.
        if (bill != null) {
            // Page 1 replaces everything. Later pages first drop the old placeholder, so only one
            // placeholder sits at the tail after the new entries are added.
            if (pageIndex == 1) {
                bills.clear();
            }else{
                if (footerModel!=null){
                    bills.remove(footerModel);
                }
            }
            bills.addAll(bill);
            // An empty page adds no placeholder. For example, 40 bills then give 39 % 20 == 19, so
            // scrolling stops requesting pages.
            if(bill.size()>0){
                footerModel=new BillModel();
                bills.add(footerModel);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRechargeRecord(ApiResult<WalletRechargeModel> result) {

    }

    @Override
    public void showWallet(ApiResult<WalletModel> result) {

    }

    @Override
    public void onWalletRefresh(ApiResult result) {

    }
}
