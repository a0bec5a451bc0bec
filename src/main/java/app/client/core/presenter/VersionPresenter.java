/*
 * Asks the server for the newest version and for its details, and hands each reply to the
 * VersionView; a failure shows the server's message instead. Both calls send the caller's type as
 * given, and neither depends on the other.
 */
package app.client.core.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.VersionView;
import com.dorrivan.lws.model.VersionDetailModel;
import com.dorrivan.lws.model.VersionModel;

/**
 * 关于我们: the latest version and its details, both for platform 1 as in
 * BasePresenter.fetchVersion.
 */
public class VersionPresenter extends BasePresenter<VersionView> {

    public VersionPresenter(VersionView view) {
        super(view);
    }

    /**
     * No comparison with the installed version happens here; showVersion receives the raw result
     * and decides what to do with it.
     */
    public void checkVersion(int type) {
        request(api.getLatestVersion(1, type), new BaseObserver<VersionModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<VersionModel> result) {
                view.showVersion(result);
            }
        });
    }

    /**
     * Needs no earlier checkVersion call; it is a separate request, and if both are fired their
     * replies may arrive in either order.
     */
    public void loadVersionDetail(int type) {
        request(api.getVersionDetail(1, type), new BaseObserver<VersionDetailModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<VersionDetailModel> result) {
                view.showVersionDetail(result);
            }
        });
    }
}
