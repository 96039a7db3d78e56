/*
 * Shows cart goods of GoodsCarModel.ListBean as rows with a name, an AVC price and the first
 * picture. The constructor needs a GoodsCarActivity, and that activity is used as the context for
 * inflating and for Glide. Row views are cached in a ViewHolder kept as the view tag and rebound
 * for each position.
 */
package hk.m4s.chain.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.goods.GoodsCarActivity;
import hk.m4s.chain.ui.model.GoodsCarModel;

import java.util.ArrayList;
import java.util.List;

public class ClrarGoodsCarAdapter extends BaseAdapter {
    GoodsCarActivity context;
    LayoutInflater inflater;
    int counts;
    public List<GoodsCarModel.ListBean> list = new ArrayList<>();
    public ClrarGoodsCarAdapter(GoodsCarActivity context, List<GoodsCarModel.ListBean> list) {
        this.context = context;
        this.list=list;
        // counts holds the list size at construction only, while getCount reads list.size() each
        // time it is called.
        counts=list.size();
        inflater = LayoutInflater.from(context);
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
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_cleargoods_car, parent, false);
            holder.car_shop_name = (TextView) convertView.findViewById(R.id.car_shop_name);
            holder.order_shop_price = (TextView) convertView.findViewById(R.id.order_shop_price);
            holder.user_img=(ImageView)convertView.findViewById(R.id.order_shop_img);
            convertView.setTag(holder);
        }else {
            holder = (ClrarGoodsCarAdapter.ViewHolder) convertView.getTag();
        }
        final GoodsCarModel.ListBean items = list.get(position);
        holder.car_shop_name.setText(items.getGoods_name()) ;
        // The price shown is the AVC integral with an "AVC" suffix, so 50 shows as "50AVC".
        holder.order_shop_price.setText(items.getAvcIntegral()+"AVC");
        try {
            // images holds comma-separated addresses and only the first part is loaded. For
            // example, "a,b,c" loads "a", and a value with no comma is loaded whole. A null value
            // skips the load.
            String images = items.getImages();
            if (images!=null){
                String[] image = images.split(",");
                Glide.with(context).load(image[0]).into(holder.user_img);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
    /**
     * getView fills only car_shop_name, order_shop_price and user_img; the other fields stay null.
     */
    public static class ViewHolder {
        TextView car_shop_name;
        Button car_update,car_delete,num_add,num_reduce;
        ImageView car_shop_select,user_img;
        TextView order_shop_price,order_shop_num,order_shop_size,order_shop_fan;

    }
}
