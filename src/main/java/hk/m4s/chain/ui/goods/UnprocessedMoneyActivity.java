/*
 * Shows the signed-in user's orders under the title 待发货, filtered by the order state passed in the
 * tabSelect extra. findBaseView binds the adapter to a list that findOrderListByUser clears and
 * refills. The fetch runs in onResume, which also follows onCreate, so the list reloads on first
 * display and on every return. The empty-state view appears only when the response has no list.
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
import hk.m4s.chain.ui.adapter.MyUnprocessedMoneyAdapter;
import hk.m4s.chain.ui.model.MyOrderModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 积分待发货
 */
public class UnprocessedMoneyActivity extends BaseAc {


    private ListView vlist;
    private LinearLayout show_img;

    private MyUnprocessedMoneyAdapter myOderAdapter;
    private TextView selct_price,selct_buy;

    private int pageNum =1;
    private int pageSize = 10;




    private String state="";

    private List<MyOrderModel.ListBean> myjiangLiModelList = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_waite_money);
        showGoBackBtns();
        getIntent().getStringExtra("title");
        state = getIntent().getStringExtra("tabSelect");


        setTitleText("待发货");
        findBaseView();
    }



    public void findBaseView() {
        vlist = ((ListView) findViewById(R.id.vlist));
        selct_price = ((TextView) findViewById(R.id.selct_price));
        selct_buy = ((TextView) findViewById(R.id.selct_buy));
        show_img = ((LinearLayout) findViewById(R.id.show_img));

        myOderAdapter = new MyUnprocessedMoneyAdapter(UnprocessedMoneyActivity.this,myjiangLiModelList);
        vlist.setAdapter(myOderAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        findOrderListByUser();
    }

    /**
     * Rounds half up by flooring val times 10^precision plus 0.5: 1.25 with precision 1 becomes
     * floor(12.5 + 0.5) = 13, then 1.3. Ties go toward positive infinity, so -1.25 becomes -1.2.
     */
    public static Double roundDouble(double val, int precision) {
        Double ret = null;
        try{
            double factor = Math.pow(10, precision);
            ret =  Math.floor(val * factor + 0.5) / factor;
        } catch(Exception e) { e.printStackTrace(); }
        return ret;
    }

    public void findOrderListByUser() {

        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("orderState",state);


        AccountSerive.findOrderListByUser(this, map, new ResponseCallback<MyOrderModel>() {
            @Override public void onSuccess(MyOrderModel model) {

                // Clearing first stops repeated resumes from stacking copies; it also runs when
                // the response list is null, so the adapter then shows nothing.
                myjiangLiModelList.clear();

                if (model.getList() != null){

                    show_img.setVisibility(View.GONE);
                    myjiangLiModelList.addAll(model.getList());
                }else {
                    show_img.setVisibility(View.VISIBLE);
                }

                myOderAdapter.notifyDataSetChanged();
            }

            // Errors are ignored, so the rows from the last successful load stay on screen.
            @Override public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }


}
