/*
 * Serializable answer with a list of brand entries (id, logo, name) and a separate brandIds
 * string. All values are strings, and both the list and brandIds are null until set.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

public class FlashSaleModel implements Serializable {

    private List<ListBean> list;
    /**
     * brandIds is a single string kept apart from each entry's bid; nothing here keeps it in step
     * with the list.
     */
    private String brandIds;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(String brandIds) {
        this.brandIds = brandIds;
    }

    public static class ListBean implements Serializable {

        private String bid;
        /**
         * The logo is stored as given and is null if absent; nothing here checks or builds it.
         */
        private String brandLogo;
        private String brandName;

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }
}
