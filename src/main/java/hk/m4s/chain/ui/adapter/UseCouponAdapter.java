/*
 * Lists the user's coupons, each with its name, validity period, type, amount and a status badge,
 * plus a collapsible rules panel. The bean's useScope picks the badge. A value of 1 means usable:
 * a red 去使用 (use) badge, the normal background and the expand controls. A value of 2 means 已使用
 * (used) and 3 means 已过期 (expired); both are gray, use the faded background and show no expand
 * controls. The show flag on each bean holds the expanded state, and tapping the rules header
 * flips it and redraws the list.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.SelectCouponModel;

import java.util.ArrayList;
import java.util.List;

public class UseCouponAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list, and clicks change the beans inside it
     * in place.
     */
    public List<SelectCouponModel.ListBean> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public UseCouponAdapter(Context context, List<SelectCouponModel.ListBean> list) {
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
        // Every row reports id 0, so item ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_use_coupon, parent, false);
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
            holder.couponState = (TextView) convertView
                    .findViewById(R.id.couponState);
            holder.lookTipsTx = (TextView) convertView
                    .findViewById(R.id.lookTipsTx);
            holder.couponUp = (ImageView) convertView
                    .findViewById(R.id.couponUp);
            holder.couponBg = (LinearLayout) convertView
                    .findViewById(R.id.couponBg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the rules header needs the position, which its click listener reads back to find
        // the bean.
        holder.showRlue.setTag(position);
        SelectCouponModel.ListBean listBean = list.get(position);
        holder.couponName.setText(listBean.getCouponNameX());
        // Displayed as "first至end有效", meaning valid from the first time to the end time.
        holder.couponTime.setText(listBean.getFirstTime() + "至" + listBean.getEndTimeX() + "有效");
        holder.couponRule.setText(listBean.getCouponType());
        holder.couponPrice.setText(listBean.getCouponMoney());
        // A value other than 1, 2 or 3 sets none of these views, so a recycled row keeps the
        // badge, text color and background of the coupon it showed before.
        if (listBean.getUseScope() == 1) {
            holder.couponUp.setVisibility(View.VISIBLE);
            holder.lookTipsTx.setVisibility(View.VISIBLE);
            holder.couponState.setText("去使用");
            holder.couponState.setTextColor(Color.parseColor("#ff3b30"));
            holder.couponState.setBackgroundResource(R.drawable.btn_red_backroud);
            holder.couponBg.setBackgroundResource(R.mipmap.coupon_bg);
        } else if (listBean.getUseScope() == 2) {
            // Hiding the arrow and the look-tips text removes the visible expand cue for used and
            // expired coupons. The header's click listener is still attached, though, and the show
            // flag still controls the panel.
            holder.couponUp.setVisibility(View.GONE);
            holder.lookTipsTx.setVisibility(View.GONE);
            holder.couponState.setText("已使用");
            holder.couponState.setTextColor(Color.parseColor("#777777"));
            holder.couponState.setBackgroundResource(R.drawable.btn_gry_backroud);
            holder.couponBg.setBackgroundResource(R.mipmap.selectnobg);
        } else if (listBean.getUseScope() == 3) {
            holder.couponUp.setVisibility(View.GONE);
            holder.lookTipsTx.setVisibility(View.GONE);
            holder.couponState.setText("已过期");
            holder.couponState.setTextColor(Color.parseColor("#777777"));
            holder.couponState.setBackgroundResource(R.drawable.btn_gry_backroud);
            holder.couponBg.setBackgroundResource(R.mipmap.selectnobg);
        }
        // This runs after the useScope block, so for a usable coupon the arrow icon follows the
        // show flag: down when expanded and up when collapsed.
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
                // For example, tapping row 3 while its panel is collapsed sets that bean's show to
                // true. notifyDataSetChanged then rebinds the row with the panel visible and the
                // down icon.
                int pos = (int) view.getTag();
                SelectCouponModel.ListBean coupon = list.get(pos);
                if (coupon.isShow()) {
                    coupon.setShow(false);
                } else {
                    coupon.setShow(true);
                }
                list.set(pos, coupon);
                notifyDataSetChanged();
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
        TextView couponState;
        TextView lookTipsTx;
        ImageView couponUp;
        private LinearLayout couponBg;
    }


}
