// Stand-in for citypickerview's style.citypickerview.model.CityModel: the app only declares an unused
// field of this type, so it is empty.
package com.lljjcoder.style.citypickerview.model;

public class CityModel {
}
