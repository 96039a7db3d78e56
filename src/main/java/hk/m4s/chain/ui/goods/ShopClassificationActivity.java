/*
 * Shows a two-pane category screen: a left list of product types and a right list holding the
 * brands of the selected type. queryOneType fills the static likeList, refreshes the menu, and
 * then loads brands for the first type through queryBrand. Tapping a type stores its row in
 * menuAdapter.flag and calls queryBrand with that type's keycode. queryBrand wraps the returned
 * list in one FlashSaleModel tagged with the type id and puts it into items, so after a successful
 * call the right list holds at most one entry. Both error callbacks are empty, so a failed request
 * leaves whatever the lists held before.
 */
package hk.m4s.chain.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.InnerListView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.FlashSaleListAdapter;
import hk.m4s.chain.ui.adapter.MenuAdapter;
import hk.m4s.chain.ui.adapter.MyClassificationAdapter;
import hk.m4s.chain.ui.model.ClassificationModel;
import hk.m4s.chain.ui.model.FlashSaleModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ShopClassificationActivity extends BaseAc {

    private ListView leftView;
    private ScrollView rightView;
    private InnerListView rightItemView;
    private FlashSaleListAdapter adapter;
    private MenuAdapter menuAdapter;
    private MyClassificationAdapter myClassificationAdapter;
    private Context context;
    private ImageView redcommedImg;
    private String makingid;
    private String goodsId = "";
    private String goodsUrl = "";
    /**
     * Backs the right-hand adapter; queryBrand clears it and refills it, and it holds at most one
     * model.
     */
    public List<FlashSaleModel> items = new ArrayList<FlashSaleModel>();
    /**
     * Static, so the type list outlives any single instance of this screen and is shared by all of
     * them until queryOneType clears it.
     */
    public static List<ClassificationModel.ListBean> likeList = new ArrayList<ClassificationModel.ListBean>();
    private List<FlashSaleModel> flashSaleModelList = new ArrayList<FlashSaleModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_shop_classification);
        hiddenHeader();
        context = this;
        findBaseView();
    }

    public void findBaseView() {
        leftView = (ListView) findViewById(R.id.leftListView);
        rightView = (ScrollView) findViewById(R.id.rightList);
        rightItemView = (InnerListView) findViewById(R.id.rightItemList);
        menuAdapter = new MenuAdapter(context, likeList);
        leftView.setAdapter(menuAdapter);
        // flag holds the selected row; starting at 0 matches the first type, whose brands
        // queryOneType loads automatically.
        menuAdapter.flag = 0;
        menuAdapter.notifyDataSetChanged();
        leftView.setOnItemClickListener(clickItem);
        adapter = new FlashSaleListAdapter(context, flashSaleModelList);
        myClassificationAdapter = new MyClassificationAdapter(this, items);
        rightItemView.setAdapter(myClassificationAdapter);
        queryOneType();
    }

    /**
     * 左侧列表
     */
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes likeList, the same list the menu adapter was built with.
            ClassificationModel.ListBean model = likeList.get(position);
            menuAdapter.flag = position;
            menuAdapter.notifyDataSetChanged();
            queryBrand(model.getKeycode());
        }
    };

    public void queryOneType() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        // The stored user id is sent under the key "userKey" here.
        params.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));

        AccountSerive.queryOneType(context, params, new ResponseCallback<ClassificationModel>() {
            @Override
            public void onSuccess(ClassificationModel result) {
                // The list is cleared on every successful response, so a response without a list
                // leaves the menu data empty.
                likeList.clear();
                if (result != null) {
                    if (result.getList() != null) {
                        likeList.addAll(result.getList());
                        menuAdapter.notifyDataSetChanged();
                        // Loads the first type's brands straight away so the right pane is not
                        // empty on first display.
                        if (!likeList.isEmpty()) {
                            queryBrand(likeList.get(0).getKeycode() + "");
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }

    public void queryBrand(final String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        // The type id is sent as typeId; the same id is stored on the wrapping model below.
        params.put("typeId", id);

        AccountSerive.queryBrand(context, params, new ResponseCallback<FlashSaleModel>() {
            @Override
            public void onSuccess(FlashSaleModel result) {
                // Cleared before the null checks, so a successful response without a list empties
                // the stored brand data.
                items.clear();
                if (result != null) {
                    if (result.getList() != null) {
                        List<FlashSaleModel> modelList = new ArrayList<>();
                        FlashSaleModel model = new FlashSaleModel();
                        // The wrapper carries the type id together with that type's brand list,
                        // giving the right list a single entry per query.
                        model.setBrandIds(id);
                        model.setList(result.getList());
                        modelList.add(model);
                        items.addAll(modelList);
                        myClassificationAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }

    /**
     * Both search views open SearchActivity with "type" set to "1", and shopBack closes this
     * screen; other ids do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_select:
                Intent intent1 = new Intent(this, SearchActivity.class);
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.shopBack:
                finish();
                break;
            case R.id.goodsSearch:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }
}
