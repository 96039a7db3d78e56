// Stand-in for citypickerview's style.citypickerview.CityPickerView, written from the app's calls: init
// reads the region list (provinces, cities, districts with six-digit administrative codes) from the asset
// citypicker/regions.json; showCityPicker opens a dialog with three lists side by side, starting at the
// CityConfig names. "确定" reports the chosen beans, "取消" or back reports onCancel.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CityPickerView {
    private static final String ASSET = "citypicker/regions.json";

    private Context mContext;
    private List<ProvinceBean> mProvinces = Collections.emptyList();
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;

    public void init(Context context) {
        mContext = context;
        try (Reader reader = new InputStreamReader(context.getAssets().open(ASSET), "UTF-8")) {
            // citypickerview ships its region data inside the library, while this stub reads it
            // only from the app's own asset; if the asset cannot be opened, the lists stay empty.
            mProvinces = Arrays.asList(new Gson().fromJson(reader, ProvinceBean[].class));
        } catch (IOException e) {
            Log.e("CityPickerView", "cannot read asset " + ASSET, e);
        }
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        final ListView[] lists = new ListView[3];
        final int[] selected = new int[3];
        LinearLayout row = new LinearLayout(mContext);
        int height = (int) (240 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 3; i++) {
            lists[i] = new ListView(mContext);
            lists[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            row.addView(lists[i], new LinearLayout.LayoutParams(0, height, 1));
        }
        // Start at the configured names; an unknown name starts at the first entry.
        selected[0] = Math.max(0, provinceNames(mProvinces).indexOf(mConfig.getDefaultProvinceName()));
        ProvinceBean province = at(mProvinces, selected[0]);
        selected[1] = Math.max(0, cityNames(province).indexOf(mConfig.getDefaultCityName()));
        selected[2] = Math.max(0, districtNames(city(province, selected[1])).indexOf(mConfig.getDefaultDistrict()));
        AdapterView.OnItemClickListener click = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int level = parent == lists[0] ? 0 : parent == lists[1] ? 1 : 2;
                selected[level] = position;
                for (int i = level + 1; i < 3; i++) {
                    selected[i] = 0;
                }
                fill(lists, selected);
            }
        };
        for (ListView list : lists) {
            list.setOnItemClickListener(click);
        }
        fill(lists, selected);
        // This stub shows an AlertDialog holding three ListViews, whereas citypickerview shows
        // three scrolling wheels in a popup window.
        new AlertDialog.Builder(mContext)
                .setTitle("选择地区")
                .setView(row)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProvinceBean p = at(mProvinces, selected[0]);
                        CityBean c = city(p, selected[1]);
                        DistrictBean d = c == null ? null : at(c.getDistricts(), selected[2]);
                        if (mListener != null) {
                            mListener.onSelected(p, c, d);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onCancel();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mListener != null) {
                            mListener.onCancel();
                        }
                    }
                })
                .show();
    }

    /** Shows the provinces, the chosen province's cities and the chosen city's districts, marking the choices. */
    private void fill(ListView[] lists, int[] selected) {
        ProvinceBean province = at(mProvinces, selected[0]);
        CityBean city = city(province, selected[1]);
        List<List<String>> names = Arrays.asList(provinceNames(mProvinces), cityNames(province), districtNames(city));
        for (int i = 0; i < 3; i++) {
            lists[i].setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_activated_1, names.get(i)));
            if (selected[i] < names.get(i).size()) {
                lists[i].setItemChecked(selected[i], true);
                lists[i].setSelection(selected[i]);
            }
        }
    }

    private static <T> T at(List<T> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private static CityBean city(ProvinceBean province, int index) {
        return province == null ? null : at(province.getCities(), index);
    }

    private static List<String> provinceNames(List<ProvinceBean> provinces) {
        List<String> names = new ArrayList<>();
        for (ProvinceBean p : provinces) {
            names.add(p.getName());
        }
        return names;
    }

    private static List<String> cityNames(ProvinceBean province) {
        List<String> names = new ArrayList<>();
        if (province != null) {
            for (CityBean c : province.getCities()) {
                names.add(c.getName());
            }
        }
        return names;
    }

    private static List<String> districtNames(CityBean city) {
        List<String> names = new ArrayList<>();
        if (city != null) {
            for (DistrictBean d : city.getDistricts()) {
                names.add(d.getName());
            }
        }
        return names;
    }
}
