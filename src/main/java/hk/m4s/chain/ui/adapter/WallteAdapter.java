/*
 * Feeds an AdapterView with one row per BackupsModel in the list. Each row shows a name label, a
 * balance text and an icon chosen by the model's select value. It also has three button areas that
 * start the OverToAvcAc, TransferOutAvcAc and AvcBillAc activities from the adapter's context.
 * Rows are recycled through a ViewHolder kept in the view's tag, so each bind rewrites every text,
 * image and listener.
 */
package hk.m4s.chain.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.BackupsModel;
import hk.m4s.chain.ui.wallet.AvcBillAc;
import hk.m4s.chain.ui.user.financecentre.OverToAvcAc;
import hk.m4s.chain.ui.user.financecentre.TransferOutAvcAc;

import java.util.List;

public class WallteAdapter extends BaseAdapter {
    private Context context;
    public int flag = 0;
    /**
     * getCount and getView read this list directly, so a change to it shows only after the adapter
     * is told its data changed; a null list fails in getCount.
     */
    public List<BackupsModel>list;
    private LayoutInflater flater;
    public WallteAdapter(Context context,List<BackupsModel>list){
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
        // The position doubles as the id, so ids are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no row to reuse, so one is inflated and its children
        // are looked up once and stored in the tag for later binds.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = flater.inflate(R.layout.list_item_wallate, null);
            viewHolder.avcName = (TextView) convertView.findViewById(R.id.avcName);
            viewHolder.avcNum = (TextView) convertView.findViewById(R.id.avcNum);
            viewHolder.zhuanruBtn = convertView.findViewById(R.id.zhuanruBtn);
            viewHolder.zhuanChuBtn = convertView.findViewById(R.id.zhuanChuBtn);
            viewHolder.billBtn = convertView.findViewById(R.id.billBtn);
            viewHolder.avcImg = convertView.findViewById(R.id.avcImg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //转入
        viewHolder.zhuanruBtn.setTag(position);
        //转出
        viewHolder.zhuanChuBtn.setTag(position);
        //账单
        viewHolder.billBtn.setTag(position);
        BackupsModel backupsModel = list.get(position);
        // The asset name is wrapped as 资产(name), so a null name concatenates as the text "null".
        viewHolder.avcName.setText("资产(" + backupsModel.getAcvName()+")");
        // A null name shows an empty count, not the one a recycled row had.
        if (backupsModel.getName() != null) {
            viewHolder.avcNum.setText(backupsModel.getName());
        } else {
            viewHolder.avcNum.setText("");
        }
        // Both branches set an image so a recycled row never keeps the previous row's icon; 1
        // picks ytf, any other value avcshow.
        if (backupsModel.getSelect() == 1) {
            viewHolder.avcImg.setImageResource(R.mipmap.ytf);
        } else {
            viewHolder.avcImg.setImageResource(R.mipmap.avcshow);
        }
        // Only "out" carries row data: the balance that the row shows. In and bill open the same
        // screens for every row.
        viewHolder.zhuanruBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, OverToAvcAc.class);
                context.startActivity(intent);
            }
        });
        // The listener is replaced on every bind and captures this bind's model, so a reused row
        // sends its current balance, not an old one.
        viewHolder.zhuanChuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, TransferOutAvcAc.class);
                intent.putExtra("scoreNum", backupsModel.getName());
                context.startActivity(intent);
            }
        });
        viewHolder.billBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, AvcBillAc.class);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs once per inflated row instead of on each
     * bind.
     */
    static class ViewHolder {
        public TextView avcName;
        public TextView avcNum;
        LinearLayout zhuanruBtn;
        LinearLayout zhuanChuBtn;
        LinearLayout billBtn;
        ImageView avcImg;
    }
}
