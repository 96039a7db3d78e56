/*
 * Form screen that either adds a new delivery address or edits an existing one. It fills its
 * fields from the intent, lets the user pick a province, city and district with CityPickerView,
 * and sends the result through AddressService. The intent extra updateState picks the mode: "1"
 * saves with putAddress, while "2" first fills the form from a serialized AddressModel and then
 * saves with updateAddress. The picker callback writes the chosen names and ids into shared
 * fields, and judNull copies the checked text into username, phone and address. Both save methods
 * read those fields, so validation must run before either call.
 */
package hk.m4s.chain.ui.goods;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lljjcoder.style.citypickerview.model.CityModel;
import com.lljjcoder.style.citypickerview.model.DistrictModel;
import com.lljjcoder.style.citypickerview.model.ProvinceModel;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppTools;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.event.AddressSelectMessageEvent;
import hk.m4s.chain.ui.model.AddressModel;
import hk.m4s.chain.ui.model.ProModel;
import hk.m4s.chain.ui.service.AddressService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加地址
 *
 */
public class AddAddressActivity extends BaseAc implements View.OnClickListener {
    private EditText add_user;
    private String username;
    private EditText add_phone;
    private String phone;
    private EditText add_address;
    private String address;
    private TextView add_pro;
    private String pro;
    private RelativeLayout select_province;
    private InputMethodManager imm;
    private ImageView check_address;
    /**
     * checked only drives the toggle icon and always changes together with state: checked "1" goes
     * with state "2" and the anto_login icon, and checked "2" goes with state "1" and the un_login
     * icon.
     */
    private String checked = "1";
    private Button show_comfirm, btn_canle, btn_confirm;
    private RelativeLayout select_pro;
    /**
     * 所有的省(包括市)
     */
    private List<ProvinceModel> proList;
    /**
     * 当前选择的省
     */
    private String province_key;
    /**
     * 当前选择的市
     */
    private String city_key;
    /**
     * 当前选择的市
     */
    private List<CityModel> cityList;
    /**
     * 当前选择的区
     */
    private String area_key;
    /**
     * 当前选择的区
     */
    private List<DistrictModel> disList;
    private TextView title;
    /**
     * Value sent as the "state" parameter by both putAddress and updateAddress; it starts at "2"
     * to match checked "1".
     */
    private String state = "2";
    private String states;
    /**
     * 每个省所拥有的市的集合
     */
    protected Map<String, String[]> mCitisIdsMap = new HashMap<String, String[]>();
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    protected Map<String, String[]> mDistrictDatasIdMap = new HashMap<String, String[]>();
    /**
     * 当前区的名称
     */
    protected String mCurrentDistrictName = "";
    /**
     * 当前省的ID
     */
    protected String mProvinceId = "";
    /**
     * These ids are sent as provinceid, cityid and areaid; the picker sets them, or in edit mode
     * they are copied from the existing address.
     */
    protected String mCurrentCityID = "";
    protected String mCurrentDistrictID = "";
    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    /**
     * 所有省
     */
    protected String[] mProvinceDatas;
    protected String[] mProvinceIds;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    /**
     * Replaced in initView by the intent extra; at save time "1" adds a new address and any other
     * value updates one.
     */
    private String updateState = "1";
    /**
     * Server id of the address being edited, sent only by updateAddress; it stays empty in add
     * mode.
     */
    private String id = "";
    private ListView shop_listView;
    List<ProModel.ListBean> proModelsList = new ArrayList<>();
    private Context context;
    private Gson mGson;
    private ProgressDialog progress;
    /**
     * Created with the activity but unusable until init(this) runs in onCreate.
     */
    CityPickerView mPicker = new CityPickerView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        mPicker.init(this);
        mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // The layout must be set before initView, because initView looks up every view with
        // findViewById.
        baseSetContentView(R.layout.activity_add_address);
        showGoBackBtns();
        //输入法管理器
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setTitleText(getIntent().getStringExtra("title_name"));
        initView();
    }


    public void initView() {
        show_comfirm = (Button) findViewById(R.id.show_comfirm);
        check_address = (ImageView) findViewById(R.id.check_address);
        add_pro = (TextView) findViewById(R.id.add_province);
        select_province = (RelativeLayout) findViewById(R.id.select_province);
        /**
         * 姓名
         */
        add_user = (EditText) findViewById(R.id.add_user);
        /**
         * 电话
         */
        add_phone = (EditText) findViewById(R.id.add_phone);
        /**
         * 地址
         */
        add_address = (EditText) findViewById(R.id.add_address);
        select_pro = (RelativeLayout) findViewById(R.id.select_pro);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_canle = (Button) findViewById(R.id.btn_canle);

        btn_confirm.setOnClickListener(this);
        btn_canle.setOnClickListener(this);
        check_address.setOnClickListener(this);
        show_comfirm.setOnClickListener(this);
        select_province.setOnClickListener(this);
        // The mode comes from the caller; only "2" fills the form from an existing address.
        updateState = getIntent().getStringExtra("updateState");
        if (updateState.equals("2")) {
            AddressModel addressModel = (AddressModel) getIntent().getSerializableExtra("addressModel");
            // With no AddressModel extra the form stays blank even in edit mode, and id keeps its
            // empty default.
            if (addressModel == null) {
                return;
            }
            id = addressModel.getId();
            add_user.setText(addressModel.getName());
            if (addressModel.getPhone() != null) {
                add_phone.setText(addressModel.getPhone());
            }
            if (addressModel.getAddress() != null) {
                add_address.setText(addressModel.getAddress());
            }
            // The stored state is mapped back onto the toggle pair: "2" shows the anto_login icon,
            // and any other non-null value shows un_login with checked "2".
            if (addressModel.getState() != null) {
                if (addressModel.getState().equals("2")) {
                    state = "2";
                    checked = "1";
                    Drawable draw_quan = getResources().getDrawable(R.mipmap.anto_login);
                    check_address.setImageDrawable(draw_quan);
                } else {
                    checked = "2";
                    state = "1";
                    Drawable draw_quan = getResources().getDrawable(R.mipmap.un_login);
                    check_address.setImageDrawable(draw_quan);
                }
            }
            // The region label joins whichever parts exist: all three, then province plus city,
            // otherwise province plus areas; for example province "A", city null and areas "C"
            // gives "AC".
            if (addressModel.getProvince() != null && addressModel.getCity() != null && addressModel.getAreas() != null) {
                add_pro.setText(addressModel.getProvince() + addressModel.getCity() + addressModel.getAreas());
            } else if (addressModel.getProvince() != null && addressModel.getCity() != null) {
                add_pro.setText(addressModel.getProvince() + addressModel.getCity());
            } else {
                add_pro.setText(addressModel.getProvince() + addressModel.getAreas());
            }
            // The ids are copied so that saving without reopening the picker keeps the original
            // region.
            mProvinceId = addressModel.getProvinceid();
            mCurrentCityID = addressModel.getCityid();
            mCurrentDistrictID = addressModel.getAreaid();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_canle and btn_confirm both hide the select_pro panel and bring back the save
            // button; only confirm rewrites the region label from the current names.
            case R.id.btn_canle:
                show_comfirm.setVisibility(View.VISIBLE);
                select_pro.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm:
                select_pro.setVisibility(View.GONE);
                show_comfirm.setVisibility(View.VISIBLE);
                add_pro.setText(mCurrentProviceName + " " + mCurrentCityName + " " + mCurrentDistrictName);
                break;
            case R.id.check_address:
                // Flips the pair in one step so the icon, checked and state never disagree.
                if (checked.equals("1")) {
                    state = "1";
                    checked = "2";
                    Drawable draw_quan = getResources().getDrawable(R.mipmap.un_login);
                    check_address.setImageDrawable(draw_quan);
                } else {
                    checked = "1";
                    state = "2";
                    Drawable draw_quan = getResources().getDrawable(R.mipmap.anto_login);
                    check_address.setImageDrawable(draw_quan);
                }

                break;
            case R.id.select_province:
                // The save button is hidden while the picker is open and shown again in
                // onSelected.
                show_comfirm.setVisibility(View.GONE);
                // Closes the soft keyboard, which is possible only while a focused view still has
                // a window token.
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }

                // Each default is chosen on its own: a saved non-empty preference value wins,
                // otherwise that level falls back to 北京市, 北京市 or 东城区.
                CityConfig config = new CityConfig.Builder().build();
                if (SharedPreferencesUtils.getSharedPreferences(Constant.pro, "") != null && !SharedPreferencesUtils.getSharedPreferences(Constant.pro, "").equals("")) {
                    config.setDefaultProvinceName(SharedPreferencesUtils.getSharedPreferences(Constant.pro, ""));
                } else {
                    config.setDefaultProvinceName("北京市");
                }
                if (SharedPreferencesUtils.getSharedPreferences(Constant.city, "") != null && !SharedPreferencesUtils.getSharedPreferences(Constant.city, "").equals("")) {
                    config.setDefaultCityName(SharedPreferencesUtils.getSharedPreferences(Constant.city, ""));
                } else {
                    config.setDefaultCityName("北京市");
                }
                if (SharedPreferencesUtils.getSharedPreferences("district", "") != null && !SharedPreferencesUtils.getSharedPreferences("district", "").equals("")) {
                    config.setDefaultDistrict(SharedPreferencesUtils.getSharedPreferences("district", ""));
                } else {
                    config.setDefaultDistrict("东城区");
                }

                mPicker.setConfig(config);

                // A new listener is set each time the picker opens, so it always writes into this
                // activity's fields.
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        show_comfirm.setVisibility(View.VISIBLE);
                        // A null level keeps its earlier name and id; if a new pick returns no
                        // district, the previous district id is still sent on save.
                        if (province != null) {
                            mCurrentProviceName = province.getName();
                            mProvinceId = province.getId();
                        }
                        if (city != null) {
                            mCurrentCityName = city.getName();
                            mCurrentCityID = city.getId();
                        }
                        if (district != null) {
                            mCurrentDistrictName = district.getName();
                            mCurrentDistrictID = district.getId();
                        }

                        add_pro.setText(mCurrentProviceName + " " + mCurrentCityName + " " + mCurrentDistrictName);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showLongToast(AddAddressActivity.this, "已取消");
                    }
                });
                //显示
                mPicker.showCityPicker();
                break;
            case R.id.show_comfirm:
                // Hides the keyboard again before validation messages and the network call.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (judNull()) {
                    // Both save paths read the fields judNull has just set.
                    if (updateState.equals("1")) {
                        putAddress(username, phone, address);
                    } else {
                        updateAddress(username, phone, address);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, shows a toast and returns false.
     * The empty-phone check comes before the format check, so a blank phone gets the "enter phone"
     * message rather than the format one. The saved fields change only when every check passes.
     */
    public boolean judNull() {
        if (add_user.getText().toString().trim().equals("")) {
            ToastUtil.toast(context, "请输入姓名");
            return false;
        } else if (add_phone.getText().toString().trim().equals("")) {
            ToastUtil.toast(context, "请输入联系电话");
            return false;
        } else if (!AppTools.isMobileNO(add_phone.getText().toString())) {
            ToastUtil.toast(context, "请输入正确电话号码");
            return false;
        } else if (add_address.getText().toString().trim().equals("")) {
            ToastUtil.toast(context, "请输入详细地址");
            return false;
        } else if (add_pro.getText().toString().trim().equals("")) {
            ToastUtil.toast(context, "请选择省市区");
            return false;
        }
        // Filled only after all checks pass, so a failed attempt leaves the earlier values in
        // place.
        username = add_user.getText().toString().trim();
        phone = add_phone.getText().toString().trim();
        address = add_address.getText().toString().trim();

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends a new address keyed by the stored userKey with the region ids and state from the
     * shared fields. On success the returned AddressModel is posted on the default EventBus before
     * the screen closes.
     */
    public void putAddress(String name, String tel, String address) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("name", name);
        params.put("tel", tel);
        params.put("address", address);
        params.put("provinceid", mProvinceId);
        params.put("cityid", mCurrentCityID);
        params.put("areaid", mCurrentDistrictID);
        params.put("state", state);
        AddressService.expressAddressAdd(context, params, new ResponseCallback<AddressModel>() {
            @Override
            public void onSuccess(AddressModel response) {
                // The event carries the server's copy of the address to whoever subscribes to
                // AddressSelectMessageEvent.
                EventBus.getDefault().post(new AddressSelectMessageEvent(response));
                finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * Same fields as putAddress plus the stored token and the id of the address being edited. On
     * success it only closes the screen and posts no selection event.
     */
    public void updateAddress(String name, String tel, String address) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("name", name);
        params.put("tel", tel);
        params.put("address", address);
        params.put("id", id);
        params.put("provinceid", mProvinceId);
        params.put("cityid", mCurrentCityID);
        params.put("areaid", mCurrentDistrictID);
        params.put("state", state);
        params.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        AddressService.expressAddressUpdate(context, params, new ResponseCallback<AddressModel>() {
            @Override
            public void onSuccess(AddressModel response) {
                finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }
}
