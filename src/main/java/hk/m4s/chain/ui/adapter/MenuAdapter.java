/*
 * Lists the names of ClassificationModel.ListBean entries as menu rows and highlights at most one
 * of them. The public flag field holds the highlighted position, and getView reads it only at bind
 * time. A caller that changes flag therefore has to have the rows rebound, for example with
 * notifyDataSetChanged, before the highlight moves.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.ClassificationModel;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * The constructor replaces this empty list with its argument, so the adapter reads the
     * caller's own list.
     */
    List<ClassificationModel.ListBean> list = new ArrayList<>();
    /**
     * No position is -1, so at first no row is highlighted.
     */
    public int flag = -1;

    public MenuAdapter(Context context, List<ClassificationModel.ListBean> menuList) {
        this.context = context;
        list = menuList;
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
        // Every item reports an id of 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing the parent with false applies the parent's layout params without attaching
            // the row.
            convertView = inflater.inflate(R.layout.list_item_classifi_select, parent, false);
            holder.tipsName = (TextView) convertView.findViewById(R.id.jiangli_name);
            holder.bgLin = (LinearLayout) convertView.findViewById(R.id.bgLay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassificationModel.ListBean bean = list.get(position);
        holder.tipsName.setText(bean.getName());
        // Both branches set the background and the text color, so a recycled row that was
        // highlighted gets reset. The selected row gets a transparent background (alpha 00) and a
        // different text color, and the others get white with black text.
        if (flag == position) {
            holder.bgLin.setBackgroundColor(Color.parseColor("#00000000"));
            holder.tipsName.setTextColor(Color.parseColor("#ff3b30"));
        } else {
            holder.bgLin.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tipsName.setTextColor(Color.parseColor("#000000"));
        }
        return convertView;
    }

    public static class ViewHolder {
        TextView tipsName;
        LinearLayout bgLin;
    }
}
