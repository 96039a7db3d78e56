/*
 * Serializable collection answer grouped two levels deep: a list of groups, each pairing one
 * CompanyInfoBean with that group's goods. A screen walks the groups, then each group's
 * goodsInfoList. Every value is a string, so price and rate arrive as text. The only state not
 * taken from data is each goods entry's select flag, which starts unticked.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

public class CoolectGoodsModel implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * May be null when unset, so code that iterates the goods must check before looping.
         */
        private List<GoodsInfoListBean> goodsInfoList;
        /**
         * There is one company per group, so every goods entry in goodsInfoList shares this shop
         * name and rate.
         */
        private CompanyInfoBean companyInfo;

        public List<GoodsInfoListBean> getGoodsInfoList() {
            return goodsInfoList;
        }

        public void setGoodsInfoList(List<GoodsInfoListBean> goodsInfoList) {
            this.goodsInfoList = goodsInfoList;
        }

        public CompanyInfoBean getCompanyInfo() {
            return companyInfo;
        }

        public void setCompanyInfo(CompanyInfoBean companyInfo) {
            this.companyInfo = companyInfo;
        }

        /**
         * Static nested, so company info serializes without an enclosing group instance.
         */
        public static class CompanyInfoBean implements Serializable {

            private String shopsName;
            /**
             * The rate is a string; showing or comparing it as a number needs parsing and a null
             * check.
             */
            private String evaluateRate;

            public String getShopsName() {
                return shopsName;
            }

            public void setShopsName(String shopsName) {
                this.shopsName = shopsName;
            }

            public String getEvaluateRate() {
                return evaluateRate;
            }

            public void setEvaluateRate(String evaluateRate) {
                this.evaluateRate = evaluateRate;
            }
        }

        /**
         * Each goods entry carries its own select state, so ticking one entry changes nothing in
         * its siblings or its group.
         */
        public static class GoodsInfoListBean implements Serializable {

            // UI tick state, "1" checked, "2" not; starts as "2" so equals needs no null check.
            private String select = "2";
            private String collectId;
            private String goodsName;
            /**
             * lowPrice is text, so summing the ticked entries means parsing each one; for example,
             * "9.90" and "5" give 14.9.
             */
            private String lowPrice;
            private String images;

            public String getSelect() {
                return select;
            }

            /**
             * Any string is accepted. A check against "1" treats every other value, including
             * null, as not ticked.
             */
            public void setSelect(String select) {
                this.select = select;
            }

            public String getCollectId() {
                return collectId;
            }

            public void setCollectId(String collectId) {
                this.collectId = collectId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getLowPrice() {
                return lowPrice;
            }

            public void setLowPrice(String lowPrice) {
                this.lowPrice = lowPrice;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }
        }
    }
}
