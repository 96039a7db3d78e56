/*
 * QueryHotWordsModel holds one record with ids, a key, a count and two times, all as Strings, plus
 * a list of the same type so one object can carry many records.
 */
package hk.m4s.chain.ui.model;

import java.util.List;

//热门搜索关键字
public class QueryHotWordsModel {
    private String soId;
    private String memberId;
    private String soKey;
    /**
     * The count is text, so it must be parsed before ordering records by it. Comparing the strings
     * directly puts "10" before "9".
     */
    private String counts;
    private String addTime;
    private String updateTime;
    /**
     * getList returns this same list object, so changes a caller makes to it show in the model.
     * The field stays null until setList is called.
     */
    private List<QueryHotWordsModel> list;

    public List<QueryHotWordsModel> getList() {
        return list;
    }

    public void setList(List<QueryHotWordsModel> list) {
        this.list = list;
    }

    public void setSoId(String soId) {
        this.soId = soId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }


    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSoId() {
        return soId;
    }

    public String getMemberId() {
        return memberId;
    }


    public String getSoKey() {
        return soKey;
    }

    public void setSoKey(String soKey) {
        this.soKey = soKey;
    }

    public String getCounts() {
        return counts;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
