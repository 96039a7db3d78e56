// Stand-in for citypickerview's bean.DistrictBean: a district (county) with its six-digit code, read from
// the picker's data asset.
package com.lljjcoder.bean;

public class DistrictBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
