/*
 * Serializable holder of three strings from a server reply; ChagePhoneAc.sendSms reads data from
 * it and keeps that value as the code the typed input is later compared against.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;

public class VcodeModel implements Serializable {
    private String data;       //验证码
    private String ver ;   //当前版本
    private String down_url;      //下载地址

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }


    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }
}
