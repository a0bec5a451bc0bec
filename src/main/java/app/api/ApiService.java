/*
 * Declares the app's HTTP API as a Retrofit service interface. Each method binds one relative path
 * to a GET or POST call, and Retrofit generates the implementation at runtime. Reads mostly pass
 * their inputs as @Query parameters. Most POST calls send a single model object as the converted
 * @Body, though a few send none. Every method returns an RxJava Observable around ApiResult, typed
 * with a payload or left raw. The methods share no state and set no call order among themselves;
 * several paths, such as work/order/worker/info, work/order/worker/start and user/modify/tradePsw,
 * are bound to more than one method, differing only in name, body type or declared result type.
 */
package app.api;

import com.dorrivan.lws.model.ActivityBannerModel;
import com.dorrivan.lws.model.ActivityRecordModel;
import com.dorrivan.lws.model.AgentApplyModel;
import com.dorrivan.lws.model.AgentApplyingModel;
import com.dorrivan.lws.model.AgentInviteInfoModel;
import com.dorrivan.lws.model.AgentInviteRecordModel;
import com.dorrivan.lws.model.AreasCityModel;
import com.dorrivan.lws.model.BankBean;
import com.dorrivan.lws.model.BankModel;
import com.dorrivan.lws.model.BankPageModel;
import com.dorrivan.lws.model.BiOnlyModel;
import com.dorrivan.lws.model.BillPageModel;
import com.dorrivan.lws.model.CouponModel;
import com.dorrivan.lws.model.CouponNoModel;
import com.dorrivan.lws.model.DelSkillBean;
import com.dorrivan.lws.model.DepositBean;
import com.dorrivan.lws.model.ForgetPwdBean;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.HisOrderModel;
import com.dorrivan.lws.model.HisOrderPageModel;
import com.dorrivan.lws.model.IncomeModel;
import com.dorrivan.lws.model.InviterBean;
import com.dorrivan.lws.model.JobDetailModel;
import com.dorrivan.lws.model.JobModel;
import com.dorrivan.lws.model.JobPageModel;
import com.dorrivan.lws.model.JobRecruitDetailModel;
import com.dorrivan.lws.model.JobRecruitModel;
import com.dorrivan.lws.model.LoginBean;
import com.dorrivan.lws.model.LoginPwdBean;
import com.dorrivan.lws.model.LoginSmsBean;
import com.dorrivan.lws.model.LoginThirdBean;
import com.dorrivan.lws.model.NearOrderModel;
import com.dorrivan.lws.model.OrderBean;
import com.dorrivan.lws.model.OrderCountModel;
import com.dorrivan.lws.model.OrderModel;
import com.dorrivan.lws.model.OrderPayCheckModel;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.PayPwdBean;
import com.dorrivan.lws.model.QuesAnswerModel;
import com.dorrivan.lws.model.RealTokenModel;
import com.dorrivan.lws.model.RechargeModel;
import com.dorrivan.lws.model.RecruitApplyStatusModel;
import com.dorrivan.lws.model.RecruitOrderMatchModel;
import com.dorrivan.lws.model.RegisterAndRewardModel;
import com.dorrivan.lws.model.RegisterBean;
import com.dorrivan.lws.model.RegisterByWeChatModel;
import com.dorrivan.lws.model.SettleModel;
import com.dorrivan.lws.model.SignPageModel;
import com.dorrivan.lws.model.SkillBean;
import com.dorrivan.lws.model.SkillItemModel;
import com.dorrivan.lws.model.SkillOnOffBean;
import com.dorrivan.lws.model.SmsBean;
import com.dorrivan.lws.model.TaskOrderPageModel;
import com.dorrivan.lws.model.ThirdCodeModel;
import com.dorrivan.lws.model.ThirdRegisterBindModel;
import com.dorrivan.lws.model.TianyanDataVerifyModel;
import com.dorrivan.lws.model.UniversalPageModel;
import com.dorrivan.lws.model.UpdatePwdBean;
import com.dorrivan.lws.model.UserBean;
import com.dorrivan.lws.model.UserInfoBean;
import com.dorrivan.lws.model.VersionDetailModel;
import com.dorrivan.lws.model.VersionModel;
import com.dorrivan.lws.model.WalletModel;
import com.dorrivan.lws.model.WalletRechargeModel;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.model.WoCaSubItemModel;
import com.dorrivan.lws.model.WorkCategoryModel;
import com.dorrivan.lws.model.WorkerAuthApplyModel;
import com.dorrivan.lws.model.WorkerAuthStatusModel;
import com.dorrivan.lws.model.WorkerInfoModel;
import com.dorrivan.lws.model.order.OrderAuditCancelModel;
import com.dorrivan.lws.model.order.OrderCancelTagModel;
import com.dorrivan.lws.model.order.OrderComplaintModel;
import com.dorrivan.lws.model.order.OrderComplaintTagModel;
import com.dorrivan.lws.model.order.OrderCountSimple;
import com.dorrivan.lws.model.order.OrderEvaluateModel;
import com.dorrivan.lws.model.order.OrderFinishInfoModel;
import com.dorrivan.lws.model.order.OrderInfoModel;
import com.dorrivan.lws.model.order.OrderNoModel;
import com.dorrivan.lws.model.order.OrderPayInfoModel;
import com.dorrivan.lws.model.order.OrderPayThirdModel;
import com.dorrivan.lws.model.order.OrderPayWalletModel;
import com.dorrivan.lws.model.order.OrderTaskSetWorkerModel;
import com.dorrivan.lws.model.order.OrderTaskSetWorkersModel;
import com.dorrivan.lws.model.order.QuotedPriceStatusModel;
import com.dorrivan.lws.model.order.TaskOrderPublicModel;
import com.dorrivan.lws.model.order.WorkOrderModel;
import com.dorrivan.lws.model.recruit.CreateRecruitModel;
import com.dorrivan.lws.model.recruit.RecruitApplyModel;
import com.dorrivan.lws.model.recruit.RecruitMatchingModel;
import com.dorrivan.lws.model.recruit.RecruitNoModel;
import com.dorrivan.lws.model.recruit.RecruitWorkerDetailModel;
import com.dorrivan.lws.model.recruit.RecruitWorkerModel;

import app.net.ApiResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit turns each annotated method into a request only when the returned Observable is
 * subscribed to. With the RxJava 2 call adapter nothing goes over the network when the method is
 * called. Each new subscription sends a fresh request, so re-subscribing after an error repeats
 * the call, and nothing is cached here. Primitive int query parameters are always written into the
 * URL, even when zero, while a String query parameter that is null is left out entirely. Paged
 * endpoints share the pageNo, pageSize and sort trio, which is passed through unchanged. Only the
 * password login adds fixed Content-Type and Accept headers of its own.
 */
public interface ApiService {


    //雇人模块
    //(雇人)获取招聘订单响应列表
    @GET("recruit/apply/user/page")
    Observable<ApiResult<UniversalPageModel<RecruitApplyModel>>> getRecruitApplyPage(@Query("recruitNo") String recruitNo,
                                                                             @Query("pageNo") int pageNo,
                                                                             @Query("pageSize") int pageSize,
                                                                             @Query("sort") int sort,
                                                                             @Query("status") int status);

    //(雇人)获取招工信息中的订单记录
    @GET("recruit/order/worker/page")
    Observable<ApiResult<UniversalPageModel<JobRecruitModel>>> getWorkerRecruitOrderPage( @Query("pageNo") int pageNo,
                                                                                  @Query("pageSize") int pageSize,
                                                                                  @Query("sort") int sort,
                                                                                  @Query("status") int status);

    /**
     * Returns a plain List of banners rather than a page model, so this call takes no paging
     * arguments. The single type argument is an int, so it is always sent: getActivityBanners(2)
     * requests activity/banner?type=2, and getActivityBanners(0) still sends type=0 rather than
     * dropping the parameter. The list arrives inside the ApiResult envelope and is unwrapped by
     * the subscriber after the request completes. Every subscription issues a new request, so the
     * list is fetched again each time rather than reused.
     */
    @GET("activity/banner")
    Observable<ApiResult<List<ActivityBannerModel>>> getActivityBanners(@Query("type") int type);

    //（用户）完成中
    @POST("task/order/user/finish")
    Observable<ApiResult> finishTaskOrder(@Body OrderNoModel body);

    //（用户）取消订单
    @POST("work/order/user/cancel")
    Observable<ApiResult> cancelWorkOrder(@Body OrderNoModel body);

    //（用户）订单申诉
    @POST("order/complaint/create")
    Observable<ApiResult> createOrderComplaint(@Body OrderComplaintModel body);

    //（工人）工人催单
    @POST("work/order/worker/urge")
    Observable<ApiResult> urgeWorkOrderWorker(@Body OrderBean body);

    //（用户 工人）获取签到列表模型
    @GET("welfare/signIn/record")
    Observable<ApiResult<SignPageModel>> getSignInRecord();

    /**
     * Retrofit appends platform and type in declaration order, so getVersionDetail(1, 0) builds
     * system/update/detail?platform=1&type=0. Both are ints and are always present in the URL. It
     * takes the same two query parameters as getLatestVersion but calls a different path and
     * parses the reply into VersionDetailModel instead of VersionModel. The interface sets no
     * order between the two calls, so each can be subscribed on its own, and each subscription
     * sends its own request without reusing an earlier reply.
     */
    @GET("system/update/detail")
    Observable<ApiResult<VersionDetailModel>> getVersionDetail(@Query("platform") int platform,
                                                                @Query("type")  int type);

    //   用户  工人  设置支付密码
    @POST("user/modify/tradePsw")
    Observable<ApiResult> setTradePassword(@Body PayPwdBean body);

    //（雇人）获取招工信息中的订单详情
    @GET("recruit/order/user/info")
    Observable<ApiResult<JobRecruitDetailModel>> getRecruitOrderUserInfo(@Query("recruitNo") String recruitNo);

    //(用户 工人) 获取轮播图信息
    @GET("system/setting/carousel")
    Observable<ApiResult<List<GeneralOrderModel>>> getCarouselSettings();

    //（用户 工人）获取加急招聘列表
    @GET("recruit/urgent/page")
    Observable<ApiResult<JobPageModel>> getUrgentRecruitPage(
            @Query("cityId") int cityId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort,
            @Query("typeId") int typeId
    );

    //  （用户 工人）短信登录
    @POST("user/login/sms")
    Observable<ApiResult<LoginBean>> loginBySms(@Body LoginSmsBean body);

    //   （工人） 获取工人指定订单信息（进行中）
    @POST("work/order/worker/info")
    Observable<ApiResult<OrderModel>> getWorkerOrderInfo(@Body OrderBean body);

    //  （用户 工人）获取加急招聘详情
    @GET("recruit/urgent/info")
    Observable<ApiResult<JobDetailModel>> getUrgentRecruitInfo(@Query("recruitNo") String recruitNo);

    //  （工人）获取工人配置的招工信息
    @GET("recruit/worker/info")
    Observable<ApiResult<RecruitMatchingModel>> getRecruitWorkerInfo();

    //   （雇人）创建或编辑招工信息
    @POST("recruit/order/user/create")
    Observable<ApiResult> createRecruitOrder(@Body CreateRecruitModel body);

    //  微信注册 小程序
    @POST("user/register/wxApp")
    Observable<ApiResult> registerByWeChat(@Body RegisterByWeChatModel body);

    //  （工人 )工人提现
    @POST("wallet/withdraw/create")
    Observable<ApiResult> createWithdraw(@Body DepositBean body);

    /**
     * Fetches one help entry by its int id, for example getHelpAnswer(42) requests
     * system/help/answer?id=42. The payload is a single QuesAnswerModel, which is the same element
     * type that searchHelp and getHelpPage return inside a UniversalPageModel. The list calls and
     * this detail call therefore share one model class, and any change to that class affects all
     * three. A zero id is still sent as id=0, because an int query parameter cannot be omitted.
     */
    @GET("system/help/answer")
    Observable<ApiResult<QuesAnswerModel>> getHelpAnswer(@Query("id") int id);

    /**
     * Sends a CouponNoModel as the request body to coupon/center/receive, which shares its
     * coupon/center prefix with the list that getCouponCenterPage pages through. The reply is a
     * raw ApiResult with no declared payload type, so a subscriber can read only the envelope, not
     * a typed result. A failed request reaches the subscriber through onError. Calling this twice
     * with the same body sends two separate requests, because nothing here remembers an earlier
     * call or removes duplicates.
     */
    @POST("coupon/center/receive")
    Observable<ApiResult> receiveCoupon(@Body CouponNoModel body);

    //获取地区基础数据
    @GET("system/area/getCity")
    Observable<ApiResult<List<AreasCityModel>>> getCities(@Query("cityId")  int cityId);

    /**
     * Posts a RechargeModel to wallet/recharge/create and, unlike most POST methods in this
     * interface, declares a payload, WalletRechargeModel. getRechargeStatus later takes rechargeNo
     * and thirdId as String query parameters. If either of those is null, Retrofit leaves that
     * parameter out of the URL instead of sending an empty value. Like every method here, this one
     * sends nothing until its Observable is subscribed to, and subscribing twice posts the body
     * twice.
     */
    @POST("wallet/recharge/create")
    Observable<ApiResult<WalletRechargeModel>> createRecharge(@Body RechargeModel body);

    //    获取用户端首页工种类型
    @GET("work/type/getIndex")
    Observable<ApiResult<List<WoCaItemModel>>> getWorkTypeIndex(@Query("level") int level);

    /**
     * Uses the same path stem and result type, JobPageModel, as getUrgentRecruitPage, but calls
     * the /simple variant and sends no typeId, so it has four query parameters instead of five.
     * Arguments map in declaration order: getUrgentRecruitPageSimple(10, 1, 20, 0) yields
     * recruit/urgent/page/simple?cityId=10&pageNo=1&pageSize=20&sort=0. Every parameter is an int,
     * so none can be left out, and a zero cityId is sent as cityId=0 rather than dropped. Paging
     * is driven entirely by the caller's pageNo and pageSize.
     */
    @GET("recruit/urgent/page/simple")
    Observable<ApiResult<JobPageModel>> getUrgentRecruitPageSimple(@Query("cityId") int cityId,
                                                            @Query("pageNo") int pageNo,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("sort") int sort);

    //  完成施工  任务进行中
    @POST("work/order/worker/finish")
    Observable<ApiResult> finishWorkOrderWorker(@Body OrderBean body);

    //  微信登录 小程序
    @POST("user/login/wxApp")
    Observable<ApiResult<LoginBean>> loginByWeChat(@Body LoginSmsBean body);

    //  实名时仅验证真实性时结尾使用
    @POST("user/real/getProfile/bioOnly")
    Observable<ApiResult<String>> getBioOnlyProfile(@Body BiOnlyModel body);

    //    全部工种类型
    @GET("work/type/list")
    Observable<ApiResult<List<WorkCategoryModel>>> getWorkCategories();

    //    根据一级工种查询二级工种
    @GET("work/type/getChild")
    Observable<ApiResult<List<WoCaSubItemModel>>> getWorkSubTypes(@Query("id") String id);

    //  （用户）设置邀请人
    @POST("user/modify/inviter")
    Observable<ApiResult> modifyInviter(@Body InviterBean body);

    //    获取提现配置（银行卡总库）
    @GET("system/setting/withdraw")
    Observable<ApiResult<BankModel>> getWithdrawSettings();

    //   （雇人）添加多个工人
    @POST("recruit/apply/user/addWorkerList")
    Observable<ApiResult> addRecruitWorkers(@Body OrderTaskSetWorkersModel body);

    //    （工人）  工人查看指定订单 （待响应）
    @POST("work/order/worker/info")
    Observable<ApiResult<OrderModel>> getWorkerOrderInfoDetail(@Body OrderBean body);

    //（用户）审核订单取消申请 客服审核
    @POST("work/order/user/cancel/audit")
    Observable<ApiResult> auditWorkOrderCancel(@Body OrderAuditCancelModel body);

    //   （用户 工人）问题搜索
    @GET("system/help/search")
    Observable<ApiResult<UniversalPageModel<QuesAnswerModel>>> searchHelp(
            @Query("search") String search,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    //  （用户 工人）添加银行卡
    @POST("user/bank/card/add")
    Observable<ApiResult> addBankCard(@Body BankBean body);

    //   （工人）报价
    @POST("work/order/worker/price")
    Observable<ApiResult> updateWorkOrderPriceWorker(@Body OrderBean body);

    //  设置支付密码
    @POST("user/modify/tradePsw")
    Observable<ApiResult> updateTradePassword(@Body UpdatePwdBean body);

    //  （用户 工人）修改昵称
    @POST("user/modify/nickName")
    Observable<ApiResult> modifyNickName(@Body UserBean body);

    //  登录时注册 无密码，无短信等，手机号注册
    @POST("user/register/phone")
    Observable<ApiResult> registerByPhone(@Body RegisterBean body);

    //  (用户) 检验订单是否已支付
    @POST("work/order/user/check/pay")
    Observable<ApiResult<OrderPayCheckModel>> checkWorkOrderPayment(@Body OrderPayThirdModel body);

    //  发布接口第三方支付
    @POST("work/order/user/third/pay")
    Observable<ApiResult<OrderPayInfoModel>> payWorkOrderByThird(@Body OrderPayThirdModel body);

    //   （雇人）获取招工信息中招工类型详细信息
    @GET("recruit/type/page")
    Observable<ApiResult<UniversalPageModel<GeneralOrderModel>>> getRecruitTypePage(
            @Query("level") int level,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    //  （用户 工人）绑定支付宝账号
    @POST("user/bind/alipay")
    Observable<ApiResult> bindAlipay(@Body ThirdCodeModel body);

    //    订单数量查询
    @GET("index/order/count")
    Observable<ApiResult<OrderCountModel>> getOrderCount();

    //    提交认证接口
    @POST("worker/auth/apply")
    Observable<ApiResult> applyWorkerAuth(@Body WorkerAuthApplyModel body);

    //    获取实名认证文字描述
    @GET("user/real/getDescribeVerify")
    Observable<ApiResult<String>> getRealNameDescription();

    //  第三方注册登录
    @POST("user/register/bind")
    Observable<ApiResult<LoginThirdBean>> registerByThirdBind(@Body ThirdRegisterBindModel body);

    //  （工人）拒绝订单
    @POST("work/order/worker/cancel")
    Observable<ApiResult> cancelWorkOrderWorker(@Body OrderBean body);

    //  发布新的施工订单
    @POST("task/order/user/create")
    Observable<ApiResult> createTaskOrder(@Body WorkOrderModel body);

    //  获取websocket签名
    @GET("work/ws/sign")
    Observable<ApiResult<String>> getWebSocketSign();

    //  （用户 工人）获取银行卡分页列表
    @GET("user/bank/card/page")
    Observable<ApiResult<BankPageModel>> getBankCardPage(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    //（工人）取消接单
    @POST("recruit/apply/worker/cancel")
    Observable<ApiResult<ApiResult>> cancelRecruitApply(@Body RecruitApplyStatusModel body);

    //  （用户）施工中催单
    @POST("work/order/user/urge")
    Observable<ApiResult> urgeWorkOrderUser(@Body OrderNoModel body);

    //  （工人）派单到手机
    @POST("work/order/worker/spread")
    Observable<ApiResult> spreadWorkOrder(@Body OrderBean body);

    //  （用户 ）施工查询支付结果 施工发布支付结果
    @POST("task/order/user/pay/status")
    Observable<ApiResult> getTaskOrderPayStatus(
            @Query("orderPayNo") String orderPayNo,
            @Query("thirdId") String thirdId
    );

    //   获取基本信息
    @GET("user/getInfo")
    Observable<ApiResult<UserInfoBean>> getUserInfo();

    //   获取招工工种信息
    @POST("recruit/worker/type/page")
    Observable<ApiResult<UniversalPageModel<RecruitWorkerDetailModel>>> getRecruitWorkerTypePage(@Body RecruitWorkerModel body);

    //  退回 （用户）
    @POST("task/order/user/cancel")
    Observable<ApiResult> cancelTaskOrder(@Body OrderNoModel body);

    //  【用户 工人】删除选中的银行卡账号
    @POST("user/bank/card/remove")
    Observable<ApiResult> removeBankCard(@Body BankBean body);

    //  获取已发布的订单列表
    @GET("work/order/release")
    Observable<ApiResult<UniversalPageModel<GeneralOrderModel>>> getReleasedOrderPage(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    //（雇人）招工期间工人列表
    @GET("recruit/applicant/worker/page")
    Observable<ApiResult<JobPageModel>> getRecruitApplicantPage(@Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("sort") int sort);

    //  替换工人  （用户）
    @POST("task/order/user/replace")
    Observable<ApiResult> replaceTaskOrder(@Body OrderNoModel body);

    /**
     * Queries system/update/version with platform and type, appended in that order, and parses the
     * reply into a VersionModel; getLatestVersion(1, 1) builds
     * system/update/version?platform=1&type=1. It shares its int parameter pair with
     * getVersionDetail, so the same two values can be passed to both calls. The interface imposes
     * no order between the two. Each subscription sends a new request, so nothing in this
     * interface caches the version that was last seen.
     */
    @GET("system/update/version")
    Observable<ApiResult<VersionModel>> getLatestVersion(@Query("platform") int platform,
                                                 @Query("type") int type);

    //  （用户 工人）修改手机号
    @POST("user/modify/phone")
    Observable<ApiResult> modifyPhone(@Body UserBean body);

    //  订单取消 退款中退款成功 取消成功  任务进行中 退款 （工人）
    @POST("work/order/worker/cancel")
    Observable<ApiResult> cancelWorkOrderAsWorker(@Body OrderBean body);

    ///  （用户）获取订单列表
    @GET("task/order/user/page/simple")
    Observable<ApiResult<HisOrderPageModel>> getTaskOrderHistoryPage(
            @Query("status") int status,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    //    （用户工人）获取优惠券记录   (领取记录)
    @GET("coupon/history/page")
    Observable<ApiResult<UniversalPageModel<CouponModel>>> getCouponHistoryPage(
            @Query("orderType") int orderType,
            @Query("workTypeId") int workTypeId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    //  获取（工人）钱包相关码信息
    @GET("wallet/info")
    Observable<ApiResult<WalletModel>> getWalletInfo();

    //  创建技能
    @POST("user/skill/create")
    Observable<ApiResult> createSkill(@Body SkillBean body);

    //   接单代理奖励
    @GET("agent/invite/reward")
    Observable<ApiResult<UniversalPageModel<AgentInviteRecordModel>>> getAgentInviteRewardPage(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    //（工人）获取施工订单信息
    @GET("work/order/page")
    Observable<ApiResult<TaskOrderPageModel>> getWorkOrderPage(
            @Query("areaId") int areaId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort,
            @Query("workId") int workId
    );

    //第三方登录
    @POST("user/login/third")
    Observable<ApiResult<LoginThirdBean>> loginByThird(@Body LoginSmsBean body);

    //  （雇人）  申请加急招聘
    @POST("recruit/urgent/apply")
    Observable<ApiResult> applyUrgentRecruit(@Body JobModel body);

    //申请代理 （工人）
    @POST("agent/apply")
    Observable<ApiResult> applyAgent(@Body AgentApplyModel body);

    //    发送短信验证码
    @POST("common/getSms")
    Observable<ApiResult> sendSms(@Body SmsBean body);

    //    账号密码登录
    @Headers({
            "Content-Type: application/json", // 设置请求头的 Content-Type
            "Accept: */*" // 设置默认的 Accept 头
    })
    @POST("user/login/password")
    Observable<ApiResult<LoginBean>> loginByPassword(@Body LoginPwdBean body);

    //  （用户）确定价格
    @POST("task/order/user/price/status")
    Observable<ApiResult> updateTaskOrderPriceStatus(@Body QuotedPriceStatusModel body);

    //支付宝第三方登录
    @POST("user/login/alipay")
    Observable<ApiResult<LoginThirdBean>> loginByAlipay(@Body LoginSmsBean body);

    //  (用户 工人)   微信解绑
    @POST("user/unBind/wx")
    Observable<ApiResult<LoginBean>> unbindWeChat();

    //  任务已开始 当前待开始界面
    @POST("work/order/worker/start")
    Observable<ApiResult> startWorkOrderWorker(@Body OrderBean body);

    //   雇人确认订单
    @POST("work/order/user/create")
    Observable<ApiResult> createWorkOrder(@Body WorkOrderModel body);

    //  订单列表  （工人）
    @GET("work/order/worker/page")
    Observable<ApiResult<HisOrderPageModel>> getWorkerOrderPage(
            @Query("status") int status,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    //   (工人 用户) 支付宝解绑
    @POST("user/unBind/alipay")
    Observable<ApiResult> unbindAlipay();

    //   实名
    @POST("user/real/getRealToken")
    Observable<ApiResult<RealTokenModel>> getRealToken(@Body BiOnlyModel body);

    //   接单代理邀请获取信息
    @GET("agent/invite/info")
    Observable<ApiResult<AgentInviteInfoModel>> getAgentInviteInfo();

    //   雇人 工人 主动取消招工信息
    @POST("recruit/order/user/cancel")
    Observable<ApiResult> cancelRecruitOrder(@Body RecruitNoModel body);

    //    获取工单完成信息
    @POST("work/order/user/finish/info")
    Observable<ApiResult<OrderFinishInfoModel>> getWorkOrderFinishInfo(@Body OrderNoModel body);

    //    替换工人  正在施工
    @POST("work/order/user/replace")
    Observable<ApiResult> replaceWorkOrder(@Body OrderNoModel body);

    //   天眼实名认证
    @POST("user/real/verify")
    Observable<ApiResult<String>> verifyRealName(@Body TianyanDataVerifyModel body);

    // (用户)	获取订单完成信息
    @POST("task/order/user/finish/info")
    Observable<ApiResult<OrderFinishInfoModel>> getTaskOrderFinishInfo(@Body OrderNoModel body);

    //   技能开启/关闭
    @POST("user/skill/modify/status")
    Observable<ApiResult<ApiResult>> updateSkillStatus(@Body SkillOnOffBean body);

//    获取加急招聘详情（雇主）
    @GET("recruit/urgent/info/private")
    Observable<ApiResult<JobDetailModel>> getUrgentRecruitPrivateInfo(@Query("recruitNo") String recruitNo);

    //  （用户）申诉中撤回
    @POST("order/complaint/cancel")
    Observable<ApiResult> cancelOrderComplaint(@Body OrderNoModel body);

    //   工人 开始招工
    @POST("recruit/order/worker/start")
    Observable<ApiResult> startRecruitOrderWorker(@Body RecruitOrderMatchModel body);

    //   （用户）历史列表 施工订单列表
    @GET("work/order/user/page")
    Observable<ApiResult<HisOrderPageModel>> getWorkOrderUserPage(
            @Query("status") int status,
            @Query("type") int type,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    //    （用户）获取指定订单信息  进行中 主页处理
    @POST("work/order/user/info")
    Observable<ApiResult<OrderInfoModel>> getWorkOrderInfo(@Body OrderNoModel body);

    //  工人添加获取技能列表
    @GET("user/skill/list")
    Observable<ApiResult<List<SkillItemModel>>> getSkillList();

    /// （用户）获取模拟发单记录
    @GET("activity/record")
    Observable<ApiResult<List<ActivityRecordModel>>> getActivityRecords();

    //  （用户 工人）获取工人认证状态
    @GET("worker/auth/status")
    Observable<ApiResult<WorkerAuthStatusModel>> getWorkerAuthStatus();

    //    获取省
    @GET("system/area/getProvince")
    Observable<ApiResult<List<AreasCityModel>>> getProvince();

    //   （雇人）取消工人
    @POST("recruit/apply/user/status")
    Observable<ApiResult> updateRecruitApplyStatus(@Body RecruitApplyStatusModel body);

    //   （用户 工人）帮助列表
    @GET("system/help/page")
    Observable<ApiResult<UniversalPageModel<QuesAnswerModel>>> getHelpPage(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    //    （用户）获取指定订单信息  进行中 主页处理（失败了获取订单状态）
    @POST("task/order/user/info")
    Observable<ApiResult<OrderInfoModel>> getTaskOrderInfo(@Body OrderNoModel body);

    //（用户 工人）获取取消订单标签
    @GET("order/cancel/tag")
    Observable<ApiResult<List<OrderCancelTagModel>>> getOrderCancelTags(
            @Query("orderStatus") int orderStatus,
            @Query("orderType") int orderType
    );

    //  钱包支付
    @POST("task/order/user/pay")
    Observable<ApiResult> payTaskOrderByWallet(@Body OrderPayWalletModel body);

    //    (用户)获取工人分页列表
    @GET("work/order/user/getWorkerPage")
    Observable<ApiResult<UniversalPageModel<WorkerInfoModel>>> getWorkOrderWorkerPage(
            @Query("areaId") int areaId,
            @Query("workTypeId") int workTypeId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    //  （工人）施工开始接口  已进场
    @POST("work/order/worker/start")
    Observable<ApiResult> startWorkOrderByWorker(@Body OrderBean body);

    //    获取投诉标签
    @GET("system/complaint/list")
    Observable<ApiResult<List<OrderComplaintTagModel>>> getComplaintTags();

    //    获取指定招聘订单信息(已发布)  雇人
    @GET("recruit/order/worker/info")
    Observable<ApiResult<JobRecruitDetailModel>> getRecruitWorkerOrderInfo(@Query("recruitNo") String recruitNo);

    //    获取代理
    @GET("agent/getApply")
    Observable<ApiResult<AgentApplyingModel>> getAgentApply();

    //   （工人）申请接单
    @POST("work/order/worker/apply")
    Observable<ApiResult> applyWorkOrderWorker(@Body OrderBean body);

    //    获取账单分页列表
    @GET("wallet/bill/page")
    Observable<ApiResult<BillPageModel>> getBillPage(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    // (用户)	获取工种排行接口
    @GET("work/type/getRankingList")
    Observable<ApiResult<List<WoCaItemModel>>> getWorkTypeRankingList(@Query("sortType") int sortType);

    // (工人) （用户 代发）催单  进行中
    @POST("work/order/worker/urge")
    Observable<ApiResult> urgeWorkOrderByWorker(@Body OrderBean body);

    //    附近某工种的私单列表
    @GET("work/order/private/near")
    Observable<ApiResult<List<NearOrderModel>>> getNearbyPrivateOrders(
            @Query("lat") String lat,
            @Query("lon") String lon,
            @Query("count") int count,
            @Query("distance") int distance,
            @Query("orderType") int orderType,
            @Query("type") int type
    );

//    (用户)	获取招工订单列表
    @GET("recruit/order/worker/page/simple")
    Observable<ApiResult<UniversalPageModel<JobRecruitModel>>> getRecruitOrderWorkerPageSimple(
            @Query("cityId") int cityId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    //  （工人）获取施工订单列表
    @GET("work/order/worker/page")
    Observable<ApiResult<TaskOrderPageModel>> getWorkerOrderPageWithType(
            @Query("status") int status,
            @Query("type") int type,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    //    (雇人或工人)获取指定招聘订单信息  公共接口不用登录
    @GET("recruit/order/worker/info/public")
    Observable<ApiResult<JobRecruitDetailModel>> getRecruitOrderPublicInfo(
            @Query("recruitNo") String recruitNo
    );

    //    （用户 工人）退出登录
    @GET("user/logout")
    Observable<ApiResult> logout();

    // （工人）获取订单完成信息
    @POST("work/order/worker/finish/info")
    Observable<ApiResult<SettleModel>> getWorkerOrderFinishInfo(@Body OrderBean body);

    //  快速一键生成账号  （无密码没有昵称）
    @POST("user/quick/phone")
    Observable<ApiResult<LoginBean>> quickLoginByPhone(@Body LoginBean body);

    //  (雇人)  招工时邀请工人
    @POST("recruit/apply/user/addWorker")
    Observable<ApiResult> addRecruitWorker(@Body OrderTaskSetWorkerModel body);

    //  获取收入和总收益
    @GET("wallet/bill/income")
    Observable<ApiResult<IncomeModel>> getBillIncome();

    //  （工人）其他角色进行中（非当前）的任务
    @GET("work/order/worker/working")
    Observable<ApiResult<HisOrderModel>> getWorkingOrder();

    //    获取普通接单奖励
    @GET("agent/common/record")
    Observable<ApiResult<UniversalPageModel<AgentInviteRecordModel>>> getAgentCommonRecords(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    //    得到当前某个工种所有数据
    @GET("work/type/getInfo")
    Observable<ApiResult<WoCaItemModel>> getWorkTypeInfo(@Query("id") String id);

    //    根据level查询工种信息
    @GET("work/type/getLevel")
    Observable<ApiResult<List<WoCaItemModel>>> getWorkTypesByLevel(@Query("level") int level);

    //    工人已接单（派单）  任务进行中   工人未响应 点击按钮（派单到手机）
    @POST("work/order/worker/spread")
    Observable<ApiResult> spreadWorkOrderByWorker(@Body OrderBean body);

    //  （用户 工人）获取优惠券中心
    @GET("coupon/center/page")
    Observable<ApiResult<UniversalPageModel<CouponModel>>> getCouponCenterPage(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    //    工人报价（施工）
    @POST("work/order/worker/price")
    Observable<ApiResult> updateWorkOrderPriceByWorker(@Body OrderBean body);

    //    签到
    @POST("welfare/signIn/sign")
    Observable<ApiResult> signIn();

    //   第三方解绑
    @POST("user/unBind/third")
    Observable<ApiResult> unbindThird(@Body ThirdCodeModel body);

    //  (用户 工人）微信绑定
    @POST("user/bind/wx")
    Observable<ApiResult> bindWeChat(@Body ThirdCodeModel body);

    //     获取OSS上传授权信息
    @GET("aliyun/oss/getPolicy")
    Observable<ApiResult<OssPolicyModel>> getOssPolicy(
            @Query("type") int type,
            @Query("format") String format
    );

    //   订单评价
    @POST("work/order/user/evaluate")
    Observable<ApiResult> evaluateWorkOrder(@Body OrderEvaluateModel body);

    //      删除技能
    @POST("user/skill/del")
    Observable<ApiResult> deleteSkill(@Body DelSkillBean body);

    //    充值状态
    @GET("wallet/recharge/status")
    Observable<ApiResult> getRechargeStatus(
            @Query("rechargeNo") String rechargeNo,
            @Query("thirdId") String thirdId
    );

    //     （用户）审核订单退款申请
    @POST("task/order/user/cancel/audit")
    Observable<ApiResult> auditTaskOrderCancel(@Body OrderAuditCancelModel body);

    //    （用户）钱包支付
    @POST("work/order/user/wallet/pay")
    Observable<ApiResult> payWorkOrderByWallet(@Body OrderPayWalletModel body);

    //   （用户）确定价格
    @POST("work/order/user/price/status")
    Observable<ApiResult> updateWorkOrderPriceStatus(@Body QuotedPriceStatusModel body);

    //   （雇人）获取招工信息中招工类型详细信息
    @GET("recruit/type/list")
    Observable<ApiResult<List<GeneralOrderModel>>> getRecruitTypeList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort,
            @Query("typeId") int typeId
    );

    //    获取（用户）招聘订单分页列表
    @GET("recruit/order/user/page")
    Observable<ApiResult<UniversalPageModel<JobRecruitModel>>> getRecruitUserOrderPage(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort,
            @Query("status") int status
    );

    //  工人 提前结束招工
    @POST("recruit/order/worker/stop")
    Observable<ApiResult> stopRecruitOrderWorker();

    //    订单评价
    @POST("task/order/user/evaluate")
    Observable<ApiResult> evaluateTaskOrder(@Body OrderEvaluateModel body);

    //  获取注册奖励
    @GET("activity/register")
    Observable<ApiResult<RegisterAndRewardModel>> getRegisterReward();

    //   使用验证码重置密码
    @POST("user/modify/password")
    Observable<ApiResult> resetPassword(@Body ForgetPwdBean body);

    //    第三方绑定
    @POST("user/bind/third")
    Observable<ApiResult> bindThird(@Body ThirdCodeModel body);

    //  （用户 工人）获取施工订单安心完页面信息
    @POST("work/order/info")
    Observable<ApiResult<TaskOrderPublicModel>> getTaskOrderPublicInfo(@Query("orderNo") String orderNo);

    //    （用户）获取流转订单列表
    @GET("work/order/transaction")
    Observable<ApiResult<UniversalPageModel<GeneralOrderModel>>> getTransactionPage(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort
    );

    //    派单匹配一个工人 抢单  （用户）
    @POST("work/order/user/setWorker")
    Observable<ApiResult> setWorkOrderWorker(@Body OrderTaskSetWorkerModel body);

    //    结束任务 施工结束
    @POST("work/order/user/finish")
    Observable<ApiResult> finishWorkOrder(@Body OrderNoModel body);

    //   （用户 ）施工查询支付结果 施工发布支付结果
    @GET("work/order/user/pay/status")
    Observable<ApiResult> getWorkOrderPayStatus(
            @Query("orderPayNo") String orderPayNo,
            @Query("thirdId") String thirdId
    );

    //     获取招工信息中招工类型和状态
    @GET("recruit/order/worker/processing")
    Observable<ApiResult<JobRecruitDetailModel>> getRecruitOrderProcessing();

    //   第三方支付
    @POST("task/order/user/third/pay")
    Observable<ApiResult<OrderPayInfoModel>> payTaskOrderByThird(@Body OrderPayThirdModel body);

    //  （用户 工人）进行中的单量统计
    @POST("order/processing")
    Observable<ApiResult<OrderCountSimple>> getProcessingOrderCount();

    //   订单完成（工人）
    @POST("work/order/worker/finish")
    Observable<ApiResult> finishWorkOrderByWorker(@Body OrderBean body);

    // 附近某工种的公单列表
    @GET("work/order/near")
    Observable<ApiResult<List<NearOrderModel>>> getNearbyOrders(
            @Query("lat") String lat,
            @Query("lon") String lon,
            @Query("count") int count,
            @Query("distance") int distance,
            @Query("type") int type
    );

}
