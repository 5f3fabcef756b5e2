/*
 * Declares the remote calls that the app makes to its backend as a Retrofit service interface,
 * where every method yields an RxJava Observable that a Retrofit instance turns into an HTTP
 * request when subscribed. Most paths are relative and are built from shared action prefixes
 * ending in "reqCode=", so the action name after that prefix becomes a query value. Arguments
 * travel in four ways: @Query or @QueryMap in the URL, @Field or @FieldMap as a form body (only
 * with @FormUrlEncoded), a caller-built @Body RequestBody, or @Multipart parts for images. A few
 * calls and URL constants use absolute addresses, and Retrofit sends those unchanged rather than
 * joining them to its base URL.
 */
package com.jalvotec.carbehalfservice.http.api;

import com.jalvotec.carbehalfservice.model.bean.AccountBean;
import com.jalvotec.carbehalfservice.model.bean.AccountDetailsBean;
import com.jalvotec.carbehalfservice.model.bean.AccountThreeBean;
import com.jalvotec.carbehalfservice.model.bean.AdsBean;
import com.jalvotec.carbehalfservice.model.bean.AllMedalBean;
import com.jalvotec.carbehalfservice.model.bean.CertificationBean;
import com.jalvotec.carbehalfservice.model.bean.CityBean;
import com.jalvotec.carbehalfservice.model.bean.EmbodyRecordBean;
import com.jalvotec.carbehalfservice.model.bean.EntryCarInfoBean;
import com.jalvotec.carbehalfservice.model.bean.InspectCarTableBean;
import com.jalvotec.carbehalfservice.model.bean.LevelBean;
import com.jalvotec.carbehalfservice.model.bean.MedalApplicationRecordBean;
import com.jalvotec.carbehalfservice.model.bean.MemberCostBean;
import com.jalvotec.carbehalfservice.model.bean.ModuleBean;
import com.jalvotec.carbehalfservice.model.bean.ModuleByMedalAllBean;
import com.jalvotec.carbehalfservice.model.bean.MyAuthBean;
import com.jalvotec.carbehalfservice.model.bean.MyFriendCircleBean;
import com.jalvotec.carbehalfservice.model.bean.MyFriendOfFriendBean;
import com.jalvotec.carbehalfservice.model.bean.MyFriendWaterCourseBean;
import com.jalvotec.carbehalfservice.model.bean.MyMedalBean;
import com.jalvotec.carbehalfservice.model.bean.MyMemberWaterCourseBean;
import com.jalvotec.carbehalfservice.model.bean.MyServiceFriendBean;
import com.jalvotec.carbehalfservice.model.bean.NotificationBean;
import com.jalvotec.carbehalfservice.model.bean.NotificationDetailBean;
import com.jalvotec.carbehalfservice.model.bean.OrderAssessBean;
import com.jalvotec.carbehalfservice.model.bean.OrderBean;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;
import com.jalvotec.carbehalfservice.model.bean.OrderStatusBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultAlipayBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultWechatBean;
import com.jalvotec.carbehalfservice.model.bean.PersonalDataBean;
import com.jalvotec.carbehalfservice.model.bean.RankingRecommendBean;
import com.jalvotec.carbehalfservice.model.bean.RankingServiceBean;
import com.jalvotec.carbehalfservice.model.bean.RecommenderVerificationCodeBean;
import com.jalvotec.carbehalfservice.model.bean.RemainingPlacesBean;
import com.jalvotec.carbehalfservice.model.bean.RemaningPlacesBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.bean.ReturnRecordBean;
import com.jalvotec.carbehalfservice.model.bean.StatisticsOrderBean;
import com.jalvotec.carbehalfservice.model.bean.StatisticsServiceBean;
import com.jalvotec.carbehalfservice.model.bean.ThreeAccountBean;
import com.jalvotec.carbehalfservice.model.bean.UserLocationBean;
import com.jalvotec.carbehalfservice.model.bean.UserLocationDetailBean;
import com.jalvotec.carbehalfservice.model.bean.WalletBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * function: 接口名称集合
 */
public interface ApiInterface {
    /**
     * Root address that the derived constants below build on; it keeps its trailing slash so that
     * appending "hq/anon/" gives a well-formed path. The URL constants further down
     * (URL_MAKE_MONEY, the QR code links, THREE_PARTY_CERTIFICATION) are separate literals on the
     * http scheme and are not built from this value, so changing it leaves them unchanged. The
     * absolute URLs written inline in fetchRecommenderId and fetchVerificationCode are likewise
     * literals.
     */
    String HOST_BASE = "https://www.carbehalf.example/";
    String HOST = HOST_BASE + "hq/anon/";

    String AdvertisementAction = "advertisement.do?reqCode=";
    // 获取广告接口
    @POST(AdvertisementAction + "queryAdvertisementInfo")
    Observable<AdsBean> postAds(@Body RequestBody requestBody);


    /**
     * 图片下载
     */
    // 图片下载接口
    String IMAGE_BASE =  HOST + "viewImgAction.do?reqCode=viewImg&path=";
    // 文件下载
    @GET("downloadFileAction.do")
    @Headers("ShowProgress:true")
    Observable<ResponseBody> downloadFile(@Query("name") String fileName, @Query("path") String directory);

    @POST
    Observable<ResponseBody> downloadFile(@Url String url);

    // 文件上传接口
    @Multipart
    @POST("fileUpLoad.do?reqCode=fileUpLoad")
    Observable<ResultListBean> uploadFile(@Part MultipartBody.Part imgs);

    /**
     * 注册接口
     */
    String RegisterMember = "supplierMemberMobi.do?reqCode=";
    // 发送短信验证码
    @POST("smsSendAction.do?reqCode=send")
    Observable<ResultDataBean> postSendSms(@Query("moblie_no") String moblieNo);
    // 注册
    @POST(RegisterMember + "registerSupplier")
    Observable<ResultDataBean<AccountBean>> postRegister(@Body RequestBody requestBody);
    // 注册 - 个人保证金支付
    @POST("sRegisterPayAction.do?reqCode=sAppRegisterPayByWx")
    Observable<PayResultWechatBean> postRegisterPayByWechat(@Query("supplier_id") String supplierId);
    @POST("sRegisterPayAction.do?reqCode=sAppRegisterPayByAli")
    Observable<PayResultAlipayBean> postRegisterPayByAlipay(@Query("supplier_id") String supplierId);

    /**
     * 登录接口
     */
    // 验证码登录
    @FormUrlEncoded
    @POST(RegisterMember + "doLoginByVcode")
    Observable<AccountBean> postLoginCode(@Field("moblie_no") String moblieNo, @Field("userVcode") String userVcode);
    // 密码登录
    @FormUrlEncoded
    @POST(RegisterMember + "doLogin")
    Observable<AccountBean> postLoginPassword(@Field("moblie_no") String moblieNo, @Field("password") String password);
    // 忘记密码
    @FormUrlEncoded
    @POST(RegisterMember + "updatePwdByPhoneNo")
    Observable<ResultListBean> postResetPassword(@Field("moblie_no") String moblieNo, @Field("userVcode") String userVcode, @Field("password") String password);
    // 更改手机号 新
    @FormUrlEncoded
    @POST(RegisterMember + "accountChange")
    Observable<ResultListBean> postChangeMobile(@Field("new_moblie_no") String newMobile, @Field("userVcode") String vcode, @Field("token") String token);

    /**
     * 验证中的入参中统一加入 id
     * 个人中心接口
     */
    String PersonalCenter = "supplierPersonalCenter.do?reqCode=";
    // 用户信息详情
    @POST(PersonalCenter + "personalCenter")
    Observable<PersonalDataBean> postPersonalCenter(@Query("id") String id);
    // 编辑个人信息（修改昵称或者头像）
    @POST(PersonalCenter + "editPersonalInformation")
    Observable<ResultListBean> postEditPersonal(@QueryMap Map<String, Object> options);
    // 编辑个人信息（上传头像）
    @Multipart
    @POST(PersonalCenter + "uploadPhotoAsAvatar")
    Observable<ResultListBean> uploadPhotoAsAvatar(@Query("id") String id, @Part MultipartBody.Part imgs);
    // 检查是否入会
    @POST(RegisterMember + "checkIsJoin")
    Observable<ResultDataBean> postCheckIsJoin(@Query("supplier_id") String supplierId);
    // 验证认证信息
    @POST(PersonalCenter + "medalMapperAuth")
    Observable<List<MyMedalBean>> postMedalMapperAuth(@Query("id") String id);
    // 加入会员费用接口
    @POST("supplierMemberJoinRules.do?reqCode=queryByLevelId")
    Observable<ResultDataBean<MemberCostBean>> postBecomeMemberCost(@Query("id") String id);
    // 推荐人验证
    @POST("https://www.carbehalf.example/hq/anon/invitationCodeAction.do?reqCode=verifySupplierInvitationCode")
    Observable<ResultDataBean<RecommenderVerificationCodeBean>> fetchRecommenderId(@Query("invitation_code") String invitationCode);
    // 查看邀请码
    @POST("https://www.carbehalf.example/hq/anon/invitationCodeAction.do?reqCode=viewSupplierInvitationCode")
    Observable<ResultDataBean<String>> fetchVerificationCode();

    /**
     * 服务中接口
     * 获取服务流水
     */
    // 我的朋友圈
    @POST(PersonalCenter + "myCircleOfFriends")
    Observable<MyFriendCircleBean> postMyFriendCircle(@QueryMap Map<String, Object> requestBody);

    /**
     * 获取服务流水
     * */
    // 我的朋友 推荐
    @POST(PersonalCenter + "serviceFriends")
    Observable<MyServiceFriendBean> postMyServiceFriend(@QueryMap Map<String, Object> options);
    // 二级朋友
    @POST(PersonalCenter + "myFriendsOfFriends")
    Observable<MyFriendOfFriendBean> postMyFriendOfFriendCircle(@QueryMap Map<String, Object> options);


    /**
     *  个人中心接口
     */
    // 会员服务记录
    @POST(PersonalCenter + "myMemberService")
    Observable<MyMemberWaterCourseBean> postMyMemberService(@Query("id") String id);
    // 远期好友的服务流水
    @POST(PersonalCenter + "friendsOfFriendsTheService")
    Observable<MyFriendWaterCourseBean> postFriendsOfFriendsTheService(@Query("id") String id);
    // 查看我的勋章
    @POST(PersonalCenter + "checkOutMyMedal")
    Observable<ResultListBean<MyMedalBean>> postCheckOutMyMedal(@Query("id") String id);
    // 查询我的全部认证
    @POST(PersonalCenter + "queryMyAllAuth")
    Observable<ResultListBean<MyAuthBean>> postQueryMyAllAuth(@Query("id") String id);
    // 查询我的勋章
    @POST(PersonalCenter + "queryMyMedals")
    Observable<ResultListBean<MyMedalBean>> postQueryMyMedals(@Query("id") String id);
    // 我的钱包
    @POST(PersonalCenter + "myWallet")
    Observable<WalletBean> postMyWallet(@Query("id") String id);
    // 全部勋章类别
    @POST(Medal + "selectAllMedal")
    Observable<List<AllMedalBean>> postQueryAllMedal();
    // 勋章类别下的服务模块
    @POST(Medal + "selectModuleByMedalAll")
    Observable<List<ModuleByMedalAllBean>> postQueryAllModuleByMedal();
    // 用户名额
    @POST(PersonalCenter + "theRemainingPlaces")
    Observable<RemainingPlacesBean> postTheRemainingPlaces(@Query("id") String id);
    // 用户剩余名额
    @POST(PersonalCenter + "theRemainingPlaces")
    Observable<List<RemaningPlacesBean>> postRemaningPlaces(@Query("id") String id);
    // 申请勋章
    @POST(PersonalCenter + "applyForMedal")
    Observable<ResultListBean> postApplyMedal(@QueryMap Map<String, Object> options);
    // 申请勋章记录查询
    @POST(PersonalCenter + "checkMedalApplicationRecord")
    Observable<List<MedalApplicationRecordBean>> postApplyRecord(@Query("id") String id);
    // 账户金额变动明细
    @POST(PersonalCenter + "querySupplierMemberAccount")
    Observable<ResultListBean<AccountDetailsBean>> postAccountDetails(@Query("id") String recommendId, @Query("beginDate") String beginDate, @Query("endDate") String endDate,
                                                                      @Query("start") int start, @Query("limit") int limit);
    // 申请提现
    @POST(PersonalCenter + "applyForMoney")
    Observable<ResultListBean> postApplyForMoney(@Query("supplier_id") String supplierId, @Query("amount") String money, @Query("passage_id") String type);
    // 申请提现（添加过账户的)
    @FormUrlEncoded
    @POST(PersonalCenter + "applyForMoney")
    Observable<ResultListBean> applyForMoney(@FieldMap Map<String, Object> options);

    /**
     * cRate
     * 推广费用
     * */
    String URL_MAKE_MONEY = "http://www.carbehalf.example/hq/anon/uiInit.do?reqCode=cPromotionEmbeUI";
    // 推广二维码的下载
    String URL_MAKE_MONEY_QR_CODE = "http://www.carbehalf.example/hq/anon/qraction.do?reqCode=viewSupplierQR&supplier_id=";
    // 微信号的二维码下载
    String URL_WECHAT_MONEY_QR_CODE = "http://www.carbehalf.example/hq/anon/weChatAccountAuthAction.do?reqCode=authQRForSupplier";

    /**
     * 个人认证接口
     */
    // 个人认证
    @Multipart
    @POST(PersonalCenter + "identityVerification")
    Observable<ResultListBean> postIdentityVerification(@QueryMap Map<String, Object> options, @Part List<MultipartBody.Part> imgs);
    // 查看认证审核状态
    @POST(PersonalCenter + "viewAuditInfo")
    Observable<CertificationBean> postCertificationStatus(@Query("id") String id);
    // 更改支付密码【忘记之前的密码】
    @FormUrlEncoded
    @POST(PersonalCenter + "forgetPayPassword")
    Observable<ResultListBean> postResetPayPassword(@Field("id") String id, @Field("moblie_no") String moblieNo,
                                                    @Field("userVcode") String vcode, @Field("new_pay_password") String newPwd);
    // 更改支付密码（登录的状态下更改）
    @FormUrlEncoded
    @POST(PersonalCenter + "updatePayPassword")
    Observable<ResultListBean> alterPayPassword(@Field("id") String id,@Field("pay_password") String oldPwd, @Field("new_pay_password") String newPwd);
    // 设置密码
    @FormUrlEncoded
    @POST(PersonalCenter + "setPayPassword")
    Observable<ResultListBean> postSetPayPassword(@Field("id") String id,@Field("pay_password") String newPwd);
    // for three part certification
    String THREE_PARTY_CERTIFICATION = "http://www.carbehalf.example/hq/anon/uiInit.do?reqCode=threeRealNameAuthUI";

    /**
     * 服务排行接口
     */
    String OrderAssess = "orderAssess.do?reqCode=";
    // 远期好友推荐排行榜(Recommend)
    @POST(PersonalCenter + "recommendRankingList")
    Observable<List<RankingRecommendBean>> postRecommendRankingList(@Query("start") int start, @Query("limit") int limit);
    // 远期好友服务榜(Service)
    @POST(PersonalCenter + "serviceRankingList")
    Observable<List<RankingServiceBean>> postServiceRankingList(@Query("start") int start, @Query("limit") int limit);
    // 服务放评价展示
    @POST(OrderAssess + "queryOrderAssessInfo")
    Observable<OrderAssessBean.OrderAssessInfoBean> postQueryOrderAssessInfo(@Body RequestBody body);
    // 查询订单评分及评论总数
    @POST(OrderAssess + "queryOrderAssessStarAverage")
    Observable<OrderAssessBean.OrderAssessInfoBean> postQueryOrderAssessStarAverage(@Body RequestBody body);

    /**
     * Standalone host literal with no trailing slash and a different host from HOST_BASE. No
     * method annotation in this interface uses it, so a path appended to it must start with "/".
     */
    String URL_THE_CAR = "http://shop.carbehalf.example";
    
    /**
     * 通知详情接口
     */
    @POST(PersonalCenter + "selectBulletinList")
    Observable<List<NotificationBean>> postSelectBulletinList(@Query("id") String id, @Query("start") int start, @Query("limit") int limit);

    // 通知中心具体数据
    @POST(PersonalCenter + "selectOneBulletinDetails")
    Observable<NotificationDetailBean> postSelectOneBulletinDetails(@Query("id") String id);

    // 意见反馈: JSON {id, content}
    @POST("feedback.do?reqCode=addFeedback")
    Observable<ResultListBean> postFeedback(@Body RequestBody body);

    /**
     * 订单接口
     */
    String OrderBusiness = "orderBusiness.do?reqCode=";
    // 查询订单列表
    @POST(OrderBusiness + "queryOrderInfo")
    Observable<OrderBean> postQueryOrderInfo(@Body RequestBody body);
    // 查询首状态订单
    @POST(OrderBusiness + "queryOrderOnFirstState")
    Observable<OrderBean> postQueryOrderOnFirstState(@Body RequestBody body);
    // 查询订单信息
    @POST(OrderBusiness + "queryOrderDetails")
    Observable<OrderDetailBean> postQueryOrderDetails(@Body RequestBody body);
    // 接受订单
    @POST(OrderBusiness + "acceptOrder")
    Observable<ResultListBean> postAcceptOrder(@Body RequestBody body);
    // 开启前先查询订单处理状态
    @POST(OrderBusiness + "ifAcceptOrder")
    Observable<OrderStatusBean> postIfAcceptOrder(@Body RequestBody body);
    /**
     * Prefix for the payment endpoints. The create-order call just below uses OrderBusiness, not
     * this prefix, so an order is created on one action and paid on another. Each payment channel
     * has its own response type: balance gives PayResultBean, WeChat gives PayResultWechatBean and
     * Alipay gives PayResultAlipayBean, and the "InsteadOf" variants reuse the WeChat and Alipay
     * types. All of them take a caller-built RequestBody, so the content type and the field names
     * come entirely from the caller.
     */
    String OrderPayAction = "orderPayAction.do?reqCode=";
    // 创建订单接口
    @POST(OrderBusiness + "orderCreate")
    Observable<ResultListBean> postOrderCreate(@Body RequestBody body);
    // C端下单，余额支付
    @POST(OrderPayAction + "orderPayByBalance")
    Observable<PayResultBean> postOrderPayByBalance(@Body RequestBody body);
    // C端下单，微信支付
    @POST(OrderPayAction + "cAppOrderPayByWx")
    Observable<PayResultWechatBean> postOrderPayByWechat(@Body RequestBody body);
    // C端下单，支付宝支付
    @POST(OrderPayAction + "cAppOrderPayByAli")
    Observable<PayResultAlipayBean> postOrderPayByAlipay(@Body RequestBody body);
    // 代付，微信支付
    @POST(OrderPayAction + "appOrderInsteadOfPayByWx")
    Observable<PayResultWechatBean> postOrderInsteadPayByWechat(@Body RequestBody body);
    // 代付，支付宝支付
    @POST(OrderPayAction + "appOrderInsteadOfPayByAli")
    Observable<PayResultAlipayBean> postOrderInsteadPayByAlipay(@Body RequestBody body);
    // 服务中的订单
    @POST(OrderBusiness + "serviceOrder")
    Observable<ResultDataBean> postInitiateApp(@Body RequestBody body);
    // 前往起点
    @POST(OrderBusiness + "goStartPlace")
    Observable<ResultListBean> postGoStartPlace(@Body RequestBody body);
    // 前往终点
    @POST(OrderBusiness + "goEndPlace")
    Observable<ResultListBean> postEndPlace(@Body RequestBody body);
    // 取消订单
    @POST(OrderBusiness + "orderStateUpSupplierCancel")
    Observable<ResultListBean> postCancelOrder(@Body RequestBody body);
    // 挂起订单
    @POST(OrderBusiness + "orderStateUpSupplierHang")
    Observable<ResultDataBean> postHangUp(@Body RequestBody body);
    // 重新挂起订单
    @POST(OrderBusiness + "orderStateReSupplierHang")
    Observable<ResultDataBean> postReHangUp(@Body RequestBody body);
    // 订单统计
    @POST(OrderBusiness + "supplierOrdersGroupModule")
    Observable<List<StatisticsServiceBean>> postStatisticsService(@Body RequestBody body);
    /**
     * Second statistics call on the same action family. It groups by month where the call above
     * groups by module, and it decodes into a single StatisticsOrderBean rather than a list. A
     * caller that switches between the two must change its expected response shape along with the
     * reqCode, even though both take the same kind of RequestBody.
     */
    @POST(OrderBusiness + "supplierOrdersGroupMonth")
    Observable<StatisticsOrderBean> postStatisticsOrder(@Body RequestBody body);

    /**
     * 好评
     */
    // 订单评价
    @POST(OrderAssess + "insertOrderAssess")
    Observable<ResultListBean> postInsertOrderAssess(@Body RequestBody body);

    /**
     *  三方登录
     * */
    String SupplierThirdLoginAction = "supplierThirdLoginAction.do?reqCode=";
    // 三方登录判断 是否绑定账号
    @POST(SupplierThirdLoginAction + "queryBindAccount")
    Observable<AccountThreeBean> queryBindThreeAccount(@Query("id") String id);
    // 第三方账号登录【有openid】
    @FormUrlEncoded
    @POST(SupplierThirdLoginAction + "threeAccountLogin")
    Observable<AccountBean> postThreeAccountLogin(@FieldMap Map<String, Object> options);
    // 第三方账号注册并且绑定
    @FormUrlEncoded
    @POST(SupplierThirdLoginAction + "registerByThirdAccount")
    Observable<ResultDataBean> postRegisterBindThreeAccount(@FieldMap Map<String, Object> options);
    // 绑定三方账号
    @FormUrlEncoded
    @POST(SupplierThirdLoginAction + "bindAccount")
    Observable<ResultDataBean> postBindThreeAccount(@FieldMap Map<String, Object> options);
    // 注销绑定的三方账号
    @POST(SupplierThirdLoginAction + "unbindAccount")
    Observable<ResultDataBean> postUnBindThreeAccount(@Query("id") String id, @Query("unbind_account_type") String type);

    // 添加三方账号
    @POST(PersonalCenter + "addThreeAccount")
    Observable<ResultListBean> postAddAccount(@Query("id") String id, @Query("wechat_account") String wechatAccount, @Query("alipay_account") String aliAccount);
    // 查询三方账号
    @POST(PersonalCenter + "selectThreeAccount")
    Observable<ThreeAccountBean> postThreeAccount(@Query("id") String id);

    /**
     * 勋章接口
     */
    String Medal = "medalAction.do?reqCode=";
    // 服务模块列表
    @GET("memberServiceModuleAction.do?reqCode=selectAllModule")
    Observable<ResultListBean<ModuleBean>> postAllModule();
    // 申请记录
    @POST(HOST + PersonalCenter + "checkTheApplicationRecord")
    Observable<ResultListBean<EmbodyRecordBean>> fetchEmbodyRecord(@Query("id") String id, @Query("start") int start, @Query("limit") int limit);

    /**
     * 实时接单
     * */
    String RealTimeLocation = "realTimeLocation.do?reqCode=";
     // 上传位置信息
    @POST(RealTimeLocation + "upload")
    Observable<ResultListBean> postUploadLocation(@Body RequestBody body);
    // 下载单个供应商的信息，用户端的地址
    @POST(RealTimeLocation + "downloadSingle")
    Observable<UserLocationBean> postUserLocation(@Body RequestBody body);
    // 下载单个供应商详细位置，用户给到的地址
    @POST(RealTimeLocation + "downloadSingleDetail")
    Observable<UserLocationDetailBean> postUserLocationDetail(@Body RequestBody body);

    /**
     * 供应商工作状态
     * */
    // 更新供应商工作状态
    @POST(RegisterMember + "upWorkingState")
    Observable<ResultListBean> postUpdateWorkState(@QueryMap Map<String, Object> requestBody);

    /**
     * 城市选择
     * */
    // 城市数据
    @POST("chinaCity.do?reqCode=queryChinaCity")
    Observable<ResultListBean<CityBean>> postQueryCity();
    // 会员级别
    @POST("supplierLevelIntroStint.do?reqCode=queryListByChiefLevel")
    Observable<ResultListBean<LevelBean>> postRecommendLevel(@Body RequestBody body);

    /**
     * ReturnRecord
     * */
    // 插入记录
    @POST("orderReturnRecord.do?reqCode=insertRecordByOrderNo")
    Observable<ResultListBean> addReturnRecord(@QueryMap Map<String, Object> requestBody);
    // 查询记录
    @POST("orderReturnRecord.do?reqCode=selectRecordByOrderNo")
    Observable<List<ReturnRecordBean>> postReturnRecord(@Query("order_no") String orderNo);

    /**
     * 提交车辆信息
     * InspectCar
     */
    String VehicleCheck = "vehicleCheck.do?reqCode=";
    /**首次验车 && 完成验车 查询车辆检查项目*/
    @POST(VehicleCheck + "vehicleInspectionProject")
    Observable<List<InspectCarTableBean>> vehicleInspectionProject(@Query("checkClass") String checkClass);

    /** 插入车辆的检查项目 首检&完成验车*/
    @POST(VehicleCheck + "saveVehicleInspectionInfo")
    Observable<ResultListBean> saveVehicleInspectionInfo(@Body RequestBody body);

    /**
     * Takes the order number along with the same checkClass query that vehicleInspectionProject
     * uses, and decodes into the same List<InspectCarTableBean> element type. Both values go into
     * the URL query of a bodyless POST, for example
     * "vehicleCheck.do?reqCode=selectVehicleInspectionInfo&order_no=...&checkClass=...". A null
     * argument is dropped from the query, not sent as empty.
     */
    @POST(VehicleCheck + "selectVehicleInspectionInfo")
    Observable<List<InspectCarTableBean>> selectVehicleInspectionInfo(@Query("order_no") String order_no, @Query("checkClass") String checkClass);

    /**
     * 车辆接车信息
     */
    // 接车上传图片
    @Multipart
    @POST("entryCarInfo.do?reqCode=enrtyCarInfo")
    Observable<ResultListBean> entryCarInfo(@QueryMap Map<String, Object> map, @Part List<MultipartBody.Part> imgs);
    // 查询车辆信息
    @POST("entryCarInfo.do?reqCode=queryCarInfoByOrderNo")
    Observable<EntryCarInfoBean> queryEntryCarInfo(@Query("order_no") String orderNo);
}
