/*
 * Lists BackupsModel entries as rows that show a name and a background marking whether the entry
 * is selected. getView picks the background from getSelect(): the value 1 gives one drawable and
 * any other value gives the other. The selection is read from the model on every bind. Changing it
 * in the shared list and calling notifyDataSetChanged therefore redraws the highlight.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.BackupsModel;

import java.util.List;

public class BackupsAdapter extends BaseAdapter {

    Bitmap bi = null;
    String flags;
    ListView listView;
    public List<BackupsModel> list;
    private Context context;
    private LayoutInflater flater;
    public int flag = 0;


    public BackupsAdapter(Context context, List<BackupsModel> list) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = flater.inflate(R.layout.list_item_backups, null);
            holder.backupsName = (TextView) convertView.findViewById(R.id.backupsName);
            holder.showBg = (LinearLayout) convertView.findViewById(R.id.showBg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BackupsModel model = list.get(position);
        // Both branches set a background, so a recycled row never keeps the previous item's
        // highlight.
        if (model.getSelect() == 1) {
            holder.showBg.setBackgroundResource(R.drawable.btn_corn);
        } else {
            holder.showBg.setBackgroundResource(R.drawable.btn_red_backroud);
        }
        // A null name skips setText, so a recycled row keeps whatever text it showed before.
        if (model.getName() != null) {
            holder.backupsName.setText(model.getName());
        }
        return convertView;
    }


    static class ViewHolder {
        public TextView backupsName;
        LinearLayout showBg;
    }
}
