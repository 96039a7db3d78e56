/*
 * Serializable holder for one shipping address. Every field is a String, the region ids included,
 * and none has a default, so any unset field reads as null. The province, city and area names sit
 * beside their ids (provinceid, cityid, areaid). The bean keeps no link between a name and its id,
 * so a caller that changes one must set the other. Accessors only read and write.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;

/**
 * One shipping address. phone and tel both hold the phone number; callers read either.
 */
public class AddressModel implements Serializable {

    private String id;
    private String name;
    private String phone;
    /**
     * Setting phone leaves tel unchanged and the reverse, so code that builds an address should
     * fill both for either reader to see the number.
     */
    private String tel;
    private String province;
    private String city;
    private String areas;
    private String address;
    private String state;
    /**
     * The ids are strings, not numbers, and are never derived from province, city or areas; each
     * must be set on its own.
     */
    private String provinceid;
    private String cityid;
    private String areaid;

    /**
     * Each accessor reads or writes one field directly, with no trimming, checks or conversion.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }
}
