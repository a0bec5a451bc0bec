/*
 * Groups the actions a user can take on one work order: cancelling, auditing a cancel request,
 * finishing, accepting a quote, replacing or setting a worker, paying by wallet or third party,
 * and checking a payment. It also holds the reads those screens need, such as order details, the
 * wallet and cancel reasons. Each method sends one API call through the inherited request and
 * answers on OrderActionView. Most changing actions report through onActionSuccess with an
 * AppConstants.PostEvent constant, so a single view callback can tell which action finished. Reads
 * pass the ApiResult or its data to their own show method. The class declares no fields of its
 * own.
 */
package app.order.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.order.OrderActionView;
import app.util.AppConstants;

import com.dorrivan.lws.model.OrderPayCheckModel;
import com.dorrivan.lws.model.WalletModel;
import com.dorrivan.lws.model.order.OrderAuditCancelModel;
import com.dorrivan.lws.model.order.OrderCancelTagModel;
import com.dorrivan.lws.model.order.OrderInfoModel;
import com.dorrivan.lws.model.order.OrderNoModel;
import com.dorrivan.lws.model.order.OrderPayInfoModel;
import com.dorrivan.lws.model.order.OrderPayThirdModel;
import com.dorrivan.lws.model.order.OrderPayWalletModel;
import com.dorrivan.lws.model.order.OrderTaskSetWorkerModel;
import com.dorrivan.lws.model.order.QuotedPriceStatusModel;

import java.util.List;

public class OrderActionPresenter extends BasePresenter<OrderActionView> {
    public OrderActionPresenter(OrderActionView view) {
        super(view);
    }

    public void cancelOrder(OrderNoModel model) {
        request(api.cancelWorkOrder(model), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult apiResult) {
                // The PostEvent constant tells the view which action completed. Finish, agree,
                // replace and wallet pay each do the same with their own constant.
                view.onActionSuccess(AppConstants.PostEvent.POST_Cancel);
            }
        });
    }

    public void checkPay(OrderPayThirdModel orderPayThirdModel) {
        request(api.checkWorkOrderPayment(orderPayThirdModel), new BaseObserver<OrderPayCheckModel>(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult<OrderPayCheckModel> apiResult) {
                // Only the unwrapped data reaches the view here. Most other reads in this class
                // pass the whole ApiResult.
                view.showCheckResult(apiResult.getData());
            }
        });
    }

    public void getCancelTags(int status, int orderType) {
        request(api.getOrderCancelTags(status, orderType), new BaseObserver<List<OrderCancelTagModel>>(view) {
            @Override
            public void onFailure(String msg) {
                // A failure is shown only while a view is attached. With a null view the message
                // is dropped.
                if (view != null) {
                    view.showError(msg);
                }
            }

            @Override
            public void onSuccess(ApiResult<List<OrderCancelTagModel>> apiResult) {
                view.showCancelTags(apiResult);
            }
        });
    }

    public void getOrderDetail(OrderNoModel orderNoModel) {
        request(api.getWorkOrderInfo(orderNoModel), new BaseObserver<OrderInfoModel>(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult<OrderInfoModel> apiResult) {
                view.showOrderInfo(apiResult);
            }
        });
    }

    public void getWallet() {
        request(api.getWalletInfo(), new BaseObserver<WalletModel>(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult<WalletModel> apiResult) {
                view.showWallet(apiResult);
            }
        });
    }

    /**
     * auditResult is not part of the request. It only chooses which event is raised on success.
     */
    public void auditCancel(OrderAuditCancelModel model, int auditResult) {
        request(api.auditWorkOrderCancel(model), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult apiResult) {
                // 0 maps to the refuse event and 1 to the agree event. For example, auditResult 2
                // still sends the audit request, but a success then triggers no view callback.
                if (auditResult == 0) {
                    view.onActionSuccess(AppConstants.PostEvent.POST_Audit_Refuse);
                } else if (auditResult == 1) {
                    view.onActionSuccess(AppConstants.PostEvent.POST_Audit_Agree);
                }
            }
        });
    }

    public void loadOrder(OrderNoModel model) {
        // The call made is cancelOrderComplaint, and its whole result goes to showResult.
        request(api.cancelOrderComplaint(model), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult apiResult) {
                view.showResult(apiResult);
            }
        });
    }

    public void finishOrder(OrderNoModel model) {
        request(api.finishWorkOrder(model), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult apiResult) {
                view.onActionSuccess(AppConstants.PostEvent.POST_Finish);
            }
        });
    }

    /**
     * Queries the payment status by order number and prepay id. The whole result is handed to
     * showResult.
     */
    public void fetchPayInfo(String orderNo, String prePayId) {
        request(api.getWorkOrderPayStatus(orderNo, prePayId), new BaseObserver<OrderPayInfoModel>(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult apiResult) {
                view.showResult(apiResult);
            }
        });
    }

    public void agreeQuote(QuotedPriceStatusModel model) {
        request(api.updateWorkOrderPriceStatus(model), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onActionSuccess(AppConstants.PostEvent.POST_Agree);
            }
        });
    }

    public void replaceWorker(OrderNoModel model) {
        request(api.replaceWorkOrder(model), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onActionSuccess(AppConstants.PostEvent.POST_Replace);
            }
        });
    }

    /**
     * Takes the same OrderPayThirdModel as checkPay, but this call passes the whole ApiResult to
     * showPayInfo rather than only its data.
     */
    public void fetchThirdPayInfo(OrderPayThirdModel model) {
        request(api.payWorkOrderByThird(model), new BaseObserver<OrderPayInfoModel>(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult<OrderPayInfoModel> result) {
                view.showPayInfo(result);
            }
        });
    }

    public void confirmReceive(OrderNoModel model) {
        // The request made is urgeWorkOrderUser. Success has no view callback, so only a failure
        // is visible on screen.
        request(api.urgeWorkOrderUser(model), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult result) {
            }
        });
    }

    public void payByWallet(OrderPayWalletModel model) {
        // Wallet payment reports success as an action event rather than as pay info, unlike the
        // third-party path.
        request(api.payWorkOrderByWallet(model), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onActionSuccess(AppConstants.PostEvent.POST_WalletPay);
            }
        });
    }

    public void setWorker(OrderTaskSetWorkerModel model) {
        // The result goes whole to showWorkerResult, not through onActionSuccess.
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
