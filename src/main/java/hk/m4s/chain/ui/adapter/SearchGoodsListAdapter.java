/*
 * Adapter for a list of FlashSaleModel items in a search prompt. It inflates
 * list_item_goods_search rows and caches three of their text views in a ViewHolder. getView looks
 * up the item but writes nothing into the row, so each row shows only what the layout itself
 * contains.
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
import hk.m4s.chain.ui.model.FlashSaleModel;

import java.util.List;

/**
 * 搜索提示框
 */

public class SearchGoodsListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Public and read directly by getCount and getItem; a null list fails in getCount before
	 * getView's null check is reached.
	 */
	public List<FlashSaleModel> list;
	private LayoutInflater flater;

	public SearchGoodsListAdapter(Context context, List<FlashSaleModel> list) {
		this.context = context;
		this.list = list;
		this.flater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent, the root layout params of the inflated row are not applied.
			convertView = flater.inflate(R.layout.list_item_goods_search, null);
			holder.order_shop_price = (TextView) convertView.findViewById(R.id.order_shop_price);
			holder.car_shop_name = (TextView) convertView.findViewById(R.id.car_shop_name);
			holder.order_shop_sale = (TextView) convertView.findViewById(R.id.order_shop_sale);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (list != null) {
			// The item is fetched but none of its values reach the views.
			FlashSaleModel orderModel = list.get(position);
		}

		return convertView;
	}

	/**
	 * shop_old_price and addCar are never assigned in this adapter and stay null.
	 */
	static class ViewHolder {
		 public TextView order_shop_price;
		 public TextView shop_old_price;
		 public TextView car_shop_name;
		 public Button addCar;
		 public TextView order_shop_sale;
	}
}
