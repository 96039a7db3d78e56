/*
 * Serializable answer holding two independent lists, brands and types, each made of small
 * id-and-name beans. Ids are strings. Both lists are null until set, and the getters return the
 * stored references.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

public class BrandTypeModel implements Serializable {

    /**
     * Nothing ties a brand to a type here; either list may be null while the other is filled.
     */
    private List<BrandBean> brand;
    private List<TypeBean> type;

    public List<BrandBean> getBrand() {
        return brand;
    }

    public void setBrand(List<BrandBean> brand) {
        this.brand = brand;
    }

    public List<TypeBean> getType() {
        return type;
    }

    public void setType(List<TypeBean> type) {
        this.type = type;
    }

    /**
     * Being a static nested class, an entry serializes on its own without an outer BrandTypeModel.
     */
    public static class BrandBean implements Serializable {

        private String bid;
        private String brandName;

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }

    public static class TypeBean implements Serializable {

        private String categoryId;
        private String categoryName;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
