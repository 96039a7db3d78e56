/*
 * Lists order goods with name, price, spec size, quantity and image, and opens GoodsEventActivity
 * with the tapped item's goods id. The host must be a CollectingGoodsActivity, which serves as
 * context for inflating, for Glide and for starting the detail screen. The clickable goEvent
 * layout carries its row position as a tag, so each recycled row's listener finds its current
 * item.
 */
package hk.m4s.chain.ui.adapter;

import android.annotation.SuppressLint;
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
import hk.m4s.chain.ui.goods.CollectingGoodsActivity;
import hk.m4s.chain.ui.goods.GoodsEventActivity;
import hk.m4s.chain.ui.model.MyWaiteOrderModel;

import java.util.List;

public class ItemCollectingGoodsAdapter extends BaseAdapter {

    public List<MyWaiteOrderModel> items;
    int selectNums = 0;
    private CollectingGoodsActivity context;

    public ItemCollectingGoodsAdapter(CollectingGoodsActivity context, List<MyWaiteOrderModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a newly inflated and bound row view instead of the model, building a fresh view
        // on each call.
        return getView(position, null, null);


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the XML root's layout params are not applied; lint's
            // warning for this is suppressed on the method.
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
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position is written on each bind so a recycled row's click reaches its current item.
        holder.goEvent.setTag(position);
            final MyWaiteOrderModel bean = items.get(position);
            holder.order_shop_name.setText(bean.getName());
            // Price and unit join with no space, so 12 shows "12AVC"; quantity shows as "x" plus
            // the count, such as "x3".
            holder.order_shop_price.setText(bean.getPrice() + "AVC");
            holder.order_shop_size.setText(bean.getSize());
            holder.order_shop_num.setText("x" + bean.getBuyNum());
            // A Glide failure is printed and ignored, so the text fields stay bound.
            try {
                Glide.with(context)
                        .load(bean.getImg())
                        .asBitmap()
                        .into(holder.order_shop_img);
            } catch (Exception e) {
                e.printStackTrace();
            }

        holder.goEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position from the tag rather than the captured parameter; both equal
                // the row's current index because each bind sets both.
                int i = (int) v.getTag();
                MyWaiteOrderModel bean = items.get(i);
                Intent intent = new Intent(context, GoodsEventActivity.class);
                // goods_id is passed through unchanged as the only extra.
                intent.putExtra("goods_id",bean.getGoods_id());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds views found once at inflation; fields not looked up in getView remain null.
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
        LinearLayout goEvent;
        InnerListView itemList;
        private RelativeLayout header;
    }
}
