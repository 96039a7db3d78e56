/*
 * Shows a list of HistoryModel entries, one row each with a device label, a signed amount and a
 * creation time. Rows are inflated from list_item_more only when no recycled view is passed, and
 * the three TextViews are cached in a ViewHolder set as the view's tag. All three texts are set on
 * every bind, so nothing from a recycled row's earlier entry is left behind.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.HistoryModel;

import java.util.List;

public class MainPoolMoreAdapter extends BaseAdapter {

    private LayoutInflater flater;
    private Context context;
    public int flag = 0;
    Animation mAnimation;
    public List<HistoryModel> list;
    public String name;
    public MainPoolMoreAdapter(Context context, List<HistoryModel> list) {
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
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = flater.inflate(R.layout.list_item_more, null);
            holder.backupsName = (TextView) convertView.findViewById(R.id.backupsName);
            holder.waTime = (TextView) convertView.findViewById(R.id.waTime);
            holder.waMoney = (TextView) convertView.findViewById(R.id.waMoney);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HistoryModel historyModel=list.get(position);
        // Dev_type codes "1" to "4" map to fixed labels, and any other string, including an empty
        // one, falls through to "NODE". getDev_type() is called up to four times, and a null value
        // throws NullPointerException at the first equals.
        if (historyModel.getDev_type().equals("1")){
            holder.backupsName.setText("DVU");
        }else if (historyModel.getDev_type().equals("2")){
            holder.backupsName.setText("DAU");
        }else if (historyModel.getDev_type().equals("3")){
            holder.backupsName.setText("IDC");
        }else if (historyModel.getDev_type().equals("4")){
            holder.backupsName.setText("Dash Camera");
        }else {
            holder.backupsName.setText("NODE");
        }
        // A plus sign is prepended to whatever getNum() returns, so 5 shows as "+5".
        holder.waMoney.setText("+"+historyModel.getNum());
        holder.waTime.setText(historyModel.getCreate_time());
        return convertView;
    }

    static class ViewHolder {
        private TextView backupsName,waTime,waMoney;
    }
}
