/*
 * GoodsStyleModel holds one entry with an id and names, plus a list of the same type so one object
 * can carry a whole set. Values pass through the getters and setters unchanged.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

public class GoodsStyleModel implements Serializable {
    private String goodsStyle;
    private String id;
    private String brand_name; //品牌名称
    private List<GoodsStyleModel> list;
    /**
     * This field starts as "-1" on every new instance, so getSelect returns "-1" until setSelect
     * is called.
     */
    private String select="-1";// 选择的品牌

    public String getGoodsStyle() {
        return goodsStyle;
    }

    public void setGoodsStyle(String goodsStyle) {
        this.goodsStyle = goodsStyle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<GoodsStyleModel> getList() {
        return list;
    }

    public void setList(List<GoodsStyleModel> list) {
        this.list = list;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

}
