/*
 * Lists coupons for selection, each row showing the name, validity period, type and amount, plus a
 * collapsible rules section. Each ListBean's show flag decides whether the tips panel is expanded.
 * Tapping the rules header flips that flag on the bean and calls notifyDataSetChanged, so the list
 * redraws from the beans. Because the expanded state is kept in the data and not in the views, it
 * survives row recycling.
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
import hk.m4s.chain.ui.model.SelectCouponModel;

import java.util.ArrayList;
import java.util.List;

public class SlectCouponAdapter extends BaseAdapter {

    /**
     * Rows are read from this list by position. After construction it is the caller's list, so a
     * caller that changes it must call notifyDataSetChanged to keep the rows in step.
     */
    public List<SelectCouponModel.ListBean> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public SlectCouponAdapter(Context context, List<SelectCouponModel.ListBean> list) {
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
        // Every row reports id 0, so item ids can't tell rows apart. hasStableIds stays false,
        // which is the BaseAdapter default.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_select_coupon, parent, false);
            holder.couponName = (TextView) convertView
                    .findViewById(R.id.couponName);
            holder.couponTime = (TextView) convertView
                    .findViewById(R.id.couponTime);
            holder.couponPrice = (TextView) convertView
                    .findViewById(R.id.couponPrice);
            holder.couponRule = (TextView) convertView
                    .findViewById(R.id.couponRule);
            holder.couponTips = (TextView) convertView
                    .findViewById(R.id.couponTips);
            holder.showRlue = (RelativeLayout) convertView
                    .findViewById(R.id.showRlue);
            holder.showTips = (RelativeLayout) convertView
                    .findViewById(R.id.showTips);
            holder.couponUp = (ImageView) convertView
                    .findViewById(R.id.couponUp);
            holder.couponSelect = (TextView) convertView
                    .findViewById(R.id.couponSelect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listeners are attached here but run later, so each one reads the position from its
        // view's tag at click time instead of relying on the value captured during binding.
        holder.showRlue.setTag(position);
        holder.couponSelect.setTag(position);
        SelectCouponModel.ListBean listBean = list.get(position);
        holder.couponName.setText(listBean.getCouponNameX());
        // Builds text of the form "first至end有效", meaning valid from the first time to the end
        // time. Both dates are shown exactly as the bean returns them.
        holder.couponTime.setText(listBean.getFirstTime() + "至" + listBean.getEndTimeX() + "有效");
        holder.couponRule.setText(listBean.getCouponType());
        holder.couponPrice.setText(listBean.getCouponMoney());
        // Both branches set the visibility and the icon, so a recycled row never keeps another
        // coupon's expanded state. An open panel pairs with the down icon and a closed one with
        // the up icon.
        if (listBean.isShow()) {
            holder.showTips.setVisibility(View.VISIBLE);
            holder.couponUp.setImageResource(R.mipmap.down);
        } else {
            holder.showTips.setVisibility(View.GONE);
            holder.couponUp.setImageResource(R.mipmap.up);
        }
        holder.showRlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                SelectCouponModel.ListBean coupon = list.get(pos);
                // The click flips the bean and then redraws, rather than changing the views
                // directly. This keeps the state correct when the row scrolls away and is reused
                // for another position.
                if (coupon.isShow()) {
                    coupon.setShow(false);
                } else {
                    coupon.setShow(true);
                }
                list.set(pos, coupon);
                notifyDataSetChanged();
            }
        });
        holder.couponSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        TextView couponName;
        TextView couponTime;
        TextView couponPrice;
        TextView couponRule;
        TextView couponTips;
        RelativeLayout showRlue;
        RelativeLayout showTips;
        ImageView couponUp;
        TextView couponSelect;
    }


}
