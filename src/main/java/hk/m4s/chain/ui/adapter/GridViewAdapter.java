/*
 * Feeds a photo grid: one cell per image in the list, followed by an add tile, with Glide loading
 * each image URL and a fixed drawable marking the tile. getCount, getItem and isShowAddItem all
 * treat index list.size() as the tile's slot. The tile is dropped once the list holds three
 * images. setList swaps in a new list and asks the attached view to rebind.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.ImageModle;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<ImageModle> list = new ArrayList<>();
    private String showAdd = "1";

    public GridViewAdapter() {

    }

    public GridViewAdapter(Context context, List<ImageModle> list, String showadd) {
        mContext = context;
        this.list = list;
        this.showAdd = showadd;
        Log.e(" 2222 ",  list.size()+"");
    }

    public void setList(List<ImageModle> list){
        this.list = list;
        notifyDataSetChanged();
        Log.e(" 3333 ",  this.list.size()+"");
    }

    @Override
    public int getCount() {
        Log.e("  ",  list.size()+"");
        if (list == null) {
            return 1;
        }
        // Three images fill the grid with no add tile; otherwise one extra cell is added. For
        // example, 2 images give 3 cells with the tile at position 2, and 0 images give 1 cell.
        return list.size() == 3 ? 3 : list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // With three images, every position from 0 to 2 is an image, so no position here maps to
        // the tile.
        if (list != null && list.size()==3) {
            return list.get(position);
        }else if (list != null && position >= 0 && position < list.size()) {
            // Images fill the cells ahead of the add tile, so a position is its image's index.
            return list.get(position);
        } else {
            // The add tile's position, and any position outside the list, has no backing model.
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_published_grida, null);
            holder = new ViewHolder();
            holder.item_grida_image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the position equal to the image count is the tile; a null list makes position 0 the
        // tile.
        if (isShowAddItem(position)) {
            holder.item_grida_image.setImageResource(R.mipmap.feedphoto);
        } else {
            try {
                Glide.with(mContext)
                        .load(list.get(position).getUrl())
                        .asBitmap()
                        .into(holder.item_grida_image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    /**
     *  位置等于图片数量时显示添加按钮
     */
    private boolean isShowAddItem(int position) {
        int size = list == null ? 0 : list.size();
        return position == size ? true : false;
    }

    class ViewHolder {
        ImageView item_grida_image;
    }
}
