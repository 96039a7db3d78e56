/*
 * Binds unpaid orders to rows that always read 等待付款 with cancel and pay-now buttons, the creation
 * time, the goods total in AVC and a nested ItemWaiteMoneyAdapter over the order's goods. Each
 * bind stores the position in the header and button tags, and the handlers use it to find the
 * order in items. The header opens the order detail, cancel opens CancalOrderActivity with the
 * whole order, and pay posts a MakePayMessageEvent. goodsRows, which turns goods lines into nested
 * rows, is shared with MyUnprocessedMoneyAdapter.
 */
package hk.m4s.chain.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import hk.m4s.chain.ui.event.MakePayMessageEvent;
import hk.m4s.chain.ui.goods.CancalOrderActivity;
import hk.m4s.chain.ui.goods.LookUnprocessedOrderActivity;
import hk.m4s.chain.ui.model.MyOrderModel;
import hk.m4s.chain.ui.model.MyWaiteOrderModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyWaiteMoneyAdapter extends BaseAdapter {
	/**
	 * Plain Context used to inflate rows, build intents and start activities; nothing here casts
	 * it to an activity.
	 */
	private Context context;
	private ItemWaiteMoneyAdapter adapter;
	public List<MyOrderModel.ListBean> items;
	/**
	 * Replaced by the result of goodsRows on each bind whose order has goods.
	 */
	private List<MyWaiteOrderModel> myjiangLiModelList =new ArrayList<>();
	int selectNums = 0;

	public MyWaiteMoneyAdapter(Context context, List<MyOrderModel.ListBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns a freshly bound row View for the position, not the order; items gives the order
		// itself.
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
		// Inflates only without a recycled row; the ViewHolder kept in the tag spares the
		// findViewById lookups.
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

		// Positions are written on every bind so a recycled row's handlers act on the order it
		// shows now.
		holder.cancle_order.setTag(position);
		holder.pay_btn.setTag(position);
		holder.header.setTag(position);

		MyOrderModel.ListBean model =items.get(position);


		holder.header.setVisibility(View.VISIBLE);
		holder.order_shop_time.setText("下单时间:" + AppTools.getStrTime(model.getGmtCreate()));

		holder.order_shop_state.setText("等待付款");

		holder.cancle_order.setVisibility(View.VISIBLE);
		holder.cancle_order.setText("取消订单");
		holder.pay_btn.setText("立即支付");

		// Unlike the other two adapters, the total here is the goods total price, not the AVC
		// integral, so 200 shows as 200AVC.
		holder.order_shop_totlaprice.setText(model.getGoodsTotalPrice()+"AVC");

		if(model.getOrderGoods()!=null){
			myjiangLiModelList = goodsRows(model.getOrderGoods());
			adapter = new ItemWaiteMoneyAdapter(context, myjiangLiModelList);
			holder.itemList.setAdapter(adapter);
		}

		holder.header.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int position=(int)v.getTag();
				MyOrderModel.ListBean model =items.get(position);
				Intent intent = new Intent(context, LookUnprocessedOrderActivity.class);
				// orderId goes as a String, as in MyOderAdapter, because the receiver reads it
				// with getStringExtra. The status is always "1".
				intent.putExtra("orderId", model.getId() + "");
				intent.putExtra("statuts", "1");
				context.startActivity(intent);
				
				
			}
		});
		holder.cancle_order.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position=(int)v.getTag();
				MyOrderModel.ListBean model =items.get(position);
				// 取消订单
				Intent intent = new Intent(context, CancalOrderActivity.class);
				// Putting the order in the intent requires ListBean to be Serializable or
				// Parcelable; type 1 matches MyOderAdapter's state-1 cancel.
				intent.putExtra("model", model);
				intent.putExtra("type", "1");
				context.startActivity(intent);
				
			}
		});
		holder.pay_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position=(int)v.getTag();
				MyOrderModel.ListBean  model =items.get(position);
				// Payment is left to whatever subscriber is registered on the default EventBus for
				// MakePayMessageEvent.
				EventBus.getDefault().post(new MakePayMessageEvent(model));

				
				
			}
		});


		return convertView;
	}

	/** The nested rows for an order's goods, as this list and the other order lists show them. */
	static List<MyWaiteOrderModel> goodsRows(List<MyOrderModel.ListBean.OrderGoodsBean> goods) {
		// Copies only goods id, name, AVC price, spec, count and image, with each number turned
		// into a String; order id, state, comment flag and sku stay unset. An empty goods list
		// gives an empty list, while a null one throws in the loop, so both callers check for null
		// first.
		List<MyWaiteOrderModel> rows = new ArrayList<MyWaiteOrderModel>();
		for (MyOrderModel.ListBean.OrderGoodsBean item: goods){
			MyWaiteOrderModel mod = new MyWaiteOrderModel();
			mod.setGoods_id(item.getGoodsId()+"");
			mod.setName(item.getGoodsName());
			mod.setPrice(item.getAvcIntegral() + "");
			mod.setSize(item.getGoodsSpec());
			mod.setBuyNum(item.getGoodsNumber() + "");
			mod.setImg(item.getGoodsImage());
			rows.add(mod);
		}
		return rows;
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
