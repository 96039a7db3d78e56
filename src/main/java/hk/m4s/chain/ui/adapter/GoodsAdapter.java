/*
 * Lists ShopModel.ListGoodsBean goods with their name, AVC price and first image. A cart icon on
 * each row reports that row's goods to a listener. The icon carries its row position as a tag, so
 * a tap looks the goods up in the current list and passes it to the Listeners set through
 * setLoadingListener. Taps are ignored while no listener is set.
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

public class GoodsAdapter extends BaseAdapter {
    public List<ShopModel.ListGoodsBean> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    /**
     * Null until setLoadingListener is called; the click handler checks for null before using it.
     */
    Listeners mListener = null;

    public GoodsAdapter(Context context, List<ShopModel.ListGoodsBean> list) {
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
        // Refreshed on each bind, so a recycled icon reports the row it shows now.
        holder.goCar.setTag(position);
        ShopModel.ListGoodsBean model = list.get(position);
        holder.goods_name.setText(model.getName());

        // A null integral shows "0.0 AVC" instead of "null AVC"; otherwise the value's string form
        // is used, e.g. 12.5 gives "12.5 AVC".
        if(model.getAvcIntegral()!=null){
            holder.goods_price.setText(model.getAvcIntegral()+" AVC");
        }else {
            holder.goods_price.setText("0.0"+" AVC");
        }

        try {
            // Only the first entry of a comma-separated image string is loaded, e.g. "a.jpg,b.jpg"
            // loads a.jpg. A failed load, or no image, shows defult_bg.
            if (model.getImg() != null && !model.getImg().equals("")) {
                    Glide.with(context).load(model.getImg().split(",")[0]).asBitmap().error(R.mipmap.defult_bg).into(holder.goods_img);
            } else {
                // No image: a recycled row drops the picture of the goods it showed before.
                Glide.clear(holder.goods_img);
                holder.goods_img.setImageResource(R.mipmap.defult_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.goCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler reads the position from the tag at tap time, so the lookup uses the
                // position the view was last bound to.
                int pos = (int) view.getTag();
                ShopModel.ListGoodsBean model = list.get(pos);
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
        // 商品价格s
        TextView goods_price;

        // 商品图片
        ImageView goods_img;
        // 商品加入购物车
        ImageView goCar;
    }

    /**
     * Registers the receiver of cart-icon taps; passing null stops taps from being reported.
     */
    public void setLoadingListener(Listeners listener) {
        this.mListener = listener;
    }

    public interface Listeners {

        /**
         * Called from the click handler with the goods of the tapped row.
         */
        void addCar(ShopModel.ListGoodsBean listBean);
    }
}
