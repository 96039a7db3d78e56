/*
 * Shows each OrderDetailModel.CompanyListBean as a list_item_look_en row: company name, remark,
 * goods count, total in AVC and a nested InnerListView of its goods. The public state and id are
 * read at every bind and passed into the ItemDetaileAdapter created for the nested list. The
 * caller therefore sets them before the list binds, or refreshes it after.
 */
package hk.m4s.chain.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dalrevel.view.InnerListView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.OrderDetailModel;

import java.util.List;

public class LookEnOderAdapter extends BaseAdapter {
    private Context context;
    public List<OrderDetailModel.CompanyListBean> items;
    private ItemDetaileAdapter detaileAdapter;
    /**
     * Sent to the nested adapter as a String, so 6 becomes "6"; 0 until the caller sets it.
     */
    public int state;
    /**
     * Passed unchanged to each nested adapter; null until set.
     */
    public String id;
    public String orderId;



    /**
     * 构造函数（传入Context）
     */
    public LookEnOderAdapter(Context context, List<OrderDetailModel.CompanyListBean> notices) {
        this.context = context;
        this.items = notices;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a newly inflated, bound row view, not the bean.
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflation and lookups happen once per new row; recycled rows reuse the holder from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_look_en, null);//加载item布局
            holder = new ViewHolder();
            holder.order_shop_time = (TextView) convertView.findViewById(R.id.order_shop_time);
            holder.order_shop_totlaprice = (TextView) convertView.findViewById(R.id.order_shop_totlaprice);
            holder.header = (RelativeLayout) convertView.findViewById(R.id.header);
            holder.itemList = (InnerListView) convertView.findViewById(R.id.itemList);
            // The count label is the layout's totalNum view, held in the holder as
            // order_shop_state.
            holder.order_shop_state = (TextView) convertView.findViewById(R.id.totalNum);
            holder.payRemark = (TextView) convertView.findViewById(R.id.payRemark);
            convertView.setTag(holder);
        } else {    // 如果本次协商布局有被加载过，则从item的容器中取出
            holder = (ViewHolder) convertView.getTag();
        }

        OrderDetailModel.CompanyListBean bean = items.get(position);
        // Set visible on every bind, whatever the layout's default visibility for the header.
        holder.header.setVisibility(View.VISIBLE);
        holder.order_shop_time.setText(bean.getCompanyName());
        // A null remark clears a recycled view's previous remark text.
        if(bean.getRemark()!=null){
            holder.payRemark.setText(bean.getRemark());
        }else{
            holder.payRemark.setText("");
        }


        // A goods list of 3 items shows "共3件 总价:", and a null list counts as 0.
        holder.order_shop_state.setText("共" + (bean.getGoodList() != null ? bean.getGoodList().size() : 0) + "件 总价:");
        // A total of 25 shows as "25AVC".
        holder.order_shop_totlaprice.setText(bean.getAvcIntegral()+"AVC");

        if (bean.getGoodList() != null) {
            // A new nested adapter is built on every bind, and the field keeps only the last one
            // built. With a null goods list, the nested list is emptied.
            detaileAdapter = new ItemDetaileAdapter(context, bean.getGoodList(), "" + state, id);
            holder.itemList.setAdapter(detaileAdapter);
        } else {
            holder.itemList.setAdapter(null);
        }


        return convertView;
    }

    /**
     * 每个ITEM中内容
     */
    private class ViewHolder {

        private RelativeLayout header;
        InnerListView itemList;
        TextView order_shop_time, order_shop_totlaprice,
                 order_shop_state,payRemark;

    }
}
