/*
 * Binds BillModel records to rows that show the month, the creation time, a fixed status label and
 * an amount with a sign. The type string picks one of three cases: "1" and "2" each get their own
 * label, and every other value falls to a third label. Only type "2" is shown with a plus sign.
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

public class BillAdapter extends BaseAdapter {
    public List<BillModel> list;
    private Context context;
    private LayoutInflater flater;
    public int flag = 0;


    public BillAdapter(Context context, List<BillModel> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = flater.inflate(R.layout.list_item_avcbill, null);
            holder.month = (TextView) convertView.findViewById(R.id.month);
            holder.times = (TextView) convertView.findViewById(R.id.times);
            holder.avcMoney = (TextView) convertView.findViewById(R.id.avcMoney);
            holder.avcState = (TextView) convertView.findViewById(R.id.avcState);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BillModel model = list.get(position);
        holder.month.setText(model.getMonth());
        holder.times.setText(model.getCreate_time());
        // Each branch sets both the label and the amount, so a recycled row never mixes a label
        // and a sign from different items. For example, type "3" with num 0.5 falls to the last
        // branch and shows "-0.5".
        if (model.getType().equals("1")) {
            holder.avcState.setText("转出");
            holder.avcMoney.setText("-" + model.getNum());
        } else if (model.getType().equals("2")) {
            holder.avcState.setText("转入");
            holder.avcMoney.setText("+" + model.getNum());
        } else {
            holder.avcState.setText("矿工费");
            holder.avcMoney.setText("-" + model.getNum());
        }


        return convertView;
    }


    static class ViewHolder {
        public TextView month, times, avcMoney, avcState;
        LinearLayout showBg;
    }
}
