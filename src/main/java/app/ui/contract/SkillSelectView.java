package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.SkillItemModel;

import java.util.List;

public interface SkillSelectView extends BaseView {
    void showSkills(ApiResult<List<SkillItemModel>> apiResult);

    /**
     * A skill switch failed; msg is the server message.
     */
    void onSkillSwitchFailed(String msg);

    void onSkillSaved(ApiResult data);

    void onSkillRefresh(ApiResult data);
}
