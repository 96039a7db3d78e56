/*
 * Shows each goods entry of an order being confirmed as a list_item_my_order_goods row for
 * OrderSureActivity: name, price in AVC, properties, count and the first of its images. Rows
 * recycle through a ViewHolder kept in the view's tag, and each bind tags the payScore field with
 * the row's position. registerListener stores a TakeListener in mListener.
 */
package hk.m4s.chain.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import dalrevel.view.InnerListView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.goods.OrderSureActivity;
import hk.m4s.chain.ui.model.OrderSureModel;

import java.util.List;

public class ItemOrderGoodsAdapter extends BaseAdapter {
    private OrderSureActivity context;
    public List<OrderSureModel.GoodsListBean> items;
    /**
     * Null until registerListener is called; TakeListener declares no methods.
     */
    private TakeListener mListener = null;

    /**
     * 构造函数（传入Context）
     */
    public ItemOrderGoodsAdapter(OrderSureActivity context, List<OrderSureModel.GoodsListBean> notices) {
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
        // Returns a freshly inflated and bound row view for the position, not the bean.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_order_goods, null);//加载item布局
            holder = new ViewHolder();
            holder.goods_name = (TextView) convertView.findViewById(R.id.order_shop_name);
            holder.goods_price = (TextView) convertView.findViewById(R.id.order_shop_price);
            holder.order_shop_size = (TextView) convertView.findViewById(R.id.order_shop_size);
            holder.order_shop_size = (TextView) convertView.findViewById(R.id.order_shop_size);
            holder.order_shop_num = (TextView) convertView.findViewById(R.id.order_shop_num);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.order_shop_img);
            holder.order_shop_num = (TextView) convertView.findViewById(R.id.order_shop_num);
            holder.payScore = (EditText) convertView.findViewById(R.id.payScore);
            holder.showScore = (TextView) convertView.findViewById(R.id.showScore);
            convertView.setTag(holder);
        } else {    // 如果本次协商布局有被加载过，则从item的容器中取出
            holder = (ViewHolder) convertView.getTag();
        }
        // Rewritten on each bind so a recycled row's score field carries the position it now
        // shows.
        holder.payScore.setTag(position);
        OrderSureModel.GoodsListBean bean = items.get(position);
        holder.goods_name.setText(bean.getGoods_name());
        // A non-null price only selects the branch; the text comes from getAvcIntegral, so 12.5
        // shows as "12.5AVC", while a null price shows " 0.0".
        if (bean.getPrice() != null) {
            holder.goods_price.setText(bean.getAvcIntegral() + "AVC");
        } else {
            holder.goods_price.setText(" 0.0");
        }
        holder.order_shop_size.setText(bean.getProty());
        // A goods number of 3 shows as "x3".
        holder.order_shop_num.setText("x" + bean.getGoods_number());

        try {
            // Only the first comma-separated entry is loaded, so "a.jpg,b.jpg" loads "a.jpg". A
            // null image string throws here and the exception is printed, so no load starts for
            // this bind.
            String[] strs = bean.getImages().split(",");
            if (strs != null) {
                Glide.with(context).load(strs[0]).into(holder.goods_img);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * 每个ITEM中内容
     */
    private class ViewHolder {
        ImageView goods_img, show_img;
        TextView goods_name, tvHeader, goods_price, order_shop_size, order_shop_num, showScore;
        InnerListView itemList;
        private EditText payScore;
    }

    /**
     * 定义监听接口
     */
    public interface TakeListener {

    }

    /**
     * 暴露给外部的方法
     */
    public void registerListener(TakeListener listener) {
        // A later call replaces the earlier listener; null is stored as given.
        this.mListener = listener;
    }


}
