/*
 * Holds pool totals (the address, outDev, actDev, allNum and the two score sums) and, through
 * list, child entries of the same type that use key_code, year, info and name. allNum is the only
 * numeric field and is a boxed Double, so it can be null, and unboxing it without a check throws
 * NullPointerException. The other totals are strings. Because parent and child share one set of
 * fields, any field a given object does not use stays null.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * Pool totals wrapper that nests itself for the slot items.
 */
public class MainPoolModel implements Serializable {

    /**
     * Entries have the full field set of the parent, so total fields on an entry read null unless
     * they were set on it.
     */
    private List<MainPoolModel> list;
    private String user_avc_address;
    private String outDev;
    private String actDev;
    /**
     * Boxed, so a missing total stays distinct from 0.0; formatting it or doing arithmetic on it
     * needs a null check first.
     */
    private Double allNum;
    private String score_no_num_sum;
    private String score_no_output_num_sum;
    // null marks an empty slot.
    private String key_code;
    private String year;
    private String info;
    private String name;

    public List<MainPoolModel> getList() {
        return list;
    }

    public void setList(List<MainPoolModel> list) {
        this.list = list;
    }

    public String getUser_avc_address() {
        return user_avc_address;
    }

    public void setUser_avc_address(String user_avc_address) {
        this.user_avc_address = user_avc_address;
    }

    public String getOutDev() {
        return outDev;
    }

    public void setOutDev(String outDev) {
        this.outDev = outDev;
    }

    public String getActDev() {
        return actDev;
    }

    public void setActDev(String actDev) {
        this.actDev = actDev;
    }

    public Double getAllNum() {
        return allNum;
    }

    public void setAllNum(Double allNum) {
        this.allNum = allNum;
    }

    public String getScore_no_num_sum() {
        return score_no_num_sum;
    }

    public void setScore_no_num_sum(String score_no_num_sum) {
        this.score_no_num_sum = score_no_num_sum;
    }

    public String getScore_no_output_num_sum() {
        return score_no_output_num_sum;
    }

    public void setScore_no_output_num_sum(String score_no_output_num_sum) {
        this.score_no_output_num_sum = score_no_output_num_sum;
    }

    public String getKey_code() {
        return key_code;
    }

    public void setKey_code(String key_code) {
        this.key_code = key_code;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
