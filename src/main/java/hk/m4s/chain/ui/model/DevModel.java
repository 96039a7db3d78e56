/*
 * DevModel holds one record of nine private String fields, each read and written through a plain
 * getter and setter that pass the value through unchanged.
 */
package hk.m4s.chain.ui.model;

/**
 * DevModel does not implement Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException.
 */
public class DevModel {
    /**
     * Every value, including the score totals and the time fields, is a String, so callers parse
     * it before doing arithmetic or handling dates. Any field that was never set reads back as
     * null.
     */
    private String year;
    private String sell_time;
    private String score_no_output_num_sum;
    private String score_output_num;
    private String score_today_num;
    private String score_no_num_sum;
    private String id;
    private String msg;
    private String activation_time;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getScore_no_output_num_sum() {
        return score_no_output_num_sum;
    }

    public void setScore_no_output_num_sum(String score_no_output_num_sum) {
        this.score_no_output_num_sum = score_no_output_num_sum;
    }

    public String getScore_no_num_sum() {
        return score_no_num_sum;
    }

    public void setScore_no_num_sum(String score_no_num_sum) {
        this.score_no_num_sum = score_no_num_sum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getScore_output_num() {
        return score_output_num;
    }

    public void setScore_output_num(String score_output_num) {
        this.score_output_num = score_output_num;
    }

    public String getScore_today_num() {
        return score_today_num;
    }

    public void setScore_today_num(String score_today_num) {
        this.score_today_num = score_today_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSell_time() {
        return sell_time;
    }

    public void setSell_time(String sell_time) {
        this.sell_time = sell_time;
    }

    public String getActivation_time() {
        return activation_time;
    }

    public void setActivation_time(String activation_time) {
        this.activation_time = activation_time;
    }
}
