package backend;

import app.util.CommonUtils;

import com.dorrivan.lws.model.AgentApplyModel;
import com.dorrivan.lws.model.AgentApplyingModel;
import com.dorrivan.lws.model.AgentInviteInfoModel;
import com.dorrivan.lws.model.AgentInviteRecordModel;
import com.dorrivan.lws.model.BiOnlyModel;
import com.dorrivan.lws.model.DelSkillBean;
import com.dorrivan.lws.model.ForgetPwdBean;
import com.dorrivan.lws.model.InviterBean;
import com.dorrivan.lws.model.LoginBean;
import com.dorrivan.lws.model.LoginPwdBean;
import com.dorrivan.lws.model.LoginSmsBean;
import com.dorrivan.lws.model.LoginThirdBean;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.PayPwdBean;
import com.dorrivan.lws.model.RealTokenModel;
import com.dorrivan.lws.model.RegisterBean;
import com.dorrivan.lws.model.SkillBean;
import com.dorrivan.lws.model.SkillItemModel;
import com.dorrivan.lws.model.SkillOnOffBean;
import com.dorrivan.lws.model.SmsBean;
import com.dorrivan.lws.model.ThirdCodeModel;
import com.dorrivan.lws.model.ThirdRegisterBindModel;
import com.dorrivan.lws.model.TianyanDataVerifyModel;
import com.dorrivan.lws.model.UserBean;
import com.dorrivan.lws.model.UserInfoBean;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.model.WorkerAuthApplyModel;
import com.dorrivan.lws.model.WorkerAuthModel;
import com.dorrivan.lws.model.WorkerAuthStatusModel;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;
import backend.Store.User;

/**
 * Backend stand-in, accounts: SMS codes, login and registration (password, SMS code, WeChat or
 * Alipay), the profile, bindings, trade password, real-name and platform certification, skills,
 * agency applications, invitations and upload policies.
 */
final class AccountApi {

    private final BackendServer server;
    private final Store store;

    AccountApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
        server.on("POST common/getSms", this::sendSms);
        server.on("POST user/login/password", this::loginByPassword);
        server.on("POST user/login/sms", this::loginBySms);
        server.on("POST user/login/third", this::loginByThird);
        server.on("POST user/register/phone", this::register);
        server.on("POST user/register/bind", this::registerByThird);
        server.on("POST user/modify/password", this::resetPassword);
        server.on("GET user/logout", c -> {
            store.tokens.remove(c.token);
            return null;
        });
        server.on("GET user/getInfo", c -> userInfo(c.me()));
        server.on("POST user/modify/nickName", this::modifyNickName);
        server.on("POST user/modify/phone", this::modifyPhone);
        server.on("POST user/modify/inviter", this::modifyInviter);
        server.on("POST user/modify/tradePsw", this::setTradePassword);
        server.on("POST user/bind/third", this::bindThird);
        server.on("POST user/unBind/wx", c -> {
            c.me().wxId = null;
            return null;
        });
        server.on("POST user/unBind/alipay", c -> {
            c.me().aliId = null;
            return null;
        });
        server.on("GET work/ws/sign", c -> {
            c.me().socketSign = store.serial("S") + store.digits(12);
            return c.me().socketSign;
        });
        server.on("POST user/real/getRealToken", this::realToken);
        server.on("POST user/real/verify", this::verifyRealName);
        server.on("GET worker/auth/status", this::workerAuthStatus);
        server.on("POST worker/auth/apply", this::applyWorkerAuth);
        server.on("GET user/skill/list", c -> skills(c.me()));
        server.on("POST user/skill/create", this::createSkills);
        server.on("POST user/skill/modify/status", this::switchSkill);
        server.on("POST user/skill/del", this::deleteSkills);
        server.on("GET agent/getApply", this::agentApplies);
        server.on("POST agent/apply", this::applyAgent);
        server.on("GET agent/invite/info", this::inviteInfo);
        server.on("GET agent/common/record", this::inviteRecords);
        server.on("GET aliyun/oss/getPolicy", this::ossPolicy);
    }

    /**
     * Makes a code, sends it to the phone by text message and keeps it for the check. Type 0
     * registration and 4 a new phone need an unused number; 1 password reset, 2 login and 3 trade
     * password a registered one; 5 agency any.
     */
    private Object sendSms(Call c) {
        SmsBean body = c.body(SmsBean.class);
        String phone = phone(body.phone);
        boolean registered = store.userByPhone(phone) != null;
        if ((body.type == 0 || body.type == 4) && registered) {
            throw new Fail("该手机号已注册");
        }
        if (body.type >= 1 && body.type <= 3 && !registered) {
            throw new Fail("该手机号未注册");
        }
        String code = store.digits(6);
        store.smsCodes.put(phone, code);
        server.sms(phone, "验证码" + code + "，请勿告诉他人。");
        return null;
    }

    private static String phone(String phone) {
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw new Fail("手机号码格式不正确");
        }
        return phone;
    }

    /**
     * An SMS code is good once, for the number it was sent to.
     */
    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(store.smsCodes.get(phone))) {
            throw new Fail("验证码错误");
        }
        store.smsCodes.remove(phone);
    }

    private User registered(String phone) {
        User user = store.userByPhone(phone);
        if (user == null) {
            throw new Fail("该手机号未注册");
        }
        return user;
    }

    /**
     * Passwords arrive hashed by the app and are compared as sent.
     */
    private Object loginByPassword(Call c) {
        LoginPwdBean body = c.body(LoginPwdBean.class);
        User user = registered(body.phone);
        if (user.password == null || !user.password.equals(body.password)) {
            throw new Fail("密码错误");
        }
        return loginBean(user);
    }

    private Object loginBySms(Call c) {
        LoginSmsBean body = c.body(LoginSmsBean.class);
        User user = registered(body.phone);
        checkCode(body.phone, body.code);
        return loginBean(user);
    }

    private LoginBean loginBean(User user) {
        LoginBean bean = new LoginBean();
        bean.token = store.login(user);
        return bean;
    }

    /**
     * WeChat (type 10) or Alipay (type 20) login. The exchange of the auth code for the account
     * is those services' own, so the code stands for the account here. An unknown account gets
     * the code that makes the app register it by phone (20011 WeChat, 20047 Alipay).
     */
    private Object loginByThird(Call c) {
        LoginSmsBean body = c.body(LoginSmsBean.class);
        for (User user : store.users.values()) {
            if (body.code != null && body.code.equals(body.type == 20 ? user.aliId : user.wxId)) {
                LoginThirdBean bean = new LoginThirdBean();
                bean.token = store.login(user);
                return bean;
            }
        }
        throw new Fail(body.type == 20 ? 20047 : 20011, "该账号未注册，请绑定手机号");
    }

    private Object register(Call c) {
        RegisterBean body = c.body(RegisterBean.class);
        if (store.userByPhone(phone(body.phone)) != null) {
            throw new Fail("该手机号已注册");
        }
        if (body.password == null || body.password.isEmpty()) {
            throw new Fail("请输入密码");
        }
        User inviter = body.inviter == null || body.inviter.isEmpty() ? null : inviter(body.inviter);
        checkCode(body.phone, body.code);
        User user = store.newUser(body.phone);
        user.password = body.password;
        user.inviter = inviter == null ? null : inviter.inviteCode;
        return null;
    }

    /**
     * Registers (or finds) the phone's account and binds the WeChat or Alipay account to it.
     */
    private Object registerByThird(Call c) {
        ThirdRegisterBindModel body = c.body(ThirdRegisterBindModel.class);
        phone(body.phone);
        checkCode(body.phone, body.smsCode);
        User user = store.userByPhone(body.phone);
        bind(user == null ? store.newUser(body.phone) : user, body.type, body.code);
        LoginThirdBean bean = new LoginThirdBean();
        bean.token = store.login(store.userByPhone(body.phone));
        return bean;
    }

    private void bind(User user, int type, String code) {
        if (code == null || code.isEmpty()) {
            throw new Fail("授权失败");
        }
        for (User other : store.users.values()) {
            if (other != user && code.equals(type == 20 ? other.aliId : other.wxId)) {
                throw new Fail("该账号已绑定其他用户");
            }
        }
        if (type == 20) {
            user.aliId = code;
        } else {
            user.wxId = code;
        }
    }

    private Object bindThird(Call c) {
        ThirdCodeModel body = c.body(ThirdCodeModel.class);
        bind(c.me(), body.type, body.code);
        return null;
    }

    private Object resetPassword(Call c) {
        ForgetPwdBean body = c.body(ForgetPwdBean.class);
        User user = registered(body.phone);
        if (body.newPassword == null || body.newPassword.isEmpty()) {
            throw new Fail("请输入密码");
        }
        checkCode(body.phone, body.code);
        user.password = body.newPassword;
        return null;
    }

    UserInfoBean userInfo(User user) {
        UserInfoBean info = new UserInfoBean();
        info.userId = user.id;
        info.nickName = user.nickName;
        info.phone = user.phone;
        info.credit = user.credit;
        info.alipayBind = user.aliId == null ? 0 : 1;
        info.wxBind = user.wxId == null ? 0 : 1;
        info.tradePwd = user.tradePassword == null ? 0 : 1;
        info.role = 1;
        info.avatar = server.fileUrl(user.avatar);
        info.walletFee = user.balance;
        info.inviter = user.inviter;
        info.inviteCode = user.inviteCode;
        info.isReal = user.isReal;
        info.isWorkAuth = user.authStatus == 10 ? 1 : 0;
        return info;
    }

    private Object modifyNickName(Call c) {
        UserBean body = c.body(UserBean.class);
        if (body.nickName == null || body.nickName.trim().isEmpty()) {
            throw new Fail("请输入昵称");
        }
        c.me().nickName = body.nickName.trim();
        return null;
    }

    private Object modifyPhone(Call c) {
        UserBean body = c.body(UserBean.class);
        User user = c.me();
        if (!user.phone.equals(body.oldPhone)) {
            throw new Fail("原手机号不正确");
        }
        if (store.userByPhone(phone(body.newPhone)) != null) {
            throw new Fail("该手机号已注册");
        }
        checkCode(body.newPhone, body.code);
        user.phone = body.newPhone;
        return null;
    }

    private User inviter(String code) {
        for (User user : store.users.values()) {
            if (user.inviteCode.equalsIgnoreCase(code.trim())) {
                return user;
            }
        }
        throw new Fail("推荐码不存在");
    }

    private Object modifyInviter(Call c) {
        InviterBean body = c.body(InviterBean.class);
        User user = c.me();
        if (user.inviter != null) {
            throw new Fail("您已设置过推荐人");
        }
        if (body.code == null || body.code.trim().isEmpty()) {
            throw new Fail("请输入推荐码");
        }
        User inviter = inviter(body.code);
        if (inviter == user) {
            throw new Fail("不能设置自己为推荐人");
        }
        user.inviter = inviter.inviteCode;
        return null;
    }

    /**
     * Sets the trade password: with an SMS code (recovery), with the old password (change), or
     * the first time with neither.
     */
    private Object setTradePassword(Call c) {
        PayPwdBean body = c.body(PayPwdBean.class);
        User user = c.me();
        if (body.newPassword == null || body.newPassword.isEmpty()) {
            throw new Fail("请输入密码");
        }
        if (body.code != null && !body.code.isEmpty()) {
            checkCode(user.phone, body.code);
        } else if (user.tradePassword != null && !user.tradePassword.equals(body.oldPassword)) {
            throw new Fail("原支付密码错误");
        }
        user.tradePassword = body.newPassword;
        return null;
    }

    /**
     * First step of the real-name check: the ID data, then the liveness check's actions and
     * request number.
     */
    private Object realToken(Call c) {
        BiOnlyModel body = c.body(BiOnlyModel.class);
        User user = c.me();
        if (user.isReal == 1) {
            throw new Fail("您已完成实名认证");
        }
        if (body.name == null || body.name.trim().isEmpty()) {
            throw new Fail("请输入姓名");
        }
        if (body.idCardNum == null || !body.idCardNum.matches("\\d{17}[\\dXx]")) {
            throw new Fail("输入的身份证号有误");
        }
        if (body.idCardFront == null || body.idCardBack == null) {
            throw new Fail("请上传身份证照片");
        }
        user.realName = body.name.trim();
        user.idCardNum = body.idCardNum;
        user.realToken = store.serial("RN") + store.digits(8);
        RealTokenModel model = new RealTokenModel();
        model.actions = store.seed.livenessActions;
        model.actionsNum = store.seed.livenessActionsNum;
        model.token = user.realToken;
        return model;
    }

    /**
     * The passed liveness check carries the request number back; the user is then verified, the
     * inviter rewarded, and a new login token issued.
     */
    private Object verifyRealName(Call c) {
        TianyanDataVerifyModel body = c.body(TianyanDataVerifyModel.class);
        User user = c.me();
        if (user.realToken == null || !user.realToken.equals(body.passFace)) {
            throw new Fail("活体检测未通过");
        }
        user.realToken = null;
        user.isReal = 1;
        for (User inviter : store.users.values()) {
            if (inviter.inviteCode.equals(user.inviter)) {
                store.credit(inviter, store.seed.inviteReward, true, 2, "邀请奖励", null);
            }
        }
        return store.login(user);
    }

    private Object workerAuthStatus(Call c) {
        User user = c.me();
        WorkerAuthStatusModel model = new WorkerAuthStatusModel();
        model.reviewStatus = user.authStatus;
        if (user.authStatus >= 0) {
            model.workerAuthVO = new WorkerAuthModel();
            model.workerAuthVO.authImage = server.fileUrl(user.authImage);
            model.workerAuthVO.authTime = String.valueOf(user.authTime);
            model.workerAuthVO.entryTime = user.entryTime;
        }
        return model;
    }

    /**
     * Platform certification. The review is staff work that can't be had, so a complete
     * application of a verified user is approved at once.
     */
    private Object applyWorkerAuth(Call c) {
        WorkerAuthApplyModel body = c.body(WorkerAuthApplyModel.class);
        User user = c.me();
        if (user.isReal != 1) {
            throw new Fail("请先实名认证");
        }
        if (body.image == null || body.image.isEmpty()) {
            throw new Fail("请上传照片");
        }
        if (body.entryTime == null || !body.entryTime.matches("\\d+")) {
            throw new Fail("请选择入行时间");
        }
        user.authImage = body.image;
        user.entryTime = body.entryTime;
        user.authTime = System.currentTimeMillis();
        user.authStatus = 10;
        return null;
    }

    /**
     * The user's skills grouped by work category; a skill's id is its work type's id.
     */
    private Object skills(User user) {
        List<SkillItemModel> groups = new ArrayList<>();
        for (WoCaItemModel category : store.seed.workTypes) {
            SkillItemModel group = new SkillItemModel();
            group.id = Integer.parseInt(category.id);
            group.name = category.name;
            group.image = category.image;
            group.child = new ArrayList<>();
            for (WoCaItemModel type : category.child) {
                Integer status = user.skills.get(Integer.parseInt(type.id));
                if (status != null) {
                    SkillItemModel skill = new SkillItemModel();
                    skill.id = Integer.parseInt(type.id);
                    skill.name = type.name;
                    skill.image = type.image;
                    skill.status = status;
                    group.status |= status;
                    group.child.add(skill);
                }
            }
            if (!group.child.isEmpty()) {
                groups.add(group);
            }
        }
        return groups;
    }

    private Object createSkills(Call c) {
        SkillBean body = c.body(SkillBean.class);
        User user = c.me();
        if (body.workId == null || body.workId.isEmpty()) {
            throw new Fail("请选择要添加的技能");
        }
        List<WoCaItemModel> categories = new ArrayList<>();
        for (Integer id : user.skills.keySet()) {
            if (!categories.contains(store.categoryOf(id))) {
                categories.add(store.categoryOf(id));
            }
        }
        for (String id : body.workId) {
            WoCaItemModel category = id.matches("\\d+") ? store.categoryOf(Integer.parseInt(id)) : null;
            if (category == null) {
                throw new Fail("工种不存在");
            }
            if (!categories.contains(category)) {
                categories.add(category);
            }
        }
        if (categories.size() > 3) {
            throw new Fail("最多添加三类技能");
        }
        for (String id : body.workId) {
            user.skills.putIfAbsent(Integer.parseInt(id), 1);
        }
        return null;
    }

    private Object switchSkill(Call c) {
        SkillOnOffBean body = c.body(SkillOnOffBean.class);
        User user = c.me();
        if (!user.skills.containsKey(body.skillId)) {
            throw new Fail("技能不存在");
        }
        user.skills.put(body.skillId, body.status == 1 ? 1 : 0);
        return null;
    }

    private Object deleteSkills(Call c) {
        DelSkillBean body = c.body(DelSkillBean.class);
        if (body.ids == null || body.ids.isEmpty()) {
            throw new Fail("请选择要删除的技能");
        }
        c.me().skills.keySet().removeAll(body.ids);
        return null;
    }

    private Object agentApplies(Call c) {
        User user = c.me();
        AgentApplyingModel model = new AgentApplyingModel();
        model.partTime = user.agentApplies.getOrDefault(10, 0);
        model.elite = user.agentApplies.getOrDefault(20, 0);
        model.partner = user.agentApplies.getOrDefault(30, 0);
        return model;
    }

    /**
     * An application for an agency plan (10, 20 or 30); approving it is staff work, so it stays
     * waiting (1).
     */
    private Object applyAgent(Call c) {
        AgentApplyModel body = c.body(AgentApplyModel.class);
        User user = c.me();
        if (body.type != 10 && body.type != 20 && body.type != 30) {
            throw new Fail("计划不存在");
        }
        if (user.agentApplies.containsKey(body.type)) {
            throw new Fail("您已经申请过该计划");
        }
        if (store.areaPath(body.cityId).size() != 2) {
            throw new Fail("请选择城市");
        }
        if (body.name == null || body.name.trim().isEmpty()) {
            throw new Fail("请输入您的姓名");
        }
        checkCode(phone(body.phone), body.code);
        user.agentApplies.put(body.type, 1);
        return null;
    }

    private List<User> invitees(User user) {
        List<User> invitees = new ArrayList<>();
        for (User other : store.users.values()) {
            if (user.inviteCode.equals(other.inviter)) {
                invitees.add(0, other);
            }
        }
        return invitees;
    }

    private Object inviteInfo(Call c) {
        User user = c.me();
        AgentInviteInfoModel model = new AgentInviteInfoModel();
        for (User invitee : invitees(user)) {
            model.count++;
            model.countReal += invitee.isReal;
        }
        for (Store.Bill bill : user.bills) {
            if (bill.type == 2 && "邀请奖励".equals(bill.remark)) {
                model.reward = Store.money(model.reward + bill.fee);
            }
        }
        return model;
    }

    private Object inviteRecords(Call c) {
        List<AgentInviteRecordModel> records = new ArrayList<>();
        for (User invitee : invitees(c.me())) {
            AgentInviteRecordModel record = new AgentInviteRecordModel();
            record.phone = CommonUtils.maskPhone(invitee.phone);
            // the reward as an amount, once the friend is verified
            record.content = invitee.isReal == 1 ? String.valueOf(store.seed.inviteReward) : null;
            records.add(record);
        }
        return c.pageModel(records);
    }

    /**
     * A policy for one upload to this server's OSS stand-in (type 10 is the user's avatar, kept
     * under one name per user: the app reloads a new avatar from the address it already has).
     */
    private Object ossPolicy(Call c) {
        User user = c.me();
        OssPolicyModel model = new OssPolicyModel();
        model.accessId = "backend-stand-in";
        model.callback = "";
        model.dir = "upload/" + c.qi("type") + "/";
        model.fileName = c.qi("type") == 10 ? user.id : store.serial("F") + store.digits(6);
        model.host = server.baseUrl + "oss/";
        // The policy and signature here are random digits, with the user and upload type recorded
        // under the policy in store.policies, unlike Aliyun OSS, whose post policy is a
        // Base64-encoded JSON document and whose signature is computed from that document with the
        // AccessKey secret.
        model.policy = store.digits(16);
        model.signature = store.digits(16);
        store.policies.put(model.policy, new String[]{user.id, String.valueOf(c.qi("type"))});
        return model;
    }
}
