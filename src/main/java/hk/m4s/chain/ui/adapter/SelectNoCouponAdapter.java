/*
 * Coupon rows showing name, validity range, type and amount, each with a rule header that expands
 * or collapses a tips panel. Whether a row is expanded lives in its ListBean's show flag, not in
 * the view, so it survives recycling. Tapping the header flips that flag and rebinds the list;
 * getView then shows or hides the panel and picks the arrow image. Positions reach the click
 * handlers through view tags set on each bind.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.SelectCouponModel.ListBean;

import java.util.ArrayList;
import java.util.List;

public class SelectNoCouponAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Public and read directly by every adapter method; call notifyDataSetChanged after changing
     * it.
     */
    public List<ListBean> list = new ArrayList<ListBean>();

    public SelectNoCouponAdapter(Context context, List<ListBean> list) {
        super();
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);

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
        // Every row reports id 0; rows are identified by position only.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_select_no_coupon, parent, false);
            holder.couponName = (TextView) convertView.findViewById(R.id.couponName);
            holder.couponTime = (TextView) convertView.findViewById(R.id.couponTime);
            holder.couponPrice = (TextView) convertView.findViewById(R.id.couponPrice);
            holder.couponRule = (TextView) convertView.findViewById(R.id.couponRule);
            holder.couponTips = (TextView) convertView.findViewById(R.id.couponTips);
            holder.showRlue = (RelativeLayout) convertView.findViewById(R.id.showRlue);
            holder.showTips = (RelativeLayout) convertView.findViewById(R.id.showTips);
            holder.couponUp = (ImageView) convertView.findViewById(R.id.couponUp);
            holder.couponSelect = (TextView) convertView.findViewById(R.id.couponSelect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both clickable views get the current position on each bind, because recycled views may
        // still carry an old one.
        holder.showRlue.setTag(position);
        holder.couponSelect.setTag(position);
        ListBean item = list.get(position);
        holder.couponName.setText(item.getCouponNameX());
        // For a first time "A" and an end time "B" the text reads "A至B有效", meaning valid from A to
        // B.
        holder.couponTime.setText(item.getFirstTime()+"至"+item.getEndTimeX()+"有效");
        holder.couponRule.setText(item.getCouponType());
        holder.couponPrice.setText(item.getCouponMoney());
        // Visibility and arrow are set in both branches from the model, so a recycled row always
        // matches its own item.
        if(item.isShow()){
            holder.showTips.setVisibility(View.VISIBLE);
            holder.couponUp.setImageResource(R.mipmap.down);
        }else{
            holder.showTips.setVisibility(View.GONE);
            holder.couponUp.setImageResource(R.mipmap.up);
        }

        holder.showRlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag rather than the getView parameter, so it is the
                // row this view shows now.
                int position =(int)v.getTag();
                ListBean item = list.get(position);
                // Flips the flag: an expanded item collapses, a collapsed one expands.
                if(item.isShow()){
                    item.setShow(false);
                }else{
                    item.setShow(true);
                }
                list.set(position,item);
                // Rebinding makes getView apply the new flag to the panel and the arrow.
                notifyDataSetChanged();
            }
        });
        holder.couponSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tapped row's position and takes no further action.
                int position =(int)v.getTag();
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        TextView couponName;
        TextView couponPrice;
        TextView couponTime;
        TextView couponRule;
        TextView couponTips;
        RelativeLayout showRlue;
        RelativeLayout showTips;
        ImageView couponUp;
        TextView couponSelect;
    }
}
