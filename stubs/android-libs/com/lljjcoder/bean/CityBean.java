// Stand-in for citypickerview's bean.CityBean: a city with its six-digit code and its districts, read
// from the picker's data asset.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBean {
    private String id;
    private String name;
    private List<DistrictBean> districts = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistricts() {
        return districts;
    }
}
