/*
 * List adapter for a browsing-history goods list, bound to MyFootGoodsActivity and a goods list
 * shared by reference with the caller. Each row shows price, image and a checkbox whose look
 * follows the goods' select code. Tapping the checkbox toggles that code between 1 and 2 on the
 * shared list, redraws, and posts a MakeCheckMessageEvent on the default EventBus so subscribers
 * can react to the new selection.
 */
package hk.m4s.chain.ui.goods;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import dalrevel.view.InnerListView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.event.MakeCheckMessageEvent;
import hk.m4s.chain.ui.model.MyFoodsModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItemFootAdapter extends BaseAdapter {
    /**
     * 创建上下文变量
     */
    private MyFootGoodsActivity context;

    /**
     * Held by reference, so changes the caller makes show after notifyDataSetChanged. Must not be
     * null, because getCount reads its size.
     */
    public List<MyFoodsModel.ListBean.GoodsListBean> items;
    int selectNums = 0;



    /**
     * 构造方法，把数据实例化
     *
     * @param context
     * @param items
     */
    public ItemFootAdapter(MyFootGoodsActivity context, List<MyFoodsModel.ListBean.GoodsListBean> items) {
        super();
        this.context = context;
        this.items = items;
    }

    /**
     * 数量
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * 对象
     */
    @Override
    public Object getItem(int position) {
        // Returns a newly built row View, not the GoodsListBean. Code that needs the data should
        // read items.get(position).
        return getView(position, null, null);
    }

    /**
     * ID
     */
    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable if the list is reordered.
        return position;
    }

    /**
     * 显示
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the root layout parameters of item_my_foot are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_foot, null);
            holder = new ViewHolder();
            holder.order_shop_name = (TextView) convertView.findViewById(R.id.order_shop_name);
            holder.order_shop_price = (TextView) convertView.findViewById(R.id.order_shop_price);
            holder.order_shop_img = (ImageView) convertView.findViewById(R.id.order_shop_img);
            holder.goodsSelect = (ImageView) convertView.findViewById(R.id.goodsSelect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the current position is stored on the checkbox itself; the click
        // listener reads it back instead of capturing a position that might be stale.
        holder.goodsSelect.setTag(position);
        MyFoodsModel.ListBean.GoodsListBean goodsEntity = items.get(position);
        // Shown as the low price followed by "AVC"; for example, 12 becomes "12AVC".
        holder.order_shop_price.setText(goodsEntity.getLow_price() + "AVC");
        // Select codes: 3 and 4 hide the checkbox, 1 shows it unchecked, and any other value, such
        // as 2, shows it checked.
        if (goodsEntity.getSelect() == 3) {
            //3直接隐藏
            holder.goodsSelect.setVisibility(View.GONE);
        } else {
            if (goodsEntity.getSelect() == 1) {
                //1 没有选中
                holder.goodsSelect.setVisibility(View.VISIBLE);
                holder.goodsSelect.setImageResource(R.mipmap.check);
            }else if(goodsEntity.getSelect() == 4){
                //4 直接隐藏
                holder.goodsSelect.setVisibility(View.GONE);
            }else {
                //2 是选中
                holder.goodsSelect.setVisibility(View.VISIBLE);
                holder.goodsSelect.setImageResource(R.mipmap.checked_hover);
            }
        }

        try{
            Glide.with(context).load(goodsEntity.getImages()).asBitmap().into(holder.order_shop_img);
        }catch (Exception e){
            e.printStackTrace();
        }
        holder.goodsSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                MyFoodsModel.ListBean.GoodsListBean goods = items.get(pos);
                // Only 1 becomes 2; every other code becomes 1. Codes 3 and 4 cannot reach here,
                // because their checkbox is hidden.
                if (goods.getSelect() == 1) {
                    goods.setSelect(2);
                } else {
                    goods.setSelect(1);
                }
                items.set(pos, goods);
                notifyDataSetChanged();
                // Posted after the redraw, so subscribers see the list with the new select code
                // already set.
                EventBus.getDefault().post(new MakeCheckMessageEvent());
            }
        });
        return convertView;
    }



    /**
     * ViewHolder 公共变量
     */
    private class ViewHolder {
        /**
         * Only order_shop_name, order_shop_price, order_shop_img and goodsSelect are assigned in
         * getView; the other fields stay null.
         */
        TextView order_shop_num;
        TextView order_shop_fan;
        TextView order_shop_size;
        TextView order_shop_buynum;
        TextView order_shop_state;
        TextView order_shop_time;
        TextView order_shop_totlaprice;
        TextView order_shop_price;
        TextView order_shop_name;
        InnerListView itemList;
        ImageView order_shop_img,goodsSelect;
    }

}
