/*
 * Runs order requests for an OrderView: reading an order's details, its cancel tags and a work
 * type, and changing an order through paired endpoints. Most methods take an OrderBean and an int
 * type and choose one of two api calls by whether type is 0; any other value selects the second.
 * Several view callbacks receive a fixed int code (0 or 1 for showOrderDetail, 3 or 5 for
 * onOrderItemAction) to tell the actions apart. Failures go to showMessage, except in
 * loadOrderModel, which uses showOrderMessage.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.OrderView;
import com.dorrivan.lws.model.OrderBean;
import com.dorrivan.lws.model.OrderModel;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.model.order.OrderCancelTagModel;

import java.util.List;

public class OrderPresenter extends BasePresenter<OrderView> {

    public OrderPresenter(OrderView view) {
        super(view);
    }

    public void loadOrderDetail(OrderBean order, int type) {
        // Sends a cancel request: cancelWorkOrderWorker when type is 0, otherwise
        // cancelWorkOrderAsWorker.
        request(type == 0 ? api.cancelWorkOrderWorker(order) : api.cancelWorkOrderAsWorker(order),
                new BaseObserver(view) {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // Passes order.getType(), not the type argument. Because order is captured
                        // by the observer, its type is read when the response arrives, not when
                        // the request is made.
                        view.onOrderAction(result, order.getType());
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showMessage(message);
                    }
                });
    }

    public void loadOrderInfo(OrderBean order, int type) {
        // Type 0 selects finishWorkOrderByWorker, and any other value selects
        // finishWorkOrderWorker; here the ByWorker variant is the type 0 choice. Success goes to
        // onCancelSuccess.
        request(type==0?api.finishWorkOrderByWorker(order):api.finishWorkOrderWorker(order),
                new BaseObserver(view) {
                    @Override
                    public void onSuccess(ApiResult result) {
                        view.onCancelSuccess(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showMessage(message);
                    }
                });
    }

    public void loadOrderCancelTags(int type, int id){
        // type and id are forwarded as given, and the failure handler checks view for null first.
        request(api.getOrderCancelTags(type, id), new BaseObserver<List<OrderCancelTagModel>>(view) {
            @Override
            public void onFailure(String message) {
                if(view != null){
                    view.showMessage(message);
                }
            }

            @Override
            public void onSuccess(ApiResult<List<OrderCancelTagModel>> result) {
                view.showCancelTags(result);
            }
        });
    }

    public void loadOrderModel(OrderBean order, int type) {
        // Details reach showOrderDetail with code 0. loadOrderModelFinished calls the same two
        // endpoints and passes 1. Failures here go to showOrderMessage rather than showMessage.
        request(type == 0 ? api.getWorkerOrderInfo(order) : api.getWorkerOrderInfoDetail(order), new BaseObserver<OrderModel>(view) {
                    @Override
                    public void onSuccess(ApiResult<OrderModel> result) {
                        view.showOrderDetail(result, 0);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showOrderMessage(message);
                    }
                });
    }

    public void loadWoCaItem(String id) {
        // id is passed to getWorkTypeInfo, and the full result goes to showWoCaItem.
        request(api.getWorkTypeInfo(id), new BaseObserver<WoCaItemModel>(view) {
            @Override
            public void onFailure(String message) {
                if(view != null){
                    view.showMessage(message);
                }
            }

            @Override
            public void onSuccess(ApiResult<WoCaItemModel> result) {
                view.showWoCaItem(result);
            }
        });
    }

    public void confirmOrder(OrderBean order, int type) {
        // updateWorkOrderPriceWorker is used for type 0, otherwise updateWorkOrderPriceByWorker;
        // success is tagged with action code 3.
        request(type == 0 ? api.updateWorkOrderPriceWorker(order) : api.updateWorkOrderPriceByWorker(order),
                new BaseObserver(view) {
                    @Override
                    public void onSuccess(ApiResult result) {
                        view.onOrderItemAction(result, 3);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showMessage(message);
                    }
                });
    }

    public void loadOrderModelFinished(OrderBean order, int type) {
        // Same request as loadOrderModel; only the code 1 and the failure callback, showMessage,
        // differ.
        request(type == 0 ? api.getWorkerOrderInfo(order) : api.getWorkerOrderInfoDetail(order),
                new BaseObserver<OrderModel>(view) {
                    @Override
                    public void onSuccess(ApiResult<OrderModel> result) {
                        view.showOrderDetail(result, 1);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showMessage(message);
                    }
                });
    }

    public void cancelOrder(OrderBean order, int type) {
        // urgeWorkOrderWorker is used for type 0, otherwise urgeWorkOrderByWorker.
        request(type==0?api.urgeWorkOrderWorker(order):api.urgeWorkOrderByWorker(order),
                new BaseObserver(view) {
                    @Override
                    public void onSuccess(ApiResult result) {
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showMessage(message);
                    }
                });
    }

    public void finishOrder(OrderBean order, int type) {
        // spreadWorkOrder is used for type 0, otherwise spreadWorkOrderByWorker, and success is
        // reported with action code 5.
        request(type==0?api.spreadWorkOrder(order):api.spreadWorkOrderByWorker(order),
                new BaseObserver(view) {
            @Override
            public void onSuccess(ApiResult result) {
                view.onOrderItemAction(result, 5);
            }

            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }
        });
    }

    public void payOrder(OrderBean order, int type) {
        // startWorkOrderWorker is used for type 0, otherwise startWorkOrderByWorker, and success
        // goes to onOrderRefresh.
        request(type == 0 ? api.startWorkOrderWorker(order) : api.startWorkOrderByWorker(order),
                new BaseObserver(view) {
                    @Override
                    public void onSuccess(ApiResult result) {
                        view.onOrderRefresh(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showMessage(message);
                    }
                });
    }
}
