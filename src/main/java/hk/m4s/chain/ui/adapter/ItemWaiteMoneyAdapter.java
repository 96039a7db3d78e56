/*
 * Shows each MyWaiteOrderModel as an item_my_waite_money row for any Context: name, price with an
 * "AVC" suffix, size, count and image. Rows recycle through a ViewHolder kept in the view's tag,
 * and each bind stores the row position in the goods area's tag. A tap reads the position back,
 * fetches the model from items at that moment and starts GoodsEventActivity with its goods id
 * through the stored context.
 */
package hk.m4s.chain.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import hk.m4s.chain.ui.model.MyWaiteOrderModel;

import java.util.List;

public class ItemWaiteMoneyAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, to scope Glide loads and to start GoodsEventActivity; the intent
     * carries no FLAG_ACTIVITY_NEW_TASK, so an Activity context is expected.
     */
    private Context context;
    /**
     * Public list held by reference; the caller owns it, and it must not be null.
     */
    public List<MyWaiteOrderModel> items;


    /**
     * 构造函数（传入Context）
     */
    public ItemWaiteMoneyAdapter(Context context, List<MyWaiteOrderModel> notices) {
        this.context = context;
        this.items = notices;

    }

    int selectNums = 0;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a newly inflated, bound row view, not the model.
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
        if (convertView == null) {
            // Inflation and view lookups happen once per new row; recycled rows reuse the cached
            // holder.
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
            convertView.setTag(holder);
        } else {    // 如果本次协商布局有被加载过，则从item的容器中取出
            holder = (ViewHolder) convertView.getTag();
        }
        // Rewritten on every bind so a recycled row points at the position it now shows.
        holder.goEvent.setTag(position);

        final MyWaiteOrderModel item = items.get(position);
        holder.order_shop_name.setText(item.getName());
        // Price is concatenated with the suffix, so "12" shows as "12AVC".
        holder.order_shop_price.setText(item.getPrice() + "AVC");
        holder.order_shop_size.setText(item.getSize());
        // A buy count of 2 shows as "x2".
        holder.order_shop_num.setText("x" + item.getBuyNum());

        try {
            // Exceptions from starting the load are printed, and binding continues.
            Glide.with(context).load(item.getImg()).asBitmap().into(holder.order_shop_img);
        } catch (Exception e) {
            e.printStackTrace();
        }


        holder.goEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position comes from the tag rather than the bind-time variable, so the handler
                // follows whichever position the recycled row now holds.
                int tag = (int) v.getTag();
                MyWaiteOrderModel model = items.get(tag);
                Intent intent = new Intent(context, GoodsEventActivity.class);
                intent.putExtra("goods_id", model.getGoods_id());
                context.startActivity(intent);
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
        Button pay_btn, cancle_order;
        LinearLayout goEvent;
    }


}
