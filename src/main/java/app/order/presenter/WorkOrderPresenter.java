/*
 * Backs the screen where work orders are created and nearby orders are browsed. It fetches nearby
 * orders around a coordinate, the work-type info for a worker and upload policies for pictures,
 * submits the new work order and assigns a worker. Each picture upload is paired with its local
 * path. A failed policy request still calls onOssPolicy, with a newly built ApiResult, so a view
 * waiting for several pictures gets one onOssPolicy call per upload whether or not the upload
 * succeeds.
 */
package app.order.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.order.WorkOrderView;

import com.dorrivan.lws.model.NearOrderModel;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.model.order.OrderTaskSetWorkerModel;
import com.dorrivan.lws.model.order.WorkOrderModel;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class WorkOrderPresenter extends BasePresenter<WorkOrderView> {
    public WorkOrderPresenter(WorkOrderView view) {
        super(view);
    }

    /**
     * 获取附近的订单
     *
     * @param latLng 经纬度，为 null 时不请求
     */
    public void getNearOrders(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        // Latitude and longitude are sent as strings built with String.valueOf from the LatLng
        // doubles. The four numeric arguments after them are fixed and the same for every call.
        request(api.getNearbyPrivateOrders(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude),
                15, 10000, 1, 0),
                new BaseObserver<List<NearOrderModel>>(view) {
                    @Override
                    public void onFailure(String msg) {
                        view.showError(msg);
                    }

                    @Override
                    public void onSuccess(ApiResult<List<NearOrderModel>> apiResult) {
                        view.showNearOrders(apiResult);
                    }
                });
    }

    public void uploadImage(int fileSuffix, String imageUrl, String localPath) {
        request(api.getOssPolicy(fileSuffix, imageUrl), new BaseObserver<OssPolicyModel>(view) {
            @Override
            public void onFailure(String msg) {
                view.showError("图片添加失败");
                // A picture with no policy is given up, so the publish waiting on it goes on.
                view.onOssPolicy(new ApiResult<>(), localPath);
            }

            @Override
            public void onSuccess(ApiResult<OssPolicyModel> apiResult) {
                view.onOssPolicy(apiResult, localPath);
            }
        });
    }

    public void getWoCaItem(String workerId) {
        request(api.getWorkTypeInfo(workerId), new BaseObserver<WoCaItemModel>(view) {
            @Override
            public void onFailure(String msg) {
                // A failure is shown only while a view is attached.
                if (view != null) {
                    view.showError(msg);
                }
            }

            @Override
            public void onSuccess(ApiResult<WoCaItemModel> apiResult) {
                view.showWoCaItem(apiResult);
            }
        });
    }

    /**
     * 提交工单
     */
    public void submitWorkOrder(WorkOrderModel model, int position) {
        request(api.createWorkOrder(model), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                // A failure message that contains this phrase goes to showNotOpened instead of the
                // generic error display. Any other message goes to showError.
                if (msg.contains("暂未开通")) {
                    view.showNotOpened();
                } else {
                    view.showError(msg);
                }
            }

            @Override
            public void onSuccess(ApiResult apiResult) {
                // position is not sent to the server. It is returned unchanged with the result so
                // the view can link the response to the entry that was submitted.
                view.onWorkOrderSubmitted(apiResult, position);
            }
        });
    }

    public void setWorker(OrderTaskSetWorkerModel model) {
        request(api.setWorkOrderWorker(model), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.showWorkerResult(result);
            }
        });
    }
}
