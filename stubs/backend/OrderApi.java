package backend;

import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.HisOrderModel;
import com.dorrivan.lws.model.HisOrderPageModel;
import com.dorrivan.lws.model.NearOrderModel;
import com.dorrivan.lws.model.OrderBean;
import com.dorrivan.lws.model.OrderCountModel;
import com.dorrivan.lws.model.OrderModel;
import com.dorrivan.lws.model.OrderPayCheckModel;
import com.dorrivan.lws.model.SettleModel;
import com.dorrivan.lws.model.TaskOrderModel;
import com.dorrivan.lws.model.TaskOrderPageModel;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.model.WorkerInfoModel;
import com.dorrivan.lws.model.order.OrderAuditCancelModel;
import com.dorrivan.lws.model.order.OrderCancelForUser;
import com.dorrivan.lws.model.order.OrderCancelModel;
import com.dorrivan.lws.model.order.OrderCancelTagModel;
import com.dorrivan.lws.model.order.OrderComplaintModel;
import com.dorrivan.lws.model.order.OrderCountSimple;
import com.dorrivan.lws.model.order.OrderEvaluateModel;
import com.dorrivan.lws.model.order.OrderFinishInfoModel;
import com.dorrivan.lws.model.order.OrderInfoModel;
import com.dorrivan.lws.model.order.OrderNoModel;
import com.dorrivan.lws.model.order.OrderPayInfoModel;
import com.dorrivan.lws.model.order.OrderPayThirdModel;
import com.dorrivan.lws.model.order.OrderPayWalletModel;
import com.dorrivan.lws.model.order.OrderTaskSetWorkerModel;
import com.dorrivan.lws.model.order.QuotedPriceStatusModel;
import com.dorrivan.lws.model.order.TaskOrderPublicModel;
import com.dorrivan.lws.model.order.WaitingPayBean;
import com.dorrivan.lws.model.order.WorkOrderModel;
import com.dorrivan.lws.model.order.WorkerLastLocation;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;
import backend.Store.Order;
import backend.Store.Payment;
import backend.Store.User;

/**
 * Backend stand-in, work orders: the employer publishes, follows, pays, cancels, replaces,
 * settles and rates; a working worker is offered the order (or applies for an appointment),
 * quotes, starts, asks for a difference, finishes or cancels. Each change is pushed over the
 * socket with the codes MainActivity handles. Also the socket's work and location frames.
 */
final class OrderApi {

    /**
     * Pushed to the employer: the worker quoted (opens the order), took it, started, finished,
     * asked for a difference, cancelled, asked to cancel; and the worker's position.
     */
    private static final int QUOTED = 24101, TAKEN = 24103, STARTED = 24107, FINISHED = 24108,
            SPREAD = 24111, WORKER_CANCELLED = 24112, LOCATION = 24117, CANCEL_ASKED = 24118;
    /**
     * Pushed to the worker: the employer cancelled, replaced the worker, agreed to the quote,
     * settled, refused or agreed to cancel, paid; a new order is offered.
     */
    private static final int EMPLOYER_CANCELLED = 24102, REPLACED = 24104, QUOTE_AGREED = 24105, SETTLED = 24109,
            CANCEL_REFUSED = 24113, CANCEL_AGREED = 24114, OFFERED = 24115, PAID = 24116;
    /**
     * Answers to the work switch: on, off, no skill switched on, area not open.
     */
    private static final int WORK_ON = 23115, WORK_OFF = 23117, NO_SKILL = 20036, AREA_CLOSED = 28202;

    private final BackendServer server;
    private final Store store;
    private final WalletApi wallet;

    OrderApi(BackendServer server, WalletApi wallet) {
        this.server = server;
        this.store = server.store;
        this.wallet = wallet;
        server.on("POST work/order/user/create", this::create);
        server.on("POST work/order/user/info", c -> employerInfo(mine(c, c.body(OrderNoModel.class).orderNo)));
        server.on("GET work/order/user/page", c -> employerPage(c, c.qi("type")));
        server.on("GET task/order/user/page/simple", c -> employerPage(c, 1));
        server.on("POST work/order/user/price/status", this::answerQuote);
        server.on("POST work/order/user/check/pay", this::checkPay);
        server.on("POST work/order/user/third/pay", this::thirdPay);
        server.on("GET work/order/user/pay/status", this::payStatus);
        server.on("POST work/order/user/wallet/pay", this::walletPay);
        server.on("POST work/order/user/urge", c -> urge(mine(c, c.body(OrderNoModel.class).orderNo), c.me()));
        server.on("POST work/order/user/cancel", this::cancel);
        server.on("POST work/order/user/cancel/audit", this::auditCancel);
        server.on("POST work/order/user/replace", this::replace);
        server.on("POST work/order/user/setWorker", this::setWorker);
        server.on("POST work/order/user/finish", this::finish);
        server.on("POST work/order/user/finish/info", this::finishInfo);
        server.on("POST work/order/user/evaluate", this::evaluate);
        server.on("POST order/complaint/create", this::complain);
        server.on("POST order/complaint/cancel", this::withdrawComplaint);
        server.on("GET work/order/user/getWorkerPage", this::workers);
        server.on("GET work/order/private/near", this::nearWorkers);
        server.on("GET index/order/count", this::orderCount);
        server.on("POST order/processing", this::processingCount);
        server.on("GET work/order/transaction", c -> recentOrders(c, true));
        server.on("GET work/order/release", c -> recentOrders(c, false));
        server.on("GET work/order/worker/working", this::workingOrder);
        server.on("POST work/order/worker/info", c -> workerInfo(c.me(), visible(c, c.body(OrderBean.class).orderNo)));
        server.on("POST work/order/worker/price", this::quote);
        server.on("POST work/order/worker/start", this::start);
        server.on("POST work/order/worker/spread", this::spread);
        server.on("POST work/order/worker/finish", this::workDone);
        server.on("POST work/order/worker/urge", c -> urge(taken(c, c.body(OrderBean.class).orderNo), c.me()));
        server.on("POST work/order/worker/cancel", this::workerCancel);
        server.on("POST work/order/worker/apply", this::apply);
        server.on("POST work/order/worker/finish/info", this::settleInfo);
        server.on("GET work/order/page", this::openAppointments);
        server.on("POST work/order/info", this::publicInfo);
        server.on("GET work/order/near", this::nearOrders);
    }

    private Order order(String no) {
        Order order = no == null ? null : store.orders.get(no);
        if (order == null) {
            throw new Fail("订单不存在");
        }
        return order;
    }

    /**
     * An order the caller published.
     */
    private Order mine(Call c, String no) {
        Order order = order(no);
        if (!order.employerId.equals(c.me().id)) {
            throw new Fail("订单不存在");
        }
        return order;
    }

    /**
     * An order the caller works on.
     */
    private Order taken(Call c, String no) {
        Order order = order(no);
        if (!c.me().id.equals(order.workerId)) {
            throw new Fail("订单不存在");
        }
        return order;
    }

    /**
     * An order the caller works on, or one still open that a worker may look at.
     */
    private Order visible(Call c, String no) {
        Order order = order(no);
        return order.workerId == null && order.status == 0 ? order : taken(c, no);
    }

    private static void status(Order order, int... allowed) {
        if (Arrays.stream(allowed).noneMatch(s -> s == order.status)) {
            throw new Fail("订单状态已变化，请刷新");
        }
    }

    private void pushEmployer(Order order, int code) {
        server.push(order.employerId, code, order.no, order.orderType);
    }

    private void pushWorker(Order order, int code) {
        server.push(order.workerId, code, order.no, order.orderType);
    }

    private Object create(Call c) {
        WorkOrderModel body = c.body(WorkOrderModel.class);
        User user = c.me();
        if (store.workType(body.typeId) == null) {
            throw new Fail("请选择服务项目");
        }
        if (store.areaPath(body.areaId).size() != 3) {
            throw new Fail("该区域暂未开通服务");
        }
        if (body.addr == null || body.addr.trim().isEmpty()) {
            throw new Fail("请输入工作地址");
        }
        if (body.lat == null || body.lon == null) {
            throw new Fail("请选择工作地点");
        }
        long begin = body.begin != null && body.begin.matches("\\d+") ? Long.parseLong(body.begin) : 0;
        if (body.orderType == 1 && begin < System.currentTimeMillis()) {
            throw new Fail("请选择预约时间");
        }
        Order order = new Order();
        order.no = store.serial("WO");
        order.employerId = user.id;
        order.orderType = body.orderType == 1 ? 1 : 0;
        order.typeId = body.typeId;
        order.areaId = body.areaId;
        order.addr = body.addr.trim();
        order.descr = body.descr;
        order.lat = body.lat;
        order.lon = body.lon;
        order.image = body.image;
        order.begin = begin;
        order.created = System.currentTimeMillis();
        store.orders.put(order.no, order);
        if (order.orderType == 0) {
            dispatch(order);
        }
        return order.no;
    }

    /**
     * Whether the worker may be given the order: switched-on skill, verified, not the employer,
     * not one who dropped it, free, and in its city when the position is known.
     */
    private boolean canTake(User worker, Order order) {
        if (worker.id.equals(order.employerId) || worker.isReal != 1 || order.passedBy.contains(worker.id)
                || !Integer.valueOf(1).equals(worker.skills.get(order.typeId))
                || (worker.areaId != 0 && worker.areaId / 100 != order.areaId / 100)) {
            return false;
        }
        for (Order other : store.orders.values()) {
            if (worker.id.equals(other.workerId) && other.status >= 10 && other.status < 30) {
                return false;
            }
        }
        return true;
    }

    /**
     * Offers an instant order to the nearest worker who is taking orders and can take it.
     */
    private void dispatch(Order order) {
        User nearest = null;
        for (User worker : store.users.values()) {
            if (worker.working && canTake(worker, order)
                    && (nearest == null || distance(worker, order.lat, order.lon) < distance(nearest, order.lat, order.lon))) {
                nearest = worker;
            }
        }
        if (nearest != null) {
            assign(order, nearest);
        }
    }

    private void assign(Order order, User worker) {
        order.workerId = worker.id;
        order.status = 10;
        order.matchTime = System.currentTimeMillis();
        pushWorker(order, OFFERED);
        pushEmployer(order, TAKEN);
    }

    /**
     * Metres between the worker's last position and a point (far away when unknown).
     */
    private static double distance(User worker, String lat, String lon) {
        if (worker.lat == null || worker.lon == null || lat == null || lon == null) {
            return 1e9;
        }
        double lat1 = Math.toRadians(Double.parseDouble(worker.lat)), lat2 = Math.toRadians(Double.parseDouble(lat));
        double dLon = Math.toRadians(Double.parseDouble(lon) - Double.parseDouble(worker.lon));
        double x = dLon * Math.cos((lat1 + lat2) / 2);
        return Math.sqrt(x * x + (lat2 - lat1) * (lat2 - lat1)) * 6371000;
    }

    /**
     * The penalty for cancelling now: a fifth of what was paid once the work has started.
     */
    private static double damages(Order order) {
        return order.status >= 20 && order.status < 30 ? Store.money(order.paid * 0.2) : 0;
    }

    private static String time(long millis) {
        return millis == 0 ? null : String.valueOf(millis);
    }

    private List<OrderCancelTagModel> cancelTags(List<String> keys) {
        List<OrderCancelTagModel> tags = new ArrayList<>();
        for (OrderCancelTagModel tag : store.seed.cancelTags) {
            if (keys != null && keys.contains(tag.key)) {
                tags.add(tag);
            }
        }
        return tags;
    }

    private OrderCancelModel cancelModel(Order order, boolean show) {
        OrderCancelModel cancel = new OrderCancelModel();
        cancel.reason = order.cancelReason;
        cancel.tag = cancelTags(order.cancelTags);
        cancel.isShow = show;
        return cancel;
    }

    /**
     * The order as its employer sees it.
     */
    OrderInfoModel employerInfo(Order order) {
        OrderInfoModel info = new OrderInfoModel();
        WoCaItemModel type = store.workType(order.typeId);
        info.orderNo = order.no;
        info.status = order.status;
        info.type = order.orderType;
        info.workType = type.name;
        info.workTypeId = order.typeId;
        info.province = store.areaName(order.areaId, 0);
        info.city = store.areaName(order.areaId, 1);
        info.area = store.areaName(order.areaId, 2);
        info.addr = order.addr;
        info.descr = order.descr;
        info.lat = order.lat;
        info.lon = order.lon;
        info.image = server.fileUrls(order.image);
        info.createTime = String.valueOf(order.created);
        info.dateBegin = String.valueOf(order.begin);
        info.matchTime = time(order.matchTime);
        info.payTime = time(order.payTime);
        info.finishTime = time(order.finishTime);
        info.quotedPrice = order.quotedPrice;
        info.priceSpread = Store.money(order.spreadDue + order.spreadPaid);
        info.orderPrice = Store.money(order.quotedPrice + order.spreadDue + order.spreadPaid);
        info.actualPrice = order.paid;
        info.liquidatedDamages = damages(order);
        info.isEvaluate = order.isEvaluate;
        info.isComplain = order.complained ? 1 : 0;
        info.cancelStatus = order.cancelStatus;
        info.waitingPay = new ArrayList<>();
        double due = order.status == 12 ? order.quotedPrice : order.status > 12 && order.status < 21 ? order.spreadDue : 0;
        if (due > 0) {
            WaitingPayBean pay = new WaitingPayBean();
            pay.totalPay = due;
            info.waitingPay.add(pay);
        }
        User worker = store.users.get(order.workerId);
        if (worker != null) {
            info.phone = worker.phone;
            info.workerName = worker.nickName;
            info.workerAvatar = server.fileUrl(worker.avatar);
            info.workCreditScore = worker.credit;
            info.isWorkAuth = worker.authStatus == 10 ? 1 : 0;
            info.workerAuthImage = server.fileUrl(worker.authImage);
            info.workerEntryTime = Store.years(worker);
            if (worker.lat != null && order.status < 21) {
                info.lastLocation = new WorkerLastLocation();
                info.lastLocation.lat = worker.lat;
                info.lastLocation.lon = worker.lon;
            }
            if (worker.id.equals(order.cancelBy)) {
                info.cancelLast = new OrderCancelForUser();
                info.cancelLast.cancel = cancelModel(order, order.cancelStatus == 0);
                info.cancelLast.cancelTime = time(order.cancelTime);
                info.cancelLast.workerId = worker.id;
                info.cancelLast.workerName = worker.nickName;
            }
        }
        return info;
    }

    /**
     * List filters: 0 all, 10 in progress, 20 completed, 30 cancelled, 40 waiting for a review.
     */
    private static boolean inList(Order order, int filter) {
        switch (filter) {
            case 10:
                return order.status < 30;
            case 20:
                return order.status == 30;
            case 30:
                return order.status == 40;
            case 40:
                return order.status == 30 && order.isEvaluate == 0;
            default:
                return true;
        }
    }

    private Object employerPage(Call c, int orderType) {
        List<HisOrderModel> rows = new ArrayList<>();
        String me = c.me().id;
        for (Order order : store.orders.values()) {
            if (order.employerId.equals(me) && order.orderType == orderType && inList(order, c.qi("status"))) {
                WoCaItemModel type = store.workType(order.typeId);
                HisOrderModel row = new HisOrderModel();
                row.orderNo = order.no;
                row.status = order.status;
                row.price = order.paid > 0 ? order.paid : order.quotedPrice;
                row.typeName = type.name;
                row.typeImage = type.image;
                row.gmtCreate = String.valueOf(order.created);
                row.isEvaluate = order.isEvaluate;
                row.evaluateScores = order.scores;
                rows.add(0, row);
            }
        }
        HisOrderPageModel page = new HisOrderPageModel();
        page.page = c.page(rows);
        return page;
    }

    /**
     * Status 1 agrees to the quote (the order waits for payment); anything else refuses it, and
     * the worker quotes again.
     */
    private Object answerQuote(Call c) {
        QuotedPriceStatusModel body = c.body(QuotedPriceStatusModel.class);
        Order order = mine(c, body.orderNo);
        status(order, 11);
        order.status = body.status == 1 ? 12 : 10;
        pushWorker(order, QUOTE_AGREED);
        return null;
    }

    /**
     * What is due: the quote (type 0) once agreed, or the difference asked for (type 1).
     */
    private static double due(Order order, int type) {
        if (type == 0 && order.status == 12) {
            return order.quotedPrice;
        }
        if (type == 1 && order.spreadDue > 0 && order.status > 12 && order.status < 21) {
            return order.spreadDue;
        }
        throw new Fail("该订单当前无需支付");
    }

    private double payable(User user, Order order, int type, String couponHistoryNo) {
        return type == 0 ? wallet.afterCoupon(user, couponHistoryNo, due(order, 0)) : due(order, 1);
    }

    private Object checkPay(Call c) {
        OrderPayThirdModel body = c.body(OrderPayThirdModel.class);
        OrderPayCheckModel model = new OrderPayCheckModel();
        model.payFee = payable(c.me(), mine(c, body.orderNo), 0, body.couponHistoryNo);
        return model;
    }

    private Object thirdPay(Call c) {
        OrderPayThirdModel body = c.body(OrderPayThirdModel.class);
        Order order = mine(c, body.orderNo);
        Payment payment = wallet.thirdPayment(c.me(), body.thirdPayModel, order.no, body.type,
                payable(c.me(), order, body.type, body.couponHistoryNo));
        payment.couponHistoryNo = body.type == 0 ? body.couponHistoryNo : null;
        OrderPayInfoModel model = new OrderPayInfoModel();
        model.orderPayNo = payment.no;
        model.thirdId = payment.thirdId;
        model.payInfo = wallet.payInfo(payment);
        return model;
    }

    /**
     * Answers "未支付" until the payment service reports the payment; then the order is paid.
     */
    private Object payStatus(Call c) {
        Payment payment = wallet.paid(c, c.q("orderPayNo"), c.q("thirdId"));
        if (!payment.done && payment.orderNo != null) {
            payment.done = true;
            paid(c.me(), order(payment.orderNo), payment.type, payment.amount, payment.couponHistoryNo);
        }
        return null;
    }

    /**
     * Payment from the wallet: the trade password, then the balance.
     */
    private Object walletPay(Call c) {
        OrderPayWalletModel body = c.body(OrderPayWalletModel.class);
        User user = c.me();
        Order order = mine(c, body.orderNo);
        double amount = payable(user, order, body.type, body.couponHistoryNo);
        wallet.checkTradePassword(user, body.password);
        store.debit(user, amount, 4, "订单支付-" + store.workType(order.typeId).name, order.no);
        paid(user, order, body.type, amount, body.type == 0 ? body.couponHistoryNo : null);
        return null;
    }

    private void paid(User user, Order order, int type, double amount, String couponHistoryNo) {
        order.paid = Store.money(order.paid + amount);
        if (type == 0) {
            order.status = 13;
            order.payTime = System.currentTimeMillis();
            order.discount = Store.money(order.quotedPrice - amount);
            Store.Coupon coupon = wallet.coupon(user, couponHistoryNo);
            if (coupon != null) {
                coupon.used = true;
            }
        } else {
            order.spreadPaid = Store.money(order.spreadPaid + order.spreadDue);
            order.spreadDue = 0;
        }
        pushWorker(order, PAID);
    }

    /**
     * Urging the other side, at most once in two minutes.
     */
    private Object urge(Order order, User by) {
        if (order.status < 10 || order.status >= 30) {
            throw new Fail("当前订单不能催单");
        }
        if (System.currentTimeMillis() - order.urgeTimes.getOrDefault(by.id, 0L) < 120_000) {
            throw new Fail("请勿频繁催单");
        }
        order.urgeTimes.put(by.id, System.currentTimeMillis());
        return null;
    }

    /**
     * Cancels the order: what was paid goes back to the employer's wallet, less the penalty,
     * which goes to the worker.
     */
    private void close(Order order, double penalty) {
        User employer = store.users.get(order.employerId);
        if (order.paid - penalty > 0) {
            store.credit(employer, order.paid - penalty, false, 3, "订单退款", order.no);
        }
        if (penalty > 0) {
            store.credit(store.users.get(order.workerId), penalty, true, 1, "订单违约金", order.no);
        }
        order.status = 40;
    }

    private Object cancel(Call c) {
        OrderNoModel body = c.body(OrderNoModel.class);
        Order order = mine(c, body.orderNo);
        if (order.status >= 21) {
            throw new Fail("当前订单不能取消");
        }
        order.cancelBy = order.employerId;
        order.cancelReason = body.cancelReason;
        order.cancelTags = body.cancelTagKey;
        order.cancelTime = System.currentTimeMillis();
        close(order, damages(order));
        pushWorker(order, EMPLOYER_CANCELLED);
        return null;
    }

    private Object auditCancel(Call c) {
        OrderAuditCancelModel body = c.body(OrderAuditCancelModel.class);
        Order order = mine(c, body.orderNo);
        if (order.cancelStatus != 0 || order.status >= 30) {
            throw new Fail("没有待处理的取消申请");
        }
        if (body.agree == 1) {
            order.cancelStatus = 10;
            close(order, 0);
            pushWorker(order, CANCEL_AGREED);
        } else {
            order.cancelStatus = 20;
            pushWorker(order, CANCEL_REFUSED);
        }
        return null;
    }

    /**
     * Takes the order from its worker before payment (if it has one): an instant order is
     * offered again, an appointment waits for the employer to choose.
     */
    private Object replace(Call c) {
        Order order = mine(c, c.body(OrderNoModel.class).orderNo);
        status(order, 0, 10, 11, 12);
        if (order.workerId != null) {
            pushWorker(order, REPLACED);
            order.passedBy.add(order.workerId);
        }
        order.workerId = null;
        order.status = 0;
        order.quotedPrice = 0;
        if (order.orderType == 0) {
            dispatch(order);
        }
        return null;
    }

    private Object setWorker(Call c) {
        OrderTaskSetWorkerModel body = c.body(OrderTaskSetWorkerModel.class);
        Order order = mine(c, body.orderNo);
        status(order, 0);
        User worker = store.users.get(body.workerId);
        if (worker == null || !canTake(worker, order)) {
            throw new Fail("该师傅暂时无法接单");
        }
        assign(order, worker);
        return null;
    }

    /**
     * The employer confirms the finished work: the order is settled and the worker paid.
     */
    private Object finish(Call c) {
        Order order = mine(c, c.body(OrderNoModel.class).orderNo);
        status(order, 21);
        order.status = 30;
        order.finishTime = System.currentTimeMillis();
        User worker = store.users.get(order.workerId);
        store.credit(worker, order.paid, true, 1, "订单收入-" + store.workType(order.typeId).name, order.no);
        worker.credit++;
        pushWorker(order, SETTLED);
        return null;
    }

    private String finishTime(Order order) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.finishTime));
    }

    private Object finishInfo(Call c) {
        Order order = mine(c, c.body(OrderNoModel.class).orderNo);
        status(order, 30);
        OrderFinishInfoModel model = new OrderFinishInfoModel();
        model.orderNo = order.no;
        model.workType = store.workType(order.typeId).name;
        model.workerName = store.users.get(order.workerId).nickName;
        model.orderPrice = Store.money(order.quotedPrice + order.spreadPaid);
        model.discountPrice = order.discount;
        model.actualPrice = order.paid;
        model.finishTime = finishTime(order);
        return model;
    }

    private Object evaluate(Call c) {
        OrderEvaluateModel body = c.body(OrderEvaluateModel.class);
        Order order = mine(c, body.orderNo);
        status(order, 30);
        if (order.isEvaluate == 1) {
            throw new Fail("您已评价过该订单");
        }
        if (body.score < 1 || body.score > 5) {
            throw new Fail("请选择评分");
        }
        order.isEvaluate = 1;
        order.scores = body.score;
        order.evaluateContent = body.content;
        order.evaluateImage = body.image;
        store.users.get(order.workerId).credit += body.score;
        return null;
    }

    private Object complain(Call c) {
        OrderComplaintModel body = c.body(OrderComplaintModel.class);
        Order order = mine(c, body.orderNo);
        if (order.status < 13 || order.status >= 30) {
            throw new Fail("当前订单不能投诉");
        }
        if ((body.tagKey == null || body.tagKey.isEmpty()) && (body.content == null || body.content.trim().isEmpty())) {
            throw new Fail("请选择投诉原因");
        }
        order.complained = true;
        return null;
    }

    private Object withdrawComplaint(Call c) {
        Order order = mine(c, c.body(OrderNoModel.class).orderNo);
        if (!order.complained) {
            throw new Fail("该订单没有投诉");
        }
        order.complained = false;
        return null;
    }

    private WorkerInfoModel workerInfo(User worker) {
        WorkerInfoModel model = new WorkerInfoModel();
        model.workerId = worker.id;
        model.workerName = worker.nickName;
        model.workerAvatar = server.fileUrl(worker.avatar);
        model.workCreditScore = worker.credit;
        model.workerEntryTime = Store.years(worker);
        model.isWorkAuth = worker.authStatus == 10 ? 1 : 0;
        model.workerAuthImage = server.fileUrl(worker.authImage);
        model.cityName = store.areaName(worker.areaId, 1);
        model.areaName = store.areaName(worker.areaId, 2);
        return model;
    }

    /**
     * Workers an appointment can be given to: verified, with the skill switched on, in the city
     * when their position is known.
     */
    private Object workers(Call c) {
        List<WorkerInfoModel> workers = new ArrayList<>();
        for (User worker : store.users.values()) {
            if (worker != c.me() && worker.isReal == 1 && Integer.valueOf(1).equals(worker.skills.get(c.qi("workTypeId")))
                    && (worker.areaId == 0 || worker.areaId / 100 == c.qi("areaId") / 100)) {
                workers.add(workerInfo(worker));
            }
        }
        return c.pageModel(workers);
    }

    private static NearOrderModel near(String lat, String lon, String title) {
        NearOrderModel model = new NearOrderModel();
        model.lat = lat;
        model.lon = lon;
        model.title = title;
        return model;
    }

    /**
     * Workers taking orders near the point, nearest first.
     */
    private Object nearWorkers(Call c) {
        List<User> workers = new ArrayList<>();
        for (User worker : store.users.values()) {
            if (worker.working && worker != c.user && distance(worker, c.q("lat"), c.q("lon")) <= c.qi("distance")) {
                workers.add(worker);
            }
        }
        workers.sort((a, b) -> Double.compare(distance(a, c.q("lat"), c.q("lon")), distance(b, c.q("lat"), c.q("lon"))));
        List<NearOrderModel> near = new ArrayList<>();
        for (User worker : workers.subList(0, Math.min(workers.size(), Math.max(c.qi("count"), 1)))) {
            near.add(near(worker.lat, worker.lon, worker.nickName));
        }
        return near;
    }

    /**
     * Orders still waiting for a worker near the point, for the workers' map.
     */
    private Object nearOrders(Call c) {
        List<NearOrderModel> near = new ArrayList<>();
        User here = new User();
        here.lat = c.q("lat");
        here.lon = c.q("lon");
        for (Order order : store.orders.values()) {
            if (order.status == 0 && near.size() < Math.max(c.qi("count"), 1)
                    && distance(here, order.lat, order.lon) <= c.qi("distance")) {
                near.add(near(order.lat, order.lon, store.workType(order.typeId).name));
            }
        }
        return near;
    }

    private Object orderCount(Call c) {
        OrderCountModel model = new OrderCountModel();
        for (Order order : store.orders.values()) {
            if ((order.employerId.equals(c.me().id) || c.me().id.equals(order.workerId)) && order.status < 30) {
                model.working++;
            }
        }
        return model;
    }

    /**
     * The employer's orders in progress: instant, appointments, and recruitments still matching.
     */
    private Object processingCount(Call c) {
        OrderCountSimple model = new OrderCountSimple();
        for (Order order : store.orders.values()) {
            if (order.employerId.equals(c.me().id) && order.status < 30) {
                if (order.orderType == 0) {
                    model.work++;
                } else {
                    model.task++;
                }
            }
        }
        for (Store.Recruit recruit : store.recruits.values()) {
            if (recruit.employerId.equals(c.me().id) && recruit.status == 10) {
                model.recruit++;
            }
        }
        return model;
    }

    /**
     * The latest settled orders (the home page's deals) or published ones (the workers' ticker).
     */
    private Object recentOrders(Call c, boolean settled) {
        List<GeneralOrderModel> rows = new ArrayList<>();
        for (Order order : store.orders.values()) {
            if (settled ? order.status == 30 : order.status != 40) {
                GeneralOrderModel row = new GeneralOrderModel();
                row.nickName = store.users.get(order.employerId).nickName;
                row.typeName = store.workType(order.typeId).name;
                rows.add(0, row);
            }
        }
        return c.pageModel(rows);
    }

    /**
     * The worker's order in progress, e.g. the one just offered.
     */
    private Object workingOrder(Call c) {
        List<Order> all = new ArrayList<>(store.orders.values());
        Collections.reverse(all);
        for (Order order : all) {
            if (c.me().id.equals(order.workerId) && order.status >= 10 && order.status < 30) {
                HisOrderModel model = new HisOrderModel();
                model.orderNo = order.no;
                model.status = order.status;
                model.price = order.quotedPrice;
                model.typeName = store.workType(order.typeId).name;
                model.gmtCreate = String.valueOf(order.created);
                return model;
            }
        }
        return null;
    }

    /**
     * The order as its worker sees it; the customer's phone only once the order is theirs.
     */
    private OrderModel workerInfo(User me, Order order) {
        OrderModel model = new OrderModel();
        WoCaItemModel type = store.workType(order.typeId);
        User employer = store.users.get(order.employerId);
        model.orderNo = order.no;
        model.status = order.status;
        model.orderType = order.orderType;
        model.workType = type.name;
        model.name = type.name;
        model.workTypeId = String.valueOf(order.typeId);
        model.startPrice = type.startPrice;
        model.province = store.areaName(order.areaId, 0);
        model.city = store.areaName(order.areaId, 1);
        model.area = store.areaName(order.areaId, 2);
        model.addr = order.addr;
        model.descr = order.descr;
        model.lat = order.lat;
        model.lon = order.lon;
        model.image = server.fileUrls(order.image);
        model.createTime = order.created;
        model.dateBegin = order.begin;
        model.nickName = employer.nickName;
        model.avatar = server.fileUrl(employer.avatar);
        model.phone = me.id.equals(order.workerId) ? employer.phone : null;
        model.quotedPrice = order.quotedPrice;
        model.priceSpread = Store.money(order.spreadDue + order.spreadPaid);
        model.spreadCount = order.spreadCount;
        model.orderPrice = Store.money(order.quotedPrice + order.spreadDue + order.spreadPaid);
        model.actualPrice = order.paid;
        model.isComplain = order.complained ? 1 : 0;
        model.isEvaluate = order.isEvaluate;
        model.scores = order.scores;
        model.evaluateContent = order.evaluateContent;
        model.evaluateImage = server.fileUrls(order.evaluateImage);
        if (order.cancelBy != null) {
            model.cancel = cancelModel(order, order.cancelBy.equals(order.employerId));
        }
        return model;
    }

    private Object quote(Call c) {
        OrderBean body = c.body(OrderBean.class);
        Order order = taken(c, body.orderNo);
        status(order, 10, 11);
        if (body.price <= 0) {
            throw new Fail("请输入金额");
        }
        if (body.price < store.workType(order.typeId).startPrice) {
            throw new Fail("报价不能低于起步价");
        }
        order.quotedPrice = Store.money(body.price);
        order.status = 11;
        pushEmployer(order, QUOTED);
        return null;
    }

    /**
     * Starting the work takes the customer's confirmation code: the last four digits of the
     * employer's phone (the app's phone-suffix dialog takes four).
     */
    private Object start(Call c) {
        OrderBean body = c.body(OrderBean.class);
        Order order = taken(c, body.orderNo);
        status(order, 13);
        if (body.code == null || !store.users.get(order.employerId).phone.endsWith(body.code) || body.code.length() != 4) {
            throw new Fail("确认码错误");
        }
        order.status = 20;
        pushEmployer(order, STARTED);
        return null;
    }

    private Object spread(Call c) {
        OrderBean body = c.body(OrderBean.class);
        Order order = taken(c, body.orderNo);
        status(order, 13, 20);
        if (order.spreadDue > 0) {
            throw new Fail("上次的差价对方还未支付");
        }
        if (body.price <= 0) {
            throw new Fail("请输入金额");
        }
        order.spreadDue = Store.money(body.price);
        order.spreadCount++;
        pushEmployer(order, SPREAD);
        return null;
    }

    private Object workDone(Call c) {
        Order order = taken(c, c.body(OrderBean.class).orderNo);
        status(order, 20);
        if (order.spreadDue > 0) {
            throw new Fail("对方还未支付差价");
        }
        order.status = 21;
        pushEmployer(order, FINISHED);
        return null;
    }

    /**
     * The worker cancels at once (type 1, the app's "直接取消") or asks the employer to agree
     * (type 0, "申请取消").
     */
    private Object workerCancel(Call c) {
        OrderBean body = c.body(OrderBean.class);
        Order order = taken(c, body.orderNo);
        if (order.status >= 20) {
            throw new Fail("当前订单不能取消");
        }
        if (order.cancelStatus == 0) {
            throw new Fail("已提交取消申请，请等待对方处理");
        }
        order.cancelBy = order.workerId;
        order.cancelReason = body.cancelReason;
        order.cancelTags = body.cancelTagKey;
        order.cancelTime = System.currentTimeMillis();
        if (body.type == 1) {
            order.passedBy.add(order.workerId);
            close(order, 0);
            pushEmployer(order, WORKER_CANCELLED);
        } else {
            order.cancelStatus = 0;
            pushEmployer(order, CANCEL_ASKED);
        }
        return null;
    }

    /**
     * A worker applies for an open appointment and gets it.
     */
    private Object apply(Call c) {
        Order order = order(c.body(OrderBean.class).orderNo);
        User worker = c.me();
        if (order.status != 0 || order.orderType != 1) {
            throw new Fail("该订单已被接");
        }
        if (worker.id.equals(order.employerId)) {
            throw new Fail("不能接自己发布的订单");
        }
        if (!canTake(worker, order)) {
            throw new Fail(worker.isReal != 1 ? "请先实名认证" : "请先开启相关技能或完成进行中的订单");
        }
        assign(order, worker);
        return null;
    }

    private Object settleInfo(Call c) {
        Order order = taken(c, c.body(OrderBean.class).orderNo);
        status(order, 30);
        SettleModel model = new SettleModel();
        model.orderNo = order.no;
        model.workType = store.workType(order.typeId).name;
        model.orderPrice = Store.money(order.quotedPrice + order.spreadPaid);
        model.serviceFee = 0;
        model.income = order.paid;
        model.finishTime = finishTime(order);
        return model;
    }

    /**
     * Appointments in the city still waiting for a worker.
     */
    private Object openAppointments(Call c) {
        List<TaskOrderModel> rows = new ArrayList<>();
        for (Order order : store.orders.values()) {
            if (order.orderType == 1 && order.status == 0 && order.areaId / 100 == c.qi("areaId") / 100
                    && (c.qi("workId") == 0 || c.qi("workId") == order.typeId)) {
                WoCaItemModel type = store.workType(order.typeId);
                TaskOrderModel row = new TaskOrderModel();
                row.orderNo = order.no;
                row.status = order.status;
                row.dateBegin = order.begin;
                row.price = type.startPrice;
                row.typeName = type.name;
                row.typeImage = type.image;
                rows.add(0, row);
            }
        }
        TaskOrderPageModel page = new TaskOrderPageModel();
        page.page = c.page(rows);
        return page;
    }

    private Object publicInfo(Call c) {
        Order order = order(c.q("orderNo"));
        TaskOrderPublicModel model = new TaskOrderPublicModel();
        model.orderNo = order.no;
        model.typeName = store.workType(order.typeId).name;
        model.addr = store.areaName(order.areaId, 1) + store.areaName(order.areaId, 2) + order.addr;
        model.dateBegin = order.begin;
        model.descr = order.descr;
        model.price = store.workType(order.typeId).startPrice;
        model.status = order.status;
        return model;
    }

    /**
     * A frame from the app's socket: {action "work", status 1|0} switches taking orders on or
     * off; every frame may carry the position (lat, lon, areaId), which the employer of the
     * worker's current order is sent.
     */
    void onFrame(User user, JsonObject frame) {
        if (frame.has("areaId") && frame.get("areaId").getAsString().matches("\\d+")) {
            user.areaId = frame.get("areaId").getAsInt();
        }
        boolean moved = frame.has("lat") && frame.has("lon");
        if (moved) {
            user.lat = frame.get("lat").getAsString();
            user.lon = frame.get("lon").getAsString();
        }
        for (Order order : store.orders.values()) {
            if (moved && user.id.equals(order.workerId) && order.status >= 10 && order.status < 21) {
                Map<String, Object> location = new LinkedHashMap<>();
                location.put("lat", user.lat);
                location.put("lon", user.lon);
                Map<String, Object> message = new LinkedHashMap<>();
                message.put("code", LOCATION);
                message.put("orderNo", order.no);
                message.put("orderType", order.orderType);
                message.put("data", location);
                server.send(order.employerId, message);
            }
        }
        if ("work".equals(frame.has("action") ? frame.get("action").getAsString() : null) && frame.has("status")) {
            int code;
            if (frame.get("status").getAsInt() != 1) {
                user.working = false;
                code = WORK_OFF;
            } else if (!user.skills.containsValue(1)) {
                code = NO_SKILL;
            } else if (store.areaPath(user.areaId).size() != 3) {
                code = AREA_CLOSED;
            } else {
                user.working = true;
                code = WORK_ON;
            }
            server.send(user.id, Collections.singletonMap("code", code));
            for (Order order : store.orders.values()) {
                if (user.working && order.status == 0 && order.orderType == 0 && canTake(user, order)) {
                    assign(order, user);
                }
            }
        }
    }
}
