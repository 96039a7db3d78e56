/*
 * Shows TableModel entries as labels drawn highlighted or plain according to each entry's select
 * value. Rows are inflated from list_item_en, and their label view is cached in
 * EnTableAdapter.ViewHolder, whose users_name field getView fills.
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

public class EnAdaper extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    public List<TableModel> list = new ArrayList<>();
    public EnAdaper(Context context, List<TableModel> list) {
        this.context = context;
        this.list=list;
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
        return 0;
    }
    public int flag =-1;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows cache their label in EnTableAdapter.ViewHolder, so any code that reads these view
        // tags must cast them to that type.
        EnTableAdapter.ViewHolder holder = null;
        if(convertView==null){
            holder = new EnTableAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_en, parent, false);
            holder.users_name = (TextView) convertView.findViewById(R.id.good_evaluate);
            convertView.setTag(holder);
        }else {
            holder = (EnTableAdapter.ViewHolder) convertView.getTag();
        }
        // The label carries its row position as its tag; this adapter sets no click listener of
        // its own.
        holder.users_name.setTag(position);
        final TableModel items = list.get(position);
        holder.users_name.setText(items.getName());

        // Select "2" draws btn_bluecorn with white text, and any other value draws btn_gray_corn
        // with gray #777777 text. Both branches set the background and the colour, so a recycled
        // label never keeps the other state's look. A null select makes equals throw.
        if(items.getSelect().equals("2")){
            holder.users_name.setBackgroundResource(R.drawable.btn_bluecorn);
            holder.users_name.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.users_name.setBackgroundResource(R.drawable.btn_gray_corn);
            holder.users_name.setTextColor(Color.parseColor("#777777"));
        }
        return convertView;
    }
    public static class ViewHolder {
        TextView users_name;
    }

}
