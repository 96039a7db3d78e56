/*
 * Backs a grid of option chips for one specification row on the goods-selection screen, with at
 * most one chip marked selected at a time. Selection lives in each GoodsStyleModel's select
 * string, "1" for selected and "-1" otherwise, and getView paints each chip from it. A click flips
 * the tapped chip, clears all the others, reports the choice to the owning SlectGoodsSignActivity
 * through update, and then sets the activity's deFlag to 1. Until deFlag leaves -1, every bind of
 * position 0 forces that chip selected and reports it through defulat.
 */
package hk.m4s.chain.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.goods.SlectGoodsSignActivity;
import hk.m4s.chain.ui.model.GoodsStyleModel;

import java.util.ArrayList;
import java.util.List;

public class SizeGridsAdapter extends BaseAdapter {

    /**
     * The constructor replaces this initial list with the caller's list, so select changes made
     * here also show in the caller's list.
     */
    public List<GoodsStyleModel> list = new ArrayList<>();
    /**
     * Collects tapped models on click. On each click, every item other than the tapped one is
     * removed from it.
     */
    public List<GoodsStyleModel> lists = new ArrayList<>();
    public int flag = -1;
    SlectGoodsSignActivity context;
    LayoutInflater inflater;


    public SizeGridsAdapter(SlectGoodsSignActivity context, List<GoodsStyleModel> list) {
        this.context = context;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_grids, parent, false);
            holder.goods_name = (TextView) convertView
                    .findViewById(R.id.goods_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.goods_name.setText(list.get(position).getGoodsStyle());
        // The position tag lets the click listener find which model was tapped when the click
        // comes, even after the view has been recycled.
        holder.goods_name.setTag(position);
        if (list.get(position).getSelect().equals("1")) {
            holder.goods_name.setBackgroundResource(R.drawable.btn_ye_backroud);
            holder.goods_name.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.goods_name.setBackgroundResource(R.drawable.btn_gray_corn);
            holder.goods_name.setTextColor(Color.parseColor("#000000"));
        }
        // While the activity's deFlag is still -1, meaning no chip has been clicked, position 0 is
        // drawn selected whatever its select value says. Its model is set to "1", and defulat
        // receives the id parsed as an int, the label and 1. This happens again on every rebind of
        // that row.
        if (context.deFlag == -1) {
            if (position == 0) {
                holder.goods_name.setBackgroundResource(R.drawable.btn_ye_backroud);
                holder.goods_name.setTextColor(Color.parseColor("#ffffff"));
                list.get(0).setSelect("1");
                context.defulat(Integer.parseInt(list.get(0).getId()), list.get(0).getGoodsStyle(), 1);
            }
        }
        holder.goods_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, tapping chip 2 of three while it is "-1" sets it to "1" and calls
                // update with 1, and chips 0 and 1 become "-1". Tapping it again sends -1 and
                // leaves no chip selected.
                int tag = (int) view.getTag();
                for (int i = 0; i < list.size(); i++) {
                    GoodsStyleModel m = list.get(i);
                    if (i == tag) {
                        if (m.getSelect().equals("-1")) {
                            m.setSelect("1");
                            context.update(Integer.parseInt(m.getId()), m.getGoodsStyle(), 1);
                        } else {
                            m.setSelect("-1");
                            context.update(Integer.parseInt(m.getId()), m.getGoodsStyle(), -1);
                        }
                        list.set(tag, m);
                        lists.add(m);
                    } else {
                        list.get(i).setSelect("-1");
                        lists.remove(m);
                    }
                }
                // Setting deFlag to 1 stops the position-0 default in getView, so the redraw below
                // shows only the clicked state.
                context.deFlag = 1;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        TextView goods_name;
    }


}
