/*
 * Exposes the app's server calls as RxJava Observables by forwarding each call to the ApiInterface
 * given to the constructor, and adds one locally built countdown stream. That stored ApiInterface
 * is the only state, and every endpoint method shares it. All of them except the mobile-change
 * call pass their arguments through untouched. Each returns the interface's Observable as is, with
 * no threading, retry, mapping or error handling added here, so callers pick schedulers and handle
 * errors themselves. No call order is required, but the constructor must receive a non-null
 * ApiInterface, since every delegating method dereferences it.
 */
package com.jalvotec.carbehalfservice.http;

import com.jalvotec.carbehalfservice.http.api.ApiInterface;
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
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import unnamed.AppPrefs;

public class RetrofitHelper {

    /**
     * Set once by the constructor and never reassigned in this class; every network call below
     * goes through it, so the instance injected here decides where they all go.
     */
    private ApiInterface mApiInterface;

    /**
     * Keeps the reference as given, with no null check; a null argument only fails later, as a
     * NullPointerException on the first delegating call.
     */
    public RetrofitHelper(ApiInterface apiInterface) {
        this.mApiInterface = apiInterface;
    }

    /**
     * 倒计时
     */
    public Observable<Integer> countdown(int time) {
        // Negative input is clamped to zero because take below would otherwise get a negative
        // count, which RxJava's take rejects with IllegalArgumentException; for example time = -5
        // would give take(-4). With zero, the stream emits a single 0 and completes.
        if (time < 0) time = 0;
        // Copied into a new local because time is reassigned above, so the lambda cannot capture
        // it; a lambda needs an effectively final variable.
        int countTime = time;
        // interval emits 0, 1, 2 and so on, the first at once and then one each second, on
        // RxJava's computation scheduler by default. map turns tick n into the seconds left, and
        // take stops after the tick that reaches 0. For time = 3 the subscriber sees 3, 2, 1, 0 at
        // 0, 1, 2 and 3 seconds, then completion; disposing earlier stops the timer.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(aLong -> countTime - aLong.intValue())
                .take(countTime + 1);
    }

    /**
     * 获取验证码信息
     */
    public Observable<ResultDataBean> fetchSms(String mobile) {
        // The mobile string is forwarded without any format or empty check in this class.
        return mApiInterface.postSendSms(mobile);
    }

    /**
    * 获取广告信息
    */
    public Observable<AdsBean> fetchAds(RequestBody map) {
        // Takes an already built RequestBody, so the caller chooses its content type and fields;
        // this method only passes it along.
        return mApiInterface.postAds(map);
    }
    /**
     * 获取所有城市信息
     */
    public Observable<ResultListBean<CityBean>> postQueryCity() {
        return mApiInterface.postQueryCity();
    }
    /**
     * 获取代驾身份的所有模块
     */
    public  Observable<ResultListBean<ModuleBean>> postAllModule() {
        return mApiInterface.postAllModule();
    }

    /**
     * 根据推荐人的验证码获取推荐人的等级信息列表
     */
    public  Observable<ResultListBean<LevelBean>> postRecommendLevel(RequestBody requestBody) {
        return mApiInterface.postRecommendLevel(requestBody);
    }

    /**
     * 注册
     */
    public Observable<ResultDataBean<AccountBean>> register(RequestBody requestBody) {
        // Registration comes back wrapped as ResultDataBean<AccountBean>, unlike the two login
        // calls below, which return AccountBean directly, so callers unwrap them differently.
        return mApiInterface.postRegister(requestBody);
    }

    /**
     *  登录 通过手机号-密码登录
     */
    public Observable<AccountBean> login(String mobile, String password){
        // No hashing or encoding is applied to the password in this class.
        return mApiInterface.postLoginPassword(mobile,password);
    }

    /**
     *  登录 通过手机号-验证码登录
     */
    public Observable<AccountBean> loginCode(String mobile, String code){
        return mApiInterface.postLoginCode(mobile,code);
    }

    /**
     *  重置密码
     */
    public  Observable<ResultListBean>  resetPassword(String mobile, String code, String password){
        return mApiInterface.postResetPassword(mobile,code,password);
    }

    /**
     * 修改手机号
     */
    public Observable<ResultListBean> changeMobilePhone(String newPhone, String verificationCode) {
        // The only method here that adds an argument of its own. The token is read from AppPrefs
        // when this method is called, not when the Observable is subscribed, so a token saved
        // between those two moments is not used.
        return mApiInterface.postChangeMobile(newPhone,verificationCode, AppPrefs.getToken());
    }

    /**
     *  修改工作状态
     */
    public Observable<ResultListBean> postUpdateWorkState(Map<String, Object> requestMap) {
        // Map entries are sent as supplied; no keys are added, renamed or checked here, so the
        // caller's key names must match what the endpoint expects.
        return mApiInterface.postUpdateWorkState(requestMap);
    }

    /**
     * 上传单张图片
     */
    public Observable<ResultListBean> uploadFile(MultipartBody.Part image) {
        // Expects a ready MultipartBody.Part; building the part name and file body is left to the
        // caller.
        return mApiInterface.uploadFile(image);
    }

    /**
     * 下载单张图片
     */
    public Observable<ResponseBody> downloadFile(String fileUrl) {
        // Overloaded with the two-argument version below; Java picks between them by argument
        // count, and each forwards to its own downloadFile overload on the interface.
        return mApiInterface.downloadFile(fileUrl);
    }

    /**
     * 下载文件
     */
    public Observable<ResponseBody> downloadFile(String name, String path) {
        // Returns the raw ResponseBody, so reading the stream, writing any file and closing the
        // body fall to the caller.
        return mApiInterface.downloadFile(name, path);
    }

    /**个人中心*/
    public Observable<PersonalDataBean> fetchPersonalCenter(String consumerId) {
        return mApiInterface.postPersonalCenter(consumerId);
    }

    /**身份认证*/
    public Observable<ResultListBean> postIdentityVerification(Map<String, Object> requestMap, List<MultipartBody.Part> imageFile) {
        // Sends form fields and image parts in one call; the list may hold several parts, unlike
        // uploadFile, which takes one.
        return mApiInterface.postIdentityVerification(requestMap,imageFile);
    }

    /**查询用户的认证状态*/
    public Observable<CertificationBean> postCertificationStatus(String consumerId) {
        return mApiInterface.postCertificationStatus(consumerId);
    }
    /**申请提现*/
    public Observable<ResultListBean> postApplyForMoney(String consumerId, String withdrawAmount,String accountId) {
        // Shares its comment with applyForMoney below but calls a separate interface method. This
        // one takes three strings, including the amount as text, while that one takes a Map.
        return mApiInterface.postApplyForMoney(consumerId,withdrawAmount,accountId);
    }

    /** 我的钱包*/
    public Observable<WalletBean> postMyWallet(String consumerId) {
        return mApiInterface.postMyWallet(consumerId);
    }

    /**账户明细*/
    public Observable<ResultListBean<AccountDetailsBean>> postAccountDetails(String consumerId, String startTime, String endTime, int start, int limit) {
        // The time bounds go out as the strings given, with no parsing or ordering check, and
        // start and limit pass through unchanged.
        return mApiInterface.postAccountDetails(consumerId,startTime,endTime,start,limit);
    }
    /**查询三个账户*/
    public Observable<ThreeAccountBean> postThreeAccount(String consumerId) {
        return mApiInterface.postThreeAccount(consumerId);
    }
    /**申请提现*/
    public Observable<ResultListBean> applyForMoney(Map<String,Object> requestMap) {
        return mApiInterface.applyForMoney(requestMap);
    }
    /**添加账户*/
    public Observable<ResultListBean> postAddAccount(String consumerId, String wechatAccount, String alipayAccount) {
        return mApiInterface.postAddAccount(consumerId,wechatAccount,alipayAccount);
    }
    /**设置支付密码*/
    public Observable<ResultListBean> postSetPayPassword(String consumerId, String payPassword) {
        return mApiInterface.postSetPayPassword(consumerId,payPassword);
    }
    /**修改支付密码*/
    public Observable<ResultListBean> alterPayPassword(String consumerId, String payPassword,String newPayPassword) {
        // Requires the current pay password, whereas resetPayPassword below replaces it using the
        // mobile number and code instead.
        return mApiInterface.alterPayPassword(consumerId,payPassword,newPayPassword);
    }
    /**重置支付密码*/
    public  Observable<ResultListBean> resetPayPassword(String consumerId, String mobile, String code, String newPayPassword) {
        return  mApiInterface.postResetPayPassword(consumerId,mobile,code,newPayPassword);
    }

    /**剩余名额*/
    public Observable<List<RemaningPlacesBean>> postRemaningPlaces(String consumerId) {
        // Returns a plain list of RemaningPlacesBean for the caller's own id.
        // postTheRemainingPlaces further down is a different call: it takes a recommender id and
        // returns the separate RemainingPlacesBean type.
        return mApiInterface.postRemaningPlaces(consumerId);
    }

    /**
     * 查询 我的会员朋友圈
     * 参数：
     *     consumerId id
     *     phoneReg   手机号
     *     start      页数
     *     limit      每页多少
     * */
    public Observable<MyFriendCircleBean> postMyFriendCircle(Map<String, Object> requestMap) {
        // The Map must carry the keys named in the comment above; none are filled in or defaulted
        // by this class.
        return mApiInterface.postMyFriendCircle(requestMap);
    }
    /**
     * 查询 我的服务朋友圈
     * 参数：
     * consumerId id
     * phoneReg   手机号
     * start      页数
     * limit      每页多少
     * */
    public Observable<MyFriendOfFriendBean> postMyFriendOfFriendCircle(Map<String, Object> requestMap) {
        // Same map shape as the call above, but it goes to a different endpoint and yields a
        // different result type.
        return mApiInterface.postMyFriendOfFriendCircle(requestMap);
    }

    /**
     * 我的服务的朋友
     * 参数：
     * consumerId id
     * phoneReg   手机号
     * start      页数
     * limit      每页多少
     * */
    public Observable<MyServiceFriendBean> postMyServiceFriend(Map<String, Object> requestMap) {
        return mApiInterface.postMyServiceFriend(requestMap);
    }

    /**
     * 公告列表
     * */
    public Observable<List<NotificationBean>> postSelectBulletinList(String id,int start,int limit) {
        // The id and paging values pass through; no bounds are applied to start or limit here.
        return mApiInterface.postSelectBulletinList(id,start,limit);
    }

    /**
     * 公告列表详情
     * */
    public Observable<NotificationDetailBean> postSelectOneBulletinDetails(String id) {
        return mApiInterface.postSelectOneBulletinDetails(id);
    }

    /**查询我拥有的勋章*/
    public Observable<ResultListBean<MyMedalBean>> postCheckOutMyMedal(String consumerId) {
        // Both medal queries take only the consumer id and return the same
        // ResultListBean<MyMedalBean> shape, so callers can handle them with the same code.
        return mApiInterface.postCheckOutMyMedal(consumerId);
    }

    /**根据模块查询勋章*/
    public Observable<ResultListBean<MyMedalBean>> postQueryMyMedals(String consumerId) {
        return mApiInterface.postQueryMyMedals(consumerId);
    }
    /**查询所有模块下的类型，根据wsType*/
    public Observable<List<AllMedalBean>>  postQueryAllMedal() {
        return mApiInterface.postQueryAllMedal();
    }
    /**查询模块按照勋章分类*/
    public Observable<List<ModuleByMedalAllBean>>  postQueryAllModuleByMedal(){
        return mApiInterface.postQueryAllModuleByMedal();
    }
    /**所有权限的项目*/
    public Observable<ResultListBean<MyAuthBean>> postQueryMyAllAuth(String moduleId) {
        // Shares its comment with the next method, but this one returns
        // ResultListBean<MyAuthBean>, while the next returns a plain List<MyMedalBean> from
        // another endpoint.
        return mApiInterface.postQueryMyAllAuth(moduleId);
    }
    /**所有权限的项目*/
    public Observable<List<MyMedalBean>> postMedalMapperAuth(String moduleId) {
        return mApiInterface.postMedalMapperAuth(moduleId);
    }
    /**申请勋章*/
    public Observable<ResultListBean> postApplyMedal(Map<String, Object> requestMap) {
        return mApiInterface.postApplyMedal(requestMap);
    }
    /**申请记录*/
    public Observable<List<MedalApplicationRecordBean>> postApplyRecord(String consumerId) {
        return mApiInterface.postApplyRecord(consumerId);
    }

    /**编辑个人信息*/
    public Observable<ResultListBean> postEditPersonal(Map<String, Object> requestMap) {
        return mApiInterface.postEditPersonal(requestMap);
    }

    //上传头像
    public Observable<ResultListBean> postEditPersonal(String consumer_id, MultipartBody.Part avatar) {
        return mApiInterface.uploadPhotoAsAvatar(consumer_id,avatar);
    }

    //我的服务朋友圈
    public Observable<MyMemberWaterCourseBean> postMyMemberService(String consumerId) {
        return mApiInterface.postMyMemberService(consumerId);
    }
    //我的服务朋友的朋友圈
    public Observable<MyFriendWaterCourseBean> postFriendsOfFriendsTheService(String consumerId) {
        return mApiInterface.postFriendsOfFriendsTheService(consumerId);
    }
    //服务排行榜
    public Observable<List<RankingServiceBean>> postServiceRankingList(int start, int limit) {
        // start and limit page through the ranking as given; the two ranking calls use separate
        // endpoints and return different item types.
        return mApiInterface.postServiceRankingList(start, limit);
    }
    //推荐排行
    public Observable<List<RankingRecommendBean>> postRecommendRankingList(int start, int limit) {
        return mApiInterface.postRecommendRankingList(start, limit);
    }
    //获取剩余名额
    public Observable<RemainingPlacesBean> postTheRemainingPlaces(String recommenderId) {
        return mApiInterface.postTheRemainingPlaces(recommenderId);
    }

    //微信、QQ登录
    public Observable<AccountBean> postThreeAccountLogin(Map<String,Object> requestMap) {
        // Returns AccountBean directly, the same type as the password and code logins, so all
        // three sign-in paths yield one result shape.
        return mApiInterface.postThreeAccountLogin(requestMap);
    }
    //查询是否绑定微信、QQ
    public Observable<AccountThreeBean> queryBindThreeAccount(String consumerId) {
        return mApiInterface.queryBindThreeAccount(consumerId);
    }
    //微信、QQ绑定
    public Observable<ResultDataBean> postBindThreeAccount(Map<String,Object> requestMap) {
        // Binding, quick registration and unbinding all return an untyped ResultDataBean, so
        // callers read any payload without a declared type.
        return mApiInterface.postBindThreeAccount(requestMap);
    }

    //微信QQ快速注册
    public Observable<ResultDataBean> postRegisterBindThreeAccount(Map<String,Object> requestMap) {
        return mApiInterface.postRegisterBindThreeAccount(requestMap);
    }
    //解绑微信QQ
    public Observable<ResultDataBean> postUnBindThreeAccount( String consumerId,String accountType) {
        // accountType is forwarded verbatim; this class does not check which values are allowed.
        return mApiInterface.postUnBindThreeAccount(consumerId,accountType);
    }
    //查询订单评价信息，根据订单用户的角色
    public Observable<OrderAssessBean.OrderAssessInfoBean> postQueryOrderAssessInfo(RequestBody requestBody) {
        // Both assessment queries return the nested OrderAssessBean.OrderAssessInfoBean, so the
        // info lookup and the star average arrive in the same type.
        return mApiInterface.postQueryOrderAssessInfo(requestBody);
    }

    //查询订单的星级评价平均值
    public Observable<OrderAssessBean.OrderAssessInfoBean> postQueryOrderAssessStarAverage(RequestBody requestBody) {
        return mApiInterface.postQueryOrderAssessStarAverage(requestBody);
    }

    //订单评价
    public Observable<ResultListBean> postInsertOrderAssess(RequestBody requestBody) {
        return mApiInterface.postInsertOrderAssess(requestBody);
    }

    //查询当前第一个订单状态
    public Observable<OrderBean> postQueryOrderOnFirstState(RequestBody requestBody) {
        // Returns the same OrderBean type as the order list below, so both results can be handled
        // by the same code.
        return mApiInterface.postQueryOrderOnFirstState(requestBody);
    }

    //订单列表
    public Observable<OrderBean> postQueryOrderInfo(RequestBody requestBody) {
        return mApiInterface.postQueryOrderInfo(requestBody);
    }

    //提交订单
    public Observable<ResultListBean> postOrderCreate(RequestBody requestBody) {
        return mApiInterface.postOrderCreate(requestBody);
    }
    //订单详情
    public Observable<OrderDetailBean> postQueryOrderDetails(RequestBody requestBody) {
        return mApiInterface.postQueryOrderDetails(requestBody);
    }

    //订单初始化
    public Observable<ResultDataBean> postInitiateApp(RequestBody requestBody) {
        return mApiInterface.postInitiateApp(requestBody);
    }

    //订单操作----接单
    public Observable<ResultListBean> postAcceptOrder(RequestBody requestBody) {
        // Each order step below takes a caller-built RequestBody and runs on its own. Nothing in
        // this class enforces the order of accepting, heading to the start, arriving or
        // cancelling.
        return mApiInterface.postAcceptOrder(requestBody);
    }
    //订单操作----查询是否被接单
    public Observable<OrderStatusBean> postIfAcceptOrder(RequestBody requestBody) {
        return mApiInterface.postIfAcceptOrder(requestBody);
    }

    //订单操作----去起点
    public Observable<ResultListBean> postGoStartPlace(RequestBody requestBody) {
        return mApiInterface.postGoStartPlace(requestBody);
    }

    //订单操作----到达终点
    public Observable<ResultListBean> postEndPlace(RequestBody requestBody) {
        return mApiInterface.postEndPlace(requestBody);
    }

    //订单操作----等待挂起
    public Observable<ResultDataBean> postHangUp(RequestBody requestBody) {
        // Suspend and resume return ResultDataBean, while most other order steps return
        // ResultListBean, so callers read their outcome from a different wrapper.
        return mApiInterface.postHangUp(requestBody);
    }
    //订单操作----等待恢复
    public Observable<ResultDataBean> postReHangUp(RequestBody requestBody) {
        return mApiInterface.postReHangUp(requestBody);
    }
    //订单操作----取消订单
    public Observable<ResultListBean> postCancelOrder(RequestBody requestBody) {
        return mApiInterface.postCancelOrder(requestBody);
    }
    //订单操作----订单统计
    public Observable<StatisticsOrderBean> postStatisticsOrder(RequestBody requestBody) {
        return mApiInterface.postStatisticsOrder(requestBody);
    }
    //订单操作----服务统计
    public Observable<List<StatisticsServiceBean>> postStatisticsService(RequestBody requestBody) {
        // Service statistics arrive as a bare list rather than in a result wrapper, unlike the
        // order statistics call above.
        return mApiInterface.postStatisticsService(requestBody);
    }
    //余额支付
    public Observable<PayResultBean> postOrderPayByBalance(RequestBody requestBody) {
        // Every order payment takes a caller-built RequestBody. WeChat calls return
        // PayResultWechatBean and Alipay calls return PayResultAlipayBean, and the
        // paying-on-behalf variants share those types with the direct ones.
        return mApiInterface.postOrderPayByBalance(requestBody);
    }
    //微信支付
    public Observable<PayResultWechatBean> postOrderPayByWechat(RequestBody requestBody) {
        return mApiInterface.postOrderPayByWechat(requestBody);
    }
    //微信代付
    public Observable<PayResultWechatBean> postOrderInsteadPayByWechat(RequestBody requestBody) {
        return mApiInterface.postOrderInsteadPayByWechat(requestBody);
    }
    //支付宝支付
    public  Observable<PayResultAlipayBean> postOrderPayByAlipay(RequestBody requestBody) {
        return mApiInterface.postOrderPayByAlipay(requestBody);
    }
    //支付宝代付
    public  Observable<PayResultAlipayBean> postOrderInsteadPayByAlipay(RequestBody requestBody) {
        return mApiInterface.postOrderInsteadPayByAlipay(requestBody);
    }
    //上传位置
    public  Observable<ResultListBean> postUploadLocation(RequestBody requestBody) {
        // Each position report is a separate request; this class does no batching or throttling,
        // so the call rate is whatever the caller uses.
        return mApiInterface.postUploadLocation(requestBody);
    }

    //查询用户位置
    public  Observable<UserLocationBean> postUserLocation(RequestBody requestBody) {
        return mApiInterface.postUserLocation(requestBody);
    }

    //查询用户位置详情
    public  Observable<UserLocationDetailBean> postUserLocationDetail(RequestBody requestBody) {
        return mApiInterface.postUserLocationDetail(requestBody);
    }

    //添加回厂状态
    public Observable<ResultListBean> addReturnRecord(Map<String,Object> requestMap) {
        // Adding a record takes a Map, while the lookup below takes just the order number and
        // returns the list of records.
        return mApiInterface.addReturnRecord(requestMap);
    }

    //回厂状态
    public Observable<List<ReturnRecordBean>> postReturnRecord(String order_no) {
        return mApiInterface.postReturnRecord(order_no);
    }
    //车辆检查  检查的项目
    public Observable<List<InspectCarTableBean>> vehicleInspectionProject(String checkClass) {
        // checkClass selects the set of inspection items. The lookup below pairs it with an order
        // number and returns the same InspectCarTableBean list type, so both results share one
        // shape.
        return mApiInterface.vehicleInspectionProject(checkClass);
    }

    //车辆检查  查询出车检查信息
    public Observable<List<InspectCarTableBean>> selectVehicleInspectionInfo(String order_no,String checkClass) {
        return mApiInterface.selectVehicleInspectionInfo(order_no,checkClass);
    }
    //车辆检查  保存车辆检查信息
    public Observable<ResultListBean> saveVehicleInspectionInfo(RequestBody requestBody) {
        return mApiInterface.saveVehicleInspectionInfo(requestBody);
    }
    //入厂信息
    public Observable<ResultListBean> entryCarInfo(Map<String, Object> requestMap, List<MultipartBody.Part> upload) {
        // Mixes form fields with a list of file parts in one multipart call, in the same way as
        // the identity verification method.
        return mApiInterface.entryCarInfo(requestMap,upload);
    }
    //查询入厂信息
    public Observable<EntryCarInfoBean> queryEntryCarInfo(String orderNo) {
        return mApiInterface.queryEntryCarInfo(orderNo);
    }

    //会员费用
    public  Observable<ResultDataBean<MemberCostBean>> postBecomeMemberCost(String consumerId) {
        // Membership cost comes wrapped in ResultDataBean<MemberCostBean>. The two payment calls
        // below take only the consumer id, unlike order payments, which take a full RequestBody.
        return mApiInterface.postBecomeMemberCost(consumerId);
    }

    //支付 微信
    public  Observable<PayResultWechatBean> postRegisterPayByWechat(String consumerId) {
        return mApiInterface.postRegisterPayByWechat(consumerId);
    }

    //支付 支付宝
    public  Observable<PayResultAlipayBean> postRegisterPayByAlipay(String consumerId) {
        return mApiInterface.postRegisterPayByAlipay(consumerId);
    }

    //检查是否是会员
    public  Observable<ResultDataBean> postCheckIsJoin(String consumerId) {
        // Returns an untyped ResultDataBean, so the caller must read the membership answer from
        // it.
        return mApiInterface.postCheckIsJoin(consumerId);
    }

    //获取推荐人id
    public  Observable<ResultDataBean<RecommenderVerificationCodeBean>> fetchRecommenderId(String invitation_code) {
        // The invitation code is sent as given, and the result is typed as
        // ResultDataBean<RecommenderVerificationCodeBean>.
        return mApiInterface.fetchRecommenderId(invitation_code);
    }

    //获取我的邀请码
    public  Observable<ResultDataBean<String>> fetchVerificationCode() {
        // Takes no arguments, so this class sends no consumer id, and unlike changeMobilePhone it
        // adds no token either.
        return mApiInterface.fetchVerificationCode();
    }

    //意见反馈
    public Observable<ResultListBean> postFeedback(RequestBody body) {
        return mApiInterface.postFeedback(body);
    }

    //提现记录
    public Observable<ResultListBean<EmbodyRecordBean>> fetchEmbodyRecord(String id,int start,int limit) {
        // id, start and limit are forwarded unchanged; a zero or negative limit reaches the
        // interface as is.
        return mApiInterface.fetchEmbodyRecord(id,start,limit);
    }
}
