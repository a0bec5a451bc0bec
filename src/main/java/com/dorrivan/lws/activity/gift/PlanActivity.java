/*
 * Shows an application form for one of three plans chosen by the "plan_no" extra (10, 20 or 30),
 * collecting province, city, name, phone and an SMS code and passing them to AgentPresenter.
 * initViews sets up the presenter, both spinners and a 60-second resend timer, then asks the
 * presenter for provinces and for the user's apply state. The presenter reports back through the
 * AgentView methods: showCities fills the province spinner, showHotCities fills the city spinner
 * and showAgentApply may open a blocking status dialog. The chosen province and city are tracked
 * as ids in fields, and the submit handler checks them before it builds an AgentApplyModel.
 */
package com.dorrivan.lws.activity.gift;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.core.adapter.AreaSpinnerAdapter;
import app.net.ApiResult;
import app.dialog.MessageDialog;
import com.app.core.presenter.AgentPresenter;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.CommonUtils;
import app.ui.contract.AgentView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.AgentApplyModel;
import com.dorrivan.lws.model.AgentApplyingModel;
import com.dorrivan.lws.model.AreasCityModel;

import java.util.ArrayList;
import java.util.List;

//开通计划
public class PlanActivity extends BaseActivity<AgentPresenter> implements AgentView {
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_volicode)
    public EditText edtVoliCode;
    @BindView(R.id.sp_province)
    public Spinner spProvince;
    @BindView(R.id.sp_city)
    public Spinner spCity;
    @BindView(R.id.lin_first)
    public LinearLayout linFirst;
    @BindView(R.id.lin_content)
    public LinearLayout linContent;
    /**
     * Plan number read from the "plan_no" extra. It selects the title and background in initViews,
     * picks the status field in showAgentApply and is sent as the type on submit.
     */
    public int planType;
    /**
     * Backing lists for the two spinners. Index 0 is kept as a placeholder with id 0, so a spinner
     * position maps straight onto a list index.
     */
    public List<AreasCityModel> provinceList, cityList;
    public AreaSpinnerAdapter provinceAdapter, cityAdapter;
    public CountDownTimer countDownTimer;
    public String phone;
    /**
     * A value of -1 (reset) or 0 (placeholder) means nothing is chosen, and submit rejects any id
     * that is not above 0.
     */
    public int selectedProvinceId, selectedCityId;
    /**
     * Holds the status dialog on screen so that a later call can dismiss it before opening
     * another.
     */
    public MessageDialog applyStatusDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan2;
    }

    /**
     * Inserts a placeholder named 省份 with id 0 at the head of the given list in place and returns
     * that same list. A null list is returned unchanged.
     */
    private List<AreasCityModel> prependDefaultProvince(List<AreasCityModel> list) {
        if (list != null) {
            AreasCityModel item = new AreasCityModel();
            item.setFistChar("0");
            item.setId(0);
            item.setName("省份");
            list.add(0, item);
        }
        return list;
    }

    /**
     * Works like prependDefaultProvince, but the placeholder is named 城市.
     */
    private List<AreasCityModel> prependDefaultCity(List<AreasCityModel> list) {
        if (list != null) {
            AreasCityModel item = new AreasCityModel();
            item.setFistChar("0");
            item.setId(0);
            item.setName("城市");
            list.add(0, item);
        }
        return list;
    }

    /**
     * Needs the focused view's window token, so it does nothing when no view has focus. Otherwise
     * it also clears that focus after hiding the keyboard.
     */
    private void hideSoftKeyboard() {// 隐藏软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        if (null != inputMethodManager && null != focusedView) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            focusedView.clearFocus();
        }
    }

    /**
     * Counts down 60 seconds in 1-second ticks on the get-code label. The label text doubles as
     * the state: only the idle text contains 验证码, which is how onClickView tells idle from
     * counting.
     */
    private void initCountDownTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated; for example, 59400 ms gives 59s后重新获取.
                String updateText = millisUntilFinished / 1000 + "s后重新获取";
                tvGetCode.setText(updateText);
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
            }
        };
    }

    /**
     * One handler for every bound click; it branches on the clicked view's id.
     */
    @OnClick(value = {R.id.lin_back, R.id.tv_get_code, R.id.lin_content,R.id.tv_submit,R.id.et_name,R.id.et_volicode,R.id.et_phone})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_get_code:
                phone = etPhone.getText().toString().trim();
                String text = tvGetCode.getText().toString();
                // The countdown label lacks 验证码, so taps during the 60 seconds fall through
                // without sending a new request.
                if (text.contains("验证码")) {
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showToast(this, "请先输入手机号", 1000);
                        return;
                    }
                    if (!CommonUtils.isPhoneNumber(phone)) {
                        ToastUtil.showToast(this, "该手机号码不支持", 1000);
                        return;
                    }
                    // The timer starts as soon as the request is made, without waiting for the
                    // presenter's reply.
                    presenter.sendCode(phone, 5);
                    countDownTimer.start();
                }
                break;
            case R.id.et_name:
            case R.id.et_phone:
            case R.id.et_volicode:
                view.clearFocus();
                view.requestFocus();
                break;
            case R.id.tv_submit:
                // The checks run in this order and stop at the first failure with a toast:
                // province, city, name present, Chinese name, phone present, phone format, code
                // present.
                if (selectedProvinceId <= 0) {
                    ToastUtil.showToast(this, "请选择省份", 1000);
                    return;
                }
                if (selectedCityId <= 0) {
                    ToastUtil.showToast(this, "请选择城市", 1000);
                    return;
                }
                String trim = etName.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtil.showToast(this, "请输入您的姓名", 1000);
                    return;
                }
                if (!CommonUtils.isChineseName(trim)) {
                    ToastUtil.showToast(this, "请输入您的中文名字", 1000);
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, "请输入您的手机号", 1000);
                    return;
                }
                if (!CommonUtils.isPhoneNumber(phone)) {
                    ToastUtil.showToast(this, "该手机号码不支持", 1000);
                    return;
                }
                String code = edtVoliCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(this, "请输入验证码", 1000);
                    return;
                }
                // Only the city id goes into the request; the province id serves only to load
                // cities.
                AgentApplyModel sendModel = new AgentApplyModel();
                sendModel.setCityId(selectedCityId);
                sendModel.setName(trim);
                sendModel.setPhone(phone);
                sendModel.setType(planType);
                sendModel.setCode(code);
                presenter.submitApply(sendModel);
                break;
            // Tapping the content background dismisses the keyboard.
            case R.id.lin_content:
                hideSoftKeyboard();
                break;
        }
    }

    /**
     * Only shows a toast; the form fields keep their values.
     */
    @Override
    public void onApplySuccess(ApiResult feelBackModel) {
        ToastUtil.showToast(this,"申请成功",2000);
    }

    /**
     * Prepends the placeholder to the received list itself, then copies that list into
     * provinceList so position 0 stays the placeholder. A null list leaves the current entries in
     * place.
     */
    @Override
    public void showCities(List<AreasCityModel> list) {
        if (list != null) {
            provinceList.clear();
            provinceList.addAll(prependDefaultProvince(list));
            provinceAdapter.setData(provinceList);
        }
    }

    /**
     * Fills the city spinner the same way showCities fills the province one.
     */
    @Override
    public void showHotCities(List<AreasCityModel> list) {
        if (list != null) {
            cityList.clear();
            cityList.addAll(prependDefaultCity(list));
            cityAdapter.setData(cityList);
        }
    }

    /**
     * Picks the status field that matches planType: partTime for 10, elite for 20, partner for 30.
     * A value of 1 opens the pending-review dialog and 2 the already-applied one; any other value
     * or plan number shows nothing.
     */
    @Override
    public void showAgentApply(AgentApplyingModel model) {
        switch (planType) {
            case 10:
                if (model.getPartTime() == 1) {
                    showApplyDialog(1);
                } else if (model.getPartTime() == 2) {
                    showApplyDialog(2);
                }
                break;
            case 20:
                if (model.getElite() == 1) {
                    showApplyDialog(1);
                } else if (model.getElite() == 2) {
                    showApplyDialog(2);
                }
                break;
            case 30:
                if (model.getPartner() == 1) {
                    showApplyDialog(1);
                } else if (model.getPartner() == 2) {
                    showApplyDialog(2);
                }
                break;
        }
    }

    /**
     * Shows the code-obtained toast; the countdown was already started in onClickView.
     */
    @Override
    public void onAgentSubmit(ApiResult feelBackModel) {
        ToastUtil.showToast(this,"验证码获取成功",1000);
    }

    /**
     * Cancels the countdown so that no tick writes to the label after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The presenter is set before initSpinners and the loads below because the spinner listeners
     * and the requests go through it. The timer must exist before the get-code button can start
     * it.
     */
    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this,true,true,Color.WHITE);
        linBack.setVisibility(View.VISIBLE);
        setPresenter(new AgentPresenter(this));
        // getExtras returns null when the intent has no extras, and the next line would then
        // throw. A missing plan_no reads as 0, matches no case and leaves the title and background
        // as the layout has them.
        Bundle bundle = getIntent().getExtras();
        planType = bundle.getInt("plan_no");
        switch (planType) {
            case 10:
                linContent.setBackgroundResource(R.mipmap.bg_10);
                tvCenterTitle.setText("兼职奖励");
                break;
            case 20:
                linContent.setBackgroundResource(R.mipmap.bg_20);
                tvCenterTitle.setText("招聘精英");
                break;
            case 30:
                linContent.setBackgroundResource(R.mipmap.bg_30);
                tvCenterTitle.setText("财富中心");
                break;
        }
        initSpinners();
        initCountDownTimer();
        presenter.getProvinces();
        //获取我的申请状态
        presenter.getApplyState();
    }

    /**
     * Both lists start with only their placeholder. prependDefault returns the same list, so each
     * adapter is built from its backing list.
     */
    private void initSpinners() {
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        provinceAdapter = new AreaSpinnerAdapter(this, prependDefaultProvince(provinceList));
        cityAdapter = new AreaSpinnerAdapter(this, prependDefaultCity(cityList));
        spProvince.setAdapter(provinceAdapter);
        spCity.setAdapter(cityAdapter);
        spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the province placeholder. The province id is reset and the city
                // list shrinks back to just its placeholder.
                if (position == 0) {
                    selectedProvinceId = -1;
                    cityList.clear();
                    cityAdapter.setData(prependDefaultCity(cityList));
                } else {
                    // A real province invalidates any earlier city choice and asks the presenter
                    // for that province's cities.
                    selectedCityId = -1;
                    selectedProvinceId = provinceList.get(position).getId();
                    presenter.getCities(selectedProvinceId);
                }
                // After every province change the city spinner goes back to its placeholder.
                spCity.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the placeholder leaves selectedCityId unchanged; it is reset to -1
                // only when a real province is picked.
                if (position != 0) {
                    selectedCityId = cityList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Dismisses any earlier status dialog first so that dialogs never stack. The new dialog cannot
     * be cancelled; state 1 gives the pending text, and any other state gives the already-applied
     * text.
     */
    private void showApplyDialog(int state) {
        Dialog previousDialog = applyStatusDialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }
        applyStatusDialog = new MessageDialog(this);
        applyStatusDialog.setCancelable(false);
        applyStatusDialog.show();
        applyStatusDialog.setDescTextColor(getResources().getColor(R.color.textColorGrey));
        if (state == 1) {
            applyStatusDialog.setDescText("您申请该计划正在审批中，\n请耐心等待审批结果！");
        } else {
            applyStatusDialog.setDescText("您已经申请过该计划");
        }
        applyStatusDialog.setSureText("关闭");
        applyStatusDialog.setListener(new MessageDialog.OnSureListener() {
            @Override
            public void onSure() {

            }
        });
    }

}
