/*
 * Lists FlashSaleModel entries in a row layout with price, name, old-price and sale text views and
 * an add button. Rows are recycled through a ViewHolder kept in the view's tag, so findViewById
 * runs only when a row is first inflated. Every row's add button opens GoodsEventActivity with the
 * goods_id extra "1", whatever the position.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.goods.GoodsEventActivity;
import hk.m4s.chain.ui.model.FlashSaleModel;

import java.util.List;

public class FlashSaleListAdapter extends BaseAdapter {
    /**
     * Public, and getCount and getItem read it directly; after changing it the caller must call
     * notifyDataSetChanged.
     */
    public List<FlashSaleModel> list;
    /** 上下文 */
    private Context context;
    /** 布局填充器 */
    private LayoutInflater flater;
    public FlashSaleListAdapter(Context context, List<FlashSaleModel> list) {
        this.context = context;
        this.list = list;
        flater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            // Inflated with a null parent, so the layout params on the row's root element are not
            // applied.
            convertView = flater.inflate(R.layout.list_item_goods_flashsale, null);

            holder.order_shop_price = (TextView) convertView.findViewById(R.id.order_shop_price);

            holder.car_shop_name = (TextView) convertView.findViewById(R.id.car_shop_name);

            holder.shop_old_price = (TextView) convertView.findViewById(R.id.shop_old_price);

            holder.order_shop_sale = (TextView) convertView.findViewById(R.id.order_shop_sale);

            holder.addCar = (Button) convertView.findViewById(R.id.car_add);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        if (list != null) {
            FlashSaleModel model = list.get(position);


        }
        // A new listener is set on every bind and replaces the one a recycled view already had.
        holder.addCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsEventActivity.class);

                intent.putExtra("goods_id","1");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        // 商品价格
        public TextView order_shop_price;
        // 商品名称
        public TextView car_shop_name;
        // 商品老价格
        public TextView shop_old_price;
        public TextView order_shop_sale;
        // 购物车商品
        public Button addCar;
    }
}
