/*
 * Feeds a grid of images from a list of ImageModle entries and loads each entry's URL into its
 * cell with Glide. Each cell's container carries its position as a tag. A tap reads that position
 * back, joins every URL in the list into one comma-separated string and passes both to
 * imageBrower. imageBrower has an empty body here, so a subclass overrides it to decide what a tap
 * does. Views are recycled through a ViewHolder kept in the view's tag.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.ImageModle;

import java.util.ArrayList;
import java.util.List;

public class EnGridViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor replaces this with its argument, so the adapter reads the caller's list;
     * changes to it show after notifyDataSetChanged.
     */
    private List<ImageModle> list = new ArrayList<>();

    public EnGridViewAdapter(Context context, List<ImageModle> list) {
        mContext = context;
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_published_grida, null);
            mHolder = new ViewHolder();

            mHolder.item_grida_image = (ImageView) convertView.findViewById(R.id.item_grida_image);

            mHolder.imgLaout = (LinearLayout) convertView.findViewById(R.id.imgLaout);
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // The tag is set again on every bind, so a recycled cell reports the position it shows
        // now, not the one it was built for.
        mHolder.imgLaout.setTag(position);
        try {
            Glide.with(mContext).load(list.get(position).getUrl()).asBitmap().into(mHolder.item_grida_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHolder.imgLaout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                // For URLs a, b, c this builds "a,b,c": a comma follows each URL except the last,
                // and an empty list gives "".
                String allImg = "";
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        allImg = allImg + list.get(i).getUrl();
                    } else {
                        allImg = allImg + (list.get(i).getUrl() + ",");
                    }
                }
                imageBrower(pos, allImg);
            }
        });

        return convertView;
    }

    /**
     * Receives the tapped position and the joined URL string from the cell's click handler.
     */
    protected void imageBrower(int position, String urls) {

    }

    class ViewHolder {
        ImageView item_grida_image;
        LinearLayout imgLaout;
    }
}
