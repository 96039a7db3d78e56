/*
 * Mutable holder of six string values in three pairs, where each base name has a twin ending in
 * _qc; the accessors only store and return them.
 */
package hk.m4s.chain.ui.model;

public class UserAccountModel {
    /**
     * All six values are strings, so a caller that needs a sum or a comparison must parse them and
     * handle null or non-numeric text, which Integer.parseInt and Double.parseDouble reject with
     * an exception.
     */
    private String score_num_qc;
    private String score_no_num;
    private String score_num;
    private String score_num_sum;
    private String score_no_num_qc;
    private String score_num_sum_qc;

    public String getScore_no_num() {
        return score_no_num;
    }

    public void setScore_no_num(String score_no_num) {
        this.score_no_num = score_no_num;
    }

    public String getScore_no_num_qc() {
        return score_no_num_qc;
    }

    public void setScore_no_num_qc(String score_no_num_qc) {
        this.score_no_num_qc = score_no_num_qc;
    }

    public String getScore_num() {
        return score_num;
    }

    public void setScore_num(String score_num) {
        this.score_num = score_num;
    }

    public String getScore_num_qc() {
        return score_num_qc;
    }

    public void setScore_num_qc(String score_num_qc) {
        this.score_num_qc = score_num_qc;
    }

    public String getScore_num_sum() {
        return score_num_sum;
    }

    public void setScore_num_sum(String score_num_sum) {
        this.score_num_sum = score_num_sum;
    }

    public String getScore_num_sum_qc() {
        return score_num_sum_qc;
    }

    public void setScore_num_sum_qc(String score_num_sum_qc) {
        this.score_num_sum_qc = score_num_sum_qc;
    }
}
