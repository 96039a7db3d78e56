/*
 * Models the shop-front responses: the top-level object carries four lists (ad rows, first-level
 * categories, new goods, goods) and a count, and nested beans describe each row type. DataBean,
 * with its ImgListBean images, and ListRecommendBean are not reachable from any ShopModel field,
 * so they stand alone as row or response types. Field naming mixes snake_case and camelCase, and
 * two fields take an X suffix that is bound to the plain JSON key through Gson's SerializedName.
 * Every non-list value is a String, so prices, counts and rates reach callers unparsed.
 */
package hk.m4s.chain.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Shop-front data; each screen reads different lists.
 */
public class ShopModel implements Serializable {

    /**
     * Each of these lists stays null until set, so a screen that reads a list its response did not
     * carry gets null, not an empty list.
     */
    private List<ListAdGoodsBean> adShowList;
    private List<OneTypeListBean> oneTypeList;
    /**
     * The field name spells newSGoodslList. With no SerializedName, Gson's default naming binds it
     * only to a JSON key spelled the same way, so correcting the spelling here would silently
     * leave the list null.
     */
    private List<ListGoodsBean> newSGoodslList;
    private List<GoodsBean> goods;
    /**
     * A String here, unlike the int count in SearchDetail, so callers must parse it and handle
     * null or non-numeric text.
     */
    private String count;

    public List<ListAdGoodsBean> getAdShowList() {
        return adShowList;
    }

    public void setAdShowList(List<ListAdGoodsBean> adShowList) {
        this.adShowList = adShowList;
    }

    public List<OneTypeListBean> getOneTypeList() {
        return oneTypeList;
    }

    public void setOneTypeList(List<OneTypeListBean> oneTypeList) {
        this.oneTypeList = oneTypeList;
    }

    public List<ListGoodsBean> getNewSGoodslList() {
        return newSGoodslList;
    }

    public void setNewSGoodslList(List<ListGoodsBean> newSGoodslList) {
        this.newSGoodslList = newSGoodslList;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Shop info; also the whole companyInfo response.
     */
    public static class DataBean implements Serializable {

        private String name;
        private String evaluateRate;
        private String goodsNum;
        /**
         * Binds JSON key logo. The X suffix only changes the Java accessors (getLogoX/setLogoX).
         */
        @SerializedName("logo")
        private String logoX;
        /**
         * Each ImgListBean row holds a single adImage string.
         */
        private List<ImgListBean> imgList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEvaluateRate() {
            return evaluateRate;
        }

        public void setEvaluateRate(String evaluateRate) {
            this.evaluateRate = evaluateRate;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getLogoX() {
            return logoX;
        }

        public void setLogoX(String logoX) {
            this.logoX = logoX;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        public static class ImgListBean implements Serializable {

            private String adImage;

            public String getAdImage() {
                return adImage;
            }

            public void setAdImage(String adImage) {
                this.adImage = adImage;
            }
        }
    }

    /**
     * Uses camelCase names, unlike the snake_case rows, so its JSON keys are goodsId, goodsName,
     * lowPrice and images under default naming. lowPrice is text and needs parsing before any
     * arithmetic.
     */
    public static class GoodsBean implements Serializable {

        private String goodsId;
        private String goodsName;
        private String lowPrice;
        private String images;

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

    /**
     * Mixes goods_id (snake_case) with shopId (camelCase), and each name must match its own JSON
     * key exactly.
     */
    public static class ListAdGoodsBean implements Serializable {

        private String goods_id;
        private String shopId;
        private String img;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * The only field with an annotation is shop_idX, and the other seven bind by their literal
     * names.
     */
    public static class ListGoodsBean implements Serializable {

        private String keycode;
        private String goods_id;
        /**
         * Without this mapping the field would look for a key shop_idX and stay null.
         */
        @SerializedName("shop_id")
        private String shop_idX;
        private String spec_id;
        private String goods_number;
        private String name;
        private String img;
        /**
         * avcIntegral is a String, as in SearchDetail.ListBean, and is parsed only by whoever
         * displays or sums it.
         */
        private String avcIntegral;

        public String getKeycode() {
            return keycode;
        }

        public void setKeycode(String keycode) {
            this.keycode = keycode;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getShop_idX() {
            return shop_idX;
        }

        public void setShop_idX(String shop_idX) {
            this.shop_idX = shop_idX;
        }

        public String getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(String spec_id) {
            this.spec_id = spec_id;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAvcIntegral() {
            return avcIntegral;
        }

        public void setAvcIntegral(String avcIntegral) {
            this.avcIntegral = avcIntegral;
        }
    }

    /**
     * No field in ShopModel holds this type. price is a String.
     */
    public static class ListRecommendBean implements Serializable {

        private String goods_id;
        private String goods_name;
        private String images;
        private String price;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * One first-level category entry. cid is a String id passed on as text.
     */
    public static class OneTypeListBean implements Serializable {

        private String name;
        private String icon;
        private String cid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }
    }
}
