/*
 * Fills a SkillView from four requests on the inherited api: categories, hot work types and the
 * current skills are each fetched once per call and handed over as the whole ApiResult, while
 * addSkill posts a SkillBean. Failures of the three loaders go to showMessage; only addSkill
 * reports through showSkillMessage, so the view can tell a refused skill from a failed load.
 * Nothing is cached, so repeated calls repeat the request.
 */
package com.dorrivan.lws.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.presenter.SearchCallback;
import app.ui.contract.SkillView;
import com.dorrivan.lws.model.SkillBean;
import com.dorrivan.lws.model.SkillItemModel;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.model.WorkCategoryModel;

import java.util.List;

/**
 * 添加技能: the work categories, the hot work types, the worker's skills and adding skills. A
 * refused addition goes to showSkillMessage.
 */
public class SendOrderPresenter extends BasePresenter<SkillView> implements SearchCallback {

    public SendOrderPresenter(SkillView view) {
        super(view);
    }

    public void getWorkCategories() {
        request(api.getWorkCategories(), new BaseObserver<List<WorkCategoryModel>>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<List<WorkCategoryModel>> result) {
                // The view gets the ApiResult itself, not the list, and unwraps it.
                view.showWorkCategories(result);
            }
        });
    }

    /**
     * The hot entries are second-level work types, like the children of the categories.
     */
    public void getHotCategories() {
        request(api.getWorkTypeIndex(2), new BaseObserver<List<WoCaItemModel>>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<List<WoCaItemModel>> result) {
                view.showWoCaItems(result);
            }
        });
    }

    public void getMySkills() {
        request(api.getSkillList(), new BaseObserver<List<SkillItemModel>>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<List<SkillItemModel>> result) {
                view.showSkills(result);
            }
        });
    }

    /**
     * action is only handed back to onSkillAction.
     */
    public void addSkill(SkillBean bean, int action) {
        // Untyped observer, since the reply of createSkill is not read here beyond handing it on.
        request(api.createSkill(bean), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showSkillMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                // action is captured from the parameter, so each reply carries the value of its
                // own call even when several additions overlap.
                view.onSkillAction(result, action);
            }
        });
    }
}
