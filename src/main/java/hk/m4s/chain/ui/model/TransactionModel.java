/*
 * Mutable holder of six string values for one entry, set and read through plain accessors with no
 * validation.
 */
package hk.m4s.chain.ui.model;

/**
 * Unlike SmSModel and VcodeModel it does not implement Serializable, and its money and count
 * values are strings, so any arithmetic or numeric sort needs parsing by the caller.
 */
public class TransactionModel {

    private String title;
    private String maiMoney;
    private String times;
    private String nums;
    private String unitMoney;
    private String state;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMaiMoney() {
        return maiMoney;
    }

    public void setMaiMoney(String maiMoney) {
        this.maiMoney = maiMoney;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getUnitMoney() {
        return unitMoney;
    }

    public void setUnitMoney(String unitMoney) {
        this.unitMoney = unitMoney;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
