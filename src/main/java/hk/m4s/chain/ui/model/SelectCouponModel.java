/*
 * Carries the coupons offered for selection, read from JSON with Gson: each ListBean is one coupon
 * with a name, validity times, type, amount and use scope, plus a local show flag. Two fields end
 * in X and are bound to their plain JSON keys through SerializedName, so the accessors keep the X
 * names while the wire keys stay plain.
 */
package hk.m4s.chain.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SelectCouponModel implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * Binds the JSON key couponName. Renaming the Java field is harmless, but changing the
         * annotation value leaves the field null.
         */
        @SerializedName("couponName")
        private String couponNameX;
        /**
         * firstTime and endTimeX stay raw strings, and no date parsing happens here.
         */
        private String firstTime;
        @SerializedName("endTime")
        private String endTimeX;
        private String couponType;
        private String couponMoney;
        /**
         * A primitive int, so a missing key reads as 0, not null.
         */
        private int useScope;
        // Local UI expand flag.
        private boolean show;

        public String getCouponNameX() {
            return couponNameX;
        }

        public void setCouponNameX(String couponNameX) {
            this.couponNameX = couponNameX;
        }

        public String getFirstTime() {
            return firstTime;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public String getEndTimeX() {
            return endTimeX;
        }

        public void setEndTimeX(String endTimeX) {
            this.endTimeX = endTimeX;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public int getUseScope() {
            return useScope;
        }

        public void setUseScope(int useScope) {
            this.useScope = useScope;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
