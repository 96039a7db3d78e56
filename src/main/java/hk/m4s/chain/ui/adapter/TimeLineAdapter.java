/*
 * Shows a shipment's tracking entries as a timeline, one row per ExpressInfoBean with its station
 * text and time. Row 0 gets the highlighted logistics icon and orange text, and every other row
 * gets the default icon and gray text.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.SmSModel;

import java.util.List;

public class TimeLineAdapter extends BaseAdapter {
    private Context context;
    private List<SmSModel.ExpressBean.ExpressInfoBean> list;
    private LayoutInflater inflater;

    public TimeLineAdapter(Context context, List<SmSModel.ExpressBean.ExpressInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the position itself rather than the bean, so callers of getItem receive a boxed
     * Integer.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeLineHolder holder;
        if (convertView == null) {
            // The inflater is taken lazily from the parent's context, not from the context given
            // to the constructor. Because the root passed in is null, the layout_ attributes on
            // the item layout's root are ignored.
            inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.itemtimeline, null);
            holder = new TimeLineHolder();
            holder.view0 = convertView.findViewById(R.id.view_0);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (TimeLineHolder) convertView.getTag();
        }
        // toString is called on both values, so a bean that returns null for either the station or
        // the time makes this line throw.
        String title = list.get(position).getAcceptStation().toString();
        String time = list.get(position).getAcceptTime().toString();

        holder.title.setText(title);
        holder.time.setText(time);
        // Both branches set the icon and the colors, so a recycled view that once showed row 0
        // loses the highlight when it is reused.
        if (position == 0) {
            holder.image.setImageResource(R.mipmap.logistics);
            holder.title.setTextColor(Color.parseColor("#fe9c00"));
            holder.time.setTextColor(Color.parseColor("#fe9c00"));
        } else {
            holder.image.setImageResource(R.mipmap.logistics_default);
            holder.title.setTextColor(Color.parseColor("#777777"));
            holder.time.setTextColor(Color.parseColor("#777777"));
        }
        return convertView;
    }

    static class TimeLineHolder {
        private TextView title;
        private TextView time;
        private View view0;
        private ImageView image;
    }
}
