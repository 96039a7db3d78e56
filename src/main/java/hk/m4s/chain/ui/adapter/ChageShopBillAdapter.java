/*
 * Lists BillModel records as transaction rows that show a date, a time, a signed amount and a type
 * label. getView splits create_time at spaces into the date and time columns. It maps the type
 * code to a label and a sign for the amount. Row views are reused through a ViewHolder kept in the
 * view tag.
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

/**
 * @title 商城交易明细

 */

public class ChageShopBillAdapter extends BaseAdapter {
    public List<BillModel> list;
    private LayoutInflater flater;
    public int flag=0;
    private Context context;

    public ChageShopBillAdapter(Context context, List<BillModel> list) {
        this.context = context;
        this.list = list;
        this.flater = LayoutInflater.from(context);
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
        final BillModel model = list.get(position);
        // create_time must contain at least one space, because parts [0] and [1] go to month and
        // times. A value with no space makes time[1] throw ArrayIndexOutOfBoundsException, and
        // anything after a second space is dropped.
        String[] time=   model.getCreate_time().split(" ");
        holder.month.setText(time[0]);
        holder.times.setText(time[1]);
        // Type "1" is a transfer in (+), "2" a transfer out (-), "3" a one-tap collection (+) and
        // "5" a mall purchase (-). Every other code, including "4", is labelled as a handling fee
        // (-). For example, type "2" with num 10 shows "转出" and "-10". A null type makes equals
        // throw.
        if(model.getType().equals("1")){
            holder.avcState.setText("转入");
            holder.avcMoney.setText("+"+model.getNum());
        }else if(model.getType().equals("2")){
            holder.avcState.setText("转出");
            holder.avcMoney.setText("-"+model.getNum());
        }else if(model.getType().equals("3")){
            holder.avcState.setText("一键收取");
            holder.avcMoney.setText("+"+model.getNum());
        }  else if(model.getType().equals("5")){
            holder.avcState.setText("商城购物");
            holder.avcMoney.setText("-"+model.getNum());
        }else {
            holder.avcState.setText("手续费");
            holder.avcMoney.setText("-"+model.getNum());
        }
        return convertView;
    }

    static class ViewHolder {
        public TextView month;
        LinearLayout showBg;
        public TextView times;
        public TextView avcMoney;
        public TextView avcState;
    }
}
