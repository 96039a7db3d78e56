/*
 * Shows one row per shop in the order confirmation: shop name, a nested list of that shop's goods,
 * a coupon label and a remark field. Text typed in the remark field is written into that shop's
 * OrderSureModel, and the whole list is then rebound. index records which remark field was last
 * touched, so that field takes focus again after the rebind. Each bind builds a fresh
 * ItemOrderGoodsAdapter for the nested list. The shared fields adapter and myModelList therefore
 * always belong to the row bound last.
 */
package hk.m4s.chain.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dalrevel.view.ExtendedEditText;
import dalrevel.view.InnerListView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.goods.OrderSureActivity;
import hk.m4s.chain.ui.model.OrderSureModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderGoodsAdapters extends BaseAdapter {

    OrderSureActivity context;
    LayoutInflater inflater;
    public List<OrderSureModel> list = new ArrayList<OrderSureModel>();
    public Map<String, String> editorValue = new HashMap<>();
    /**
     * Overwritten on every getView call; it holds the nested adapter of the most recently bound
     * row only.
     */
    private ItemOrderGoodsAdapter adapter;
    private List<OrderSureModel.GoodsListBean> myModelList;
    public String couponName;

    /**
     * Position of the remark field that last got a touch-up; -1 until the first touch.
     */
    private Integer index = -1;

    public OrderGoodsAdapters(OrderSureActivity context, List<OrderSureModel> list) {
        super();
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);
        init();
    }

    private void init(){
        editorValue.clear();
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
        // Every row reports id 0; BaseAdapter's default hasStableIds is false, so ids are not
        // relied on.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_order_goods, parent, false);
            holder.goods_name = (TextView) convertView.findViewById(R.id.order_shop_name);
            holder.goods_price = (TextView) convertView.findViewById(R.id.order_shop_price);
            holder.order_shop_size = (TextView) convertView.findViewById(R.id.order_shop_size);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.order_shop_img);
            holder.order_shop_num = (TextView) convertView.findViewById(R.id.order_shop_num);
            holder.tvHeader = (TextView) convertView.findViewById(R.id.header);
            holder.headLay = (LinearLayout) convertView.findViewById(R.id.headLay);
            holder.payScore = (TextView) convertView.findViewById(R.id.payScore);
            holder.itemList = (InnerListView) convertView.findViewById(R.id.itemList);
            holder.payRemark = (ExtendedEditText) convertView.findViewById(R.id.payRemark);
            holder.pay_coupon_name1 = (TextView) convertView.findViewById(R.id.pay_coupon_name1);
            holder.pay_coupon_name2 = (TextView) convertView.findViewById(R.id.pay_coupon_name2);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tag must be set before the watcher below reads it; a recycled field would otherwise
        // keep an older position.
        holder.payRemark.setTag(position);
        final OrderSureModel orderModel = list.get(position);
        // The field shows this shop's saved remark; it is set only when it differs, so the watcher's
        // rebind after typing leaves the field being typed in as it is.
        String remark = orderModel.getRemark() == null ? "" : orderModel.getRemark();
        if (!remark.equals(holder.payRemark.getText().toString())) holder.payRemark.setText(remark);
        holder.tvHeader.setText(orderModel.getShopName());
        myModelList= orderModel.getGoodsList();

        // A new inner adapter per bind, so the nested goods list always matches this shop's goods.
        adapter = new ItemOrderGoodsAdapter(context,myModelList);
        holder.itemList.setAdapter(adapter);
//        --------------设置是否使用优惠劵---------------------
        if(orderModel.getCouponList()!=null && orderModel.getCouponList().size()>0){
            // Each coupon overwrites the labels, so the last coupon decides. For example, states
            // ["1", "0"] end with name1 shown and name2 hidden.
            for(int i=0;i<orderModel.getCouponList().size();i++){
                if(orderModel.getCouponList().get(i).getState().equals("1")){
                    holder.pay_coupon_name1.setVisibility(View.GONE);
                    holder.pay_coupon_name2.setVisibility(View.VISIBLE);
                    // Text is the coupon amount, a space, then the coupon name.
                    holder.pay_coupon_name2.setText(orderModel.getCouponList().get(i).getCoupon_money() +" "+orderModel.getCouponList().get(i).getCoupon_name());
                }else{
                    holder.pay_coupon_name1.setVisibility(View.VISIBLE);
                    holder.pay_coupon_name2.setVisibility(View.GONE);
                }
            }
        }

//        --------------设置留言---------------------

        holder.payRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the touch-up records the row; returning false lets the EditText still take
                // focus and place the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    index = (Integer) v.getTag();
                }
                return false;
            }
        });
        // Local class so that each instance is tied to one holder rather than to the getView
        // position.
        class MyTextWatcher implements TextWatcher {
            private ViewHolder mHolder;

            public MyTextWatcher(ViewHolder holder) {
                mHolder = holder;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so clearing the field leaves the previous remark stored
                // in the model.
                if (s == null || "".equals(s.toString()))
                    return;
                // The position comes from the field's current tag, so after recycling the text
                // goes to the row the field now shows.
                int position = (int) mHolder.payRemark.getTag();
                OrderSureModel itemSure = list.get(position);
                itemSure.setRemark(s.toString());
                list.set(position,itemSure);
                // This rebinds every row. The equality check before setText and the index-based
                // refocus below keep typing from being disturbed.
                notifyDataSetChanged();
            }

        }
        // Each bind adds one more watcher and none is removed. All watchers on one field read the
        // same tag, so they write to the same row.
        holder.payRemark.addTextChangedListener(new MyTextWatcher(holder));
        holder.payRemark.clearFocus();
        // Only the row whose position matches the last touched one gets focus back; all others are
        // cleared.
        if (index != -1 && index == position) {
            // 如果当前的行下标和点击事件中保存的index一致，手动为EditText设置焦点。
            holder.payRemark.requestFocus();
        }

        return convertView;
    }

    /**
     * Callback taking a row position and its model; stored by registerListener.
     */
    public interface TakeListener {
        void onAlertShow(int pos, OrderSureModel item);
    }
    private TakeListener mListener = null;
    public void registerListener(TakeListener listener) {
        this.mListener = listener;
    }

    public static class ViewHolder {
        TextView goods_name;
        ImageView goods_img;
        TextView goods_price;
        TextView order_shop_size;
        TextView pay_coupon_name1;
        TextView pay_coupon_name2;
        ExtendedEditText payRemark;
        LinearLayout headLay;
        TextView tvHeader;
        TextView payScore;
        TextView order_shop_num;
        ImageView show_img;
        RelativeLayout click_pay_coupon;
        InnerListView itemList;
    }
}
