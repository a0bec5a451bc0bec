/*
 * Declares how a question screen receives answers: as a bare list of answers, or as one answer
 * wrapped in ApiResult.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.QuesAnswerModel;

import java.util.List;

public interface QuestionView extends BaseView {
    void showAnswerList(List<QuesAnswerModel> list);
    void showAnswer(ApiResult<QuesAnswerModel> data);
}
