/*
 * OrderSureModel groups a shop's id and name, a remark, a flag and coupon fields with two lists:
 * one of goods entries and one of coupon entries. Each list is typed by a static nested class.
 * Data goes in through setters and comes out through getters, with no checks, conversion or logic
 * linking one field to another. Keeping the coupon ids consistent across the outer object, its
 * coupon entries and its goods entries is therefore up to the callers. Many numbers and times are
 * held as Strings.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * The class is Serializable with no declared serialVersionUID, so its serial form follows the
 * class shape. Both list fields serialize with it, because both nested element types also
 * implement Serializable.
 */
public class OrderSureModel implements Serializable {

    private String shopId;
    private String shopName;
    private List<GoodsListBean> goodsList;
    /**
     * couponId and coupon_id are separate fields with separate accessors. Setting one leaves the
     * other unchanged, so code that fills one and reads the other gets null.
     */
    private String couponId;
    private String couponName;
    /**
     * The list is stored and returned as the same object, and it stays null until setCouponList is
     * called.
     */
    private List<ListBean> couponList;
    private String coupon_id;
    /**
     * coupon_show_id is likewise independent of coupon_id and of the same-named fields inside each
     * ListBean and GoodsListBean entry.
     */
    private String coupon_show_id;
    private String remark;
    /**
     * This isCar is unrelated to the isCar field on each GoodsListBean, and neither setter changes
     * the other.
     */
    private String isCar;

    public String getIsCar() {
        return isCar;
    }

    public void setIsCar(String isCar) {
        this.isCar = isCar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCoupon_show_id() {
        return coupon_show_id;
    }

    public void setCoupon_show_id(String coupon_show_id) {
        this.coupon_show_id = coupon_show_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * This returns the stored list itself, so adding or removing coupon entries through the
     * returned list changes this model.
     */
    public List<ListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<ListBean> couponList) {
        this.couponList = couponList;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * The caller's list is stored as it is, so later changes to that list show through
     * getGoodsList. Passing null makes getGoodsList return null.
     */
    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * ListBean is a static nested class, so an entry can be built without an OrderSureModel and
     * holds no reference to one. It implements Serializable on its own, which is what lets
     * couponList serialize.
     */
    public static class ListBean implements Serializable {

        private String end_time;
        private String first_time;
        private String limit_scope;
        private String goods_id;
        /**
         * Primitive int fields such as this one default to 0, so an entry whose value was never
         * set cannot be told apart from one set to 0.
         */
        private int time_type;
        /**
         * This field is typed as Object, so a value of any class can be stored here. getLimit_time
         * returns it as Object, so callers must check its type before casting, or a wrong cast
         * fails with ClassCastException.
         */
        private Object limit_time;
        private String coupon_id;
        private String coupon_show_id;
        private String title1;
        private int put_id;
        private int use_limit;
        private String coupon_name;
        private String coupon_money;
        /**
         * state starts as "2" on every new entry rather than null, so getState returns "2" until
         * setState is called. Calling setState(null) does store null.
         */
        private String state="2";

        private String use_scope;//使用范围

        public String getUse_scope() {
            return use_scope;
        }

        public void setUse_scope(String use_scope) {
            this.use_scope = use_scope;
        }

        public String getLimit_scope() {
            return limit_scope;
        }

        public void setLimit_scope(String limit_scope) {
            this.limit_scope = limit_scope;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * This returns the int as it was set, or 0 if it was never set. There is no range check,
         * so negative values pass through.
         */
        public int getUse_limit() {
            return use_limit;
        }

        public void setUse_limit(int use_limit) {
            this.use_limit = use_limit;
        }

        public int getTime_type() {
            return time_type;
        }

        public void setTime_type(int time_type) {
            this.time_type = time_type;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getTitle1() {
            return title1;
        }

        public void setTitle1(String title1) {
            this.title1 = title1;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        /**
         * title2 is declared after its accessors, which Java allows because fields are visible
         * throughout the class body. Like the other String fields here, it starts as null.
         */
        private String title2;


        public int getPut_id() {
            return put_id;
        }

        public void setPut_id(int put_id) {
            this.put_id = put_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public Object getLimit_time() {
            return limit_time;
        }

        public void setLimit_time(Object limit_time) {
            this.limit_time = limit_time;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getIs_put() {
            return is_put;
        }

        public void setIs_put(String is_put) {
            this.is_put = is_put;
        }

        /**
         * is_put is also declared below its accessors. It is a String that starts as null.
         */
        private String is_put;

        public String getFirst_time() {
            return first_time;
        }

        public void setFirst_time(String first_time) {
            this.first_time = first_time;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getCoupon_show_id() {
            return coupon_show_id;
        }

        public void setCoupon_show_id(String coupon_show_id) {
            this.coupon_show_id = coupon_show_id;
        }
    }

    /**
     * GoodsListBean is static nested and Serializable like ListBean, so goodsList serializes with
     * the outer object and entries can be created on their own.
     */
    public static class GoodsListBean implements Serializable {

        /**
         * award_rate has no access modifier, so any class in this package can read or write it
         * directly without going through the setter. It is the only non-private field in these
         * models, and it defaults to 0.
         */
        int award_rate;
        /**
         * jiangli starts as "0" rather than null, so getJiangli returns "0" on a new entry.
         * Nothing in this class derives it from award_rate or award_rule.
         */
        private String jiangli = "0";
        private String type_id;
        private String goods_inventory_count;
        private String express_model;
        private String images;
        private String URL;
        private String sort;
        private String name;
        private String state;
        private String freight;
        /**
         * Prices, counts, freight and similar amounts are Strings, so arithmetic needs parsing
         * first, and a null or non-numeric value fails at that point. For example,
         * Double.parseDouble(null) throws NullPointerException.
         */
        private String price;
        private String avcIntegral;
        private String goods_recommend_priority;
        private String is_beyond;
        private String goods_name;
        private String unit;
        private String section_money;
        private String goods_sum_count;
        private String goods_market_price;
        private String goods_id;
        private String spec_id;
        private String keyWord;
        private String vice_title;
        private String is_shelves;
        private String spu;
        private String goods_jd_price;
        private String goods_number;
        private String brand;
        private String goods_recommend;
        private String sales_return_time;
        private String detail;
        /**
         * This long defaults to 0, so an entry never given a time reads back 0 from getAdd_time.
         * This class does not fix the unit of the value.
         */
        private long add_time;
        private String goods_sell_count;
        private String shop_id;
        private String operator_name;
        private String category;
        private String type_one;
        private String type_two;
        /**
         * This field also starts as "0" and is kept apart from jiangli: setting either one leaves
         * the other as it was. Any total therefore has to be computed and stored by callers.
         */
        private String jiangliToatl = "0"; //所有奖励总合

        private String evaluate_token;
        private String activity_discounts;
        private String id;
        /**
         * These three fields belong to each goods entry and are independent of the outer object's
         * coupon_id, coupon_show_id and isCar, which hold their own values.
         */
        private String coupon_id;
        private String coupon_show_id;
        private String isCar;

        public String getAvcIntegral() {
            return avcIntegral;
        }

        public void setAvcIntegral(String avcIntegral) {
            this.avcIntegral = avcIntegral;
        }

        public String getIsCar() {
            return isCar;
        }

        public void setIsCar(String isCar) {
            this.isCar = isCar;
        }

        public String getCoupon_show_id() {
            return coupon_show_id;
        }

        public void setCoupon_show_id(String coupon_show_id) {
            this.coupon_show_id = coupon_show_id;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getType_one() {
            return type_one;
        }

        public void setType_one(String type_one) {
            this.type_one = type_one;
        }

        public String getType_two() {
            return type_two;
        }

        public void setType_two(String type_two) {
            this.type_two = type_two;
        }

        /**
         * This returns "0" for an entry whose total was never set, not null. Callers can parse it
         * without a null check unless setJiangliToatl was given null.
         */
        public String getJiangliToatl() {
            return jiangliToatl;
        }

        public void setJiangliToatl(String jiangliToatl) {
            this.jiangliToatl = jiangliToatl;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getSpu() {
            return spu;
        }

        public void setSpu(String spu) {
            this.spu = spu;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(String spec_id) {
            this.spec_id = spec_id;
        }

        public String getExpress_model() {
            return express_model;
        }

        public void setExpress_model(String express_model) {
            this.express_model = express_model;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getJiangli() {
            return jiangli;
        }

        public void setJiangli(String jiangli) {
            this.jiangli = jiangli;
        }

        /**
         * This reads the package-visible award_rate, which may have been written directly rather
         * than through setAward_rate.
         */
        public int getAward_rate() {
            return award_rate;
        }

        public void setAward_rate(int award_rate) {
            this.award_rate = award_rate;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getIs_shelves() {
            return is_shelves;
        }

        public void setIs_shelves(String is_shelves) {
            this.is_shelves = is_shelves;
        }

        public String getIs_beyond() {
            return is_beyond;
        }

        public void setIs_beyond(String is_beyond) {
            this.is_beyond = is_beyond;
        }

        public String getGoods_sum_count() {
            return goods_sum_count;
        }

        public void setGoods_sum_count(String goods_sum_count) {
            this.goods_sum_count = goods_sum_count;
        }

        public String getGoods_inventory_count() {
            return goods_inventory_count;
        }

        public void setGoods_inventory_count(String goods_inventory_count) {
            this.goods_inventory_count = goods_inventory_count;
        }

        public String getGoods_sell_count() {
            return goods_sell_count;
        }

        public void setGoods_sell_count(String goods_sell_count) {
            this.goods_sell_count = goods_sell_count;
        }

        public String getGoods_recommend() {
            return goods_recommend;
        }

        public void setGoods_recommend(String goods_recommend) {
            this.goods_recommend = goods_recommend;
        }

        public String getGoods_recommend_priority() {
            return goods_recommend_priority;
        }

        public void setGoods_recommend_priority(String goods_recommend_priority) {
            this.goods_recommend_priority = goods_recommend_priority;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getVice_title() {
            return vice_title;
        }

        public void setVice_title(String vice_title) {
            this.vice_title = vice_title;
        }

        public String getSales_return_time() {
            return sales_return_time;
        }

        public void setSales_return_time(String sales_return_time) {
            this.sales_return_time = sales_return_time;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getSection_money() {
            return section_money;
        }

        public void setSection_money(String section_money) {
            this.section_money = section_money;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getProty() {
            return proty;
        }

        public void setProty(String proty) {
            this.proty = proty;
        }

        public String getShoping_details_id() {
            return shoping_details_id;
        }

        public void setShoping_details_id(String shoping_details_id) {
            this.shoping_details_id = shoping_details_id;
        }

        /**
         * proty and shoping_details_id are declared after their accessors. Both are private
         * Strings that start as null.
         */
        private String proty;
        private String shoping_details_id;

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getGoods_market_price() {
            return goods_market_price;
        }

        public void setGoods_market_price(String goods_market_price) {
            this.goods_market_price = goods_market_price;
        }

        public String getGoods_jd_price() {
            return goods_jd_price;
        }

        public void setGoods_jd_price(String goods_jd_price) {
            this.goods_jd_price = goods_jd_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * This returns 0 when no time was set. The long value is returned unchanged, with no
         * conversion to a date.
         */
        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }


        public String getEvaluate_token() {
            return evaluate_token;
        }

        public void setEvaluate_token(String evaluate_token) {
            this.evaluate_token = evaluate_token;
        }

        public String getActivity_discounts() {
            return activity_discounts;
        }

        public void setActivity_discounts(String activity_discounts) {
            this.activity_discounts = activity_discounts;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        /**
         * skuId and award_rule are declared at the end of the class, after other accessors. Each
         * is a private String with a plain getter and setter.
         */
        private String skuId;

        private String award_rule;

        public String getAward_rule() {
            return award_rule;
        }

        public void setAward_rule(String award_rule) {
            this.award_rule = award_rule;
        }
    }

}
