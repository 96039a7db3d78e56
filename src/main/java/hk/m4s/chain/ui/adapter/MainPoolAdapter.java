/*
 * Binds each MainPoolModel in a list to a row with two images, one that spins and one that plays a
 * frame animation. getView inflates list_item_mainpool only when no recycled view is passed, and
 * keeps both ImageViews in a ViewHolder stored as the view's tag so that recycled rows skip the
 * lookups. Whether a row animates depends only on its model's key_code being non-null.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.MainPoolModel;

import java.util.List;

public class MainPoolAdapter extends BaseAdapter {

    private LayoutInflater flater;
    private Context context;
    public int flag = 0;
    /**
     * Holds the rotation animation loaded by the latest bind, and each animated row loads a new
     * instance of it.
     */
    Animation mAnimation;
    public List<MainPoolModel> list;
    public MainPoolAdapter(Context context, List<MainPoolModel> list) {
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
        // The id is just the position, so ids shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = flater.inflate(R.layout.list_item_mainpool, null);
            holder.insdeRote = (ImageView) convertView.findViewById(R.id.insdeRote);
            holder.insdeImg = (ImageView) convertView.findViewById(R.id.insdeImg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MainPoolModel mainPoolModel=list.get(position);
        // A non-null key_code shows the spinning image and starts both animations. A year of "1"
        // picks roteimg and any other year value picks roteimgs, while a null year would throw in
        // equals.
        if (mainPoolModel.getKey_code()!=null){
            holder.insdeRote.setVisibility(View.VISIBLE);
            if (mainPoolModel.getYear().equals("1")){
                holder.insdeRote.setImageResource(R.mipmap.roteimg);
            }else {
                holder.insdeRote.setImageResource(R.mipmap.roteimgs);
            }
            mAnimation = AnimationUtils.loadAnimation(context, R.anim.rotaterepeat);
            holder.insdeRote.startAnimation(mAnimation);
            // The cast needs insdeImg's drawable from the layout to be an AnimationDrawable, or a
            // ClassCastException is thrown.
            AnimationDrawable drawable = (AnimationDrawable) holder.insdeImg.getDrawable();
            drawable.start();
        }else {
            // Rows are recycled, so this branch has to hide the spinner and stop the frame
            // animation that an earlier bind may have started on the same view.
            holder.insdeRote.setVisibility(View.GONE);
            AnimationDrawable drawable = (AnimationDrawable) holder.insdeImg.getDrawable();
            drawable.stop();
        }
        return convertView;
    }

    static class ViewHolder {
        private ImageView insdeImg;
        private ImageView insdeRote;
    }
}
