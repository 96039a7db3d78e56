/*
 * Lists category names from BrandTypeModel. The row whose index equals flag is drawn in black and
 * all other rows in gray.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.BrandTypeModel;

import java.util.List;

public class TypeAdapter extends BaseAdapter {

    private Context context;
    public List<BrandTypeModel.TypeBean> list;
    private LayoutInflater flater;
    /**
     * Holds the index of the highlighted row and is set from outside; -1 highlights no row. The
     * caller must call notifyDataSetChanged after changing it for the colors to update.
     */
    public int flag = -1;

    public TypeAdapter(Context context, List<BrandTypeModel.TypeBean> list) {
        this.context = context;
        this.list = list;
        flater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = flater.inflate(R.layout.list_item_brand, null);
            holder.brandName = (TextView) view.findViewById(R.id.brandName);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The color is set in both branches, so a recycled view never carries the black highlight
        // over to another position.
        if (flag == i) {
            holder.brandName.setTextColor(Color.parseColor("#000000"));
        } else {
            holder.brandName.setTextColor(Color.parseColor("#777777"));
        }
        if (list != null) {
            BrandTypeModel.TypeBean bean = list.get(i);
            holder.brandName.setText(bean.getCategoryName());
        }
        return view;
    }

    static class ViewHolder {
        public TextView brandName;
    }
}
