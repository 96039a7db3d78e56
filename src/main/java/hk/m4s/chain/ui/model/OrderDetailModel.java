/*
 * Describes one order in detail. shopOrder holds the order header: its state, ids, delivery
 * contact and address, and creation and pay times. companyList splits the goods by company, each
 * company with its own remark, avcIntegral and goodList. GoodsInfoBean is a third nested type that
 * no field of this class holds, so nothing here creates or stores one. Ids, times and amounts are
 * text; orderState and isComment are ints that read 0 when unset. Nothing sums the company
 * avcIntegral values into the order figure, so each is taken as given.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

public class OrderDetailModel implements Serializable {

    /**
     * Stays null until set, so reading header fields through it without a check throws
     * NullPointerException.
     */
    private ShopOrderBean shopOrder;
    /**
     * Holds one entry per company by reference; it is null, not empty, when no company data was
     * set.
     */
    private List<CompanyListBean> companyList;

    public ShopOrderBean getShopOrder() {
        return shopOrder;
    }

    public void setShopOrder(ShopOrderBean shopOrder) {
        this.shopOrder = shopOrder;
    }

    public List<CompanyListBean> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<CompanyListBean> companyList) {
        this.companyList = companyList;
    }

    public static class ShopOrderBean implements Serializable {

        /**
         * The order id here is a String, while MyOrderModel.ListBean keeps its id as an int, so
         * code comparing the two must convert one side.
         */
        private String id;
        /**
         * Primitive int, so a detail whose state was never set cannot be told apart from state 0.
         */
        private int orderState;
        private String orderShowId;
        private String expressMan;
        private String expressPhone;
        /**
         * The address is split into province, city, area and a detail string. Any part may be
         * null, and joining them with + would put the text "null" into the result, so each part
         * needs a null check.
         */
        private String provinceName;
        private String cityName;
        private String areasName;
        private String expressDetailLocation;
        /**
         * gmtCreate and payTime are unparsed text, so comparing or reformatting them means parsing
         * them first.
         */
        private String gmtCreate;
        private String payTime;
        /**
         * The order-level figure, held independently of the per-company avcIntegral values in
         * companyList.
         */
        private String avcIntegral;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getOrderShowId() {
            return orderShowId;
        }

        public void setOrderShowId(String orderShowId) {
            this.orderShowId = orderShowId;
        }

        public String getExpressMan() {
            return expressMan;
        }

        public void setExpressMan(String expressMan) {
            this.expressMan = expressMan;
        }

        public String getExpressPhone() {
            return expressPhone;
        }

        public void setExpressPhone(String expressPhone) {
            this.expressPhone = expressPhone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAreasName() {
            return areasName;
        }

        public void setAreasName(String areasName) {
            this.areasName = areasName;
        }

        public String getExpressDetailLocation() {
            return expressDetailLocation;
        }

        public void setExpressDetailLocation(String expressDetailLocation) {
            this.expressDetailLocation = expressDetailLocation;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getAvcIntegral() {
            return avcIntegral;
        }

        public void setAvcIntegral(String avcIntegral) {
            this.avcIntegral = avcIntegral;
        }
    }

    /**
     * One company's share of the order, with its own remark and avcIntegral; nothing checks that
     * these shares add up to the order total.
     */
    public static class CompanyListBean implements Serializable {

        private String companyName;
        private String remark;
        private String avcIntegral;
        private List<GoodListBean> goodList;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAvcIntegral() {
            return avcIntegral;
        }

        public void setAvcIntegral(String avcIntegral) {
            this.avcIntegral = avcIntegral;
        }

        public List<GoodListBean> getGoodList() {
            return goodList;
        }

        public void setGoodList(List<GoodListBean> goodList) {
            this.goodList = goodList;
        }

        /**
         * Has the same fields as MyOrderModel.ListBean.OrderGoodsBean but is a separate type, so
         * moving data between the two means copying field by field.
         */
        public static class GoodListBean implements Serializable {

            private String goodsName;
            private String goodsSpec;
            private String goodsImage;
            private String goodsId;
            private String avcIntegral;
            private String goodsNumber;
            private String goodsPriceId;
            /**
             * isComment is an int with no named values here; if never set it reads 0.
             */
            private int isComment;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsSpec() {
                return goodsSpec;
            }

            public void setGoodsSpec(String goodsSpec) {
                this.goodsSpec = goodsSpec;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public void setGoodsImage(String goodsImage) {
                this.goodsImage = goodsImage;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getAvcIntegral() {
                return avcIntegral;
            }

            public void setAvcIntegral(String avcIntegral) {
                this.avcIntegral = avcIntegral;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            public String getGoodsPriceId() {
                return goodsPriceId;
            }

            public void setGoodsPriceId(String goodsPriceId) {
                this.goodsPriceId = goodsPriceId;
            }

            public int getIsComment() {
                return isComment;
            }

            public void setIsComment(int isComment) {
                this.isComment = isComment;
            }
        }
    }

    /**
     * Uses snake_case names, unlike the camelCase of the other nested types, and keeps all seven
     * fields, including goods_price and goods_num, as text.
     */
    public static class GoodsInfoBean implements Serializable {

        private String goods_id;
        private String goods_name;
        private String goods_price;
        private String goods_color;
        private String goods_num;
        /**
         * status is raw text, and this class defines no fixed set of values for it.
         */
        private String status;
        private String img;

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

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_color() {
            return goods_color;
        }

        public void setGoods_color(String goods_color) {
            this.goods_color = goods_color;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
