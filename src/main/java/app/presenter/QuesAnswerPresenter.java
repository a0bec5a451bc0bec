/*
 * Loads help answers for a QuestionView in three ways: one answer by type id, a page of answers,
 * or a page of search results for a key. Both page methods fix the last api argument at 1. They
 * deliver only the unwrapped page list through the same showAnswerList callback, so browse and
 * search results arrive at the view the same way.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.QuestionView;
import com.dorrivan.lws.model.QuesAnswerModel;
import com.dorrivan.lws.model.UniversalPageModel;

public class QuesAnswerPresenter extends BasePresenter<QuestionView> {
    public QuesAnswerPresenter(QuestionView view) {
        super(view);
    }

    /**
     * 加载数据
     */
    public void loadQuesAnswer(int typeId){
        // showAnswer receives the whole ApiResult, whereas the two page methods unwrap data and
        // page first.
        request(api.getHelpAnswer(typeId), new BaseObserver<QuesAnswerModel>(view) {
            @Override
            public void onSuccess(ApiResult<QuesAnswerModel> result) {
                view.showAnswer(result);
            }

            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }
        });
    }
    /**
     * 加载数据
     */
    public void loadQuesPage(int page, int typeId){
        request(api.getHelpPage(page, typeId, 1), new BaseObserver<UniversalPageModel<QuesAnswerModel>>(view) {
            @Override
            public void onSuccess(ApiResult<UniversalPageModel<QuesAnswerModel>> result) {
                view.showAnswerList(result.getData().getPage());
            }

            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }
        });
    }
    /**
     * 加载数据
     */
    public void searchQuesPage(String key,int page,int typeId){
        // key is forwarded with no check for null or empty, ahead of page, typeId and the fixed 1.
        request(api.searchHelp(key, page, typeId, 1), new BaseObserver<UniversalPageModel<QuesAnswerModel>>(view) {
            @Override
            public void onSuccess(ApiResult<UniversalPageModel<QuesAnswerModel>> result) {
                view.showAnswerList(result.getData().getPage());
            }

            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }
        });
    }
}
