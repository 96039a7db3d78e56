/*
 * Selection list over CountryModel items that shows only each item's name, using the same row
 * layout as the country picker. The row at position flag is drawn in blue with its check image,
 * and the others are white without it. Callers set flag and call notifyDataSetChanged to move the
 * selection.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.CountryModel;

import java.util.List;

public class SelectIdAdapter extends BaseAdapter {

	/**
	 * Selected position; 0 means the first entry is chosen until a caller changes it.
	 */
	public int flag = 0;
    public List<CountryModel> list;
	Bitmap bitmap = null;
	private Context context;
	private LayoutInflater flater;


    public SelectIdAdapter(Context activity, List<CountryModel> list) {
		super();
		this.context = activity;
		this.list = list;
		this.flater = LayoutInflater.from(this.context);

	}

	ListView listView;
    String flags;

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
			convertView = flater.inflate(R.layout.list_item_adlat, null);
			holder.latName = (TextView) convertView.findViewById(R.id.latName);
			holder.adYes = (ImageView) convertView.findViewById(R.id.adYes);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CountryModel child = this.list.get(position);
		// Both branches set color and check visibility, so recycled rows never carry a stale
		// highlight.
		if(flag == position){
			holder.latName.setTextColor(Color.parseColor("#1d56fb"));
			holder.adYes.setVisibility(View.VISIBLE);
		}else{
			holder.latName.setTextColor(Color.parseColor("#ffffff"));
			holder.adYes.setVisibility(View.GONE);
		}

		// A null name leaves the text unset, so a recycled row keeps its previous label.
		if (child.getName() != null) {
			holder.latName.setText(child.getName());
		}
		return convertView;
	}

	static class ViewHolder {
        public TextView latName;
        public ImageView adYes;
	}
}
