/*
 * Order detail screen where a pop-up panel lets the user pick one of two delivery methods; its
 * buttons also start SlectCouponActivity, SelectMoneyActivity or ApplySaleActivity. Tapping a row
 * marks it in the adapter and stores its name in sendName. The confirm button copies that name
 * into send_name and hides the panel, while cancel hides it and clears the name.
 */
package hk.m4s.chain.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.SelectListAdapter;
import hk.m4s.chain.ui.model.JiangliModel;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseAc {
    private Context context;
    private RelativeLayout show_layout;
    private ListView jiangli_list;
    private SelectListAdapter adapter;
    private List<JiangliModel> jiangliList = new ArrayList<JiangliModel>();
    private TextView send_name;
    /**
     * Name of the last tapped delivery row, held until confirmed; null until a row is tapped.
     */
    private String sendName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showGoBackBtn();
        setTitleText("订单详情");
        context = this;
        baseSetContentView(R.layout.activity_order_detail);
        showView();
    }

    public void showView() {
        show_layout = (RelativeLayout) findViewById(R.id.show_layout);
        jiangli_list = (ListView) findViewById(R.id.jiangli_list);
        send_name= (TextView) findViewById(R.id.send_name);
        jiangli_list.setOnItemClickListener(clickItem);
        // Builds the fixed delivery options. Each option's id and state equal its position plus
        // one, while the adapter marks rows by position.
        JiangliModel jiangliModel = new JiangliModel();
        jiangliModel.setName("自提");
        jiangliModel.setState("1");
        jiangliModel.setId("1");
        jiangliList.add(jiangliModel);
        JiangliModel jiangliModel2 = new JiangliModel();
        jiangliModel2.setName("物流");
        jiangliModel2.setState("2");
        jiangliModel2.setId("2");
        jiangliList.add(jiangliModel2);
        adapter = new SelectListAdapter(context, jiangliList);
        jiangli_list.setAdapter(adapter);
    }

    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.click_select_coupon:
                Intent it = new Intent(OrderDetailActivity.this, SlectCouponActivity.class);
                startActivity(it);
                break;
            case R.id.click_select_money:
                Intent it2 = new Intent(OrderDetailActivity.this, SelectMoneyActivity.class);
                startActivity(it2);
                break;

            case R.id.click_select_send:
                show_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_cancle:
                show_layout.setVisibility(View.GONE);
                // Clearing the pending name means a later confirm without a new tap writes an
                // empty label, even though the adapter's flag still marks the old row.
                sendName="";
                break;
            case R.id.btn_sure:
                show_layout.setVisibility(View.GONE);
                send_name.setText(sendName);
                break;
            case R.id.takeShen:
                startActivity(new Intent(OrderDetailActivity.this,ApplySaleActivity.class));
                break;
        }
    }

    /**
     * @brief 配送方式列表点击事件
     */
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View itemView,
                                int position, long id) {
            JiangliModel model = jiangliList
                    .get(position);
            // flag tells the adapter which position to mark, and notifyDataSetChanged redraws the
            // rows so the mark moves. For example, tapping position 1 marks the second row and
            // stores that option's name.
            adapter.flag = position;
            adapter.notifyDataSetChanged();
            sendName=model.getName();
        }
    };
}
