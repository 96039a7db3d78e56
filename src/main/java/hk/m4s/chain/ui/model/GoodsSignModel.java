/*
 * Pairs the variants of a goods item (list) with spec name and content pairs (specList). Every
 * field is text with no conversion, so price, store and avcIntegral are not parsed here. Both
 * lists stay null until set. The nested beans are Serializable as well, so the whole object can be
 * serialized as long as its lists can be.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

public class GoodsSignModel implements Serializable {

    private List<ListBean> list;
    private List<SpecListBean> specList;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<SpecListBean> getSpecList() {
        return specList;
    }

    public void setSpecList(List<SpecListBean> specList) {
        this.specList = specList;
    }

    public static class ListBean implements Serializable {

        /**
         * spec_json is kept as unparsed text, so matching a variant against the entries in
         * specList means parsing it outside this class.
         */
        private String spec_json;
        private String avcIntegral;
        private String price;
        private String store;
        private String img;
        /**
         * skuId is the only per-variant id held here, and nothing checks that it is unique within
         * list.
         */
        private String skuId;

        public String getSpec_json() {
            return spec_json;
        }

        public void setSpec_json(String spec_json) {
            this.spec_json = spec_json;
        }

        public String getAvcIntegral() {
            return avcIntegral;
        }

        public void setAvcIntegral(String avcIntegral) {
            this.avcIntegral = avcIntegral;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }

    /**
     * A name and value pair held as two plain strings; no link to a ListBean entry is stored.
     */
    public static class SpecListBean implements Serializable {

        private String spe_name;
        private String spe_content;

        public String getSpe_name() {
            return spe_name;
        }

        public void setSpe_name(String spe_name) {
            this.spe_name = spe_name;
        }

        public String getSpe_content() {
            return spe_content;
        }

        public void setSpe_content(String spe_content) {
            this.spe_content = spe_content;
        }
    }
}
