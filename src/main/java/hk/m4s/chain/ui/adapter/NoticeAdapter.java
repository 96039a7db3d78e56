/*
 * Binds a list of notices into rows that show title, creation time and content, with a toggle
 * image that opens or closes the content. Opening a row's content also reports that notice as read
 * to the server, using the device type, the stored token and the notice's key. Rows are recycled
 * through a ViewHolder kept in the row's tag. The row's position is stored on the toggle image's
 * tag, so the click handler reads the row that view was bound to most recently.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.NoticeModel;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class NoticeAdapter extends BaseAdapter {
	public int flag = 0;

	/**
	 * Public so callers can replace or edit the items; getCount and getView read it directly, so
	 * notifyDataSetChanged is needed after a change.
	 */
	public List<NoticeModel> list;
	private Context context;
	private LayoutInflater flater;
	/**
	 * One flag for the whole adapter, not one per row, so whether a tap opens or closes depends on
	 * the last tap on any row.
	 */
	boolean more ;

	public NoticeAdapter(Context context, List<NoticeModel> list) {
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
			convertView = flater.inflate(R.layout.list_item_notice, null);
			holder.titleName = (TextView) convertView.findViewById(R.id.titleName);
			holder.times = (TextView) convertView.findViewById(R.id.noticeTime);
			holder.noticeContent = (TextView) convertView.findViewById(R.id.noticeContent);
			holder.noticeDown = (ImageView) convertView.findViewById(R.id.noticeDown);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind because a recycled image may still carry the position of the row it
		// showed before.
		holder.noticeDown.setTag(position);

		NoticeModel dataModel = this.list.get(position);
		holder.times.setText(dataModel.getCreate_time());
		holder.titleName.setText(dataModel.getTitle());
		holder.noticeContent.setText(dataModel.getContent());
		// A new listener replaces the old one on each bind; it captures this bind's holder.
		holder.noticeDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read from the tag, not from the getView parameter.
				int position = (int) v.getTag();
				NoticeModel listModel = list.get(position);
				//--------------设置图片颜色---------------
				if(!more){
					//更新选中图片------
					holder.noticeDown.setImageResource(R.mipmap.notoceup);
					// Content visibility and the toggle image are changed only here and in the
					// else branch, never in getView itself.
					holder.noticeContent.setVisibility(View.VISIBLE);
					more = true;
					// The read report is sent only when content is opened, so each opening sends
					// one request.
					userNoticeRead(listModel.getKey_code());
				}else{
					holder.noticeContent.setVisibility(View.GONE);
					holder.noticeDown.setImageResource(R.mipmap.noticeup);
					more = false;
				}
			}
		});
		return convertView;
	}

	/**
	 * Builds the request from the device type, the token from shared preferences (empty string
	 * when none is stored) and the notice key. Both callbacks are empty, so the row looks the same
	 * whether the request succeeds or fails.
	 */
	public void userNoticeRead(String key){
		Map<String, Object> params = new HashMap<>();
		params.put("device_type", Constant.device_type);
		params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		params.put("key", key);
		AccountSerive.userNoticeRead(context, params, new ResponseCallback<NoticeModel>() {
			@Override
			public void onSuccess(NoticeModel response) {

			}

			@Override
			public void onError(Response response, int errorCode, String msg, Exception e) {

			}
		});
	}

	static class ViewHolder {
		public TextView titleName;
		public TextView times;
		public TextView noticeContent;
		ImageView noticeDown;

	}



}
