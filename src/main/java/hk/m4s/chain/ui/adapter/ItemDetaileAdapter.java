/*
 * Lists the goods of one order with name, price, spec, quantity and image, and for orders in state
 * "6" or "7" shows a per-item evaluation button. The order state and order id are fixed when the
 * adapter is built and apply to every row. The button's look and its click both depend on each
 * item's isComment flag. A value of 0 gives a red button that opens OrderEnActivity with the
 * item's details; anything else gives a grey button that does nothing when tapped.
 */
package hk.m4s.chain.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import dalrevel.view.InnerListView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.goods.OrderEnActivity;
import hk.m4s.chain.ui.model.OrderDetailModel;

import java.util.List;

public class ItemDetaileAdapter extends BaseAdapter {

    public List<OrderDetailModel.CompanyListBean.GoodListBean> items;
    int selectNums = 0;
    private Context context;
    /**
     * Order status code compared in getView; only "6" and "7" reveal the evaluation bar.
     */
    private String state;
    /**
     * Order id forwarded to the evaluation screen for every item.
     */
    private String id;

    public ItemDetaileAdapter(Context context, List<OrderDetailModel.CompanyListBean.GoodListBean> items, String state,String id) {
        this.context = context;
        this.items = items;
        this.state = state;
        this.id = id;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a new bound row view, not the goods bean.
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Uses the same row layout as the collecting-goods list; the evaluation bar inside it
            // is hidden unless the state allows it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_waite_money, null);
            holder = new ViewHolder();
            holder.order_shop_state = (TextView) convertView.findViewById(R.id.order_shop_state);
            holder.order_shop_name = (TextView) convertView.findViewById(R.id.order_shop_name);
            holder.order_shop_price = (TextView) convertView.findViewById(R.id.order_shop_price);
            holder.order_shop_size = (TextView) convertView.findViewById(R.id.order_shop_size);
            holder.order_shop_num = (TextView) convertView.findViewById(R.id.order_shop_num);
            holder.order_shop_fan = (TextView) convertView.findViewById(R.id.order_shop_fan);
            holder.order_shop_img = (ImageView) convertView.findViewById(R.id.order_shop_img);
            holder.goEvent = (LinearLayout) convertView.findViewById(R.id.goEvent);
            holder.showEn = (LinearLayout) convertView.findViewById(R.id.showEn);
            holder.goEn = (Button) convertView.findViewById(R.id.enBtn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both views carry the row position as a tag; the button's listener reads it to find its
        // current item.
        holder.goEvent.setTag(position);
        holder.goEn.setTag(position);
        final OrderDetailModel.CompanyListBean.GoodListBean bean = items.get(position);
        holder.order_shop_name.setText(bean.getGoodsName());
        holder.order_shop_price.setText(bean.getAvcIntegral() + "AVC");
        holder.order_shop_size.setText(bean.getGoodsSpec());
        holder.order_shop_num.setText("x" + bean.getGoodsNumber());
        try {
            Glide.with(context)
                    .load(bean.getGoodsImage())
                    .asBitmap()
                    .into(holder.order_shop_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断订单状体
        if (state.equals("6") || state.equals("7")) {
            // States "6" and "7" show the bar. For example, state "6" with isComment 0 shows a red
            // 评价 (evaluate) button, and with isComment 1 a grey 已评价 (evaluated) one.
            holder.showEn.setVisibility(View.VISIBLE);
            // Style, colour and text are all reset on each bind, so a recycled row never keeps
            // another item's button.
            if (bean.getIsComment() == 0) {
                holder.goEn.setBackgroundResource(R.drawable.btn_red_roud);
                holder.goEn.setTextColor(Color.parseColor("#ff3b30"));
                holder.goEn.setText("评价");
            } else {
                holder.goEn.setBackgroundResource(R.drawable.btn_gray_corn);
                holder.goEn.setTextColor(Color.parseColor("#777777"));
                holder.goEn.setText("已评价");
            }
        }else {
            // Every other state hides the bar, including the button inside it.
            holder.showEn.setVisibility(View.GONE);
        }

        // The listener is attached in every state, but it can only be tapped while the bar is
        // visible.
        holder.goEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) v.getTag();
                OrderDetailModel.CompanyListBean.GoodListBean bean = items.get(i);
                // Already-evaluated items ignore the tap, matching the grey button.
                if (bean.getIsComment()== 0){
                    Intent intent = new Intent(context, OrderEnActivity.class);
                    intent.putExtra("img",bean.getGoodsImage());
                    intent.putExtra("goodsName",bean.getGoodsName());
                    intent.putExtra("goodsId",bean.getGoodsId());
                    // Every item in this list sends the same order id from the constructor.
                    intent.putExtra("orderId",id);
                    intent.putExtra("enPrice",bean.getAvcIntegral());
                    // type is sent as the fixed string "6" whatever the order's state.
                    intent.putExtra("type","6");
                    intent.putExtra("orderSize",bean.getGoodsSpec());
                    // The price id is turned into text before sending, so 15 becomes "15".
                    intent.putExtra("evaluate_id",bean.getGoodsPriceId()+"");
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches views found at inflation; only those looked up in getView are non-null.
     */
    private class ViewHolder {
        TextView order_shop_name;
        TextView order_shop_size;
        TextView order_shop_time;
        TextView order_shop_num;
        TextView order_shop_fan;
        TextView order_shop_state;
        TextView order_shop_buynum;
        TextView order_shop_totlaprice;
        TextView order_shop_price;
        ImageView order_shop_img;
        Button cancle_order;
        Button pay_btn;
        LinearLayout showEn;
        Button goEn;
        LinearLayout goEvent;
        InnerListView itemList;
        private RelativeLayout header;
    }
}
