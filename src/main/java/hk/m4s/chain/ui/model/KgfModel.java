/*
 * Holds a list of fee tiers alongside single values for an address, an amount, a service fee and a
 * score count. The two groups share a class, but no getter ties them together. rate and max_value
 * are strings, so applying a tier, such as comparing an amount with max_value or multiplying it by
 * rate, has to be done by the caller after parsing.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * Fee tiers (list) and the markAVC transfer result (the other fields).
 */
public class KgfModel implements Serializable {

    private List<ListBean> list;
    private String to_avc_address;
    private String num;
    /**
     * service_money is stored as given and is not computed here from the rates in list.
     */
    private String service_money;
    private String score_sdf_count;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getTo_avc_address() {
        return to_avc_address;
    }

    public void setTo_avc_address(String to_avc_address) {
        this.to_avc_address = to_avc_address;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getService_money() {
        return service_money;
    }

    public void setService_money(String service_money) {
        this.service_money = service_money;
    }

    public String getScore_sdf_count() {
        return score_sdf_count;
    }

    public void setScore_sdf_count(String score_sdf_count) {
        this.score_sdf_count = score_sdf_count;
    }

    /**
     * One fee tier. key_code, name, rate and max_value are all kept as text, and nothing sorts the
     * tiers or checks that rate or max_value parse as numbers.
     */
    public static class ListBean implements Serializable {

        private String key_code;
        private String name;
        private String rate;
        private String max_value;

        public String getKey_code() {
            return key_code;
        }

        public void setKey_code(String key_code) {
            this.key_code = key_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getMax_value() {
            return max_value;
        }

        public void setMax_value(String max_value) {
            this.max_value = max_value;
        }
    }
}
