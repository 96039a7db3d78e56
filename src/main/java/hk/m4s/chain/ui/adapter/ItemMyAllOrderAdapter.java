/*
 * Shows each MyWaiteOrderModel as an item_my_waite_money row for MyoderActivity. A state string
 * fixed at construction decides whether the evaluation area appears. Each bind reuses the
 * ViewHolder kept in the row's tag, writes the row position into the tags of the clickable views,
 * then fills name, price, size, count and image. Click handlers read that position back and look
 * the model up in items at click time. Tapping the goods area opens GoodsEventActivity with the
 * goods id; tapping the evaluation button opens OrderEnActivity only while the model's
 * getEvaluate() is 0.
 */
package hk.m4s.chain.ui.adapter;

import android.annotation.SuppressLint;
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
import hk.m4s.chain.ui.goods.GoodsEventActivity;
import hk.m4s.chain.ui.goods.MyoderActivity;
import hk.m4s.chain.ui.goods.OrderEnActivity;
import hk.m4s.chain.ui.model.MyWaiteOrderModel;

import java.util.List;

public class ItemMyAllOrderAdapter extends BaseAdapter {
    private MyoderActivity context;
    /**
     * Public and held by reference, so the owner may swap or edit rows; getCount reads its size on
     * every call, and the list must not be null.
     */
    public List<MyWaiteOrderModel> items;
    /**
     * Only "6" and "7" show the evaluation area and any other value hides it; a null value fails
     * at the first bind because equals is called on it.
     */
    private String state;


    /**
     * 构造函数（传入Context）
     */
    public ItemMyAllOrderAdapter(MyoderActivity context, List<MyWaiteOrderModel> notices, String state) {
        this.context = context;
        this.items = notices;
        this.state = state;

    }

    int selectNums = 0;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a newly inflated and bound row view for the position rather than the model, so
        // each call inflates the layout again.
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Child views are found once per inflated row and cached in its tag, so recycled rows skip
        // the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_waite_money, null);//加载item布局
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
            holder.butbtn = (Button) convertView.findViewById(R.id.butbtn);
            convertView.setTag(holder);
        } else {    // 如果本次协商布局有被加载过，则从item的容器中取出
            holder = (ViewHolder) convertView.getTag();
        }
        // Tags are rewritten on every bind because a recycled row still carries the position of
        // the row it showed before.
        holder.goEvent.setTag(position);
        holder.goEn.setTag(position);
        holder.butbtn.setTag(position);

        final MyWaiteOrderModel item = items.get(position);
        holder.order_shop_name.setText(item.getName());
        holder.order_shop_price.setText(item.getPrice());
        holder.order_shop_size.setText(item.getSize());
        holder.order_shop_num.setText("x" + item.getBuyNum());
        if (state.equals("6") || state.equals("7")) {
            holder.showEn.setVisibility(View.VISIBLE);
            // An evaluate value of 0 gives the button its active style and label; any other value
            // gives the finished style, and the click handler then does nothing.
            if(item.getEvaluate()==0){
                holder.goEn.setBackgroundResource(R.drawable.btn_red_roud);
                holder.goEn.setTextColor(Color.parseColor("#ff3b30"));
                holder.goEn.setText("评价");
            }else{
                holder.goEn.setBackgroundResource(R.drawable.btn_gray_corn);
                holder.goEn.setTextColor(Color.parseColor("#777777"));
                holder.goEn.setText("已评价");
            }

        } else {
            holder.showEn.setVisibility(View.GONE);
        }

        // Errors thrown while starting the Glide load are printed, and the rest of the row still
        // binds.
        try {
            Glide.with(context).load(item.getImg()).asBitmap().into(holder.order_shop_img);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A new listener replaces the old one on each bind; it captures only adapter fields, so
        // the position comes from the tag.
        holder.goEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                MyWaiteOrderModel model = items.get(tag);
                Intent intent = new Intent(context, GoodsEventActivity.class);
                intent.putExtra("goods_id", model.getGoods_id());
                context.startActivity(intent);
            }
        });

        holder.goEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                MyWaiteOrderModel model = items.get(tag);
                // Checked again at click time, so a row already evaluated opens nothing even if
                // the list changed after binding.
                if(model.getEvaluate()==0){
                    Intent intent = new Intent(context, OrderEnActivity.class);
                    intent.putExtra("img", model.getImg());
                    intent.putExtra("goodsName", model.getName());
                    intent.putExtra("goodsId", model.getGoods_id());
                    intent.putExtra("orderId", model.getOrderId());
                    intent.putExtra("ids", model.getId());
                    intent.putExtra("enPrice", model.getPrice());
                    intent.putExtra("type", "6");
                    intent.putExtra("orderSize", model.getSize());
                    // The string concatenation sends the sku id as a String extra, so a value of
                    // 42 arrives as "42".
                    intent.putExtra("evaluate_id", "" + model.getSkuId());
                    context.startActivity(intent);
                }

            }
        });


        return convertView;
    }

    /**
     * 每个ITEM中内容
     */
    private class ViewHolder {

        private RelativeLayout header;
        InnerListView itemList;
        TextView order_shop_time, order_shop_price, order_shop_name,
                order_shop_size, order_shop_state, order_shop_num, order_shop_fan, order_shop_totlaprice, order_shop_buynum;
        ImageView order_shop_img;
        Button pay_btn, butbtn, cancle_order, goEn;
        LinearLayout goEvent, showEn;
    }


}
