/*
 * Binds a list of MyWaiteOrderModel orders to rows inflated from item_my_waite_money, one row per
 * list element in list order. getView reuses a row's ViewHolder through the view tag and fills in
 * the name, price, size, total and quantity. It loads the image with Glide and stores the row
 * position on the goEvent layout. Tapping goEvent reads that position back, looks it up in the
 * same list, and starts GoodsEventActivity with that item's goods_id.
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

public class CancleAdapter extends BaseAdapter {
    /**
     * The constructor keeps the caller's list itself, not a copy. getCount, getView and the click
     * handler all read it when they run, so changes to it show once the adapter is refreshed.
     */
    public List<MyWaiteOrderModel> items;
    int selectNums=0;
    private Context context;
    public CancleAdapter(Context context, List<MyWaiteOrderModel> items) {
        this.context = context;
        this.items=items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @SuppressLint("InflateParams") @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle. A new row is inflated, its child
        // views are looked up once, and they are cached in a ViewHolder stored as the view's tag.
        // Later calls with a recycled view take the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_my_waite_money, null);
            holder = new ViewHolder();

            holder.order_shop_state=(TextView) convertView.findViewById(R.id.order_shop_state);
            holder.order_shop_name=(TextView) convertView.findViewById(R.id.order_shop_name);
            holder.order_shop_price=(TextView) convertView.findViewById(R.id.order_shop_price);
            holder.order_shop_size=(TextView) convertView.findViewById(R.id.order_shop_size);
            holder.order_shop_num=(TextView) convertView.findViewById(R.id.order_shop_num);
            holder.order_shop_fan=(TextView) convertView.findViewById(R.id.order_shop_fan);
            holder.order_shop_buynum=(TextView) convertView.findViewById(R.id.order_shop_buynum);
            holder.order_shop_totlaprice=(TextView) convertView.findViewById(R.id.order_shop_totlaprice);
            holder.order_shop_img=(ImageView) convertView.findViewById(R.id.order_shop_img);
            holder.goEvent= (LinearLayout) convertView.findViewById(R.id.goEvent);
            convertView.setTag(holder);
        } else {
            holder= (ViewHolder)convertView.getTag();
        }
        // The position is written on every binding, not only on inflation, because a recycled row
        // moves to a new position and the click handler reads this tag to choose the item.
        holder.goEvent.setTag(position);
        final MyWaiteOrderModel model = items.get(position);
        holder.order_shop_name.setText(model.getName()) ;
        // Prices are shown with an "AVC" suffix, so a price of 12 reads "12AVC".
        holder.order_shop_price.setText(model.getPrice()+"AVC") ;
        holder.order_shop_size.setText(model.getSize()) ;
        if(model.getTotalPrice()!=null){
            holder.order_shop_totlaprice.setText(model.getTotalPrice()+"AVC") ;
        }
        // The quantity shows with an "x" prefix, so a buy count of 3 reads "x3".
        holder.order_shop_num.setText("x"+model.getBuyNum()) ;
        // Exceptions from starting the image load are printed and swallowed, so the text fields
        // stay bound and the row is still returned.
        try{
            Glide.with(context).load(model.getImg()).asBitmap().into(holder.order_shop_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.goEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag rather than the getView parameter, so the item
                // looked up is the one the row shows at click time.
                int pos= (int) v.getTag();
                final MyWaiteOrderModel model = items.get(pos);
                Intent intent=new Intent(context,GoodsEventActivity.class);
                intent.putExtra("goods_id",model.getGoods_id());
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Caches a row's child views. Only the fields assigned in getView are filled; the rest stay
     * null.
     */
    private class ViewHolder {
        private RelativeLayout header;
        TextView order_shop_state,order_shop_name,order_shop_price,
                order_shop_size,order_shop_num,order_shop_fan,order_shop_buynum,order_shop_totlaprice,
                order_shop_time;
        InnerListView itemList;
        Button pay_btn,cancle_order;
        LinearLayout goEvent;
        ImageView order_shop_img;
    }
}
