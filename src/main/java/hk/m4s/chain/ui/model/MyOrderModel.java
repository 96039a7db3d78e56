/*
 * Holds a list of orders, each with its goods lines, plus one gmtModified string outside the list.
 * The order id, orderState and the per-line isComment are primitive ints, so a value that was
 * never set reads as 0 and cannot be told apart from a real 0. The remaining fields, including
 * goodsTotalPrice, avcIntegral and goodsNumber, are text. All three classes are Serializable, so a
 * whole order with its goods can be passed as one object as long as its lists are serializable.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * Order list; gmtModified is the pay result.
 */
public class MyOrderModel implements Serializable {

    private List<ListBean> list;
    private String gmtModified;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public static class ListBean implements Serializable {

        // Numeric order id; callers turn it into text with + "".
        private int id;
        /**
         * orderState is a bare int with no named constants in this class, so the meaning of each
         * value is set by the code that reads it.
         */
        private int orderState;
        /**
         * orderShowId is a text id kept beside the numeric id; neither is derived from the other
         * here.
         */
        private String orderShowId;
        private String gmtCreate;
        private String avcIntegral;
        /**
         * Stored as given and not summed from orderGoods, so it can disagree with the goods lines.
         */
        private String goodsTotalPrice;
        /**
         * Stays null until set, so iterating it without a check throws NullPointerException.
         */
        private List<OrderGoodsBean> orderGoods;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getAvcIntegral() {
            return avcIntegral;
        }

        public void setAvcIntegral(String avcIntegral) {
            this.avcIntegral = avcIntegral;
        }

        public String getGoodsTotalPrice() {
            return goodsTotalPrice;
        }

        public void setGoodsTotalPrice(String goodsTotalPrice) {
            this.goodsTotalPrice = goodsTotalPrice;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
            this.orderGoods = orderGoods;
        }

        /**
         * One goods line of an order. goodsId and goodsPriceId are two independent text ids, and
         * nothing checks that they belong together.
         */
        public static class OrderGoodsBean implements Serializable {

            private String goodsId;
            private String goodsName;
            private String goodsSpec;
            private String goodsImage;
            private String avcIntegral;
            /**
             * goodsNumber is text, so working out a line total from it and avcIntegral means
             * parsing both first.
             */
            private String goodsNumber;
            /**
             * isComment is an int flag whose values are not defined here; if never set it reads 0.
             */
            private int isComment;
            private String goodsPriceId;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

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

            public int getIsComment() {
                return isComment;
            }

            public void setIsComment(int isComment) {
                this.isComment = isComment;
            }

            public String getGoodsPriceId() {
                return goodsPriceId;
            }

            public void setGoodsPriceId(String goodsPriceId) {
                this.goodsPriceId = goodsPriceId;
            }
        }
    }
}
