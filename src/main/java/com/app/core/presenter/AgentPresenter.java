/*
 * Fetches and posts the agent application data through BasePresenter.request, with a separate
 * BaseObserver for each call that sends every failure message to the view's showMessage. Province
 * and city lists are passed on unchecked, while the application state is shown only when the
 * server returns one. The SMS and submit calls hand the raw result to their view callbacks.
 */
package com.app.core.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.AgentView;
import com.dorrivan.lws.model.AgentApplyModel;
import com.dorrivan.lws.model.AgentApplyingModel;
import com.dorrivan.lws.model.AreasCityModel;
import com.dorrivan.lws.model.SmsBean;

import java.util.List;

/**
 * 代理申请: provinces (to showCities, which fills the province list), the cities of one province
 * (to showHotCities), the current application, the SMS code (onAgentSubmit) and the application
 * itself (onApplySuccess).
 */
public class AgentPresenter extends BasePresenter<AgentView> {

    public AgentPresenter(AgentView view) {
        super(view);
    }

    /**
     * The list is passed on unchecked, so a response with no data reaches showCities as null.
     */
    public void getProvinces() {
        request(api.getProvince(), new BaseObserver<List<AreasCityModel>>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<List<AreasCityModel>> result) {
                view.showCities(result.getData());
            }
        });
    }

    /**
     * provinceId goes to the server as given, and the resulting list, null included, goes to
     * showHotCities.
     */
    public void getCities(int provinceId) {
        request(api.getCities(provinceId), new BaseObserver<List<AreasCityModel>>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<List<AreasCityModel>> result) {
                view.showHotCities(result.getData());
            }
        });
    }

    public void getApplyState() {
        request(api.getAgentApply(), new BaseObserver<AgentApplyingModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<AgentApplyingModel> result) {
                // A response with no data leaves the view untouched; only an application that is
                // present is shown.
                if (result.getData() != null) {
                    view.showAgentApply(result.getData());
                }
            }
        });
    }

    /**
     * The type goes into the SmsBean unchanged; a sent code reports through onAgentSubmit with the
     * raw result.
     */
    public void sendCode(String phone, int type) {
        SmsBean bean = new SmsBean();
        bean.setPhone(phone);
        bean.setType(type);
        request(api.sendSms(bean), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onAgentSubmit(result);
            }
        });
    }

    /**
     * The model is sent as the caller filled it, with no checks here; success hands the raw result
     * to onApplySuccess.
     */
    public void submitApply(AgentApplyModel model) {
        request(api.applyAgent(model), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onApplySuccess(result);
            }
        });
    }
}
