// Stand-in for citypickerview's Interface.OnCityItemClickListener: the picker's result.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {
    /** Any of the three may be null when that level has no entry. */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
