/*
 * Binds BillModel records to rows that show the creation time, the destination address and an
 * amount with a sign. The sign is chosen only by the record's type string.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.BillModel;

import java.util.List;

public class AvcRecordAdapter extends BaseAdapter {
    public List<BillModel> list;
    public String type;
    private Context context;
    private LayoutInflater flater;
    public int flag = 0;


    public AvcRecordAdapter(Context context, List<BillModel> list, String type) {
        this.context = context;
        this.list = list;
        flater = LayoutInflater.from(context);
        this.type = type;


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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = flater.inflate(R.layout.list_item_avcrecord, null);
            holder.times = (TextView) convertView.findViewById(R.id.recordTimes);
            holder.avcMoney = (TextView) convertView.findViewById(R.id.avcMoney);
            holder.avcAd = (TextView) convertView.findViewById(R.id.avcAd);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BillModel model = list.get(position);
        holder.times.setText(model.getCreate_time());
        holder.avcAd.setText(model.getTo_avc_address());
        // Type "1" gets a plus sign and every other type gets a minus sign. For example, type "1"
        // with num 5 shows "+5", and type "2" with num 5 shows "-5".
        if (model.getType().equals("1")) {
            holder.avcMoney.setText("+" + model.getNum());
        } else {
            holder.avcMoney.setText("-" + model.getNum());
        }

        return convertView;
    }


    /**
     * Holds one row's looked-up views, so rebinding a recycled row skips findViewById.
     */
    static class ViewHolder {
        public TextView times, month, avcMoney, avcAd;
        LinearLayout showBg;
    }
}
