/*
 * Shows TableModel entries as text labels and highlights the row whose position equals the public
 * flag field. To move the highlight, the caller sets flag and calls notifyDataSetChanged; -1
 * matches no row. A label is the bare name when the keycode is "-1", and otherwise the name, a
 * space and the number.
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
import hk.m4s.chain.ui.model.TableModel;

import java.util.ArrayList;
import java.util.List;

public class EnTableAdapter extends BaseAdapter {


    Context context;
    public List<TableModel> list = new ArrayList<>();
    /**
     * Position of the highlighted row; the default -1 highlights nothing, since positions start at
     * 0.
     */
    public int flag = -1;
    LayoutInflater inflater;

    public EnTableAdapter(Context context, List<TableModel> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_enshop, parent,
                    false);
            holder.users_name = (TextView) convertView
                    .findViewById(R.id.good_evaluate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.users_name.setTag(position);
        TableModel model = list.get(position);

        // getKeycode() must not be null here. Name "A" with keycode "-1" shows "A"; name "A" with
        // num 3 and any other keycode shows "A 3".
        if (model.getKeycode().equals("-1")) {
            holder.users_name.setText(model.getName());
        }else {
            holder.users_name.setText(model.getName() + " " + model.getNum());
        }

        // Both branches set the background and the text colour, so a recycled view never keeps the
        // highlight of the row it showed before.
        if (flag == position) {
            holder.users_name.setBackgroundResource(R.drawable.btn_bluecorn);
            holder.users_name.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.users_name
                    .setBackgroundResource(R.drawable.btn_gray_corn);
            holder.users_name.setTextColor(Color.parseColor("#777777"));
        }
        return convertView;
    }

    public static class ViewHolder {
        // 会员姓名
        TextView users_name;
    }
}
