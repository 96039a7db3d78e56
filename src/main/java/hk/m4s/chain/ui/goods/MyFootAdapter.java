/*
 * Turns each browsing-history date group into a row: a date header, a check image, and an inner
 * grid of that group's goods drawn by ItemFootAdapter. The check image's look follows the group's
 * headSelect string. Tapping the check toggles the group between "1" and "2" and copies the same
 * number into every goods item's select. `items` is the activity's own list, so changes made here
 * and changes made by MyFootGoodsActivity act on the same objects.
 */
package hk.m4s.chain.ui.goods;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dalrevel.view.InnerGridView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.MyFoodsModel;
import hk.m4s.chain.ui.model.MyWaiteOrderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹item
 */

public class MyFootAdapter extends BaseAdapter {
    private MyFootGoodsActivity context;
    /**
     * Public because MyFootGoodsActivity walks this list when it recomputes header selection.
     */
    public List<MyFoodsModel.ListBean> items;
    ItemFootAdapter adapter;
    private List<MyWaiteOrderModel> myjiangLiModelList;

    public MyFootAdapter(MyFootGoodsActivity context, List<MyFoodsModel.ListBean> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Builds and returns a fresh row View for the position, not the data object.
        return getView(arg0, null, null);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_foot, null);
            holder = new ViewHolder();
            holder.order_shop_name = (TextView) convertView.findViewById(R.id.order_shop_name);
            holder.itemList = (InnerGridView) convertView.findViewById(R.id.itemList);
            holder.header = (RelativeLayout) convertView.findViewById(R.id.header);
            holder.footSlect = (ImageView) convertView.findViewById(R.id.footSlect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is stored on the check image so the click listener reads the group this
        // recycled row shows now.
        holder.footSlect.setTag(position);
        //赋值
        MyFoodsModel.ListBean model = items.get(position);
        holder.order_shop_name.setText("" + model.getDate());
        // getHeadSelect must not be null, since equals is called on it. "3" and "4" hide the
        // check, "1" shows the check image, and any other value, such as "2", shows the
        // checked_hover image.
        if (model.getHeadSelect().equals("3")) {
            holder.footSlect.setVisibility(View.GONE);

        } else if (model.getHeadSelect().equals("1")) {
            holder.footSlect.setVisibility(View.VISIBLE);
            holder.footSlect.setImageResource(R.mipmap.check);

        } else if (model.getHeadSelect().equals("4")) {
            holder.footSlect.setVisibility(View.GONE);
        } else {
            holder.footSlect.setVisibility(View.VISIBLE);
            holder.footSlect.setImageResource(R.mipmap.checked_hover);
        }
        // Rows whose goods list is null get no new grid adapter and no click listener on this
        // bind.
        if (model.getGoods_list() != null) {
            myjiangLiModelList = new ArrayList<>();
            // A new ItemFootAdapter is created on every bind. The adapter field keeps only the
            // most recent one.
            adapter = new ItemFootAdapter(context, model.getGoods_list());
            holder.itemList.setAdapter(adapter);
            holder.footSlect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    MyFoodsModel.ListBean model = items.get(position);
                    // A group at "1" becomes "2", and every goods item gets select 2. Any other
                    // state becomes "1". For example, a group at "2" with three goods returns to
                    // "1", and each of its three goods gets select 1.
                    if (model.getHeadSelect().equals("1")) {
                        model.setHeadSelect("2");
                        for (int i = 0; i < model.getGoods_list().size(); i++) {
                            MyFoodsModel.ListBean.GoodsListBean bean = model.getGoods_list().get(i);
                            bean.setSelect(2);

                        }
                    } else {
                        model.setHeadSelect("1");
                        for (int i = 0; i < model.getGoods_list().size(); i++) {
                            MyFoodsModel.ListBean.GoodsListBean bean = model.getGoods_list().get(i);
                            bean.setSelect(1);

                        }
                    }
                    items.set(position, model);
                    // A redraw is needed for both the header image and the inner grids to show the
                    // new select values.
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    private class ViewHolder {

        TextView order_shop_name, goodsEnValue;
        private RelativeLayout header;
        InnerGridView itemList;
        ImageView footSlect;
    }
}
