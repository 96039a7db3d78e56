/*
 * Shows coupons from GoodsModel.CouponListBean, each with a name, an amount in AVC, a validity
 * period and a usage rule. The validity text depends on time_type. Type "1" shows a fixed start
 * and end date. Any other type shows the start date and an end value that AppTools.changeTimes
 * returns for the start time and limit_time. Row views are reused through a ViewHolder kept as the
 * view tag.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dalrevel.utils.AppTools;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.GoodsModel;

import java.util.List;

public class CouponListAdapter extends BaseAdapter {
    public List<GoodsModel.CouponListBean> list;
    private LayoutInflater flater;
    private Context context;

    public CouponListAdapter(Context context, List<GoodsModel.CouponListBean> list) {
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
            convertView = flater.inflate(R.layout.list_item_coupon, null);
            holder.couponPrice = (TextView) convertView.findViewById(R.id.couponPrice);
            holder.couponName = (TextView) convertView.findViewById(R.id.couponName);
            holder.couponTime = (TextView) convertView.findViewById(R.id.couponTime);
            holder.couponRule = (TextView) convertView.findViewById(R.id.couponRule);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (list!=null){
            final GoodsModel.CouponListBean model = list.get(position);
            holder.couponName.setText(model.getCouponName());
            holder.couponPrice.setText(model.getCouponMoney()+" AVC");
            // For time_type "1", only the part before the first space of each time is shown. For
            // example, a start of "d1 t1" and an end of "d2 t2" reads "有效期d1至d2有效", meaning valid
            // from d1 to d2. A null time_type makes equals throw.
            if (model.getTime_type().equals("1")) {
                holder.couponTime.setText("有效期"+model.getFirstTime().split(" ")[0]+"至"+model.getEndTime().split(" ")[0]+"有效");
            }else { if (model.getFirstTime()!=null){
                // limit_time must be an integer string, because Integer.parseInt throws
                // NumberFormatException for anything else. The parsed number and the full
                // firstTime are passed to AppTools.changeTimes.
                holder.couponTime.setText("有效期"+model.getFirstTime().split(" ")[0]+"至"+ AppTools.changeTimes(model.getFirstTime(),Integer.parseInt(model.getLimit_time())));
            }
            }
            holder.couponRule.setText((model.getUseLimitDesc()+""));
        }
        return convertView;
    }

    static class ViewHolder {
        public TextView couponName;
        public TextView couponTime;
        public TextView couponPrice;
        public TextView couponRule;
    }
}
