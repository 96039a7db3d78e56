/*
 * Groups goods rows by date: list holds one ListBean per date, each with its goods_list and a text
 * headSelect state for the date header, and each goods row has its own int select state. Both
 * states start at 3, so freshly constructed objects agree. Nothing here keeps a header's
 * headSelect in step with its rows' select values, so changing one leaves the others as they were.
 * low_price is text and is not parsed here.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

public class MyFoodsModel implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String date;
        /**
         * Stays null until set, so an empty date group and a missing goods_list cannot be told
         * apart without a null check.
         */
        private List<GoodsListBean> goods_list;
        // UI state "1".."4"; starts as "3" (hidden).
        private String headSelect = "3";

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public String getHeadSelect() {
            return headSelect;
        }

        public void setHeadSelect(String headSelect) {
            this.headSelect = headSelect;
        }

        /**
         * One goods row under a date, identified by lgl_id, with an image string and a low_price
         * string that are both kept unparsed.
         */
        public static class GoodsListBean implements Serializable {

            private String lgl_id;
            private String images;
            private String low_price;
            // UI state 1..4; starts as 3 (hidden), since 0 would not mean unchecked.
            private int select = 3;

            public String getLgl_id() {
                return lgl_id;
            }

            public void setLgl_id(String lgl_id) {
                this.lgl_id = lgl_id;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getLow_price() {
                return low_price;
            }

            public void setLow_price(String low_price) {
                this.low_price = low_price;
            }

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }
        }
    }
}
