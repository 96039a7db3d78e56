/*
 * Fills a recommended-goods list of ShopModel.ListRecommendBean, giving each row a name, a price
 * and an image. Row views are reused through a ViewHolder stored as the view tag. The image is
 * loaded with Glide from the item's images value, and the fallback picture shown when a load fails
 * depends on the item's goods_id.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.ShopModel;

import java.util.ArrayList;
import java.util.List;

public class CarShopLikeAdapter  extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The constructor keeps the caller's list by reference and replaces the initial ArrayList.
     */
    public List<ShopModel.ListRecommendBean> list = new ArrayList<>();
    public CarShopLikeAdapter(Context context, List<ShopModel.ListRecommendBean> list) {
        this.context = context;
        this.list=list;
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
        // Every row gets id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_car_shop_like, parent, false);
            holder.grid_name = (TextView) convertView.findViewById(R.id.grid_name);
            holder.grid_img = (ImageView) convertView.findViewById(R.id.grid_img);
            holder.newPrice = (TextView)convertView.findViewById(R.id.newPrice);
            convertView.setTag(holder);
        }else {
            holder = (CarShopLikeAdapter.ViewHolder) convertView.getTag();
        }
        final ShopModel.ListRecommendBean items = list.get(position);
        holder.grid_name.setText(items.getGoods_name()) ;
        // The price is prefixed with the character U+00A5, the yen/yuan sign, so a price of 20
        // shows as "¥20".
        holder.newPrice.setText("\u00A5"+items.getPrice());
        // A null goods_id makes equals throw. That exception and any error from Glide are printed
        // and caught, and the name and price stay set.
        try {
            // goods_id "1" falls back to img3, "2" to img2, and any other id to img1. Only the
            // error image differs; each branch loads the same images value.
            if(items.getGoods_id().equals("1")){
                Glide.with(context).load(items.getImages()).asBitmap().error(R.mipmap.img3).into(holder.grid_img);
            }else if(items.getGoods_id().equals("2")){
                Glide.with(context).load(items.getImages()).asBitmap().error(R.mipmap.img2).into(holder.grid_img);
            }else {
                Glide.with(context).load(items.getImages()).asBitmap().error(R.mipmap.img1).into(holder.grid_img);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
    public static class ViewHolder {
        TextView grid_name;
        ImageView grid_img;
        TextView newPrice;
    }
}
