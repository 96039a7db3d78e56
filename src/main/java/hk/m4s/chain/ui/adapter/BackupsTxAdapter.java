/*
 * Shows BackupsModel entries as plain text rows of their names. The list-backed structure matches
 * BackupsAdapter, but there is no selection background.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.BackupsModel;

import java.util.List;

public class BackupsTxAdapter extends BaseAdapter {

    Bitmap bi = null;
    String flags;
    ListView listView;
    public List<BackupsModel> list;
    private Context context;
    private LayoutInflater flater;
    public int flag = 0;


    public BackupsTxAdapter(Context context, List<BackupsModel> list) {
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
            convertView = flater.inflate(R.layout.list_item_backups_tx, null);
            holder.backupsName = (TextView) convertView.findViewById(R.id.backupsName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BackupsModel model = list.get(position);

        // A null name skips setText, so a recycled row keeps the name of the item it last showed.
        if (model.getName() != null) {
            holder.backupsName.setText(model.getName());
        }
        return convertView;
    }


    static class ViewHolder {
        public TextView backupsName;
    }
}
