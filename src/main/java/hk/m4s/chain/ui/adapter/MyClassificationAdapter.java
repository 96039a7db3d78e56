/*
 * Renders a list of FlashSaleModel groups, each row holding an InnerGridView of that group's
 * items. getView reuses the row view and its holder, but builds a new ItemClassificationAdapter
 * for the group on every bind and sets it on the grid, so the grid content always follows the
 * current position. The context is the ShopClassificationActivity itself, which the inner adapters
 * also receive.
 */
package hk.m4s.chain.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dalrevel.view.InnerGridView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.goods.ShopClassificationActivity;
import hk.m4s.chain.ui.model.FlashSaleModel;
import hk.m4s.chain.ui.model.MyWaiteOrderModel;

import java.util.List;

public class MyClassificationAdapter extends BaseAdapter {
    private ShopClassificationActivity context;
    public List<FlashSaleModel> items;
    private List<MyWaiteOrderModel> myjiangLiModelList;
    /**
     * Holds only the inner adapter made by the latest getView call.
     */
    private ItemClassificationAdapter adapter;




    public MyClassificationAdapter(ShopClassificationActivity context, List<FlashSaleModel> items) {
        this.context = context;
        this.items = items;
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

    /**
     * A null root is passed to inflate, so the row's root layout params are not resolved against
     * the list, and the annotation silences the lint warning for that.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_classification, null);
            holder = new ViewHolder();

            holder.order_shop_time = (TextView)  convertView.findViewById(R.id.order_shop_time);
            holder.itemList = (InnerGridView)convertView.findViewById(R.id.itemList);
            convertView.setTag(holder);
        } else {
            holder =  (ViewHolder) convertView.getTag();
        }
        // The getList() of the group at this position feeds the grid. Because the adapter is
        // rebuilt per bind, it is recreated each time a row scrolls back into view.
        adapter = new ItemClassificationAdapter(context,items.get(position).getList());
        holder.itemList.setAdapter(adapter);

        return convertView;
    }



    private class ViewHolder {
        TextView order_shop_time;
        InnerGridView itemList;
    }
}
