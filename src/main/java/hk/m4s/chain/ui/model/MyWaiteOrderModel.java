/*
 * Keeps several ids side by side (goods_id, id, orderId, skuId) plus display text for name, price,
 * size, quantity, image and state. They are set one at a time, and nothing checks that they refer
 * to the same order line. Every field is a String except evaluate, an int that reads 0 until set.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;

/**
 * Local view model for one goods row of an order.
 */
public class MyWaiteOrderModel implements Serializable {

    private String goods_id;
    private String id;
    private String orderId;
    private String name;
    private String price;
    private String size;
    private String buyNum;
    private String img;
    private String state;
    /**
     * Primitive, so it can never be null; an unset value and an explicit 0 look the same.
     */
    private int evaluate;
    private String skuId;
    /**
     * totalPrice is stored separately and is not computed from price and buyNum, so the three can
     * disagree unless all of them are set together.
     */
    private String totalPrice;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
