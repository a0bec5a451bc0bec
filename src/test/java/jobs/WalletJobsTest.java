package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util.SpUtils;

import backend.Accounts;
import backend.BackendServer;
import backend.Money;
import backend.Side;

import com.dorrivan.lws.activity.H5Activity;
import com.dorrivan.lws.activity.order.OrderRunningActivity;
import com.dorrivan.lws.activity.setting.PaySettingActivity;
import com.dorrivan.lws.activity.wallet.AccountBillActivity;
import com.dorrivan.lws.activity.wallet.AddBankActivity;
import com.dorrivan.lws.activity.wallet.BankCardActivity;
import com.dorrivan.lws.activity.wallet.DepositActivity;
import com.dorrivan.lws.activity.wallet.RechargeActivity;
import com.dorrivan.lws.activity.wallet.RechargeSuccessActivity;
import com.dorrivan.lws.activity.wallet.WalletActivity;

import org.junit.Test;

/** H. Wallet and payment. */
public class WalletJobsTest extends JobTest {

    private static final String CARD = "6222021234567890123";
    /** The trade password 123456 as the app's screens hash it. */
    private static final String TRADE_HASH = tradeHash("123456");

    private void openWallet(String me) {
        openMine(me);
        press("rey_wallet");
        phone.waitFor(1000);
        assertEquals(WalletActivity.class, phone.top().getClass());
    }

    /** A verified user with withdrawable earnings, a bank card and the trade password 123456. */
    private void withdrawer(String me, double earned) {
        Money.verified(me);
        Money.earn(me, earned);
        Side app = new Side(me);
        app.call("POST user/bank/card/add", "{\"cardNo\":\"" + CARD + "\"}");
        app.call("POST user/modify/tradePsw", "{\"newPassword\":\"" + TRADE_HASH + "\"}");
    }

    /** The wallet shows the balance, and the eye hides it as "****" and shows it again. */
    @Test
    public void walletBalance() {
        Money.earn("13500000001", 100);
        openWallet("13500000001");
        assertTrue(phone.waitUntil(2000, () -> text("tv_crash").equals("100.00")));
        press("tv_money_see");
        assertEquals("****", text("tv_crash"));
        assertFalse(SpUtils.getBoolean(context, "money_see", true));
        press("tv_money_see");
        assertTrue(phone.waitUntil(2000, () -> text("tv_crash").equals("100.00")));
    }

    /**
     * An Alipay recharge goes to Alipay's web page; back while it is unpaid, the status check
     * refuses; paid, the app shows the success screen and the wallet the new balance.
     */
    @Test
    public void rechargeByAlipay() {
        openWallet("13500000002");
        press("rey_recharge");
        phone.type("et_money_num", "50");
        press("cb_ali");
        press("btn_recharge");
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof H5Activity));
        assertTrue(phone.shows("tv_title: 支付宝"));
        press("lin_back");
        assertTrue(toasts("未支付"));
        assertEquals(RechargeActivity.class, phone.top().getClass());
        press("btn_recharge");
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof H5Activity));
        Side.payServiceReportsPaid("13500000002");
        press("lin_back");
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof RechargeSuccessActivity));
        assertTrue(phone.shows("tv_fee: ¥50"));
        press("tv_sure");
        assertTrue(phone.waitUntil(3000, () -> text("tv_crash").equals("50.00")));
    }

    /** The recharge screen's checks: WeChat unbound, empty, a lone point, too small, too long, too big, three decimals. */
    @Test
    public void rechargeChecks() {
        openWallet("13500000003");
        press("rey_recharge");
        phone.type("et_money_num", "50");
        press("btn_recharge");
        assertTrue(toasts("请先绑定微信"));
        press("cb_ali");
        phone.type("et_money_num", "");
        press("btn_recharge");
        assertTrue(toasts("请输入充值金额"));
        phone.type("et_money_num", ".");
        assertEquals(".", text("et_money_num"));
        phone.type("et_money_num", "0");
        press("btn_recharge");
        assertTrue(toasts("充值金额最小为0.01元"));
        phone.type("et_money_num", "12.34");
        phone.type("et_money_num", "12.345");
        assertEquals("12.34", text("et_money_num"));
        phone.type("et_money_num", "100000");
        assertTrue(toasts("数值范围0.01~99999.00"));
        assertEquals("12.34", text("et_money_num"));
        phone.type("et_money_num", "99999.00");
        phone.type("et_money_num", "99999.001");
        assertTrue(toasts("已到达最大输入长度"));
        assertEquals("99999.00", text("et_money_num"));
    }

    /**
     * The withdrawal screen shows the amounts, the fee and the default card; the trade
     * password confirms it, and the wallet and bills show the money taken.
     */
    @Test
    public void withdrawToCard() {
        withdrawer("13500000004", 100);
        openWallet("13500000004");
        press("rey_deposit");
        phone.waitFor(1000);
        assertTrue(phone.shows("tv_amount: 100.00"));
        assertTrue(phone.shows("tv_not_allow: ¥0.00不可提现"));
        assertTrue(phone.shows("tv_charge: 提现到银行卡,手续费2元"));
        assertTrue(phone.shows("tv_bank_card: 工商银行 ***0123"));
        phone.type("edt_amount", "30");
        press("tv_deposit");
        phone.type("pay_pass", "123456");
        assertTrue(toasts("已受理，24小时内到账"));
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof WalletActivity && text("tv_crash").equals("70.00")));
        press("tv_detail");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_money: -30.00")));
    }

    /**
     * The checks before the password (empty amount, a lone point, not verified, no card, no trade
     * password, each tip leading on) and the server's refusals (wrong password, above the
     * withdrawable money, not above the fee).
     */
    @Test
    public void withdrawChecks() {
        Money.earn("13500000005", 100);
        openWallet("13500000005");
        press("rey_deposit");
        phone.waitFor(1000);
        assertTrue(phone.shows("您当前还未绑定银行卡"));
        press("tv_cancel");
        press("tv_deposit");
        assertTrue(toasts("提现金额不能为空"));
        phone.type("edt_amount", ".");
        assertEquals(".", text("edt_amount"));
        phone.type("edt_amount", "100000");
        assertTrue(toasts("充值范围0.01~99999.00"));
        phone.type("edt_amount", "20");
        press("tv_deposit");
        assertTrue(phone.shows("您还没有实名认证"));
        press("tv_cancel");
        SpUtils.putInt(context, "isReal", 1);
        press("tv_deposit");
        assertTrue(phone.shows("您当前还未绑定银行卡"));
        press("tv_sure");
        assertEquals(AddBankActivity.class, phone.top().getClass());
        press("lin_back");

        withdrawer("13500000005", 0);
        press("lin_back");
        press("rey_deposit");
        phone.waitFor(1000);
        phone.type("edt_amount", "20");
        press("tv_deposit");
        assertTrue(phone.shows("您当前还未设置交易密码"));
        press("tv_sure");
        assertEquals(PaySettingActivity.class, phone.top().getClass());
        press("lin_back");

        SpUtils.putInt(context, "tradePwd", 1);
        press("tv_deposit");
        phone.type("pay_pass", "654321");
        assertTrue(toasts("交易密码错误"));
        phone.type("edt_amount", "200");
        press("tv_deposit");
        phone.type("pay_pass", "123456");
        assertTrue(toasts("可提现余额不足"));
        phone.type("edt_amount", "2");
        press("tv_deposit");
        phone.type("pay_pass", "123456");
        assertTrue(toasts("提现金额需大于手续费"));
        assertEquals(DepositActivity.class, phone.top().getClass());
    }

    /**
     * A verified user adds a card and removes it; opened from the withdrawal screen, a tap on
     * a card hands it back and it stays chosen after the cards reload, unless it is removed.
     */
    @Test
    public void manageBankCards() {
        Money.verified("13500000006");
        Money.earn("13500000006", 10);
        openWallet("13500000006");
        press("rey_bank");
        press("lin_add_bank");
        phone.type("edt_card_no", CARD);
        press("tv_add_bank");
        assertTrue(toasts("添加成功"));
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof BankCardActivity && phone.shows("tv_bank_number: 0123")));
        press("lin_add_bank");
        phone.type("edt_card_no", "6217001234567894321");
        press("tv_add_bank");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_bank_number: 4321")));
        press("tv_delete");
        assertTrue(toasts("解绑成功"));
        assertTrue(phone.waitUntil(3000, () -> !phone.shows("4321")));
        press("lin_back");
        press("rey_deposit");
        phone.waitFor(1000);
        press("rly_bank_card");
        press("lin_add_bank");
        phone.type("edt_card_no", "6228481234567895555");
        press("tv_add_bank");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_bank_number: 5555")));
        phone.tapText("5555");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_bank_card: 农业银行 ***5555")));
        phone.waitFor(1000);
        assertEquals("农业银行 ***5555", text("tv_bank_card"));
        press("rly_bank_card");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_bank_number: 5555")));
        pressNear("5555", "tv_delete");
        assertTrue(toasts("解绑成功"));
        press("lin_back");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_bank_card: 工商银行 ***0123")));
    }

    /** Adding a card: empty number, not verified, a number the bank refuses, the same card twice. */
    @Test
    public void addBankCardChecks() {
        openWallet("13500000007");
        press("rey_bank");
        press("lin_add_bank");
        press("tv_add_bank");
        assertTrue(phone.shows("您还没有实名认证"));
        press("tv_cancel");
        SpUtils.putInt(context, "isReal", 1);
        press("tv_add_bank");
        assertTrue(toasts("请先输入卡号"));
        phone.type("edt_card_no", "1234");
        press("tv_add_bank");
        assertTrue(toasts("请输入正确的卡号"));
        Money.verified("13500000007");
        phone.type("edt_card_no", CARD);
        press("tv_add_bank");
        assertTrue(toasts("添加成功"));
        press("lin_add_bank");
        phone.type("edt_card_no", CARD);
        press("tv_add_bank");
        assertTrue(toasts("该银行卡已添加"));
    }

    /** The bills list money in (+) and out (-); a bill of an order opens that order, another stays put. */
    @Test
    public void billHistory() {
        String me = "13500000008", worker = "13500000098";
        withdrawer(me, 200);
        Accounts.worker(worker, 101);
        Side boss = new Side(me), hand = new Side(worker);
        String no = appointment(boss, 101);
        String order = "{\"orderNo\":\"" + no + "\"";
        hand.call("POST work/order/worker/apply", order + "}");
        hand.call("POST work/order/worker/price", order + ",\"price\":100}");
        boss.call("POST work/order/user/price/status", order + ",\"status\":1}");
        boss.call("POST work/order/user/wallet/pay", order + ",\"type\":0,\"password\":\"" + TRADE_HASH + "\"}");
        openWallet(me);
        press("tv_detail");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_money: -100.00") && phone.shows("tv_money: +200.00")));
        phone.tapText("订单收入");
        assertEquals(AccountBillActivity.class, phone.top().getClass());
        phone.tapText("订单支付-日常保洁");
        assertEquals(OrderRunningActivity.class, phone.top().getClass());
        assertEquals(no, phone.top().getIntent().getStringExtra("orderNo"));
    }

    /** Opens the pay section of the settings from the Mine tab. */
    private void openPaySettings(String me) {
        openMine(me);
        press("iv_setting");
        press("rey_pay");
    }

    /**
     * The trade password is set with two equal entries (unequal ones are refused), then
     * changed with the old one (a wrong old one is refused); the server keeps the new one.
     */
    @Test
    public void setAndChangeTradePassword() {
        openPaySettings("13500000009");
        assertTrue(phone.shows("tv_state: 设置支付密码"));
        press("rly_setting_pay_pwd");
        phone.type("pay_old_pass", "123456");
        assertTrue(phone.shows("请再次确认支付密码"));
        phone.type("pay_new_pass", "123457");
        assertTrue(toasts("两次密码输入不一致，请重新输入"));
        phone.type("pay_new_pass", "123456");
        assertTrue(toasts("设置成功,请妥善保管"));
        assertEquals(1, SpUtils.getInt(context, "tradePwd"));
        press("lin_back");
        press("rey_pay");
        assertTrue(phone.shows("tv_state: 修改支付密码"));
        press("rly_setting_pay_pwd");
        phone.type("pay_old_pass", "111111");
        phone.type("pay_new_pass", "222222");
        assertTrue(toasts("原支付密码错误"));
        press("lin_back");
        phone.type("pay_old_pass", "123456");
        phone.type("pay_new_pass", "222222");
        assertTrue(toasts("设置成功,请妥善保管"));
        new Side("13500000009").call("POST user/modify/tradePsw",
                "{\"oldPassword\":\"" + tradeHash("222222") + "\",\"newPassword\":\"" + TRADE_HASH + "\"}");
    }

    /** A code sent to the stored phone and a new password recover the trade password; code and password are checked. */
    @Test
    public void recoverTradePassword() {
        withdrawer("13500000010", 0);
        openPaySettings("13500000010");
        press("rly_forget_pay_pwd");
        assertTrue(phone.shows("tv_phone: 135****0010"));
        press("tv_sure");
        assertTrue(toasts("请输入验证码"));
        press("tv_get_code");
        assertTrue(phone.waitUntil(3000, () -> BackendServer.get().lastSmsCode("13500000010") != null));
        String code = BackendServer.get().lastSmsCode("13500000010");
        phone.type("edt_code", code);
        press("tv_sure");
        assertTrue(toasts("请输入密码"));
        phone.type("edt_new_pwd", "333333");
        phone.type("edt_code", "000000".equals(code) ? "111111" : "000000");
        press("tv_sure");
        assertTrue(toasts("验证码错误"));
        phone.type("edt_code", code);
        press("tv_sure");
        assertTrue(toasts("成功找回,请妥善保管"));
        new Side("13500000010").call("POST user/modify/tradePsw",
                "{\"oldPassword\":\"" + tradeHash("333333") + "\",\"newPassword\":\"" + TRADE_HASH + "\"}");
    }
}
