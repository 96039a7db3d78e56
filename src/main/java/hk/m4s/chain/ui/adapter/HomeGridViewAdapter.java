/*
 * Adapts one page of a shared icon list for a grid. A page-local position maps to a list index by
 * adding pageIndex*pageSize. Rows reuse a ViewHolder kept in the view's tag. Icons load through
 * Glide, which shows a fallback image while loading and on error.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.HomeIconInfo;

import java.util.List;

/**
 * One page of the mall's category grid. It is given the whole icon list and shows the entries
 * pageIndex*pageSize .. pageIndex*pageSize+pageSize-1 (fewer on the last page).
 */
public class HomeGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<HomeIconInfo> list;
    private final int pageIndex;
    private final int pageSize;

    public HomeGridViewAdapter(Context context, List<HomeIconInfo> list, int pageIndex, int pageSize) {
        this.context = context;
        this.list = list;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // Worked example with 10 icons and pageSize 8: page 0 gives min(8,10)=8, page 1 gives
        // min(8,2)=2, and page 2 gives max(0,-6)=0. A page past the end is therefore empty rather
        // than negative.
        return Math.max(0, Math.min(pageSize, list.size() - pageIndex * pageSize));
    }

    @Override
    public Object getItem(int position) {
        // The position is page-local. For example, position 1 on page 1 with pageSize 8 reads list
        // entry 9.
        return list.get(position + pageIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the global list index, so ids stay distinct across pages.
        return position + pageIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_grid, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.home_grid_icon);
            holder.name = (TextView) convertView.findViewById(R.id.home_grid_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeIconInfo info = list.get(position + pageIndex * pageSize);
        holder.name.setText(info.getIconName());
        // Loading into a reused ImageView replaces any earlier Glide request for it. The
        // placeholder covers the wait, so a recycled cell does not keep showing an old icon.
        Glide.with(context).load(info.getIcon())
                .placeholder(R.mipmap.nodata)
                .error(R.mipmap.nodata)
                .into(holder.icon);
        return convertView;
    }

    /**
     * Caches the two child views so binding a recycled row skips findViewById.
     */
    static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
