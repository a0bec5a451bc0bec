/*
 * Declares a single retry callback that hands over the raw, untyped ApiResult.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;

public interface RetryView extends BaseView {

    void onRetry(ApiResult data);

}
