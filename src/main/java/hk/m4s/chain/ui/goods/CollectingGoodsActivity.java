/*
 * Lists the user's orders, filtered by an order state taken from the launching intent, and reloads
 * them from the server each time the screen resumes. The intent supplies both the title and the
 * "tabSelect" state, and the state is sent in the request as orderState. The results replace the
 * contents of the list the adapter was bound to in findBaseView. An empty-state view is shown when
 * the server returns no list.
 */
package hk.m4s.chain.ui.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.MyCollectingGoodsAdapter;
import hk.m4s.chain.ui.model.MyOrderModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * @desc 我的收货界面
 *
 */
public class CollectingGoodsActivity extends BaseAc {

    private MyCollectingGoodsAdapter myOderAdapter;
    private ListView vlist;
    private int pageNum = 1;
    private int pageSize = 10;
    private String state = "";
    private List<MyOrderModel.ListBean> myjiangLiModelList = new ArrayList<>();

    private TextView selct_buy,selct_price;
    private LinearLayout show_img;
 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_waite_money);
        showGoBackBtns();
        String title = getIntent().getStringExtra("title");
     // If the extra is absent this is null, and it is put into the request map as it is.
     state = getIntent().getStringExtra("tabSelect");
     setTitleText(title);
        findBaseView();
 }

    public void findBaseView() {
        vlist = (ListView) findViewById(R.id.vlist);
        selct_price = (TextView) findViewById(R.id.selct_price);
        selct_buy = (TextView) findViewById(R.id.selct_buy);
        show_img = (LinearLayout) findViewById(R.id.show_img);
        myOderAdapter = new MyCollectingGoodsAdapter(this, myjiangLiModelList);
        vlist.setAdapter(myOderAdapter);

    }

    /**
     * 刷新加载list
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate means the list is refreshed whenever the user
        // comes back from another screen.
        findOrderListByUser();
    }

    /**
     * 功能：保留小数点后几位
     * @param value
     * @param places
     * @return
     */
    public static Double roundDouble(double value, int places) {
        Double resultDouble = null;
        double power = Math.pow(10, places);
        try {
            // Adding 0.5 and then flooring rounds halves upward. For value 1.236 and places 2,
            // power is 100 and floor(124.1) = 124, giving 1.24. For value -1.5 and places 0,
            // floor(-1.0) gives -1.
            resultDouble = Math.floor(value * power + 0.5) / power;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDouble;
    }
    /**
     * 接口获取数据
     */
    public void findOrderListByUser() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userKey",SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("orderState",state);
        AccountSerive.findOrderListByUser(this, map, new ResponseCallback<MyOrderModel>() {
            @Override
            public void onSuccess(MyOrderModel info) {
                // Clearing first makes each reload replace the rows instead of appending to them,
                // and a null list leaves the adapter empty.
                myjiangLiModelList.clear();
                if (info.getList() != null) {
                    show_img.setVisibility(View.GONE);
                    myjiangLiModelList.addAll(info.getList());
                } else
                {
                    show_img.setVisibility(View.VISIBLE);
                }
                    // Runs in both branches, so the cleared list is redrawn even when nothing came
                    // back.
                    myOderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

}
