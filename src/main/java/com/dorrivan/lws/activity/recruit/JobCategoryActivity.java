/*
 * Lets the user pick up to three job categories from a two-column grid and hand them back to the
 * calling screen as the activity result. initViews reads typeId from the intent and asks
 * RecruitPresenter for the category list. The presenter answers through the JobRecruitView
 * callbacks. showRecommendOrders fills the grid, and taps toggle entries in selectedModels. When
 * showRecruitDetailMore has delivered a recruit detail, the confirm button opens a
 * RecruitOrderDialog instead of returning the selection. That dialog can open the order's details
 * or cancel the application, and onRecruitClosed clears the stored detail.
 */
package com.dorrivan.lws.activity.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import app.dialog.RecruitOrderDialog;
import app.presenter.RecruitPresenter;
import app.util.ToastUtil;
import app.ui.contract.JobRecruitView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.JobCategoryAdapter;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.JobRecruitDetailModel;
import com.dorrivan.lws.model.JobRecruitModel;
import com.dorrivan.lws.model.RecruitApplyStatusModel;
import com.dorrivan.lws.model.recruit.RecruitMatchingModel;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择工种界面
 */
public class JobCategoryActivity extends BaseActivity<RecruitPresenter> implements JobRecruitView {
    @BindView(R.id.tv_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.include)
    LinearLayout include;
    @BindView(R.id.job_category_two)
    RecyclerView jobCategoryChild;
    @BindView(R.id.lin_back)
    LinearLayout linBack;

    /**
     * Read from the "typeId" intent extra, defaulting to 0. It is passed to loadRecruitOrders and
     * used as the key in categoryCache.
     */
    private int typeId;
    private JobCategoryAdapter categoryAdapter;
    private List<GeneralOrderModel> allCategories;
    private List<GeneralOrderModel> categories;
    /**
     * The user's picks in tap order, never more than three. Entries are the same objects held in
     * categories, so removing the item at the tapped position drops the matching pick.
     */
    private ArrayList<GeneralOrderModel> selectedModels;
    /**
     * Holds the last non-empty list received for each typeId. Soft references let the garbage
     * collector release these lists under memory pressure.
     */
    private HashMap<Integer, SoftReference<List<GeneralOrderModel>>> categoryCache;
    /**
     * Set only by showRecruitDetailMore and cleared by onRecruitClosed. While it is non-null, the
     * confirm button opens the order dialog rather than returning the picks.
     */
    private JobRecruitDetailModel recruitDetail;
    private RecruitOrderDialog confirmDialog;

    @OnClick({R.id.lin_back, R.id.tv_sure})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_sure:
                // If a recruit detail is loaded, the dialog is shown instead of finishing.
                // Otherwise the current picks are returned with RESULT_OK under "jobs_choice",
                // even when the list is empty.
                if (recruitDetail != null) {
                    showConfirmDialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("jobs_choice", selectedModels);
                    setResult(RESULT_OK, new Intent().putExtras(bundle));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_category;
    }

    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("选择工种");
        typeId = getIntent().getIntExtra("typeId", 0);
        setPresenter(new RecruitPresenter(this));

        allCategories = new ArrayList<>();
        categories = new ArrayList<>();
        selectedModels = new ArrayList<>();
        categoryCache = new HashMap<>();
        // Two columns with vertical scrolling turned off, so the grid does not scroll inside its
        // own bounds.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The adapter is given the categories list itself. Later clear/addAll calls on that list,
        // followed by notifyDataSetChanged, are enough to redraw the grid.
        categoryAdapter = new JobCategoryAdapter(R.layout.layout_job_category_item, categories);
        jobCategoryChild.setLayoutManager(gridLayoutManager);
        jobCategoryChild.setAdapter(categoryAdapter);

        initItemClickListener();
        presenter.loadRecruitOrders(typeId);
    }

    /**
     * 具体某一项item的点击事件设置
     */
    private void initItemClickListener() {
        categoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_name) {
                    TextView textView = (TextView) view;
                    // The Boolean tag on tv_name is the per-cell selection flag and is assumed to
                    // be set by the adapter when binding. This cast unboxes it.
                    boolean isSelected = (boolean) textView.getTag();
                    if (isSelected) {
                        //选中变成未选中
                        textView.setBackgroundResource(R.drawable.shape_bg_color4);
                        textView.setTag(false);
                        selectedModels.remove(categories.get(position));
                    } else if (selectedModels.size() >= 3) {
                        ToastUtil.showMessage(JobCategoryActivity.this, "最多选3种", 1000);
                        return;
                    } else {
                        //未选中变成选中
                        textView.setBackgroundResource(R.drawable.shape_bg_color5);
                        textView.setTag(true);
                        selectedModels.add(categories.get(position));
                    }
                }
            }
        });
    }

    /**
     * 显示招聘订单弹窗
     */
    private void showConfirmDialog() {
        // The dialog and its callback are created only on first use and then reused. The callbacks
        // read recruitDetail when tapped, so they always act on the most recently stored detail.
        if (confirmDialog == null) {
            confirmDialog = new RecruitOrderDialog(JobCategoryActivity.this);
            confirmDialog.setCallback(new RecruitOrderDialog.RecruitCallback() {
                @Override
                public void onCancel() {
                    RecruitApplyStatusModel statusModel = new RecruitApplyStatusModel();
                    // Cancelling sends the application number to the presenter. A successful close
                    // comes back through onRecruitClosed.
                    statusModel.setApplyNo(recruitDetail.getApplyNo());
                    presenter.applyRecruitStatus(statusModel);
                }

                @Override
                public void onConfirm() {
                    Bundle bundle = new Bundle();
                    bundle.putString("recruitNo", recruitDetail.getRecruitNo());
                    navigateToWithBundle(JobDetailsActivity.class, bundle);
                    finish();
                }
            });
        }
        confirmDialog.show();
    }

    @Override
    public void showRecommendOrders(List<GeneralOrderModel> recommendOrderList) {
        // A null or empty reply keeps the current grid and selection. A new list clears the picks
        // first, because the old picks may not belong to the new list.
        if (recommendOrderList != null && recommendOrderList.size() > 0) {
            selectedModels.clear();
            categories.clear();
            categories.addAll(recommendOrderList);
            categoryAdapter.notifyDataSetChanged();
            categoryCache.put(typeId, new SoftReference<>(recommendOrderList));
        }
    }

    @Override
    public void showRecruitDetailMore(ApiResult<JobRecruitDetailModel> apiResult) {
        if (apiResult != null) {
            recruitDetail = apiResult.getData();
            // Returns without a dialog when the result has no data, so recruitDetail can be null
            // afterwards.
            if (recruitDetail == null) return;
            showConfirmDialog();
        }
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onRecruitClosed() {
        // Once the application is closed, the confirm button goes back to returning the selected
        // categories.
        recruitDetail = null;
        ToastUtil.showMessage(JobCategoryActivity.this, "取消成功", 1000);
    }

    @Override
    public void showJobRecruits(List<JobRecruitModel> jobRecruitList) {

    }

    @Override
    public void showHotOrders(List<GeneralOrderModel> hotOrderList) {

    }

    @Override
    public void showRecruitMatching(ApiResult<RecruitMatchingModel> apiResult) {

    }

    @Override
    public void showRecruitDetail(ApiResult<JobRecruitDetailModel> apiResult) {

    }
}
