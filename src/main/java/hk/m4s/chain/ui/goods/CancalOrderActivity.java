/*
 * Screen for cancelling an order: it turns the goods passed in the launching intent into rows for
 * CancleAdapter, fetches the cancellation reasons from the server, lets the user pick one and
 * sends the cancel request. The goods arrive either as a serialized order entry (type "1") or as
 * an order id plus a serialized goods list, and both shapes are copied into MyWaiteOrderModel
 * rows. Reasons are filled into jiangliList after the request returns, and each item carries a
 * state flag. Confirming copies the text of the flagged reason into jiangliName, which the cancel
 * request sends as "cause". A successful cancel closes the activity.
 */
package hk.m4s.chain.ui.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dalrevel.base.BaseAc;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.view.InnerListView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.CancleAdapter;
import hk.m4s.chain.ui.adapter.CancleOrderListAdapter;
import hk.m4s.chain.ui.model.JiangliModel;
import hk.m4s.chain.ui.model.MyOrderModel;
import hk.m4s.chain.ui.model.MyWaiteOrderModel;
import hk.m4s.chain.ui.model.OrderDetailModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * @desc 取消订单界面
 *
 */
public class CancalOrderActivity extends BaseAc {

    private TextView order_shop_name,order_shop_price,order_shop_size,order_shop_num;
    private InnerListView cancelList;
    private TextView cancle_text;
    private CancleAdapter adapter;

    private Button cancle_order;  //确定取消按钮

    private ListView jiangli_list;
    private ImageView order_shop_img;
    private Context context;
    private RelativeLayout show_layout;  //原因选择布局
    private List<JiangliModel.ListBean> jiangliList = new ArrayList<>(); //存放取消原因列表
    private CancleOrderListAdapter jiangliListAdapter;  //取消原因列表适配器
    /**
     * Starts empty and is reset to empty by the dismiss button, so cancelling without confirming a
     * reason sends an empty cause.
     */
    private String jiangliName = "";  //获取取消原因文字
    /**
     * Rows shown in the goods list, built in findbaseView from whichever intent shape arrives.
     */
    private List<MyWaiteOrderModel> myjiangLiModelList; //存取实体类列表

    /**
     * orderId is a string in both branches: type "1" converts the model's numeric id with +"", and
     * the other branch reads the orderId extra directly.
     */
    String type,orderId;
    private MyOrderModel myOrderModel;

    private List<OrderDetailModel.GoodsInfoBean> modelList = new ArrayList<OrderDetailModel.GoodsInfoBean>();
    MyOrderModel.ListBean model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_cancle_order);
        showGoBackBtns();
        context = this;
        setTitleText("取消订单");
        findbaseView();
    }

    public void findbaseView() {
        order_shop_name = (TextView) findViewById(R.id.order_shop_name);
        order_shop_price = (TextView) findViewById(R.id.order_shop_price);
        order_shop_size = (TextView) findViewById(R.id.order_shop_size);
        order_shop_num = (TextView) findViewById(R.id.order_shop_num);
        cancelList = (InnerListView)findViewById(R.id.cancelList);
        cancle_text = (TextView)findViewById(R.id.cancle_text);
        cancle_order = (Button) findViewById(R.id.cancle_ok);
        jiangli_list = (ListView) findViewById(R.id.jiangli_list);
        order_shop_img = (ImageView) findViewById(R.id.order_shop_img);
        show_layout = (RelativeLayout) findViewById(R.id.show_layout);

        // 获取从订单列表传取过来的 type类型：type:1 直接传订单列表实体类 ；其他 传id和goodlist
         type = getIntent().getStringExtra("type");
        // The type extra must be present in the intent; any value other than "1" takes the
        // order-id branch.
        if(type.equals("1"))
        {
             model = (MyOrderModel.ListBean) getIntent().getSerializableExtra("model");
            orderId = model.getId()+"";
            if(model.getOrderGoods()!=null)
            {
                myjiangLiModelList = new ArrayList<>();
                for(MyOrderModel.ListBean.OrderGoodsBean bean:model.getOrderGoods())
                {
                    MyWaiteOrderModel model  = new MyWaiteOrderModel();
                    model.setGoods_id(bean.getGoodsId()+"");
                    model.setName(bean.getGoodsName());
                    // In this branch the price is the goods' AVC integral turned into a string.
                    model.setPrice(bean.getAvcIntegral()+"");
                    model.setSize(bean.getGoodsSpec());
                    model.setBuyNum(bean.getGoodsNumber()+"");
                    model.setImg(bean.getGoodsImage());
                    myjiangLiModelList.add(model);
                }
                adapter = new CancleAdapter(context, myjiangLiModelList);
                cancelList.setAdapter(adapter);
            }
        }else {

            myjiangLiModelList = new ArrayList<>();
            orderId = getIntent().getStringExtra("orderId");
            // The goods extra must be a serialized List of OrderDetailModel.GoodsInfoBean; only
            // this branch copies a status into each row.
            modelList = (List<OrderDetailModel.GoodsInfoBean>) getIntent().getSerializableExtra("model");
            for (OrderDetailModel.GoodsInfoBean bean:modelList)
            {
                MyWaiteOrderModel model  = new MyWaiteOrderModel();
                model.setGoods_id(bean.getGoods_id());
                model.setName(bean.getGoods_name());
                model.setPrice(bean.getGoods_price());
                // The color field fills the size slot here, while the type "1" branch uses the
                // goods spec.
                model.setSize(bean.getGoods_color());
                model.setBuyNum(bean.getGoods_num());
                model.setState(bean.getStatus());
                model.setImg(bean.getImg());
                myjiangLiModelList.add(model);
            }
              adapter = new CancleAdapter(context, myjiangLiModelList);
              cancelList.setAdapter(adapter);
        }

        adapter = new CancleAdapter(context, myjiangLiModelList);
        cancelList.setAdapter(adapter);
        // The reason adapter is bound to the still-empty jiangliList before the request is sent,
        // so onSuccess only has to add items and notify.
        jiangliListAdapter = new CancleOrderListAdapter(context, jiangliList);
        jiangli_list.setAdapter(jiangliListAdapter);

        cancelOrderReason();  //从服务器获取取消原因列表
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clcik_order:
                // Opening the reason picker hides the confirm button, so the cancel request can't
                // be sent while a reason is being chosen.
                show_layout.setVisibility(View.VISIBLE);
                cancle_order.setVisibility(View.GONE);
                break;
            case R.id.btn_cancle:
                show_layout.setVisibility(View.GONE);
                cancle_order.setVisibility(View.VISIBLE);
                jiangliName = "";
                break;
            case R.id.btn_sure:
                show_layout.setVisibility(View.GONE);
                cancle_order.setVisibility(View.VISIBLE);
                // 通过遍历找出选中的原因文本，并赋予文本框
                for (JiangliModel.ListBean bean : jiangliList) {
                    if (bean.getState().equals("1")) {
                        jiangliName = bean.getText();
                    }
                }
                cancle_text.setText(jiangliName);

                break;
            case R.id.cancle_ok:
                updateOrderStatus();
                break;

        }
    }

    /**
     * 功能：通过接口获取取消原因选择列表
     */
    public void cancelOrderReason() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.cancelOrderReason(context, map, new ResponseCallback<JiangliModel>() {
            @Override
            public void onSuccess(JiangliModel info) {
                 // A null list leaves the picker empty. Reasons are appended, so each call adds to
                 // what is already there.
                 if (info.getList() != null) {
                     jiangliList.addAll(info.getList());
                     jiangliListAdapter.notifyDataSetChanged();
                }
            }

            // A failed fetch leaves the picker as it is and shows no message.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });

    }

    /**
     * 功能：取消订单
     */

    public void updateOrderStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("orderId", orderId);
        // cause is whatever jiangliName holds when the button is tapped, which may be empty.
        map.put("cause", jiangliName);

        AccountSerive.cancelOrder(context, map, new ResponseCallback<JiangliModel>() {
            @Override
            public void onSuccess(JiangliModel info) {
                   // The activity closes only on success; a failed request keeps the screen open.
                   finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }




}
