/*
 * Collects a recruiting request: the user picks up to three job categories from a two-column grid,
 * enters a lowest pay and a start and end time, and submitForm passes them to JobMatchingActivity
 * in a Bundle. initViews asks RecruitPresenter for the category list and, only for
 * real-name-authenticated users, for three more loads; the presenter answers through the
 * JobRecruitView callbacks below. selectedJobs and selectedJobNames are shared by the grid click
 * handler, the matching dialog and submitForm. confirmDialog is shared by two dialogs, and each
 * replaces the other's callbacks when it is shown.
 */
package com.dorrivan.lws.activity.recruit;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import app.dialog.DateTimePickerDialog2;
import app.dialog.RecruitOrderDialog;
import app.presenter.RecruitPresenter;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.PermissionUtils;
import app.util.ToastUtil;
import app.util.UserManager;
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

import java.util.ArrayList;
import java.util.List;

public class JobSelectionActivity extends BaseActivity<RecruitPresenter> implements JobRecruitView {

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;

    @BindView(R.id.et_lowest_pay)
    public EditText etLowestPay;
    @BindView(R.id.tv_jobs)
    public TextView tvJobs;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;
    @BindView(R.id.job_category_two)
    public RecyclerView jobCategoryChild;

    /**
     * Categories the user has picked, in tap order. The click handler caps it at three, and it is
     * sent as "jobs_choice".
     */
    public ArrayList<GeneralOrderModel> selectedJobs;
    public JobCategoryAdapter categoryAdapter;
    /**
     * Backing list of categoryAdapter, and click positions index into it, so it is only cleared
     * and refilled in place and then followed by notifyDataSetChanged.
     */
    public List<GeneralOrderModel> categoryList;
    /**
     * Grows with every non-empty list passed to showHotOrders and is never cleared. It is read
     * only to map matchingModel type ids back to models.
     */
    public ArrayList<GeneralOrderModel> allJobs;

    /**
     * Slash-joined names of selectedJobs, e.g. "A/B". submitForm treats an empty value as no
     * category chosen.
     */
    public String selectedJobNames = "";

    //这里记录工作类型id
    public int jobTypeId;
    public JobRecruitDetailModel recruitDetail;
    public RecruitOrderDialog confirmDialog;
    /**
     * 0 while the date picker chooses the start time, 1 for the end time. The picker listener
     * reads it when a date is chosen.
     */
    public int pickerType;
    public RecruitMatchingModel matchingModel;
    /**
     * Sent unchanged as "start_time" or "end_time" when the user never picks a date; a pick
     * replaces it with the picked long value as a string.
     */
    public String startTime = "1000";
    public String endTime = "1000";

    public DateTimePickerDialog2 datePickerDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_selection;
    }

    @Override
    public void initViews() {
        setPresenter(new RecruitPresenter(this));

        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("请填写资料");
        selectedJobs = new ArrayList<>();
        allJobs = new ArrayList<>();
        categoryList = new ArrayList<>();

        // Vertical scrolling is turned off, so the grid never scrolls within itself.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        categoryAdapter = new JobCategoryAdapter(R.layout.layout_job_category_item, categoryList);

        jobCategoryChild.setLayoutManager(layoutManager);
        jobCategoryChild.setAdapter(categoryAdapter);

        // Falls back to 0 when the intent carries no "typeId".
        jobTypeId = getIntent().getIntExtra("typeId", 0);

        presenter.loadRecruitOrders(jobTypeId);

        // Users without real-name authentication get only the category list and a dialog; the
        // other three loads are skipped.
        if (AppUtils.isRealNameAuthed(this)) {
            presenter.loadRecruitDetailLatest();
            presenter.loadRecruitMatching();
            presenter.loadRecruitOrderPage();
        } else {
            AppUtils.showRealNameDialog(this);
        }

        bindCategoryClick();

    }

    /**
     * Handles taps on a category's tv_name view. Its tag holds the selected state as a Boolean, so
     * the adapter must tag every tv_name before it can be clicked.
     */
    private void bindCategoryClick() {
        categoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_name) {
                    TextView textView = (TextView) view;
                    boolean isSelected = (boolean) textView.getTag();
                    if (isSelected) {
                        textView.setBackgroundResource(R.drawable.shape_bg_color4);
                        textView.setTag(false);
                        // Removes the model at the clicked position from the picks, matched by
                        // equals.
                        selectedJobs.remove(categoryList.get(position));
                    } else {
                        // A fourth pick is refused with a toast. The return skips the name
                        // rebuild, so nothing else changes.
                        if (selectedJobs.size() >= 3) {
                            ToastUtil.showMessage(JobSelectionActivity.this, "最多选3种", 1000);
                            return;
                        }
                        textView.setBackgroundResource(R.drawable.shape_bg_color5);
                        textView.setTag(true);
                        //选择最多3个工种后收起下方布局
                        selectedJobs.add(categoryList.get(position));
                        // The third pick closes the panel and moves focus and the keyboard to the
                        // pay field.
                        if (selectedJobs.size() >= 3) {
                            animateCategoryPanel(false);
                            if (selectedJobs.size() > 0) {
                                etLowestPay.requestFocus();
                                toggleKeyboard(JobSelectionActivity.this, etLowestPay);
                            }
                        }
                    }

                    // Names are rebuilt from scratch on every tap. Picking A then B gives "A/B",
                    // and removing A afterwards gives "B".
                    if(selectedJobs != null && selectedJobs.size()>0){
                        for(int i = 0;i<selectedJobs.size();i++){
                            GeneralOrderModel orderModel =  selectedJobs.get(i);
                            if(i == 0){
                                selectedJobNames = orderModel.getName();
                            } else {
                                selectedJobNames = selectedJobNames + "/" +orderModel.getName();
                            }
                        }
                    } else {
                        selectedJobNames = "";
                    }

                    tvJobs.setText(selectedJobNames);
                }
            }
        });
    }

    /**
     * Slides the grid by one own height over 500 ms: in from above (-1.0 to 0) or out upward (0 to
     * -1.0). On hide, visibility becomes GONE after 400 ms, 100 ms before the slide ends.
     */
    private void animateCategoryPanel(boolean isShow) {
        if (isShow) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f
                    , Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setDuration(500);
            // Made visible before the animation starts, so the slide-in is drawn.
            jobCategoryChild.setVisibility(View.VISIBLE);
            jobCategoryChild.startAnimation(translateAnimation);
        } else {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f
                    , Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f);
            translateAnimation.setDuration(500);
            jobCategoryChild.postDelayed(new Runnable() {
                @Override
                public void run() {
                    jobCategoryChild.setVisibility(View.GONE);
                }
            }, 400);
            jobCategoryChild.startAnimation(translateAnimation);
        }
    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * A non-empty list replaces the grid contents, clears the picks and opens the panel. A null or
     * empty list leaves everything as it was.
     */
    @Override
    public void showRecommendOrders(List<GeneralOrderModel> list) {
        if (list != null && list.size() > 0) {
            selectedJobs.clear();
            categoryList.clear();
            categoryList.addAll(list);
            categoryAdapter.notifyDataSetChanged();
            animateCategoryPanel(true);
        }
    }

    @Override
    public void showJobRecruits(List<JobRecruitModel> datas) {

    }

    @Override
    public void showRecruitDetail(ApiResult<JobRecruitDetailModel> result) {

    }

    /**
     * Only a status of 10 opens the matching dialog. Any other status, or null data, does nothing.
     */
    @Override
    public void showRecruitMatching(ApiResult<RecruitMatchingModel> result) {
        if (result != null) {
            matchingModel = result.getData();
            if (matchingModel != null && matchingModel.getStatus() == 10) {
                showMatchingDialog();
            }
        }
    }

    @Override
    public void onRecruitClosed() {

    }

    /**
     * Any non-null detail opens the apply dialog, whatever it contains.
     */
    @Override
    public void showRecruitDetailMore(ApiResult<JobRecruitDetailModel> result) {
        if (result != null) {
            recruitDetail = result.getData();
            if (recruitDetail != null) {
                showRecruitApplyDialog();
            }
        }
    }

    /***
     * 展示招募申请状态弹窗
     * */
    private void showRecruitApplyDialog() {
        // The dialog is built only on first use. Its callbacks are set on every call, replacing
        // those from showMatchingDialog.
        if (confirmDialog == null) {
            confirmDialog = new RecruitOrderDialog(this);
        }
        confirmDialog.setCallback(new RecruitOrderDialog.RecruitCallback() {
                @Override
                public void onCancel() {
                    RecruitApplyStatusModel applyStatusModel = new RecruitApplyStatusModel();
                    // recruitDetail is read when the button is pressed, so it uses the latest
                    // detail stored by showRecruitDetailMore.
                    applyStatusModel.setApplyNo(recruitDetail.getApplyNo());
                    presenter.applyRecruitStatus(applyStatusModel);
                }

                @Override
                public void onConfirm() {
                    Bundle bundle = new Bundle();
                    bundle.putString("recruitNo", recruitDetail.getRecruitNo());
                    // Opens the existing recruit's details and closes this screen.
                    navigateToWithBundle(JobDetailsActivity.class, bundle);
                    finish();
                }
            });
        confirmDialog.show();
        confirmDialog.setContent("\u60a8\u6709\u5df2\u7533\u8bf7\u7684\u62db\u5de5\u8ba2\u5355");
    }

    /**
     * Appends on every call. The same model can appear twice, and the matching lookup takes the
     * first one with a given id.
     */
    @Override
    public void showHotOrders(List<GeneralOrderModel> list) {
        if (list != null && list.size() > 0) {
            allJobs.addAll(list);
        }
    }

    /**
     * A call that ClickThrottle reports as repeated is dropped before any branch runs.
     */
    @OnClick({R.id.lin_back, R.id.rl_first, R.id.tv_sure, R.id.tv_start_time, R.id.tv_end_time})
    public void onClickView(View view) {
        // 防止重复点击
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.rl_first:
                // Toggles the category panel. Closing it with picks made focuses the pay field;
                // opening it clears focus and hides the keyboard.
                if (jobCategoryChild.getVisibility() == View.VISIBLE) {
                    animateCategoryPanel(false);
                    if (selectedJobs.size() > 0) {
                        etLowestPay.requestFocus();
                        toggleKeyboard(JobSelectionActivity.this, etLowestPay);
                    }
                } else {
                    animateCategoryPanel(true);
                    etLowestPay.clearFocus();
                    hideKeyboard(JobSelectionActivity.this, etLowestPay);
                }
                break;
            case R.id.tv_sure:
                submitForm();
                break;
            case R.id.tv_start_time:
                // pickerType is set before the dialog opens, because the shared date listener
                // branches on it.
                pickerType = 0;
                showDatePickerDialog("工作开始时间");
                break;
            case R.id.tv_end_time:
                pickerType = 1;
                showDatePickerDialog("工作结束时间");
                break;


        }
    }

    /***
     * 展示招募匹配弹窗
     * */
    private void showMatchingDialog() {
        // Shares confirmDialog with showRecruitApplyDialog. The matching callbacks are set on
        // every call, replacing the apply ones.
        if (confirmDialog == null) {
            confirmDialog = new RecruitOrderDialog(JobSelectionActivity.this);
        }
        confirmDialog.setCallback(new RecruitOrderDialog.RecruitCallback() {
                @Override
                public void onCancel() {
                    presenter.stopReceivingOrders();
                }

                @Override
                public void onConfirm() {
                    if (allJobs != null && allJobs.size() > 0) {
                        selectedJobs.clear();
                        // For each matched type id, in order, takes the first hot-order model with
                        // that id; ids with no model are dropped. For example, ids [3, 7] with
                        // allJobs holding only id 7 yield one job. When allJobs is empty, the
                        // current picks are sent unchanged.
                        for (int id : matchingModel.getTypeIdList()) {
                            for (GeneralOrderModel jobModel : allJobs) {
                                if (jobModel.getId() == id) {
                                    selectedJobs.add(jobModel);
                                    break;
                                }
                            }
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("jobs_choice", selectedJobs);
                    bundle.putIntArray("jobs_choice_id", matchingModel.getTypeIdList());
                    // The salary is narrowed to int by the cast.
                    bundle.putInt("lowest_pay", (int) matchingModel.getDetailSalary());
                    bundle.putString("start_time", matchingModel.getStartTime());
                    bundle.putString("end_time", matchingModel.getEndTime());
                    navigateToWithBundle(JobMatchingActivity.class, bundle);
                    selectedJobs.clear();
                    finish();
                }
            });
        confirmDialog.show();
        confirmDialog.setContent("您有正在匹配中的订单");
    }

    /**
     * 展示工作开始和结束时间弹窗
     */
    private void showDatePickerDialog(String title) {
        if (datePickerDialog == null) {
            datePickerDialog = new DateTimePickerDialog2(this);
            datePickerDialog.setCanceledOnTouchOutside(false);
            datePickerDialog.setOnDateSelectedListener(new DateTimePickerDialog2.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String timeString, long time) {
                    // Wraps the picked text in a font tag so it shows in #333333.
                    Spanned date = Html.fromHtml("<font color='#333333'>" + timeString + "</font>");
                    if (pickerType == 0) {
                        startTime = String.valueOf(time);
                        tvStartTime.setText(date);
                        // After a start time, switches to end mode and reopens the picker 200 ms
                        // later with the end title, so one pass fills both fields. Picking the end
                        // time does not reopen it.
                        pickerType = 1;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showDatePickerDialog("选择结束时间");
                            }
                        }, 200);
                    } else if (pickerType == 1) {
                        endTime = String.valueOf(time);
                        tvEndTime.setText(date);
                    }
                }
            });
        }
        datePickerDialog.show();
        // The title is set on every call because the dialog instance is reused.
        datePickerDialog.setTitleText(title);
    }

    /**
     * Checks run in this order, and the first to fail shows its prompt and stops: work auth, a
     * category, a pay, location permission, a known location, then real-name authentication.
     */
    private void submitForm() {
        if (!AppUtils.checkWorkAuth(this)) {
            UserManager.getInstance().openLogin(JobSelectionActivity.this);
            return;
        }
        if (selectedJobNames == null || selectedJobNames.isEmpty()) {
            ToastUtil.showMessage(JobSelectionActivity.this, "未选择工种", 1000);
            return;
        }
        String lowestPay = etLowestPay.getText().toString().trim();
        if (lowestPay == null || lowestPay.isEmpty()) {
            ToastUtil.showMessage(JobSelectionActivity.this, "请填写最低出工费", 1000);
            return;
        } else {
            // A pay that parses to zero is refused, e.g. "0" or "00".
            if (Integer.parseInt(lowestPay) == 0) {
                ToastUtil.showMessage(JobSelectionActivity.this, "最低出工费不能小于0.01", 1000);
                return;
            }
        }

        // A false result returns at once, and nothing here resumes the submit afterwards.
        if (!PermissionUtils.requestLocationPermissions(JobSelectionActivity.this)) {
            return;
        }

        // Stops until AppConstants.currentLocation has been set.
        if (AppConstants.currentLocation == null) {
            ToastUtil.showMessage(this, "定位中,请稍后...", 1000);
            return;
        }

        if (!AppUtils.isRealNameAuthed(JobSelectionActivity.this)) {
            AppUtils.showRealNameDialog(JobSelectionActivity.this);
            return;
        }

        if (selectedJobs != null && selectedJobs.size() > 0) {
            ArrayList<Integer> activeTypes = new ArrayList<>();
            for (GeneralOrderModel orderModel : selectedJobs) {
                activeTypes.add(orderModel.getId());
            }
        }

        // The start and end times go out as their defaults if the user never picked them.
        Bundle bundle = new Bundle();
        bundle.putSerializable("jobs_choice", selectedJobs);
        bundle.putInt("lowest_pay", Integer.parseInt(lowestPay));
        bundle.putString("start_time", startTime);
        bundle.putString("end_time", endTime);
        navigateToWithBundle(JobMatchingActivity.class, bundle);
    }

}
