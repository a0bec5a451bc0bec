/*
 * Declares what a skill screen receives: WoCa items, sub-items, work categories and skills as
 * typed ApiResult lists, action replies tagged with an int flag, and plain message text.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.SkillItemModel;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.model.WoCaSubItemModel;
import com.dorrivan.lws.model.WorkCategoryModel;

import java.util.List;

public interface SkillView extends BaseView {
    void showWoCaItems(ApiResult<List<WoCaItemModel>> apiResult);
    void showWoCaSubItems(ApiResult<List<WoCaSubItemModel>> apiResult);
    void showWorkCategories(ApiResult<List<WorkCategoryModel>> apiResult);

    void showSkills(ApiResult<List<SkillItemModel>> apiResult);
    void onSkillAction(ApiResult data, int flag);
    void showSkillMessage(String msg);
}
