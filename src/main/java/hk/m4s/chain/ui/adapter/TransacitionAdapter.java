/*
 * Lists the user's transactions, each row showing the title, time, total, unit price, quantity and
 * a status. The state code picks the status label and decides whether the button area is shown.
 * The money button opens MoneyDetailAc.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.TransactionModel;
import hk.m4s.chain.ui.user.financecentre.MoneyDetailAc;

import java.util.List;

public class TransacitionAdapter extends BaseAdapter {

    private Context context;
    public List<TransactionModel> list;
    private LayoutInflater flater;
    public int flag = 0;

    public TransacitionAdapter(Context context, List<TransactionModel> list) {
        this.context = context;
        this.list = list;
        flater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // The root passed to inflate is null, so the layout_ attributes on the item layout's
            // root are ignored and the list applies its own layout params.
            view = flater.inflate(R.layout.list_item_transaction, null);
            holder.maiTx = (TextView) view.findViewById(R.id.maiTx);
            holder.maiTimes = (TextView) view.findViewById(R.id.maiTimes);
            holder.maiMoneys = (TextView) view.findViewById(R.id.maiMoneys);
            holder.maiNums = (TextView) view.findViewById(R.id.maiNums);
            holder.univalent = (TextView) view.findViewById(R.id.univalent);
            holder.moneyBtn = (TextView) view.findViewById(R.id.moneyBtn);
            holder.maiState = (TextView) view.findViewById(R.id.maiState);
            holder.showBtn = (LinearLayout) view.findViewById(R.id.showBtn);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.moneyBtn.setTag(i);
        TransactionModel transactionModel = list.get(i);
        holder.maiTx.setText(transactionModel.getTitle());
        holder.maiTimes.setText(transactionModel.getTimes());
        // Each amount is prefixed with the yuan sign. The labels 单价 and 数量 mean unit price and
        // quantity.
        holder.maiMoneys.setText("¥ " + transactionModel.getMaiMoney());
        holder.univalent.setText("单价 ¥" + transactionModel.getUnitMoney());
        holder.maiNums.setText("数量 " + transactionModel.getNums());
        // State "1" shows 处理中 (processing) and "2" shows 处理成功 (processed), and both keep the
        // button area visible. Any other value, including an unknown code, shows 打款成功 (paid out)
        // and hides the button area. getState must not return null, because equals is called on
        // it.
        if (transactionModel.getState().equals("1")) {
            holder.maiState.setText("处理中");
            holder.showBtn.setVisibility(View.VISIBLE);
        } else if (transactionModel.getState().equals("2")) {
            holder.maiState.setText("处理成功");
            holder.showBtn.setVisibility(View.VISIBLE);
        } else {
            holder.maiState.setText("打款成功");
            holder.showBtn.setVisibility(View.GONE);
        }
        holder.moneyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent carries no extras, so MoneyDetailAc opens without any data from the
                // tapped row.
                final Intent intent = new Intent(context, MoneyDetailAc.class);
                context.startActivity(intent);
            }
        });
        return view;
    }

    static class ViewHolder {
        public TextView maiTx;
        public TextView maiTimes;
        public TextView maiMoneys;
        public TextView univalent;
        public TextView maiNums;
        TextView maiState;
        TextView moneyBtn;
        LinearLayout showBtn;

    }
}
