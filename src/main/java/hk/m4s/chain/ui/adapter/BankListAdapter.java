/*
 * Lists bank cards with a logo loaded by Glide, the bank name and a masked card number, and lets
 * each row delete its card. getView tags the delete and update views with the row position. The
 * delete listener reads that position back, sends userBankDel with the card's key code, and
 * removes the row from the shared list right away. The reply is not awaited and both callbacks are
 * empty, so the local removal stands whatever the server returns.
 */
package hk.m4s.chain.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import dalrevel.utils.AppTools;
import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.BankListBean;
import hk.m4s.chain.ui.service.AccountSerive;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BankListAdapter extends BaseAdapter {

    Bitmap bi = null;
    String flags;
    ListView listView;
    public List<BankListBean> list;
    private Activity context;
    private LayoutInflater flater;

    int density;

    public BankListAdapter(Activity context, List<BankListBean> list) {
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
        // A fresh holder is built on every call, but it is only kept when a new row is inflated.
        // Recycled rows swap in the holder stored in their tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = flater.inflate(R.layout.list_item_bank_card, null);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.bank_logo);
            holder.marketname = (TextView) convertView.findViewById(R.id.bank_name);
            holder.business_item_notice_tx = (TextView) convertView.findViewById(R.id.bank_number);
            holder.deleteview = (TextView) convertView.findViewById(R.id.delete);
            holder.updateTx = (TextView) convertView.findViewById(R.id.updateTx);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The update view is tagged with the position, but no listener is set on it here.
        holder.updateTx.setTag(position);
        holder.deleteview.setTag(position);
        if (list != null) {
            final BankListBean bank = list.get(position);
            if (bank.getBankLogo() != null) {
                try {
                    // Glide loads the logo source as a bitmap straight into the ImageView. Any
                    // exception thrown while the request is set up is printed, and binding carries
                    // on with the name and number.
                    Glide.with(context).load(bank.getBankLogo()).asBitmap().into(holder.logoImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            holder.marketname.setText(bank.getBankName());
            holder.business_item_notice_tx.setText(AppTools.bankCardReplaceWithStar(bank.getBankNumber()));
        }
        holder.deleteview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local position hides getView's parameter. It comes from the tag, which is
                // refreshed on every bind, so it matches the row's current index even after
                // earlier removals.
                int position = (int) v.getTag();
                BankListBean bank = list.get(position);
                userBankDel(bank.getKeyCode());
                // Removing by index shifts the later rows down, and the refresh rebinds and retags
                // them.
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }


    /**
     * Sends the device type, the stored token and the card key. Unlike the address requests, no
     * user key is included.
     */
    public void userBankDel(final String key) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("device_type", Constant.device_type);
        maps.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        maps.put("key", key);
        AccountSerive.userBankDel(context, maps, new ResponseCallback<BankListBean>() {

            @Override
            public void onSuccess(BankListBean result) {
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }

    static class ViewHolder {
        public ImageView logoImage;
        public TextView marketname, business_item_notice_tx, deleteview, updateTx;

    }
}
