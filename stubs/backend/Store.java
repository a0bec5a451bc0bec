package backend;

import com.dorrivan.lws.model.ActivityBannerModel;
import com.dorrivan.lws.model.BankModel;
import com.dorrivan.lws.model.CouponModel;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.QuesAnswerModel;
import com.dorrivan.lws.model.VersionDetailModel;
import com.dorrivan.lws.model.VersionModel;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.model.order.OrderCancelTagModel;
import com.dorrivan.lws.model.order.OrderComplaintTagModel;
import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

/**
 * The backend stand-in's in-memory data: users with their tokens, wallets, bills, cards, coupons
 * and skills; work orders; recruitments with their applications; third-party payments; and the
 * reference data of seed.json. What the app posts changes it, and every reply is read from it.
 */
final class Store {

    final Seed seed = Seed.load();
    final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Login token → user id.
     */
    final Map<String, String> tokens = new HashMap<>();
    /**
     * Phone → the last SMS code sent to it.
     */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Recruit> recruits = new LinkedHashMap<>();
    final Map<String, Apply> applies = new LinkedHashMap<>();
    /**
     * Third-party payments and recharges by number; nothing here ever marks them paid.
     */
    final Map<String, Payment> payments = new HashMap<>();
    /**
     * Upload policy → {user id, upload type}.
     */
    final Map<String, String[]> policies = new HashMap<>();
    private final Random random = new Random();
    private int serial = 1000;

    /**
     * Reference data that only a server has, read from seed.json.
     */
    static final class Seed {
        List<Area> areas;
        List<WoCaItemModel> workTypes;
        List<Kind> recruitTypes;
        List<QuesAnswerModel> help;
        List<ActivityBannerModel> banners;
        List<GeneralOrderModel> carousel;
        List<OrderCancelTagModel> cancelTags;
        List<OrderComplaintTagModel> complaintTags;
        List<CouponModel> coupons;
        VersionModel version;
        VersionDetailModel versionDetail;
        BankModel withdraw;
        Map<String, String> banks;
        double registerReward;
        double inviteReward;
        String realDescription;
        String livenessActions;
        String livenessActionsNum;

        static Seed load() {
            InputStream resource = Store.class.getResourceAsStream("seed.json");
            try (InputStream in = resource != null ? resource : new FileInputStream("stubs/backend/seed.json")) {
                Seed seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
                // Public coupons can be claimed from yesterday for 30 days.
                long day = 24 * 3600 * 1000L;
                long today = System.currentTimeMillis() / day * day;
                for (CouponModel coupon : seed.coupons) {
                    coupon.receiveInfo.receiveStartTime = String.valueOf(today - day);
                    coupon.receiveInfo.receiveEndTime = String.valueOf(today + 30 * day);
                }
                return seed;
            } catch (Exception e) {
                throw new IllegalStateException("seed.json", e);
            }
        }
    }

    /**
     * A province, city or district, by its area code.
     */
    static final class Area {
        int id;
        String name;
        String fistChar;
        List<Area> child;
    }

    /**
     * A recruitment category or job.
     */
    static final class Kind {
        int id;
        String name;
        List<Kind> child;
    }

    static final class User {
        String id;
        String phone;
        String password;
        String tradePassword;
        String nickName;
        String avatar;
        String inviteCode;
        String inviter;
        String wxId;
        String aliId;
        String socketSign;
        String realName;
        String idCardNum;
        /**
         * The liveness check's request number while a real-name check runs.
         */
        String realToken;
        int isReal;
        int credit;
        double balance;
        /**
         * The part of the balance that may be withdrawn: what was earned, not what was recharged.
         */
        double withdrawable;
        boolean rewardTaken;
        final List<Bill> bills = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        /**
         * Work type id → skill status (1 on, 0 off).
         */
        final Map<Integer, Integer> skills = new LinkedHashMap<>();
        final TreeSet<String> signDays = new TreeSet<>();
        /**
         * Platform certification: -1 none, 10 approved.
         */
        int authStatus = -1;
        String authImage;
        String entryTime;
        long authTime;
        /**
         * Agency plan (10, 20, 30) → 1 applied and waiting for approval.
         */
        final Map<Integer, Integer> agentApplies = new HashMap<>();
        /**
         * Taking orders (switched on over the socket), and the last position the socket reported.
         */
        boolean working;
        String lat;
        String lon;
        int areaId;
        Wish wish;
    }

    static final class Bill {
        /**
         * 0 recharge, 1 order income, 2 reward, 3 refund (added); 4 payment, 5 withdrawal (taken).
         */
        int type;
        double fee;
        String remark;
        String orderNo;
        long time;
    }

    static final class Card {
        String id;
        String cardNo;
        String bankName;
    }

    /**
     * A claimed coupon.
     */
    static final class Coupon {
        String historyNo;
        CouponModel kind;
        long receiveTime;
        long useStart;
        long useEnd;
        boolean used;
    }

    /**
     * A worker's wishes for temporary work (status 10 matching, 20 matched, 0 stopped).
     */
    static final class Wish {
        int[] typeIds;
        int salaryLow;
        String startTime;
        String endTime;
        int areaId;
        String lat;
        String lon;
        int status;
    }

    static final class Order {
        String no;
        String employerId;
        String workerId;
        /**
         * 0 instant, 1 appointment.
         */
        int orderType;
        int typeId;
        int areaId;
        String addr;
        String descr;
        String lat;
        String lon;
        List<String> image;
        long created;
        long begin;
        long matchTime;
        long payTime;
        long finishTime;
        /**
         * 0 matching, 10 waiting for a quote, 11 quoted, 12 waiting for payment, 13 paid, 20
         * working, 21 work finished, 30 settled, 40 cancelled.
         */
        int status;
        double quotedPrice;
        /**
         * A price difference the worker asked for and the employer has not paid yet.
         */
        double spreadDue;
        /**
         * Price differences paid so far.
         */
        double spreadPaid;
        int spreadCount;
        double discount;
        /**
         * What the employer has paid in all.
         */
        double paid;
        double liquidatedDamages;
        /**
         * -1 none, 0 the worker asks to cancel, 10 agreed, 20 refused.
         */
        int cancelStatus = -1;
        String cancelBy;
        String cancelReason;
        List<String> cancelTags;
        long cancelTime;
        boolean complained;
        int isEvaluate;
        int scores;
        String evaluateContent;
        List<String> evaluateImage;
        /** When each side (by user id) last urged the other. */
        final Map<String, Long> urgeTimes = new HashMap<>();
        /**
         * Workers who dropped or lost this order; it is not offered to them again.
         */
        final List<String> passedBy = new ArrayList<>();
    }

    static final class Recruit {
        String no;
        String employerId;
        int typeId;
        int areaId;
        String addr;
        String lat;
        String lon;
        int ageLow;
        int ageHigh;
        int gender;
        double salary;
        int num;
        int matchType;
        String startTime;
        String endTime;
        long created;
        /**
         * 10 matching, 30 ended (its end time passed), 40 cancelled.
         */
        int status = 10;
    }

    /**
     * A worker on a recruitment: 0 applied or matched, 10 taken on, 20 refused, 40 withdrawn.
     */
    static final class Apply {
        String no;
        String recruitNo;
        String workerId;
        int status;
        long time;
    }

    /**
     * A payment or recharge handed to WeChat or Alipay.
     */
    static final class Payment {
        String no;
        String thirdId;
        String userId;
        String orderNo;
        int type;
        double amount;
        String couponHistoryNo;
        /**
         * Set only once the payment service reports the payment made; then done once applied.
         */
        boolean paid;
        boolean done;
    }

    String serial(String prefix) {
        return prefix + (++serial);
    }

    String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    User newUser(String phone) {
        User user = new User();
        user.id = String.valueOf(10001 + users.size());
        user.phone = phone;
        user.nickName = "用户" + phone.substring(phone.length() - 4);
        // the address its avatar upload (a cropped .jpg) takes: the app reloads a new avatar from it
        user.avatar = "upload/10/" + user.id + ".jpg";
        user.inviteCode = Integer.toString(36 * 36 * 36 * 36 + Integer.parseInt(user.id), 36).toUpperCase();
        users.put(user.id, user);
        return user;
    }

    String login(User user) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    /**
     * The path from the province down to the area with this code, or an empty list.
     */
    List<Area> areaPath(int id) {
        List<Area> path = new ArrayList<>();
        find(seed.areas, id, path);
        return path;
    }

    private static boolean find(List<Area> areas, int id, List<Area> path) {
        for (Area area : areas == null ? new ArrayList<Area>() : areas) {
            path.add(area);
            if (area.id == id || find(area.child, id, path)) {
                return true;
            }
            path.remove(path.size() - 1);
        }
        return false;
    }

    String areaName(int id, int level) {
        List<Area> path = areaPath(id);
        return path.size() > level ? path.get(level).name : "";
    }

    /**
     * A work type (the second level of the work categories).
     */
    WoCaItemModel workType(int id) {
        for (WoCaItemModel category : seed.workTypes) {
            for (WoCaItemModel type : category.child) {
                if (type.id.equals(String.valueOf(id))) {
                    return type;
                }
            }
        }
        return null;
    }

    WoCaItemModel categoryOf(int typeId) {
        for (WoCaItemModel category : seed.workTypes) {
            for (WoCaItemModel type : category.child) {
                if (type.id.equals(String.valueOf(typeId))) {
                    return category;
                }
            }
        }
        return null;
    }

    Kind recruitType(int id) {
        for (Kind category : seed.recruitTypes) {
            if (category.id == id) {
                return category;
            }
            for (Kind kind : category.child) {
                if (kind.id == id) {
                    return kind;
                }
            }
        }
        return null;
    }

    /**
     * Adds money to the wallet, with its bill; earnings may be withdrawn, recharges not.
     */
    void credit(User user, double amount, boolean withdrawable, int billType, String remark, String orderNo) {
        user.balance = money(user.balance + amount);
        if (withdrawable) {
            user.withdrawable = money(user.withdrawable + amount);
        }
        bill(user, billType, amount, remark, orderNo);
    }

    /**
     * Takes money from the wallet, with its bill; what cannot be withdrawn is spent first.
     */
    void debit(User user, double amount, int billType, String remark, String orderNo) {
        if (user.balance < amount) {
            throw new BackendServer.Fail("余额不足");
        }
        user.balance = money(user.balance - amount);
        user.withdrawable = Math.min(user.withdrawable, user.balance);
        bill(user, billType, amount, remark, orderNo);
    }

    private void bill(User user, int type, double amount, String remark, String orderNo) {
        Bill bill = new Bill();
        bill.type = type;
        bill.fee = money(amount);
        bill.remark = remark;
        bill.orderNo = orderNo;
        bill.time = System.currentTimeMillis();
        user.bills.add(0, bill);
    }

    static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /**
     * Years in the trade, from the entry time of the platform certification.
     */
    static int years(User user) {
        return user.entryTime == null ? 0
                : (int) ((System.currentTimeMillis() - Long.parseLong(user.entryTime)) / (365L * 24 * 3600 * 1000));
    }
}
