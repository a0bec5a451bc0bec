package backend;

import com.dorrivan.lws.model.BankBean;
import com.dorrivan.lws.model.BankModel;
import com.dorrivan.lws.model.BankPageModel;
import com.dorrivan.lws.model.BillModel;
import com.dorrivan.lws.model.BillPageModel;
import com.dorrivan.lws.model.CouponHistoryInfo;
import com.dorrivan.lws.model.CouponModel;
import com.dorrivan.lws.model.CouponNoModel;
import com.dorrivan.lws.model.DepositBean;
import com.dorrivan.lws.model.IncomeModel;
import com.dorrivan.lws.model.RechargeModel;
import com.dorrivan.lws.model.RegisterAndRewardModel;
import com.dorrivan.lws.model.SignPageModel;
import com.dorrivan.lws.model.WalletModel;
import com.dorrivan.lws.model.WalletRechargeModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;
import backend.Store.Coupon;
import backend.Store.Payment;
import backend.Store.User;

/**
 * Backend stand-in, wallet and welfare: balance, bills and income, recharge (handed to WeChat or
 * Alipay, which answer unpaid), withdrawal, bank cards, coupons, daily sign-in and the
 * registration reward.
 */
final class WalletApi {

    private static final long DAY = 24 * 3600 * 1000L;

    private final BackendServer server;
    private final Store store;

    WalletApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
        server.on("GET wallet/info", this::wallet);
        server.on("GET wallet/bill/page", this::bills);
        server.on("GET wallet/bill/income", this::income);
        server.on("POST wallet/recharge/create", this::recharge);
        server.on("GET wallet/recharge/status", this::rechargeStatus);
        server.on("POST wallet/withdraw/create", this::withdraw);
        server.on("GET system/setting/withdraw", this::withdrawSettings);
        server.on("GET user/bank/card/page", this::cards);
        server.on("POST user/bank/card/add", this::addCard);
        server.on("POST user/bank/card/remove", this::removeCard);
        server.on("GET coupon/center/page", this::couponCenter);
        server.on("POST coupon/center/receive", this::receiveCoupon);
        server.on("GET coupon/history/page", this::myCoupons);
        server.on("GET welfare/signIn/record", this::signRecord);
        server.on("POST welfare/signIn/sign", this::signIn);
        server.on("GET activity/register", this::registerReward);
    }

    private Object wallet(Call c) {
        User user = c.me();
        WalletModel model = new WalletModel();
        model.fee = user.balance;
        model.allowWithdraw = user.withdrawable;
        model.notAllowWithdraw = Store.money(user.balance - user.withdrawable);
        model.income = income(user, 0);
        return model;
    }

    private Object bills(Call c) {
        List<BillModel> bills = new ArrayList<>();
        for (Store.Bill bill : c.me().bills) {
            BillModel model = new BillModel();
            model.type = bill.type;
            model.fee = bill.fee;
            model.remark = bill.remark;
            model.orderNo = bill.orderNo;
            model.time = bill.time;
            bills.add(model);
        }
        BillPageModel page = new BillPageModel();
        page.page = c.page(bills);
        return page;
    }

    /**
     * What was earned (order income and rewards) since the given time.
     */
    private static double income(User user, long since) {
        double sum = 0;
        for (Store.Bill bill : user.bills) {
            if ((bill.type == 1 || bill.type == 2) && bill.time >= since) {
                sum += bill.fee;
            }
        }
        return Store.money(sum);
    }

    private Object income(Call c) {
        User user = c.me();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long today = calendar.getTimeInMillis();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        IncomeModel model = new IncomeModel();
        model.fee = income(user, 0);
        model.today = income(user, today);
        model.yesterday = Store.money(income(user, today - DAY) - model.today);
        model.month = income(user, calendar.getTimeInMillis());
        return model;
    }

    /**
     * Hands a payment to WeChat ("W02") or Alipay ("A01"): it stays unpaid here, and the data the
     * app opens the payment with is returned.
     */
    Payment thirdPayment(User user, String method, String orderNo, int type, double amount) {
        if (!"W02".equals(method) && !"A01".equals(method)) {
            throw new Fail("请选择支付方式");
        }
        Payment payment = new Payment();
        payment.no = store.serial("P");
        payment.thirdId = ("W02".equals(method) ? "wx" : "ali") + store.digits(16);
        payment.userId = user.id;
        payment.orderNo = orderNo;
        payment.type = type;
        payment.amount = amount;
        store.payments.put(payment.no, payment);
        return payment;
    }

    /**
     * A WeChat PayReq's fields as JSON, or the Alipay web page.
     */
    String payInfo(Payment payment) {
        if (payment.thirdId.startsWith("ali")) {
            return server.baseUrl + "alipay/pay?orderPayNo=" + payment.no;
        }
        Map<String, String> req = new LinkedHashMap<>();
        // The app id is a placeholder, and nonceStr and paySign are random digits rather than a
        // signature computed with the merchant key, which WeChat Pay requires on a real PayReq.
        req.put("appId", "YOUR_WECHAT_APP_ID");
        req.put("package", "prepay_id=" + payment.thirdId);
        req.put("nonceStr", store.digits(16));
        req.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        req.put("paySign", store.digits(32));
        return server.gson.toJson(req);
    }

    /**
     * The payment asked about, once the payment service has reported it paid; until then the
     * request is refused with "未支付".
     */
    Payment paid(Call c, String no, String thirdId) {
        Payment payment = store.payments.get(no);
        if (payment == null || !payment.userId.equals(c.me().id) || !payment.thirdId.equals(thirdId)) {
            throw new Fail("支付记录不存在");
        }
        if (!payment.paid) {
            throw new Fail("未支付");
        }
        return payment;
    }

    private Object recharge(Call c) {
        RechargeModel body = c.body(RechargeModel.class);
        if (body.fee < 0.01 || body.fee > 99999) {
            throw new Fail("充值金额范围0.01~99999.00");
        }
        Payment payment = thirdPayment(c.me(), body.thirdPayModel, null, 0, Store.money(body.fee));
        WalletRechargeModel model = new WalletRechargeModel();
        model.rechargeNo = payment.no;
        model.thirdId = payment.thirdId;
        model.payInfo = payInfo(payment);
        return model;
    }

    private Object rechargeStatus(Call c) {
        Payment payment = paid(c, c.q("rechargeNo"), c.q("thirdId"));
        if (payment.orderNo == null && !payment.done) {
            payment.done = true;
            store.credit(c.me(), payment.amount, false, 0, "充值", null);
        }
        return null;
    }

    private Object withdraw(Call c) {
        DepositBean body = c.body(DepositBean.class);
        User user = c.me();
        if (user.isReal != 1) {
            throw new Fail("请先实名认证");
        }
        checkTradePassword(user, body.tradePassword);
        Store.Card card = card(user, body.bankId);
        double charge = charge(body.fee);
        if (body.fee <= 0) {
            throw new Fail("提现金额不能为空");
        }
        if (body.fee > user.withdrawable) {
            throw new Fail("可提现余额不足");
        }
        if (body.fee <= charge) {
            throw new Fail("提现金额需大于手续费" + charge + "元");
        }
        user.withdrawable = Store.money(user.withdrawable - body.fee);
        store.debit(user, body.fee, 5, "提现到" + card.bankName + "（手续费" + charge + "元）", null);
        return null;
    }

    void checkTradePassword(User user, String password) {
        if (user.tradePassword == null) {
            throw new Fail("您当前还未设置交易密码");
        }
        if (!user.tradePassword.equals(password)) {
            throw new Fail("交易密码错误");
        }
    }

    /**
     * The withdrawal fee: a fixed amount (type 0) or a percentage (type 1).
     */
    private double charge(double amount) {
        BankModel settings = store.seed.withdraw;
        return settings.type == 0 ? settings.fee : Store.money(amount * settings.fee / 100);
    }

    private Store.Card card(User user, String id) {
        for (Store.Card card : user.cards) {
            if (card.id.equals(id)) {
                return card;
            }
        }
        throw new Fail("银行卡不存在");
    }

    private BankModel bankModel(Store.Card card) {
        BankModel model = new BankModel();
        model.fee = store.seed.withdraw.fee;
        model.type = store.seed.withdraw.type;
        if (card != null) {
            model.bankId = card.id;
            model.bankName = card.bankName;
            // only the last four digits go out; the app shows them after "***"
            model.bankNumber = card.cardNo.substring(card.cardNo.length() - 4);
        }
        return model;
    }

    /**
     * The fee settings, with the user's first card as the default one.
     */
    private Object withdrawSettings(Call c) {
        return bankModel(c.user == null || c.user.cards.isEmpty() ? null : c.user.cards.get(0));
    }

    private Object cards(Call c) {
        List<BankModel> cards = new ArrayList<>();
        for (Store.Card card : c.me().cards) {
            cards.add(bankModel(card));
        }
        BankPageModel page = new BankPageModel();
        page.page = c.page(cards);
        return page;
    }

    private Object addCard(Call c) {
        BankBean body = c.body(BankBean.class);
        User user = c.me();
        if (body.cardNo == null || !body.cardNo.matches("\\d{12,19}")) {
            throw new Fail("请输入正确的卡号");
        }
        if (user.isReal != 1) {
            throw new Fail("请先实名认证");
        }
        for (Store.Card card : user.cards) {
            if (card.cardNo.equals(body.cardNo)) {
                throw new Fail("该银行卡已添加");
            }
        }
        Store.Card card = new Store.Card();
        card.id = store.serial("B");
        card.cardNo = body.cardNo;
        card.bankName = store.seed.banks.getOrDefault(body.cardNo.substring(0, 6), "银行卡");
        user.cards.add(card);
        return null;
    }

    private Object removeCard(Call c) {
        User user = c.me();
        user.cards.remove(card(user, c.body(BankBean.class).id));
        return null;
    }

    private int claims(CouponModel kind, User user) {
        int count = 0;
        for (User other : store.users.values()) {
            for (Coupon coupon : other.coupons) {
                if (coupon.kind == kind && (user == null || user == other)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The public coupons, each marked when this user has claimed it.
     */
    private Object couponCenter(Call c) {
        List<CouponModel> coupons = new ArrayList<>();
        for (CouponModel kind : store.seed.coupons) {
            CouponModel model = new CouponModel();
            model.couponInfo = kind.couponInfo;
            model.receiveInfo = kind.receiveInfo;
            model.receiveInfo.receiveCount = claims(kind, null);
            model.isReceive = c.user != null && claims(kind, c.user) > 0;
            coupons.add(model);
        }
        return c.pageModel(coupons);
    }

    private Object receiveCoupon(Call c) {
        CouponNoModel body = c.body(CouponNoModel.class);
        User user = c.me();
        for (CouponModel kind : store.seed.coupons) {
            if (kind.receiveInfo.couponNo.equals(body.couponNo)) {
                long now = System.currentTimeMillis();
                if (now < Long.parseLong(kind.receiveInfo.receiveStartTime)
                        || now > Long.parseLong(kind.receiveInfo.receiveEndTime)) {
                    throw new Fail("不在领取时间内");
                }
                if (claims(kind, user) >= kind.receiveInfo.couponPerLimit) {
                    throw new Fail("您已领取过该优惠券");
                }
                if (claims(kind, null) >= kind.receiveInfo.publishCount) {
                    throw new Fail("优惠券已领完");
                }
                Coupon coupon = new Coupon();
                coupon.historyNo = store.serial("CH");
                coupon.kind = kind;
                coupon.receiveTime = now;
                coupon.useStart = now;
                coupon.useEnd = now + kind.receiveInfo.termOfValidity * DAY;
                user.coupons.add(0, coupon);
                return null;
            }
        }
        throw new Fail("优惠券不存在");
    }

    /**
     * My coupons; asked from checkout (a work type given), only those usable now.
     */
    private Object myCoupons(Call c) {
        List<CouponModel> coupons = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Coupon coupon : c.me().coupons) {
            boolean usable = !coupon.used && now >= coupon.useStart && now <= coupon.useEnd;
            if (c.qi("workTypeId") > 0 && !usable) {
                continue;
            }
            CouponModel model = new CouponModel();
            model.couponInfo = coupon.kind.couponInfo;
            model.historyInfo = new CouponHistoryInfo();
            model.historyInfo.couponHistoryNo = coupon.historyNo;
            model.historyInfo.receiveTime = String.valueOf(coupon.receiveTime);
            model.historyInfo.useStartTime = String.valueOf(coupon.useStart);
            model.historyInfo.useEndTime = String.valueOf(coupon.useEnd);
            model.historyInfo.couponStatus = coupon.used ? 1 : usable ? 0 : 2;
            model.isReceive = true;
            coupons.add(model);
        }
        return c.pageModel(coupons);
    }

    /**
     * The price after the user's coupon, which must be unused, valid now and reached by the price.
     */
    double afterCoupon(User user, String historyNo, double price) {
        Coupon coupon = coupon(user, historyNo);
        if (coupon == null) {
            return price;
        }
        if (price < coupon.kind.couponInfo.minPoint) {
            throw new Fail("未满" + coupon.kind.couponInfo.minPoint + "元，不能使用该优惠券");
        }
        double after = coupon.kind.couponInfo.couponType == 10 ? price - coupon.kind.couponInfo.couponFee
                : price * coupon.kind.couponInfo.couponDiscount / 100;
        return Math.max(Store.money(after), 0.01);
    }

    Coupon coupon(User user, String historyNo) {
        if (historyNo == null || historyNo.isEmpty()) {
            return null;
        }
        long now = System.currentTimeMillis();
        for (Coupon coupon : user.coupons) {
            if (coupon.historyNo.equals(historyNo) && !coupon.used && now >= coupon.useStart && now <= coupon.useEnd) {
                return coupon;
            }
        }
        throw new Fail("优惠券不可用");
    }

    /**
     * This week's signed days, and the run of days signed up to today (or yesterday).
     */
    private Object signRecord(Call c) {
        User user = c.me();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        SignPageModel model = new SignPageModel();
        model.list = new ArrayList<>();
        if (!user.signDays.contains(format.format(day.getTime()))) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        while (user.signDays.contains(format.format(day.getTime()))) {
            model.signInDay++;
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        Calendar week = Calendar.getInstance();
        week.add(Calendar.DAY_OF_MONTH, 1 - week.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 7; i++) {
            String date = format.format(week.getTime());
            if (user.signDays.contains(date)) {
                SignPageModel.SignModel sign = new SignPageModel.SignModel();
                sign.date = date;
                sign.dayOfWeek = i;
                model.list.add(sign);
            }
            week.add(Calendar.DAY_OF_MONTH, 1);
        }
        return model;
    }

    private Object signIn(Call c) {
        User user = c.me();
        if (user.isReal != 1) {
            throw new Fail("您还没有实名认证");
        }
        if (!user.signDays.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))) {
            throw new Fail("今日已签到");
        }
        return null;
    }

    private Object registerReward(Call c) {
        User user = c.me();
        if (user.isReal != 1) {
            throw new Fail("您还没有实名认证");
        }
        if (user.rewardTaken) {
            throw new Fail("您已领取过该奖励");
        }
        user.rewardTaken = true;
        store.credit(user, store.seed.registerReward, true, 2, "注册奖励", null);
        RegisterAndRewardModel model = new RegisterAndRewardModel();
        model.rewardFee = store.seed.registerReward;
        return model;
    }
}
