/*
 * Serializable bean whose values are all held as strings, including flag-like or numeric-looking
 * ones such as count, star, is_set and is_equal. The getters and setters only read and write the
 * fields, with no checks, defaults or conversions, so any value never set stays null. Being
 * Serializable lets the whole object travel as an Intent extra.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;

/**
 * Login/session result (also getVer and the plain "ok" answers). Passed as the Serializable extra "map".
 */
public class AccountModel implements Serializable {

    /**
     * token is stored as given; nothing here checks that it is present or non-empty, so callers
     * get null when it was never set.
     */
    private String token;
    private String key_code;
    private String user_name;
    /**
     * count is text, not a number; a caller must parse it and handle null or non-numeric input.
     */
    private String count;
    private String product_no;
    private String is_set;
    private String nick_name;
    /**
     * star is also text, so comparing or ranking it needs parsing first.
     */
    private String star;
    private String logo;
    private String is_equal;
    private String ver;
    private String text;
    private String downurl;

    /**
     * Each getter returns the stored reference or null; no field has a fallback value.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey_code() {
        return key_code;
    }

    public void setKey_code(String key_code) {
        this.key_code = key_code;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getProduct_no() {
        return product_no;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public String getIs_set() {
        return is_set;
    }

    public void setIs_set(String is_set) {
        this.is_set = is_set;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIs_equal() {
        return is_equal;
    }

    public void setIs_equal(String is_equal) {
        this.is_equal = is_equal;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }
}
