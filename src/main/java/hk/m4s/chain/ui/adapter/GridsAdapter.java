/*
 * Binds brand names into rows, drawing the row whose position equals the public flag in black and
 * all others in grey. A change to flag takes effect as rows are next bound.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.BrandTypeModel;

import java.util.List;

public class GridsAdapter extends BaseAdapter {
 
	private Context context;
	/**
	 * Highlighted position; -1 matches no row, so nothing is highlighted until a caller sets it.
	 */
	public int flag = -1;
	public List<BrandTypeModel.BrandBean> list;
	private LayoutInflater flater;
 
	public GridsAdapter(Context context, List<BrandTypeModel.BrandBean> list) {
		this.context = context;
		this.list = list;
		flater = LayoutInflater.from(context);
	}
 
	@Override
	public int getCount() {
		// Row count follows the list directly, so the list must be non-null from the constructor
		// on.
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
			convertView = flater.inflate(R.layout.list_item_brand, null);
			holder.brandName = (TextView) convertView.findViewById(R.id.brandName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
	// Colour is set on every bind, so a recycled view that showed the highlight reverts to grey
	// for other rows.
	if(flag == position){  
            holder.brandName.setTextColor(Color.parseColor("#000000"));
        }else{  
        	holder.brandName.setTextColor(Color.parseColor("#777777"));
        }  
 
		if (list != null) {
			BrandTypeModel.BrandBean bean = list.get(position);
			holder.brandName.setText(bean.getBrandName());
		}
 
		return convertView;
	}
	static class ViewHolder {
		public TextView brandName;
	}
 
 
}
