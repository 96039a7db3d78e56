package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.chain.R;

import java.util.List;

/**
 * Rows of the device menu on the pool page. The row whose position equals flag is highlighted;
 * -1 highlights none. Redraw the list after changing flag.
 */
public class GroupAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<String> list;
    public int flag = -1;

    public GroupAdapter(Context context, List<String> list) {
        this.list = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group, parent, false);
            name = (TextView) convertView.findViewById(R.id.group_name);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(list.get(position));
        // Both branches set the colour so a recycled row drops a stale highlight.
        name.setTextColor(flag == position ? Color.parseColor("#1d56fb") : Color.parseColor("#000000"));
        return convertView;
    }
}
