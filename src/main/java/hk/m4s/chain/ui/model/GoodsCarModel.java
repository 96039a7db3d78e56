/*
 * Serializable cart bean: a top-level id plus a list of cart lines. Each line holds its own ids,
 * name, quantity, price, avcIntegral, image, shop and spec data, all as strings. Apart from
 * select, which starts unticked, every field is null until set. The accessors only read and write,
 * with no parsing or checks, so all arithmetic and validation falls to the caller.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * Cart list; id is the new collect id from addCollectGoods. Also the result type of other cart/order actions.
 */
public class GoodsCarModel implements Serializable {

    /**
     * The top-level id is separate from ListBean.id; setting one does not touch the other.
     */
    private String id;
    private List<ListBean> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Being a static nested class, a cart line serializes without an outer GoodsCarModel, so a
     * single line can be passed on alone.
     */
    public static class ListBean implements Serializable {

        /**
         * Three ids sit side by side: id for the line, goods_id for the goods and goods_price_id
         * for the priced option. All are strings and unrelated in this class.
         */
        private String id;
        private String goods_id;
        private String goods_name;
        /**
         * goods_number, price and avcIntegral are text, so a line total needs parsing first; for
         * example, price "12.50" and quantity "3" give 37.5. Any of them may be null.
         */
        private String goods_number;
        private String goods_price_id;
        private String price;
        private String avcIntegral;
        private String images;
        // UI tick state, "1" checked, "2" not; starts as "2" so equals needs no null check.
        private String select = "2";
        /**
         * shop_id and shopsName let a screen group lines by shop; the bean itself stores no
         * grouping.
         */
        private String shop_id;
        private String shopsName;
        private String shoping_details_id;
        /**
         * spec_json is kept as raw text; nothing in this class parses it or checks that it is
         * valid JSON.
         */
        private String spec_json;
        /**
         * store and if_delete are plain strings, so any test on them compares text and must allow
         * for null.
         */
        private String store;
        private String if_delete;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getGoods_price_id() {
            return goods_price_id;
        }

        public void setGoods_price_id(String goods_price_id) {
            this.goods_price_id = goods_price_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAvcIntegral() {
            return avcIntegral;
        }

        public void setAvcIntegral(String avcIntegral) {
            this.avcIntegral = avcIntegral;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getSelect() {
            return select;
        }

        /**
         * Any string is accepted. Only "1" counts as ticked under the field's rule, so other
         * values read as not ticked.
         */
        public void setSelect(String select) {
            this.select = select;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShopsName() {
            return shopsName;
        }

        public void setShopsName(String shopsName) {
            this.shopsName = shopsName;
        }

        public String getShoping_details_id() {
            return shoping_details_id;
        }

        public void setShoping_details_id(String shoping_details_id) {
            this.shoping_details_id = shoping_details_id;
        }

        public String getSpec_json() {
            return spec_json;
        }

        public void setSpec_json(String spec_json) {
            this.spec_json = spec_json;
        }

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public String getIf_delete() {
            return if_delete;
        }

        public void setIf_delete(String if_delete) {
            this.if_delete = if_delete;
        }
    }
}
