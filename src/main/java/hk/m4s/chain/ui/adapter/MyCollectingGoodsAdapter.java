/*
 * Shows orders waiting to be received, each row with a header, a status line, two buttons and an
 * InnerListView of the order's goods. getView reuses rows through a ViewHolder, writes fixed
 * status and button labels, and stores the position in the header and button tags. It fills the
 * inner list with an ItemCollectingGoodsAdapter over rows built by MyWaiteMoneyAdapter.goodsRows.
 * Click listeners are set anew on each bind and read the row position back from the clicked view's
 * tag.
 */
package hk.m4s.chain.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dalrevel.view.InnerListView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.goods.CollectingGoodsActivity;
import hk.m4s.chain.ui.model.MyOrderModel;
import hk.m4s.chain.ui.model.MyWaiteOrderModel;

import java.util.ArrayList;
import java.util.List;

public class MyCollectingGoodsAdapter extends BaseAdapter {
    private CollectingGoodsActivity context;
    /**
     * The field is public and holds the caller's list, so getCount and getView see whatever the
     * caller puts in it.
     */
    public List<MyOrderModel.ListBean> items;
    /**
     * Holds the goods rows built by the latest getView call.
     */
    private List<MyWaiteOrderModel> myjiangLiModelList;
    private ItemCollectingGoodsAdapter adapter;

    int selectNums=0;


    public MyCollectingGoodsAdapter(CollectingGoodsActivity context, List<MyOrderModel.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null root, the layout's own root params are not applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_waite_money, null);
            holder = new ViewHolder();

            holder.order_shop_time = (TextView)  convertView.findViewById(R.id.order_shop_time);
            holder.order_shop_totlaprice = (TextView)  convertView.findViewById(R.id.order_shop_totlaprice);
            holder.cancle_order = (Button)  convertView.findViewById(R.id.cancle_order);
            holder.pay_btn = (Button)  convertView.findViewById(R.id.pay_btn);
            holder.header = (RelativeLayout)convertView.findViewById(R.id.header);
            holder.itemList = (InnerListView)convertView.findViewById(R.id.itemList);
            holder.order_shop_state = (TextView)convertView.findViewById(R.id.order_shop_state);

            convertView.setTag(holder);
        } else {
            holder =  (ViewHolder) convertView.getTag();
        }
        // The tags are rewritten on every bind because a recycled view's buttons would otherwise
        // carry the position of the row they showed before. Integer.valueOf boxes the position so
        // that the listeners can unbox it with an int cast.
        holder.cancle_order.setTag(Integer.valueOf(position));
        holder.pay_btn.setTag(Integer.valueOf(position));
        holder.header.setTag(Integer.valueOf(position));

        // Visibility and texts are reset on each bind so a recycled row keeps no state from
        // another row, and every row gets the same status and labels.
        holder.cancle_order.setVisibility(View.VISIBLE);
        holder.header.setVisibility(View.VISIBLE);
        holder.order_shop_state.setText("已发货待收货");
        holder.cancle_order.setText("查看物流");
        holder.pay_btn.setText("确认收货");
        // A new inner adapter is made on every bind, over this order's goods. The field holds only
        // the latest one.
        MyOrderModel.ListBean model = items.get(position);
        // When the order has no goods list, the inner list's adapter is left unchanged.
        if (model.getOrderGoods() != null) {
            myjiangLiModelList = MyWaiteMoneyAdapter.goodsRows(model.getOrderGoods());
            adapter = new ItemCollectingGoodsAdapter(context,myjiangLiModelList);
            holder.itemList.setAdapter(adapter);
        }

        // Listeners are replaced on each bind, and they take the position from the view's tag
        // rather than from the captured position parameter.
        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
            }
        });
        holder.cancle_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();

            }
        });
        holder.pay_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();


            }
        });

        return convertView;
    }



    private class ViewHolder {
        TextView order_shop_time,order_shop_totlaprice,order_shop_state;
        private RelativeLayout header;
        Button cancle_order,pay_btn;
        InnerListView itemList;
    }
}
