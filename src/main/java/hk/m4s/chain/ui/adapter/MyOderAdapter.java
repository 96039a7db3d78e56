/*
 * Binds each order to a row showing its status, time or order number, goods count, AVC total and a
 * nested list of its goods, and turns the row's header and two buttons into actions chosen by the
 * order state. getView picks labels and button visibility from getOrderState and stores the row
 * position in the tag of each clickable view. The click handlers read that tag back to find the
 * order in items. Cancelling opens CancalOrderActivity, while confirm-receipt and delete go
 * through AccountSerive. After a successful status change or delete, the host MyoderActivity's
 * update is called to reload the list.
 */
package hk.m4s.chain.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dalrevel.utils.AppTools;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.view.InnerListView;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.event.MakePayMessageEvent;
import hk.m4s.chain.ui.goods.CancalOrderActivity;
import hk.m4s.chain.ui.goods.LookUnprocessedOrderActivity;
import hk.m4s.chain.ui.goods.MyoderActivity;
import hk.m4s.chain.ui.goods.OrderSmSActivity;
import hk.m4s.chain.ui.model.GoodsCarModel;
import hk.m4s.chain.ui.model.JiangliModel;
import hk.m4s.chain.ui.model.MyOrderModel;
import hk.m4s.chain.ui.model.MyWaiteOrderModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MyOderAdapter extends BaseAdapter {
    /**
     * Host activity, used to inflate rows, start activities, show toasts and, after a successful
     * server call, reload the list through update().
     */
    private MyoderActivity context;
    /**
     * Nested adapter for the row bound last. Each bind with goods replaces it, so it only points
     * at one row's goods.
     */
    private ItemMyAllOrderAdapter adapter;
    /**
     * Backing list, kept by reference rather than copied, so the handlers and getCount see
     * whatever the caller's list holds now.
     */
    public List<MyOrderModel.ListBean> items;
    /**
     * Goods rows of the order bound most recently; a new list is built on each bind whose order
     * has goods.
     */
    private List<MyWaiteOrderModel> myjiangLiModelList;
    int selectNums = 0;

    public MyOderAdapter(MyoderActivity context, List<MyOrderModel.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Inflates and binds a fresh row for the position with no parent, so this returns a View,
        // not the ListBean; the click handlers read orders from items instead.
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different order once items changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates only when there is no recycled row; otherwise the ViewHolder kept in the row's
        // tag spares the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_waite_money, null);
            holder = new ViewHolder();
            holder.order_shop_time = (TextView) convertView.findViewById(R.id.order_shop_time);
            holder.order_shop_totlaprice = (TextView) convertView.findViewById(R.id.order_shop_totlaprice);
            holder.cancle_order = (Button) convertView.findViewById(R.id.cancle_order);
            holder.pay_btn = (Button) convertView.findViewById(R.id.pay_btn);
            holder.header = (RelativeLayout) convertView.findViewById(R.id.header);
            holder.itemList = (InnerListView) convertView.findViewById(R.id.itemList);
            holder.order_shop_state = (TextView) convertView.findViewById(R.id.order_shop_state);
            holder.totalNum = (TextView) convertView.findViewById(R.id.totalNum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions are written on every bind, not only on inflation, because a recycled row may
        // now show a different order; the handlers read them back from these tags.
        holder.cancle_order.setTag(position);
        holder.pay_btn.setTag(position);
        holder.header.setTag(position);

        MyOrderModel.ListBean model = items.get(position);



        // The state picks labels and buttons: 1 offers cancel and pay now, 2 only the
        // remind-to-ship button, 3 confirm receipt and view logistics. Of these states only 1
        // shows the creation time; the others show the order's display id.
        if (model.getOrderState() == 1) {
            holder.pay_btn.setVisibility(View.VISIBLE);
            holder.cancle_order.setVisibility(View.VISIBLE);
            holder.order_shop_state.setText("等待付款");
            holder.cancle_order.setText("取消订单");
            holder.pay_btn.setText("立即支付");
            holder.order_shop_time.setText("下单时间:" + AppTools.getStrTime(model.getGmtCreate()));
        } else if (model.getOrderState() == 2) {
            holder.pay_btn.setVisibility(View.VISIBLE);
            holder.cancle_order.setVisibility(View.GONE);
            holder.order_shop_state.setText("等待发货");
            holder.cancle_order.setText("申请售后");
            holder.pay_btn.setText("催发货");
            holder.order_shop_time.setText("订单编号:" + model.getOrderShowId());

        } else if (model.getOrderState() == 3) {
            holder.pay_btn.setVisibility(View.VISIBLE);
            holder.cancle_order.setVisibility(View.VISIBLE);
            holder.order_shop_state.setText("等待收货");
            holder.order_shop_time.setText("订单编号:" + model.getOrderShowId());
            holder.cancle_order.setText("确认收货");
            holder.pay_btn.setText("查看物流");


        } else if (model.getOrderState() == 4) {
            // States 4, 6 and 7 show only the delete button; 7 is a cancelled order.
            holder.cancle_order.setVisibility(View.VISIBLE);
            holder.order_shop_state.setText("交易成功");
            holder.cancle_order.setText("删除订单");
            holder.pay_btn.setVisibility(View.GONE);
            holder.order_shop_time.setText("订单编号:" + model.getOrderShowId());
        } else if (model.getOrderState() == 6) {
            holder.cancle_order.setVisibility(View.VISIBLE);
            holder.order_shop_state.setText("交易成功");
            holder.cancle_order.setText("删除订单");
            holder.pay_btn.setVisibility(View.GONE);
            holder.order_shop_time.setText("订单编号:" + model.getOrderShowId());
        } else if (model.getOrderState() == 7) {
            holder.cancle_order.setVisibility(View.VISIBLE);
            holder.order_shop_state.setText("已取消");
            holder.cancle_order.setText("删除订单");
            holder.pay_btn.setVisibility(View.GONE);
            holder.order_shop_time.setText("订单编号:" + model.getOrderShowId());
        }


        holder.header.setVisibility(View.VISIBLE);
        // Counts goods lines, not units: two lines with quantities 3 and 1 show 共2件. A null goods
        // list counts as 0.
        holder.totalNum.setText("共" + (model.getOrderGoods() != null ? model.getOrderGoods().size() : 0) + "件  总价:");
        // The total is the order's AVC integral, so a value of 150 shows as 150AVC.
        holder.order_shop_totlaprice.setText(model.getAvcIntegral() + "AVC");

        // With a null goods list the nested list is emptied, so a recycled row does not keep the
        // previous order's goods.
        if (model.getOrderGoods() != null) {
            // Unlike MyWaiteMoneyAdapter.goodsRows, these rows also carry the order id (as both id
            // and orderId), the order state, the comment flag and the price id as skuId.
            // ItemMyAllOrderAdapter also receives the state.
            myjiangLiModelList = new ArrayList<MyWaiteOrderModel>();
            for (MyOrderModel.ListBean.OrderGoodsBean item : model.getOrderGoods()) {
                MyWaiteOrderModel mod = new MyWaiteOrderModel();
                mod.setId(model.getId() + "");
                mod.setGoods_id(item.getGoodsId() + "");
                mod.setName(item.getGoodsName());
                mod.setPrice(item.getAvcIntegral() + "");
                mod.setSize(item.getGoodsSpec());
                mod.setOrderId(model.getId() + "");
                mod.setBuyNum(item.getGoodsNumber() + "");
                mod.setState(model.getOrderState() + "");
                mod.setEvaluate(item.getIsComment());
                mod.setImg(item.getGoodsImage());
                mod.setSkuId(item.getGoodsPriceId());
                myjiangLiModelList.add(mod);
            }
            adapter = new ItemMyAllOrderAdapter(context, myjiangLiModelList, model.getOrderState() + "");
            holder.itemList.setAdapter(adapter);
        } else {
            holder.itemList.setAdapter(null);
        }

        holder.header.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the position from the latest bind, so a recycled row acts on the order it
                // shows now, not the one it was inflated for.
                int position = (int) v.getTag();
                MyOrderModel.ListBean model = items.get(position);
                Intent intent = new Intent(context, LookUnprocessedOrderActivity.class);
                // Both extras are Strings built by concatenation. The status key is spelled
                // statuts, and a reader must use that exact key.
                intent.putExtra("orderId", model.getId() + "");
                intent.putExtra("statuts", model.getOrderState() + "");
                context.startActivity(intent);


            }
        });
        holder.cancle_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                MyOrderModel.ListBean model = items.get(position);
                // State 1 opens cancellation, state 3 confirms receipt, and states 4, 6 and 7
                // delete. State 2 does nothing here.
                if (model.getOrderState() == 1) {
                    Intent intent = new Intent(context, CancalOrderActivity.class);
                    // Putting the model in the intent requires ListBean to be Serializable or
                    // Parcelable; CancalOrderActivity receives the whole order plus type 1.
                    intent.putExtra("model", model);
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                } else if (model.getOrderState() == 2) {

                } else if (model.getOrderState() == 3) {

                    // Confirm receipt sets the order to status 6 on the server. After the reload
                    // this adapter shows status 6 as 交易成功 with only the delete button.
                    updateOrderStatus(model.getId() + "");

                } else if (model.getOrderState() == 4) {

                    deleteOrder(model.getId() + "");

                } else if (model.getOrderState() == 6) {

                    deleteOrder(model.getId() + "");

                }else  if (model.getOrderState() == 7) {

                    deleteOrder(model.getId() + "");

                }


            }
        });
        holder.pay_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                MyOrderModel.ListBean model = items.get(position);

                if (model.getOrderState() == 1) {
                    // Payment is left to whatever subscriber is registered on the default EventBus
                    // for MakePayMessageEvent; the adapter does no payment itself.
                    EventBus.getDefault().post(new MakePayMessageEvent(model));
                } else if (model.getOrderState() == 2) {

                    // State 2 reminds the seller to ship, sending the order id under the key
                    // orderCompanyId.
                    pushcargo(model.getId() + "");

                } else if (model.getOrderState() == 3) {
                    // State 3 opens OrderSmSActivity with the order's AVC integral as
                    // actual_money, its id, and fixed show and goPay values.
                    Intent intent = new Intent(context, OrderSmSActivity.class);
                    intent.putExtra("actual_money", model.getAvcIntegral());
                    intent.putExtra("orderId", model.getId() + "");
                    intent.putExtra("show", "1");
                    intent.putExtra("goPay", "2");
                    context.startActivity(intent);

                } else if (model.getOrderState() == 4) {


                } else if (model.getOrderState() == 6) {

                    deleteOrder(model.getId() + "");

                }else if (model.getOrderState() == 7) {

                    deleteOrder(model.getId() + "");

                }
            }
        });


        return convertView;
    }

    /**
     * Sends status 6 for the order together with the device type and the stored user id and token;
     * a missing preference is sent as an empty string. Only success reloads the list through the
     * host; on error the row keeps its old state.
     */
    public void updateOrderStatus(String orderId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("orderId", orderId);
        map.put("status", "6");
        AccountSerive.updateOrderStatus(context, map, new ResponseCallback<JiangliModel>() {
            @Override
            public void onSuccess(JiangliModel response) {

                context.update();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {


            }
        });
    }

    /**
     * Deletes the order on the server with the same credentials as updateOrderStatus. The row only
     * disappears once the host's update runs after success.
     */
    public void deleteOrder(String orderId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("orderId", orderId);
        AccountSerive.deleteOrder(context, map, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel response) {
                context.update();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {


            }
        });
    }

    /**
     * Asks the server to remind the seller to ship. Success only shows a toast and does not reload
     * the list.
     */
    public void pushcargo(String orderCompanyId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("orderCompanyId", orderCompanyId);
        AccountSerive.pushcargo(context, map, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel response) {

                ToastUtil.toast(context, "提醒商家成功");
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {


            }
        });
    }


    /**
     * Holds one row's looked-up views and is stored as that row's tag; unlike the other order
     * adapters it also keeps totalNum for the goods count.
     */
    private class ViewHolder {
        TextView order_shop_time, order_shop_totlaprice, order_shop_state, totalNum;
        Button cancle_order, pay_btn;
        InnerListView itemList;
        private RelativeLayout header;
    }
}
