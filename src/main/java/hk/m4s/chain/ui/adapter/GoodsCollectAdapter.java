/*
 * Lists saved goods grouped by shop: each row shows the shop's name, its evaluate rate and an
 * InnerListView of that shop's goods. On every bind a new ItemCollectAdapter is built over the
 * row's goods list and set on the inner list. Because the inner adapter is replaced each time, a
 * recycled row shows the goods of the shop it now shows. Row views are recycled through a
 * ViewHolder kept in the view's tag.
 */
package hk.m4s.chain.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dalrevel.view.InnerListView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.goods.GoodsCoolectActivity;
import hk.m4s.chain.ui.model.CoolectGoodsModel;

import java.util.ArrayList;
import java.util.List;

public class GoodsCollectAdapter extends BaseAdapter {

    GoodsCoolectActivity context;
    int counts;
    public List<CoolectGoodsModel.ListBean> list = new ArrayList<>();
    /**
     * Holds only the adapter made by the latest getView call; each row's inner list keeps its own
     * adapter.
     */
    ItemCollectAdapter itemCollectAdapter;

    public GoodsCollectAdapter(GoodsCoolectActivity context, List<CoolectGoodsModel.ListBean> list) {
        this.context = context;
        this.list = list;
        this.counts = this.list.size();
        this.inflater = LayoutInflater.from(context);
    }

    LayoutInflater inflater;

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
            convertView = inflater.inflate(R.layout.list_item_goods_coolect, parent,
                    false);
            holder.shop_en = (TextView) convertView
                    .findViewById(R.id.shop_en);
            holder.shop_name = (TextView) convertView
                    .findViewById(R.id.shop_name);

            holder.listView = (InnerListView) convertView
                    .findViewById(R.id.listView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CoolectGoodsModel.ListBean model = list.get(position);
        // getCompanyInfo() must be non-null for every row, because both text lines are read from
        // it.
        holder.shop_name.setText(model.getCompanyInfo().getShopsName());
        holder.shop_en.setText(model.getCompanyInfo().getEvaluateRate());
        // Replacing the adapter on each bind clears the previous shop's goods from a recycled row.
        itemCollectAdapter = new ItemCollectAdapter(context, model.getGoodsInfoList());
        holder.listView.setAdapter(itemCollectAdapter);

        return convertView;
    }

    public static class ViewHolder {
        // 商家评价率
        TextView shop_en;
        // 商家名
        TextView shop_name;
        // 商家是否选择
        ImageView car_shop_select;
        // 商品
        InnerListView listView;
    }
}
