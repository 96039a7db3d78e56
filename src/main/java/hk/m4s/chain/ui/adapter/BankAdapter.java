/*
 * Displays bank card entries with a logo, the bank name and a masked card number. The logo is read
 * from a PNG on the class path under "assets/", named by getLogo(), then decoded and scaled to a
 * fixed 250 by 250 pixels. The delete view is tagged with the row position, but this adapter
 * attaches no click listener to it.
 */
package hk.m4s.chain.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dalrevel.utils.AppTools;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.model.BankListBean;

import java.io.InputStream;
import java.util.List;

public class BankAdapter extends BaseAdapter {

    Bitmap bi = null;
    String flags;
    ListView listView;
    public List<BankListBean> list;
    private Activity context;
    private LayoutInflater flater;

    int density;

    public BankAdapter(Activity context, List<BankListBean> list) {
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
        // A holder is always created here. On a recycled row it is replaced by the holder from the
        // tag, so the new instance is used only for freshly inflated rows.
        ViewHolder holder = new ViewHolder();
        InputStream inputStream = null;
        if (convertView == null) {
            convertView = flater.inflate(R.layout.list_item_bank_card, null);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.bank_logo);
            holder.marketname = (TextView) convertView.findViewById(R.id.bank_name);
            holder.business_item_notice_tx = (TextView) convertView.findViewById(R.id.bank_number);
            holder.deleteview = (TextView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.deleteview.setTag(position);
        if (list != null) {
            BankListBean bank = list.get(position);
            if (bank.getLogo() != null) {
                try {
                    // The path is built as "assets/" + logo + ".png". If no such resource exists,
                    // the stream is null and the ImageView is left as it was.
                    inputStream = context.getClass().getClassLoader().
                            getResourceAsStream("assets/" + bank.getLogo() + ".png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (inputStream != null) {
                    // Math.round(250) is just 250, so the bitmap becomes a 250 by 250 square,
                    // scaled without filtering.
                    int h = Math.round(250);
                    int w = h;
                    Bitmap bitmap = BitmapFactory
                            .decodeStream(inputStream);
                    bitmap = Bitmap.createScaledBitmap(bitmap,
                            w, h, false);

                    holder.logoImage.setImageBitmap(bitmap);
                }

            }
            holder.marketname.setText(bank.getBank_name());
            holder.business_item_notice_tx.setText(AppTools.bankCardReplaceWithStar(bank.getBankNumber()));
        }
        return convertView;
    }

    static class ViewHolder {
        public ImageView logoImage;
        public TextView marketname, business_item_notice_tx, deleteview;

    }
}
