package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.SkillItemModel;

import java.util.List;

public interface SkillSelectView extends BaseView {
    void showSkills(ApiResult<List<SkillItemModel>> apiResult);

    /**
     * Plain string message, distinct from the ApiResult callbacks around it.
     */
    void showToast2(String msg);

    void onSkillSaved(ApiResult data);

    void onSkillRefresh(ApiResult data);
}
