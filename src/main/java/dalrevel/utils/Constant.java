package dalrevel.utils;

import dalrevel.zanetwork.UeHttpUrl;

/**
 * App-wide constants: the platform id sent with every request and the SharedPreferences keys
 * (kept apart from the literal keys used elsewhere, such as "phoneNum" or "district").
 */
public class Constant {
    /** Platform id sent as "device_type" with every request. */
    public static final String device_type = "android";

    public static final String token = "login_token";
    public static final String userId = "login_user_id";
    public static final String first = "first_launch";
    public static final String nickName = "nick_name";
    public static final String evaluate_token = "evaluate_token";
    public static final String check = "goods_follow_check";
    public static final String pro = "address_province";
    public static final String city = "address_city";

    /** Page opened by the pool screen's tips icon: the help page. */
    public static final String tipsUrl = UeHttpUrl.yinsi;
}
