/*
 * Runs a one-tap job-matching screen. initViews reads the pay floor, time window and chosen job
 * types from the launching intent. It then sends a match request through RecruitPresenter, built
 * from the current city code and location, and starts a ticker that animates a "matching" hint. A
 * "recruit_state" event counts as success and closes the screen. A presenter message carrying a
 * recruit number opens JobDetailsActivity instead. The user may also leave, and cancel asks for
 * confirmation first. onDestroy stops the ticker and removes the event bus registration.
 */
package com.dorrivan.lws.activity.recruit;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.dialog.CancelTipsDialog;
import app.net.ApiResult;
import app.presenter.RecruitPresenter;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.ToastUtil;
import app.ui.contract.JobRecruitView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.JobRecruitDetailModel;
import com.dorrivan.lws.model.JobRecruitModel;
import com.dorrivan.lws.model.RecruitOrderMatchModel;
import com.dorrivan.lws.model.recruit.RecruitMatchingModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class JobMatchingActivity extends BaseActivity<RecruitPresenter> implements JobRecruitView {
  @BindView(R.id.include)
  public LinearLayout include;
  @BindView(R.id.lin_back)
  public LinearLayout linBack;
  @BindView(R.id.tv_title)
  public TextView tvCenterTitle;
  @BindView(R.id.tv_match_tips)
  public TextView tvMatchTips;
  @BindView(R.id.tv_lowest_pay)
  public TextView tvLowestPay;
  @BindView(R.id.tv_jobs)
  public TextView tvJobs;
  @BindView(R.id.tv_cancel)
  public TextView tvCancel;

  /**
   * Created on the UI thread together with the activity, so matchTipsTicker runs on the main
   * thread and may touch views.
   */
  public Handler handler = new Handler();
  /**
   * When this list is non-empty, it replaces jobTypeIds and builds jobNames.
   */
  public ArrayList<GeneralOrderModel> jobsChoice;
  public ArrayList<JobRecruitModel> jobRecruits;
  public int[] jobTypeIds;
  /**
   * Bundle.getInt returns 0 when the extra is missing. Only -1 hides the pay label.
   */
  public int lowestPay;
  public String startTime, endTime;
  public CancelTipsDialog exitDialog;

  /**
   * Starts empty so that tvJobs keeps its layout text unless at least one job was chosen.
   */
  public String jobNames = "";
  @Override
  public int getLayoutId() {
    return R.layout.activity_job_matching;
  }

  @Override
  public void initViews() {
    // Must stay paired with the EventBus.getDefault().unregister(this) call in onDestroy.
    EventBus.getDefault().register(this);
    include.setBackgroundColor(0);
    linBack.setVisibility(View.VISIBLE);
    tvCenterTitle.setText("一键接单");

    // The presenter must be set before submitMatchOrder, which calls presenter.matchRecruitOrder.
    setPresenter(new RecruitPresenter(this));
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      lowestPay = bundle.getInt("lowest_pay");
      startTime = bundle.getString("start_time");
      endTime = bundle.getString("end_time");
      jobsChoice = (ArrayList<GeneralOrderModel>) getIntent().getSerializableExtra("jobs_choice");
      jobTypeIds = getIntent().getIntArrayExtra("jobs_choice_id");

    }
    // Example: choices with ids 3 and 7 named A and B give jobTypeIds {3, 7} and jobNames "A/B".
    // This overrides any "jobs_choice_id" array that came with the intent.
    if (jobsChoice!=null&&jobsChoice.size()>0){
      jobTypeIds=new int[jobsChoice.size()] ;
      for (int i=0;i<jobsChoice.size();i++){
        GeneralOrderModel order = jobsChoice.get(i);
        jobTypeIds[i]=order.getId();
        if (i==0){
          jobNames=order.getName();
        }else {
          jobNames+="/"+order.getName();
        }
      }
    }
    if (!jobNames.isEmpty())
    tvJobs.setText(jobNames);
    // -1 means no pay floor. Any other value, 0 included, is shown formatted after a yuan sign.
    if (lowestPay != -1) {
      tvLowestPay.setText("¥" + CommonUtils.formatNumber(lowestPay));
    }
    jobRecruits = new ArrayList<>();
    // The request is sent before the ticker starts. Its outcome comes back through showMessage or
    // the "recruit_state" subscriber.
    submitMatchOrder();
    // A delay of 0 runs the first tick on the next pass of the main loop rather than inline.
    handler.postDelayed(matchTipsTicker, 0);
  }

  /**
   * The dialog is built once and reused. Confirming stops order receiving on the presenter before
   * closing. Dismissing it leaves the match running.
   */
  private void showExitDialog(){
    if (exitDialog==null){
      exitDialog=new CancelTipsDialog(this);
      exitDialog.setListener(new CancelTipsDialog.CancelListener() {
        @Override
        public void onConfirm() {
          presenter.stopReceivingOrders();
          finish();
        }
      });
    }
    exitDialog.show();
  }

  // Cycles the trailing dots of the matching hint every 500 ms.
  public Runnable matchTipsTicker = new Runnable() {
    // The count lives inside the runnable and only grows. Runs 1, 2 and 3 show one, two and three
    // dots, and run 4 shows none. The cycle repeats every 2 s.
    public int tickCount = 0;
    @Override
    public void run() {
      tickCount++;
      if (tickCount % 4 == 0) {
        tvMatchTips.setText("正在匹配中");
      } else if (tickCount % 4 == 1) {
        tvMatchTips.setText("正在匹配中.");
      } else if (tickCount % 4 == 2) {
        tvMatchTips.setText("正在匹配中..");
      } else if (tickCount % 4 == 3) {
        tvMatchTips.setText("正在匹配中...");
      }
      // Reposting keeps the ticker alive until onRecruitStateChanged or onDestroy removes it.
      handler.postDelayed(this, 500);
    }
  };

  @Override
  public void onLoadComplete() {

  }

  private void submitMatchOrder() {
    RecruitOrderMatchModel model = new RecruitOrderMatchModel();
    // parseInt throws if the default city code is not numeric. AppConstants.currentLocation must
    // already hold a location, or the next line fails.
    model.setAreaId(Integer.parseInt(AppConstants.defaultCityCode));
    model.setLat(String.valueOf(AppConstants.currentLocation.getLatitude()));
    model.setLon(String.valueOf(AppConstants.currentLocation.getLongitude()));
    model.setSalaryLow(lowestPay);
    model.setTypeId(jobTypeIds);
    model.setStartTime(startTime);
    model.setEndTime(endTime);
    presenter.matchRecruitOrder(model);
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void showRecruitMatching(ApiResult<RecruitMatchingModel> result) {

  }

  @Override
  public void showHotOrders(List<GeneralOrderModel> list) {

  }

  @Override
  public void showRecommendOrders(List<GeneralOrderModel> list) {

  }

  @Override
  public void showJobRecruits(List<JobRecruitModel> list) {

  }

  // A result containing "ru" is a recruit number; anything else is shown as a message.
  @Override
  public void showMessage(String s) {
    // The check is a substring match, so "ru" anywhere in the text routes the text to the details
    // screen.
    if (s.contains("ru")) {
      Bundle bundle = new Bundle();
      bundle.putString("recruitNo", s);
      navigateToWithBundle(JobDetailsActivity.class, bundle);
      finish();
    } else {
      ToastUtil.showMessage(this, s, 1000);
    }
  }

  @Override
  public void onRecruitClosed() {

  }

  @Override
  public void showRecruitDetail(ApiResult<JobRecruitDetailModel> result) {

  }

  @Override
  public void showRecruitDetailMore(ApiResult<JobRecruitDetailModel> result) {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removing the ticker stops it from reposting and from writing to tvMatchTips after the
    // activity is destroyed.
    handler.removeCallbacks(matchTipsTicker);
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // On resume, the value 17 is posted under tag "w_state", but only when the network is up and
    // connectionCount is zero. What it triggers depends on the subscriber for that tag.
    if (AppUtils.isNetworkAvailable(this) && AppConstants.connectionCount == 0) {
      EventBus.getDefault().post(17,"w_state");
    }
  }

  /**
   * The payload s is ignored, so any post under this tag counts as a successful match.
   */
  @Subscriber(tag = "recruit_state")
  public void onRecruitStateChanged(String s) {
    // The ticker is stopped first so that a pending tick cannot overwrite the success text.
    handler.removeCallbacks(matchTipsTicker);
    tvMatchTips.setText("匹配成功");
    tvMatchTips.setTextColor(getResources().getColor(R.color.text_green2));
    ToastUtil.showMessage(this, "匹配成功", 1000);
    finish();
  }

  @OnClick({R.id.lin_back,R.id.tv_cancel})
  public void onClickView(View view) {
    // lin_back closes at once, without the dialog and without stopping order receiving. Only
    // tv_cancel goes through the confirmation.
    switch (view.getId()) {
      case R.id.lin_back:
        finish();
        break;
      case R.id.tv_cancel:
        showExitDialog();
        break;
    }
  }
}
