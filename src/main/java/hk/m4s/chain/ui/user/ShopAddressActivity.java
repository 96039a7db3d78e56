/*
 * Loads the signed-in user's delivery addresses from the address service one page at a time, and
 * lets the user open the add-address screen. initView binds the shared list to the adapter and
 * turns both pull gestures off. onResume and onRefresh reload page 1 through getData("1"), while
 * onLoadMore moves pageNum on and calls getData("2"). The response callback either replaces or
 * extends that list, then turns load-more on or off depending on whether a full page came back.
 * Because onResume reloads, coming back from the add screen shows the new entry.
 */
package hk.m4s.chain.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.listview.VListView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.AddressListAdapter;
import hk.m4s.chain.ui.goods.AddAddressActivity;
import hk.m4s.chain.ui.model.AddressModel;
import hk.m4s.chain.ui.model.AddressModelResult;
import hk.m4s.chain.ui.service.AddressService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

public class ShopAddressActivity extends BaseAc implements View.OnClickListener, VListView.IXListViewListener {
    private TextView shop_et, shop_delete, shop_adrress_check;
    private Button add;
    private Context context;
    private VListView shop_listView;
    private AddressListAdapter adpter;
    private ImageButton backs;
    /**
     * This is the same instance the adapter was built on, so getData edits it in place and
     * notifyDataSetChanged redraws from it; assigning a new list would detach it from the adapter.
     */
    private List<AddressModel> list = new ArrayList<>();
    private LinearLayout show_img;
    /**
     * The 1-based page that the next getData call requests; pageSize 10 is also the full-page
     * threshold that decides whether more pages may exist.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String checked = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_shop_address);
        showGoBackBtns();
        setTitleText("管理收货地址");
        context = this;
        initView();

    }


    public void initView() {


        add = (Button) findViewById(R.id.add_btn);
        shop_listView = (VListView) findViewById(R.id.address_list);
        add.setOnClickListener(this);
        adpter = new AddressListAdapter(this, list);
        shop_listView.setAdapter(adpter);
        shop_listView.setXListViewListener(this);
        // Paging controls start hidden and disabled; the first response in getData decides whether
        // load-more is shown.
        shop_listView.removeFooterView();
        shop_listView.setPullLoadEnable(false);
        shop_listView.setPullRefreshEnable(false);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.add_btn:
                // Nothing is returned to this screen; the list catches up in onResume when the
                // user comes back.
                Intent intent = new Intent(ShopAddressActivity.this, AddAddressActivity.class);
                intent.putExtra("title_name", "添加新地址");
                intent.putExtra("updateState", "1");
                startActivity(intent);
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The reload replaces the list, so it starts again from the first page.
        pageNum = 1;
        getData("1");
    }


    /**
     * A refreshType of "1" replaces the list with the fetched page and "2" appends it; any other
     * value leaves the list untouched but still triggers a redraw when the response has a list.
     * Token and user key come from shared preferences and default to empty strings.
     */
    public void getData(final String refreshType) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        AddressService.expressAddressList(context, map, new ResponseCallback<AddressModelResult>() {


            @Override
            public void onSuccess(AddressModelResult addressModelResult) {
                // Indicators stop before the payload is checked, so a response with a null list
                // still ends the spinner but changes neither the list nor the footer.
                onLoad();
                if (addressModelResult.getList() != null) {
                    switch (refreshType) {
                        case "1":
                            list.clear();
                            list.addAll(addressModelResult.getList());
                            // Example: 10 rows out of 10 shows the footer and enables load-more; 7
                            // rows means there is no further page, so both are turned off.
                            if (addressModelResult.getList().size() < pageSize) {
                                shop_listView.removeFooterView();
                                shop_listView.setPullLoadEnable(false);
                            } else {
                                shop_listView.showFooterView();
                                shop_listView.setPullLoadEnable(true);
                            }
                            break;
                        case "2":
                            list.addAll(addressModelResult.getList());
                            // Appending never turns load-more back on; for example, page 2
                            // returning 4 rows gives 14 in total and ends paging.
                            if (addressModelResult.getList().size() < pageSize) {
                                shop_listView.removeFooterView();
                                shop_listView.setPullLoadEnable(false);
                            }
                            break;
                    }
                    adpter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    private void onLoad() {
        shop_listView.stopRefresh();
        shop_listView.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        // A fixed pattern and locale keep the header's refresh-time text the same whatever the
        // device settings are.
        shop_listView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date));
    }


    @Override
    public void onRefresh() {
        // Load-more is enabled before the reload; the response turns it off again if page 1 comes
        // back short.
        shop_listView.setPullLoadEnable(true);
        pageNum = 1;
        getData("1");
    }

    @Override
    public void onLoadMore() {
        // pageNum is advanced before the request, so the page fetched is the one after the last
        // page loaded.
        shop_listView.setPullRefreshEnable(true);
        pageNum++;
        getData("2");
    }
}
