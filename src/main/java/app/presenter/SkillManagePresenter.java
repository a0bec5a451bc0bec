/*
 * Sends the skill screen's requests through the base presenter's request and passes each reply to
 * the SkillSelectView. Failures of listing and deleting go to showMessage, while a failed status
 * switch goes to its own callback. Successes go to showSkills, onSkillSaved and onSkillRefresh in
 * turn. No state is kept between calls, and every result is handed on as the full ApiResult.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.SkillSelectView;
import com.dorrivan.lws.model.DelSkillBean;
import com.dorrivan.lws.model.SkillItemModel;
import com.dorrivan.lws.model.SkillOnOffBean;

import java.util.List;

/**
 * 技能管理: lists, switches and deletes the worker's skills. A failed switch goes to
 * onSkillSwitchFailed, which puts the switch back.
 */
public class SkillManagePresenter extends BasePresenter<SkillSelectView> {

    public SkillManagePresenter(SkillSelectView view) {
        super(view);
    }

    public void getSkills() {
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

    public void updateSkillStatus(SkillOnOffBean bean) {
        // This is the only call here whose failure skips showMessage: the message goes to
        // onSkillSwitchFailed instead.
        request(api.updateSkillStatus(bean), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.onSkillSwitchFailed(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onSkillSaved(result);
            }
        });
    }

    public void deleteSkills(DelSkillBean bean) {
        // The raw-typed observer passes the reply on to onSkillRefresh without reading its data,
        // unlike getSkills, which hands over a typed list.
        request(api.deleteSkill(bean), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onSkillRefresh(result);
            }
        });
    }
}
