/*
 * BillModel holds one bill record as private String fields, plus a list of the same type, so one
 * object can carry either a single entry or many. Each getter and setter stores and returns its
 * value unchanged, with no checks or conversion.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * There is no declared serialVersionUID, so Java computes one from the class's fields and methods.
 * Changing either changes that value, and bytes written under the earlier shape then fail to
 * deserialize. The list serializes along with the record because its elements are this same
 * Serializable type.
 */
public class BillModel implements Serializable {
    private String num;
    private String create_time;
    private String from_avc_address;
    private String to_avc_address;
    private String state;
    private String type;
    private String key_code;
    private String month;
    private String remark_txt;
    private String service_money;
    private String dispose_time;
    /**
     * Counts, amounts and times such as this one are kept as String, so callers must parse them
     * before doing arithmetic. A field that was never set reads back as null.
     */
    private String score_sdf_count;
    private String pageNumber;
    /**
     * Entries may carry their own list, so records can nest to any depth. getList returns the
     * stored list itself, and returns null until setList is called.
     */
    private List<BillModel> list;

    public String getRemark_txt() {
        return remark_txt;
    }

    public void setRemark_txt(String remark_txt) {
        this.remark_txt = remark_txt;
    }

    public String getService_money() {
        return service_money;
    }

    public void setService_money(String service_money) {
        this.service_money = service_money;
    }

    public String getFrom_avc_address() {
        return from_avc_address;
    }

    public void setFrom_avc_address(String from_avc_address) {
        this.from_avc_address = from_avc_address;
    }

    public String getTo_avc_address() {
        return to_avc_address;
    }

    public void setTo_avc_address(String to_avc_address) {
        this.to_avc_address = to_avc_address;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDispose_time() {
        return dispose_time;
    }

    public void setDispose_time(String dispose_time) {
        this.dispose_time = dispose_time;
    }

    public String getScore_sdf_count() {
        return score_sdf_count;
    }

    public void setScore_sdf_count(String score_sdf_count) {
        this.score_sdf_count = score_sdf_count;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public List<BillModel> getList() {
        return list;
    }

    public void setList(List<BillModel> list) {
        this.list = list;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getKey_code() {
        return key_code;
    }

    public void setKey_code(String key_code) {
        this.key_code = key_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
