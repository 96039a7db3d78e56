/*
 * Builds the absolute request URLs for the shop app's server. Every endpoint method appends a
 * fixed relative path to BaseHttpUrl(), which reads SERVER_IP and SERVER_PORT on each call. Those
 * two fields start at the production host, and the static block switches them once to the
 * LOCALSERVER values when MODEL is "DEV" as the class loads. The fields are public and not final,
 * so code that reassigns SERVER_IP or SERVER_PORT later changes every URL built afterwards, while
 * strings already returned keep the old host. The static page links near the top are complete http
 * addresses and never pass through BaseHttpUrl().
 */
package dalrevel.zanetwork;

import android.support.annotation.NonNull;

public class UeHttpUrls {
     public static  String LOCALSERVER_IP="203.0.113.47";
    public static String LOCALSERVER_PORT = "9014";
    public static String LOCALSERVER_IPs ="203.0.113.47";
    public static String LOCALSERVER_PORTS = "9013";
    //PRD 正式环境   DEV 测试环境
    public static String MODEL = "PRD";


    public static String SERVER_IP = "api.example/shopapp/";
    /**
     * An empty or null value selects the portless branch of BaseHttpUrl(). Any other value is
     * placed after a colon, and that branch also appends "/shopapp/" itself.
     */
    public static String SERVER_PORT = "";


    /**
     * These page links are fixed http addresses, so neither MODEL nor SERVER_IP affects them;
     * pointing the API at another host leaves all five unchanged.
     */
    public static String about = "http://www.site.example/mobile/about_page.html";//关于我们
    public static String fuwu = "http://www.site.example/mobile/service_page.html";//服务条款
    public static String xiaofei = "http://www.site.example/mobile/xiaofeiInfo.html";//消费说明
    public static String yinsi = "http://www.site.example/mobile/help_page.html";//隐私政策
    public static String zhengpin = "http://www.site.example/mobile/authenticVerification.html";//至品保障

    static {
        // Runs once, at class initialisation, after the field initialisers above it, so MODEL is
        // already set here. Assigning MODEL at run time later does not re-run this switch. Only
        // the exact string "DEV" triggers it; "PRD" or any other value keeps the production host.
        if (MODEL.equals("DEV")) {
            SERVER_IP = LOCALSERVER_IP;
            SERVER_PORT = LOCALSERVER_PORT;
        }
    }

    public static String BaseHttpUrl() {
        if (SERVER_PORT == null || "".equals(SERVER_PORT)) {
            return "https://" + SERVER_IP + "/";
        } else {
            return "https://" + SERVER_IP + ":" + SERVER_PORT + "/shopapp/";
        }
    }

    /**
     * Returns a directory prefix rather than an endpoint; the trailing slash lets callers append
     * an image file name directly.
     */
    public static String getImgaes() {
        return BaseHttpUrl() + "images/";
    }

    //保存用户收货地址
    public static String expressAddressAdd() {
        return BaseHttpUrl() + "api/address/expressAddressAdd";
    }

    //首页家数据

    public static String index() {
        return BaseHttpUrl() + "api/index/select";
    }

    //智能货柜
    public static String getIndex() {
        return BaseHttpUrl() + "app/dvu/dvuIndex";
    }

    //账户记录升级接口
    public static String userAccount() {
        // userAccount(), userWalletList(), markLog() and markAVC() all live under app/userAccount/
        // and differ only in the final segment.
        return BaseHttpUrl() + "app/userAccount/userAccount";
    }

    //账户记录升级接口
    public static String userWalletList() {
        return BaseHttpUrl() + "app/userAccount/userWalletList";
    }

    //账户记录升级接口
    public static String markLog() {
        return BaseHttpUrl() + "app/userAccount/markLog";
    }

    //获取用户信息接口
    public static String getUserInfo() {
        return BaseHttpUrl() + "app/user/getUserInfo";
    }

    //推广商品
    public static String kgfList() {
        return BaseHttpUrl() + "api/pub/kgfList";
    }

    public static String markAVC() {
        return BaseHttpUrl() + "app/userAccount/markAVC";
    }

    //收藏商品
    public static String addCollectGoods() {
        return BaseHttpUrl() + "api/collect/addCollectGoods";
    }

    //取消收藏商品
    public static String deleteCollectGoods() {
        return BaseHttpUrl() + "api/collect/deleteCollectGoods";
    }

    //查看红点接口
    public static String queryOrderCount() {
        return BaseHttpUrl() + "api/order/queryOrderCount";
    }

    //我的订单
    public static String myorders(){
        return BaseHttpUrl()+"api/order/myorders";
    }
    // 收藏列表获取
    public static String selectCollectGoodsList(){
        return BaseHttpUrl()+"api/collect/selectCollectGoodsList";
    }

    //品牌查询
    public static String queryBrand(){
        // This is a different route from queryBrands(), which targets
        // api/goods/type/brand/queryBrand, even though the last segment matches.
        return  BaseHttpUrl()+"api/goods/queryBrand";
    }

    //筛选查询
    public static String filtrate(){
        return  BaseHttpUrl()+"api/goods/filtrate";
    }

    //优惠券合集接口
    public static String couponList(){
        return  BaseHttpUrl()+"api/coupon/list";
    }

    public static String  getHistoryLog(){
        return  BaseHttpUrl()+"app/dvu/getHistoryLog";
    }

    //购物车删除接口
    public static String  shoppingCartDelete(){
        return  BaseHttpUrl()+"api/shoppingCart/delete";
    }

    public static String selectUserLookList(){
        return  BaseHttpUrl()+"api/user/selectUserLookList";
    }

    public static String alertDevInfo() {
        return BaseHttpUrl() + "app/user/alertDevInfo";
    }

    public static String del() {

        return BaseHttpUrl() + "api/lookGoods/del";
    }

    //商品分类查找
    public static String  queryOneType(){
        return BaseHttpUrl()+"api/goods/type/brand/queryOneType";
    }


    //查询品牌信息
    public static String  queryBrands(){
        return BaseHttpUrl()+"api/goods/type/brand/queryBrand";
    }

    //用户更改信息
    public static String  alterUser(){
        return BaseHttpUrl()+"app/user/alterUser";
    }

    public static String  checkPass(){
        return BaseHttpUrl()+"app/user/checkPass";
    }

    //意见反馈接口
    public static String  feedback(){
        return BaseHttpUrl()+"app/user/feedback";
    }

    //实名认证
    public static String  alterUserID(){
        return BaseHttpUrl()+"app/user/alterUserID";
    }

    //检查版本
    public static String  checkVer(){
        // The public/ prefix sits outside the api/ and app/ groups; getVer() further down uses
        // api/pub/getVer instead.
        return BaseHttpUrl()+"public/checkVer";
    }
    //商品保险列表
    public static String getInsuranceList() {
        return BaseHttpUrl() + "public/getInsuranceList";
    }

    //更新用户信息
    public static String userByIdUpdate() {
        // The route does not follow the method name: it is carowner/update/carowner/Info.
        return BaseHttpUrl() + "carowner/update/carowner/Info";
    }

    //去支付
    public static String pay() {
        return BaseHttpUrl() + "api/order/pay";

    }

    //获取用户基本信息
    public static String getUserBase() {

        return BaseHttpUrl() + "app/user/getUserBase";

    }

    //获取用户消息列表
    public static String userNoticeList(){

            return BaseHttpUrl() + "app/user/userNoticeList";

    }

    //获取用户搜索日志列表
    public static String querySoLogs(){

        return BaseHttpUrl() + "api/goods/querySoLogs";

    }

    //修改用户基本信息
    public static String setUserBase(){
        return BaseHttpUrl() + "app/user/setUserBase";
    }

    //修改手机号
    public static  String putTel(){
        // The server route is app/user/alterPhone, not a segment named after this method.
        return BaseHttpUrl() + "app/user/alterPhone";
    }

    //验证码接口
    public static String loginYzm(){
        return BaseHttpUrl() + "app/user/loginYzm";
    }
    //验证密码
    public  static String ValidationPassWord(){
        // This password check lives under carowner/, unlike most user routes, which sit under
        // app/user/.
        return BaseHttpUrl() + "carowner/ValidationPassWord";
    }

    //消息推送
    public static String setUserNoticeState(){
        return BaseHttpUrl() + "app/user/setUserNoticeState";
    }

    //公司信息
    public static String companyInfo() {
        return BaseHttpUrl() + "api/company/info";
    }
    //公司商品信息
    public static String companyGoods() {
        return BaseHttpUrl() + "api/company/goods";
    }

    //查询用户银行卡 接口
    public static String userBankList() {
        return BaseHttpUrl() + "app/userBank/userBankList";
    }

    /**
     * The final path segment is userBankAdd, not addBank.
     */
    public static String addBank() {
        return BaseHttpUrl() + "app/userBank/userBankAdd";
    }

    //查询银行卡开户行
    public static String bankNumCheck() {
        return BaseHttpUrl() + "api/pub/bankNumCheck";
    }
    //加入购物车
    public static String shoppingCartAdd() {
        // This is distinct from insert(), which posts to app/shoppingCart/shoppingCartAdd; only
        // the api/ versus app/ prefix tells them apart.
        return BaseHttpUrl() + "api/shoppingCart/shoppingCartAdd";
    }

    /**
     * 更换新的银行卡
     */
    public static String userBankEdit() {
        return BaseHttpUrl() + "app/userBank/userBankEdit";
    }

    //优惠券
    public static String findByAll() {
        // The route is app/couponGet/selectUserCoupon; it is unrelated to the findByAll segment
        // used by oilRatio().
        return BaseHttpUrl() + "app/couponGet/selectUserCoupon";
    }

    /**
     * 查询可用优惠卷接口
     */

    public static String findUserAvailableCoupon() {
        return BaseHttpUrl() + "app/coupon/findUserAvailableCoupon";
    }

    /**
     * 查询快递信息
     */
    public static String findExpress() {
        // findExpres() further down builds exactly this URL. Each keeps its own literal, so
        // editing one path does not update the other.
        return BaseHttpUrl() + "api/order/findExpress";
    }

    /**
     * 上传退换货单号
     */
    public static String returnExpress() {
        return BaseHttpUrl() + "app/shoppingOrder/returnExpress";
    }

    /**
     * The annotation only documents the result. String concatenation in Java never yields null, so
     * every method in this class returns a non-null string, annotated or not.
     */
    @NonNull
    public static String findAllExpress() {
        return BaseHttpUrl() + "app/store/carownerOrder/findAllExpress";
    }

    @NonNull
    public static String updatereturnorder() {
        return BaseHttpUrl() + "app/store/carownerOrder/updatereturnorder";
    }

    public static String oilRatio() {
        // This route sits under carowner/oilRatio/, and its last segment is findByAll.
        return BaseHttpUrl() + "carowner/oilRatio/findByAll";
    }

    /**
     * 支付密码接口
     */
    //支付密码
    public static String verifyPayPassword() {
        return BaseHttpUrl() + "carowner/verifyPayPassword";
    }

    /**
     * 城市列表接口
     */
    public static String findCities() {
        return BaseHttpUrl() + "carowner/address/findCities";
    }

    /**
     * 商品列表获取
     */
    public static String findGoodsByTypeId() {
        return BaseHttpUrl() + "api/goods/findGoodsByTypeId";
    }

    //查询品牌信息
    public static String findGoodsBrand() {
        return BaseHttpUrl() + "app/carOwnerGoods/findGoodsBrand";
    }

    /**
     * 商品详情接口信息
     */
    public static String goodsEvent() {
        // The route is api/goods/infoByKey, which the method name does not reveal.
        return BaseHttpUrl() + "api/goods/infoByKey";
    }

    //查询库存信息
    public static String findGoodsByProperty() {
        // The route is api/goods/findGoodsByIdSku.
        return BaseHttpUrl() + "api/goods/findGoodsByIdSku";
    }

    //购物车的加入
    public static String insert() {
        // This uses the app/ prefix, while shoppingCartAdd() uses api/; both end in
        // shoppingCartAdd.
        return BaseHttpUrl() + "app/shoppingCart/shoppingCartAdd";
    }

    //购物车首页
    public static String findShopingByUser() {
        // The route spells Shopping with two p's, unlike the method name, so searching server code
        // by this name will not find it.
        return BaseHttpUrl() + "api/shoppingCart/findShoppingByUser";
    }

    /**
     * 获取优惠券
     *
     */
    public static String getCoupon() {
        return BaseHttpUrl() + "app/couponGet/getCoupon";
    }

    //查询适配发卡方
    public static String findOilIssuer() {
        return BaseHttpUrl() + "app/shoppingOrder/oilList";
    }

    //免密发卡
    public static String oilOrder(){
        return BaseHttpUrl() + "app/shoppingOrder/oilOrder";
    }

    //查看取消订单原因
    public static String cancelOrderReason() {
        return BaseHttpUrl() + "api/order/cancelOrderReason";
    }

    /**
     * Despite the name, this builds the api/order/confirmReceipt route.
     */
    public static String updateOrderStatus() {
        return BaseHttpUrl() + "api/order/confirmReceipt";
    }

    /**
     * 确定退货收货
     *
     */
    public static String confirmReturnReceipt() {
        return BaseHttpUrl() + "app/shoppingOrder/confirmReturnReceipt";
    }

    /**
     * 取消接口
     *
     */

    public static String cancelOrder() {
        return BaseHttpUrl() + "api/order/cancelOrder";
    }

    /**
     * 删除商品接口
     *
     */
    public static String deleteShopingGoods() {
        // Unlike shoppingCartDelete(), which uses api/shoppingCart/delete, this targets
        // app/shoppingCart/deleteShoppingGoods.
        return BaseHttpUrl() + "app/shoppingCart/deleteShoppingGoods";
    }

    //更新颜色购物车尺寸接口
    public static String updateColorOrSize() {
        return BaseHttpUrl() + "api/shoppingCart/update";
    }



    //加入到购物车，或者购买，返回网关以及处理的相关参数
    public static String goodsInsert() {
        // The route is app/shoppingOrder/ifOilCard, not a path named after this method.
        return BaseHttpUrl() + "app/shoppingOrder/ifOilCard";
    }

    //可用优惠券查询
    public static String indexSelect() {
        // This targets app/couponGet/usable; findUserAvailableCoupon() uses the separate
        // app/coupon/ group.
        return BaseHttpUrl() + "app/couponGet/usable";
    }


    /**
     * The route is api/order/cartBuyItNow.
     */
    public static String getOrderInfo() {
        return BaseHttpUrl() + "api/order/cartBuyItNow";
    }



    //查询运费接口
    public static  String getfreightPrice(){
        return  BaseHttpUrl() + "app/shoppingOrder/getfreightPrice";
    }

    //删除订单接口
    public static String deleteOrder(){
        return  BaseHttpUrl() + "api/order/deleteOrder";
    }
    //删除退货订单接口
    public static  String deleteReturnOrder(){
        return  BaseHttpUrl() + "app/store/carownerSalesReturnOrder/deleteReturnOrder";
    }
    //催发货
    public static String pushcargo(){
        // pushcargoz() builds the identical URL.
        return  BaseHttpUrl() + "api/order/pushcargo";
    }

    //取消退款接口
    public static String cancellationRefund(){
        return  BaseHttpUrl() +  "app/store/carownerSalesReturnOrder/cancellationRefund";
    }

    //订单支付接口
    public static String OrderPayment(){
        return  BaseHttpUrl() +  "app/store/carownerOrder/OrderPayment";
    }

    //订单支付
    public static String orderPaymentList(){
        // The route ends in orderPay, and sits under app/shoppingOrder/, unlike OrderPayment()
        // above.
        return  BaseHttpUrl() +  "app/shoppingOrder/orderPay";
    }

    /**
     * 道具支付接口
     *
     */

    public static String orderGiftPay() {
        return BaseHttpUrl() + "app/shoppingOrder/orderGiftPay";

    }

    /**
     * 查询快递信息
     */
    public static String findExpres() {
        // This is the same URL as findExpress().
        return BaseHttpUrl() + "api/order/findExpress";
    }


    /**
     * 二次支付数据
     *
     */
    public static String orderText() {
        return BaseHttpUrl() + "app/shoppingOrder/orderText";
    }

    /**
     * 消息列表
     */
    public static String messageList() {
        return BaseHttpUrl() + "app/message/list";
    }



    //查询公司分类
    public static String companyTypeList(){
        // companyTypeLists() further down returns the identical URL.
        return  BaseHttpUrl()+"app/company/companyTypeList";
    }


    //领取优惠券
    public static String couponGet(){
        return  BaseHttpUrl()+"api/coupon/get";
    }

    //订单详情
    public static String findOrderDetails(){
        return  BaseHttpUrl()+"app/shoppingOrder/ordersInfo";
    }
    //退货订单详情
    public static String findReturnOrderDetails(){
        return  BaseHttpUrl()+"app/store/carownerSalesReturnOrder/findReturnOrderDetails";
    }

    //退货获取退款金额
    public static String  findGoodsReturnMoney(){
        return  BaseHttpUrl()+"app/shoppingOrder/findGoodsReturnMoney";
    }

    //获取退货金额
    public static String findReturnMoney(){
        // This is identical to findGoodsReturnMoney() just above.
        return BaseHttpUrl()+"app/shoppingOrder/findGoodsReturnMoney";
    }

    //普通退换货
    public static String  ReturnInsert(){
        // The route's last segment is returnOrderIn.
        return  BaseHttpUrl() + "app/shoppingOrder/returnOrderIn";
    }

    public static String findAllProblem(){
        return  BaseHttpUrl() + "carowner/findAllProblem";
    }

    //订父订单
    public static String addOrder(){

        return  BaseHttpUrl() + "api/order/addOrder";

    }

    //更具父订单查找子订单
    public static String orderDetails(){

        return  BaseHttpUrl() + "api/order/orderDetails";
    }

    /**
     * Returns the same api/order/pushcargo URL as pushcargo().
     */
    public static String pushcargoz(){

        return  BaseHttpUrl() + "api/order/pushcargo";

    }

    /**
     * The device/ and companyUser/ routes below sit directly under the base, outside the api/ and
     * app/ groups.
     */
    public static String deviceBusinessList(){
        return BaseHttpUrl() + "device/businessList";
    }

    public static  String businessRreplyList(){
        return BaseHttpUrl() + "device/businessRreplyList";

    }

    public static  String businessOperation(){
        return BaseHttpUrl() + "device/businessOperation";

    }

    public static String userPushSetList(){

        return BaseHttpUrl() + "companyUser/userPushSetList";

    }

    public static String userPushSetUpdate(){

        return BaseHttpUrl() + "companyUser/userPushSetUpdate";

    }

    /**
     * This reads from findpushnews; sysNoticeRead() marks entries through updatepushnews in the
     * same app/store/carownerOrder/ group.
     */
    public static  String sysNoticeList(){

        return BaseHttpUrl() + "app/store/carownerOrder/findpushnews";
    }
    //查詢金額累積或累計金額
    public static String findgoodsMoney(){
        return BaseHttpUrl() + "app/shoppingOrder/findgoodsMoney";
    }

    /**
     * 余额支付查询
     *
     */

    public static  String shopPaySearch() {
        return BaseHttpUrl() + "app/shoppingOrder/shopPaySearch";
    }
//发卡方余额查询

    public static  String companyPaySearch() {
        return BaseHttpUrl() + "app/shoppingOrder/companyPaySearch";
    }


    /**
     * 改变系统消息已读状态
     */


    public static String sysNoticeRead(){
        // The route is app/store/carownerOrder/updatepushnews.
        return BaseHttpUrl() +  "app/store/carownerOrder/updatepushnews";
    }

    /**
     * 收货地址列表
     */
    public static String expressAddressList() {
        return BaseHttpUrl() + "api/address/list";
    }

    /**
     * 修改默认收货地址
     */
    public static String expressAddressState() {
        return BaseHttpUrl() + "api/address/expressAddressState";
    }

    /**
     * 更新收货地址
     */
    public static String expressAddressUpdate() {
        return BaseHttpUrl() + "api/address/expressAddressEdit";
    }

    /**
     * 删除用户收货地址
     */
    public static String expressAddressDel() {
        return BaseHttpUrl() + "api/address/expressAddressDel";
    }

    /**
     * 获取公司地址
     */
    public static String agency() {
        // The route is app/company/findcompanyaddress.
        return BaseHttpUrl() + "app/company/findcompanyaddress";
    }

    /**
     * 公司类型列表
     */
    public static String companyTypeLists() {
        // This is the same URL as companyTypeList().
        return BaseHttpUrl() + "app/company/companyTypeList";
    }


    //注册接口
    public static String regist() {
        // The server segment is register, not regist.
        return BaseHttpUrl() + "app/user/register";
    }

    //修改密码接口
    public static String updatePass() {
        // updateOldPassWord() builds this same URL.
        return BaseHttpUrl() + "app/user/updateOldPassWord";
    }

    /**
     * 找回密码接口
     *
     */
    public static String retrievePassword() {
        // updatePassWord() returns the identical URL.
        return BaseHttpUrl() + "app/user/updatePassWord";
    }

    /**
     * carowner/updateOldPassWord
     * 修改密码接口
     *
     */
    public static String updateOldPass() {
        // This uses the carowner/ prefix, unlike updatePass() and updateOldPassWord(), which use
        // app/user/.
        return BaseHttpUrl() + "carowner/updateOldPassWord";
    }

    /**
     * 获取短信验证码接口
     *
     */
    public static String snedSms() {
        // The route is api/pub/getCode.
        return BaseHttpUrl() + "api/pub/getCode";
    }


    /**
     * 登录接口
     *
     */
    public static String login() {

        return BaseHttpUrl() + "app/user/login";
    }

    /**
     * /登录接口
     * app/user/loginByToken
     *
     */
    public static String tokenLogin() {

        return BaseHttpUrl() + "app/user/loginByToken";
    }

    /**
     * 获取服务器版本信息
     *
     */
    public static String getVer() {
        return BaseHttpUrl() + "api/pub/getVer";
    }


    /**
     * 上传pushid信息
     *
     */
    public static String putPushId() {
        // The route is app/user/appPushToken.
        return BaseHttpUrl() + "app/user/appPushToken";

    }

    /**
     * 找回密码接口
     *
     */
    public static String updatePassWord() {

        // This is identical to retrievePassword().
        return BaseHttpUrl() + "app/user/updatePassWord";
    }

    /**
     * 修改密码接口
     *
     */

    public static String updateOldPassWord() {
        // This matches updatePass() exactly.
        return BaseHttpUrl() + "app/user/updateOldPassWord";
    }


    /**
     * 获取激活码
     * obd/api/GetProductNo
     *
     */
    public static String getProductNo() {
        // The obd/api/ segments are capitalised as written here, and the whole literal must be
        // kept as is.
        return BaseHttpUrl() + "obd/api/GetProductNo";
    }

    /**
     * 绑定物联网设备绑定
     * app/user/userBindingDev
     *
     */
    public static String userBindingDev() {
        return BaseHttpUrl() + "app/user/userBindingDev";
    }


    //物联网激活码注册
    public static String RegisterProduct() {
        return BaseHttpUrl() + "obd/api/RegisterProduct";
    }


    //国家列表接口
    public static String getCountryList() {
        return BaseHttpUrl() + "api/pub/countryList";
    }

    //奖品金额接口
    public static String findUserAwardList() {
        return BaseHttpUrl() + "carowner/findUserAwardList";
    }

    //消耗金额
    public static String findUserConsumption() {
        return BaseHttpUrl() + "carowner/findUserConsumption";
    }

    /**
     * 车型列表接口
     *
     */
    public static String carClassList() {
        return BaseHttpUrl() + "app/company/carClassList";
    }

    /**
     * 车型详情接口
     *
     */
    public static String carClassInfo() {
        return BaseHttpUrl() + "app/company/carClassInfo";
    }

    //消耗金额
    public static String findMyConsumption() {
        // This builds the same URL as findUserConsumption().
        return BaseHttpUrl() + "carowner/findUserConsumption";
    }

    //账号二级金额
    public static String findUserAccountMoneyList() {
        return BaseHttpUrl() + "carowner/findUserAccountMoneyList";
    }

    //专属道具列表请求接口
    public static String giftGoodsList() {
        return BaseHttpUrl() + "app/gift/giftGoodsList";
    }

    //物品领取列表请求接口
    public static String userBandingCompany() {
        return BaseHttpUrl() + "app/gift/userBandingCompany";
    }

    //核销仓库列表
     public static String SweeporderCheck() {
        // The route sits in app/store/carownerOrder/, alongside findAllExpress(),
        // updatereturnorder() and findgarage().
        return BaseHttpUrl() + "app/store/carownerOrder/SweeporderCheck";
    }
    //获取道具数量接口
    public static String userGiftNum() {
        return BaseHttpUrl() + "app/gift/userGiftNum";
    }
     //查找仓库地址
    public static String findgarage() {
        // The route's last segment is lower-case findgarage.
        return BaseHttpUrl() + "app/store/carownerOrder/findgarage";
    }


}
