/*
 * Holds one page of goods search results: a list of ListBean rows plus a separate int count, as
 * plain fields with getters and setters. Values are kept as they arrive, and nothing here parses
 * or checks them.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

public class SearchDetail implements Serializable {

    /**
     * Stays null until setList is called, so callers must null-check before iterating.
     */
    private List<ListBean> list;
    /**
     * Not derived from list.size(); it defaults to 0 when never set, so a zero count cannot be
     * told apart from an absent one.
     */
    private int count;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * One goods row. All seven fields are Strings, so numeric values such as sales volume, rate or
     * integral must be parsed by the caller, and each can be null.
     */
    public static class ListBean implements Serializable {

        /**
         * These snake_case names carry no SerializedName mapping, so under a mapper's default
         * naming each must equal its JSON key exactly, and renaming one leaves it null.
         */
        private String goods_id;
        private String goods_name;
        private String images;
        private String avcIntegral;
        private String sales_volume;
        private String terms_quantity;
        private String favorable_rate;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getAvcIntegral() {
            return avcIntegral;
        }

        public void setAvcIntegral(String avcIntegral) {
            this.avcIntegral = avcIntegral;
        }

        public String getSales_volume() {
            return sales_volume;
        }

        public void setSales_volume(String sales_volume) {
            this.sales_volume = sales_volume;
        }

        public String getTerms_quantity() {
            return terms_quantity;
        }

        public void setTerms_quantity(String terms_quantity) {
            this.terms_quantity = terms_quantity;
        }

        public String getFavorable_rate() {
            return favorable_rate;
        }

        public void setFavorable_rate(String favorable_rate) {
            this.favorable_rate = favorable_rate;
        }
    }
}
