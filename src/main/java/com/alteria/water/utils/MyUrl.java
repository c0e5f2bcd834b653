/*
 * Holds the endpoint strings the app requests or opens: shop API calls, web shop page routes and a
 * few outside pages, most built by appending a relative path to one of four base strings. Values
 * built from the final bases are compile-time constants. Values built from the mutable baseUrl or
 * shopUrl are fixed once, when the class initializes, so a later assignment to either base reaches
 * only code that reads the base field itself.
 */
package com.alteria.water.utils;

public class MyUrl {

   /**
    * Ends with a slash, so each path joined to it starts without one; shopLogin becomes this base
    * followed directly by user/user/accountLogin.
    */
   public static final String shopBaseUrl = "http://api.watershop.example/prod-api/";
    /**
     * Both operands are compile-time constants, so this value and getAgenList are inlined into
     * callers when they compile, and editing the base means recompiling those callers.
     */
    public static final String shopLogin = shopBaseUrl+"user/user/accountLogin";
    public static final String getAgenList = shopBaseUrl + "water/water/getAgenList";
    /**
     * Not final, and holds the same text as shopBaseUrl. Every endpoint below that reads it copies
     * the value it holds when MyUrl first initializes, and assigning it afterwards leaves those
     * endpoints unchanged.
     */
    public static String baseUrl = "http://api.watershop.example/prod-api/";

    /**
     * Ends with the hash, and every page path below begins with a slash, so each route sits
     * entirely after the hash; like baseUrl, this field is read only once, during class
     * initialization.
     */
    public static String shopUrl = "http://shop.watershop.example/#";


    /**
     * Same text as the other API bases but kept as a separate final field, so shopInit,
     * shopCategory and shopCategoryGoods follow only an edit to this field.
     */
    public static final String shopPicUrl = "http://api.watershop.example/prod-api/";
    public static final String shopInit = shopPicUrl+"mall/page/getPageInfoApp";
    /**
     * Carries a fixed query of page 1, page size 100 and one dictionary type, so each request asks
     * for the first page of up to 100 entries of that type.
     */
    public static final String shopCategory = shopPicUrl+"system/dict/data/list?pageNum=1&pageSize=100&dictType=alibaba_product_category";
    /**
     * Has no query of its own; any paging or filter parameters must be added by the caller.
     */
    public static final String shopCategoryGoods = shopPicUrl + "alibaba/product/listLocal";

    public static final String testImg = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600340621682&di=27e5f1a4d87c22982e89cb2bc19dfbb9&imgtype=0&src=http%3A%2F%2Fimg.taopic.com%2Fuploads%2Fallimg%2F120814%2F219126-120Q40T15370.jpg";
    public static final String testImg2 = "https://upload-images.jianshu.io/upload_images/9934985-64932abf49539b1d.png?imageMogr2/auto-orient/strip|imageView2/2/w/1200";
    /**
     * Outside addresses used as written; none is built from a base, so changing baseUrl or shopUrl
     * leaves them alone.
     */
    public static final String companyVideo = "https://video.company.example/introduce.mp4";
    /**
     * Ends with a fixed channel parameter that is part of the string, not something added per
     * call.
     */
    public static final String localLife = "https://life.partner.example/#/discount/index?channel=XHB";
    /**
     * Ends at the question mark, so query parameters can be appended straight after it without
     * another separator.
     */
    public static final String taskWall = "https://taskwall.partner.example/#/?";

    /**
     * Worked example: shopUrl, which ends in the hash, plus /pages/index/search gives a route that
     * lies wholly after the hash.
     */
    public static final String searchPath = shopUrl + "/pages/index/search";
    /**
     * Ends with id=, so the goods id is concatenated directly onto the end.
     */
    public static final String goodsDetailedPath = shopUrl + "/pages/goods/index?id=";
    /**
     * Fixed queries select type=0 here and for afterSalePath, and type=all for couponListPath; a
     * different filter needs a different string.
     */
    public static final String orderListPath = shopUrl + "/pages/order/list?type=0";
    public static final String couponListPath = shopUrl + "/pages/coupon/list?type=all";
    public static final String walletPath = shopUrl + "/pages/user/wallet/money";
    public static final String afterSalePath = shopUrl + "/pages/order/aftersale/list?type=0";
    public static final String cart = shopUrl + "/pages/index/cart";
    public static final String platformQualifications = shopUrl + "/pages/public/platformQualifications";
    public static final String buyElectronicWaterCard = shopUrl + "/pages/water/buy-water-package";
    /**
     * Absolute, not built from shopUrl, so it keeps its own host while the other page routes
     * follow shopUrl.
     */
    public static final String shareRegister = "http://mobile.watershop.example/#/pages/user-register/user-register";
    public static final String noCardWater = shopUrl + "/pages/water/scan-water";
    public static final String waterService = shopUrl + "/pages/index/useWaterService";
    public static final String sign = shopUrl + "/pages/app/sign";
    /**
     * subsidy, rank and rule share the /pages/subsidy/ prefix, so a change to that route prefix
     * affects all three.
     */
    public static final String subsidy = shopUrl + "/pages/subsidy/index";
    public static final String rank = shopUrl + "/pages/subsidy/rank";
    public static final String rule = shopUrl + "/pages/subsidy/rule";

    //定义json格式登录
    public static final String login = baseUrl + "User/login";
    //退出
    public static final String logout = baseUrl + "User/logout";
    //手机快捷登录
    public static final String mobilelogin = baseUrl + "User/mobilelogin";
    //注册
    public static final String register = baseUrl + "User/register";
    //注册时协议
    public static final String getAgreement = baseUrl + "Users/getAgreement";
    //获取短信验证码
    public static final String Smssend = baseUrl + "Sms/send";
    //首页广告图
    public static final String Indexindex = baseUrl + "Index/index";
    //图片上传
    public static final String Commonqiniu = baseUrl + "common/uploadapp";
    //获取消息列表
    public static final String getNoticeList = baseUrl + "system/notice/list";

    //获取用户信息
    public static final String Userindex = baseUrl + "User/index";
    //修改用户信息
    public static final String profile = baseUrl + "User/profile";
    //获取地址列表
    public static final String addressList = baseUrl + "User/addressList";

    //跟新地址
    public static final String editAddress = baseUrl + "User/editAddress";

    //修改地址
    public static final String updateAddress = baseUrl + "User/updateAddress";
    //添加地址
    public static final String addAddress = baseUrl + "User/addAddress";
    //删除地址
    public static final String delAddress = baseUrl + "User/delAddress";
    //获取省市
    public static final String getCity = baseUrl + "User/getChainCity";
    //我的水卡页面
    public static final String Watercardindex = baseUrl + "Watercard/index";
    //水卡充值及消费记录
    public static final String waterOrderList = baseUrl + "water/card/GetCardChargeAndConsume";
    //注册水卡
    public static final String Watercardadd = baseUrl + "Watercard/add";
    //获取挂失记录
    public static final String lossList = baseUrl + "Watercard/lossList";
    // 水卡详情
    public static final String cardInfo = baseUrl + "Watercard/cardInfo";
    //员工水卡挂失
    public static final String waterCardLossreport = baseUrl + "Watercard/waterCardLossreport";
    //员工转赠水卡积分
    public static final String cardMutual = baseUrl + "Watercard/cardMutual";
    //扫码取水流程
    public static final String getScanCodeWater = baseUrl + "Watercard/getScanCodeWater";
    //刷卡取水兑换 兑换积分
    public static final String exchange = baseUrl + "Watercard/exchange";


    //扫码后端扣值接口
    public static final String setscoreChange = baseUrl + "Watercard/setscoreChange";
    //注销水卡
    public static final String Watercardcancel = baseUrl + "Watercard/cancel";
    //开始取水
    public static final String startScanWatercard = baseUrl + "Watercard/startScan";
    //结束取水
    public static final String endScanWatercard = baseUrl + "Watercard/endScan";
    //消费记录
    public static final String rechargeList = baseUrl + "Watercard/rechargeList";
    //获取水卡套餐列表
    public static final String waterPackList = baseUrl + "Watercard/waterPackList";

    /**
     * An API endpoint read from baseUrl, separate from couponListPath, which is a web page route
     * under shopUrl.
     */
    public static final String couponList = baseUrl + "Watercard/couponList";
    //水卡分类列表
    public static final String waterCateList = baseUrl + "Watercard/waterCateList";
    //配送记录
    public static final String deliveryRecordsList = baseUrl + "Watercard/sendList";
    //配送记录详情
    public static final String deliveryOrderInfo = baseUrl + "Watercard/orderInfo";
    //配送交水票
    public static final String payGoods = baseUrl + "Watercard/pay_goods";

    //我的居民配送水
    public static final String waterDeliveryOrder = baseUrl + "Watercard/waterDeliveryOrder";

    //配送订单微信支付
    public static final String deliveryOrderWx = baseUrl + "Wechat/deliveryOrder";
    //配送订单支付宝支付
    public static final String deliveryOrderAli = baseUrl + "Ali/deliveryOrder";
    //定义微信支付json格式
    public static final String wxPay = baseUrl + "Wechat/wxPay";
    //支付宝
    public static final String AliPay = baseUrl + "Ali/AliPay";
    //微信下单
    public static final String createOrderWx = baseUrl + "Wechat/createOrder";
    //支付宝下单
    public static final String createOrderAli = baseUrl + "Ali/createOrder";

    //获取添加组员列表
    public static final String familyIndex = baseUrl + "User/familyIndex";
    //创建组
    public static final String addFamily = baseUrl + "User/addFamily";
    //将组员踢出
    public static final String delFamily = baseUrl + "User/delFamily";
    //删除组
    public static final String destroyFamily = baseUrl + "User/destroyFamily";
    //退出组
    public static final String returnFamily = baseUrl + "User/returnFamily";
    //添加组员通过水卡
    public static final String addFamilyUser = baseUrl + "User/addFamilyUser";
    //通过手机添加组员
    public static final String addFamilyUserBySms = baseUrl + "/User/inviteFamilyUserBySms";
    //同意添加组员
    public static final String agreeAddFamily = baseUrl + "User/agreeAddFamily";
    //获取积分余额
    public static final String scoreIndex = baseUrl + "User/scoreIndex";
    //获取积分明细
    public static final String scoreList = baseUrl + "User/scoreList";
    //获取邀请朋友二维码接口
    public static final String shareImage = baseUrl + "share/register";
    //我的推广奖励列表
    public static final String rewardLoglist = baseUrl + "User/rewardLoglist";
    //首页
    public static final String Videoindex = baseUrl + "Video/index";
    //视频列表
    public static final String advList = baseUrl + "Advert/advList";
    //视频广告查询
    public static final String checkVideo = baseUrl + "Advert/advList";
    //广告视频添加积分
    public static final String addScore = baseUrl + "Advert/notify";
    //找回密码
    public static final String resetpwd = baseUrl + "User/resetpwd";
    //修改手机号
    public static final String changemobile = baseUrl + "User/changemobile";
    //注销
    public static final String logOff = baseUrl + "User/logOff";
    //app更新
    public static final String Indexversion = baseUrl + "Index/version";
    //商城数据
    public static final String goodsList = baseUrl + "Index/goodsList";
    //商品详情
    public static final String goodsinfo = baseUrl + "Index/goodsinfo";
    //支付信息
    public static final String payDetail = baseUrl + "Index/payDetail";
    //余额支付
    public static final String Indexpay = baseUrl + "Index/pay";
    //余额商城首页
    public static final String Indexshow = baseUrl + "Index/show";
    //token
    public static final String Checktoken = baseUrl + "Checktoken/check";
    //获取代理信息
    public static final String agentInfo = baseUrl + "User/agentInfo";
    //提交代理商审核资料
    public static final String setAgentInfo = baseUrl + "User/setAgentInfo";

    //开通代理商服务
    public static final String setAgent = baseUrl + "User/setAgent";

    /**
     * Shares the Index segment with goodsList, payDetail and Indexpay above.
     */
    public static final String queryOrder = baseUrl + "Index/queryOrder";

    /**
     * Sits under the Watercard segment with the card endpoints above, not under the Rich or Lease
     * groups.
     */
    public static final String waterCardRecharge = baseUrl + "Watercard/waterCardRecharge";

    /**
     * An API endpoint under User, separate from orderListPath, which is the web page route opened
     * under shopUrl.
     */
    public static final String orderList = baseUrl + "User/orderList";

    //商城商品
    public static final String newShopGoods = baseUrl + "Index/shopGoods";

    /**
     * richIndex, richPackList and the Rich endpoints below share the Rich segment; richHomeIndex
     * below uses Rich/index, which is a different path from this one.
     */
    public static final String richIndex = baseUrl + "Rich/richIndex";

    public static final String richPackList = baseUrl + "Rich/RichPackList";

    /**
     * Uses a lower-case index segment as written, and houseList below does the same, unlike the
     * Index endpoints above.
     */
    public static final String bannerList = baseUrl + "index/bannerList";

    //广场首页
    public static final String richHomeIndex = baseUrl + "Rich/index";

    //高管购买商品跳转链接
    public static final String hallLink = baseUrl + "Rich/hallLink";

    public static final String richPay = baseUrl + "Rich/richPay";

    public static final String richSend = baseUrl + "Rich/richSend";

    public static final String houseList = baseUrl + "index/houseList";

    /**
     * confirmOrder and orderComment are both under Rich rather than the Index or User order
     * endpoints.
     */
    public static final String confirmOrder = baseUrl + "Rich/confirmOrder";

    public static final String orderComment = baseUrl + "Rich/orderComment";

    /**
     * bindWechat and unbindWechat form a pair under the User segment.
     */
    public static final String bindWechat = baseUrl + "User/bindWechat";

    public static final String unbindWechat = baseUrl + "User/unbindWechat";
    //通知消息
    public static final String noticeIndex = baseUrl + "Notice/index";

    //通知消息标记已读
    public static final String noticeMark = baseUrl + "Notice/mark";


    //桶装水租赁
    //桶装水-租赁类型
    public static final String leaseType = baseUrl + "Lease/lease_type";
    //桶装水-租赁商品列表
    public static final String leaseGoodsList = baseUrl + "Lease/lease_goods";
    //桶装水-租赁商品详情
    public static final String leaseGoodsInfo = baseUrl + "Lease/lease_goods_info";
    //桶装水-租赁记录
    public static final String leaseRecordList = baseUrl + "lease/lease_order";
    //桶装水-租赁记录-维护记录
    public static final String leaseUpkeepRecord = baseUrl + "Lease/lease_order_upkeep";
    //桶装水-租赁记录-桶装水租赁支付
    public static final String leasePay = baseUrl + "Lease/lease_pay";
    //桶装水-租赁记录-确认维护
    public static final String leaseConfirmUpkeep= baseUrl + "Lease/confirm_up";


}
