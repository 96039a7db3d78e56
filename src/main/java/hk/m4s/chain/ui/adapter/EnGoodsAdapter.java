/*
 * Shows product reviews from enValueModel.ListBean: reviewer name, time, content, remark, an
 * avatar and an optional grid of pictures. getView reuses row views through a ViewHolder in the
 * view tag. It resets the remark, the picture grid and the avatar on each binding, so a recycled
 * row shows only the current review. For the nested InnerGridView it builds a new
 * EnGridViewAdapter over the item's pics value.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.itheima.roundedimageview.RoundedImageView;

import dalrevel.view.InnerGridView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.ImageModle;
import hk.m4s.chain.ui.model.enValueModel;

import java.util.ArrayList;
import java.util.List;

public class EnGoodsAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Overwritten on each binding that has pictures, so it refers only to the grid of the row
     * bound most recently with pictures.
     */
    private EnGridViewAdapter gvAdapter;
    private List<ImageModle> imgs;
    public List<enValueModel.ListBean> list = new ArrayList<>();
    public EnGoodsAdapter(Context context, List<enValueModel.ListBean> list) {
        this.context = context;
        this.list=list;
        inflater = LayoutInflater.from(context);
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
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_en_goods, parent, false);
            holder.users_name = (TextView) convertView.findViewById(R.id.users_name);
            holder.goods_times = (TextView) convertView.findViewById(R.id.goods_times);
            holder.goods_style = (TextView) convertView.findViewById(R.id.goods_style);
            holder.goods_info=(TextView) convertView.findViewById(R.id.goods_info);
            holder.user_img=(RoundedImageView) convertView.findViewById(R.id.user_img);
            holder.picsGridView = (InnerGridView) convertView.findViewById(R.id.pics);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final enValueModel.ListBean items= list.get(position);
        holder.users_name.setText(items.getAnonymousname()) ;
        holder.goods_times.setText(items.getCommenttime()) ;
        holder.goods_info.setText(items.getContent());
        // A null remark empties the text, so a reused row does not keep the remark from its
        // earlier binding.
        if(items.getRemarktext()!=null){
            holder.goods_style.setText(items.getRemarktext());
        }else {
            holder.goods_style.setText("");
        }

        // Exceptions from grid setup or image loading are printed and swallowed, so getView still
        // returns the row with its text already set.
        try {
            // A null or empty pics hides the grid with GONE so it takes no space. Otherwise the
            // grid is made visible again, since a recycled row may have hidden it.
            if(items.getPics()==null||items.getPics().equals("")){
                holder.picsGridView.setVisibility(View.GONE);

            }else {
                holder.picsGridView.setVisibility(View.VISIBLE);
                // A fresh grid adapter is built for each binding, because the recycled grid now
                // shows a different item's pictures.
                gvAdapter = new EnGridViewAdapter(context,items.getPics());
                holder.picsGridView.setAdapter(gvAdapter);

            }

            // The avatar loads only for a non-null logo, with userhead shown if the load fails. A
            // null logo shows userhead too, in place of the recycled image.
            if(items.getCommentuserlogo()!=null){
                Glide.with(context).load(items.getCommentuserlogo()).asBitmap().error(R.mipmap.userhead).into(holder.user_img);
            }else {
                // Clearing the view cancels any Glide request still pending for it from an earlier
                // binding, so that request cannot finish later and replace the placeholder.
                Glide.clear(holder.user_img);
                holder.user_img.setImageResource(R.mipmap.userhead);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
    /**
     * Holds the child views of one review row, looked up once when the row is inflated.
     */
    public static class ViewHolder {
        TextView users_name,goods_times,goods_info,goods_style;
        InnerGridView picsGridView;
        RoundedImageView user_img;
    }
}
