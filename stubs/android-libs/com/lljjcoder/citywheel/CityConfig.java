// Stand-in for citypickerview's citywheel.CityConfig: the names the picker starts at.
package com.lljjcoder.citywheel;

public class CityConfig {
    private String defaultProvinceName;
    private String defaultCityName;
    private String defaultDistrict;

    private CityConfig() {
    }

    public static class Builder {
        public CityConfig build() {
            return new CityConfig();
        }
    }

    public void setDefaultProvinceName(String name) {
        defaultProvinceName = name;
    }

    public void setDefaultCityName(String name) {
        defaultCityName = name;
    }

    public void setDefaultDistrict(String name) {
        defaultDistrict = name;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }
}
