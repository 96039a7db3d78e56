/*
 * Holds one goods record as plain text fields plus a list of coupon records, with no logic. Each
 * getter returns its field unchanged and each setter replaces it, so a field never set reads back
 * as null. Prices, amounts and point values such as market_price, sell_amount, sales_volume and
 * avcIntegral are kept as String, so any arithmetic or comparison on them needs the caller to
 * parse them first. This class and CouponListBean both implement Serializable, so a whole record
 * with its coupons can go through Java serialization as long as the list object held in couponList
 * is serializable too.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

public class GoodsModel implements Serializable {

    /**
     * goods_name and name are two separate fields; setting one leaves the other unchanged, so code
     * that reads either must know which one was filled.
     */
    private String goods_name;
    private String avcIntegral;
    private String collect_id;
    private String linkphone;
    private String owner;
    private String name;
    private String shop_id;
    private String url;
    private String market_price;
    /**
     * shareImages, shareTitle and shareUrl are held apart from images and url, and nothing here
     * copies one set into the other.
     */
    private String shareImages;
    private String shareTitle;
    private String shareUrl;
    private String sell_amount;
    private String sales_volume;
    private String images;
    /**
     * The list is stored by reference, so changes made through the returned list reach every
     * holder of this model; it stays null, not empty, until set.
     */
    private List<CouponListBean> couponList;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getAvcIntegral() {
        return avcIntegral;
    }

    public void setAvcIntegral(String avcIntegral) {
        this.avcIntegral = avcIntegral;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getShareImages() {
        return shareImages;
    }

    public void setShareImages(String shareImages) {
        this.shareImages = shareImages;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSell_amount() {
        return sell_amount;
    }

    public void setSell_amount(String sell_amount) {
        this.sell_amount = sell_amount;
    }

    public String getSales_volume() {
        return sales_volume;
    }

    public void setSales_volume(String sales_volume) {
        this.sales_volume = sales_volume;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later edits to that list show
     * up here.
     */
    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    /**
     * One coupon attached to the goods, with all seven fields held as text, including the amount
     * and the start and end times, so nothing here checks that firstTime comes before endTime.
     */
    public static class CouponListBean implements Serializable {

        private String couponName;
        private String couponMoney;
        /**
         * time_type is raw text, and this class does not relate it to firstTime, endTime or
         * limit_time.
         */
        private String time_type;
        private String firstTime;
        private String endTime;
        private String limit_time;
        private String useLimitDesc;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public String getTime_type() {
            return time_type;
        }

        public void setTime_type(String time_type) {
            this.time_type = time_type;
        }

        public String getFirstTime() {
            return firstTime;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLimit_time() {
            return limit_time;
        }

        public void setLimit_time(String limit_time) {
            this.limit_time = limit_time;
        }

        public String getUseLimitDesc() {
            return useLimitDesc;
        }

        public void setUseLimitDesc(String useLimitDesc) {
            this.useLimitDesc = useLimitDesc;
        }
    }
}
