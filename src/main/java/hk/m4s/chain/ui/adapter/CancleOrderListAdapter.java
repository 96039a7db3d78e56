/*
 * Shows JiangliModel.ListBean entries as rows with a name and a check button, and the click
 * handler leaves at most one entry in state "1" after any tap. State "1" draws the checked_hover
 * image and any other state draws check. Tapping a button flips the tapped entry between "1" and
 * "2" and sets every other entry to "2". It writes these states into the list held by the adapter
 * and refreshes the views.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.JiangliModel;

import java.util.ArrayList;
import java.util.List;

public class CancleOrderListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The initial ArrayList is replaced by the constructor, which keeps the caller's list by
     * reference.
     */
    List<JiangliModel.ListBean> list=new ArrayList<>();
    public CancleOrderListAdapter(Context context, List<JiangliModel.ListBean> list) {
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
    public int flag=-1;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_jiangli_select, parent, false);
            holder.jiangli_name = (TextView) convertView.findViewById(R.id.jiangli_name);
            holder.jiangli_on=(Button)convertView.findViewById(R.id.jiangli_on);
            convertView.setTag(holder);
        }else {
            holder = (CancleOrderListAdapter.ViewHolder) convertView.getTag();
        }
        // The button carries its row position so the listener can find the tapped entry even after
        // the row is recycled.
        holder.jiangli_on.setTag(position);
        final JiangliModel.ListBean items = list.get(position);
        // Errors while binding are printed and swallowed so that getView still returns the row.
        // For example, getState() returning null makes equals throw a NullPointerException.
        try {
            holder.jiangli_name.setText(items.getText()) ;
            if(items.getState().equals("1")){
                holder.jiangli_on.setBackgroundResource(R.mipmap.checked_hover);
            }else{
                holder.jiangli_on.setBackgroundResource(R.mipmap.check);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new listener is set on each binding. It reads states from the list at click time, not
        // from the entry captured during binding.
        holder.jiangli_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos=(int)v.getTag();
                JiangliModel.ListBean item= list.get(pos);
                // Worked example: with three entries where entry 1 is "1", tapping entry 2 sets
                // entries 0 and 1 to "2" and entry 2 to "1". Tapping entry 1 instead sets all
                // three to "2".
                for(int i=0;i<list.size();i++){
                    if(pos==i){
                        if(item.getState().equals("1")){
                            list.get(pos).setState("2");
                            notifyDataSetChanged();
                        }else {
                            list.get(i).setState("1");
                            notifyDataSetChanged();
                        }
                    }else {
                        list.get(i).setState("2");
                        notifyDataSetChanged();
                    }
                }
            }
        });
        return convertView;
    }
    public static class ViewHolder {
        TextView jiangli_name;
        Button jiangli_on;
    }

}
