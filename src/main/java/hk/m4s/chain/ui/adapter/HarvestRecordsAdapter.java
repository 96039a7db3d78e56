/*
 * Shows one row per history record: a device label derived from its type code, the credited amount
 * with a plus sign, and the creation time string as given. Rows reuse their views through a
 * ViewHolder kept in each view's tag.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.HistoryModel;

import java.util.List;

public class HarvestRecordsAdapter  extends BaseAdapter {

	private Context context;
	public int flag = 0;
	public List<HistoryModel> list;
	private LayoutInflater flater;
	Animation mAnimation;
	public HarvestRecordsAdapter(Context context, List<HistoryModel> list) {
		this.context = context;
		this.list = list;
		flater = LayoutInflater.from(context);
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
		// A null convertView means a new row: inflate once and store the holder as its tag for
		// reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = flater.inflate(R.layout.list_item_harvestrecords, null);
			holder.backupsName = (TextView) convertView.findViewById(R.id.backupsName);
			holder.waMoney = (TextView) convertView.findViewById(R.id.waMoney);
			holder.waTime = (TextView) convertView.findViewById(R.id.waTime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HistoryModel model = list.get(position);
		// Codes "1" to "4" map to fixed labels, and any other string falls through to NODE. For
		// example, "3" shows IDC and "9" shows NODE.
		if(model.getDev_type().equals("1")){
			holder.backupsName.setText("DVU");
		}else if(model.getDev_type().equals("2")){
			holder.backupsName.setText("DAU");
		}else if(model.getDev_type().equals("3")){
			holder.backupsName.setText("IDC");
		}else if(model.getDev_type().equals("4")){
			holder.backupsName.setText("Dash Camera");
		}else {
			holder.backupsName.setText("NODE");
		}


		// Amounts are always shown as gains: a num of 5 is shown as "+5".
		holder.waMoney.setText("+"+model.getNum());

		holder.waTime.setText(model.getCreate_time());

		return convertView;
	}

	/**
	 * Caches the three text views so a recycled row skips findViewById.
	 */
	static class ViewHolder {
		private TextView backupsName;
		private TextView waMoney;
		private TextView waTime;
	}


}
