/*
 * Reward choice list: each row shows a reward name beside a check image. The row whose position
 * equals flag is orange with the checked image, and every other row is grey with the unchecked
 * one. Callers set flag and call notifyDataSetChanged to change the choice.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.JiangliModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励选择列表
 */

public class SelectListAdapter extends BaseAdapter {

	/**
	 * -1 matches no position, so no row is selected until a caller sets it.
	 */
	public int flag = -1;
	List<JiangliModel> list = new ArrayList<>();
	Context context;
	LayoutInflater inflater;

	public SelectListAdapter(Context context, List<JiangliModel> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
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
		// Every row reports id 0; only positions identify rows.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with the parent but attachToRoot false applies the list's layout params
			// without adding the row twice.
			convertView = inflater.inflate(R.layout.list_item_select, parent, false);
			holder.jiangli_name = (TextView) convertView.findViewById(R.id.jiangli_name);
			holder.imageView = (ImageView) convertView.findViewById(R.id.jiangli_on);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		JiangliModel item = list.get(position);
		// An exception while binding is printed and swallowed, and the row is returned in whatever
		// state it reached.
		try {
			holder.jiangli_name.setText(item.getName());
			// Both branches set color and image, so recycled rows lose any earlier highlight.
			if(flag ==position ){
				holder.jiangli_name.setTextColor(Color.parseColor("#fe9c00"));
				holder.imageView.setImageResource(R.mipmap.couponcheckd);
			}else{
				holder.jiangli_name.setTextColor(Color.parseColor("#777777"));
				holder.imageView.setImageResource(R.mipmap.couponcheck);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	public static class ViewHolder {
		TextView jiangli_name;
		ImageView imageView;
		
	}
}
