/*
 * Builds the HTTPS addresses the app's network calls use. Each endpoint method adds a fixed
 * relative path to BaseHttpUrl(), which builds scheme, host and an optional port from the public
 * static SERVER_IP and SERVER_PORT fields. Those two fields are chosen once, when the class is
 * initialized: the static block copies the LOCALSERVER_IP/PORT pair over them only when MODEL
 * equals "DEV". The base is rebuilt on every call rather than cached, so any later assignment to
 * SERVER_IP or SERVER_PORT redirects every endpoint URL built afterwards. The five page links are
 * fixed strings and do not follow these fields. Nothing here sends a request; the methods only
 * return strings.
 */
package dalrevel.zanetwork;

import android.support.annotation.NonNull;

/**
 * Holds only static members. All of its state is the mutable public static strings, which are
 * shared by every caller in the process.
 */
public class UeHttpUrl {

    /**
     * Compared case-sensitively in the static block, so only the exact string "DEV" switches to
     * the local server; "PRD", "dev" or any other value keeps the external host. It is read only
     * during class initialization, so assigning it at runtime does not change the URLs.
     */
    public static String MODEL="PRD";  //环境选择：DEV/PRD

    public static String LOCALSERVER_IP="test.api-server.example";   //内网IP
    public static String LOCALSERVER_PORT="9014";  //内网端口

    public static String LOCALSERVER_IPs="203.0.113.47";   //内网IP
    public static String LOCALSERVER_PORTS="9013";  //内网端口

    public static String SERVER_IP="api-server.example";  //外网IP
    public static String SERVER_PORT=""; //外网端口
    /**
     * The five page links below are complete http URLs on a separate host and are not built from
     * BaseHttpUrl. Neither MODEL nor SERVER_IP affects them, and they use http rather than https.
     */
    public static String about="http://www.mobile-site.example/mobile/about_page.html";//关于我们
    public static String fuwu="http://www.mobile-site.example/mobile/service_page.html";//用户服务协议/隐私条款
    public static String xiaofei="http://www.mobile-site.example/mobile/xiaofeiInfo.html";//消费者保障
    public static String yinsi="http://www.mobile-site.example/mobile/help_page.html";//帮助中心
    public static String zhengpin="http://www.mobile-site.example/mobile/authenticVerification.html";//正品查询/实力商家
    static {
        // Static initializers run in textual order after MODEL and the server fields are assigned,
        // so this check sees MODEL's declared value. It runs once per class load, which is why a
        // later change to MODEL has no effect.
        if(MODEL.equals("DEV")) {
            SERVER_IP = LOCALSERVER_IP;
            SERVER_PORT = LOCALSERVER_PORT;
        }
    }

    public static String BaseHttpUrl(){
        if(SERVER_PORT!=null&&!"".equals(SERVER_PORT)) {
            return "https" + "://" + SERVER_IP + ":" + SERVER_PORT + "/";
        }else {
            return "https" + "://" + SERVER_IP + "/";
        }
    }
    public static String getImgaes() {
        return BaseHttpUrl()+"images/";
    }

    public static String expressAddressAdd() {
        return BaseHttpUrl()+"carowner/address/insert";
    }


    /**
     * Returns the same URL as getUserInfo below, so both must be edited if that path moves.
     */
    public static String userById() {
        return BaseHttpUrl()+"app/user/getUserInfo";  //获取用户信息，全部
    }
    /**
     * Paths fall under several prefixes (app/, api/pub/, carowner/, obd/api/, public/, device/,
     * companyUser/), all resolved against the same base. When adding a method, the prefix must be
     * copied exactly.
     */
    public static String getIndex() {return BaseHttpUrl()+"app/dvu/dvuIndex";}

    public static String userAccount() {return BaseHttpUrl()+"app/userAccount/userAccount";}

    public static String userWalletList() {return BaseHttpUrl()+"app/userAccount/userWalletList";}

    public static String markLog() {return BaseHttpUrl()+"app/userAccount/markLog";}
    public static String getUserInfo() {return BaseHttpUrl()+"app/user/getUserInfo";}
    /**
     * One of the few endpoints under api/pub/; bankNumCheck, getCode, getVer and countryList share
     * this prefix.
     */
    public static String kgfList() {return BaseHttpUrl()+"api/pub/kgfList";}
    public static String markAVC() {return BaseHttpUrl()+"app/userAccount/markAVC";}

    public static String dvuActivation() {return BaseHttpUrl()+"app/dvu/dvuActivation";}

    public static String getScore() {return BaseHttpUrl()+"app/dvu/getScore";}

    public static String getDVUInfo() {return BaseHttpUrl()+"app/dvu/getDVUInfo";}
    public static String getDAUInfo() {return BaseHttpUrl()+"app/dau/getDAUInfo";}

    public static String getOBDInfo() {return BaseHttpUrl()+"app/obd/getOBDInfo";}

    public static String obdBinding() {return BaseHttpUrl()+"app/obd/obdBinding";}

    public static String dauBinding() {return BaseHttpUrl()+"app/dau/dauBinding";}

    public static String devMake() {return BaseHttpUrl()+"app/dvu/devMake";}

    public static String getHistoryLog() {return BaseHttpUrl()+"app/dvu/getHistoryLog";}

    public static String getScoreLog() {return BaseHttpUrl()+"app/dvu/getScoreLog";}//DVU积分获取日志

    public static String getIsExist() {return BaseHttpUrl()+"app/dvu/getIsExist";}

    public static String alertDevInfo() {return BaseHttpUrl()+"app/user/alertDevInfo";}

    /**
     * The three report endpoints differ only in their last segment: month, day and week.
     */
    public static String getMonth() {return BaseHttpUrl()+"app/report/month";}//get统计车辆（月）

    public static String getDay() {return BaseHttpUrl()+"app/report/day";}//get统计车辆（日）

    public static String getWeek() {return BaseHttpUrl()+"app/report/week";}//get统计车辆（周）

    public static String alterUser() {return BaseHttpUrl()+"app/user/alterUser";}//修改姓名、性别
    public static String checkPass() {return BaseHttpUrl()+"app/user/checkPass";}//校验密码

    public static String feedback() {return BaseHttpUrl()+"app/user/feedback";}//意见反馈

    public static String alterUserID() {return BaseHttpUrl()+"app/user/alterUserID";}//修改头像
    /**
     * checkVer uses public/checkVer, while getVer further down uses api/pub/getVer, so the two
     * names resolve to different endpoints.
     */
    public static String checkVer() {return BaseHttpUrl()+"public/checkVer";}//检查更新


    public static String getInsuranceList() {return BaseHttpUrl()+"public/getInsuranceList";}//保险列表

    /**
     * The path repeats the carowner segment (carowner/update/carowner/Info), and the resulting URL
     * keeps it exactly as written.
     */
    public static String userByIdUpdate() {
        return BaseHttpUrl()+"carowner/update/carowner/Info";  //修改个人信息
    }
    /**
     * Fault records come from obd/api/, the prefix also used further down for fault codes, fault
     * parsing, serial numbers and device registration.
     */
    public static String getRecList() {return BaseHttpUrl()+"obd/api/getRecList";}//故障记录
    public static String getUserBase() {return BaseHttpUrl()+"app/user/getUserBase";}//获取基本信息
    public static String userNoticeList() {return BaseHttpUrl()+"app/user/userNoticeList";}//消息列表

    public static String userNoticeRead() {return BaseHttpUrl()+"app/user/userNoticeRead";}//消息阅读
    public static String setUserBase() {return BaseHttpUrl()+"app/user/setUserBase";}//上传基本信息
    public static String putTel() {return BaseHttpUrl()+"app/user/alterPhone";}//修改手机号
    public static String loginYzm() {return BaseHttpUrl()+"app/user/loginYzm";}//验证码登录
    /**
     * Sits under carowner/ rather than app/user/, unlike most of the other user and password calls
     * here.
     */
    public static String ValidationPassWord() {return BaseHttpUrl()+"carowner/ValidationPassWord";}//修改免密支付设置验证用户密码
    public static String setUserNoticeState() {return BaseHttpUrl()+"app/user/setUserNoticeState";}//消息状态修改
    public static String insuranceOrderAdd() {return BaseHttpUrl()+"app/user/insuranceOrderAdd";}//车险订单创建

    public static String userBankList() {return BaseHttpUrl()+"app/userBank/userBankList";}//银行卡列表
    public static String addBank() {return BaseHttpUrl()+"app/userBank/userBankAdd";}//添加银行卡
    public static String bankNumCheck() {return BaseHttpUrl()+"api/pub/bankNumCheck";}//银行卡有效性
    public static String userBankDel() {return BaseHttpUrl()+"app/userBank/userBankDel";}//删除银行卡
    public static String userBankEdit() {return BaseHttpUrl()+"app/userBank/userBankEdit";}//编辑银行卡
    /**
     * Method names and paths do not always match; this one returns app/couponGet/selectUserCoupon,
     * so an endpoint is identified by the path it returns, not by the method name.
     */
    public static String findByAll() {return BaseHttpUrl()+"app/couponGet/selectUserCoupon";}//获取所有优惠券
    public static String findUserAvailableCoupon() {return BaseHttpUrl()+"app/coupon/findUserAvailableCoupon";}//可用的优惠券
    public static String findExpress() {return BaseHttpUrl()+"app/shoppingOrder/findExpress";}//获取物流公司
    public static String returnExpress() {return BaseHttpUrl()+"app/shoppingOrder/returnExpress";}  //获取售后退货单物流公司

    @NonNull
    public static String findAllExpress() {return BaseHttpUrl()+"app/store/carownerOrder/findAllExpress";}
    //企业救援订单-救援完成 1.填写物流信息
    @NonNull
    public static String updatereturnorder() {return BaseHttpUrl()+"app/store/carownerOrder/updatereturnorder";}
    /**
     * The path ends in findByAll under carowner/oilRatio, which is unrelated to the findByAll
     * method above, since that one returns a coupon path.
     */
    public static String oilRatio() {return BaseHttpUrl()+"carowner/oilRatio/findByAll";}//加油界面

    public static String verifyPayPassword() {return BaseHttpUrl()+"carowner/verifyPayPassword";}//支付密码

    public static String findCities() {return BaseHttpUrl()+"carowner/address/findCities";}//三级联动属性
    public static String findGoodsByTypeId() {return BaseHttpUrl()+"app/carOwnerGoods/findGoodsByTypeId";}//商品分类
    public static String findGoodsBrand() {return BaseHttpUrl()+"app/carOwnerGoods/findGoodsBrand";}//商品品牌

    public static String goodsEvent() {return BaseHttpUrl()+"app/carOwnerGoods/findGoodsById";}//商品属性、商品参数

    public static String findGoodsByProperty() {return BaseHttpUrl()+"app/carOwnerGoods/findGoodsByIdSku";}//商品sku

    /**
     * Adding to the cart uses the app/shoppingCart prefix, while the cart query in
     * findShopingByUser uses api/shoppingCart.
     */
    public static String insert() {return BaseHttpUrl()+"app/shoppingCart/shoppingCartAdd";}//购物车添加

    public static String findShopingByUser() {return BaseHttpUrl()+"api/shoppingCart/findShoppingByUser";}//购物车查询

    public static String getCoupon() {return BaseHttpUrl()+"app/couponGet/getCoupon";}//领取优惠券

    public static String findOilIssuer() {return BaseHttpUrl()+"app/shoppingOrder/oilList";}//获取油卡列表

    public static String oilOrder() {return BaseHttpUrl()+"app/shoppingOrder/oilOrder";}//创建加油订单
    public static String cancelOrderReason() {return BaseHttpUrl()+"app/shoppingOrder/cancelOrderReason";}//查询取消理由
    /**
     * The method name says it updates status, but the path it returns is confirmReceipt.
     */
    public static String updateOrderStatus() {return BaseHttpUrl()+"app/shoppingOrder/confirmReceipt";}//确定收货

    public static String confirmReturnReceipt() {return BaseHttpUrl()+"app/shoppingOrder/confirmReturnReceipt";}//确定退货收货
    public static String cancelOrder() {return BaseHttpUrl()+"app/shoppingOrder/cancelOrder";}//取消订单
    public static String deleteShopingGoods() {return BaseHttpUrl()+"app/shoppingCart/deleteShoppingGoods";}

    //修改购物车尺寸或颜色
    public static String updateColorOrSize() {return BaseHttpUrl()+"app/shoppingCart/updateColorOrSize";}

    //商品查询
    public static String goodsInsert() {return BaseHttpUrl()+"app/shoppingOrder/ifOilCard";}

    //进入确认订单页面
    public static String getOrderInfo() {return BaseHttpUrl()+"api/order/cartBuyItNow";}
    //查询运费
    public static String getfreightPrice() {return BaseHttpUrl()+"app/shoppingOrder/getfreightPrice";}

    /**
     * Returns app/couponGet/usable, a different path from the app/coupon/findUserAvailableCoupon
     * returned by findUserAvailableCoupon.
     */
    public static String indexSelect() {return BaseHttpUrl()+"app/couponGet/usable";}

    //删除订单
    public static String deleteOrder() {return BaseHttpUrl()+"app/shoppingOrder/deleteOrder";}
    //删除退货订单
    public static String deleteReturnOrder() {return BaseHttpUrl()+"app/store/carownerSalesReturnOrder/deleteReturnOrder";}
    //订单催货
    public static String pushcargo() {return BaseHttpUrl()+"app/shoppingOrder/pushcargo";}
    //取消退款订单
    public static String cancellationRefund() {return BaseHttpUrl()+"app/store/carownerSalesReturnOrder/cancellationRefund";}
    //分享二维码找四S店付款
    public static String OrderPayment() {return BaseHttpUrl()+"app/store/carownerOrder/OrderPayment";}

    //车主保养查询
    public static String orderPaymentList() {return BaseHttpUrl()+"app/shoppingOrder/orderPay";}
    //车主保养传参
    public static String orderGiftPay() {return BaseHttpUrl()+"app/shoppingOrder/orderGiftPay";}

    //获取车主保养查询code
    public static String orderPayByid() {return BaseHttpUrl()+"app/shoppingOrder/orderPayByid";}

    //订单列表联系客服
    public static String orderText() {return BaseHttpUrl()+"app/shoppingOrder/orderText";}

    //查询消息
    public static String messageList() {return BaseHttpUrl()+"app/message/list";}

    //查询4s店类型
    public static String companyTypeList() {return BaseHttpUrl()+"app/company/companyTypeList";}
    //获取车主保养查询code
    public static String SweeporderPaymentList() {return BaseHttpUrl()+"app/store/carownerOrder/SweeporderPaymentList";}

    //订单详情接口
    public static String findOrderDetails() {return BaseHttpUrl()+"app/shoppingOrder/ordersInfo";}
    /**
     * Return-order details sit under app/store/carownerSalesReturnOrder, the same prefix used by
     * deleteReturnOrder and cancellationRefund. findReturnMoney below returns exactly the same URL
     * as findGoodsReturnMoney.
     */
    public static String findReturnOrderDetails() {return BaseHttpUrl()+"app/store/carownerSalesReturnOrder/findReturnOrderDetails";}
    //订单详情中待付款的接口
    public static String findGoodsReturnMoney() {return BaseHttpUrl()+"app/shoppingOrder/findGoodsReturnMoney";}
    //退货详情中的钱数接口
    public static String findReturnMoney() {return BaseHttpUrl()+"app/shoppingOrder/findGoodsReturnMoney";}
    //退货提交接口
    public static String ReturnInsert() {return BaseHttpUrl()+"app/shoppingOrder/returnOrderIn";}

    //获取人员故障接口
    public static String findAllProblem() {return BaseHttpUrl()+"carowner/findAllProblem";}

    //获取故障码
    public static String getFaultOne() {return BaseHttpUrl()+"obd/api/getFaultOne";}

    //获取故障码解析
    public static String getFaultList() {return BaseHttpUrl()+"obd/api/getFaultList";}

    //获取产品有无消息
    public static String deviceCheckPush() {return BaseHttpUrl()+"device/deviceCheckPush";}

    //获取产品消息
    public static String deviceBusinessList() {return BaseHttpUrl()+"device/businessList";}

    //获取回复消息
    public static String businessRreplyList() {return BaseHttpUrl()+"device/businessRreplyList";}

    //新增消息
    public static String businessOperation() {return BaseHttpUrl()+"device/businessOperation";}

    //推送设置
    public static String userPushSetList() {return BaseHttpUrl()+"companyUser/userPushSetList";}

    //推送设置保存
    public static String userPushSetUpdate() {return BaseHttpUrl()+"companyUser/userPushSetUpdate";}

    //系统消息
    public static String sysNoticeList() {return BaseHttpUrl()+"app/store/carownerOrder/findpushnews";}

    //查询商品金额
    public static String findgoodsMoney() {return BaseHttpUrl()+"app/shoppingOrder/findgoodsMoney";}

    //车主查询进度接口
    public static String shopPaySearch() {return BaseHttpUrl()+"app/shoppingOrder/shopPaySearch";}

    //企业查询进度接口
    public static String companyPaySearch() {return BaseHttpUrl()+"app/shoppingOrder/companyPaySearch";}

    //消息阅读
    public static String sysNoticeRead() {return BaseHttpUrl()+"app/store/carownerOrder/updatepushnews";}

    //地址列表
    public static String expressAddressList() {return BaseHttpUrl()+"carowner/address/findByCarownerId";}

    //设为默认地址
    public static String expressAddressState() {return BaseHttpUrl()+"carowner/address/setIsDefault";}
    //修改地址
    public static String expressAddressUpdate() {return BaseHttpUrl()+"carowner/address/updateAddress";}
    //删除地址
    public static String expressAddressDel() {return BaseHttpUrl()+"carowner/address/deleteAddress";}
    //4S查询
    public static String agency() {return BaseHttpUrl()+"app/company/findcompanyaddress";}
    //查询4s店类型
    public static String companyTypeLists() {return BaseHttpUrl()+"app/company/companyTypeList";}
    //用户注册
    public static String regist() {return BaseHttpUrl()+"app/user/register";}
    //重设密码
    public static String updatePass() {return BaseHttpUrl()+"app/user/updateOldPassWord";}

    //忘记密码重置密码
    public static String retrievePassword() {return BaseHttpUrl()+"app/user/updatePassWord";}
    //旧密码修改密码
    public static String updateOldPass() {return BaseHttpUrl()+"carowner/updateOldPassWord";}
    //获取验证码
    public static String snedSms() { return BaseHttpUrl()+"api/pub/getCode";}
    //密码登录
    public static String login() {return BaseHttpUrl()+"app/user/login";}
    //token登录
    public static String tokenLogin() {return BaseHttpUrl()+"app/user/loginByToken";}
    //检测是否需要更新
    public static String getVer() {return BaseHttpUrl()+"api/pub/getVer";}

    //提交推送ID
    public static String putPushId() {return BaseHttpUrl()+"app/user/appPushToken";}

    //忘记密码重置密码
    public static String updatePassWord() {return BaseHttpUrl()+"app/user/updatePassWord";}
    //重置密码
    public static String updateOldPassWord() {return BaseHttpUrl()+"app/user/updateOldPassWord";}
    //序列号
    public static String getProductNo() {return BaseHttpUrl()+"obd/api/GetProductNo";}
    //绑定产品
    public static String userBindingDev() {return BaseHttpUrl()+"app/user/userBindingDev";}
    //注册用户设备
    public static String RegisterProduct() {return BaseHttpUrl()+"obd/api/RegisterProduct";}
    //获取国家列表
    public static String getCountryList() {return BaseHttpUrl()+"api/pub/countryList";}

    /**
     * Setting the pay password goes through app/userSecurity, while verifyPayPassword uses
     * carowner/. Several methods share one URL: findMyConsumption with findUserConsumption,
     * companyTypeLists with companyTypeList, retrievePassword with updatePassWord, and updatePass
     * with updateOldPassWord. updateOldPass alone uses carowner/updateOldPassWord.
     */
    public static String setPayPass() {return BaseHttpUrl()+"app/userSecurity/setPayPass";}
    //我的消费查询
    public static String findUserConsumption() {return BaseHttpUrl()+"carowner/findUserConsumption";}
    //车品牌显示
    public static String carClassList() {return BaseHttpUrl()+"app/company/carClassList";}

    //车型号显示
    public static String carClassInfo() {return BaseHttpUrl()+"app/company/carClassInfo";}
    //查询我的消费明细
    public static String findMyConsumption() {return BaseHttpUrl()+"carowner/findUserConsumption";}
    //查询用户帐户余额帐户明细
    public static String findUserAccountMoneyList() {return BaseHttpUrl()+"carowner/findUserAccountMoneyList";}
    //赠送商品
    public static String giftGoodsList() {return BaseHttpUrl()+"app/gift/giftGoodsList";}
    //我的商家绑定
    public static String userBandingCompany() {return BaseHttpUrl()+"app/gift/userBandingCompany";}
    //商品赠送
    public static String SweeporderCheck() {return BaseHttpUrl()+"app/store/carownerOrder/SweeporderCheck";}
    //接受赠送商品
    public static String userGiftNum() {return BaseHttpUrl()+"app/gift/userGiftNum";}
    //车辆绑定4s店
    public static String findgarage() {return BaseHttpUrl()+"app/store/carownerOrder/findgarage";}

}
