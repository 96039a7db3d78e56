/*
 * Lists collected goods with name, price, image and a check icon, and lets the user toggle each
 * item's check. Selection lives on the beans themselves as the string "1" (checked) or "2"
 * (unchecked), inside the public list, where other code holding that list can read it. Each toggle
 * rewrites the bean and rebinds the whole list.
 */
package hk.m4s.chain.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.goods.GoodsCoolectActivity;
import hk.m4s.chain.ui.model.CoolectGoodsModel;

import java.util.ArrayList;
import java.util.List;

public class ItemCollectAdapter extends BaseAdapter {

    public List<CoolectGoodsModel.ListBean.GoodsInfoListBean> list = new ArrayList<>();
    GoodsCoolectActivity context;
    LayoutInflater inflater;
    /**
     * Size is taken once at construction; later changes to the list do not update it.
     */
    int counts;

    public ItemCollectAdapter(GoodsCoolectActivity context, List<CoolectGoodsModel.ListBean.GoodsInfoListBean> list) {
        this.context = context;
        this.list = list;
        counts = this.list.size();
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against the parent without attaching it keeps the row's layout params from
            // the list.
            convertView = inflater.inflate(R.layout.goods_coolect_item, parent, false);
            holder.order_shop_size = (TextView) convertView.findViewById(R.id.order_shop_size);
            holder.car_shop_name = (TextView) convertView.findViewById(R.id.car_shop_name);
            holder.order_shop_price = (TextView) convertView.findViewById(R.id.order_shop_price);
            holder.order_shop_num = (TextView) convertView.findViewById(R.id.order_shop_num);
            holder.order_shop_fan = (TextView) convertView.findViewById(R.id.order_shop_fan);
            holder.user_img = (ImageView) convertView.findViewById(R.id.order_shop_img);
            holder.car_shop_select = (ImageView) convertView.findViewById(R.id.car_shop_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row's position is stored on the icon so the click handler reads the row the icon
        // currently belongs to, even after the view is recycled.
        holder.car_shop_select.setTag(position);
        final CoolectGoodsModel.ListBean.GoodsInfoListBean goods = this.list.get(position);
        holder.car_shop_name.setText(goods.getGoodsName());
        // Price is shown with a trailing currency unit, so a low price of 30 shows "30 AVC".
        holder.order_shop_price.setText(goods.getLowPrice() + " AVC");
        // Only "1" draws the checked icon; any other value, including "2", draws the unchecked
        // one.
        if (goods.getSelect().equals("1")) {
            holder.car_shop_select.setImageResource(R.mipmap.couponcheckd);
        } else {
            holder.car_shop_select.setImageResource(R.mipmap.couponcheck);
        }

        try {
            Glide.with(context)
                    .load(goods.getImages())
                    .asBitmap()
                    .into(holder.user_img);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.car_shop_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                CoolectGoodsModel.ListBean.GoodsInfoListBean bean = list.get(position);
                // Toggles between "1" and "2"; any value other than "1" becomes "1".
                if (bean.getSelect().equals("1")) {
                    bean.setSelect("2");
                } else {
                    bean.setSelect("1");
                }
                list.set(position, bean);
                // Rebinding every row redraws the changed icon, since getView picks the icon from
                // the bean's value.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        TextView order_shop_size;
        TextView car_shop_name;
        ImageView user_img;
        ImageView car_shop_select;
        TextView order_shop_price;
        TextView order_shop_num;
        TextView shop_name;
        TextView order_shop_fan;
    }
}
