/*
 * Binds orders to rows in the same list_item_my_waite_money layout the other order adapters use.
 * Nested goods rows come from MyWaiteMoneyAdapter.goodsRows, so they carry only goods id, name,
 * price, spec, count and image. Each bind also writes the row position into the header and button
 * tags.
 */
package hk.m4s.chain.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dalrevel.utils.AppTools;
import dalrevel.view.InnerListView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.goods.UnprocessedMoneyActivity;
import hk.m4s.chain.ui.model.MyOrderModel;
import hk.m4s.chain.ui.model.MyWaiteOrderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows for UnprocessedMoneyActivity. Every row gets the same fixed state and button labels, with
 * its order's time, total and goods.
 */
public class MyUnprocessedMoneyAdapter extends BaseAdapter {
	private UnprocessedMoneyActivity context;
	private ItemUnprocessedAdapter adapter;
	public List<MyOrderModel.ListBean> items;
	/**
	 * Replaced on every bind; holds the goods rows of the order bound last.
	 */
	private List<MyWaiteOrderModel> myjiangLiModelList =new ArrayList<>();
	int selectNums = 0;

	public MyUnprocessedMoneyAdapter(UnprocessedMoneyActivity context, List<MyOrderModel.ListBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns a newly bound row View for the position rather than the order; items gives the
		// order itself.
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflates only without a recycled row; the ViewHolder kept in the tag spares the lookups.
		// This holder has no totalNum, so no goods count is set.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_waite_money, null);
			holder = new ViewHolder();
			holder.order_shop_time = (TextView) convertView.findViewById(R.id.order_shop_time);
			holder.order_shop_totlaprice = (TextView) convertView.findViewById(R.id.order_shop_totlaprice);
			holder.cancle_order = (Button) convertView.findViewById(R.id.cancle_order);
			holder.pay_btn = (Button) convertView.findViewById(R.id.pay_btn);
			holder.header = (RelativeLayout) convertView.findViewById(R.id.header);
			holder.itemList = (InnerListView) convertView.findViewById(R.id.itemList);
			holder.order_shop_state = (TextView) convertView.findViewById(R.id.order_shop_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Positions are refreshed on every bind so the tags match the order that a recycled row
		// now shows.
		holder.cancle_order.setTag(position);
		holder.pay_btn.setTag(position);
		holder.header.setTag(position);
		holder.order_shop_state.setText("已付款未发货");
		holder.pay_btn.setText("催发货" );
		MyOrderModel.ListBean model = items.get(position);
		holder.order_shop_time.setText("下单时间:" + AppTools.getStrTime(model.getGmtCreate()));
		// The total is the order's AVC integral, so 80 shows as 80AVC.
		holder.order_shop_totlaprice.setText(model.getAvcIntegral() + "AVC");
		// Every row gets a new nested adapter over its own order's goods.
		myjiangLiModelList = model.getOrderGoods() != null ? MyWaiteMoneyAdapter.goodsRows(model.getOrderGoods())
				: new ArrayList<MyWaiteOrderModel>();
		adapter = new ItemUnprocessedAdapter(context,myjiangLiModelList);
		holder.itemList.setAdapter(adapter);

		holder.header.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int position=(int)v.getTag();
			}
		});
		holder.cancle_order.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position=(int)v.getTag();
			}
		});
		holder.pay_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position=(int)v.getTag();
			}
		});




		return convertView;
	}

	/**
	 * Looked-up views of one row, stored as that row's tag.
	 */
	private class ViewHolder {
		TextView order_shop_time,order_shop_totlaprice,order_shop_state;
		Button cancle_order, pay_btn;
		InnerListView itemList;
		private RelativeLayout header;
	}
}
