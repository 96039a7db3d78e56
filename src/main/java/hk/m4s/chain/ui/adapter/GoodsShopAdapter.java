/*
 * Lists ShopModel.GoodsBean goods in the list_item_goods row layout, showing the name, the low
 * price in AVC and the first image. A cart icon on each row reports its goods to a Listeners
 * callback set through setLoadingListener. Each icon carries its row position as a tag, refreshed
 * on every bind, so a tap looks up the goods the row shows now. Rows are recycled through a
 * ViewHolder kept in the view's tag.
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

public class GoodsShopAdapter extends BaseAdapter {
    public List<ShopModel.GoodsBean> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    /**
     * Null until setLoadingListener is called; taps do nothing while it is null.
     */
    Listeners mListener = null;

    public GoodsShopAdapter(Context context, List<ShopModel.GoodsBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_goods, parent,
                    false);
            holder.goods_name = (TextView) convertView
                    .findViewById(R.id.goods_name);
            holder.goods_price = (TextView) convertView
                    .findViewById(R.id.goods_price);

            holder.goods_img = (ImageView) convertView
                    .findViewById(R.id.goods_img);
            holder.goCar = (ImageView) convertView
                    .findViewById(R.id.goCar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.goCar.setTag(position);
        ShopModel.GoodsBean model = list.get(position);
        holder.goods_name.setText(model.getGoodsName());
        holder.goods_price.setText(model.getLowPrice()+" AVC");
        try {
            // Only the first comma-separated entry is loaded, so "x.jpg,y.jpg" shows x.jpg, and a
            // failed load shows defult_bg. When the image string is null or empty, Glide is not
            // called.
            if (model.getImages() != null && !model.getImages().equals("")) {
                    Glide.with(context).load(model.getImages().split(",")[0]).asBitmap().error(R.mipmap.defult_bg).into(holder.goods_img);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.goCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the tag at tap time rather than taken from the bind,
                // so it matches the row the view shows.
                int pos = (int) view.getTag();
                ShopModel.GoodsBean model = list.get(pos);
                if(mListener!=null){
                    mListener.addCar(model);
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        // 商品名称
        TextView goods_name;
        TextView goods_price;
        // 商品图片
        ImageView goods_img;
        // 商品加入购物车
        ImageView goCar;
    }


    /**
     * Sets the receiver of cart-icon taps, replacing any earlier one; passing null stops taps from
     * being reported.
     */
    public void setLoadingListener(Listeners listener) {
        this.mListener = listener;
    }

    public interface Listeners {

        /**
         * Called from the click handler with the goods of the tapped row.
         */
        void addCar(ShopModel.GoodsBean listBean);
    }
}
