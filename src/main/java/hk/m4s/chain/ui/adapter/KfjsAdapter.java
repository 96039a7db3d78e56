/*
 * Shows the name of each KgfModel.ListBean in a list_item_kjf row. The row whose position equals
 * the public flag is painted in one color and every other row in another. The caller sets flag and
 * refreshes the list to move the highlight, and -1 matches no position. Rows recycle through a
 * static ViewHolder kept in the view's tag.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.KgfModel;

import java.util.List;

/**
 * List数据填充适配器
 */
public class KfjsAdapter extends BaseAdapter {
    /**
     * Position to highlight; -1 by default, which no row has.
     */
    public int flag = -1;
    private Context context;
    public List<KgfModel.ListBean> list;
    private LayoutInflater flater;
    Bitmap bi = null;
    ListView listView;
    String flags;

    public KfjsAdapter(Context c, List<KgfModel.ListBean> list) {
        this.context = c;
        this.list = list;
        flater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean at the position; an out-of-range position throws from the list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        public TextView backupsName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = flater.inflate(R.layout.list_item_kjf, null);
            holder.backupsName = (TextView) convertView.findViewById(R.id.backupsName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a color, so a recycled row never keeps the highlight of the position
        // it showed before.
        if (flag == position) {
            holder.backupsName.setTextColor(Color.parseColor("#dadada"));
        } else {
            holder.backupsName.setTextColor(Color.parseColor("#2d3040"));
        }

        final KgfModel.ListBean data = list.get(position);
        if (data.getName() != null) {
            holder.backupsName.setText(data.getName());
        }

        return convertView;
    }
}
